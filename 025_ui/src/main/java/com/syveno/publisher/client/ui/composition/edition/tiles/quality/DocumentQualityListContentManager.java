/*
 * Manages the quality tile for a selection of composed documents. Captions and comparison strings
 * come from the quality or, on black-and-white printers, from the print content, with the
 * fine-raster label appended when device emulation is enabled. Saving first snapshots each
 * selected document's rendering profile into undoList by position, then applies a rebuilt print
 * profile to each document, and finally mirrors the choice in the document model's rendering spec.
 * undoAction restores those snapshots by the same position, so it relies on the selection having
 * the same order and count as at the last save.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.model.PrintTargetHelper;
import com.syveno.publisher.client.ui.model.RenderingSpecModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Content Manager for Document Quality List
 */

public class DocumentQualityListContentManager extends QualityListContentManager {

	/** The business model. */
	private DocumentModel documentModel;

	/**
	 * Clones of each selected document's rendering profile taken at the last save, indexed by
	 * position in the selected-document array.
	 */
	private List<Cloneable> undoList = new ArrayList<Cloneable>();
	
	/**
	 * Create the DeclarativeContentManager for a List.
	 * 
	 * @param printerId
	 *            the printer id
	 * @param docModel
	 *            the business model
	 */
	public DocumentQualityListContentManager(String printerId, DocumentModel docModel) {
		super(printerId);
		this.documentModel = docModel;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {

		// Unlike the template variant, the model is always replaced, and it must be a
		// DocumentModel.
		this.documentModel = (DocumentModel) newSettingsModel;
		
		PrintSpecModel printSpecModel = this.documentModel.getPrintSpecModel();
		// Without a print spec the caption and icon keep their previous values.
		if(printSpecModel == null) {
			return;
		}
		
		if(!isBWPrinter()) {
			tileCaption = printSpecModel.getRenderingSpecModel().getQuality().toString();
		} else {
			tileCaption = printSpecModel.getRenderingSpecModel().getPrintContent().getValueName();
			
			DeviceEmulationMode.Value deviceEmualtionMode = printSpecModel.getRenderingSpecModel().getDeviceEmulationMode().getValue();
			// The null check comes first because the emulation value may be null; only Enabled
			// adds the suffix, so a content name N becomes "N - " followed by the translated
			// fine-raster label.
			if(deviceEmualtionMode != null && deviceEmualtionMode.equals(DeviceEmulationMode.Value.Enabled)) {
				tileCaption += " - " + FINE_RASTER;
			}
		}

		buildTileIconName();
	}

	@Override
	public void saveSettings(Object selectedItem) {

		int i = 0;

		for (ComposedDocument cd : this.documentModel.getSelectedDocumentArray()) {

			PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
			RenderingProfile oldPrintModeProfile = oldPrintProfile.getRenderingProfile();
			// Existing slots are overwritten and new ones appended, so entries beyond the current
			// selection size stay as they were left by an earlier, larger save.
			if(i<undoList.size()) {
				undoList.set(i, oldPrintModeProfile.clone());
			}
			else {
				undoList.add(oldPrintModeProfile.clone());
			}

			PrintProfile newPrintProfile = buildNewPrintProfile(cd, selectedItem);
			// The starred template name is kept; only the print profile changes.
			cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);

			i++;
		}

		// The document model's spec is updated once, after every selected document has been
		// changed.
		updateDocumentModel(selectedItem);
	}

	@Override
	public int getProgressSize() {
		// One progress step for each selected document.
		return this.documentModel.getSelectedDocumentArray().length ;
	}

	@Override
	protected PrintProfile getPrintProfile() {
		// Inherited logic reads the profile of the single selected document, not the whole
		// selection.
		return this.documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
	}

	@Override
	protected String extractComparableVariable(ComposedDocument cd) {
		if(!isBWPrinter()) {
			return cd.getPrintSpecification().getRenderingSpecification().getQuality().toString();
		} else {
			String printContentValue = cd.getPrintSpecification().getRenderingSpecification().getPrintContent().getValueName();
			// Emulation is read from the print intent's print mode profile here, while the content
			// name comes from the print specification.
			DeviceEmulationMode.Value deviceEmualtionMode = cd.getPrintIntent().getPrintProfile().getRenderingProfile().getPrintModeProfile().getDeviceEmulationMode().getValue();
			if(deviceEmualtionMode != null && deviceEmualtionMode.equals(DeviceEmulationMode.Value.Enabled)) {
				printContentValue +=  " - " + FINE_RASTER;
			}
			return printContentValue;
		}
	}

	@Override
	public boolean computeHasDifferentValues() {
		// Every document, including the first, is compared with the first one, ignoring case, so
		// "Normal" and "normal" count as the same value.
		String startString = extractComparableVariable(this.documentModel.getSelectedDocumentArray()[0]);
		for (ComposedDocument cd : this.documentModel.getSelectedDocumentArray()) {
			if (!startString.equalsIgnoreCase(extractComparableVariable(cd))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getSelectedValues() {
		List<String> valuesList = new ArrayList<String>();
		for (ComposedDocument cd : this.documentModel.getSelectedDocumentArray()) {
			String value = extractComparableVariable(cd);
			// Keeps values in first-seen order and drops duplicates; this check is case-sensitive,
			// unlike computeHasDifferentValues.
			if(!valuesList.contains(value)) {
				valuesList.add(value);
			}
		}
		
		return valuesList;
	}
	
	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void undoAction() {

		int i = 0;

	
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {

			PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
			// Uses the snapshot at the same position as in saveSettings; the list is not emptied,
			// so a second undo reapplies the same snapshots.
			RenderingProfile renderingProfile = (RenderingProfile) undoList.get(i);

			PrintProfile newPrintProfile = new PrintProfile(
					oldPrintProfile.getMediaSelectionProfile(),
					oldPrintProfile.getTransformationProfile(),
					oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(),
					oldPrintProfile.getLayoutProfile(),
					renderingProfile,
					oldPrintProfile.getFinishingProfile(),
					oldPrintProfile.getStampingProfile());
			
			cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);

			i++;
		}
	}
	
	private PrintProfile buildNewPrintProfile(ComposedDocument cd, Object selectedItem) {
		PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
			RenderingProfile oldRenderingProfile = oldPrintProfile.getRenderingProfile();
			// Delegates to the inherited overload that takes a rendering profile rather than a
			// print profile.
			RenderingProfile newRenderingProfile = buildRenderingProfile(selectedItem, oldRenderingProfile);
			return new PrintProfile(
					oldPrintProfile.getMediaSelectionProfile(),
					oldPrintProfile.getTransformationProfile(),
					oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(),
					oldPrintProfile.getLayoutProfile(),
					newRenderingProfile,
					oldPrintProfile.getFinishingProfile(),
					oldPrintProfile.getStampingProfile());
	}
	
	private void updateDocumentModel(Object selectedItem) {
		
		RenderingSpecModel renderingSpecModel =  this.documentModel.getPrintSpecModel().getRenderingSpecModel();
		if (!isBWPrinter()) {
			// Colour printers store the chosen Quality object itself.
			Quality quality = ((QualityDisplayItem) selectedItem).getItem();
			renderingSpecModel.setQuality(quality);
		} else {
			// Black-and-white printers wrap the item's print content value through createNewValue
			// on the current print content.
			PrintContent newPrintContent = renderingSpecModel.getPrintContent().createNewValue((PrintContent.Value) ((QualityDisplayItem) selectedItem).getValue());
			renderingSpecModel.setPrintContent(newPrintContent);
			
			DeviceEmulationMode.Value emulationModeValue = ((QualityDisplayItem) selectedItem).getEmulationValue();
			
			// None leaves the existing emulation mode in place, so only items that carry an
			// emulation value overwrite it.
			if(emulationModeValue != DeviceEmulationMode.Value.None) {
				DeviceEmulationMode newEmulationMode = renderingSpecModel.getDeviceEmulationMode().createNewValue(emulationModeValue);
				renderingSpecModel.setDeviceEmulationMode(newEmulationMode);
			}
		}
		
	}
	@Override
	protected boolean isItemSupported(Quality.Value item) {
		// Support is judged against the whole document model and the printer's driver name.
		return PrintTargetHelper.isSupported(documentModel, item, driverName);
	}

	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return documentModel.getSettingsType();
	}
}
