import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts ImtCrawler as a user does, in a child java on the built classes, with a temporary
 * working directory, and keeps its exit code, standard output and standard error.
 */
public abstract class LauncherTestBase
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected int exit;
    protected String out;
    protected String err;

    protected static List<String> java(String... args)
    {
        List<String> command = new ArrayList<>(Arrays.asList(
            System.getProperty("java.home") + "/bin/java",
            "-cp", System.getProperty("java.class.path"), "ImtCrawler"));
        command.addAll(Arrays.asList(args));
        return command;
    }

    protected void run(String... args) throws Exception
    {
        exec(java(args));
    }

    protected void exec(List<String> command) throws Exception
    {
        File stdout = new File(tmp.getRoot(), "stdout.txt");
        File stderr = new File(tmp.getRoot(), "stderr.txt");
        Process p = new ProcessBuilder(command).directory(tmp.getRoot())
            .redirectOutput(stdout).redirectError(stderr).start();
        assertTrue("the launcher did not end", p.waitFor(60, TimeUnit.SECONDS));
        exit = p.exitValue();
        out = read(stdout);
        err = read(stderr);
    }

    /** Writes the lines to a file in the working directory and returns its path. */
    protected String file(String name, String... lines) throws IOException
    {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return f.getPath();
    }

    /** Runs the launcher on a configuration of these lines, after a USER line. */
    protected void crawl(String... lines) throws Exception
    {
        List<String> cfg = new ArrayList<>(Arrays.asList("USER scott/tiger"));
        cfg.addAll(Arrays.asList(lines));
        run("-config", file("test.cfg", cfg.toArray(new String[0])));
    }

    protected static String read(File f) throws IOException
    {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    protected void assertOk(String... lines)
    {
        assertEquals(err + out, 0, exit);
        assertOut(lines);
    }

    protected void assertOut(String... lines)
    {
        for (String line : lines) {
            assertTrue("missing: " + line + "\n" + out, out.contains(line));
        }
    }

    /** The run ended with exit code 1 and this message on standard error. */
    protected void assertFails(String message)
    {
        assertEquals(out + err, 1, exit);
        assertTrue("missing: " + message + "\n" + err, err.contains(message));
    }
}
