/*
 * Concrete basket that shows a printer's template cards and refuses drag-and-drop transfers,
 * installing refusing drop and drag-over handlers on both the basket pane and the cards. A
 * secondary click on the basket or on a card opens the matching context menu; other clicks hide
 * the menu, and such a click on a card opens its template for editing. It keeps the shared card
 * cache and the flow pane in step when cards are added or removed, and restyles cards when the
 * default template changes.
 */
package com.syveno.publisher.client.ui.shoppingcards;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.templates.TemplateBasketManagement;
import com.syveno.publisher.client.ui.shoppingcards.actionbutton.AddNewTemplateButton;
import com.syveno.publisher.client.ui.shoppingcards.actionbutton.TemplateBasketActionButton;
import com.syveno.publisher.client.ui.shoppingcards.contextmenu.controller.TemplateBasketContextMenuController;
import com.syveno.publisher.client.ui.shoppingcards.contextmenu.controller.TemplateCardContextMenuController;
import com.syveno.publisher.client.ui.shoppingcards.contextmenu.ui.TemplateBasketContexMenu;
import com.syveno.publisher.client.ui.shoppingcards.contextmenu.ui.TemplateCardContextMenu;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.HandleDragDropedInsideTemplateBasketAndCard;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.refuse.HandleDragDropedEventRefuse;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.HandleDragOverIndsideTemplateBasketAndCard;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.refuse.HandleDragOverEventRefuseTransfer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public class TemplateBasketController extends AbstractTemplateBasketController {

  private static final String DEAFULT_TEMPLATE_AT_OPENING_STYLE_CLASS = "deafultTemplateAtOpening";
  static final String DEFAULT_TEMPLATE_STYLE_CLASS = "defaultTemplateCard";

  /**
   * Per-instance handlers that are stored into the static slots by the constructor, changeContent
   * and updateMouseDragAndDropEventHandlersForTemplateCards.
   */
  private final CardClickEventHandler clickEventHandler = new BasketCardClickEventHandler();
  private final HandleDragDropedInsideTemplateBasketAndCard dragDropedEventHandler =
      new HandleDragDropedEventRefuse();
  private final HandleDragOverIndsideTemplateBasketAndCard dragOverEventHandler =
      new HandleDragOverEventRefuseTransfer();

  /**
   * Assigned by addMouseDragOverEventHandler while the superclass constructor runs. Because this
   * field has no initializer, the field initialization that runs afterwards leaves that value in
   * place.
   */
  private HandleDragDropedInsideTemplateBasketAndCard dragDropedEventHandlerForTemplateBasket;

  private TemplateBasketContexMenu templateBasketContextMenu;
  private TemplateCardContextMenu templateCardContextMenu;

  private AddNewTemplateButton addNewtemplateCard;

  /**
   * The add-new button and both context menus must exist before populateView, which appends the
   * button and relies on the basket's click handler. Storing the click listener lets static card
   * clicks reach this instance.
   */
  public TemplateBasketController(final String printerName) {
    super(printerName);

    addNewtemplateCard = new AddNewTemplateButton(this, printerName);
    templateCardContextMenu =
        new TemplateCardContextMenu(
            templateContextMenu, new TemplateCardContextMenuController(this));

    createContextMenu();

    templateCardClickListener = clickEventHandler;

    populateView();
  }

  @Override
  protected void addMouseDragOverEventHandler() {
    dragDropedEventHandlerForTemplateBasket = new HandleDragDropedEventRefuse();
    templateBasket.setOnDragDropped(dragDropedEventHandlerForTemplateBasket);
    templateBasket.setOnDragOver(new HandleDragOverEventRefuseTransfer());
  }

  @Override
  protected void updateMouseDragAndDropEventHandlersForTemplateCards() {
    templateCardDragDropedEventHandler = dragDropedEventHandler;
    templateCardDragOverEventHandler = dragOverEventHandler;
  }

  @Override
  public void changeContent(String name) {
    // Reclaims the shared static click slot for this instance. The basket menu gets the new name
    // before the cards repopulate, and the add-new state is refreshed afterwards.
    templateCardClickListener = clickEventHandler;
    templateBasketContextMenu.updatePrinterName(name);
    super.changeContent(name);
    updateAddNewTemplateNodeStatus();
  }

  @Override
  protected List<Node> getCards() {
    List<Node> cards = new ArrayList<>();

    // The list follows the cache map's order. Each card loses the opening-default style class
    // before being shown.
    cards.addAll(printersTemplateCards.get(printerName).keySet());
    cards.forEach(card -> card.getStyleClass().remove(DEAFULT_TEMPLATE_AT_OPENING_STYLE_CLASS));
    return cards;
  }

  /**
   * Adds the default style class to each card whose template is the default and removes it from
   * all others.
   */
  public void updateDefaultTemplateCardview() {
    Map<Node, Template> printerTemplates = printersTemplateCards.get(printerName);
    for (Map.Entry<Node, Template> entry : printerTemplates.entrySet()) {
      updateStyleClass(entry.getKey(), DEFAULT_TEMPLATE_STYLE_CLASS, entry.getValue().isDefault());
    }
  }

  public void updateAddNewTemplateNodeStatus() {
    addNewtemplateCard.updateState();
  }

  public void removeTemplateCardFromBasket(final Node templateToRemove) {
    // Removing from both the cache and the pane keeps a later populateView from restoring the
    // card.
    printersTemplateCards.get(printerName).remove(templateToRemove);
    templateBasketFP.getChildren().remove(templateToRemove);
  }

  public void addTemplateCardsInBasket(final List<Template> newTemplates) {
    TemplateCardGenerator templateCard = new TemplateCardGenerator(printerName, this);
    Map<AnchorPane, Template> templateCards = templateCard.generateTemplateCards(newTemplates);
    // Inserting at size-1 keeps the add-new button last. For example, with 3 cards plus the button
    // the size is 4, so the new cards go in at index 3.
    templateBasketFP
        .getChildren()
        .addAll(templateBasketFP.getChildren().size() - 1, templateCards.keySet());
    printersTemplateCards.get(printerName).putAll(templateCards);
    updateAddNewTemplateNodeStatus();
  }

  private void createContextMenu() {
    templateBasketContextMenu =
        new TemplateBasketContexMenu(
            printerName, new TemplateBasketContextMenuController(this), templateContextMenu);

    // A secondary click shows the basket menu; any other click hides the shared context menu.
    templateBasket.setOnMouseClicked(
        mouseClick -> {
          if (mouseClick.getButton() == MouseButton.SECONDARY) {
            templateBasketContextMenu.show(mouseClick);
          } else {
            templateContextMenu.hide();
          }
        });
  }

  @Override
  protected TemplateBasketActionButton getNewTemplateCardInstance() {
    return addNewtemplateCard;
  }

  @Override
  protected void handleUndefinedResourcesUpdate() {
    updateDefaultTemplateCardview();
  }

  @Override
  protected void updatePrinterNameForTemplateBasketDragAndDropLsiteners() {
    dragDropedEventHandlerForTemplateBasket.setPrinterName(printerName);
  }

  private class BasketCardClickEventHandler extends CardClickEventHandler {

    private BasketCardClickEventHandler() {
      super();
    }

    @Override
    public void handle(final MouseEvent click) {
      // The null check covers a click that arrives before the card menu is assigned in the
      // constructor.
      if (click.getButton().equals(MouseButton.SECONDARY)) {
        if (templateCardContextMenu != null) {
          templateCardContextMenu.setFocusedTemplate(model);
          templateCardContextMenu.show(click);
        }
      } else {
        templateContextMenu.hide();
        TemplateBasketManagement.getInstance().editTemplate(model);
      }
      // Consuming stops the click from bubbling to ancestor handlers such as the basket's own
      // click handler.
      click.consume();
    }
  }

  @Override
  public void setDragStyle() {}

  @Override
  public void resetDragStyle() {}

  /**
   * Drops only the cache entry; the next populateView for that name regenerates its cards.
   */
  public void removePrinter(String printerName) {
    printersTemplateCards.remove(printerName);
  }
}
