/*
 * Immutable description of one media feeder, built only through rollFeeder or sheetFeeder so that
 * at most one of roll and sheet is set, and a roll feeder is never portrait. Callers check
 * isRollFeeder and then read the matching getter, because the other getter returns null. The
 * codec's converter builds these from raw controller feed values, as the codec test shows with an
 * A0 vellum roll that comes back loaded.
 */
package com.syveno.obis.oci.data;

import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;

/**
 * A roll or sheet feeder of the controller: the media it holds, whether that media is loaded,
 * its level (-1 when unknown) and whether it uses normal handling.
 */
public class OciMediaFeeder {

	private final CommonRoll roll;
	private final CommonSheet sheet;
	private final boolean portrait;
	private final boolean loaded;
	private final int level;
	private final boolean normalHandling;

	/**
	 * Private, so the two factories are the only way to build a feeder, and they cannot set roll
	 * and sheet together.
	 */
	private OciMediaFeeder(CommonRoll roll, CommonSheet sheet, boolean portrait, boolean loaded, int level, boolean normalHandling) {
		this.roll = roll;
		this.sheet = sheet;
		this.portrait = portrait;
		this.loaded = loaded;
		this.level = level;
		this.normalHandling = normalHandling;
	}

	public static OciMediaFeeder rollFeeder(CommonRoll roll, boolean loaded, int level, boolean normalHandling) {
		return new OciMediaFeeder(roll, null, false, loaded, level, normalHandling);
	}

	public static OciMediaFeeder sheetFeeder(CommonSheet sheet, boolean portrait, boolean loaded, int level, boolean normalHandling) {
		return new OciMediaFeeder(null, sheet, portrait, loaded, level, normalHandling);
	}

	/**
	 * Decided by roll alone, so a feeder that rollFeeder built with a null roll reports false
	 * here.
	 */
	public boolean isRollFeeder() {
		return roll != null;
	}

	public CommonRoll getRoll() {
		return roll;
	}

	public CommonSheet getSheet() {
		return sheet;
	}

	public boolean isPortrait() {
		return portrait;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public int getLevel() {
		return level;
	}

	public boolean isNormalHandling() {
		return normalHandling;
	}
}
