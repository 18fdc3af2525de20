import java.io.PrintWriter;
import oracle.ultrasearch.crawler.CrawlerErrorMessage;

public class ImtCrawler implements Runnable {

  /**
   * usage() dereferences this without a null check, so it must be assigned before usage() is
   * called or a NullPointerException follows.
   */
  private PrintWriter m_log = null;
  private CrawlerErrorMessage m_crwerr = new CrawlerErrorMessage();

  // print the command-line usage
  private void usage() {
    // The class name is a string literal, so renaming the class leaves this text unchanged.
    m_log.println(m_crwerr.getMsg(30616, "ImtCrawler"));
    m_log.println();
    m_log.println(m_crwerr.getMsg(30617));
    // Each option label is padded to 26 characters so the descriptions line up in one column. New
    // options need the same width.
    m_log.println("-help                     " + m_crwerr.getMsg(30601));
    m_log.println("-version                  " + m_crwerr.getMsg(30602));
    m_log.println("-config <filename>        " + m_crwerr.getMsg(30603));
    m_log.println("-queue <name>             " + m_crwerr.getMsg(30613));
    m_log.println("-urltable <tableName>     " + m_crwerr.getMsg(30604));
    m_log.println("-thread <number>          " + m_crwerr.getMsg(30605));
    m_log.println("-seed <URL>+              " + m_crwerr.getMsg(30606));
    m_log.println("-log <filename>           " + m_crwerr.getMsg(30607));
    m_log.println("-depth <max_depth>        " + m_crwerr.getMsg(30608));
    m_log.println("-page <max_page>          " + m_crwerr.getMsg(30609));
    m_log.println("-restart                  " + m_crwerr.getMsg(30610));
    m_log.println("-locale                   " + m_crwerr.getMsg(30614));
    m_log.println("-sync [all|<code>] purge  " + m_crwerr.getMsg(30611));
    m_log.println("-oracle                   " + m_crwerr.getMsg(30612));
    m_log.println("-verbose                  " + m_crwerr.getMsg(30615));
    m_log.println();
  }

}
