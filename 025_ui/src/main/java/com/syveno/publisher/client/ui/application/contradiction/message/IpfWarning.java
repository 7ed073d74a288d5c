/*
 * Warning whose message is a single translated text with no arguments. Solving and overrule values
 * are empty hooks, so it changes no setting.
 */
package com.syveno.publisher.client.ui.application.contradiction.message;

import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;

import java.util.List;

public class IpfWarning extends TileContradictionWarning
{

	public IpfWarning(boolean isMultipleSelection, List<DocumentSettingTile> tiles)
	{
		super(isMultipleSelection, tiles);
	}

	@Override
	public void solveContradiction()
	{

	}

	@Override
	public void setOverruleString()
	{

	}

	@Override
	public void generateWarningMessage(String... messageId)
	{
		// Only the first id is used, so at least one must be passed.
		warningMessage = getMessage(messageId[0]);
	}

	@Override
	public void generateWarningMessageWithMultipleArgument(String... messageId)
	{

	}

}
