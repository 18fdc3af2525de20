import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.ultrasearch.crawler.CrawlerErrorMessage;
import oracle.ultrasearch.crawler.WebCrawler;

/**
 * Crawler front end; reads the crawler configuration.
 */
public class ImtCrawler implements Runnable
{

    protected String m_portal_contentarea_urlbase = null;

    protected String m_portal_contentarea_siteid = null;

    protected String m_portal_contentarea_deflang = null;

    protected String m_portal_contentarea_name = null;

    private WebCrawler m_crawler;

    // DB Containers
    private String       m_database = "LOCAL";

    /**
     * Must be created before readConfigFile runs, because SEED lines add to it without checking.
     */
    private Vector m_seedList = null;

    /**
     * Must be created before readConfigFile runs, because BLACKLIST lines add to it without
     * checking.
     */
    private Vector  m_blackList = null;

    // Content Inclusion/Exclusion
    private String[] m_mimeInclude = null;

    private String[] m_fileInclude = null;

    private String[] m_fileExclude      = null;

    private String[] m_pathInclude = null;

    private String[] m_pathExclude = null;

    private String[] m_portInclude = null;

    private String[] m_portExclude = null;

    // Customized URL Table column names.
    private String m_urlColName = "url";

    private String m_depthColName = "depth";

    private String m_checksumColName = "checksum";

    private String m_lastmodColName = "last_modified";

    private String m_statusColName = "status";

    private String m_urlidColName = "url_id";

    private String m_accessurlColName = "access_url";

    private String m_enqueueStatusColName = "enqueue_status";

    // Filter
    private String m_filterPath = null;

    private boolean m_noFilter = false;

    private int     m_threadNum = 5; // default

    private int     m_filterNum = 1;

    // Cache
    private boolean m_cachingOn = false;

    private int     m_cacheQueHighMark = 10;

    private int     m_cacheQueLowMark  = 1;

    /**
     * Stays -1 until a CACHE line gives a size. A given size is at least 1.
     */
    private int     m_cacheSize = -1;

    private String  m_cacheDir   = null; // default is null

    private String m_serverCacheDir = null; // server side cache dir

    private String m_archiveDir = null;

    private String  m_cacheFullAction = "stop";

    private String m_cacheCharSet = "8859_1";

    private boolean m_deleteCache = true;

    private boolean  m_jdbcCaching = false;

    private String m_defaultCharSet = "8859_1";

    private String m_defaultLanguage = "en";

    /**
     * Set to -1 by MAX_LOGFILES NO_LIMIT. Other given values are at least 1.
     */
    private int m_maxLogfiles = 3; // default is three log files

    private String m_user = null;

    private PrintWriter m_log = null; // logging for traces

    private PrintWriter m_err = null; // logging for errors

    private boolean m_fileProtocol = true;

    /**
     * Stays 0 until READ_TIMEOUT sets it. A set value lies between 1 and 86400.
     */
    private int m_readTimeout = 0;

    private String m_sqlCallbackStmt       = null;

    private boolean m_autoLanguageDetection = false;

    private String  m_trainingDocDir       = null;

    /**
     * Filled by TRAINING_DOC lines two entries at a time. Each even index is paired with the odd
     * index after it.
     */
    private Vector m_trainSet = null; // pairs of training docs

    private String[] m_proxyExclusion = null;

    /**
     * Meaningful only when m_ds_set is true.
     */
    private int  m_ds_id = -1;

    private boolean  m_ds_set = false;

    private String m_agent = null;

    private String m_dsName = null;

    private String m_schedName = null;

    private int m_schedId = -1;

    private boolean m_ignoreRobotsExclusion = false;

    private String m_dynamicPageControl = null;

    private boolean m_supportCookie = false;

    private boolean m_traceCookie = false;

    private int m_totalCookies = 0;

    private int m_totalDomainCookies = 0;

    private int m_maxCookieSize = 0;

    // ACL parameters
    private int m_aclPolicy = -1;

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

    private int     m_dataSourceType = -1;

    /**
     * One flag for each COLLECT keyword, in the order TITLE, BODY, AUTHOR, CRAWL_TIME,
     * CONTENT_LENGTH, CONTENT_TYPE, FORMAT_TYPE, LANGUAGE, CACHE_FILE_PATH, DS_ID, ACL_ID,
     * OWNER_ID.
     */
    private boolean  m_collectionSet[] = {
        false, false, false, false,
        false, false, false, false,
        false, false, false, false
    };

    /**
     * Slots 0 to 7 hold names from MAPPING and slots 8 to 19 hold names from COLLECT. A slot stays
     * null unless a "KEY/column" form sets it.
     */
    private String m_urlTableColumnNames[] = {
        null, null, null, null, null,
        null, null, null, null, null, 
        null, null, null, null, null,
        null, null, null, null, null
    };

    private CrawlerErrorMessage m_crwerr = new CrawlerErrorMessage();

    private static PrintStream m_dmp = null;

    /**
     * Each configuration line is echoed to m_dmp only when this is non-null.
     */
    private static final String   m_DMPFILE = null;

    /**
     * Reads one configuration file line by line and applies each keyword to this object or to
     * m_crawler. On a bad line it usually calls System.exit(1) instead of returning, although some
     * lines are only logged. m_log, m_err, m_crawler, m_seedList and m_blackList must be set
     * before this is called, because branches below use them without checking. The name "-" reads
     * from standard input.
     */
    private void readConfigFile(String file)
    {
        BufferedReader  config = null;

        try {
            // Both standard input and files are decoded as UTF-8.
            if (file.compareTo("-") == 0) {
                config = new BufferedReader(
                    new InputStreamReader(System.in, "UTF8"), 1);
            } else {
                File f = new File(file);
                // A file that is missing or cannot be read ends the run at once, after the usage
                // text is printed.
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
            int     maxArgs = 50;

            argvVector = new String[maxArgs];

            // Every recognised keyword ends its branch with continue. A line that reaches the end
            // of the loop body is treated as unknown and stops the run.
            while ((currLine = config.readLine()) != null) {
                // A line is a comment only when '#' is its very first character. A '#' after
                // leading whitespace is read as a keyword.
                if (currLine.startsWith("#")) {
                    continue;
                }

                // "@END" stops reading this file only. The checks after the loop still run, and a
                // file that imported this one carries on with its next line.
                if (currLine.startsWith("@END")) {
                    break;
                }

                if (m_DMPFILE != null) {
                    m_dmp.println(currLine);
                }

                StringTokenizer st = new StringTokenizer(currLine);

                int tokenNum;
                // At most maxArgs (50) tokens are kept. Any further tokens on the line are dropped
                // without a message.
                for (tokenNum = 0;
                     st.hasMoreTokens() && tokenNum < maxArgs;
                     tokenNum++)
                {
                    argvVector[tokenNum] = st.nextToken();
                }

                // Blank or whitespace-only lines produce no tokens and are skipped.
                if (tokenNum == 0) {
                    continue;
                }

                // The token slots are reused for every line. Slots past this line's tokens are
                // reset to null so that a check such as "argvVector[2] != null" means "no third
                // token on this line" and never sees a value left over from an earlier line.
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
                        for (int i = 1; i < tokenNum; i++) {
                            // Each named file is read with a nested call, in the order given and
                            // before the next line of this file. argvVector is local to each call,
                            // so the nested call does not overwrite this line's tokens. The nested
                            // call also runs the checks after its own loop, so each imported file
                            // has to pass those checks by itself.
                            readConfigFile(fixPathSlashes(argvVector[i]));
                        }
                    }
                    continue;
                }

                if (argvVector[0].compareTo("PROXY") == 0) {
                    if (argvVector[1] != null) {
                        // Only the exact spellings "http" and "HTTP" are accepted. Any other
                        // protocol, or any other mix of case, stops the run.
                        if ((argvVector[1].compareTo("http") == 0) ||
                            (argvVector[1].compareTo("HTTP") == 0))
                        {
                            // proxy server is specified?
                            if (argvVector[2] != null) {
                                try {
                                    // The proxy host is resolved here, so an unknown host stops
                                    // the run at startup and not during the crawl. This needs name
                                    // resolution to work when the configuration is read.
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
                                // The port stays optional. When it is left out, 80 is used.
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

                    // A leading dot is added when missing, so "host.dom" is stored as ".host.dom".
                    if (exclusion.charAt(0) != '.') {
                        exclusion = "."+exclusion;
                    }

                    // The array grows by one entry per NOPROXY line and keeps the order of the
                    // file. Only the first argument of the line is used.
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
                    if (argvVector[1] != null) {
                        // The value is stored before any checks, so a descriptor that skips them
                        // is still kept. Only the first token is stored, so a descriptor must
                        // contain no whitespace.
                        m_database = argvVector[1];
                        
                        int databaseBegin = 0;
                        // TNS descriptor entries are accepted without checking
                        if (argvVector[1].toUpperCase().startsWith("(DESCRIPTION")) {
                            continue;
                        }

                        // parse through database until you run out of : delimiters
                        int colon_index1, colon_index2;
                        
                        // A plain value must hold at least two colons. The first colon may not be
                        // the first character, and text must follow it.
                        colon_index1 = m_database.indexOf(":", databaseBegin);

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

                        // Some text must follow the first colon.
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
                            // The field between the two colons is parsed with Integer.parseInt. If
                            // that fails, the run stops.
                            try {
                                Integer.parseInt(
                                                m_database.substring(databaseBegin,
                                                                     colon_index2-1));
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
                        // Some text must follow the second colon.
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
                    int     currentArg = 0;
                    String  hostPrefixArray[] = null;
                    String  hostSuffixArray[] = null;
                    String  hostExactArray[] = null;
                    
                    // First pass: count each kind so that every array is created at its exact
                    // size. A token starting with '^' is a prefix rule, a token ending with '$' is
                    // a suffix rule, and anything else is an exact host.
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
                    
                    // expectedArgs always equals tokenNum-1, so this second pass visits the same
                    // tokens as the counting pass. The tests run in the same order, so the counts
                    // and the fill indexes stay in step.
                    for (int i = 1; i <= expectedArgs; i++) {
                        if (argvVector[i].startsWith("^")) {
                            // The marker is removed: "^abc" is stored as "abc" and "xyz$" as
                            // "xyz". The '^' test comes first, so "^abc$" is a prefix rule stored
                            // as "abc$".
                            hostPrefixArray[hostPrefixIndex++] =
                                argvVector[i].substring(1);
                        } else if (argvVector[i].endsWith("$")) {
                            hostSuffixArray[hostSuffixIndex++] =
                                argvVector[i].substring(0, argvVector[i].length()-1);
                        } else {
                            hostExactArray[hostExactIndex++] = argvVector[i];
                        }
                    }

                    // Each INCLUDE line adds to the rules from earlier lines. A line with no
                    // arguments adds nothing.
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
                    int     currentArg = 0;
                    String  hostPrefixArray[] = null;
                    String  hostSuffixArray[] = null;
                    String  hostExactArray[] = null;
                    
                    // Same classification and marker removal as INCLUDE, but the results go to the
                    // exclusion lists.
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
                    // PT_SITEID and PT_URLBASE must have a value or the run stops. PT_DEFLANG and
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

                // A missing value stops the run.
                if (argvVector[0].compareTo("DATASOURCETYPE") == 0) {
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
                    String dsname = null;

                    // A name given without a value is ignored without a message.
                    if (argvVector[1] != null) {
                        StringBuffer name_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            name_val.append(" " + argvVector[i]);
                        }
                        dsname = name_val.toString();
                        m_dsName = dsname;
                    }
                    continue;
                }

                if (argvVector[0].compareTo("SCHEDULE") == 0) {
                    String schedule_name = null;

                    if (argvVector[1] != null) {
                        StringBuffer name_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            name_val.append(" " + argvVector[i]);
                        }
                        schedule_name = name_val.toString();
                        m_schedName = schedule_name;
                    }
                    continue;
                }

                if (argvVector[0].compareTo("SCHEDULE_ID") == 0) {
                    if (argvVector[1] != null) {
                        // A bad schedule id is only logged, and the crawler keeps the value it
                        // had.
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
                        
                        // Each line adds to the entries from earlier lines. When the array already
                        // exists, i ends at the old length, so the new entries follow the old
                        // ones. Example: 2 existing entries and a line with 3 paths give a 5-entry
                        // array.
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
                            // Same conversion as LOCAL_FILE_INCLUDE. Each line adds to the
                            // existing exclusions.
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
                        
                        // Entries are stored exactly as written, with no conversion and no change
                        // of case.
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
                            // A rule that fails isValidPortRule is only logged, and its slot stays
                            // null. Code that reads m_portInclude has to handle null entries.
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
                            // As with PORT_INCLUDE, a rejected rule leaves a null slot in
                            // m_portExclude.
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
                    // Without a value the line is ignored and m_readTimeout keeps its value. A
                    // value that is not a number, is 0 or less, or is above 24*60*60 = 86400 (the
                    // seconds in a day) stops the run.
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
                        // m_seedList must already exist. Seeds are kept in file order, and
                        // duplicates are not removed. A SEED line without a value is logged and
                        // skipped.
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
                        // A BLACKLIST line without a value is ignored without a message. Only the
                        // first argument is used.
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
                        String agent_val = null;
                        // The tokens are joined with single spaces, so "a   b" becomes "a b". The
                        // same joining is used for DS_NAME, SCHEDULE, SQL_CALLBACK,
                        // CACHEFULLACTION and INSTANCE.
                        StringBuffer name_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            name_val.append(" " + argvVector[i]);
                        }
                        agent_val = name_val.toString();
                        m_agent = agent_val;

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
                    // The value is the raw line from the first place the second argument appears,
                    // so it keeps its inner spaces and any further tokens. Only argvVector[1] is
                    // taken as the parameter name.
                    int startIndex = currLine.indexOf(argvVector[2]);
                    argvVector[2] = currLine.substring(startIndex);
                    m_crawler.setJDBCSParam(argvVector[1], argvVector[2]);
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
                        // "name/secret" is split at the first slash, so the secret may itself
                        // contain slashes. Without a slash only the user name is set, and any
                        // password set earlier stays.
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
                        // USER with a slash and PASSWORD both set the password. Whichever line
                        // comes later in the file wins.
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
                        // m_ds_set records that the id was given. The check after the loop uses it
                        // to pair DATASOURCEID with the DS_ID column.
                        m_ds_set = true;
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
                    // Only the exact upper-case word NO_FILTER turns filtering off.
                    if (argvVector[1] != null &&
                        argvVector[1].compareTo("NO_FILTER") == 0)
                    {
                        m_noFilter = true;
                    } else {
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
                                // After an earlier "FILTERPATH NO_FILTER" line, a filter path that
                                // does not exist is reported and the line is skipped instead of
                                // stopping the run.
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

                            // The filter count is compared with m_threadNum as it stands when this
                            // line is read (default 5). It must lie between 1 and that value.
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
                        String sqlCallbackStmt = null;
                        StringBuffer sql_val = new StringBuffer(argvVector[1]);

                        for (int i = 2; i < tokenNum; i++) {
                            sql_val.append(" " + argvVector[i]);
                        }
                        sqlCallbackStmt = sql_val.toString();
                        m_sqlCallbackStmt = sqlCallbackStmt;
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
                    // Caching is turned on even before the directory argument is checked.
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

                    // Without a size argument, m_cacheSize keeps its earlier value.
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

                        // A size below 1 is raised to 1 with a warning. It does not stop the run.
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

                        // The high-water mark must lie between 1 and 100. Any other value stops
                        // the run.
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

                        // The low-water mark may be 0, but a negative value stops the run.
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
                        String cacheFullAction = null;
                        StringBuffer act_val = new StringBuffer(argvVector[1]);

                        // The action text is kept as written, with tokens joined by single spaces.
                        // It is not checked against a list of allowed actions here.
                        for (int i = 2; i < tokenNum; i++) {
                            act_val.append(" " + argvVector[i]);
                        }
                        cacheFullAction = act_val.toString();
                        m_cacheFullAction = cacheFullAction;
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
                        String name_val = new StringBuffer(argvVector[1]).toString();
                        int i;
                        for (i = 2; i < tokenNum; i++) {
                            name_val += (" " + argvVector[i]);
                        }

                        // INSTANCE passes the joined name wrapped in single quotes. INSTANCE_ID
                        // uses the same setter with the raw value, so whichever line comes later
                        // wins.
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
                            // Every character of the id must pass this range test. One failing
                            // character stops the run.
                            if (argvVector[1].charAt(i) < '0' ||
                               (argvVector[1].charAt(i) > '9' &&
                                argvVector[1].charAt(i) < 'A') ||
                               (argvVector[1].charAt(i) > 'H' &&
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
                        // contain slashes.
                        mail_user = argvVector[1].substring(0, index);
                        mail_passwd = argvVector[1].substring(index+1);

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
                    // The mailing-list parameter is the raw line after the keyword, trimmed, so
                    // inner spacing survives. There is no null check here, and an empty string is
                    // passed on as it is.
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
                        String trainingDir = fixPathSlashes(argvVector[1]);
                        m_trainingDocDir = trainingDir;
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
                    // The training list is created on the first TRAINING_DOC line. Each line adds
                    // exactly two entries, so entries 0 and 1, 2 and 3, and so on form the pairs.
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

                    // A third token stops the run, so each line carries exactly one pair.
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
                            // MIME types are stored in lower case.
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
                            // Each argument has the form "KEY/column". The "URL/" test includes
                            // the slash, so "URL_ID/x" is not taken as URL. The column names land
                            // in slots 0 to 7 of m_urlTableColumnNames. Arguments that match no
                            // key are ignored without a message.
                            if (argvVector[i].toUpperCase().startsWith("URL/") &&
                                (colon =  argvVector[i].indexOf('/')) != -1)
                            {
                                // The key is matched in upper case, but the column name keeps the
                                // case used in the file.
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
                    // Exactly one value is required. A missing value or an extra token stops the
                    // run.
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

                    if (cmdHookStmt != null) {
                        int i;
                        // Tokens are joined until the first empty slot, which is the end of this
                        // line because the later slots were cleared.
                        for (i = 2; i < maxArgs && argvVector[i] != null; i++) {
                            cmdHookStmt += (" " + argvVector[i]);
                        }
                    }
                    // Without a value, null is passed on. The hook check after the loop then
                    // counts this statement as missing.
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
                    if (argvVector[1] != null) {
                        // start of the parameter name
                        int    nvstart = currLine.indexOf(argvVector[1]);
                        // The expected line form is "DS_PARAM name : value" or "DOC_PARAM name :
                        // value". The name and the value may each span several tokens.
                        int    vbegin = 0;
                        int    vend = 0;
                        String pname = null;
                        String pvalue = null;

                        // search for 'space', ':', 'space'
                        int startvalue = currLine.indexOf(" : ") + 3;

                        // The first token that is exactly ":" is the separator. A name that needs
                        // a standalone colon has to write it as "\:", which does not equal ":" and
                        // so is not taken as the separator.
                        for (int i = 1; i < tokenNum; i++) {
                            if (argvVector[i].compareTo(":") == 0) {
                                vbegin = i;
                                break;
                            }
                        }
 
                        // The run stops unless the line has a standalone ":" token with at least
                        // one token after it. Without that token vbegin stays 0. With nothing
                        // after the colon, argvVector[vbegin+1] is one of the slots that were
                        // cleared to null.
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
                       
                        // The name runs from the first token after the keyword to the end of the
                        // last token before the separator. It is cut from the raw line, so the
                        // spacing inside the name is kept. Example: "DS_PARAM my name : a b" gives
                        // a name of "my name" and a value of "a b".
                        pname =
                          currLine.substring(nvstart,
                            currLine.substring(0, vend).lastIndexOf(argvVector[vbegin-1]) +
                            argvVector[vbegin-1].length()).trim();
                       
                        // The value is everything from the first value token to the end of the
                        // line, trimmed at both ends. Inner spacing is kept, and the value is not
                        // unescaped.
                        pvalue = currLine.substring(vend).trim();

                        // unescape \: into :
                        for (int i = 0; i >= 0; ) {
                            // Each match drops the backslash, so "a\:b" becomes "a:b". The search
                            // then resumes one past the kept colon.
                            i = pname.indexOf("\\:", i+1);

                            if (i > 0) {
                                pname = pname.substring(0, i) + pname.substring(i+1);
                            }
                        }

                        // unescape double backslashes into one
                        for (int i = 0; i >= 0; ) {
                            // Two backslashes collapse to one. This runs after the "\:" pass, so
                            // the two passes are applied in that order.
                            i = pname.indexOf("\\\\", i+1);

                            if (i > 0) {
                                pname = pname.substring(0, i) + pname.substring(i+1);
                            }
                        }

                        // Both keywords are parsed the same way and differ only in where the pair
                        // is sent.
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
                            // The whole argument is upper-cased before matching, so column names
                            // from COLLECT are stored in upper case, unlike those from MAPPING.
                            name = argvVector[i].toUpperCase();

                            if (name.startsWith("TITLE/") ||
                                name.equals("TITLE"))
                            {
                                if ((colon =  name.indexOf('/')) != -1) {
                                    m_titleColName = name.substring(colon+1);
                                    m_urlTableColumnNames[8] = m_titleColName;
                                } else {
                                    // A bare keyword with no column sets the name to the keyword
                                    // itself but leaves its slot in m_urlTableColumnNames null.
                                    // m_collectionSet slots 0 to 11 follow the order of the
                                    // keywords in this chain. The custom column names use slots 8
                                    // to 19.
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
                                // This sets m_collectionSet[9], which the check after the loop
                                // pairs with DATASOURCEID.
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
                        // "IGNORE" or "DISABLED" in any case turns robots exclusion off. Any other
                        // value turns it on.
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
                        // Only these values are accepted, in any case. Anything else is logged to
                        // m_log only and stops the run.
                        if ((argvVector[1].toUpperCase()).equals("IGNORE") ||
                            (argvVector[1].toUpperCase()).equals("ALL") ||
                            (argvVector[1].toUpperCase()).equals("INDEX,FOLLOW") ||
                            (argvVector[1].toUpperCase()).equals("INDEX,NOFOLLOW") ||
                            (argvVector[1].toUpperCase()).equals("NOINDEX,FOLLOW") ||
                            (argvVector[1].toUpperCase()).equals("NOINDEX,NOFOLLOW") ||
                            (argvVector[1].toUpperCase()).equals("NONE"))
                        {
                            // The value is stored in upper case, both here and in the crawler.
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

                    // All three numbers must be at least 1.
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
                    // This branch handles COOKIE_SIZE with fewer than three values.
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
                    // KEEP_CACHE tells the crawler straight away, as well as recording the choice
                    // here.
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
                            m_maxLogfiles = Integer.parseInt(argvVector[1]);
                            // A value of 0 or less is logged and replaced by the default of 3.
                            if (m_maxLogfiles <= 0) {
                                m_log.println(
                                    CrawlerErrorMessage.getMsg(
                                        30721,
                                        currLine));
                                m_maxLogfiles = 3;
                            }
                        } catch (NumberFormatException nfe) {
                            // "NO_LIMIT" in any case is stored as -1. Any other value that is not
                            // a number is logged, and the earlier value stays.
                            String val = (argvVector[1]).toUpperCase();
                            if (val.equals("NO_LIMIT"))
                                m_maxLogfiles = -1;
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

                // Reaching this point means the keyword matched no branch above. Keywords are
                // compared after upper-casing, so the spelling of the keyword is case-insensitive,
                // but an unknown keyword always ends the run.
                m_log.println(
                    CrawlerErrorMessage.getMsg(
                        30721, currLine));
                m_err.println(
                    CrawlerErrorMessage.getMsg(
                        30721, currLine));
                System.exit(1); 
            } // while(...

            // These checks run at the end of every call, which includes each file read through
            // IMPORT. Every value set so far, from this file or from earlier files, counts.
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

            if (noHookID != 0 ||
                noCmdHook != 0 ||
                noResHook != 0)
            {
                // The warning appears only when some of the three hook settings are present and
                // some are missing. With none of them set, nothing is reported, and this case
                // never stops the run. Example: only SQL_HOOK_ID given lists "SQL_COMMAND_HOOK
                // SQL_RESPONSE_HOOK ".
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

            // The mail settings are all-or-nothing. Once any one of them is given, or any MAILLIST
            // line is read, user, password, server, archive directory and table name must all be
            // present, otherwise the run stops with the missing ones listed. getNewMailingLists()
            // must return an array and not null.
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

            // An existing archive directory must be writable. A missing one is created together
            // with its parents, and the run stops if that fails.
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

            // Slot 9 of m_collectionSet is set by "COLLECT DS_ID". That column and DATASOURCEID
            // must come together: either one without the other stops the run. The id reaches the
            // crawler only here, after every line has been read.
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
            // This also catches the MalformedURLException that LOCAL_FILE_INCLUDE and
            // LOCAL_FILE_EXCLUDE can raise, and encoding errors. Any of them ends the run after
            // printing the usage text.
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

}
