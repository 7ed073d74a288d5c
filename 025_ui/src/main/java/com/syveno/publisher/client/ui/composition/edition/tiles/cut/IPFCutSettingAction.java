package com.syveno.publisher.client.ui.composition.edition.tiles.cut;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentActionBarSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

/**
 * Abstract CutSetting tile action implementation class for IPF printer.
 * <p>
 * It displays the current cutting settings and allows the user to
 * customize it. The CutOption values settable by the user are:
 * <ul>
 * <li><b>cutMethod</b></li>
 * <li><b>standardSize</b></li>
 * </ul>
 */
public abstract class IPFCutSettingAction extends DocumentActionBarSettingAction{
	
	/** The cut policy key used for UI difference checking. */
	private static final String CUT_POLICY_KEY = "settings.cut.policy";

	/** The standard size key used for UI difference checking. */
	private static final String STANDARD_SIZE_KEY = "settings.cut.standard.size";
	
	
	/** The multiple selection icon name. */
	private	 static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";


			
	/** The standard size combobox. */
	@FXML
	private ComboBox<Object> standardSizeCombobox;
			
	/** The synchro radio button. */
	@FXML
	private RadioButton synchroRadioButton; 
	
	/** The standard radio button. */
	@FXML
	private RadioButton standardRadioButton;
	
	/** The toggle group for the radio button. */
	private ToggleGroup toggleGroup = new ToggleGroup();
	
	
	/** THe dialog model */
	protected CutSettingModel settingsModel;
	
	/** The media size adapter. */
	protected final MediaSizeAdapter mediaSizeAdapter;

	private static final String CUT_METHOD_STANDARD_KEY = "settings.cut.method.standardSize.label";
	private static final String CUT_METHOD_SYNCHRO_KEY = "settings.cut.method.synchro";

	/** The dialog title. */
	private static final String DIALOG_TITLE_KEY = "settings.cutSettings.dialog.title";


	/** The cut label. */
	private static final String CUT_LABEL_KEY = "settings.cutSettings.dialog.title";


	/** The automatic standard size label. */
	private static final String AUTOMATIC_STANDARD_SIZE_KEY= "TransformationAutomaticChoice";
	
	/** The standard cut tile icon name */
	private static final String STANDARD_ICON = "cut.standardcut";
	
	/** The synchro cut tile icon name */
	private static final String SYNCRO_ICON = "cut.synchrocut";
	
	
	/** The setting dialog FXML file. */
	private static final String SETTING_DIALOG_FXML = "IPFCutSettingsPane.fxml";
	
	/** The document tile ID. */
	private static final String IPF_CUT_TILE_ID = "iPFCutTileId";

	/**
	 * Translated once, when the class is loaded.
	 */
	private  static final String MIXED_VALUES_STRING = TranslationUtilities.getString("settings.label.summary");
	
	/** The standard cut auto selected value */
	private static final int STANDARD_CUT_AUTO = 0;

	/**
	 * Creates the action for the given printer.
	 */
	public IPFCutSettingAction(String printerId,MediaSizeAdapter  mediaSizeAdapter) {
		super(printerId,TranslationUtilities.getString(DIALOG_TITLE_KEY));
		// fxmlDialog must be set before loadRoot so the @FXML fields are injected. initContent
		// then uses those fields and settingsModel, so both must exist before it runs.
		this.fxmlDialog = SETTING_DIALOG_FXML;
		loadRoot();
		this.mediaSizeAdapter = mediaSizeAdapter;
		settingsModel = new CutSettingModel();
		initContent();
	}

	@Override
	protected  void initContent() {
		// Starts disabled because synchro is selected by default. The listener below keeps it
		// enabled only while the standard method is selected.
		standardSizeCombobox.setDisable(true);
		// The combobox and the model share one list, so clearing the combobox items also empties
		// settingsModel.standardSizes.
		standardSizeCombobox.setItems(settingsModel.standardSizes);
		synchroRadioButton.setSelected(true);
		synchroRadioButton.setText(	TranslationUtilities.getString(CUT_METHOD_SYNCHRO_KEY));		
		synchroRadioButton.setToggleGroup(toggleGroup);
		standardRadioButton.setToggleGroup(toggleGroup);
		standardRadioButton.setText(TranslationUtilities.getString(CUT_METHOD_STANDARD_KEY));
		standardRadioButton.selectedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				standardSizeCombobox.setDisable(!newValue);
			}
		});
	}
	
	
	
		  
	@SuppressWarnings("unchecked")
	@Override
	public ObservableValue<String> getCaptionProperty() {
		// The cast always holds because the tile property is a SimpleStringProperty.
		return (ObservableValue<String>)settingsModel.getTileProperty();
	}
	
	
	
	@Override
	public String getTileCaption() {		
		return settingsModel.getTileProperty().getValue();		
	}
	
	@Override
	public void setTileCaption(String value) {	
		settingsModel.getTileProperty().setValue(value);		
	}

	
	@Override
	protected void addListener() {
		// No listener for now
	}

	

	@Override
	public String getTileTitle() {		
		return  TranslationUtilities.getString(CUT_LABEL_KEY);
	}
	
	@Override
	public void loadFromTemplate(Template template, boolean selectionChanged) {

	}

	/**
	 * Updates the cutting model from the current data source. Implemented by derived classes.
	 */
	abstract protected void updateCuttingModel();
	
	
	/**
	 * Updates the appearance of the tile and the tile contents. Called by derived classes. 
	 *
	 * @param hasDifferentValues the has different values
	 * @param selectionChanged             the selection changed
	 */
	protected void updateCutTile(boolean hasDifferentValues, boolean selectionChanged) {

		 // The model's update methods append entries, so without this clear every refresh would
		 // add the automatic entry and the sizes again.
		 standardSizeCombobox.getItems().clear();
			if(hasDifferentValues) {
				updateCuttingModel();
				selectivEnable();
				settingsModel.getTileProperty() .set(MIXED_VALUES_STRING );				
				// One row more than the list size. For example, the automatic entry plus 4 sizes
				// gives a list of 5 and 6 visible rows.
				standardSizeCombobox.setVisibleRowCount(settingsModel.standardSizes.size() + 1);
				return;
			} else {				
				updateCuttingModel();
				standardSizeCombobox.setVisibleRowCount(settingsModel.standardSizes.size() + 1);				
				PrintProfile printProfile = getPrintProfile();
				MediaSizeCutPolicy mediaSizeCutPolicy = printProfile.getMediaSizeSelectionProfile()
						.getMediaSizeCutPolicy();
				// For a standard cut, a null sheet size means automatic, which is index 0.
				if (mediaSizeCutPolicy == MediaSizeCutPolicy.CutToStandardSize) {
					standardRadioButton.setSelected(true);
					CutSheetSize sheetSize = printProfile.getMediaSizeSelectionProfile().getSheetSize();
					if (sheetSize == null) {
						standardSizeCombobox.getSelectionModel().select(0);
					} else {
						standardSizeCombobox.getSelectionModel().select(sheetSize);
					}
				} else {
					// Index 0 is the automatic entry, so a later switch to standard starts on
					// automatic.
					standardSizeCombobox.getSelectionModel().select(STANDARD_CUT_AUTO);
					synchroRadioButton.setSelected(true);
				}
				// The stored policy drives getIconName and cancelChanges.
				settingsModel.setCutPolicy(mediaSizeCutPolicy);
				setTileCaptionProperty(hasDifferentValues, mediaSizeCutPolicy);			
				handleTileHighlighting(selectionChanged);
			}
	}
	
	
	@Override
	public void updateTile(DocumentModel docModel,boolean hasDifferentValues,boolean selectionChanged) {
		
	}
	
	
	/**
	 * Handle tile highlighting used when one or more differerent but non-null varaible are found within 
	 * multiple selection.
	 *
	 * @param selectionChanged                            the selection changed
	 */
	private void handleTileHighlighting(boolean selectionChanged) {
		if(settingTile!=null && settingTile.representaionString != null) {
			// Highlighting is allowed only when the selection did not change and the tile already
			// showed text.
			settingTile.highlightAllowed = !selectionChanged && !settingTile.representaionString.get().isEmpty();
			if(synchroRadioButton.isSelected()) {
				settingTile.representaionString.set(TranslationUtilities.getString(CUT_METHOD_SYNCHRO_KEY));					
			} else {
				settingTile.representaionString.set(TranslationUtilities.getString(CUT_METHOD_STANDARD_KEY)+ standardSizeCombobox.getSelectionModel().getSelectedItem());
			}
		}
	}
	
	
	/**
	 * Selectivly enable IPF components according to differentValuesMap variables.
	 */
	private void selectivEnable() {
		// Only controls whose key differs across the selection are blanked. With a differing
		// policy, neither radio button is selected and the combobox is disabled.
		if(differentValuesMap!=null && differentValuesMap.size()>0) {
			if(differentValuesMap.containsKey(CUT_POLICY_KEY)) {
				synchroRadioButton.setSelected(false);
				standardRadioButton.setSelected(false);
				standardSizeCombobox.setDisable(true);
			}
			if(differentValuesMap.containsKey(STANDARD_SIZE_KEY)) {
				standardSizeCombobox.getSelectionModel().select(null);
			}					
			
		}
	}

	

	
	@Override
	public String getIconName() {
		// Any policy other than CutToImageSize, including null, gets the standard icon.
		return settingsModel.getCutPolicy()	== MediaSizeCutPolicy.CutToImageSize ? SYNCRO_ICON : STANDARD_ICON;
	}

	
	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME; 
	}
	
	

	public void setTileCaptionProperty(boolean hasDifferentValues, MediaSizeCutPolicy mediaSizeCutPolicy) {
		if(mediaSizeCutPolicy == MediaSizeCutPolicy.CutToImageSize) {
			settingsModel.getTileProperty().set(	TranslationUtilities.getString(CUT_METHOD_SYNCHRO_KEY));
		}else {
			settingsModel.getTileProperty().set( TranslationUtilities.getString(CUT_METHOD_STANDARD_KEY));				
		}				
	}
	

	@Override
	public void undoAction() {
		
	}

	@Override
	public boolean canRunAction() {
		return true;
	}
	
	@Override
	public void cancelChanges() {
		PrintProfile printProfile = getPrintProfile();
		// The method is restored from the cached policy, while the sheet size comes from the
		// current print profile.
		if(settingsModel.getCutPolicy() == MediaSizeCutPolicy.CutToStandardSize) {
			
			standardRadioButton.setSelected(true);
			CutSheetSize sheetSize = printProfile.getMediaSizeSelectionProfile()
					.getSheetSize();
			if(sheetSize ==null) {
				standardSizeCombobox.getSelectionModel().select(0);		
			}else {
				standardSizeCombobox.getSelectionModel().select(sheetSize);
			}
			
		} else {
			standardSizeCombobox.getSelectionModel().select(0);		
			synchroRadioButton.setSelected(true);
		}
		
		// Re-applies the mixed-value blanking that the restore above would otherwise overwrite.
		selectivEnable();
	}


		
	
	/**
	 * Returns the current doc or template print profile according on wich element is datasource for this tile
	 *
	 * @return the print profile
	 */
	protected abstract PrintProfile getPrintProfile();
	
	
	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd) {		
		MediaSizeCutPolicy sizeCutPolicy = cd.getPrintIntent().getPrintProfile()
				.getMediaSizeSelectionProfile().getMediaSizeCutPolicy();		
		Map<String, String> values = new HashMap<>();
		values.put(CUT_POLICY_KEY,""+ sizeCutPolicy);
		// A size entry is added only for standard cut. A null sheet size maps to the automatic
		// label, so automatic sizes compare equal across documents.
		if(sizeCutPolicy ==MediaSizeCutPolicy.CutToStandardSize  ) {
			CutSheetSize sheetSize = cd.getPrintIntent().getPrintProfile().getMediaSizeSelectionProfile()
					.getSheetSize();
			values.put(STANDARD_SIZE_KEY,sheetSize == null ? TranslationUtilities.getString(AUTOMATIC_STANDARD_SIZE_KEY) : sheetSize.toString());
		}
		
		return values;
	}

	@Override
	public boolean checkBeforeOpen() {
		
		return true;
	}

	/**
	 * Tells whether the synchro (cut to drawing size) method is selected.
	 *
	 * @return true if the synchro radio button is selected
	 */
	protected boolean isCutToDrawingSize() {
		// When neither radio button is selected (mixed policies), this returns false.
		return synchroRadioButton.isSelected();
	}

	/**
	 * Returns the item selected in the standard size combobox.
	 *
	 * @return the selected standard size item
	 */
	protected Object getSelectedStandardSize() {
		return standardSizeCombobox.getSelectionModel().getSelectedItem();
	}


	/**
	 * The cutting managed model.
	 */
	class CutSettingModel {


		private final  SimpleStringProperty tileProperty = new SimpleStringProperty();


		/**
		 * The  list of Standard cut sheet size depending on selected media type and rollSize
		 */
		private  ObservableList<Object> standardSizes = FXCollections.observableArrayList();
		
		/** The cut policy. */
		private MediaSizeCutPolicy cutPolicy;

		public SimpleStringProperty getTileProperty() {
			return tileProperty;
		}


		public void update(Template template) {

			MediaCatalogue mediaCatalogue = PublisherContextManager.getInstance(printerName) .getServerConfiguration().getServerMediaCatalogue();
			// The automatic label is always entry 0, before any size.
			standardSizes.add(TranslationUtilities.getString(AUTOMATIC_STANDARD_SIZE_KEY));	
			MediaSelectionProfile mediaSelectionProfile = template.getPrintProfile().getMediaSelectionProfile();
			
			
			// Sizes are listed only when media size selection is not automatic.
			if (mediaSelectionProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy() != MediaSizeSelectionPolicy.Automatic) {
				MediaType mediaType;
				// Any media type falls back to the catalogue default.
				if (mediaSelectionProfile.getMediaTypeSelectionProfile().getSelectionPolicy() == MediaTypeSelectionPolicy.AnyMediaType) {
					mediaType = mediaCatalogue.getDefaultMediaType();
				} else {
					mediaType = mediaSelectionProfile.getMediaTypeSelectionProfile().getMediaType();
				}
				/* Media Size selection by rollsize */
				RollSize rollSize = mediaSelectionProfile.getMediaSizeSelectionProfile().getRollSize();

				// Without a roll size, the roll is derived from the sheet size through the
				// catalogue: first looked up with true, then with false.
				if (rollSize == null) {
					CutSheetSize sheetSize = mediaSelectionProfile.getMediaSizeSelectionProfile().getSheetSize();
					if (null != sheetSize) {
						RollCutSheet lookupRollCutSheet = mediaCatalogue.lookupRollCutSheet(mediaType.getUniqueId(),
								sheetSize.getUniqueId(), true);
						if (lookupRollCutSheet == null) {
							lookupRollCutSheet = mediaCatalogue.lookupRollCutSheet(mediaType.getUniqueId(),
									sheetSize.getUniqueId(), false);
						}
						if (lookupRollCutSheet != null) {
							rollSize = lookupRollCutSheet.getRollSize();
						}
					}
				}

				if (null != rollSize) {
					CutSheetSize[] cutSheetSizesInRollSize = MediaSizeAdapter.getCutSheetSizesInRollSize(printerName, mediaType,rollSize);
					standardSizes.addAll((Object[]) cutSheetSizesInRollSize);

				}

			}

		}

		
		/**
		 * Fills the standard sizes from the selected documents.
		 *
		 * @param documentModel             the document model
		 */
		public void update(DocumentModel documentModel) {

			standardSizes.add(TranslationUtilities.getString(AUTOMATIC_STANDARD_SIZE_KEY));
			// The automatic entry is added even when no sizes follow.
			int numberOfSelectedDocuments = documentModel.getSelectedDocumentArray().length;

			/*
			 * In case of only one selected documents extract the value from document and
			 * fill the default dialog.
			 */
			if (numberOfSelectedDocuments == 1) {
				// A single document uses its own media type and roll size.
				MediaType mediaType = documentModel.getSelectedDocument().getPrintSpecification()
						.getMediaSpecification().getMediaSelection().getMediaType();
				RollSize rollSize = documentModel.getSelectedDocument().getPrintSpecification().getMediaSpecification()
						.getMediaSelection().getRollSize();
				CutSheetSize[] cutSheetSizesInRollSize = MediaSizeAdapter.getCutSheetSizesInRollSize(printerName, mediaType,rollSize);
				standardSizes.addAll((Object[]) cutSheetSizesInRollSize);
			} else {
				/* Sizes are only listed if all selected docs use the same roll */
				RollSize rollSize = retrieveSelectedRollSize(documentModel);
				// For several documents, sizes come from the shared roll and the catalogue's
				// default media type. With different rolls, only the automatic entry remains.
				if (rollSize != null) {
					MediaType mediaType = PublisherContextManager.getInstance(printerName)
							.getServerConfiguration().getServerMediaCatalogue().getDefaultMediaType();
					CutSheetSize[] cutSheetSizesInRollSize =MediaSizeAdapter.getCutSheetSizesInRollSize(printerName, mediaType,
							rollSize);
					standardSizes.addAll((Object[]) cutSheetSizesInRollSize);
				}

			}
		}
		
		/**
		 * Check if all selected documents are using the same rollsize to extract Standard
		 * cutting sheet sizes. If they are from different rolls then standard cut
		 * values are not enabled.
		 *
		 * @param documentModel the document model
		 * @return the common roll size, or null if the documents use different roll sizes
		 */
		private  RollSize retrieveSelectedRollSize(DocumentModel documentModel) {
			RollSize rollSize = null;
			for (ComposedDocument doc : documentModel.getSelectedDocumentArray()) {
				RollSize currentRollSize = doc.getPrintSpecification().getMediaSpecification().getMediaSelection()
						.getRollSize();
				// The first document's roll becomes the reference. Rolls are compared by unique
				// id, ignoring case; the first mismatch returns null at once. For example, rolls
				// A, a, B give null at the third document.
				if (rollSize == null) {
					rollSize = currentRollSize;
				} else {
					if (!currentRollSize.getUniqueId().equalsIgnoreCase(rollSize.getUniqueId())) {
						rollSize = null;
						return rollSize; // The 2 selected documents are not using
									// the same roll size
					}
				}
			}
					return rollSize;
		}
		

		/**
		 * Gets the cut policy.
		 *
		 * @return the cut policy
		 */
		public MediaSizeCutPolicy getCutPolicy() {
			return cutPolicy;
		}

		/**
		 * Sets the cut policy.
		 *
		 * @param cutPolicy the new cut policy
		 */
		public void setCutPolicy(MediaSizeCutPolicy cutPolicy) {
			this.cutPolicy = cutPolicy;
		}

	}

	@Override
	public String getTileId() {
		return IPF_CUT_TILE_ID;
	}
}
