package com.syveno.publisher.client.ui.shoppingcards.eventhandlers.dragdroped;

import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;

import javafx.event.EventHandler;
import javafx.scene.input.DragEvent;

// Common base for drop handlers on template cards and the template basket;
// holds the template card model and the printer name
public abstract class HandleDragDropedInsideTemplateBasketAndCard implements EventHandler<DragEvent> {

    protected TemplateCardModel model;
    protected String printerName;

    /**
     * Also overwrites any printer name set earlier with the model's own; model must not be null.
     */
    public void setTemplateCardModel(TemplateCardModel model) {
        this.model = model;
        printerName = model.getPrinterName();
    }

    /**
     * For drop targets without a card model, such as the basket.
     */
    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }
}
