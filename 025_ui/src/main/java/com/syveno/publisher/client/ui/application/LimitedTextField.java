package com.syveno.publisher.client.ui.application;

import com.syveno.javafx.ocean2.OceTextField;

import javafx.scene.control.TextFormatter;

/**
 * A text field that cuts every text input so its text keeps to a maximum amount of characters.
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
		// The text inserted by each change is cut to the room that the field's remaining text leaves,
		// so the total length never passes the maximum, and the caret stays behind what is inserted.
		// Deletions insert empty text and pass through unchanged.
		inputTextFormatter = new TextFormatter<>((TextFormatter.Change inputChange) -> {
			int roomLeft = maxNrOfCharactersAllowed - inputChange.getControlText().length() + inputChange.getRangeEnd() - inputChange.getRangeStart();
			int cutLength = inputChange.getText().length();
			inputChange.setText(blockNewCharacterWhenLimitIsReached(inputChange.getText(), roomLeft));
			cutLength -= inputChange.getText().length();
			inputChange.selectRange(Math.max(0, inputChange.getAnchor() - cutLength), Math.max(0, inputChange.getCaretPosition() - cutLength));
			return inputChange;
		});
	}


	/**
	 * Cuts the latest input to the room left in the field, so neither typing nor pasting brings the text past the limit.
	 *
	 * @param latestInput Latest user input in text field
	 * @param roomLeft Characters the field can still take in place of the replaced text
	 * @return The first characters up to the room left if the input is longer, otherwise the latest input as is.
	 */
	private String blockNewCharacterWhenLimitIsReached(String latestInput, int roomLeft)
	{
		// With a limit of 5 and "ab" in the field, pasting "cdefg" inserts "cde". A negative limit
		// makes substring throw for any input.
		return isLimitReached(latestInput, roomLeft) ? latestInput.substring(0, roomLeft) : latestInput;
	}


	private boolean isLimitReached(String latestInput, int roomLeft)
	{
		return latestInput != null && latestInput.length() > roomLeft;
	}


	private void attachTextFormatter()
	{
		this.setTextFormatter(inputTextFormatter);
	}

}
