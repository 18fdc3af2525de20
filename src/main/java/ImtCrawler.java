import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;
import oracle.ultrasearch.crawler.CrawlerErrorMessage;
import oracle.ultrasearch.crawler.WebCrawler;
import oracle.ultrasearch.util.LazyOutputStream;

public class ImtCrawler implements Runnable
{
    public static final int CACHE_QUEUE_DEFAULT_HIGH_WATERMARK = 10;
    public static final int CACHE_QUEUE_DEFAULT_LOW_WATERMARK = 1;
    public static final int DEFAULT_LOGFILES_TO_KEEP = 3;
    public static final String PRODUCT_VERSION = "10.2.0.4.0";
    public static final String LOCAL_ORACLE = "LOCAL";

    private String[] m_argv;                    // command-line arguments
    private WebCrawler m_crawler;               // crawler
    private int m_telnet_port = -1;             // telnet port number
    /**
     * Same value as LOCAL_ORACLE.
     */
    private String m_database = "LOCAL";        // database id
    private Vector m_seedList = null;           // seed list
    private Vector m_blackList = null;          // blacklist list
    private String[] m_mimeInclude = null;      // mime include list
    private String[] m_fileInclude = null;      // file include list
    private String[] m_fileExclude = null;      // file exclude list
    private String[] m_pathInclude = null;      // path include list
    private String[] m_pathExclude = null;      // path exclude list
    private String[] m_portInclude = null;      // port include list
    private String[] m_portExclude = null;      // port exclude list
    private String m_urlColName = "url";
    private String m_depthColName = "depth";
    private String m_checksumColName = "checksum";
    private String m_lastmodColName = "last_modified";
    private String m_statusColName = "status";
    private String m_urlidColName = "url_id";
    private String m_accessurlColName = "access_url";
    private String m_enqueueStatusColName = "enqueue_status";

    private String m_filterPath = null;         // filter pathname
    private boolean m_noFilter = false;         // no filter
    private int m_threadNum = 5;                // fetcher thread number
    private int m_filterNum = 1;                // filter thread number
    private boolean m_cachingOn = false;        // cache control
    /**
     * These defaults equal CACHE_QUEUE_DEFAULT_HIGH_WATERMARK (10) and
     * CACHE_QUEUE_DEFAULT_LOW_WATERMARK (1).
     */
    private int m_cacheQueHighMark = 10;
    private int m_cacheQueLowMark = 1;
    private int m_cacheSize = -1;               // cache size
    private String m_cacheDir = null;           // cache directory
    private String m_serverCacheDir = null;     // cache directory for server
    private String m_archiveDir = null;         // cache archive directory
    private String m_cacheFullAction = "stop";  // cache control action
    private String m_cacheCharSet = "8859_1";   // cache character set
    private boolean m_deleteCache = true;       // delete-cache control
    private boolean m_jdbcCaching = false;       // cache to DB

    private String m_defaultCharSet = "8859_1"; // default character set
    private String m_defaultLanguage = "en";    // default home language

    private int m_maxLogfiles = DEFAULT_LOGFILES_TO_KEEP; // max number of logs
    private String m_logPath = null;            // log directory
    private String m_logFilename = null;        // log filename
    private String m_user = null;               // database user
    private PrintWriter m_log = null;           // log handler
    private PrintWriter m_err = null;           // error writer
    private LazyOutputStream m_lazyout = null;  // Output stream handler
    private boolean isTestMode = false;         // test mode indicator

    private boolean m_fileProtocol = true;      // file protocol
    private int m_readTimeout = 0;              // read timeout
    private String m_sqlCallbackStmt = null;    // Callbackstmt

    private boolean m_autoLanguageDetection = false;
    private String m_trainingDocDir = null;     // training document directory
    private Vector m_trainSet = null;           // training document set

    private String[] m_proxyExclusion = null;   // domain name exclusion list for proxy

    private int m_ds_id = -1;                   // datasource id
    private boolean m_ds_set = false;           // datasource id set
    private String m_agent = null;             // user agent string
    private String m_dsName = null;
    private String m_schedName = null;
    private int m_schedId = -1;
    private boolean m_crawlOnly = false;
    private boolean m_indexOnly = false;
    private boolean m_forceRecrawl = false;
    private boolean m_ignoreRobotsExclusion = false;
    private String m_dynamicPageControl = null;
    private boolean m_supportCookie = false;
    private boolean m_traceCookie = false;
    private int m_totalCookies = 0;
    private int m_totalDomainCookies = 0;
    private int m_maxCookieSize = 0;

    private int m_aclPolicy = -1;

    // Portal content area crawler settings
    protected String m_portal_contentarea_siteid = null; // site id
    protected String m_portal_contentarea_urlbase = null; // url base
    protected String m_portal_contentarea_deflang = null; // default language
    protected String m_portal_contentarea_name = null;   // Content Area Name

    /**
     * Matches the eight entries marked 0 to 7 at the head of m_urlTableColumnNames.
     */
    private static final int S_CORE_ATTR_COUNT = 8;
    private static final int S_NO_LIMIT = -1;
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

    private int m_dataSourceType = -1;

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

    // crawler error messages
    private CrawlerErrorMessage m_crwerr = new CrawlerErrorMessage();

    private Locale m_locale = null;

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
        // java.net.URL looks up protocol handlers as <package>.<protocol>.Handler under this
        // property. It must be set before the first URL of a protocol is built, because the
        // handler found then is cached for the life of the JVM.
        System.setProperty("java.protocol.handler.pkgs", "HTTPClient");

        // Debug code
        if (m_DMPFILE != null) {
            try {
                File dump = new File(m_DMPFILE);
                dump.delete();
                m_dmp = new PrintStream(new FileOutputStream(dump));
                // Arguments are joined with single spaces, leaving a trailing space before the
                // line end.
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

        // run() executes on the main thread, so main returns only when the crawl does.
        ImtCrawler iws = new ImtCrawler(argv);
        iws.run();
    }

    /**
     * The largest char in the token is 99, so every char fits in 7 bits and the token is 100 bytes
     * in any ASCII-compatible charset.
     */
    public static final int CRAWLER_LAUNCH_SUCCESS_TOKEN_LENGTH = 100;

    protected boolean DEBUG_TIMING = false;

    /**
     * Writes the launch-success token to m_err. m_err starts null, so it must be set before this
     * is called or the print throws NullPointerException.
     */
    public void sendLaunchSuccessToken() {

        // The timing lines go to the same m_err stream as the token. With DEBUG_TIMING on they sit
        // directly before and after the token's chars in that stream.
        if (DEBUG_TIMING) {
            m_err.println("Time(seconds)="
            + (System.currentTimeMillis()/1000L)
            + " -- ImtCrawler: crawler begins transmitting launch-success token");
        }

        // token is the characters 0 .. length-1
        char arr[] = new char[CRAWLER_LAUNCH_SUCCESS_TOKEN_LENGTH];
        // Each char equals its index, so the token runs from U+0000 to U+0063 and is mostly
        // control characters. It is printed with no line separator, and the flush sends it at once
        // rather than leaving it in the writer's buffer.
        for (int i=0; i < CRAWLER_LAUNCH_SUCCESS_TOKEN_LENGTH; i++) {
            arr[i]=(char) i;
        }
        String token = new String(arr);
        m_err.print(token);
        m_err.flush();

        if (DEBUG_TIMING) {
            m_err.println("Time(seconds)="
            + (System.currentTimeMillis()/1000L)
            + " -- ImtCrawler: crawler completes transmitting launch-success token");
        }
    }

    public ImtCrawler(String[] argv)
    {
        // The caller's array is kept as is, so later changes to it show through m_argv.
        m_argv = argv;

        // Seed and blacklist start as empty vectors rather than null, unlike the other list
        // fields.
        m_seedList = new Vector();
        m_blackList = new Vector();

    }

    /**
     * Returns null for null, and otherwise the same string unchanged.
     */
    public String fixPathSlashes(String path)
    {
        if (path == null) {
            return null;
        }

        return path;
    }

}
