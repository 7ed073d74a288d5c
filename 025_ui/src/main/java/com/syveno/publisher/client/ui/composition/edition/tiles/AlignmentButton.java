package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * Wraps a rectangle as a selectable button. Selection state is static, so all instances share one
 * pressed shape and one selected value.
 */
public class AlignmentButton {
	private static Rectangle pressed;
	private static Object selectedValue;
	
	private final Rectangle shape;
	private final Object value;
	private final String text;
	
	private final Tooltip tooltip = new Tooltip();
	
	private static final String NORMAL = "normalState";
	private static final String PRESSED = "pressedState";
	private static final String DISABLED = "disabledState";
	private static final String FOCUSED = "focusedState";
	private static final String HOVERED = "hoveredState";
	
	/** Color for buttons. */
    private static final Color PRESSED_COLOR = Color.rgb(11, 118, 209);
    private static final Color FOCUSED_COLOR = Color.rgb(133, 187, 232);
    private static final Color HOVERED_COLOR = Color.rgb(194, 221, 243);
    /**
     * Alpha 0: in the normal state nothing is painted over the shape.
     */
    private static final Color NORMAL_COLOR = Color.color(0d, 0d, 0d, 0d);
	
	/**
	 * Constructor
	 * @param shape the rectangle containing the image
	 * @param value the value associated to the button
	 * @param text the text to display in the tooltip
	 */
	public AlignmentButton(Rectangle shape, Object value, String text) {
		this.shape = shape;
		this.value = value;
		this.text = text;
		
		installTooltip();
		changeButtonsState(NORMAL);
		addListeners();
	}

	/**
	 * Installs the tooltip and sets its text.
	 */
	private void installTooltip() {
		tooltip.setText(text);
		tooltip.setStyle("-fx-background-radius: 0 0 0 0;"
				+ "-fx-background-color: #E6E6A5;"
				+ "-fx-text-fill: #053B68;"
				+ "-fx-font-size: 9pt;"
				+ "-fx-opacity: 0.9;"
				+ "-fx-border-radius: 1;"
				+ "-fx-border-color: texel-color;"
				+ "-fx-font-weight: normal;"
				+ "-fx-padding: 0 4 0 8;");
		Tooltip.install(shape, tooltip);
	}

	/**
	 * Changes the state of the buttons
	 * @param state the new state : Normal, Pressed, Disabled, Focused or hovered
	 */
	public void changeButtonsState(String state) {
		// A String switch throws NullPointerException on null. Unknown states change nothing.
		switch(state) {
		case NORMAL:
		case DISABLED :
			shape.setFill(NORMAL_COLOR);
			break;
				
		case PRESSED :
			// Clears the previously pressed shape first so only one shows as pressed. Callers must
			// set pressed only after this call, or the old shape keeps its color.
			if(pressed != null) {
				pressed.setFill(NORMAL_COLOR);
			}
			shape.setFill(PRESSED_COLOR);
			break;
				
		case FOCUSED :				
			shape.setFill(FOCUSED_COLOR);
			break;
				
		case HOVERED :
			shape.setFill(HOVERED_COLOR);
			break;
				
		default :
			break;
		}
		
	}
	
	/**
	 * Enables the button
	 */
	public void enable() {
		changeButtonsState(NORMAL);
		Tooltip.install(shape, tooltip);
		shape.setFocusTraversable(true);
		shape.setMouseTransparent(false);

		// NORMAL above resets the color, and the selected button then gets its pressed color back.
		if (shape == pressed) {
			changeButtonsState(PRESSED);
		}
	}
	
	/**
	 * Disables the buttons
	 */
	public void disable() {
		changeButtonsState(DISABLED);
		Tooltip.uninstall(shape, tooltip);
		shape.setFocusTraversable(false);
		shape.setMouseTransparent(true);
	}
	
	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}
	
	/**
	 * Adds the different listeners to the button : click, hover, focus, space pressed 
	 */
	private void addListeners() {
		addSelectListener();
		addHoverListener();
		addFocusedListener();
		addKeyboardListener();
	}
	
	private void addSelectListener() {
		shape.setOnMouseClicked(new EventHandler<Event>() {

			@Override
			public void handle(Event event) {
				// selectedValue and pressed are updated together, so getSelectedValue always
				// matches the shape drawn as pressed.
				selectedValue = value;
				changeButtonsState(PRESSED);
				pressed = shape;
			}
		});
	}
	
	private void addHoverListener() {
		shape.hoverProperty().addListener(new ChangeListener<Boolean>() {
			
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				if (newValue) {    		
					changeButtonsState(HOVERED);
				} else {
					// On leaving hover, the selected button returns to its pressed color rather
					// than to normal.
					if(pressed == shape) {
						changeButtonsState(PRESSED);
					} else {
						changeButtonsState(NORMAL);
					}
				}
				
			}
		});
				
	}
	
	private void addFocusedListener() {
		shape.focusedProperty().addListener(new ChangeListener<Boolean>() {
			
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {

				if (newValue) {    		
					changeButtonsState(FOCUSED);
				} else {
					changeButtonsState(NORMAL);
				}	
			}
		});
	}
	
	private void addKeyboardListener() {
		shape.addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {
			
			@Override
			public void handle(KeyEvent keyEvent) {
				// Space selects exactly like a mouse click.
				if (keyEvent.getCode() == KeyCode.SPACE) {
					selectedValue = value;
					changeButtonsState(PRESSED);
					pressed = shape;
				}					
			}
		});
	}
	
	/**
	 * Sets the "pressed" attribute of the button
	 */
	public void setPressed() {
		// The state change must come before pressed is reassigned, so the old pressed shape gets
		// cleared.
		changeButtonsState(PRESSED);
		pressed = shape;
		selectedValue = value;
	}
	
	
	/**
	 * Returns the "pressed" state
	 * @return the "pressed" attribute of the button
	 */
	public boolean isPressed() {
		return (pressed == shape) ? true : false;
	}

	/**
	 * @return the selectedValue
	 */
	public static Object getSelectedValue() {
		return selectedValue;
	}

	/**
	 * Clears the current selection, if any.
	 * Only the shape background color is changed.
	 */
	public static void setUndefinedSelection(){
		// Does nothing when no button is pressed.
		if (pressed != null) {
			pressed.setFill(NORMAL_COLOR);
			pressed = null;
			selectedValue = null;
		}
	}

}
