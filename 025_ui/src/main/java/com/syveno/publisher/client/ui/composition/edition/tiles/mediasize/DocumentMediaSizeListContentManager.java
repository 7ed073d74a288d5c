/*
 * Builds the media size tile for documents being composed: it works out the caption from the
 * selected document's print profile and print spec, builds the sorted list of sizes the user can
 * pick, and compares the setting across every selected document. getItems first sets
 * mediaSelectionHelper, which the three add helpers then read, so they depend on being called from
 * getItems after it is set. updateSettingCaption replaces documentModel, which every later method
 * reads. Saving is delegated to the adapter, and undo rebuilds each selected document's print
 * profile from the adapter's undo list, matched by position.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediasize;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.DisplayedDocumentHelper;
import com.syveno.publisher.client.ui.application.settings.MediaSizeComparator;
import com.syveno.publisher.client.ui.application.settings.MediaSizeItem;
import com.syveno.publisher.client.ui.application.settings.MediaSource;
import com.syveno.publisher.client.ui.application.settings.model.MediaSelectionHelper;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DocumentMediaSizeListContentManager extends MediaSizeListContentManager {
	private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";
	/**
	 * Replaced by each updateSettingCaption call, so getItems, undo and the comparison methods act
	 * on the most recently passed model.
	 */
	private DocumentModel documentModel;
	/**
	 * Null until getItems runs, and rebuilt on every getItems call from the current media spec.
	 */
	private MediaSelectionHelper mediaSelectionHelper;

	/**
	 * Instantiate a new DocumentMediaSizeListContentManager
	 * 
	 * @param mediaSizeAdapter the object adapter that do the interface between the UI and the {@link DocumentModel}
	 * @param documentModel the document that actually needs to update its mediaSize
	 * @param printerId the current Printer Id
	 */
	public DocumentMediaSizeListContentManager(MediaSizeAdapter mediaSizeAdapter, DocumentModel documentModel,
			String printerId) {
		super(mediaSizeAdapter, printerId);
		this.documentModel = documentModel;
	}

	/** {@inheritDoc} */
	@Override
	public void updateSettingCaption(ICommonSettingsModel newSettingsModel) {
		// Update the document model
		documentModel = (DocumentModel) newSettingsModel;
		PrintSpecModel printSpecModel = documentModel.getPrintSpecModel();

		// Stays null only in user-size mode when no branch finds a size, and the caption then
		// becomes null.
		String mediaSizeIntent = null;
		final ComposedDocument selectedDocument = documentModel.getSelectedDocument();
		final PrintProfile documentPrintProfile = selectedDocument.getPrintIntent().getPrintProfile();
		MediaSizeSelectionPolicy documentSizeSelectionPolicy =
				documentPrintProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy();
		MediaSourceSelectionProfile.MediaSourceSelectionPolicy documentSourceSelectionPolicy =
				documentPrintProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile().getPolicy();

		final boolean isManualFeed = documentSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed;

		// In automatic mode the intent is never null, so each caption below is either the intent
		// alone or the intent plus a newline and the computed name, e.g. ANY_SIZE, a newline, then
		// the roll's friendly name.
		if (documentSizeSelectionPolicy == MediaSizeSelectionPolicy.Automatic) {
			// Set Any Size or any loaded size
			mediaSizeIntent = documentSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia ?
					ANY_SIZE :
					ANY_LOADED_SIZE;

			// Manual feed forces ANY_SIZE even when the source policy would have given
			// ANY_LOADED_SIZE.
			if (isManualFeed) {
				mediaSizeIntent = ANY_SIZE;
			}

			// The computed size is appended only on an IPF printer or when the document does not
			// have pages of different sizes; otherwise only the intent is shown.
			if (PublisherContextManager.getInstance(printerId).isConnectedToIPFPrinter() ||
					!DisplayedDocumentHelper.isMultiPageDifferentSizes(selectedDocument)) {
				// Set space and computed Size
				if (printSpecModel.getMediaSpecModel().getRollSize() != null) {
					String computedMediaSize = printSpecModel.getMediaSpecModel().getRollSize().getFriendlyName();
					settingCaption = mediaSizeIntent == null ? computedMediaSize : mediaSizeIntent + '\n' + computedMediaSize;
				} else if (printSpecModel.getMediaSpecModel().getCutSheetSize() != null) {
					String computedMediaSize = printSpecModel.getMediaSpecModel().getCutSheetSize().getFriendlyName();
					settingCaption = mediaSizeIntent == null ? computedMediaSize : mediaSizeIntent + '\n' + computedMediaSize;
				} else {
					settingCaption = mediaSizeIntent;
				}
			} else {
				settingCaption = mediaSizeIntent;
			}

		} else { // User size defined mode.
			// Priority in user mode: the requested sheet size under the RequestedSheetSize policy,
			// then the profile's roll size, then a size derived from the profile's sheet size.
			if (documentSizeSelectionPolicy == MediaSizeSelectionPolicy.RequestedSheetSize &&
					documentPrintProfile.getMediaSizeSelectionProfile().getSheetSize() != null) {
				mediaSizeIntent = documentPrintProfile.getMediaSizeSelectionProfile().getSheetSize().getFriendlyName();
			} else if (documentPrintProfile.getMediaSizeSelectionProfile().getRollSize() != null) {
				mediaSizeIntent = documentPrintProfile.getMediaSizeSelectionProfile().getRollSize().getFriendlyName();
			} else if (documentPrintProfile.getMediaSizeSelectionProfile().getSheetSize() != null) {
				// Loaded roll intent with computed roll size
				CutSheetSize cutSheetSize = documentPrintProfile.getMediaSizeSelectionProfile().getSheetSize();
				// With manual feed the sheet size name is shown directly, without looking for a
				// matching roll.
				if (isManualFeed) {
					if(cutSheetSize!=null) {
						mediaSizeIntent = cutSheetSize.getFriendlyName();
					}
				} else {
					// Get roll for the sheet size
					MediaSelectionHelper msh = new MediaSelectionHelper(printSpecModel.getMediaSpecModel(),
							printerId);
					// Looks for a roll that can produce this sheet size in the current
					// short-edge-first orientation; if one is found, the roll's name is shown
					// instead of the sheet's.
					RollCutSheet rollCutSheet = msh.getRollCutSheet(cutSheetSize,
							printSpecModel.getMediaSpecModel().isShortEdgeFirst());
					if (rollCutSheet != null) { // Show Roll Instead of Document Sheet size
						mediaSizeIntent = rollCutSheet.getRollSize().getFriendlyName();
					} else {
						// With no matching roll, an explicit tray shows the sheet name, otherwise
						// the helper's roll size is used; if neither applies, the intent stays
						// null.
						if (documentPrintProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile().getPolicy() ==
								MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray) {
							mediaSizeIntent = documentPrintProfile.getMediaSizeSelectionProfile().getSheetSize().getFriendlyName();
						} else if (msh.getRollSize() != null) {
							mediaSizeIntent = msh.getRollSize().getFriendlyName();
						}
					}
				}
			}

			settingCaption = mediaSizeIntent;
		}
	}

	/** {@inheritDoc} */
	@SuppressWarnings("unchecked")
	@Override
	public ObservableList<Object> getItems() {
		ObservableList<Object> mediaSizes = FXCollections.observableArrayList();

		PrintProfile printProfile = documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();

		// Any size and any loaded size
		mediaSizes.add(new MediaSizeDisplayItem(ANY_SIZE, printProfile, printerId));
		// ANY_SIZE is always offered; ANY_LOADED_SIZE is offered only when shouldAddAnyLoadedSize
		// allows it.
		if (shouldAddAnyLoadedSize()) {
			mediaSizes.add(new MediaSizeDisplayItem(ANY_LOADED_SIZE, printProfile, printerId));
		}

		MediaSizeDisplayItem[] sortedMediaSizeDisplayItems = null;

		// Must be set before the add helpers run, because they read this field.
		mediaSelectionHelper = new MediaSelectionHelper(documentModel.getPrintSpecModel().getMediaSpecModel(),
				printerId);

		// A selection made only of manual-feed documents lists manual feeder sheets; any other
		// selection lists rolls followed by trays.
		if(mediaSizeAdapter.allSelectedDocumentsHaveManualFeed(documentModel)) {
			addSheetSizesInManualFeeders(mediaSizes);
		}else {
			addRollSizes(mediaSizes);
			addTraySizes(mediaSizes);
		}

		// Every element added above is a MediaSizeDisplayItem, so storing them in this typed array
		// succeeds.
		sortedMediaSizeDisplayItems = mediaSizes.toArray(new MediaSizeDisplayItem[0]);
		// The comparator, fed with the printer's status manager, sets the final order, so the
		// insertion order above does not decide the display order.
		Arrays.sort(sortedMediaSizeDisplayItems,
				new MediaSizeComparator(PublisherContextManager.getInstance(printerId).getStatusManager()));

		// The cast to Object[] makes the varargs call add each item rather than the array itself
		// as one element.
		return FXCollections.observableArrayList((Object[]) sortedMediaSizeDisplayItems);
	}

	/** {@inheritDoc} */
	@Override
	public void saveSettings(Object selectedItem) {
		mediaSizeAdapter.onDocsMediaSizeSelected(selectedItem, documentModel, printerId);
	}

	/** {@inheritDoc} */
	@Override
	public void undoAction() {
		// i walks the adapter's undo list in step with the selected documents, so that list must
		// hold one MediaSelectionProfile per selected document, in the same order.
		int i = 0;
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
			MediaSelectionProfile oldFinishingProfile = (MediaSelectionProfile) mediaSizeAdapter.undoList.get(i);
			// Only the first sub-profile is swapped for the stored one; every other sub-profile is
			// carried over from the current profile.
			PrintProfile newPrintProfile = new PrintProfile(
					oldFinishingProfile,
					oldPrintProfile.getTransformationProfile(),
					oldPrintProfile.getInputOrientationProfile(),
					oldPrintProfile.getEmulationsProfile(),
					oldPrintProfile.getLayoutProfile(),
					oldPrintProfile.getRenderingProfile(),
					oldPrintProfile.getFinishingProfile(),
					oldPrintProfile.getStampingProfile()
					);
			// The starred template name is kept, so only the print profile changes.
			cd.updateDocumentSettings(cd.getStarredTemplateName(), newPrintProfile);
			i++;
		}
	}

	/** {@inheritDoc} */
	@Override
	protected String extractComparableVariable(ComposedDocument cd) {
		// Produces the string used to compare documents; in automatic mode it follows the same
		// intent plus newline plus size format as the caption.
		final PrintProfile printProfile =  cd.getPrintIntent().getPrintProfile();
		MediaSizeSelectionPolicy documentSizeSelectionPolicy =
				printProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy();

		MediaSourceSelectionProfile.MediaSourceSelectionPolicy documentSourceSelectionPolicy =
				printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile().getPolicy();

		String mediaSizeIntent = null;

		// The computed size is included only for single-page documents; multi-page documents fall
		// through to the bare intent.
		if (documentSizeSelectionPolicy == MediaSizeSelectionPolicy.Automatic) {
			// Set Any Size or any loaded size
			if ((documentSourceSelectionPolicy != MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed)
				&& (cd.getDocumentAttributes().getPageAttributesArray().length == 1)) {
				String computedMediaSize;
				// An UnsupportedOperationException from the roll chain is taken to mean the
				// selection is a tray cut sheet, and the catch reads the tray sheet name instead.
				try {
					computedMediaSize = cd.getPrintSpecification().getMediaSpecification()
							.getMediaSelection().getRollSize().getFriendlyName();
					mediaSizeIntent = documentSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia ?
							ANY_SIZE :
							ANY_LOADED_SIZE;
					return mediaSizeIntent == null ? computedMediaSize : mediaSizeIntent + '\n' + computedMediaSize;
				} catch (UnsupportedOperationException ex) {
					//Tray Cut Sheet
					TrayCutSheet sheet = cd.getPrintSpecification().getMediaSpecification().getMediaSelection().getSheetInTray();
					computedMediaSize = sheet.getFriendlyName();
					mediaSizeIntent = documentSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia ?
							ANY_SIZE :
							ANY_LOADED_SIZE;
					return mediaSizeIntent == null ? computedMediaSize : mediaSizeIntent + '\n' + computedMediaSize;
				}
			} else if (cd.getDocumentAttributes().getPageAttributesArray().length == 1) {
				if (cd.getPrintSpecification().getMediaSpecification()
						.getMediaSelection().getSheetInManualFeeder() != null) {
					String computedMediaSize = cd.getPrintSpecification().getMediaSpecification()
							.getMediaSelection().getSheetInManualFeeder().getFriendlyName();
					mediaSizeIntent = ANY_SIZE;
					return mediaSizeIntent == null ? computedMediaSize : mediaSizeIntent + '\n' + computedMediaSize;
				}
			}
			// Fallback for multi-page documents and for manual feed with no sheet in the feeder.
			mediaSizeIntent = documentSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia ?
					ANY_SIZE :
					ANY_LOADED_SIZE;
			return mediaSizeIntent;
		} else { // User size defined mode.
			if (printProfile.getMediaSizeSelectionProfile().getRollSize() != null) {
				mediaSizeIntent = printProfile.getMediaSizeSelectionProfile().getRollSize().getFriendlyName();
			}

			// Unlike the caption, a sheet size here overrides a roll size when both are set, and
			// the result is null when neither is set.
			if (printProfile.getMediaSizeSelectionProfile().getSheetSize() != null) {
				mediaSizeIntent = printProfile.getMediaSizeSelectionProfile().getSheetSize().getFriendlyName();
			}
		}

		return mediaSizeIntent;
	}

	/** {@inheritDoc} */
	@Override
	public boolean computeHasDifferentValues() {
		// Requires at least one selected document; a null value only matches another null. The
		// comparison ignores case, unlike getSelectedValues.
		String startString = extractComparableVariable(documentModel.getSelectedDocumentArray()[0]);
		// The first document is compared again with itself, which always matches, so a single
		// selected document returns false.
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			String value = extractComparableVariable(cd);
			// Example: "A4" against null returns true, while null against null and "A4" against
			// "a4" both count as equal.
			if (startString == null ? value != null : !startString.equalsIgnoreCase(value)) {
				return true;
			}
		}
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public List<String> getSelectedValues() {
		List<String> valuesList = new ArrayList<>();
		for (ComposedDocument cd : documentModel.getSelectedDocumentArray()) {
			String value = extractComparableVariable(cd);
			// Keeps the order in which values are first seen and compares case-sensitively; for
			// example "A4", "a4", "A4" gives the list "A4", "a4", and a null value appears at most
			// once.
			if (!valuesList.contains(value))
				valuesList.add(value);
		}
		return valuesList;
	}

	@Override
	protected boolean shouldAddAnyLoadedSize() {
		// The any-loaded option is also hidden when every selected document uses manual feed.
		return super.shouldAddAnyLoadedSize() && !mediaSizeAdapter.allSelectedDocumentsHaveManualFeed(documentModel);
	}

	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME;
	}

	/**
	 * Add rolls to media sizes
	 * @param mediaSizes the list of media
	 */
	private void addRollSizes(ObservableList<Object> mediaSizes) {
		Iterable<MediaSizeItem> rollSizes = mediaSelectionHelper.getRollSizes();

		// The TreeSet orders the items by their natural ordering and drops any that compare as
		// equal.
		SortedSet<MediaSizeItem> sortedRollSizes = new TreeSet<>();
		for (MediaSizeItem rollSize : rollSizes) {
			sortedRollSizes.add(rollSize);
		}
		for (MediaSizeItem sortedRollSize : sortedRollSizes) {
			// Items whose source is Automatic are skipped; ANY_SIZE and ANY_LOADED_SIZE already
			// cover that choice.
			if (sortedRollSize.getSource() != MediaSource.Automatic) {
				mediaSizes.add(new MediaSizeDisplayItem(sortedRollSize, MediaSizeDisplayItem.ROLL, mediaSelectionHelper,
						documentModel.getSelectedDocument().getPrintIntent().getPrintProfile(), printerId));
			}
		}
	}

	/**
	 * Add tray to media sizes
	 * @param mediaSizes the list of media
	 */
	private void addTraySizes(ObservableList<Object> mediaSizes) {
		Iterable<MediaSizeItem> traySizes = mediaSelectionHelper.getSheetSizeInTrays();
		SortedSet<MediaSizeItem> sortedTraySizes = new TreeSet<>();
		for (MediaSizeItem traySize : traySizes) {
			// Only tray sizes the helper reports as loaded are listed; unlike the roll and manual
			// lists, Automatic sources are not filtered out here.
			if (mediaSelectionHelper.isRollSizeLoaded(traySize)) {
				sortedTraySizes.add(traySize);
			}
		}
		for (MediaSizeItem sortedTraySize : sortedTraySizes) {
			mediaSizes.add(new MediaSizeDisplayItem(sortedTraySize, MediaSizeDisplayItem.TRAY_SHEET_SIZE, mediaSelectionHelper,
					documentModel.getSelectedDocument().getPrintIntent().getPrintProfile(), printerId));
		}
	}

	/**
	 * Add a sheet in manual feeders to media sizes
	 * @param mediaSizes the list of media
	 */
	private void addSheetSizesInManualFeeders(ObservableList<Object> mediaSizes) {
		Iterable<MediaSizeItem> sheetSizesInManualFeeder = mediaSelectionHelper.getSheetSizeInManualFeeder();

		SortedSet<MediaSizeItem> sortedSheetSizesInManualFeeder = new TreeSet<>();
		for (MediaSizeItem sheetSize : sheetSizesInManualFeeder) {
			sortedSheetSizesInManualFeeder.add(sheetSize);
		}
		for (MediaSizeItem sortedSheetSize : sortedSheetSizesInManualFeeder) {
			// As with rolls, items from an Automatic source are left out.
			if (sortedSheetSize.getSource() != MediaSource.Automatic) {
				mediaSizes.add(new MediaSizeDisplayItem(sortedSheetSize, MediaSizeDisplayItem.MANUAL_SHEET_SIZE, mediaSelectionHelper,
						documentModel.getSelectedDocument().getPrintIntent().getPrintProfile(), printerId));
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public int getProgressSize() {
		// Progress counts one step per selected document.
		return documentModel.getSelectedDocumentArray().length;
	}

	@Override
	public ICommonSettingsModel.SettingsType getType() {
		return documentModel.getSettingsType();
	}

}
