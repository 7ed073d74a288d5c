package com.syveno.util.pages;

import com.syveno.install.jre.JREProperties;
import com.syveno.util.resources.ResourceUtilities;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
  * This class is responsible for creating applet code for both the applet tag (&lt;applet&gt;)
  * and object tag. The main entry points are<br>
  * <ul>
  *  <li>buildAppletCode</li>
  *  <li>buildObjectCode</li>
  * </ul><br>
  * A class instance needs to be created using the constructor which needs the following:<br>
  * <ul><li>Applet name</li>
  *     <li>Codebase</li>
  *     <li>Applet code file name</li>
  * </ul>
  * buildAppletCode creates the applet tag while buildObjectCode creates the object tag
  */

public class AppletCode
{
    /**
      * Holds the name of the applet
      */
    private String mName = null;

    /**
      * Holds the applet code file name
      */
    private String mCode = null;
    /**
      * Holds the codebase where the jar files and
      * the code is located
      */
    private String mCodebase = null;

    /**
      * Commonly shared attributes by object and applet tags
      */
    private String mWidth = null;
    private String mHeight = null;
    private String mAlign = null;

    /**
      * Holds the Hashtable for applet parameters
      */
    private Hashtable<String,String> mAppletParams = new Hashtable<String,String>();

    /**
      * Holds the list of jar files
      */
    private Vector<String> mArchives = new Vector<String>();

    /**
      * Java plug in version
      */
    private String mPluginVersion       = null;
    private String mPluginVersionObject = null;
    private String mPluginVersionEmbed  = null;

    /**
      * This text is shown when the plug in is absent
      */
    private String mErrorText = null;

    /**
      * Used to look up the localized loading text
      */
    private ResourceUtilities mResourceUtilities = null;

    /**
      * Contains the plug in download page
      */
    private String mPluginPage = null;

    /**
     * When true, getObjectAttribs writes the strict classid instead of the general one; set only
     * through setPluginPage.
     */
    private boolean mStrictly = false;

    /**
      * Creates an instance of this class using the name of the applet,
      * the codebase, the applet code and the resource utilities
      */
    public AppletCode(String name, String codebase, String code, 
                      ResourceUtilities resourceUtilities)
    {
        mResourceUtilities = resourceUtilities;

        /**
          Save the name of the applet
          */
        setName(name);

        /**
          Save the codebase
          */
        setCodebase(codebase);

        /**
          Save the applet code
          */
        setCode(code);

        /**
          * Create the object which will
          * read the JRE versions
          */
        JREProperties jreProperties = new JREProperties();

        // The default version must have at least three characters, since its first three become
        // the EMBED type version, e.g. 1.4.2 gives 1.4.
        mPluginVersion       = jreProperties.getDefaultJREFormattedVersion();
        mPluginVersionObject = jreProperties.getJavaPlugInMinimalVersionObject();

        /**
          Save the first 3 characters of the plug in version for mPluginVersionEmbed
          */
        mPluginVersionEmbed  = mPluginVersion.substring(0,3);
    }

    /**
      Sets the plug in download page and whether the strict classid
      is used in the object tag.
     */
    public final void setPluginPage(String pluginPage, boolean strictly)
    {
        mPluginPage = pluginPage;
        mStrictly   = strictly;
    }


    public final void setName(String name)
    {
        mName = name;
    }

    public final void setCode(String code)
    {
        mCode = code;
    }

    public final void setCodebase(String codebase)
    {
        mCodebase = codebase;
    }

    public final void setWidth(String width)
    {
        mWidth = width;
    }

    public final void setHeight(String height)
    {
        mHeight = height;
    }

    public final void setAlign(String align)
    {
        mAlign = align;
    }

    public final void setRect(String width, String height)
    {
        mWidth  = width;
        mHeight = height;
    }

    public final void setParam(String paramName, String paramValue)
    {
        // A repeated name replaces the earlier value. Hashtable rejects null, so a null name or
        // value throws NullPointerException.
        mAppletParams.put(paramName, paramValue);
    }

    public final void setArchives(Vector<String> archives)
    {
        // Keeps the given vector itself, so later addArchive calls also change the caller's
        // vector.
        mArchives = archives;
    }

    public final void addArchive(String archive)
    {
        mArchives.add( archive );
    }

    /**
      Sets the error Text shown in plugin absent cases
      */
    public void setErrorText(String errorText)
    {
        mErrorText = errorText;
    }

    /**
      Adds the cache_version and cache_archive params
     */
    private void updateParams()
    {
        String version    = null;
        String archive    = null;
        String archiveList = "";
        String versionList = "";
        String separator   = null;

        /**
          Create the cache_archive and cache_version values
         */

        for (Iterator<String> it = mArchives.iterator(); it.hasNext(); )
        {
            // An archive missing from ArchiveVersionManager yields null, which adds the text null
            // to the version list.
            archive   = it.next();
            version   = ArchiveVersionManager.getArchiveVersion( archive );
            // Both lists stay in step and get no trailing comma: a.jar and b.jar at version 1.0
            // give a.jar,b.jar and 1.0,1.0.
            separator = it.hasNext() ? "," : "";
            archiveList += archive + separator;
            versionList += version + separator;
        }

        // Only cache_option keeps a value set by the caller; every parameter below is overwritten
        // on each call.
        if (!mAppletParams.containsKey("cache_option"))
        {
            setParam("cache_option", ArchiveVersionManager.CACHE_OPTION_PLUGIN);
        }
        setParam("cache_archive", archiveList);
        setParam("cache_version", versionList);
        setParam("java_scriptable", "true");      // JavaScript - Java interaction ON
        setParam("mayscript", "true");
        // mCode, mCodebase and mResourceUtilities must be set by now, since a null value here
        // makes setParam or toString throw.
        setParam("java_code", mCode);
        setParam("java_codebase", mCodebase);
        setParam("boxbgcolor", "#FFFFCC");       // Loading box BG color
        setParam("boxfgcolor", "0,0,0");         // Text in box color
        setParam("boxmessage", mResourceUtilities.toString("text.applet.loading"));
        setParam("progressbar", "true");          // Show progress bar
        setParam("progresscolor", "0,102,102");  // Progress bar color


        /**
          Set width, height, align if null
         */
        mWidth  = (mWidth  == null)? "0"     : mWidth;
        // Defaults are written back into the fields, so repeated calls keep the same values and
        // the attribute getters see them.
        mHeight = (mHeight == null)? "0"     : mHeight;
        mAlign  = (mAlign  == null)? "baseline" : mAlign;
        mErrorText = (mErrorText!=null) ? mErrorText : "No Java Plugin found";
    }

    public void writeApplet(PrintWriter out)
    {
        out.println( buildAppletCode() );
    }

    /**
      * This method just writes the object code to the output stream
      */
    public void writeObject(PrintWriter out)
    {
        out.println( buildObjectCode() );
    }

    /**
      Builds the applet tag code
      */
    public String buildAppletCode()
    {
        updateParams();

        // updateParams runs first so the size, align and error text defaults are in place before
        // the attributes are read.
        return "<APPLET " + getAppletAttribs() + " " + getCommonAttribs() + ">\n" + 
                getObjectParams() + mErrorText + "</APPLET>\n";
    }

    /**
      * Builds the applet object code and returns it
      */
    public String buildObjectCode()
    {
        updateParams();

        /**
          * Include CheckBrowser.js
          */
        String object = "<script language=\"JavaScript\" src=\"/servlet/javascript/CheckBrowser.js\"></script>\n";
               object+= "<SCRIPT LANGUAGE=\"JavaScript\">\n<!--\n";

        // The tags sit inside single-quoted JavaScript strings, so attribute values and mErrorText
        // must not contain a single quote or a line break.
        object += "if(_ie) document.writeln('<OBJECT " + getObjectAttribs() + " " + 
                    getCommonAttribs() + ">" + mErrorText + "<NOEMBED><XMP>');\n";
        object += "else if(_ns) document.writeln('<EMBED " + getEmbedAttribs() + " " + 
                    getCommonAttribs() + "><NOEMBED><XMP>');\n";
        // On a Mac the APPLET size comes from getCommonAttribsMac, which turns 100% sizes into
        // fixed values.
        object += "if ( check('mac') ) { document.writeln('<APPLET " + getAppletAttribs() + " " + 
                    getCommonAttribsMac() + "></XMP>') }";
        object += "else { document.writeln('<APPLET " + getAppletAttribs() + " " + 
                    getCommonAttribs() + "></XMP>') }";
        object += "//-->\n</SCRIPT>\n";

        // The parameters and error text follow the script so they land inside the APPLET it
        // opened; the closing tags then end APPLET, NOEMBED, EMBED and OBJECT in that order.
        object += getObjectParams() + "\n" + mErrorText; 

        object += "</APPLET>\n</NOEMBED>\n</EMBED>\n</OBJECT>\n";

        return object;
    }

    private final String getCommonAttribs( boolean isMac )
    {
        String width  = mWidth;
        String height = mHeight;

        if ( isMac )
        {
            // Only the Mac variant replaces 100%: width becomes 4000 and height becomes 2000.
            if ( "100%".equals(width) )
                width = "4000";
            if ( "100%".equals(height) )
                height = "2000";
        }

        // Tests the fields, not the Mac values: -1 in either one drops both width and height from
        // the tag.
        if ( ("-1".equals(mWidth)) || ("-1".equals(mHeight)) )
            return  "name=\"" + mName + "\" "            + 
                    "align=\"" + mAlign + "\"";
        else
            return  "name=\"" + mName + "\" " + 
                    "width=\"" + width + "\" "  + 
                    "height=\"" + height + "\" "  + 
                    "align=\"" + mAlign + "\"";
    }

    /**
      * This method outputs the common attributes as returned by getCommonAttribs
      */
    public final String getCommonAttribs()
    {
        return getCommonAttribs(false);
    }

    public final String getCommonAttribsMac()
    {
        return getCommonAttribs(true);
    }

    /**
      * This method outputs the object tag classid and codebase attributes
      */
    public final String getObjectAttribs()
    {
        if ( mStrictly ) 
            return "classid=\"clsid:CAFEEFAC-0013-0001-0003-ABCDEFFEDCBA\" codebase=\"" 
+ mPluginPage + "#Version=" + mPluginVersionObject + "\"";
        else
            return "classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" " +
                   "codebase=\"" + mPluginPage + "#Version=" + mPluginVersionObject + "\"";
    }

    /**
      * This method outputs the applet tag codebase and code attributes
      */
    public final String getAppletAttribs()
    {
        return "codebase=\"" + mCodebase + "\" code=\"" + mCode + "\"";
    }

    /**
      * This method gets the embed attributes (params, type & pluginspage)
      */
    public final String getEmbedAttribs()
    {
        Map.Entry<?,?> entry = null;
        // Hashtable order is unspecified, so the order of the parameters in the tag can vary
        // between runs.
        Set<?> params = mAppletParams.entrySet();
        String code   = "";
        Iterator<?> it;

        for (it = params.iterator(); it.hasNext(); )
        {
            entry = (Map.Entry<?,?>) it.next();
            code += entry.getKey() + "=\"" + entry.getValue() + "\" ";
        }

        code+= "type=\"application/x-java-applet;version=" + mPluginVersionEmbed + "\" ";
        code+= "pluginspage=\"" + mPluginPage + "\"";

        return code;
    }

    /**
      * This method gets the applet params plus the java type
      * in the conventional <PARAM> format
      */
    public String getObjectParams()
    {
        // Runs again even when called from a build method; a second run produces the same
        // parameters.
        updateParams();

        Map.Entry<?,?> entry = null;
        Set<?> params = mAppletParams.entrySet();
        String code   = "";
        Iterator<?> it;

        for (it = params.iterator(); it.hasNext(); )
        {
            entry = (Map.Entry<?,?>) it.next();
            code += "<PARAM NAME=\"" + entry.getKey() + "\" VALUE=\"" + entry.getValue() + "\">\n";
        }

        // java_type carries the full plug-in version, while the EMBED type uses only its first
        // three characters.
        code += "<PARAM NAME=\"java_type\" VALUE=\"application/x-java-applet;version=" + mPluginVersion + "\">\n";

        return code;
    }
}
