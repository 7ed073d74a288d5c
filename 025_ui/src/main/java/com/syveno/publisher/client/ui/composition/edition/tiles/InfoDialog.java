/*
 * Modal, borderless information window owned by the main stage, showing a translated title, a
 * message and an OK button from an FXML layout with this class as controller. The constructor
 * fixes the order: the FXML load creates the scene and injects the labels that later steps fill.
 * Drag handlers then go on that scene. A positioning handler runs once the window is shown, when
 * its size is known. The window closes on OK, cancel or Escape, and subclasses may also make it
 * close on focus loss.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.floatingWindow.DialogWindowParent;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

/**
 * Class extends base class DialogWindowParent and displays information about an action to the user.
 * 
 *
 */
public class InfoDialog extends DialogWindowParent implements Initializable {

	/**
	 * Translation keys rather than display text; only OK_TEXT is resolved within this class.
	 */
	public static final String COMPOSITION_ALREADY_OPENED_TITLE = "info.job.composition.opened.title";
	public static final String COMPOSITION_ALREADY_OPENED = "info.job.composition.opened.message";
	public static final String OK_TEXT = "general.ok";

	public static final String MAX_FILES_REACHED = "info.max.files.message";
	public static final String MAX_FILES_REACHED_TITLE = "info.max.files.title";
	
	/**
	 * Offset in the parent node's local pixels from its origin to the dialog's initial top-left
	 * corner.
	 */
	private static final int X_OFFSET_TO_TILE = 300;
	private static final int Y_OFFSET_TO_TILE = 300;

	private static final String ICON = "frame.application";

	protected AnchorPane root;
	protected final Node parent;
	private static final String fxmlDialog = "InfoDialog.fxml";

	/**
	 * Pointer position inside the scene at mouse press, kept so dragging moves the window without
	 * a jump.
	 */
	private double xOffset;
	private double yOffset;

	protected String title;
	protected String message;

	@FXML
	private Label infoText;
	@FXML
	private Label dialogTitle;
	@FXML
	private Button windowOkButton;

	/**
	 * Constructor of InfoDialog, initializes dialog, sets title and message and
	 * calls loadRoot and setLocation.
	 * 
	 * @param parent
	 * @param title
	 * @param message
	 */
	public InfoDialog(Node parent, String title, String message) {
		// The transparent stage style, together with the transparent scene fill, lets the FXML
		// root alone define what is visible.
		super(StageStyle.TRANSPARENT);
		initOwner(PublisherSelectMainStage.getInstance());
		initModality(Modality.WINDOW_MODAL);

		this.parent = parent;
		this.title = title;		
		setMessage(message);

		this.getIcons().add(TranslationUtilities.getInstance().getImageViewDepricated(ICON).getImage());
		// Must run before makeDialogMovable and the label setters: the loader injects infoText,
		// dialogTitle and windowOkButton and creates the scene they use.
		loadRoot();
		makeDialogMovable();

		infoText.setText(this.message);
		dialogTitle.setText(this.title);
		windowOkButton.setText(TranslationUtilities.getString(OK_TEXT));

		setLocation();
		setClosingOnEsc();

		// The onShown positioning handler has to be registered before this call so it runs for
		// this showing.
		showWindow();

	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

	private void setMessage(String message) {
		// Every period gets a line break after it, so "Saved. Try again." becomes "Saved.\n Try
		// again.\n", and a decimal such as "2.5" is split too. A null message throws
		// NullPointerException.
		this.message = message.replace(".", ".\n");
	}

	/**
	 * Set closing of InfoDialog window on losing focus.
	 */
	protected void setClosingOnLosingFocus() {

		focusedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				if (!newValue) {
					handleCancelAction();
				}
			}
		});
	}

	/**
	 * Set closing of InfoDialog window on pressing Esc key.
	 */
	private void setClosingOnEsc() {
		addEventHandler(KeyEvent.KEY_RELEASED, new EventHandler<KeyEvent>() {
			@Override
			public void handle(KeyEvent event) {
				if (event.getCode().equals(KeyCode.ESCAPE)) {
					handleCancelAction();
				}
			}

		});
	}

	/**
	 * Set location of InfoDialog.
	 */
	private void setLocation() {
		setOnShown(new EventHandler<WindowEvent>() {

			@Override
			public void handle(WindowEvent event) {
				double newX;
				double newY;

				final Stage mainStage = PublisherSelectMainStage.getInstance();

				if (parent == null) {
					// Without a parent the dialog is centred on the main stage. Example: a stage
					// at x=100 with width 1000 and a dialog of width 400 gives 100+500-200=400.
					newX = mainStage.getX() + (mainStage.getWidth() / 2) - (getWidth() / 2);
					newY = mainStage.getY() + (mainStage.getHeight() / 2) - (getHeight() / 2);

					setX(newX);
					setY(newY);

				} else {
					newX = parent.localToScreen(X_OFFSET_TO_TILE, 0).getX();
					newY = parent.localToScreen(0, Y_OFFSET_TO_TILE).getY();

					// Moves the dialog up by its overhang so its bottom meets the main stage's
					// bottom; the top and left edges are not clamped.
					if (newY + getHeight() > mainStage.getY() + mainStage.getHeight()) {
						newY -= newY + getHeight() - mainStage.getY() - mainStage.getHeight();
					}

					if (newX + getWidth() > mainStage.getX() + mainStage.getWidth()) {
						// Example: stage x=0, width 1000, dialog width 400, newX 800. The overhang
						// is 800+400-1000=200, so newX becomes 600 and the right edges line up.
						newX -= newX + getWidth() - mainStage.getX() - mainStage.getWidth();
					}

					setX(newX);
					setY(newY);
				}
			}
		});
	}

	/**
	 * Loads root node from fxml.
	 */
	protected void loadRoot() {

		final FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(this.getClass().getResource(fxmlDialog));
		fxmlLoader.setController(this);

		try {
			root = fxmlLoader.<AnchorPane> load();

			final Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			setScene(scene);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes InfoDialog movable.
	 */
	private void makeDialogMovable() {
		getScene().setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				xOffset = event.getSceneX();
				yOffset = event.getSceneY();
			}
		});

		getScene().setOnMouseDragged(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// Subtracting the press offset keeps the grabbed point under the cursor while
				// dragging.
				setX(event.getScreenX() - xOffset);
				setY(event.getScreenY() - yOffset);
			}
		});
	}

	@FXML
	protected void handleCancelAction() {
		close();
	}

	@FXML
	protected void handleOkAction() {
		close();
	}
}
