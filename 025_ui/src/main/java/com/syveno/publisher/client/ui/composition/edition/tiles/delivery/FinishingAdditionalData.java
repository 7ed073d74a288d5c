/*
 * A mutable holder for a delivery tile's finishing choices: the selected fold type, method,
 * delivery and package finishing, and the lists of values on offer for each. It also holds punch,
 * reinforcement, portrait-fold and packet-size-change flags, plus a binding strip value and a
 * packet width and length, each with its own minimum and maximum. Every field has a plain getter
 * and setter with no validation or cross-field checks. clone() builds a new instance through the
 * no-arg constructor and copies all fields through those accessors.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContextData;

import java.util.ArrayList;

/**
 * Implements AdditionalContextData, whose clone() contract this class meets by returning a
 * filled-in copy of itself.
 */
public class FinishingAdditionalData implements AdditionalContextData {

    /**
     * The selected values start as null, so their getters return null until a setter has run.
     */
    private FoldType foldType = null;
    private FoldMethod foldMethod = null;
    private FoldDelivery foldDelivery = null;
    private PackageFinishing packageFinishing = null;
    /**
     * The Boolean flags start as false rather than null, but the setters store whatever they
     * receive, including null.
     */
    private Boolean isForcePortraitFold = false;
    private Boolean isChangeFolderPacketSizeEnabled = false;
    /**
     * The supported lists start as null, not empty, so callers must handle null separately from an
     * empty list.
     */
    private ArrayList<FoldType> supportedFoldTypes = null;
    private ArrayList<FoldMethod> supportedFoldMethods = null;
    private ArrayList<FoldDelivery> supportedFoldDeliveries = null;
    private ArrayList<PackageFinishing> supportedPackageFinishing = null;
    private Boolean isPunchAvailable = false;
    private Boolean isPunchEnabled = false;
    /**
     * With no initializer this starts as null, like every Integer field below.
     */
    private Integer bindingStripValue;
    private Boolean isReinforcementAvailable = false;

    /**
     * The bounds are kept apart from the value and never enforced here: a value of 5 with a
     * minimum of 10 is stored unchanged.
     */
    private Integer bindingStripMinValue;
    private Integer bindingStripMaxValue;

    /**
     * The width follows the same value/min/max pattern as the binding strip, with no check that
     * min is at most max.
     */
    private Integer packetSizeWidth;
    private Integer packetSizeWidthMinValue;
    private Integer packetSizeWidthMaxValue;

    /**
     * The length repeats the width pattern; the two dimensions are stored and copied
     * independently.
     */
    private Integer packetSizeLength;
    private Integer packetSizeLengthMinValue;
    private Integer packetSizeLengthMaxValue;

    /**
     * Leaves every field at its declared default; clone() relies on this and then overwrites all
     * fields.
     */
    public FinishingAdditionalData() {

    }

    public Boolean isPunchAvailable() {
        return isPunchAvailable;
    }

    public void setPunchAvailable(Boolean isPunchAvailable) {
        this.isPunchAvailable = isPunchAvailable;
    }

    public Boolean isPunchEnabled() {
        return isPunchEnabled;
    }

    public void setPunchEnabled(Boolean isPunchEnabled) {
        this.isPunchEnabled = isPunchEnabled;
    }

    public PackageFinishing getPackageFinishing() {
        return packageFinishing;
    }

    public void setPackageFinishing(PackageFinishing packageFinishing) {
        this.packageFinishing = packageFinishing;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's state too.
     */
    public ArrayList<PackageFinishing> getSupportedPackageFinishing() {
        return supportedPackageFinishing;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setSupportedPackageFinishing(ArrayList<PackageFinishing> supportedPackageFinishing) {
        this.supportedPackageFinishing = supportedPackageFinishing;
    }

    public FoldType getFoldType() {
        return foldType;
    }

    public void setFoldType(FoldType foldType) {
        this.foldType = foldType;
    }

    public FoldMethod getFoldMethod() {
        return foldMethod;
    }

    public void setFoldMethod(FoldMethod foldMethod) {
        this.foldMethod = foldMethod;
    }

    public FoldDelivery getFoldDelivery() {
        return foldDelivery;
    }

    public void setFoldDelivery(FoldDelivery foldDelivery) {
        this.foldDelivery = foldDelivery;
    }

    public Boolean isForcePortraitFold() {
        return isForcePortraitFold;
    }

    public void setForcePortraitFold(Boolean isForcePortraitFold) {
        this.isForcePortraitFold = isForcePortraitFold;
    }

    public Boolean isChangeFolderPacketSizeEnabled() {
        return isChangeFolderPacketSizeEnabled;
    }

    public void setChangeFolderPacketSizeEnabled(Boolean isChangeFolderPacketSizeEnabled) {
        this.isChangeFolderPacketSizeEnabled = isChangeFolderPacketSizeEnabled;
    }

    public ArrayList<FoldType> getSupportedFoldTypes() {
        return supportedFoldTypes;
    }

    public void setSupportedFoldTypes(ArrayList<FoldType> supportedFoldTypes) {
        this.supportedFoldTypes = supportedFoldTypes;
    }

    public ArrayList<FoldMethod> getSupportedFoldMethods() {
        return supportedFoldMethods;
    }

    public void setSupportedFoldMethods(ArrayList<FoldMethod> supportedFoldMethods) {
        this.supportedFoldMethods = supportedFoldMethods;
    }

    public ArrayList<FoldDelivery> getSupportedFoldDeliveries() {
        return supportedFoldDeliveries;
    }

    public void setSupportedFoldDeliveries(ArrayList<FoldDelivery> supportedFoldDeliveries) {
        this.supportedFoldDeliveries = supportedFoldDeliveries;
    }

    public Integer getBindingStripValue() {
        return bindingStripValue;
    }

    public void setBindingStripValue(Integer bindingStripValue) {
        this.bindingStripValue = bindingStripValue;
    }

    public Integer getPacketSizeWidth() {
        return packetSizeWidth;
    }

    /**
     * The value is stored as given, even when it lies outside the width bounds.
     */
    public void setPacketSizeWidth(Integer packetSizeWidth) {

        this.packetSizeWidth = packetSizeWidth;
    }

    public Integer getPacketSizeLength() {
        return packetSizeLength;
    }

    public void setPacketSizeLength(Integer packetSizeLength) {
        
        this.packetSizeLength = packetSizeLength;
    }

    public Integer getBindingStripMinValue() {
        return bindingStripMinValue;
    }

    public void setBindingStripMinValue(Integer bindingStripMinValue) {
        this.bindingStripMinValue = bindingStripMinValue;
    }

    public Integer getBindingStripMaxValue() {
        return bindingStripMaxValue;
    }

    public void setBindingStripMaxValue(Integer bindingStripMaxValue) {
        this.bindingStripMaxValue = bindingStripMaxValue;
    }

    public Integer getPacketSizeWidthMinValue() {
        return packetSizeWidthMinValue;
    }

    public void setPacketSizeWidthMinValue(Integer packetSizeWidthMinValue) {
        this.packetSizeWidthMinValue = packetSizeWidthMinValue;
    }

    public Integer getPacketSizeWidthMaxValue() {
        return packetSizeWidthMaxValue;
    }

    /**
     * The parameter name differs from the field, but the value is assigned to the width maximum.
     */
    public void setPacketSizeWidthMaxValue(Integer packetSizeWithMaxValue) {
        this.packetSizeWidthMaxValue = packetSizeWithMaxValue;
    }

    public Integer getPacketSizeLengthMinValue() {
        return packetSizeLengthMinValue;
    }

    public void setPacketSizeLengthMinValue(Integer packetSizeLengthMinValue) {
        this.packetSizeLengthMinValue = packetSizeLengthMinValue;
    }

    public Integer getPacketSizeLengthMaxValue() {
        return packetSizeLengthMaxValue;
    }

    public void setPacketSizeLengthMaxValue(Integer packetSizeLengthMaxValue) {
        this.packetSizeLengthMaxValue = packetSizeLengthMaxValue;
    }

    public void setReinforcementAvailable(Boolean isReinforcementAvailable) {
        this.isReinforcementAvailable = isReinforcementAvailable;
    }

    public Boolean isReinforcementAvailable() {
        return isReinforcementAvailable;
    }

    /**
     * Yields a shallow copy: scalar wrappers and enum-like values are copied over, while object
     * references are shared. Any field added to this class needs its own copy line here, or the
     * clone keeps the constructor default.
     */
    @Override
    public AdditionalContextData clone() {
        FinishingAdditionalData finishingAdditionalData = new FinishingAdditionalData();
        finishingAdditionalData.setFoldType(this.getFoldType());
        finishingAdditionalData.setFoldMethod(this.getFoldMethod());
        finishingAdditionalData.setFoldDelivery(this.getFoldDelivery());
        finishingAdditionalData.setPackageFinishing(this.getPackageFinishing());
        finishingAdditionalData.setForcePortraitFold(this.isForcePortraitFold());
        finishingAdditionalData.setChangeFolderPacketSizeEnabled(this.isChangeFolderPacketSizeEnabled());

        // The setters store the same ArrayList instances, so the clone and the original share
        // these lists and a change to one list shows in both.
        finishingAdditionalData.setSupportedFoldTypes(this.getSupportedFoldTypes());
        finishingAdditionalData.setSupportedFoldMethods(this.getSupportedFoldMethods());
        finishingAdditionalData.setSupportedFoldDeliveries(this.getSupportedFoldDeliveries());
        finishingAdditionalData.setSupportedPackageFinishing(this.getSupportedPackageFinishing());

        // The three availability and enable flags are copied as-is, including any null stored in
        // them.
        finishingAdditionalData.setPunchAvailable(this.isPunchAvailable());
        finishingAdditionalData.setPunchEnabled(this.isPunchEnabled());
        finishingAdditionalData.setReinforcementAvailable(this.isReinforcementAvailable());

        // Each value is copied together with its bounds, so the clone keeps the same ranges as the
        // original.
        finishingAdditionalData.setBindingStripValue(this.getBindingStripValue());
        finishingAdditionalData.setBindingStripMinValue(this.getBindingStripMinValue());
        finishingAdditionalData.setBindingStripMaxValue(this.getBindingStripMaxValue());

        // Width and its bounds are copied as a group.
        finishingAdditionalData.setPacketSizeWidth(this.getPacketSizeWidth());
        finishingAdditionalData.setPacketSizeWidthMinValue(this.getPacketSizeWidthMinValue());
        finishingAdditionalData.setPacketSizeWidthMaxValue(this.getPacketSizeWidthMaxValue());

        // Length and its bounds are copied as a group.
        finishingAdditionalData.setPacketSizeLength(this.getPacketSizeLength());
        finishingAdditionalData.setPacketSizeLengthMinValue(this.getPacketSizeLengthMinValue());
        finishingAdditionalData.setPacketSizeLengthMaxValue(this.getPacketSizeLengthMaxValue());

        // The declared return type is AdditionalContextData, so callers cast back to
        // FinishingAdditionalData to reach the finishing accessors.
        return finishingAdditionalData;
    }
}
