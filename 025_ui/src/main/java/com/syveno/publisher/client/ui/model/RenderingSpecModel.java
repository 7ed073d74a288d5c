/*
 * Declares the read and write contract for a document's rendering settings. Rendering mode, print
 * target, quality, content, toner saving, pen policy and device emulation each have a plain getter
 * and setter pair. Color management is written through five setters that each pick one color feel,
 * and is read back through separate getters for the feel and for its parameters. The two
 * capability flags can only be read through this interface.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.PenPolicy;

/**
 * Model interface for a document's Rendering Specification.
 */
public interface RenderingSpecModel extends GenericModel {

    void setRenderingMode(final RenderingMode renderingMode);
    RenderingMode getRenderingMode();

    void setRenderingPrintTarget(final RenderingPrintTarget renderingTarget);
    RenderingPrintTarget getRenderingPrintTarget();

    void setQuality(final Quality quality);
    Quality getQuality();

    void setPrintContent(final PrintContent content);
    PrintContent getPrintContent();

    void setTonerSaving(final TonerSaving tonerSaving);
    TonerSaving getTonerSaving();

    /**
     * Each of these five setters chooses one color feel. Only the custom and enhanced variants
     * take RGB, CMYK, grey and intent values, and only the predefined one takes a profile.
     */
    void setNoColorManagement();
    void setDeviceDefaultColorManagement();
    void setDeviceWithCustoms(final ColorManagement.RGB Rgb, final ColorManagement.CMYK Cmyk,
                                     final ColorManagement.Grey Grey, final ColorManagement.ColorIntent intent);
    void setEnhancedColorManagement(final ColorManagement.RGB Rgb, final ColorManagement.CMYK Cmyk,
                                            final ColorManagement.Grey Grey, final ColorManagement.ColorIntent intent);
    void setPredefinedColorManagement(final ColorProfile profile);

    ColorManagement.ColorFeel getColorFeel();
    ColorManagement.RGB getRgbMode();
    ColorManagement.CMYK getCmykMode();
    ColorManagement.Grey getGreyMode();
    ColorManagement.ColorIntent getColorIntent();
    ColorProfile getColorProfile();

    PenPolicy getPenPolicy();
    void setPenPolicy(PenPolicy penPolicy);

    /**
     * No setters are declared for these flags, so code holding only this interface cannot change
     * them.
     */
    boolean isColorCapable();
    boolean isColorManagementCapable();

    void setDeviceEmulationMode(DeviceEmulationMode printerEmulationMode);
    DeviceEmulationMode getDeviceEmulationMode();

}
