/*
 * Starts a web crawl from the command line: run() scans the options, reads a configuration file
 * with one keyword per line, hands every setting to the WebCrawler obtained from
 * WebCrawler.getInstance(), then calls begin() and reports crawl statistics. Options come from the
 * argument array or, when the only argument contains -oracle, from that one string split on
 * whitespace. setLocale always sweeps the argument array through the shared cursor m_tokenCount
 * and rewinds it, and OpenLogFile does the same outside -oracle mode, so the main option scan
 * starts again at the first argument. readConfigFile calls setters on m_crawler while it fills
 * fields, so the crawler must be obtained first; run() then checks and forwards the collected
 * fields before purgeVariables drops them. Most invalid input prints a message to the log and
 * error writers and ends the process with System.exit(1), and a finished crawl exits with 0.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import oracle.ultrasearch.crawler.CookiePolicy;
import oracle.ultrasearch.crawler.CrawlerErrorMessage;
import oracle.ultrasearch.crawler.WebCrawler;
import oracle.ultrasearch.crawler.WebCrawlerException;
import oracle.ultrasearch.util.LazyOutputStream;
import oracle.ultrasearch.util.io.CustomPrintWriter;

/**
 * Root class of the crawler launcher.
 *
 * Crawler front end; reads the crawler configuration.
 */
public class ImtCrawler implements Runnable
{
    /**
     * Default high mark for the cache queue. CACHE_QUEUE_HIGHWATER_MARK accepts 1 to 100. run()
     * forwards both marks only when either one differs from its default, and only after checking
     * that the low mark is strictly below the high mark.
     */
    public static final int CACHE_QUEUE_DEFAULT_HIGH_WATERMARK = 10;
    /**
     * Default low mark. CACHE_QUEUE_LOWWATER_MARK accepts any value of 0 or more. With both
     * defaults in place, 1 is already below 10, so run() skips both the comparison and the
     * forwarding.
     */
    public static final int CACHE_QUEUE_DEFAULT_LOW_WATERMARK = 1;
    /**
     * Number of log files purgeLogFile keeps when MAX_LOGFILES is absent. MAX_LOGFILES also falls
     * back to this value when it is given a number of 0 or less.
     */
    public static final int DEFAULT_LOGFILES_TO_KEEP = 3;
    /**
     * run() cuts the product message just before its last '9' and appends this string to build the
     * banner line printed at start.
     */
    public static final String PRODUCT_VERSION = "10.2.0.4.0";
    public static final String LOCAL_ORACLE = "LOCAL";

    /**
     * Read one element at a time by getNexttoken through m_tokenCount. In -oracle mode the main
     * scan reads a tokenizer over the first element instead of this array.
     */
    private String[] m_argv;                    // command-line arguments
    /**
     * Assigned in run() before readConfigFile runs, because many configuration handlers call its
     * setters directly while they parse lines.
     */
    private WebCrawler m_crawler;               // crawler
    /**
     * Passed to init(). It stays -1 unless -telnet_port gives a number, and no range check is made
     * on that number.
     */
    private int m_telnet_port = -1;             // telnet port number
    // DB Containers
    private String m_database = LOCAL_ORACLE;   // database id
    /**
     * Seeds from -seed and SEED lines in the order read, command-line seeds first. run() copies
     * them into an array, passes null instead when a -sync mode is set, and then empties the
     * vector.
     */
    private Vector m_seedList = null;           // seed list
    /**
     * Filled by BLACKLIST lines. run() forwards the entries as an array only when there is at
     * least one, then empties the vector.
     */
    private Vector m_blackList = null;          // blacklist list
    // Content Inclusion/Exclusion
    private String[] m_mimeInclude = null;      // mime include list
    /**
     * Paths from LOCAL_FILE_INCLUDE, each converted through a file URL. Every line grows the array
     * by its number of tokens. run() forwards the paths only while file protocol support stays on.
     */
    private String[] m_fileInclude = null;      // file include list
    /**
     * Built the same way as m_fileInclude, from LOCAL_FILE_EXCLUDE lines.
     */
    private String[] m_fileExclude = null;      // file exclude list
    /**
     * PATH_INCLUDE tokens stored exactly as written. Each line appends to the array rather than
     * replacing it.
     */
    private String[] m_pathInclude = null;      // path include list
    /**
     * PATH_EXCLUDE tokens stored exactly as written, appended line after line.
     */
    private String[] m_pathExclude = null;      // path exclude list
    /**
     * PORT_INCLUDE tokens. A token that isValidPortRule rejects is logged instead of being stored.
     */
    private String[] m_portInclude = null;      // port include list
    /**
     * PORT_EXCLUDE tokens, checked and appended the same way as m_portInclude.
     */
    private String[] m_portExclude = null;      // port exclude list
    // Customized URL Table column names.
    private String m_urlColName = "url";
    /**
     * Like m_urlColName above it, each default here is what run() prints for a core column that
     * MAPPING left without a custom name. MAPPING replaces the name and also records it in the
     * matching slot of m_urlTableColumnNames; only a recorded slot makes run() forward custom
     * names.
     */
    private String m_depthColName = "depth";
    private String m_checksumColName = "checksum";
    private String m_lastmodColName = "last_modified";
    private String m_statusColName = "status";
    private String m_urlidColName = "url_id";
    private String m_accessurlColName = "access_url";
    private String m_enqueueStatusColName = "enqueue_status";

    // Filter
    private String m_filterPath = null;         // filter pathname
    /**
     * Set by FILTERPATH NO_FILTER. It lets a cached crawl with no filter path retrieve MIME types
     * other than text/plain and text/html. It also makes a later FILTERPATH line whose directory
     * is missing be skipped instead of ending the run.
     */
    private boolean m_noFilter = false;         // no filter
    // default
    private int m_threadNum = 5;                // fetcher thread number
    /**
     * Filter thread count, taken from the optional third FILTERPATH token. It must be at least 1
     * and no more than m_threadNum, so with the default five threads FILTERPATH /f 6 ends the run.
     * It also adds (count + 1) * 2 to the descriptor budget in withinMaxFileDescriptor.
     */
    private int m_filterNum = 1;                // filter thread number
    // Cache
    private boolean m_cachingOn = false;        // cache control
    /**
     * Changed by CACHE_QUEUE_HIGHWATER_MARK, within 1 to 100.
     */
    private int    m_cacheQueHighMark = CACHE_QUEUE_DEFAULT_HIGH_WATERMARK;  // default high mark
    /**
     * Changed by CACHE_QUEUE_LOWWATER_MARK to any value of 0 or more. run() requires it to be
     * strictly below the high mark once either mark differs from its default.
     */
    private int    m_cacheQueLowMark = CACHE_QUEUE_DEFAULT_LOW_WATERMARK;    // default low mark
    /**
     * -1 means no cache size was configured.
     *
     * Stays -1 until a CACHE line gives a size. A given size is at least 1.
     */
    private int m_cacheSize = -1;               // cache size
    // default is null
    private String m_cacheDir = null;           // cache directory
    // server side cache dir
    private String m_serverCacheDir = null;     // cache directory for server
    /**
     * Set by MAILARCHIVE along with the crawler's own copy. After the configuration is read, this
     * directory must be writable, or creatable when it does not exist.
     */
    private String m_archiveDir = null;         // cache archive directory
    /**
     * Action text forwarded with the cache settings. CACHEFULLACTION joins all its tokens with
     * single spaces.
     */
    private String m_cacheFullAction = "stop";  // cache control action
    /**
     * Character set passed to setCacheOn. CACHECHARSET replaces it, and a line without a value
     * keeps this default.
     */
    private String m_cacheCharSet = "8859_1";   // cache character set
    /**
     * Cleared by KEEP_CACHE, which also tells the crawler at once. run() only logs a notice when
     * it is false.
     */
    private boolean m_deleteCache = true;       // delete-cache control
    /**
     * Set by JDBC_CACHING, which tells the crawler at once. run() only logs it.
     */
    private boolean m_jdbcCaching = false;       // cache to DB

    /**
     * Replaced by DEFAULTCHARSET. A line without a value only logs messages and keeps this
     * default.
     */
    private String m_defaultCharSet = "8859_1"; // default character set
    /**
     * Replaced by DEFAULTLANGUAGE. Unlike the character set, a line without a value ends the run.
     */
    private String m_defaultLanguage = "en";    // default home language

    /**
     * -1 skips log file rotation before the crawl.
     *
     * Set to -1 by MAX_LOGFILES NO_LIMIT. Other given values are at least 1.
     */
    // default is three log files
    private int m_maxLogfiles = DEFAULT_LOGFILES_TO_KEEP; // max number of logs
    /**
     * Directory part of the -log value, including its trailing separator. It is null when the
     * value has no separator, and purgeLogFile then lists the current directory instead.
     */
    private String m_logPath = null;            // log directory
    /**
     * File name part of the -log value. purgeLogFile never deletes this file, and it uses the
     * name's text up to its first dot as the prefix of the files it counts.
     */
    private String m_logFilename = null;        // log filename
    /**
     * User part of the USER value, before any slash. run() refuses to start while it is null.
     */
    private String m_user = null;               // database user
    /**
     * usage() dereferences this without a null check, so it must be assigned before usage() is
     * called or a NullPointerException follows.
     */
    // logging for traces
    private PrintWriter m_log = null;           // log handler
    // logging for errors
    private PrintWriter m_err = null;           // error writer
    /**
     * Created by OpenLogFile for the -log file. run() calls switchToFile on it after init(),
     * unless -test was given.
     */
    private LazyOutputStream m_lazyout = null;  // Output stream handler
    /**
     * Set by -test. Besides being passed to the crawler, it keeps run() from switching the log
     * over to its file.
     */
    private boolean isTestMode = false;         // test mode indicator

    /**
     * Cleared by NO_FILE_PROTOCOL. When false, run() forwards no LOCAL_FILE_INCLUDE or
     * LOCAL_FILE_EXCLUDE entries.
     */
    private boolean m_fileProtocol = true;      // file protocol
    /**
     * In seconds. 0 or less keeps the crawler's own timeout.
     *
     * Stays 0 until READ_TIMEOUT sets it. A set value lies between 1 and 86400.
     */
    private int m_readTimeout = 0;              // read timeout
    /**
     * SQL_CALLBACK text, with its tokens joined by single spaces. When set, run() writes the
     * launch token to the error stream and passes the statement to the crawler after init().
     */
    private String m_sqlCallbackStmt = null;    // Callbackstmt

    /**
     * Set by AUTO_LANGUAGE_DETECTION. run() always forwards it and uses it to choose which of two
     * messages to log.
     */
    private boolean m_autoLanguageDetection = false;
    /**
     * The training document directory
     */
    private String m_trainingDocDir = null;     // training document directory
    /**
     * Filled by TRAINING_DOC lines two entries at a time. Each even index is paired with the odd
     * index after it.
     */
    // pairs of training docs
    private Vector m_trainSet = null;           // training document set

    // Domains that are not connected through the proxy server
    private String[] m_proxyExclusion = null;   // domain name exclusion list for proxy

    /**
     * DATASOURCEID value. It is forwarded only when COLLECT names DS_ID. The two settings must
     * appear together, and this is checked after the configuration is read.
     */
    private int m_ds_id = -1;                   // datasource id
    /**
     * True once any DATASOURCEID line has been read. The DS_ID consistency check tests this flag
     * rather than the id value.
     */
    private boolean m_ds_set = false;           // datasource id set
    /**
     * AGENT value, all tokens joined with single spaces, passed to setUserAgentName.
     */
    private String m_agent = null;             // user agent string
    /**
     * DS_NAME value with its tokens joined by single spaces. It is only logged.
     */
    private String m_dsName = null;
    /**
     * SCHEDULE value, joined the same way as DS_NAME. It is only logged.
     */
    private String m_schedName = null;
    /**
     * SCHEDULE_ID value, forwarded as soon as it parses. A value that is not a number is only
     * logged.
     */
    private int m_schedId = -1;
    /**
     * Set by -nocache. run() forwards it only when -index is absent.
     */
    private boolean m_crawlOnly = false;
    /**
     * Set by -index. It is forwarded only when -nocache is absent, so giving both options forwards
     * neither.
     */
    private boolean m_indexOnly = false;
    /**
     * Set by -recrawl and forwarded right after the command line is scanned.
     */
    private boolean m_forceRecrawl = false;
    /**
     * Set by ROBOT_EXCLUSION IGNORE or DISABLED, which also tells the crawler. run() only logs it.
     */
    private boolean m_ignoreRobotsExclusion = false;
    /**
     * Uppercased DYNAMIC_PAGE_CONTROL value. run() logs a notice unless it is ALL or INDEX,FOLLOW.
     */
    private String m_dynamicPageControl = null;
    /**
     * Set by COOKIE_ENABLED. It chooses between the two CookiePolicy constructors in run().
     */
    private boolean m_supportCookie = false;
    /**
     * Set by TRACE_COOKIE and passed to whichever CookiePolicy constructor run() uses.
     */
    private boolean m_traceCookie = false;
    /**
     * This and the two fields below hold the three COOKIE_SIZE numbers, each at least 1 when
     * given. A positive total selects the CookiePolicy constructor that takes limits.
     */
    private int m_totalCookies = 0;
    private int m_totalDomainCookies = 0;
    private int m_maxCookieSize = 0;

    // ACL parameters
    private int m_aclPolicy = -1;

    //
    // Portal content area configuration
    //
    // Portal specific code related to specifying Portal crawling
    // Portal: URL base and default language for the content area
    // Portal content area crawler settings
    protected String m_portal_contentarea_siteid = null; // site id
    /**
     * PT_URLBASE value. A PT_URLBASE line without a value ends the run.
     */
    protected String m_portal_contentarea_urlbase = null; // url base
    /**
     * PT_DEFLANG value. A missing value is only logged.
     */
    protected String m_portal_contentarea_deflang = null; // default language
    /**
     * PT_NAME value. A missing value is only logged. All four portal values are forwarded even
     * when they are null.
     */
    protected String m_portal_contentarea_name = null;   // Content Area Name

    /**
     * Number of core URL columns. It is also the offset of the collection column names inside
     * m_urlTableColumnNames, so collection column k lives at slot 8 + k.
     */
    private static final int S_CORE_ATTR_COUNT = 8;
    /**
     * MAX_LOGFILES NO_LIMIT stores this value, and run() then skips purgeLogFile.
     */
    private static final int S_NO_LIMIT = -1;
    /**
     * This and the collection column names below are set by COLLECT. A bare keyword stores the
     * uppercased keyword itself, and a KEY/column form stores the uppercased text after the slash.
     * run() prints these only for slots that have no custom name.
     */
    private String m_titleColName = null;
    private String m_bodyColName = null;
    private String m_authorColName = null;
    private String m_crawltimeColName = null;
    private String m_cntlengthColName = null;
    private String m_cnttypeColName = null;
    private String m_insoFormatColName = null;
    private String m_languageColName = null;
    private String m_cacheFilePathColName = null;
    private String m_datasourceColName = null;
    private String m_aclidColName = null;
    private String m_owneridColName = null;

    private static final int S_OPTION_ATTR_COUNT = 10;

    /**
     * DATASOURCETYPE value, -1 until set. run() logs a message for 1 to 5 and for any value above
     * 100, and logs an invalid-id message for other values except -1. Only 5 marks a portal crawl.
     */
    private int m_dataSourceType = -1;

    /**
     * One flag per collection column in the order listed in run(). The matching custom names sit
     * at m_urlTableColumnNames[8 + k].
     *
     * One flag for each COLLECT keyword, in the order TITLE, BODY, AUTHOR, CRAWL_TIME,
     * CONTENT_LENGTH, CONTENT_TYPE, FORMAT_TYPE, LANGUAGE, CACHE_FILE_PATH, DS_ID, ACL_ID,
     * OWNER_ID.
     *
     * Twelve flags for the collection set, all off until configured.
     */
    // define an array to check if attributes are set
    private boolean m_collectionSet[] = { false, // 1 - url
        false, // 2 - depth
        false, // 3 - title
        false, // 4 - checksum
        false, // 5 - body
        false, // 6 - last_modified
        false, // 7 - author
        false, // 8 - crawl_time
        false, // Options
        false, // content_length
        false, // content_type
        false, // inso_format_id
    };

    // user specified url table column names (null means default)
    /**
     * Slots 0 to 7 hold names from MAPPING and slots 8 to 19 hold names from COLLECT. A slot stays
     * null unless a "KEY/column" form sets it.
     *
     * Twenty column-name slots, all null until configured.
     */
    // colume name in the url table
    private String[] m_urlTableColumnNames = { null, // 0-url
        null, // 1-depth
        null, // 2-title
        null, // 3-checksum
        null, // 4-body
        null, // 5-last_modified
        null, // 6-author
        null, // 7-crawl_time

        null, // 8-url_id
        null, // 9-enqueue_status
        null, // 10-access_url
        null, // 11-content_length
        null, // 12-content_type
        null, // 13-status
        null, // 14-cache_file_path
        null, // 15-inso_format_id
        null, // 16-language
        null, // 17-datasource_id
        null, // 18-acl_id
        null, // 19-owner_id
    };

    // program name
    private static final String PROG_NAME = "ImtCrawler";

    // Construct crawler error message
    // crawler error messages
    private CrawlerErrorMessage m_crwerr = new CrawlerErrorMessage();

    /**
     * Locale built by setLocale from -locale. When it is set, m_crwerr is rebuilt with it and
     * run() logs it.
     */
    private Locale m_locale = null;

    /**
     * Cursor into m_argv shared by the option scans; setLocale and OpenLogFile rewind it to 0 when
     * they finish.
     */
    private int m_tokenCount = 0;

    // for debug
    private static PrintStream m_dmp = null;
    private static final String m_DMPFILE = null;

    /**********************************************************************
     * main method
     *
     **********************************************************************/
    public static void main(String[] argv)
    {
        // Set before any URL object is built, so protocol handler lookup by java.net.URL searches
        // the HTTPClient package prefix first. This includes the file URLs built for
        // LOCAL_FILE_INCLUDE.
        System.setProperty("java.protocol.handler.pkgs", "HTTPClient");

        // Debug code
        if (m_DMPFILE != null) {
            try {
                File dump = new File(m_DMPFILE);
                dump.delete();
                m_dmp = new PrintStream(new FileOutputStream(dump));
                for (int i = 0; i < argv.length; i++) {
                    m_dmp.print(argv[i] + " ");
                }
                m_dmp.println("");
                m_dmp.println("#=================================");
                m_dmp.flush();
            }
            catch (Exception ex) {
            }
        }

        // run() ends with System.exit(0), or with System.exit(1) after catching any Exception, so
        // control does not return here after a normal run.
        ImtCrawler crawler = new ImtCrawler(argv);
        crawler.run();
    }

    /**
     * Number of characters in the launch token. sendLaunchSuccessToken writes the characters with
     * codes 0 up to this value minus one.
     */
    public static final int CRAWLER_LAUNCH_SUCCESS_TOKEN_LENGTH = 100;

    /**
     * When true, sendLaunchSuccessToken surrounds the token with timestamp lines given in seconds.
     */
    protected boolean DEBUG_TIMING = false;

    /**
     * Signals a successful start over the error stream. run() calls it only when SQL_CALLBACK is
     * configured, after init() and after the log switch. The reader receives exactly 100
     * characters with codes 0 through 99, which in UTF-8 are 100 single bytes, with no line end.
     */
    public void sendLaunchSuccessToken() {

        if (DEBUG_TIMING) {
            m_err.println("Time(seconds)="
            + (System.currentTimeMillis()/1000L)
            + " -- ImtCrawler: crawler begins transmitting launch-success token");
        }

        // token is the characters 0 .. length-1
        char arr[] = new char[CRAWLER_LAUNCH_SUCCESS_TOKEN_LENGTH];
        // Character i gets code i, so arr[0] has code 0 and arr[99] has code 99.
        for (int i=0; i < CRAWLER_LAUNCH_SUCCESS_TOKEN_LENGTH; i++) {
            arr[i]=(char) i;
        }
        String token = new String(arr);
        // print is used rather than println, so no line separator follows the token. The writer's
        // autoflush acts only on println, so the explicit flush is what sends the token out at
        // once.
        m_err.print(token);
        m_err.flush();

        if (DEBUG_TIMING) {
            m_err.println("Time(seconds)="
            + (System.currentTimeMillis()/1000L)
            + " -- ImtCrawler: crawler completes transmitting launch-success token");
        }
    }

    /**
     * Keeps the arguments and creates the seed and blacklist vectors that -seed, SEED and
     * BLACKLIST append to. All other state is set up in run().
     */
    public ImtCrawler(String[] argv)
    {
        m_argv = argv;

        m_seedList = new Vector();
        m_blackList = new Vector();

    }

    /**
     * Every path taken from the command line or the configuration passes through here. It returns
     * null for null and otherwise returns the path unchanged.
     */
    public String fixPathSlashes(String path)
    {
        if (path == null) {
            return null;
        }

        return path;
    }

    /************************************************************************
     * Main run method that scans the command line, reads the
     * configuration, sets up the crawler and calls begin()
     ***********************************************************************/
    public void run()
    {
        // It only picks which verbose message is logged, while -verbose also sets the crawler.
        boolean verbose = false;
        // 0 means -page was not given. -page itself only accepts values above 0, and run() logs a
        // different message for 0.
        int maxPages = 0;      // maximum number of pages to crawl
        // -1 means no depth was given. -depth accepts 0 and up, and only values above -1 are
        // passed to setLevelToFollowLinks.
        int levelToFollow = -1; // depth level to follow
        long startTime = 0;
        long endTime = 0;
        // Cleared by -restart and passed to init(). -restart and -sync exclude each other
        // whichever comes first.
        boolean restartAllowed = true;
        // Index of the last argument, so getNexttoken reads up to and including it. With three
        // arguments argc is 2; with none it is -1, which ends the run just below.
        int argc = m_argv.length - 1;
        // Base table name from -urltable. It is also the queue table name when -queue is absent,
        // and the queue table name in turn names the cache subdirectory.
        String tableNameBase = "crawl";
        // From -queue. When it stays null the base table name is used instead, and either way it
        // names the cache subdirectory.
        String queueTableName = null;
        // Configuration file read when -config is absent, found relative to the working directory.
        // A name of - reads standard input.
        String configFile = "imtcrawler.cfg";
        // Non-null only when OpenLogFile found a -log value. It also decides whether m_log is
        // closed before exit.
        String logFileName = null;
        // -thread writes both this and the field, but the descriptor check and setMaxThreads
        // below use this local value, which is copied before readConfigFile runs.
        int threadNum = this.m_threadNum;

        // 0 means no sync. -sync all gives 3 and -sync <n> gives n, which must be above 0.
        int     syncMode = 0;
        // Value passed to init(): syncMode, plus 10000 when purge follows it. For example, -sync
        // all purge gives 3 + 10000 = 10003.
        int     syncPurgeMode = 0;
        // Set when the only argument contains -oracle. Options then come from a tokenizer over
        // that argument, and OpenLogFile searches the command string for -log.
        boolean oracleMode = false;
        StringTokenizer tokenizer = null;

        // Names the current phase. The catch at the end puts it in the error message, so each step
        // sets it before starting its work.
        String op = "beginning of run()";
        try
        {
            // The error writer autoflushes on println, and both writers encode UTF-8. If that
            // encoding is unsupported, the platform default is used and the exception text is
            // printed.
            this.m_log = new CustomPrintWriter(
                new OutputStreamWriter(System.out, "UTF8"), true);
            this.m_err = new PrintWriter(
                new OutputStreamWriter(System.err, "UTF8"), true);
        }
        catch (UnsupportedEncodingException e)
        {
            this.m_log = new CustomPrintWriter(System.out, true);
            this.m_err = new PrintWriter(
                new OutputStreamWriter(System.err), true);
            this.m_err.println(e.toString());
        }

        // Check if number of input arguments is less than zero
        if ( argc < 0 )
        {  
            // No arguments at all: the message goes to both writers, usage is printed, and the
            // process exits with 1.
            this.m_log.println( this.m_crwerr.getMsg(30401) );
            this.m_err.println( this.m_crwerr.getMsg(30401) );
            usage();
            System.exit( 1 );
        }

        String command = null;
        // Check if number of input arguments are 1. Check if we have
        // the special oracle keyword
        if ( argc == 0 )
        {
            // command is the single argument lowercased, so -oracle is found in any case. The
            // tokenizer, however, splits the original text on blanks, tabs and line ends.
            command = m_argv[0].toLowerCase();
            if ( command.indexOf("-oracle") != -1 )
            {
                tokenizer = new  StringTokenizer(m_argv[0]," \t\r\n" );
                oracleMode = true;
            }
        }

        op = "setLocale()";
        // Runs before OpenLogFile, so error messages printed while handling the log file already
        // use the chosen locale. setLocale reads all of m_argv and then rewinds m_tokenCount to 0.
        setLocale(command, argc); 
 
	    // Replaces m_log with a writer on the -log file when one is given. Messages printed before
	    // this point went to standard output.
	    logFileName = OpenLogFile(oracleMode, command, argc);

        try
        {
            op = "get WebCrawler and set log writer and jdbc driver";
            // Obtained here, before readConfigFile, because configuration handlers call its
            // setters while parsing.
            m_crawler = WebCrawler.getInstance();

            // logFileName is null when there is no -log option.
            m_crawler.setLogWriter(m_log, logFileName);
            String arg = null;
            boolean retoken = false;
            op = "scan command line";
            // getNexttoken returns the previous token again when retoken is true. This lets a
            // handler that read one token too many hand it back to this loop.
            while ( (arg=getNexttoken(tokenizer, argc, retoken, arg)) != null ){
                // Cleared right after use, so a handed-back token is returned only once.
                retoken = false;
                if ( arg.equals("-verbose") ) {
                    verbose = true;
                    m_crawler.setVerbose(true);
                }
                else if ( arg.equals("-print_time") ) {
                    // The cast holds because every writer this class assigns to m_log is a
                    // CustomPrintWriter.
                    m_crawler.setPrintTime(true);
                    ((CustomPrintWriter)m_log).setMode(700);
                }
                else if ( arg.equals("-depth") ){
                    // The value must be an integer of 0 or more. 0 is accepted and passed on,
                    // since any value above -1 is forwarded.
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
                    if( arg == null ) {
                        this.m_log.println(this.m_crwerr.getMsg(30402) );
                        this.m_err.println(this.m_crwerr.getMsg(30402) );
                        usage();
                        System.exit(1);
                    }
                    try {
                        levelToFollow = Integer.parseInt( arg );
                    }
                    catch( NumberFormatException nfe ){
                        this.m_log.println(this.m_crwerr.getMsg(30403, arg ) );
                        this.m_err.println(this.m_crwerr.getMsg(30403, arg ) );
                        usage();
                        System.exit( 1 );
                    }
                    if( levelToFollow < 0 ) {
                        this.m_log.println( this.m_crwerr.getMsg(30404, 
                            Integer.toString(levelToFollow) ) );
                        this.m_err.println( this.m_crwerr.getMsg(30404,
                            Integer.toString(levelToFollow) ) );
                        usage();
                        System.exit( 1 );
                    }
                }
                else if( arg.equals("-urltable") ) {
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
	                // A value starting with '-' counts as a missing table name.
	                if ( arg == null || arg.startsWith("-") ) {
                        this.m_log.println( this.m_crwerr.getMsg(30405) );
                        this.m_err.println( this.m_crwerr.getMsg(30405) );
                        usage();
                        System.exit( 1 );
                    }
                    tableNameBase = arg;
                }
                else if( arg.equals("-telnet_port") ) {
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
	                // A bad telnet port prints only the usage text, with no message. Any parse
	                // failure ends the run.
	                if ( arg == null || arg.startsWith("-") ) { 
                        usage();
                        System.exit( 1 );
                    }
                    try {
                        m_telnet_port = Integer.parseInt( arg );
                    }
                    catch (Exception nfe) { 
                        usage();
                        System.exit( 1 );
                    }
                }
                else if( arg.equals("-config") ) {
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
	                if ( arg == null || arg.startsWith("-") ) {
                        this.m_log.println( this.m_crwerr.getMsg(30406) );
                        this.m_err.println( this.m_crwerr.getMsg(30406) );
                        usage();
                        System.exit( 1 );
                    }
                    // The file is not opened here. readConfigFile reads it only after the whole
                    // command line is scanned, so command-line seeds come before configuration
                    // seeds.
                    configFile = fixPathSlashes(arg);
                }
                else if ( arg.equals("-seed") ) {
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
	                if ( arg == null || arg.startsWith("-") ) {
                        this.m_log.println( this.m_crwerr.getMsg(30407) );
                        this.m_err.println( this.m_crwerr.getMsg(30407) );
                        usage();
                        System.exit( 1 );
                    }
                    // Every following token that does not start with '-' is another seed. -seed a
                    // b -depth 2 adds a and b, stops at -depth and hands it back through retoken.
                    // At the end of input arg is null, so the handed-back value is null and the
                    // scan ends.
                    do {
                        m_seedList.addElement(arg);
                        arg = getNexttoken(tokenizer, argc, retoken, arg);
                    } while (arg != null && !arg.startsWith("-"));
                    // the next option was already read; hand it back
                    retoken = true;
                }
                else if ( arg.equals("-queue") ) {
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
	                if ( arg == null || arg.startsWith("-") ) {
                        this.m_log.println( this.m_crwerr.getMsg(30425) );
                        this.m_err.println( this.m_crwerr.getMsg(30425) );
                        usage();
                        System.exit( 1 );
                    }
                    queueTableName = arg;
                }
                else if ( arg.equals("-sync") ) {
                    // restartAllowed is false only when -restart came earlier. The -restart branch
                    // checks syncMode to cover the other order.
                    if ( !restartAllowed ) {
                        this.m_log.println( this.m_crwerr.getMsg(30408) );
                        this.m_err.println( this.m_crwerr.getMsg(30408) );
                        usage();
                        System.exit(1);
                    }
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
                    if (arg == null) {
                        this.m_log.println( this.m_crwerr.getMsg(30409) );
                        this.m_err.println( this.m_crwerr.getMsg(30409) );
                        usage();
                        System.exit(1);
                    }
                    String nexttoken = arg;
                    // all stands for mode 3; any other value must be a positive integer. Only 3
                    // and the listed status codes get a log line later, but other positive values
                    // are still passed on.
                    if (nexttoken.equals("all"))
                        syncMode = 3;
                    else
                    {
                        try {
                            syncMode = Integer.parseInt(nexttoken);
                            if (syncMode <= 0 )
                            {
                                this.m_log.println( this.m_crwerr.getMsg(30410, 
                                    nexttoken) );
                                this.m_err.println( this.m_crwerr.getMsg(30410, 
                                    nexttoken) );
                                usage();
                                System.exit(1);
                            }
                        }
                        catch( NumberFormatException nfe ) {
                            this.m_log.println( this.m_crwerr.getMsg(30411,
                                nexttoken) );
                            this.m_err.println( this.m_crwerr.getMsg(30411,
                                nexttoken) );
                            usage();
                            System.exit(1);
                        }
                    }
                    // One more token is read. purge, in any case, adds 10000; anything else is
                    // handed back. -sync 404 purge gives 10404, while -sync 404 -verbose gives 404
                    // and -verbose is processed next.
                    arg = getNexttoken(tokenizer, argc, retoken, nexttoken);
                    if ( arg != null && arg.toLowerCase().equals("purge") )
                    {
                        syncPurgeMode = syncMode + 10000;
                    }
                    else 
                    {
                        syncPurgeMode = syncMode ;
                        retoken = true;
                    }
                }
                else if ( arg.equals("-thread") ) {
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
	                if ( arg == null ) {
                        this.m_log.println( this.m_crwerr.getMsg(30412) );
                        this.m_err.println( this.m_crwerr.getMsg(30412) );
                        usage();
                        System.exit( 1 );
                    }
                    try {
                        // The value must parse as an integer above 0.
                        threadNum = Integer.parseInt(arg);
                    }
                    catch( NumberFormatException nfe ) {
                        this.m_log.println( this.m_crwerr.getMsg(30413, arg) );
                        this.m_err.println( this.m_crwerr.getMsg(30413, arg) );
                        usage();
                        System.exit( 1 );
                    }
                    if( threadNum <= 0 ) {
                        this.m_log.println( this.m_crwerr.getMsg(30414,
                            Integer.toString(threadNum) ));
                        this.m_err.println( this.m_crwerr.getMsg(30414,
                            Integer.toString(threadNum) ));
                        usage();
                        System.exit( 1 );
                    }
                    // The field copy matters because readConfigFile compares the FILTERPATH filter
                    // count against m_threadNum, and it runs after this scan.
                    this.m_threadNum = threadNum;
                }
                else if ( arg.equals("-page") ) {
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
	                if ( arg == null ) { 
                        this.m_log.println( this.m_crwerr.getMsg(30416) );
                        this.m_err.println( this.m_crwerr.getMsg(30416) );
                        usage();
                        System.exit(1);
                    }
                    try {
                        // The value must be a positive integer. Unlike most options, a bad value
                        // exits without printing usage.
                        maxPages = Integer.parseInt(arg);
                        if ( maxPages <= 0 ) {
                             this.m_log.println( this.m_crwerr.getMsg(30417,
                                 Integer.toString(maxPages) ) );
                            this.m_err.println( this.m_crwerr.getMsg(30417,
                                Integer.toString(maxPages) ) );
                           System.exit(1);
                        }
                    }
                    catch( NumberFormatException nfe )
                    {
                        this.m_log.println( this.m_crwerr.getMsg(30418, arg) );
                        this.m_err.println( this.m_crwerr.getMsg(30418, arg) );
                        System.exit(1);
                    }
                }
                else if ( arg.equals("-restart") ) {
                    if (syncMode > 0) {
                        this.m_log.println( this.m_crwerr.getMsg(30408) );
                        this.m_err.println( this.m_crwerr.getMsg(30408) );
                        usage();
                        System.exit(1);
                    }
                    // Only recorded here; init() receives the flag later.
                    restartAllowed = false;
                }
                else if ( arg.equals("-log") ) {
                    // OpenLogFile already took this value. Reading it here only keeps it from
                    // being handled as an option or as a stray token.
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
                }
                // skip the value of the localization tag
                else if ( arg.equals("-locale") ) {
                    // setLocale already used this value; it is consumed here so the scan does not
                    // handle it as a separate token.
                    arg = getNexttoken(tokenizer, argc, retoken, arg);
                }
                // Accept the -oracle keyword; oracleMode was already set
                else if ( arg.equals("-oracle") ) {
                }
                else if ( arg.equals("-test") ) {
                    // Besides telling the crawler, test mode keeps run() from switching the log
                    // stream over to its file.
                    isTestMode = true;
                    m_crawler.setTestMode(isTestMode);
                }
                else if ( arg.equals("-help") ) {
                    // Help and version end the process with status 0 before any configuration is
                    // read.
                    usage();
                    System.exit(0);
                }
                else if ( arg.equals("-version") ) {
                    this.m_log.println( this.m_crwerr.getMsg("Product"));
                    this.m_log.println( this.m_crwerr.getMsg("Copyright", "2005"));
                    System.exit(0);
                }
                else if ( arg.equals("-nocache") ) {
                    // These three flags are applied after the scan, once every option is known.
                    m_crawlOnly = true;
                } 
                else if ( arg.equals("-index") ) {
                    m_indexOnly = true;
                }
                else if ( arg.equals("-recrawl") ) {
                    m_forceRecrawl = true;
                }
                else if ( arg.startsWith("-") ) {
                    // Any other token starting with '-' ends the run. Tokens that do not start
                    // with '-' fall through every branch and are ignored.
                    this.m_log.println( this.m_crwerr.getMsg(30419, arg ) );
                    this.m_err.println( this.m_crwerr.getMsg(30419, arg ) );
                    usage();
                    System.exit(1);
                }
            }
            this.m_log.println();
            String product = this.m_crwerr.getMsg("Product");
            // Keeps the message up to, but not including, its last '9', then appends
            // PRODUCT_VERSION. A message ending in Crawler 9x becomes Crawler followed by the
            // constant's text.
            product=product.substring(0,product.lastIndexOf("9"));
            product=product.concat(PRODUCT_VERSION);
            this.m_log.println( product );
            this.m_log.println(this.m_crwerr.getMsg("Copyright", "2005") );
            this.m_log.println();
            this.m_log.println("================== " + 
                this.m_crwerr.getMsg(30302) + 
                "==================");

            // Each flag is forwarded only when the other one is absent. -nocache together with
            // -index forwards neither and logs neither message.
            if ( m_crawlOnly && !m_indexOnly )
            {
                m_crawler.setCrawlOnly(m_crawlOnly);
                this.m_log.println(this.m_crwerr.getMsg(30379));
            }
            else if ( m_indexOnly && !m_crawlOnly )
            {
                m_crawler.setIndexOnly(m_indexOnly);
                this.m_log.println(this.m_crwerr.getMsg(30380));
            }

            if ( m_forceRecrawl ) 
            {
                m_crawler.setForceRecrawl(m_forceRecrawl);
                this.m_log.println(this.m_crwerr.getMsg(30381));
            }

            this.m_log.println(this.m_crwerr.getMsg(30516, configFile ));
            op = "read config file";
            // Read after the command line, so configuration seeds follow command-line seeds. The
            // DATABASE, USER, cache and filter settings read here are all needed by the checks
            // that follow.
            readConfigFile( configFile );
            op = "test number of threads allowed";
            // Needs the cache and filter settings that readConfigFile just set. It also uses the
            // local threadNum, which -thread set and which the configuration cannot change.
            if ( !withinMaxFileDescriptor( configFile, threadNum ))
            {
               this.m_log.println( this.m_crwerr.getMsg(30415,
                       Integer.toString(threadNum)));
               this.m_err.println( this.m_crwerr.getMsg(30415,
                       Integer.toString(threadNum)));
               usage();
               System.exit( 1 );
            }

            // USER is the one configuration entry required at this point; without it the run ends.
            if ( m_user == null )
            {
                this.m_log.println( this.m_crwerr.getMsg(30420) );
                this.m_err.println( this.m_crwerr.getMsg(30420) );
                usage();
                System.exit(1);
            }

            this.m_log.println( this.m_crwerr.getMsg(30501, m_user) );

            String dataSourceStr = null;
            // There are three JDBC URL forms. With -oracle the database id follows the kprb
            // prefix. Otherwise LOCAL selects the oci8 prefix with nothing after it, and any other
            // id follows the thin prefix, so DATABASE myhost:5000:mydb gives
            // jdbc:oracle:thin:@myhost:5000:mydb.
            if ( m_database != null )
            {
                if( oracleMode )
                {
                    dataSourceStr = "jdbc:oracle:kprb:@" + m_database;
                    m_crawler.setJdbcDataSource(dataSourceStr);
                    this.m_log.println( this.m_crwerr.getMsg(30502, 
                        "jdbc:oracle:kprb:@", m_database));
                }
                else 
                {
                    if ( m_database.compareTo(LOCAL_ORACLE) == 0 )
                    {
                        m_crawler.setJdbcDataSource("jdbc:oracle:oci8:@");
                        this.m_log.println( this.m_crwerr.getMsg(30502, 
                            "jdbc:oracle:oci8:@", ""));
                    }
                    else 
                    {
                        dataSourceStr = "jdbc:oracle:thin:@" + m_database;
                        m_crawler.setJdbcDataSource(dataSourceStr);
                        this.m_log.println( this.m_crwerr.getMsg(30502, 
                            "jdbc:oracle:thin:@", m_database));
                    }
                }
            }
            else
            {
                this.m_log.println( this.m_crwerr.getMsg(30421) );
                this.m_err.println( this.m_crwerr.getMsg(30421) );
                System.exit(1);
            }

            // blacklist url configuration process
            if ( m_blackList.size() > 0 )
            {
                op = "blacklist URL setup";
                // Copied into an exactly sized array in insertion order. The vector is then
                // emptied so the list is not held twice.
                String[] blackList = new String[m_blackList.size()];
                int blsize = 0;
                for (Enumeration e = m_blackList.elements() ; 
                     e.hasMoreElements() ;) 
                {
                    blackList[blsize++] = (String)e.nextElement();
                }
                m_crawler.setBlacklistURLs(blackList);
                m_blackList.removeAllElements();
            }

            op = "display data source type";
            switch( m_dataSourceType )
            {
                case 1: this.m_log.println(this.m_crwerr.getMsg(30540));
                        break;
                case 2: this.m_log.println(this.m_crwerr.getMsg(30541));
                        break;
                case 3: this.m_log.println(this.m_crwerr.getMsg(30542));
                        break;
                case 4: this.m_log.println(this.m_crwerr.getMsg(30543));
                        break;
                case 5: this.m_log.println(this.m_crwerr.getMsg(30544));
                        break;
                default:
                        // Besides 1 to 5, any id above 100 gets its own message. -1 means there
                        // was no DATASOURCETYPE line and prints nothing. 0, 6 to 100, and values
                        // below -1 log an invalid-id message.
                        if ( m_dataSourceType > 100 )
                            this.m_log.println(this.m_crwerr.getMsg(30545));
                        else if ( m_dataSourceType == -1 ) { /* default type */}
                        else
                            this.m_log.println(this.m_crwerr.getMsg(30100,
                                "Invalid data source type id: " + m_dataSourceType,
                                "ImtCrawler.run, " + op ));
                        break;
            }

            op = "display data source name";
            if ( m_dsName != null )
            {                                
                this.m_log.println(this.m_crwerr.getMsg(30539, m_dsName ));
            }

            op = "seed URL setup";
            // The array is sized to the whole list, but in sync mode every seed is skipped. i then
            // stays 0, nothing is printed, and null is passed to setSeedURLs instead of the array.
            // Without sync, three seeds fill all three slots and are listed on one line.
            String[] seedList = new String[m_seedList.size()];
            int i = 0;
            for (Enumeration e = m_seedList.elements() ; e.hasMoreElements() ;) 
            {
                if ( syncMode > 0 )
                {
                   e.nextElement();
                   continue;
                }
                seedList[i++] = (String)e.nextElement();
            }
            if ( i > 0)
            {
                this.m_log.print(this.m_crwerr.getMsg(30503));
                for(int k=0; k < i; k++) 
                {
                    this.m_log.print(" " + seedList[k]) ;
                }
                this.m_log.println();
            }
            m_seedList.removeAllElements();

	        // done argument checking here, initialize crawler
            if ( syncMode > 0 )
                m_crawler.setSeedURLs(null);
            else
                m_crawler.setSeedURLs(seedList);
            // The crawler gets a thread range from 1 to threadNum.
            m_crawler.setMinThreads(1);
            // threadNum is the local copy: 5 by default, or the -thread value.
            m_crawler.setMaxThreads(threadNum);
            this.m_log.println(this.m_crwerr.getMsg(30504, 
                                 Integer.toString(threadNum) ));

            if (queueTableName != null){
                m_crawler.setQueueTableName(queueTableName);
                this.m_log.println(this.m_crwerr.getMsg(30518, queueTableName ));
            }
            else{
                // Without -queue the base table name doubles as the queue table name, and the log
                // line naming a separate queue is skipped.
                queueTableName = tableNameBase;
                m_crawler.setQueueTableName(queueTableName);
            }

            op = "finish setting queueTableName = " + queueTableName;
            m_crawler.setBaseTableName(tableNameBase);
            this.m_log.println(this.m_crwerr.getMsg(30505, tableNameBase ));

            // set datasource type ID
            m_crawler.setDataSourceType(m_dataSourceType);

            // Only data source type 5 marks a portal crawl. Every other value, including -1,
            // passes false.
            if (m_dataSourceType == 5) {
                // Portal
                m_crawler.setIsPortalCrawl(true); 
            } else {
                m_crawler.setIsPortalCrawl(false); 
            }

            // Portal: content area name, URL base and default language
            m_crawler.setPortalContentAreaName(m_portal_contentarea_name);
            // All four portal values are passed even when they are null; nothing here requires
            // them.
            m_crawler.setPortalContentAreaDefaultLanguage(
                      m_portal_contentarea_deflang);
            m_crawler.setPortalContentAreaSiteid(m_portal_contentarea_siteid);
            m_crawler.setPortalContentAreaUrlbase(m_portal_contentarea_urlbase);

            // User agent name to crawl with
            m_crawler.setUserAgentName(m_agent);

            // Always passed, 0 included. The log message differs only in whether a limit was
            // given.
            m_crawler.setMaxPagesToCrawl(maxPages);
            if (maxPages > 0)
                this.m_log.println(this.m_crwerr.getMsg(30506, 
                    Integer.toString(maxPages) ));
            else 
                this.m_log.println(this.m_crwerr.getMsg(30507));

            if ( levelToFollow > -1 ) 
            {
                m_crawler.setLevelToFollowLinks(levelToFollow);
                this.m_log.println(this.m_crwerr.getMsg(30508, 
                    Integer.toString(levelToFollow) ));
            }
            else
            {
                this.m_log.println(this.m_crwerr.getMsg(30509));
            }

            // m_locale is set only when -locale was given.
            if (m_locale != null)
            {
                this.m_log.println(this.m_crwerr.getMsg(30525, 
                    m_locale.toString() ));
            }
 
            // Turn on/off file protocol support
            op = "set file protocol settings";
            // With file protocol support off, the local file include and exclude entries are not
            // forwarded at all.
            m_crawler.setFileProtocolSupport(m_fileProtocol);
            if (! m_fileProtocol)
            {
                this.m_log.println(this.m_crwerr.getMsg(30522));
            }
            else
            {
                // Process file inclusions
                if (m_fileInclude != null)
                {
                   // readConfigFile already turned each entry into a URL file path, so a
                   // configured /data/docs arrives here as /data/docs.
                   m_crawler.addLocalhostInclusions(m_fileInclude);
                   this.m_log.print(this.m_crwerr.getMsg(30523));
                   for (int k=0; k < m_fileInclude.length; k++) 
                   {
                       this.m_log.print(" " + m_fileInclude[k]) ;
                   }
                   this.m_log.println();
                }

                // Process file exclusions
                if (m_fileExclude != null)
                {
                   m_crawler.addLocalhostExclusions(m_fileExclude);
                   this.m_log.print(this.m_crwerr.getMsg(30524));
                   for (int k=0; k < m_fileExclude.length; k++) 
                   {
                       this.m_log.print(" " + m_fileExclude[k]) ;
                   }

                   this.m_log.println();
                }
            }

            // Process path inclusions
            if (m_pathInclude != null)
            {
               // Path rules are forwarded as written, in the order the PATH_INCLUDE lines listed
               // them.
               m_crawler.addPathInclusions(m_pathInclude);
               this.m_log.println(this.m_crwerr.getMsg(30531));
               for (int k=0; k < m_pathInclude.length; k++) 
                   this.m_log.println("   " + m_pathInclude[k]);
            }

            // Process path exclusions
            if (m_pathExclude != null)
            {
               m_crawler.addPathExclusions(m_pathExclude);
               this.m_log.println(this.m_crwerr.getMsg(30532));
               for (int k=0; k < m_pathExclude.length; k++) 
                   this.m_log.println("   " + m_pathExclude[k]) ;
            }

            // Process port inclusions
            if (m_portInclude != null)
            {
               // Port rules are forwarded as the array readConfigFile built, and listed on one log
               // line.
               m_crawler.addPortInclusions(m_portInclude);
               this.m_log.print(this.m_crwerr.getMsg(30558));
               for (int k=0; k < m_portInclude.length; k++)
                   this.m_log.print("   " + m_portInclude[k]);
               this.m_log.println();
            }

            // Process port exclusions
            if (m_portExclude != null)
            {
               m_crawler.addPortExclusions(m_portExclude);
               this.m_log.print(this.m_crwerr.getMsg(30559));
               for (int k=0; k < m_portExclude.length; k++)
                   this.m_log.print("   " + m_portExclude[k]);
               this.m_log.println();
            }

            // READ_TIMEOUT is in seconds and the crawler takes milliseconds, so READ_TIMEOUT 30
            // becomes 30000. Without it, the crawler's own value is read back and divided by 1000,
            // so the log line still shows seconds; 45000 shows as 45.
            if (m_readTimeout > 0)
            {
               // Set read timeout on client socket, in milliseconds
               m_crawler.setReadTimeout(m_readTimeout * 1000);
            }
            else m_readTimeout = m_crawler.getReadTimeout()/1000;

            // The message text is a MessageFormat pattern whose first argument receives the
            // timeout in seconds.
            this.m_log.println( (new MessageFormat(
                    this.m_crwerr.getMsg(30517)))
                .format(new Object[]{String.valueOf(m_readTimeout)}) );

            m_crawler.setDefaultCharSet(m_defaultCharSet);
            this.m_log.println(this.m_crwerr.getMsg(30538, m_defaultCharSet ));

            m_crawler.setDefaultLanguage(m_defaultLanguage);
            this.m_log.println( this.m_crwerr.getMsg(30537, m_defaultLanguage));

            m_crawler.setAutoLanguageDetection(m_autoLanguageDetection);

            if ( m_ignoreRobotsExclusion)
            {
               this.m_log.println( this.m_crwerr.getMsg(30564));
            }

            // Any dynamic page setting other than ALL and INDEX,FOLLOW gets a notice. Those two
            // values, and null, log nothing.
            if (m_dynamicPageControl != null 
                && ! m_dynamicPageControl.equals("ALL")
                && ! m_dynamicPageControl.equals("INDEX,FOLLOW"))
            {
               this.m_log.println( 
                 this.m_crwerr.getMsg(30563, m_dynamicPageControl));
            }

            if (m_trainingDocDir != null)
            {
               m_crawler.setTrainingDocDir(m_trainingDocDir);
            }

            // The training pairs are copied into an array in the order read. Even indexes hold the
            // first token of each TRAINING_DOC line and odd indexes hold the second.
            if (m_trainSet != null)
            {
               String[] trainingSet = new String[m_trainSet.size()];
               int k = 0;
               for (Enumeration e = m_trainSet.elements(); e.hasMoreElements();)
               {
                   trainingSet[k++] = (String)e.nextElement();
               }

               m_trainSet.removeAllElements();
               m_trainSet = null;
               m_crawler.setTrainingDocList(trainingSet);
            }

            if (m_autoLanguageDetection)
            {
               this.m_log.println( this.m_crwerr.getMsg(30520));
            }
            else
            {
               this.m_log.println( this.m_crwerr.getMsg(30521));
            }

            if (verbose) 
            {
               this.m_log.println( this.m_crwerr.getMsg(30529));
            }
            else
            {
               this.m_log.println( this.m_crwerr.getMsg(30530));
            }

	        // see if there are any cache options
            if ( m_cachingOn)
            {
               // m_cacheDir is non-null here, because a CACHE line without a directory ends the
               // run while the configuration is read.
               op = "set caching on settings";
 
               // build "full" path out of database name & cache dir
               String sep = System.getProperty("file.separator");
               String cachedirFull;

               // The cache path is the configured directory plus the queue table name, with one
               // separator between and one at the end. CACHE /var/cache with queue crawl and
               // separator / gives /var/cache/crawl/. A directory already ending in a slash or a
               // backslash gets no extra separator.
               if (m_cacheDir.endsWith("/") || m_cacheDir.endsWith("\\")) 
                   cachedirFull = m_cacheDir.concat(queueTableName);
               else
                   cachedirFull = m_cacheDir.concat(sep).concat(queueTableName);
               // The trailing separator uses this system's file.separator, even when the directory
               // itself ends in the other kind of slash.
               cachedirFull = cachedirFull.concat(sep);

               String svr_cachedirFull=null;
               // The server cache path may belong to another system, so its separator is inferred
               // from the text itself rather than taken from file.separator.
               if ( m_serverCacheDir !=null)
               {
                  if (m_serverCacheDir.endsWith("/")) 
                      svr_cachedirFull = 
                         m_serverCacheDir.concat(queueTableName).concat("/");

                  else if (m_serverCacheDir.endsWith("\\")) 
                      svr_cachedirFull = 
                         m_serverCacheDir.concat(queueTableName).concat("\\");

                  else {  /* may have problem as detecting the separator, 
                             the following rules may be error-prone */
                      int       ln, bn;
                      int       cln;

                      // Inference order: a last slash past position 0 with no backslash chooses a
                      // slash; a last backslash past position 0 with no slash chooses a backslash;
                      // otherwise a colon past position 0 chooses a backslash, and anything else a
                      // slash. So d:cache with queue crawl gives d:cache, a backslash, crawl and a
                      // backslash, and srv gives srv/crawl/.
                      ln = m_serverCacheDir.lastIndexOf("/");
                      bn = m_serverCacheDir.lastIndexOf("\\");
                      cln = m_serverCacheDir.indexOf(":");

                      // sep = "/"
                      if ( (ln > 0) && (bn == -1) )    
                         svr_cachedirFull = 
                            m_serverCacheDir.concat("/").concat(queueTableName).concat("/");
                      // sep = "\\"
                      else if ( (ln == -1) && (bn > 0) )   
                         svr_cachedirFull = 
                            m_serverCacheDir.concat("\\").concat(queueTableName).concat("\\");
                      // DOS or Windows usually with "c:" or "C" or "d:", etc.
                      else if (cln > 0)                    
                         svr_cachedirFull =
                            m_serverCacheDir.concat("\\").concat(queueTableName).concat("\\");
                      else 
                         svr_cachedirFull = 
                            m_serverCacheDir.concat("/").concat(queueTableName).concat("/");
                  }
              }

              // test if directory exists, else it'll be created for later

              File f = new File(m_cacheDir);
              // Only the configured root is checked or created here, not the queue subdirectory in
              // cachedirFull. An existing but unwritable root, or one that mkdirs cannot create,
              // ends the run.
              if ( f.exists() ) 
              {
                 if (! f.canWrite())
                 {
                    this.m_err.println( this.m_crwerr.getMsg(30725, m_cacheDir ));
                    this.m_log.println( this.m_crwerr.getMsg(30725, m_cacheDir ));
                    System.exit(1);
                 }
              }
              else
              {
                  if (! f.mkdirs()) 
                  {
                     this.m_err.println( this.m_crwerr.getMsg(30726, m_cacheDir ));
                     this.m_log.println( this.m_crwerr.getMsg(30726, m_cacheDir ));
                     System.exit(1);
                  }
              }

              // if here, there are no exceptions; set it in the crawler

              m_crawler.setCacheOn(m_cacheSize, cachedirFull, svr_cachedirFull, 
                                   m_cacheFullAction, m_cacheCharSet);
              // -1 means CACHE gave no size, which selects the message that names no size.
              if ( m_cacheSize == -1 ) 
                 this.m_log.println( this.m_crwerr.getMsg(30526, 
                    cachedirFull, m_cacheFullAction ) );
              else
                 this.m_log.println(this.m_crwerr.getMsg(30510, 
                   cachedirFull, String.valueOf(m_cacheSize),
                   m_cacheFullAction));

              // The server path is logged only when SRVCACHE was given.
              if ( svr_cachedirFull != null )
                 this.m_log.println( this.m_crwerr.getMsg(30565, svr_cachedirFull));

              // The marks are checked and sent to the crawler only when either differs from the
              // defaults. Setting exactly the defaults sends nothing. Low must be strictly
              // below high, so low 5 with high 5 ends the run.
              if (m_cacheQueHighMark != CACHE_QUEUE_DEFAULT_HIGH_WATERMARK
                  || m_cacheQueLowMark != CACHE_QUEUE_DEFAULT_LOW_WATERMARK) 
              {
                  if ( m_cacheQueLowMark >= m_cacheQueHighMark ) {
                      this.m_err.println( this.m_crwerr.getMsg(30744,
                        Integer.toString(m_cacheQueLowMark), 
                        Integer.toString(m_cacheQueHighMark)));

                     this.m_log.println( this.m_crwerr.getMsg(30744,
                        Integer.toString(m_cacheQueLowMark), 
                        Integer.toString(m_cacheQueHighMark)));
                     System.exit(1);
                  }
                  this.m_log.println( this.m_crwerr.getMsg(30527, 
                     Integer.toString(m_cacheQueHighMark)));
                  this.m_log.println( this.m_crwerr.getMsg(30528, 
                     Integer.toString(m_cacheQueLowMark)));

                  // Both marks are sent together, even when only one of them was changed.
                  m_crawler.setCacheQueHighMark(m_cacheQueHighMark);
                  m_crawler.setCacheQueLowMark(m_cacheQueLowMark);
              }
            }

           //
           // If there is a filter path, inform crawler
           //
           if (m_filterPath != null)
           {
              op = "set m_filterPath = " + m_filterPath;
              // Forwarded with the filter count, which stays 1 unless FILTERPATH gave a third
              // token.
              m_crawler.setFilterOn(m_filterPath, m_filterNum);


              // The message text is a MessageFormat pattern taking the filter path and then the
              // filter count.
              this.m_log.println( (new MessageFormat(
                    this.m_crwerr.getMsg(30511)))
                .format(new Object[]{m_filterPath, 
                        String.valueOf(m_filterNum)}) );
           }

           // Proxy address exclusions
           if (m_proxyExclusion != null)
           {
              // Each entry begins with a dot, because NOPROXY adds one when it is missing.
              m_crawler.setProxyAddressExclusions(m_proxyExclusion);
           }

           //
           // If there are list of mime types to retrieve, inform crawler.
           //
           if (m_mimeInclude != null)
           {
              // get mime types, check there are only text types if
              //    a filter was not specified.
              if (m_cachingOn && m_filterPath == null && ! m_noFilter)
              {
                  // A cached crawl with no filter path and no NO_FILTER may retrieve only
                  // text/plain and text/html. Any other type, such as application/pdf, ends the
                  // run. MIMEINCLUDE stored the types lowercased, and they are lowercased again
                  // here for the comparison.
                  for (int k=0; k < m_mimeInclude.length; k++)
                  {
                     if (    ! m_mimeInclude[k].toLowerCase().equals("text/plain") 
                          && ! m_mimeInclude[k].toLowerCase().equals("text/html") ) 
                     {
                         this.m_log.println(this.m_crwerr.getMsg(30716));
                         this.m_err.println(this.m_crwerr.getMsg(30716));
                         System.exit(1);
                     }
                  }
              }

              m_crawler.setMimeTypesToRetrieve(m_mimeInclude);
              this.m_log.print(this.m_crwerr.getMsg(30512));
              for (int k=0; k < m_mimeInclude.length; k++) 
              {
                  this.m_log.print(" " + m_mimeInclude[k]) ;
              }
              this.m_log.println();
           } 

           op = "set page collection set and url column names";
           // set page collection set and url column names
           boolean collectionSet = false;
           // Only custom names set this flag. Default names are printed but never forwarded.
           boolean urlcolumnNameSet = false;
           // One log line lists all core columns, followed by any collection columns.
           this.m_log.print(this.m_crwerr.getMsg(30513));
           // crawl table columns: 0 = url, 1 = depth, 2 = checksum, 
           // 3 = last_modified, 4 = status, 5 = url_id, 6 = access_url,
           // 7 = enqueue_status
           for( int k = 0; k < S_CORE_ATTR_COUNT; k++ ) {
               // check if user specified their own url table column names
               if ( m_urlTableColumnNames[k] != null ) {
                   // Index 7 is the last core column, so it alone gets no trailing comma; the
                   // default branch follows the same rule.
                   if( k == 7 )  // last iteration, don't add comma
                       this.m_log.print(" " + m_urlTableColumnNames[k]);
                   else 
                       this.m_log.print(" " + m_urlTableColumnNames[k] + ",");
                   urlcolumnNameSet = true;
               }

               // if user has not specified other own url table column name,
               // go with the default
               else {
                   // Core slots 0 to 7 map to url, depth, checksum, last_modified, status, url_id,
                   // access_url and enqueue_status, the same slots that MAPPING fills.
                   switch( k ) {
                   case 0: this.m_log.print(" " + m_urlColName + ","); 
                       break;
                   case 1: this.m_log.print(" " + m_depthColName + ",");
                       break;
                   case 2: this.m_log.print(" " + m_checksumColName + ",");
                       break;
                   case 3: this.m_log.print(" " + m_lastmodColName + ",");
                       break;
                   case 4: this.m_log.print(" " + m_statusColName + ",");
                       break;
                   case 5: this.m_log.print(" " + m_urlidColName + ",");
                       break;
                   case 6: this.m_log.print(" " + m_accessurlColName + ",");
                       break;
                   case 7: this.m_log.print(" " + m_enqueueStatusColName);
                       break;
                   }
               }
           }

           // crawl table columns: 0 = title, 1 = body, 2 = author, 
           // 3 = crawltime, 4 = content length, 5 = content-type header, 
           // 6 = originalformat, 7 = language, 8 = cache file path,
           // 9 = content DATA_SOURCE, 10 = ACLID, 11 = OWNERID
           for( int k = 0; k < m_collectionSet.length; k++ )
           {
              // Collection column k shares m_urlTableColumnNames with the url columns at offset
              // S_CORE_ATTR_COUNT.
              // Title (k=0) is slot 8 and cache file path (k=8) is slot 16. Only flags visited by
              // this loop set collectionSet.
              if( m_collectionSet[k] )
              {
                 this.m_log.print(", ");
                 // A single collected column is enough to make run() forward the whole flag array.
                 collectionSet = true;

                 // check if user specified own crawl table column names
                 if( m_urlTableColumnNames[k+S_CORE_ATTR_COUNT] != null ) {
                     urlcolumnNameSet = true;
                     this.m_log.print(m_urlTableColumnNames[k+S_CORE_ATTR_COUNT]);
                 } 

                 // if user has not specified other own crawl table column
                 // name, go with the default
                 else {
                     // With no custom name, the stored bare keyword is printed. COLLECT title
                     // prints TITLE and leaves slot 8 null.
                     switch( k )
                     {
                         case 0: this.m_log.print(m_titleColName);
                             break;
                         case 1: this.m_log.print(m_bodyColName);
                             break;
                         case 2: this.m_log.print(m_authorColName);
                             break;
                         case 3: this.m_log.print(m_crawltimeColName);
                             break;
                         case 4: this.m_log.print(m_cntlengthColName);
                             break;
                         case 5: this.m_log.print(m_cnttypeColName);
                             break;
                         case 6: this.m_log.print(m_insoFormatColName);
                             break;
                         case 7: this.m_log.print(m_languageColName);
                             break;
                         case 8: this.m_log.print(m_cacheFilePathColName);
                             break;
                         case 9: this.m_log.print(m_datasourceColName);
                             break;
                         case 10: this.m_log.print(m_aclidColName);
                             break;
                         case 11: this.m_log.print(m_owneridColName);
                             break;
                     }
                 }
              }
           }
           this.m_log.println();

           // If crawl table columns are not set (set to default),
           // do not inform crawler about it
           if (collectionSet)
              m_crawler.setUrlCollectSet(m_collectionSet);

           // If crawl table column names are not set (set to default),
           // do not inform crawler about it
           if (urlcolumnNameSet)
              m_crawler.setUrlTableColumnNames(m_urlTableColumnNames);

           // Sync mode 3, from -sync all, and the listed numeric codes get a log line. Other
           // positive modes reach init() without one.
           switch(syncMode)
           {
               case 3:
                           this.m_log.println(this.m_crwerr.getMsg(30515));
                           break;
               case 200:
               case 301:
               case 302:
               case 400:
               case 401:
               case 402:
               case 403:
               case 404:
               case 405:
               case 406:
               case 407:
               case 408:
               case 409:
               case 410:
               case 500:
               case 501:
               case 502:
               case 503:
               case 504:
               case 505:
               case 999:
                           this.m_log.println(this.m_crwerr.getMsg(30514,
                              Integer.toString(syncMode) ));
                           break;
               default: break;
           }

           // The statement is logged through a MessageFormat pattern that takes it as the first
           // argument.
           if ( m_sqlCallbackStmt != null )
           {
               this.m_log.println( (new MessageFormat(
                   this.m_crwerr.getMsg(30519)))
                   .format(new Object[] {m_sqlCallbackStmt}) );
           }

           // Both cookie messages come from the enabled flag alone, whatever COOKIE_SIZE said.
           if ( m_supportCookie )
           {
                this.m_log.println( this.m_crwerr.getMsg(30556));
           }
           else 
           {
                this.m_log.println( this.m_crwerr.getMsg(30547));
           }

           if ( m_traceCookie )
           {
                this.m_log.println( this.m_crwerr.getMsg(30552));
           }

           if ( m_supportCookie && m_totalCookies > 0)
           {
               // The constructor with limits is used only when cookies are on and COOKIE_SIZE set
               // a positive total. COOKIE_SIZE demands that all three values be at least 1, so a
               // positive total means the line was present.
               CookiePolicy cookiePolicy = new CookiePolicy( 
                      m_maxCookieSize, m_totalDomainCookies, m_totalCookies, 
                      m_traceCookie);
               m_crawler.setCookiePolicy(cookiePolicy);

               this.m_log.println(this.m_crwerr.getMsg(30549,
                     Integer.toString(m_totalCookies)));
               this.m_log.println(this.m_crwerr.getMsg(30551,
                     Integer.toString(m_totalDomainCookies)));
               this.m_log.println(this.m_crwerr.getMsg(30550,
                     Integer.toString(m_maxCookieSize)));
           }
           else 
           {
               // Otherwise the on/off constructor is used. This also covers COOKIE_SIZE given
               // while cookies are off.
               CookiePolicy cookiePolicy = new CookiePolicy(m_supportCookie, 
                                                            m_traceCookie );
               m_crawler.setCookiePolicy(cookiePolicy);
           }

           if ( ! m_deleteCache )
           {
                this.m_log.println( this.m_crwerr.getMsg(30557));
           }

           if ( m_jdbcCaching )
           {
                this.m_log.println( this.m_crwerr.getMsg(30560));
           }

           // The agent name, URL rewriter, hook id and hook statements are read back from the
           // crawler, because readConfigFile set them there directly.
           if ( m_crawler.getAgentName() != null )
           {
                this.m_log.println( this.m_crwerr.getMsg(30536, 
                        m_crawler.getAgentName() ));
           }

           if ( m_crawler.getUrlRewriterName() != null )
           {
                this.m_log.println( this.m_crwerr.getMsg(30553, 
                       m_crawler.getUrlRewriterName()));
           }

           if ( m_crawler.getHookID() != null ) 
           {
                this.m_log.println( this.m_crwerr.getMsg(30535, 
                       m_crawler.getHookID()));
           }
 
           if ( m_crawler.getCmdHookStmt() != null ) 
           {
                this.m_log.println( this.m_crwerr.getMsg(30533, 
                       m_crawler.getCmdHookStmt()));
           }

           if (  m_crawler.getResHookStmt() != null ) 
           {
                   this.m_log.println( this.m_crwerr.getMsg(30534, 
                       m_crawler.getResHookStmt()));
           }

           // The schedule name is only logged, never forwarded.
           if ( m_schedName != null )
           {
                this.m_log.println( this.m_crwerr.getMsg(30546, m_schedName ));
           }

           this.m_log.println();
           this.m_log.println("=================== " + 
                              this.m_crwerr.getMsg(30301) + 
                              "===================");
           // Start time is taken before init(), so the crawl time reported later spans everything
           // from init() through begin().
           startTime = System.currentTimeMillis();
           this.m_log.println( this.m_crwerr.getDateMsg(30304, startTime));

           // Initialize the crawler
           op ="initializing the crawler, m_telnet_port= "+m_telnet_port;
           // init() receives the restart flag, the sync value with any purge offset added, and the
           // telnet port, which is -1 when none was given.
           m_crawler.init( restartAllowed, syncPurgeMode, m_telnet_port );
           m_crawler.setStartTime(startTime);

           // The JDBC driver class is set after init().
           m_crawler.setJdbcDriver("oracle.jdbc.driver.OracleDriver");

           op = "open log file";
           if ( (m_lazyout != null) && (! isTestMode) )
           {
              try {
                     // Log output moves to the -log file only after init(), and never in test
                     // mode. A failure to switch ends the run with status 1.
                     m_lazyout.switchToFile();
              } catch (IOException e) { 
                   this.m_err.println( "log file cannot be opened" );
                   System.exit( 1 );
              }
           }

           if ( m_sqlCallbackStmt != null )
           {
                // Report a successful launch
                op = "send launch success token";
                // The token is sent only after init() and the log switch, so its arrival tells the
                // reader that start-up got that far.
                sendLaunchSuccessToken();
                m_crawler.setCallbackStmt(m_sqlCallbackStmt);
           }

           // log file rotation here..

           if ( m_maxLogfiles != S_NO_LIMIT )
              purgeLogFile(m_logPath, m_logFilename, m_maxLogfiles);

           // don't need those right now, so free it up
           purgeVariables();

           // Start the crawler
           op = "start m_crawler.begin()";
           // endTime is taken as soon as begin() returns, and the statistics follow.
           m_crawler.begin();

           // Report crawl statistics 
           endTime = System.currentTimeMillis();

           this.m_log.println();
           this.m_log.println("=================== " + 
                              this.m_crwerr.getMsg(30303) + 
                              "===================");
           this.m_log.println( this.m_crwerr.getDateMsg(30304, startTime) );

           this.m_log.println( this.m_crwerr.getDateMsg(30334, endTime) );

           // Elapsed milliseconds from just before init() to the return of begin().
           m_crawler.setCrawlingTime(endTime - startTime);
           m_crawler.reportCrawlingStatistics();
        }
        catch(Exception e)
        {
           // A WebCrawlerException is not printed again here. Any other exception is logged with
           // op, the phase it happened in, plus stack traces on both writers. Every exception ends
           // the process with status 1.
           if ( !(e instanceof WebCrawlerException)) 
           {
              this.m_log.println( this.m_crwerr.getMsg(30100,
                  e.toString(), "ImtCrawler.run, " + op) );
              this.m_err.println( this.m_crwerr.getMsg(30100,
                  e.toString(), "ImtCrawler.run, " + op) );
              e.printStackTrace( this.m_err );
              e.printStackTrace( this.m_log );
           }
           // Only a file-backed log is closed; the writer on standard output is left open.
           if (logFileName != null) m_log.close();
           System.exit( 1 );
       }
       if (logFileName != null) m_log.close();
       System.exit( 0 );
   }

  // print the command-line usage
  private void usage() {
    // Prints to m_log only, so m_log must already be assigned. run() assigns it before any call
    // can reach this method.
    m_log.println(m_crwerr.getMsg(30616, PROG_NAME));
    m_log.println();
    m_log.println(m_crwerr.getMsg(30617));
    m_log.println("-help                     " + m_crwerr.getMsg(30601));
    m_log.println("-version                  " + m_crwerr.getMsg(30602));
    m_log.println("-config <filename>        " + m_crwerr.getMsg(30603));
    m_log.println("-queue <name>             " + m_crwerr.getMsg(30613));
    m_log.println("-urltable <tableName>     " + m_crwerr.getMsg(30604));
    m_log.println("-thread <number>          " + m_crwerr.getMsg(30605));
    m_log.println("-seed <URL>+              " + m_crwerr.getMsg(30606));
    m_log.println("-log <filename>           " + m_crwerr.getMsg(30607));
    m_log.println("-depth <max_depth>        " + m_crwerr.getMsg(30608));
    m_log.println("-page <max_page>          " + m_crwerr.getMsg(30609));
    m_log.println("-restart                  " + m_crwerr.getMsg(30610));
    m_log.println("-locale                   " + m_crwerr.getMsg(30614));
    m_log.println("-sync [all|<code>] purge  " + m_crwerr.getMsg(30611));
    m_log.println("-oracle                   " + m_crwerr.getMsg(30612));
    m_log.println("-verbose                  " + m_crwerr.getMsg(30615));
    m_log.println();
  }

    /**
     * Reads configuration lines into fields and crawler settings. Each line is split on
     * whitespace, its first token is uppercased and matched against the keywords below, and each
     * handler ends with continue; a keyword that matches nothing ends the run. IMPORT reads
     * further files through a recursive call. The consistency checks after the loop run at the end
     * of every call, so an imported file is checked against the settings read up to that point.
     */
    private void readConfigFile(String file)
    {
        BufferedReader  config = null;

        try {
            // A configuration name of - reads standard input as UTF-8, and standard input is then
            // left open at the end.
            if (file.compareTo("-") == 0) {
                config = new BufferedReader(
                    new InputStreamReader(System.in, "UTF8"), 1);
            } else {
                File f = new File(file);
                // A missing or unreadable file ends the run before any line is read.
                if (f.exists() && f.canRead()) {
                    config = new BufferedReader(
                                        new InputStreamReader(
                                                new FileInputStream(f),
                                                "UTF8"));
                } else {
                    m_log.println(CrawlerErrorMessage.getMsg(
                                   30424,
                                   file));
                    m_err.println(CrawlerErrorMessage.getMsg(
                                   30424,
                                   file));
                    usage();
                    System.exit(1);
                }
            }

            String  argvVector[];
            String  currLine;
            // At most 50 tokens per line are kept; any further tokens on that line are not read.
            int     maxArgs = 50;

            // One array serves every line of this call. A recursive IMPORT call gets its own
            // array, so the importing line's tokens are intact when the nested read returns.
            argvVector = new String[maxArgs];

            while ((currLine = config.readLine()) != null) {
                // Only a # in the first column makes a comment. A line with blanks before its # is
                // read as an unknown keyword.
                if (currLine.startsWith("#")) {
                    continue;
                }

                // @END stops this file only. When the file was imported, the importing file
                // carries on after its IMPORT line.
                if (currLine.startsWith("@END")) {
                    break;
                }

                if (m_DMPFILE != null) {
                    m_dmp.println(currLine);
                }

                StringTokenizer st = new StringTokenizer(currLine);

                int tokenNum;
                for (tokenNum = 0;
                     st.hasMoreTokens() && tokenNum < maxArgs;
                     tokenNum++)
                {
                    argvVector[tokenNum] = st.nextToken();
                }

                // Lines with no tokens at all are skipped.
                if (tokenNum == 0) {
                    continue;
                }

                // Slots from tokenNum on are cleared, so a test such as argvVector[2] != null
                // means the line has a third token; CACHE /c leaves slot 2 null and keeps the
                // default size. After this, only the keyword is uppercased, and values keep their
                // case.
                for (int i = tokenNum; i < maxArgs; i++) {
                    argvVector[i] = null;
                }

                //
                // Normalize the parameters so that they can be manipulated
                // programatically.
                argvVector[0] = argvVector[0].toUpperCase();

                /*
                 ***
                 *** Network Containers
                 *
                 ***
                 ****************************************************
                 */
                if (argvVector[0].compareTo("IMPORT") == 0) {
                    if (argvVector[1] != null) {
                        // Each token after IMPORT names a file, read in order into the same fields
                        // and the same crawler.
                        for (int i = 1; i < tokenNum; i++) {
                            readConfigFile(fixPathSlashes(argvVector[i]));
                        }
                    }
                    continue;
                }

                if (argvVector[0].compareTo("PROXY") == 0) {
                    if (argvVector[1] != null) {
                        // Only http, in all lower or all upper case, is accepted. Any other
                        // protocol, such as ftp, ends the run.
                        if ((argvVector[1].compareTo("http") == 0) ||
                            (argvVector[1].compareTo("HTTP") == 0))
                        {
                            // proxy server is specified?
                            if (argvVector[2] != null) {
                                try {
                                    // The proxy host must resolve at this point. The lookup result
                                    // is not kept; only the name is passed on.
                                    InetAddress.getByName(argvVector[2]);
                                } catch (UnknownHostException uhe) {
                                    m_log.println(CrawlerErrorMessage.getMsg(
                                          30701,
                                          argvVector[2]));
                                    m_err.println(CrawlerErrorMessage.getMsg(
                                          30701,
                                          argvVector[2]));
                                    m_log.println(CrawlerErrorMessage.getMsg(
                                          30901));
                                    System.exit(1);
                                }

                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                    30951,
                                    argvVector[2]));
                                m_crawler.setProxyAddress(argvVector[2]);
                            } else {
                                m_log.println(CrawlerErrorMessage.getMsg(
                                      30702));
                                m_err.println(CrawlerErrorMessage.getMsg(
                                      30702));
                                m_log.println(CrawlerErrorMessage.getMsg(
                                      30901));
                                System.exit(1);
                            }

                            // port is specified?
                            if (argvVector[3] != null) {
                                // A port that is not a number ends the run. When no port token is
                                // given, the proxy port is 80.
                                int port = 80; // just a default port #
                                try {
                                    port = Integer.parseInt(argvVector[3]);
                                    m_crawler.setProxyPort(port);
                                } catch (NumberFormatException nfe) {
                                    m_log.println(CrawlerErrorMessage.getMsg(
                                          30703,
                                          argvVector[3]));
                                    m_err.println(CrawlerErrorMessage.getMsg(
                                          30703,
                                          argvVector[3]));
                                    m_log.println(CrawlerErrorMessage.getMsg(
                                          30901));
                                    System.exit(1);
                                }
                            } else {
                                m_crawler.setProxyPort(80);
                            }
                        } else { // ftp proxy or any other protocol
                            m_log.println(CrawlerErrorMessage.getMsg(
                                  30704,
                                  argvVector[1]));
                            m_err.println(CrawlerErrorMessage.getMsg(
                                  30704,
                                  argvVector[1]));
                            m_log.println(CrawlerErrorMessage.getMsg(
                                  30901));
                            System.exit(1);
                        }
                    } else {
                        m_log.println(CrawlerErrorMessage.getMsg(
                              30705));
                        m_err.println(CrawlerErrorMessage.getMsg(
                              30705));
                        m_log.println(CrawlerErrorMessage.getMsg(
                              30901));
                        System.exit(1);
                    }
                    continue;
                }

                if (argvVector[0].compareTo("NOPROXY") == 0) {
                    if (argvVector[1] == null) {
                        m_log.println(CrawlerErrorMessage.getMsg(
                                     30706));
                        m_err.println(CrawlerErrorMessage.getMsg(
                                     30706));
                        m_log.println(CrawlerErrorMessage.getMsg(
                                     30902));
                        System.exit(1);
                    }

                    String exclusion = argvVector[1];

                    // A leading dot is added when missing, so mydomain is stored as .mydomain.
                    // Each NOPROXY line grows the array by one.
                    if (exclusion.charAt(0) != '.') {
                        exclusion = "."+exclusion;
                    }

                    if (m_proxyExclusion == null) {
                        m_proxyExclusion = new String[1];
                    } else {
                        String[] array = new String[m_proxyExclusion.length+1];

                        for (int i = 0; i < m_proxyExclusion.length; i++) {
                            array[i] = m_proxyExclusion[i];
                        }
                        m_proxyExclusion = array;
                    }

                    m_proxyExclusion[m_proxyExclusion.length-1] = exclusion;
                    continue;
                }

                /*
                 ***
                 *** Database Containers
                 *
                 ***
                 ****************************************************
                 */
                if (argvVector[0].compareTo("DATABASE") == 0) {
                    // Only the first token after DATABASE is kept. A value starting with
                    // (DESCRIPTION, in any case, is accepted without checks. Any other value must
                    // have the form host:port:id, with a numeric port and something after the
                    // second colon.
                    if (argvVector[1] != null) {
                        m_database = argvVector[1];
                        
                        int databaseBegin = 0;
                        // TNS descriptor entries are accepted without checking
                        if (argvVector[1].toUpperCase().startsWith("(DESCRIPTION")) {
                            continue;
                        }

                        // parse through database until you run out of : delimiters
                        int colon_index1, colon_index2;
                        
                        colon_index1 = m_database.indexOf(":", databaseBegin);

                        // Trace for h:5000:db: the first colon is at 1, so checking resumes at 2;
                        // the second colon is at 6, 5000 parses, and 7 is within length 9, so the
                        // value passes. h:port:db fails the number parse, h:5000 has no second
                        // colon, and :5000:db starts with a colon; each of these ends the run.
                        if (colon_index1 != -1) {
                            if (colon_index1 == databaseBegin) {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30707,
                                        m_database));
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30707,
                                        m_database));
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30903));
                                System.exit(1);
                            }
                            m_database.substring(databaseBegin, colon_index1-1);
                            databaseBegin = colon_index1 + 1;
                        } else {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30709,
                                    m_database));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30709,
                                    m_database));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30903));
                            System.exit(1);
                        }

                        if (databaseBegin >= m_database.length()) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30709,
                                    m_database));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30709,
                                    m_database));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30903));
                            System.exit(1);
                        }

                        colon_index2 = m_database.indexOf(":", databaseBegin);
                        if (colon_index2 != -1) {
                            if (colon_index2 == databaseBegin) {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30709,
                                        m_database));
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30709,
                                        m_database));
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30710,
                                        m_database));
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30710,
                                        m_database));
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30903));
                                System.exit(1);
                            }
                            try {
                                Integer.parseInt(
                                                m_database.substring(databaseBegin,
                                                                     colon_index2));
                            } catch (NumberFormatException nfe) {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30708,
                                        m_database));
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30708,
                                        m_database));
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30903));
                                System.exit(1);
                            }
                            databaseBegin = colon_index2 + 1;

                        } else {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30710,
                                    m_database));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30710,
                                    m_database));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30903));
                            System.exit(1);
                        }
                        if (databaseBegin >= m_database.length()) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30710,
                                    m_database));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30710,
                                    m_database));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                        30903));
                            System.exit(1);
                        }
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30711));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30711));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30903));
                        System.exit(1);
                    }
                    continue;
                }

                /*
                 ***
                 *** Hostname and Content Containers
                 *
                 ***
                 ****************************************************
                 */
                if (argvVector[0].equals("INCLUDE")) {
                    int     expectedArgs = 0;
                    int     hostPrefixArgs = 0;
                    int     hostSuffixArgs = 0;
                    int     hostExactArgs = 0;
                    String  hostPrefixArray[] = null;
                    String  hostSuffixArray[] = null;
                    String  hostExactArray[] = null;
                    
                    // Tokens are sorted three ways: a leading ^ marks a host prefix and is
                    // stripped, a trailing $ marks a host suffix and is stripped, and anything
                    // else is an exact host. A token with both counts as a prefix and keeps its $.
                    for (int i = 1; i < tokenNum; i++) {
                        if (argvVector[i].startsWith("^")) {
                            hostPrefixArgs++;
                        } else if (argvVector[i].endsWith("$")) {
                            hostSuffixArgs++;
                        } else {
                            hostExactArgs++;
                        }
                    }

                    expectedArgs = hostPrefixArgs+hostSuffixArgs+hostExactArgs;
                    
                    if (hostPrefixArgs > 0) {
                        hostPrefixArray = new String[hostPrefixArgs];
                    }
                    if (hostSuffixArgs > 0) {
                        hostSuffixArray = new String[hostSuffixArgs];
                    }
                    if (hostExactArgs > 0) {
                        hostExactArray = new String[hostExactArgs];
                    }

                    int hostPrefixIndex = 0;
                    int hostSuffixIndex = 0;
                    int hostExactIndex = 0;
                    
                    for (int i = 1; i <= expectedArgs; i++) {
                        if (argvVector[i].startsWith("^")) {
                            hostPrefixArray[hostPrefixIndex++] =
                                argvVector[i].substring(1);
                        } else if (argvVector[i].endsWith("$")) {
                            hostSuffixArray[hostSuffixIndex++] =
                                argvVector[i].substring(0, argvVector[i].length()-1);
                        } else {
                            hostExactArray[hostExactIndex++] = argvVector[i];
                        }
                    }

                    // Each kind is forwarded only when at least one token of that kind was given.
                    if (hostPrefixArgs > 0) {
                        m_crawler.addHostPrefixInclusions(hostPrefixArray);
                    }
                    if (hostSuffixArgs > 0) {
                        m_crawler.addHostSuffixInclusions(hostSuffixArray);
                    }
                    if (hostExactArgs > 0) {
                        m_crawler.addHostInclusions(hostExactArray);
                    }

                    continue;
                }
                
                if (argvVector[0].equals("EXCLUDE")) {
                    int     expectedArgs = 0;
                    int     hostPrefixArgs = 0;
                    int     hostSuffixArgs = 0;
                    int     hostExactArgs = 0;
                    String  hostPrefixArray[] = null;
                    String  hostSuffixArray[] = null;
                    String  hostExactArray[] = null;
                    
                    // Same classification as INCLUDE, but forwarded to the exclusion setters.
                    for (int i = 1; i < tokenNum; i++) {
                        if (argvVector[i].startsWith("^")) {
                            hostPrefixArgs++;
                        } else if (argvVector[i].endsWith("$")) {
                            hostSuffixArgs++;
                        } else {
                            hostExactArgs++;
                        }
                    }

                    expectedArgs = hostPrefixArgs+hostSuffixArgs+hostExactArgs;
                    
                    if (hostPrefixArgs > 0) {
                        hostPrefixArray = new String[hostPrefixArgs];
                    }
                    if (hostSuffixArgs > 0) {
                        hostSuffixArray = new String[hostSuffixArgs];
                    }
                    if (hostExactArgs > 0) {
                        hostExactArray = new String[hostExactArgs];
                    }

                    int hostPrefixIndex = 0;
                    int hostSuffixIndex = 0;
                    int hostExactIndex = 0;
                    
                    for (int i = 1; i <= expectedArgs; i++) {
                        if (argvVector[i].startsWith("^")) {
                            hostPrefixArray[hostPrefixIndex++] =
                                argvVector[i].substring(1);
                        } else if (argvVector[i].endsWith("$")) {
                            hostSuffixArray[hostSuffixIndex++] =
                                argvVector[i].substring(0, argvVector[i].length()-1);
                        } else {
                            hostExactArray[hostExactIndex++] = argvVector[i];
                        }
                    }

                    if (hostPrefixArgs > 0) {
                        m_crawler.addHostPrefixExclusions(hostPrefixArray);
                    }
                    if (hostSuffixArgs > 0) {
                        m_crawler.addHostSuffixExclusions(hostSuffixArray);
                    }
                    if (hostExactArgs > 0) {
                        m_crawler.addHostExclusions(hostExactArray);
                    }

                    continue;
                }

                if (argvVector[0].equals("NO_FILE_PROTOCOL")) {
                    // Only recorded here. run() forwards it, and drops the local file rules when
                    // it is off.
                    m_fileProtocol = false;
                    continue;
                }
                
                /*
                 ***
                 *** Portal Containers
                 *
                 ***
                 ****************************************************
                 */
                if (argvVector[0].compareTo("PT_SITEID") == 0) {
                    // PT_SITEID and PT_URLBASE without a value end the run, while PT_DEFLANG and
                    // PT_NAME without a value are only logged.
                    if (argvVector[1] != null)
                        m_portal_contentarea_siteid = argvVector[1];
                    else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30760));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30760));
                        System.exit(1);
                    }
                    continue;
                }

                if (argvVector[0].compareTo("PT_URLBASE") == 0) {
                    if (argvVector[1] != null)
                        m_portal_contentarea_urlbase = argvVector[1];
                    else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30761));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30761));
                        System.exit(1);
                    }
                    continue;
                }

                if (argvVector[0].compareTo("PT_DEFLANG") == 0) {
                    if (argvVector[1] != null)
                        m_portal_contentarea_deflang = argvVector[1];
                    else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30762));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30762));
                    }
                    continue;
                }

                if (argvVector[0].compareTo("PT_NAME") == 0) {
                    if (argvVector[1] != null) {
                        m_portal_contentarea_name = argvVector[1];
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30763));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30763));
                    }
                    continue;
                }

                if (argvVector[0].compareTo("DATASOURCETYPE") == 0) {
                    // A type that is not a number throws NumberFormatException, which is not
                    // caught here. It reaches the catch in run(), which logs the phase read config
                    // file and exits with status 1.
                    if (argvVector[1] != null)
                        m_dataSourceType = Integer.parseInt(argvVector[1]);
                    else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30759));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30759));
                        System.exit(1);
                    }
                    continue;
                }

                /*
                 ***
                 *** Datasource name, schedule name.
                 ***
                 ****************************************************
                 */
                if (argvVector[0].compareTo("DS_NAME") == 0) {
                    if (argvVector[1] != null) {
                        // Name tokens are joined with single spaces, so a run of blanks inside the
                        // name becomes one space: DS_NAME my  source gives my source.
                        StringBuffer name_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            name_val.append(" " + argvVector[i]);
                        }
                        m_dsName = name_val.toString();
                    }
                    continue;
                }

                if (argvVector[0].compareTo("SCHEDULE") == 0) {
                    if (argvVector[1] != null) {
                        StringBuffer name_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            name_val.append(" " + argvVector[i]);
                        }
                        m_schedName = name_val.toString();
                    }
                    continue;
                }

                if (argvVector[0].compareTo("SCHEDULE_ID") == 0) {
                    if (argvVector[1] != null) {
                        // A bad schedule id is only logged, and the run goes on with no id set.
                        try {
                            m_schedId = Integer.parseInt(argvVector[1]);
                            m_crawler.setScheduleId(m_schedId);
                        } catch (NumberFormatException nfe) {
                            m_log.println(
                               CrawlerErrorMessage.getMsg(
                                   30100,
                                   "Invalid schedule id: " + argvVector[1],
                                   "ImtCrawler.run"));
                        }
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30100,
                                "Missing schedule id value",
                                "ImtCrawler.run"));
                    }
                    continue;
                }

               /*
                *  Local file system exclusion/inclusion
                * 
                *
                */
                if (argvVector[0].compareTo("LOCAL_FILE_INCLUDE") == 0) {
                    if (tokenNum > 1) {
                        int i = 0;
                        
                        // The first line allocates the array. Later lines copy it into a larger
                        // one, and i then starts past the copied entries, so the new paths are
                        // appended.
                        if (m_fileInclude == null) {
                            m_fileInclude = new String[tokenNum-1];
                        } else {
                            String[] array = new String[m_fileInclude.length+(tokenNum-1)];
                            for (i = 0; i < m_fileInclude.length; i++) {
                                array[i] = m_fileInclude[i];
                            }
                            m_fileInclude = array;
                        }

                        for (int j = 0; j < tokenNum-1; j++, i++) {
                            URL url = new URL("file:///"+argvVector[j+1]);
                            
                            if (url.getFile().startsWith("//"))
                                m_fileInclude[i] = url.getFile().substring(1);
                            else
                                m_fileInclude[i] = url.getFile();
                        }
                    }
                    continue;
                }

                if (argvVector[0].compareTo("LOCAL_FILE_EXCLUDE") == 0) {
                    // Built the same way as LOCAL_FILE_INCLUDE, into the exclusion array.
                    if (tokenNum > 1) {
                        int i = 0;
                        
                        if (m_fileExclude == null) {
                            m_fileExclude = new String[tokenNum-1];
                        } else {
                            String[] array = new String[m_fileExclude.length+(tokenNum-1)];
                            for (i = 0; i < m_fileExclude.length; i++) {
                                array[i] = m_fileExclude[i];
                            }
                            m_fileExclude = array;
                        }

                        for (int j = 0; j < tokenNum-1; j++, i++) {
                            URL url = new URL("file:///"+argvVector[j+1]);
                            
                            if (url.getFile().startsWith("//"))
                                m_fileExclude[i] = url.getFile().substring(1);
                            else
                                m_fileExclude[i] = url.getFile();
                        }
                    }
                    continue;
                }

                /*
                 *  Portal/web exclusion/inclusion
                 * 
                 *
                 */
                if (argvVector[0].compareTo("PATH_INCLUDE") == 0) {
                    // Appended as written, growing the array the same way as the other list
                    // keywords.
                    if (tokenNum > 1) {
                        int i = 0;
                        
                        if (m_pathInclude == null) {
                            m_pathInclude = new String[tokenNum-1];
                        } else {
                            String[] array = new String[m_pathInclude.length+(tokenNum-1)];
                            for (i = 0; i < m_pathInclude.length; i++) {
                                array[i] = m_pathInclude[i];
                            }
                            m_pathInclude = array;
                        }
                        
                        for (int j = 0; j < tokenNum-1; j++, i++) {
                            m_pathInclude[i] = argvVector[j+1];
                        }
                    }
                    continue;
                }
                
                if (argvVector[0].compareTo("PORT_INCLUDE") == 0) {
                    if (tokenNum > 1) {
                        int i = 0;
                        
                        if (m_portInclude == null) {
                            m_portInclude = new String[tokenNum-1];
                        } else {
                            String[] array = new String[m_portInclude.length+(tokenNum-1)];
                            for (i = 0; i < m_portInclude.length; i++) {
                                array[i] = m_portInclude[i];
                            }
                            m_portInclude = array;
                        }
                        
                        for (int j = 0; j < tokenNum-1; j++, i++) {
                            // isValidPortRule requires the first colon at index 2 or later. ab:80
                            // is kept, while a:80 and :80 are logged instead of stored.
                            if (isValidPortRule(argvVector[j+1])) { 
                                m_portInclude[i] = argvVector[j+1];
                            } else {
                                m_log.println(
                                  CrawlerErrorMessage.getMsg(
                                      30770,
                                      argvVector[j+1]));
                            }
                        }
                    }
                    continue;
                }

                if (argvVector[0].compareTo("PATH_EXCLUDE") == 0) {
                    if (tokenNum > 1) {
                        int i = 0;
                        
                        if (m_pathExclude == null) {
                            m_pathExclude = new String[tokenNum-1];
                        } else {
                            String[] array = new String[m_pathExclude.length+(tokenNum-1)];
                            for (i = 0; i < m_pathExclude.length; i++) {
                                array[i] = m_pathExclude[i];
                            }
                            m_pathExclude = array;
                        }

                        for (int j = 0; j < tokenNum-1; j++, i++) {
                            m_pathExclude[i] = argvVector[j+1];
                        }
                    }
                    continue;
                }

                if (argvVector[0].compareTo("PORT_EXCLUDE") == 0) {
                    if (tokenNum > 1) {
                        int i = 0;
                        
                        if (m_portExclude == null) {
                            m_portExclude = new String[tokenNum-1];
                        } else {
                            String[] array = new String[m_portExclude.length+(tokenNum-1)];
                            for (i = 0; i < m_portExclude.length; i++) {
                                array[i] = m_portExclude[i];
                            }
                            m_portExclude = array;
                        }
                        
                        for (int j = 0; j < tokenNum-1; j++, i++) {
                            if (isValidPortRule(argvVector[j+1])) { 
                                m_portExclude[i] = argvVector[j+1];
                            } else {
                                m_log.println(
                                  CrawlerErrorMessage.getMsg(
                                      30770,
                                      argvVector[j+1]));
                            }
                        }
                    }
                    continue;
                }

                // read timeout value
                if (argvVector[0].compareTo("READ_TIMEOUT") == 0) {
                    // A line without a value leaves the timeout unset and prints nothing. A value
                    // that is not a number ends the run.
                    if (argvVector[1] != null) {
                        try {
                            m_readTimeout = Integer.parseInt(argvVector[1]);
                        } catch (NumberFormatException nfe) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30727,
                                    argvVector[1]));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30727,
                                    argvVector[1]));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30914));
                            System.exit(1);
                        }
                        
                        // must be between 1 and 86400
                        if (m_readTimeout <= 0) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30728));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30728));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30915));
                            System.exit(1);
                        } else if (m_readTimeout > 24*60*60) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30729));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30729));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30916));
                            System.exit(1);
                        }
                    }
                    continue;
                }

                /*
                 *  Default Seed Docs
                 *
                 *
                 *
                 ****************************************************
                 */
                if (argvVector[0].compareTo("SEED") == 0) {
                    if (argvVector[1] != null) {
                        // Only the first token is taken, so one SEED line adds one seed. A missing
                        // seed is logged but does not end the run.
                        m_seedList.addElement(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30407));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30407));
                    }
                    continue;
                }

                /*
                 *  Blacklisted Addresses
                 *
                 *
                 *
                 ****************************************************
                 */
                if (argvVector[0].compareTo("BLACKLIST") == 0) {
                    if (argvVector[1] != null) {
                        // Only the first token is used, and a BLACKLIST line without a value is
                        // ignored without a message.
                        m_blackList.addElement(argvVector[1]);
                    }
                    continue;
                }

               /*
                *   Agent Name
                *
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("AGENT") == 0) {
                    if (argvVector[1] != null) {
                        // The agent string keeps every token, joined with single spaces, and is
                        // echoed to the log.
                        StringBuffer name_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            name_val.append(" " + argvVector[i]);
                        }
                        m_agent = name_val.toString();

                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                            30952, m_agent));
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30712));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30712));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30904));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                *  SECURE JDBC
                *
                *
                *
                ****************************************************
                */
                if (argvVector[0].startsWith("SECURE_JDBC_")) {
                    // The value is the raw line after the keyword and the name, so it keeps its
                    // inner spaces and any further tokens. Only argvVector[1] is taken as the
                    // parameter name, and a line with no value sets nothing.
                    if (argvVector[2] != null) {
                        // Example: SECURE_JDBC_X name a  b gives the value a  b with its double
                        // space kept, because the value is cut from the raw line rather than
                        // joined from tokens.
                        argvVector[2] = currLine.replaceFirst("^\\s*\\S+\\s+\\S+\\s+", "");
                        m_crawler.setJDBCSParam(argvVector[1], argvVector[2]);
                    }
                    continue;
                }

               /*
                *  RDBMS Account
                *
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("USER") == 0) {
                    if (argvVector[1] != null) {
                        // USER crawler/pw gives the user crawler and the password pw. The split is
                        // at the first slash, so any later slashes stay in the password. Without a
                        // slash only the user is set, and a PASSWORD line can supply the password.
                        int index = argvVector[1].indexOf('/');
                        if (index != -1) {
                            m_user = argvVector[1].substring(0, index);
                            m_crawler.setJdbcUserName(m_user);
                            String pwd = argvVector[1].substring(index+1);
                            m_crawler.setJdbcPassword(pwd);
                        } else {
                            m_user = argvVector[1];
                            m_crawler.setJdbcUserName(argvVector[1]);
                        }
                    } else {
                        // A missing value is logged but does not end the run here; run() ends it
                        // later while m_user is still null.
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30713));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30713));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30905));
                    }
                    continue;
                }

                if (argvVector[0].compareTo("PASSWORD") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setJdbcPassword(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30714));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30714));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30906));
                    }
                    continue;
                }

               /*
                *  Datasource id
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("DATASOURCEID") == 0) {
                    if (argvVector[1] != null) {
                        m_ds_set = true;
                        // An id that is not a number throws NumberFormatException out of this
                        // method, to the catch in run().
                        m_ds_id = Integer.parseInt(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30723));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30723));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30911));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                *  FILTER
                *
                *
                *
                ****************************************************
                */
                if (argvVector[0].compareTo("FILTERPATH") == 0) {
                    // FILTERPATH NO_FILTER only sets the flag. Any other value must name an
                    // existing path. When an earlier line set the flag, a missing path is skipped
                    // with the same messages, and that line's filter count is never read.
                    if (argvVector[1] != null &&
                        argvVector[1].compareTo("NO_FILTER") == 0)
                    {
                        m_noFilter = true;
                    } else {
                        // fixPathSlashes passes null through, so a FILTERPATH line with no value
                        // reaches the null branch below and ends the run.
                        String filterPath = fixPathSlashes(argvVector[1]);
                        
                        if (filterPath != null) {
                            File filterDir = new File(filterPath);
                            if (!filterDir.exists()) {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30715,
                                        filterPath));
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30715,
                                        filterPath));
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30907));
                                if (m_noFilter) {
                                    continue;
                                }
                                System.exit(1);
                            }
                            filterDir = null;
                            m_filterPath = filterPath;
                        } else {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30716));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30716));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30908));
                            System.exit(1);
                        }
                    
                        // number of filters
                        if (argvVector[2] != null) {
                            // Optional filter count. It must parse, be at least 1, and not exceed
                            // m_threadNum, which holds the -thread value or the default 5.
                            try {
                                m_filterNum = Integer.parseInt(argvVector[2]);
                            } catch (NumberFormatException nfe) {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30717,
                                        argvVector[2]));
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30717,
                                        argvVector[2]));
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30908));
                                System.exit(1);
                            }

                            if (m_filterNum < 1) {
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30733,
                                        Integer.toString(m_filterNum)));
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30908));
                                System.exit(1);
                            }

                            if (m_threadNum < m_filterNum) {
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30732,
                                        Integer.toString(m_filterNum)));
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30919));
                                System.exit(1);
                            }
                        }
                    }
                    continue;
                }

               /*
                *  SQL CALLBACK
                *
                *
                *
                ****************************************************
                */
                if (argvVector[0].compareTo("SQL_CALLBACK") == 0) {
                    if (argvVector[1] != null) {
                        StringBuffer sql_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            sql_val.append(" " + argvVector[i]);
                        }
                        m_sqlCallbackStmt = sql_val.toString();
                    }
                    continue;
                }

               /*
                *  Cache
                *
                *
                *
                ****************************************************
                */
                if (argvVector[0].compareTo("CACHE") == 0) {
                    // Any CACHE line turns caching on, before its directory is checked.
                    m_cachingOn = true;

                    if (argvVector[1] != null) {
                        m_cacheDir = fixPathSlashes(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30718));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30718));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30909));
                        System.exit(1);
                    }

                    // Optional size. A value that is not a number ends the run, and a value below
                    // 1 is logged and raised to 1, so CACHE /c 0 gives size 1.
                    if (argvVector[2] != null) {
                        try {
                            m_cacheSize = Integer.parseInt(argvVector[2]);
                        } catch (NumberFormatException nfe) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30719,
                                     argvVector[2]));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30719,
                                     argvVector[2]));
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30909));
                            System.exit(1);
                        }

                        if (m_cacheSize < 1) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30720));
                            m_cacheSize = 1; // min storage
                        }
                    }
                    continue;
                }

                if (argvVector[0].compareTo("SRVCACHE") == 0) {
                    if (argvVector[1] != null) {
                        m_serverCacheDir = fixPathSlashes(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30718));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30718));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                *  Cache Queue Limits
                *
                *
                *
                ****************************************************
                */
                if (argvVector[0].compareTo("CACHE_QUEUE_HIGHWATER_MARK") == 0) {
                    if (argvVector[1] != null) {
                        try {
                            // The accepted range is 1 to 100; 0 and 101 both end the run.
                            m_cacheQueHighMark = Integer.parseInt(argvVector[1]);
                        } catch (NumberFormatException nfe) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30742,
                                    argvVector[1]));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30742,
                                    argvVector[1]));
                            System.exit(1);
                        }

                        if (m_cacheQueHighMark < 1) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30742,
                                    Integer.toString(m_cacheQueHighMark)));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30742,
                                    Integer.toString(m_cacheQueHighMark)));
                            System.exit(1);
                        }

                        if (m_cacheQueHighMark > 100) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30745,
                                    Integer.toString(m_cacheQueHighMark)));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30745,
                                    Integer.toString(m_cacheQueHighMark)));
                            System.exit(1);
                        }
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30739));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30739));
                        System.exit(1);
                    }
                    continue;
                }

                if (argvVector[0].compareTo("CACHE_QUEUE_LOWWATER_MARK") == 0) {
                    if (argvVector[1] != null) {
                        try {
                            // Any value of 0 or more is accepted here. The comparison with the
                            // high mark happens in run().
                            m_cacheQueLowMark = Integer.parseInt(argvVector[1]);
                        } catch (NumberFormatException nfe) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30743,
                                    argvVector[1]));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30743,
                                    argvVector[1]));
                            System.exit(1);
                        }

                        if (m_cacheQueLowMark < 0) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30743,
                                    Integer.toString(m_cacheQueLowMark)));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30743,
                                    Integer.toString(m_cacheQueLowMark)));
                            System.exit(1);
                        }
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30741));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30741));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                *  Cache Full Action
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("CACHEFULLACTION") == 0) {
                    if (argvVector[1] != null) {
                        // All tokens are joined with single spaces. With no value, the default
                        // stop action stays.
                        StringBuffer act_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            act_val.append(" " + argvVector[i]);
                        }
                        m_cacheFullAction = act_val.toString();
                    }
                    continue;
                }

               /*
                *   Instance Name
                *
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("INSTANCE") == 0) {
                    if (argvVector[1] != null) {
                        // The instance name is all tokens joined with single spaces and wrapped in
                        // single quotes, so INSTANCE my inst gives 'my inst'. INSTANCE_ID calls
                        // the same setter with the bare value.
                        String name_val = argvVector[1];
                        int i;
                        for (i = 2; i < tokenNum; i++) {
                            name_val += (" " + argvVector[i]);
                        }

                        m_crawler.setInstanceName("'" + name_val + "'");
                    }
                    continue;
                }

               /*
                * Instance Id
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("INSTANCE_ID") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setInstanceName(argvVector[1]);
                    }
                    continue;
                }

               /*
                * ACL ID
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("ACL_ID") == 0) {
                    if (argvVector[1] != null) {
                        /*
                         *** check the syntax of ACLID
                         */
                        for (int i = 0; i < argvVector[1].length(); i++) {
                            // Each character must be a hexadecimal digit: 0-9, A-F or a-f. 1aF
                            // passes, and 1g ends the run.
                            if (argvVector[1].charAt(i) < '0' ||
                               (argvVector[1].charAt(i) > '9' &&
                                argvVector[1].charAt(i) < 'A') ||
                               (argvVector[1].charAt(i) > 'F' &&
                                argvVector[1].charAt(i) < 'a') ||
                                argvVector[1].charAt(i) > 'f')
                            {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30767,
                                        argvVector[1]));
                                m_err.println(
                                    CrawlerErrorMessage.getMsg(
                                        30767,
                                        argvVector[1]));
                                System.exit(1);
                            }
                        }
                        m_crawler.setAclId(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30768));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30768));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                * ACL Policy
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("ACL_POLICY") == 0) {
                    if (argvVector[1] != null) {
                        try {
                            // The policy is forwarded as soon as it parses. A value that is not a
                            // number ends the run.
                            m_aclPolicy = Integer.parseInt(argvVector[1]);
                            m_crawler.setAclPolicy(m_aclPolicy);
                        } catch (NumberFormatException nfe) {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30765,
                                    argvVector[1]));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30765,
                                    argvVector[1]));
                            System.exit(1);
                        }
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30766));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30766));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                * Mail user
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("MAILUSER") == 0) {
                    if (argvVector[1] != null) {
                        String mail_user = null;
                        String mail_passwd = null;
                        // user and password are separated by a slash
                        int index = argvVector[1].indexOf('/');
                        
                        // User and password are split at the first slash, so the password may
                        // contain slashes. Without a slash the whole value is the user and the
                        // password is null.
                        if (index != -1) {
                            mail_user = argvVector[1].substring(0, index);
                            mail_passwd = argvVector[1].substring(index+1);
                        } else {
                            mail_user = argvVector[1];
                        }

                        m_crawler.setMailUser(mail_user);
                        m_crawler.setMailPassword(mail_passwd);
                    }
                    continue;
                }

               /*
                * Mail Server
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("MAILSERVER") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setMailServer(argvVector[1]);
                    }
                    continue;
                }

               /*
                * Mail Archive
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("MAILARCHIVE") == 0) {
                    // The path is also kept in m_archiveDir, for the writability check after the
                    // loop.
                    if (argvVector[1] != null) {
                        String archiveDir = fixPathSlashes(argvVector[1]);
                        m_crawler.setMailArchiveDir(archiveDir);
                        m_archiveDir = archiveDir;
                    }
                    continue;
                }

               /*
                * Mail Table
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("MAILTABLE") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setMailingListTableName(argvVector[1]);
                    }
                    continue;
                }

               /*
                * Mailing Lists to Crawl
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("MAILLIST") == 0) {
                    // The parameter is the raw line after the keyword's eight characters, trimmed.
                    // MAILLIST list-a  list-b passes list-a  list-b with the inner spacing kept.
                    String mailingListParam = 
                      currLine.substring("MAILLIST".length()).trim();
                    m_crawler.addNewMailingList(mailingListParam);
                    continue;
                }

               /*
                * Cache Character Set
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("CACHECHARSET") == 0) {
                    if (argvVector[1] != null) {
                        m_cacheCharSet = argvVector[1];
                    }
                    continue;
                }

               /*
                * Default Character Set
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("DEFAULTCHARSET") == 0) {
                    if (argvVector[1] != null) {
                        // A missing value logs messages but keeps the default character set.
                        m_defaultCharSet = argvVector[1];
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30730));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30730));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30917));
                    }
                    continue;
                }

               /*
                * Default Language
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("DEFAULTLANGUAGE") == 0) {
                    if (argvVector[1] != null) {
                        m_defaultLanguage = argvVector[1];
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30731));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30731));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30918));
                        System.exit(1);
                    }
                    continue;
                }

                if (argvVector[0].compareTo("AUTO_LANGUAGE_DETECTION") == 0) {
                    // The keyword alone turns detection on; any tokens after it are ignored.
                    m_autoLanguageDetection = true;
                    continue;
                }

               /*
                * Training Doc Dir
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("TRAININGDOCDIR") == 0) {
                    if (argvVector[1] != null) {
                        m_trainingDocDir = fixPathSlashes(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30740));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30740));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30909));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                * Training Doc Pairs
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("TRAINING_DOC") == 0) {
                    // The vector is created on first use. Each line adds exactly two entries, its
                    // first and second tokens, and a line with fewer or more tokens ends the run.
                    if (m_trainSet == null) {
                        m_trainSet = new Vector(10);
                    }

                    if (argvVector[1] != null) {
                        m_trainSet.addElement(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30734));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30734));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30920));
                        System.exit(1);
                    }

                    if (argvVector[2] != null) {
                        m_trainSet.addElement(argvVector[2]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30735));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30735));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30920));
                        System.exit(1);
                    }

                    if (argvVector[3] != null) {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30736));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30736));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                * MIME Include
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("MIMEINCLUDE") == 0) {
                    if (tokenNum > 1) {
                        int i = 0;
                        
                        if (m_mimeInclude == null) {
                            m_mimeInclude = new String[tokenNum-1];
                        } else {
                            String[] array = new String[m_mimeInclude.length+(tokenNum-1)];
                            for (i = 0; i < m_mimeInclude.length; i++) {
                                array[i] = m_mimeInclude[i];
                            }
                            m_mimeInclude = array;
                        }

                        for (int j = 0; j < tokenNum-1; j++, i++) {
                            // Types are stored lowercased.
                            m_mimeInclude[i] = argvVector[j+1].toLowerCase();
                        }
                    }
                    continue;
                }

               /*
                * Column Name
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("MAPPING") == 0) {
                    if (argvVector[1] != null) {
                        int colon;
                        for (int i = 1; i < tokenNum; i++) {
                            // Each token is matched by its uppercased prefix and must contain a
                            // slash. The text after the first slash, with its case kept, becomes
                            // the column name, so MAPPING url/page_url sets slot 0 to page_url.
                            // Tokens that match no prefix are ignored.
                            if (argvVector[i].toUpperCase().startsWith("URL/") &&
                                (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                m_urlColName = argvVector[i].substring(colon+1);
                                m_urlTableColumnNames[0] = m_urlColName;
                            } else if (argvVector[i].toUpperCase().startsWith("DEPTH") &&
                                       (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                m_depthColName = argvVector[i].substring(colon+1);
                                m_urlTableColumnNames[1] = m_depthColName;
                            } else if (argvVector[i].toUpperCase().startsWith("CHECKSUM") &&
                                       (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                m_checksumColName = argvVector[i].substring(colon+1);
                                m_urlTableColumnNames[2] = m_checksumColName;
                            } else if (argvVector[i].toUpperCase().startsWith("LAST_MODIFIED") &&
                                       (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                m_lastmodColName =
                                  argvVector[i].substring(colon+1);
                                m_urlTableColumnNames[3] = m_lastmodColName;
                            } else if (argvVector[i].toUpperCase().startsWith("STATUS") &&
                                       (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                m_statusColName = argvVector[i].substring(colon+1);
                                m_urlTableColumnNames[4] = m_statusColName;
                            } else if (argvVector[i].toUpperCase().startsWith("URL_ID") &&
                                       (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                m_urlidColName = argvVector[i].substring(colon+1);
                                m_urlTableColumnNames[5] = m_urlidColName;
                            } else if (argvVector[i].toUpperCase().startsWith("ACCESS_URL") &&
                                       (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                m_accessurlColName = argvVector[i].substring(colon+1);
                                m_urlTableColumnNames[6] = m_accessurlColName;
                            } else if (argvVector[i].toUpperCase().startsWith("ENQUEUE_STATUS") &&
                                       (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                m_enqueueStatusColName = argvVector[i].substring(colon+1);
                                m_urlTableColumnNames[7] = m_enqueueStatusColName;
                            }
                        }
                    }
                    continue;
                }

               /*
                * SQL HOOK ID
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("SQL_HOOK_ID") == 0) {
                    // Exactly one value is required. None, or more than one, ends the run.
                    if (argvVector[1] == null) {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30752, "SQL_HOOK_ID"));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30752, "SQL_HOOK_ID"));
                        System.exit(1);
                    } else if (argvVector[2] != null) {
                         m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30753, "SQL_HOOK_ID"));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30753, "SQL_HOOK_ID"));
                        System.exit(1);
                    } else {
                        m_crawler.setHookID(argvVector[1]);
                    }
                    continue;
                }

               /*
                * SQL COMMAND HOOK
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("SQL_COMMAND_HOOK") == 0) {
                    String cmdHookStmt = argvVector[1];

                    // All tokens after the keyword are joined with single spaces. With no value,
                    // null is set.
                    if (cmdHookStmt != null) {
                        int i;
                        // The loop stops at the first null slot, which is at tokenNum because the
                        // later slots were cleared.
                        for (i = 2; i < maxArgs && argvVector[i] != null; i++) {
                            cmdHookStmt += (" " + argvVector[i]);
                        }
                    }
                    m_crawler.setCmdHookStmt(cmdHookStmt);
                    continue;
                }

               /*
                * SQL RESPONSE HOOK
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("SQL_RESPONSE_HOOK") == 0) {
                    String resHookStmt = argvVector[1];

                    if (resHookStmt != null) {
                        int i;
                        // Joined the same way as the command hook, stopping at the first cleared
                        // slot.
                        for (i = 2; i < maxArgs && argvVector[i] != null; i++) {
                            resHookStmt += (" " + argvVector[i]);
                        }
                    }
                    m_crawler.setResHookStmt(resHookStmt);
                    continue;
                }

               /*
                * Datasource agent name
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("DS_AGENT") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setAgentName(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30755));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30755));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                * Datasource name, value pairs parameter
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("DS_PARAM") == 0
                    || argvVector[0].compareTo("DOC_PARAM") == 0)
                {
                    // Expected form: DS_PARAM name : value. The name may span several tokens, and
                    // the separator must be a colon standing alone as a token.
                    if (argvVector[1] != null) {
                        // start of the parameter name
                        int    nvstart = currLine.indexOf(argvVector[1]);
                        // Trace for DS_PARAM my name : a b: nvstart points at my; the lone colon
                        // is token 3, so vbegin is 3; vend is where a is found after the first
                        // space-colon-space; the name runs from nvstart to the end of the last
                        // name token before vend, giving my name, and the value is a b.
                        int    vbegin = 0;
                        int    vend = 0;
                        String pname = null;
                        String pvalue = null;

                        // search for 'space', ':', 'space'
                        int startvalue = currLine.indexOf(" : ") + 3;

                        for (int i = 1; i < tokenNum; i++) {
                            if (argvVector[i].compareTo(":") == 0) {
                                vbegin = i;
                                break;
                            }
                        }
 
                        // A line with no lone colon token, or nothing after it, ends the run, and
                        // the message shows the line from the name onward.
                        if (vbegin == 0 || argvVector[vbegin+1] == null) {
                            String xvalue = currLine.substring(nvstart);
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30758,
                                    xvalue));
                            m_err.println(
                                CrawlerErrorMessage.getMsg(
                                    30758,
                                    xvalue));
                            System.exit(1);
                        }


                        // since the parameter values are in near entirety
                        // arbitrary, must be able to handle even the value
                        // being ":"
                        // ignore the first occurence and use the second
                        vend = currLine.indexOf(argvVector[vbegin+1], startvalue);
                       
                        pname =
                          currLine.substring(nvstart,
                            currLine.substring(0, vend).lastIndexOf(argvVector[vbegin-1]) +
                            argvVector[vbegin-1].length()).trim();
                       
                        // The value is the rest of the line from vend, so its inner spacing is
                        // kept.
                        pvalue = currLine.substring(vend).trim();

                        // unescape \: into :
                        for (int i = 0; i >= 0; ) {
                            // Each backslash-colon in the name becomes a colon: a\:b gives a:b.
                            // The index then points past the kept colon, so a\:\:b gives a::b.
                            i = pname.indexOf("\\:", i);

                            if (i >= 0) {
                                pname = pname.substring(0, i) + pname.substring(++i);
                            }
                        }

                        // unescape double backslashes into one
                        for (int i = 0; i >= 0; ) {
                            // Then each pair of backslashes becomes one backslash, scanning the
                            // same way.
                            i = pname.indexOf("\\\\", i);

                            if (i >= 0) {
                                pname = pname.substring(0, i) + pname.substring(++i);
                            }
                        }

                        // DS_PARAM pairs go to the data source parameters, and DOC_PARAM pairs go
                        // to the document service parameters.
                        if (argvVector[0].compareTo("DS_PARAM") == 0) {
                            m_crawler.addDataSourceParam(pname, pvalue);
                        } else { // DOC_PARAM
                            m_crawler.addDocServiceParam(pname, pvalue);
                        }
                    } else { // no parameter given
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30757, currLine));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30757, currLine));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                * URL Rewriter
                *
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("URL_REWRITER") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setUrlRewriterName(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30764));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30764));
                        System.exit(1);
                    }
                    continue;
                }

               /*
                * DOC_SERVICE:
                *
                *   document service class name
                *
                *******************************************************
                */

                if (argvVector[0].compareTo("DOC_SERVICE") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setDocServiceClassName(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30752, "DOC_SERVICE"));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30752, "DOC_SERVICE"));
                        System.exit(1);
                    }

                    continue;
                }

               /*
                * Collected columns
                *
                *******************************************************
                */
                if (argvVector[0].compareTo("COLLECT") == 0) {
                    if (argvVector[1] != null) {
                        String name;
                        int colon;

                        for (int i = 1; i < tokenNum; i++) {
                            // The whole token is uppercased, custom column name included, so
                            // COLLECT title/doc_title stores DOC_TITLE in slot 8 and sets flag 0.
                            // A bare keyword sets the flag and stores the keyword as the default
                            // name.
                            name = argvVector[i].toUpperCase();

                            // Tokens that match no collection keyword are skipped without a
                            // message.
                            if (name.startsWith("TITLE/") ||
                                name.equals("TITLE"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_titleColName = name.substring(colon+1);
                                    m_urlTableColumnNames[8] = m_titleColName;
                                } else {
                                    m_titleColName = name;
                                }
                                m_collectionSet[0] = true;
                            } else if (name.startsWith("BODY/") ||
                                       name.equals("BODY"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_bodyColName = name.substring(colon+1);
                                    m_urlTableColumnNames[9] = m_bodyColName;
                                } else {
                                    m_bodyColName = name;
                                }
                                m_collectionSet[1] = true;
                            } else if (name.startsWith("AUTHOR/") ||
                                       name.equals("AUTHOR"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_authorColName = name.substring(colon+1);
                                    m_urlTableColumnNames[10] = m_authorColName;
                                } else {
                                    m_authorColName = name;
                                }
                                m_collectionSet[2] = true;
                            } else if (name.startsWith("CRAWL_TIME/") ||
                                       name.equals("CRAWL_TIME"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_crawltimeColName = name.substring(colon+1);
                                    m_urlTableColumnNames[11] = m_crawltimeColName;
                                } else {
                                    m_crawltimeColName = name;
                                }
                                m_collectionSet[3] = true;

                            } else if (name.startsWith("CONTENT_LENGTH/") ||
                                       name.equals("CONTENT_LENGTH"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_cntlengthColName = name.substring(colon+1);
                                    m_urlTableColumnNames[12] = m_cntlengthColName;
                                } else {
                                    m_cntlengthColName = name;
                                }
                                m_collectionSet[4] = true;
                            } else if (name.startsWith("CONTENT_TYPE/") ||
                                       name.equals("CONTENT_TYPE"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_cnttypeColName = name.substring(colon+1);
                                    m_urlTableColumnNames[13] = m_cnttypeColName;
                                } else {
                                    m_cnttypeColName = name;
                                }
                                m_collectionSet[5] = true;
                            } else if (name.startsWith("FORMAT_TYPE/") ||
                                       name.equals("FORMAT_TYPE"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_insoFormatColName = name.substring(colon+1);
                                    m_urlTableColumnNames[14] = m_insoFormatColName;
                                } else {
                                    m_insoFormatColName = name;
                                }
                                m_collectionSet[6] = true;
                            } else if (name.startsWith("LANGUAGE/") ||
                                name.equals("LANGUAGE")) {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_languageColName = name.substring(colon+1);
                                    m_urlTableColumnNames[15] = m_languageColName;
                                } else {
                                    m_languageColName = name;
                                }
                                m_collectionSet[7] = true;
                            } else if (name.startsWith("CACHE_FILE_PATH/") ||
                                name.equals("CACHE_FILE_PATH"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_cacheFilePathColName = name.substring(colon+1);
                                    m_urlTableColumnNames[16] = m_cacheFilePathColName;
                                } else {
                                    m_cacheFilePathColName = name;
                                }
                                m_collectionSet[8] = true;
                            } else if (name.startsWith("DS_ID/") ||
                                       name.equals("DS_ID"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_datasourceColName = name.substring(colon+1);
                                    m_urlTableColumnNames[17] = m_datasourceColName;
                                } else {
                                    m_datasourceColName = name;
                                }
                                m_collectionSet[9] = true;
                            } else if (name.startsWith("ACL_ID/") ||
                                       name.equals("ACL_ID"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_aclidColName = name.substring(colon+1);
                                    m_urlTableColumnNames[18] = m_aclidColName;
                                } else {
                                    m_aclidColName = name;
                                }
                                m_collectionSet[10] = true;
                            } else if (name.startsWith("OWNER_ID/") ||
                                       name.equals("OWNER_ID"))
                            {
                                if ((colon =  name.indexOf('/')) != -1)
                                {
                                    m_owneridColName = name.substring(colon+1);
                                    m_urlTableColumnNames[19] = m_owneridColName;
                                } else {
                                    m_owneridColName = name;
                                }
                                m_collectionSet[11] = true;
                            }
                        }
                    }
                    continue;
                }

                // 
                // File system URL prefix
                //
                if (argvVector[0].compareTo("FDS_URL_PREFIX") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setFileUrlPrefix(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30758, argvVector[0]));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30758, argvVector[0]));
                        System.exit(1);
                    }
                    continue;
                }

                // 
                // File system display URL prefix
                //
                if (argvVector[0].compareTo("FDS_DISP_PREFIX") == 0) {
                    if (argvVector[1] != null) {
                        m_crawler.setDispUrlPrefix(argvVector[1]);
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30758, argvVector[0]));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30758, argvVector[0]));
                        System.exit(1);
                    }
                    continue;
                }


                //
                // Robot Exclusion
                //
                //

                if (argvVector[0].compareTo("ROBOT_EXCLUSION") == 0) {
                    if (argvVector[1] != null) {
                        // IGNORE or DISABLED, in any case, turns robots exclusion off; any other
                        // value keeps it on.
                        if ((argvVector[1].toUpperCase()).equals("IGNORE") ||
                            (argvVector[1].toUpperCase()).equals("DISABLED"))
                        {
                            m_ignoreRobotsExclusion = true;
                            m_crawler.setIgnoreRobotsExclusion(true);
                        } else {
                            // This is the default.
                            m_crawler.setIgnoreRobotsExclusion(false);
                        }
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30758, argvVector[0]));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30758, argvVector[0]));
                        System.exit(1);
                    }
                    continue;
                }

                //
                // Dynamic Page Control
                //
                if (argvVector[0].compareTo("DYNAMIC_PAGE_CONTROL") == 0) {
                    if (argvVector[1] != null) {
                        // Seven values are accepted in any case and stored uppercased. Any other
                        // value is reported on the log only and ends the run.
                        if ((argvVector[1].toUpperCase()).equals("IGNORE") ||
                            (argvVector[1].toUpperCase()).equals("ALL") ||
                            (argvVector[1].toUpperCase()).equals("INDEX,FOLLOW") ||
                            (argvVector[1].toUpperCase()).equals("INDEX,NOFOLLOW") ||
                            (argvVector[1].toUpperCase()).equals("NOINDEX,FOLLOW") ||
                            (argvVector[1].toUpperCase()).equals("NOINDEX,NOFOLLOW") ||
                            (argvVector[1].toUpperCase()).equals("NONE"))
                        {
                            m_dynamicPageControl = argvVector[1].toUpperCase();
                            m_crawler.setDynamicPageControl(
                                          argvVector[1].toUpperCase());
                        } else {
                            m_log.println(
                                CrawlerErrorMessage.getMsg(
                                    30034,
                                    argvVector[1]));
                            System.exit(1);
                        }
                    } else {
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30758, argvVector[0]));
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30758, argvVector[0]));
                        System.exit(1);
                    }
                    continue;
                }

                //
                // Use Description Fallback
                //
                if (argvVector[0].compareTo("USE_DESC_FALLBACK") == 0) {
                    m_crawler.setDescriptionFallback(true);
                    continue;
                }
                //
                // Cookie Support
                //
                // Enable cookie support
                //
                if (argvVector[0].compareTo("COOKIE_ENABLED") == 0) {
                    m_supportCookie = true;
                    continue;
                }
                //
                // Cookie tracing
                //
                if (argvVector[0].compareTo("TRACE_COOKIE") == 0) {
                    m_traceCookie = true;
                    continue;
                }

                //
                // Maximum cookies, maximum domain cookies and maximum cookie size
                //  
                if (argvVector[0].compareTo("COOKIE_SIZE") == 0 &&
                    argvVector[1] != null &&
                    argvVector[2] != null &&
                    argvVector[3] != null) 
                {
                    // All three numbers must parse and be at least 1. COOKIE_SIZE with fewer than
                    // three values ends the run in the branch below.
                    try {
                        m_totalCookies = Integer.parseInt(argvVector[1]);
                        m_totalDomainCookies = Integer.parseInt(argvVector[2]);
                        m_maxCookieSize = Integer.parseInt(argvVector[3]);
                    } catch (NumberFormatException nfe) {
                        m_log.println(CrawlerErrorMessage.getMsg(
                                30096,
                                "Invalid cookie size configuration value: " +
                                argvVector[1] + ", " +
                                argvVector[2] + ", " +
                                argvVector[3]));
                        m_err.println(CrawlerErrorMessage.getMsg(
                                30096,
                                "Invalid cookie size configuration value: " +
                                argvVector[1] + ", " +
                                argvVector[2] + ", " +
                                argvVector[3]));
                        System.exit(1);
                    }

                    if (m_totalCookies < 1 || m_totalDomainCookies < 1 ||
                        m_maxCookieSize < 1)
                    {
                        m_log.println(CrawlerErrorMessage.getMsg(
                                30096,
                                "Invalid cookie size configuration value: " +
                                argvVector[1] + ", " +
                                argvVector[2] + ", " +
                                argvVector[3]));
                        m_err.println(CrawlerErrorMessage.getMsg(
                                30096,
                                "Invalid cookie size configuration value: " +
                                argvVector[1] + ", " +
                                argvVector[2] + ", " +
                                argvVector[3]));
                        System.exit(1);
                    }
                    continue;
                } else if (argvVector[0].compareTo("COOKIE_SIZE") == 0) {
                    m_log.println(CrawlerErrorMessage.getMsg(
                            30096,
                            "Missing cookie configuration value from " +
                            "COOKIE_SIZE"));
                    m_err.println(CrawlerErrorMessage.getMsg(
                            30096,
                            "Missing cookie configuration value from " +
                            "COOKIE_SIZE"));
                    System.exit(1);
                    continue;
                }

                //
                // Keep Cache
                //
                // 
                if (argvVector[0].compareTo("KEEP_CACHE") == 0) {
                    // The crawler is told at once; run() only logs the setting.
                    m_deleteCache = false;
                    m_crawler.setDeleteCache(m_deleteCache);
                    continue;
                }

                //
                // JDBC Caching
                //
                // 
                if (argvVector[0].compareTo("JDBC_CACHING") == 0) {
                    m_jdbcCaching = true;
                    m_crawler.setCachingOverJdbc(m_jdbcCaching);
                    continue;
                }

                //
                // HTML FORM DEBUGGING
                //
                // 
                if (argvVector[0].compareTo("DEBUG_HTML_FORM") == 0) {
                    m_crawler.setDebugHtmlForm(true);
                    continue;
                }

                //
                // Control number of logfiles kept
                //
                if (argvVector[0].compareTo("MAX_LOGFILES") == 0) {
                    if (argvVector[1] != null) {
                        try {
                            // A number of 0 or less is reported and replaced by the default 3.
                            // NO_LIMIT, in any case, stores -1 so no files are purged, and any
                            // other text is reported and keeps the earlier value. A line without a
                            // value is ignored.
                            m_maxLogfiles = Integer.parseInt(argvVector[1]);
                            if (m_maxLogfiles <= 0) {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30721,
                                        currLine));
                                m_maxLogfiles = DEFAULT_LOGFILES_TO_KEEP;
                            }
                        } catch (NumberFormatException nfe) {
                            String val = (argvVector[1]).toUpperCase();
                            if (val.equals("NO_LIMIT"))
                                m_maxLogfiles = S_NO_LIMIT;
                            else {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30721, currLine));
                            }
                            continue;
                        }
                    }
                    continue;
                }

                // No handler matched the keyword, so the run ends.
                m_log.println(
                    CrawlerErrorMessage.getMsg(
                        30721, currLine));
                m_err.println(
                    CrawlerErrorMessage.getMsg(
                        30721, currLine));
                System.exit(1); 
            } // while(...

            // Standard input stays open; a file is closed once read.
            if (file.compareTo("-") != 0) {
                config.close();
            }

            // Each flag is 1 when that hook setting is absent from the crawler.
            int noHookID = 0;
            int noCmdHook = 0;
            int noResHook = 0;

            if (m_crawler.getHookID() == null)  {
                noHookID = 1;
            }

            if (m_crawler.getCmdHookStmt() == null) {
                noCmdHook = 1;
            }

            if (m_crawler.getResHookStmt() == null) {
                noResHook = 1;
            }

            // A warning is printed only when some but not all three hook settings are present.
            // With only SQL_HOOK_ID set, the message lists SQL_COMMAND_HOOK SQL_RESPONSE_HOOK.
            // When none or all are present, nothing is printed.
            if (noHookID != 0 ||
                noCmdHook != 0 ||
                noResHook != 0)
            {
                if (noHookID == 0 ||
                    noCmdHook == 0 ||
                    noResHook == 0) {
                    // Warn the user that some of the parameters
                    // may still be missing
                    String missingParams = "";
                    if (noHookID != 0)
                        missingParams = "SQL_HOOK_ID ";
                    if (noCmdHook != 0)
                        missingParams += "SQL_COMMAND_HOOK ";
                    if (noResHook != 0)
                        missingParams += "SQL_RESPONSE_HOOK ";

                    m_log.println(
                        CrawlerErrorMessage.getMsg(
                            30751, 
                            missingParams));
                    m_err.println(
                        CrawlerErrorMessage.getMsg(
                            30751, 
                            missingParams));
                }
            }

            // Any mail setting, including a single MAILLIST line, makes all five required: user,
            // password, server, archive directory and mailing list table. MAILUSER without a slash
            // leaves the password null, which is reported as MAILUSER (password).
            if (((m_crawler.getMailArchiveDir() != null) ||
                 (m_crawler.getMailingListTableName() != null) ||
                 (m_crawler.getMailUser() != null) ||
                 (m_crawler.getMailPassword() != null) ||
                 (m_crawler.getMailServer() != null) ||
                 (m_crawler.getNewMailingLists().length > 0)) &&
                ((m_crawler.getMailUser() == null) ||
                 (m_crawler.getMailPassword() == null) ||
                 (m_crawler.getMailServer() == null) ||
                 (m_crawler.getMailArchiveDir() == null) ||
                 (m_crawler.getMailingListTableName() == null)))
            {
                StringBuffer missingParams = new StringBuffer();
                       
                if (m_crawler.getMailUser() == null) {
                    missingParams.append("MAILUSER ");
                }

                if (m_crawler.getMailPassword() == null) {
                    missingParams.append("MAILUSER (password) ");
                }

                if (m_crawler.getMailServer() == null) {
                    missingParams.append("MAILSERVER ");
                }

                if (m_crawler.getMailArchiveDir() == null) {
                    missingParams.append("MAILARCHIVE ");
                }

                if (m_crawler.getMailingListTableName() == null) {
                    missingParams.append("MAILTABLE ");
                }

                m_err.println(
                    CrawlerErrorMessage.getMsg(
                        30748, 
                        missingParams.toString()));
                m_log.println(
                    CrawlerErrorMessage.getMsg(
                        30748, 
                        missingParams.toString()));
                System.exit(1);
            }

            // The archive directory must be writable if it exists, or creatable if it does not;
            // either failure ends the run.
            if (m_archiveDir != null) {
                File archdir = new File(m_archiveDir);
                if (archdir.exists()) {
                    if (!archdir.canWrite()) {
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30746,
                                m_archiveDir));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30746,
                                m_archiveDir));
                        System.exit(1);
                    }
                } else {
                    if (!archdir.mkdirs()) {
                        m_err.println(
                            CrawlerErrorMessage.getMsg(
                                30747,
                                m_archiveDir));
                        m_log.println(
                            CrawlerErrorMessage.getMsg(
                                30747,
                                m_archiveDir));
                        System.exit(1);
                    }
                }
            }

            // COLLECT DS_ID and DATASOURCEID must come together. The flag without an id ends the
            // run, and so does an id without the flag.
            if (m_collectionSet[9]) { // DS_ID/ column
                if (!m_ds_set) { // must have DATASOURCEID
                    m_log.println(
                        CrawlerErrorMessage.getMsg(
                            30749));
                    m_err.println(
                        CrawlerErrorMessage.getMsg(
                            30749));
                    System.exit(1);
                } else {
                    m_crawler.setDataSourceID(m_ds_id);
                }
            } else {
                if (m_ds_set) { // must not have DATASOURCEID
                    m_log.println(
                        CrawlerErrorMessage.getMsg(
                            30750));
                    m_err.println(
                        CrawlerErrorMessage.getMsg(
                            30750));
                    System.exit(1);
                }
            }
        } catch (IOException e) {
            // Read errors and malformed local file paths both land here, and end the run after
            // printing usage.
            m_log.println(
                CrawlerErrorMessage.getMsg(
                    30424, e.toString()));
            m_err.println(
                CrawlerErrorMessage.getMsg(
                    30424, e.toString()));
            usage();
            System.exit(1);
        }
    }

	/**
	 * Returns the next option token. With retoken the given token comes back; with a tokenizer
	 * that tokenizer is read; otherwise m_argv is read through the shared cursor m_tokenCount, up
	 * to and including index argc, and null ends the scan.
	 */
	private String getNexttoken(StringTokenizer st, int argc,
								boolean retoken, String token) {

		if (retoken)
			return token;

		// With a tokenizer, m_argv is never read, and an exhausted tokenizer ends the scan with
		// null.
		if (st != null) {
			if (st.hasMoreTokens())
				return st.nextToken();
		}
		else if (m_tokenCount <= argc)
			return m_argv[m_tokenCount++];

		return null;
	}

	/**
	 * Sweeps every element of m_argv, so the last -locale wins. Its value is split at the first
	 * '-': fr-CA gives language fr and country CA, and de gives language de alone.
	 */
	private Locale setLocale(String command, int argc) {
		String s = null;
		String nextToken = null;
		Locale locale = null;

		for (;;) {
			nextToken = getNexttoken(null, argc, false, null);

			if (nextToken == null)
				break;

			if (nextToken.equals("-locale")) {
				nextToken = getNexttoken(null, argc, false, null);
				// A missing value, or one that starts with '-', ends the run.
				if (nextToken == null || nextToken.startsWith("-")) {
					m_log.println(m_crwerr.getMsg(30426));
					m_err.println(m_crwerr.getMsg(30426));
					usage();
					System.exit(1);
				}
				else
					s = nextToken;
			}

		}

		// reset for next call
		m_tokenCount = 0;

		if (s != null) {
			int pos = s.indexOf("-");
			if (pos == -1)
				locale = new Locale(s, "");
			else
				locale = new Locale(s.substring(0, pos), s.substring(pos + 1));

			m_locale = locale;
			// Rebuilt so that every later message, usage text included, comes from the chosen
			// locale.
			m_crwerr = new CrawlerErrorMessage(m_locale);
		}

		return locale;
	}

    /**
	 * OpenLogFile: Reads the log file name either from the command-line
	 * arguments or from the given command string, then opens the log file.
	 */
	private String OpenLogFile(boolean oracleMode, String command, int argc) {
		// Command-line arguments are all scanned, so the last -log wins; in a one-string command
		// only the first "-log" is used.
		String s = null;
		// Returns the -log value, or null when there is none. Outside -oracle mode every argument
		// is swept with the shared cursor, which goes back to 0 afterwards. In -oracle mode the
		// single command string is searched instead.
		String nextToken = null;
		int	   pos;
		int	   len;

		if (oracleMode == false) {
			for (;;) {
				nextToken = getNexttoken(null, argc, false, null);

				if (nextToken == null)
					break;

				if (nextToken.equals("-log")) {
					nextToken = getNexttoken(null, argc, false, null);

					if (nextToken == null || nextToken.startsWith("-")) {
						//
						// The command line passed in is invalid
						//
						
						m_log.println(m_crwerr.getMsg(30422));
						m_err.println(m_crwerr.getMsg(30422));
						usage();
						System.exit(1);
					}
					else {
						s = fixPathSlashes(nextToken);
					}
				}
			}

			// reset for next call
			m_tokenCount = 0;
		}
		else {
			pos = command.indexOf("-log");
			len = command.length();

			if (pos != -1) {
				// pos moves past -log and the one character after it, then past any further
				// blanks, and the name runs up to the next blank. For -oracle -log /t/a.log
				// -verbose the name is /t/a.log.
				pos += 5;

				while (pos < len && (command.charAt(pos) == ' '))
					pos++;

				// Nothing after -log, or a value starting with '-', ends the run.
				if ((pos >= len) || (command.charAt(pos) == '-')) {
					m_log.println(m_crwerr.getMsg(30422));
					m_err.println(m_crwerr.getMsg(30422));
					usage();
					System.exit(1);
				}

				final char blankspace = ' ';
				StringBuffer buf = new StringBuffer();

				while (pos < len && command.charAt(pos) != blankspace)
					buf.append(command.charAt(pos++));
				s = buf.toString();
			}
		}

		//
		// Get log file path information.
		//

		if (s != null) {
			// The directory ends at the last file separator; where the separator is a backslash, a
			// later forward slash counts too. With separator /, logs/c.log gives the directory
			// logs/ and the name c.log, while a bare c.log leaves m_logPath null.
			String filesep = System.getProperty("file.separator");
			int pos1 = s.lastIndexOf(filesep);

			if (filesep.equals("\\")) {
				int pos2 = s.lastIndexOf("/");
				if (pos2 > pos1) {
					pos1 = pos2;
				}
			}

			if (pos1 != -1) {
				m_logPath = s.substring(0, pos1 + 1);
				m_logFilename = s.substring(pos1 + 1);

				// A missing log directory is created, and an existing one must be writable. Either
				// failure is reported on the error writer only and ends the run.
				File logDir = new File(m_logPath);
				if (!logDir.exists()) {
					//
					// Now try to create the directory.
					//
					boolean fStatus = logDir.mkdirs();
					if (!fStatus) {
						
						m_err.println(MessageFormat.format(
															  m_crwerr.
															  getMsg(30737), new Object[] {m_logPath}));
						System.exit(1);
					}
				}
				else {
					if (!logDir.canWrite()) {
						
						m_err.println(MessageFormat.format(
															  m_crwerr.
															  getMsg(30738), new Object[] {m_logPath}));
						System.exit(1);
					}
				}
			}
			else {
				m_logFilename = s;
			}

			//
			// Open log file.
			//
			m_lazyout = new LazyOutputStream(s);
			//
			// Convert the OS encoded output so that internal components
			// can understand it.
			//
			OutputStreamWriter pw = null;
			try {
				// The log writer now sits on the lazy file stream, encoded as UTF-8. run() later
				// calls switchToFile on the same stream.
				pw = new OutputStreamWriter(m_lazyout, "UTF8");
				m_log = new CustomPrintWriter(pw, true);
			}
			catch (UnsupportedEncodingException e) {
				m_log = new CustomPrintWriter(m_lazyout, true);

				// Nothing to do here, print out exception.
				
				m_err.println(e.toString());
			}
		}

		return s;
	}



	//
	// purgeLogFile: Keep maxAllowedLogFiles in the log folder.
	// 				 Files sharing the log file prefix that sort
	//				 first are deleted first; the current log is kept.
	//
	private void purgeLogFile (String logPath, String logFilename,
							   int maxAllowedLogFiles) {

		// A name without a dot, or whose first dot is at position 0, skips purging entirely.
		if (logFilename == null || (logFilename.indexOf(".")) <= 0)
			return;

		// The prefix runs up to and including the first dot. crawl.001.log gives crawl., so every
		// name starting with crawl. is counted.
		String filePrefix = logFilename.substring(0, logFilename.indexOf(".")+1);
		File   logFiles = null;

		try {
			if (logPath == null)
				logFiles = new File(".");
			else
				logFiles = new File(logPath);

			// Walk all the files to get rid of extra files
			String[] directoryList = logFiles.list();
			// A TreeSet orders the names as strings, so the names that sort first are deleted
			// first.
			TreeSet  set = new TreeSet();
			for (int i = 0; i < directoryList.length; i++)
				if (directoryList[i].startsWith(filePrefix)) {
					set.add(directoryList[i]);
				}

			// Now checking allowance
			if (set.size() > maxAllowedLogFiles) {
			 	File file = null;
				// Example: crawl.a to crawl.d with a limit of 3 gives one extra. crawl.a is
				// removed, unless it is the current log, in which case crawl.b goes instead.
				int extraLogFiles = set.size() - maxAllowedLogFiles;
				for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
					if (extraLogFiles <= 0)
						break;

					String name = (String)iterator.next();
					// Skipping the current log does not use up the extra count.
					if (name.equals(logFilename)) {
						continue;
					}

					try {
						file = new File(logFiles, name);
						if (file.isFile()) {
							file.delete();
							file = null;
						}
					}
					catch (Exception e) {
					}
					finally {
						// The count drops even when the name is not a regular file or the deletion
						// fails.
						extraLogFiles--;
					}
				}

				set.clear();
				set = null;
			}
		}
		catch (Exception e) {
			// Any failure, including a null directory listing, is logged with its stack trace and
			// does not stop the run.
			m_log.println(
				m_crwerr.getMsg(
					30100,
					"Error purging log files",
					"ImtCrawler.purgeLogFile"));
			e.printStackTrace(m_log);
		}
	}

	/**
	 * True when the rule's first colon is at index 2 or later. ab:80 passes; a:80, :80 and 80 do
	 * not.
	 */
	private boolean isValidPortRule(String rule) {
		if (rule.indexOf(':') > 1)
			return true;
		else
			return false;
	}

	// Checks that the file can be opened as many times as the
	// crawler may need file descriptors.
	private boolean withinMaxFileDescriptor(String filename, int max) {
		// Descriptor budget: the thread count, plus 1 for caching with up to 15 threads or max/15
		// + 1 above that, plus (filters + 1) * 2 when there is a filter path, plus 10. Five
		// threads with caching and two filters need 5 + 1 + 6 + 10 = 22 opens; thirty threads with
		// caching alone need 30 + 3 + 10 = 43.
		int maxFileDescriptor = max;

		// cache presented might increase file descriptor open.
		if (m_cachingOn)
			if (max <= 15)
				maxFileDescriptor += 1;
			else
				maxFileDescriptor += (max/15 + 1);

		// for filter files
		if(m_filterPath != null)
			maxFileDescriptor += (m_filterNum + 1)*2;

		maxFileDescriptor += 10;
		FileInputStream[] in = new FileInputStream[maxFileDescriptor];
		int i;

		// The configuration file is opened that many times at once. The first failure stops the
		// loop, and i counts the streams that did open.
		for(i = 0; i < maxFileDescriptor; i++)
			try {
				in[i] = new FileInputStream(filename);
			}
			catch (IOException e) {
				break;
			}

		// Every opened stream is closed again, ignoring close errors, before the result is
		// returned.
		for(int j = 0; j < i; j++)
			try {
				in[j].close();
			}
			catch (IOException e) {
				;
			}

		// True only when every open succeeded.
		if (i == maxFileDescriptor)
			return true;
		else
			return false;
	}

	//
	// Releases the references held by the configuration fields.
	//
	private void purgeVariables() {
		// run() calls this after its last read of these fields and before begin(). Dropping these
		// references does not change the arrays already handed to the crawler. m_log, m_err,
		// m_crawler and m_crwerr stay set, because the statistics code after begin() uses them.
		m_portal_contentarea_urlbase = null;
		m_portal_contentarea_siteid = null;
		m_portal_contentarea_deflang = null;
		m_portal_contentarea_name = null;

		m_database = null;
		m_seedList = null;
		m_blackList = null;
		m_mimeInclude = null;
		m_fileInclude = null;
		m_fileExclude = null;
		m_pathInclude = null;
		m_pathExclude = null;
		m_portInclude = null;
		m_portExclude = null;

		m_urlColName = null;
		m_depthColName = null;
		m_checksumColName = null;
		m_lastmodColName = null;
		m_statusColName = null;
		m_urlidColName = null;
		m_accessurlColName = null;
		m_enqueueStatusColName = null;

		m_filterPath = null;

		m_cacheDir	 = null;
		m_serverCacheDir	 = null;
		m_archiveDir = null;
		m_cacheFullAction    = null;
		m_cacheCharSet = null;

		m_defaultCharSet = null;
		m_defaultLanguage = null;

		m_logPath = null;
		m_logFilename = null;
		m_user = null;

		m_sqlCallbackStmt = null;

		m_trainingDocDir = null;

		m_trainSet = null;
		m_proxyExclusion = null;
		m_agent = null;

		m_dsName = null;
		m_schedName = null;

		m_dynamicPageControl = null;

		m_titleColName = null;
		m_bodyColName = null;
		m_authorColName = null;
		m_crawltimeColName = null;
		m_cntlengthColName = null;
		m_cnttypeColName = null;
		m_insoFormatColName = null;

		m_languageColName = null;
		m_cacheFilePathColName = null;
		m_datasourceColName = null;
		m_aclidColName = null;
		m_owneridColName = null;

		m_collectionSet = null;

		m_urlTableColumnNames = null;
	}
}
