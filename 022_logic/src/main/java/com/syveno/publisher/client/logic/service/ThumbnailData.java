/*
 * Mutable carrier for a thumbnail and its placement data: image content strings, several Rect
 * areas, printable and printed media sizes, normalized edges, shifts and scaled page sizes, plus
 * rotation, mirror and grayscale flags. Values are stored exactly as given, with no validation and
 * nothing derived between fields.
 */
package com.syveno.publisher.client.logic.service;

import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;

/**
 * This class contains the thumbnail data.
 */
public class ThumbnailData {

    /**
     * Stored and returned unchanged; this class does not apply the rotation to any of its areas or
     * sizes.
     */
    private RotationAppliedOnPrinter rotation;
    /**
     * Separate from imageContentEnhanced; EnhancedThumbnailGeneration.getThumbnail never sets this
     * field, so it stays null in the data that method returns.
     */
    private String imageContent;
    /**
     * Kept apart from unclippedImageArea; neither is computed from the other here.
     */
    private Rect imageArea;

    private Rect outputMediaSize;

    /**
     * An int, while the printable and printed sizes are doubles.
     */
    private int maxPrintableWidth;

    private double printableAreaWidth;

    private double printableAreaHeight;

    private double printedMediaSizeHeight;

    private double printedMediaSizeWidth;

    private Rect unclippedImageArea;

    /**
     * This field and leadingEdgeNormalized, horizontalShift, verticalShift and the two scaled page
     * sizes have package access, so classes in this package can write them directly without the
     * setters.
     */
    double trailingEdgeNormalized;

    double leadingEdgeNormalized;

    private boolean fileGrayscale;

    private String topFoldedPacket;

    private Rect onTopFoldedAreaRect;

    /**
     * Holds the Base64 text of the enhanced JPEG after EnhancedThumbnailGeneration.getThumbnail
     * reads it, an empty string when that method's path is blank, and null when its read fails.
     */
    private String imageContentEnhanced;

    double horizontalShift;

    double verticalShift;

    double scaledNormalizedPageWidth;

    double scaledNormalizedPageHeight;

    /**
     * False until set, as is fileGrayscale.
     */
    private boolean mirror;

    /**
     * Leaves every field at its Java default: null references, zero numbers and false flags.
     */
    public ThumbnailData() {

    }

    public RotationAppliedOnPrinter getRotation() {
        return rotation;
    }

    /**
     * Stores the reference as given; the setters here make no copy and accept null.
     */
    public void setRotation(RotationAppliedOnPrinter rotation) {
        this.rotation = rotation;
    }

    public String getImageContentEnhanced() {
        return imageContentEnhanced;
    }

    public void setImageContentEnhanced(String imageContentEnhanced) {
        this.imageContentEnhanced = imageContentEnhanced;
    }

    public Rect getOnTopFoldedAreaRect() {
        return onTopFoldedAreaRect;
    }

    public void setOnTopFoldedAreaRect(Rect onTopFoldedAreaRect) {
        this.onTopFoldedAreaRect = onTopFoldedAreaRect;
    }

    public String getTopFoldedPacket() {
        return topFoldedPacket;
    }

    public void setTopFoldedPacket(String topFoldedPacket) {
        this.topFoldedPacket = topFoldedPacket;
    }

    public double getScaledNormalizedPageWidth() {
        return scaledNormalizedPageWidth;
    }

    public void setScaledNormalizedPageWidth(double scaledNormalizedPageWidth) {
        this.scaledNormalizedPageWidth = scaledNormalizedPageWidth;
    }

    public double getScaledNormalizedPageHeight() {
        return scaledNormalizedPageHeight;
    }

    public void setScaledNormalizedPageHeight(double scaledNormalizedPageHeight) {
        this.scaledNormalizedPageHeight = scaledNormalizedPageHeight;
    }

    public double getHorizontalShift() {
        return horizontalShift;
    }

    public void setHorizontalShift(double horizontalShift) {
        this.horizontalShift = horizontalShift;
    }

    public double getVerticalShift() {
        return verticalShift;
    }

    public void setVerticalShift(double verticalShift) {
        this.verticalShift = verticalShift;
    }

    public double getTrailingEdgeNormalized() {
        return trailingEdgeNormalized;
    }

    public void setTrailingEdgeNormalized(double trailingEdgeNormalized) {
        this.trailingEdgeNormalized = trailingEdgeNormalized;
    }

    public double getLeadingEdgeNormalized() {
        return leadingEdgeNormalized;
    }

    public void setLeadingEdgeNormalized(double leadingEdgeNormalized) {
        this.leadingEdgeNormalized = leadingEdgeNormalized;
    }

    public int getMaxPrintableWidth() {
        return maxPrintableWidth;
    }

    public void setMaxPrintableWidth(int maxPrintableWidth) {
        this.maxPrintableWidth = maxPrintableWidth;
    }

    public String getImageContent() {
        return imageContent;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    public Rect getImageArea() {
        return imageArea;
    }

    public void setImageArea(Rect imageArea) {
        this.imageArea = imageArea;
    }

    public Rect getOutputMediaSize() {
        return outputMediaSize;
    }

    public void setOutputMediaSize(Rect outputMediaSize) {
        this.outputMediaSize = outputMediaSize;
    }

    public Rect getUnclippedImageArea() {
        return unclippedImageArea;
    }

    public void setUnclippedImageArea(Rect unclippedImageArea) {
        this.unclippedImageArea = unclippedImageArea;
    }

    public double getPrintableAreaWidth() {
        return printableAreaWidth;
    }

    public void setPrintableAreaWidth(double printableAreaWidth) {
        this.printableAreaWidth = printableAreaWidth;
    }

    public double getPrintableAreaHeight() {
        return printableAreaHeight;
    }

    public void setPrintableAreaHeight(double printableAreaHeight) {
        this.printableAreaHeight = printableAreaHeight;
    }

    public double getPrintedMediaSizeHeight() {
        return printedMediaSizeHeight;
    }

    public void setPrintedMediaSizeHeight(double printedMediaSizeHeight) {
        this.printedMediaSizeHeight = printedMediaSizeHeight;
    }

    public double getPrintedMediaSizeWidth() {
        return printedMediaSizeWidth;
    }

    public void setPrintedMediaSizeWidth(double printedMediaSizeWidth) {
        this.printedMediaSizeWidth = printedMediaSizeWidth;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isFileGrayscale() {
        return fileGrayscale;
    }

    public void setFileGrayscale(boolean fileGrayscale) {
        this.fileGrayscale = fileGrayscale;
    }
}
