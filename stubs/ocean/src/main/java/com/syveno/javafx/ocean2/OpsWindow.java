/*
 * Stand-in for the maker's UI toolkit (outside code that no registry serves), written from its
 * callers in 025 and 026 as plain JavaFX and Swing (see README).
 */
package com.syveno.javafx.ocean2;

import java.io.IOException;
import java.net.URL;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.DragEvent;
import javafx.scene.layout.StackPane;

/**
 * The main window's scene: the content loaded from an FXML document, with its stylesheet, inside
 * the given stack pane (inside the scroll pane when the window's minimum size exceeds the screen).
 * The drag handlers that the application registers are attached to the root.
 */
public class OpsWindow extends Scene {

	private static OpsWindow instance;
	private static EventHandler<DragEvent> dragEnteredHandler;
	private static EventHandler<DragEvent> dragExitedHandler;

	public OpsWindow(URL fxml, URL css, StackPane stackPane, boolean minSizeLargerThanScreen, ScrollPane scrollPane) {
		super(stackPane);
		instance = this;
		if (css != null) {
			getStylesheets().add(css.toExternalForm());
		}
		Parent content;
		try {
			content = FXMLLoader.load(fxml);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load " + fxml, e);
		}
		if (minSizeLargerThanScreen) {
			scrollPane.setContent(content);
			scrollPane.setFitToWidth(true);
			scrollPane.setFitToHeight(true);
			stackPane.getChildren().add(scrollPane);
		} else {
			stackPane.getChildren().add(content);
		}
		initializeDragEnterAndExit();
	}

	/** The last main window created, or null. */
	public static OpsWindow getInstance() {
		return instance;
	}

	/** Stops the main window from taking mouse input while a modal view is open. */
	public static void disableMainStage() {
		if (instance != null) {
			instance.getRoot().setMouseTransparent(true);
		}
	}

	public static void enableMainStage() {
		if (instance != null) {
			instance.getRoot().setMouseTransparent(false);
		}
	}

	public static void setDrageEnteredEventToBeAttachedToRoot(EventHandler<DragEvent> handler) {
		dragEnteredHandler = handler;
		if (instance != null) {
			instance.getRoot().setOnDragEntered(handler);
		}
	}

	public static void setDrageExitEventToBeAttachedToRoot(EventHandler<DragEvent> handler) {
		dragExitedHandler = handler;
		if (instance != null) {
			instance.getRoot().setOnDragExited(handler);
		}
	}

	public void disableDragAndDrop() {
		getRoot().setOnDragEntered(null);
		getRoot().setOnDragExited(null);
	}

	public void initializeDragEnterAndExit() {
		getRoot().setOnDragEntered(dragEnteredHandler);
		getRoot().setOnDragExited(dragExitedHandler);
	}
}
