/*
 * Shows a modal, undecorated message dialog owned by the PublisherSelectMainStage singleton, built
 * from WarningDialog.fxml with the dialog as FXML controller. The static showDialog creates a new
 * dialog on every call, puts the message in the description label, sets the title by Type and the
 * buttons by ButtonsType, adds the application icon, routes a window close to handleCancelAction
 * and shows the window. The constructor loads the FXML, installs drag-to-move handlers, sets
 * default texts and registers centering over the main stage when shown. Both buttons only close
 * the dialog.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.floatingWindow.DialogWindowParent;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

/**
 * Class that shows a dialog with an error, warning or info message and
 * a clickable button to dismiss it.
 * 
 */
public class Ocean2Dialog extends DialogWindowParent {

    /**
     * Each constant decides which buttons are visible and whether cancel is labeled revert or
     * revert all.
     */
    public enum ButtonsType
    {
        OKREVERT, OK, REVERT, REVERTALL, OKREVERTALL;
    }

    /**
     * Chooses only which translated title is shown.
     */
    public enum Type
    {
        ERROR, WARNING, INFO;
    }

    /**
     * Keys looked up through TranslationUtilities.getString.
     */
    private static final String TEXT_OK_BUTTON = "general.ok";
    private static final String TEXT_REVERT_BUTTON = "general.revert";
    private static final String TEXT_REVERT_ALL_BUTTON = "general.revert.all";
    private static final String TEXT_WARNING_TITLE = "general.warning";
    private static final String TEXT_ERROR_TITLE = "general.error";
    private static final String TEXT_INFO_TITLE = "general.info";

    private static final String ICON = "frame.application";

    /**
     * Injected by FXMLLoader from matching fx:id values during loadRoot; null before that.
     */
    @FXML
    private Label dialogTitle;

    @FXML
    protected Label warningDescription;

    @FXML
    private Button warningCancelButton;

    @FXML
    private Button warningOkButton;

    /**
     * Relative resource name, resolved against the package of the runtime class.
     */
    private static String WARNING_DIALOG_FXML = "WarningDialog.fxml";

    /**
     * Scene coordinates of the last mouse press, used to keep the grabbed point under the pointer
     * while dragging.
     */
    private double xOffset;
    private double yOffset;
    /**
     * Assigned by loadRoot; stays null when loading fails.
     */
    protected VBox root;

    protected String title;


    public static void showDialog(String messageText,
                                  Type type,
                                  ButtonsType messageType)
    {
    	// The constructor has already loaded the FXML, so the injected label below is usable.
    	final Ocean2Dialog dialog = new Ocean2Dialog();
        dialog.warningDescription.setText(messageText);
        
        dialog.setType(type);
        dialog.setButtonsType(messageType);
        dialog.getIcons().add(TranslationUtilities.getInstance().getImageViewDepricated(ICON).getImage());
        // Sends a close of the window itself through handleCancelAction, the same path as the
        // cancel button.
        dialog.setOnCloseRequest(new EventHandler<WindowEvent>(){

            @Override
            public void handle(WindowEvent event)
            {
                dialog.handleCancelAction();
            }
        });

        dialog.showWindow();
    }

    /**
     * A null type makes the switch throw NullPointerException; otherwise exactly one title key is
     * used.
     */
    private void setType(Type type)
    {
        switch (type)
        {
            case ERROR:
                dialogTitle.setText(TranslationUtilities.getString(TEXT_ERROR_TITLE));
                break;

            case INFO:
                dialogTitle.setText(TranslationUtilities.getString(TEXT_INFO_TITLE));
                break;

            case WARNING:
                dialogTitle.setText(TranslationUtilities.getString(TEXT_WARNING_TITLE));
                break;

            default:
                break;
        }
    }

    /**
     * Example: REVERT shows only the cancel button labeled revert, while OK shows only the OK
     * button.
     */
    protected void setButtonsType(ButtonsType type)
    {
        switch (type)
        {
            case OK:
                warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
                warningCancelButton.setVisible(false);
                warningOkButton.setVisible(true);
                break;

            case OKREVERT:
                warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
                warningCancelButton.setVisible(true);
                warningOkButton.setVisible(true);
                break;

            case REVERT:
                warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
                warningCancelButton.setVisible(true);
                warningOkButton.setVisible(false);
                break;

            case REVERTALL:
                warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_ALL_BUTTON));
                warningCancelButton.setVisible(true);
                warningOkButton.setVisible(false);
                break;

            case OKREVERTALL:
                warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_ALL_BUTTON));
                warningCancelButton.setVisible(true);
                warningOkButton.setVisible(true);
                break;

            default:
                break;
        }
    }

    /**
     * Constructor
     */
    public Ocean2Dialog()
    {
        // UNDECORATED removes the system title bar and borders, so moving the window relies on the
        // drag handlers.
        super(StageStyle.UNDECORATED);

        // Modality and owner are set here because JavaFX accepts them only before the stage is
        // first shown.
        initModality(Modality.WINDOW_MODAL);
        initOwner(PublisherSelectMainStage.getInstance());

        // Must come before makeDialogMovable and the setText calls, which need the scene and
        // injected fields it creates.
        loadRoot();
        makeDialogMovable();

        warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
        warningOkButton.setText(TranslationUtilities.getString(TEXT_OK_BUTTON));
        dialogTitle.setText(TranslationUtilities.getString(TEXT_WARNING_TITLE));

        setLocation();
    }


    /**
     * Set location of dialog window when dialog shown
     */
    private void setLocation()
    {
        // Runs once the dialog has a size. Example: main stage y 50, height 600 and dialog height
        // 200 give y = 50 + 300 - 100 = 250.
        setOnShown(new EventHandler<WindowEvent>(){

            @Override
            public void handle(WindowEvent event)
            {
                Stage mainStage = PublisherSelectMainStage.getInstance();
                setX((mainStage.getX() + (mainStage.getWidth()/2))
                        - (getWidth() / 2));
                setY((mainStage.getY() + (mainStage.getHeight()/2))
                        - (getHeight() / 2));
            }

        });
    }

    /**
     * Load the relevant FXML file.
     */
    protected void loadRoot()
    {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(this.getClass().getResource(WARNING_DIALOG_FXML));
        // With this instance as controller, the @FXML fields and handlers are bound to it.
        fxmlLoader.setController(this);

        try
        {
            // The FXML root must be a VBox; another root type throws an uncaught
            // ClassCastException.
            root = (VBox) fxmlLoader.load();
            Scene scene = new Scene(root);
            setScene(scene);
        }
        catch(IOException e)
        {
           // Only the stack trace is printed; the dialog is left without a scene.
           e.printStackTrace();
        }
    }


    @FXML
    protected void handleCancelAction()
    {
        close();
    }

    @FXML
    protected void handleOkAction()
    {
        close();
    }

    /**
     * A press stores the pointer's scene offset, and each drag places the window at the screen
     * pointer minus that offset. Example: press at (20, 5), drag to screen (300, 200) gives window
     * position (280, 195).
     */
    private void makeDialogMovable()
    {
        getScene().setOnMousePressed(new EventHandler<MouseEvent>(){

            @Override
            public void handle(MouseEvent event)
            {
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            }

        });

        getScene().setOnMouseDragged(new EventHandler<MouseEvent>(){

            @Override
            public void handle(MouseEvent event)
            {
                setX(event.getScreenX()-xOffset);
                setY(event.getScreenY()-yOffset);
            }

        });
    }
}
