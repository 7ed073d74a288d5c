/*
 * Holds JavaFX visibility flags for one printer slot's controls, which views take over by binding
 * their own properties one-way to these. The delete button is derived: it shows only while the
 * enter button is hidden and combobox buttons are available. The address holder is always the
 * inverse of the printer name label. A listener on the holder recomputes button availability from
 * the logged-in printer count and sets the arrow style class whenever the holder appears.
 */
package com.syveno.publisher.client.ui.application.model.job;

import com.syveno.publisher.client.logic.context.PublisherContextManager;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class PrinterComponentPropertiesModel {

	private static final String WHITE_ARROW_STYLE = "whiteArrow";
	
	protected static final String EMPTY_STRING = "";
	
	private BooleanProperty enterButtonVisibility = new SimpleBooleanProperty();
	private BooleanProperty printerNameLabelVisibility = new SimpleBooleanProperty();
	private BooleanProperty deleteButtonVisibility = new SimpleBooleanProperty();
	private BooleanProperty printerAddressHolderVisibility = new SimpleBooleanProperty();
	
	public StringProperty printerNameLabelText = new SimpleStringProperty();
	public BooleanProperty printerNameLabelGraphicVisibility = new SimpleBooleanProperty();
	public StringProperty switchPrinterStyleClass = new SimpleStringProperty();
	/**
	 * Starts true; it changes only when the address holder becomes visible.
	 */
	private BooleanProperty comboboxButtonsAvailable = new SimpleBooleanProperty(true);
	
	public PrinterComponentPropertiesModel() {
		setUpProperties();
		// At this point the holder already reads true because the label starts false. Setting the
		// label true hides the holder, so the listener runs once and clears the style class.
		this.printerNameLabelVisibility.setValue(true);
	}
	
	private void setUpProperties() {
		// Example: enter hidden and buttons available gives delete shown; typing text shows enter
		// and so hides delete.
		this.deleteButtonVisibility.bind(Bindings.and(enterButtonVisibility.not(), comboboxButtonsAvailable));
		this.printerAddressHolderVisibility.bind(printerNameLabelVisibility.not());
		this.printerAddressHolderVisibility.addListener(new ChangeListener<Boolean>() {

			@Override
			public void changed(ObservableValue<? extends Boolean> obsrbleValue, Boolean oldValue, Boolean newValue) {
				if(newValue) {
					// With one logged-in printer the buttons become unavailable, so delete stays
					// hidden even with enter hidden.
					if(PublisherContextManager.getLoggedInPrinterNames().size() > 1) {
						comboboxButtonsAvailable.setValue(true);
					}
					else {
						comboboxButtonsAvailable.setValue(false);
					}
					switchPrinterStyleClass.setValue(WHITE_ARROW_STYLE);
					// Hides the enter button, which shows delete when buttons are available.
					showDeleteButton();
				}
				else {
					switchPrinterStyleClass.setValue(EMPTY_STRING);
				}
				
			}
		});
	}
	
	public void bindEnterButtonVisibilityProperty(BooleanProperty visibilityProperty) {
		// Once bound, the passed property follows this model and can no longer be set directly.
		visibilityProperty.bind(this.enterButtonVisibility);
	}
	
	public void bindDeleteButtonVisibilityProperty(BooleanProperty visibilityProperty) {
		visibilityProperty.bind(this.deleteButtonVisibility);
	}

	public void bindPrinterNameLabelVisibilityProperty(BooleanProperty visibilityProperty) {
		visibilityProperty.bind(this.printerNameLabelVisibility);
	}
	
	public void bindPrinterAddressHolderVisibilityyProperty(BooleanProperty visibilityProperty) {
		visibilityProperty.bind(this.printerAddressHolderVisibility);
	}

	public void togglePrinterHolderVisibility() {
		// Flips between the name label and the address holder; showing the holder triggers the
		// listener above.
		this.printerNameLabelVisibility.setValue(this.printerNameLabelVisibility.not().getValue());
	}
	
	public void showEnterButton() {
		this.enterButtonVisibility.setValue(true);
	}
	
	public void showDeleteButton() {
		this.enterButtonVisibility.setValue(false);
	}
	
	public void showPrinterNameLabel() {
		this.printerNameLabelVisibility.setValue(true);
	}
	
	public void showPrinterAddressHolder() {
		this.printerNameLabelVisibility.setValue(false);
	}
	
	public void inputTextEdited() {
		this.enterButtonVisibility.setValue(true);
	}
	
	public void inputTextCleared() {
		this.enterButtonVisibility.setValue(false);
	}
	
}
