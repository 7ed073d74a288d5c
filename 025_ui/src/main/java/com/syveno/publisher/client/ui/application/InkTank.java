/*
 * Shows one printer ink cartridge as a small tank whose coloured fill is proportional to the
 * reported ink level, with a one-letter label and a tooltip naming the ink. The constructor copies
 * everything it needs from the InkStatus, loads the FXML layout with this object as root and
 * controller, and then renders once. The level is sorted into normal, empty (warning) or
 * out-of-range (error), and that choice sets the label style class, the tooltip text and the
 * warning or error string that callers read back. disable() dims the tank and hides the fill
 * without losing the stored level.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.feedback.Ink;
import com.syveno.publisher.client.data.feedback.InkColor;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.InkType;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

public class InkTank extends VBox{
	
	/**
	 * Opacity used when enabled; TRANSPARENT below is used by disable(true) to dim the whole tank.
	 */
	private static final double OPAQUE = 1.0;
	private static final double TRANSPARENT = 0.5;
		
	/**
	 * Upper bound of the valid level range and the divisor that turns a level into a fraction of
	 * the tank height.
	 */
	private static final int FULL_INK_PERCENT = 100; 

	@FXML private Label inkTankLabel;
	@FXML private Label inkLetterLabel;
	
	/**
	 * Pixels subtracted from the label's preferred height so a full tank does not cover the bottom
	 * border.
	 */
	private static final int INK_TANK_BOTTOM_BORDER = 2;

	private static final String ERROR_MESSAGE_KEY = "main.errorMessage.title";
	private static final String INK_STATUS_EMPTY_KEY = "workspace.printer.status.ink.status.empty"; 
	
	private static final String INK_TANK_LABEL_WARNING_STYLE_CLASS = "inkTankLabelWarning";
	private static final String INK_TANK_LABEL_ERROR_STYLE_CLASS = "inkTankLabelError";
	private static final String INK_TANK_LABEL_STYLE_CLASS = "inkTankLabel";
	private static final String OCEAN_TOOLTIP_STYLE_CLASS = "oceanTooltip"; 
	
	/**
	 * The short ink letters are looked up once, when the class is initialized, not per instance.
	 */
	private static final String INK_LETTER_CYAN = TranslationUtilities.getString("workspace.printer.status.ink.colorShortName.cyan");
	private static final String INK_LETTER_MAGENTA = TranslationUtilities.getString("workspace.printer.status.ink.colorShortName.magenta");
	private static final String INK_LETTER_YELLOW = TranslationUtilities.getString("workspace.printer.status.ink.colorShortName.yellow");
	private static final String INK_LETTER_BLACK = TranslationUtilities.getString("workspace.printer.status.ink.colorShortName.black");
	private static final String INK_LETTER_MATTE_BLACK = TranslationUtilities.getString("workspace.printer.status.ink.colorShortName.matteBlack");
	private static final String INK_LETTER_DYE_BLACK = TranslationUtilities.getString("workspace.printer.status.ink.colorShortName.dyeBlack");
	
	//WANTED INK TYPES
	private static final String CYAN_ID = "marker-supply-cyan";
	private static final String MAGENTA_ID = "marker-supply-magenta";
	private static final String YELLOW_ID = "marker-supply-yellow";
	private static final String BLACK_ID = "marker-supply-black";
	private static final String DYE_BLACK_ID = "marker-supply-dye-black";
	private static final String MATTE_BLACK_ID = "marker-supply-matte-black";
	
	private final Tooltip tooltip = new Tooltip();
	private final Ink ink;
	private final String longName;
	private final String inkID;
	private final InkColor inkColor;
	private final String inkLetter;
	/**
	 * Not final because renderInkTank clamps an out-of-range level to 0; disable(false) redraws
	 * from this value.
	 */
	private int percentInk;
	private final Color color;
	/**
	 * Stays empty unless the level is exactly 0, so a non-empty value from getWarning() signals an
	 * empty cartridge.
	 */
	private String warning = "";
	/**
	 * Stays empty unless the level is outside 0..100, so a non-empty value from getError() signals
	 * an unusable reading.
	 */
	private String error = "";

	public InkTank(String printerName, InkStatus inkStatus){
		ink = inkStatus.getInk();
		longName = getLongName(ink);
		inkID = ink.getId();
		inkColor = ink.getColor(); 		
		inkLetter = getShortName(inkID);
		percentInk = inkStatus.getLevel();
		color = Color.rgb(inkColor.getRed(), inkColor.getGreen(), inkColor.getBlue());
		// The FXML must be loaded before rendering, because renderInkTank uses the injected
		// inkTankLabel and inkLetterLabel.
		loadFXML();
		renderInkTank(printerName);
	}
	
	/**
	 * Maps a supply ID to its localized short letter; an ID that matches none of the six cases
	 * gives an empty string.
	 */
	private String getShortName(String ID){
		String name = "";
		switch(ID){
			case CYAN_ID:
				name = INK_LETTER_CYAN;
				break;
			case MAGENTA_ID:
				name = INK_LETTER_MAGENTA;
				break;
			case YELLOW_ID:
				name = INK_LETTER_YELLOW;
				break;
			case BLACK_ID:
				name = INK_LETTER_BLACK;
				break;
			case MATTE_BLACK_ID:
				name = INK_LETTER_MATTE_BLACK;
				break;
			case DYE_BLACK_ID:
				name = INK_LETTER_DYE_BLACK;
				break;
		}
		return name;
	}
	
	/**
	 * Inks of the type tested here show their own reported name; all others are named from the
	 * translation bundle by supply ID, and an unrecognized ID yields an empty name.
	 */
	private String getLongName(Ink ink){
		String name = "";
		if(ink.getType() == InkType.CrystalPoint){
			name = ink.getName();
		} else{
			switch(ink.getId()){
				case CYAN_ID:
					name = TranslationUtilities.getString("workspace.printer.status.ink.color.cyan");
					break;
				case MAGENTA_ID:
					name = TranslationUtilities.getString("workspace.printer.status.ink.color.magenta");
					break;
				case YELLOW_ID:
					name = TranslationUtilities.getString("workspace.printer.status.ink.color.yellow");
					break;
				case BLACK_ID:
					name = TranslationUtilities.getString("workspace.printer.status.ink.color.black");
					break;
				case MATTE_BLACK_ID:
					name = TranslationUtilities.getString("workspace.printer.status.ink.color.matteBlack");
					break;
				case DYE_BLACK_ID:
					name = TranslationUtilities.getString("workspace.printer.status.ink.color.dyeBlack");
					break;
			}
		}
		return name;
	}
	
	/**
	 * The layout file is resolved relative to this class. An IOException is only printed, and
	 * construction carries on.
	 */
	private void loadFXML(){
		FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("InkTankFXML.fxml"));
		fxmlLoader.setRoot(this);
		fxmlLoader.setController(this);
		try {
			fxmlLoader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Levels are sorted into three cases: 0 is empty (warning style), 1 to 100 is normal, and
	 * anything else is an error. For example, a reported level of -1 is reset to 0, gets the error
	 * style and the tooltip "name\nerror title", and error becomes the same text with the newline
	 * replaced by a space.
	 */
	private void renderInkTank(String printerName){
		// The style classes are cleared first so the single class added in each branch is the only
		// one present.
		tooltip.getStyleClass().clear();
		tooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLE_CLASS);
		String tooltipText = "";
		if (percentInk >= 0 && percentInk <= FULL_INK_PERCENT){
			if (percentInk == 0) {
				tooltipText = this.longName + "\n" + TranslationUtilities.getString(INK_STATUS_EMPTY_KEY);
				warning = tooltipText.replace("\n", " ");
				inkTankLabel.getStyleClass().clear();
				inkTankLabel.getStyleClass().add(INK_TANK_LABEL_WARNING_STYLE_CLASS);
			} else {
				// if the printer is a CP printer (ie: is connected to CP context) don't add the percent to the tooltip.
				if(PublisherContextManager.getInstance(printerName).isConnectedToPlcPrinter()){
					// For these printers the tooltip shows only the ink name. Every other printer
					// gets a second line such as "75%".
					tooltipText = this.longName;
				} else{
					tooltipText = this.longName + "\n" + percentInk + "%";
				}
				inkTankLabel.getStyleClass().clear();
				inkTankLabel.getStyleClass().add(INK_TANK_LABEL_STYLE_CLASS);
			}
		} else {
			percentInk = 0;
			inkTankLabel.getStyleClass().clear();
			inkTankLabel.getStyleClass().add(INK_TANK_LABEL_ERROR_STYLE_CLASS);
			tooltipText = this.longName + "\n" + TranslationUtilities.getString(ERROR_MESSAGE_KEY);
			error = tooltipText.replace("\n", " ");
		}
		tooltip.setText(tooltipText);
		Tooltip.install(inkTankLabel, tooltip);
		// Draws from the field, so the clamped 0 is used for out-of-range levels.
		updateInkLevel(inkTankLabel, percentInk, color);
		inkLetterLabel.setText(inkLetter);
	}
	
	/**
	 * Sets the fill height to (prefHeight - 2) * percent / 100 in double arithmetic. For example,
	 * a preferred height of 52 at 40% gives 50 * 40 / 100 = 20 pixels. Nothing happens if the
	 * label has no graphic.
	 */
	private void updateInkLevel(Label inkTankLabel, int percentInk, Color color){
		Rectangle inkLevelRectangle = (Rectangle) inkTankLabel.getGraphic();
		if(inkLevelRectangle != null){
			inkLevelRectangle.setFill(color);
			inkLevelRectangle.setHeight((inkTankLabel.getPrefHeight() - INK_TANK_BOTTOM_BORDER) * percentInk / FULL_INK_PERCENT);
		}
	}
	
	public String getWarning() {
		return warning;
	}

	public String getError() {
		return error;
	}
	
	/**
	 * Disabling draws an empty level and removes the tooltip but keeps percentInk, so enabling
	 * again restores the previous fill and tooltip.
	 */
	public void disable(boolean disable){
		if(disable){
			this.updateInkLevel(inkTankLabel, 0, color);
			setOpacity(TRANSPARENT);
			Tooltip.uninstall(inkTankLabel, tooltip);
		} else {
			updateInkLevel(inkTankLabel, percentInk, color);
			setOpacity(OPAQUE);
			Tooltip.install(inkTankLabel, tooltip);
		}
	}
}
