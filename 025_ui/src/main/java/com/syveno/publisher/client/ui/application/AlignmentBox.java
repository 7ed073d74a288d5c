/*
 * Builds a nine-position alignment picker: a 3×3 grid of rectangles loaded from FXML, each
 * standing for one AlignmentValue, with tooltips and hover, focus and pressed colouring.
 * creatGridBox loads the layout, which runs initialize to fill the parallel button and tooltip
 * lists. It then wires mouse, keyboard, focus and hover listeners and adds the view to a caller's
 * VBox. setAvailableAlignment enables only the offered positions and installs their tooltips, and
 * setOnImage fills the tooltip texts. A click or Space press stores the value in alignmentValue,
 * publishes it through alignmentProperty and paints that rectangle as pressed, with pressedButton
 * as the shared record of which rectangle is painted pressed.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.composition.edition.tiles.position.PositionSettingsAction;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

public class AlignmentBox implements Initializable {

	/**
	 * Nine rectangles are injected from the FXML by fx:id, one per grid cell; they act as buttons
	 * only by being filled with a colour per state.
	 */
	@FXML
	private Rectangle topLeftBTN;

	@FXML
	private Rectangle topCenterBTN;

	@FXML
	private Rectangle topRightBTN;

	@FXML
	private Rectangle centerBTN;

	@FXML
	private Rectangle leftBTN;

	@FXML
	private Rectangle rightBTN;

	@FXML
	private Rectangle bottomLeftBTN;

	@FXML
	private Rectangle bottomCenterBTN;

	@FXML
	private Rectangle bottomRightBTN;

	/**
	 * Grid holding the nine rectangles; it is returned to callers and raised to the front in
	 * creatGridBox.
	 */
	@FXML
	private GridPane alignmentGB;

	/**
	 * State names consumed only by changeButtonsState; NORMAL and DISABLED paint the same
	 * transparent fill, so a disabled cell differs only by its disable flag and missing tooltip.
	 */
	private static final String NORMAL = "normalState";
	private static final String PRESSED = "pressedState";
	private static final String DISABLED = "disabledState";
	private static final String FOCUSED = "focusedState";
	private static final String HOVERED = "hoveredState";

	/**
	 * Tooltip texts, bound one-to-one to the tooltips in initialize; they stay empty until
	 * setOnImage fills them, and any later setOnImage call updates the tooltips through the
	 * binding.
	 */
	private final SimpleStringProperty TOPLEFT = new SimpleStringProperty("");
	private final SimpleStringProperty TOP = new SimpleStringProperty("");
	private final SimpleStringProperty TOPRIGHT = new SimpleStringProperty("");
	private final SimpleStringProperty LEFT = new SimpleStringProperty("");
	private final SimpleStringProperty CENTER = new SimpleStringProperty("");
	private final SimpleStringProperty RIGHT = new SimpleStringProperty("");
	private final SimpleStringProperty BOTTOMLEFT = new SimpleStringProperty("");
	private final SimpleStringProperty BOTTOM = new SimpleStringProperty("");
	private final SimpleStringProperty BOTTOMRIGHT = new SimpleStringProperty("");

	private final SimpleStringProperty alignmentPrefix = new SimpleStringProperty("");

	private final Tooltip topLeftTooltip = new Tooltip();
	private final Tooltip topCenterTooltip = new Tooltip();
	private final Tooltip topRightTooltip = new Tooltip();
	private final Tooltip leftTooltip = new Tooltip();
	private final Tooltip centerTooltip = new Tooltip();
	private final Tooltip rightTooltip = new Tooltip();
	private final Tooltip bottomLeftTooltip = new Tooltip();
	private final Tooltip bottomCenterTooltip = new Tooltip();
	private final Tooltip bottomRightTooltip = new Tooltip();

	/**
	 * Fills for the button states; NORMAL_COLOR is fully transparent and is what isSelectionClear
	 * compares against.
	 */
	private final Color PRESSED_COLOR = Color.rgb(11, 118, 209);
	private final Color FOCUSED_COLOR = Color.rgb(133, 187, 232);
	private final Color HOVERED_COLOR = Color.rgb(194, 221, 243);
	private final Color NORMAL_COLOR = Color.color(0, 0, 0, 0);



	/**
	 * Parallel lists: index i in allButtons pairs with index i in allToolTips, which
	 * disableAllButtons relies on to uninstall the matching tooltip.
	 */
	private final ArrayList<Rectangle> allButtons = new ArrayList<>();
	private final ArrayList<Tooltip> allToolTips = new ArrayList<>();

	/**
	 * Rectangle currently painted as selected, or null; set by changeButtonsState(PRESSED) and
	 * read by the hover and focus listeners to restore the pressed colour when the pointer or
	 * focus leaves.
	 */
	private Rectangle pressedButton;

	private final String ALIGNMENT_BOX_FXML = "AlignmentBoxNewFXML.fxml";

	protected StackPane root;
	private ImageView position_image;

	/**
	 * Published selection for outside listeners; only the click and Space handlers write it, so
	 * setAlignmentValue called from outside repaints the grid without notifying property
	 * listeners.
	 */
	private final SimpleObjectProperty<AlignmentValue> alignmentProperty = new SimpleObjectProperty<>();

	/**
	 * Positions the caller allows, as given to setAvailableAlignment; updateEnabledButtons loops
	 * over it directly, so it must be non-null when that runs.
	 */
	private AlignmentValue[] alignmentValues;
	private AlignmentValue alignmentValue;

    protected void loadRoot(){
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(ALIGNMENT_BOX_FXML));
        fxmlLoader.setController(this);
        try {
            root = fxmlLoader.load();
            // Takes the second child of the loaded StackPane as the position image; the FXML must
            // keep an ImageView at index 1 or the cast fails.
            position_image = (ImageView)root.getChildren().get(1);
            root.getStylesheets().add(getClass().getResource("OCEPublisherSelect.css").toExternalForm());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		allButtons.add(topLeftBTN);
		allButtons.add(topCenterBTN);
		allButtons.add(topRightBTN);
		allButtons.add(leftBTN);
		allButtons.add(centerBTN);
		allButtons.add(rightBTN);
		allButtons.add(bottomLeftBTN);
		allButtons.add(bottomCenterBTN);
		allButtons.add(bottomRightBTN);

		// Binding rather than setting the text lets setOnImage change it later without touching
		// the tooltips.
		topLeftTooltip.textProperty().bind(TOPLEFT);
		setStyle(topLeftTooltip);

		topCenterTooltip.textProperty().bind(TOP);
		setStyle(topCenterTooltip);
		topCenterTooltip.setId("oceanTooltip");

		topRightTooltip.textProperty().bind(TOPRIGHT);
		setStyle(topRightTooltip);

		leftTooltip.textProperty().bind(LEFT);
		setStyle(leftTooltip);

		centerTooltip.textProperty().bind(CENTER);
		setStyle(centerTooltip);

		rightTooltip.textProperty().bind(RIGHT);
		setStyle(rightTooltip);

		bottomLeftTooltip.textProperty().bind(BOTTOMLEFT);
		setStyle(bottomLeftTooltip);

		bottomCenterTooltip.textProperty().bind(BOTTOM);
		setStyle(bottomCenterTooltip);

		bottomRightTooltip.textProperty().bind(BOTTOMRIGHT);
		setStyle(bottomRightTooltip);

		allToolTips.add(topLeftTooltip);
		allToolTips.add(topCenterTooltip);
		allToolTips.add(topRightTooltip);
		allToolTips.add(leftTooltip);
		allToolTips.add(centerTooltip);
		allToolTips.add(rightTooltip);
		allToolTips.add(bottomLeftTooltip);
		allToolTips.add(bottomCenterTooltip);
		allToolTips.add(bottomRightTooltip);

	}

	/**
	 * Applies one fixed inline style to a tooltip; inline styles take priority over the stylesheet
	 * added in loadRoot for the properties they set.
	 */
	private void setStyle(final Tooltip tooltip) {
		tooltip.setStyle("-fx-background-radius: 0 0 0 0;" +
				"-fx-background-color: #E6E6A5;" +
				"-fx-text-fill: #053B68;" +
				"-fx-font-size: 9pt;" +
				"-fx-opacity: 0.9;" +
				"-fx-border-radius: 1;" +
				"-fx-border-color: texel-color;" +
				"-fx-font-weight: normal;" +
				"-fx-padding: 0 4 0 8;");
	}

	/**
	 * Each click handler does the same four steps for its cell: store the value, which repaints
	 * via updateSelectedButton; publish it on alignmentProperty; paint the cell pressed; record
	 * it. Storing before publishing means a property listener calling getAlignmentValue already
	 * sees the new value. Clicking the already selected cell sets an equal value, so change
	 * listeners on the property are not fired again.
	 */
	protected void addMouseListener(){
		topCenterBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.Top);
				alignmentProperty.setValue(AlignmentValue.Top);
				changeButtonsState(topCenterBTN,PRESSED);
				pressedButton = topCenterBTN;
			}
		});

		topLeftBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.TopLeft);
				alignmentProperty.setValue(AlignmentValue.TopLeft);
				changeButtonsState(topLeftBTN,PRESSED);
				pressedButton = topLeftBTN;
			}
		});

		topRightBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.TopRight);
				alignmentProperty.setValue(AlignmentValue.TopRight);
				changeButtonsState(topRightBTN,PRESSED);
				pressedButton = topRightBTN;
			}
		});

		centerBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.Centre);
				alignmentProperty.setValue(AlignmentValue.Centre);
				changeButtonsState(centerBTN,PRESSED);
				pressedButton = centerBTN;
			}
		});

		leftBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.Left);
				alignmentProperty.setValue(AlignmentValue.Left);
				changeButtonsState(leftBTN,PRESSED);
				pressedButton = leftBTN;
			}
		});

		rightBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.Right);
				alignmentProperty.setValue(AlignmentValue.Right);
				changeButtonsState(rightBTN,PRESSED);
				pressedButton = rightBTN;
			}
		});

		bottomLeftBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.BottomLeft);
				alignmentProperty.setValue(AlignmentValue.BottomLeft);
				changeButtonsState(bottomLeftBTN,PRESSED);
				pressedButton = bottomLeftBTN;
			}
		});

		bottomCenterBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.Bottom);
				alignmentProperty.setValue(AlignmentValue.Bottom);
				changeButtonsState(bottomCenterBTN,PRESSED);
				pressedButton = bottomCenterBTN;
			}
		});

		bottomRightBTN.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(final Event event) {
				setAlignmentValue(AlignmentValue.BottomRight);
				alignmentProperty.setValue(AlignmentValue.BottomRight);
				changeButtonsState(bottomRightBTN,PRESSED);
				pressedButton = bottomRightBTN;
			}
		});
	}

	/**
	 * Mirrors the click handlers for the Space key only; other keys pass through untouched.
	 * Filters run in the capture phase, before handlers on the same node, and a rectangle receives
	 * key events only while focused, which needs the focus traversal enabled in
	 * updateEnabledButtons.
	 */
	protected void addKeyboardListeners() {

		leftBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.Left);
					alignmentProperty.setValue(AlignmentValue.Left);
					changeButtonsState(leftBTN,PRESSED);
					pressedButton = leftBTN;
				}
			}
		});

		centerBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.Centre);
					alignmentProperty.setValue(AlignmentValue.Centre);
					changeButtonsState(centerBTN,PRESSED);
					pressedButton = centerBTN;
				}
			}
		});

		rightBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.Right);
					alignmentProperty.setValue(AlignmentValue.Right);
					changeButtonsState(rightBTN,PRESSED);
					pressedButton = rightBTN;
				}
			}
		});

		topLeftBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.TopLeft);
					alignmentProperty.setValue(AlignmentValue.TopLeft);
					changeButtonsState(topLeftBTN,PRESSED);
					pressedButton = topLeftBTN;
				}
			}
		});
		topCenterBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.Top);
					alignmentProperty.setValue(AlignmentValue.Top);
					changeButtonsState(topCenterBTN,PRESSED);
					pressedButton = topCenterBTN;
				}
			}
		});
		topRightBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.TopRight);
					alignmentProperty.setValue(AlignmentValue.TopRight);
					changeButtonsState(topRightBTN,PRESSED);
					pressedButton = topRightBTN;
				}
			}
		});
		bottomLeftBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.BottomLeft);
					alignmentProperty.setValue(AlignmentValue.BottomLeft);
					changeButtonsState(bottomLeftBTN,PRESSED);
					pressedButton = bottomLeftBTN;
				}
			}
		});
		bottomCenterBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.Bottom);
					alignmentProperty.setValue(AlignmentValue.Bottom);
					changeButtonsState(bottomCenterBTN,PRESSED);
					pressedButton = bottomCenterBTN;
				}
			}
		});
		bottomRightBTN.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {

			@Override
			public void handle(final KeyEvent keyEvent) {
				if (keyEvent.getCode() == KeyCode.SPACE) {
					setAlignmentValue(AlignmentValue.BottomRight);
					alignmentProperty.setValue(AlignmentValue.BottomRight);
					changeButtonsState(bottomRightBTN,PRESSED);
					pressedButton = bottomRightBTN;
				}
			}
		});

	}


	/**
	 * Hover paints the hover colour on entry, even over the pressed cell; on exit it restores
	 * pressed for the selected rectangle and normal for any other. Restoring through
	 * changeButtonsState(PRESSED) re-records pressedButton as the same rectangle.
	 */
	private void addHoverListeners() {
		for(final Rectangle rect : allButtons) {
			rect.hoverProperty().addListener(new ChangeListener<Boolean>() {
				@Override public void changed(
						final ObservableValue<? extends Boolean> observable,
						final Boolean oldValue, final Boolean newValue) {
					if(newValue) {
						changeButtonsState(rect, HOVERED);
					}else if(pressedButton == rect) {
						changeButtonsState(rect, PRESSED);
					}else {
						changeButtonsState(rect, NORMAL);
					}
				}
			});
		}
	}

	/**
	 * Same pattern as the hover listener but for keyboard focus; gaining focus paints the focus
	 * colour over whatever fill the cell had.
	 */
	private void addFocuseListeners() {
		for(final Rectangle rect : allButtons) {
			rect.focusedProperty().addListener(new ChangeListener<Boolean>() {
				@Override public void changed(
						final ObservableValue<? extends Boolean> observable,
						final Boolean oldValue, final Boolean newValue) {
					// When focus leaves, the button goes back to pressed if it is the selected
					// one, otherwise to normal.
					if(newValue) {
						changeButtonsState(rect, FOCUSED);
					}else if(pressedButton == rect) {
						changeButtonsState(rect, PRESSED);
					}else {
						changeButtonsState(rect, NORMAL);
					}
				}
			});
		}
	}

	/**
	 * Last value stored by setAlignmentValue or a user action; null before any selection and after
	 * clearSelection.
	 */
	public AlignmentValue getAlignmentValue(){
		return alignmentValue;
	}

	/**
	 * Null until creatGridBox has loaded the FXML.
	 */
	public GridPane getAlignmentGridBox() {
		return alignmentGB;
	}

	/**
	 * Entry point for building the view. The FXML load must come first because the listeners
	 * attach to rectangles that the load injects. toFront moves the grid to the top of its
	 * parent's stacking order so it is drawn, and picks mouse events, above its siblings.
	 */
	public GridPane creatGridBox(final VBox nodeWhereToLoad) {

        loadRoot();
		addMouseListener();
		addKeyboardListeners();
		addFocuseListeners();
		addHoverListeners();
		nodeWhereToLoad.getChildren().add(root);
		alignmentGB.toFront();
		return alignmentGB;
	}

	/**
	 * Replaces the allowed set and re-derives which cells are enabled; this resets every fill to
	 * transparent, so call setAlignmentValue afterwards to show a selection again.
	 */
	public void setAvailableAlignment(final AlignmentValue[] alignmentValues){
		this.alignmentValues = alignmentValues;
		updateEnabledButtons();
	}

	/**
	 * Stores the value and repaints; null is stored but leaves the fills as they were, since
	 * updateSelectedButton ignores null.
	 */
	public void setAlignmentValue(final AlignmentValue alignmentValue){
		this.alignmentValue = alignmentValue;
		updateSelectedButton();
	}

	/**
	 * Central painter for a cell. PRESSED first clears the previously pressed rectangle, then
	 * paints and records the new one, so the pressed colour moves rather than accumulates. Other
	 * states change only the given rectangle's fill and leave pressedButton alone, so a cell
	 * painted NORMAL may still be remembered as pressed.
	 */
	private void changeButtonsState(final Rectangle rect, final String state) {
		switch(state) {
		case NORMAL:
		case DISABLED:
			rect.setFill(Color.color(0, 0, 0, 0));
			break;
		case PRESSED:
			if(pressedButton != null) {
				pressedButton.setFill(Color.TRANSPARENT);
			}
			rect.setFill(PRESSED_COLOR);
			pressedButton = rect;
			break;
		case FOCUSED:
			rect.setFill(FOCUSED_COLOR);
			break;
		case HOVERED:
			rect.setFill(HOVERED_COLOR);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all nine cells to normal, then presses the one whose key matches. Example: a value
	 * with key "topLeft" ends with only topLeftBTN in the pressed colour and pressedButton
	 * pointing at it. A key matching none of the nine cases leaves every cell normal, and null
	 * changes nothing.
	 */
	public void updateSelectedButton() {

		if(alignmentValue != null) {
			for(final Rectangle rect : allButtons) {
				changeButtonsState(rect, NORMAL);
			}

			if (alignmentValue ==  null) {
				return;
			}
			switch (alignmentValue.getKey()) {
			case "left":
				changeButtonsState(leftBTN,PRESSED);
				break;
			case "right":
				changeButtonsState(rightBTN,PRESSED);
				break;
			case "centre":
				changeButtonsState(centerBTN,PRESSED);
				break;
			case "topLeft":
				changeButtonsState(topLeftBTN,PRESSED);
				break;
			case "topRight":
				changeButtonsState(topRightBTN,PRESSED);
				break;
			case "bottomRight":
				changeButtonsState(bottomRightBTN,PRESSED);
				break;
			case "bottomLeft":
				changeButtonsState(bottomLeftBTN,PRESSED);
				break;
			case "bottom":
				changeButtonsState(bottomCenterBTN,PRESSED);
				break;
			case "top":
				changeButtonsState(topCenterBTN,PRESSED);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Disables every cell, removes it from keyboard traversal and uninstalls its tooltip, found by
	 * the shared index; for example leftBTN at index 3 uninstalls leftTooltip at index 3.
	 */
	public void disableAllButtons() {
		for (final Rectangle rect :allButtons) {
			rect.setDisable(true);
			rect.setFocusTraversable(false);
			Tooltip.uninstall(rect, allToolTips.get(allButtons.indexOf(rect)));
			changeButtonsState(rect, DISABLED);
		}
	}

	/**
	 * Blanks every cell and forgets the pressed cell before storing null; alignmentProperty keeps
	 * its last value, so listeners on it see no change.
	 */
	public void clearSelection() {
		for(final Rectangle rect : allButtons) {
			changeButtonsState(rect, NORMAL);
		}
		pressedButton = null;
		setAlignmentValue(null);
	}

	/**
	 * True only when every cell's fill equals the transparent normal colour, so a hovered or
	 * focused cell also makes this return false.
	 */
	public boolean isSelectionClear() {
		for(final Rectangle rect : allButtons) {
			if(!rect.getFill().equals(NORMAL_COLOR)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Disables all nine, then re-enables each cell whose key appears in alignmentValues, making it
	 * focusable, installing its tooltip and painting it normal. Keys outside the nine cases are
	 * ignored, duplicates just repeat the same steps, and an empty array leaves every cell
	 * disabled.
	 */
	private void updateEnabledButtons() {
		disableAllButtons();

		for (final AlignmentValue av : alignmentValues) {
			switch (av.getKey()) {

			case "left":
				leftBTN.setDisable(false);
				leftBTN.setFocusTraversable(true);
				Tooltip.install(leftBTN, leftTooltip);
				changeButtonsState(leftBTN, NORMAL);
				break;
			case "centre":
				centerBTN.setDisable(false);
				centerBTN.setFocusTraversable(true);
				Tooltip.install(centerBTN, centerTooltip);
				changeButtonsState(centerBTN, NORMAL);
				break;
			case "right":
				rightBTN.setDisable(false);
				rightBTN.setFocusTraversable(true);
				Tooltip.install(rightBTN, rightTooltip);
				changeButtonsState(rightBTN, NORMAL);
				break;
			case "topLeft":
				topLeftBTN.setDisable(false);
				topLeftBTN.setFocusTraversable(true);
				Tooltip.install(topLeftBTN, topLeftTooltip);
				changeButtonsState(topLeftBTN, NORMAL);
				break;
			case "top":
				topCenterBTN.setDisable(false);
				topCenterBTN.setFocusTraversable(true);
				Tooltip.install(topCenterBTN, topCenterTooltip);
				changeButtonsState(topCenterBTN,NORMAL);
				break;
			case "topRight":
				topRightBTN.setDisable(false);
				topRightBTN.setFocusTraversable(true);
				Tooltip.install(topRightBTN, topRightTooltip);
				changeButtonsState(topRightBTN,NORMAL);
				break;
			case "bottomLeft":
				bottomLeftBTN.setDisable(false);
				bottomLeftBTN.setFocusTraversable(true);
				Tooltip.install(bottomLeftBTN, bottomLeftTooltip);
				changeButtonsState(bottomLeftBTN,NORMAL);
				break;
			case "bottom":
				bottomCenterBTN.setDisable(false);
				bottomCenterBTN.setFocusTraversable(true);
				Tooltip.install(bottomCenterBTN, bottomCenterTooltip);
				changeButtonsState(bottomCenterBTN,NORMAL);
				break;
			case "bottomRight":
				bottomRightBTN.setDisable(false);
				bottomRightBTN.setFocusTraversable(true);
				Tooltip.install(bottomRightBTN, bottomRightTooltip);
				changeButtonsState(bottomRightBTN,NORMAL);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Callers add listeners here to react to selections made by mouse or Space key.
	 */
	public SimpleObjectProperty<AlignmentValue> getAlignmentProperty() {
		return alignmentProperty;
	}

	/**
	 * Chooses between the onImage and onMedia translation key families and fills all nine tooltip
	 * texts from it; the bound tooltips pick up the new text at once. The Boolean is unboxed, so
	 * it must not be null.
	 */
	public void setOnImage(final Boolean value) {
		if(value) {
			alignmentPrefix.setValue("alignment.panel.onImage.values.");

			TOPLEFT.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.topLeft"));
			TOP.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.top"));
			TOPRIGHT.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.topRight"));

			LEFT.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.left"));
			CENTER.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.centre"));
			RIGHT.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.right"));

			BOTTOMLEFT.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.bottomLeft"));
			BOTTOM.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.bottom"));
			BOTTOMRIGHT.setValue(TranslationUtilities.getString("alignment.panel.onImage.values.bottomRight"));
		}
		else {
			alignmentPrefix.setValue("alignment.panel.onMedia.values.");

			TOPLEFT.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.topLeft"));
			TOP.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.top"));
			TOPRIGHT.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.topRight"));

			LEFT.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.left"));
			CENTER.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.centre"));
			RIGHT.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.right"));

			BOTTOMLEFT.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.bottomLeft"));
			BOTTOM.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.bottom"));
			BOTTOMRIGHT.setValue(TranslationUtilities.getString("alignment.panel.onMedia.values.bottomRight"));
		}

	}

	/**
	 * Swaps the position image for the given state, loading a new Image from a resource next to
	 * this class on every call; position_image is set only after a successful creatGridBox.
	 */
	public void changePositionImage(final PositionSettingsAction.AlignmentImageState state) {
		switch(state) {
		case STANDARD:
			position_image.setImage(new Image(getClass().getResourceAsStream("images/document-orientation-standard.png")));
			break;
		case SYNCRO:
			position_image.setImage(new Image(getClass().getResourceAsStream("images/document-orientation-syncro.png")));
			break;
		case DISABLED:
			position_image.setImage(new Image(getClass().getResourceAsStream("images/document-orientation-disabled.png")));
		default:
			break;
		}
	}
}
