/*
 * Builds the RGB color editor of a stamping tile: a color picker stacked under two rectangles,
 * plus three spinners for the red, green and blue levels, and keeps them and the stamping data
 * model in step. Picking a color writes rounded 0 to 255 levels into the spinners. Each spinner
 * change copies its level into the model and rebuilds the picker color from all three spinners,
 * with the picker listener detached meanwhile so the two sides do not feed each other. updateLevel
 * either loads the model's levels or, for a selection with differing RGB values, zeroes and hides
 * the spinners, shows white and reveals the image rectangle. initializeLevel must run first, since
 * it creates the picker, spinners and listener that every other method uses.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.ui.application.NumberSpinner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ColorPicker;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.ImagePattern;
import javafx.scene.shape.Rectangle;

public class StampTypeRGB extends StampType {

	/**
	 * Minimum length of one hex pair; a one-digit result gets a leading ZERO.
	 */
	private static final int MIN_ZECIMALS = 2;
	/**
	 * Scale from the 0.0 to 1.0 channel values of a JavaFX Color to spinner levels.
	 */
	private static final int MAX_SPINNER_VALUE = 255;
	private static final String EMPTY_COLOR_TAG_HEX = "#";
	private static final String ZERO = "0";
	private static final String COLOR_SPINNER_STYLE_CLASS = "colorSpinner";

	private NumberSpinner spinnerRedLevel;
	private NumberSpinner spinnerGreenLevel;
	private NumberSpinner spinnerBlueLevel;
	private ColorPicker colorPicker;
	/**
	 * Kept in a field so it can be removed and re-added around each programmatic setValue on the
	 * picker.
	 */
	private ChangeListener<Color> colorPickerListener;
	/**
	 * Sits between the picker and the image rectangle and shows the current color over the picker.
	 */
	private Rectangle overlapRectangle;
	
	
	/**
	 * Class constructor
	 * 
	 * @param stampingDataModel
	 * @param labelsVB
	 * @param elementsVB
	 */
	public StampTypeRGB(StampingDataModel stampingDataModel, VBox labelsVB, VBox elementsVB){
		super(stampingDataModel, labelsVB, elementsVB);
		setColorLabel(STAMPING_COLOR_LEVEL_PLC);
	}
	
	
	@Override
	public void initializeLevel(){
		
		// The order matters: the picker, the rectangle fill and all three spinners must exist
		// before initColorPickerPane reads the spinner numbers in initRectangle, and the listener
		// must exist before addListeners attaches it.
		initColorPicker();
		initColorRectangle();
		spinnerRedLevel = initSpinner();
		spinnerGreenLevel = initSpinner();
		spinnerBlueLevel = initSpinner();
		initColorPickerListener();
		// The image-filled rectangle starts hidden; updateLevel shows it only for mixed values.
		deactivateColorRectangleFunctions();
		addChildrenToColorContainer();
		addListeners();
		
	}
	
	
	private void addChildrenToColorContainer(){
		
		colorContainer.getChildren().add(initColorPickerPane());
		colorContainer.getChildren().add(initSpinnerHB());
		
	}
	
	
	private StackPane initColorPickerPane(){
		
		StackPane colorPickerStackPane = new StackPane();
		// Two pixels smaller than the color rectangle in each direction; later children draw on
		// top, so the stack is picker, then overlay, then the image rectangle.
		overlapRectangle = new Rectangle(colorRectangle.getWidth() - 2, colorRectangle.getHeight() - 2);
		colorPickerStackPane.getChildren().add(colorPicker);
		colorPickerStackPane.getChildren().add(overlapRectangle);
		colorPickerStackPane.getChildren().add(colorRectangle);
		
		initRectangle();
		
		return colorPickerStackPane;
	}
	
	
	private void initRectangle(){
		
		overlapRectangle.setFill(Color.rgb(spinnerRedLevel.getNumber().intValue(), 
				spinnerGreenLevel.getNumber().intValue(), spinnerBlueLevel.getNumber().intValue()));
		// Lets clicks pass through to the picker beneath.
		overlapRectangle.setMouseTransparent(true);
		
	}
	
	
	private void deactivateColorRectangleFunctions(){
		
		colorRectangle.setVisible(false);
		colorRectangle.setMouseTransparent(true);
		
	}
	
	
	/**
	 * Generate the container for color level spinners 
	 * 
	 * @return an {@link HBox} object containing color level spinners
	 */
	private HBox initSpinnerHB(){
		
		HBox colorSpinnerHB = new HBox();
		colorSpinnerHB.getStyleClass().add("spinnerHB");
		colorSpinnerHB.getChildren().addAll(Arrays.asList(spinnerRedLevel, spinnerGreenLevel, spinnerBlueLevel));
		
		return colorSpinnerHB;
	}
	
	
	private void setRectangleInvisible(){
		
		// Any direct edit of a color ends the mixed-value display.
		if(colorRectangle.isVisible()){
			colorRectangle.setVisible(false);
		}
		
	}
	
	
	private int getLevel(double channel){
		
		// Rounds to the nearest level, e.g. 0.5 gives 127.5, then 128; 1.0 gives 255.
		return (int)Math.round(MAX_SPINNER_VALUE * channel);
		
	}
	
	
	private void initColorPickerListener(){
		
		colorPickerListener = new ChangeListener<Color>(){

			@Override
			public void changed(ObservableValue<? extends Color> observable, 
					Color oldValue, Color selectedColor) {
        			
				setRectangleInvisible();
				double redLev = selectedColor.getRed();
	    	 	double greenLev = selectedColor.getGreen();
	    	 	double blueLev = selectedColor.getBlue();
			
	    	 	// Each setNumber fires that spinner's listener, which stores the level in the
	    	 	// model and calls updateColorPickerValue.
	    	 	spinnerRedLevel.setNumber(new BigDecimal(getLevel(redLev)));
	    	 	spinnerGreenLevel.setNumber(new BigDecimal(getLevel(greenLev)));
	    	 	spinnerBlueLevel.setNumber(new BigDecimal(getLevel(blueLev)));
	    	 	
			}
    	};
	}
	
	
	/**
	 * Generate a color level spinner
	 * 
	 * @return a {@link NumberSpinner} object 
	 */
	private NumberSpinner initSpinner(){
		
		NumberSpinner spinner = new NumberSpinner();
		spinner.getStyleClass().add(COLOR_SPINNER_STYLE_CLASS);
		// Limits each spinner to 0 through 255.
		spinner.setRange(COLOR_SPINNER_MIN_RANGE, COLOR_SPINNER_MAX_RANGE);
		
		return spinner;
	}
	
	
	private void initColorRectangle(){
		
		colorRectangle.setFill(new ImagePattern(image));
		
	}
	
	
	private void initColorPicker(){
		
		colorPicker = new ColorPicker();
		colorPicker.setId(COLOR_PICKER_ID);
		colorPicker.getStyleClass().add("button");
		// Black is the starting color until updateLevel loads the model.
		colorPicker.setValue(Color.BLACK);
		
	}
	
	
	private void updateColorPickerValue(BigDecimal value){
    	
			
			// Only the value that just changed is checked; the color is built from all three
			// spinners.
			if(!(value.intValue() < COLOR_SPINNER_MIN_RANGE) && !(value.intValue() > COLOR_SPINNER_MAX_RANGE)){
	    		
	    		// Detached so setValue does not run colorPickerListener, which would round the
	    		// color back into all three spinners.
	    		colorPicker.valueProperty().removeListener(colorPickerListener);
	    		Color color = Color.rgb(spinnerRedLevel.getNumber().intValue(), 
	    				spinnerGreenLevel.getNumber().intValue(), spinnerBlueLevel.getNumber().intValue());
	        	colorPicker.setValue(color);
	        	updateColorPickerImage(color);
	        	colorPicker.valueProperty().addListener(colorPickerListener);
	    	
			}
    	
    }
	
	
	@Override
	protected void addListeners(){
    	
    	colorPicker.valueProperty().addListener(colorPickerListener);
    	
    	spinnerRedLevel.numberProperty().addListener(new ChangeListener<BigDecimal>(){

			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, 
					BigDecimal oldValue, BigDecimal redValue) {
				
				setRectangleInvisible();
				updateColorPickerValue(redValue);
				// The model receives the integer part of the spinner value.
				stampingDataModel.setRedLevel(redValue.intValue());
			}
    		
    	});
    	
    	spinnerGreenLevel.numberProperty().addListener(new ChangeListener<BigDecimal>(){

			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, 
					BigDecimal oldValue, BigDecimal greenValue) {
				
				setRectangleInvisible();
				updateColorPickerValue(greenValue);
				stampingDataModel.setGreenLevel(greenValue.intValue());
				
			}
    		
    	});
    	
    	spinnerBlueLevel.numberProperty().addListener(new ChangeListener<BigDecimal>(){

			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, 
					BigDecimal oldValue, BigDecimal blueValue) {
				
				setRectangleInvisible();
				updateColorPickerValue(blueValue);
				stampingDataModel.setBlueLevel(blueValue.intValue());
				
			}
    		
    	});
    	
    }
	
	
	
	@Override
	public void changeWidgetsState(boolean status){
    	
    	// True enables all four controls; false disables them.
    	colorPicker.setDisable(!status);
    	spinnerRedLevel.setDisable(!status);
    	spinnerGreenLevel.setDisable(!status);
    	spinnerBlueLevel.setDisable(!status);
    	
    }
	
	
	private void changeValue(NumberSpinner spinner){
		
		// Setting zero fires the spinner's listener like any other change, before the value is
		// hidden.
		spinner.setNumber(new BigDecimal(0));
		spinner.hideValue();
		
	}
	
	
	@Override
	public void updateLevel(boolean differentValues, Map<String, String> differentValuesMap){
		
		// The mixed state needs differentValues and at least one RGB key in the map; differences
		// in other settings alone take the else branch.
		if(differentValues && (differentValuesMap.containsKey(RED_LEVEL_KEY) 
    			|| differentValuesMap.containsKey(GREEN_LEVEL_KEY) 
    			|| differentValuesMap.containsKey(BLUE_LEVEL_KEY))){
		
	    	changeValue(spinnerRedLevel);
	    	changeValue(spinnerGreenLevel);
	    	changeValue(spinnerBlueLevel);
		
	    	colorPicker.valueProperty().removeListener(colorPickerListener);
	    	// White is set with the listener detached so the zeroed spinners are not overwritten.
	    	colorPicker.setValue(Color.WHITE);
	    	updateColorPickerImage(Color.WHITE);
	    	colorPicker.valueProperty().addListener(colorPickerListener);
	    	colorRectangle.setVisible(true);
		
	    }else{
	    	setRectangleInvisible();
	    	// Each setNumber fires its spinner listener, which refreshes the picker and overlay
	    	// and writes the same level back to the model.
	    	spinnerRedLevel.setNumber(new BigDecimal(stampingDataModel.getRedLevel().intValue()));
	        spinnerGreenLevel.setNumber(new BigDecimal(stampingDataModel.getGreenLevel().intValue()));
	        spinnerBlueLevel.setNumber(new BigDecimal(stampingDataModel.getBlueLevel().intValue()));
	    }
		
	}
	
	private void updateColorPickerImage(final Color color){
    	
    	// Built as "#" plus three two-digit hex pairs, e.g. Color.WHITE gives "#ffffff".
    	String colorHex = EMPTY_COLOR_TAG_HEX;

    	colorHex += stringFromColorValue(color.getRed());
    	colorHex += stringFromColorValue(color.getGreen());
    	colorHex += stringFromColorValue(color.getBlue());

    	overlapRectangle.setFill(Color.web(colorHex));
    	
}
	
	
	private String stringFromColorValue(final double value){
    	
        // The cast truncates: 0.5 gives 127.5, then 127, then "7f"; 0.0 gives "0", padded to "00".
        String hexValue = Integer.toHexString((int) (value * MAX_SPINNER_VALUE));

        if(hexValue.length() < MIN_ZECIMALS){
            hexValue = ZERO + hexValue;
        }

        return hexValue;        
    }
	
	
	/**
	 * @return {@code true} if there is no value for red channel level in spinner red editor area
	 * 		   {@code false} otherwise
	 */
	@Override
	public boolean emptyRedLevel(){
		
		// An exact match with EMPTY_TEXT, so text of whitespace or "0" counts as not empty.
		return spinnerRedLevel.getNumberField().getText().equals(EMPTY_TEXT);
		
	}
	
	
	/**
	 * @return {@code true} if there is no value for blue channel level in spinner blue editor area
	 * 		   {@code false} otherwise
	 */
	@Override
	public boolean emptyBlueLevel(){
		
		return spinnerBlueLevel.getNumberField().getText().equals(EMPTY_TEXT);
		
	}
	
	
	/**
	 * @return {@code true} if there is no value for green channel level in spinner green editor area
	 * 		   {@code false} otherwise
	 */
	@Override
	public boolean emptyGreenLevel(){
		
		return spinnerGreenLevel.getNumberField().getText().equals(EMPTY_TEXT);
		
	}
	
	
}
