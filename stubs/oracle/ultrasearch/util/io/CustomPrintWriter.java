/*
 * Stand-in for the crawler's log writer: a PrintWriter that, in mode 700, starts every line with
 * the time of day.
 */
package oracle.ultrasearch.util.io;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public class CustomPrintWriter extends PrintWriter
{
    private static final int PRINT_TIME_MODE = 700;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss ");

    private int m_mode = 0;
    private boolean m_lineStart = true;

    public CustomPrintWriter(Writer out, boolean autoFlush)
    {
        super(out, autoFlush);
    }

    public CustomPrintWriter(OutputStream out, boolean autoFlush)
    {
        super(out, autoFlush);
    }

    public void setMode(int mode)
    {
        m_mode = mode;
    }

    public void write(int c)
    {
        startLine();
        super.write(c);
    }

    public void write(char[] buf, int off, int len)
    {
        if (len > 0) {
            startLine();
        }
        super.write(buf, off, len);
    }

    public void write(String s, int off, int len)
    {
        if (len > 0) {
            startLine();
        }
        super.write(s, off, len);
    }

    public void println()
    {
        startLine();
        super.println();
        m_lineStart = true;
    }

    private void startLine()
    {
        boolean lineStart = m_lineStart;
        m_lineStart = false;
        if (lineStart && m_mode == PRINT_TIME_MODE) {
            super.write(LocalTime.now().format(TIME));
        }
    }
}
