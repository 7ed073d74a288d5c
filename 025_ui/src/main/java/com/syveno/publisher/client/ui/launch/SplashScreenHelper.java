package com.syveno.publisher.client.ui.launch;

import com.syveno.publisher.client.ui.resources.ApplicationPersonalization;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.Calendar;

import javafx.geometry.Bounds;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * This class is an Helper to set, on the splash screen image, some specific messages.
 * 
 *
 */
public class SplashScreenHelper {
	
	private static final int MESSAGE_TEXT_FONT_SIZE = 16;
	private static final String MESSAGE_TEXT_FONT_FAMILY = "Dialog";
	
	private static final String VERSION_MESSAGE = "splashScreen.version.message";
	private static final int VERSION_ANCHOR_POINT_X = 32;
	private static final int VERSION_ANCHOR_POINT_Y = 80;
	
	private static final String COPYRIGHT_MESSAGE = "splashScreen.copyright.message";
	private static final int COPYRIGHT_ANCHOR_POINT_X = 32;
	private static final int COPYRIGHT_ANCHOR_POINT_Y = 260;
	
	/**
	 * This method is in charge to set the label on the splash screen.
	 * @param message The message to set.
	 */
	public static void setMessageInSplashScreen(String message) {
		//create a text for the version information
		String versionString = ApplicationPersonalization.getVersion();
		// The version string is substituted as the first argument of the translated message
		// pattern.
		String versionText = TranslationUtilities.getString(VERSION_MESSAGE, new Object[] { versionString });
		Text version = new Text(VERSION_ANCHOR_POINT_X, VERSION_ANCHOR_POINT_Y, versionText);
		version.setFill(Color.WHITE);
		
		//create a text for the copyright information
		String copyrightString = TranslationUtilities.getString(COPYRIGHT_MESSAGE,new Object[] { String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) });
		Text copyright = new Text(COPYRIGHT_ANCHOR_POINT_X, COPYRIGHT_ANCHOR_POINT_Y, copyrightString);
		copyright.setFill(Color.WHITE);
		
		AnchorPane pane = PublisherSelectPreloader.getSplashScreenPane();
		Text messageText = getMessageText(message, pane);
		
		// Each call adds three new nodes without removing earlier ones; it must run on the JavaFX
		// application thread, since the pane belongs to a shown scene.
		pane.getChildren().add(version);
		pane.getChildren().add(copyright);
		pane.getChildren().add(messageText);
	}
	
	/**
	 * This method return a Text with a specific Message to show on the splash screen, calc also the position to put the text.
	 * @param message The message to set.
	 * @param pane The pane containing the image
	 * @return The Text created with message and the correspondent position on the pane.
	 */
	private static Text getMessageText(String message, AnchorPane pane) {
		
		Font font = Font.font(MESSAGE_TEXT_FONT_FAMILY, MESSAGE_TEXT_FONT_SIZE);
		
		Text messageText = new Text(message);
		messageText.setFont(font);
		messageText.setFill(Color.WHITE);
		Bounds textBounds = messageText.getLayoutBounds();
		double textWidth = textBounds.getWidth();
		double textHeight = textBounds.getHeight();
		
		double paneWidth = pane.getWidth();
		double paneHeight = pane.getHeight();
		
		// For a 500 by 300 pane and a 200 by 20 text, x = (500 - 200) / 2 = 150 and the baseline y
		// = (300 + 20) / 2 = 160, half the text height below the centre line. An unsized pane of
		// width 0 would give x = -100.
		messageText.setX((paneWidth - textWidth) / 2);
		messageText.setY((paneHeight + textHeight) / 2);
		
		return messageText;
	}
}
