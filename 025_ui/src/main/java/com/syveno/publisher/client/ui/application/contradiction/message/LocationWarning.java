/*
 * Warning for a setting that conflicts with the delivery location. It solves the conflict by
 * resetting each action's delivery tile, and its message names the reset value. When the first
 * reset value is empty, it falls back to a fixed text that has no arguments.
 */
package com.syveno.publisher.client.ui.application.contradiction.message;

import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;

import java.util.List;

public class LocationWarning extends TileContradictionWarning
{
	/**
	 * Translation key for the fallback message used when the first reset value is empty.
	 */
	private static String MEDIA_CANNOT_GO_TO_OUTPUT_ID = "settings.contradiction.mediaCannotGoToOutput";

	public LocationWarning(boolean isMultipleSelection, List<DocumentSettingTile> tiles)
	{
		super(isMultipleSelection, tiles);
	}

	@Override
	public void solveContradiction()
	{
		for (ListSettingAction a : actions)
		{
			a.resetDeliveryTile();
		}
	}

	 @Override
	 public void setOverruleString() 
	 {
		for(ListSettingAction a : actions)
		{
			// Appends and never clears, so each call adds one entry per action.
			overruleString.add(a.getDeliveryTileResetValue());
		}
	 }

	@Override
	public void generateWarningMessage(String... messageId)
	{
		setOverruleString();
		// Needs at least one action, otherwise get(0) throws.
		if (overruleString.get(0).isEmpty())
		{
			warningMessage = getMessage(MEDIA_CANNOT_GO_TO_OUTPUT_ID);
		}
		else
		{
			// One id gives a single message with the reset value. Two ids give an
			// untranslated-argument first message joined to a second one that carries the value.
			warningMessage = messageId.length == 1 ? getMessageWithArgument(messageId[0], overruleString.get(0)) : getComposedMessageWithArgument(messageId[0], messageId[1], overruleString.get(0));
		}
	}

	@Override
	public void generateWarningMessageWithMultipleArgument(String... messageId)
	{
		setOverruleString();
		if (overruleString.get(0).isEmpty())
		{
			warningMessage = getMessage(MEDIA_CANNOT_GO_TO_OUTPUT_ID);
		}
		else
		{
			setContradictionValueString();
			// Both messages receive the same pair: the contradicting value, then the reset value.
			warningMessage = getDoubleArgumentMessage(messageId[0], messageId[1], contradictionStringValue.get(0), overruleString.get(0));
		}
	}

}
