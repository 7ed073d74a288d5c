/*
 * Holds an immutable set of eight int settings for the HP-GL/2 emulation, tagged with
 * Emulation.HPGL2 through the superclass constructor. Instances come from create, which passes the
 * codes through unchecked, or from defaults, which fills in a fixed combination. equals compares
 * all eight fields and hashCode uses colorMode alone.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Represents settings for the HP-GL/2 emulation.
 * 
 */
public class Hpgl2Parameters extends EmulationSettings {
	/**
	 * Each group of constants below lists the codes for one constructor argument. Values repeat
	 * across groups, so 0 is MERGE_COLORS, PEN0_AS_END_OF_PLOT, KANJI_VERSION_JIS83 and HP_DJ650C
	 * alike.
	 */
	public final static int MERGE_COLORS = 0;

	public final static int OVERWRITE_COLORS = 1;

	public final static int PEN0_AS_END_OF_PLOT = 0;

	public final static int PEN0_AS_SELECT_PEN_0 = 1;

	public final static int KANJI_VERSION_JIS83 = 0;

	public final static int KANJI_VERSION_JIS78 = 1;

	public final static int HP_DJ650C = 0;

	public final static int HP_DJ750C = 1;

	public final static int HP_DJ105X = 2;

	public final static int INKED_AREA = 0;

	public final static int PAGE_SIZE_AREA = 1;

	public final static int PS_NO_CLIP = 0;

	public final static int PS_CLIP = 1;

	public final static int LINE_ENDING_IN_FILE = 0;

	public final static int LINE_ENDING_ROUNDED = 1;
	
	/**
	 * This is the code for the resolution argument, and the literal 0 that defaults passes equals
	 * it.
	 */
	public final static int UNDEFINED_RESOLUTION = 0;

	protected Hpgl2Parameters(int colorMode, int pen0Mode, int printerEmulation, int resolution, int printArea,
			int psClip, int lineEnding, int kanjiVersion) {
		super(Emulation.HPGL2);
		this.colorMode = colorMode;
		this.pen0Mode = pen0Mode;
		this.printerEmulation = printerEmulation;
		this.resolution = resolution;
		this.printArea = printArea;
		this.psClip = psClip;
		this.lineEnding = lineEnding;
		this.kanjiVersion = kanjiVersion;
	}

	public int getColorMode() {
		return colorMode;
	}

	public int getPen0Mode() {
		return pen0Mode;
	}

	public int getPrinterEmulation() {
		return printerEmulation;
	}

	public int getResolution() {
		return resolution;
	}

	public int getPrintArea() {
		return printArea;
	}

	public int getPsClip() {
		return psClip;
	}

	public int getLineEnding() {
		return lineEnding;
	}

	public int getKanjiVersion() {
		return kanjiVersion;
	}

	/**
	 * Matches any Hpgl2Parameters, subclasses included, whose eight codes all equal this object's
	 * codes. The Emulation tag held by the superclass is not compared here.
	 */
	public boolean equals(Object obj) {
		boolean result;
		if (obj == this) {
			result = true;
		} else if (obj instanceof Hpgl2Parameters) {
			Hpgl2Parameters parameters = (Hpgl2Parameters) obj;

			result = (parameters.colorMode == colorMode) && (parameters.pen0Mode == pen0Mode)
					&& (parameters.printerEmulation == printerEmulation) && (parameters.resolution == resolution)
					&& (parameters.printArea == printArea) && (parameters.psClip == psClip)
					&& (parameters.lineEnding == lineEnding) && (parameters.kanjiVersion == kanjiVersion);

		} else {
			result = false;
		}

		return result;
	}

	/**
	 * This stays consistent with equals because equal objects must share colorMode. Objects that
	 * differ only in other fields collide: every instance built with OVERWRITE_COLORS hashes to 1,
	 * whatever its resolution or print area.
	 */
	public int hashCode() {
		return colorMode;
	}

	public static final Hpgl2Parameters create(int colorMode, int pen0Mode, int printerEmulation, int resolution,
			int printArea, int psClip, int lineEnding, int kanjiVersion) {
		return new Hpgl2Parameters(colorMode, pen0Mode, printerEmulation, resolution, printArea, psClip, lineEnding,
				kanjiVersion);
	}

	/**
	 * Yields OVERWRITE_COLORS, PEN0_AS_END_OF_PLOT, HP_DJ750C, resolution 0, PAGE_SIZE_AREA,
	 * PS_NO_CLIP, LINE_ENDING_IN_FILE and KANJI_VERSION_JIS83. It builds a new object on each call
	 * instead of sharing one.
	 */
	public static final Hpgl2Parameters defaults() {
		return create(Hpgl2Parameters.OVERWRITE_COLORS, Hpgl2Parameters.PEN0_AS_END_OF_PLOT, Hpgl2Parameters.HP_DJ750C,
				0, Hpgl2Parameters.PAGE_SIZE_AREA, Hpgl2Parameters.PS_NO_CLIP, Hpgl2Parameters.LINE_ENDING_IN_FILE,
				Hpgl2Parameters.KANJI_VERSION_JIS83);
	}

	private int colorMode;

	private int pen0Mode;

	private int printerEmulation;

	private int resolution;

	private int printArea;

	private int lineEnding;

	private int psClip;

	private int kanjiVersion;

}
