/*
 * Stand-in for the crawler engine's exception type, which the launcher catches.
 */
package oracle.ultrasearch.crawler;

public class WebCrawlerException extends Exception
{
}
