/*
 * Runs an abstract JavaFX dialog that edits stamping settings: position, shifts, rotation angle,
 * stamp text with keywords, font, font size and, where a stamp type exists, colour levels. The
 * constructor loads the FXML and `initContent` builds the spinners, position grid and combos and
 * wires the listeners, so it must run before `updateWidgets`, which fills the widgets from
 * `stampingDataModel` and blanks any setting named in `differentValuesMap`. Listeners write each
 * edit back into `stampingDataModel`. `generatePrintProfile` then merges the model with a
 * document's old stamping profile, keeping old values wherever a widget was left blank or
 * undetermined.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.StampingProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.NumberSpinner;
import com.syveno.publisher.client.ui.application.SettingSpinnerVisualDefinition;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.application.SpinnerModel;
import com.syveno.publisher.client.ui.application.TextFieldComboBox;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentActionBarSettingAction;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.resources.TranslationUtilities.IconState;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.util.Callback;
import javafx.util.StringConverter;

public abstract class StampingSettingAction extends DocumentActionBarSettingAction implements StampingConstants {
	/**
	 * Word boundary used by the Ctrl+Shift+Left/Right caret jumps in the stamp text editor.
	 */
	private static final char SPACE = ' ';
	/**
	 * Lowest caret index; also used as the caret when the editor text is null.
	 */
	private static final int FIRST_POSITION = 0;

	/**
	 * Label and border styles: the default pair is applied when stamp text is present or not
	 * required, the other pair when required text is missing.
	 */
	private static final String STAMPTEXT_TEXT_FILL_DEFAULT = "-fx-text-fill:  #053b68;";
	private static final String STAMPTEXT_TEXT_FILL_OKINAWA = "-fx-text-fill: #FF6600;";
	private static final String CSS_BORDER_COLOR_AKILIA = "-fx-border-color:  #0B76D1;";
	private static final String CSS_BORDER_COLOR_OKINAWA = "-fx-border-color: #FF6600;";

	/**
	 * Passed to `setMaxWidth`, so it limits the font size spinner's width, not the font size
	 * range.
	 */
	private static final double SPINNER_MAX_FONT_SIZE = 60.0;

	/**
	 * Model names that still get a grey-list stamp type on a printer that is not colour capable;
	 * compared only with the first queue friendly name.
	 */
	private static final String[] printerStampingExceptions = { "ColorWave500", "ColorWave700", "ColorWave3700",
			"ColorWave3500", "ColorWave9000" };
	/**
	 * Backs the tile caption; `getTileCaption` and `getCaptionProperty` both read it.
	 */
	private final SimpleStringProperty captionText = new SimpleStringProperty();

	private final Tooltip horizontalShiftTooltip = new Tooltip(HORIZONTAL_SHIFT_TEXT);
	private final Tooltip verticalShiftTooltip = new Tooltip(VERTICAL_SHIFT_TEXT);
	private final Tooltip rotationAngleTooltip = new Tooltip(ROTATION_ANGLE_TEXT);
	private final Tooltip firstDiagonalTooltip = new Tooltip(STAMPING_FIRST_DIAGONAL_TOOLTIP);
	private final Tooltip secondDiagonalTooltip = new Tooltip(STAMPING_SECOND_DIAGONAL_TOOLTIP);

	/**
	 * Shows the full stamp text; installed on the combo only while the text is wider than the
	 * editor.
	 */
	private final Tooltip stampContentTooltip = new Tooltip();

	@FXML
	private VBox elementsVB;
	@FXML
	private VBox labelsVB;

	@FXML
	private Label shiftLabel;
	@FXML
	private Label stampContentLabel;
	@FXML
	private Label fontLabel;

	@FXML
	private CheckBox stampingCB;

	@FXML
	private Pane horizontalShiftPane;
	@FXML
	private ImageView horizontalShiftIcon;

	@FXML
	private Pane verticalShiftPane;
	@FXML
	private ImageView verticalShiftIcon;

	@FXML
	private Pane anglePane;
	@FXML
	private ImageView rotationAngleIcon;
	@FXML
	private AnchorPane comboContainer;
	@FXML
	private ComboBox<StampFont> fontStyleCB;

	@FXML
	private Pane fontSizePane;

	@FXML
	private VBox positionBoxContent;

	@FXML
	private ImageView firstDiagIcon;
	@FXML
	private ImageView secondDiagIcon;

	/**
	 * Items of `fontStyleCB`, filled once from the supported values of the model's font.
	 */
	private final ObservableList<StampFont> fonts = FXCollections.observableArrayList();
	/**
	 * These models carry the min and max limits for the shift spinners and are set before the
	 * spinners are built.
	 */
	private final SpinnerModel spinnerVerticalModel = new SpinnerModel();
	private final SpinnerModel spinnerHorizontalModel = new SpinnerModel();
	private NumberSpinner spinnerVerticalShift;
	private NumberSpinner spinnerHorizontalShift;
	private NumberSpinner spinnerAngleShift;

	private NumberSpinner spinnerFontSize;
	/**
	 * Selection anchor used when Shift+arrow extends the selection; moved to the caret whenever
	 * the caret moves without Shift.
	 */
	private int anchorCaret = 0;
	/**
	 * True when a multi-selection differs in some setting other than the enabled flag while
	 * stamping is checked; it lets `canRunAction` pass even though the text editor is blank.
	 */
	private boolean allSelectedHaveDiffStamp;
	protected StampingDataModel stampingDataModel;
	/**
	 * Editable keyword combo whose editor text is the stamp text; keywords picked from the list
	 * are inserted at the caret.
	 */
	private TextFieldComboBox<DisplayedKeyword> stampContextCB;
	/**
	 * Caret index tracked by hand, because the key handlers run later through `Platform.runLater`
	 * and move the caret themselves.
	 */
	private int caretPosition = 0;
	private StampingPositionBoxController stampingPositionController;
	/**
	 * Null when the printer is not colour capable and its model is not in the exception list;
	 * every use checks for null first.
	 */
	private StampType stampType;
	/**
	 * Evaluated once when the instance is created; it decides whether the diagonal icons and their
	 * handlers are set up.
	 */
	private boolean isPLCPrinter = SettingsHelper.isConnectedToPLC(printerName);

	/**
	 * `loadRoot` injects the FXML fields, so `comboContainer` exists before the text combo is
	 * built inside it. The other widgets are created later in `initContent`.
	 */
	public StampingSettingAction(String printerId) {
		super(printerId, STAMPING_DIALOG_TITLE);
		fxmlDialog = "StampingSettingPane.fxml";
		loadRoot();
		stampContextCB = new TextFieldComboBox<>(comboContainer);
	}

	/**
	 * Chosen by the subclass; when the printer is colour capable, true selects the grey-list stamp
	 * type and false the RGB one.
	 */
	protected abstract boolean isBwPrinter();

	@Override
	public ObservableValue<? extends String> getCaptionProperty() {
		return captionText;
	}

	@Override
	public String getTileTitle() {
		return STAMPING_TILE_TITLE;
	}

	@Override
	public String getTileCaption() {
		return captionText.get();
	}

	@Override
	public void setTileCaption(String value) {
		captionText.set(value);
	}

	@Override
	public String getIconName() {
		return stampingCB.isSelected() ? "stamping.on" : "stamping.off";
	}

	/**
	 * Always allows opening; its only effect is to sync the checkbox and widget states with the
	 * current selection.
	 */
	@Override
	public boolean checkBeforeOpen() {
		checkIfStampingIsEnabled();
		return true;
	}

	/**
	 * Widgets are first set from the current checkbox state; a later change to the checkbox fires
	 * the listener from `initializeStamping`, which sets them again. If the enabled flag differs
	 * across the selection, the box is unchecked. If other settings differ, the checked state is
	 * recorded in `allSelectedHaveDiffStamp`. With no multi-selection map, the box takes the
	 * model's value.
	 */
	private void checkIfStampingIsEnabled() {
		allSelectedHaveDiffStamp = false;
		changeWidgetsState(stampingCB.isSelected());
		if (differentValuesMap != null) {
			if (differentValuesMap.containsKey("settings.stamping.enabled")) {
				stampingCB.setSelected(false);
			} else {
				allSelectedHaveDiffStamp = stampingCB.isSelected(); // has stamping text is calculated after
				// show dialog
			}
		} else {
			stampingCB.setSelected(stampingDataModel.isStampEnabled());
		}
		// An indeterminate box still leaves every widget enabled, so the user can edit settings
		// without resolving the enabled flag.
		if (stampingCB.isIndeterminate()) {
			changeWidgetsState(true);
		}
	}

	/**
	 * Refreshes the warning borders first. The action can run when the selection differs while
	 * checked, or when `hasText` holds; `hasText` is always true when unchecked.
	 */
	@Override
	public boolean canRunAction() {
		fillBorders();
		return allSelectedHaveDiffStamp || hasText();
	}

	@Override
	public void loadFromTemplate(Template template, boolean selectionChanged) {
	}

	/**
	 * A colour-capable printer gets a grey-list or RGB stamp type depending on `isBwPrinter`.
	 * Otherwise only the listed models get a grey-list type, and `stampType` stays null. Widgets
	 * must be built before tooltips and listeners, because those reach into the spinners.
	 */
	@Override
	protected void initContent() {
		if (stampingDataModel.isColorCapable()) {
			if (isBwPrinter()) {
				stampType = new StampTypeGreyList(stampingDataModel, labelsVB, elementsVB);
			} else {
				stampType = new StampTypeRGB(stampingDataModel, labelsVB, elementsVB);
			}
		} else {
			String printerModel = PublisherContextManager.getInstance(printerName).getServerConfiguration()
					.getQueueFriendlyNames()[0];
			if (Arrays.asList(printerStampingExceptions).contains(printerModel)) {
				stampType = new StampTypeGreyList(stampingDataModel, labelsVB, elementsVB);
			}
		}
		initializeWidgets();
		addTooltips();
		addTranslations();
		addListener();
	}

	private void addTranslations() {
		stampingCB.setText(STAMPING_TOGGLE);
		shiftLabel.setText(STAMPING_SHIFT);
		stampContentLabel.setText(STAMPING_CONTENT);
		fontLabel.setText(STAMPING_FONT);
	}

	/**
	 * Diagonal tooltips are styled and installed only for PLC printers, the only printers whose
	 * diagonal icons are shown.
	 */
	private void addTooltips() {
		addTooltipsStyle();
		installTooltips();
		if (isPLCPrinter) {
			addTooltipsForPLC();
		}
	}

	private void installTooltips() {
		Tooltip.install(horizontalShiftIcon, horizontalShiftTooltip);
		Tooltip.install(verticalShiftIcon, verticalShiftTooltip);
		Tooltip.install(rotationAngleIcon, rotationAngleTooltip);
	}

	private void addTooltipsStyle() {
		StampingActionHelper.addTooltipStyle(horizontalShiftTooltip);
		StampingActionHelper.addTooltipStyle(verticalShiftTooltip);
		StampingActionHelper.addTooltipStyle(rotationAngleTooltip);
	}

	private void addTooltipsForPLC() {
		StampingActionHelper.addTooltipStyle(firstDiagonalTooltip);
		StampingActionHelper.addTooltipStyle(secondDiagonalTooltip);

		Tooltip.install(firstDiagIcon, firstDiagonalTooltip);
		Tooltip.install(secondDiagIcon, secondDiagonalTooltip);
	}

	/**
	 * Order matters: `initializeStamping` calls `changeWidgetsState`, which touches the position
	 * controller, every spinner and both combos, so they must all exist first.
	 */
	private void initializeWidgets() {
		initializePosition();
		initializeShifts();
		initializeStampContent();
		initializeFont();
		initializeStamping();
	}

	/**
	 * Applies the model's enabled flag to the widgets and checkbox before adding the listener, so
	 * that setting the initial value does not write back to the model. Afterwards each toggle
	 * updates the model and enables or disables the widgets.
	 */
	private void initializeStamping() {
		changeWidgetsState(stampingDataModel.isStampEnabled());
		stampingCB.setSelected(stampingDataModel.isStampEnabled());

		stampingCB.selectedProperty().addListener(new ChangeListener<Boolean>() {

			@Override
			public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue,
					final Boolean selected) {
				stampingDataModel.setStampEnableState(selected);
				changeWidgetsState(selected);
			}
		});
	}

	/**
	 * Shift and angle icons are only dimmed, while their spinners are disabled. Enabling also
	 * reapplies the model's position to the grid, replacing any undefined position shown for a
	 * mixed selection.
	 */
	private void changeWidgetsState(boolean status) {
		setOpacityForIcon(status);
		setDisableForShifts(status);
		if (isPLCPrinter) {
			setOpacityIconForPLC(status);
		}
		if (stampType != null) {
			stampType.changeWidgetsState(status);
		}
		spinnerFontSize.setDisable(!status);
		stampContextCB.setDisable(!status);
		fontStyleCB.setDisable(!status);
		if (status) {
			stampingPositionController.enableAllButtons();
			stampingPositionController.setValue(stampingDataModel.getPosition().getValue());
		} else {
			stampingPositionController.disableAllButtons();
		}
	}

	private void setOpacityIconForPLC(boolean status) {
		firstDiagIcon.setDisable(!status);
		firstDiagIcon.setOpacity(status ? OPAQUE : TRANSPARENT);
		secondDiagIcon.setDisable(!status);
		secondDiagIcon.setOpacity(status ? OPAQUE : TRANSPARENT);
	}

	private void setDisableForShifts(boolean status) {
		spinnerHorizontalShift.setDisable(!status);
		spinnerVerticalShift.setDisable(!status);
		spinnerAngleShift.setDisable(!status);
	}

	private void setOpacityForIcon(boolean status) {
		rotationAngleIcon.setOpacity(status ? OPAQUE : TRANSPARENT);
		horizontalShiftIcon.setOpacity(status ? OPAQUE : TRANSPARENT);
		verticalShiftIcon.setOpacity(status ? OPAQUE : TRANSPARENT);
	}

	/**
	 * Builds the position button grid inside `positionBoxContent` and shows the model's position.
	 */
	private void initializePosition() {
		stampingPositionController = new StampingPositionBoxController();
		stampingPositionController.creatGridBox(positionBoxContent);
		stampingPositionController.setValue(stampingDataModel.getPosition().getValue());
	}

	/**
	 * Diagonal icons are hidden first and revealed only for PLC printers. Spinner limits go into
	 * the models before the spinners are created, and the angle spinner gets its range directly.
	 */
	private void initializeShifts() {
		enableDiagIconsPLC(false);
		setPLCIcons();

		setShiftLimits();
		setVerticalShift();
		setHorizontalShift();
		setAnglerShift();
		// The formatted angle range becomes the tooltip text of the angle field and of both of its
		// buttons.
		String rotationAngleRangeText = TranslationUtilities.formatDegreesRange(stampingDataModel.getRotationAngleMin(),
				stampingDataModel.getRotationAngleMax());
		setAngleProcessText(rotationAngleRangeText);
		addShiftSpinners();
		if (isPLCPrinter) {
			// Shows the pressed image for whichever diagonal the model already holds as selected.
			if (stampingDataModel.isFirstDiagonalSelected()) {
				firstDiagIcon.setImage(TranslationUtilities.getInstance().getImage("stamping.firstDiagonal.pressed",
						IconState.NORMAL));
			} else {
				firstDiagIcon
						.setImage(TranslationUtilities.getInstance().getImage("stamping.firstDiagonal", IconState.NORMAL));
			}
			if (stampingDataModel.isSecondDiagonalSelected()) {
				secondDiagIcon.setImage(TranslationUtilities.getInstance().getImage("stamping.secondDiagonal.pressed",
						IconState.NORMAL));
			} else {
				secondDiagIcon.setImage(
						TranslationUtilities.getInstance().getImage("stamping.secondDiagonal", IconState.NORMAL));
			}
			enableDiagIconsPLC(true);
			addDiagonalsListeners();
		}
	}

	private void addShiftSpinners() {
		verticalShiftPane.getChildren().add(spinnerVerticalShift);
		horizontalShiftPane.getChildren().add(spinnerHorizontalShift);
		anglePane.getChildren().add(spinnerAngleShift);
	}

	private void setAngleProcessText(String rotationAngleRangeText) {
		spinnerAngleShift.getNumberField().getTooltip().setText(rotationAngleRangeText);
		spinnerAngleShift.getIncrementButton().getTooltip().setText(rotationAngleRangeText);
		spinnerAngleShift.getDecrementButton().getTooltip().setText(rotationAngleRangeText);
	}

	/**
	 * The angle spinner uses a default model with its range set directly, unlike the shift
	 * spinners, which share pre-limited `SpinnerModel`s.
	 */
	private void setAnglerShift() {
		spinnerAngleShift = new NumberSpinner();
		spinnerAngleShift.setMinWidth(SPINNER_SHIFT_MIN_WIDTH);
		spinnerAngleShift.setMaxWidth(SPINNER_SHIFT_MAX_WIDTH);
		spinnerAngleShift.setRange(stampingDataModel.getRotationAngleMin(), stampingDataModel.getRotationAngleMax());
	}

	private void setHorizontalShift() {
		spinnerHorizontalShift = new NumberSpinner(spinnerHorizontalModel, new SettingSpinnerVisualDefinition());
		spinnerHorizontalShift.setMinWidth(SPINNER_SHIFT_MIN_WIDTH);
		spinnerHorizontalShift.setMaxWidth(SPINNER_SHIFT_MAX_WIDTH);
	}

	private void setVerticalShift() {
		spinnerVerticalShift = new NumberSpinner(spinnerVerticalModel, new SettingSpinnerVisualDefinition());
		spinnerVerticalShift.setMinWidth(SPINNER_SHIFT_MIN_WIDTH);
		spinnerVerticalShift.setMaxWidth(SPINNER_SHIFT_MAX_WIDTH);
	}

	private void setShiftLimits() {
		spinnerVerticalModel.setMinValue(stampingDataModel.getVerticalShiftMin());
		spinnerVerticalModel.setMaxValue(stampingDataModel.getVerticalShiftMax());

		spinnerHorizontalModel.setMinValue(stampingDataModel.getHorizontalShiftMin());
		spinnerHorizontalModel.setMaxValue(stampingDataModel.getHorizontalShiftMax());
	}

	/**
	 * Loads the angle and shift icon images for every printer, not only PLC printers.
	 */
	private void setPLCIcons() {
		rotationAngleIcon
				.setImage(TranslationUtilities.getInstance().getImage("stamping.rotation.angle", IconState.NORMAL));
		horizontalShiftIcon
				.setImage(TranslationUtilities.getInstance().getImage("stamping.shift.horizontal", IconState.NORMAL));
		verticalShiftIcon
				.setImage(TranslationUtilities.getInstance().getImage("stamping.shift.vertical", IconState.NORMAL));
	}

	/**
	 * Visible and managed are switched together, so hidden icons also take no layout space.
	 */
	private void enableDiagIconsPLC(boolean stat) {
		firstDiagIcon.setVisible(stat);
		firstDiagIcon.setManaged(stat);
		secondDiagIcon.setVisible(stat);
		secondDiagIcon.setManaged(stat);
	}

	/**
	 * Clicking a selected diagonal deselects it and sets the angle to 0. Clicking an unselected or
	 * undetermined (null) one selects it, clears the other, lets the subclass set the angle
	 * through `updateAngleValue`, and swaps the icon images.
	 */
	private void addDiagonalsListeners() {
		firstDiagIcon.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				if (stampingDataModel.isFirstDiagonalSelected() != null && stampingDataModel.isFirstDiagonalSelected()) {
					stampingDataModel.setFirstDiagonalSelected(false);
					spinnerAngleShift.setNumber(new BigDecimal(0));
					firstDiagIcon.setImage(
							TranslationUtilities.getInstance().getImage("stamping.firstDiagonal", IconState.NORMAL));
				} else {
					stampingDataModel.setFirstDiagonalSelected(true);
					stampingDataModel.setSecondDiagonalSelected(false);
					updateAngleValue();
					secondDiagIcon.setImage(
							TranslationUtilities.getInstance().getImage("stamping.secondDiagonal", IconState.NORMAL));
					firstDiagIcon.setImage(TranslationUtilities.getInstance().getImage("stamping.firstDiagonal.pressed",
							IconState.PRESSED));
				}
			}
		});

		secondDiagIcon.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				if (stampingDataModel.isSecondDiagonalSelected() != null
						&& stampingDataModel.isSecondDiagonalSelected()) {
					stampingDataModel.setSecondDiagonalSelected(false);
					spinnerAngleShift.setNumber(new BigDecimal(0));
					secondDiagIcon.setImage(
							TranslationUtilities.getInstance().getImage("stamping.secondDiagonal", IconState.NORMAL));
				} else {
					stampingDataModel.setSecondDiagonalSelected(true);
					stampingDataModel.setFirstDiagonalSelected(false);
					updateAngleValue();
					firstDiagIcon.setImage(
							TranslationUtilities.getInstance().getImage("stamping.firstDiagonal", IconState.NORMAL));
					secondDiagIcon.setImage(TranslationUtilities.getInstance()
							.getImage("stamping.secondDiagonal.pressed", IconState.NORMAL));
				}
			}
		});

		// Any manual angle change, whether typing or using the increment and decrement buttons,
		// drops the diagonal selection. The merged profile then uses the typed angle instead of a
		// computed diagonal angle.
		spinnerAngleShift.getNumberField().setOnKeyTyped(new EventHandler<KeyEvent>() {

			@Override
			public void handle(KeyEvent event) {
				resetDiagonalSelection();
			}
		});

		spinnerAngleShift.getIncrementButton().setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				resetDiagonalSelection();
			}
		});

		spinnerAngleShift.getDecrementButton().setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				resetDiagonalSelection();
			}
		});
	}

	/**
	 * The click handlers never leave both diagonals set, so at most one branch has work to do.
	 * `Boolean.TRUE.equals` treats null (undetermined) as not selected.
	 */
	private void resetDiagonalSelection() {
		if (Boolean.TRUE.equals(stampingDataModel.isFirstDiagonalSelected())) {
			stampingDataModel.setFirstDiagonalSelected(false);
			firstDiagIcon
					.setImage(TranslationUtilities.getInstance().getImage("stamping.firstDiagonal", IconState.NORMAL));
		} else if (Boolean.TRUE.equals(stampingDataModel.isSecondDiagonalSelected())) {
			stampingDataModel.setSecondDiagonalSelected(false);
			secondDiagIcon
					.setImage(TranslationUtilities.getInstance().getImage("stamping.secondDiagonal", IconState.NORMAL));
		}

	}

	/**
	 * Called right after a diagonal is selected, so the subclass can put the matching angle into
	 * the spinner, for example through `resetAngleShift` or `hideAngleShift`.
	 */
	protected abstract void updateAngleValue();

	protected void hideAngleShift() {
		spinnerAngleShift.hideValue();
	}

	protected void resetAngleShift(int previousValue) {
		spinnerAngleShift.setNumber(new BigDecimal(previousValue));
	}

	/**
	 * Cells show `getDisplayedValue`, while the converter uses `toString`. Pressing a cell inserts
	 * its keyword at the caret instead of replacing the editor text.
	 */
	private void initializeStampContent() {
		stampContextCB.setEditable(true);
		stampContextCB.setCellFactory(new Callback<ListView<DisplayedKeyword>, ListCell<DisplayedKeyword>>() {
			@Override
			public ListCell<DisplayedKeyword> call(final ListView<DisplayedKeyword> listView) {

				return new ListCell<DisplayedKeyword>() {
					@Override
					public void updateItem(DisplayedKeyword item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty) {
							setText(item.getDisplayedValue());
						} else {
							setText(null);
						}
						// The handler is reinstalled on each update. For empty cells the item is
						// null, and `addSelectedValueToStamp` ignores null.
						setOnMousePressed(event -> addSelectedValueToStamp(item));
					}
				};
			}
		});

		stampContextCB.setConverter(new StringConverter<DisplayedKeyword>() {
			@Override
			public String toString(DisplayedKeyword item) {
				return item != null ? item.toString() : null;
			}

			@Override
			public DisplayedKeyword fromString(String text) {
				// Ignores the typed text and returns the current selection, so committing editor
				// text never creates a new keyword item.
				return stampContextCB.getSelectionModel().getSelectedItem();
			}
		});
		stampContextCB.getItems().addAll(stampingDataModel.getSupportedKeywords());
	}

	private void initializeFont() {
		setFontTypeFace();
		setFontSize();
	}

	/**
	 * Builds one `StampFont` per supported value from the model's current font; the selection
	 * itself is applied later by `updateFont`.
	 */
	private void setFontTypeFace() {
		fontStyleCB.setItems(fonts);
		StampFont font = stampingDataModel.getStampFont();
		StampFont.Value[] supportedValues = font.getSettingTraits().getSupportedValues();
		for (StampFont.Value value : supportedValues) {
			StampFont stampFont = font.createNewValue(value);
			fonts.add(stampFont);
		}
	}

	/**
	 * Font size range comes from the model and is shown as the tooltip on the field and both
	 * buttons.
	 */
	private void setFontSize() {
		spinnerFontSize = new NumberSpinner();
		spinnerFontSize.setMaxWidth(SPINNER_MAX_FONT_SIZE);
		spinnerFontSize.setRange(stampingDataModel.getFontSizeMin(), stampingDataModel.getFontSizeMax());
		String fontSizeRangeText = TranslationUtilities.formatPixelsRange(stampingDataModel.getFontSizeMin(),
				stampingDataModel.getFontSizeMax());
		spinnerFontSize.getNumberField().getTooltip().setText(fontSizeRangeText);
		spinnerFontSize.getIncrementButton().getTooltip().setText(fontSizeRangeText);
		spinnerFontSize.getDecrementButton().getTooltip().setText(fontSizeRangeText);
		fontSizePane.getChildren().add(spinnerFontSize);
	}

	/**
	 * When `differentValues` is true, `differentValuesMap` names the settings that differ across
	 * the selected documents. Each updater blanks or hides those settings and shows the model
	 * value for the rest. Borders are reset first, so no stale warning remains.
	 */
	protected void updateWidgets(boolean differentValues) {
		fillBordersDefault();
		updateStamping(differentValues);
		updatePosition(differentValues);
		updateShifts(differentValues);
		updateStampContent(differentValues);
		updateFont(differentValues);
		if (stampType != null) {
			stampType.updateLevel(differentValues, differentValuesMap);
		}
	}

	/**
	 * Indeterminate only when the enabled flag itself differs. If the selection differs in other
	 * settings only, the box is left unchanged unless the text differs.
	 */
	private void updateStamping(boolean differentValues) {
		if (differentValues) {
			if (differentValuesMap.containsKey("settings.stamping.enabled")) {
				stampingCB.setIndeterminate(true);
			} else if (differentValuesMap.containsKey("settings.stamping.text")) {
				stampingCB.setIndeterminate(false);
				stampingCB.setSelected(stampingDataModel.isStampEnabled());
			}
		} else {
			stampingCB.setIndeterminate(false);
			stampingCB.setSelected(stampingDataModel.isStampEnabled());
		}
	}

	/**
	 * An unchecked box leaves the grid as it is unless the positions differ. A null grid value
	 * later makes the merge keep each document's old position.
	 */
	private void updatePosition(boolean differentValues) {
		if (stampingCB.isSelected()) {
			if (differentValues && differentValuesMap.containsKey("settings.stamping.position")) {
				stampingPositionController.setUndefinedPosition();
			} else {
				stampingPositionController.setValue(stampingDataModel.getPosition().getValue());
			}
		} else {
			if (differentValuesMap != null && differentValuesMap.containsKey("settings.stamping.position")) {
				stampingPositionController.setUndefinedPosition();
			}
		}
	}

	/**
	 * For each differing shift or angle, the spinner is set to 0 and then its value is hidden. The
	 * blank field then tells `createMergedStampingProfile` to keep each document's own old value.
	 * For example, with horizontal shifts of 2 and 5, each document keeps its shift.
	 */
	private void updateShifts(boolean differentValues) {
		if (differentValues && differentValuesMap.containsKey("settings.stamping.shifts.horizontal")) {
			spinnerHorizontalShift.setAndConvert(0);
			spinnerHorizontalShift.hideValue();
		} else {
			spinnerHorizontalShift.setAndConvert(stampingDataModel.getHorizontalShift());
		}

		if (differentValues && differentValuesMap.containsKey("settings.stamping.shifts.vertical")) {
			spinnerVerticalShift.setAndConvert(0);
			spinnerVerticalShift.hideValue();
		} else {
			spinnerVerticalShift.setAndConvert(stampingDataModel.getVerticalShift());
		}

		if (differentValues && differentValuesMap.containsKey("settings.stamping.angle")) {
			spinnerAngleShift.setNumber(new BigDecimal(0));
			spinnerAngleShift.hideValue();
		} else {
			spinnerAngleShift.setNumber(new BigDecimal(stampingDataModel.getRotationAngle()));
		}
		if (isPLCPrinter) {
			if (differentValues && differentValuesMap.containsKey("settings.stamping.selected.diagonal")) {
				firstDiagIcon
						.setImage(TranslationUtilities.getInstance().getImage("stamping.firstDiagonal", IconState.NORMAL));
				secondDiagIcon.setImage(
						TranslationUtilities.getInstance().getImage("stamping.secondDiagonal", IconState.NORMAL));
				// Null flags mark the diagonals as undetermined, so the merge keeps each
				// document's old diagonal flags and angle.
				stampingDataModel.setFirstDiagonalSelected(null);
				stampingDataModel.setSecondDiagonalSelected(null);
			} else {
				if (stampingDataModel.isFirstDiagonalSelected()) {
					firstDiagIcon.setImage(TranslationUtilities.getInstance().getImage("stamping.firstDiagonal.pressed",
							IconState.NORMAL));
					secondDiagIcon.setImage(
							TranslationUtilities.getInstance().getImage("stamping.secondDiagonal", IconState.NORMAL));
				} else if (stampingDataModel.isSecondDiagonalSelected()) {
					firstDiagIcon.setImage(
							TranslationUtilities.getInstance().getImage("stamping.firstDiagonal", IconState.NORMAL));
					secondDiagIcon.setImage(TranslationUtilities.getInstance()
							.getImage("stamping.secondDiagonal.pressed", IconState.NORMAL));
				} else {
					firstDiagIcon.setImage(
							TranslationUtilities.getInstance().getImage("stamping.firstDiagonal", IconState.NORMAL));
					secondDiagIcon.setImage(
							TranslationUtilities.getInstance().getImage("stamping.secondDiagonal", IconState.NORMAL));
				}
			}
		}
	}

	/**
	 * Differing texts leave the editor empty. `canRunAction` still passes through
	 * `allSelectedHaveDiffStamp`, and a null model text makes the merge keep each document's old
	 * text.
	 */
	private void updateStampContent(boolean differentValues) {
		if (differentValues && differentValuesMap.containsKey("settings.stamping.text")) {
			stampContextCB.getSelectionModel().clearSelection();
			stampContextCB.getEditor().clear();
		} else {
			stampContextCB.getEditor().setText(stampingDataModel.getText());
		}
	}

	private void updateFont(boolean differentValues) {
		if (differentValues && differentValuesMap.containsKey("settings.stamping.dialog.font")) {
			fontStyleCB.getSelectionModel().clearSelection();
		} else {
			fontStyleCB.getSelectionModel().select(stampingDataModel.getStampFont());
		}

		// `DEFAULT_FONT_SIZE` is only a placeholder under the hidden value; the blank field keeps
		// each document's old font size.
		if (differentValues && differentValuesMap.containsKey("settings.stamping.font.size")) {
			spinnerFontSize.setNumber(new BigDecimal(DEFAULT_FONT_SIZE));
			spinnerFontSize.hideValue();
		} else {
			spinnerFontSize.setNumber(new BigDecimal(stampingDataModel.getFontSize()));
		}
	}

	/**
	 * The representation string joins every stamping value into one fingerprint, and highlighting
	 * is allowed only when the selection is unchanged and a previous fingerprint exists. The
	 * caption is `STAMPING_OFF` when disabled. Otherwise it is a translated position name, read
	 * from the model or from the position grid.
	 */
	protected void updateTileCaption(boolean updateFromModel, boolean selectionChanged) {
		if (settingTile != null && settingTile.representaionString != null) {
			settingTile.highlightAllowed = !selectionChanged && !settingTile.representaionString.get().isEmpty();
			settingTile.representaionString.set("" + stampingCB.isSelected() + stampingDataModel.getPosition()
					+ stampingDataModel.getHorizontalShift() + stampingDataModel.getVerticalShift()
					+ stampingDataModel.rotationAngle + stampingDataModel.getFontSize() + stampingDataModel.getText()
					+ stampingDataModel.getStampFont() + stampingDataModel.getRedLevel()
					+ stampingDataModel.getGreenLevel() + stampingDataModel.getBlueLevel());
		}
		if (!stampingDataModel.isStampEnabled()) {
			setTileCaption(STAMPING_OFF);
		} else {
			char[] charArray = null;
			if (updateFromModel) {
				if (stampingDataModel.getPosition().getValue() != null) {
					charArray = stampingDataModel.getPosition().toString().toCharArray();
				}

			} else {
				if (stampingPositionController.getValue() != null) {
					charArray = stampingPositionController.getValue().toString().toCharArray();
				}

			}
			// The model's position must be non-null even when the text comes from the grid;
			// otherwise the caption is left unchanged. The first letter is lowercased unless it is
			// 'R', so a value whose text starts with 'B' looks up a key whose position part starts
			// with 'b'.
			if (stampingDataModel.getPosition().getValue() != null && charArray != null) {
				char firstLetter = charArray[0];
				if (firstLetter != 'R') {
					charArray[0] = Character.toLowerCase(charArray[0]);
				}
				String position = new String(charArray);
				setTileCaption(TranslationUtilities.getString("settings.stamping.position." + position));
			}

		}
	}

	/**
	 * Copies every other sub-profile from the old profile unchanged; only the stamping profile is
	 * rebuilt for the given document.
	 */
	protected PrintProfile generatePrintProfile(PrintProfile oldPrintProfile, ComposedDocument doc) {
		StampingProfile oldStampingProfile = oldPrintProfile.getStampingProfile();
		return new PrintProfile(oldPrintProfile.getMediaSelectionProfile(), oldPrintProfile.getTransformationProfile(),
				oldPrintProfile.getInputOrientationProfile(), oldPrintProfile.getEmulationsProfile(),
				oldPrintProfile.getLayoutProfile(), oldPrintProfile.getRenderingProfile(),
				oldPrintProfile.getFinishingProfile(), generateStampingProfile(oldStampingProfile, doc));

	}

	/**
	 * With no stamp type, all three colour levels count as empty, so the old colour components are
	 * kept. A null model text also falls back to the old profile's text.
	 */
	private StampingProfile generateStampingProfile(StampingProfile oldStampingProfile, ComposedDocument doc) {
		boolean emptyRedLevel;
		boolean emptyGreenLevel;
		boolean emptyBlueLevel;
		if (stampType != null) {
			emptyRedLevel = stampType.emptyRedLevel();
			emptyGreenLevel = stampType.emptyGreenLevel();
			emptyBlueLevel = stampType.emptyBlueLevel();
		} else {
			emptyRedLevel = true;
			emptyGreenLevel = true;
			emptyBlueLevel = true;
		}

		String stampingText = stampingDataModel.getText() == null ? oldStampingProfile.getText()
				: stampingDataModel.getText();
		return createMergedStampingProfile(oldStampingProfile, stampingText, emptyRedLevel,
				emptyGreenLevel, emptyBlueLevel, doc);
	}

	/**
	 * Each field comes from the model or widgets, unless its widget is blank, unselected or null;
	 * then the old value is re-created with `createNewValue`. With both diagonal flags known, the
	 * first diagonal takes `computeFirstDiagonalAngle(doc)`, the second takes `ANGLE_VALUE_360`
	 * minus that angle, and neither takes the spinner value. A blank spinner keeps the old angle.
	 * If either flag is null, the old diagonals and angle are kept.
	 */
	private StampingProfile createMergedStampingProfile(StampingProfile oldStampingProfile, String stampingText,
			boolean emptyRedLevel, boolean emptyGreenLevel, boolean emptyBlueLevel, ComposedDocument doc) {
		boolean firstDiagonal;
		boolean secondDiagonal;
		StampRotationAngle angleValue;

		if (stampingDataModel.isFirstDiagonalSelected() != null && stampingDataModel.isSecondDiagonalSelected() != null) {
			if (stampingDataModel.isFirstDiagonalSelected()) {
				firstDiagonal = stampingDataModel.isFirstDiagonalSelected();
				secondDiagonal = stampingDataModel.isSecondDiagonalSelected();
				angleValue = oldStampingProfile.getRotationAngle()
						.createNewValue(StampingActionHelper.computeFirstDiagonalAngle(doc));
			} else if (stampingDataModel.isSecondDiagonalSelected()) {
				firstDiagonal = stampingDataModel.isFirstDiagonalSelected();
				secondDiagonal = stampingDataModel.isSecondDiagonalSelected();
				angleValue = oldStampingProfile.getRotationAngle()
						.createNewValue(ANGLE_VALUE_360 - StampingActionHelper.computeFirstDiagonalAngle(doc));
			} else {
				firstDiagonal = stampingDataModel.isFirstDiagonalSelected();
				secondDiagonal = stampingDataModel.isSecondDiagonalSelected();
				if (spinnerAngleShift.getNumberField().getText().equals("")) {
					angleValue = oldStampingProfile.getRotationAngle()
							.createNewValue(oldStampingProfile.getRotationAngle().getValue());
				} else {
					angleValue = oldStampingProfile.getRotationAngle()
							.createNewValue(stampingDataModel.getRotationAngle());
				}
			}
		} else {
			firstDiagonal = oldStampingProfile.isFirstDiagonalSelected();
			secondDiagonal = oldStampingProfile.isSecondDiagonalSelected();
			angleValue = oldStampingProfile.getRotationAngle()
					.createNewValue(oldStampingProfile.getRotationAngle().getValue());
		}

		// Text is normalized against the supported keyword values of the old profile. Font style
		// is always the old one. When the checkbox is indeterminate, each document keeps its own
		// enabled flag.
		return new StampingProfile(
				StampingActionHelper.normalizeStampText(stampingText,
						oldStampingProfile.getKeyword().getSettingTraits()
										.getSupportedValues()),
				fontStyleCB.getSelectionModel().getSelectedItem() != null ? stampingDataModel.getStampFont()
						: oldStampingProfile.getFont().createNewValue(oldStampingProfile.getFont().getValue()),
				spinnerFontSize.getNumberField().getText().equals("") ? oldStampingProfile.getFontSize()
						.createNewValue(oldStampingProfile.getFontSize().getValue())
						: oldStampingProfile.getFontSize().createNewValue(stampingDataModel.getFontSize()),
				oldStampingProfile.getFontStyle(),
				emptyRedLevel ? oldStampingProfile.getFontColorRedComponent()
						.createNewValue(oldStampingProfile.getFontColorRedComponent().getValue())
						: oldStampingProfile.getFontColorRedComponent().createNewValue(stampingDataModel.getRedLevel()),
				emptyGreenLevel
						? oldStampingProfile.getFontColorGreenComponent()
								.createNewValue(oldStampingProfile.getFontColorGreenComponent().getValue())
						: oldStampingProfile.getFontColorGreenComponent()
								.createNewValue(stampingDataModel.getGreenLevel()),
				emptyBlueLevel
						? oldStampingProfile.getFontColorBlueComponent()
								.createNewValue(oldStampingProfile.getFontColorBlueComponent().getValue())
						: oldStampingProfile.getFontColorBlueComponent()
								.createNewValue(stampingDataModel.getBlueLevel()),
				stampingPositionController.getValue() == null
						? oldStampingProfile.getPosition().createNewValue(oldStampingProfile.getPosition().getValue())
						: oldStampingProfile.getPosition().createNewValue(stampingPositionController.getValue()),
				angleValue, firstDiagonal, secondDiagonal,
				spinnerHorizontalShift.getNumberField().getText().equals("") ? oldStampingProfile.getHorizontalShift()
						.createNewValue(oldStampingProfile.getHorizontalShift().getValue())
						: oldStampingProfile.getHorizontalShift().createNewValue(stampingDataModel.getHorizontalShift()),
				spinnerVerticalShift.getNumberField().getText().equals("") ? oldStampingProfile.getVerticalShift()
						.createNewValue(oldStampingProfile.getVerticalShift().getValue())
						: oldStampingProfile.getVerticalShift().createNewValue(stampingDataModel.getVerticalShift()),
				stampingDataModel.getKeyword(),
				stampingCB.isIndeterminate() ? oldStampingProfile.isStampingEnabled()
						: stampingDataModel.isStampEnabled());

	}

	/**
	 * Shifts are stored through `getConvertedNumber`, while angle and font size are stored as the
	 * spinner's integer value.
	 */
	@Override
	protected void addListener() {
		spinnerHorizontalShift.numberProperty().addListener(new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
					BigDecimal value) {
				stampingDataModel.setHorizontalShift(spinnerHorizontalShift.getConvertedNumber());
			}
		});
		spinnerVerticalShift.numberProperty().addListener(new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
					BigDecimal value) {
				stampingDataModel.setVerticalShift(spinnerVerticalShift.getConvertedNumber());
			}
		});

		spinnerAngleShift.numberProperty().addListener(new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
					BigDecimal value) {
				stampingDataModel.setRotationAngle(value.intValue());
			}
		});

		// Enter, on key release, inserts the currently highlighted keyword at the caret.
		stampContextCB.addEventFilter(KeyEvent.KEY_RELEASED, event -> {
			if (event.getCode() == KeyCode.ENTER) {
				addSelectedValueToStamp(stampContextCB.getSelectionModel().getSelectedItem());
			}

		});

		// Opening the popup highlights the first keyword, so Enter works without moving through
		// the list first.
		stampContextCB.setOnShown(e -> stampContextCB.getSelectionModel().clearAndSelect(0));

		// Deferred with `runLater`, so the editor text and caret are read after the current key
		// event is processed. The static `DisplayedKeyword` content is replaced with the edited
		// text, which later keyword inserts build on.
		stampContextCB.getEditor().setOnKeyTyped(new EventHandler<Event>() {
			@Override
			public void handle(Event event) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						DisplayedKeyword.replaceStampingContent(stampContextCB.getEditor().getText());
						caretPosition = stampContextCB.getEditor().getText() == null ? FIRST_POSITION
								: stampContextCB.getEditor().getCaretPosition();
						stampingDataModel.setText(stampContextCB.getEditor().getText());
						fillBorders();
					}
				});
			}
		});
		// Arrow keys update the hand-tracked caret. Ctrl+Shift+Left scans back to the previous
		// space: in "ab cd" with caret 5, it stops at index 2. Ctrl+Shift+Right scans forward:
		// from caret 0 it also stops at 2. Down opens the keyword popup.
		stampContextCB.getEditor().setOnKeyPressed(new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						switch (event.getCode()) {
						case LEFT:
							if (caretPosition > FIRST_POSITION) {
								if (event.isShiftDown() && event.isControlDown()) {
									String cbText = stampContextCB.getEditor().getText();
									int auxIndex = caretPosition - 1;
									while (auxIndex > FIRST_POSITION && cbText.charAt(auxIndex) != SPACE) {
										auxIndex--;
									}
									caretPosition = auxIndex;

								} else {
									caretPosition--;
								}

								moveCaret(KeyCode.LEFT, event);
							}
							break;
						case RIGHT:
							if (caretPosition < stampContextCB.getEditor().getText().length()) {
								if (event.isShiftDown() && event.isControlDown()) {
									String cbText = stampContextCB.getEditor().getText();
									int auxIndex = caretPosition + 1;
									while (auxIndex < cbText.length() && cbText.charAt(auxIndex) != SPACE) {
										auxIndex++;
									}
									caretPosition = auxIndex;
								} else {
									caretPosition++;
								}
								moveCaret(KeyCode.RIGHT, event);
							}
							break;
						case DOWN:
							stampContextCB.show();
							break;
						default:
							break;
						}
					}

					// With Shift, the range from the anchor to the caret is selected. Without
					// Shift, the selection collapses: Left goes to the smaller end and Right to
					// the larger. For example, with anchor 2 and caret 5, Left sets the caret to 4
					// and then collapses to 2.
					private void moveCaret(KeyCode key, KeyEvent e) {
						if (e.isShiftDown()) {
							stampContextCB.getEditor().selectRange(anchorCaret, caretPosition);
						} else {
							if (key.equals(KeyCode.LEFT)) {
								moveAndRestore(
										anchorCaret < caretPosition ? anchorCaret : caretPosition);
							}
							if (key.equals(KeyCode.RIGHT)) {
								moveAndRestore(
										anchorCaret > caretPosition ? anchorCaret : caretPosition);
							}
						}
					}

					private void moveAndRestore(int actualPosition) {
						stampContextCB.getEditor().positionCaret(actualPosition);
						anchorCaret = actualPosition;
						caretPosition = actualPosition;
					}
				});
			}
		});

		// The full text becomes a tooltip only while the rendered text node is wider than the
		// editor width minus `PADDING`.
		stampContextCB.getEditor().hoverProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean hovered) {
				Text textNode = (Text) stampContextCB.lookup(".text");
				textNode.applyCss();
				if (textNode.getBoundsInLocal().getWidth() > stampContextCB.getEditor().getWidth() - PADDING) {
					stampContentTooltip.setText(stampContextCB.getEditor().getText());
					Tooltip.install(stampContextCB, stampContentTooltip);
				} else {
					Tooltip.uninstall(stampContextCB, stampContentTooltip);
				}
			}
		});

		// Records where the user clicked so that the arrow-key tracking starts from there, then
		// consumes the event.
		stampContextCB.getEditor().setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent event) {
				caretPosition = stampContextCB.getEditor().getText() == null ? FIRST_POSITION
						: stampContextCB.getEditor().getCaretPosition();
				event.consume();
			}
		});

		// Clicking the combo puts the caret back at the tracked position.
		stampContextCB.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				stampContextCB.getEditor().positionCaret(caretPosition);
			}
		});

		// Empty text is allowed while stamping is off, so unchecking clears the warning style.
		stampingCB.selectedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				if (!newValue) {
					fillBordersDefault();
				}
			}
		});

		fontStyleCB.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<StampFont>() {
			@Override
			public void changed(ObservableValue<? extends StampFont> observable, StampFont oldValue, StampFont font) {
				stampingDataModel.setStampFont(font);
			}
		});

		spinnerFontSize.numberProperty().addListener(new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
					BigDecimal value) {
				stampingDataModel.setFontSize(value.intValue());
			}
		});
	}

	/**
	 * Inserts the keyword value into the shared `DisplayedKeyword` content at the caret, then
	 * shows the combined text. The caret moves past the insert: caret 3 plus a 6-character keyword
	 * gives caret 9.
	 */
	private void addSelectedValueToStamp(DisplayedKeyword item) {
		if (item != null) {
			caretPosition = stampContextCB.getEditor().getCaretPosition();
			DisplayedKeyword.addStampingContent(item.getKeywordValue(), caretPosition);
			stampingDataModel.setText(item.toString());
			caretPosition += item.getKeywordValue().toString().length();
			stampContextCB.getEditor().setText(DisplayedKeyword.getText());
			stampContextCB.getEditor().positionCaret(caretPosition);
			fillBorders();
		}

	}

	@Override
	public void updateTile(DocumentModel docModel, boolean hasDifferentValues, boolean selectionChanged) {
	}

	@Override
	protected String getMultipleSelectionIconName() {
		return "multiple.selection";
	}

	@Override
	public void undoAction() {

	}

	/**
	 * Returns an empty map, so this tile adds no values of its own to compare across documents.
	 */
	@Override
	protected Map<String, String> extractComparableVariable(final ComposedDocument cd) {
		return new HashMap<String, String>(2);
	}

	@Override
	public String getTileId() {
		return "stampingTileId";
	}

	/**
	 * True when stamping is off. Otherwise the editor text must be non-null and non-blank after
	 * trimming.
	 */
	private boolean hasText() {
		return !stampingCB.isSelected() ? true
				: (stampContextCB.getEditor().getText() != null
						&& stampContextCB.getEditor().getText().trim().length() != 0);
	}

	/**
	 * Shows the warning style when text is required but missing, and the default style otherwise.
	 * `canRunAction`, the key-typed handler and keyword insertion all call it.
	 */
	public void fillBorders() {
		if (hasText()) {
			fillBordersDefault();
		} else {
			fillBordersOkinawa();
		}

	}

	private void fillBordersDefault() {
		stampContentLabel.setStyle(STAMPTEXT_TEXT_FILL_DEFAULT);
		stampContextCB.setStyle(CSS_BORDER_COLOR_AKILIA);
	}

	private void fillBordersOkinawa() {
		stampContextCB.setStyle(CSS_BORDER_COLOR_OKINAWA);
		stampContentLabel.setStyle(STAMPTEXT_TEXT_FILL_OKINAWA);

	}

}
