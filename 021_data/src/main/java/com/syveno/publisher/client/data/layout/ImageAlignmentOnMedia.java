/*
 * Names nine anchor positions on the output media, plus Automatic, and converts each into an
 * ImageAlignment expressed in the image's own frame. A static table is built once when the enum
 * class loads and holds one inner map per ImageOrientationOnMedia value.
 * getAlignmentRelativeToImage first looks up the map for the given orientation, then reads this
 * constant's entry from it. Each of the four inner maps lists all ten constants, so any non-null
 * orientation yields a non-null result.
 */
package com.syveno.publisher.client.data.layout;

import com.syveno.publisher.client.data.settings.ImageAlignment;

import java.util.HashMap;
import java.util.Map;

public enum ImageAlignmentOnMedia
{
    TopLeftOfMedia,

    TopOfMedia,

    TopRightOfMedia,

    LeftOfMedia,

    CenterOfMedia,

    RightOfMedia,

    BottomLeftOfMedia,

    BottomOfMedia,

    BottomRightOfMedia,

    /**
     * Automatic maps to ImageAlignment.Automatic under every orientation, and CenterOfMedia always
     * maps to CenterOfImage, because neither depends on direction.
     */
    Automatic; 

    /**
     * Keyed by orientation; each inner map gives the image-relative alignment for a media
     * position. Written only in the static block and only read afterwards.
     */
    private static final Map<ImageOrientationOnMedia, Map<ImageAlignmentOnMedia, ImageAlignment>>  orientationToAlignmentTable;

    static {
        orientationToAlignmentTable = new HashMap<ImageOrientationOnMedia, Map<ImageAlignmentOnMedia, ImageAlignment>>();

        // Upright image: the media and image frames coincide, so each position maps to its
        // same-named image alignment.
        Map<ImageAlignmentOnMedia, ImageAlignment> topOfImageOnTopOfMediaTable = new HashMap<ImageAlignmentOnMedia, ImageAlignment>();
        topOfImageOnTopOfMediaTable.put(TopLeftOfMedia,     ImageAlignment.TopLeftOfImage);
        topOfImageOnTopOfMediaTable.put(TopOfMedia,         ImageAlignment.TopOfImage);
        topOfImageOnTopOfMediaTable.put(TopRightOfMedia,    ImageAlignment.TopRightOfImage);
        topOfImageOnTopOfMediaTable.put(LeftOfMedia,        ImageAlignment.LeftOfImage);
        topOfImageOnTopOfMediaTable.put(CenterOfMedia,      ImageAlignment.CenterOfImage);
        topOfImageOnTopOfMediaTable.put(RightOfMedia,       ImageAlignment.RightOfImage);
        topOfImageOnTopOfMediaTable.put(BottomLeftOfMedia,  ImageAlignment.BottomLeftOfImage);
        topOfImageOnTopOfMediaTable.put(BottomOfMedia,      ImageAlignment.BottomOfImage);
        topOfImageOnTopOfMediaTable.put(BottomRightOfMedia, ImageAlignment.BottomRightOfImage);
        topOfImageOnTopOfMediaTable.put(Automatic,          ImageAlignment.Automatic);
        orientationToAlignmentTable.put(ImageOrientationOnMedia.TopOfImageOnTopOfMedia, topOfImageOnTopOfMediaTable);

        // Image top on the media's left, a quarter turn: media top corresponds to image right and
        // media left to image top, so TopLeftOfMedia becomes TopRightOfImage.
        Map<ImageAlignmentOnMedia, ImageAlignment> topOfImageOnLeftOfMediaTable = new HashMap<ImageAlignmentOnMedia, ImageAlignment>();
        topOfImageOnLeftOfMediaTable.put(TopLeftOfMedia,     ImageAlignment.TopRightOfImage);
        topOfImageOnLeftOfMediaTable.put(TopOfMedia,         ImageAlignment.RightOfImage);
        topOfImageOnLeftOfMediaTable.put(TopRightOfMedia,    ImageAlignment.BottomRightOfImage);
        topOfImageOnLeftOfMediaTable.put(LeftOfMedia,        ImageAlignment.TopOfImage);
        topOfImageOnLeftOfMediaTable.put(CenterOfMedia,      ImageAlignment.CenterOfImage);
        topOfImageOnLeftOfMediaTable.put(RightOfMedia,       ImageAlignment.BottomOfImage);
        topOfImageOnLeftOfMediaTable.put(BottomLeftOfMedia,  ImageAlignment.TopLeftOfImage);
        topOfImageOnLeftOfMediaTable.put(BottomOfMedia,      ImageAlignment.LeftOfImage);
        topOfImageOnLeftOfMediaTable.put(BottomRightOfMedia, ImageAlignment.BottomLeftOfImage);
        topOfImageOnLeftOfMediaTable.put(Automatic,          ImageAlignment.Automatic);
        orientationToAlignmentTable.put(ImageOrientationOnMedia.TopOfImageOnLeftOfMedia, topOfImageOnLeftOfMediaTable);

        // Upside-down image: every position flips on both axes, so TopLeftOfMedia becomes
        // BottomRightOfImage and BottomOfMedia becomes TopOfImage.
        Map<ImageAlignmentOnMedia, ImageAlignment> topOfImageOnBottomOfMediaTable = new HashMap<ImageAlignmentOnMedia, ImageAlignment>();
        topOfImageOnBottomOfMediaTable.put(TopLeftOfMedia,     ImageAlignment.BottomRightOfImage);
        topOfImageOnBottomOfMediaTable.put(TopOfMedia,         ImageAlignment.BottomOfImage);
        topOfImageOnBottomOfMediaTable.put(TopRightOfMedia,    ImageAlignment.BottomLeftOfImage);
        topOfImageOnBottomOfMediaTable.put(LeftOfMedia,        ImageAlignment.RightOfImage);
        topOfImageOnBottomOfMediaTable.put(CenterOfMedia,      ImageAlignment.CenterOfImage);
        topOfImageOnBottomOfMediaTable.put(RightOfMedia,       ImageAlignment.LeftOfImage);
        topOfImageOnBottomOfMediaTable.put(BottomLeftOfMedia,  ImageAlignment.TopRightOfImage);
        topOfImageOnBottomOfMediaTable.put(BottomOfMedia,      ImageAlignment.TopOfImage);
        topOfImageOnBottomOfMediaTable.put(BottomRightOfMedia, ImageAlignment.TopLeftOfImage);
        topOfImageOnBottomOfMediaTable.put(Automatic,          ImageAlignment.Automatic);
        orientationToAlignmentTable.put(ImageOrientationOnMedia.TopOfImageOnBottomOfMedia, topOfImageOnBottomOfMediaTable);

        // Image top on the media's right: media top corresponds to image left and media right to
        // image top, so TopRightOfMedia becomes TopLeftOfImage.
        Map<ImageAlignmentOnMedia, ImageAlignment> topOfImageOnRightOfMediaTable = new HashMap<ImageAlignmentOnMedia, ImageAlignment>();
        topOfImageOnRightOfMediaTable.put(TopLeftOfMedia,     ImageAlignment.BottomLeftOfImage);
        topOfImageOnRightOfMediaTable.put(TopOfMedia,         ImageAlignment.LeftOfImage);
        topOfImageOnRightOfMediaTable.put(TopRightOfMedia,    ImageAlignment.TopLeftOfImage);
        topOfImageOnRightOfMediaTable.put(LeftOfMedia,        ImageAlignment.BottomOfImage);
        topOfImageOnRightOfMediaTable.put(CenterOfMedia,      ImageAlignment.CenterOfImage);
        topOfImageOnRightOfMediaTable.put(RightOfMedia,       ImageAlignment.TopOfImage);
        topOfImageOnRightOfMediaTable.put(BottomLeftOfMedia,  ImageAlignment.BottomRightOfImage);
        topOfImageOnRightOfMediaTable.put(BottomOfMedia,      ImageAlignment.RightOfImage);
        topOfImageOnRightOfMediaTable.put(BottomRightOfMedia, ImageAlignment.TopRightOfImage);
        topOfImageOnRightOfMediaTable.put(Automatic,          ImageAlignment.Automatic);
        orientationToAlignmentTable.put(ImageOrientationOnMedia.TopOfImageOnRightOfMedia, topOfImageOnRightOfMediaTable);
    }

    // Returns this media alignment expressed relative to the image, for the given image orientation
    public
    ImageAlignment  getAlignmentRelativeToImage (ImageOrientationOnMedia  imageOrientationOnMedia)
    {   Map<ImageAlignmentOnMedia, ImageAlignment>  alignmentTable;
        ImageAlignment  imageAlignment;

        // A null orientation is not a key, so this returns null and the next line throws
        // NullPointerException.
        alignmentTable  = orientationToAlignmentTable.get(imageOrientationOnMedia);
        // Example: LeftOfMedia with TopOfImageOnBottomOfMedia selects the third table and returns
        // RightOfImage.
        imageAlignment  = alignmentTable.get(this);

        return imageAlignment;
    }

}
