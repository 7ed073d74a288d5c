package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonColorant;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonInkType;
import com.syveno.common.api.resources.CommonRgbColor;
import com.syveno.common.api.standards.CommonStandardInk;
import com.syveno.obis.sei.api.data.resources.Ink;
import com.syveno.obis.sei.api.data.resources.RgbColor;

/**
 * Immutable decoded OBIS SEI Ink instance.
 * 
 *
 */
final class DecodedInk extends DecodedResource implements CommonInk, CommonRgbColor {

	private final		CommonInkType		type;
	private final		CommonColorant		colorant;
	private final		int					red;
	private final		int					green;
	private final		int					blue;
	private final		int					alpha;
	
	/**
	 * Decodes the given SEI Ink instance into a new instance of this CommonInk implementation.
	 * 
	 * @param ink an SEI Ink instance.
	 * @return a new, immutable CommonInk implementation instance
	 */
	static final DecodedInk decode(Ink ink) {
		return new DecodedInk(ink);
	}
	
	private DecodedInk(Ink ink) {
		super(ink);
		
		RgbColor		color = ink.getColor();
		
		// Every decoded ink gets the CrystalPoint type, whatever the source reports.
		this.type = CommonInkType.CrystalPoint;
		this.colorant = decodeColorant(ink);
		// The source color must not be null, or construction fails here; the four channels are
		// copied as given, with no range check.
		this.red = color.getRed();
		this.green = color.getGreen();
		this.blue = color.getBlue();
		this.alpha = color.getAlpha();
	}
	
	public CommonInkType getType() {
		return this.type;
	}
	
	public CommonColorant getColorant() {
		return this.colorant;
	}
	
	@Override
	public CommonRgbColor getColor() {
		// This instance is its own color, so no separate color object is built or kept.
		return this;
	}
	
	@Override
	public int getRed() {
		return this.red;
	}
	
	@Override
	public int getGreen() {
		return this.green;
	}
	
	@Override
	public int getBlue() {
		return this.blue;
	}
	
	@Override
	public int getAlpha() {
		return this.alpha;
	}
	
	// If the XML ink resource id exists in our collection of reference ink names, map the colorant
	// for that ink record; otherwise, define the colorant to be Other
	private static final CommonColorant decodeColorant(Ink ink) {
		
		// Other stays the colorant when no standard ink id matches, including when the resource id
		// is null.
		CommonColorant		colorant = CommonColorant.Other;
		String				resourceId = ink.getResourceId();		
	
		// Linear scan, first match wins; equals on the standard id means a null resourceId never
		// matches.
		for (CommonStandardInk enumeratedInk : CommonStandardInk.values()) {
			
			String		enumeratedId = enumeratedInk.getId();
			
			// if a match found, map the reference ink colorant to our interface instance
			if (enumeratedId.equals(resourceId)) {
				colorant = enumeratedInk.getColorant();
				break;
			}
		}
		
		return colorant;
	}
}
