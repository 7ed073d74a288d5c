package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.ui.application.RotationManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Rectangle;

/**
 * Manages everything linked to the quick rotation UI.
 */
class QuickRotationManager {

	/**
	 * Resource key for the button image; the tooltip uses the separate key below.
	 */
	private final String CLOCKWISE_QUICK_ROTATION = "preview.quickRotation.clockwise";

	private final String CLOCKWISE_QUICK_ROTATION_TOOLTIP_KEY = "preview.quickRotation.tooltip";
	
	private static final int QUICK_ROTATION_VERTICAL_SHIFT   = 17;

	private static final int QUICK_ROTATION_HORIZONTAL_SHIFT = 17;

	/**
	 * Keycode for the main part of the accelerator.
	 * This keycode is tied to the ctrl + shift modifiers.
	 */
	private static final KeyCode mainKeyCode = KeyCode.ADD;
	
	/**
	 * The string label of the accelerator
	 */
	private static final String SHORTCUT = " (Ctrl+Shift+ +)";

	private Button clockwiseQuickRotation;

	private ImageView clockwiseQuickRotationImage;

	/**
	 * Builds the button before the mask bindings and the tooltip, because both read
	 * clockwiseQuickRotation and would fail on null. The button stays hidden until
	 * activateVisibility binds it to the container hover.
	 */
	void initialize(AnchorPane container, Rectangle quickRotationMask) {
		// Add the quick rotation 
		addQuickRotationButton(container);
		//Manage the over effect on the QR
		manageQuickRotationVisibility(container, quickRotationMask);

		Tooltip.install(clockwiseQuickRotation, new Tooltip(
				TranslationUtilities.getString(CLOCKWISE_QUICK_ROTATION_TOOLTIP_KEY) + SHORTCUT));
	}

	/**
	 * The visible property is unbound first because setting a bound property throws. Clearing the
	 * accelerators removes every accelerator of the scene, not only the one put by
	 * activateShortcut.
	 */
	void disableQuickRotation(Rectangle quickRotationMask) {
		if (clockwiseQuickRotation != null) {
			clockwiseQuickRotation.visibleProperty().unbind();
			clockwiseQuickRotation.setVisible(false);
			if(null != clockwiseQuickRotation.getScene()) {
				clockwiseQuickRotation.getScene().getAccelerators().clear();
			}
		}
		
		// Shrinking the mask to zero hides it, since its visible property stays bound to the
		// container hover and cannot be set directly.
		if (null != quickRotationMask) {
			quickRotationMask.setWidth(0);
			quickRotationMask.setHeight(0);
		}
	}

	private void addQuickRotationButton(AnchorPane container) {
		// Add the button image
		clockwiseQuickRotationImage = new ImageView(
				TranslationUtilities.getInstance().getImageViewDepricated(CLOCKWISE_QUICK_ROTATION).getImage());
		// Mirrors the image horizontally; the action below rotates counter-clockwise.
		clockwiseQuickRotationImage.setScaleX(-1);
		// Hit zone button
		clockwiseQuickRotation = new Button("", clockwiseQuickRotationImage);
		clockwiseQuickRotation.getStyleClass().add("quickRotation");
		// The button must be a child of the AnchorPane so that the anchors set in setPosition
		// apply to it.
		container.getChildren().add(clockwiseQuickRotation);
		clockwiseQuickRotation.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				System.out.println("Quick rotation: " + event.toString());

				// Update the contradiction handling in order to stop rotation
				// on applyToAll option
				SettingsEditorContext.getInstance().getContradictionHandling().setLastActionOnRotation();
				// Rotate counter - clockwise
				RotationManager.rotateCounterClockwise(SettingsEditorContext.getInstance().getJobCompositionModel()
						.getActiveDocumentComposition().getDocumentModel());
			}
		});

	}

	/**
	 * The mask shows whenever the mouse is over the container. Its fill switches to the 50 colour
	 * while the button itself is hovered and to the 75 colour otherwise.
	 */
	private void manageQuickRotationVisibility(AnchorPane container, Rectangle quickRotationMask) {
		
		
		if (clockwiseQuickRotation != null) {
			// Set the visibility to false - will be only enabled when the
			// mouse is over the print prev panel -
			clockwiseQuickRotation.setVisible(false);
			// Activate the quick rotation buttons when the user hovers the mouse
			// on the print prev panel
			quickRotationMask.visibleProperty()
					.bind(Bindings.when(container.hoverProperty()).then(new SimpleBooleanProperty(true))
							.otherwise(new SimpleBooleanProperty(false)));
			
			
			quickRotationMask.styleProperty().bind(Bindings.when(clockwiseQuickRotation.hoverProperty()).then(new SimpleStringProperty("-fx-fill:anticosti-50-color;"))
					.otherwise(new SimpleStringProperty("-fx-fill:anticosti-75-color;")));

		}

	}

	/**
	 * Does nothing until the button is in a scene, so it has to run after the container is
	 * attached. KeyCode.ADD is the numeric keypad plus. Putting the same combination again
	 * replaces the earlier entry instead of adding a second one.
	 */
	void activateShortcut() {
		if (clockwiseQuickRotation != null) {
			if (clockwiseQuickRotation.getScene() != null && clockwiseQuickRotation.getScene().getAccelerators() != null) { 
				clockwiseQuickRotation.getScene().getAccelerators().put(new KeyCodeCombination(mainKeyCode, KeyCombination.CONTROL_DOWN, KeyCombination.SHIFT_DOWN), new Runnable() {

					@Override
					public void run() {
						System.out.println("Quick rotation: shortcut");
						if (clockwiseQuickRotation != null) {
							// fire() runs the same handler as a mouse click and does nothing while
							// the button is disabled.
							clockwiseQuickRotation.fire();
						}

					}
				});
			}
		}
	}

	/**
	 * The mask covers the overlap of the clipping area and the thumbnail. Left and top are moved
	 * out by half a pixel and floored, while right and bottom are floored only when the size is
	 * taken. Example: left 10.3 and right 110.7 give a mask left of 9 and a width of 110 - 9 =
	 * 101.
	 */
	void setPosition(RectangleCoordinates mediaRectangleCoordinates, PrintPreviewSettingsManager settingsManager, Rectangle quickRotationMask){
		// set the position of the button if one exists
		if (clockwiseQuickRotation != null) {

			
			// Set clipping area config
			// get the left position for clipping area
			double clippingLeftPosition   = settingsManager
					.getClippingLeftPosition(mediaRectangleCoordinates.getLeft());
			// get the right position for clipping area
			double clippingRightPosition  = settingsManager
					.getClippingRightPosition(mediaRectangleCoordinates.getRight());
			// get the top position for clipping area
			double clippingTopPosition    = settingsManager
					.getClippingTopPosition(mediaRectangleCoordinates.getTop());
			// get the bottom position for clipping area
			double clippingBottomPosition = settingsManager
					.getClippingBottomPosition(mediaRectangleCoordinates.getBottom());

			// quick rotation clippingArea position
			double quickRotationMaskLeft = Math.floor(Math.max(clippingLeftPosition,
					settingsManager.getThumbnailLeftPosition()) - 0.5);
			double quickRotationMaskRight = Math.min(clippingRightPosition, settingsManager.getThumbnailRightPosition());

			
			
			double quickRotationMaskTop    = Math.floor(Math.max(clippingTopPosition,
					settingsManager.getThumbnailTopPosition()) - 0.5);
			double quickRotationMaskBottom = Math.min(clippingBottomPosition, 
					settingsManager.getThumbnailBottomPosition());
			//Compute width and height -  
			double quickRotationMaskWidth = Math.floor(quickRotationMaskRight)-Math.floor(quickRotationMaskLeft);
			double quickRotationMaskHeight = Math.floor(quickRotationMaskBottom)-Math.floor(quickRotationMaskTop);
			
			
			// set quick rotation clippingArea left position
			AnchorPane.setLeftAnchor(quickRotationMask, quickRotationMaskLeft);
			// set quick rotation clippingArea top position
			AnchorPane.setTopAnchor(quickRotationMask, quickRotationMaskTop);
			// set quick rotation clippingArea width
			quickRotationMask.setWidth(quickRotationMaskWidth);
			// set quick rotation clippingArea height
			quickRotationMask.setHeight(quickRotationMaskHeight);

			// set left position for QR - clockwise
			double buttonLeft = mediaRectangleCoordinates.getLeft() + (((mediaRectangleCoordinates.getRight()) - (mediaRectangleCoordinates.getLeft())) / 2)- QUICK_ROTATION_VERTICAL_SHIFT;
			// Places the button 17 px left of the horizontal centre of the media rectangle. With
			// left 100 and right 300 that is 200 - 17 = 183.
			AnchorPane.setLeftAnchor(clockwiseQuickRotation, buttonLeft);

			// Applies the same 17 px offset from the vertical centre.
			double buttonTop = mediaRectangleCoordinates.getTop()  + (((mediaRectangleCoordinates.getBottom()) - (mediaRectangleCoordinates.getTop())) / 2) - QUICK_ROTATION_HORIZONTAL_SHIFT;
			AnchorPane.setTopAnchor(clockwiseQuickRotation, buttonTop);

		}
	}
	
	/**
	 * To set to visible and to enable usage again.
	 */
	
	void activateVisibility(AnchorPane container) {
		// Activate the quick rotation buttons when the user hovers the mouse
		// on the print prev panel visibleProperty
		clockwiseQuickRotation.visibleProperty()
				.bind(Bindings.when(container.hoverProperty()).then(new SimpleBooleanProperty(true))
						.otherwise(new SimpleBooleanProperty(false)));
	}
	
	
	
	

	/**
	 * @return the clockwiseQuickRotation
	 */
	public Button getRotationButton() {
		return clockwiseQuickRotation;
	}

	/**
	 * @return the clockwiseQuickRotationImage
	 */
	public ImageView getRotatioImage() {
		return clockwiseQuickRotationImage;
	}

}
