/*
 * Warning dialog telling the user that a template with the given name already exists, loaded from
 * its own FXML with this object as controller. The constructor fills the title, the message with
 * the name inserted, and the suggestion into the injected controls. Every exit path (OK, cancel,
 * the window close button and a window close request) simply closes the dialog.
 */
package com.syveno.publisher.client.ui.templatecreator;

import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualDialog;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.WindowEvent;

public class TemplateWarningDialog extends ContextualDialog {

  @FXML
  private Label dialogTitle;

  @FXML
  protected AnchorPane theContentPane;

  @FXML
  private Button okButton;

  @FXML
  private TextFlow firstLineMessage;
  
  @FXML
  private Label secondLineMessage;

  private static final String TEMPLATE_WARNING_DIALOG_FXML = "TemplateWarningDialogFXML.fxml";

  private static final String TITLE = TranslationUtilities.getString("template.warning.dialog.title");
  
  /**
   * Kept as a translation key rather than a text, because the constructor resolves it with the
   * template name as a parameter.
   */
  private static final String WARNING_MESSAGE = "template.warning.dialog.message.templateExist";
  
  private static final String WARNING_SUGGESTION = TranslationUtilities.getString("template.warning.dialog.suggestion");

  @FXML
  protected void handleWindowCloseButtonAction() {
      
    close();
  }

  @Override
  @FXML
  protected void handleCancelAction() {
      
    close();
  }

  public TemplateWarningDialog(String name) {

    dialogTitle.setText(TITLE);
    
    firstLineMessage.getChildren().add(new Text(TranslationUtilities.getString(WARNING_MESSAGE, new String[]{name})));
    
    secondLineMessage.setText(WARNING_SUGGESTION);
    
    loadContent();

    // Closing the window is routed through handleCancelAction, so it behaves like Cancel.
    this.setOnCloseRequest(new EventHandler<WindowEvent>() {
      @Override
      public void handle(WindowEvent event) {
        handleCancelAction();
      }
    });
  }

  /**
   * Casts the FXML root to AnchorPane and sets it as the scene; on IOException the stack trace is
   * printed and no scene is set.
   */
  @Override
  protected void loadRoot() {
      
    FXMLLoader fxmlLoader = new FXMLLoader();

    fxmlLoader.setLocation(getClass().getResource(TEMPLATE_WARNING_DIALOG_FXML));

    fxmlLoader.setController(this);

    try {
      
      root = (AnchorPane) fxmlLoader.load();
      
      setScene(new Scene(root));
      
    } catch (IOException ex) {
        
      ex.printStackTrace();
    }

  }

  /**
   * Empty, because the constructor fills the controls itself before calling it.
   */
  @Override
  protected void loadContent() {
  }

  @Override
  @FXML
  protected void handleOkAction() {

    close();
  }

  
}
