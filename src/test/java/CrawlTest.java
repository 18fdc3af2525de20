/*
 * Runs real crawls and checks the Fetched and Failed lines and the counts that WebCrawler's begin
 * and reportCrawlingStatistics log. site builds a small linked tree of HTML files reached through
 * file URLs, and one test serves pages from an in-process HttpServer.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The crawl itself: the seeds and the pages they link to, within the limits and the scope. */
public class CrawlTest extends LauncherTestBase
{
    private String site() throws Exception
    {
        // The links use double and single quotes, an upper-case HREF and a #top fragment, which
        // the href pattern and fragment stripping must all handle.
        file("site/index.html", "<a href=\"a.html\">a</a> <A HREF='sub/b.html#top'>b</A>");
        file("site/a.html", "<a href=\"c.html\">c</a>");
        file("site/sub/b.html", "<a href=\"../index.html\">back</a>");
        file("site/c.html", "end");
        return "file://" + tmp.getRoot() + "/site/";
    }

    @Test
    public void crawlFollowsLinksWithinDepthAndPageLimit() throws Exception
    {
        String site = site();
        String cfg = file("test.cfg", "USER scott", "SEED " + site + "index.html");
        run("-config", cfg, "-depth", "1");
        String fetched = "Fetched file:" + tmp.getRoot() + "/site/";
        // With depth 1, index.html at depth 0 queues a.html and sub/b.html at depth 1. Their links
        // are not read, so c.html never comes up and three pages are fetched.
        assertOk(fetched + "index.html (depth 0", fetched + "a.html (depth 1",
                 fetched + "sub/b.html (depth 1", "Documents fetched: 3", "Documents failed: 0");
        assertFalse(out, out.contains("c.html"));

        // With -page 2 the loop stops after index.html and a.html, the first two in queue order,
        // so sub/b.html is never fetched.
        run("-config", cfg, "-page", "2");
        assertOk(fetched + "index.html", fetched + "a.html", "Documents fetched: 2");
        assertFalse(out, out.contains("b.html"));
    }

    @Test
    public void blacklistAndFileProtocolKeepUrlsOut() throws Exception
    {
        String site = site();
        crawl("SEED " + site + "index.html", "BLACKLIST " + site + "a.html");
        assertOk("Fetched file:" + tmp.getRoot() + "/site/sub/b.html", "Documents fetched: 2");
        assertFalse(out, out.contains("a.html ("));

        crawl("SEED " + site + "index.html", "NO_FILE_PROTOCOL");
        assertOk("Documents fetched: 0", "Documents failed: 0");
    }

    @Test
    public void httpCrawlCountsFailuresAndKeepsExcludedHostsOut() throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = server.getAddress().getPort();
        Path agents = tmp.newFile("agents.txt").toPath();
        server.createContext("/", exchange -> {
            Files.writeString(agents, exchange.getRequestHeaders().getFirst("User-Agent") + "\n",
                              StandardOpenOption.APPEND);
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("<a href=\"/page.html\">p</a> <a href=\"/missing.html\">m</a>"
                + " <a href=\"http://localhost:" + port + "/other.html\">o</a>")
                .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(path.equals("/missing.html") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The seed page and page.html are fetched, and missing.html fails with 404. other.html
            // is on localhost, which EXCLUDE keeps out, so three requests reach the server.
            crawl("SEED http://127.0.0.1:" + port + "/", "EXCLUDE localhost", "AGENT test-agent");
        } finally {
            server.stop(0);
        }
        assertOk("Fetched http://127.0.0.1:" + port + "/ (depth 0",
                 "Fetched http://127.0.0.1:" + port + "/page.html (depth 1",
                 "Failed http://127.0.0.1:" + port + "/missing.html", "Documents fetched: 2",
                 "Documents failed: 1");
        assertFalse(out, out.contains("other.html"));
        String agentLines = Files.readString(agents);
        assertTrue(agentLines, agentLines.matches("(test-agent.*\n){3}"));
    }
}
