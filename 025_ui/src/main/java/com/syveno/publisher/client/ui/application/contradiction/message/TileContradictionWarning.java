/*
 * Base for a contradiction warning that covers a list of setting tiles. The constructor flags each
 * tile, picks the first as the target, chooses a revert dialog type from the selection mode and
 * collects the list actions to act on. Subclasses fill the overrule and contradiction strings from
 * those actions and then compose warningMessage. clearTileWarning removes the flags again.
 */
package com.syveno.publisher.client.ui.application.contradiction.message;

import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class TileContradictionWarning extends MessageGenerator
{
	/**
	 * Held by reference, so clearTileWarning empties the caller's list.
	 */
	private final List<DocumentSettingTile> tiles;
	protected DocumentSettingTile contradictionTargetTile;
	private WarningDialog.WarningType warningType;
	protected String warningMessage;
	/**
	 * Actions that solving and message building iterate over.
	 */
	protected List<ListSettingAction> actions = new ArrayList<ListSettingAction>();
	/**
	 * Replacement values per action; subclasses append to it and never reset it.
	 */
	protected List<String> overruleString = new ArrayList<String>();
	protected List<String> contradictionStringValue = new ArrayList<String>();

	protected TileContradictionWarning(boolean isMultipleSelection, List<DocumentSettingTile> tiles)
	{
		super();
		this.tiles = tiles;
		
		// With no tiles the target, type and actions stay unset.
		if(tiles.size() > 0)
		{
			for(DocumentSettingTile tile : tiles) 
			{
				if (tile != null)
					tile.setContradictionsPresent(true);
			}
			
			this.contradictionTargetTile = tiles.get(0);
			// A multiple selection offers revert-all, and a single one offers a plain revert.
			this.warningType = isMultipleSelection ? WarningDialog.WarningType.OKREVERTALL : WarningDialog.WarningType.OKREVERT;
			determineSettingAction();
		}
	}

	public abstract void setOverruleString();
	
	public abstract void solveContradiction();
	
	public void setExplicitWarningType(WarningDialog.WarningType warningType)
	{
		this.warningType = warningType;
	}
	
	public void determineExplicitWarningType(WarningDialog.WarningType warningType)
	{
		// Overrides the type only when the first action has no previous selection, since a
		// negative index marks none.
		if(actions.get(0).getPreviousSelection() < 0)
			setExplicitWarningType(warningType);
	}
	
	public abstract void generateWarningMessage(String... messageId);
	
	public abstract void generateWarningMessageWithMultipleArgument(String... messageId);
	
	public WarningDialog.WarningType getType()
	{
		return warningType;
	}

	public String getWarningMessage()
	{
		return warningMessage;
	}
		
	@Override
	public String getMultipleWarningMessage(boolean isConnectedToiPF)
	{
		return super.getMultipleWarningMessage(isConnectedToiPF);
	}

	public void clearTileWarning()
	{
		if(tiles.size() > 0)
		{
			for(DocumentSettingTile tile : tiles)
			{
				tile.setContradictionsPresent(false);
			}
			
			// Emptying the list makes later calls do nothing.
			tiles.clear();
		}
	}
	
	protected void setContradictionValueString() 
	{
		for(ListSettingAction a : actions)
		{
			// The media source action is skipped, as in MediaWarning's overrule list.
			if (!a.getTag().equals("Media_Source_Action"))
				contradictionStringValue.add(a.getContradictionDisplayValue());
		}
	}
	
	private void determineSettingAction() 
	{
		// A single tile contributes its own action.
		if(tiles.size() == 1)
		{
			actions.add((ListSettingAction)contradictionTargetTile.getAction());
		}
		else
		{
			for(DocumentSettingTile actionTile : tiles)
			{
				actions.add((ListSettingAction)actionTile.getAction());
			}
	
			// Drops the target tile's action, so tiles [A, B, C] give actions [B, C].
			actions.remove(0);
		}
	}
}
