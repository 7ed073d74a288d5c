/*
 * Nine positions of a three-by-three grid, each pairing a string key with the ImageAlignment it
 * maps to.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.settings.ImageAlignment;

public enum AlignmentValue {
    TopLeft("topLeft", ImageAlignment.TopLeftOfImage), 
    Top("top", ImageAlignment.TopOfImage), 
    TopRight("topRight", ImageAlignment.TopRightOfImage),
    Left("left", ImageAlignment.LeftOfImage), 
    Centre("centre", ImageAlignment.CenterOfImage), 
    Right("right", ImageAlignment.RightOfImage),
    BottomLeft("bottomLeft", ImageAlignment.BottomLeftOfImage), 
    Bottom("bottom",ImageAlignment.BottomOfImage),
    BottomRight("bottomRight", ImageAlignment.BottomRightOfImage);
    
    /**
     * Key text such as topLeft or bottomRight; getData gives the matching ImageAlignment.
     */
    private final String key;
    private final ImageAlignment data;
    
    public String getKey() {
        return key;
    }

    public ImageAlignment getData() {
        return data;
    }

    AlignmentValue(String key, ImageAlignment data) {
        this.key = key;
        this.data = data;
    }
}
