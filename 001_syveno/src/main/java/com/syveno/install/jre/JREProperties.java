/*
 * Reads two system properties once at construction: a minimum version string and a plugin page
 * value. It then cuts the version string at fixed character positions into numbers. Every version
 * method starts from getDefaultJREVersion, so all of them assume single-digit fields at positions
 * 0, 2 and 4 and a two-digit field at positions 6 and 7. A shorter string throws
 * StringIndexOutOfBoundsException, and a non-digit in a field throws NumberFormatException.
 */
package com.syveno.install.jre;

import java.util.Properties;

public class JREProperties
{
  private Properties mJREProperties = new Properties();

  public static final String JRE_VERSION = "oce.java.minverson";

  public static final String PLUGIN_PAGE = "oce.java.exe";

  public JREProperties()
  {
    // Properties rejects null values, so construction throws NullPointerException unless both
    // system properties are set.
    mJREProperties.put("oce.java.minverson", System.getProperty("oce.java.minverson"));
    mJREProperties.put("oce.java.exe", System.getProperty("oce.java.exe"));
  }

  public String getPluginPage()
  {
    return mJREProperties.getProperty("oce.java.exe");
  }

  // Builds a "major,medium,minor,patch" String from the default JRE version.
  public String getJavaPlugInMinimalVersionObject()
  {
    // For a stored value of 1.6.0_20 the four getters return 1, 6, 0 and 20, giving "1,6,0,20".
    StringBuffer version = new StringBuffer();

    version.append(this.getDefaultJREMajorVersion());
    version.append(',');
    version.append(this.getDefaultJREMediumVersion());
    version.append(',');
    version.append(this.getDefaultJREMinorVersion());
    version.append(',');
    version.append(this.getDefaultJREPatchVersion());

    return version.toString();
  }

  /**
   * Get internal Java PlugIn version.
   * 
   * @return the minimal JRE version String.
   */
  public String getDefaultJREVersion()
  {
    return (String) mJREProperties.get("oce.java.minverson");
  }

  /**
   * Get internal Java PlugIn formatted version.
   * 
   * @return the minimal JRE version with '.' at positions 1 and 3.
   */
  public String getDefaultJREFormattedVersion()
  {
    // Overwrites characters 1 and 3 whatever they hold; for example, 1_6_0_20 becomes 1.6.0_20.
    // The string needs at least four characters.
    StringBuffer version = new StringBuffer(this.getDefaultJREVersion());
    version.setCharAt(1, '.');
    version.setCharAt(3, '.');
    return version.toString();
  }

  /**
   * Return the Java Runtime Environment Major version.
   * 
   * @return Integer the Java Runtime Environment major version.
   * @see getDefaultJREVersion() getDefaultJREMediumVersion() getDefaultJREMinorVersion() getDefaultJREPatchVersion()
   */
  public int getDefaultJREMajorVersion()
  {
    StringBuffer version = new StringBuffer(this.getDefaultJREVersion());
    // Takes character 0 only, so 1.6.0_20 gives 1. A two-digit major such as 10.0 would give 1.
    String majorVersion = version.substring(0, 1);
    return Integer.parseInt(majorVersion);
  }

  /**
   * Return the Java Runtime Environment Medium version.
   * 
   * @return Integer the Java Runtime Environment medium version.
   * @see getDefaultJREVersion() getDefaultJREMajorVersion() getDefaultJREMinorVersion() getDefaultJREPatchVersion()
   */
  public int getDefaultJREMediumVersion()
  {
    StringBuffer version = new StringBuffer(this.getDefaultJREVersion());
    // Takes character 2 only. In 1.6.0_20 that is the 6.
    String mediumVersion = version.substring(2, 3);
    return Integer.parseInt(mediumVersion);
  }

  /**
   * Return the Java Runtime Environment Minor version.
   * 
   * @return Integer the Java Runtime Environment Minor version.
   * @see getDefaultJREVersion() getDefaultJREMediumVersion() getDefaultJREMajorVersion() getDefaultJREPatchVersion()
   */
  public int getDefaultJREMinorVersion()
  {
    StringBuffer version = new StringBuffer(this.getDefaultJREVersion());
    // Takes character 4 only. In 1.6.0_20 that is the 0.
    String minorVersion = version.substring(4, 5);
    return Integer.parseInt(minorVersion);
  }

  /**
   * Return the Java Runtime Environment Patch version.
   * 
   * @return Integer the Java Runtime Environment Patch version.
   * @see getDefaultJREVersion() getDefaultJREMediumVersion() getDefaultJREMajorVersion() getDefaultJREMinorVersion()
   */
  public int getDefaultJREPatchVersion()
  {
    StringBuffer version = new StringBuffer(this.getDefaultJREVersion());
    // Takes exactly characters 6 and 7. 1.6.0_20 gives 20, 1.6.0_201 also gives 20, and a
    // seven-character value such as 1.6.0_5 throws.
    String patchVersion = version.substring(6, 8);
    return Integer.parseInt(patchVersion);
  }

  
}
