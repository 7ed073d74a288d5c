/*
 * Shows an Ocean2BasicDialog whose message is HTML rendered in a WebView that replaces the scroll
 * pane's content. showTextDialog creates a new instance in a static field, builds that content,
 * then shows the dialog. Both panes get the same background color, and once the page finishes
 * loading an inline style is set on the document's html element so the page matches them.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.beans.value.ChangeListener;
import javafx.concurrent.Worker;
import javafx.scene.layout.Region;
import javafx.scene.web.WebView;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Ocean2WebViewDialog extends Ocean2BasicDialog
{
    /**
     * Inline JavaFX CSS applied to both the content pane and the scroll pane.
     */
    private static final String WEB_DIALOG_CONTENT_STYLE = "-fx-background-color: #FFC980;";
    private static final String HTML_TAG_NAME = "html";
    private static final String STYLE_TAG_NAME = "style";
    /**
     * Plain CSS written as the html element's style attribute once the page has loaded.
     */
    private static final String WEBVIEW_STYLE = "background-color:#FFC980;color:#053B68;font-weight:normal;padding:4px 8px 4px 8px; font-size:12px; margin-bottom:24px;font-family: Segoe UI,Frutiger,Frutiger Linotype,Dejavu Sans,Helvetica Neue,Arial,sans-serif;";

    /**
     * Holds the dialog most recently created; addContent reads it, so showTextDialog must assign
     * it first.
     */
    private static Ocean2BasicDialog dialog;

    public static void showTextDialog(String messageText,
            Ocean2BasicDialog.Type type,
            Ocean2BasicDialog.ButtonsType messageType)
    {
        dialog = new Ocean2WebViewDialog();
        addContent(messageText);
        dialog.showDialog(type, messageType);
    }

    private static void addContent(String messageText)
    {
        // Computed sizes let the scroll pane size itself from the web view instead of preset
        // preferred sizes.
        dialog.warningContent.setPrefHeight(Region.USE_COMPUTED_SIZE);
        dialog.warningContent.setPrefWidth(Region.USE_COMPUTED_SIZE);
        WebView webView = new WebView();
        // Gives the web view the description label's id, so CSS rules selecting that id also match
        // it.
        webView.setId("warningDescription");

        // loadContent returns before loading finishes, so styling is done by the load-state
        // listener below.
        webView.getEngine().loadContent(messageText);
        // Once loaded, style the root html element of the document
        webView.getEngine().getLoadWorker().stateProperty()
                .addListener((ChangeListener<Worker.State>) (observable, oldState, newState) -> {
                    // Only a successful load is styled; a failed or cancelled load keeps the
                    // page's own look.
                    if (newState == Worker.State.SUCCEEDED)
                    {
                        Document doc = webView.getEngine().getDocument();
                        NodeList htmlTags = doc.getElementsByTagName(HTML_TAG_NAME);
                        if (htmlTags != null && htmlTags.getLength() > 0)
                        {
                            Node body = htmlTags.item(0);
                            Attr newAttr = doc.createAttribute(STYLE_TAG_NAME);
                            newAttr.setValue(WEBVIEW_STYLE);
                            // setNamedItem replaces any style attribute already present on the
                            // message's html element.
                            body.getAttributes().setNamedItem(newAttr);
                        }
                    }
                });

        // Replaces whatever the FXML placed in the scroll pane with the web view.
        dialog.warningContent.setContent(webView);
        dialog.theContentPane.setStyle(WEB_DIALOG_CONTENT_STYLE);
        dialog.warningContent.setStyle(WEB_DIALOG_CONTENT_STYLE);
    }

}
