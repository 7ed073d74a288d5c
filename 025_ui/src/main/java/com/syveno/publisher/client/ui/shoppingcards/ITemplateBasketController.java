/*
 * Contract for template basket controllers, plus the FXML file name, translated progress label and
 * progress delay their implementations share.
 */
package com.syveno.publisher.client.ui.shoppingcards;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.layout.Pane;

public interface ITemplateBasketController {
  String TEMPLATE_BASKET_FXML = "TemplateBasket.fxml";
  String TEMPLATES_LOAD_PROGRESS_ID = TranslationUtilities.getString("template.load.progress.label");

  int TEMPLATE_PROGRESS_INITIAL_DELAY = 500;

  void changeContent(String printerName);

  void attachBasketToParentView(Pane viewCarrier);

  void startOperationProgressIndicator(String operationCatptionMessage);

  void stopOperationProgressIndicator();

}
