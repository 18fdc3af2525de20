/*
 * Stand-in for the crawler engine's message catalogue, written from the launcher's calls.
 * The texts live in messages.properties beside this class; other locales fall back to it.
 */
package oracle.ultrasearch.crawler;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CrawlerErrorMessage
{
    private static final String BUNDLE = "oracle.ultrasearch.crawler.messages";

    private static Locale s_locale = Locale.getDefault();
    private static ResourceBundle s_bundle = ResourceBundle.getBundle(BUNDLE, s_locale);

    // keeps the current catalogue
    public CrawlerErrorMessage()
    {
    }

    // loads the catalogue for the locale; later messages, static calls included, come from it
    public CrawlerErrorMessage(Locale locale)
    {
        s_locale = locale;
        s_bundle = ResourceBundle.getBundle(BUNDLE, locale);
    }

    public static String getMsg(int code, String... args)
    {
        return format(String.valueOf(code), (Object[]) args);
    }

    public static String getMsg(String key, String... args)
    {
        return format(key, (Object[]) args);
    }

    public static String getDateMsg(int code, long millis)
    {
        return format(String.valueOf(code), new Date(millis));
    }

    // placeholders without an argument come back as written
    private static String format(String key, Object... args)
    {
        return new MessageFormat(s_bundle.getString(key), s_locale).format(args);
    }
}
