package com.syveno.publisher.client.ui.application;

import com.syveno.javafx.ocean2.OceTextField;

import javafx.scene.control.TextFormatter;

/**
 * A text field that cuts every single text input to a maximum amount of characters.
 */
public class LimitedTextField extends OceTextField
{
	private final int maxNrOfCharactersAllowed;
	private TextFormatter<String> inputTextFormatter;


	public LimitedTextField(int maxNrOfCharactersAllowed)
	{
		this.maxNrOfCharactersAllowed = maxNrOfCharactersAllowed;
		initInputTextFormatter();
		attachTextFormatter();
	}


	private void initInputTextFormatter()
	{
		// Only the text inserted by each change is cut, not the field's total length. Deletions
		// insert empty text and pass through unchanged.
		inputTextFormatter = new TextFormatter<>((TextFormatter.Change inputChange) -> {
			inputChange.setText(blockNewCharacterWhenLimitIsReached(inputChange.getText()));
			return inputChange;
		});
	}


	/**
	 * Cuts the latest input to the character limit, so a single paste cannot insert more than the limit.
	 *
	 * @param latestInput Latest user input in text field
	 * @return The first characters up to the limit if the input is longer, otherwise the latest input as is.
	 */
	private String blockNewCharacterWhenLimitIsReached(String latestInput)
	{
		// With a limit of 5, pasting "abcdefg" inserts "abcde". A negative limit makes substring
		// throw for any input.
		return isLimitReached(latestInput) ? latestInput.substring(0, maxNrOfCharactersAllowed) : latestInput;
	}


	private boolean isLimitReached(String latestInput)
	{
		return latestInput != null && latestInput.length() > maxNrOfCharactersAllowed;
	}


	private void attachTextFormatter()
	{
		this.setTextFormatter(inputTextFormatter);
	}

}
