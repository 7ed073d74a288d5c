/*
 * Renders a document row's name in a table column and keeps the whole row's CSS style classes and
 * the cell's tooltip in step with that row's DisplayedDocument. updateItem binds the text to the
 * document's name, installs the tooltip and registers two listeners on the document's tooltip
 * message and mode, which later re-run the tooltip and style updates on the JavaFX thread.
 * setStyleForStatus keeps one base style class on the row for the mode value, and the shared
 * addingDocumentsComplete flag decides whether the matching hover class is added beside it. When
 * the flag changes, the constructor's listener adds or strips hover classes on rows that already
 * have a base class.
 */
package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.ui.application.DisplayedDocument;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;

/**
 * A {@link TableCell} used to display a {@link DisplayedDocument} document name.
 *
 */
public class JobDocumentNameCell extends TableCell<DisplayedDocument, String> {
    /**
     * Style classes go on the table row, not on this cell, so the colour covers every column; each
     * base class has a hover twin that is present only while addingDocumentsComplete is true.
     */
    final String NORMAL_STYLECLASS = "table-row-cell-normal";
    final String WARNING_STYLECLASS = "table-row-cell-warning";
    final String ERROR_STYLECLASS = "table-row-cell-error";
    final String HOVER_NORMAL_STYLECLASS = "table-row-cell-normal-hover";
    final String HOVER_WARNING_STYLECLASS = "table-row-cell-warning-hover";
    final String HOVER_ERROR_STYLECLASS = "table-row-cell-error-hover";
    /**
     * Mode values compared with the document's getMode() value; NORMAL_MODE and INFO_MODE share
     * the same styling.
     */
    final int NORMAL_MODE = 0;
    final int ERROR_MODE = 1;
    final int WARNING_MODE = 2;
    final int INFO_MODE = 3;
    
    private final Tooltip tooltip = new Tooltip();
    private SimpleBooleanProperty addingDocumentsComplete;
    /**
     * Reads the row's current item rather than the value that fired, so the tooltip shows whatever
     * document the row holds when the deferred update runs on the JavaFX thread.
     */
    private ChangeListener<String> tooltipListener = new ChangeListener<String>() {
        @Override
        public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            Platform.runLater(() -> {
                if (getTableRow().getItem() != null && getTableRow().getItem().getDoc()!=null) {
                    tooltip.setText(getTableRow().getItem().getTooltipMessage().get());
                }
            });
        }
    };
    
    /**
     * Mirrors tooltipListener for the mode; the null checks skip rows without an item or whose
     * item has no doc.
     */
    private ChangeListener<Number> modeListener = new ChangeListener<Number>() {
        @Override
        public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
            Platform.runLater(() -> {
                if (getTableRow().getItem() != null && getTableRow().getItem().getDoc()!=null) {
                    setStyleForStatus(getTableRow().getItem().getMode().getValue());
                }
            });
        }
    };
    
    /**
     * Constructor.
     *
     * @param addingDocumentsComplete whether adding documents is complete; hover style classes apply only when true
     */
    public JobDocumentNameCell(SimpleBooleanProperty addingDocumentsComplete) {
    	super();
    	getStyleClass().add("documentNameCellWithPadding");
        this.addingDocumentsComplete = addingDocumentsComplete;
        // When the flag turns true, each base class already on the row gains its hover twin. When
        // it turns false, all hover classes are removed while the base classes stay. The style
        // list is taken before the deferred update runs.
        this.addingDocumentsComplete.addListener((ObservableValue<? extends Boolean> observable, 
        		Boolean oldValue, Boolean newValue) -> {
    		ObservableList<String> styleClass = getTableRow().getStyleClass();
    		if(newValue) {
    			Platform.runLater(() -> {
		    		// Checking for the hover class first stops duplicates, since an ObservableList
		    		// allows the same string twice.
		    		if(styleClass.contains(NORMAL_STYLECLASS) && !styleClass.contains(HOVER_NORMAL_STYLECLASS)) {
		    			styleClass.add(HOVER_NORMAL_STYLECLASS);
		    		}
		    		if(styleClass.contains(ERROR_STYLECLASS) && !styleClass.contains(HOVER_ERROR_STYLECLASS)) {
		    			styleClass.add(HOVER_ERROR_STYLECLASS);
		    		}
		    		if(styleClass.contains(WARNING_STYLECLASS) && !styleClass.contains(HOVER_WARNING_STYLECLASS)) {
		    			styleClass.add(HOVER_WARNING_STYLECLASS);
		    		}
    			});
    		} else {
    			Platform.runLater(() -> {
    				if(styleClass.contains(HOVER_NORMAL_STYLECLASS)) {
		    			styleClass.remove(HOVER_NORMAL_STYLECLASS);
		    		}
		    		if(styleClass.contains(HOVER_ERROR_STYLECLASS)) {
		    			styleClass.remove(HOVER_ERROR_STYLECLASS);
		    		}
		    		if(styleClass.contains(HOVER_WARNING_STYLECLASS)) {
		    			styleClass.remove(HOVER_WARNING_STYLECLASS);
		    		}
    			});
    		}
    	});
    }

    @Override
    protected void updateItem(String item, boolean empty) {
        super.updateItem(item, empty);
        // CENTER_ELLIPSIS keeps both the start and the end of a long name visible, trimming the
        // middle.
        setTextOverrun(OverrunStyle.CENTER_ELLIPSIS);
    	if(!empty && getTableRow().getItem() != null) {
    		if (isEditing()) {
    			// Binding rather than calling setText is needed because the other branches also
    			// bind, and a bound text property cannot be set directly.
    			textProperty().bind(new SimpleStringProperty(""));
    		} else {
    			if (getTableRow().getItem() != null) {
    				DisplayedDocument displayedDocument =  getTableRow().getItem();
    				textProperty().bind(displayedDocument.getName());
                    tooltip.setText(displayedDocument.getTooltipMessage().get());
                    Tooltip.install(this, tooltip);
                    // Manage tooltip value change
                    displayedDocument.getTooltipMessage().removeListener(tooltipListener);
                    displayedDocument.getTooltipMessage().addListener(tooltipListener);
                    // Applies the current mode now; modeListener only reacts to later changes.
                    setStyleForStatus(getTableRow().getItem().getMode().getValue());
                    // Removing before adding keeps a single registration when the same document is
                    // shown again by this cell.
                    displayedDocument.getMode().removeListener(modeListener);
                    displayedDocument.getMode().addListener(modeListener);
                }
    		}	
    	} else {
    		// An empty or itemless row loses all six row style classes and the tooltip, so a
    		// reused row carries no colour from its previous document.
    		textProperty().bind(new SimpleStringProperty(""));
    		setGraphic(null);
			ObservableList<String> styleClass = getTableRow().getStyleClass();
			if(styleClass.contains(ERROR_STYLECLASS) || styleClass.contains(HOVER_ERROR_STYLECLASS)) {
				styleClass.remove(ERROR_STYLECLASS);
				styleClass.remove(HOVER_ERROR_STYLECLASS);
			} if(styleClass.contains(WARNING_STYLECLASS) || styleClass.contains(HOVER_WARNING_STYLECLASS)) {
				styleClass.remove(WARNING_STYLECLASS);
				styleClass.remove(HOVER_WARNING_STYLECLASS);
			} if(styleClass.contains(NORMAL_STYLECLASS) || styleClass.contains(HOVER_NORMAL_STYLECLASS)) {
				styleClass.remove(NORMAL_STYLECLASS);
				styleClass.remove(HOVER_NORMAL_STYLECLASS);
			}
            Tooltip.uninstall(this, tooltip);
        }
    }
    
    /**
     * Swaps the row's base class for the given mode. Example: status 1 on a row with
     * table-row-cell-normal and its hover class removes both, then adds table-row-cell-error and,
     * if addingDocumentsComplete is true, table-row-cell-error-hover.
     */
    private void setStyleForStatus(int status) {
    	if(getTableRow().getItem() != null) {
    		ObservableList<String> styleClass = getTableRow().getStyleClass();
    		switch(status) {
    		case NORMAL_MODE:
    		case INFO_MODE:
    			if(styleClass.contains(ERROR_STYLECLASS) || styleClass.contains(HOVER_ERROR_STYLECLASS)) {
    				styleClass.remove(ERROR_STYLECLASS);
    				styleClass.remove(HOVER_ERROR_STYLECLASS);
    			} if(styleClass.contains(WARNING_STYLECLASS) || styleClass.contains(HOVER_WARNING_STYLECLASS)) {
    				styleClass.remove(WARNING_STYLECLASS);
    				styleClass.remove(HOVER_WARNING_STYLECLASS);
    			} if(!styleClass.contains(NORMAL_STYLECLASS)) {
    				styleClass.add(NORMAL_STYLECLASS);
    				if(addingDocumentsComplete.get() && !styleClass.contains(HOVER_NORMAL_STYLECLASS)) {
    					styleClass.add(HOVER_NORMAL_STYLECLASS);
    				}
    			}
    			break;
    		case ERROR_MODE:
    			if(styleClass.contains(NORMAL_STYLECLASS) || styleClass.contains(HOVER_NORMAL_STYLECLASS)) {
    				styleClass.remove(NORMAL_STYLECLASS);
    				styleClass.remove(HOVER_NORMAL_STYLECLASS);
    			} if(styleClass.contains(WARNING_STYLECLASS) || styleClass.contains(HOVER_WARNING_STYLECLASS)) {
    				styleClass.remove(WARNING_STYLECLASS);
    				styleClass.remove(HOVER_WARNING_STYLECLASS);
    			} if(!styleClass.contains(ERROR_STYLECLASS) && getTableRow().getItem() != null
    					&& getTableRow().getItem().getDoc() != null) {
    				styleClass.add(ERROR_STYLECLASS);
    				if(addingDocumentsComplete.get() && !styleClass.contains(HOVER_ERROR_STYLECLASS)) {
    					styleClass.add(HOVER_ERROR_STYLECLASS);
    				}
    			}
    			break;
    		case WARNING_MODE:
    			if(styleClass.contains(NORMAL_STYLECLASS) || styleClass.contains(HOVER_NORMAL_STYLECLASS)) {
    				styleClass.remove(NORMAL_STYLECLASS);
    				styleClass.remove(HOVER_NORMAL_STYLECLASS);
    			} if(styleClass.contains(ERROR_STYLECLASS) || styleClass.contains(HOVER_ERROR_STYLECLASS)) {
    				styleClass.remove(ERROR_STYLECLASS);
    				styleClass.remove(HOVER_ERROR_STYLECLASS);
    			} if(!styleClass.contains(WARNING_STYLECLASS) && getTableRow().getItem() != null
    					&& getTableRow().getItem().getDoc() != null) {
    				styleClass.add(WARNING_STYLECLASS);
    				if(addingDocumentsComplete.get() && !styleClass.contains(HOVER_WARNING_STYLECLASS)) {
    					styleClass.add(HOVER_WARNING_STYLECLASS);
    				}
    			}
    			break;
    		// Any other mode value leaves the row's classes unchanged.
    		default:
    			break;
    		}
    	}
    }
}
