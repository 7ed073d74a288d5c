/*
 * Asks the user to pick one of several drivers found for a printer during login, and reports the
 * choice back through a LoginFailedCallback. The constructor stores the callback and places a
 * combo box under the inherited description label. showWarning fills the combo box, sets the
 * message, routes a window close to the cancel path, restores a minimized main stage and shows the
 * dialog. OK passes the selected driver name to loginWithDriver, while Cancel or closing the
 * window calls cancelConnection.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.login.LoginFailedCallback;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.List;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.WindowEvent;

/**
 * MultipleDriversWarningDialog Class
 *
 */
public class MultipleDriversWarningDialog extends WarningDialog
{

    /**
     * Dereferenced by both button handlers without a null check, so it must be non-null before
     * either button is used.
     */
    private LoginFailedCallback callback;
    /**
     * Created in addDropdownToWindow during construction, so it is non-null by the time
     * showWarning runs.
     */
    private ComboBox<String> combobox;

    private static final String COMBOBOX_HBOX_STYLE = "comboboxHBox";
    private static final String LOGIN_MULTIPLE_DRIVERS_FOUND = "login.multiple.drivers.found";
    private static final String SELECT_DRIVER = "login.select.driver";


    /**
     * Constructor
     * @param loginFailedCallback
     */
    public MultipleDriversWarningDialog(LoginFailedCallback loginFailedCallback)
    {
        callback = loginFailedCallback;
        // Must run before showWarning, which dereferences the combo box.
        addDropdownToWindow();
    }


    /**
     * Show dialog of confirmation to warn about multiple drivers in
     * login.
     * @param printerName name of printer
     * @param driverNames list of driver names
     * @param type warning type
     */
    public void showWarning(String printerName, List<String> driverNames, WarningType type )
    {
        // Names are appended and none is selected here, so the selection stays empty until the
        // user picks one.
        combobox.getItems().addAll(driverNames);
        setType(type);

        // Builds the text from two translations: the multiple-drivers message with printerName
        // substituted as its argument, a single space, then the select-driver prompt.
        warningDescription.setText(TranslationUtilities.getString(LOGIN_MULTIPLE_DRIVERS_FOUND,
                new Object[]{printerName})+" "+ TranslationUtilities.getString(SELECT_DRIVER));

        // A close from the window itself goes through handleCancelAction, so the callback still
        // receives cancelConnection.
        setOnCloseRequest(new EventHandler<WindowEvent>(){

            @Override
            public void handle(WindowEvent event)
            {
                handleCancelAction();
            }
        });

        // If the main stage is minimized it is restored before the dialog is shown.
        if(PublisherSelectMainStage.getInstance().isIconified())
        {
            PublisherSelectMainStage.getInstance().setIconified(false);
        }

        show();
    }


    /**
     * Cancel button was pressed.
     */
    @Override
    protected void handleCancelAction()
    {
        // The callback is told first; the dialog is hidden afterwards.
        callback.cancelConnection();
        hide();
    }


    /**
     * OK button was pressed
     */
    @Override
    protected void handleOkAction()
    {
        // getSelectedItem returns null when nothing was chosen, and that null is what
        // loginWithDriver receives.
        callback.loginWithDriver(combobox.getSelectionModel().getSelectedItem());
        // Hiding is queued on the JavaFX thread, so it happens after loginWithDriver has returned.
        Platform.runLater(() -> hide());
    }


    /**
     * Adds the combobox to the warning dialog
     */
    private void addDropdownToWindow()
    {
        combobox = new ComboBox<String>();
        VBox content = new VBox();
        HBox comboboxHBox = new HBox();
        comboboxHBox.getStyleClass().add(COMBOBOX_HBOX_STYLE);
        comboboxHBox.getChildren().add(combobox);
        // A JavaFX node has only one parent, so adding the inherited label here moves it out of
        // any container it was in before.
        content.getChildren().add(warningDescription);
        content.getChildren().add(comboboxHBox);
        // Replaces the whole content of the inherited scroll pane with the label-over-combo-box
        // column.
        super.getWarningContent().setContent(content);
        combobox.autosize();
    }
}
