package com.syveno.publisher.client.ui.application;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.TextField;

/**
 * A text field holding a number, shown in the given format. Typed text that parses whole becomes
 * the number at once; Enter or leaving the field shows the number formatted again. Empty or
 * unparsable text leaves the number as it was. The range is kept for the spinner, which clamps.
 */
public class NumberTextField extends TextField {

	private final NumberFormat numberFormat;
	private final ObjectProperty<BigDecimal> number = new SimpleObjectProperty<BigDecimal>();
	private boolean parsing;

	BigDecimal minValue;
	BigDecimal maxValue;

	public NumberTextField(BigDecimal value, NumberFormat numberFormat) {
		this.numberFormat = numberFormat;
		number.addListener((observable, oldValue, newValue) -> {
			if (!parsing) {
				showNumber();
			}
		});
		textProperty().addListener((observable, oldText, newText) -> parse(newText));
		setOnAction(event -> showNumber());
		focusedProperty().addListener((observable, wasFocused, focused) -> {
			if (!focused) {
				showNumber();
			}
		});
		setNumber(value);
	}

	private void parse(String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		ParsePosition position = new ParsePosition(0);
		Number parsed = numberFormat.parse(text, position);
		if (parsed != null && position.getIndex() == text.length()) {
			parsing = true;
			number.set(new BigDecimal(parsed.toString()));
			parsing = false;
		}
	}

	/** Shows the number formatted, unless the field has been emptied. */
	private void showNumber() {
		if (number.get() != null && getLength() > 0) {
			setText(numberFormat.format(number.get()));
		}
	}

	public void setRange(BigDecimal minValue, BigDecimal maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public BigDecimal getNumber() {
		return number.get();
	}

	public void setNumber(BigDecimal value) {
		number.set(value);
		if (value != null) {
			setText(numberFormat.format(value));
		}
	}

	public ObjectProperty<BigDecimal> numberProperty() {
		return number;
	}
}
