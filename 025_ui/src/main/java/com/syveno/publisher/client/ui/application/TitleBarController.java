/*
 * Drives the custom window title bar. In initialize it binds menu and button state to the main
 * stage's login-window and demo-mode properties, translates labels, adds hover tooltips to the
 * window buttons, and attaches listeners that keep the maximize button style, the title image and
 * the focus styling current. The action handlers open the preferences, licence and about floating
 * windows, toggle demo mode, and open the help and video pages in the desktop browser on the FX
 * thread. On close, the controller decides whether to ask for confirmation or exit at once. Window
 * state is shared with PublisherSelectMainStage and its ResizeListener, which must exist before
 * initialize runs.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.license.ComponentLicenseAgreement;
import com.syveno.publisher.client.data.preferences.UserQuitPreferences;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.LicenseManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.floatingWindow.FloatingWindowWithOptionBar;
import com.syveno.publisher.client.ui.application.floatingWindow.PreferencesWindow;
import com.syveno.publisher.client.ui.resources.ApplicationPersonalization;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.awt.Desktop;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Point2D;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

/**
 * FXML Controller for the title bar
 */
public class TitleBarController {

	private static final String OPS_VERSION = ApplicationPersonalization.getVersion();
	/**
	 * Format template whose single %s is filled by helpButton with the default locale. The version
	 * is appended once, when the class loads.
	 */
	private static final String ONLINE_HELP_LINK = "https://docs.product.example/help?product=OPS3&lang=%s&swversion=" + OPS_VERSION; //$NON-NLS-1$
	/**
	 * CSS pseudo-class names that the stage focus listener in addTitleBarFocusedPropertyListener
	 * switches on the title bar.
	 */
	private static final String PSEUDOCLASS_INACTIVE_STATE = "inactive"; //$NON-NLS-1$
	private static final String PSEUDOCLASS_ACTIVE_STATE = "active"; //$NON-NLS-1$
	private static final String CAN_NOT_OPEN_DEFAULT_WEB_BROWSER = "Can not open default web browser"; //$NON-NLS-1$
	private static final String MENU_HELP = "menu.help"; //$NON-NLS-1$
	private static final String HOW_TO_VIDEO_LINK = "howto.video.link"; //$NON-NLS-1$
	private static final String MENU_ABOUT = "menu.about"; //$NON-NLS-1$
	private static final String ABOUT_SUPPORT_LABEL = "about.support.label"; //$NON-NLS-1$
	private static final String GENERAL_BUTTONS_PREFERENCES = "general.buttons.preferences"; //$NON-NLS-1$
	/**
	 * Both demo texts are resolved once, when the class loads. The binding in setTextTranslation
	 * only switches between these two fixed strings.
	 */
	private static final String ENABLE_DEMO_MODE = TranslationUtilities.getString("support.demoMode.activate"); //$NON-NLS-1$
	private static final String DISABLE_DEMO_MODE = TranslationUtilities.getString("support.demoMode.deactivate"); //$NON-NLS-1$

	/**
	 * Positioned by a binding in initialize so that its right edge follows the title bar's right
	 * edge.
	 */
	@FXML
	private VBox topRightBox;
	@FXML
	private Pane titleBar;
	@FXML
	private Button preferencesMenu;
	@FXML
	private Button windowMinimizeButton;
	@FXML
	private Button windowMaximizeButton;
	@FXML
	private Button windowCloseButton;
	@FXML
	private MenuBar sideBar;

	@FXML
	private Menu helpMenu;

	@FXML
	private MenuItem aboutMenuItem;

	@FXML
	private MenuItem includedLicencesMenuItem;

	@FXML
	private MenuItem demoModeItem;

	@FXML
	private MenuItem howToVideosItem;

	@FXML
	private MenuItem helpMenuItem;

	@FXML
	private Button createNewTemplateButton;
	
	@FXML
	private ImageView oceProductionName;

	/**
	 * Vertical offsets in pixels from each button's top-left screen point to where its tooltip is
	 * shown. Screen y grows downward, so the tooltip appears below the button.
	 */
	private static final int CLOSE_TOOLTIP_DELTA_Y = 32;
	private static final int MAXIMIZE_TOOLTIP_DELTA_Y = 32;
	private static final int MINIMIZE_TOOLTIP_DELTA_Y = 28;
	/**
	 * Only one of these classes is on the maximize button at a time, because
	 * setMaximizeWindowStyle replaces the whole class list with setAll.
	 */
	private static final String MAXIMIZE_BUTTON_STYLE_CLASS = "windowMaximizeButton"; //$NON-NLS-1$
	private static final String RESTORE_BUTTON_STYLE_CLASS = "windowRestoreButton"; //$NON-NLS-1$

	private static final String MINIMIZE_TOOLTIP_KEY = "publisher.main.window.tooltip.minimize"; //$NON-NLS-1$
	private static final String MAXIMIZE_TOOLTIP_KEY = "publisher.main.window.tooltip.maximize"; //$NON-NLS-1$
	private static final String RESTORE_TOOLTIP_KEY = "publisher.main.window.tooltip.restore"; //$NON-NLS-1$
	private static final String CLOSE_TOOLTIP_KEY = "publisher.main.window.tooltip.close"; //$NON-NLS-1$
	

	private static final String HOW_TO_VIDEOS_LINK = "https://videos.product.example/howto-videos"; //$NON-NLS-1$
	
	private static final String APP_NAME = ApplicationPersonalization.getApplicationName();
	private static final String ABOUT_DIALOG_TITLE = TranslationUtilities.getInstance()
			.toString("aboutDialog.title", new Object[] { APP_NAME }); //$NON-NLS-1$
	private static final String LICENSE_DIALOG_TITLE = TranslationUtilities.getString("dialog.title.included_licenses"); //$NON-NLS-1$
	private static final String LICENSE_INFO_STYLE_CLASS = "licenseInfo"; //$NON-NLS-1$
	private static final String LICENSE_AREA_STYLE_CLASS = "licenseArea";
	private static final String SUPPORT_DIALOGS_STYLE_CSS = "SupportDialogsStyle.css";

	/**
	 * Passed to PublisherContextManager.getInstance when the licence list is built. No value is
	 * assigned to it in this class.
	 */
	private String printerName;

	/**
	 * Two variants of the title image; setUpOcePublisherSelectImage picks one from the demo-mode
	 * flag. The paths are resolved relative to this class's package, once per controller instance.
	 */
	Image ocePublisherSelect =     new Image(getClass().getResource("images/ocepublisherselect.png").toString());
	Image ocePublisherSelectDemo = new Image(getClass().getResource("images/ocepublisherselectdemomode.png").toString());

	/**
	 * Kept as a field, unlike the minimize and close tooltips, because setMaximizeWindowStyle
	 * swaps its text between maximize and restore.
	 */
	private Tooltip maximizeTooltip;
	/**
	 * Taken from the main stage in initialize. It performs maximize/restore and reports the
	 * maximised state back through property change events.
	 */
	private ResizeListener resizeListener;
	/**
	 * Overwritten during the close check with the composed job of each printer inspected.
	 */
	private ComposedJob composedJob = null;
	
	/**
	 * Initializes the controller class.
	 */
	public void initialize() {
		// Must be fetched first, because the listener registration and setMaximizeWindowStyle
		// below both call it.
		resizeListener = PublisherSelectMainStage.getInstance().getResizeListener();
		// Keeps the box right-aligned at title bar x + title bar width - box width. For example, 0
		// + 1200 - 150 = 1050. The position is recomputed when any of the three values changes.
		topRightBox.layoutXProperty().bind(titleBar.layoutXProperty().add(titleBar.widthProperty())
				.subtract(topRightBox.widthProperty()));
		// While the login window is shown, preferences, licences and about are disabled. The demo
		// mode item is visible only during that time.
		preferencesMenu.disableProperty().bind(PublisherSelectMainStage.getInstance().getIsLoginWindowShown());
		includedLicencesMenuItem.disableProperty().bind(PublisherSelectMainStage.getInstance().getIsLoginWindowShown());
		aboutMenuItem.disableProperty().bind(PublisherSelectMainStage.getInstance().getIsLoginWindowShown());
		demoModeItem.visibleProperty().bind(PublisherSelectMainStage.getInstance().getIsLoginWindowShown());
		// The demo item is disabled only when the login window is not clean and demo mode is off.
		// As a result, an active demo mode can always be switched off.
		demoModeItem.disableProperty().bind(Bindings.and(PublisherSelectMainStage.getInstance().getIsLoginWindowClean().not(),
		PublisherSelectMainStage.getInstance().getIsDemoModeActive().not()	));
		setTextTranslation();
		// Must run before setMaximizeWindowStyle, which sets text on the maximizeTooltip created
		// here; otherwise that field would still be null.
		initWindowControlButtons();
		// Registered so that later maximise changes restyle the button. The direct call that
		// follows sets the style for the current state, since no event reports it.
		resizeListener.addPropertyChangeListener(new WindowMaximisedListener());
		setMaximizeWindowStyle();
		addTitleBarFocusedPropertyListener();
		setUpOcePublisherSelectImage();
	}

	/**
	 * Displays preferences window
	 * 
	 * @param event
	 */
	@FXML
	private void handleEditPreferencesButtonAction(ActionEvent event) {
		PreferencesWindow.createPrefencesWindow(false);
	}

	/**
	 * Enable/Disable demo mode
	 * 
	 * @param event
	 */
	@FXML
	private void handleDemoModeButtonAction(ActionEvent event) {
		PublisherSelectMainStage.getInstance().toggleDemoMode();
	}

	/**
	 * Displays a window with the included licenses
	 * 
	 * @param event
	 */
	@FXML
	private void handleIncludedLicencesButtonAction(ActionEvent event) {

		// The window keeps only its close control; the cancel button is hidden.
		FloatingWindowWithOptionBar floatingWindow = new FloatingWindowWithOptionBar(LICENSE_DIALOG_TITLE);
		floatingWindow.hideCancelButton();
		floatingWindow.attachWindowCloseButton();

		AnchorPane windowContentArea = floatingWindow.getWindowContentArea();
		// The content is sized from the content area's width and height as read at this moment. It
		// is not bound to later resizing.
		windowContentArea.getChildren()
				.add(generateLicenseDialogContent(windowContentArea.getWidth(), windowContentArea.getHeight()));

	}

	private VBox generateLicenseDialogContent(double width, double height) {
		VBox container = new VBox();
		container.setPrefHeight(height);
		container.setPrefWidth(width);
		// The dialog stylesheet is resolved relative to this class's package and attached to the
		// container, so the licence style classes apply inside it.
		container.getStylesheets().add(getClass().getResource(SUPPORT_DIALOGS_STYLE_CSS).toExternalForm());
		container.getStyleClass().add(LICENSE_AREA_STYLE_CLASS);

		// Adds one styled label per agreement title, in catalog order. An empty catalog yields an
		// empty box.
		LicenseManager licenseManager = PublisherContextManager.getInstance(printerName).getLicenseManager();
		List<ComponentLicenseAgreement> catalog = licenseManager.getComponentLicensesCatalog().getLicenseAgreements();

		for (ComponentLicenseAgreement licenseAgr : catalog) {
			Label l = new Label(licenseAgr.getTitle());
			l.getStyleClass().add(LICENSE_INFO_STYLE_CLASS);
			container.getChildren().add(l);
		}

		return container;
	}

	/**
	 * Opens link to How to videos in web browser
	 * 
	 * @param event
	 */
	@FXML
	private void handleHowToVideosButtonAction(ActionEvent event) {
		// Deferred with runLater so the browser opens after the menu action returns. Any
		// exception, including one from a desktop without browse support, is only logged.
		Platform.runLater(() -> {
			try {
				Desktop.getDesktop().browse(new URI(HOW_TO_VIDEOS_LINK));
			} catch (Exception e) {
				Log.logError(this, CAN_NOT_OPEN_DEFAULT_WEB_BROWSER, e);
			}
		});
	}

	/**
	 * Opens online support in web browser
	 * 
	 * @param event
	 */
	@FXML
	public void handleHelpButtonAction(ActionEvent event) {
		// Delegates to the static helpButton so that other screens can open the same help page.
		// This instance is passed as the logger argument.
		helpButton(this);
	}

	/**
	 * Displays a window with information about the application
	 * 
	 * @param event
	 */
	@FXML
	private void handleAboutButtonAction(ActionEvent event) {		
		// Uses the same window setup as the licence dialog. AboutDialogContentController fills the
		// content area itself, so the created object is not kept.
		FloatingWindowWithOptionBar floatingWindow = new FloatingWindowWithOptionBar(ABOUT_DIALOG_TITLE);
		floatingWindow.hideCancelButton();
		floatingWindow.attachWindowCloseButton();

		AnchorPane windowContentArea = floatingWindow.getWindowContentArea();			
		new AboutDialogContentController(windowContentArea);
	}

	/**
	 * Displays the closing confirmation window
	 * 
	 * @param event
	 */
	@FXML
	private void handleWindowCloseButtonAction(ActionEvent event) {
		// The size is saved before any decision, so it is stored even when the confirmation dialog
		// appears instead of an exit.
		PublisherSelectMainStage.getInstance().saveWindowCurrentSize();
		Runnable exitApplication = PublisherSelectMainStage.getInstance().getExitTask();
		// A confirmation is considered only if at least one printer is logged in and the quit
		// preferences ask for a prompt.
		if (PublisherContextManager.getLoggedInPrinterNames().size() > 0) {
			SettingsEditorContext settingEditorContext = SettingsEditorContext.getInstance(); 
			UserQuitPreferences quitPreferences = PublisherContextManager.getUserPreferences().getQuitPreferences();
			if (quitPreferences.getPromptUserBeforeQuitting()) {
				// The dialog opens at the first printer whose context and job composition manager
				// both exist and whose check below passes. The exit task is handed to the dialog,
				// and the method returns without exiting.
				for (String printerName : PublisherContextManager.getLoggedInPrinterNames()) {
					ContextManager contextManager = PublisherContextManager.getInstance(printerName);
					if (contextManager != null) {
						if (contextManager.getJobCompositionManager() != null) {
							composedJob = contextManager.getJobCompositionManager().getComposedJob();
							// && binds tighter than ||, so a draft template alone passes the
							// check, whatever the job holds. Otherwise the job must exist and have
							// at least one document.
							if (composedJob != null &&  composedJob.getDocNumber() > 0
								|| settingEditorContext.hasDraftTemplate()) {
								// document and/or template is ready to print
								CloseConfirmationDialog closeDialog = new CloseConfirmationDialog(exitApplication);
								closeDialog.showWindow();
								return;
							}
						}
					}
				}
			}
		}
		// With no confirmation shown, the stage is closed before the exit task runs. If the stage
		// supplies no task, the JVM ends with status 0.
		if (exitApplication != null) {
			PublisherSelectMainStage.getInstance().close();
			exitApplication.run();
		} else {
			System.exit(0);
		}
	}

	/**
	 * Maximises/restores the window (only executes when double
	 * left click on title bar)
	 * 
	 * @param mouseEvent
	 */
	@FXML
	private void handleMouseClickedOnTitleBar(MouseEvent mouseEvent) {
		// Only a primary-button double click toggles the window. A triple click has a click count
		// of 3 and is ignored.
		if (mouseEvent.getButton() == MouseButton.PRIMARY) {
			if (mouseEvent.getClickCount() == 2) {
				resizeListener.handleMaximizeRestore();
			}
		}
	}

	/**
	 * Sets the apps as iconified (minimized)
	 */
	@FXML
	private void handleMinimizeWindow() {
		PublisherSelectMainStage.getInstance().setIconified(true);
	}

	/**
	 * Maximises/restores the window
	 */
	@FXML
	private void handleMaximizeWindow() {
		resizeListener.handleMaximizeRestore();
	}

	/**
	 * Each window button gets its own tooltip, shown by hand on mouse enter and hidden on mouse
	 * exit, rather than installed with Tooltip.install.
	 */
	public void initWindowControlButtons() {
		Tooltip minimizeTooltip = new Tooltip(TranslationUtilities.getString(MINIMIZE_TOOLTIP_KEY));
		applyTooltipStyle(minimizeTooltip);
		windowMinimizeButton.setOnMouseEntered(mouseEvent -> {
			// localToScreen of (0,0) gives the button's top-left on screen. For example, a button
			// at (1800, 4) shows its tooltip at (1800, 32) with the delta of 28.
			Point2D localToScreen = windowMinimizeButton.localToScreen(new Point2D(0, 0));
			minimizeTooltip.show(windowMinimizeButton, localToScreen.getX(),
					localToScreen.getY() + MINIMIZE_TOOLTIP_DELTA_Y);
		});
		windowMinimizeButton.setOnMouseExited(mouseEvent -> minimizeTooltip.hide());

		maximizeTooltip = new Tooltip(TranslationUtilities.getString(MAXIMIZE_TOOLTIP_KEY));
		applyTooltipStyle(maximizeTooltip);
		windowMaximizeButton.setOnMouseEntered(mouseEvent -> {
			Point2D localToScreen = windowMaximizeButton.localToScreen(new Point2D(0, 0));
			maximizeTooltip.show(windowMaximizeButton, localToScreen.getX(),
					localToScreen.getY() + MAXIMIZE_TOOLTIP_DELTA_Y);
		});
		windowMaximizeButton.setOnMouseExited(mouseEvent -> maximizeTooltip.hide());

		Tooltip closeTooltip = new Tooltip(TranslationUtilities.getString(CLOSE_TOOLTIP_KEY));
		applyTooltipStyle(closeTooltip);
		windowCloseButton.setOnMouseEntered(mouseEvent -> {
			Point2D localToScreen = windowCloseButton.localToScreen(new Point2D(0, 0));
			closeTooltip.show(windowCloseButton, localToScreen.getX(), localToScreen.getY() + CLOSE_TOOLTIP_DELTA_Y);
		});
		windowCloseButton.setOnMouseExited(mouseEvent -> closeTooltip.hide());
	}

	private void setUpOcePublisherSelectImage() {
		// Sets the image for the current demo-mode value first, since the listener below fires
		// only on later changes.
		oceProductionName.setImage(PublisherSelectMainStage.getInstance().getIsDemoModeActive().getValue() ? ocePublisherSelectDemo : ocePublisherSelect);
		PublisherSelectMainStage.getInstance().getIsDemoModeActive().addListener((ChangeListener<Boolean>) (observable, oldVal, newVal) -> { 
			oceProductionName.setImage(newVal ? ocePublisherSelectDemo : ocePublisherSelect);
		});
	}

	/**
	 * Adds the tooltipStyle class to the tooltip and adds the title bar stylesheet by a relative
	 * name. It is called once for each of the three tooltips.
	 */
	private void applyTooltipStyle(Tooltip tooltip) {
		titleBar.getStylesheets().add("TitleBarStyle.css"); // $NON-NLS-1$
		tooltip.getStyleClass().add("tooltipStyle"); // $NON-NLS-1$
	}

	/**
	 * A maximised window shows the restore text and class; otherwise the maximize text and class
	 * are shown. setAll also drops every other style class on the button.
	 */
	private void setMaximizeWindowStyle() {
		if (resizeListener.isWindowMaximized()) {
			maximizeTooltip.setText(TranslationUtilities.getString(RESTORE_TOOLTIP_KEY));
			windowMaximizeButton.getStyleClass().setAll(RESTORE_BUTTON_STYLE_CLASS);
		} else {
			maximizeTooltip.setText(TranslationUtilities.getString(MAXIMIZE_TOOLTIP_KEY));
			windowMaximizeButton.getStyleClass().setAll(MAXIMIZE_BUTTON_STYLE_CLASS);
		}
	}

	private void setTextTranslation() {
		preferencesMenu.setText(TranslationUtilities.getString(GENERAL_BUTTONS_PREFERENCES));
		helpMenu.setText(TranslationUtilities.getString(ABOUT_SUPPORT_LABEL));
		includedLicencesMenuItem.setText(LICENSE_DIALOG_TITLE);
		aboutMenuItem.setText(TranslationUtilities.getString(MENU_ABOUT));
		howToVideosItem.setText(TranslationUtilities.getString(HOW_TO_VIDEO_LINK));
		helpMenuItem.setText(TranslationUtilities.getString(MENU_HELP));
		// Unlike the fixed texts above, this text is bound and flips between the deactivate and
		// activate strings as demo mode changes.
		demoModeItem.textProperty().bind(Bindings.when(PublisherSelectMainStage.getInstance().getIsDemoModeActive()).then(DISABLE_DEMO_MODE).otherwise(ENABLE_DEMO_MODE));
	}

	/**
	 * Static, so help can be opened without a controller. The locale string is formatted inside
	 * runLater with underscores replaced by hyphens, so de_DE becomes de-DE. Caught failures are
	 * logged at SEVERE without the exception.
	 */
	public static void helpButton(Object logger) {
		Platform.runLater(() -> {
			String helpLink = String.format(ONLINE_HELP_LINK, Locale.getDefault().toString().replace("_", "-"));
			try {
				URI uri = new URI(helpLink);
				Desktop.getDesktop().browse(uri);
			} catch (IOException | URISyntaxException e) {
				Log.Trace.log(Level.SEVERE, CAN_NOT_OPEN_DEFAULT_WEB_BROWSER);
			}
		});
	}

	/**
	 * Each focus change sets both pseudo-classes from the new value, so exactly one of active and
	 * inactive is on after the first change.
	 */
	private void addTitleBarFocusedPropertyListener() {
		PublisherSelectMainStage.getInstance().focusedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				titleBar.pseudoClassStateChanged(PseudoClass.getPseudoClass(PSEUDOCLASS_ACTIVE_STATE), newValue);
				titleBar.pseudoClassStateChanged(PseudoClass.getPseudoClass(PSEUDOCLASS_INACTIVE_STATE), !newValue);
			}

		});
	}

	/**
	 * Modifies appearance of the maximize/restore button depending if the
	 * window is maximised or not
	 */
	private class WindowMaximisedListener implements PropertyChangeListener {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// The resize listener may report other property names; only this one restyles the
			// button.
			if (evt.getPropertyName().equals("windowIsMaximised")) {				
				setMaximizeWindowStyle();
			}
		}

	}

}
