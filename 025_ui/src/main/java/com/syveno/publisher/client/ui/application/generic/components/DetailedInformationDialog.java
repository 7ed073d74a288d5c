/*
 * An info dialog that adds a text area below the message, listing each item of a collection on its
 * own line through its toString.
 */
package com.syveno.publisher.client.ui.application.generic.components;

import java.util.Collection;

import javafx.scene.control.TextArea;

public class DetailedInformationDialog extends OPSStandardInfoDialog {

	private static final String LINE_SEPARATOR = "\n";
	private TextArea detailedInformation;

	public DetailedInformationDialog(String message, String title, ButtonsType type, Collection<?> detailsList) {
		super(message, title, type);
		
		detailedInformation=new TextArea();
		detailedInformation.setId("detailedInformation");
		detailedInformation.setText(getDetailsAsString(detailsList));
		
		// messageAreaVBox is injected by the parent's FXML load, so it can only be used after
		// super(); adding to the end of the VBox puts the list below the message.
		messageAreaVBox.getChildren().add(detailedInformation);
	}

	/**
     * gets the details as string for the detailed information area,
     * one detail per line
     * @param detailsList
     * @return
     */
	private String getDetailsAsString(Collection<?> detailsList) {
		StringBuilder builder = new StringBuilder();
		int currentIndex = 0;
		for (Object detail : detailsList) {
			builder.append(detail.toString());
			// The separator goes only between items, so three items give "a\nb\nc" with no
			// trailing newline, and an empty collection gives an empty string.
			if (currentIndex < detailsList.size() - 1) {
				builder.append(LINE_SEPARATOR);
			}
			currentIndex++;
		}
		return builder.toString();
	}

}
