/*
 * Holds observable warning and error counts and reacts to their changes through the composition
 * controller. A warning change refreshes the job name tooltip. An error change also refreshes it
 * and updates the print state. The listeners are created and attached in the constructor, so any
 * change made through the properties returned by the getters triggers them.
 */
package com.syveno.publisher.client.ui.application;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class WarningsAndErrorsHandler {

	/**
	 * Both counts start at 0. Setting the same value again fires no change listener, so nothing is
	 * refreshed.
	 */
	private SimpleIntegerProperty numberOfWarnings = new SimpleIntegerProperty(0);
	private SimpleIntegerProperty numberOfErrors = new SimpleIntegerProperty(0);

	private ChangeListener<Number> numberOfWarningsListener;
	private ChangeListener<Number> numberOfErrorsListener;

	private DocumentsCompositionController documentsComposition;

	public SimpleIntegerProperty getNumberOfWarnings() {
		return numberOfWarnings;
	}

	public SimpleIntegerProperty getNumberOfErrors() {
		return numberOfErrors;
	}

	public WarningsAndErrorsHandler(DocumentsCompositionController documentsComposition) {
		this.documentsComposition = documentsComposition;
		createListeners();
		addListeners();
	}

	private void createListeners() {
		numberOfWarningsListener = new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				// Repaint tooltip for the job name
				documentsComposition.setJobNameToolTipTextAndStyle();
			}
		};
		// Runs the zero-crossing check first, then refreshes the job name tooltip and updates the
		// print state on every error change.
		numberOfErrorsListener = new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				// Define the new print button's state
				updatePrintButtonStateIfThereAreDocumentsInWarning((Integer) oldValue, (Integer) newValue); 
                documentsComposition.setJobNameToolTipTextAndStyle();
                documentsComposition.updatePrintState();
			}
		};
	}
	
    private void addListeners() {
    	numberOfWarnings.addListener(numberOfWarningsListener);
    	numberOfErrors.addListener(numberOfErrorsListener);
	}
	
	/**
	 * Updates only when the error count crosses zero, for example 0 to 2 or 3 to 0, but not 2 to
	 * 5.
	 */
	private void updatePrintButtonStateIfThereAreDocumentsInWarning(int oldValue, int newValue) {
        if ((newValue > 0 && oldValue == 0)
        		|| (newValue == 0 && oldValue > 0)) {
        	documentsComposition.updatePrintState();
        }        
	}
}
