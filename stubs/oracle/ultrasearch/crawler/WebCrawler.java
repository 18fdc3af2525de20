/*
 * Stand-in for the crawler engine, written from the launcher's calls. It keeps every setting it
 * is given; its database is not rebuilt. begin() runs a small single-threaded crawl from the
 * seeds within the depth, page and scope settings, and reportCrawlingStatistics() logs its counts.
 */
package oracle.ultrasearch.crawler;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebCrawler
{
    private static final int DEFAULT_READ_TIMEOUT = 30000; // milliseconds
    private static final Pattern HREF =
        Pattern.compile("href\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    private static WebCrawler s_instance;

    private PrintWriter m_log;
    private String m_logFileName;
    private boolean m_verbose, m_printTime, m_testMode, m_crawlOnly, m_indexOnly, m_forceRecrawl;
    private String m_jdbcDataSource, m_jdbcDriver, m_jdbcUserName, m_jdbcPassword;
    private final Map<String, String> m_jdbcsParams = new LinkedHashMap<>();
    private String[] m_blacklist = new String[0];
    private String[] m_seeds;
    private int m_minThreads, m_maxThreads;
    private String m_queueTableName, m_baseTableName;
    private int m_dataSourceType = -1;
    private boolean m_isPortalCrawl;
    private String m_portalName, m_portalDefaultLanguage, m_portalSiteid, m_portalUrlbase;
    private String m_userAgentName;
    private int m_maxPages;
    private int m_maxDepth = -1; // -1: no limit
    private boolean m_fileProtocol = true;
    private final List<String> m_localhostInclusions = new ArrayList<>();
    private final List<String> m_localhostExclusions = new ArrayList<>();
    private final List<String> m_pathInclusions = new ArrayList<>();
    private final List<String> m_pathExclusions = new ArrayList<>();
    private final List<String> m_portInclusions = new ArrayList<>();
    private final List<String> m_portExclusions = new ArrayList<>();
    private final List<String> m_hostInclusions = new ArrayList<>();
    private final List<String> m_hostPrefixInclusions = new ArrayList<>();
    private final List<String> m_hostSuffixInclusions = new ArrayList<>();
    private final List<String> m_hostExclusions = new ArrayList<>();
    private final List<String> m_hostPrefixExclusions = new ArrayList<>();
    private final List<String> m_hostSuffixExclusions = new ArrayList<>();
    private int m_readTimeout = -1; // milliseconds, -1 until set
    private String m_defaultCharSet, m_defaultLanguage;
    private boolean m_autoLanguageDetection;
    private String m_trainingDocDir;
    private String[] m_trainingDocList;
    private int m_cacheSize;
    private String m_cacheDir, m_serverCacheDir, m_cacheFullAction, m_cacheCharSet;
    private boolean m_cacheOn;
    private int m_cacheQueHighMark, m_cacheQueLowMark;
    private String m_filterPath;
    private int m_filterNum;
    private String[] m_proxyExclusions;
    private String m_proxyAddress;
    private int m_proxyPort;
    private String[] m_mimeTypes;
    private boolean[] m_urlCollectSet;
    private String[] m_urlTableColumnNames;
    private CookiePolicy m_cookiePolicy;
    private String m_agentName, m_urlRewriterName, m_hookID, m_cmdHookStmt, m_resHookStmt;
    private boolean m_restartAllowed;
    private int m_syncMode, m_telnetPort;
    private long m_startTime, m_crawlingTime;
    private String m_callbackStmt;
    private int m_scheduleId;
    private String m_instanceName, m_aclId;
    private int m_aclPolicy;
    private String m_mailUser, m_mailPassword, m_mailServer, m_mailArchiveDir, m_mailTable;
    private final List<String> m_newMailingLists = new ArrayList<>();
    private boolean m_ignoreRobotsExclusion, m_descriptionFallback, m_deleteCache = true;
    private boolean m_cachingOverJdbc, m_debugHtmlForm;
    private String m_dynamicPageControl;
    private final Map<String, String> m_dataSourceParams = new LinkedHashMap<>();
    private final Map<String, String> m_docServiceParams = new LinkedHashMap<>();
    private String m_docServiceClassName, m_fileUrlPrefix, m_dispUrlPrefix;
    private int m_dataSourceID;

    // crawl statistics
    private int m_fetched, m_failed;
    private long m_bytesRead;

    private record Link(URL url, int depth) { }

    public static synchronized WebCrawler getInstance()
    {
        if (s_instance == null) {
            s_instance = new WebCrawler();
        }
        return s_instance;
    }

    public void setLogWriter(PrintWriter log, String logFileName) { m_log = log; m_logFileName = logFileName; }
    public void setVerbose(boolean verbose) { m_verbose = verbose; }
    public void setPrintTime(boolean printTime) { m_printTime = printTime; }
    public void setTestMode(boolean testMode) { m_testMode = testMode; }
    public void setCrawlOnly(boolean crawlOnly) { m_crawlOnly = crawlOnly; }
    public void setIndexOnly(boolean indexOnly) { m_indexOnly = indexOnly; }
    public void setForceRecrawl(boolean forceRecrawl) { m_forceRecrawl = forceRecrawl; }
    public void setJdbcDataSource(String dataSource) { m_jdbcDataSource = dataSource; }
    public void setJdbcDriver(String driver) { m_jdbcDriver = driver; }
    public void setJdbcUserName(String userName) { m_jdbcUserName = userName; }
    public void setJdbcPassword(String password) { m_jdbcPassword = password; }
    public void setJDBCSParam(String name, String value) { m_jdbcsParams.put(name, value); }
    public void setBlacklistURLs(String[] urls) { m_blacklist = urls; }
    public void setSeedURLs(String[] seeds) { m_seeds = seeds; }
    public void setMinThreads(int threads) { m_minThreads = threads; }
    public void setMaxThreads(int threads) { m_maxThreads = threads; }
    public void setQueueTableName(String name) { m_queueTableName = name; }
    public void setBaseTableName(String name) { m_baseTableName = name; }
    public void setDataSourceType(int type) { m_dataSourceType = type; }
    public void setIsPortalCrawl(boolean portal) { m_isPortalCrawl = portal; }
    public void setPortalContentAreaName(String name) { m_portalName = name; }
    public void setPortalContentAreaDefaultLanguage(String language) { m_portalDefaultLanguage = language; }
    public void setPortalContentAreaSiteid(String siteid) { m_portalSiteid = siteid; }
    public void setPortalContentAreaUrlbase(String urlbase) { m_portalUrlbase = urlbase; }
    public void setUserAgentName(String name) { m_userAgentName = name; }
    public void setMaxPagesToCrawl(int pages) { m_maxPages = pages; }
    public void setLevelToFollowLinks(int level) { m_maxDepth = level; }
    public void setFileProtocolSupport(boolean on) { m_fileProtocol = on; }
    public void addLocalhostInclusions(String[] paths) { m_localhostInclusions.addAll(Arrays.asList(paths)); }
    public void addLocalhostExclusions(String[] paths) { m_localhostExclusions.addAll(Arrays.asList(paths)); }
    public void addPathInclusions(String[] paths) { m_pathInclusions.addAll(Arrays.asList(paths)); }
    public void addPathExclusions(String[] paths) { m_pathExclusions.addAll(Arrays.asList(paths)); }
    public void addPortInclusions(String[] rules) { m_portInclusions.addAll(Arrays.asList(rules)); }
    public void addPortExclusions(String[] rules) { m_portExclusions.addAll(Arrays.asList(rules)); }
    public void addHostInclusions(String[] hosts) { m_hostInclusions.addAll(Arrays.asList(hosts)); }
    public void addHostPrefixInclusions(String[] hosts) { m_hostPrefixInclusions.addAll(Arrays.asList(hosts)); }
    public void addHostSuffixInclusions(String[] hosts) { m_hostSuffixInclusions.addAll(Arrays.asList(hosts)); }
    public void addHostExclusions(String[] hosts) { m_hostExclusions.addAll(Arrays.asList(hosts)); }
    public void addHostPrefixExclusions(String[] hosts) { m_hostPrefixExclusions.addAll(Arrays.asList(hosts)); }
    public void addHostSuffixExclusions(String[] hosts) { m_hostSuffixExclusions.addAll(Arrays.asList(hosts)); }
    public void setReadTimeout(int millis) { m_readTimeout = millis; }
    public int getReadTimeout() { return m_readTimeout > 0 ? m_readTimeout : DEFAULT_READ_TIMEOUT; }
    public void setDefaultCharSet(String charSet) { m_defaultCharSet = charSet; }
    public void setDefaultLanguage(String language) { m_defaultLanguage = language; }
    public void setAutoLanguageDetection(boolean on) { m_autoLanguageDetection = on; }
    public void setTrainingDocDir(String dir) { m_trainingDocDir = dir; }
    public void setTrainingDocList(String[] docs) { m_trainingDocList = docs; }
    public void setCacheQueHighMark(int mark) { m_cacheQueHighMark = mark; }
    public void setCacheQueLowMark(int mark) { m_cacheQueLowMark = mark; }
    public void setFilterOn(String path, int filters) { m_filterPath = path; m_filterNum = filters; }
    public void setProxyAddressExclusions(String[] domains) { m_proxyExclusions = domains; }
    public void setProxyAddress(String host) { m_proxyAddress = host; }
    public void setProxyPort(int port) { m_proxyPort = port; }
    public void setMimeTypesToRetrieve(String[] types) { m_mimeTypes = types; }
    public void setUrlCollectSet(boolean[] set) { m_urlCollectSet = set; }
    public void setUrlTableColumnNames(String[] names) { m_urlTableColumnNames = names; }
    public void setCookiePolicy(CookiePolicy policy) { m_cookiePolicy = policy; }
    public void setAgentName(String name) { m_agentName = name; }
    public String getAgentName() { return m_agentName; }
    public void setUrlRewriterName(String name) { m_urlRewriterName = name; }
    public String getUrlRewriterName() { return m_urlRewriterName; }
    public void setHookID(String id) { m_hookID = id; }
    public String getHookID() { return m_hookID; }
    public void setCmdHookStmt(String stmt) { m_cmdHookStmt = stmt; }
    public String getCmdHookStmt() { return m_cmdHookStmt; }
    public void setResHookStmt(String stmt) { m_resHookStmt = stmt; }
    public String getResHookStmt() { return m_resHookStmt; }
    public void setStartTime(long time) { m_startTime = time; }
    public void setCrawlingTime(long millis) { m_crawlingTime = millis; }
    public void setCallbackStmt(String stmt) { m_callbackStmt = stmt; }
    public void setScheduleId(int id) { m_scheduleId = id; }
    public void setInstanceName(String name) { m_instanceName = name; }
    public void setAclId(String id) { m_aclId = id; }
    public void setAclPolicy(int policy) { m_aclPolicy = policy; }
    public void setMailUser(String user) { m_mailUser = user; }
    public String getMailUser() { return m_mailUser; }
    public void setMailPassword(String password) { m_mailPassword = password; }
    public String getMailPassword() { return m_mailPassword; }
    public void setMailServer(String server) { m_mailServer = server; }
    public String getMailServer() { return m_mailServer; }
    public void setMailArchiveDir(String dir) { m_mailArchiveDir = dir; }
    public String getMailArchiveDir() { return m_mailArchiveDir; }
    public void setMailingListTableName(String table) { m_mailTable = table; }
    public String getMailingListTableName() { return m_mailTable; }
    public void addNewMailingList(String list) { m_newMailingLists.add(list); }
    public String[] getNewMailingLists() { return m_newMailingLists.toArray(new String[0]); }
    public void setIgnoreRobotsExclusion(boolean ignore) { m_ignoreRobotsExclusion = ignore; }
    public void setDynamicPageControl(String control) { m_dynamicPageControl = control; }
    public void setDescriptionFallback(boolean on) { m_descriptionFallback = on; }
    public void setDeleteCache(boolean delete) { m_deleteCache = delete; }
    public void setCachingOverJdbc(boolean on) { m_cachingOverJdbc = on; }
    public void setDebugHtmlForm(boolean on) { m_debugHtmlForm = on; }
    public void addDataSourceParam(String name, String value) { m_dataSourceParams.put(name, value); }
    public void addDocServiceParam(String name, String value) { m_docServiceParams.put(name, value); }
    public void setDocServiceClassName(String name) { m_docServiceClassName = name; }
    public void setFileUrlPrefix(String prefix) { m_fileUrlPrefix = prefix; }
    public void setDispUrlPrefix(String prefix) { m_dispUrlPrefix = prefix; }
    public void setDataSourceID(int id) { m_dataSourceID = id; }

    public void setCacheOn(int size, String dir, String serverDir, String fullAction, String charSet)
    {
        m_cacheOn = true;
        m_cacheSize = size;
        m_cacheDir = dir;
        m_serverCacheDir = serverDir;
        m_cacheFullAction = fullAction;
        m_cacheCharSet = charSet;
    }

    public void init(boolean restartAllowed, int syncMode, int telnetPort)
    {
        m_restartAllowed = restartAllowed;
        m_syncMode = syncMode;
        m_telnetPort = telnetPort;
        log("Crawler initialized: restart allowed " + restartAllowed + ", sync mode " + syncMode
            + ", telnet port " + telnetPort);
    }

    // Fetches the seeds, then the links of each HTML page while its depth is below the limit.
    public void begin()
    {
        Set<String> seen = new HashSet<>();
        Deque<Link> queue = new ArrayDeque<>();
        Set<String> blacklist = new HashSet<>();
        for (String url : m_blacklist) {
            try {
                blacklist.add(withoutFragment(new URL(url)));
            } catch (MalformedURLException e) {
                // no URL can match it
            }
        }
        if (m_seeds != null) {
            for (String seed : m_seeds) {
                enqueue(queue, seen, blacklist, null, seed, 0);
            }
        }
        while (!queue.isEmpty() && (m_maxPages <= 0 || m_fetched < m_maxPages)) {
            Link link = queue.poll();
            try {
                URLConnection conn = link.url().openConnection();
                conn.setConnectTimeout(getReadTimeout());
                conn.setReadTimeout(getReadTimeout());
                if (m_userAgentName != null) {
                    conn.setRequestProperty("User-Agent", m_userAgentName);
                }
                if (conn instanceof HttpURLConnection http && http.getResponseCode() >= 400) {
                    throw new IOException("HTTP status " + http.getResponseCode());
                }
                byte[] body;
                try (InputStream in = conn.getInputStream()) {
                    body = in.readAllBytes();
                }
                String type = conn.getContentType();
                m_fetched++;
                m_bytesRead += body.length;
                log("Fetched " + link.url() + " (depth " + link.depth() + ", " + type + ", "
                    + body.length + " bytes)");
                if (type != null && type.startsWith("text/html")
                    && (m_maxDepth < 0 || link.depth() < m_maxDepth)) {
                    Matcher href = HREF.matcher(new String(body, StandardCharsets.ISO_8859_1));
                    while (href.find()) {
                        enqueue(queue, seen, blacklist, link.url(), href.group(1), link.depth() + 1);
                    }
                }
            } catch (IOException e) {
                m_failed++;
                log("Failed " + link.url() + ": " + e);
            }
        }
    }

    public void reportCrawlingStatistics()
    {
        log("Documents fetched: " + m_fetched);
        log("Documents failed: " + m_failed);
        log("Bytes read: " + m_bytesRead);
        log("Crawling time: " + m_crawlingTime + " ms");
    }

    private void enqueue(Deque<Link> queue, Set<String> seen, Set<String> blacklist,
                         URL base, String spec, int depth)
    {
        try {
            URL url = new URL(withoutFragment(new URL(base, spec)));
            if (seen.add(url.toString()) && !blacklist.contains(url.toString()) && inScope(url)) {
                queue.add(new Link(url, depth));
            }
        } catch (MalformedURLException e) {
            m_failed++;
            log("Failed " + spec + ": " + e);
        }
    }

    private static String withoutFragment(URL url)
    {
        String text = url.toString();
        int hash = text.indexOf('#');
        return hash < 0 ? text : text.substring(0, hash);
    }

    private boolean inScope(URL url)
    {
        if (!m_fileProtocol && url.getProtocol().equals("file")) {
            return false;
        }
        String host = url.getHost();
        if (host == null || host.isEmpty()) {
            return true;
        }
        host = host.toLowerCase();
        boolean noInclusionRules = m_hostInclusions.isEmpty() && m_hostPrefixInclusions.isEmpty()
            && m_hostSuffixInclusions.isEmpty();
        return (noInclusionRules || matches(host, m_hostInclusions, m_hostPrefixInclusions, m_hostSuffixInclusions))
            && !matches(host, m_hostExclusions, m_hostPrefixExclusions, m_hostSuffixExclusions);
    }

    private static boolean matches(String host, List<String> exact, List<String> prefixes,
                                   List<String> suffixes)
    {
        for (String rule : exact) {
            if (host.equals(rule.toLowerCase())) {
                return true;
            }
        }
        for (String rule : prefixes) {
            if (host.startsWith(rule.toLowerCase())) {
                return true;
            }
        }
        for (String rule : suffixes) {
            if (host.endsWith(rule.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private void log(String line)
    {
        if (m_log != null) {
            m_log.println(line);
        }
    }
}
