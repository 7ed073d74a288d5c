package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;
import com.syveno.obis.ojt.media.OjtRollSize;
import com.syveno.obis.ojt.media.OjtSheetSize;
import com.syveno.obis.ojt.media.OjtStandardRollSize;
import com.syveno.obis.ojt.media.OjtStandardSheetSize;

/**
 * Holds a width and length in millimetres, or the AUTO and STANDARD markers. standardWidth holds a
 * standard size name when there is one.
 */
public class OjtMediaSize implements OjtSetting {



	public static final String COMMAND = "MediaSize";

	/**
	 * AUTO and STANDARD are stored in the float fields and tested with ==. So mmCustomSize(x, -1)
	 * writes "length auto" and mmCustomSize(x, -2) writes "length standard".
	 */
	private static final int AUTO = -1;

	private static final int STANDARD = -2;

	private enum Orientation {
		Portrait, Landscape, Any
	};

	private final String standardWidth;
	/**
	 * Every constructor sets standardLength to null, so getArgumentLines always builds the length
	 * from the numeric field.
	 */
	private final String standardLength;
	private final float width;
	private final float length;
	private final Orientation orientation;

	/**
	 * MediaSize specifies the size of the media the data is to be placed on.
	 * 
	 * @param width  This parameter specifies the width of the media the data is
	 *               placed on, in millimeters (mm).
	 *               <p/>
	 *               The following values have special meaning in obis ojt context:
	 *               <ul>
	 *               <li>-1 is interpreted as auto</li>
	 *               </ul>
	 * @param length This parameter specifies the length of the media the data is
	 *               placed on, in millimeters (mm).
	 *               <p/>
	 *               The following values have special meaning in obis ojt context:
	 *               <ul>
	 *               <li>-1 is interpreted as auto</li>
	 *               <li>-2 is interpreted as standard</li>
	 *               </ul>
	 * @return the media size
	 */
	public final static OjtMediaSize mmCustomSize(float width, float length) {
		return new OjtMediaSize(width, length);
	}

	/**
	 * @param rollSize A roll size that specifies the width of the desired media.
	 * 
	 * @return The setting.
	 * 
	 * @see #landscapeSize(OjtRollSize)
	 * @see #portraitSize(OjtRollSize)
	 * @see #standardSize(OjtRollSize)
	 */
	public final static OjtMediaSize rollSize(OjtRollSize rollSize) {
		// If the roll has a standard size, that is used, and its standard name replaces the
		// numeric width.
		OjtStandardRollSize standardRollSize = rollSize.getStandardRollSize();
		OjtMediaSize mediaSize;
		if (standardRollSize == null) {
			mediaSize = new OjtMediaSize(rollSize);
		} else {
			mediaSize = new OjtMediaSize(standardRollSize);
		}
		return mediaSize;
	}

	/**
	 * @param rollSize   A roll size that specifies the width of the desired media.
	 * 
	 * @param mmLength length of the desired roll.
	 * 
	 * @return The setting.
	 * 
	 * @see #landscapeSize(OjtRollSize)
	 * @see #portraitSize(OjtRollSize)
	 * @see #standardSize(OjtRollSize)
	 */
	public final static OjtMediaSize rollSize(OjtRollSize rollSize, float mmLength) {
		OjtStandardRollSize standardRollSize = rollSize.getStandardRollSize();
		OjtMediaSize mediaSize;
		if (standardRollSize == null) {
			mediaSize = new OjtMediaSize(rollSize, mmLength);
		} else {
			mediaSize = new OjtMediaSize(standardRollSize, mmLength);
		}
		return mediaSize;
	}

	/**
	 * Select the desired media by specifying the desired size of the media and that
	 * you want all print jobs to be placed in portrait mode.
	 * 
	 * @param rollSize A roll size that specifies the width of the desired media.
	 * 
	 * @return The setting.
	 * 
	 * @see #landscapeSize(OjtRollSize)
	 * @see #rollSize(OjtRollSize)
	 * @see #standardSize(OjtRollSize)
	 */
	public final static OjtMediaSize portraitSize(OjtRollSize rollSize) {
		OjtStandardRollSize standardRollSize = rollSize.getStandardRollSize();
		OjtMediaSize mediaSize;
		if (standardRollSize == null) {
			mediaSize = new OjtMediaSize(rollSize, Orientation.Portrait);
		} else {
			mediaSize = new OjtMediaSize(standardRollSize, Orientation.Portrait);
		}
		return mediaSize;
	}

	/**
	 * Select the desired media by specifying the desired size of the media and that
	 * you want all print jobs to be placed in landscape mode.
	 * 
	 * @param rollSize A roll size that specifies the width of the desired media.
	 * 
	 * @return The setting.
	 * 
	 * @see #portraitSize(OjtRollSize)
	 * @see #rollSize(OjtRollSize)
	 * @see #standardSize(OjtRollSize)
	 */
	public final static OjtMediaSize landscapeSize(OjtRollSize rollSize) {
		OjtStandardRollSize standardRollSize = rollSize.getStandardRollSize();
		OjtMediaSize mediaSize;
		if (standardRollSize == null) {
			mediaSize = new OjtMediaSize(rollSize, Orientation.Landscape);
		} else {
			mediaSize = new OjtMediaSize(standardRollSize, Orientation.Landscape);
		}
		return mediaSize;
	}

	/**
	 * Select the desired media by specifying the desired size of the media.
	 * 
	 * @param rollSize A roll size that specifies the width of the desired media.
	 * 
	 * @return The setting.
	 * 
	 * @see #portraitSize(OjtRollSize)
	 * @see #landscapeSize(OjtRollSize)
	 * @see #rollSize(OjtRollSize)
	 */
	public final static OjtMediaSize standardSize(OjtRollSize rollSize) {
		OjtStandardRollSize standardRollSize = rollSize.getStandardRollSize();
		OjtMediaSize mediaSize;
		if (standardRollSize == null) {
			mediaSize = new OjtMediaSize(rollSize, Orientation.Any);
		} else {
			mediaSize = new OjtMediaSize(standardRollSize, Orientation.Any);
		}
		return mediaSize;
	}

	/**
	 * Select the desired media by specifying the desired size of the media and that
	 * you want all print jobs to be placed in portrait mode.
	 * 
	 * @param sheetSize A sheet size that are needed for the print job.
	 * 
	 * @return The setting.
	 * 
	 * @see #landscapeSize(OjtSheetSize)
	 */
	public final static OjtMediaSize portraitSize(OjtSheetSize sheetSize) {
		return new OjtMediaSize(sheetSize, Orientation.Portrait);
	}

	/**
	 * Select the desired media by specifying the desired size of the media and that
	 * you want all print jobs to be placed in landscape mode.
	 * 
	 * @param sheetSize A sheet size that are needed for the print job.
	 * 
	 * @return The setting.
	 * 
	 * @see #portraitSize(OjtSheetSize)
	 */
	public final static OjtMediaSize landscapeSize(OjtSheetSize sheetSize) {
		return new OjtMediaSize(sheetSize, Orientation.Landscape);
	}

	/**
	 * Select mediasize automatic for roll printer: width and length are both
	 * automatic.
	 */
	public final static OjtMediaSize automaticRollSize() {
		return new OjtMediaSize(true);
	}

	/**
	 * Select mediasize automatic for non-roll printer. This means that the printer
	 * will only select the standardsize.
	 */
	public final static OjtMediaSize automaticStandardSize() {
		return new OjtMediaSize(false);
	}

	private OjtMediaSize(float width, float length) {
		standardWidth = null;
		standardLength = null;
		this.width = width;
		this.length = length;
		this.orientation = Orientation.Any;
	}

	private OjtMediaSize(OjtRollSize rollSize) {
		standardWidth = null;
		standardLength = null;
		width = rollSize.getRollWidth();
		// Without a given length, the length is written as "auto".
		length = AUTO;
		orientation = Orientation.Portrait;
	}

	private OjtMediaSize(OjtRollSize rollSize, float length) {
		standardWidth = null;
		standardLength = null;
		width = rollSize.getRollWidth();
		this.length = length;
		orientation = Orientation.Portrait;
	}

	private OjtMediaSize(OjtRollSize rollSize, Orientation orientation) {
		standardWidth = null;
		standardLength = null;
		width = rollSize.getRollWidth();
		this.orientation = orientation;
		// Portrait uses the long edge of the roll's portrait sheet and landscape the short edge of
		// its landscape sheet. Any writes "standard".
		if (orientation == Orientation.Portrait) {
			length = rollSize.getPortraitSheetSize().getLongEdge();
		} else if (orientation == Orientation.Landscape) {
			length = rollSize.getLandscapeSheetSize().getShortEdge();
		} else {
			length = STANDARD;
		}
	}

	/**
	 * If getStandardSheetSize() returns null, this line throws NullPointerException.
	 */
	private OjtMediaSize(OjtSheetSize sheetSize, Orientation orientation) {
		standardLength = null;
		standardWidth = sheetSize.getStandardSheetSize().getStandardSize();
		this.orientation = orientation;
		// Every orientation other than Portrait swaps the edges. A 210 x 297 sheet in landscape
		// gives width 297 and length 210.
		if (orientation == Orientation.Portrait) {
			width = sheetSize.getShortEdge();
			length = sheetSize.getLongEdge();
		} else {
			width = sheetSize.getLongEdge();
			length = sheetSize.getShortEdge();
		}
	}

	private OjtMediaSize(OjtStandardRollSize standardRollSize) {
		standardWidth = standardRollSize.getStandardSize();
		standardLength = null;
		width = standardRollSize.getRollWidth();
		length = AUTO;
		orientation = Orientation.Portrait;
	}

	private OjtMediaSize(OjtStandardRollSize standardRollSize, float length) {
		standardWidth = standardRollSize.getStandardSize();
		standardLength = null;
		width = standardRollSize.getRollWidth();
		this.length = length;
		orientation = Orientation.Portrait;
	}

	private OjtMediaSize(OjtStandardRollSize standardRollSize, Orientation orientation) {
		standardWidth = standardRollSize.getStandardSize();
		standardLength = null;
		width = standardRollSize.getRollWidth();
		this.orientation = orientation;
		if (orientation == Orientation.Portrait) {
			length = standardRollSize.getPortraitSheetSize().getLongEdge();
		} else if (orientation == Orientation.Landscape) {
			length = standardRollSize.getLandscapeSheetSize().getShortEdge();
		} else {
			length = STANDARD;
		}
	}

	private OjtMediaSize(OjtStandardSheetSize sheetSize, Orientation orientation) {
		standardWidth = sheetSize.getStandardSize();
		standardLength = null;
		this.orientation = orientation;
		if (orientation == Orientation.Portrait) {
			width = sheetSize.getShortEdge();
			length = sheetSize.getLongEdge();
		} else {
			width = sheetSize.getLongEdge();
			length = sheetSize.getShortEdge();
		}
	}

	/**
	 * true gives "width auto length auto". false gives "width auto length standard".
	 */
	private OjtMediaSize(boolean cutToImageSize) {
		standardWidth = null;
		standardLength = null;
		width = AUTO;
		length = cutToImageSize ? AUTO : STANDARD;
		orientation = Orientation.Any;
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		StringBuilder builder = new StringBuilder();
		// There are two output forms. The width/length form gives, for example, "width 914.0 mm
		// length auto". The other form gives only a standard name and orientation.
		if (version.isMediaSizePatternWidthLength()) {
			builder.append("width ");
			if (standardWidth == null) {
				if (width == AUTO) {
					builder.append("auto");
				} else {
					// Float.toString adds a decimal, so a width of 914 is written "914.0 mm".
					builder.append(width);
					builder.append(" mm");
				}
			} else {
				builder.append(standardWidth);
			}
			builder.append(" length ");
			if (standardLength == null) {
				if (length == AUTO) {
					builder.append("auto");
				} else if (length == STANDARD) {
					builder.append("standard");

				} else {
					builder.append(length);
					builder.append(" mm");
				}
			} else {
				builder.append(standardLength);
			}
		} else {
			// A4 [portrait|landscape]
			if (standardWidth != null) {
				builder.append(standardWidth);
				switch (orientation) {
				case Landscape:
					builder.append(" landscape");
					break;
				case Portrait:
					builder.append(" portrait");
					break;
				// Any adds no orientation word and leaves just the standard name.
				default:
					break;
				}
			} else {
				// With no standard name, custom and automatic sizes all become "auto" in this
				// form, and their numbers are dropped.
				builder.append("auto");
			}
		}

		return new String[] { builder.toString() };
	}

}
