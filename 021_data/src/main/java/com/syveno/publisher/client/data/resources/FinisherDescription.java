package com.syveno.publisher.client.data.resources;

/**
 * Mutable description of a finisher. Every field may be null, and no equals or hashCode is
 * defined, so two descriptions are equal only if they are the same object.
 */
public class FinisherDescription {

    private String finisherInfo;
    private String finisherKey;
    private String finisherLocation;
    private String finisherMakeAndModel;
    private String finisherModel;
    private String finisherName;
    private String finisherType;
    private String finisherVersion;

    /**
     * All eight arguments are Strings, so the compiler cannot catch a swap; keep callers in this
     * exact order.
     */
    public FinisherDescription(String finisherInfo, String finisherKey, String finisherLocation,
            String finisherMakeAndModel, String finisherModel, String finisherName, String finisherType,
            String finisherVersion) {
        this.finisherInfo = finisherInfo;
        this.finisherKey = finisherKey;
        this.finisherLocation = finisherLocation;
        this.finisherMakeAndModel = finisherMakeAndModel;
        this.finisherModel = finisherModel;
        this.finisherName = finisherName;
        this.finisherType = finisherType;
        this.finisherVersion = finisherVersion;
    }

    /**
     * @return the finisherInfo
     */
    public String getFinisherInfo() {
        return finisherInfo;
    }

    /**
     * @param finisherInfo the finisherInfo to set
     */
    public void setFinisherInfo(String finisherInfo) {
        this.finisherInfo = finisherInfo;
    }

    /**
     * @return the finisherKey
     */
    public String getFinisherKey() {
        return finisherKey;
    }

    /**
     * @param finisherKey the finisherKey to set
     */
    public void setFinisherKey(String finisherKey) {
        this.finisherKey = finisherKey;
    }

    /**
     * @return the finisherLocation
     */
    public String getFinisherLocation() {
        return finisherLocation;
    }

    /**
     * @param finisherLocation the finisherLocation to set
     */
    public void setFinisherLocation(String finisherLocation) {
        this.finisherLocation = finisherLocation;
    }

    /**
     * @return the finisherMakeAndModel
     */
    public String getFinisherMakeAndModel() {
        return finisherMakeAndModel;
    }

    /**
     * @param finisherMakeAndModel the finisherMakeAndModel to set
     */
    public void setFinisherMakeAndModel(String finisherMakeAndModel) {
        this.finisherMakeAndModel = finisherMakeAndModel;
    }

    /**
     * @return the finisherModel
     */
    public String getFinisherModel() {
        return finisherModel;
    }

    /**
     * @param finisherModel the finisherModel to set
     */
    public void setFinisherModel(String finisherModel) {
        this.finisherModel = finisherModel;
    }

    /**
     * @return the finisherName
     */
    public String getFinisherName() {
        return finisherName;
    }

    /**
     * @param finisherName the finisherName to set
     */
    public void setFinisherName(String finisherName) {
        this.finisherName = finisherName;
    }

    /**
     * @return the finisherType
     */
    public String getFinisherType() {
        return finisherType;
    }

    /**
     * @param finisherType the finisherType to set
     */
    public void setFinisherType(String finisherType) {
        this.finisherType = finisherType;
    }

    /**
     * @return the finisherVersion
     */
    public String getFinisherVersion() {
        return finisherVersion;
    }

    /**
     * @param finisherVersion the finisherVersion to set
     */
    public void setFinisherVersion(String finisherVersion) {
        this.finisherVersion = finisherVersion;
    }

}
