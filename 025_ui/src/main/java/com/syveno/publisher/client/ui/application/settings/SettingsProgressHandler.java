package com.syveno.publisher.client.ui.application.settings;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.animation.FadeTransition;
import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

/**
 * This class provides advanced progress dialog functionalities, allowing to reach total number of operations or a movable message if progress is not defined.
 * Allows marking whether the progress originates from an Add command.
 */
public class SettingsProgressHandler {
	
	private static final int DEFAULT_INITIAL_DELAY = 500;

	/** This is the ID of the element that contains a Label and a ProgressIndicator elements inside the Glass Pane */
	private static final int PROGRESS_BOX_CHILD_ID = 0;
	
	/** Duration of the fade-in transition and of its delay */
	private static final int ANIMATION_TIME = 500;
	
	/** Width of the ellipsis icon */
	private static final int WIDTH_ELLIPSIS_ICON = 24;

	/** This is the String ID mapped into the selected locale's localisation*/
	private static final String ON_PROGRESS_KEY = "settings.apply.onProgress";
	
	/** Name of the CSS entry for the busy grey/shadow under the settings animation*/
	private static final String BUSY_GLASS_PANE_STYLE = "busyGlassPane";
	
	/** This value represents the total number of items to be parsed */
	private int totalNumberItems;
	
	/** This value represents the number of items processed so far */
	private int currentItemIndex;

	/** Panel that covers other panels and is used to lock them up during a progress operation*/
	private Pane glassPane;

	/** Holds the text indicating the total number of processed items and the total number of items to be processed, format {0} {1} */
	private Label progressLabel;
	
	/** This is the parent element of the glassPane, which is actually the body of the preview window*/
	private Pane labelParentPane;

	/** This SplitPane divides the input and output tables*/
	private Control docsTableSplitPane;
	
	/** This value indicates whether there is a progress currently in place*/
	private boolean inProgress = false;
	/**
	 * Specifies if the progress originates from an Add command.
	 */
	private boolean isFromAdd = false;

	/**
	 * Constructor
	 * @param glassPane grey pane that is used for the Settings progress
	 * @param progressLabel the label that keeps the number of processed and to-be-processed tiles
	 * @param labelParentArea the area where the child elements are contained (Body)
	 * @param verticalSplitPane the SplitPane that divides input from output tiles
	 */
	public SettingsProgressHandler(Pane glassPane, Label progressLabel, Pane labelParentArea,
			Control verticalSplitPane) {
		this.glassPane = glassPane;
		this.progressLabel = progressLabel;
		this.labelParentPane = labelParentArea;
		this.docsTableSplitPane = verticalSplitPane;
	}
	
	/**
	 * Starts a complete Progress operation. The progress label uses
	 * the i18n of the ON_PROGRESS_KEY to assemble the text to be displayed
	 * @param numberOfItems total number of items to be processed
	 */
	public void startProgress(int numberOfItems) {
		//Set how many items in total are going to be parsed or processed
		this.totalNumberItems = numberOfItems;
		// Reset so the first increaseProgress counts as item 1.
		this.currentItemIndex = 0;
		// JavaFX nodes must only be changed on the FX application thread, so calls from other
		// threads are deferred with runLater.
		if (Platform.isFxApplicationThread()) {
			showAndStartProgress();
		} else {
			Platform.runLater(() -> showAndStartProgress());
		}
	}

	/**
	 * Starts a complete Progress operation on the FXThread
	 */
	private void showAndStartProgress() {
		// Here inProgress is set inside the FX task. startUndefinedProgress sets it before the
		// hand-off, so the flag may still read false here until the deferred task runs.
		this.inProgress = true;
		//Obtain and set the position of the label (calculated in scene coordinates)
		this.setMessagePosition();
		
		//Fade-in animation
		this.runFadeTransition(ANIMATION_TIME);
	}

	/**
	 * Calculates with the position of the nodes the point where the progress box is to be placed
	 * @return the coordinates of the label, in absolute world space
	 */
	private Point2D getLabelPointInSceneCoordinates() {
		//Document Tables SplitPane
		double tableWidth = this.docsTableSplitPane.getWidth();
		
		// Relies on a fixed layout. Child 0 of labelParentPane must be an AnchorPane whose child 1
		// is the preview grid AnchorPane. Any other structure makes these casts fail.
		AnchorPane previewGrid = (AnchorPane) ((AnchorPane)this.labelParentPane.getChildren().get(0)).getChildren().get(1);
		// Centres the progress box within the preview grid. For example, grid width 800, box width
		// 200 and layoutX 40 give (800 - 200 - 40) / 2 = 280, which is added to the split pane
		// width.
		double previewGridPositionX = (previewGrid.getWidth() - ((VBox)this.glassPane.getChildren().get(PROGRESS_BOX_CHILD_ID)).getWidth() - previewGrid.getLayoutX()) / 2;
		//Assemble the X offset with the Y from the base element
		return new Point2D(tableWidth + previewGridPositionX, this.labelParentPane.getLayoutY());
	}
	
	/**
	 * Assembles the FadeTransition instance required to start the animation
	 * @param initialDelay duration of the fade-in animation
	 */
	private void runFadeTransition(long initialDelay) {
		// The fade lasts initialDelay ms after a fixed ANIMATION_TIME delay. It runs once, from
		// 0.1 to full opacity. startProgress passes ANIMATION_TIME, so there is a 500 ms wait and
		// then a 500 ms fade.
		FadeTransition ft = new FadeTransition(Duration.millis(initialDelay), this.glassPane);
		//Sets a small delay to remove the "flickering" effect on too quick or possibly many operations
		ft.setDelay(Duration.millis(ANIMATION_TIME));
		ft.setFromValue(0.1);
		ft.setToValue(1);
		ft.setCycleCount(1);
		ft.setAutoReverse(false);
		ft.play();
	}

	/**
	 * Starts a potentially undefined Progress operation (No total number of items is defined).
	 * The message is shown at the center, along with a Progress Indicator.
	 * The string to be displayed is provided
	 * @param displayString the String to be shown while the progress indicator spins
	 * @param initialDelay duration of the fade-in animation
	 */
	public void startUndefinedProgress(String displayString, long initialDelay) {
		this.inProgress = true;

		if (Platform.isFxApplicationThread()) {
			this.applyGlassPaneAndStartUndefinedProgress(displayString, initialDelay);
		} else {
			Platform.runLater(() -> this.applyGlassPaneAndStartUndefinedProgress(displayString, initialDelay));
		}
	}
	
	/**
	 * Sets the Progress Indicator and its text indicator into the GlassPane, to be shown over to their parent container.
	 * This operation runs into the FX Application Thread.
	 * @param displayString the String to be shown while the progress indicator spins
	 */
	private void applyGlassPaneAndStartUndefinedProgress(String displayString, long initialDelay) {
		// setAll replaces every existing style class with the busy style.
		this.glassPane.getStyleClass().setAll(BUSY_GLASS_PANE_STYLE);

		//Make the glass Pane visible once everything has been set
		this.glassPane.setVisible(true);
		this.progressLabel.setText(displayString);
		
		//Fade-in animation
		this.runFadeTransition(initialDelay);
	}

	/**
	 * Starts a generic undefined progress with a Label.
	 * This method also locates the indicator
	 * on the center of the document area, rather than on the entire glass pane.
	 * The string to be displayed is provided
	 * @param displayString the String to be shown while the progress indicator spins
	 * @param initialDelay duration of the fade-in animation
	 */
	public void startUndefinedProgressWithPosition(String displayString, long initialDelay) {
		// When called off the FX thread, positioning and the undefined progress are posted as two
		// runLater tasks. runLater runs tasks in submission order, so the position is computed
		// before the text and fade are applied.
		this.inProgress = true;

		//Obtain and set the position of the label (calculated in scene coordinates)
		this.setMessagePosition();
		
		//Apply a generic undefined Progress Indicator run
		this.startUndefinedProgress(displayString, initialDelay);
	}

	/**
	 * Must run on the FX thread because it reads widths and moves nodes, and
	 * calculateAndSetPosition does both.
	 */
	private void setMessagePosition() {
		if (Platform.isFxApplicationThread()) {
			this.calculateAndSetPosition();
		} else {
			Platform.runLater(() -> this.calculateAndSetPosition());
		}
	}

	/**
	 * This method calculates a new point and sets its values into the progress box.
	 * - Moves the VBox horizontally (using TranslateX)
	 * - Moves the VBox vertically (using layoutY)
	 * - Recenters the ProgressIndicator relative to the label
	 */
	private void calculateAndSetPosition() {
		//Obtain the needed location
		Point2D sceneLabelPoint = this.getLabelPointInSceneCoordinates();

		this.glassPane.getChildren().get(PROGRESS_BOX_CHILD_ID).setTranslateX(sceneLabelPoint.getX());
		//Move the box down from its original Y position by a fourth of the parent height
		this.glassPane.getChildren().get(PROGRESS_BOX_CHILD_ID).setLayoutY(sceneLabelPoint.getY() + this.labelParentPane.getHeight()/4);
		//Shift the Progress Indicator by half the label width minus the ellipsis icon width
		((VBox)this.glassPane.getChildren().get(PROGRESS_BOX_CHILD_ID)).getChildren().get(1).setTranslateX(this.progressLabel.getWidth()/2 - WIDTH_ELLIPSIS_ICON);
		//Set the appropriate CSS style
		this.glassPane.getStyleClass().setAll(BUSY_GLASS_PANE_STYLE);

		//Set the opacity transparent, so an animation starts from 0 and gets to 1 (the normal visibility)
		this.glassPane.setOpacity(0.0);
		//Make the glass Pane visible once everything has been set
		this.glassPane.setVisible(true);
	}

	/**
	 * This operation increases the index that represents where
	 * we are inside an operation that takes several seconds to complete.
	 * It also updates the text field that shows the progress
	 */
	public void increaseProgress() {
		//Increase the index only until it reaches its maximum value
		if (this.currentItemIndex <= this.totalNumberItems) {
			// Example with a total of 3. The first two calls show 1 and 2 out of 3. The third call
			// reaches the total and hides the pane, so the label never shows the final count.
			this.currentItemIndex++;
		}
		//If the max value has been reached, hide the progress, else increase it 
		if (this.currentItemIndex == this.totalNumberItems) {
			this.stopProgress();
		} else {
			if (Platform.isFxApplicationThread()) {
				this.setLabelText();
			} else {
				// The deferred task reads currentItemIndex when it runs, not when it was posted.
				// Quick successive calls may therefore skip intermediate values.
				Platform.runLater(() -> this.setLabelText());
			}
		}
	}

	/**
	 * Sets the appropriate text localization for the progress.
	 * Must be executed under the Application Thread
	 */
	private void setLabelText() {
		// The current index fills {0} and the total fills {1} in the localised text.
		this.progressLabel.setText(TranslationUtilities.getString(ON_PROGRESS_KEY, this.currentItemIndex, this.totalNumberItems));
	}

	/**
	 * Stops the current progress-like operation and removes the GlassPane
	 */
	public void stopProgress() {
		// The flag is cleared at once, even when hiding the pane is deferred to the FX thread.
		this.inProgress = false;

		if (Platform.isFxApplicationThread()) {
			this.removeGlassPane();
		} else {
			Platform.runLater(() -> this.removeGlassPane());
		}
	}
	
	/**
	 * Hides the GlassPane.
	 * Must be executed under the Application Thread
	 */
	private void removeGlassPane() {
		// Only hides the pane. calculateAndSetPosition resets opacity and style before the next
		// show.
		this.glassPane.setVisible(false);
	}
	
	/**
	 * Returns true if the Progress Indicator is still active
	 * @return whether a progress is currently in place
	 */
	public boolean isInProgress() {
		return this.inProgress;
	}

	/**
	 * Only stored for callers. Nothing in this class reads the flag.
	 */
	public boolean isFromAdd() {
		return this.isFromAdd;
	}

	public void setFromAdd(boolean isFromAdd) {
		this.isFromAdd = isFromAdd;
	}
}
