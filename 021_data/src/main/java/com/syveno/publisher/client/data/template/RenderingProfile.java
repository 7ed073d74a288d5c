/*
 * Groups a print job's rendering settings into two nested holders, one for print mode (quality,
 * content, toner saving, emulation) and one for color mode (rendering mode, print target, black
 * point compensation, color management). The public constructor builds both holders from its six
 * arguments, with color management starting at the device default. clone copies both holders and
 * clones every non-null setting inside them. isBWPrinter reads the supported rendering modes from
 * the traits of the current rendering mode.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.publisher.client.data.setting.definition.BlackPointCompensation;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.settings.ColorManagement;

public class RenderingProfile implements Cloneable {
    /**
     * The arguments are split between the two holders; black point compensation is not among them
     * and starts unset.
     */
    public RenderingProfile(Quality defaultQuality, PrintContent printContent, TonerSaving tonerSaving,
            RenderingMode renderingMode, RenderingPrintTarget renderingPrintTarget, DeviceEmulationMode deviceEmulationMode) {

    	this.printModeProfile = new PrintModeProfile(defaultQuality, printContent, tonerSaving, deviceEmulationMode);
    	this.colorModeProfile = new ColorModeProfile(renderingMode, renderingPrintTarget);
    }

    /**
     * Print mode is copied through its clone, and color mode through its private copy constructor,
     * because ColorModeProfile does not implement clone. Both holders must be non-null.
     */
    private RenderingProfile(RenderingProfile originalRenderingProfile) {
    	final PrintModeProfile originalPrintModeProfile = originalRenderingProfile.getPrintModeProfile();
    	final ColorModeProfile originalColorModeProfile = originalRenderingProfile.getColorModeProfile();
    	
    	this.printModeProfile = originalPrintModeProfile.clone();
    	this.colorModeProfile = new ColorModeProfile(originalColorModeProfile);
    
    }

    @Override
    public RenderingProfile clone() {
        return new RenderingProfile(this);
    }

    /**
     * Mutable holder whose setters replace settings in place, so a holder reached through a shared
     * RenderingProfile changes for every user of that instance.
     */
    static public class PrintModeProfile implements Cloneable {
        public PrintModeProfile(Quality defaultQuality, PrintContent printContent,
                                TonerSaving tonerSaving, DeviceEmulationMode deviceEmulationMode) {
            this.printQuality = defaultQuality;
            this.printContent = printContent;
            this.tonerSaving = tonerSaving;
            this.deviceEmulationMode = deviceEmulationMode;
        }
        
        /**
         * Each of the four settings is cloned without a null check, so cloning a holder with any
         * null setting throws NullPointerException.
         */
        private PrintModeProfile(PrintModeProfile originePrintModeProfile) {
        	this.printQuality = originePrintModeProfile.getPrintQuality().clone();
        	this.printContent = originePrintModeProfile.getPrintContent().clone();
        	this.tonerSaving = originePrintModeProfile.getTonerSaving().clone();
        	this.deviceEmulationMode = originePrintModeProfile.getDeviceEmulationMode().clone();
        }

        @Override
        public PrintModeProfile clone() {
        	return new PrintModeProfile(this);
        }

        public void setPrintQuality(Quality printQuality) {
            this.printQuality = printQuality;
        }

        public Quality getPrintQuality() {
            return printQuality;
        }

        public PrintContent getPrintContent() {
            return printContent;
        }

        public void setPrintContent(PrintContent printContent) {
            this.printContent = printContent;
        }

        public TonerSaving getTonerSaving() {
            return tonerSaving;
        }

        public void setTonerSaving(TonerSaving tonerSaving) {
            this.tonerSaving = tonerSaving;
        }

        public void setDeviceEmulationMode(DeviceEmulationMode deviceEmulationMode) {
            this.deviceEmulationMode = deviceEmulationMode;
        }

        public DeviceEmulationMode getDeviceEmulationMode() {
            return deviceEmulationMode;
        }

        private Quality printQuality;
        private PrintContent printContent;
        private TonerSaving tonerSaving;
        private DeviceEmulationMode deviceEmulationMode;
    }

    /**
     * Color settings holder. Black point compensation stays null until setBlackPointCompensation
     * is called, and color management starts at the device default.
     */
    static public class ColorModeProfile {
        public ColorModeProfile(RenderingMode renderingMode, RenderingPrintTarget renderingPrintTarget) {
            this.renderingMode = renderingMode;
            this.renderingPrintTarget = renderingPrintTarget;
            this.colorManagement = ColorManagement.deviceDefault();
        }

        /**
         * Only black point compensation may be null here, and it stays null in the copy. The
         * rendering mode, print target and color management are cloned unconditionally and must be
         * non-null. The field initializer's device default for color management is overwritten by
         * the original's clone.
         */
        private ColorModeProfile(ColorModeProfile originalProfile) {
        	this.renderingMode = originalProfile.getRenderingMode().clone();
        	if (originalProfile.getBlackPointCompensation() != null) {
        		this.blackPointCompensation = originalProfile.getBlackPointCompensation().clone();
        	}
          	this.renderingPrintTarget = originalProfile.getRenderingPrintTarget().clone();
          	this.colorManagement = originalProfile.getColorManagement().clone(); 	
        }

        public void setRenderingMode(RenderingMode renderingMode) {
            this.renderingMode = renderingMode;
        }

        public RenderingMode getRenderingMode() {
            return renderingMode;
        }
        
        public BlackPointCompensation getBlackPointCompensation() {
        	return blackPointCompensation;
        }
        
        public void setBlackPointCompensation(BlackPointCompensation blackPointCompensation) {
        	this.blackPointCompensation = blackPointCompensation;
        }

        public void setRenderingPrintTarget(RenderingPrintTarget renderingPrintTarget) {
            this.renderingPrintTarget = renderingPrintTarget;
        }

        public RenderingPrintTarget getRenderingPrintTarget() {
            return renderingPrintTarget;
        }

        public void setColorManagement(ColorManagement colorManagement) {
            this.colorManagement = colorManagement;
        }

        public ColorManagement getColorManagement() {
            return colorManagement;
        }

        private RenderingMode renderingMode;
        private BlackPointCompensation blackPointCompensation;
        private RenderingPrintTarget renderingPrintTarget;
        private ColorManagement colorManagement = ColorManagement.deviceDefault();
    }

    public PrintModeProfile getPrintModeProfile() {
        return printModeProfile;
    }

    public void setPrintModeProfile(PrintModeProfile printModeProfile) {
        this.printModeProfile = printModeProfile;
    }

    public ColorModeProfile getColorModeProfile() {
        return colorModeProfile;
    }

    public void setColorModeProfile(ColorModeProfile colorModeProfile) {
        this.colorModeProfile = colorModeProfile;
    }

    /**
     * Returns false as soon as any supported rendering mode has ordinal COLOR_MODE, and true
     * otherwise, including when the supported array is empty. For example, supported values with
     * ordinals 0 and 1 give true, and adding the value with ordinal 2 gives false. The rendering
     * mode and its traits must be non-null.
     */
    public boolean isBWPrinter() {
    	RenderingMode.Value[] supportedModes = this.getColorModeProfile().getRenderingMode().getSettingTraits().getSupportedValues();

    	for (RenderingMode.Value mode : supportedModes) {
    		if (mode.ordinal() == COLOR_MODE) {
    			return false;
    		}
    	}
    	
    	return true;
    }

    /**
     * Both holders are replaceable through setters, so a clone taken earlier keeps the holders it
     * copied.
     */
    private PrintModeProfile printModeProfile;
    private ColorModeProfile colorModeProfile;
    
    /**
     * Compared against enum ordinals, so the result depends on the declaration order of
     * RenderingMode.Value.
     */
    private static final int COLOR_MODE = 2;
}
