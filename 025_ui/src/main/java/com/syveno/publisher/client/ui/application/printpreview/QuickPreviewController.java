package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.ui.application.DisplayInfo;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Rectangle;
import javafx.scene.transform.Scale;
import javafx.stage.PopupWindow;

import javax.media.jai.RenderedOp;
import javax.media.jai.operator.AWTImageDescriptor;
import javax.media.jai.operator.BandCombineDescriptor;
import javax.media.jai.operator.ColorConvertDescriptor;

public class QuickPreviewController extends PrintPreviewBaseController {
	/**
	 * PDF extension
	 */
	private static final String PDF_EXTENSION = ".pdf";

	private static final double APPLY_CUSTOM_CROP_BUTTON_PADDING = 34;

	/**
	 * Name of the CSS Style which shows the apply and close button. This button only has text and not icon.
	 */
	private static final String APPLY_AND_CLOSE_CROP_STYLE = "applyAndCloseCrop";

	/**
	 * Height percentage for the minimap in children container
	 */
	private static final double MINIMAP_HEIGHT_PERCENTAGE = 0.25;

	/**
	 * Width percentage for the minimap in children container
	 */
	private static final double MINIMAP_WIDTH_PERCENTAGE = 0.25;
	/**
	 * Tooltip for minimap icon;
	 */
	private static final String MINIMAP_TROOLTIP = TranslationUtilities.getString("quickpreview.minimap.tooltip");

	/**
	 * Tooltip of the enable custom cut lines button
	 */
	private static final String ENABLE_CUSTOM_CUT_LINES_TROOLTIP = TranslationUtilities
			.getString("quickpreview.crop.showlines");

	/**
	 * Tooltip of the cancel custom cut lines button
	 */
	private static final String CANCEL_CUSTOM_CUT_LINES_TROOLTIP = TranslationUtilities
			.getString("quickpreview.crop.hidelines");

	/**
	 * mini map preview title
	 */
	private static final String MINIMAP_TITLE = TranslationUtilities.getString("quickpreview.minimap.title");

	private static final String PROCESSING_FAILED_LABEL = TranslationUtilities.getString("quickpreview.processing.failed");

	private static final String PROCESSING_LABEL = TranslationUtilities.getString("quickpreview.processing");

	/**
	 * amount of pixels the grid is extended in horizontal media orientation
	 */
	private static final int EXTENDED_MEDIA_GRID_PIXELS = 250;

	private static final double VISIBLE_AMOUNT_MIN_PERCENTAGE = 0.1;

	private static final String CROP_LINES_ENABLED_STYLE = "selected";

	/**
	 * AnchorPane containing all the shared Quick preview items
	 */
	@FXML
	private AnchorPane mediaInfo;

	@FXML
	private ScrollBar horizontalScrollBar;

	@FXML
	private ScrollBar verticalScrollBar;

	@FXML
	private HBox progressBox;

	@FXML
	private HBox generatingFailedBox;

	@FXML
	private ImageView minimizeIconIW;

	@FXML
	private ImageView minimapContent;

	@FXML
	private BorderPane minimap;

	@FXML
	private Label minimapHeader;

	@FXML
	private AnchorPane minimapCenter;

	@FXML
	private AnchorPane minimapTop;

	@FXML
	private Button customCropLinesIcon;

	@FXML
	private Button minimapIcon;

	@FXML
	private Rectangle minimapSelector;

	@FXML
	private AnchorPane gridAndPreview;

	private static final String WARNING = "warning";

	private static final String INFO = "info";

	private ChangeListener<java.lang.Number> horizontalScrollbalValueListener;

	private ChangeListener<java.lang.Number> verticalScrollbalValueListener;

	private GesturesOperator gesturesOperator;

	private CustomCropManager cropManager;

	/**
	 * design definition file on disk
	 */
	private static final String QUICK_PREVIEW_FXML = "QuickPreview.fxml";

	private static final String APPLY_CUSTOM_CROP = TranslationUtilities.getString("quickpreview.crop.apply");

	/**
	 * thread executor for thumbnail events
	 */
	private final Executor thumbExecutor = Executors.newSingleThreadExecutor();

	/**
	 * Listens to enhanced thumbnail changes and updates the screen on change
	 */
	private EnhancedThumbnailListener enhancedThumbnailListener;

	/**
	 * The content pane of the quick preview window.
	 */
	private AnchorPane floatingWindowContent;

	/**
	 * The header pane of the quick preview window.
	 */
	private AnchorPane floatingWindowHeader;

	/**
	 * Current document
	 */
	private DocumentModel currentDocumentModel;

	/**
	 * Initial offset for translation when translating with the top bar
	 */
	private double xOffset;

	/**
	 * Initial offset for translation when translating with the top bar
	 */
	private double yOffset;

	/**
	 * Translate Y value on Mouse pressed on top header
	 */
	private double onPressTranslateY;

	/**
	 * Translate X value on Mouse pressed on top header
	 */
	private double onPressTranslateX;

	/**
	 * Minimap height
	 */
	private double updatedMinimapHeight;

	/**
	 * Minimap width
	 */
	private double updatedMinimapWidth;

	/**
	 * Listener to trigger selector instant image update.
	 */
	private EventHandler<javafx.scene.input.MouseEvent> onMousePressedSelectorListener;

	/**
	 * Listener to trigger selector image with dragging.
	 */
	private EventHandler<javafx.scene.input.MouseEvent> onMouseDraggedSelectorListener;

	/**
	 * Initial offset for translation when translating with the minimap selector
	 */
	private double xSelectorOffset;

	/**
	 * Initial offset for translation when translating with the minimap selector
	 */
	private double ySelectorOffset;

	/**
	 * Translate X value on selector Mouse pressed
	 */
	private double onPressSelectorTranslateX;

	/**
	 * Translate Y value on selector Mouse pressed
	 */
	private double onPressSelectorTranslateY;

	/**
	 * Preview's translate Y value from which translation is done
	 */
	private double onPressPreviewTranslateY;

	/**
	 * Preview's translate X value from which translation is done
	 */
	private double onPressPreviewTranslateX;

	/**
	 * On bounds changes, perform adjustment of minimap selector and scrollbars
	 */
	private ChangeListener<javafx.geometry.Bounds> boundsPropertyListener;

	/**
	 * Apply the custom crop and display the document model
	 */
	private Button applyCustomCropButton;

	/**
	 * Close the quick-preview window when applying the cut lines
	 */
	private ICloseWindow windowClose;

	Tooltip tooltipCustomCropLinesIcon;

	public QuickPreviewController(final IJobCompositionModel model, final AnchorPane parent,
			final AnchorPane headerBar, final ICloseWindow windowClose) {
		super(model, parent);
		floatingWindowContent = parent;
		floatingWindowHeader = headerBar;
		this.windowClose = windowClose;
		gesturesOperator = new GesturesOperator(printPreview);
		initializeCustomCropIcons();
		getEnhancedThumbnail();

		// No right anchor is set, so the width comes only from the min/max bindings rather than
		// from the parent.
		AnchorPane.clearConstraints(printPreview);
		AnchorPane.setTopAnchor(printPreview, 0.0);
		AnchorPane.setBottomAnchor(printPreview, 0.0);
		AnchorPane.setLeftAnchor(printPreview, 0.0);

		adaptPrintPreviewToMediaWidth();

		initializeCropManager();
	}

	/**
	 * Creates a {@link CustomCropManager}, a button to apply the custom crop and its listener
	 */
	private void initializeCropManager() {
		cropManager = new CustomCropManager(printPreview);
		applyCustomCropButton = new Button(APPLY_CUSTOM_CROP);
		applyCustomCropButton.getStyleClass().add(APPLY_AND_CLOSE_CROP_STYLE);
		floatingWindowHeader.getChildren().add(applyCustomCropButton);
		// Keeps the apply button 34 px from the header's right edge.
		AnchorPane.setRightAnchor(applyCustomCropButton, APPLY_CUSTOM_CROP_BUTTON_PADDING);
		applyCustomCropButton.setOnMouseClicked(e -> applyCustomCrop());
		// The apply button is visible only while the crop lines are shown.
		applyCustomCropButton.visibleProperty().bind(cropManager.getLinesVisible());
	}

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		super.initialize(location, resources);

		progressLabel.setText(PROCESSING_LABEL);
		generatingFailedLabel.setText(PROCESSING_FAILED_LABEL);

		enhancedThumbnailListener = new EnhancedThumbnailListener();
		thumbnailManager.getEnhancedThumbnailModel().addPropertyChangeListener(enhancedThumbnailListener);
		addTranslateAndScrollListeners();
		initializeMinimap();
	}

	/**
	 * Initialize the custom crop lines button with its tooltip.
	 */
	private void initializeCustomCropIcons() {
		tooltipCustomCropLinesIcon = new Tooltip(ENABLE_CUSTOM_CUT_LINES_TROOLTIP);
		tooltipCustomCropLinesIcon.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_RIGHT);
		Tooltip.install(customCropLinesIcon, tooltipCustomCropLinesIcon);
	}

	/**
	 * Hides the minimap and makes it movable.
	 */
	private void initializeMinimap() {
		minimap.setVisible(false);
		minimapHeader.setText(MINIMAP_TITLE);
		setMinimapTooltip();
		makeMinimapMovable();
	}

	/**
	 * Sets minimap icon tooltip message.
	 */
	private void setMinimapTooltip() {
		Tooltip tooltip = new Tooltip(MINIMAP_TROOLTIP);
		tooltip.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_RIGHT);
		Tooltip.install(minimapIcon, tooltip);
	}

	/**
	 * Adds the listeners necessary perform translation on drag the top part of the minimap.
	 */
	private void makeMinimapMovable() {
		minimapTop.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(final MouseEvent event) {
				xOffset = event.getSceneX();
				yOffset = event.getSceneY();

				onPressTranslateX = minimap.getTranslateX();
				onPressTranslateY = minimap.getTranslateY();
				event.consume();
			}
		});

		minimapTop.setOnMouseDragged(new EventHandler<MouseEvent>() {
			@Override
			public void handle(final MouseEvent event) {

				double deltaX = event.getSceneX() - xOffset;
				double deltaY = event.getSceneY() - yOffset;

				double newTranslateX = onPressTranslateX + deltaX;
				double newTranslateY = onPressTranslateY + deltaY;

				minimap.setTranslateX(newTranslateX);
				minimap.setTranslateY(newTranslateY);

				validateMinimapPosition(newTranslateX, newTranslateY);
				event.consume();
			}
		});
	}

	/**
	 * Checks if minimap is within bounds and if not fixes it.
	 *
	 * @param newTranslateX
	 * @param newTranslateY
	 */
	private void validateMinimapPosition(final double newTranslateX, final double newTranslateY) {
		// The checks run in order left, top, right, bottom, and each reads the bounds after the
		// previous correction. For a minimap wider than the window, the right-edge correction runs
		// last and wins, so its left edge may end up below 0.
		if (minimap.boundsInParentProperty().getValue().getMinX() < 0) {
			// minX of -20 shifts the translate by +20, which puts the left edge at 0.
			minimap.setTranslateX(newTranslateX - minimap.boundsInParentProperty().getValue().getMinX());
		}
		if (minimap.boundsInParentProperty().getValue().getMinY() < 0) {
			minimap.setTranslateY(newTranslateY - minimap.boundsInParentProperty().getValue().getMinY());
		}
		double widthOverflow = minimap.boundsInParentProperty().getValue().getMaxX() - floatingWindowContent.getWidth();
		if (widthOverflow > 0) {
			minimap.setTranslateX(newTranslateX - widthOverflow);
		}
		double heightOverflow = minimap.boundsInParentProperty().getValue().getMaxY()
				- floatingWindowContent.getHeight();
		if (heightOverflow > 0) {
			minimap.setTranslateY(newTranslateY - heightOverflow);
		}
	}

	/**
	 * Performs minimal show of the minimap.
	 */
	@FXML
	private void minimizeMinimap() {
		minimap.setVisible(false);
		minimapIcon.setVisible(true);
	}

	/**
	 * Toggles the custom cut lines. When they are enabled, the minimap is minimized.
	 */
	@FXML
	private void toggleCustomCropLines() {
		// The "selected" style class doubles as the on/off state of the crop toggle.
		if (customCropLinesIcon.getStyleClass().contains(CROP_LINES_ENABLED_STYLE))
			cancelCrop();
		else {
			customCropLinesIcon.getStyleClass().add(CROP_LINES_ENABLED_STYLE);
			cropManager.createCropLines(thumbnail);
			tooltipCustomCropLinesIcon.setText(CANCEL_CUSTOM_CUT_LINES_TROOLTIP);
			minimizeMinimap();
		}
	}

	/**
	 * Cancels the crop previously made
	 */
	private void cancelCrop() {
		cropManager.clearCropLines();
		// removeAll drops every copy of the style class, even if it was added more than once.
		customCropLinesIcon.getStyleClass().removeAll(CROP_LINES_ENABLED_STYLE);
		tooltipCustomCropLinesIcon.setText(ENABLE_CUSTOM_CUT_LINES_TROOLTIP);
	}

	/**
	 * Shows the expanded minimap and its selector.
	 */
	@FXML
	private void showMinimap() {
		minimap.setVisible(true);
		minimapIcon.setVisible(false);
		minimapSelector.setVisible(isMinimapNeeded());
		updateMinimapSelector();
	}

	/**
	 * Called from apply button on custom cut lines, calls the crop manager, closes the quick preview and displays the
	 * model with lines
	 */
	private void applyCustomCrop() {
		// The window closes right after the crop is applied, and the lines are not cleared here.
		customCropLinesIcon.getStyleClass().removeAll(CROP_LINES_ENABLED_STYLE);
		tooltipCustomCropLinesIcon.setText(ENABLE_CUSTOM_CUT_LINES_TROOLTIP);
		ComposedDocument doc = jobCompositionModel.getActiveDocumentComposition().getDocumentModel()
				.getSelectedDocument();
		RotationAppliedOnPrinter rotation = interactivePreviewLogic.getModel().getGeometry()
				.getRotationAppliedOnPrinter();
		cropManager.applyCropToLines(thumbnail, rotation, doc);
		windowClose.close();
	}

	/**
	 * Sets listeners to handle new scroll values on both translations and allows the setting of geometry.
	 */
	private void addTranslateAndScrollListeners() {
		createListeners();
		horizontalScrollBar.valueProperty().addListener(horizontalScrollbalValueListener);

		verticalScrollBar.valueProperty().addListener(verticalScrollbalValueListener);

		printPreview.boundsInParentProperty().addListener(boundsPropertyListener);

		minimapSelector.setOnMousePressed(onMousePressedSelectorListener);
		minimapSelector.setOnMouseDragged(onMouseDraggedSelectorListener);

	}

	protected void updateMinimapSelector() {
		if (!isMinimapNeeded()) {
			minimapSelector.setVisible(false);
			return;
		}

		// if there's no image data we can't really do anything
		if (minimapContent.getImage() == null) {
			return;
		}

		minimapSelector.setVisible(true);

		// The selector maps the visible window onto the minimap image. For a preview 2000 wide
		// with minX -500, an 800-wide window and a 200-wide image: x = 500/2000*200 = 50 and width
		// = 800/2000*200 = 80.
		double selectorLayoutX = Math.abs(printPreview.getBoundsInParent().getMinX())
				/ printPreview.getBoundsInParent().getWidth() * minimapContent.getImage().getWidth();
		double selectorLayoutY = Math.abs(printPreview.getBoundsInParent().getMinY())
				/ printPreview.getBoundsInParent().getHeight() * minimapContent.getImage().getHeight();

		double selectorWidth = floatingWindowContent.getWidth() / printPreview.getBoundsInParent().getWidth()
				* minimapContent.getImage().getWidth();
		double selectorHeight = floatingWindowContent.getHeight() / printPreview.getBoundsInParent().getHeight()
				* minimapContent.getImage().getHeight();

		// Size is cut to the minimap box, computed from window size, while dragging clamps to the
		// image size.
		if (selectorHeight + selectorLayoutY > updatedMinimapHeight) {
			selectorHeight = updatedMinimapHeight - selectorLayoutY;
		}

		if (selectorWidth + selectorLayoutX > updatedMinimapWidth) {
			selectorWidth = updatedMinimapWidth - selectorLayoutX;
		}

		minimapSelector.setHeight(selectorHeight);
		minimapSelector.setWidth(selectorWidth);
		minimapSelector.setTranslateX(selectorLayoutX);
		minimapSelector.setTranslateY(selectorLayoutY);
	}

	private boolean isMinimapNeeded() {
		// The minimap is needed when zoomed in either axis or when the preview exceeds the window
		// by more than 1 px.
		return printPreview.scaleXProperty().getValue() != 1 || isHorizontalScrollBarNeeded()
				|| printPreview.scaleYProperty().getValue() != 1 || isVerticalScrollBarNeeded();
	}

	/**
	 * Creates the necessary listeners to handle significant changes like value changes on both translations and
	 * geometry.
	 */
	private void createListeners() {
		// on pressed on the image, save the initial offset data for translation
		onMousePressedSelectorListener = new EventHandler<javafx.scene.input.MouseEvent>() {
			@Override
			public void handle(final javafx.scene.input.MouseEvent event) {
				xSelectorOffset = event.getSceneX();
				ySelectorOffset = event.getSceneY();
				onPressSelectorTranslateX = minimapSelector.getTranslateX();
				onPressSelectorTranslateY = minimapSelector.getTranslateY();
				onPressPreviewTranslateX = printPreview.getTranslateX();
				onPressPreviewTranslateY = printPreview.getTranslateY();
				event.consume();
			}
		};

		// on drag -> perform translation
		onMouseDraggedSelectorListener = new EventHandler<javafx.scene.input.MouseEvent>() {
			@Override
			public void handle(final javafx.scene.input.MouseEvent event) {

				// delta to translate from initial position
				double deltaX = event.getSceneX() - xSelectorOffset;
				double deltaY = event.getSceneY() - ySelectorOffset;
				// to modify
				double newTranslateX = onPressSelectorTranslateX + deltaX;
				double newTranslateY = onPressSelectorTranslateY + deltaY;

				if (newTranslateX < 0) {
					newTranslateX = 0;
				}

				if (newTranslateY < 0) {
					newTranslateY = 0;
				}

				if (newTranslateX + minimapSelector.getWidth() > minimapContent.getImage().getWidth()) {
					newTranslateX = minimapContent.getImage().getWidth() - minimapSelector.getWidth();
				}

				if (newTranslateY + minimapSelector.getHeight() > minimapContent.getImage().getHeight()) {
					newTranslateY = minimapContent.getImage().getHeight() - minimapSelector.getHeight();
				}

				// The bounds listener is detached while the preview moves. Otherwise each preview
				// move would recompute the selector from the preview bounds and overwrite the
				// position being dragged.
				removePrintPreviewListeners();

				minimapSelector.setTranslateX(newTranslateX);
				minimapSelector.setTranslateY(newTranslateY);

				// Converts the minimap delta into preview pixels. The unclamped drag delta is
				// passed, not the clamped selector position.
				updatePreviewPosition(deltaX, deltaY);

				updateVerticalScrollValue(printPreview.getTranslateY());
				updateHorizontalScrollValue(printPreview.getTranslateX());

				event.consume();

				addPrintPreviewListeners();
			}

		};

		horizontalScrollbalValueListener = new ChangeListener<java.lang.Number>() {

			@Override
			public void changed(final ObservableValue<? extends java.lang.Number> observable,
					final java.lang.Number oldValue, final java.lang.Number newValue) {

				// The bounds listener is detached so the translate change made here does not write
				// back into this scroll bar while its value is changing.
				removePrintPreviewListeners();

				// Scrolling right by 30 lowers translateX by 30.
				double delta = newValue.doubleValue() - oldValue.doubleValue();
				gesturesOperator.scrollX(printPreview.getTranslateX() - delta);

				updateMinimapSelector();

				addPrintPreviewListeners();
			}
		};

		verticalScrollbalValueListener = new ChangeListener<java.lang.Number>() {

			@Override
			public void changed(final ObservableValue<? extends java.lang.Number> observable,
					final java.lang.Number oldValue, final java.lang.Number newValue) {

				removePrintPreviewListeners();

				double delta = newValue.doubleValue() - oldValue.doubleValue();
				gesturesOperator.scrollY(printPreview.getTranslateY() - delta);

				updateMinimapSelector();

				addPrintPreviewListeners();
			}
		};

		boundsPropertyListener = new ChangeListener<Bounds>() {
			@Override
			public void changed(final ObservableValue<? extends Bounds> observable, final Bounds oldValue,
					final Bounds newValue) {
				updateMinimapSelector();
				updateVerticalScrollValue(printPreview.getTranslateY());
				updateHorizontalScrollValue(printPreview.getTranslateX());
				// Max and visible amount are recomputed only when the size changes, such as on
				// zoom, not on pan.
				if (newValue.getWidth() != oldValue.getWidth() || newValue.getHeight() != oldValue.getHeight()) {
					updateScrollBarMax();
				}

			}
		};

	}

	protected void updateVerticalScrollValue(final double translateY) {
		// Own listener removed so that setting the value does not translate the preview a second
		// time.
		verticalScrollBar.valueProperty().removeListener(verticalScrollbalValueListener);

		// The value is the preview's negated top edge, forced to 0 when there is no translation.
		verticalScrollBar
				.setValue(translateY == 0 ? 0 : printPreview.boundsInParentProperty().getValue().getMinY() * -1);

		verticalScrollBar.valueProperty().addListener(verticalScrollbalValueListener);

	}

	protected void updateHorizontalScrollValue(final double translateX) {
		horizontalScrollBar.valueProperty().removeListener(horizontalScrollbalValueListener);

		horizontalScrollBar
				.setValue(translateX == 0 ? 0 : printPreview.boundsInParentProperty().getValue().getMinX() * -1);

		horizontalScrollBar.valueProperty().addListener(horizontalScrollbalValueListener);
	}

	private void addPrintPreviewListeners() {
		printPreview.boundsInParentProperty().addListener(boundsPropertyListener);
	}

	private void removePrintPreviewListeners() {
		printPreview.boundsInParentProperty().removeListener(boundsPropertyListener);
	}

	/**
	 * Translate the image based on the selector's displacement percentage.
	 *
	 * @param deltaX
	 * @param deltaY
	 */
	private void updatePreviewPosition(final double deltaX, final double deltaY) {
		// With image width 200 and preview width 2000, a 10 px selector drag moves the preview 100
		// px. It is subtracted, so dragging right moves the preview left.
		double previewXTranslateDelta = deltaX / minimapContent.getImage().getWidth()
				* printPreview.getBoundsInParent().getWidth();
		double previewYTranslateDelta = deltaY / minimapContent.getImage().getHeight()
				* printPreview.getBoundsInParent().getHeight();
		gesturesOperator.translatePreview(onPressPreviewTranslateX - previewXTranslateDelta,
				onPressPreviewTranslateY - previewYTranslateDelta);
	}

	/**
	 * adds zoom listeners which have effect only after zoom level > 1. this level is handled from gestures operator
	 */
	public void addZoom() {
		// Lets mouse events pass through the media info overlay.
		mediaInfo.setMouseTransparent(true);

		printPreview.setOnScroll(new EventHandler<ScrollEvent>() {

			@Override
			public void handle(final ScrollEvent e) {
				gesturesOperator.zoomWithWheel(e.getDeltaY(), e.getSceneX(), e.getSceneY());
				((QuickPreviewGridManager) gridManager).scaleRuler(mediaGrid.getWidth(), mediaGrid.getHeight(),
						gesturesOperator.getZoomFactor());
				((QuickPreviewGridManager) gridManager).updateLines(mediaGrid.getWidth(), mediaGrid.getHeight(),
						gesturesOperator.getZoomFactor());
			}
		});

		// Needs printPreview to be in a scene. This replaces any key-released handler on the whole
		// scene, and removeZoom clears it to null.
		printPreview.getScene().setOnKeyReleased(new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent event) {
				// Only the keypad plus and minus keys zoom; after each zoom the ruler and lines
				// are rescaled to the new factor.
				if (event.getCode().equals(KeyCode.ADD)) {
					gesturesOperator.zoomInWithKey();
					((QuickPreviewGridManager) gridManager).scaleRuler(mediaGrid.getWidth(), mediaGrid.getHeight(),
							gesturesOperator.getZoomFactor());
					((QuickPreviewGridManager) gridManager).updateLines(mediaGrid.getWidth(), mediaGrid.getHeight(),
							gesturesOperator.getZoomFactor());
				} else {
					if (event.getCode().equals(KeyCode.SUBTRACT)) {
						gesturesOperator.zoomOutWithKey();
						((QuickPreviewGridManager) gridManager).scaleRuler(mediaGrid.getWidth(), mediaGrid.getHeight(),
								gesturesOperator.getZoomFactor());
						((QuickPreviewGridManager) gridManager).updateLines(mediaGrid.getWidth(), mediaGrid.getHeight(),
								gesturesOperator.getZoomFactor());
					}
				}
			}
		});

	}

	public void removeZoom() {
		printPreview.setOnScroll(null);
		printPreview.getScene().setOnKeyReleased(null);
	}

	@Override
	protected String getFXMLFile() {

		return QUICK_PREVIEW_FXML;
	}

	/**
	 * Places the warning/progress message accordingly.
	 *
	 * @param messageBox
	 */
	private void setMessagePosition(final HBox messageBox) {
		messageBox.setLayoutY(mediaInfo.getLayoutY() + mediaInfo.getHeight() - messageBox.getHeight() - 30);
		messageBox.setLayoutX(mediaInfo.getLayoutX() + mediaInfo.getWidth() - messageBox.getWidth() - 70);
	}

	@Override
	protected void createGridManager() {
		final QuickPreviewGridManager tempGridManager = new QuickPreviewGridManager(mediaGrid, this, mediaInfo);
		gridManager = tempGridManager;
		gridManager.manageMediaGrid();
	}

	@Override
	protected void clearThumbnail() {
		super.clearThumbnail();
		cropManager.clearCropLines();
		if (null != progressBox) {
			progressBox.setVisible(false);
		}
		if (null != generatingFailedBox) {
			generatingFailedBox.setVisible(false);
		}
	}

	@Override
	protected void clearPreview() {
		super.clearPreview();

		progressBox.setVisible(false);
		generatingFailedBox.setVisible(false);
	}

	@Override
	protected void updateMedia() {
		super.updateMedia();
	}

	@Override
	public void update() {
		super.update();
		// Zoom returns to its default after every base update.
		gesturesOperator.resetZoom();
	}

	/**
	 * Size must come first because the content uses it. The content must precede the selector
	 * because the selector needs the image.
	 */
	private void updateMinimap() {
		updateMinimapSize();
		updateMinimapContent();
		updateMinimapVisibility(isMinimapNeeded());
		updateMinimapSelector();
	}

	private void showCustomCropIcon() {
		customCropLinesIcon.getStyleClass().removeAll(CROP_LINES_ENABLED_STYLE);
		customCropLinesIcon.setVisible(true);
	}

	/**
	 * Updates the size of the minimap based on the window size
	 */
	private void updateMinimapSize() {
		// Minimap box is 25% of the window; an 800 x 600 window gives 200 x 150.
		updatedMinimapWidth = MINIMAP_WIDTH_PERCENTAGE * floatingWindowContent.getWidth();
		updatedMinimapHeight = MINIMAP_HEIGHT_PERCENTAGE * floatingWindowContent.getHeight();
	}

	/**
	 * Sets the appropriate size for the content of the minimap
	 */
	private void updateMinimapContent() {
		final WritableImage image = getSnapshot();
		minimapContent.setImage(image);
		minimapContent.setPreserveRatio(true);
		minimapContent.setFitWidth(updatedMinimapWidth);
		minimapContent.setFitHeight(updatedMinimapHeight);
		adjustMinimapSize();
		centerImage(minimapContent);
	}

	/**
	 * adjusts center anchor pane size based on the set size of the minimap
	 */
	private void adjustMinimapSize() {
		minimapCenter.setMinWidth(updatedMinimapWidth);
		minimapCenter.setMaxWidth(updatedMinimapWidth);
		minimapCenter.setPrefWidth(updatedMinimapWidth);

		minimapCenter.setMinHeight(updatedMinimapHeight);
		minimapCenter.setMaxHeight(updatedMinimapHeight);
		minimapCenter.setPrefHeight(updatedMinimapHeight);
	}

	private void centerImage(final ImageView imageView) {
		// Centers the image vertically in the box and gives the selector the same top so it
		// overlays the image.
		AnchorPane.setTopAnchor(imageView, updatedMinimapHeight / 2 - imageView.getImage().getHeight() / 2);
		AnchorPane.setTopAnchor(minimapSelector, updatedMinimapHeight / 2 - imageView.getImage().getHeight() / 2);
	}

	/**
	 * Gets a snapshot of the grid and preview scaled at the size of the minimap
	 *
	 * @return image
	 */
	private WritableImage getSnapshot() {
		WritableImage wi;
		SnapshotParameters params = new SnapshotParameters();
		// set the scale to fit the size of the minimap
		double scaleFactorX = updatedMinimapWidth / printPreview.getWidth();
		Scale scale = new Scale(scaleFactorX, scaleFactorX);
		params.setTransform(scale);
		wi = gridAndPreview.snapshot(params, null);
		return wi;
	}

	/**
	 * Set minimap visibility based on bounds and window size
	 *
	 * @param isMinimapNeeded
	 */
	private void updateMinimapVisibility(final boolean isMinimapNeeded) {
		minimap.setVisible(isMinimapNeeded);
		minimapIcon.setVisible(!isMinimapNeeded);
	}

	/**
	 * Updates both scroll bars -> visible amount and max.
	 */
	private void updateScrollBarMax() {
		// For a window 800 wide and a preview 2000 wide: max = 1200 and visible amount = 0.4 *
		// 1200 = 480.
		double visibleAmountX = (floatingWindowContent.getWidth()
				/ printPreview.getBoundsInParent().getWidth()) * getHorizontalScrollBarMaxValue();
		updateHorizontalScrollBarValues(isHorizontalScrollBarNeeded(), getHorizontalScrollBarMaxValue(),
				visibleAmountX);

		double visibleAmountY = (floatingWindowContent.getHeight()
				/ printPreview.getBoundsInParent().getHeight()) * getVerticalScrollBarMaxValue();
		updateVerticalScrollBarValues(isVerticalScrollBarNeeded(), getVerticalScrollBarMaxValue(), visibleAmountY);
	}

	/**
	 * Keeps the print preview at least as wide as the window and the media plus the extended grid
	 */
	private void adaptPrintPreviewToMediaWidth() {
		// Min and max are bound to the same value, which fixes the width. For a window 800 wide
		// and media 700 wide, the width is max(800, 950) = 950.
		printPreview.minWidthProperty().bind(Bindings.max(floatingWindowContent.widthProperty(),
				mediaRectangle.widthProperty().add(EXTENDED_MEDIA_GRID_PIXELS)));
		printPreview.maxWidthProperty().bind(Bindings.max(floatingWindowContent.widthProperty(),
				mediaRectangle.widthProperty().add(EXTENDED_MEDIA_GRID_PIXELS)));
	}

	/**
	 * Update vertical scroll bar values
	 *
	 * @param isVisible
	 * @param scrollMax
	 * @param visibleAmount
	 */
	private void updateVerticalScrollBarValues(final boolean isVisible, final double scrollMax,
			final double visibleAmount) {
		verticalScrollBar.setVisible(isVisible);
		verticalScrollBar.setMax(scrollMax);
		verticalScrollBar.setVisibleAmount(visibleAmount);
	}

	/**
	 * Update horizontal scroll bar values
	 *
	 * @param isVisible
	 * @param scrollMax
	 * @param visibleAmount
	 */
	private void updateHorizontalScrollBarValues(final boolean isVisible, final double scrollMax,
			final double visibleAmount) {
		horizontalScrollBar.setVisible(isVisible);
		horizontalScrollBar.setMax(scrollMax);
		// The horizontal thumb is kept between 10% of max and max (120..1200 above); the vertical
		// one is not clamped.
		double visibleAmountToSet = clamp(visibleAmount, scrollMax * VISIBLE_AMOUNT_MIN_PERCENTAGE, scrollMax);
		horizontalScrollBar.setVisibleAmount(visibleAmountToSet);
	}

	/**
	 * min is tested first, so it wins whenever min exceeds max.
	 */
	private double clamp(final double visibleAmount, final double min, final double max) {
		if (visibleAmount < min)
			return min;
		else if (visibleAmount > max)
			return max;
		else
			return visibleAmount;
	}

	/**
	 * Returns true if vertical scroll bar should be displayed
	 *
	 * @return true / false
	 */
	private boolean isVerticalScrollBarNeeded() {
		// Shown when zoomed in, or when the preview is more than 1 px taller than the window.
		return printPreview.scaleYProperty().get() > 1 || getVerticalScrollBarMaxValue() > 1;
	}

	/**
	 * Returns true if horizontal scroll bar should be displayed
	 *
	 * @return true / false
	 */
	private boolean isHorizontalScrollBarNeeded() {
		return printPreview.scaleXProperty().get() > 1 || getHorizontalScrollBarMaxValue() > 1;
	}

	/**
	 * @return vertical scroll bar max value
	 */
	private double getVerticalScrollBarMaxValue() {
		return printPreview.getBoundsInParent().getHeight() - floatingWindowContent.getHeight();
	}

	/**
	 * @return horizontal scroll bar max value
	 */
	private double getHorizontalScrollBarMaxValue() {
		return printPreview.getBoundsInParent().getWidth() - floatingWindowContent.getWidth();
	}

	private boolean isPdf(final ComposedDocument document) {
		return document.getDocumentSource().getName().toLowerCase().endsWith(PDF_EXTENSION);
	}

	private void updateCustomCropLines() {
		ComposedDocument doc = jobCompositionModel.getActiveDocumentComposition().getDocumentModel()
				.getSelectedDocument();
		// The crop icon is offered only for one single-page, unclipped, not yet cropped document.
		// Its name must end in ".pdf", case ignored, so "A.PDF" qualifies.
		if (!isPdf(doc) || doc.getPrintSpecification().getAbleData().getClipBits().isClipped()
				|| isMultipleDocuments() || isMultiplePages()) {
			customCropLinesIcon.setVisible(false);
			return;
		}
		if (!doc.isCroppedDocument()) {
			showCustomCropIcon();
		} else {
			customCropLinesIcon.setVisible(false);
		}
	}

	public void getEnhancedThumbnail() {
		DocumentModel currentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
		// For the same document model only zoom is re-enabled and the current thumbnail is kept.
		// Otherwise the UI is reset and generation restarts, with stop called before start.
		if (currentDocumentModel != null && currentDocumentModel.equals(currentModel)) {
			addZoom();
		} else {
			minimap.setVisible(false);
			minimapIcon.setVisible(false);
			customCropLinesIcon.setVisible(false);
			customCropLinesIcon.getStyleClass().removeAll(CROP_LINES_ENABLED_STYLE);
			tooltipCustomCropLinesIcon.setText(ENABLE_CUSTOM_CUT_LINES_TROOLTIP);
			thumbnailManager.stopEnhancedThumbnailGeneration();
			thumbnailManager.startEnhancedThumbnailGeneration(currentModel.getSelectedDocument(),
					jobCompositionModel.getActivePrinter());
			currentDocumentModel = currentModel;
		}
	}

	public void stopEnhancedThumbnail() {
		removeZoom();
		cancelCrop();
		thumbnailManager.stopEnhancedThumbnailGeneration();
	}

	@Override
	protected ThumbnailListenerBase createThumbnailListener() {
		return new ThumbnailListener();
	}

	@Override
	protected void updateWarningInfo(final List<DisplayInfo> documentWarningInfo) {
		// A null list counts as empty and hides the icon.
		minimizeIconIW.setVisible(documentWarningInfo != null && documentWarningInfo.size() > 0);
		updateIconType(documentWarningInfo);
	}

	private void updateIconType(final List<DisplayInfo> displayInfo) {
		// A single Warning entry decides the icon; a null or warning-free list shows Information.
		DisplayInfo.Type type = DisplayInfo.Type.Information;

		if (displayInfo != null) {
			for (final DisplayInfo displayItem : displayInfo) {
				if (displayItem.getType() == DisplayInfo.Type.Warning) {
					type = DisplayInfo.Type.Warning;
					break;
				}
			}
		}
		setIcon(minimizeIconIW, type);
	}

	private void setIcon(final ImageView iconImageView, final DisplayInfo.Type type) {
		// Information and any other type fall to the info icon.
		switch (type) {
		case Warning:
			TranslationUtilities.getInstance().setImageToImageView(iconImageView, WARNING,
					TranslationUtilities.IconState.NORMAL);
			break;
		default:
			TranslationUtilities.getInstance().setImageToImageView(iconImageView, INFO,
					TranslationUtilities.IconState.NORMAL);
		}
	}

	@Override
	protected void hideWarnings() {
		minimizeIconIW.setVisible(false);
	}

	/**
	 * Watches the enhanced thumbnail model. The image is converted on the executor thread, and the
	 * scene is updated through runLater.
	 */
	private class EnhancedThumbnailListener implements PropertyChangeListener {

		private BufferedImage bufferedImageAfterColorManagment = null;

		private Image thumbnailImage = null;

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			// async execution of heavy duty operations in color management +
			// image manipulation is done outside of JavaFx thread.
			thumbExecutor.execute(new Runnable() {

				@Override
				public void run() {
					handleThumbnailChange(evt);
				}
			});
		}

		private void handleThumbnailChange(final PropertyChangeEvent evt) {
			switch (evt.getPropertyName()) {
			case "EnhancedThumbnail":
				// Both the event value and the generated image must be present. Otherwise
				// thumbnailImage becomes null and the runLater below changes nothing, so the
				// previous image stays shown.
				if ((evt.getNewValue() != null) && (thumbnailManager.getGeneratedEnhancedThumbnail() != null)) {
					bufferedImageAfterColorManagment = applyColorMode(thumbnailManager.getGeneratedEnhancedThumbnail());
					thumbnailImage = SwingFXUtils.toFXImage(bufferedImageAfterColorManagment, null);
				} else {
					thumbnailImage = null;
				}
				Platform.runLater(() -> {
					if (thumbnailImage != null) {
						thumbnail.setImage(null);
						thumbnail.setImage(thumbnailImage);
						addZoom();
						updateMinimap();
						updateCustomCropLines();
					}
				});
				break;
			case "EnhancedThumbnailProcessing":
				// Success is read from the event value, while in-progress and failure are read
				// from the enhanced model's current status.
				if (evt.getNewValue().equals(ThumbnailProcessingStatus.Successful))
					Platform.runLater(() -> progressBox.setVisible(false));
				else if (thumbnailManager.getEnhancedThumbnailModel().getProcessingStatus()
						.equals(ThumbnailProcessingStatus.inProgress))
					Platform.runLater(
							() -> displayProgress(thumbnailManager.getThumbnailModel().getProcessingPercentageDone()));
				else if (thumbnailManager.getEnhancedThumbnailModel().getProcessingStatus()
						.equals(ThumbnailProcessingStatus.Failed)) {
					Platform.runLater(() -> {
						progressBox.setVisible(false);
						displayGeneratingFailedMessage();
					});
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Places the 'generating failed' message accordingly and makes it visible.
		 */
		private void displayGeneratingFailedMessage() {
			setMessagePosition(generatingFailedBox);
			generatingFailedBox.setVisible(true);
		}

		/**
		 * If progressBox is null do not show progress
		 *
		 * @return true / false
		 */
		private boolean shouldShowPercentage() {
			// Progress is hidden when the box was not injected, or when the regular thumbnail
			// model, not the enhanced one, reports Canceled.
			return (null != progressBox
					&& thumbnailManager.getThumbnailModel().getProcessingStatus() != ThumbnailProcessingStatus.Canceled);
		}

		/**
		 * Places the progress message accordingly and displays it.
		 *
		 * @param processingPercentageDone
		 */
		private void displayProgress(final int processingPercentageDone) {
			if (shouldShowPercentage()) {
				setMessagePosition(progressBox);
				progressBox.setVisible(true);
			}
		}

		/**
		 * Take buffered image and, when the output is not in color, convert a 1 or 3 bands image to gray.
		 *
		 * @param bufferedImage
		 *            BufferedImage to be modified with correct color mode.
		 * @return bufferedImage with the correct color mode.
		 */
		private BufferedImage applyColorMode(final BufferedImage bufferedImage) {
			RenderedOp renderedOp = AWTImageDescriptor.create(bufferedImage, null);
			// Images stay untouched when there is no model or the output is color. Images whose
			// band count is neither 1 nor 3 pass through unchanged as well.
			if (interactivePreviewLogic.getModel() != null && !interactivePreviewLogic.getModel().isColorOutput()) {
				SampleModel sm = renderedOp.getSampleModel();
				int nBands = sm.getNumBands();
				if (nBands == 1) {
					ColorSpace cs = ColorSpace.getInstance(ColorSpace.CS_GRAY);
					boolean hasAlpha = false;
					boolean isAlphaPremultiplied = false;
					// 8-bit gray with no alpha. The last two arguments are Transparency.OPAQUE (1)
					// and DataBuffer.TYPE_BYTE (0).
					ColorModel cm = new ComponentColorModel(cs, new int[] { 8 }, hasAlpha, isAlphaPremultiplied, 1,
							0);
					renderedOp = ColorConvertDescriptor.create(renderedOp, cm, null);
				} else if (nBands == 3) {
					// Weights for bands 0, 1 and 2, plus a constant offset of 0 as the last
					// column. The weights sum to 1.0, so the result stays in 0..255; a pixel (100,
					// 200, 50) becomes 29.9 + 117.4 + 5.7 = 153.0.
					final double matrix[][] = { { 0.299, 0.587, 0.114, 0 } };
					renderedOp = BandCombineDescriptor.create(renderedOp, matrix, null);
				}
			}
			ColorModel cm = renderedOp.getColorModel();
			boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
			// copyData(null) computes the whole operation chain into a new raster. The
			// BufferedImage is therefore built from computed pixels and the chain's final color
			// model.
			WritableRaster raster = renderedOp.copyData(null);
			return new BufferedImage(cm, raster,
					isAlphaPremultiplied, null);
		}
	}

	/**
	 * Handles property changes of thumbnailManager. When 'Thumbnail' property changes, updates {@link #thumbnail}
	 * accordingly. When related property changes, creates buffered image according to mode selected (e.g:
	 * monochromatic, colored).
	 *
	 */
	protected final class ThumbnailListener extends ThumbnailListenerBase {
		protected ThumbnailListener() {
			super();
		}

		@Override
		protected void handleThumbnailChange(final PropertyChangeEvent evt) {
			switch (evt.getPropertyName()) {
			case "Thumbnail":
				if ((evt.getNewValue() != null) && (thumbnailManager.getGeneratedThumbnail() != null)) {
					bufferedImageAfterColorManagment = applyColorMode(thumbnailManager.getGeneratedThumbnail());
					thumbnailImage = SwingFXUtils.toFXImage(bufferedImageAfterColorManagment, null);
					Platform.runLater(() -> {
						if (thumbnailImage != null) {
							// The fade-in starts before the new image is set.
							playFadeInAnimation();
							thumbnail.setImage(thumbnailImage);
							applyInteractivePreviewLogic();
						}
					});
				} else {
					thumbnailImage = null;
				}
				break;
			case "Color":
				// Recolors only when an image is already shown and generation succeeded.
				if ((thumbnailImage != null) && (thumbnailManager.getGeneratedThumbnail() != null) && (thumbnailManager
						.getThumbnailModel().getProcessingStatus().equals(ThumbnailProcessingStatus.Successful))) {
					bufferedImageAfterColorManagment = applyColorMode(thumbnailManager.getGeneratedThumbnail());
					thumbnailImage = SwingFXUtils.toFXImage(bufferedImageAfterColorManagment, null);
					Platform.runLater(() -> thumbnail.setImage(thumbnailImage));
				}
			// There is no break after this case, so a "Color" change also falls into the shared
			// branch below and schedules applyInteractivePreviewLogic.
			case "Geometry":
			case "ImageMirrored":
			case "ImageOrientation":
			case "Previewable":
			default:
				Platform.runLater(() -> {
					// Skipped while the fade-in animation runs.
					if (!animationInProgress) {
						applyInteractivePreviewLogic();
					}
				});
			}
		}

		@Override
		protected void applyInteractivePreviewLogic() {
			super.applyInteractivePreviewLogic();

			DocumentModel currentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();

			// Runs after the base logic, so this clipping-lines call comes last for clipped
			// documents.
			if (currentModel != null && currentModel.getSelectedDocument().getPrintSpecification().getAbleData()
					.getClipBits().isClipped()) {
				clippingManager.displayClippingLines(Boolean.FALSE, null, null);
			}
		}
	}

}
