/*
 * Holds a document's rendering settings as plain fields and implements RenderingSpecModel on top
 * of GenericModelHelper's change notification. Each setter stores its value and then calls
 * firePropertyChange with the interface's class name as the property name, so listeners learn that
 * something in the rendering spec changed but not which field. Simple settings pass their previous
 * and new values. The color management setters instead pass fixed false and true, and may write
 * several fields at once. The capability flags are written only through public setters that exist
 * on this class alone.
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
 * The Model for the Rendering Specification.
 */
public class RenderingSpecificationModel extends GenericModelHelper implements RenderingSpecModel {

    /**
     * The RGB, CMYK and grey modes and colorIntent are written together by the custom and enhanced
     * color setters, and colorProfile only by the predefined one. None of them is cleared when
     * another color feel is chosen.
     */
    private ColorManagement.RGB rgbMode = null;
    private ColorManagement.CMYK cmykMode = null;
    private ColorManagement.Grey greyMode = null;
    private ColorProfile colorProfile;
    private ColorManagement.ColorIntent colorIntent;
    /**
     * Stays null until one of the five color management setters runs, so getColorFeel returns null
     * on a fresh model.
     */
    private ColorManagement.ColorFeel colorFeel = null;

    private RenderingMode renderingMode;
    private RenderingPrintTarget renderingPrintTarget;
    private PrintContent printContent;
    private TonerSaving tonerSaving;
    private DeviceEmulationMode deviceEmulationMode;
    private Quality quality;
    private PenPolicy penPolicy;

    /**
     * Both start false and change only through setColorCapable and setColorManagementCapable.
     */
    private boolean colorCapable;
    private boolean colorManagementCapable;

    /**
     * Repeats the field defaults explicitly: every setting and the profile start null, and both
     * capability flags start false.
     */
    public RenderingSpecificationModel() {
        colorIntent = null;
        colorProfile = null;
        quality = null;
        renderingMode = null;
        penPolicy = null;
        colorCapable = false;
        colorManagementCapable = false;
    }

    @Override
    public ColorManagement.CMYK getCmykMode() {
        return cmykMode;
    }

    @Override
    public ColorManagement.ColorFeel getColorFeel() {
        return colorFeel;
    }

    @Override
    public ColorManagement.ColorIntent getColorIntent() {
        return colorIntent;
    }

    @Override
    public ColorProfile getColorProfile() {
        return colorProfile;
    }

    @Override
    public Quality getQuality() {
        return quality;
    }

    @Override
    public ColorManagement.RGB getRgbMode() {
        return rgbMode;
    }

    @Override
    public ColorManagement.Grey getGreyMode() {
        return greyMode;
    }

    @Override
    public void setDeviceDefaultColorManagement() {
        colorFeel = ColorManagement.ColorFeel.DeviceDefault;
        // Only the feel changes here; earlier RGB, CMYK, grey, intent and profile values stay in
        // their fields, and their getters still return them. The fixed false and true arguments
        // mean the old and new values always differ, whatever was stored before.
        firePropertyChange(RenderingSpecModel.class.getName(), false, true);
    }

    @Override
    public void setDeviceWithCustoms(final ColorManagement.RGB Rgb, final ColorManagement.CMYK Cmyk,
                                     final ColorManagement.Grey Grey, final ColorManagement.ColorIntent intent) {
        // Records the same DeviceDefault feel as setDeviceDefaultColorManagement, so the two are
        // told apart only by the four custom values stored next.
        colorFeel = ColorManagement.ColorFeel.DeviceDefault;
        rgbMode = Rgb;
        cmykMode = Cmyk;
        greyMode = Grey;
        colorIntent = intent;
        firePropertyChange(RenderingSpecModel.class.getName(), false, true);
    }

    @Override
    public void setEnhancedColorManagement(final ColorManagement.RGB Rgb, final ColorManagement.CMYK Cmyk,
                                           final ColorManagement.Grey Grey, final ColorManagement.ColorIntent intent) {
        // Same four-field write as setDeviceWithCustoms, differing only in recording the Enhanced
        // feel.
        colorFeel = ColorManagement.ColorFeel.Enhanced;
        rgbMode = Rgb;
        cmykMode = Cmyk;
        greyMode = Grey;
        colorIntent = intent;
        firePropertyChange(RenderingSpecModel.class.getName(), false, true);
    }

    @Override
    public void setNoColorManagement() {
        // Like the device default setter, this leaves all color parameters untouched.
        colorFeel = ColorManagement.ColorFeel.None;
        firePropertyChange(RenderingSpecModel.class.getName(), false, true);
    }

    @Override
    public void setPredefinedColorManagement(final ColorProfile profile) {
        colorFeel = ColorManagement.ColorFeel.Predefined;
        // The RGB, CMYK, grey and intent fields keep whatever an earlier custom or enhanced call
        // stored.
        colorProfile = profile;
        firePropertyChange(RenderingSpecModel.class.getName(), false, true);
    }

    @Override
    public void setQuality(final Quality quality) {
        // Capturing the old value before assignment lets listeners receive both values. For
        // example, moving from a null quality to a chosen one fires with null as the old value.
        final Quality oldValue = this.quality;
        this.quality = quality;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, quality);
    }

    @Override
    public RenderingMode getRenderingMode() {
        return renderingMode;
    }

    @Override
    public void setRenderingMode(RenderingMode renderingMode) {
        final RenderingMode oldValue = this.renderingMode;
        this.renderingMode = renderingMode;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, renderingMode);
    }

    @Override
    public RenderingPrintTarget getRenderingPrintTarget() {
        return renderingPrintTarget;
    }

    @Override
    public void setRenderingPrintTarget(RenderingPrintTarget renderingPrintTarget) {
        final RenderingPrintTarget oldValue = this.renderingPrintTarget;
        this.renderingPrintTarget = renderingPrintTarget;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, renderingPrintTarget);
    }

    @Override
    public PrintContent getPrintContent() {
        return printContent;
    }

    @Override
    public void setPrintContent(PrintContent printContent) {
        final PrintContent oldValue = this.printContent;
        this.printContent = printContent;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, printContent);
    }

    @Override
    public PenPolicy getPenPolicy() {
        return penPolicy;
    }

    @Override
    public void setPenPolicy(PenPolicy penPolicy) {
        final PenPolicy oldValue = this.penPolicy;
        this.penPolicy = penPolicy;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, penPolicy);
    }

    @Override
    public boolean isColorCapable() {
        return colorCapable;
    }

    @Override
    public boolean isColorManagementCapable() {
        return colorManagementCapable;
    }

    public void setColorCapable(final boolean colorCapable) {
        // The primitive is boxed to Boolean so it can be passed as the old value alongside the
        // autoboxed new one.
        final Boolean oldValue = this.colorCapable;
        this.colorCapable = colorCapable;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, colorCapable);
    }

    /**
     * Public only on this class, like setColorCapable, so code holding the RenderingSpecModel
     * interface can read this flag but not set it.
     */
    public void setColorManagementCapable(final boolean colorManagementCapable) {
        final Boolean oldValue = this.colorManagementCapable;
        this.colorManagementCapable = colorManagementCapable;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, colorManagementCapable);
    }

    @Override
    public TonerSaving getTonerSaving() {
        return tonerSaving;
    }

    @Override
    public void setTonerSaving(final TonerSaving tonerSaving) {
        final TonerSaving oldValue = this.tonerSaving;
        this.tonerSaving = tonerSaving;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, tonerSaving);
    }

    @Override
    public DeviceEmulationMode getDeviceEmulationMode() {
        return deviceEmulationMode;
    }

    @Override
    public void setDeviceEmulationMode(final DeviceEmulationMode deviceEmulationMode) {
        final DeviceEmulationMode oldValue = this.deviceEmulationMode;
        this.deviceEmulationMode = deviceEmulationMode;
        firePropertyChange(RenderingSpecModel.class.getName(), oldValue, deviceEmulationMode);
    }
}
