/*
 * Base for modal, borderless dialogs owned by the main stage, whose layout comes from
 * WarningDialog.fxml with the dialog itself as FXML controller. The constructor loads the FXML,
 * which makes the injected fields usable, then installs drag-to-move handlers, sets default texts
 * and registers centering over the main stage when shown. Subclasses fill warningDescription or
 * warningContent and then call showDialog, which sets the title by Type, the buttons by
 * ButtonsType, adds the application icon, routes a window close to handleCancelAction and shows
 * the window. Both button handlers only close the window unless a subclass overrides them.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.PublisherClient;
import com.syveno.publisher.client.ui.application.floatingWindow.DialogWindowParent;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

/**
 * Basic dialog window parent
 *
 */
public abstract class Ocean2BasicDialog extends DialogWindowParent
{
    /**
     * Each constant picks which of the two buttons are visible and whether the cancel button reads
     * revert or revert all; see setButtonsType.
     */
    public enum ButtonsType {
        OKREVERT, OK, REVERT, REVERTALL, OKREVERTALL;
    }

    /**
     * Selects only the translated title text; see setType.
     */
    public enum Type {
        ERROR, WARNING, INFO;
    }

    /**
     * Translation keys resolved through TranslationUtilities.getString.
     */
    private final String TEXT_OK_BUTTON = "general.ok";
    private final String TEXT_REVERT_BUTTON = "general.revert";
    private final String TEXT_REVERT_ALL_BUTTON = "general.revert.all";
    private final String TEXT_WARNING_TITLE = "general.warning";
    private final String TEXT_ERROR_TITLE = "general.error";
    private final String TEXT_INFO_TITLE = "general.info";

    private final String ICON = "frame.application";

    @FXML
    private Label dialogTitle;

    @FXML
    private Button warningCancelButton;

    @FXML
    private Button warningOkButton;

    /**
     * Subclasses may replace this scroll pane's content, as the web view dialog does.
     */
    @FXML
    protected ScrollPane warningContent;

    @FXML
    protected Label warningDescription;

    @FXML
    protected AnchorPane theContentPane;

    /**
     * A relative name resolved by getClass().getResource, so for a subclass it is looked up in
     * that subclass's own package.
     */
    private String WARNING_DIALOG_FXML = "WarningDialog.fxml";

    /**
     * Pointer position inside the scene at mouse press, kept for the following drag events.
     */
    private double xOffset;
    private double yOffset;
    /**
     * Set by loadRoot; remains null if loading the FXML fails.
     */
    protected BorderPane root;

    protected String title;


    public void showDialog(Type type, ButtonsType messageType)
    {
        setType(type);
        setButtonsType(messageType);
        getIcons().add(TranslationUtilities.getInstance().getImageViewDepricated(ICON).getImage());
        // Routing the close request through handleCancelAction lets subclass overrides run when
        // the window is closed directly.
        this.setOnCloseRequest(new EventHandler<WindowEvent>(){

            @Override
            public void handle(WindowEvent event)
            {
                handleCancelAction();
            }
        });

        showWindow();
    }


    protected void setWarningText(String message)
    {
        warningDescription.setText(message);
    }


    /**
     * Switching on a null type throws NullPointerException; the default branch is not reached by
     * any declared constant.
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
     * Example: OKREVERTALL shows both buttons with the cancel label set to revert all, while OK
     * hides the cancel button but still sets its text.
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
    public Ocean2BasicDialog()
    {
        // TRANSPARENT removes window decorations and the window background; together with the
        // transparent scene fill set in loadRoot, only what the FXML root paints is visible.
        super(StageStyle.TRANSPARENT);

        // JavaFX allows modality and owner to be set only before the stage is first shown, which
        // the constructor guarantees.
        initModality(Modality.WINDOW_MODAL);
        initOwner(PublisherClient.getMainStage());

        // Must precede makeDialogMovable, which needs the scene, and the setText calls, which need
        // the injected fields; if loading fails the scene stays null and the next call throws.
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
        // Centering waits for onShown because the dialog's own width and height are only known
        // once it is shown. Example: main stage x 100, width 800 and dialog width 300 give x = 100
        // + 400 - 150 = 350.
        setOnShown(new EventHandler<WindowEvent>(){

            @Override
            public void handle(WindowEvent event)
            {
                Stage mainStage = PublisherClient.getMainStage();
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
        // Makes this instance the controller, so @FXML fields and the handler methods bind to it.
        fxmlLoader.setController(this);

        try
        {
            // The FXML root must be a BorderPane; any other root type throws ClassCastException,
            // which is not caught here.
            root = (BorderPane) fxmlLoader.load();
            Scene scene = new Scene(root);
            setScene(scene);
            getScene().setFill(Color.TRANSPARENT);
        }
        catch(IOException e)
        {
           // An IOException is only logged, leaving the dialog without a scene.
           Log.Trace.severe(e.toString());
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
     * A press records where in the scene the pointer is; each drag moves the window to the screen
     * pointer minus that offset, keeping the grabbed point under the cursor. Example: press at
     * scene (40, 10), drag to screen (600, 300) moves the window to (560, 290).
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
