/*
 * Builds a transparent, window-modal dialog owned by the main stage from an FXML layout, with this
 * object as the controller. It then fills in the message and title, hides Cancel for OK-only
 * dialogs, binds Escape to cancel and lets the user drag the window from any point of its scene.
 * OK sets a result flag and hides the window; Cancel and Escape only hide it, so getResult stays
 * false. Subclasses use the injected buttons and message area directly and may override
 * handleOkAction, calling super to keep the flag.
 */
package com.syveno.publisher.client.ui.application.generic.components;

import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.floatingWindow.DragAndDropModularStage;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.logging.Logger;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.StageStyle;

/**
 * Standard information dialog parent. Displays information with title and ok
 * button.
 */
public class StandardInfoDialogParent extends DragAndDropModularStage {
	private static final Logger LOGGER = Log.Trace;
	private static final String STANDARD_INFO_DIALOG_FXML = "StandardInfoDialogFXML.fxml";

	@FXML
	private Label message;
	@FXML
	protected Button windowCancelButton;
	@FXML
	protected Button windowOkButton;
	@FXML
	private Button windowCloseButton;
	@FXML
	private Label dialogTitle;
	@FXML
	private HBox buttonsHBox;
	@FXML
	protected VBox messageAreaVBox;
	private AnchorPane root;
	/**
	 * Holds the press position inside the scene and is shared by the press and drag handlers, so
	 * the window keeps the same offset under the cursor.
	 */
	private double xOffset, yOffset;

	public enum ButtonsType {
		OK, OKCANCEL
	};

	/**
	 * Set only in handleOkAction and never reset, so a reused dialog keeps an earlier true.
	 */
	private boolean result = false;

	public StandardInfoDialogParent(String message, String title, ButtonsType type) {
		super(StageStyle.TRANSPARENT);
		initOwner(PublisherSelectMainStage.getInstance());
		initModality(Modality.WINDOW_MODAL);
		// Must run before the lines below, which use the controls injected by the FXML load and
		// the scene it sets.
		loadRoot();
		this.message.setText(message);
		this.dialogTitle.setText(title);
		setButtonsType(type);
		setClosingOnEsc();
		centerOnScreen();
		makeDialogMovable();
	}

	protected void loadRoot() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(StandardInfoDialogParent.class.getResource(STANDARD_INFO_DIALOG_FXML));
		fxmlLoader.setController(this);
		try {
			root = (AnchorPane) fxmlLoader.load();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			setScene(scene);
		} catch (IOException e) {
			LOGGER.fine(e.getMessage());
		}
	}

	@FXML
	private void handleCancelAction() {
	  this.hide();
	}

	@FXML
	protected void handleOkAction() {
		result = true;
		this.hide();
	}

	private void setButtonsType(ButtonsType type) {
		switch (type) {
		case OK:
			windowCancelButton.setVisible(false);
			break;
		case OKCANCEL:
			break;
		}
	}

	private void setClosingOnEsc() {
		this.addEventHandler(KeyEvent.KEY_RELEASED, new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				if (event.getCode().equals(KeyCode.ESCAPE)) {
					handleCancelAction();
				}
			}
		});
	}

	private void makeDialogMovable() {
		this.getScene().setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				xOffset = event.getSceneX();
				yOffset = event.getSceneY();
			}
		});
		this.getScene().setOnMouseDragged(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// Example: a press at scene point (10, 5) followed by a drag to screen point (300,
				// 200) moves the window to (290, 195).
				setX(event.getScreenX() - xOffset);
				setY(event.getScreenY() - yOffset);
			}
		});
	}

	public boolean getResult() {
		return result;
	}
}
