package com.syveno.publisher.client.ui.application.jobHistory;

import com.syveno.javafx.ocean2.OpsWindow;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.application.composition.listeners.AbstractDocumentCompositionListener;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.logging.Level;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;

/**
 * Manages the job history view.
 */
public class JobHistoryViewManager
{
    private static final String JOB_HISTORY_PARENT_FXML          = "JobHistoryParentFXML.fxml";
    /**
     * Labels are resolved once, when the class is loaded.
     */
    private static final String PRINTER_QUEUE_LABEL              = TranslationUtilities.getString( "printerQueue.label" );
    private static final String SUBMITTED_JOBS_LABEL             = TranslationUtilities.getString( "queues.deliveries" );

    @FXML
    private AnchorPane          parentPane;

    @FXML
    private Label               submittedJobsLabel;
    @FXML
    private Label               printerQueueLabel;
    @FXML
    private AnchorPane          jobHistoryTable;
    @FXML
    private AnchorPane          printerQueueTable;

    /** Controller responsible for the table on the Submitted jobs box of history window */
    private SubmittedJobsController       submittedJobsController;

    /** Controller responsible for the table on the Printer queue box of history window */
    private PrinterQueuePaneController printerQueuePaneController;

    @FXML
    private void handleCloseAction()
    {
        closeJobHistoryViewIfOpened();
    }

    /** True if job history view is displayed. */
    public static SimpleBooleanProperty visibility = new SimpleBooleanProperty( false );

    private DocumentCompositionListener   documentCompositionListener;

    /** Visibility listener */
    private ChangeListener<Boolean>       visibilityListener = new ChangeListener<Boolean>()
    {
        @Override
        public void changed( ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean visibilityValue )
        {
            // While the view is shown, drag and drop on the main window is turned off, and it is
            // set up again on hide. Focus moves to the pane so keysHandler receives the Escape key
            // release.
            if ( visibilityValue )
            {
                OpsWindow.getInstance().disableDragAndDrop();
                parentPane.requestFocus();
            }
            else
            {
                OpsWindow.getInstance().initializeDragEnterAndExit();
            }
        }
    };

    /** Handle keys */
    private EventHandler<KeyEvent> keysHandler = new EventHandler<KeyEvent>()
    {
        @Override
        public void handle( KeyEvent keyEvent )
        {
            if ( keyEvent.getCode().equals( KeyCode.ESCAPE ) )
            {
                closeJobHistoryViewIfOpened();
            }
        }
    };

    /**
     * Creates the history view manager.
     *
     * @param node the node in which the history view is added
     * @param jobCompositionModel model containing the currently compose job
     */
    public JobHistoryViewManager( AnchorPane node, IJobCompositionModel jobCompositionModel )
    {
        // Must run first: loading injects the @FXML fields used by the following lines. If loading
        // fails, parentPane stays null and the next line throws a NullPointerException.
        loadFXML( node );
        parentPane.setOnKeyReleased( keysHandler );
        createDocumentCompositionListener( jobCompositionModel );
        setLablesText();

        submittedJobsController = new SubmittedJobsController( jobHistoryTable );
        printerQueuePaneController = new PrinterQueuePaneController( printerQueueTable );

        // This listener does the drag-and-drop and focus handling, while the binding below handles
        // showing and hiding.
        visibility.addListener( visibilityListener );

        bindToVisibilityProp();
    }

    /**
     * Openes the job history view.
     */
    public static void openJobHistoryView()
    {
        // The value is only set on a real change, so listeners run once per opening.
        if ( !visibility.getValue() )
        {
            visibility.setValue( true );
        }
    }

    /**
     * Closes the job history view if it is opened.
     */
    public static void closeJobHistoryViewIfOpened()
    {
        if ( visibility.getValue() )
        {
            visibility.setValue( false );
        }
    }

    /**
     * Remove the printer model for specified printerName.
     *
     * @param printerName name of the printer to remove the model for
     */
    public void removePrinterModel( String printerName )
    {
        submittedJobsController.removePrinterModel( printerName );
        printerQueuePaneController.removePrinterModel( printerName );
    }

    /**
     * Creates the FXML for job history view.
     * @param node
     */
    private void loadFXML( AnchorPane node )
    {
        FXMLLoader fxmlParentLoader = new FXMLLoader( JobHistoryViewManager.class.getResource( JOB_HISTORY_PARENT_FXML ) );
        // Makes this instance the FXML controller, so its @FXML fields and handleCloseAction are
        // wired to it. The FXML file therefore must not name its own fx:controller.
        fxmlParentLoader.setController( this );

        try
        {
            AnchorPane jobHistoryFXMLParentPane = fxmlParentLoader.load();
            node.getChildren().add( jobHistoryFXMLParentPane );
        }
        catch ( IOException ex )
        {
            // A load failure is only logged, without the exception, and nothing is added to the
            // node.
            Log.Trace.log( Level.SEVERE, "Could not load FXML" );
        }
    }

    /**
     * Create the document composition listener handling the view updates when a job composition changes.
     *
     * @param jobCompositionModel
     */
    private void createDocumentCompositionListener( IJobCompositionModel jobCompositionModel )
    {
        documentCompositionListener = new DocumentCompositionListener();
        documentCompositionListener.setJobCompositionModel( jobCompositionModel );
    }

    /**
     * Set localized labels strings.
     *
     */
    private void setLablesText()
    {
        submittedJobsLabel.setText( SUBMITTED_JOBS_LABEL );
        printerQueueLabel.setText( PRINTER_QUEUE_LABEL );
    }

    /**
     * Binds the parent pane's visibility and managed properties to the static visibility property.
     */
    private void bindToVisibilityProp()
    {
        // With visible and managed both bound, a hidden view takes no layout space. Bound
        // properties cannot be set directly elsewhere.
        parentPane.visibleProperty().bind( visibility );
        parentPane.managedProperty().bind( visibility );
    }

    /**
     * Updates the submitted jobs and printer queue tables when the active printer changes.
     */
    private class DocumentCompositionListener extends AbstractDocumentCompositionListener
    {

        @Override
        protected void updateFromDocumentModel( DocumentModel documentModel, boolean newlySelected )
        {
        }

        @Override
        protected void updateFromTemplate( Template oldTemplate, Template newTemplate )
        {
        }

        @Override
        protected void handleJobSettingsChange( JobSpecModel oldValue, JobSpecModel newValue )
        {
        }

        @Override
        protected void activeDocumentCompositionChanged( String oldValue, String newValue )
        {
            super.activeDocumentCompositionChanged( oldValue, newValue );
            // An empty name means there is no active composition, so the tables are left
            // unchanged. A null newValue would throw here.
            if ( !newValue.equals( "" ) )
            {
                // The first row is selected before the table is refilled for the new composition.
                submittedJobsController.selectFirstTableIndex();
                submittedJobsController.fillTableWhenOpening( oldValue, newValue );
                printerQueuePaneController.updatePrinterQueueMonitor( oldValue, newValue );
            }
        }
    }
}
