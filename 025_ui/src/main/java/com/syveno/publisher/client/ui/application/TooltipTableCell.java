/*
 * A table cell that compares its own text with the string its skin actually renders and, when they
 * differ, attaches a tooltip holding the full text. The check first runs on a non-empty update. A
 * listener on the rendered text, added once the skin's text node can be found, repeats the check
 * whenever the displayed string changes.
 */
package com.syveno.publisher.client.ui.application;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

/**
 * A table cell that shows a tooltip if its displayed text has been clipped
 */
public class TooltipTableCell<S,T> extends TableCell<S, T> {

	/**
	 * Style-class selector for the skin's Text node, which holds the displayed and possibly
	 * shortened string.
	 */
	private static final String TEXT_ID= ".text";
	private static final String OCEAN_TOOLTIP_STYLECLASS = "oceanTooltip";

	/**
	 * Set once the listener is attached. It stays false while lookup finds no text node, so later
	 * updates try again.
	 */
	boolean tooltipListenerInstalled;

	public TooltipTableCell() {
	}

	@Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty) {
        		installTooltipListenerIfPossible();
        }
    }

	private void installTooltipListenerIfPossible() {
		if (!tooltipListenerInstalled) {
			installOrUninstallTooltipIfNecessary(this);
			Text textNode = (Text)this.lookup(TEXT_ID);
			if (textNode != null) {
				textNode.textProperty().addListener(new ChangeListener<String>() {
					@Override
					public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
						installOrUninstallTooltipIfNecessary(TooltipTableCell.this);
					}
				});
				tooltipListenerInstalled = true;
			}
		}
	}

	void installOrUninstallTooltipIfNecessary(Labeled node) {

		String originalString = node.getText();
		Text textNode = (Text) node.lookup(TEXT_ID);

		// With null or empty text, or no text node yet, the current tooltip is left unchanged.
		if ((originalString == null) || (originalString.isEmpty()) || (textNode == null)) {
			return;
		}

		String actualString = textNode.getText();
		// Clipping shows as a different rendered string, for example "Annual report" displayed as
		// "Annual re...". A difference in letter case alone counts as not clipped.
		boolean contentHasBeenClipped = !originalString.equalsIgnoreCase(actualString);

		if (contentHasBeenClipped) {
			// A new tooltip is created on every clipped check and replaces the previous one.
			Tooltip tooltip = new Tooltip(node.getText());
			tooltip.getStyleClass().add(OCEAN_TOOLTIP_STYLECLASS);
			node.setTooltip(tooltip);
			Tooltip.install(node, node.getTooltip());
		} else {
			Tooltip.uninstall(node, node.getTooltip());
		}
	}
}
