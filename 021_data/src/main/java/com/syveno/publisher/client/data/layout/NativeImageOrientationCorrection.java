/*
 * Four quarter-turn corrections applied to the native image, chosen from a rotation in degrees by
 * an exact switch over 0, 90, 180 and 270.
 */
package com.syveno.publisher.client.data.layout;

public enum NativeImageOrientationCorrection
{
    Rotate0,

    Rotate90,

    Rotate180,

    Rotate270;

    // Unknown angles map to Rotate0
    public static final NativeImageOrientationCorrection  fromAutomaticBehaviourRotation (int rotation)
    {   
        NativeImageOrientationCorrection  nativeImageOrientationCorrection = Rotate0;

        // No modulo or rounding is applied, so 360 or 89 returns Rotate0 rather than a
        // neighbouring turn.
        switch (rotation) {
            case 0  : {
                nativeImageOrientationCorrection = Rotate0;
                break;
            }
            case 90 : {
                nativeImageOrientationCorrection = Rotate90;
                break;
            }
            case 180 : {
                nativeImageOrientationCorrection = Rotate180;
                break;
            }
            case 270 : { 
                nativeImageOrientationCorrection = Rotate270;
                break;
            }
        }
       
        return nativeImageOrientationCorrection;
    }

}
