/*
 * Maps each thumbnail rotation to the TransposeType that performs it.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import javax.media.jai.operator.TransposeDescriptor;
import javax.media.jai.operator.TransposeType;

public enum ThumbnailOrientation {

    /**
     * Rotate0 has no transpose, so getTransposeType returns null for it and callers must handle
     * that.
     */
    Rotate0(null),
    Rotate90(TransposeDescriptor.ROTATE_90),
    Rotate270(TransposeDescriptor.ROTATE_270),
    Rotate180(TransposeDescriptor.ROTATE_180);

    private TransposeType transposeType;

    public TransposeType getTransposeType(){
        return transposeType;
    }

    private ThumbnailOrientation(TransposeType rotation){
        transposeType = rotation;
    }
    
}
