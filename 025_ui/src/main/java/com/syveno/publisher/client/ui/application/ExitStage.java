/*
 * Shows a shutdown window as soon as it is constructed: an undecorated stage, centered on screen,
 * with a background image and a white message laid over it. The icon, the image and the message
 * text sit in static fields, so they are looked up once, when the class is first used, and not for
 * each window.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class ExitStage extends Stage {

	private static Image APPLICATION_ICON = TranslationUtilities
			.getInstance().getImageDepricated("frame.application");
	private static final String EXIT_MESSAGE=TranslationUtilities
			.getString("application.shutdown.message");
	private static final int FONT_SIZE=16;
	private static final String FONT_FAMILY="SansSerif";
	private static final Image EXIT_IMAGE=TranslationUtilities
			.getInstance().getImageForSplashScreen("login.main.Exitbackground");

	private StackPane root;

	public ExitStage() { 
		// The stage style can only be set before the stage is shown, so it is passed to the
		// constructor.
		super(StageStyle.UNDECORATED);
		init();
		centerOnScreen();
		show();
	}

	private void init() {
		root = new StackPane();
		// Added first, so the message text added next draws on top of the image.
		ImageView exit = new ImageView(EXIT_IMAGE);
		root.getChildren().add(exit);
		Text text = createTextMessage();
		root.getChildren().add(text);
		StackPane.setAlignment(text, Pos.CENTER);
		// No size is given, so the scene takes the preferred size of the root, which is in
		// practice the image.
		Scene scene = new Scene(root);
		setScene(scene);
		super.getIcons().add(APPLICATION_ICON);
	}

	private Text createTextMessage(){
		Font font=Font.font(FONT_FAMILY, FONT_SIZE);
		Text textMessage=new Text(EXIT_MESSAGE);
		textMessage.setFont(font);
		textMessage.setFill(Color.WHITE);
		return textMessage;
	}
}
