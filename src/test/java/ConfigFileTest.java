/*
 * Checks the keywords of the configuration file. Most tests call crawl, which writes test.cfg as a
 * USER scott/tiger line followed by the given lines and runs the launcher with -config on it. A
 * good setting must appear in the summary on standard output with exit code 0, and a bad one must
 * end the run with exit code 1 and its message on standard error. A few bad values, such as a port
 * rule or a data source type id, are only reported. Some tests also check the directories a run
 * creates or what it writes to standard error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The jobs set up by the keywords of the configuration file. */
public class ConfigFileTest extends LauncherTestBase
{
    @Test
    public void configurationWithoutUserOrFileFails() throws Exception
    {
        run("-config", file("test.cfg", "# no user"));
        assertFails("No database user is set");
        run("-config", "missing.cfg");
        assertFails("Cannot read the configuration file: missing.cfg");
    }

    @Test
    public void commentsImportsEndAndKeywordCase() throws Exception
    {
        // more.cfg sets the user in lower case and stops at @END, so its SEED line must never be
        // read.
        file("more.cfg", "user scott", "@END", "SEED file:///nowhere/skipped.html");
        // Comment, empty and blank lines are skipped, and one import line names two files. @END
        // ends the main file too, so NOT A KEYWORD is never rejected.
        crawl("# a comment", "", "   ", "import " + file("seeds.cfg", "Seed file:///nowhere/one.html")
              + " more.cfg", "SEED file:///nowhere/two.html", "@END", "NOT A KEYWORD");
        assertOk("Seed URLs: file:///nowhere/one.html file:///nowhere/two.html\n");
    }

    @Test
    public void unknownKeywordStopsTheRun() throws Exception
    {
        crawl("FOO bar");
        assertFails("Invalid configuration line: FOO bar");
        crawl("  # not in the first column");
        assertFails("Invalid configuration line:   # not in the first column");
    }

    @Test
    public void scopeRulesReachTheSummary() throws Exception
    {
        crawl("SEED file:///nowhere/a.html", "BLACKLIST file:///nowhere/b.html",
              "INCLUDE example.com ^www. .org$", "EXCLUDE bad.example.com",
              "PATH_INCLUDE /docs", "PATH_EXCLUDE /tmp", "PORT_INCLUDE host:80 x:1",
              "PORT_EXCLUDE host:8080", "LOCAL_FILE_INCLUDE data", "LOCAL_FILE_INCLUDE home",
              "LOCAL_FILE_EXCLUDE data/private", "MIMEINCLUDE TEXT/HTML text/plain");
        // The bad port rule x:1 is only reported and leaves null in its slot. Local file paths
        // gain a leading slash, and MIME types are shown in lower case.
        assertOk("Seed URLs: file:///nowhere/a.html", "Invalid port rule, expected host:port: x:1",
                 "Local file inclusions: /data /home\n", "Local file exclusions: /data/private",
                 "Path inclusions:\n   /docs", "Path exclusions:\n   /tmp",
                 "Port inclusions:   host:80   null", "Port exclusions:   host:8080",
                 "MIME types to retrieve: text/html text/plain");

        crawl("NO_FILE_PROTOCOL", "LOCAL_FILE_INCLUDE /data");
        assertOk("File protocol: off");
        assertFalse(out, out.contains("Local file inclusions"));
    }

    @Test
    public void nonTextMimeTypeNeedsAFilterWhenCaching() throws Exception
    {
        String cache = new File(tmp.getRoot(), "cache").getPath();
        // With a cache set, a MIME type other than text/html or text/plain needs a filter.
        crawl("CACHE " + cache, "MIMEINCLUDE text/html application/pdf");
        assertFails("Only text/plain and text/html can be cached without a filter.");

        // A FILTERPATH NO_FILTER line ahead of MIMEINCLUDE is enough for application/pdf to pass.
        crawl("CACHE " + cache, "FILTERPATH NO_FILTER", "MIMEINCLUDE application/pdf");
        assertOk("MIME types to retrieve: application/pdf");
    }

    @Test
    public void cacheRootIsCreatedAndPerQueuePathShown() throws Exception
    {
        File cache = new File(tmp.getRoot(), "cache/root");
        // Runs of spaces in CACHEFULLACTION collapse to one, and a low-water mark of 0 is allowed.
        crawl("CACHE " + cache + " 100", "SRVCACHE d:srv", "CACHEFULLACTION stop   crawl",
              "CACHECHARSET UTF8", "CACHE_QUEUE_HIGHWATER_MARK 20", "CACHE_QUEUE_LOWWATER_MARK 0",
              "KEEP_CACHE", "JDBC_CACHING");
        // Both cache directories gain a crawl subfolder, with / for the local one and \ for the
        // d:srv server one.
        assertOk("Cache directory: " + cache + "/crawl/, size 100 MB, action when full: stop crawl",
                 "Server cache directory: d:srv\\crawl\\", "Cache queue high-water mark: 20",
                 "Cache queue low-water mark: 0", "The cache is kept after indexing",
                 "Documents are cached in the database over JDBC");
        // The cache root, two levels below the temporary folder, must be created by the run.
        assertTrue(cache.isDirectory());

        // A relative path ending in / gets no doubled slash, and with no size the full action
        // shows as stop. Marks of 10 and 1 produce no water-mark lines.
        crawl("CACHE cache/", "CACHE_QUEUE_HIGHWATER_MARK 10", "CACHE_QUEUE_LOWWATER_MARK 1");
        assertOk("Cache directory: cache/crawl/, action when full: stop");
        assertFalse(out, out.contains("water mark"));
    }

    @Test
    public void cacheQueueMarksAreChecked() throws Exception
    {
        // The low-water mark must be strictly below the high one, which ranges from 1 to 100, so
        // equal marks of 5 fail.
        crawl("CACHE cache", "CACHE_QUEUE_HIGHWATER_MARK 5", "CACHE_QUEUE_LOWWATER_MARK 5");
        assertFails("The cache queue low-water mark 5 must be below the high-water mark 5.");
        crawl("CACHE_QUEUE_HIGHWATER_MARK 101");
        assertFails("The cache queue high-water mark must not exceed 100: 101");
        crawl("CACHE_QUEUE_HIGHWATER_MARK 0");
        assertFails("Invalid cache queue high-water mark: 0");
        crawl("CACHE_QUEUE_LOWWATER_MARK -1");
        assertFails("Invalid cache queue low-water mark: -1");
    }

    @Test
    public void connectionSettingsReachTheSummary() throws Exception
    {
        // Only the part of USER before the slash is shown. DATABASE host:port:SID becomes a thin
        // data source, and the spaces in AGENT collapse to one.
        crawl("DATABASE dbhost:1521:orcl", "USER crawler/secret", "PASSWORD other",
              "SECURE_JDBC_PARAM name some value", "PROXY http localhost 8080",
              "NOPROXY example.com", "READ_TIMEOUT 60", "AGENT My   Bot");
        assertOk("Database user: crawler", "JDBC data source: jdbc:oracle:thin:@dbhost:1521:orcl",
                 "Proxy server: localhost", "Read timeout: 60 seconds", "User agent: My Bot");
        crawl("SECURE_JDBC_PARAM name");
        assertOk("Crawling finished");
    }

    @Test
    public void databasePortIsReadUpToTheSecondColon() throws Exception
    {
        // A one-digit port is accepted, while the text between the two colons must be a number.
        crawl("DATABASE dbhost:1:orcl");
        assertOk("JDBC data source: jdbc:oracle:thin:@dbhost:1:orcl");
        crawl("DATABASE dbhost:152x:orcl");
        assertFails("Invalid database descriptor, the port is not a number: dbhost:152x:orcl");
    }

    @Test
    public void badConnectionSettingsStopTheRun() throws Exception
    {
        // assertFails looks for the message inside standard error, so these checks give only the
        // part of each message that names the missing piece.
        crawl("DATABASE :1521:orcl");
        assertFails("the host is missing: :1521:orcl");
        crawl("DATABASE dbhost");
        assertFails("the port is missing: dbhost");
        crawl("DATABASE dbhost:1521");
        assertFails("the SID is missing: dbhost:1521");
        crawl("DATABASE");
        assertFails("The DATABASE line needs a descriptor.");
        crawl("PROXY ftp localhost");
        assertFails("Unsupported proxy protocol: ftp");
        crawl("PROXY http localhost eighty");
        assertFails("Invalid proxy port: eighty");
        crawl("READ_TIMEOUT 0");
        assertFails("The read timeout must be greater than 0.");
        crawl("READ_TIMEOUT 86401");
        assertFails("The read timeout must not exceed 86400 seconds.");
    }

    @Test
    public void callbackSendsTheLaunchTokenAfterInit() throws Exception
    {
        crawl("SQL_CALLBACK update   jobs set state = 1");
        assertOk("Launch callback statement: update jobs set state = 1");
        StringBuilder token = new StringBuilder();
        // The expected token is the characters with codes 0 to 99 in order, and standard error
        // must hold exactly that and nothing else.
        for (char c = 0; c < 100; c++) {
            token.append(c);
        }
        assertEquals(token.toString(), err);
    }

    @Test
    public void dataSourceSettingsReachTheSummary() throws Exception
    {
        // The run must accept a DS_PARAM whose name and value hold spaces, a DOC_PARAM with a
        // backslash before a colon in its name, and a mixed-case ACL_ID.
        crawl("DATASOURCETYPE 5", "PT_SITEID 1", "PT_URLBASE http://portal/", "PT_DEFLANG en",
              "PT_NAME area", "DS_NAME My  Source", "SCHEDULE nightly run", "SCHEDULE_ID 4",
              "DATASOURCEID 7", "COLLECT DS_ID", "DS_AGENT agent.Class", "DS_PARAM a b : c d",
              "DOC_PARAM x\\:y : z", "DOC_SERVICE svc.Class", "URL_REWRITER rw.Class",
              "FDS_URL_PREFIX file://", "FDS_DISP_PREFIX http://disp/", "INSTANCE main db",
              "INSTANCE_ID 3", "ACL_ID 0AFb", "ACL_POLICY 1");
        assertOk("Data source type: portal", "Data source name: My Source", "Schedule: nightly run",
                 "Data source agent: agent.Class", "URL rewriter: rw.Class");

        // Type 101 is shown as user-defined. An unknown id such as 42 is only reported, and the
        // run still ends with 0.
        crawl("DATASOURCETYPE 101");
        assertOk("Data source type: user-defined");
        crawl("DATASOURCETYPE 42");
        assertOk("Invalid data source type id: 42");
    }

    @Test
    public void badDataSourceSettingsStopTheRun() throws Exception
    {
        crawl("DATASOURCEID 7");
        assertFails("DATASOURCEID needs COLLECT DS_ID.");
        crawl("COLLECT DS_ID");
        assertFails("COLLECT DS_ID needs a DATASOURCEID line.");
        // 0AZ must be rejected, whereas 0AFb was accepted above.
        crawl("ACL_ID 0AZ");
        assertFails("Invalid ACL id: 0AZ");
        crawl("DS_PARAM a b");
        assertFails("Invalid parameter, expected \"name : value\": a b");
    }

    @Test
    public void mappingAndCollectNameTheColumns() throws Exception
    {
        // MAPPING renames default columns in place, and the others keep their names. COLLECT
        // appends TITLE, and body renamed to content, which is shown upper-cased as CONTENT.
        crawl("MAPPING URL/MyUrl depth/d URL_ID/uid", "COLLECT TITLE body/content");
        assertOk("URL table columns: MyUrl, d, checksum, last_modified, status, uid, access_url,"
                 + " enqueue_status, TITLE, CONTENT\n");
        crawl("COLLECT ACL_ID OWNER_ID/owner");
        assertOk("enqueue_status, ACL_ID, OWNER\n");
    }

    @Test
    public void sqlHooksAreShownAndAPartialSetIsReported() throws Exception
    {
        crawl("SQL_HOOK_ID h1", "SQL_COMMAND_HOOK begin run; end;", "SQL_RESPONSE_HOOK call done");
        assertOk("SQL hook ID: h1", "SQL command hook: begin run; end;",
                 "SQL response hook: call done");
        assertFalse(out, out.contains("Missing SQL hook"));

        crawl("SQL_HOOK_ID h1");
        assertOk("Missing SQL hook settings: SQL_COMMAND_HOOK SQL_RESPONSE_HOOK");

        crawl("SQL_HOOK_ID h1 h2");
        assertFails("SQL_HOOK_ID takes one value only.");
    }

    @Test
    public void mailSettingsComeTogether() throws Exception
    {
        File archive = new File(tmp.getRoot(), "mail/archive");
        // All five mail keywords are given, with the password after the slash in MAILUSER, and the
        // run must create the archive directory.
        crawl("MAILUSER mail/pw", "MAILSERVER mailhost", "MAILARCHIVE " + archive,
              "MAILTABLE lists", "MAILLIST  list one");
        assertOk("Crawling finished");
        assertTrue(archive.isDirectory());

        // Without a password only MAILUSER (password) is missing, and the newline after it shows
        // nothing else is listed.
        crawl("MAILUSER mail", "MAILSERVER mailhost", "MAILARCHIVE " + archive, "MAILTABLE lists");
        assertFails("Missing mail settings: MAILUSER (password) \n");
        // A lone MAILSERVER or MAILLIST must list the user and password parts of MAILUSER
        // separately, then the other settings it lacks.
        crawl("MAILSERVER mailhost");
        assertFails("Missing mail settings: MAILUSER MAILUSER (password) MAILARCHIVE MAILTABLE");
        crawl("MAILLIST list");
        assertFails("Missing mail settings: MAILUSER MAILUSER (password) MAILSERVER MAILARCHIVE");
    }

    @Test
    public void filterAndLanguageSettings() throws Exception
    {
        String filters = tmp.newFolder("filters").getPath();
        // tmp.newFolder creates the filter directory so that FILTERPATH passes. The number after
        // the path is shown as the filter thread count.
        crawl("FILTERPATH " + filters + " 2", "DEFAULTCHARSET UTF-8", "DEFAULTLANGUAGE fr",
              "AUTO_LANGUAGE_DETECTION", "TRAININGDOCDIR " + filters, "TRAINING_DOC a.txt b.txt");
        assertOk("Filter path: " + filters + ", filter threads: 2", "Default character set: UTF-8",
                 "Default language: fr", "Automatic language detection: on");
    }

    @Test
    public void badFilterAndLanguageSettingsStopTheRun() throws Exception
    {
        String filters = tmp.newFolder("filters").getPath();
        // A missing filter directory fails, but a later FILTERPATH line passes once an earlier
        // FILTERPATH NO_FILTER line is present.
        crawl("FILTERPATH nowhere");
        assertFails("The filter directory does not exist: nowhere");
        crawl("FILTERPATH NO_FILTER", "FILTERPATH nowhere");
        assertOk("Crawling finished");
        // The filter count must be at least 1 and no more than the fetcher threads, and 6 is too
        // many here.
        crawl("FILTERPATH " + filters + " 6");
        assertFails("More filters than fetcher threads: 6");
        crawl("FILTERPATH " + filters + " 0");
        assertFails("The number of filters must be at least 1: 0");
        crawl("TRAINING_DOC a.txt");
        assertFails("The TRAINING_DOC line needs a second document.");
        crawl("TRAINING_DOC a b c");
        assertFails("The TRAINING_DOC line takes exactly two documents.");
    }

    @Test
    public void crawlBehaviourSettings() throws Exception
    {
        // The page control is upper-cased. The three COOKIE_SIZE numbers show as the maximum
        // cookie count, the per-domain count and the size in bytes.
        crawl("ROBOT_EXCLUSION disabled", "DYNAMIC_PAGE_CONTROL noindex,follow", "USE_DESC_FALLBACK",
              "COOKIE_ENABLED", "TRACE_COOKIE", "COOKIE_SIZE 300 20 4096", "DEBUG_HTML_FORM");
        assertOk("Robots exclusion: ignored", "Dynamic page control: NOINDEX,FOLLOW", "Cookies: on",
                 "Cookie tracing: on", "Maximum number of cookies: 300",
                 "Maximum number of cookies per domain: 20", "Maximum cookie size: 4096 bytes");

        // The value all gives no page control line, and COOKIE_SIZE without COOKIE_ENABLED shows
        // no limits.
        crawl("DYNAMIC_PAGE_CONTROL all", "COOKIE_SIZE 300 20 4096");
        assertOk("Cookies: off");
        assertFalse(out, out.contains("Dynamic page control") || out.contains("of cookies"));
    }

    @Test
    public void badCrawlBehaviourSettingsStopTheRun() throws Exception
    {
        crawl("DYNAMIC_PAGE_CONTROL sometimes");
        // This message is expected on standard output with exit code 1, so assertFails, which
        // reads standard error, does not fit here.
        assertTrue(out, exit == 1 && out.contains("Invalid DYNAMIC_PAGE_CONTROL value: sometimes"));
        crawl("COOKIE_SIZE 300 x 4096");
        assertFails("Invalid cookie size configuration value: 300, x, 4096");
        crawl("COOKIE_SIZE 300 0 4096");
        assertFails("Invalid cookie size configuration value: 300, 0, 4096");
        crawl("COOKIE_SIZE 300 20");
        assertFails("Missing cookie configuration value from COOKIE_SIZE");
    }
}
