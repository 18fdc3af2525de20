import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ultrasearch.crawler.CookiePolicy;
import oracle.ultrasearch.crawler.CrawlerErrorMessage;
import oracle.ultrasearch.crawler.WebCrawler;
import oracle.ultrasearch.crawler.WebCrawlerException;
import oracle.ultrasearch.util.LazyOutputStream;
import oracle.ultrasearch.util.io.CustomPrintWriter;

/**
 * Root class of the crawler launcher.
 */
public class ImtCrawler implements Runnable
{
    /**
     * Command-line arguments. run() works with argc = length - 1, the index of the last one.
     */
    private String[] m_argv;
    private WebCrawler m_crawler;
    /**
     * Stays -1 unless -telnet_port gives a value, and goes to init() as it stands.
     */
    private int m_telnet_port = -1;

    /**
     * "LOCAL" picks the oci8 URL with no connect string. Any other value is appended to the thin
     * URL.
     */
    private String m_database = "LOCAL";
    private Vector m_seedList = null;
    private Vector m_blackList = null;

    private String[] m_mimeInclude = null;
    private String[] m_fileInclude = null;
    private String[] m_fileExclude = null;

    private String[] m_pathInclude = null;
    private String[] m_pathExclude = null;

    private String[] m_portInclude = null;
    private String[] m_portExclude = null;

    private String m_urlColName = "url";
    private String m_depthColName = "depth";
    private String m_checksumColName = "checksum";
    private String m_lastmodColName = "last_modified";
    private String m_statusColName = "status";
    private String m_urlidColName = "url_id";
    private String m_accessurlColName = "access_url";
    private String m_enqueueStatusColName = "enqueue_status";
    
    private String m_filterPath = null;
    private boolean m_noFilter = false;

    private int m_threadNum = 5;
    private int m_filterNum = 1;

    private boolean m_cachingOn = false;
    /**
     * The marks go to the crawler only when either differs from these defaults.
     */
    private int    m_cacheQueHighMark = 10;  // default high mark
    private int    m_cacheQueLowMark = 1;    // default low mark
    /**
     * -1 means no cache size was configured.
     */
    private int    m_cacheSize = -1;
    private String m_cacheDir = null;
    private String m_serverCacheDir = null;
    private String m_cacheFullAction = "stop";
    private String m_cacheCharSet = "8859_1";

    private boolean m_deleteCache = true;    
    private boolean m_jdbcCaching = false;    

    private String m_defaultCharSet = "8859_1";
    private String m_defaultLanguage = "en";

    /**
     * -1 skips log file rotation before the crawl.
     */
    private int    m_maxLogfiles = 3;
    private String m_logPath = null;
    private String m_logFilename = null;
    private String m_user = null;
    private PrintWriter m_log = null;
    private PrintWriter m_err = null;
    private LazyOutputStream m_lazyout = null;

    private boolean isTestMode = false;
    private boolean m_fileProtocol = true;
    /**
     * In seconds. 0 or less keeps the crawler's own timeout.
     */
    private int m_readTimeout = 0;
    private String m_sqlCallbackStmt = null;

    private boolean m_autoLanguageDetection = false;
    private String  m_trainingDocDir = null;
    private Vector  m_trainSet = null;

    private String[] m_proxyExclusion = null;
    private String m_agent = null;
    private String m_dsName = null;
    private String m_schedName = null;

    private boolean m_crawlOnly = false;
    private boolean m_indexOnly = false;
    private boolean m_forceRecrawl = false;
    private boolean m_ignoreRobotsExclusion = false;
    private String  m_dynamicPageControl = null;
    private boolean m_supportCookie = false;
    private boolean m_traceCookie = false;
    private int     m_totalCookies = 0;
    private int     m_totalDomainCookies = 0;
    private int     m_maxCookieSize = 0;

    private String  m_titleColName = null;
    private String  m_bodyColName = null;
    private String  m_authorColName = null;
    private String  m_crawltimeColName = null;
    private String  m_cntlengthColName = null;
    private String  m_cnttypeColName = null;
    private String  m_insoFormatColName = null;
    private String  m_languageColName = null;
    private String  m_cacheFilePathColName = null;

    private String  m_datasourceColName = null;

    private String  m_aclidColName = null;
    private String  m_owneridColName = null;
    /**
     * -1 is the default type and is not logged.
     */
    private int     m_dataSourceType = -1;

    /**
     * One flag per collection column in the order listed in run(). The matching custom names sit
     * at m_urlTableColumnNames[8 + k].
     */
    private boolean m_collectionSet[] = { false, false, false, false, 
        false, false, false, false, false, false, false, false };

    // user specified url table column names (null means default)
    private String[] m_urlTableColumnNames = { null, null, null, null, 
        null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null };

    // Construct crawler error message
    private CrawlerErrorMessage m_crwerr = new CrawlerErrorMessage();

    private Locale m_locale = null;

    // Portal specific code related to specifying Portal crawling
    // Portal: URL base and default language for the content area
    protected String m_portal_contentarea_urlbase = null;
    protected String m_portal_contentarea_siteid = null;
    protected String m_portal_contentarea_deflang = null;
    protected String m_portal_contentarea_name = null;

    /************************************************************************
     * Main run method that scans the command line, reads the
     * configuration, sets up the crawler and calls begin()
     ***********************************************************************/
    public void run()
    {
        // Local despite its prefix. It only picks which verbose message is logged, while -verbose
        // also sets the crawler.
        boolean m_verbose = false;
        int maxPages = 0;      // maximum number of pages to crawl
        int levelToFollow = -1; // depth level to follow
        long startTime = 0;
        long endTime = 0;
        // Cleared by -restart and passed to init() as its first argument.
        boolean restartAllowed = true;
        int argc = m_argv.length - 1;
        String tableNameBase = "crawl";
        String queueTableName = null;
        String m_configFile = "imtcrawler.cfg";
        String logFileName = null;
        // This local shadows the field. -thread writes both, but the descriptor check and
        // setMaxThreads below use this local value, which is copied before readConfigFile runs.
        int m_threadNum = this.m_threadNum;

        int     syncMode = 0;
        int     syncPurgeMode = 0;
        boolean oracleMode = false;
        StringTokenizer tckzr = null;

        // op names the current step and is appended to the generic error message in the catch
        // block. Each major step sets it before running.
        String op = "beginning of run()";
        try
        {
            // The writers are built before any argument check because every later message, usage
            // errors included, goes through them. Both autoflush. If UTF8 is unsupported they fall
            // back to the platform default encoding and the exception is printed.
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
            // argc is the index of the last argument, so below zero means there are no arguments.
            // This exits before m_argv[0] is read.
            this.m_log.println( this.m_crwerr.getMsg(30401) );
            this.m_err.println( this.m_crwerr.getMsg(30401) );
            usage();
            System.exit( 1 );
        }

        String jfs = null;
        // Check if number of input arguments are 1. Check if we have
        // the special oracle keyword
        if ( argc == 0 )
        {
            // A single argument is treated as a whole command string. If it contains "-oracle"
            // anywhere, in any case, it is split on whitespace and oracleMode selects the kprb
            // JDBC URL below. The lowercased string also goes to setLocale and OpenLogFile.
            jfs = m_argv[0].toLowerCase();
            if ( jfs.indexOf("-oracle") != -1 )
            {
                tckzr = new  StringTokenizer(m_argv[0]," \t\r\n" );
                oracleMode = true;
            }
        }

        op = "setLocale()";
        setLocale(jfs, argc); 
 
	    // The log file name is settled before the command line is scanned, so -log only skips its
	    // value in the loop.
	    logFileName = OpenLogFile(oracleMode, jfs, argc);

        try
        {
            op = "get WebCrawler and set log writer and jdbc driver";
            m_crawler = WebCrawler.getInstance();

            m_crawler.setLogWriter(m_log, logFileName);
            String arg = null;
            boolean retoken = false;
            op = "scan command line";
            // Options are read in order. retoken makes getNexttoken hand back the token already
            // read, and it is cleared at the top of each pass. A bare token that is not an
            // option's value matches no branch and is ignored. An unlisted token starting with "-"
            // ends the run.
            while ( (arg=getNexttoken(tckzr, argc, retoken, arg)) != null ){
                retoken = false;
                if ( arg.equals("-verbose") ) {
                    m_verbose = true;
                    m_crawler.setVerbose(true);
                }
                else if ( arg.equals("-print_time") ) {
                    m_crawler.setPrintTime(true);
                    ((CustomPrintWriter)m_log).setMode(700);
                }
                else if ( arg.equals("-depth") ){
                    arg = getNexttoken(tckzr, argc, retoken, arg);
                    if( arg == null ) {
                        this.m_log.println(this.m_crwerr.getMsg(30402) );
                        this.m_err.println(this.m_crwerr.getMsg(30402) );
                        usage();
                        System.exit(1);
                    }
                    try {
                        // -1, the default, means no -depth was given. Negative values are
                        // rejected, so the crawler gets a depth only when one was set.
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
                    arg = getNexttoken(tckzr, argc, retoken, arg);
	                // Value options like this one reject a next token starting with "-", so names
	                // cannot begin with "-". The numeric options parse such tokens and range-check
	                // them instead.
	                if ( arg == null || arg.startsWith("-") ) {
                        this.m_log.println( this.m_crwerr.getMsg(30405) );
                        this.m_err.println( this.m_crwerr.getMsg(30405) );
                        usage();
                        System.exit( 1 );
                    }
                    tableNameBase = arg;
                }
                else if( arg.equals("-telnet_port") ) {
                    arg = getNexttoken(tckzr, argc, retoken, arg);
	                if ( arg == null || arg.startsWith("-") ) { 
                        usage();
                        System.exit( 1 );
                    }
                    try {
                        // There is no range check. The value stays -1 when -telnet_port is absent,
                        // and any parse failure prints usage only.
                        m_telnet_port = Integer.parseInt( arg );
                    }
                    catch (Exception nfe) { 
                        usage();
                        System.exit( 1 );
                    }
                }
                else if( arg.equals("-config") ) {
                    arg = getNexttoken(tckzr, argc, retoken, arg);
	                if ( arg == null || arg.startsWith("-") ) {
                        this.m_log.println( this.m_crwerr.getMsg(30406) );
                        this.m_err.println( this.m_crwerr.getMsg(30406) );
                        usage();
                        System.exit( 1 );
                    }
                    m_configFile = fixPathSlashes(arg);
                }
                else if ( arg.equals("-seed") ) {
                    arg = getNexttoken(tckzr, argc, retoken, arg);
	                if ( arg == null || arg.startsWith("-") ) {
                        this.m_log.println( this.m_crwerr.getMsg(30407) );
                        this.m_err.println( this.m_crwerr.getMsg(30407) );
                        usage();
                        System.exit( 1 );
                    }
                    do {
                        // Every token up to the next option is a seed: "-seed a b -thread 3" adds
                        // a and b.
                        m_seedList.addElement(arg);
                        arg = getNexttoken(tckzr, argc, retoken, arg);
                    } while (arg != null && !arg.startsWith("-"));
                    // the next option was already read; hand it back
                    retoken = true;
                }
                else if ( arg.equals("-queue") ) {
                    arg = getNexttoken(tckzr, argc, retoken, arg);
	                if ( arg == null || arg.startsWith("-") ) {
                        this.m_log.println( this.m_crwerr.getMsg(30425) );
                        this.m_err.println( this.m_crwerr.getMsg(30425) );
                        usage();
                        System.exit( 1 );
                    }
                    queueTableName = arg;
                }
                else if ( arg.equals("-sync") ) {
                    // -sync and -restart exclude each other in either order. This check catches
                    // -sync after -restart, and the -restart branch catches -restart after -sync.
                    if ( !restartAllowed ) {
                        this.m_log.println( this.m_crwerr.getMsg(30408) );
                        this.m_err.println( this.m_crwerr.getMsg(30408) );
                        usage();
                        System.exit(1);
                    }
                    arg = getNexttoken(tckzr, argc, retoken, arg);
                    if (arg == null) {
                        this.m_log.println( this.m_crwerr.getMsg(30409) );
                        this.m_err.println( this.m_crwerr.getMsg(30409) );
                        usage();
                        System.exit(1);
                    }
                    String nexttoken = arg;
                    // "all" is stored as sync mode 3. Any other value must be a positive integer;
                    // a non-number, or a value of zero or less, ends the run.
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
                    arg = getNexttoken(tckzr, argc, retoken, nexttoken);
                    if ( arg != null && arg.toLowerCase().equals("purge") )
                    {
                        // With purge, 10000 is added to the sync mode so init() gets both in one
                        // int: "-sync 404 purge" gives 10404 and "-sync all purge" gives 10003.
                        // Without purge the plain mode is passed.
                        syncPurgeMode = syncMode + 10000;
                    }
                    else 
                    {
                        syncPurgeMode = syncMode ;
                        // The token after the sync value was not "purge", so it is handed back and
                        // parsed as the next option.
                        retoken = true;
                    }
                }
                else if ( arg.equals("-thread") ) {
                    arg = getNexttoken(tckzr, argc, retoken, arg);
	                if ( arg == null ) {
                        this.m_log.println( this.m_crwerr.getMsg(30412) );
                        this.m_err.println( this.m_crwerr.getMsg(30412) );
                        usage();
                        System.exit( 1 );
                    }
                    try {
                        m_threadNum = Integer.parseInt(arg);
                    }
                    catch( NumberFormatException nfe ) {
                        this.m_log.println( this.m_crwerr.getMsg(30413, arg) );
                        this.m_err.println( this.m_crwerr.getMsg(30413, arg) );
                        usage();
                        System.exit( 1 );
                    }
                    if( m_threadNum <= 0 ) {
                        this.m_log.println( this.m_crwerr.getMsg(30414,
                            Integer.toString(m_threadNum) ));
                        this.m_err.println( this.m_crwerr.getMsg(30414,
                            Integer.toString(m_threadNum) ));
                        usage();
                        System.exit( 1 );
                    }
                    // The field is updated too, so code that reads this.m_threadNum sees the
                    // command-line value.
                    this.m_threadNum = m_threadNum;
                }
                else if ( arg.equals("-page") ) {
                    arg = getNexttoken(tckzr, argc, retoken, arg);
	                if ( arg == null ) { 
                        this.m_log.println( this.m_crwerr.getMsg(30416) );
                        this.m_err.println( this.m_crwerr.getMsg(30416) );
                        usage();
                        System.exit(1);
                    }
                    try {
                        // A value of zero or less, or a non-number, ends the run without printing
                        // usage. 0 remains when -page is absent and is logged with its own message
                        // further on.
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
                    // Rejects -restart once a positive sync mode has been read. Clearing
                    // restartAllowed is what -restart does; the flag goes to init() as its first
                    // argument.
                    if (syncMode > 0) {
                        this.m_log.println( this.m_crwerr.getMsg(30408) );
                        this.m_err.println( this.m_crwerr.getMsg(30408) );
                        usage();
                        System.exit(1);
                    }
                    restartAllowed = false;
                }
                else if ( arg.equals("-log") ) {
                    // The value is read and dropped here; the log file name comes from
                    // OpenLogFile.
                    arg = getNexttoken(tckzr, argc, retoken, arg);
                }
                // skip the value of the localization tag
                else if ( arg.equals("-locale") ) {
                    arg = getNexttoken(tckzr, argc, retoken, arg);
                }
                // Accept the -oracle keyword; oracleMode was already set
                else if ( arg.equals("-oracle") ) {
                }
                else if ( arg.equals("-test") ) {
                    isTestMode = true;
                    m_crawler.setTestMode(isTestMode);
                }
                else if ( arg.equals("-help") ) {
                    usage();
                    System.exit(0);
                }
                else if ( arg.equals("-version") ) {
                    this.m_log.println( this.m_crwerr.getMsg("Product"));
                    this.m_log.println( this.m_crwerr.getMsg("Copyright"));
                    System.exit(0);
                }
                else if ( arg.equals("-nocache") ) {
                    m_crawlOnly = true;
                } 
                else if ( arg.equals("-index") ) {
                    m_indexOnly = true;
                }
                else if ( arg.equals("-recrawl") ) {
                    m_forceRecrawl = true;
                }
                else if ( arg.startsWith("-") ) {
                    this.m_log.println( this.m_crwerr.getMsg(30419, arg ) );
                    this.m_err.println( this.m_crwerr.getMsg(30419, arg ) );
                    usage();
                    System.exit(1);
                }
            }
            this.m_log.println();
            String product = this.m_crwerr.getMsg("Product");
            // The product message must contain a "9". Everything from its last "9" on is replaced
            // by the version string below. Without one, substring gets -1 and throws, which the
            // catch block turns into exit code 1.
            product=product.substring(0,product.lastIndexOf("9"));
            String m_orcl_version = "10.2.0.4.0";
            product=product.concat(m_orcl_version);
            this.m_log.println( product );
            this.m_log.println(this.m_crwerr.getMsg("Copyright", "2005") );
            this.m_log.println();
            this.m_log.println("================== " + 
                this.m_crwerr.getMsg(30302) + 
                "==================");

            // -nocache and -index given together cancel out. Neither crawl-only nor index-only is
            // set, and no mode message is printed.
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

            this.m_log.println(this.m_crwerr.getMsg(30516, m_configFile ));
            op = "read config file";
            readConfigFile( m_configFile );
            op = "test number of threads allowed";
            // Runs after readConfigFile because the check reads the config file. A thread count
            // over the allowed limit ends the run.
            if ( !withinMaxFileDescriptor( m_configFile, m_threadNum ))
            {
               this.m_log.println( this.m_crwerr.getMsg(30415,
                       Integer.toString(m_threadNum)));
               this.m_err.println( this.m_crwerr.getMsg(30415,
                       Integer.toString(m_threadNum)));
               usage();
               System.exit( 1 );
            }

            if ( m_user == null )
            {
                this.m_log.println( this.m_crwerr.getMsg(30420) );
                this.m_err.println( this.m_crwerr.getMsg(30420) );
                usage();
                System.exit(1);
            }

            this.m_log.println( this.m_crwerr.getMsg(30501, m_user) );

            String dataSourceStr = null;
            // With no database set the run ends. The default "LOCAL", matched exactly and
            // case-sensitively, uses the oci8 URL with an empty connect string. Any other name is
            // appended to the thin URL. oracleMode overrides both with kprb.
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
                    if ( m_database.compareTo("LOCAL") == 0 )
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
                // The list is copied to an array for the crawler and then the vector is emptied.
                // An empty list never reaches the crawler.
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
                        // Types 1 to 5 and anything above 100 have their own messages, and -1 is
                        // the silent default. Any other value is logged as invalid, and the run
                        // goes on.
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
            // Sized to the whole list. Outside sync mode every slot is filled, so the array holds
            // exactly the seeds, in list order.
            String[] seedList = new String[m_seedList.size()];
            int i = 0;
            for (Enumeration e = m_seedList.elements() ; e.hasMoreElements() ;) 
            {
                // In sync mode the seeds are still drained from the list but none are kept. So i
                // stays 0, nothing is logged, and setSeedURLs gets null.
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
            // The crawler gets a thread range from 1 to m_threadNum.
            m_crawler.setMinThreads(1);
            m_crawler.setMaxThreads(m_threadNum);
            this.m_log.println(this.m_crwerr.getMsg(30504, 
                                 Integer.toString(m_threadNum) ));

            if (queueTableName != null){
                m_crawler.setQueueTableName(queueTableName);
                this.m_log.println(this.m_crwerr.getMsg(30518, queueTableName ));
            }
            else{
                // Without -queue the queue table shares the base table name, so "-urltable web"
                // gives queue "web".
                queueTableName = tableNameBase;
                m_crawler.setQueueTableName(queueTableName);
            }

            op = "finish setting queueTableName = " + queueTableName;
            m_crawler.setBaseTableName(tableNameBase);
            this.m_log.println(this.m_crwerr.getMsg(30505, tableNameBase ));

            // set datasource type ID
            m_crawler.setDataSourceType(m_dataSourceType);

            // Type 5 marks a portal crawl. The portal content area values are passed for every
            // type and are null when unset.
            if (m_dataSourceType == 5) {
                // Portal
                m_crawler.setIsPortalCrawl(true); 
            } else {
                m_crawler.setIsPortalCrawl(false); 
            }

            // Portal: content area name, URL base and default language
            m_crawler.setPortalContentAreaName(m_portal_contentarea_name);
            m_crawler.setPortalContentAreaDefaultLanguage(
                      m_portal_contentarea_deflang);
            m_crawler.setPortalContentAreaSiteid(m_portal_contentarea_siteid);
            m_crawler.setPortalContentAreaUrlbase(m_portal_contentarea_urlbase);

            // User agent name to crawl with
            m_crawler.setUserAgentName(m_agent);

            m_crawler.setMaxPagesToCrawl(maxPages);
            if (maxPages > 0)
                this.m_log.println(this.m_crwerr.getMsg(30506, 
                    Integer.toString(maxPages) ));
            else 
                this.m_log.println(this.m_crwerr.getMsg(30507));

            // setLevelToFollowLinks is called only when -depth was given.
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

            if (m_locale != null)
            {
                this.m_log.println(this.m_crwerr.getMsg(30525, 
                    m_locale.toString() ));
            }
 
            // Turn on/off file protocol support
            op = "set file protocol settings";
            m_crawler.setFileProtocolSupport(m_fileProtocol);
            // With file protocol off, the file inclusions and exclusions are never passed on. The
            // path and port rules below apply either way.
            if (! m_fileProtocol)
            {
                this.m_log.println(this.m_crwerr.getMsg(30522));
            }
            else
            {
                // Process file inclusions
                if (m_fileInclude != null)
                {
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

            if (m_readTimeout > 0)
            {
               // Set read timeout on client socket, in milliseconds
               m_crawler.setReadTimeout(m_readTimeout * 1000);
            }
            else m_readTimeout = m_crawler.getReadTimeout()/1000;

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

            // ALL and INDEX,FOLLOW, in exact case, produce no message; only other settings are
            // logged.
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

            if (m_trainSet != null)
            {
               // The list is copied out and the vector dropped before the array goes to the
               // crawler.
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

            if (m_verbose) 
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
               op = "set caching on settings";
 
               // build "full" path out of database name & cache dir
               String sep = System.getProperty("file.separator");
               String cachedirFull;

               // The local cache path is cacheDir, plus a separator unless it already ends in / or
               // \, plus the queue table name, plus a separator. "/data/cache" with queue "crawl"
               // and separator "/" gives "/data/cache/crawl/".
               if (m_cacheDir.endsWith("/") || m_cacheDir.endsWith("\\")) 
                   cachedirFull = m_cacheDir.concat(queueTableName);
               else
                   cachedirFull = m_cacheDir.concat(sep).concat(queueTableName);
               cachedirFull = cachedirFull.concat(sep);

               String svr_cachedirFull=null;
               // The server cache dir uses a separator taken from its own string, not from
               // file.separator. A trailing / or \ is reused as it stands.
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

                      // Rules in order: only "/" present, past index 0, gives "/"; only "\" past
                      // index 0 gives "\"; a ":" after the first character gives "\"; otherwise
                      // "/". A path with both kinds falls through to the colon test. "/cache" has
                      // its slash at index 0 and gets "/" from the last rule. "d:cache" with queue
                      // "crawl" gives "d:cache\crawl\".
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
              // Only the configured cache root is checked or created here, not the per-queue
              // subdirectory in cachedirFull. An existing but unwritable root, or one mkdirs
              // cannot create, ends the run.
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
              // A cache size of -1 means no size was configured and selects the message without a
              // size.
              if ( m_cacheSize == -1 ) 
                 this.m_log.println( this.m_crwerr.getMsg(30526, 
                    cachedirFull, m_cacheFullAction ) );
              else
                 this.m_log.println(this.m_crwerr.getMsg(30510, 
                   cachedirFull, String.valueOf(m_cacheSize),
                   m_cacheFullAction));

              if ( svr_cachedirFull != null )
                 this.m_log.println( this.m_crwerr.getMsg(30565, svr_cachedirFull));

              // The marks are checked and sent to the crawler only when either differs from the
              // defaults 10 and 1. Setting exactly 10 and 1 sends nothing. Low must be strictly
              // below high, so low 5 with high 5 ends the run.
              if (m_cacheQueHighMark != 10 || m_cacheQueLowMark != 1) 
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
              m_crawler.setFilterOn(m_filterPath, m_filterNum);


              this.m_log.println( (new MessageFormat(
                    this.m_crwerr.getMsg(30511)))
                .format(new Object[]{m_filterPath, 
                        String.valueOf(m_filterNum)}) );
           }

           // Proxy address exclusions
           if (m_proxyExclusion != null)
           {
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
           boolean urlcolumnNameSet = false;
           // Prints the column list on one line. It always lists the eight url table columns, a
           // custom name winning over the default, then each flagged collection column after ", ".
           this.m_log.print(this.m_crwerr.getMsg(30513));
           // crawl table columns: 0 = url, 1 = depth, 2 = checksum, 
           // 3 = last_modified, 4 = status, 5 = url_id, 6 = access_url,
           // 7 = enqueue_status
           for( int k = 0; k < 8; k++ ) {
               // check if user specified their own url table column names
               if ( m_urlTableColumnNames[k] != null ) {
                   if( k == 7 )  // last iteration, don't add comma
                       this.m_log.print(" " + m_urlTableColumnNames[k]);
                   else 
                       this.m_log.print(" " + m_urlTableColumnNames[k] + ",");
                   urlcolumnNameSet = true;
               }

               // if user has not specified other own url table column name,
               // go with the default
               else {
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
           for( int k = 0; k < 10; k++ )
           {
              // Collection column k shares m_urlTableColumnNames with the url columns at offset 8.
              // Title (k=0) is slot 8 and cache file path (k=8) is slot 16. Only flags visited by
              // this loop set collectionSet.
              if( m_collectionSet[k] )
              {
                 this.m_log.print(", ");
                 collectionSet = true;

                 // check if user specified own crawl table column names
                 if( m_urlTableColumnNames[k+8] != null ) {
                     urlcolumnNameSet = true;
                     this.m_log.print(m_urlTableColumnNames[k+8]);
                 } 

                 // if user has not specified other own crawl table column
                 // name, go with the default
                 else {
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

           // Sync mode 3 ("all") has its own message, and the listed codes get the generic sync
           // message with the code. Any other positive value is accepted with no message.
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

           if ( m_sqlCallbackStmt != null )
           {
               this.m_log.println( (new MessageFormat(
                   this.m_crwerr.getMsg(30519)))
                   .format(new Object[] {m_sqlCallbackStmt}) );
           }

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

           // The cookie policy with size and count limits is built only when cookies are on and a
           // positive total is configured. Otherwise the policy carries just the on/off and trace
           // flags.
           if ( m_supportCookie && m_totalCookies > 0)
           {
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

           // These values are read back from the crawler rather than from fields of this class.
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

           if ( m_schedName != null )
           {
                this.m_log.println( this.m_crwerr.getMsg(30546, m_schedName ));
           }

           this.m_log.println();
           this.m_log.println("=================== " + 
                              this.m_crwerr.getMsg(30301) + 
                              "===================");
           // The start time is taken before init(), so initialization counts toward the crawling
           // time reported at the end.
           startTime = System.currentTimeMillis();
           this.m_log.println( this.m_crwerr.getDateMsg(30304, startTime));

           // Initialize the crawler
           op ="initializing the crawler, m_telnet_port= "+m_telnet_port;
           m_crawler.init( restartAllowed, syncPurgeMode, m_telnet_port );
           m_crawler.setStartTime(startTime);

           m_crawler.setJdbcDriver("oracle.jdbc.driver.OracleDriver");

           op = "open log file";
           // Output switches to the log file only after init() returns, and never in test mode. A
           // file that cannot be opened ends the run with exit code 1.
           if ( (m_lazyout != null) && (! isTestMode) )
           {
              try {
                     m_lazyout.switchToFile();
              } catch (IOException e) { 
                   this.m_err.println( "log file cannot be opened" );
                   System.exit( 1 );
              }
           }

           // The launch success token is sent only after init() and the log switch have both
           // succeeded, so a failure in those steps never reports a launch.
           if ( m_sqlCallbackStmt != null )
           {
                // Report a successful launch
                op = "send launch success token";
                sendLaunchSuccessToken();
                m_crawler.setCallbackStmt(m_sqlCallbackStmt);
           }

           // log file rotation here..

           if ( m_maxLogfiles != -1 )
              purgeLogFile(m_logPath, m_logFilename, m_maxLogfiles);

           // don't need those right now, so free it up
           purgeVariables();

           // Start the crawler
           op = "start m_crawler.begin()";
           m_crawler.begin();

           // Report crawl statistics 
           endTime = System.currentTimeMillis();

           this.m_log.println();
           this.m_log.println("=================== " + 
                              this.m_crwerr.getMsg(30303) + 
                              "===================");
           this.m_log.println( this.m_crwerr.getDateMsg(30304, startTime) );

           this.m_log.println( this.m_crwerr.getDateMsg(30334, endTime) );

           m_crawler.setCrawlingTime(endTime - startTime);
           m_crawler.reportCrawlingStatistics();
        }
        catch(Exception e)
        {
           // A WebCrawlerException is not printed here. Every other exception gets the generic
           // message naming the step held in op, plus a stack trace on both streams. Both kinds
           // exit with 1.
           if ( !(e instanceof WebCrawlerException)) 
           {
              this.m_log.println( this.m_crwerr.getMsg(30100,
                  e.toString(), "ImtCrawler.run, " + op) );
              this.m_err.println( this.m_crwerr.getMsg(30100,
                  e.toString(), "ImtCrawler.run, " + op) );
              e.printStackTrace( this.m_err );
              e.printStackTrace( this.m_log );
           }
           // m_log is closed only when a log file name was set up; otherwise it is left open.
           if (logFileName != null) m_log.close();
           System.exit( 1 );
       }
       if (logFileName != null) m_log.close();
       System.exit( 0 );
   }

}
