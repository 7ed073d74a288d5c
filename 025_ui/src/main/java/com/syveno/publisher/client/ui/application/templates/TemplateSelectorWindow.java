/*
 * Overlap window for choosing a template. It passes the parent's focus-lost hook on to its
 * registered listeners as a TEMPLATE_SELECTOR_CLOSED property change, and it adds its own header
 * style class.
 */
package com.syveno.publisher.client.ui.application.templates;

import com.syveno.publisher.client.ui.application.floatingWindow.OverlapWindow;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

public class TemplateSelectorWindow extends OverlapWindow {

	public final static String TEMPLATE_SELECTOR_CLOSED = "templateSelectorClosed";
	public final static String TEMPLATE_SELECTOR_HEADER_STYLE = "templateSelectorHeader";

	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public TemplateSelectorWindow(String title, Node originNode) {
		super(title, originNode);

		ChangeListener<Boolean> changeListener = new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldPropertyValue, Boolean newPropertyValue) {
				// Old and new values are both null, so PropertyChangeSupport does not treat the
				// change as unchanged and always delivers it; the Boolean focus values are
				// ignored.
				changes.firePropertyChange(TEMPLATE_SELECTOR_CLOSED, null, null);
			}
		};

		super.setAdditionalTaskOnfFocusLost(changeListener);

		setHeaderStyle();
	}

	public void setHeaderStyle() {
		windowHeaderBar.getStyleClass().add(TEMPLATE_SELECTOR_HEADER_STYLE);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener() {
		// Removes only the first listener in the array; with no listener registered it does
		// nothing.
		PropertyChangeListener[] listener = changes.getPropertyChangeListeners();

		if (listener.length != 0) {
			changes.removePropertyChangeListener(listener[0]);
		}

	}

}
