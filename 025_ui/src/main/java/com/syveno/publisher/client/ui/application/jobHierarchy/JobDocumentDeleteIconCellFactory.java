/*
 * Supplies cells for the delete column. Each non-empty row with a document shows a delete icon,
 * and clicking the cell runs the handler given to the factory. The icon is visible only while the
 * row is hovered and addingDocumentsComplete is true. Error statuses choose the NORMAL icon state
 * and all others the HOVER state; both branches install the same tooltip and click handler.
 */
package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.ui.application.DisplayedDocument;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.util.Callback;

public class JobDocumentDeleteIconCellFactory
        implements Callback<TableColumn<DisplayedDocument, String>, TableCell<DisplayedDocument, String>> {
    private final EventHandler<Event> handler;
    /**
     * Built once per factory, so all of its cells share a single tooltip instance.
     */
    private final Tooltip deleteTooltip = new Tooltip(TranslationUtilities.getString("shoppingcard.delete"));
    
    private SimpleBooleanProperty addingDocumentsComplete;

    public JobDocumentDeleteIconCellFactory(EventHandler<Event> handler,SimpleBooleanProperty addingDocumentsComplete) {
        this.handler = handler;
        this.addingDocumentsComplete=addingDocumentsComplete;
    }

    @Override
    public TableCell<DisplayedDocument, String> call(TableColumn<DisplayedDocument, String> param) {
        return new JobDocumentDeleteIconCell(handler);
    }

    private class JobDocumentDeleteIconCell extends TableCell<DisplayedDocument, String> {
        private final ImageView deleteIcon = new ImageView();
        private final String DELETE_IMAGE = "delete";
        private final EventHandler<Event> deleteHandler;

        public JobDocumentDeleteIconCell(EventHandler<Event> handler) {
            this.deleteHandler = handler;
        }

        /**
         * Function that override the superclass method for update the cell
         * readed by the application. If the cell is empty, we need to remove the
         * graphic to show.
         */
        @Override
        protected void updateItem(String item, boolean empty) {
            super.updateItem(item, empty);
            // Empty cells drop both the graphic and the click handler, so a recycled cell cannot
            // run the handler for a row it no longer shows.
            if (empty) {
                setText(null);
                setGraphic(null);
                removeDeleteHandler();
            } else {
                setText(null);
                DisplayedDocument displayedDocument = getTableRow().getItem();
                if ((displayedDocument != null) && (displayedDocument.getDoc() != null)) {
                    ComposedDocument.DocumentStatus documentStatus = displayedDocument.getDoc().getDocumentStatus();
                  
                    // The three error states get the NORMAL icon state; every other status,
                    // including Assigned, gets HOVER.
                    if(documentStatus!=ComposedDocument.DocumentStatus.AnalyzingError && documentStatus!=ComposedDocument.DocumentStatus.AssignmentError && documentStatus!=ComposedDocument.DocumentStatus.InterpretationError){
                      this.deleteIcon.setImage(TranslationUtilities.getInstance().getImage(DELETE_IMAGE, TranslationUtilities.IconState.HOVER));
                      installToolTip();
                      addDeleteHandler();
                    }else {
                      this.deleteIcon.setImage(TranslationUtilities.getInstance().getImage(DELETE_IMAGE, TranslationUtilities.IconState.NORMAL));
                      installToolTip();
                      addDeleteHandler();
                    }
                   
                    // bind replaces any earlier binding, so a reused cell follows its current
                    // row's hover. Example: a hovered row with addingDocumentsComplete false keeps
                    // the icon hidden.
                    deleteIcon.visibleProperty().bind(getTableRow().hoverProperty().and(addingDocumentsComplete));
                }
                setGraphic(this.deleteIcon);
            }
        }

    
        /**
         * The deletion handler is a callback that needs to be added to the cell.
         */
        private void addDeleteHandler() {
            // Deferred to the FX thread. setOnMouseClicked replaces any earlier handler, so
            // repeated updates never stack handlers.
            Platform.runLater(() -> setOnMouseClicked(deleteHandler));
        }

        /**
         * If the cell is empty we need to remove the deletion handler from the
         * cell.
         */
        private void removeDeleteHandler() {
            Platform.runLater(() -> setOnMouseClicked(null));
        }

        private void installToolTip() {
            // Deferred so it runs after the icon has been handed to the cell below. The icon's
            // parent receives the tooltip, and uninstalling first keeps repeated updates from
            // installing it twice.
            Platform.runLater(() -> {
                Tooltip.uninstall(deleteIcon.getParent(), deleteTooltip);
                Tooltip.install(deleteIcon.getParent(), deleteTooltip);
            });
        }
    }

}
