package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.application.CustomScrollPane;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.ResizeListener;

import java.io.IOException;
import java.net.URL;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.StageStyle;

/**
 * This class should be extended by all the floating window used in the
 * application. it will take care of loading the FXML contents of the floating
 * window.
 *
 */
public abstract class FloatingWindow extends DialogWindowParent {
    private static final double RIGHT_PADDING_CLOSE_BUTTON = 6;
    private static final String FLOATING_WINDOW_EXTERNAL_FXML = "BaseFloatingWindow.fxml";
    private static final String WINDOW_CLOSE_BUTTON_STYLE_NAME = "windowCloseButton";
    protected AnchorPane floatingWindow;
    @FXML
    protected BorderPane floatinWindowBorderPane;
    @FXML
    protected AnchorPane windowHeaderBar;
    @FXML
    protected AnchorPane floatingWindowContent;
    @FXML
    protected Label floatingWindowTitle;
    protected CustomScrollPane sp;
    private EventHandler<javafx.scene.input.MouseEvent> actionOnExit;
    protected double x;
    protected double y;
    protected double width;
    protected double height;
    private Node sourceNode;  //Node that calls the dialog

    /**
     * Instantiates a new floating window.
     *
     * @param windowTitle the window title
     */
    public FloatingWindow(String windowTitle, Node sourceNode) {
        this(windowTitle, Modality.NONE, sourceNode);
    }

    /**
     * Instantiates a new floating window.
     *
     * @param WindowTitle the window title
     * @param windowModality the window modality
     */
    public FloatingWindow(String WindowTitle, Modality windowModality) {
        // Style, modality and owner can only be set before the stage is first shown, which happens
        // at the end of initializeWindow.
        super(StageStyle.TRANSPARENT);

        initModality(windowModality);
        initializeWindow(WindowTitle);
    }

    /**
     * Instantiates a new floating window.
     *
     * @param WindowTitle the window title
     * @param windowModality the window modality
     */
    public FloatingWindow(String WindowTitle, Modality windowModality, Node sourceNode) {
        super(StageStyle.TRANSPARENT);
        this.sourceNode = sourceNode;
        initModality(windowModality);
        initializeWindow(WindowTitle);
    }

    /**
     * Attach UI listeners.
     */
    protected abstract void attachListener();
    
    public abstract void reopen();
    
    public abstract void setSPMaxes(Node sourceNode);
    
    /**
     * Load content from fxml.
     *
     * @param fxmlFileLocation
     *            the fxml file location
     */
    private void loadContentFromFxml(URL fxmlFileLocation) {
        FXMLLoader fxmlLoader = new FXMLLoader(fxmlFileLocation);
        // With this as controller, the @FXML fields of this instance are injected from the base
        // window FXML.
        fxmlLoader.setController(this);
        Scene window;
        try {
            this.floatingWindow = fxmlLoader.load();
            
            // When the minimum size exceeds the screen, the content is wrapped in a scroll pane
            // and the window is placed at 0,0.
            if (ResizeListener.isMinSizeLargerThanScreen()) {
                sp = new CustomScrollPane(this.floatingWindow);
                window = new Scene(sp);
                window.getStylesheets().add(sp.getStylesheet().toExternalForm());
                sp.setHbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
                sp.setVbarPolicy(ScrollPane.ScrollBarPolicy.AS_NEEDED);
                // Runs during construction, before subclass fields are assigned, so overrides may
                // only rely on sp and static state.
                setSPMaxes(sourceNode);
                this.x = 0;
                this.y = 0;
            } else {
                window = new Scene(floatingWindow);
            }
            
            window.setFill(Color.TRANSPARENT);
            setScene(window);
            
        } catch (IOException exception) {
            // On failure no scene is set and the later steps run without the injected nodes.
            exception.printStackTrace();
        }
    }

    /**
     * Attach window close button.
     */
    public void attachWindowCloseButton() {
        attachFunctionalCloseButton();
    }

    /**
     * Attach window close button.
     *
     * @param actionOnExit
     *            the action on exit
     */
    public void attachWindowCloseButton(EventHandler<javafx.scene.input.MouseEvent> actionOnExit) {
        this.actionOnExit = actionOnExit;
        attachFunctionalCloseButton();
    }

    /**
     * Gets the window content area.
     *
     * @return the window content area
     */
    public AnchorPane getWindowContentArea() {
        return floatingWindowContent;
    }

    /**
     * Initialize window.
     *
     * @param windowTitle
     *            the window title
     */
    private void initializeWindow(String windowTitle) {
        loadContentFromFxml(FloatingWindow.class.getResource(FLOATING_WINDOW_EXTERNAL_FXML));
        // Abstract call made from the constructor; implementations can use floatingWindow, which
        // is loaded just before.
        attachListener();
        setInitialState(windowTitle);
        // Window-modal windows go through showWindow, which closes the job history view and blocks
        // the main window's mouse input; others use plain show.
        if(getModality().equals(Modality.WINDOW_MODAL)){
        	showWindow();
        } else {
        	show();
        }
        // Read after showing, since a stage's size is computed from its scene only once shown.
        setDefaultSize();
    }

    /**
     * Store the width and height
     */
    private void setDefaultSize() {
        width = getWidth();
        height = getHeight();
    }

    /**
     * Close window.
     */
    protected void closeThisWindow() {
        // Restored here as well as in close, so the main window accepts mouse input again.
        if (PublisherSelectMainStage.getRoot() != null) {
            PublisherSelectMainStage.getRoot().setMouseTransparent(false);
        }
        close();
    }

    /**
     * Attach functional close button.
     */
    private void attachFunctionalCloseButton() {
        // set exit button
        Button closeButton = new Button();
        closeButton.getStyleClass().add(WINDOW_CLOSE_BUTTON_STYLE_NAME);
        // The exit action runs before the window closes.
        closeButton.setOnMouseClicked(event -> {
            if (actionOnExit != null) {
                actionOnExit.handle(event);
            }
            closeThisWindow();
        });
        // Each call adds another button to the header bar, so it is meant to be called once per
        // window.
        windowHeaderBar.getChildren().add(closeButton);
        AnchorPane.setRightAnchor(closeButton, RIGHT_PADDING_CLOSE_BUTTON);
    }

    /**
     * Sets the initial state.
     *
     * @param title
     *            the new initial state
     */
    private void setInitialState(String title) {
        initStyle(StageStyle.TRANSPARENT);
        initOwner(PublisherSelectMainStage.getInstance());
        floatingWindowTitle.setText(title);
    }

    /**
     * Sets the expected width.
     */
    protected void setExpectedWidth() {
        // Equal minimum and maximum fix the width at the stored value.
        setMinWidth(width);
        setMaxWidth(width);
    }

    /**
     * Sets the expected height.
     */
    protected void setExpectedHeight() {
        setMinHeight(height);
        setMaxHeight(height);
    }

    /**
     * Sets the size of the application to the expected height and width.
     */
    private void setSize() {
        setExpectedHeight();
        setExpectedWidth();
    }

    /**
     * Sets the position of the window the previously calculated value.
     */
    private void setPosition() {
        setX(x);
        setY(y);
    }

    /**
     * Sets the size and position for the window. This function
     * should be called after the size of the content has been set.
     */
    protected void alignWindowWithSpecifications() {
        // Position is set before the size is fixed; both use the stored x, y, width and height.
        setPosition();
        setSize();

    }

    /**
     * Sets the window content mouse transparent.
     *
     * @param isMouseTransparent the new window content mouse transparent
     */
    public void setWindowContentMouseTransparent(boolean isMouseTransparent) {
        this.floatingWindow.setMouseTransparent(isMouseTransparent);
    }

}
