/*
 * Four positions of the image's top edge relative to the media, chosen from a rotation angle in
 * degrees where 0, 90, 180 and 270 select the values in declaration order.
 */
package com.syveno.publisher.client.data.layout;

public enum ImageOrientationOnMedia
{
    TopOfImageOnTopOfMedia,

    TopOfImageOnLeftOfMedia,

    TopOfImageOnBottomOfMedia,

    TopOfImageOnRightOfMedia;

    // Unknown angles map to TopOfImageOnTopOfMedia
    public static final ImageOrientationOnMedia  fromAutomaticBehaviourRotationAngle (int  rotationAngle)
    {   
        ImageOrientationOnMedia  orientation = TopOfImageOnTopOfMedia;

        // Matches exact values only; the angle is not normalized, so 360, -90 or 45 all return the
        // upright default.
        switch (rotationAngle) {
            case 0   : {
                orientation = TopOfImageOnTopOfMedia;
                break;
            }
            case 90  : {
                orientation = TopOfImageOnLeftOfMedia;
                break;
            }
            case 180 : {
                orientation = TopOfImageOnBottomOfMedia;
                break;
            }
            case 270 : {
                orientation = TopOfImageOnRightOfMedia;
                break;
            }
        }

        return orientation;
    }
}
