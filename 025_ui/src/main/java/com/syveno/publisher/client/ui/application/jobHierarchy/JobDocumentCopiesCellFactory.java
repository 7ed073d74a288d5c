/*
 * Supplies table cells for the number-of-copies column; each cell shows a
 * JobDocumentNoOfCopiesGraphic only while its row's document is in the Assigned state. A cell
 * registers a listener on the row's status property and re-evaluates the graphic on the FX thread
 * whenever the status changes. The factory passes its shared addingDocumentsComplete property to
 * every graphic its cells create.
 */
package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.ui.application.DisplayedDocument;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class JobDocumentCopiesCellFactory implements
    Callback<TableColumn<DisplayedDocument, String>, TableCell<DisplayedDocument, String>> {
    
    private SimpleBooleanProperty addingDocumentsComplete;

    @Override
    public TableCell<DisplayedDocument, String> call(TableColumn<DisplayedDocument, String> param) {
        return new JobDocumentNoOfCopiesCell();
    }
    
    public JobDocumentCopiesCellFactory(SimpleBooleanProperty addingDocumentsComplete){
      this.addingDocumentsComplete=addingDocumentsComplete;
      
    }

    private class JobDocumentNoOfCopiesCell extends TableCell<DisplayedDocument, String>{
            
            /**
             * The last graphic this cell created. Later rows reuse it by swapping its displayed
             * document instead of building a new one.
             */
            private JobDocumentNoOfCopiesGraphic graphic=null;
            
            private ChangeListener<String> changeListener = new ChangeListener<String>() {

                @Override
                public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                    // Deferred with runLater so graphic changes happen on the FX thread. The row
                    // is read again when this runs because the cell may have been reused in the
                    // meantime.
                    Platform.runLater(()->{
                    if (getTableRow().getItem()!=null) {
                      if(getTableRow().getItem().getDoc()!=null) {
                        setNoOfCopiesGraphic();
                      }
                    }
                      });
                }
                
            };
            
            @Override
            protected void updateItem(String item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                    setGraphic(null);  
                }else if (isEditing()) {
                    setText(null);
                }else {
                      if(getTableRow().getItem()!=null) {
                      if(getTableRow().getItem().getDoc()!=null) {
                        DisplayedDocument displayedDocument=getTableRow().getItem();
                        setNoOfCopiesGraphic();
                        // Removing before adding stops repeated updates for the same document from
                        // registering the listener twice.
                        displayedDocument.getStatus().removeListener(changeListener);
                        displayedDocument.getStatus().addListener(changeListener);
                      }
                    }
                }
            }
            
            private void setNoOfCopiesGraphic() {
                ComposedDocument doc = getTableRow().getItem().getDoc();
                int index=getTableRow().getIndex();
                // Any status other than Assigned clears the graphic. The field still holds the old
                // graphic, so a later Assigned state, with getGraphic() null, builds a fresh one.
                if(doc.getDocumentStatus()!=ComposedDocument.DocumentStatus.Assigned) {
                    setGraphic(null);
                }else if (getGraphic() == null) {
                    createGraphic(index);
                }else {
                  graphic.setDisplayedDocument(getTableRow().getItem());
                }
            }
            
            private void createGraphic(int index) {
                graphic= new JobDocumentNoOfCopiesGraphic(getTableRow().getItem(),index,addingDocumentsComplete);
                setGraphic(graphic);
            }
        }

}
