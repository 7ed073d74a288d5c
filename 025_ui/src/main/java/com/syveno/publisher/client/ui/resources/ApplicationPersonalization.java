package com.syveno.publisher.client.ui.resources;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * This class manages personalization information (name, version, logo, positioning ...) for the Publisher Demonstrator
 * application. This should be requested only once in an application.
 * 
 */
public class ApplicationPersonalization {

    /**
     * Constructor
     * 
     * @param applicationName personalized name
     * @param version personalized version
     * @param titleImageKey image for title windows (frame)
     * @param uiSettings personalized UI Settings
     */
    private ApplicationPersonalization(String applicationName, String version, String titleImageKey,
            ApplicationUISettings uiSettings) {
        // Fields are final, so the only way to change any of these values is to replace the whole
        // instance through initInstance.
        this.applicationName = applicationName;
        this.version = version;
        TranslationUtilities translationUtilities = TranslationUtilities.getInstance();
        // The title image is resolved through TranslationUtilities when the instance is built, so
        // it runs during class initialization for the default instance too.
        ImageIcon imageIcon = translationUtilities.toImageIcon(titleImageKey);
        this.titleImage = imageIcon.getImage();
        this.uiSettings = uiSettings;
    }

    /**
     * If the Personalization should be changed, this method should be called first <BR>
     * Parameters are handled the same way of {@link #ApplicationPersonalization}
     */
    public static void initInstance(String applicationName, String version, String titleImage,
            ApplicationUISettings uiSettings) {
        // Replaces the singleton wholesale. Getters called before this return the defaults below,
        // and values already read by callers are not refreshed.
        instance = new ApplicationPersonalization(applicationName, version, titleImage, uiSettings);
    }

    /**
     * @return the application name
     */
    public static String getApplicationName() {
        // All getters read whichever instance is current at call time.
        return instance.applicationName;
    }

    /**
     * @return the version
     */
    public static String getVersion() {
        return instance.version;
    }

    /**
     * @return the titleImage (for frame)
     */
    public static Image getTitleImage() {
        return instance.titleImage;
    }

    /**
     * @return the {@link ApplicationUISettings} for this application
     */
    public static ApplicationUISettings getUISettings() {
        return instance.uiSettings;
    }

    /** Singleton instance */
    private static ApplicationPersonalization instance = //
    new ApplicationPersonalization("Publisher Demonstrator", "demo", "frame.title", new ApplicationUISettings());

    private final String version;
    private final String applicationName;
    private final Image titleImage;
    private final ApplicationUISettings uiSettings;
}
