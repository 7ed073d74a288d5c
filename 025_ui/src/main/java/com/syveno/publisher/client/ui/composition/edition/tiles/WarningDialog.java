/*
 * Shows one shared, window-modal warning dialog that asks the user to accept or undo a settings
 * change that caused a contradiction. showWarning creates the dialog on first use, and each call
 * then refreshes its text, its button layout from the WarningType, and the
 * ISettingsContradictionHelper its buttons act on. hideWarning hides the dialog and drops the
 * shared instance, so the next call builds a new one. The OK button asks the helper to solve the
 * contradiction, while the cancel button and closing the window ask it to undo the change.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.floatingWindow.DialogWindowParent;
import com.syveno.publisher.client.ui.application.settings.contradiction.ISettingsContradictionHelper;
import com.syveno.publisher.client.ui.application.templates.TemplateBasketManagement;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

/**
 * Display warning messages related to the properties of the templates.
 */
public class WarningDialog extends DialogWindowParent
{
    private static final String TEXT_RETRY = "general.retry";
    private static final String TEXT_OK_BUTTON = "general.ok";
    private static final String TEXT_REVERT_BUTTON = "general.revert";
    private static final String TEXT_REVERT_ALL_BUTTON = "general.revert.all";
    private static final String TEXT_WARNING_TITLE = "general.warning";
    /**
     * Resource key for the window icon, resolved through TranslationUtilities on each showWarning
     * call.
     */
    protected static final String ICON = "frame.application";

    @FXML
    private Label dialogTitle;
    @FXML
    protected Label warningDescription;
    @FXML
    private Button warningCancelButton;
    @FXML
    private Button warningOkButton;
    @FXML
    private ScrollPane warningContent;

    /**
     * The dialog that showWarning reuses across calls. It is null until the first call and again
     * after hideWarning, but hideWarning leaves an UndefinedResourceWarningDialog stored here.
     */
    protected static WarningDialog _instance = null;
    /**
     * Resolved relative to WarningDialog.class, so the file is looked up in that class's package
     * even when a subclass runs loadRoot.
     */
    private static String WARNING_DIALOG_FXML = "WarningDialog.fxml";

    /**
     * Scene position of the last mouse press, which the drag handler uses to keep the grabbed
     * point under the cursor.
     */
    private double xOffset;
    private double yOffset;
    protected BorderPane root;

    /**
     * Replaced by showWarning on every call, so the buttons act on the helper of the most recent
     * caller.
     */
    ISettingsContradictionHelper contradictionHelper;

    /**
     * this enum contains the different types of warning dialog. It is used to setup the dialog
     */
    public enum WarningType
    {
        /**
         * a warning with an OK button and a REVERT button
         */
        OKREVERT,
        /**
         * a warning with an OK button
         */
        OK,
        /**
         * a warning with a REVERT button
         */
        REVERT,
        /**
         * a warning with a REVERTALL button
         */
        REVERTALL,
        /**
         * a warning with an OK button and a REVERTALL button
         */
        OKREVERTALL,
        /**
         * a warning with a RETRY button and a REVERT button
         */
        OKRETRY;
    }

    /**
     * Display the input warning message in a new window if it is not shown yet otherwise it updates the warning message
     *
     * @param warningText
     *            contains the warning text that will be displayed
     *
     * @param type
     *            contains the warning type
     */
    public static void showWarning(final String warningText, final WarningType type,
            final ISettingsContradictionHelper contradictionHelper)
    {
        // Only the first call, or the first call after hideWarning, builds a dialog; later calls
        // rewrite the text and buttons of the existing one, so an open warning is updated rather
        // than duplicated.
        if (_instance == null)
        {
            _instance = new WarningDialog();
        }
        _instance.warningDescription.setText(warningText);
        _instance.setType(type);
        _instance.getIcons().add(TranslationUtilities.getInstance().getImageViewDepricated(ICON).getImage());
        // Closing the window through the platform counts as cancel, so the helper undoes the
        // change just as with the cancel button.
        _instance.setOnCloseRequest(new EventHandler<WindowEvent>()
        {
            @Override
            public void handle(final WindowEvent event)
            {
                _instance.handleCancelAction();
            }
        });
        _instance.contradictionHelper = contradictionHelper;
        _instance.showWindow();
    }

    /**
     * change the given warning dialog buttons according to the WarningType.
     *
     * @param type
     */
    protected void setType(final WarningType type)
    {
        // The OK label is reset first because OKRETRY renames this button to retry, and later
        // calls reuse the same instance.
        this.warningOkButton.setText(TranslationUtilities.getString(TEXT_OK_BUTTON));

        switch (type)
        {
        case OK:
            this.warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
            this.warningCancelButton.setVisible(false);
            this.warningOkButton.setVisible(true);
            break;

        case OKREVERT:
            this.warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
            this.warningCancelButton.setVisible(true);
            this.warningOkButton.setVisible(true);
            break;

        case REVERT:
            this.warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
            this.warningCancelButton.setVisible(true);
            this.warningOkButton.setVisible(false);
            // setManaged(false) also takes the hidden OK button out of the layout so it leaves no
            // gap, unlike the OK case, where the hidden cancel button keeps its space.
            this.warningOkButton.setManaged(false);
            break;

        case REVERTALL:
            this.warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_ALL_BUTTON));
            this.warningCancelButton.setVisible(true);
            this.warningOkButton.setVisible(false);
            this.warningOkButton.setManaged(false);
            break;

        case OKREVERTALL:
            this.warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_ALL_BUTTON));
            this.warningCancelButton.setVisible(true);
            this.warningOkButton.setVisible(true);
            break;

        // Relabels the OK button as retry, while the cancel button keeps the revert text.
        case OKRETRY:
            this.warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
            this.warningCancelButton.setVisible(true);
            this.warningOkButton.setText(TranslationUtilities.getString(TEXT_RETRY));
            this.warningOkButton.setVisible(true);
            break;

        default:
            break;
        }
    }

    /**
     * Hide the warning message
     */
    public static void hideWarning()
    {
        // An UndefinedResourceWarningDialog stored in the shared field is neither hidden nor
        // cleared here; for any other instance the field is reset so the next showWarning creates
        // a fresh dialog.
        if (_instance != null && !(_instance instanceof UndefinedResourceWarningDialog))
        {
            _instance.hide();
            _instance = null;
        }
    }

    public WarningDialog()
    {
        // A transparent stage has no platform decorations or title bar; makeDialogMovable supplies
        // dragging instead.
        super(StageStyle.TRANSPARENT);
        // initModality, and the initOwner call in setParentNode, are only allowed before the stage
        // is first shown. With WINDOW_MODAL, the owner chosen there is blocked while the dialog is
        // open.
        initModality(Modality.WINDOW_MODAL);
        setParentNode();
        // Loading injects the @FXML controls and creates the scene, so the later steps that use
        // getScene() and the buttons must come after it.
        loadRoot();
        makeDialogMovable();
        warningCancelButton.setText(TranslationUtilities.getString(TEXT_REVERT_BUTTON));
        warningOkButton.setText(TranslationUtilities.getString(TEXT_OK_BUTTON));
        dialogTitle.setText(TranslationUtilities.getString(TEXT_WARNING_TITLE));
        setLocation();
    }

    private void setParentNode()
    {
        // The template manager stage is the owner when it is attached to a view; otherwise the
        // main stage is.
        final Stage templateBasketManagerStage = TemplateBasketManagement.getInstance()
                .getTemplateManagerIfIsAttachedToView();
        final Stage parentStage = (templateBasketManagerStage != null) ? templateBasketManagerStage
                : PublisherSelectMainStage.getInstance();
        initOwner(parentStage);
    }

    private void setLocation()
    {
        // Centering happens on show because the dialog's own size is only known then. It always
        // centers on the main stage, even when the template manager owns the dialog. Example: an
        // 800 x 600 main stage at (100, 50) and a 200 x 100 dialog give x = 100 + 400 - 100 = 400
        // and y = 50 + 300 - 50 = 300.
        setOnShown(new EventHandler<WindowEvent>()
        {
            @Override
            public void handle(final WindowEvent event)
            {
                final Stage mainStage = PublisherSelectMainStage.getInstance();
                setX(mainStage.getX() + ((mainStage.getWidth() / 2) - (getWidth() / 2)));
                setY(mainStage.getY() + ((mainStage.getHeight() / 2) - (getHeight() / 2)));
            }
        });
    }

    /**
     * Load the WarningDialog layout
     */
    protected void loadRoot()
    {
        final FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(WarningDialog.class.getResource(WARNING_DIALOG_FXML));

        // The dialog is its own controller, so the @FXML fields of this instance are injected by
        // load().
        fxmlLoader.setController(this);

        try
        {
            this.root = fxmlLoader.load();

            this.setScene(new Scene(this.root));
            this.getScene().setFill(Color.TRANSPARENT);
        }
        catch (final IOException e)
        {
            // On failure only the stack trace is printed, and no scene is set.
            e.printStackTrace();
        }
    }

    @FXML
    protected void handleCancelAction()
    {
        // hideWarning runs first and may clear the shared field, but this instance's own helper is
        // still used afterwards. close() then also shuts the window for an
        // UndefinedResourceWarningDialog, which hideWarning leaves open.
        hideWarning();
        contradictionHelper.undoChange();
        close();
    }

    @FXML
    protected void handleOkAction()
    {
        // Unlike cancel, OK calls no close(), so an UndefinedResourceWarningDialog stays open
        // after OK.
        contradictionHelper.solveContradiction();
        hideWarning();
    }

    // To move the dialog accordingly to the mouse position
    private void makeDialogMovable()
    {

        getScene().setOnMousePressed(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            }
        });

        getScene().setOnMouseDragged(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                // Moves the window so the pressed point stays under the cursor. Example: a press
                // at scene (30, 10) followed by a drag to screen (500, 300) puts the dialog at
                // (470, 290).
                setX(event.getScreenX() - xOffset);
                setY(event.getScreenY() - yOffset);
            }
        });
    }

    protected ScrollPane getWarningContent()
    {
        return warningContent;
    }
}
