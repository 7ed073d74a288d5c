package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.application.ResizeListener;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.MainSettingsPaneController;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.event.ActionEvent;

/**
 * Created only through createPrefencesWindow. The static changesListener is replaced on each call,
 * so save and cancel act on the latest window's controller.
 */
public class PreferencesWindow extends FloatingWindowWithOptionBar {

    /**
     * Label for the preferences window.
     */
    private static final String JOB_SETTINGS_LABEL = "job.settings.label";

    /**
     * Fixed width of the preference window when the screen is large enough.
     */
    private static final double PREFERENCES_WINDOW_WIDTH = 1020.0;

    /**
     * An instance of the PaneController class to manage the changes made by the user.
     */
    private static MainSettingsPaneController changesListener;

    /**
     * Constructor for the preference window.
     *
     * @param title the title string
     */
    private PreferencesWindow(String title) {
        super(title);
    }

    /**
     * Create a preferences window.
     *
     * @param openInHotFolder Indicates whether the preferences panel is to be opened in the hot folder state or not.
     */
    public static void createPrefencesWindow(boolean openInHotFolder) {
        PreferencesWindow floatingWindow = new PreferencesWindow(TranslationUtilities.getString(JOB_SETTINGS_LABEL));
        // The width is fixed at 1020 only when the screen fits the minimum size. Otherwise it is
        // left to resizing.
        if (!ResizeListener.isMinSizeLargerThanScreen()) {
            floatingWindow.setWidth(PREFERENCES_WINDOW_WIDTH);
            floatingWindow.setMinWidth(PREFERENCES_WINDOW_WIDTH);
            floatingWindow.setMaxWidth(PREFERENCES_WINDOW_WIDTH);
        }
        // The controller fills the content area of the window just created.
        changesListener = new MainSettingsPaneController(floatingWindow.getWindowContentArea(), openInHotFolder);
    }

    /**
     * Save changes when the save button is clicked.
     *
     * @param event the event that fired this method as unused parameter.
     */
    @Override
    protected void saveChanges(ActionEvent event) {
        // The window stays open when saveChanges returns false.
        if (changesListener.saveChanges()) {
            closeThisWindow();
        }
    }


    /**
     * Discard changes and close window, when the cancel button is clicked.
     *
     * @param event the event that fired this method as unused parameter.
     */
    @Override
    protected void cancelChanges(ActionEvent event) {
        changesListener.discardChanges();
        closeThisWindow();
    }


}
