package com.syveno.util.pages;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;

/**
  * This class holds and retrieves the version of a specific JAR
*/
public class ArchiveVersionManager
{
        /**
         * Maps each archive name to its version
        */
        static private Hashtable<String,String> mArchives = new Hashtable<String,String>();

        /**
         * These names do not start with JAR_, so initArchiveTable never puts the cache options
         * into the archive table.
         */
        public static String CACHE_OPTION_NO        = "No";
        public static String CACHE_OPTION_BROWSER   = "Browser";
        public static String CACHE_OPTION_PLUGIN    = "Plugin";

        /**
          * Constants holding the JAR names of the Proxima classes
          */

        public static String JAR_INSTALL_APPLET            = "InstallApplet.jar";
        /**
         * Every public field whose name starts with JAR_ is registered in the table, so adding
         * such a constant is enough to give that archive a version.
         */
        public static String JAR_PROXIMA_CLIENT            = "WebClient.jar";
        public static String JAR_PROXIMA_BUSINESS          = "Business.jar";
        public static String JAR_PROXIMA_UTIL              = "Util.jar";
        public static String JAR_PROXIMA_ACCESS            = "Access.jar";
        public static String JAR_PROXIMA_COMMON            = "WebCommon.jar";
        public static String JAR_JAXRCP_1                  = "jaxrpc-api.jar";
        public static String JAR_JAXRCP_2                  = "jaxrpc-impl.jar";
        public static String JAR_JAXRCP_3                  = "jaxrpc-spi.jar";
        public static String JAR_CLIENT_RESOURCES_EN       = "Proxima_Resources_en.jar";
        public static String JAR_CLIENT_RESOURCES_CNS      = "Proxima_Resources_cns.jar";
        public static String JAR_CLIENT_RESOURCES_CNT      = "Proxima_Resources_cnt.jar";
        public static String JAR_CLIENT_RESOURCES_CS       = "Proxima_Resources_cs.jar";
        public static String JAR_CLIENT_RESOURCES_DA       = "Proxima_Resources_da.jar";
        public static String JAR_CLIENT_RESOURCES_DE       = "Proxima_Resources_de.jar";
        public static String JAR_CLIENT_RESOURCES_ES       = "Proxima_Resources_es.jar";
        public static String JAR_CLIENT_RESOURCES_FI       = "Proxima_Resources_fi.jar";
        public static String JAR_CLIENT_RESOURCES_FR       = "Proxima_Resources_fr.jar";
        public static String JAR_CLIENT_RESOURCES_HU       = "Proxima_Resources_hu.jar";
        public static String JAR_CLIENT_RESOURCES_IT       = "Proxima_Resources_it.jar";
        public static String JAR_CLIENT_RESOURCES_JA       = "Proxima_Resources_ja.jar";
        public static String JAR_CLIENT_RESOURCES_NL       = "Proxima_Resources_nl.jar";
        public static String JAR_CLIENT_RESOURCES_NO       = "Proxima_Resources_no.jar";
        public static String JAR_CLIENT_RESOURCES_PL       = "Proxima_Resources_pl.jar";
        public static String JAR_CLIENT_RESOURCES_PT       = "Proxima_Resources_pt.jar";
        public static String JAR_CLIENT_RESOURCES_SV       = "Proxima_Resources_sv.jar";
        public static String JAR_DEPLOY                    = "deploy.jar";

        public static String getClientResourceArchive( String locale )
        {
                // English is the fallback when no field matches; the locale de looks up
                // JAR_CLIENT_RESOURCES_DE. A null locale throws NullPointerException.
                String fieldValue = ArchiveVersionManager.JAR_CLIENT_RESOURCES_EN;
                try
                {
                        Field field = ArchiveVersionManager.class.getField("JAR_CLIENT_RESOURCES_" + locale.toUpperCase());

                        fieldValue = (String) field.get( null );
                }
                catch (NoSuchFieldException e)
                {
                }
                catch (IllegalAccessException e)
                {
                }

                return fieldValue;
        }

        /**
          * Fills the archive table when the class is loaded
        */
        static
        {
                // Static initialisers run in textual order, so mArchives and the JAR_ constants
                // must stay declared above this block or the table would be built from unset
                // fields.
                initArchiveTable();
        }

        /**
          * This method saves the version of an arhive in a private hashtable
         * @param archiveName The JAR name like driver.jar
         * @param version The version like 0.0.0.0
        */
        final static void setArchiveVersion(String archiveName, String version)
        {
                mArchives.put(archiveName, version);
        }

        /**
          * This function gets and returns the version of a specified JAR name
         * @param archive The JAR name (Java Archive) like driver.jar
         * @return The version
        */
        final static String getArchiveVersion(String archive)
        {
                return mArchives.get(archive);
        }

        /**
          * This entry point should be invoked to set up the version of the classes
         * @param version The overall version of all proxima classes
        */
        public static void setVersion(String version)
        {

                // Only archives already in the table are updated; replacing the values of existing
                // keys leaves the key set unchanged during the walk.
                Enumeration<String> archives = mArchives.keys();

                /**
                  * Walk through the archive list
                 */
                 while ( archives.hasMoreElements() )
                 {
                         setArchiveVersion( archives.nextElement(), version );
                 }
        }

        /**
         *  This function create and initialize the cache
        */
        public static void initArchiveTable()
        {
                /**
                  * If the hashtable is not empty, return
                 */

                if( mArchives.size() > 0 )
                        return;

                String fieldName = null;
                // getFields returns only public fields, so a JAR_ constant must be public to be
                // registered.
                Field[] fields = ArchiveVersionManager.class.getFields();

                // Without the property, or with an empty value, every archive starts at version
                // 0.0.0.0.
                String defaultVersion = System.getProperty("oce.client.jar.version");
                if (defaultVersion == null || defaultVersion.equals(""))
                {
                    defaultVersion = "0.0.0.0";
                }

                /**
                  * Try reading all the ArchiveVersionManager definitions and
                  * filling a table
                 */
                try
                {
                        for (int i = 0; i < fields.length; i++)
                        {
                                fieldName = fields[i].getName();

                                // Every public field name must have at least four characters,
                                // since the prefix test takes the first four.
                                if ( fieldName.substring(0,4).equals("JAR_") )
                                        mArchives.put((String)fields[i].get(null), defaultVersion);
                        }
                }
                catch (Throwable t)
                {
                }
        }
}
