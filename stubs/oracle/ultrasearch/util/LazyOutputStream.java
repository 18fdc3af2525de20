/*
 * Stand-in for the crawler's lazy log stream: it writes to standard output until switchToFile()
 * opens the named file, and to that file from then on.
 */
package oracle.ultrasearch.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LazyOutputStream extends OutputStream
{
    private final String m_fileName;
    private OutputStream m_out = System.out;

    public LazyOutputStream(String fileName)
    {
        m_fileName = fileName;
    }

    public void switchToFile() throws IOException
    {
        m_out.flush();
        m_out = new FileOutputStream(m_fileName);
    }

    public void write(int b) throws IOException
    {
        m_out.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        m_out.write(b, off, len);
    }

    public void flush() throws IOException
    {
        m_out.flush();
    }

    // standard output stays open
    public void close() throws IOException
    {
        m_out.flush();
        if (m_out != System.out) {
            m_out.close();
        }
    }
}
