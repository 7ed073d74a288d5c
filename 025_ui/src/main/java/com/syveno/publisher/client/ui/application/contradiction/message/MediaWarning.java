/*
 * Warning for media settings that conflict with a tile. Solving selects each action's first item,
 * and the overrule and contradiction texts skip the action tagged Media_Source_Action. The message
 * carries one or two pairs of the current value and its replacement.
 */
package com.syveno.publisher.client.ui.application.contradiction.message;

import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;

import java.util.List;

public class MediaWarning extends TileContradictionWarning
{
	public MediaWarning(boolean isMultipleSelection, List<DocumentSettingTile> tiles)
	{
		super(isMultipleSelection, tiles);
	}

	@Override
	public void solveContradiction()
	{
		for (ListSettingAction a : actions)
		{
			// Index 0 is also the item named as the overrule value in setOverruleString.
			a.setSelectedIndex(0, false);
		}
	}

	 @Override
	 public void setOverruleString() 
	 {
		for(ListSettingAction a : actions)
		{
			if (!a.getTag().equals("Media_Source_Action"))
				overruleString.add(a.getItemAtIndex(0) != null ? a.getItemAtIndex(0).toString() : "");
		}
	 }

	@Override
	public void generateWarningMessage(String... messageId)
	{
		setOverruleString();
		setContradictionValueString();
		// Exactly one overrule and one contradiction value build a single pair; any other count
		// reads two of each, so it expects at least two.
		warningMessage = overruleString.size() == 1 && contradictionStringValue.size() == 1 ? getComposedMessageWithArgument(messageId[0], messageId[1], contradictionStringValue.get(0), overruleString.get(0)) : getComposedMessageWithArgument(messageId[0], messageId[1], contradictionStringValue.get(0), contradictionStringValue.get(1), overruleString.get(0), overruleString.get(1));
	}

	@Override
	public void generateWarningMessageWithMultipleArgument(String... messageId)
	{
		setOverruleString();
		setContradictionValueString();
		// Passes three arguments. The second message gets elements 1 and 2, which are the
		// contradiction value and the overrule value.
		warningMessage = getComposedArgumentMessage(messageId[0], messageId[1], ((ListSettingAction) contradictionTargetTile.getAction()).getContradictionDisplayValue(), contradictionStringValue.get(0), overruleString.get(0));
	}

}
