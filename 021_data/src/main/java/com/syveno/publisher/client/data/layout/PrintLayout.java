/*
 * Mutable record of one computed page layout: orientation and rotation choices, media size and
 * area rectangles, stamp placements, clipping flags, scale, mirror and shift settings, folding
 * corner and margins. It has no behavior; every field is public and starts as null, zero or false
 * until assigned.
 */
package com.syveno.publisher.client.data.layout;

import com.syveno.able.Sides;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.settings.MirrorSettings;
import com.syveno.publisher.client.data.settings.ShiftSettings;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class PrintLayout
{
    // Bits of clipBits, one per clipped side
    public static final int CLIP_BIT_TOP    = 0x8;

    /**
     * The four values are distinct single bits, so sides combine with OR and are tested with AND;
     * for example, top and right clipped gives 0x8 | 0x1 = 9.
     */
    public static final int CLIP_BIT_LEFT   = 0x4;

    public static final int CLIP_BIT_BOTTOM = 0x2;

    public static final int CLIP_BIT_RIGHT  = 0x1;

    public  
    ImageOrientationOnMedia  imageOrientationOnMedia;

    public
    NativeImageOrientationCorrection  nativeImageOrientationCorrection;

    public
    RotationAppliedOnPrinter  rotationAppliedOnPrinter;

    public
    ImageAlignmentOnMedia  imageAlignmentOnMedia;

    public
    Dimension  outputMediaSize;

    public
    Rectangle  printableArea;

    public
    Rectangle  printedArea;

    public
    Rectangle  imageArea;

    public
    StampLayout[]  stampsLayouts;

    public
    Point  imageAnchor;

    public
    Rectangle  onTopFoldedArea;

    public
    Rectangle  unclippedImageArea;

    public
    boolean  isColorOutput; 

    // Combination of the CLIP_BIT_* flags
    public
    int  clipBits;

    public
    int  imageScaleFactor;

    public
    MirrorSettings  mirrorSettings;

    public
    ShiftSettings  shiftSettings;

    public
    TopFoldedPacket.Value  foldingCorner;

    public
    Sides  computedMargins;

}
