/*
 * Holds three immutable int settings for the HP-GL emulation, tagged with Emulation.HPGL. create
 * builds an instance from any codes, and defaults picks OVERWRITE_COLORS, PEN0_AS_END_OF_PLOT and
 * KANJI_VERSION_JIS83. equals compares the three codes and hashCode returns colorMode alone, so
 * equal objects always share a hash.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Represents settings for the HP-GL emulation.
 * 
 */
public class HpglParameters extends EmulationSettings {
	public final static int MERGE_COLORS = 0;

	public final static int OVERWRITE_COLORS = 1;

	public final static int PEN0_AS_END_OF_PLOT = 0;

	public final static int PEN0_AS_SELECT_PEN_0 = 1;

	public final static int KANJI_VERSION_JIS83 = 0;

	public final static int KANJI_VERSION_JIS78 = 1;

	protected HpglParameters(int colorMode, int pen0Mode, int kanjiVersion) {
		super(Emulation.HPGL);
		this.colorMode = colorMode;
		this.pen0Mode = pen0Mode;
		this.kanjiVersion = kanjiVersion;
	}

	public int getColorMode() {
		return colorMode;
	}

	public int getPen0Mode() {
		return pen0Mode;
	}

	public int getKanjiVersion() {
		return kanjiVersion;
	}

	/**
	 * Subclasses of HpglParameters also match. An Hpgl2Parameters with the same codes never
	 * matches, because neither class extends the other.
	 */
	public boolean equals(Object obj) {
		boolean result;
		if (obj == this) {
			result = true;
		} else if (obj instanceof HpglParameters) {
			HpglParameters parameters = (HpglParameters) obj;

			result = (parameters.colorMode == colorMode) && (parameters.pen0Mode == pen0Mode)
					&& (parameters.kanjiVersion == kanjiVersion);

		} else {
			result = false;
		}

		return result;
	}

	public int hashCode() {
		return colorMode;
	}

	public static final HpglParameters create(int colorMode, int pen0Mode, int kanjiVersion) {
		return new HpglParameters(colorMode, pen0Mode, kanjiVersion);
	}

	public static final HpglParameters defaults() {
		return create(HpglParameters.OVERWRITE_COLORS, HpglParameters.PEN0_AS_END_OF_PLOT,
				HpglParameters.KANJI_VERSION_JIS83);
	}

	private int colorMode;

	private int pen0Mode;

	private int kanjiVersion;

}
