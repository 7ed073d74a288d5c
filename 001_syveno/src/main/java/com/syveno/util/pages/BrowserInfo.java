package com.syveno.util.pages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds the browser type and the preferred locales of a request.
 */
public class BrowserInfo
{
	public static final int TYPE_IE      = 0;
	public static final int TYPE_NS      = 1;
	public static final int TYPE_MAC     = 2;
	public static final int TYPE_UNKNOWN = 3;
	
	private int mBrowserType;
	private ArrayList<?> mLocales;
	
	public BrowserInfo( HttpServletRequest request )
	{
		mBrowserType = readUserAgent( request );

		// read preferred locales
		Enumeration<?> browserLocales = request.getLocales();
		// Collections.list copies the locales in preference order, so the list no longer depends
		// on the request.
		mLocales = Collections.list( browserLocales );
	}
	
	
	/**
	 * Method readUserAgent examines the UserAgent HTTP request header in order to determine the browser type.
	 *
	 * @param   request                 a HttpServletRequest
	 *
	 * @return  an int
	 *
	 */
	private static int readUserAgent(HttpServletRequest request)
	{
		String userAgent = request.getHeader("user-agent");
		// A missing header becomes an empty string and ends as TYPE_UNKNOWN; lowercasing makes
		// every test below case-insensitive.
		userAgent = userAgent == null ? "" : userAgent.toLowerCase();
		
		//
		// Get the system: win/sunos/mac/other
		//
		boolean win   =  (userAgent.indexOf("win") >= 0) &&
						 (userAgent.indexOf("win95") < 0) &&
						 (userAgent.indexOf("windows 95") < 0);
		boolean sunos = (userAgent.indexOf("sunos") >= 0);
		
		
		// Windows and SunOS are tested first, so Mac IE is reported only when neither of them
		// matched.
		boolean macie = (userAgent.indexOf("mac") >=0) && (userAgent.indexOf("msie") >=0); 
		
		
		int browserType;

		//
		// Determine the browser combination
		//
		if (win)
		{
			// IE 4 on Windows is not treated as IE and falls through to the later checks.
			if ((userAgent.indexOf("msie") >= 0) && (userAgent.indexOf("msie 4") < 0))
			{
				browserType = TYPE_IE;
			}
			else if ((userAgent.indexOf("netscape") >= 0) && (userAgent.indexOf("mozilla/4") < 0))
			{
				browserType = TYPE_NS;
			}
			else if ((userAgent.indexOf("mozilla") >= 0) && (userAgent.indexOf("gecko") >=0))
			{
				browserType = TYPE_NS;
			}
			else
			{
				browserType = TYPE_UNKNOWN;
			}
		}
		else if (sunos)
		{
			// On SunOS every Mozilla agent except 4.x counts as Netscape.
			if ((userAgent.indexOf("mozilla") >= 0) && (userAgent.indexOf("mozilla/4") < 0))
			{
				browserType = TYPE_NS;
			}
			else
			{
				browserType = TYPE_UNKNOWN;
			}
		}
		else if ( macie )
		{
			browserType = TYPE_MAC;
		}
		else
		{
			browserType = TYPE_UNKNOWN;
		}
		
		return browserType;
	}

	/**
	 * Method getBrowserType
	 * 
	 * @return the browser type
	 *
	 */
	public int getBrowserType()
	{
		return mBrowserType;
	}
	
	/**
	 * Method getPreferredLocales
	 * 
	 * @return the preferred locales of the browser
	 *
	 */
	public Locale[] getPreferredLocales()
	{
		return mLocales.toArray( new Locale[0] );
	}
	
	/**
	 * Method isMac
	 * 
	 * @return true if the browser is IE on a Mac
	 *
	 */
	public boolean isMac()
	{
		return mBrowserType == TYPE_MAC;
	}	
}
