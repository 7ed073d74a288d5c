/*
 * Shows a printer's template cards so the user can pick one: any click other than a secondary one
 * selects a clone of that card's template and closes the selector. changeContent records which
 * template name to highlight, then delegates to the inherited refresh. getCards returns every card
 * when no name is recorded. When a name is recorded, it drops erroneous templates, highlights the
 * match and marks default templates. Dragging into the basket swaps the manager button's label,
 * and leaving it restores the label. updateDragDroppedHandlers builds the drop handlers for the
 * basket and the cards, and must run before the printer name is pushed to them.
 */
package com.syveno.publisher.client.ui.shoppingcards;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.templates.TemplateSelector;
import com.syveno.publisher.client.ui.composition.template.selection.TemplateSelectionHandler;
import com.syveno.publisher.client.ui.shoppingcards.actionbutton.OpenTemplateManagerButton;
import com.syveno.publisher.client.ui.shoppingcards.actionbutton.TemplateBasketActionButton;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.HandleDragDropedInsideTemplateBasketAndCard;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept.HandleDragDropedEventOnTemplateBasket;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped.accept.HandleDragDropedEventOnTemplateCard;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.HandleDragOverIndsideTemplateBasketAndCard;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.accept.HandleDragOverEventInTemplateBasket;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragover.accept.HandleDragOverEventInTemplateCard;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class TemplateSelectorController extends AbstractTemplateBasketController {

    private static final String EMPTY_STRING = "";
    private static final String TEMPLATE_CARD_HIGHLIGHT_STYLECLASS = "templateCardHighlight";

    private static final String DEFAULT_TEMPLATE_AT_OPENING = "deafultTemplateAtOpening";

    private final CardClickEventHandler clickHandler = new SelectorCardClickEventHandler();

    private HandleDragDropedInsideTemplateBasketAndCard dragDropedEventHandler;
    private final HandleDragOverIndsideTemplateBasketAndCard dragOverEventHandler = new HandleDragOverEventInTemplateCard();
    private HandleDragDropedInsideTemplateBasketAndCard dragDropedEventHandlerForTemplateBasket;

    private TemplateSelectionHandler selectionHandler = new TemplateSelectionHandler();

    /**
     * A null value means getCards does no filtering. An empty string filters but highlights
     * nothing. Any other value highlights the card whose display name matches it.
     */
    private String selectedTemplateName;
    private OpenTemplateManagerButton openTemplateManagerCard;

    private static final String DRAG_ICON_NEEDED = "dragIconNeeded";

    public TemplateSelectorController(String printerName) {
        super(printerName);
        // This button is created before populateView because getNewTemplateCardInstance hands out
        // this same instance.
        this.openTemplateManagerCard = new OpenTemplateManagerButton(printerName);
        this.templateCardClickListener = clickHandler;
        this.populateView();
        setDragOverEvents();
    }

    private void setDragOverEvents() {
        this.templateBasket.setOnDragEntered(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                setDragStyle();
            }
        });

        this.templateBasket.setOnDragExited(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                resetDragStyle();
            }
        });
    }

    @Override
    public void setDragStyle() {
        // The basket's drag-entered handler calls this. resetDragStyle, called on drag exit, puts
        // the button back to its normal state through updateState.
        openTemplateManagerCard.setButtonLabel(DRAG_ICON_NEEDED);
    }

    @Override
    public void resetDragStyle() {
        openTemplateManagerCard.updateState();
    }

    @Override
    protected void addMouseDragOverEventHandler() {
        templateBasket.setOnDragOver(new HandleDragOverEventInTemplateBasket(templateBasketScroll));
    }

    @Override
    protected void updateMouseDragAndDropEventHandlersForTemplateCards() {
        // Copies the current card handlers into the inherited fields. The drop handler stays null
        // until updateDragDroppedHandlers has created it.
        this.templateCardDragDropedEventHandler = dragDropedEventHandler;
        this.templateCardDragOverEventHandler = dragOverEventHandler;
    }

    public void changeContent(String name, String selectectedTemplateName) {
        this.selectedTemplateName = selectectedTemplateName;
        // Also resets the manager button's label to its normal state before the content is
        // refreshed.
        this.openTemplateManagerCard.updateState();
        this.templateCardClickListener = clickHandler;
        super.changeContent(name);
    }

    private class SelectorCardClickEventHandler extends CardClickEventHandler {
        @Override
        public void handle(MouseEvent click) {
            // Secondary clicks do not select a template. Every click is consumed, whether or not
            // it selected one.
            if (!click.getButton().equals(MouseButton.SECONDARY)) {
                selectionHandler.selectTemplate(model.getTemplate().clone());
                TemplateSelector.getInstance().close();
            }
            click.consume();
        }
    }

    @Override
    protected List<Node> getCards() {
        // With no selected name, every card for the printer is returned unfiltered, erroneous ones
        // included, and no highlight or default style is touched.
        if (selectedTemplateName == null) {
            List<Node> cards = new ArrayList<>();
            cards.addAll(printersTemplateCards.get(printerName).keySet());
            return cards;
        }
        return filterTemplates(printersTemplateCards.get(printerName));
    }

    private List<Node> filterTemplates(Map<Node, Template> printerTemplates) {
        List<Node> filteredTemplates = new ArrayList<Node>();
        for(Map.Entry<Node, Template> entry: printerTemplates.entrySet()) {
            Node node = entry.getKey();
            // The highlight is cleared on every card first, so a card highlighted by an earlier
            // selection loses it unless it matches again.
            node.getStyleClass().remove(TEMPLATE_CARD_HIGHLIGHT_STYLECLASS);
            // Erroneous templates are left out of the result, yet they still get the default style
            // update below.
            if(!entry.getValue().isErroneous()) {
                filteredTemplates.add(node);
                applyHighlightStyle(node, getTemplateFriendlyName(entry.getValue()));
            }
            updateStyleClass(node, DEFAULT_TEMPLATE_AT_OPENING, entry.getValue().isDefault());
        }
        return filteredTemplates;
    }

    private String getTemplateFriendlyName(Template template) {
        // The built-in template is matched under the factory default name. So a selection made
        // with FACTORY_DEFAULT_TEMPLATE_NAME highlights the built-in card, whatever its own
        // template name is.
        boolean isfactoryTemplate = PublisherContextManager.getInstance(printerName).getTemplateManager().getBuiltInTemplate().equals(template);
        return isfactoryTemplate ? TemplateCardModel.FACTORY_DEFAULT_TEMPLATE_NAME : template.getName();
    }


    private void applyHighlightStyle(Node n, String templateName) {
        // selectedTemplateName is non-null here because getCards only filters when it is set. The
        // empty string turns highlighting off.
        if (!selectedTemplateName.equals(EMPTY_STRING) && templateName.equals(selectedTemplateName)) {
            n.getStyleClass().add(TEMPLATE_CARD_HIGHLIGHT_STYLECLASS);
        }
    }

    @Override
    protected TemplateBasketActionButton getNewTemplateCardInstance() {
        return openTemplateManagerCard;
    }

    @Override
    protected void handleUndefinedResourcesUpdate() {
        cleanStyleClassAdd(templateBasketFP, "hidenWarningIcon");
    }

    // Update the drag and drop handlers according to the printer
    @Override
    protected void updatePrinterNameForTemplateBasketDragAndDropLsiteners() {
        // This dereferences the basket drop handler, so updateDragDroppedHandlers must have
        // created it before this runs.
        dragDropedEventHandlerForTemplateBasket.setPrinterName(printerName);
    }

    public void updateDragDroppedHandlers() {
        // Order matters here. The basket handler is created before it is installed and before its
        // printer name is set, and the card handler is created before it is copied into the
        // inherited fields.
        dragDropedEventHandlerForTemplateBasket = new HandleDragDropedEventOnTemplateBasket();
        addHandlerForDragAndDrop();
        dragDropedEventHandler = new HandleDragDropedEventOnTemplateCard();
        updateMouseDragAndDropEventHandlersForTemplateCards();
        updatePrinterNameForTemplateBasketDragAndDropLsiteners();
    }

    private void addHandlerForDragAndDrop() {
        if (dragDropedEventHandlerForTemplateBasket != null) {
            // The lambda reads the handler field at drop time, so it uses whichever basket handler
            // is current then. The initial active printer is cleared before the drop is handled.
            this.templateBasket.setOnDragDropped(event -> {
                SettingsEditorContext.getInstance().getJobCompositionModel().setInitialActivePrinter(EMPTY_STRING);
                dragDropedEventHandlerForTemplateBasket.handle(event);
            });
        }
    }

}
