/*
 * Shows an undecorated splash window while the Publisher screens load. The stage and its root pane
 * are kept in static fields so other classes can reach them: SplashScreenHelper draws on
 * getSplashScreenPane, and start-up code can hide the window through closePreloaderWindow. Both
 * static methods rely on start having run; before that the fields are null.
 */
package com.syveno.publisher.client.ui.launch;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.application.Preloader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * This class extends the Preloader of Java FX.
 */
public class PublisherSelectPreloader extends Preloader {
	
	/**
	 * Set by start and shared with the static methods; only the most recently started preloader is
	 * held.
	 */
	private static Stage preloaderStage;
	private static AnchorPane root;
	
	private static final String SPLASHSCREEN_IMAGE_ID = "login.main.Exitbackground";
	private static final String APPLICATION_ICON = "frame.application";
	
	private static final String RESOURCES_CONF_FILE = "com.syveno.publisher.client.ui.resources.configuration.file";
	private static final String RESOURCES_CONF_FILE_PATH = "com/syveno/publisher/client/ui/obis/resources/files/select/resources_select.conf";
	
	public PublisherSelectPreloader(){
		super();
	}
	
	@Override
	public void start(Stage primaryStage) throws Exception {
		primaryStage.initStyle(StageStyle.UNDECORATED);
		preloaderStage = primaryStage;

		// Set before TranslationUtilities is used for the splash image and the icon in this
		// method.
		System.setProperty(RESOURCES_CONF_FILE, RESOURCES_CONF_FILE_PATH);
		root = createSplashScreenWindow();
		Scene scene = new Scene(root);
		primaryStage.setScene(scene);
		primaryStage.centerOnScreen();
		Image applicationIcon = TranslationUtilities.getInstance().getImageDepricated(APPLICATION_ICON);
		primaryStage.getIcons().add(applicationIcon);
		primaryStage.show();
	}
	
	/**
	 * This method is in charge to create the Splash screen before the PublisherSelect loads.
	 * @return The AnchorPane containing the splash screen image.
	 */
	private AnchorPane createSplashScreenWindow(){
		// root
		AnchorPane root = new AnchorPane();
		
		// background image
		Image splashImage = TranslationUtilities.getInstance().getImageForSplashScreen(SPLASHSCREEN_IMAGE_ID);
		ImageView imageView = new ImageView(splashImage);
		root.getChildren().add(imageView);

		return root;
	}
	
	@Override
	public void handleApplicationNotification(PreloaderNotification pn) {
		// Any StateChangeNotification hides the window, whatever its type; the stage is hidden,
		// not closed.
		if (pn instanceof StateChangeNotification) {
			preloaderStage.hide();
		}
	}
	
	public static void closePreloaderWindow(){
		preloaderStage.hide();
	}
	
	public static AnchorPane getSplashScreenPane(){
		return root;
	}
}
