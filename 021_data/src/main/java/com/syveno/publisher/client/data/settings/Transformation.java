/*
 * Describes how content is to be scaled by pairing a scale mode constant with a scale value in
 * setting units. The static factories choose the mode, and some also set the scale; otherwise the
 * scale stays at the 1:1 unit value. Equality and hashing use both fields, so instances compare by
 * value.
 */
package com.syveno.publisher.client.data.settings;

import com.syveno.lombok.business.settings.SettingUnits;

public class Transformation {

	public static final int UNDEFINED_SCALE  = -1;
	
	public static final int SCALE_MODE_1_1 = 0;
	
	public static final int SCALE_MODE_CUSTOM = 1;
	
	public static final int SCALE_MODE_REDUCE_TO_FIT = 2;
	
	public static final int SCALE_MODE_SCALE_TO_FIT = 3;
	
	/**
	 * A coefficient of 1.0 converted to setting units; it is the default scale of every new
	 * instance.
	 */
	public static final int SCALE_1_1 = SettingUnits.coefficientToUnit(1.0f);

	public static final int SCALE_MODE_TO_CUSTOM_WIDTH=4;
	
	public static final int SCALE_MODE_FIT_TO_SHEET=5;
	
	public static final Transformation noScale() {
		return new Transformation(SCALE_MODE_1_1);
	}
	
	public static final Transformation customScale(int units) {
		Transformation t = new Transformation(SCALE_MODE_CUSTOM);
		t.customScale = units;
		return t;
	}

	public static final Transformation reduceToFit() {
		return new Transformation(SCALE_MODE_REDUCE_TO_FIT);
	}
	
	/**
	 * Same mode as reduceToFit(), but stores the given scale instead of the 1:1 default.
	 */
	public static final Transformation reduceToFit(int customScale) {
		Transformation t = new Transformation(SCALE_MODE_REDUCE_TO_FIT);
		t.customScale = customScale;
		return t;
	}


	
	public static final Transformation scaleToFit() {
		return new Transformation(SCALE_MODE_SCALE_TO_FIT);
	}
	public static final Transformation scaleFitToSheet() {
		return new Transformation(SCALE_MODE_FIT_TO_SHEET);
	}

	public static final Transformation scaleToFit(int customScale) {
		Transformation t = new Transformation(SCALE_MODE_SCALE_TO_FIT);
		t.customScale = customScale;
		return t;
	}
	
	
	
	/** defines the transformation mode */
	private final int scaleMode;
	
	/** the scale factor used by the mode, defaults to SCALE_1_1 */
	private int customScale;	

	/**
	 * noScale() and customScale(SCALE_1_1) are not equal, because their modes differ even though
	 * their scales match.
	 */
	protected Transformation(int scaleMode) {
		this.scaleMode = scaleMode;
		this.customScale = SCALE_1_1;
	}

	public int getScaleMode() {
		return scaleMode;
	}
	
	public int getCustomScale() {
		return customScale;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj)
			return true;
		else if(obj==null)
			return false;
		else if(!(obj instanceof Transformation))
			return false;
		
		Transformation other = (Transformation) obj;
		
		if(this.customScale != other.customScale)
			return false;
		if(this.scaleMode != other.scaleMode)
			return false;
		
		return true;
	}

	@Override
	public int hashCode() {
		// Agrees with equals because it uses the same two fields; for example, mode 2 with scale s
		// hashes to 62 + s.
		return 31 * scaleMode + customScale;
	}

}
