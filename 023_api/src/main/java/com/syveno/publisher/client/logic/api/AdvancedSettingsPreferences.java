/*
 * Holds the values edited in the Advanced Settings dialog as a mutable bean. Each getter returns
 * its field as stored, and each setter stores its argument without any check. toString prints
 * every field in declaration order. No call order is required, and a new instance starts with Java
 * defaults: false, 0, 0.0 and null.
 */
package com.syveno.publisher.client.logic.api;

/**
 * <b>IMPORTANT: the 'Advanced Settings' dialog is NOT a global settings dialog!</b>
 * <ul>
 * <li>"printHPGL" is a global setting</li>
 * <li>"showSubmittedJobs" is a user setting</li>
 * <li>"automaticDetectionPrinters" is still a combination of global and user
 * settings</li>
 * </ul>
 */
public class AdvancedSettingsPreferences {
    /**
     * The fields are package-private, so classes in this package can read or write them directly
     * and skip the accessors.
     */
    boolean printHPGL;

    boolean showSubmittedJobs;

    boolean automaticDetectionPrinters;

    /**
     * No range is enforced on the int and double settings: zero or negative values are stored and
     * returned exactly as given.
     */
    int hotFoldersFrequency;

    boolean displayDomainName;

    /**
     * A double, unlike the int frequencies and timeout, so fractional values are kept as set.
     */
    double toleranceMargin;

    int printerInformationFrequency;

    boolean automaticDetectionTimeOutVisibility;

    int automaticDetectionTimeOut;

    /**
     * Stays null until setLogLevel is called, as does lprTraces; neither the getters nor toString
     * replace null with a default.
     */
    String logLevel;

    int logFileSize;

    String lprTraces;

    public boolean isPrintHPGL() {
        return printHPGL;
    }

    public void setPrintHPGL(final boolean printHPGL) {
        this.printHPGL = printHPGL;
    }

    public boolean isShowSubmittedJobs() {
        return showSubmittedJobs;
    }

    public void setShowSubmittedJobs(final boolean showSubmittedJobs) {
        this.showSubmittedJobs = showSubmittedJobs;
    }

    public boolean isAutomaticDetectionPrinters() {
        return automaticDetectionPrinters;
    }

    public void setAutomaticDetectionPrinters(final boolean automaticDetectionPrinters) {
        this.automaticDetectionPrinters = automaticDetectionPrinters;
    }

    public int getHotFoldersFrequency() {
        return hotFoldersFrequency;
    }

    public void setHotFoldersFrequency(final int hotFoldersFrequency) {
        this.hotFoldersFrequency = hotFoldersFrequency;
    }

    public boolean isDisplayDomainName() {
        return displayDomainName;
    }

    public void setDisplayDomainName(final boolean displayDomainName) {
        this.displayDomainName = displayDomainName;
    }

    public double getToleranceMargin() {
        return toleranceMargin;
    }

    public void setToleranceMargin(final double toleranceMargin) {
        this.toleranceMargin = toleranceMargin;
    }

    public int getPrinterInformationFrequency() {
        return printerInformationFrequency;
    }

    public void setPrinterInformationFrequency(final int printerInformationFrequency) {
        this.printerInformationFrequency = printerInformationFrequency;
    }

    public boolean isAutomaticDetectionTimeOutVisibility() {
        return automaticDetectionTimeOutVisibility;
    }

    public void setAutomaticDetectionTimeOutVisibility(final boolean automaticDetectionTimeOutVisibility) {
        this.automaticDetectionTimeOutVisibility = automaticDetectionTimeOutVisibility;
    }

    public int getAutomaticDetectionTimeOut() {
        return automaticDetectionTimeOut;
    }

    public void setAutomaticDetectionTimeOut(final int automaticDetectionTimeOut) {
        this.automaticDetectionTimeOut = automaticDetectionTimeOut;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(final String logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogFileSize() {
        return logFileSize;
    }

    public void setLogFileSize(final int logFileSize) {
        this.logFileSize = logFileSize;
    }

    public String getLprTraces() {
        return lprTraces;
    }

    public void setLprTraces(final String lprTraces) {
        this.lprTraces = lprTraces;
    }

    @Override
    public String toString() {
        // Only the two String fields are wrapped in single quotes, so a null prints as 'null' and
        // an empty string as ''. All other fields use Java's default string form; for example, a
        // toleranceMargin of 0.5 appears as toleranceMargin=0.5. A field added to the class
        // appears here only if it is also added to this concatenation.
        return "AdvancedSettingsPreferences{" +
                "printHPGL=" + printHPGL +
                ", showSubmittedJobs=" + showSubmittedJobs +
                ", automaticDetectionPrinters=" + automaticDetectionPrinters +
                ", hotFoldersFrequency=" + hotFoldersFrequency +
                ", displayDomainName=" + displayDomainName +
                ", toleranceMargin=" + toleranceMargin +
                ", printerInformationFrequency=" + printerInformationFrequency +
                ", automaticDetectionTimeOutVisibility=" + automaticDetectionTimeOutVisibility +
                ", automaticDetectionTimeOut=" + automaticDetectionTimeOut +
                ", logLevel='" + logLevel + '\'' +
                ", logFileSize=" + logFileSize +
                ", lprTraces='" + lprTraces + '\'' +
                '}';
    }
}
