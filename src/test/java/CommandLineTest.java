/*
 * Checks the launcher's command-line options end to end. Each test starts ImtCrawler in a child
 * java through run, which overwrites the exit code, standard output and standard error kept by
 * LauncherTestBase, and then asserts on them. assertOk needs exit code 0 and the given texts on
 * standard output, while assertFails needs exit code 1 and its message on standard error. So each
 * check refers to the last run before it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The jobs started from the command line: usage, version, settings, log, locale, sync. */
public class CommandLineTest extends LauncherTestBase
{
    @Test
    public void helpPrintsUsageAndOtherMistakesExitWithTheirMessage() throws Exception
    {
        run("-help");
        assertOk("Usage: java ImtCrawler [options]", "-seed <URL>+", "-sync [all|<code>] purge");

        run();
        assertFails("No arguments were given.");
        assertOut("Usage: java ImtCrawler");

        // The valid -thread 2 before it does not hide the unknown option.
        run("-thread", "2", "-bogus");
        assertFails("Unknown option: -bogus");
        assertOut("Usage: java ImtCrawler");
    }

    @Test
    public void versionPrintsReleaseAndCopyright() throws Exception
    {
        run("-version");
        assertEquals(0, exit);
        String[] lines = out.split("\\R");
        assertTrue(out, lines[0].endsWith("10.2.0.4.0"));
        assertEquals("Copyright (c) 2005, the ImtCrawler authors. All rights reserved.", lines[1]);
    }

    @Test
    public void defaultConfigurationStartsAndEndsACrawl() throws Exception
    {
        // No -config is given, so imtcrawler.cfg is read from the working directory, the temporary
        // folder that exec starts the child in.
        file("imtcrawler.cfg", "# the default configuration", "USER scott");
        run("-verbose");
        // The newline right after the @ shows that the data source is empty past it when no
        // DATABASE line is set.
        assertOk("ImtCrawler: Release 10.2.0.4.0", "Configuration file: imtcrawler.cfg",
                 "Database user: scott", "JDBC data source: jdbc:oracle:oci8:@\n",
                 "== Crawling started ==", "== Crawling finished ==", "Documents fetched: 0");
    }

    @Test
    public void commandLineSettingsReachTheSummary() throws Exception
    {
        run("-config", file("test.cfg", "USER scott"), "-seed", "file:///nowhere/a",
            "file:///nowhere/b", "-depth", "2", "-page", "5", "-thread", "3", "-urltable", "web", "-queue", "q", "-verbose",
            "-nocache", "-recrawl", "-telnet_port", "2323", "-test");
        assertOk("Seed URLs: file:///nowhere/a file:///nowhere/b", "Crawler threads: 3",
                 "Queue table: q", "URL table: web", "Crawling depth: 2",
                 "Maximum number of pages: 5", "Verbose logging: on", "Crawl only",
                 "Forced recrawl", "telnet port 2323");
    }

    /**
     * A value that is not a number gets the Invalid message, and a number out of range gets its
     * own message. -depth accepts 0, while -page and -thread need at least 1.
     */
    @Test
    public void badCommandLineValuesExitWithTheirMessage() throws Exception
    {
        String cfg = file("test.cfg", "USER scott");
        run("-config", cfg, "-depth", "deep");
        assertFails("Invalid -depth value: deep");
        run("-config", cfg, "-depth", "-1");
        assertFails("The -depth value must not be negative: -1");
        run("-config", cfg, "-page", "0");
        assertFails("The -page value must be greater than 0: 0");
        run("-config", cfg, "-thread", "x");
        assertFails("Invalid -thread value: x");
        run("-config", cfg, "-thread", "0");
        assertFails("The -thread value must be greater than 0: 0");
        run("-config", cfg, "-urltable");
        assertFails("The -urltable option needs a table name.");
        run("-config");
        assertFails("The -config option needs a file name.");
        // An option name right after -seed is not taken as a URL.
        run("-config", cfg, "-seed", "-depth", "1");
        assertFails("A seed URL is missing.");
    }

    @Test
    public void threadCountIsCheckedAgainstOpenFiles() throws Exception
    {
        String cfg = file("test.cfg", "USER scott");
        List<String> command = java("-config", cfg, "-thread", "500");
        // bash lowers the open file limit to 200 and then execs java, which it receives as $0 and
        // $@, so the exit code and output are java's own. 500 threads must be refused under that
        // limit.
        command.addAll(0, Arrays.asList("bash", "-c", "ulimit -n 200 && exec \"$0\" \"$@\""));
        exec(command);
        assertFails("Too many threads for the open file limit: 500");
    }

    @Test
    public void logGoesToTheFileAfterInitInANewDirectory() throws Exception
    {
        String cfg = file("test.cfg", "USER scott");
        // The log folders do not exist yet and must be created. Output up to initialization stays
        // on standard output, and the crawl summary goes to the file.
        run("-config", cfg, "-log", "logs/day/crawl.log");
        assertOk("Crawler settings", "Crawler initialized");
        assertFalse(out, out.contains("Crawling finished"));
        String log = read(new File(tmp.getRoot(), "logs/day/crawl.log"));
        assertTrue(log, log.contains("Crawling finished") && log.contains("Documents fetched: 0"));

        // With -test no log file is created and the summary stays on standard output.
        run("-config", cfg, "-log", "logs/test.log", "-test");
        assertOk("Crawling finished");
        assertFalse(new File(tmp.getRoot(), "logs/test.log").exists());
    }

    @Test
    public void oldLogsSharingThePrefixArePurgedDownToTheLimit() throws Exception
    {
        for (int i = 1; i <= 4; i++) {
            file("logs/crawl." + i + ".log", "old");
        }
        file("logs/other.log", "kept");
        // With MAX_LOGFILES 2, only crawl.4.log and the new crawl.9.log may keep the crawl.
        // prefix, so crawl.1 to crawl.3 go. other.log is outside the prefix and stays.
        run("-config", file("test.cfg", "USER scott", "MAX_LOGFILES 2"), "-log", "logs/crawl.9.log");
        assertEquals(0, exit);
        String[] left = new File(tmp.getRoot(), "logs").list();
        Arrays.sort(left);
        assertEquals("[crawl.4.log, crawl.9.log, other.log]", Arrays.toString(left));

        file("logs/crawl.0.log", "old");
        // no_limit, written in lower case, turns purging off: the four entries left plus
        // crawl.8.log make five.
        run("-config", file("test.cfg", "USER scott", "max_logfiles no_limit"), "-log", "logs/crawl.8.log");
        assertEquals(5, new File(tmp.getRoot(), "logs").list().length);

        // The invalid limit is reported on standard output, and one entry fewer than the five must
        // remain.
        run("-config", file("test.cfg", "USER scott", "MAX_LOGFILES many"), "-log", "logs/crawl.7.log");
        assertOut("Invalid configuration line: MAX_LOGFILES many");
        assertEquals(4, new File(tmp.getRoot(), "logs").list().length);
    }

    @Test
    public void localeIsShownAndNeedsAValue() throws Exception
    {
        String cfg = file("test.cfg", "USER scott");
        run("-config", cfg, "-locale", "fr-CA");
        assertOk("Message locale: fr_CA");

        run("-config", cfg, "-locale");
        assertFails("The -locale option needs a locale such as en-US.");
    }

    @Test
    public void syncDropsTheSeedsAndPassesItsModeToInit() throws Exception
    {
        String cfg = file("test.cfg", "USER scott", "SEED file:///nowhere/seed.html");
        // -sync all keeps the configuration's seeds out of the summary and gives init sync mode 3.
        run("-config", cfg, "-sync", "all");
        assertOk("Synchronizing all URLs", "sync mode 3,", "Documents fetched: 0");
        assertFalse(out, out.contains("Seed URLs:"));

        // purge may follow the code, and later options such as -thread 2 are still read.
        run("-config", cfg, "-sync", "404", "purge", "-thread", "2");
        assertOk("Synchronizing the URLs with status 404", "restart allowed true, sync mode 10404",
                 "Crawler threads: 2");

        run("-config", cfg, "-restart");
        assertOk("restart allowed false, sync mode 0", "Seed URLs: file:///nowhere/seed.html");
    }

    @Test
    public void syncRejectsRestartAndBadValues() throws Exception
    {
        String cfg = file("test.cfg", "USER scott");
        run("-config", cfg, "-sync", "all", "-restart");
        assertFails("The -sync and -restart options cannot be used together.");
        run("-config", cfg, "-restart", "-sync", "all");
        assertFails("The -sync and -restart options cannot be used together.");
        run("-config", cfg, "-sync", "0");
        assertFails("The -sync value must be greater than 0: 0");
        run("-config", cfg, "-sync", "some");
        assertFails("Invalid -sync value: some");
    }

    @Test
    public void oneStringCommandReadsItsOptionsAndLog() throws Exception
    {
        String cfg = file("test.cfg", "USER scott");
        // The whole command is one argument here, which the launcher must split itself. -oracle
        // selects the kprb data source.
        run("-oracle -config " + cfg + " -thread 4 -log logs/one.log");
        assertOk("JDBC data source: jdbc:oracle:kprb:@LOCAL", "Crawler threads: 4");
        String log = read(new File(tmp.getRoot(), "logs/one.log"));
        assertTrue(log, log.contains("Crawling finished"));
    }

    @Test
    public void printTimeStartsEveryLineWithTheTime() throws Exception
    {
        run("-config", file("test.cfg", "USER scott"), "-print_time");
        assertEquals(0, exit);
        // Each output line must start with hh:mm:ss and a space.
        for (String line : out.split("\\R")) {
            assertTrue(line, line.matches("\\d\\d:\\d\\d:\\d\\d .*"));
        }
    }
}
