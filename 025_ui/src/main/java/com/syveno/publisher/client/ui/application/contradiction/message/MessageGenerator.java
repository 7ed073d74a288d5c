/*
 * Builds translated contradiction texts from message keys through TranslationUtilities. It offers
 * plain, argument-filled and two-part variants, and the two-part ones are joined by a single
 * space. Subclasses call these helpers to fill their warning message.
 */
package com.syveno.publisher.client.ui.application.contradiction.message;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

/**
 * This class handles the translation of contradiction messages.
 */
public abstract class MessageGenerator
{
	/**
	 * Key for the general multiple-contradiction text.
	 */
	private static final String MULTIPLE_CONTRADICTION_MESSAGE = "settings.contradiction.multiple.different";
	/**
	 * Key used instead when connected to iPF.
	 */
	private static final String MULTIPLE_CONTRADICTION_MESSAGE_FOR_IPF = "settings.contradiction.multiple.different.ipf";

	protected String getMessageWithArgument(String messageId, String... messsageArguments)
	{
		return generateMessageWithArgument(messageId, messsageArguments);
	}

	protected String getComposedMessageWithArgument(String firstMessageId, String secondMessageId, String... messsageArguments)
	{
		// The first key is translated without arguments; all arguments go to the second.
		return getMessage(firstMessageId) +  " " + generateMessageWithArgument(secondMessageId, messsageArguments);
	}

	protected String getDoubleArgumentMessage(String firstMessageId, String secondMessageId, String... messsageArguments)
	{
		// The same argument array is passed to both keys, each taking the placeholders it uses.
		return generateMessageWithArgument(firstMessageId, messsageArguments) +  " " + generateMessageWithArgument(secondMessageId, messsageArguments);
	}

	protected String getComposedArgumentMessage(String firstMessageId, String secondMessageId, String... messsageArguments)
	{
		// The first key gets every argument, and the second gets only elements 1 and 2.
		return generateMessageWithArgument(firstMessageId, messsageArguments) +  " " + generateMessageWithComposedArgument(secondMessageId, messsageArguments);
	}

	protected String getMultipleWarningMessage(boolean isConnectedToiPF)
	{
		String messageId = isConnectedToiPF ? MULTIPLE_CONTRADICTION_MESSAGE_FOR_IPF : MULTIPLE_CONTRADICTION_MESSAGE;
		return TranslationUtilities.getString(messageId);
	}
	
	protected String getMessage(String contradictionMessageId)
	{
		return TranslationUtilities.getString(contradictionMessageId);
	}

	private String generateMessageWithArgument(String contradictionMessageId, String... messsageArguments)
	{
		return TranslationUtilities.getString(contradictionMessageId, messsageArguments);
	}

	private String generateMessageWithComposedArgument(String contradictionMessageId, String... messsageArguments)
	{
		// Needs at least three arguments. For example, (display, current, overrule) gives the key
		// current and overrule.
		return TranslationUtilities.getString(contradictionMessageId, new String[] { messsageArguments[1], messsageArguments[2] });
	}
}
