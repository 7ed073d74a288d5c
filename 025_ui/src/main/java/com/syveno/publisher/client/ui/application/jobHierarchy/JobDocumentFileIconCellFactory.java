/*
 * Supplies cells for the file-icon column. For a row with a document, the graphic is bound to a
 * choice driven by the interpretation flag: a file-type icon once interpretation has passed, and a
 * loading icon before that. Rows without a document show the loading icon. Binding instead of
 * setting lets the icon switch by itself when the flag changes, with no new updateItem call.
 */
package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.ui.application.DisplayedDocument;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.beans.binding.Bindings;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Callback;

public class JobDocumentFileIconCellFactory implements
    Callback<TableColumn<DisplayedDocument, String>, TableCell<DisplayedDocument, String>> {
    /**
     * Padding for rows with an item, in Insets order: top, right, bottom, left.
     */
    private static final double LEFT_PADDING = 0.0;
    private static final double BOTTOM_PADDING = 2.0;
    private static final double RIGHT_PADDING = 4.0;
    private static final double TOP_PADDING = 2.0;

    @Override
    public TableCell<DisplayedDocument, String> call(TableColumn<DisplayedDocument, String> param) {
        return new TableCell<DisplayedDocument, String>() {

            /**
             * Function that override the superclass method for update the cell
             * readed by the application. If the cell is empty, we need to remove the
             * graphic to show.
             */
            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    // graphicProperty is bound in every branch, so setGraphic cannot clear it.
                    // Binding to an empty property replaces the previous binding and leaves the
                    // cell without a graphic.
                    this.graphicProperty().bind(new SimpleObjectProperty<>());
                } else {
                    setText(null);
                    if (this.getTableRow().getItem() != null) {
                        DisplayedDocument displayedDocument = getTableRow().getItem();
                        if (displayedDocument.getDoc() != null) {
                            // Both ImageViews are created now. The file image therefore comes from
                            // the document name at this update, not from the name when the flag
                            // later changes.
                            this.graphicProperty().bind(Bindings.when(displayedDocument.didDocumentPassedInterpretation())
                                .then(new SimpleObjectProperty<Node>(new ImageView(getFileImage(displayedDocument.getDoc().getName()))))
                                .otherwise(new SimpleObjectProperty<Node>(
                                    new ImageView(TranslationUtilities.getInstance().getImage("loading", TranslationUtilities.IconState.NORMAL)))));
                        } else {
                            this.graphicProperty().bind(new SimpleObjectProperty<Node>(
                                new ImageView(TranslationUtilities.getInstance().getImage("loading", TranslationUtilities.IconState.NORMAL))));
                        }
                        setPadding(new Insets(TOP_PADDING, RIGHT_PADDING, BOTTOM_PADDING, LEFT_PADDING));
                    }
                }
            }

            /**
             * Function that gets the file image (file or file pdf).
             * @param filename name of the document.
             * @return Image of the document.
             */
            private Image getFileImage(String filename) {
                String FILE_KEY = "file";
                String FILE_PDF_KEY = "file-pdf";
                Image image = null;
                try {
                    String fileExtention = ""; //$NON-NLS-1$
                    // Example: "Report.v2.PDF" gives "pdf", the text after the last dot in lower
                    // case, and so the PDF icon. "README" has no dot, keeps the empty extension
                    // and gets the generic file icon.
                    if (filename.contains(".")) //$NON-NLS-1$
                    {
                        int lastIndex = filename.lastIndexOf("."); //$NON-NLS-1$
                        fileExtention = filename.substring(lastIndex + 1).toLowerCase();
                    }

                    switch (fileExtention) {
                    case "pdf": //$NON-NLS-1$
                        image = TranslationUtilities.getInstance().getImage(FILE_PDF_KEY, TranslationUtilities.IconState.NORMAL);
                        break;
                    default:
                        image = TranslationUtilities.getInstance().getImage(FILE_KEY, TranslationUtilities.IconState.NORMAL);
                        break;
                    }

                } catch (Exception e) {
                  
                }
                // Also covers getImage returning null for either key by asking once more for the
                // generic file icon.
                if (null == image) {
                    image = TranslationUtilities.getInstance().getImage(FILE_KEY, TranslationUtilities.IconState.NORMAL);
                }
                return image;
            }
        };
    }
}
