/*
 * Base controller for a per-printer template basket view. The constructor loads the FXML with this
 * object as controller, registers a context listener, and wires the progress overlay and the
 * subclass drag handlers. changeContent switches the printer and calls populateView, which builds
 * a printer's cards through TemplateCardGenerator only when the static printersTemplateCards cache
 * lacks that printer, then fills the flow pane with the cards followed by the add-new button.
 * Context property changes whose name contains a cached printer name rebuild that printer's
 * node-to-template map and queue a style refresh on the JavaFX thread. The static handle* methods
 * route card clicks and drags to whichever handlers were last stored in the static slots.
 */
package com.syveno.publisher.client.ui.shoppingcards;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.SettingsProgressHandler;
import com.syveno.publisher.client.ui.application.templates.TemplateBasketManagement;
import com.syveno.publisher.client.ui.shoppingcards.actionbutton.TemplateBasketActionButton;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.HandleDragDropedInsideTemplateBasketAndCard;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.HandleDragOverIndsideTemplateBasketAndCard;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;
import com.syveno.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tooltip;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public abstract class AbstractTemplateBasketController implements ITemplateBasketController {
  private static final String EMPTY_STRING = "";

  protected static final String HIDEN_WARNING_ICON_STYLE_CLASS = "hidenWarningIcon";

  /**
   * Card cache keyed by printer name, each inner map going from card node to its template. Because
   * it is static, every basket controller reads and writes the same cache. The inner map's
   * iteration order decides the order in which cards are added to the pane.
   */
  protected static final Map<String, Map<Node, Template>> printersTemplateCards = new HashMap<>();
  /*
   * Template names longer than this character count get their full name shown in a tooltip on
   * the card.
   */
  private static final int MAX_CHARACTER_COUNT = 44;

  /**
   * Built only after the FXML load, because it needs the injected glassPane, progressLabel and
   * templateBasketScroll.
   */
  private final SettingsProgressHandler progress;

  protected final ContextMenu templateContextMenu;

  @FXML protected AnchorPane templateBasket;
  @FXML protected ScrollPane templateBasketScroll;
  @FXML protected FlowPane templateBasketFP;

  @FXML private VBox glassPane;
  @FXML private Label progressLabel;

  protected String printerName;

  /**
   * Static slots filled by subclasses and read by the static handle* methods, so they must be set
   * before any card event arrives. A later controller overwrites what an earlier one stored.
   */
  protected static CardClickEventHandler templateCardClickListener;
  protected static HandleDragDropedInsideTemplateBasketAndCard templateCardDragDropedEventHandler;
  protected static HandleDragOverIndsideTemplateBasketAndCard templateCardDragOverEventHandler;

  public AbstractTemplateBasketController(final String printerName) {
    this.printerName = printerName;
    templateContextMenu = new ContextMenu();
    loadViewFromFXML();

    PublisherContextManager.addPropertyChangeListener(new TemplateContextUpdateListenerForUiNodes());

    progress =
        new SettingsProgressHandler(
            glassPane, progressLabel, glassPane, templateBasketScroll);

    addMouseDragOverEventHandler();
  }

  @Override
  public void attachBasketToParentView(final Pane parentContainer) {
    // The parent's existing children are removed, so the basket becomes its only child.
    parentContainer.getChildren().clear();
    parentContainer.getChildren().add(templateBasket);
  }

  @Override
  public void changeContent(final String name) {
    // printerName is updated first, because the drag-listener update and populateView both read
    // it. The scroll position is reset to the top for the new printer.
    printerName = name;
    TemplateBasketActionButton.setPrinterName(name);
    templateBasketScroll.setVvalue(templateBasketScroll.getVmin());

    updatePrinterNameForTemplateBasketDragAndDropLsiteners();

    populateView();
  }

  @Override
  public void startOperationProgressIndicator(final String progressMessage) {
    progress.startUndefinedProgress(progressMessage, TEMPLATE_PROGRESS_INITIAL_DELAY);
  }

  @Override
  public void stopOperationProgressIndicator() {
    progress.stopProgress();
  }

  private void loadViewFromFXML() {
    try {
      initFxmlLoad();
    } catch (IOException e) {
      Log.Trace.log(
          Level.SEVERE,
          "Can not load external resource "
              + TEMPLATE_BASKET_FXML
              + "! Stack trace: "
              + e.getStackTrace());
    }
  }

  private void initFxmlLoad() throws IOException {
    FXMLLoader loader = new FXMLLoader();
    // getClass() resolves the FXML relative to the concrete subclass's package, not this class's
    // package.
    loader.setLocation(getClass().getResource(TEMPLATE_BASKET_FXML));
    loader.setController(this);
    loader.load();
  }

  /**
   * Cards are generated only on a printer's first visit; later visits reuse the cached Node
   * objects, including any cards added or removed since then.
   */
  protected void populateView() {
    templateBasketFP.getChildren().clear();
    updateMouseDragAndDropEventHandlersForTemplateCards();
    if (!printersTemplateCards.containsKey(printerName)) {
      createShoppingCards();
    }
    addTemplateCardsInBasket();
  }

  protected abstract void addMouseDragOverEventHandler();

  protected abstract void updateMouseDragAndDropEventHandlersForTemplateCards();

  protected abstract void updatePrinterNameForTemplateBasketDragAndDropLsiteners();

  /**
   * Removing before adding avoids a duplicate entry when the style class is already present once.
   */
  protected void cleanStyleClassAdd(final Node uiNode, final String styleClass) {
    uiNode.getStyleClass().remove(styleClass);
    uiNode.getStyleClass().add(styleClass);
  }

  protected void updateStyleClass(
      final Node uiNode, final String styleClass, final boolean isStyleClassNeeded) {
    if (isStyleClassNeeded) {
      cleanStyleClassAdd(uiNode, styleClass);
    } else {
      uiNode.getStyleClass().remove(styleClass);
    }
  }

  private void createShoppingCards() {
    TemplateManager templateManager =
        PublisherContextManager.getInstance(printerName).getTemplateManager();
    TemplateCardGenerator templateCard = new TemplateCardGenerator(printerName, this);
    printersTemplateCards.put(printerName, templateCard.generateTemplateCards(templateManager));
  }

  /**
   * The add-new button is always appended after the cards, so it stays the last child. Subclasses
   * that insert cards before the last child depend on this order.
   */
  private void addTemplateCardsInBasket() {

    startOperationProgressIndicator(TEMPLATES_LOAD_PROGRESS_ID);

    List<Node> cards = getCards();

    templateBasketFP.getStyleClass().remove(HIDEN_WARNING_ICON_STYLE_CLASS);
    templateBasketFP.getChildren().addAll(cards);
    templateBasketFP.getChildren().add(getNewTemplateCardInstance());

    for (Node currentCard : cards) {
      Template template = printersTemplateCards.get(printerName).get(currentCard);
      // A tooltip is installed only for a non-default template whose name is longer than 44
      // characters. For example, a 50-character name gets one and a 44-character name does not. A
      // card with no template in the cache takes the else branch with empty text.
      if (template != null && !template.isDefault() && template.getName().length() > MAX_CHARACTER_COUNT) {
        Tooltip.install(currentCard, new Tooltip(template.getName()));
      } else {
        Tooltip.uninstall(currentCard, new Tooltip(template == null ? EMPTY_STRING : template.getName()));
      }
    }
    stopOperationProgressIndicator();
  }

  protected abstract TemplateBasketActionButton getNewTemplateCardInstance();

  protected abstract List<Node> getCards();

  /**
   * Uses the job composition model's active printer, not this controller's printerName.
   */
  public void handleNewTemplateCreator() {
    final String printer =
        SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
    TemplateBasketManagement.getInstance().createTemplate(printer);
  }

  public static void handleCardClick(final TemplateCardModel model, final MouseEvent event) {
    templateCardClickListener.setTemplateCardModel(model);
    templateCardClickListener.handle(event);
  }

  public static void handleDragDroped(final TemplateCardModel model, final DragEvent event) {
    // Clears the initial active printer to an empty string before delegating the drop.
    SettingsEditorContext.getInstance().getJobCompositionModel().setInitialActivePrinter(EMPTY_STRING);
    templateCardDragDropedEventHandler.setTemplateCardModel(model);
    templateCardDragDropedEventHandler.handle(event);
  }

  public static void handleDragOver(final DragEvent event) {
    templateCardDragOverEventHandler.handle(event);
  }

  /**
   * A single instance is shared through the static slot: handleCardClick sets the model before
   * each handle call, so the model always refers to the card clicked last.
   */
  protected abstract class CardClickEventHandler implements EventHandler<MouseEvent> {
    protected TemplateCardModel model;

    public CardClickEventHandler() {}

    public void setTemplateCardModel(final TemplateCardModel model) {
      this.model = model;
    }
  }

  /**
   * One listener is registered per controller instance, and each one receives every context
   * change.
   */
  private class TemplateContextUpdateListenerForUiNodes implements PropertyChangeListener {
    @Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
      updateUiNodesTemplateList(propertyChangeEvent.getPropertyName());
    }
  }

  private void updateUiNodesTemplateList(final String propertyName) {
    // Matching is by substring, so a property name that contains several cached printer names
    // updates each of them.
    for (String printerName : printersTemplateCards.keySet()) {
      if (propertyName.contains(printerName)) {
        updateTemplateList(printerName, printersTemplateCards.get(printerName));
      }
    }
  }

  protected abstract void handleUndefinedResourcesUpdate();

  /**
   * replace only acts on a key that is already cached. The card nodes are kept and only their
   * templates are refreshed. runLater queues the restyle on the JavaFX application thread.
   */
  private void updateTemplateList(
      final String updatedPrinterName, final Map<Node, Template> updatedPrintersNodes) {
    final TemplateManager updatedPrinterTemplateManager =
        PublisherContextManager.getInstance(updatedPrinterName).getTemplateManager();

    printersTemplateCards.replace(
        updatedPrinterName,
        generateNewValueSet(updatedPrinterTemplateManager, updatedPrintersNodes.entrySet()));

    Platform.runLater(this::handleUndefinedResourcesUpdate);
  }

  private Map<Node, Template> generateNewValueSet(
      final TemplateManager updatePrintersTemplateManager,
      final Set<Map.Entry<Node, Template>> oldentrySet) {
    // The LinkedHashMap keeps the old card order. Each node, including the built-in card, is
    // re-mapped to the user template looked up by the old template's name.
    Map<Node, Template> newValueSet = new LinkedHashMap<>();
    for (Map.Entry<Node, Template> entry : oldentrySet) {
      Template updatedTemplate =
          updatePrintersTemplateManager.getUserTemplate(entry.getValue().getName());
      checkDefaultTemplateForErrore(
          entry.getValue().isDefault(), updatedTemplate, updatePrintersTemplateManager);
      newValueSet.put(entry.getKey(), updatedTemplate);
    }
    return newValueSet;
  }

  /**
   * If the template that was the default has become erroneous, the built-in template is made the
   * default instead.
   */
  private void checkDefaultTemplateForErrore(
      final boolean oldTemplateIsDefault, final Template newTemplate, final TemplateManager templateManager) {
    if (oldTemplateIsDefault && newTemplate.isErroneous()) {
      templateManager.setAsDefault(templateManager.getBuiltInTemplate().getName());
    }
  }

  public abstract void setDragStyle();

  public abstract void resetDragStyle();
}
