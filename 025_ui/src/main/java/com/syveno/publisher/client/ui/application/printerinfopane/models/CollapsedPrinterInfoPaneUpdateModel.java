package com.syveno.publisher.client.ui.application.printerinfopane.models;

import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.data.feedback.Ink;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.InkType;
import com.syveno.publisher.client.logic.api.StatusMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.printerinfopane.components.warningmessage.CollapsedPriterInfoPaneWarningMessage;
import com.syveno.publisher.client.ui.application.settings.MediaHelper;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * This acts as a bridge between the Status monitors publishing that produce the printer feedback and the collapsed printer
 * info pane. Prints all out in the correct format. This is where such things as translations and error/warning messages are
 * come up with based on the printer feedback provided.
 *
 */
public class CollapsedPrinterInfoPaneUpdateModel {
	/**
	 * OAHU background color for ink warning info.
	 */
	private static final String OAHU_BACKGROUND_COLOR_FOR_INK_WARNING_ICON = "-fx-background-color: #FFAD40;";

	/**
	 * RED ONDS background color for ink error info.
	 */
	private static final String REDONDS_BACKGROUND_COLOR_FOR_INK_ERROR_ICON = "-fx-background-color: #FE0032;";

	/**
	 * Translation of color name of an ink.
	 */
	private static final String INK_COLOR_DYE_BLACK = TranslationUtilities
			.getString("workspace.printer.status.ink.color.dyeBlack");
	/**
	 * Translation of color name of an ink.
	 */
	private static final String INK_COLOR_MATTE_BLACK = TranslationUtilities
			.getString("workspace.printer.status.ink.color.matteBlack");
	/**
	 * Translation of color name of an ink.
	 */
	private static final String INK_COLOR_BLACK = TranslationUtilities.getString("workspace.printer.status.ink.color.black");
	/**
	 * Translation of color name of an ink.
	 */
	private static final String INK_COLOR_YELLOW = TranslationUtilities.getString("workspace.printer.status.ink.color.yellow");
	/**
	 * Translation of color name of an ink.
	 */
	private static final String INK_COLOR_MAGENTA = TranslationUtilities
			.getString("workspace.printer.status.ink.color.magenta");
	/**
	 * Translation of color name of an ink.
	 */
	private static final String INK_COLOR_CYAN = TranslationUtilities.getString("workspace.printer.status.ink.color.cyan");
	/**
	 * Key to the string for tooltip of warning icon when error occurs.
	 */
	private static final String ERROR_MESSAGE_KEY = "main.errorMessage.title";
	/**
	 * Translation key in printer status info pane workspace for Empty ink warning.
	 */
	private static final String INK_STATUS_EMPTY_KEY = "workspace.printer.status.ink.status.empty";
	/**
	 * ID for ink color as described by the Printer.
	 */
	private static final String CYAN_ID = "marker-supply-cyan";
	/**
	 * ID for ink color as described by the Printer.
	 */
	private static final String MAGENTA_ID = "marker-supply-magenta";
	/**
	 * ID for ink color as described by the Printer.
	 */
	private static final String YELLOW_ID = "marker-supply-yellow";
	/**
	 * ID for ink color as described by the Printer.
	 */
	private static final String BLACK_ID = "marker-supply-black";
	/**
	 * ID for ink color as described by the Printer.
	 */
	private static final String DYE_BLACK_ID = "marker-supply-dye-black";
	/**
	 * ID for ink color as described by the Printer.
	 */
	private static final String MATTE_BLACK_ID = "marker-supply-matte-black";
	/**
	 * Max ink percentage.
	 */
	private static final int FULL_INK_PERCENT = 100;

	/**
	 * Space separator.
	 */
	private static final String EMPTY_STRING = " ";
	/**
	 * New line representation.
	 */
	private static final String NEW_LINE = "\n";
	/**
	 * Special medium (to be used with caution) handling media label.
	 */
	private static final String SPECIAL_MEDIA = "!";
	/**
	 * Label shown for a feeder without media.
	 */
	private static final String EMPTY_MEDIA_STRING = "(" + TranslationUtilities.getString("media.presence") + ")";
	/**
	 * Is connected status.
	 */
	private boolean isConnected = false;

	/**
	 * To hold the feeders of printer status.
	 */
	private FeederStatus[] mediaStatuses;
	/**
	 * Ink statuses of the connected printer.
	 */
	private InkStatus[] inkStatuses;
	/**
	 * General info message, media feeders, feasible to show in tooltip, updated by status monitor.
	 */
	private final StringProperty generalInfoMessage = new SimpleStringProperty();
	/**
	 * Absolute state of ink warning.
	 */
	public final SimpleBooleanProperty isInkInWarning = new SimpleBooleanProperty();

	/**
	 * Style for the background color of the ink icon showing a warning or error.
	 */
	public final SimpleStringProperty inkStateSpecificStyle = new SimpleStringProperty();

	/**
	 * Roll warning state.
	 */
	public final SimpleBooleanProperty isRollInWarning = new SimpleBooleanProperty();
	/**
	 * Tray warning state.
	 */
	public final SimpleBooleanProperty isTrayInWarning = new SimpleBooleanProperty();
	/**
	 * Global (overall) warning state.
	 */
	public final SimpleBooleanProperty isPrinterInWarning = new SimpleBooleanProperty();

	/**
	 * To describe the ink warning in tooltip text.
	 */
	public final SimpleStringProperty inkWarningTooltipText = new SimpleStringProperty();

	/**
	 * To describe the roll warning in tooltip text.
	 */
	public final SimpleStringProperty rollWarningTooltipText = new SimpleStringProperty();

	/**
	 * To describe the tray warning in tooltip text.
	 */
	public final SimpleStringProperty trayWarningTooltipText = new SimpleStringProperty();

	/**
	 * Update properties depending on new connection being made.
	 *
	 * @param printerName
	 *            to which we are making a connection
	 */
	public void printerConnected(final String printerName) {
		isConnected = true;
		// When no status monitor is available, the model is still marked connected, but the feeder
		// and ink arrays and all properties keep their previous values.
		final StatusMonitor statusMonitor = PublisherContextManager.getInstance(printerName).getStatusMonitor();
		if (statusMonitor != null) {
			mediaStatuses = statusMonitor.getFeederStatuses();
			inkStatuses = statusMonitor.getInkStatuses();

			// The overall warning follows any of the three states. bind runs on every connection;
			// a JavaFX property that is already bound is unbound first, and while bound it cannot
			// be set directly.
			isPrinterInWarning.bind(
					Bindings.or(Bindings.or(isInkInWarning, isRollInWarning), isTrayInWarning));

			// Both arrays must be non-null here, because each method iterates its array without a
			// check.
			checkForWarningMediaState();
			getInkWarningMessage();
		}
	}

	/**
	 * @param isInWarning
	 *            state of ink
	 */
	public void setInkWarningState(final boolean isInWarning) {
		isInkInWarning.set(isInWarning);
	}

	/**
	 * @param isInWarning
	 *            state of roll feeders
	 */
	public void setRollWarningState(final boolean isInWarning) {
		isRollInWarning.set(isInWarning);
	}

	/**
	 * @param isInWarning
	 *            state of tray feeders
	 */
	public void setTrayWarningState(final boolean isInWarning) {
		isTrayInWarning.set(isInWarning);
	}

	/**
	 * Check that the feeder (media) status are set correctly. Used to update the infoPane and other components depending on
	 * that.
	 */
	private void checkForWarningMediaState() {
		// Rolls and trays are numbered separately, so feeders in the order roll, tray, roll become
		// roll 1, tray 1, roll 2.
		int rolls = 0;
		int trays = 0;
		final StringBuffer buffer = new StringBuffer();
		final StringBuffer rollBuffer = new StringBuffer();
		final StringBuffer trayBuffer = new StringBuffer();

		for (final FeederStatus mediaStatus : mediaStatuses) {
			if (mediaStatus.getType().equals(FeederType.RollFeeder)) {
				rolls++;
				addInfoMessage(buffer, mediaStatus, rolls);
				final CollapsedPriterInfoPaneWarningMessage cW = new CollapsedPriterInfoPaneWarningMessage(mediaStatus, rolls);
				addErrorMessage(rollBuffer, cW.getWarningMessage());
				// The tooltip and warning state are refreshed after every roll feeder, so after
				// the last roll they cover all rolls in the array.
				rollWarningTooltipText.set(rollBuffer.toString());
				// This is true once any roll feeder has produced a message, since each appended
				// message ends in a newline.
				setRollWarningState(rollWarningTooltipText.isNotEmpty().get());
			} else {
				trays++;
				addInfoMessage(buffer, mediaStatus, trays);
				final CollapsedPriterInfoPaneWarningMessage cW = new CollapsedPriterInfoPaneWarningMessage(mediaStatus, trays);
				addErrorMessage(trayBuffer, cW.getWarningMessage());
				trayWarningTooltipText.set(trayBuffer.toString());
				setTrayWarningState(trayWarningTooltipText.isNotEmpty().get());
			}
		}

		// The info text has one line per feeder, in array order, with rolls and trays mixed.
		generalInfoMessage.set(buffer.toString());
	}

	/**
	 * @param buffer
	 *            for error messages
	 * @param errorMessage
	 *            to add to buffer
	 */
	private void addErrorMessage(final StringBuffer buffer, final String errorMessage) {
		// Null means the feeder needs no warning (selectable and loaded), so it adds nothing.
		if (errorMessage != null) {
			// Every message ends with a newline, so a non-empty tooltip always ends with one.
			buffer.append(errorMessage.concat(NEW_LINE));
		}
	}

	/**
	 * @param buffer
	 *            to append message to
	 * @param mediaStatus
	 *            with information to add to message
	 * @param feederNumber
	 *            either roll or tray number
	 */
	private void addInfoMessage(final StringBuffer buffer, final FeederStatus mediaStatus, final int feederNumber) {
		buffer.append(MediaHelper.getTextForFeeder(mediaStatus.getType(), feederNumber, mediaStatus.getAssignedMediaTypeName(),
				mediaStatus.getAssignedMediaSizeName()));

		// Suffixes are separated by a single space (the constant named EMPTY_STRING holds a
		// space). A line can end with " !", with the bracketed empty-media text, or with both in
		// that order.
		if (!mediaStatus.isNormalHandling()) {
			buffer.append(EMPTY_STRING);
			buffer.append(SPECIAL_MEDIA);
		}
		// No state other than Empty gets this marker.
		if (FeederState.Empty == mediaStatus.getState()) {
			buffer.append(EMPTY_STRING);
			buffer.append(EMPTY_MEDIA_STRING);
		}
		buffer.append(NEW_LINE);
	}

	/**
	 * @return General info message for media feeders description and state.
	 */
	public StringProperty getGeneralInfoMessage() {
		return generalInfoMessage;
	}

	/**
	 * Prepare the printer info pane's label with ink warning messages based on ink status, this will show on collapsed printer
	 * info pane.
	 */
	private void getInkWarningMessage() {
		// An empty tooltip at the end means there is no ink warning.
		String tooltipMessage = "";
		boolean isInError = false;

		for (final InkStatus inkStatus : inkStatuses) {
			final int percentInk = inkStatus.getLevel();
			// Level 0 is reported as empty and does not count as an error. Levels 1 to 100 add
			// nothing.
			if (percentInk == 0) {
				tooltipMessage = tooltipMessage + getLongName(inkStatus.getInk()) + EMPTY_STRING
						+ TranslationUtilities.getString(INK_STATUS_EMPTY_KEY) + NEW_LINE;
			} else if (isInkInErrorState(percentInk)) {
				// Levels below 0 or above 100 are reported with the error title and turn the icon
				// style red.
				tooltipMessage = tooltipMessage + getLongName(inkStatus.getInk()) + EMPTY_STRING
						+ TranslationUtilities.getString(ERROR_MESSAGE_KEY) + NEW_LINE;
				isInError = true;
			}
		}

		// The style is red if any ink is out of range and orange otherwise, and it is set even
		// when no message was built. Example: cyan at 0 and magenta at 120 give two lines and red.
		setInkIconStateBindProperties(tooltipMessage,
				(isInError ? REDONDS_BACKGROUND_COLOR_FOR_INK_ERROR_ICON : OAHU_BACKGROUND_COLOR_FOR_INK_WARNING_ICON));

	}

	/**
	 * Set ink state, tooltip text and style for ink icon. Then update ink warning state given tooltip text.
	 *
	 * @param tooltipMessage
	 *            description of empty ink or error message
	 * @param backgroundColorStyle
	 *            style to set background color to either 'red-onds' or 'orange-oahu'
	 */
	private void setInkIconStateBindProperties(final String tooltipMessage, final String backgroundColorStyle) {
		inkWarningTooltipText.set(tooltipMessage);
		inkStateSpecificStyle.set(backgroundColorStyle);
		// The ink warning is true exactly when at least one ink produced a line.
		setInkWarningState(inkWarningTooltipText.isNotEmpty().get());
	}

	/**
	 * @param percentInk
	 *            current value of ink
	 * @return true if ink level is below 0 or above 100 percent
	 */
	private boolean isInkInErrorState(final int percentInk) {
		// The range 0 to 100 is valid, and 0 is already handled before this check.
		return (percentInk < 0) || (percentInk > FULL_INK_PERCENT);
	}

	/**
	 * @param ink
	 *            respective ink object as given by printer connection
	 * @return the name of the ink
	 */
	private String getLongName(final Ink ink) {
		// CrystalPoint inks use the name reported by the printer. Others are named by id, and an
		// unknown id gives an empty name, so the line starts with the space separator.
		return inInkTypeCrystalPoint(ink) ? ink.getName() : getInkColorName(ink.getId());
	}

	/**
	 * @param ink
	 *            for which we're getting type
	 * @return true if ink type is CrystalPoint
	 */
	private boolean inInkTypeCrystalPoint(final Ink ink) {
		return ink.getType() == InkType.CrystalPoint;
	}

	/**
	 * Translate color InkID to color name.
	 *
	 * @param inkId
	 *            id to be translated
	 * @return a String representation of the ink color, empty string if no color found
	 */
	private String getInkColorName(final String inkId) {
		final String inkName;
		// A switch on a String throws NullPointerException for a null id.
		switch (inkId) {
		case CYAN_ID:
			inkName = INK_COLOR_CYAN;
			break;
		case MAGENTA_ID:
			inkName = INK_COLOR_MAGENTA;
			break;
		case YELLOW_ID:
			inkName = INK_COLOR_YELLOW;
			break;
		case BLACK_ID:
			inkName = INK_COLOR_BLACK;
			break;
		case MATTE_BLACK_ID:
			inkName = INK_COLOR_MATTE_BLACK;
			break;
		case DYE_BLACK_ID:
			inkName = INK_COLOR_DYE_BLACK;
			break;
		default:
			inkName = "";
			break;
		}

		return inkName;
	}

	/**
	 * @param feederStatuses
	 *            The updated feeder statuses.
	 */
	public void updateMediaFeederStatuses(final FeederStatus[] feederStatuses) {
		// Only the feeder output is rebuilt; the ink output keeps its last state.
		mediaStatuses = feederStatuses;
		checkForWarningMediaState();

	}

	/**
	 * @param inkStatuses
	 *            The updated ink statuses.
	 */
	public void updateInkStatuses(final InkStatus[] inkStatuses) {
		// Only the ink output is rebuilt.
		this.inkStatuses = inkStatuses;
		getInkWarningMessage();

	}

	/**
	 * Reset status.
	 */
	public void clear() {
		// Tooltip texts and style are left as they are. Once bound, isPrinterInWarning drops to
		// false through the binding.
		isConnected = false;
		isInkInWarning.set(false);
		isRollInWarning.set(false);
		isTrayInWarning.set(false);
	}

	/**
	 * @return true if printer is connected
	 */
	public boolean isConnected() {
		return isConnected;
	}
}
