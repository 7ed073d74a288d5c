/*
 * Drives a settings panel and action-bar tile that edit the color mode and color feel of a print
 * profile. The constructor takes capabilities from the first submission queue of the server
 * configuration. Subclasses supply the profile through getPrintProfile and then call initContent,
 * which reads the profile into colorModeValue and colorFeelValue, fills both combo boxes, selects
 * those values and wires the listeners. updateTileInformation turns the same values into the tile
 * caption and icon, or into a mixed-values caption when differentValuesMap has entries. On save,
 * buildNewPrintProfile merges the combo selections with the old profile through
 * ColorModeDataConverter.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.colormode;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.ComplexDocumentActionBarSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.generic.Utils;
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
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

/**
 * The constructor does not call initContent, because getPrintProfile reads subclass fields that
 * are only assigned after super() returns, so each subclass calls it itself.
 */
public abstract class ColorModeSettingAction extends ComplexDocumentActionBarSettingAction {

	private static final String ONE_SPACE = " ";

	@FXML
	private ComboBox<RenderingMode> colorModeComboBox;
	@FXML
	private ComboBox<DisplayItem> colorFeelComboBox;
	@FXML
	private Label colorModeLabel;
	@FXML
	private Label colorFeelLabel;

	private static String SETTING_DIALOG_FXML = "ColorModeSettingsPane.fxml";

	private static final String ELIPSE_DOTS = "...";
	private static final String TEXT_NODE_ID = ".text";

	private static final String SETTING_DIALOG_TITLE_KEY = "settings.image.colorMode.dialog.title";

	private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";

	/**
	 * Resolved once, when the class is loaded, and shown as the tile caption whenever the selected
	 * items disagree.
	 */
	private static final String MIXED_VALUES_STRING = TranslationUtilities.getString("settings.label.summary");

	/**
	 * Ids of the three built-in color-feel entries. updateProperties maps each
	 * ColorManagement.ColorFeel onto one of them, and the enhanced id is what decides whether an
	 * item gets the additional-content panel.
	 */
	private final String KEY_COLOR_FEEL_DEFAULT_ID = "printer-color-feel";
	private final String KEY_COLOR_FEEL_NONE_ID = "none-managed-by-application";
	private final String KEY_COLOR_FEEL_ENHANCED_ID = "graphics-colors";

	/************************************************** Multiline Tile use **************************************************/
	private final String SETTING_TILE_TILE_KEY = "settings.image.colorMode.tile.title";
	private final String COLOR_TILE_ID = "colorModeTileId";
	private final String COLOR_ICON = "colormode.color";
	private final String GRAYSCALE_ICON = "colormode.bw";

	/**
	 * Reassigned by updateTileInformation: the grayscale icon for any mode other than Color,
	 * otherwise the color icon.
	 */
	private String iconName = COLOR_ICON;

	/**
	 * Keys shared with subclasses. extractComparableVariable uses them as map keys, and
	 * selectivEnable looks up the rendering-mode and color-feel keys in differentValuesMap.
	 */
	public final String COLOR_RENDERING_MODE_KEY = "settings.color.rendering.mode";
	public final String COLOR_RENDERING_NAME_KEY = "settings.color.rendering.name";
	public final String COLOR_FEEL_KEY = "settings.image.colorMode.colorFeel";
	public final String RGB_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.RGB";
	public final String CMYK_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.CMYK";
	public final String GREY_INPUT_PROFILE_KEY = "settings.image.colorMode.inputProfile.GREY";

	/************************************************** Multiline Tile use **************************************************/

	private final String KEY_COLOR_FEEL_DEFAULT = "colorManagement.colorFeel.default";
	private final String KEY_COLOR_FEEL_NONE = "settings.image.colorMode.colorFeel.none";
	private final String KEY_COLOR_FEEL_ENHANCED = "settings.image.colorMode.colorFeel.enhanced";

	// Combobox items
	private final ObservableList<RenderingMode> colorModeItems = FXCollections.observableArrayList();
	private final ObservableList<DisplayItem> colorFeelItems = FXCollections.observableArrayList();

	// Capabilities manager from the first submission queue
	private CapabilitiesManager capabilitiesManager;

	// Properties filled with data from the print profile
	private RenderingMode renderingMode;
	private ColorManagement colorManagement;

	/**
	 * Fallback for updateProperties when the color feel is none of the three built-in kinds and
	 * the profile carries no ColorProfile of its own.
	 */
	private ColorProfile defaultColorProfile;

	// Setting values
	private RenderingMode colorModeValue;
	private DisplayItem colorFeelValue;

	/**
	 * Caption exposed through getCaptionProperty and rewritten by setTileCaption.
	 */
	private SimpleStringProperty tileProperty = new SimpleStringProperty();
	private ColorModeDataConverter colorModeDataConverter;

	public ColorModeSettingAction(String printerId) {
		super(printerId, TranslationUtilities.getString(SETTING_DIALOG_TITLE_KEY));

		fxmlDialog = SETTING_DIALOG_FXML;

		// Only the first queue is consulted. With no queues an empty capability set is used, so
		// that buildColorFeelItems still has a manager to query.
		QueueCapabilities queueCapabilities = getDefaultCapabilitiesManager(PublisherContextManager.getInstance(printerName)
				.getServerConfiguration());
		capabilitiesManager = queueCapabilities == null ? CapabilitiesManager.getInstance(new Capability[0])
				: queueCapabilities.getCapabilitiesManager();

		defaultColorProfile = new ColorProfile(KEY_COLOR_FEEL_DEFAULT_ID,
				TranslationUtilities.getString(KEY_COLOR_FEEL_DEFAULT));

		colorModeDataConverter = new ColorModeDataConverter(printerId);

		loadRoot();
	}

	/*************************** Multiline Tile use ************************************************************/

	@Override
	public ObservableValue<? extends String> getCaptionProperty() {
		return tileProperty;
	}

	@Override
	public String getTileTitle() {
		return TranslationUtilities.getString(SETTING_TILE_TILE_KEY);
	}

	@Override
	public String getTileCaption() {
		return tileProperty.get();
	}

	@Override
	public void setTileCaption(String value) {
		// Clearing to null first forces a change notification even when the new caption equals the
		// old one, so listeners on getCaptionProperty always refresh.
		tileProperty.set(null);
		tileProperty.set(value);

	}

	@Override
	public String getTileId() {
		return COLOR_TILE_ID;
	}

	@Override
	public String getIconName() {
		return iconName;
	}

	/*************************** Multiline Tile use ************************************************************/

	@Override
	public boolean checkBeforeOpen() {
		// Runs before the dialog opens, so that fields whose values differ across the selection
		// show no selection instead of one item's value.
		selectivEnable();
		return true;
	}

	private void selectivEnable() {
		// An emptied combo is read by buildNewPrintProfile as "keep each old value", so opening
		// and saving over mixed items does not overwrite the fields that differ.
		if (differentValuesMap != null && differentValuesMap.size() > 0) {
			if (differentValuesMap.containsKey(COLOR_RENDERING_MODE_KEY)) {
				colorModeComboBox.getSelectionModel().select(null);
			}
			if (differentValuesMap.containsKey(COLOR_FEEL_KEY)) {
				colorFeelComboBox.getSelectionModel().select(null);
			}

		}
	}

	@Override
	public boolean canRunAction() {
		return true;
	}

	@Override
	protected void initContent() {
		// Order matters. The values must be read before updateWidgets selects them. Listeners are
		// added last, so that initial selection does not fire disableSettings or
		// checkSelectedItemForContext.
		updateProperties();
		buildColorModeItems();
		buildColorFeelItems();
		updateWidgets();
		addListener();
	}

	/**
	 * Builds two strings. The tile text is the mode name, or the color intent for an enhanced
	 * color feel with panel data. The longer caption for settingTile is either "intent RGB-profile
	 * CMYK-profile" in the enhanced case or "mode feel", joined by single spaces.
	 */
	protected void updateTileInformation(boolean selectionChanged) {
		String caption;
		String tile;
		if (differentValuesMap != null && !differentValuesMap.isEmpty()) {
			setTileCaption(MIXED_VALUES_STRING);
		} else {
			// Relies on colorModeValue and colorFeelValue having been set by updateProperties; a
			// mixed selection returns earlier with the summary caption.
			if (colorModeValue.getValue() == RenderingMode.Value.Color) {
				iconName = COLOR_ICON;
				if (colorFeelValue.hasAdditionalContent()) {
					// parse additional data
					ColorModeAdditionalContext additionalContext = (ColorModeAdditionalContext) colorFeelValue.getAdditionalContent();
					ColorModeAdditionalData data = (ColorModeAdditionalData) additionalContext.getData();
					// format tile string
					caption = data.getColorIntent().toString() + ONE_SPACE + data.getRGBColorProfile() + ONE_SPACE + data.getCMYKColorProfile();
					tile = data.getColorIntent().toString();
				} else {
					tile = colorModeValue.toString();
					caption = colorModeValue.toString() + ONE_SPACE + colorFeelValue.toString();
				}
			} else {
				iconName = GRAYSCALE_ICON;
				caption = colorModeValue.toString() + ONE_SPACE + colorFeelValue.toString();
				tile = colorModeValue.toString();
			}
			if (settingTile != null && settingTile.representaionString != null) {
				// Highlighting is allowed only when the refresh is not caused by a selection
				// change and the tile already showed a non-empty caption.
				settingTile.highlightAllowed = !selectionChanged && settingTile.representaionString != null
						&& !settingTile.representaionString.get().isEmpty();
				settingTile.representaionString.set(caption);
			}
			setTileCaption(tile);
		}
	}

	protected void updateWidgets() {
		setColorModeWidget();
		setColorFeelWidget();
	}

	private void setColorModeWidget() {
		colorModeLabel.setText(TranslationUtilities.getString(SETTING_TILE_TILE_KEY));
		configureComboBox(colorModeComboBox, colorModeItems, colorModeValue);
	}

	private void setColorFeelWidget() {
		colorFeelLabel.setText(TranslationUtilities.getString(COLOR_FEEL_KEY));
		configureComboBox(colorFeelComboBox, colorFeelItems, colorFeelValue);
	}

	protected PrintProfile buildNewPrintProfile(PrintProfile oldPrintProfile) {
		// Either combo can be empty after selectivEnable cleared it. Each empty field then takes
		// the old profile's value, so a save over several profiles keeps their differing fields.
		// Every item in the feel list is a ColorFeelDisplayItem, which is what makes the cast
		// hold.
		ColorFeelDisplayItem colorFeel = (ColorFeelDisplayItem) colorFeelComboBox.getValue();
		RenderingMode colorMode = colorModeComboBox.getValue();

		ColorModeAdditionalData colorModeData;
		// With the enhanced feel, the panel's data object already holds the intent and the input
		// profiles, so it is reused and only the mode and feel are set on it.
		if (colorFeel != null && colorFeel.hasAdditionalContent()) {
			colorModeData = (ColorModeAdditionalData) colorFeel.getAdditionalContent().getData();
		} else {
			colorModeData = new ColorModeAdditionalData();
		}

		if (colorMode == null) {
			colorMode = oldPrintProfile.getRenderingProfile().getColorModeProfile().getRenderingMode();
		}

		colorModeData.setColorMode(colorMode);
		colorModeData.setColorFeel(colorFeel == null
				? oldPrintProfile.getRenderingProfile().getColorModeProfile().getColorManagement().getProfile()
				: colorFeel.getValue());

		return colorModeDataConverter.convertToPrintProfile(colorModeData, oldPrintProfile);
	}

	@Override
	protected void addListener() {
		// Switching to or from black and white enables or disables the feel combo and shows or
		// hides the panel.
		colorModeComboBox.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<RenderingMode>() {

			@Override
			public void changed(ObservableValue<? extends RenderingMode> observable, RenderingMode oldValue, RenderingMode newValue) {
				disableSettings(newValue);
			}
		});

		// Shows or hides the additional-content panel to match the newly chosen feel.
		colorFeelComboBox.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<DisplayItem>() {

			@Override
			public void changed(ObservableValue<? extends DisplayItem> observable, DisplayItem oldValue, DisplayItem item) {
				checkSelectedItemForContext();
			}
		});

		Utils.installTooltip(colorFeelComboBox);

	}

	@Override
	public void updateTile(DocumentModel docmodel, boolean hasDifferentValues, boolean selectionChanged) {
		// Implemented by subclasses where needed
	}

	@Override
	public void loadFromTemplate(Template template, boolean selectionChanged) {
		// Implemented by subclasses where needed
	}

	/**
	 * Full refresh: reread the profile, reselect the widgets, then recompute the caption. It is
	 * used by cancelChanges to discard unsaved combo edits and by subclasses when their model
	 * changes.
	 */
	protected void updateColorModeTile(boolean selectionChanged) {
		updateProperties();
		updateWidgets();
		updateTileInformation(selectionChanged);
	}

	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME;
	}

	@Override
	public void undoAction() {
	}

	@Override
	public void cancelChanges() {
		// Reverts the combos to the stored profile values rather than keeping what was picked in
		// the dialog.
		updateColorModeTile(false);
	}

	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument composedDoc) {
		// Concrete classes override this method
		return new HashMap<>();
	}

	/**
	 * Assigns the item list, selects the current value and keeps the tooltip in step with later
	 * value changes.
	 */
	private <T> void configureComboBox(ComboBox<T> cBox, ObservableList<T> listItems, T selectedItem) {
		cBox.setItems(listItems);
		cBox.getSelectionModel().select(selectedItem);
		setTooltipText(cBox, selectedItem);
		cBox.valueProperty().addListener(new ChangeListener<T>() {

			@Override
			public void changed(ObservableValue<? extends T> observable, T oldValue, T newValue) {
				setTooltipText(cBox, newValue);
			}
		});
	}

	private <T> void setTooltipText(ComboBox<T> cBox, Object text) {
		// A tooltip is set only when the combo's rendered text node contains an ellipsis, that is,
		// when the label is truncated. lookup returns null before the skin has built that node,
		// and the tooltip is then cleared.
		Text textNode = ((Text) cBox.lookup(TEXT_NODE_ID));
		if (textNode != null && text != null && textNode.getText().contains(ELIPSE_DOTS)) {
			Tooltip tooltip = new Tooltip();
			tooltip.setText(text.toString());
			cBox.setTooltip(tooltip);
		} else {
			cBox.setTooltip(null);
		}
	}

	@Override
	protected void checkSelectedItemForContext() {
		// The panel is shown only for an item that carries additional content, which is the
		// enhanced feel outside black and white.
		DisplayItem item = colorFeelComboBox.getSelectionModel().getSelectedItem();
		ColorFeelDisplayItem cfdi = (ColorFeelDisplayItem) item;
		if (cfdi != null && cfdi.hasAdditionalContent()) {
			displayAdditionalContent(cfdi.getAdditionalContent());
		} else {
			hideAdditionalContent();
		}
	}

	private void buildColorModeItems() {
		PrintProfile printProfile = getPrintProfile();
		// Items are made with createNewValue from the profile's own mode, so they share its
		// setting traits. Automatic is left out, matching updateProperties, which shows Automatic
		// as Color.
		RenderingMode rendering = printProfile.getRenderingProfile().getColorModeProfile().getRenderingMode();
		// only a subset is supported
		RenderingMode.Value[] supportedValues = rendering.getSettingTraits().getSupportedValues();

		for (RenderingMode.Value item : supportedValues) {
			if (item != RenderingMode.Value.Automatic) { // "Automatic" is excluded
				colorModeItems.add(rendering.createNewValue(item));
			}
		}
	}

	private void buildColorFeelItems() {
		// The list order is default, none, enhanced (carrying a panel built from the current
		// profile), then one entry for each of the five recognised profile ids found in the
		// capability's discrete ranges. Unknown values are skipped, so a range holding one
		// recognised id and one unknown id adds a single item.
		Capability capability = capabilitiesManager.getCapability("RenderingPredefinedColorProfile");
		ColorProfile colorProfile;
		DisplayItem displayItem = new ColorFeelDisplayItem(new ColorProfile(KEY_COLOR_FEEL_ENHANCED_ID, TranslationUtilities.getString(KEY_COLOR_FEEL_ENHANCED)));
		displayItem.setAdditionalContent(new ColorModeAdditionalContext(getPrintProfile(), colorModeDataConverter, printerName));

		colorFeelItems.add(new ColorFeelDisplayItem(new ColorProfile(KEY_COLOR_FEEL_DEFAULT_ID, TranslationUtilities.getString(KEY_COLOR_FEEL_DEFAULT))));
		colorFeelItems.add(new ColorFeelDisplayItem(new ColorProfile(KEY_COLOR_FEEL_NONE_ID, TranslationUtilities.getString(KEY_COLOR_FEEL_NONE))));
		colorFeelItems.add(displayItem);

		for (ConstrainedSettingRange range : capability.getAllowedRanges()) {
			colorProfile = null;
			for (String value : ((ConstrainedDiscreteValueRange) range).getValues()) {
				if (value.equalsIgnoreCase("oce-cad-colors")) {
					colorProfile = new ColorProfile("oce-cad-colors",
							TranslationUtilities.getString("colorManagement.profile.cad"));
				} else if (value.equalsIgnoreCase("simulated-oce-tcs400-colors")) {
					colorProfile = new ColorProfile("simulated-oce-tcs400-colors",
							TranslationUtilities.getString("colorManagement.profile.tcs400"));
				} else if (value.equalsIgnoreCase("simulated-vivid-colors")) {
					colorProfile = new ColorProfile("simulated-vivid-colors",
							TranslationUtilities.getString("colorManagement.profile.vivid"));
				} else if (value.equalsIgnoreCase("simulated-match-screen-colors")) {
					colorProfile = new ColorProfile("simulated-match-screen-colors",
							TranslationUtilities.getString("colorManagement.profile.screen"));
				} else if (value.equalsIgnoreCase("simulated-no-color-correction")) {
					colorProfile = new ColorProfile("simulated-no-color-correction",
							TranslationUtilities.getString("colorManagement.profile.noCorrection"));
				}
				if (colorProfile != null) {
					displayItem = new ColorFeelDisplayItem(colorProfile);
					colorFeelItems.add(displayItem);
					// Reset so that a following unrecognised value does not re-add the previous
					// profile.
					colorProfile = null;
				}
			}
		}
	}

	/**
	 * Returns the first queue's capabilities, or null when the configuration lists no queues.
	 */
	private QueueCapabilities getDefaultCapabilitiesManager(ServerConfiguration serverConfiguration) {
		SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
		QueueCapabilities caps;
		if (queues == null || queues.length == 0) {
			caps = null;
		} else {
			caps = queues[0].getQueueCapabilities();
		}
		return caps;
	}

	/**
	 * Maps the profile's color feel onto one of the three built-in ids. Any other feel uses the
	 * profile's own ColorProfile, or defaultColorProfile when there is none.
	 */
	public void updateProperties() {
		PrintProfile printProfile = getPrintProfile();
		RenderingProfile.ColorModeProfile colorModeProfile = printProfile.getRenderingProfile().getColorModeProfile();
		renderingMode = colorModeProfile.getRenderingMode();
		colorManagement = colorModeProfile.getColorManagement();
		ColorProfile colorProfile;
		if (colorManagement.getColorFeel() == ColorManagement.ColorFeel.DeviceDefault) {
			colorProfile = new ColorProfile(KEY_COLOR_FEEL_DEFAULT_ID, TranslationUtilities.getString(KEY_COLOR_FEEL_DEFAULT));
		} else if (colorManagement.getColorFeel() == ColorManagement.ColorFeel.None) {
			colorProfile = new ColorProfile(KEY_COLOR_FEEL_NONE_ID, TranslationUtilities.getString(KEY_COLOR_FEEL_NONE));
		} else if (colorManagement.getColorFeel() == ColorManagement.ColorFeel.Enhanced) {
			colorProfile = new ColorProfile(KEY_COLOR_FEEL_ENHANCED_ID, TranslationUtilities.getString(KEY_COLOR_FEEL_ENHANCED));
		} else {
			colorProfile = colorManagement.getProfile();
			if (null == colorProfile) {
				colorProfile = defaultColorProfile;
			}
		}

		if (renderingMode != null) {
			// Automatic is not in the combo list, so it is shown as Color.
			colorModeValue = (renderingMode.getValue().equals(RenderingMode.Value.Automatic)) ? renderingMode.createNewValue(RenderingMode.Value.Color) : renderingMode;
		}

		DisplayItem displayItem = new ColorFeelDisplayItem(colorProfile);
		// Only an enhanced feel in a non-black-and-white mode gets the panel; in black and white
		// the item stays without it until disableSettings adds one.
		if (colorProfile.getId().equals(KEY_COLOR_FEEL_ENHANCED_ID)
				&& !renderingMode.getValue().equals(RenderingMode.Value.BlackAndWhite)) {
			displayItem.setAdditionalContent(new ColorModeAdditionalContext(getPrintProfile(), colorModeDataConverter, printerName));
		}
		colorFeelValue = displayItem;
	}

	/**
	 * Disables the colorFeel combobox for black and white jobs.
	 * 
	 * @param newValue
	 */
	public void disableSettings(RenderingMode newValue) {
		// Check if the new color mode is BlackAndWhite
		if (newValue != null && newValue.getValue().equals(RenderingMode.Value.BlackAndWhite)) {
			// Black and White jobs are not supported for colorFeel
			colorFeelComboBox.setDisable(true);
			// The panel belongs to the color feel, so it is hidden together with the disabled
			// combo.
			hideAdditionalContent();
		} else {
			colorFeelComboBox.setDisable(false);
			DisplayItem item = colorFeelComboBox.getSelectionModel().getSelectedItem();
			// When leaving black and white, an enhanced item created without a panel gets one now,
			// so that checkSelectedItemForContext can show it.
			if (item != null && ((ColorFeelDisplayItem) item).getValue().getId().equals(KEY_COLOR_FEEL_ENHANCED_ID)
					&& !((ColorFeelDisplayItem) item).hasAdditionalContent()) {
				item.setAdditionalContent(new ColorModeAdditionalContext(getPrintProfile(), colorModeDataConverter, printerName));
			}
			checkSelectedItemForContext();
		}
	}

}
