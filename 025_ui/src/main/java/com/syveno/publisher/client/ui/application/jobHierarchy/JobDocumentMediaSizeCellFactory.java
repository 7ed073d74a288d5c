/*
 * Supplies cells for the media-size column. A cell's text is bound to the row document's media
 * property and mirrored into a tooltip that follows every text change. Empty cells, and cells
 * whose row has no item, show an empty string and lose the tooltip.
 */
package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.ui.application.DisplayedDocument;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.util.Callback;

public class JobDocumentMediaSizeCellFactory implements
    Callback<TableColumn<DisplayedDocument, String>, TableCell<DisplayedDocument, String>> {
    private static final String MEDIA_COLUMN_STYLECLASS = "documentNameCellWithPadding";

    @Override
    public TableCell<DisplayedDocument, String> call(TableColumn<DisplayedDocument, String> param) {
        return new JobDocumentMediaSizeCell();
    }

    private class JobDocumentMediaSizeCell extends TableCell<DisplayedDocument, String> {
        private final Tooltip tooltip = new Tooltip();
        private ChangeListener<String> tooltipListener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                tooltip.setText(newValue);
            }

        };

        @Override
        protected void updateItem(String item, boolean empty) {
            super.updateItem(item, empty);
            // The contains check keeps repeated updates from adding the style class again.
            if (!this.getStyleClass().contains(MEDIA_COLUMN_STYLECLASS)) {
                this.getStyleClass().add(MEDIA_COLUMN_STYLECLASS);// set style class for handling padding
            }
            if (empty || this.getTableRow().getItem() == null) {
                // Bound rather than set, because the other branch binds the text and a bound
                // property cannot be set directly.
                textProperty().bind(new SimpleStringProperty(""));
                Tooltip.uninstall(this, tooltip);
            } else {
                if (this.getTableRow().getItem() != null) {
                    DisplayedDocument displayedDocument = getTableRow().getItem();
                    textProperty().bind(displayedDocument.getMedia());
                    // Set directly because the listener below reacts only to later text changes.
                    tooltip.setText(displayedDocument.getMedia().get());
                    Tooltip.install(this, tooltip);
                    // Removing and then adding keeps a single listener on the cell's own text
                    // property across updates.
                    textProperty().removeListener(tooltipListener);
                    textProperty().addListener(tooltipListener);
                }
            }
        }
    }

}
