package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.TitleBarController;
import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 *  This class is responsible for modular windows. This class handles mouse
 *  transparency and other things like closing JobHistoryView Pop Over
 *  when a new dialog window like (eg. Tray Info Dialog) appears.
 *
 */
public class DragAndDropModularStage extends Stage {

	/**
	 * Read once when the class loads; if the root is null then, mouse input on the main window is
	 * never blocked or restored.
	 */
	private static final Node mainWindowRoot = PublisherSelectMainStage.getRoot();

	public DragAndDropModularStage(StageStyle style) {
		super(style);
		addHelpListener();
	}

	@SuppressWarnings("javadoc")
	private void addHelpListener() {
		this.addEventHandler(KeyEvent.KEY_RELEASED, new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				if (event.getCode().equals(KeyCode.F1)) {
					TitleBarController.helpButton(this);
				}
			}
		});
	}

	/**
	 * Shows the window and blocks mouse events for the main window.
	 */
	public void showWindow() {
		// Shown first; the main root then ignores the mouse until this stage is closed or hidden.
		super.show();
		makeMainMouseTransparent();
	}

	/**
	 * Blocks mouse events for the main window.
	 */
	private void makeMainMouseTransparent() {
		// disables mouse inputs
		if (mainWindowRoot != null) {
			mainWindowRoot.setMouseTransparent(true);
		}
	}

	@Override
	public void showAndWait() {
		JobHistoryViewManager.closeJobHistoryViewIfOpened();
		// Set before showAndWait because that call blocks until the stage closes.
		makeMainMouseTransparent();
		super.showAndWait();
	}

	@Override
	public void close() {
		// Both close and hide restore mouse input to the main window, so either way of dismissing
		// unblocks it.
		super.close();
		revokeMouseTransparency();
	}

	@Override
	public void hide() {
		super.hide();
		revokeMouseTransparency();
	}

	/**Reset the mouse transparency and set it to false again.
	 */
	private void revokeMouseTransparency() {
		if(mainWindowRoot != null && mainWindowRoot.isMouseTransparent()) {
			mainWindowRoot.setMouseTransparent(false);
		}
	}

}
