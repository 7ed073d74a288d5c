/*
 * Quarter-turn rotation applied on the printer side, built from degrees by the same exact-match
 * switch as the other rotation enums.
 */
package com.syveno.publisher.client.data.layout;

public enum RotationAppliedOnPrinter
{
    Rotate0,

    Rotate90,

    Rotate180,

    Rotate270;

    // Unknown angles map to Rotate0
    public static final RotationAppliedOnPrinter  fromAutomaticBehaviourRotation (int rotation)
    {   
        RotationAppliedOnPrinter  rotationAppliedOnPrinter = Rotate0;

        // Negative or out-of-range values such as -270 or 450 are not wrapped and yield Rotate0.
        switch (rotation) {
            case 0   : {
                rotationAppliedOnPrinter = Rotate0;
                break;
            }
            case 90  : {
                rotationAppliedOnPrinter = Rotate90;
                break;
            }
            case 180 : {
                rotationAppliedOnPrinter = Rotate180;
                break;
            }
            case 270 : { 
                rotationAppliedOnPrinter = Rotate270;
                break;
            }
        }
       
        return rotationAppliedOnPrinter;
    }

}
