/*
 * Wires each submenu button so that triggering it selects the button and replaces the content
 * holder's children with the pane the subclass builds for that id.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.submeniu.listeners;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public abstract class ListenerConnector {

	private static final String HOTFOLDER = "hotfolder";

	private final VBox submenuContentHolder;

	public ListenerConnector(VBox submenuContentHolder) {
		this.submenuContentHolder = submenuContentHolder;
	}

	protected abstract Node generateSubmenuContent(String submenuId);

	public void connectListener(ToggleButton submeniu, String id) {
		// Mouse clicks switch the content for every id; action events switch it only for the
		// hotfolder id.
		submeniu.setOnMouseClicked(new EventHandler<MouseEvent>() {

			@Override
			public void handle(MouseEvent e) {
				setAction(submeniu, id);
			}
		});

		submeniu.setOnAction(e -> {
			if (HOTFOLDER.equals(id)) {
				setAction(submeniu, id);
			}
		});
	}

	private void setAction(ToggleButton submeniu, String id) {
		// Selection is forced to true so that clicking an already selected toggle button does not
		// leave it deselected.
		submeniu.setSelected(true);
		submenuContentHolder.getChildren().clear();
		submenuContentHolder.getChildren().add(generateSubmenuContent(id));
	}
}
