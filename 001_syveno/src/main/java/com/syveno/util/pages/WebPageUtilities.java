package com.syveno.util.pages;

import com.syveno.util.OceLocale;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
  * Provides a static class to handle character encodings, no cache, font, styles.
  */
public class WebPageUtilities
{
        /**
         * Cookie lifetime in seconds: 31104000 = 360 × 86400, so 360 days.
         */
        private static int COOKIE_MAXIMUM_AGE = 31104000;

        /**
          * Private constructor to avoid instantiation.
        */
        private WebPageUtilities()
        {
        }


        /**
         * This method inserts the neccessary META tags in the PrintWriter
         *
         * @param   out             a  PrintWriter
         *
        */
        public static void setNoCache(PrintWriter out)
        {
                // No HTTP headers are set here; the page itself carries the no-cache hints, so
                // these tags belong inside the HTML head.
                out.println("<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">");
                out.println("<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">");
                out.println("<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">");
        }

        /**
          * This method create the 'Content-Type' 'meta' tag taking into account the locale specified as a parameter
          * @param out PrintWriter
          * @param locale Locale
        */
        public static void setPageEncoding(PrintWriter out, Locale locale)
        {
                /**
                  * Defaults to 'charset=ISO-8859-1' such as English & French
                  */
                String pageEncoding = "ISO-8859-1";

                // The locale must not be null here, unlike in getAppropriateEncoding.
                // Locale.equals also compares the country, so each variant is listed separately.
                // Each branch must match the one in getAppropriateEncoding, which picks the
                // encoding the bytes are actually written in.
                if (locale.equals(OceLocale.JAPANESE) || locale.equals(OceLocale.JAPAN))
                {
                        pageEncoding = "Shift-JIS";
                }
                else if (locale.equals(OceLocale.POLISH)
                         || locale.equals(OceLocale.CZECH)
                         || locale.equals(OceLocale.HUNGARIAN))
                {
                        pageEncoding = "ISO-8859-2";
                }
                else if (locale.equals(OceLocale.CHINESE_SIMPLIFIED))
                {
                        pageEncoding = "GB2312";
                }
                else if (locale.equals(OceLocale.CHINESE_TRADITIONAL))
                {
                        pageEncoding = "BIG5";
                }

                out.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + pageEncoding + "\">");
        }


        /**
         * Determine what is the appropriate enconding for the PrintWriter, by default,
         * ISO8859_1 is returned.
         *
         * @param   locale          a  Locale
         *
         */
        public static String getAppropriateEncoding(Locale locale)
        {

                // A null locale gives the default encoding here, while setPageEncoding and
                // getAppropriateFont throw on it.
                if (locale == null)
                {
                        return "ISO8859_1";
                }

                String encod = null;

                /**
                  * Defaults to ISO8859_1 Encoding which supports English & French
                  */
                encod = "ISO8859_1";

                // These are Java encoding names for OutputStreamWriter; the charset declared by
                // setPageEncoding must name the same encoding.
                if (locale.equals(OceLocale.JAPANESE)
                    || locale.equals(OceLocale.JAPAN))
                {
                        encod = "SJIS";
                }
                else if (locale.equals(OceLocale.POLISH)
                         || locale.equals(OceLocale.CZECH)
                         || locale.equals(OceLocale.HUNGARIAN))
                {
                        encod = "ISO8859_2";
                }
                else if (locale.equals(OceLocale.CHINESE_SIMPLIFIED))
                {
                        encod = "GBK";
                }
                else if (locale.equals(OceLocale.CHINESE_TRADITIONAL))
                {
                        encod = "Big5";
                }

                return encod;
        }


        /**
         * This method creates a PrintWriter using locale information
         *
         * @param   response        a  HttpServletResponse
         * @param   locale          a  Locale
         *
         */
        public static PrintWriter createPrintWriter(HttpServletResponse response, Locale locale) throws IOException, UnsupportedEncodingException
        {
                PrintWriter out = null;

                // The writer does not flush automatically, so the caller must flush or close it.
                // An encoding the runtime lacks throws UnsupportedEncodingException.
                OutputStreamWriter osw = new OutputStreamWriter(response.getOutputStream(), getAppropriateEncoding(locale));
                out = new PrintWriter(osw);

                return out;
        }

        /**
         * This method creates a PrintWriter using locale information
         *
         * @param   fos             a  FileOutputStream
         * @param   locale          a  Locale
         *
         */
        public static PrintWriter createPrintWriter(FileOutputStream fos, Locale locale) throws IOException, UnsupportedEncodingException
        {
                PrintWriter out = null;

                // Closing the returned writer also closes fos.
                OutputStreamWriter osw = new OutputStreamWriter(fos, getAppropriateEncoding(locale));
                out = new PrintWriter(osw);

                return out;
        }


        /**
         * This method creates the standard styles used throughout the page
         *
         * @param   out             a  PrintWriter
         * @param   locale          a  Locale
         *
         */
        public static void setPageStyle(PrintWriter out, Locale locale)
        {
                String fontFamily = getAppropriateFont(locale);

                out.println("<style>");
                out.println("    .maintitle  {font-size: 18pt; font-weight: bold; font-style: italic; font-family:" + fontFamily + "; color: 993300}    ");
                out.println("    .title      {font-size: 12pt; font-weight: bold; font-family:" + fontFamily + "; color: black}");
                out.println("    .base       {font-size: 10pt; font-weight: normal; font-family: " + fontFamily + "; color: black}");
                out.println("    .bold       {font-size: 10pt; font-weight: bold; font-family:" + fontFamily + "; color: black}");
                out.println("</style>");

        }

        /**
         * Method getAppropriateFont
         *
         * @param   locale          a  Locale
         *
         */
        public static String getAppropriateFont(Locale locale)
        {
                String fontFamily = "Arial";

                // Only exact locale matches pick another font; any other locale, including other
                // country variants, gets Arial. A null locale throws.
                if (locale.equals(OceLocale.JAPANESE))
                {
                        fontFamily = "MSGOTHIC";
                }
                else if (locale.equals(OceLocale.CHINESE_SIMPLIFIED))
                {
                        fontFamily = "MSHEI";
                }
                else if (locale.equals(OceLocale.CHINESE_TRADITIONAL))
                {
                        fontFamily = "MINGLIU";
                }

                return fontFamily;
        }

        /**
          * This method reads, extracts and returns a cookie
         * @param   request       an HttpServletRequest
         * @param   name          A String
        */
        public static String readCookie(HttpServletRequest request, String name)
        {
                // An absent cookie gives an empty string, never null.
                String result = "";

                // getCookies returns null when the request carries no cookies.
                Cookie[] cookies = request.getCookies();

                if (cookies != null)
                {
                        /**
                          * Keep the value of the last cookie with the given name
                         */
                        for (int i = 0; i < cookies.length; i++)
                        {
                                if (cookies[i].getName().equals(name))
                                {
                                        result = cookies[i].getValue();
                                }
                        }
                }

                return (result);
        }

        /**
         * Store a cookie containing a value on the addressed remote actor.
         * @param   response        an HttpServletResponse
         * @param   name            the cookie name
         * @param   value           the cookie value
        */
        public static void storeCookie(HttpServletResponse response, String name, String value)
        {
                Cookie cookie = new Cookie(name, value);
                cookie.setMaxAge(COOKIE_MAXIMUM_AGE);
                response.addCookie(cookie);
        }

}
