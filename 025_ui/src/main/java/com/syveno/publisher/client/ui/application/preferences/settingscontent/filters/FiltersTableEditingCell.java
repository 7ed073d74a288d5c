package com.syveno.publisher.client.ui.application.preferences.settingscontent.filters;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.Filter;

import javafx.scene.control.cell.TextFieldTableCell;
import javafx.util.converter.DefaultStringConverter;

/**
 * A filter table cell edited in a text field: Enter commits the text to the column's edit-commit
 * handler, Escape cancels.
 */
public class FiltersTableEditingCell extends TextFieldTableCell<Filter, String> {

	public FiltersTableEditingCell() {
		super(new DefaultStringConverter());
	}
}
