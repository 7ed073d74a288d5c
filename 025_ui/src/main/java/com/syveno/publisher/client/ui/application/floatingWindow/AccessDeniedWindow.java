package com.syveno.publisher.client.ui.application.floatingWindow;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.HBox;
import javafx.scene.web.WebView;

public class AccessDeniedWindow extends FloatingWindowWithOptionBar {

    private static final String FXML_LOAD_ERROR = "Unable to load File access denied FXML";
    /**
     * Resolved once when the class loads; if the stylesheet resource is absent, getResource
     * returns null and class initialization fails.
     */
    private static final String CSS_ADDRESS = AccessDeniedWindow.class.getResource("AccessDeniedWindowStyle.css").toExternalForm();
    private static final String CONTENT_FXML = "AccessDeniedWindowContentFXML.fxml";
    private static final String COM_SUN_WEBKIT_PERF = "com.sun.webkit.perf";
    private static final String HTML_LI = "<li>";
    private static final String HTML_UL = "<ul>";
    private static final String HTML_BACK_UL = "</ul>";
    private static final String ACCESS_DENIED_MESSAGE = "general.fileAccessDenied.message";
    private static final String IN_ERROR_STYLE = "inError";

    @FXML
    private HBox contentBox;
    @FXML
    private WebView accessDeniedWebView;

    private List<String> filesNotReadable;
    private String message;

    /**
     * Constructor. Used to build the WebView with the files not readable.
     *
     * @param filesNotReadable the names of the files that could not be read
     * @param windowTitle the window title
     */
    public AccessDeniedWindow(List<String> filesNotReadable, String windowTitle) {
        // Loads the content FXML with this as controller, so contentBox and accessDeniedWebView
        // are injected before setContent uses them.
        this(windowTitle);
        this.filesNotReadable = filesNotReadable;
        setContent();
        // Blocks in showAndWait, so the constructor returns only after the window is closed.
        prepareAndShow();
    }

    /**
     * @param windowTitle the window title
     */
    private AccessDeniedWindow(String windowTitle) {
        super(windowTitle);
        addCss();
        loadContentFXML();
    }

    public AccessDeniedWindow(String windowTitle, String messageToShow) {
        this(windowTitle);
        // Set before setContent so setText shows this text instead of the translated file list; it
        // goes to the WebView as given.
        this.message = messageToShow;
        setContent();
        addErrorStyle();
        prepareAndShow();
    }

    /**
     * Adds the style for the WebContent.
     */
    private void addCss() {
        getScene().getStylesheets().add(CSS_ADDRESS);
    }

    /**
     * Loads the contents of the contentBox HBox.
     */
    private void loadContentFXML() {
        FXMLLoader loader = new FXMLLoader(AccessDeniedWindow.class.getResource(CONTENT_FXML));
        loader.setController(this);
        try {
            loader.load();
        } catch (IOException exception) {
            // On failure only a log entry is written and the injected fields stay unset.
            Log.logError(this, FXML_LOAD_ERROR, exception);
        }
    }

    /**
     * Prepare and show the window.
     */
    private void prepareAndShow() {
        hideCancelButton();
        attachWindowCloseButton();
        centerOnScreen();
        // The base class has already shown the stage, and showAndWait refuses a stage that is
        // showing, so it is hidden first.
        hide();
        showAndWait();
    }

    /**
     * Prepare the window's content - build WebView.
     */
    private void setContent() {
        setContentBox();
        setText();
    }

    /**
     * Sets the contentBox's content.
     */
    private void setContentBox() {
        floatingWindowContent.getChildren().add(contentBox);
    }

    /**
     * Sets the text for the WebView.
     */
    private void setText() {
        StringBuilder builder = new StringBuilder(HTML_UL);
        // A null or empty list still gives "<ul></ul>". Example: ["a<b"] becomes
        // "<ul><li>a&lt;b</ul>"; the closing li tags are omitted.
        if (filesNotReadable != null && !filesNotReadable.isEmpty()) {
            for (String fileName : filesNotReadable) {
                builder.append(HTML_LI);
                builder.append(escapeHtml(fileName));
            }
        }
        builder.append(HTML_BACK_UL);

        Object[] objects = { builder.toString() };
        if(message == null) {
        	message = TranslationUtilities.getString(ACCESS_DENIED_MESSAGE, objects);
        }
        accessDeniedWebView.getEngine().loadContent(message);
        // This level applies to the shared logger of that name, so it holds for the whole JVM.
        Logger logger = Logger.getLogger(COM_SUN_WEBKIT_PERF);
        logger.setLevel(Level.OFF);
        accessDeniedWebView.getEngine().setUserStyleSheetLocation(CSS_ADDRESS);
    }

    /**
     * Escapes the characters with a special meaning in HTML, so that file names are shown as plain text.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // "&" is replaced first so the entities added by later replacements are not escaped again;
        // "a&<b" becomes "a&amp;&lt;b".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
    
    /**
     * Used only by the constructor that takes a message; it marks the content, border pane and
     * WebView with the same style class.
     */
    private void addErrorStyle() {
    	floatingWindowContent.getStyleClass().add(IN_ERROR_STYLE);
    	floatinWindowBorderPane.getStyleClass().add(IN_ERROR_STYLE);
    	accessDeniedWebView.getStyleClass().add(IN_ERROR_STYLE);
    }

}
