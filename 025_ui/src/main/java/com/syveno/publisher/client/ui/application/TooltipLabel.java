/*
 * A label, loaded from its own FXML, that re-measures its text on every text change. It installs
 * its tooltip carrying that text only when the measured width exceeds the preferred width minus a
 * margin on each side; otherwise it uninstalls the tooltip.
 */
package com.syveno.publisher.client.ui.application;

import java.io.IOException;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXMLLoader;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

/**
 * A Label that shows a tooltip if its text is too wide to fit in the Label
 */
public class TooltipLabel extends Label {

	/**
	 * Pixels reserved on each side of the text. With a preferred width of 200, for example, the
	 * text can be up to 170 wide before the tooltip is installed.
	 */
	private static final double LABEL_TEXT_CLIPPING_MARGIN = 15d;

	public TooltipLabel() {
		FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("TooltipLabelFXML.fxml"));
		fxmlLoader.setRoot(this);
		fxmlLoader.setController(this);
		try {
			fxmlLoader.load();
		} catch (IOException exception) {
			throw new RuntimeException(exception);
		}

		this.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldVal, String newVal) {
				installTooltip(newVal);
			}
		});
	}

	private void installTooltip(String tooltipText) {
		// Measures the text in a throwaway scene that uses the application stylesheet and this
		// label's id, so the CSS rules for that id decide the measured width.
		Text text = new Text(tooltipText);
		Group root = new Group(text);
		Scene scene = new Scene(root);
		scene.getStylesheets().add(this.getClass().getResource("OCEPublisherSelect.css").toExternalForm()); // $NON-NLS-1$
		text.setId(this.getId());
		text.applyCss();
		double width = text.getLayoutBounds().getWidth();
		Tooltip tooltip = this.getTooltip();
		// margin on both sides of the text
		if (width > this.getPrefWidth() - 2 * LABEL_TEXT_CLIPPING_MARGIN) {
			tooltip.setText(tooltipText);
			tooltip.getStyleClass().add("oceanTooltip");
			Tooltip.install(this, tooltip);
		} else {
			Tooltip.uninstall(this, tooltip);
		}
	}
}
