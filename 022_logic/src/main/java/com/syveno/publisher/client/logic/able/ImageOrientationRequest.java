/*
 * Configures an AutoBehaviourApi session for a single image of known width and height. After the
 * base configuration it adds a virtual roll as wide as the image and applies fixed policies, zero
 * crops and zero margins. It then sets a rotation derived from the input orientation, a width
 * media request whose fold method comes from the CAD mode, and finally the orientation on media,
 * edges, legend anchor and image size. Each API call's result is passed to doAndCheck.
 */
package com.syveno.publisher.client.logic.able;

import com.syveno.able.AutoBehaviourApi;
import com.syveno.able.MediaProperties;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;

public class ImageOrientationRequest extends AbstractRequest {

    private final InputOrientation inputOrientation;
    private final long imageWidth;
    private final long imageHeight;

    public ImageOrientationRequest(long imageWidth, long imageHeight, InputOrientation inputOrientation) {
        super(new PrinterInfo());
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inputOrientation = inputOrientation;
    }

    @Override
    public void configure(AutoBehaviourApi ab, AutoBehaviorManager abm) {
        super.configure(ab, abm);

        // The same MediaProperties instance is used for the virtual roll and for the width media
        // request.
        MediaProperties mp = new MediaProperties(1, 1, 75);

        // The width must fit in an int for the narrowing casts below; this assert is checked only
        // when assertions are enabled.
        assert imageWidth <= Integer.MAX_VALUE;
        boolean rollAdded = ab.addVirtualRoll((int) imageWidth, mp);
        doAndCheck(rollAdded);

        doAndCheck(ab.setPolicies (getPrinterInfo().getMediaThreshold(), 
                           21,
                           72, 
                           61, 
                           true, 
                           31));


        doAndCheck(ab.setUserCrops(0, 0, 0, 0));
        doAndCheck(ab.setMarginRequest(0.0, 0.0, 0.0, 0.0, false, false, 14));
        
        final ImageOrientation imageOrientation = inputOrientation.getImageOrientation();
        // Passing DontCare disables the explicit-rotation branch, so the value comes from the
        // image orientation alone: Landscape gives 155, and null gives 150.
        int alignmentRequest = DataToAbleConverter.getUserRotation(imageOrientation, ImageOrientationPolicy.DontCare);
        // getCorrectionMode() is dereferenced without a null check, so inputOrientation must carry
        // a correction mode. The flag is true only for Extra180.
        boolean allowFlying = inputOrientation.getCorrectionMode().getValue() == CorrectionMode.Value.Extra180;
        doAndCheck(ab.setUserTransform(100.0, alignmentRequest, allowFlying));


        CadOrientationMode cadMode = getCadOrientationMode(inputOrientation);
        final int foldMethod = DataToAbleConverter.getFoldMethod(cadMode);
        assert imageWidth <= Integer.MAX_VALUE;
        doAndCheck(ab.setWidthMediaRequest((int) imageWidth, 
                                 mp, 
                                 50, 
                                 foldMethod, 
                                 85, 
                                 96));
        int imageOrientationOnMedia = 113;
        boolean ups = false;
        doAndCheck(ab.setImageOrientationOnMedia (imageOrientationOnMedia, ups));

        int incX= 0;
        int decX = 0;
        doAndCheck(ab.setEdges(incX, decX));
        doAndCheck(ab.setLegendAnchorOnUserRotatedImage(144));
        doAndCheck(ab.setImageSize(imageWidth, imageHeight));

    }
}
