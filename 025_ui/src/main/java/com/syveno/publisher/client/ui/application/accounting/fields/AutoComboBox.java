/*
 * Editable JavaFX combo box that narrows its drop-down list of accounting attribute values to
 * those whose caption starts, ignoring case, with the typed text. The full array in
 * originalValuesList is the source for every filter pass, and setElements turns any array into the
 * shown items with a blank entry in front. Key presses close the popup, and key releases run
 * handle, which filters, restores the typed text and caret, and reopens the popup. Enter, or a
 * focus change with no value chosen, puts the full list back.
 */
package com.syveno.publisher.client.ui.application.accounting.fields;

import com.syveno.publisher.client.data.accounting.AccountingAttributeValue;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class AutoComboBox extends ComboBox<AccountingAttributeValue> implements EventHandler<KeyEvent> {
    
    private static final String NULL_STRING = "";
    private static final String COMBOBOX_TEXT = TranslationUtilities.getString("composition.document.stamping.select");
    /**
     * When true, handle keeps the caret position already stored in caretPos instead of reading it
     * again before refiltering; moveCaret resets it to false.
     */
    private boolean moveCaretToPos = false;
    /**
     * Caret index to restore after the items are replaced; -1 means the end of the editor text.
     */
    private int caretPos;
    boolean isEnable = true;
    private AccountingAttributeValue[] originalValuesList;

    public AutoComboBox(AccountingAttributeValue[] valuesList, boolean isEnable) {
      originalValuesList = valuesList;

      // Makes a comboBox editable.
      this.setEditable(true);
      // Adds values of a comboBox.
      this.setElements(valuesList);
      // By default combo shows static prompt.
      this.setInitialText();
      // Any key press closes the popup; it is reopened on release if needed.
      this.setOnKeyPressed(new EventHandler<KeyEvent>() {
        @Override
        public void handle(KeyEvent event) {
          AutoComboBox.this.hide();
        }
      });

      // When a key has been released, the ComboBox is filtered by the
      // typed text in handle(KeyEvent).
      this.setOnKeyReleased(this);
      // Runs on both focus gain and focus loss; if nothing was picked, the list narrowed by typing
      // is replaced by the full one.
      this.focusedProperty().addListener((observable, oldValue, newValue) -> {
        if ( AutoComboBox.this.getValue() == null){
          this.setElements(originalValuesList);
        }
      });

    }

    @Override
    public void handle(KeyEvent event) {
      // The ESCAPE key only closes the popup.
      if (event.getCode() == KeyCode.ESCAPE) {
        hide();
        return;
      } 
      else if (event.getCode() == KeyCode.UP) {
          // UP and DOWN leave the list unfiltered and put the caret at the end of the text, since
          // moveCaret reads -1 as the text length.
          caretPos = -1;
          moveCaret();
            return;
        } else if (event.getCode() == KeyCode.DOWN) {
            if (!isShowing()) {
                show();
            }
            caretPos = -1;
            moveCaret();
              return;
          } 
      
      // Keys that need the caret position to be kept.
      else if (event.getCode() == KeyCode.BACK_SPACE) {
            // For Backspace and Delete the caret position is captured here and kept through the
            // refilter below.
            moveCaretToPos = true;
            caretPos = getEditor().getCaretPosition();
        } 
      else if (event.getCode() == KeyCode.DELETE) {
            moveCaretToPos = true;
            caretPos = getEditor().getCaretPosition();
        }  else if (event.getCode() == KeyCode.LEFT ||
                event.getCode() == KeyCode.RIGHT) {
            moveCaretToPos = true;
            caretPos = getEditor().getCaretPosition() + 1;
        } else if (event.getCode() == KeyCode.HOME) {
            caretPos = 0;
            getEditor().selectPositionCaret(caretPos);
        } else if (event.getCode() == KeyCode.END) {
            caretPos = getEditor().getText().length();
            getEditor().selectPositionCaret(caretPos);
        } else if (event.getCode() == KeyCode.TAB) {
            caretPos = getEditor().getText().length();
            getEditor().positionCaret(caretPos);
        }
      else if (event.getCode() == KeyCode.ENTER) {
        // Enter restores the full list without filtering, so the popup again offers every value.
        setElements(originalValuesList);
        moveCaret();
        return;
      }
      // Navigation keys and control shortcuts don't filter the list.
      if (event.getCode() == KeyCode.RIGHT ||
              event.getCode() == KeyCode.LEFT ||
              event.isControlDown() ||                    
              event.getCode() == KeyCode.HOME ||
              event.getCode() == KeyCode.END ||
              event.getCode() == KeyCode.TAB ) {
          return;
      }
      // Created a filtred list of the items starting with the typed text.
      List<AccountingAttributeValue> filtredItemsList = new ArrayList<AccountingAttributeValue>();

      // Case-insensitive prefix match: typing "al" keeps captions "Alpha" and "alpine" but not
      // "Gal"; empty editor text matches every value.
      for (int i = 0; i < originalValuesList.length; i++) {
        if (originalValuesList[i].getCaption().toLowerCase().startsWith(this.getEditor().getText().toLowerCase())) {
          filtredItemsList.add(originalValuesList[i]);
        }
      }

      // Create a new list from the filtred items' list.
      AccountingAttributeValue[] copyNewList = new AccountingAttributeValue[filtredItemsList.size()];

      for (int i = 0; i < filtredItemsList.size(); i++) {
        copyNewList[i] = filtredItemsList.get(i);
      }

      // The typed text is saved before the items change and written back afterwards, so the
      // filtering step keeps what the user typed.
      String currentText = this.getEditor().getText();
      if (!moveCaretToPos) {
        caretPos = getEditor().getCaretPosition();
      }
      this.setElements(copyNewList);
      this.getEditor().setText(currentText);
      moveCaret();
      if (!isShowing()) {
          show();
        }
    }
    
    
    private void moveCaret() {
        String text = getEditor().getText();
        // A caretPos of -1 stands for the end: with text "abc" the caret goes to 3.
        if (caretPos == -1) {
            getEditor().positionCaret(text.length());
        } else {
            getEditor().positionCaret(caretPos);
        }
        moveCaretToPos = false;
    }
  
    public void setElements(AccountingAttributeValue[] valuesList) {
      ObservableList<AccountingAttributeValue> newValuesList = FXCollections.observableArrayList(valuesList);
        // Index 0 always holds an entry built from two NULL_STRING arguments ahead of the given
        // values, so even an empty filter result leaves one row in the list.
        newValuesList.add(0, new AccountingAttributeValue(NULL_STRING, NULL_STRING));
      this.setItems(newValuesList);
    }
    
    /**
     * Only replaces the source for later filtering, Enter and focus restores; the items on show
     * stay as they are until one of those runs.
     */
    public void setOriginalValuesList(AccountingAttributeValue[] valuesList) {
      this.originalValuesList = valuesList;
    }
  
    private void setInitialText() {
      setPromptText(COMBOBOX_TEXT);
    }   
  
    
  }
