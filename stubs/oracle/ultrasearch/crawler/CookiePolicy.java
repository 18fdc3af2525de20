/*
 * Stand-in for the crawler engine's cookie policy: it keeps the values it is built with.
 */
package oracle.ultrasearch.crawler;

public class CookiePolicy
{
    private final boolean m_enabled;
    private final boolean m_trace;
    private final int m_maxCookieSize;
    private final int m_maxDomainCookies;
    private final int m_maxCookies;

    // cookies on, with their limits
    public CookiePolicy(int maxCookieSize, int maxDomainCookies, int maxCookies, boolean trace)
    {
        this(true, trace, maxCookieSize, maxDomainCookies, maxCookies);
    }

    public CookiePolicy(boolean enabled, boolean trace)
    {
        this(enabled, trace, 0, 0, 0);
    }

    private CookiePolicy(boolean enabled, boolean trace, int maxCookieSize,
                         int maxDomainCookies, int maxCookies)
    {
        m_enabled = enabled;
        m_trace = trace;
        m_maxCookieSize = maxCookieSize;
        m_maxDomainCookies = maxDomainCookies;
        m_maxCookies = maxCookies;
    }
}
