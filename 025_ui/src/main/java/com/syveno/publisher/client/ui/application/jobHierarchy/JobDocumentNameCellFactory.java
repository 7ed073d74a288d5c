package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.ui.application.DisplayedDocument;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * The cell factory used to create name cells for {@link DisplayedDocument}.
 *
 */
public class JobDocumentNameCellFactory implements Callback<TableColumn<DisplayedDocument, String>, TableCell<DisplayedDocument, String>> {
	/**
	 * The same property goes to every cell, so toggling it updates hover classes on all rows built
	 * by this factory.
	 */
	SimpleBooleanProperty addingDocumentsComplete;

    public JobDocumentNameCellFactory(SimpleBooleanProperty addingDocumentsComplete) {
		super();
		this.addingDocumentsComplete = addingDocumentsComplete;
        
    }
    /**
     * Create table cell.
     *
     * @param param table column
     * @return created table cell
     */
	@Override
	public TableCell<DisplayedDocument, String> call(TableColumn<DisplayedDocument, String> param) {
		// A new cell is made per call, and each one registers its own listener on the shared
		// property.
		return new JobDocumentNameCell(addingDocumentsComplete);
	}

}
