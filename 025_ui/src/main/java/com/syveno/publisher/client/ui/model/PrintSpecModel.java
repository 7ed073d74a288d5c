/*
 * Declares the top-level print specification: accessors for the seven section models (image,
 * media, layout, rendering, finishing, emulation and stamping), plus a copy count with its setter
 * and its allowed range.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.capabilities.NumericValueRange;

public interface PrintSpecModel extends GenericModel {

    ImageSpecModel getImageSpecModel();

    MediaSpecModel getMediaSpecModel();

    LayoutSpecModel getLayoutSpecModel();

    RenderingSpecModel getRenderingSpecModel();

    FinishingSpecModel getFinishingSpecModel();
    
    EmulationSpecModel getEmulationSpecModel();
    
    StampingSpecModel getStampingSpecModel();

    Integer getCopyCount();

    void setCopyCount(final Integer value);

    NumericValueRange getCopyCountRange();
}
