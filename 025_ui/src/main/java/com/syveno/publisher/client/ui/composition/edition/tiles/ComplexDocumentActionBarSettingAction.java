/*
 * Runs setting tiles whose action-bar dialog can show a secondary panel next to the main settings.
 * A tile click passes two checks, stores the tile, builds a ComplexActionBarSettingDialog and lets
 * the subclass decide whether the selected item needs extra content. Showing that content fills
 * the given context with the print profile, differing values and printer name, then attaches its
 * UI to the dialog's secondary container.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.template.PrintProfile;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;

public abstract class ComplexDocumentActionBarSettingAction extends DocumentActionBarSettingAction
{
	/**
	 * Assigned only by displayAdditionalContent, and both update and set dereference it, so they
	 * must not run first.
	 */
	private AdditionalContext additionalContext;

	public ComplexDocumentActionBarSettingAction(String printerId, String titleLabel, String tag)
	{
		super(printerId, titleLabel, tag);
	}

	public ComplexDocumentActionBarSettingAction(String printerId, String titleLabel)
	{
		super(printerId, titleLabel);
	}
	
	@Override
	protected ActionBarSettingDialog createDialog(SettingTile settingTile)
	{
		settingDialog = new ComplexActionBarSettingDialog(settingTile);
		return (ActionBarSettingDialog) settingDialog;
	}

	public void displayAdditionalContent(AdditionalContext additionalContext)
	{
		this.additionalContext = additionalContext;
		// Data is pushed before the component is attached and shown.
		updateAdditionalContext();
		setAdditionalContext();
	}

	/**
	 * Clear the secondary content container and hide it
	 */
	public void hideAdditionalContent()
	{
		// With no dialog yet, nothing is hidden or cleared.
		if( settingDialog != null )
		{
			((ComplexActionBarSettingDialog) settingDialog).hideAdditionalContent();
			((ComplexActionBarSettingDialog) settingDialog).getSecondayContentContainer().getChildren().clear();
		}
	}
	
	protected void updateAdditionalContext()
	{
		additionalContext.setData(getPrintProfile(), differentValuesMap, printerName);
	}
	
	protected abstract PrintProfile getPrintProfile();
	
	protected void setAdditionalContext()
	{
		AnchorPane additionalUIComponent = additionalContext.getUIComponent();
		if( settingDialog != null )
		{
			((ComplexActionBarSettingDialog) settingDialog).getSecondayContentContainer().getChildren().add(additionalUIComponent);
			((ComplexActionBarSettingDialog) settingDialog).showAdditionalContent();
		}

	}
	
	@Override
	protected void loadRoot()
	{
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(getClass().getResource(fxmlDialog));
		fxmlLoader.setController(this);
		try
		{
			// On IOException settingsPane keeps its previous value.
			settingsPane = (AnchorPane) fxmlLoader.load();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public Region getDialogContent()
	{
		return settingsPane;
	}
	
	@Override
	public void runActionOnTileClick(SettingTile settingTile)
	{
		// A failed check or a disabled tile leaves the stored tile and dialog untouched.
		if( !checkBeforeOpen() || settingTile.isDisabled())
		{
			return;
		}
		this.settingTile = settingTile;
		settingDialog = createDialog(settingTile);
		// Runs after the dialog exists, so additional content has a container.
		checkSelectedItemForContext();
	}
	
	protected abstract void checkSelectedItemForContext();

}
