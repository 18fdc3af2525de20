import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;
import oracle.ultrasearch.crawler.CrawlerErrorMessage;
import oracle.ultrasearch.util.LazyOutputStream;
import oracle.ultrasearch.util.io.CustomPrintWriter;

public class ImtCrawler implements Runnable
{

//
// Portal content area configuration
//
    protected String m_portal_contentarea_urlbase = null;
    protected String m_portal_contentarea_siteid = null;
    protected String m_portal_contentarea_deflang = null;
    protected String m_portal_contentarea_name = null;

    private String[] m_argv;
    private String m_database = "LOCAL";
    private Vector m_seedList = null;
    private Vector m_blackList = null;
    private String[] m_mimeInclude = null;
    private String[] m_fileInclude = null;
    private String[] m_fileExclude = null;
    private String[] m_pathInclude = null;
    private String[] m_pathExclude = null;
    private String[] m_portInclude = null;
    private String[] m_portExclude = null;

    private String m_urlColName = "url";
    private String m_depthColName = "depth";
    private String m_checksumColName = "checksum";
    private String m_lastmodColName = "last_modified";
    private String m_statusColName = "status";
    private String m_urlidColName = "url_id";
    private String m_accessurlColName = "access_url";
    private String m_enqueueStatusColName = "enqueue_status";

    private String m_filterPath = null;
    private int    m_filterNum = 1;

    private boolean  m_cachingOn = false;
    private String m_cacheDir = null;
    private String m_serverCacheDir = null;
    private String m_archiveDir = null;
    private String m_cacheFullAction = "stop";
    private String m_cacheCharSet= "8859_1";

    private String m_defaultCharSet = "8859_1";
    private String m_defaultLanguage = "en";

    private String m_logPath = null;
    private String m_logFilename = null;
    private String m_user = null;

    private PrintWriter m_log = null;
    private PrintWriter m_err = null;
    private LazyOutputStream m_lazyout = null;
    private String m_sqlCallbackStmt = null;
    
    /**
     * The training document directory
     */
	private String m_trainingDocDir = null;
	
	private Vector m_trainSet = null;

	// Domains that are not connected through the proxy server
	private String[] m_proxyExclusion = null;
	private String m_agent = null;

	private String m_dsName = null;
	private String m_schedName = null;

	private String m_dynamicPageControl = null;

	private String    m_titleColName;
	private String    m_bodyColName;
	private String    m_authorColName;
	private String    m_crawltimeColName;
	private String    m_cntlengthColName;
	private String    m_cnttypeColName;
	private String    m_insoFormatColName;

	private String	  m_languageColName;
	private String	  m_cacheFilePathColName;
	private String	  m_datasourceColName;
	private String	  m_aclidColName;
	private String	  m_owneridColName;
	/**
	 * Twelve flags for the collection set, all off until configured.
	 */
	private boolean[] m_collectionSet = {false, false, false,
												false, false, false, false, false,false, false, false, false};

	/**
	 * Twenty column-name slots, all null until configured.
	 */
	private String[] m_urlTableColumnNames = {null, null, null,
													 null, null, null, null, null,
													 null, null, null, null, null, null,null,
													  null,null,null,null,null};
    private CrawlerErrorMessage m_crwerr = new CrawlerErrorMessage();
    private Locale				m_locale = null;

	/**
	 * Cursor into m_argv shared by the option scans; setLocale rewinds it to 0 when it finishes.
	 */
	private int   m_tokenCount = 0;

	/**
	 * Returns the next option token. With bSeeds the whole seedlist comes back; with a tokenizer
	 * that tokenizer is read; otherwise m_argv is read through the shared cursor m_tokenCount, up
	 * to and including index tokenNo, and null ends the scan.
	 */
	private String getNexttoken(StringTokenizer st, int tokenNo,
								boolean bSeeds, String seedlist) {

		if (bSeeds)
			return seedlist;

		if (st != null) {
			if (st.hasMoreTokens())
				return st.nextToken();
		}
		else if (m_tokenCount <= tokenNo)
			return m_argv[m_tokenCount++];

		return null;
	}

	private Locale setLocale(String header, int tokenNo) {
		String s = null;
		String nextToken = null;
		Locale locale = null;

		// Every argument is scanned, so the last -locale wins; a missing value or one starting
		// with "-" exits the process with status 1.
		for (;;) {
			nextToken = getNexttoken(null, tokenNo, false, null);

			if (nextToken == null)
				break;

			if (nextToken.equals("-locale")) {
				nextToken = getNexttoken(null, tokenNo, false, null);
				if (nextToken == null || nextToken.startsWith("-")) {
					m_log.println(m_crwerr.getMsg(30426));
					m_err.println(m_crwerr.getMsg(30426));
					usage();
					System.exit(1);
				}
				else
					s = nextToken;
			}

		}

		// reset for next call
		m_tokenCount = 0;

		// A value such as "fr-CA" gives language "fr" and country "CA"; one without a hyphen gives
		// a language only. Error messages are then rebuilt for that locale.
		if (s != null) {
			int pos = s.indexOf("-");
			if (pos == -1)
				locale = new Locale(s, "");
			else
				locale = new Locale(s.substring(0, pos), s.substring(pos + 1));

			m_locale = locale;
			m_crwerr = new CrawlerErrorMessage(m_locale);
		}

		return locale;
	}

    /**
	 * OpenLogFile: Reads the log file name either from the command-line
	 * arguments or from the given command string, then opens the log file.
	 */
	private String OpenLogFile(boolean bSeeds, String command, int tokenNo) {
		// Command-line arguments are all scanned, so the last -log wins; in a seed command string
		// only the first "-log" is used.
		String s = null;
		String nextToken = null;
		int	   pos;
		int	   len;

		if (bSeeds == false) {
			for (;;) {
				nextToken = getNexttoken(null, tokenNo, false, null);

				if (nextToken == null)
					break;

				if (nextToken.equals("-log")) {
					nextToken = getNexttoken(null, tokenNo, false, null);

					if (nextToken == null || nextToken.startsWith("-")) {
						//
						// The command line passed in is invalid
						//
						
						m_log.println(m_crwerr.getMsg(30422));
						m_err.println(m_crwerr.getMsg(30422));
						usage();
						System.exit(1);
					}
					else {
						s = fixPathSlashes(nextToken);
					}
				}
			}
		}
		else {
			pos = command.indexOf("-log");
			len = command.length();

			if (pos != -1) {
				// Skips the four characters of "-log" and one following character; for "-log
				// /tmp/c.log" pos lands on "/".
				pos += 5;

				while (pos < len && (command.charAt(pos) == ' '))
					pos++;

				if ((pos >= len) || (command.charAt(pos) == '-')) {
					m_log.println(m_crwerr.getMsg(30422));
					m_err.println(m_crwerr.getMsg(30422));
					usage();
					System.exit(1);
				}

				final char blankspace = ' ';
				StringBuffer buf = new StringBuffer();

				// The file name ends at the next blank, so a path containing spaces is cut there.
				while (pos < len && command.charAt(pos) != blankspace)
					buf.append(command.charAt(pos++));
				s = buf.toString();
			}
		}

		//
		// Get log file path information.
		//

		if (s != null) {
			String filesep = System.getProperty("file.separator");
			int pos1 = s.lastIndexOf(filesep);

			// On Windows a forward slash is also accepted as a separator: "C:\logs/c.log" gives
			// path "C:\logs/" and file name "c.log".
			if (filesep.equals("\\")) {
				int pos2 = s.lastIndexOf("/");
				if (pos2 > pos1) {
					pos1 = pos2;
				}
			}

			if (pos1 != -1) {
				m_logPath = s.substring(0, pos1 + 1);
				m_logFilename = s.substring(pos1 + 1);

				File logDir = new File(m_logPath);
				// A missing log directory is created; one that cannot be created, or an existing
				// one that is not writable, exits with status 1.
				if (!logDir.exists()) {
					//
					// Now try to create the directory.
					//
					boolean fStatus = logDir.mkdirs();
					if (!fStatus) {
						
						m_err.println(MessageFormat.format(
															  m_crwerr.
															  getMsg(30737), new Object[] {m_logPath}));
						System.exit(1);
					}
				}
				else {
					if (!logDir.canWrite()) {
						
						m_err.println(MessageFormat.format(
															  m_crwerr.
															  getMsg(30738), new Object[] {m_logPath}));
						System.exit(1);
					}
				}
			}
			else {
				m_logFilename = s;
			}

			//
			// Open log file.
			//
			m_lazyout = new LazyOutputStream(s);
			//
			// Convert the OS encoded output so that internal components
			// can understand it.
			//
			OutputStreamWriter pw = null;
			// Log text is written as UTF-8; if that encoding is unavailable the log writes
			// straight to the stream without the UTF-8 writer.
			try {
				pw = new OutputStreamWriter(m_lazyout, "UTF8");
				m_log = new CustomPrintWriter(pw, true);
			}
			catch (UnsupportedEncodingException e) {
				m_log = new CustomPrintWriter(m_lazyout, true);

				// Nothing to do here, print out exception.
				
				m_err.println(e.toString());
			}
		}

		// Returns the log path as given, or null when no -log option was found.
		return s;
	}



	//
	// purgeLogFile: Keep maxAllowedLogFiles in the log folder.
	// 				 Files sharing the log file prefix that sort
	//				 first are deleted first; the current log is kept.
	//
	private void purgeLogFile (String logPath, String logFilename,
							   int maxAllowedLogFiles) {

		// A name with no dot, or one starting with a dot, skips purging. For "crawler.log" the
		// prefix is "crawler.", matched against every entry in the directory.
		if (logFilename == null || (logFilename.indexOf(".")) <= 0)
			return;

		String filePrefix = logFilename.substring(0, logFilename.indexOf(".")+1);
		File   logFiles = null;

		try {
			if (logPath == null)
				logFiles = new File(".");
			else
				logFiles = new File(logPath);

			// Walk all the files to get rid of extra files
			String[] directoryList = logFiles.list();
			// The TreeSet orders names lexicographically, so the names that sort first are deleted
			// first.
			TreeSet  set = new TreeSet();
			for (int i = 0; i < directoryList.length; i++)
				if (directoryList[i].startsWith(filePrefix)) {
					set.add(directoryList[i]);
				}

			// Now checking allowance
			if (set.size() > maxAllowedLogFiles) {
			 	File file = null;
				// With 7 matching files and a limit of 5, two are removed. The current log is
				// skipped without being counted, while a failed delete or a non-file entry still
				// counts, so fewer files than planned may go.
				int extraLogFiles = set.size() - maxAllowedLogFiles;
				for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
					if (extraLogFiles <= 0)
						break;

					String name = (String)iterator.next();
					if (name.equals(logFilename)) {
						continue;
					}

					try {
						file = new File(logFiles, name);
						if (file.isFile()) {
							file.delete();
							file = null;
						}
					}
					catch (Exception e) {
					}
					finally {
						extraLogFiles--;
					}
				}

				set.clear();
				set = null;
			}
		}
		catch (Exception e) {
			m_log.println(
				m_crwerr.getMsg(
					30100,
					"Error purging log files",
					"ImtCrawler.purgeLogFile"));
			e.printStackTrace(m_log);
		}
	}

	/**
	 * A rule needs a colon at index 2 or later: "ab:80" passes, "a:80" and ":80" fail.
	 */
	private boolean isValidPortRule(String pr) {
		if (pr.indexOf(':') > 1)
			return true;
		else
			return false;
	}

	// Checks that the file can be opened as many times as the
	// crawler may need file descriptors.
	private boolean withinMaxFileDescriptor(String filename, int max) {
		// Worked example: max 30 with caching on adds 30/15+1 = 3, a filter path with m_filterNum
		// 1 adds (1+1)*2 = 4, and the fixed 10 brings the total to 47 opens of the same file.
		int maxFileDescriptor = max;

		// cache presented might increase file descriptor open.
		if (m_cachingOn)
			if (max <= 15)
				maxFileDescriptor += 1;
			else
				maxFileDescriptor += (max/15 + 1);

		// for filter files
		if(m_filterPath != null)
			maxFileDescriptor += (m_filterNum + 1)*2;

		maxFileDescriptor += 10;
		FileInputStream[] in = new FileInputStream[maxFileDescriptor];
		int i;

		for(i = 0; i < maxFileDescriptor; i++)
			try {
				in[i] = new FileInputStream(filename);
			}
			catch (IOException e) {
				break;
			}

		// Every stream that was opened is closed again whether or not the count was reached; the
		// result is true only if all opens succeeded.
		for(int j = 0; j < i; j++)
			try {
				in[j].close();
			}
			catch (IOException e) {
				;
			}

		if (i == maxFileDescriptor)
			return true;
		else
			return false;
	}

	//
	// Releases the references held by the configuration fields.
	//
	private void purgeVariables() {
		// After this call the flag and column-name arrays are null as well, so nothing that reads
		// these fields may run afterward.
		m_portal_contentarea_urlbase = null;
		m_portal_contentarea_siteid = null;
		m_portal_contentarea_deflang = null;
		m_portal_contentarea_name = null;

		m_database = null;
		m_seedList = null;
		m_blackList = null;
		m_mimeInclude = null;
		m_fileInclude = null;
		m_fileExclude = null;
		m_pathInclude = null;
		m_pathExclude = null;
		m_portInclude = null;
		m_portExclude = null;

		m_urlColName = null;
		m_depthColName = null;
		m_checksumColName = null;
		m_lastmodColName = null;
		m_statusColName = null;
		m_urlidColName = null;
		m_accessurlColName = null;
		m_enqueueStatusColName = null;

		m_filterPath = null;

		m_cacheDir	 = null;
		m_serverCacheDir	 = null;
		m_archiveDir = null;
		m_cacheFullAction    = null;
		m_cacheCharSet = null;

		m_defaultCharSet = null;
		m_defaultLanguage = null;

		m_logPath = null;
		m_logFilename = null;
		m_user = null;

		m_sqlCallbackStmt = null;

		m_trainingDocDir = null;

		m_trainSet = null;
		m_proxyExclusion = null;
		m_agent = null;

		m_dsName = null;
		m_schedName = null;

		m_dynamicPageControl = null;

		m_titleColName = null;
		m_bodyColName = null;
		m_authorColName = null;
		m_crawltimeColName = null;
		m_cntlengthColName = null;
		m_cnttypeColName = null;
		m_insoFormatColName = null;

		m_languageColName = null;
		m_cacheFilePathColName = null;
		m_datasourceColName = null;
		m_aclidColName = null;
		m_owneridColName = null;

		m_collectionSet = null;

		m_urlTableColumnNames = null;
	}

}
