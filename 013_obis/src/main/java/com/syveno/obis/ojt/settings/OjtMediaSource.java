package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * MediaSource specifies the source of the media, i.e. which tray or roll is
 * used.
 */
public class OjtMediaSource implements OjtSetting {

	private enum MediaSourceSelection {
		Manual, Roll, Tray, RollFirst, TrayFirst
	};

	public static final String COMMAND = "MediaSource";
	/**
	 * -1 means no specific feeder and a null selection means plain automatic. Both are kept by the
	 * no-argument constructor.
	 */
	private int feederNumber = -1;
	private MediaSourceSelection sourceSelection = null;

	/**
	 * Creates an automatic media source without feeder number or source
	 * selection.
	 */
	private OjtMediaSource() {
	}

	/**
	 * MediaSource specifies the source of the media, i.e. which tray or roll is
	 * used.
	 * 
	 * @param sourceSelection This parameter specifies the source selection, the
	 *                        selection of feeder automatically.
	 */
	private OjtMediaSource(MediaSourceSelection sourceSelection) {
		this.sourceSelection = sourceSelection;
	}

	/**
	 * MediaSource specifies the source of the media, i.e. which tray or roll is
	 * used.
	 *
	 * @param feederNumber    This parameter specifies the selected feeder.
	 * @param sourceSelection This parameter specifies the source selection, the
	 *                        selection of feeder automatically.
	 */
	private OjtMediaSource(int feederNumber, MediaSourceSelection sourceSelection) {
		this.feederNumber = feederNumber;
		this.sourceSelection = sourceSelection;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		StringBuilder builder = new StringBuilder();
		// A feeder number of -1 counts as "no feeder", so selectRollNumber(-1) is written "auto
		// rollonly", not "roll -1".
		if (feederNumber == -1) {
			if (sourceSelection != null) {
				if (sourceSelection == MediaSourceSelection.Manual) {
					builder.append("manual");
				} else {
					// These give "auto rollonly", "auto trayonly", "auto rollfirst" or "auto
					// trayfirst".
					builder.append("auto");
					builder.append(" ");
					if (sourceSelection == MediaSourceSelection.Roll) {
						builder.append("rollonly");
					} else if (sourceSelection == MediaSourceSelection.Tray) {
						builder.append("trayonly");
					} else if (sourceSelection == MediaSourceSelection.RollFirst) {
						builder.append("rollfirst");
					} else if (sourceSelection == MediaSourceSelection.TrayFirst) {
						builder.append("trayfirst");
					}
				}
			} else {
				builder.append("auto");
			}
		} else {
			// With a feeder number, only Roll writes "roll" and everything else writes "tray". So
			// selectTrayNumber(2) gives "tray 2".
			if (sourceSelection == MediaSourceSelection.Roll) {
				builder.append("roll");
			} else {
				builder.append("tray");
			}
			builder.append(" ");
			builder.append(feederNumber);
		}
		return new String[] { builder.toString() };
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	/**
	 * Manual media selection.
	 * 
	 * @return The setting.
	 */
	public final static OjtMediaSource manualMediaSelection() {
		return new OjtMediaSource(MediaSourceSelection.Manual);
	}

	/**
	 * Automatic media selection.
	 * 
	 * @return The setting.
	 */
	public final static OjtMediaSource automaticMediaSelection() {
		return new OjtMediaSource();
	}

	/**
	 * Roll will be automatically selected by the printer.
	 * 
	 * @return The setting.
	 */
	public final static OjtMediaSource automaticRollSelection() {
		return new OjtMediaSource(MediaSourceSelection.Roll);
	}

	/**
	 * Roll will be used before tray is used.
	 * 
	 * @return The setting.
	 */
	public final static OjtMediaSource automaticRollFirstSelection() {
		return new OjtMediaSource(MediaSourceSelection.RollFirst);
	}

	/**
	 * Tray will be automatically selected by the printer.
	 * 
	 * @return The setting.
	 */
	public final static OjtMediaSource automaticTraySelection() {
		return new OjtMediaSource(MediaSourceSelection.Tray);
	}

	/**
	 * Tray will be used before roll is used.
	 * 
	 * @return The setting.
	 */
	public final static OjtMediaSource automaticTrayFirstSelection() {
		return new OjtMediaSource(MediaSourceSelection.TrayFirst);
	}

	/**
	 * Specifies the roll number that should be used.
	 * 
	 * @param rollNumber A roll number as can be seen in the printers trayview
	 * @return The setting.
	 */
	public final static OjtMediaSource selectRollNumber(int rollNumber) {
		// The number is not checked. 0 and negatives other than -1 are written as given.
		return new OjtMediaSource(rollNumber, MediaSourceSelection.Roll);
	}

	/**
	 * Specifies the tray number that should be used.
	 * 
	 * @param trayNumber A tray number as can be seen in the printers trayview
	 * @return The setting.
	 */
	public final static OjtMediaSource selectTrayNumber(int trayNumber) {
		return new OjtMediaSource(trayNumber, MediaSourceSelection.Tray);
	}

}
