/*
 * Opens a floating quick-preview window over the job composition split pane through one lazily
 * created shared instance. setUp must be called first, because opening reads the print preview
 * controller, the origin node and the model it stores. The window and its controller are built on
 * the first open and reused afterwards: later opens reopen the window and refresh the controller.
 * The window's showing state starts and stops the controller's enhanced thumbnail.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.application.floatingWindow.OverlapWindow;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.SplitPane;

/**
 * Singleton Class used to open a floating window in QuickPreview mode
 */
public class QuickPreview {

    /**
     * Looked up once, when the shared instance is built.
     */
    private final String         WINDOW_TITLE = TranslationUtilities.getString("quickpreview.title");
    private       OverlapWindow  quickPreviewWindow;
    // MVC fields
    private       QuickPreviewController quickPreviewController;
    private       PrintPreviewController printPreviewController;
    private       SplitPane      originNode;
    private       IJobCompositionModel   jobCompositionModel;
    /**
     * Created on the first getInstance call and kept for the rest of the run.
     */
    private static QuickPreview instance;

    private QuickPreview() {
    }

    /**
     * Singleton implementation with lazy creation
     *
     * @return instance
     */
    public static QuickPreview getInstance() {
        if (instance == null) {
            instance = new QuickPreview();
        }
        return instance;
    }

    /**
     * Initialize the floating window in QuickPreview mode
     */
    public void openQuickPreview() {
        // Does nothing while the print preview controller reports quick preview as unavailable.
        // The window is created before the content because the controller is built from the
        // window's content area and header bar.
        if (printPreviewController.isQuickPreviewAvailable()) {
            createWindow();
            initializeContent();
        }
    }

    /**
     * Instantiate controller for QuickPreview
     */
    private void initializeContent() {
        // The controller is built only once; its close callback just closes the window. update
        // runs on every open.
        if (quickPreviewController == null) {
            ICloseWindow windowClose = new ICloseWindow() {
                @Override
                public void close() {
                    closeWindow();
                }
            };
            quickPreviewController = new QuickPreviewController(jobCompositionModel, quickPreviewWindow.getWindowContentArea(), quickPreviewWindow.getWindowHeaderBar(), windowClose);
        }
        quickPreviewController.update();
    }

    /**
     * Create a floating window to display PrintPreview
     */
    private void createWindow() {
        // On the first open, the origin scene's stylesheets are copied so the floating window is
        // styled like the main view. Later opens only reopen the existing window.
        if (quickPreviewWindow == null) {
            quickPreviewWindow = new OverlapWindow(WINDOW_TITLE, originNode);
            quickPreviewWindow.getWindowContentArea().getScene().getStylesheets().addAll(originNode.getScene().getStylesheets());
            quickPreviewWindow.attachWindowCloseButton();
            quickPreviewWindow.bindFloatingWindowContentWidth();

            quickPreviewWindow.showingProperty().addListener(new ChangeListener<Boolean>() {
                @Override
                public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                    // When the window is shown, the enhanced thumbnail is requested; when it is
                    // hidden, it is stopped.
                    if (newValue) {
                        quickPreviewController.getEnhancedThumbnail();
                    } else {
                        quickPreviewController.stopEnhancedThumbnail();
                    }
                }
            });
        } else {
            quickPreviewWindow.reopen();
        }

    }

    /**
     * Close floating QuickPreview window
     */
    private void closeWindow() {
        // Reached only through the close callback given to the controller.
        quickPreviewWindow.close();
    }

    /**
     * Only stores the references; the window is not built until openQuickPreview.
     */
    public void setUp(IJobCompositionModel jobCompositionModel,
                      SplitPane jobCompositionContext,
                      PrintPreviewController printPreviewController) {
        this.jobCompositionModel = jobCompositionModel;
        this.originNode = jobCompositionContext;
        this.printPreviewController = printPreviewController;
    }

}
