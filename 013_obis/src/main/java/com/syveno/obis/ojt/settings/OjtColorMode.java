/*
 * Builds the ColorMode command. It is either a single mode word or, when both an RGB and a CMYK
 * profile are set, three lines: the mode, an RGB profile line and a CMYK profile line. color and
 * monochrome set no profiles, while advanced always uses color mode with the given profiles.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public class OjtColorMode implements OjtSetting {


	// Mode color | monochrome
	//      [ ColorSpace profile  Profile_Value ] (only in color mode)
    // ColorMode color
    // ColorMode color, followed by lines "RGB profile <rgb>" and "CMYK profile <cmyk>"

    // <space> := (RGB|CMYK)
    // <profile> := (none|AdobeRGB|sRGB|deviceRGB|deviceCMYK|USWebCoated|USWebUncoated|EuroscaleCoated|EuroscaleUncoated)

    protected enum Mode {
        color,
        monochrome,
    }

    public enum RgbProfile {
        none, 
        AdobeRGB, 
        sRGB, 
        deviceRGB,
    }

    public enum CmykProfile {
        none, 
        deviceCMYK, 
        USWebCoated, 
        USWebUncoated, 
        EuroscaleCoated, 
        EuroscaleUncoated,
    }

    protected enum ColorSpace {
        RGB,
        CMYK,
    }

    /**
     * rgb and cmyk stay null when the color or monochrome factory is used. Profile lines are
     * written only when both are non-null.
     */
    private Mode mode;
    private RgbProfile rgb;
    private CmykProfile cmyk;

    public static final String COMMAND = "ColorMode";
    
    private static final String PROFILE = "profile";
    /** Profile name written for the CMYK profile USWebCoated */
    private static final String SWOP = "SWOP-USWebCoated";

    protected OjtColorMode(Mode mode, RgbProfile rgb, CmykProfile cmyk) {
        this.mode = mode;
        this.rgb = rgb;
        this.cmyk = cmyk;
    }

    @Override
    public String getCommand() {
        return COMMAND;
    }

    @Override
    public String[] getArgumentLines(OjtVersion version) {
    	String[] lines;
    	
	    if (rgb != null && cmyk != null) {
	    	lines = new String[3];
	    	
	    	StringBuilder builder;
	    	
	    	lines[0] = mode.toString();
	    	
	    	builder = new StringBuilder(); 
	    	builder.append(ColorSpace.RGB);
	    	builder.append(" ").append(PROFILE).append(" ");
	    	builder.append(rgb);
	    	lines[1] = builder.toString();
	    	
	    	builder = new StringBuilder();
	    	builder.append(ColorSpace.CMYK);
	    	builder.append(" ").append(PROFILE).append(" ");
	    	// USWebCoated is written under the name held in SWOP, and every other profile under
	    	// its enum name. For example, advanced(sRGB, USWebCoated) gives "color", "RGB profile
	    	// sRGB" and "CMYK profile SWOP-USWebCoated".
	    	if (this.cmyk == CmykProfile.USWebCoated) {
	    		builder.append(SWOP);
	    	} else {
	    		builder.append(cmyk);	
	    	}
	    	lines[2] = builder.toString();
	    	
	    } else {
	    	// This branch is reached by color() and monochrome(), and also by advanced() when
	    	// either profile is null. In that case the other profile is not written.
	    	lines = new String[] {mode.toString()};
	    }
    	
	    return lines;
    }

    public final static OjtColorMode color() {
        return new OjtColorMode(Mode.color, null, null);
    }

    public final static OjtColorMode monochrome() {
        return new OjtColorMode(Mode.monochrome, null, null);
    }

    public final static OjtColorMode advanced(RgbProfile rgb, CmykProfile cmyk) {
        return new OjtColorMode(Mode.color, rgb, cmyk);
    } 

}
