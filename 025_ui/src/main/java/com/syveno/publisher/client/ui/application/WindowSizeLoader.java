package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.preferences.UserUiPreferences;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import javafx.collections.ObservableList;
import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * Publisher main window size setup
 *
 */
public class WindowSizeLoader {
	
	/**
	 * Every preference key is scoped by this package name, so moving the class to another package
	 * leaves the earlier saved values behind.
	 */
	public static final String USER_SETTINGS_PREFIX = WindowSizeLoader.class.getPackage().getName();
	/**
	 * Default parameter when no dimension is saved
	 */
	private static final double NO_DIMENSION_SAVED = 0d;
	/**
	 * Percentage of the screen size for the computed size
	 */
	private static final double DEFAULT_SIZE_PERCENTAGE = 0.1;
	/**
	 * User preferences that saves the last published window size settings.
	 */
	private static UserUiPreferences userUiPreferences;
	/**
	 * Visual bounds of the primary screen. Used to detect whether the resolution is the same/different from the last execution.
	 */
	private static Rectangle2D mainScreenVisualBounds;

	private double savedWindowWidth;
	private double savedWindowHeight;

    static {
        // Preferences are fetched when the class is loaded, so the context manager must provide
        // user preferences before this class is first used.
        userUiPreferences = PublisherContextManager.getUserPreferences().getUiPreferences();
    }
	/**
	 * Creates the application WindowSizeLoader for a JFX application with a Stage to display the application.
	 */
	public WindowSizeLoader() {
		// The bounds are static but only set here, so the static setWindowSizeFlags needs an
		// instance to have been created first. They are read once, so a resolution change while
		// running is not seen until a new instance is made.
		mainScreenVisualBounds = Screen.getPrimary().getVisualBounds();
		savedWindowWidth = getUserSizeWidth();
		savedWindowHeight = getUserSizeHeight();
	}
	
	/**
	 * Sets or computes the window size depending if it fits into the actual screen resolution and the maximized parameter.
	 * @param resizeListener Resize listener context
	 */
	public void initMainWindowSize(ResizeListener resizeListener){
		// The saved size is reused only when the primary screen's visual bounds match the saved
		// ones and both saved dimensions are non-zero. Any other case falls back to the default
		// size, centered.
		if (!isScreenResolutionChanged() && isUserSizeSaved()){ //If the user saves its size and its screen resolution has not changed
			if (wasWindowMaximized()){ //If the user last time maximized the main window
				setMaximizedWindowSize(resizeListener); //Set maximized window size.
				 
			} else {
				setSavedSizes();
			}
			
		} else {
			computeDefaultWindowSize();
		}

	}
	
	/**
	 * Saves the current window size into user preferences
	 * @param isMaximized Whether the window is maximized
	 * @param restoreDimension The dimension of the window when maximized
	 * @param restorePosition The position of the window when maximized
	 */
	public static void setWindowSizeFlags(boolean isMaximized, Dimension2D restoreDimension, Point2D restorePosition){
		
		// The screen size is stored with the window size so the next start can tell whether the
		// resolution changed.
		userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userScreenWidth", mainScreenVisualBounds.getWidth());
		userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userScreenHeight", mainScreenVisualBounds.getHeight());
		userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userMaximizedWindow", isMaximized);

        // While maximized the stage spans the screen, so the size and position to return to on
        // restore are stored instead of the stage's current ones.
        if (isMaximized) {
            userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userWindowSizeWidth", restoreDimension.getWidth());
            userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userWindowSizeHeight", restoreDimension.getHeight());
            userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userWindowX", restorePosition.getX());
            userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userWindowY", restorePosition.getY());
        } else {
            Stage mainStage = PublisherSelectMainStage.getInstance();
            userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userWindowSizeWidth", mainStage.getWidth());
            userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userWindowSizeHeight", mainStage.getHeight());
            // The position is not saved while the window is iconified.
            if (!mainStage.isIconified()) {
                setCurrentWindowPosition();
            }
        }
		userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "isNotFirstRun", true);
	}

    public static void setCurrentWindowPosition() {
        Stage mainStage = PublisherSelectMainStage.getInstance();
        userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userWindowX", mainStage.getX());
        userUiPreferences.setParamater(USER_SETTINGS_PREFIX, "userWindowY", mainStage.getY());
    }
	
	private Point2D getWindowPosition() {
		return new Point2D(userUiPreferences.getDoubleParamater(USER_SETTINGS_PREFIX, "userWindowX"), userUiPreferences.getDoubleParamater(USER_SETTINGS_PREFIX, "userWindowY"));
	}

	/**
	 * In case the user has not saved its size, this method calculates the default window size depending on the main screen visual size.
	 */
	private void computeDefaultWindowSize(){
		
		// The default is 90% of the visual bounds, e.g. 1920 x 1040 gives 1728 x 936. If either
		// value is under the listener's minimum, the minimum is used for both dimensions. Either
		// way the window is centered.
		double windowSizeWidth = getDefaultSizeWidth();
		double windowSizeHeight = getDefaultSizeHeight();
		
		if (fitsMinSize(windowSizeWidth, windowSizeHeight)){
			setStageSize(windowSizeWidth, windowSizeHeight, true);
		
		} else {
			setStageSize(ResizeListener.getMinWindowSize().getWidth(), ResizeListener.getMinWindowSize().getHeight(), true);
			
		}
		
	}
	/**
	 * Checks if the user size has been saved, i.e. its width and height are different from 0.
	 * @return true or false, depending on the size.
	 */
	private boolean isUserSizeSaved(){
		// A value of exactly 0 in either dimension means nothing was saved.
		return savedWindowWidth != NO_DIMENSION_SAVED && savedWindowHeight != NO_DIMENSION_SAVED;
	}
	
	/**
	 * Checks if the screen resolution has changed by comparing width and height.
	 * @return True or false, depending if the screen resolution has changed.
	 */
	private boolean isScreenResolutionChanged(){
		double savedScreenWidth = userUiPreferences.getDoubleParamater(USER_SETTINGS_PREFIX,"userScreenWidth");
		double savedScreenHeight = userUiPreferences.getDoubleParamater(USER_SETTINGS_PREFIX, "userScreenHeight");
		// Both dimensions of the visual bounds must match exactly. Visual bounds exclude taskbars
		// and docks, so moving or resizing the taskbar also counts as a change.
		return !(mainScreenVisualBounds.getWidth() == savedScreenWidth &&  mainScreenVisualBounds.getHeight() == savedScreenHeight);
	
	}
	
	/**
	 * Sets the stage size and also its position on the screen.
	 * <p>If the saved position lies outside every screen, the window is centered on the screen.</p>
	 * @param width Window width
	 * @param height Window height
	 * @param setCenter True if the window must be centered on screen, or false if its position must be restored
	 */
	private void setStageSize(double width, double height, boolean setCenter){
		Stage mainStage = PublisherSelectMainStage.getInstance();
		// The size is set before positioning so that centerOnScreen works with the new size.
		mainStage.setWidth(width);
		mainStage.setHeight(height);
		
		Point2D savedPosition = getWindowPosition();
		Rectangle2D currentRect = new Rectangle2D(savedPosition.getX(), savedPosition.getY(), width, height);
		ObservableList<Screen> screens = Screen.getScreensForRectangle(currentRect);
		boolean isOutOfScreen = screens.isEmpty();

		if (setCenter || isOutOfScreen) {
			mainStage.centerOnScreen();
			
		} else {
			mainStage.setX(savedPosition.getX());
			mainStage.setY(savedPosition.getY());
		
		}
	}
	
	/**
	 * Retrieves the width from the last saved Publisher execution.
	 * @return Last Publisher execution width window size
	 */	
	public static double getUserSizeWidth(){
		return userUiPreferences.getDoubleParamater(USER_SETTINGS_PREFIX, "userWindowSizeWidth");
	}
	
	/**
	 * Retrieves the height from the last saved Publisher execution.
	 * @return Last Publisher execution height window size
	 */
	public static double getUserSizeHeight(){
		return userUiPreferences.getDoubleParamater(USER_SETTINGS_PREFIX, "userWindowSizeHeight");
	}
	
	/**
	 * If the size fits the resolution, set the main stage with the saved size, otherwise compute the default size.
	 */
	private void setSavedSizes(){
		
		if (sizeFitsResolution()) {
			// Passing false restores the saved position, unless the window would then lie on no
			// screen.
			setStageSize(savedWindowWidth, savedWindowHeight, false);
			
		} else {	
			computeDefaultWindowSize();
		
		}		
		
	}

	/**
	 * Sizes the stage to the whole screen and hands the size and position to restore to the resize listener.
	 * @param resizeListener Resize listener context
	 */
	private void setMaximizedWindowSize(ResizeListener resizeListener){
		// The stage is sized to the full visual bounds and centered. The saved unmaximized size
		// and position are only handed to the listener for a later restore.
		setStageSize(mainScreenVisualBounds.getWidth(), mainScreenVisualBounds.getHeight(), true);
		Dimension2D windowDimension = new Dimension2D(savedWindowWidth, savedWindowHeight);
		Point2D windowPosition = getWindowPosition();
		// A saved restore size larger than the screen in either dimension is replaced by the
		// default size. If the default is below the minimum, the minimum size is used instead.
		if (!sizeFitsResolution()){

            //try to fit in the main screen windows. if it is not possible then the default size.
            windowDimension = new Dimension2D(getDefaultSizeWidth(), getDefaultSizeHeight());
            if (!fitsMinSize(windowDimension.getWidth(), windowDimension.getHeight())){
                windowDimension = new Dimension2D(ResizeListener.getMinWindowSize().getWidth(), ResizeListener.getMinWindowSize().getHeight());
            }
            // Restore position set to the integer min value, so that no saved position is used.
            windowPosition = new Point2D(Integer.MIN_VALUE, Integer.MIN_VALUE);

		}
		resizeListener.setRestoreDimension(windowDimension, windowPosition);
	}
	
	/**
	 * Checks if the calculated window size fits in the minimum window size.
	 * @param windowSizeWidth Window width size
	 * @param windowSizeHeight Window height size
	 * @return True or false depending on the window size.
	 */
	private boolean fitsMinSize(double windowSizeWidth, double windowSizeHeight){
		return windowSizeWidth >= ResizeListener.getMinWindowSize().getWidth() && windowSizeHeight >= ResizeListener.getMinWindowSize().getHeight(); 
	}
	/**
	 * Gets the screen width (calculated on the constructor) and subtracts the default size percentage.
	 * @return The default size width.
	 */
	private double getDefaultSizeWidth() {
		return (mainScreenVisualBounds.getWidth() - (mainScreenVisualBounds.getWidth() * DEFAULT_SIZE_PERCENTAGE));
	}
	
	/**
	 * Gets the screen height (calculated on the constructor) and subtracts the default size percentage.
	 * @return The default size height.
	 */
	private double getDefaultSizeHeight() {
		return (mainScreenVisualBounds.getHeight() - (mainScreenVisualBounds.getHeight() * DEFAULT_SIZE_PERCENTAGE));
	}
	
	/**
	 * Checks if the saved window size fits into the current screen resolution.
	 * @return True or false depending if the saved size
	 */
	private boolean sizeFitsResolution() {
		// A saved size equal to the screen size still counts as fitting.
		return (savedWindowWidth <= mainScreenVisualBounds.getWidth() && savedWindowHeight <= mainScreenVisualBounds.getHeight());

	}
	
	/**
	 * Checks if the last Publisher instance was maximized
	 * @return True or false depending if the last instance was maximized
	 */
	public static boolean wasWindowMaximized(){
		return userUiPreferences.getBooleanParamater(USER_SETTINGS_PREFIX, "userMaximizedWindow");
	}
}
