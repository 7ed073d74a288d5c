/*
 * Checks a template's print profile for conflicts between the output delivery (folded or TDT) and
 * the selected media size or type, using the hardware constraints of the active printer, and
 * records each conflict as a warning in the shared contradiction model. checkForContradiction
 * picks one check from the tag of the latest setting action and then calls showWarning. The
 * printer name is read once, when the helper is built, and every check inspects the template
 * passed to the constructor.
 */
package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaSizeAndTypeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaSizeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaTypeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MediaSizeAndFoldContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MediaTypeAndFoldContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.MediaTypeAndTdtContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.TdtAndMediaTypeContradiction;
import com.syveno.publisher.client.ui.application.settings.ISettingTiles;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;

/**
 * A helper class for checking and to help to resolve contradictions occurred for Template settings.
 * It takes care of whole contradiction logic of Template settings. 
 *
 */
public class TemplateSettingsContradictionHelper extends SettingsContradictionHelper {

	/**
	 * Evaluated once at construction, so if the active printer changes later, this instance still
	 * fetches the constraints of the printer that was active when it was created.
	 */
	private final String printerName = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();

	private Template template;

	/**
	 * Creates an instance.
	 * @param template The Template in contradictions.
	 * @param warningModel The model for contradictions.
	 * @param parentWindow an instance to the Template editor.
	 */
	public TemplateSettingsContradictionHelper(final Template template, TileContradictionModel warningModel,
	        final ISettingTiles parentWindow) {
		// The checks below add warnings through the inherited tileContradictionModel and read
		// tiles through settingTiles, both of which come from these two arguments.
		super(warningModel, parentWindow);
		this.template = template;

	}

	@Override
	public void checkForContradiction(DocumentSettingAction latestAction) {
		this.latestAction = latestAction;
		// A null action is treated like a delivery change, so the full delivery check runs. A tag
		// matching none of the listed actions adds no warning, but showWarning is still called.
		if (latestAction == null || latestAction.getTag().equals("Delivery_Action")
		        || latestAction.getTag().equals("PLC Delivery_Action")) {
			checkDeliveryTemplateContradiction(template);
		} else if (latestAction.getTag().equals("Media_Size_Action")) {// Latest action = Media Size
			checkMediaSizeTemplateContradiction(template);
		} else if (latestAction.getTag().equals("Media_Type_Action")
		        || latestAction.getTag().equals("Media_Source_Action")) {
			// A media source change re-runs the same media type check as a media type change.
			checkMediaTypeTemplateContradiction(template);
		}
		showWarning();
	}

	/**
	 * Checks if choosing this media type made any media type and TDT or media type and fold contradictions.
	 * @param template the template
	 */
	private void checkMediaTypeTemplateContradiction(Template template) {
		PrintProfile printProfile = template.getPrintProfile();
		HardwareConstraints hardwareConstraints = SettingsHelper.getDefaultHardwareConstraints(printerName);
		OutputDelivery outputDelivery = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		MediaType mediaType = printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getMediaType();

		// With the AnyMediaType policy there is no fixed type to conflict with, so neither the
		// fold check nor the TDT check runs and no warning is added.
		if (printProfile.getMediaTypeSelectionProfile().getSelectionPolicy() == MediaTypeSelectionPolicy.AnyMediaType) {
			return;
		}
		if (outputDelivery.equals(OutputDelivery.Value.FoldedDelivery)) {
			boolean isTypeFoldable = false;
			//check if the selected media type is foldable
			for (MediaType mt : hardwareConstraints.getFoldableMediaTypeList()) {
				// Types are matched by unique id rather than by reference, so a different
				// MediaType instance with the same id counts as foldable.
				if (mt.getUniqueId().equals(mediaType.getUniqueId())) {
					isTypeFoldable = true;
					break;
				}
			}
			if (!isTypeFoldable) {
				// The delivery can be reset only when the delivery tile offers a non-empty reset
				// value. The cast requires the delivery tile's action to be a ListSettingAction.
				boolean deliveryCanBeReset = !((ListSettingAction) settingTiles.getDeliveryTile().getAction())
				        .getDeliveryTileResetValue().isEmpty();
				tileContradictionModel.addWarning(new MediaTypeAndFoldContradiction(false, deliveryCanBeReset,
				        settingTiles, shouldHighlightMediaSource(printProfile)));
			}

		} else if (SettingsHelper.isOutputDeliveryTdt(outputDelivery)) {
			boolean isNotTdtable = false;
			// Unlike the fold check, this list names the types that are rejected: a type is
			// accepted for TDT unless its id is found here.
			for (MediaType mt : hardwareConstraints.getUnTDTAbleMediaTypeList()) {
				if (mt.getUniqueId().equals(mediaType.getUniqueId())) {
					isNotTdtable = true;
					break;
				}
			}
			if (isNotTdtable) {
				boolean deliveryCanBeReset = !((ListSettingAction) settingTiles.getDeliveryTile().getAction())
				        .getDeliveryTileResetValue().isEmpty();
				tileContradictionModel.addWarning(new MediaTypeAndTdtContradiction(false, deliveryCanBeReset,
				        settingTiles, shouldHighlightMediaSource(printProfile)));
			}
		}
	}

	/**
	 * Checks if choosing this media size made any media size and fold contradictions.
	 * @param template the template
	 */
	private void checkMediaSizeTemplateContradiction(Template template) {
		HardwareConstraints hardwareConstraints = SettingsHelper.getDefaultHardwareConstraints(printerName);
		PrintProfile printProfile = template.getPrintProfile();
		OutputDelivery outputDelivery = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		RollSize rollSize = printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile().getRollSize();
		// A null roll size means no specific size is selected, so no size conflict is possible and
		// isFoldable is never called with null.
		if (rollSize != null && outputDelivery.equals(OutputDelivery.Value.FoldedDelivery)
		        && !hardwareConstraints.isFoldable(rollSize)) {
			tileContradictionModel.addWarning(new MediaSizeAndFoldContradiction(false, settingTiles));

		}
	}

	/**
	 * Checks if delivery destination contradictions are occurred.
	 * @param template the template
	 */
	private void checkDeliveryTemplateContradiction(Template template) {
		HardwareConstraints hardwareConstraints = SettingsHelper.getDefaultHardwareConstraints(printerName);
		PrintProfile printProfile = template.getPrintProfile();
		OutputDelivery outputDelivery = printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
		MediaType mediaType = printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getMediaType();
		RollSize rollSize = printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile().getRollSize();
		if (outputDelivery.equals(OutputDelivery.Value.FoldedDelivery)) {
			boolean isSizeUnFoldable = false;
			// isSizeUnFoldable can only become true when a roll size is present, so the size
			// warnings below depend on both flags.
			boolean notAnySize = rollSize != null;
			if (rollSize != null) {
				isSizeUnFoldable = !hardwareConstraints.isFoldable(rollSize);
			}
			//check if the media type is foldable
			boolean isTypeFoldable = false;
			// When the media type is null, isTypeFoldable stays false, but notAnyType being false
			// keeps the type warnings from firing.
			boolean notAnyType = mediaType != null;
			if (mediaType != null) {
				for (MediaType mt : hardwareConstraints.getFoldableMediaTypeList()) {
					if (mt.getUniqueId().equals(mediaType.getUniqueId())) {
						isTypeFoldable = true;
						break;
					}
				}
			}
			// At most one warning is added per call. For example, with folded delivery, an
			// unfoldable roll size and a type missing from the foldable list, only the combined
			// warning is added. With a foldable size and the same type, only the fold-and-type
			// warning is added. With an unfoldable size and a foldable type, only the
			// fold-and-size warning is added.
			if (isSizeUnFoldable && notAnySize && !isTypeFoldable && notAnyType) {
				tileContradictionModel.addWarning(new FoldAndMediaSizeAndTypeContradiction(false, settingTiles,
				        shouldHighlightMediaSource(printProfile)));
			} else if (!isTypeFoldable && notAnyType) {
				tileContradictionModel.addWarning(new FoldAndMediaTypeContradiction(false, settingTiles,
				        shouldHighlightMediaSource(printProfile)));
			} else if (isSizeUnFoldable && notAnySize) {
				tileContradictionModel.addWarning(new FoldAndMediaSizeContradiction(false, settingTiles));
			}
		} else if (!outputDelivery.getValue().equals(OutputDelivery.Value.External)
		        && SettingsHelper.isOutputDeliveryTdt(outputDelivery)) {
			// External delivery is excluded even if isOutputDeliveryTdt reports it as TDT.
			// isTdtable starts as true, so a null media type never produces a TDT warning.
			boolean isTdtable = true;

			//check if the selected media type can be delivered to TDT
			if (mediaType != null) {
				for (MediaType mt : hardwareConstraints.getUnTDTAbleMediaTypeList()) {
					if (mt.getUniqueId().equals(mediaType.getUniqueId())) {
						isTdtable = false;
						break;
					}
				}
			}
			// The delivery tile reset flag is not computed here, unlike in the media type check,
			// because the TDT-and-type warning is built without it.
			if (!isTdtable) {
				tileContradictionModel.addWarning(new TdtAndMediaTypeContradiction(false, settingTiles,
				        shouldHighlightMediaSource(printProfile)));
			}
		}
	}
}
