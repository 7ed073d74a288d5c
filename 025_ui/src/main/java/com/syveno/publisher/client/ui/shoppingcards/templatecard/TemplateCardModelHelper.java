/*
 * Builds the short summary texts shown on a template card: a scale text, a media size name, an
 * image quality or content name, and a finishing or fold program name, each read from the
 * template's print profile. Templates and the fold program catalogue are reached through the
 * per-printer context manager looked up by printer name, so each call resolves that printer's
 * context again. No state is kept between calls apart from the translated constants loaded once
 * with the class.
 */
package com.syveno.publisher.client.ui.shoppingcards.templatecard;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class TemplateCardModelHelper {
	/**
	 * These translated labels are resolved once when the class loads, so each holds the text for
	 * the language active at that moment.
	 */
	private static final String PRINTER_DEFAULT_OUTPUT = TranslationUtilities.getInstance().toString("templates.printer.default");
	private static final String SCALE_TO_CUSTOM_WIDTH = TranslationUtilities.getString("settings.scaleSettings.customWidth");
	private static final String SCALE_AUTOMATIC_TO_MEDIA = TranslationUtilities.getString("settings.scaleSettings.automatic");
	private static final String SCALE_FIT_TO_SHEET = TranslationUtilities.getString("settings.scaleSettings.fitToSize");
	private static final String EMPTY_STRING = "";
	private static final String PERCENT_SIGN = "%";
	/**
	 * Shown in place of a number when the stored scale value is -1, which gives the text "00%".
	 */
	private static final String DEFAULT_SCALE_VALUE = "00";
	private static final int VALUE_TO_DEVIDE_FOR_REAL_VALUE = 1000;
	public static final String ANY_SIZE_ID = "settings.selectMediaSize.anySize";
	public static final String ANY_LOADED_SIZE_ID = "settings.selectMediaSize.anyLoadedSize";

	/**
	 * A built-in request returns the printer's built-in template and ignores templateName;
	 * otherwise the user template is looked up by name.
	 */
	protected static Template getTemplate(boolean isBuiltIn, String printerName, String templateName) {
		return isBuiltIn ? getTemplateManager(printerName).getBuiltInTemplate()
				: getTemplateManager(printerName).getUserTemplate(templateName);
	}

	protected static boolean templateExists(String printerName, String templateName) {
		return getTemplateManager(printerName).alreadyExists(templateName);
	}

	private static TemplateManager getTemplateManager(String printerName) {
		return getPrintersContextManager(printerName).getTemplateManager();
	}

	protected static String getLayoutInfo(Template template) {
		LayoutProfile.ScaleProfile scaleProfile = template.getPrintProfile().getLayoutProfile().getScaleProfile();
		return getScaleInfoText(scaleProfile);
	}

	private static String getScaleInfoText(LayoutProfile.ScaleProfile scaleProfile) {
		String layoutInfo;

		// scale modes: 3 = automatic, 4 = custom width, 5 = fit to size
		switch (scaleProfile.getDefaultScaleMode()) {
		case 3:
			layoutInfo = SCALE_AUTOMATIC_TO_MEDIA;
			break;

		case 4:
			layoutInfo = SCALE_TO_CUSTOM_WIDTH;
			break;

		case 5:
			layoutInfo = SCALE_FIT_TO_SHEET;
			break;

		default:

			// Any other mode shows the stored value divided by 1000 with integer division, so
			// 125000 becomes "125%" and 99999 becomes "99%".
			int scaleValue = scaleProfile.getDefaultScaleValue();
			String numericValue = scaleValue == -1 ? DEFAULT_SCALE_VALUE
					: Integer.toString(scaleValue / VALUE_TO_DEVIDE_FOR_REAL_VALUE);

			layoutInfo = numericValue + PERCENT_SIGN;
			break;
		}
		return layoutInfo;
	}

	/**
	 * The text depends on where the media comes from, and stays empty when the needed media object
	 * is null or no case matches.
	 */
	protected static String getMediaInfo(Template template) {
		PrintProfile printProfile = template.getPrintProfile();
		MediaSizeSelectionPolicy templateSizeSelectionPolicy = printProfile.getMediaSizeSelectionProfile()
				.getMediaSizeSelectionPolicy();
		MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile()
				.getMediaSourceSelectionProfile();
		MediaSourceSelectionProfile.MediaSourceSelectionPolicy mediaSourceSelectionPolicy = mediaSourceSelectionProfile.getPolicy();
		String mediaInfo = EMPTY_STRING;
		switch (mediaSourceSelectionPolicy) {
		case AllAvailableMedia:
		case LoadedMediaOnly:
			// With automatic sizing only a generic label is shown, "any size" or "any loaded size"
			// according to the source policy.
			if (templateSizeSelectionPolicy == MediaSizeSelectionPolicy.Automatic) {
				mediaInfo = mediaSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia
						? TranslationUtilities.getString(ANY_SIZE_ID)
						: TranslationUtilities.getString(ANY_LOADED_SIZE_ID);
			} else if (printProfile.getMediaSizeSelectionProfile().getRollSize() != null) {
				mediaInfo = printProfile.getMediaSizeSelectionProfile().getRollSize().getFriendlyName();
			} else if (printProfile.getMediaSizeSelectionProfile().getInvalidMediaSizeName() != null) {
				mediaInfo = printProfile.getMediaSizeSelectionProfile().getInvalidMediaSizeName();
			}
			break;
		case ExplicitTray:
			// For an explicit tray the size comes from the tray's cut sheet, not from the size
			// selection profile.
			TrayCutSheet trayCutSheet = mediaSourceSelectionProfile.getTrayCutSheet();
			if (trayCutSheet != null)
				mediaInfo = trayCutSheet.getMediaSize().getFriendlyName();
			break;
		case ExplicitRoll:
			Roll roll = mediaSourceSelectionProfile.getRoll();
			if (roll != null)
				mediaInfo = roll.getRollSize().getFriendlyName();
			break;
		case ManualFeed:
			// Manual feed reads the sheet size from the size selection profile, since there is no
			// tray or roll to ask.
			CutSheetSize cutSheetSize = printProfile.getMediaSizeSelectionProfile().getSheetSize();
			if (cutSheetSize != null)
				mediaInfo = cutSheetSize.getFriendlyName();
			break;
		}
		return mediaInfo;
	}

	protected static String getImageInfo(Template template) {
		RenderingProfile renderingProfile = template.getPrintProfile().getRenderingProfile();
		RenderingProfile.PrintModeProfile printMode = renderingProfile.getPrintModeProfile();

		// Black-and-white printers show the print content setting, all others the print quality
		// setting.
		return renderingProfile.isBWPrinter() ? printMode.getPrintContent().getValueName()
				: printMode.getPrintQuality().getValueName();
	}

	protected static String getFinishingInfo(Template template, String printerName) {
		PrintProfile printProfile = template.getPrintProfile();
		String finishingInfo = "";
		// Finishing text is only built when the settings context reports finishing as available
		// for this profile; otherwise the result is empty.
		if (SettingsEditorContext.getInstance().isFinishingAvailable(printProfile)) {
			OutputDelivery od = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
			finishingInfo = od.toString();
			// A delivery whose text is null falls back to the translated printer-default label
			// followed by the setting's default value in parentheses.
			if (finishingInfo == null) {
				OutputDelivery defaultValue = od.createNewValue(
						od.getSettingTraits().getDefaultValue());
				String printerDefault = defaultValue.toString();
				finishingInfo = PRINTER_DEFAULT_OUTPUT + " (" + printerDefault + ")";
			}
			// Also preview fold program name when FoldedDelivery is chosen
			if (printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery()
					.equals(OutputDelivery.Value.FoldedDelivery)) {
				// For folded delivery the first fold program name of the current folder group
				// replaces the delivery text; with no catalogue or no programs the delivery text
				// stays.
				FoldProgramCatalogue catalogue = getFoldCatalogFromCapabilities(printerName);
				FolderSettingGroup currentGroup = printProfile.getFinishingProfile().getFinishingOptionsProfile().getFolderSettingGroup();
				// only show first program name
				FoldProgram[] programs = catalogue != null ? catalogue.getPrograms(currentGroup) : null;
				if(programs != null && programs.length > 0) {
				// A null first program yields an empty text rather than the delivery name.
				finishingInfo = (programs[0] != null) ? programs[0].getName() : "";
				}
			}
		}
		return finishingInfo;
	}

	protected static FoldProgramCatalogue getFoldCatalogFromCapabilities(String printerName) {
		// Only the first submission queue of the printer's server configuration is consulted for
		// fold capabilities.
		SubmissionQueue[] queues = getPrintersContextManager(printerName).getServerConfiguration().getSubmissionQueues();

		return isQueAvailable(queues) ? queues[0].getQueueCapabilities().getFoldProgramCatalogue() : null;
	}

	private static boolean isQueAvailable(SubmissionQueue[] queues) {
		// Returns false for a null or empty queue array, so the catalogue lookup then yields null.
		return queues == null || queues.length == 0 ? false : true;
	}

	private static ContextManager getPrintersContextManager(String printerName) {
		return PublisherContextManager.getInstance(printerName);
	}

}
