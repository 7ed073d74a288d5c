package com.syveno.publisher.client.ui.composition.edition.tiles;

import java.util.Map;

import javafx.collections.ObservableList;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

/**
 * Class to manage the list popup tile whose items can show additional content in a {@link ComplexListSettingDialog}.
 * 
 */
public class ComplexListSettingAction extends ListSettingAction
{
	/**
	 * Default constructor of the {@link ComplexListSettingAction}.
	 * 
	 * @param listContentManager the manager for this list setting action
	 * @param tag the tag passed to the parent action
	 */
	public ComplexListSettingAction(String printerId, ListContentManager listContentManager, String tag)
	{
		super(printerId, listContentManager, tag);
	}

	
	/**
	 * Constructor without tag.
	 * 
	 * @param listContentManager the manager for this list setting action
	 */
	public ComplexListSettingAction(String printerId, ListContentManager listContentManager)
	{
		super(printerId, listContentManager);
	}
	
	
	@Override
	public void runActionOnTileClick(SettingTile settingTile)
	{
		// A disabled tile keeps its tooltip and opens no dialog.
		if (settingTile.isDisabled()) return;
		
		settingTile.removeTooltip();
		setSettingTile(settingTile);

		// The dialog is created before the selection check, because displaying content casts
		// listSettingDialog and uses its secondary container.
		createDialog();
		checkSelectedItemForContext();
	}

	/**
	 * Checks if the selected item has additional content and displays it.
	 */
	private void checkSelectedItemForContext()
	{
		ObservableList<Object> selectedItems = listItems.getSelectionModel().getSelectedItems();
		// Only a single selection can show content. With no items or several items selected, only
		// the primary list is shown.
		if (selectedItems.size() == 1)
		{
			// Assumes every list item is a DisplayItem.
			DisplayItem selectedItem = (DisplayItem) selectedItems.get(0);
			if (selectedItem.hasAdditionalContent()) displayAdditionalContent();
		}
	}

	/**
	 * Creates the ComplexListSettingDialog to display the tile
	 * content.
	 */
	@Override
	protected void createDialog()
	{
		listSettingDialog = new ComplexListSettingDialog(settingTile, listContentManager.getDialogTitle(), this.getDialogContent());
	}

	/**
	 * Handle pressed enter or space to display the additional content of the item if present, else close the dialog and commit the value as expected.
	 *
	 * @param keyEvent the keyboard event to handle.
	 */
	@Override
	protected void handleItemSelectedKeyboard(KeyEvent keyEvent)
	{
		// Fast selection
		if (keyEvent.getCode() == KeyCode.ENTER || keyEvent.getCode() == KeyCode.SPACE)
		{
			DisplayItem selectedItem = (DisplayItem) getSelectedItem();
			if (selectedItem.hasAdditionalContent())
			{
				// The dialog stays open so the additional content can be edited.
				displayAdditionalContent();
			}
			else
			{
				clearAdditionalContent();
				commitChanges();
				waitForCommitToFinish();

				// Consumed before closing so the key press does not reach other handlers.
				keyEvent.consume();
				listSettingDialog.close();
			}
		}
	}

	/**
	 * Handle a primary mouse click to display the additional content of the item if present, else commit the value.
	 *
	 * @param mouseEvent the mouse event to handle.
	 */
	@Override
	protected void handleItemSelectedMouse(MouseEvent mouseEvent)
	{
		//the mouse event is only handled when the master click of the mouse is the primary button
		if (mouseEvent.getButton() == MouseButton.PRIMARY)
		{
			DisplayItem selectedItem = (DisplayItem) getSelectedItem();
			if (selectedItem.hasAdditionalContent())
			{
				displayAdditionalContent();
			}
			else
			{
				// Unlike the keyboard path, a click commits but leaves the dialog open.
				clearAdditionalContent();
				commitChanges();
				waitForCommitToFinish();
			}
		}
	}

	/**
	 * Display the additional content of the selected item in the secondary container.
	 *
	 */
	private void displayAdditionalContent()
	{
		Map<String, String> differentValues = extractDifferentSettingsMap(listContentManager);
		DisplayItem selectedItem = (DisplayItem) getSelectedItem();
		// The manager gets the differing values before the component is fetched, so the component
		// reflects them.
		listContentManager.updateAdditionalContextData(selectedItem, differentValues);

		AnchorPane secondaryContainer = ((ComplexListSettingDialog) listSettingDialog).getSecondayContentContainer();
		secondaryContainer.getChildren().clear();
		// Exactly one child remains, and the component must be in place before
		// showAdditionalContent, because computeHeight reads child 0 as an AnchorPane.
		secondaryContainer.getChildren().setAll(selectedItem.getAdditionalContent().getUIComponent());

		((ComplexListSettingDialog) listSettingDialog).showAdditionalContent();
	}

	/**
	 * Clear the additional content container and hide it
	 */
	private void clearAdditionalContent()
	{
		AnchorPane secondaryContainer = ((ComplexListSettingDialog) listSettingDialog).getSecondayContentContainer();
		// Emptied before hiding, so no stale component stays behind.
		secondaryContainer.getChildren().clear();
		((ComplexListSettingDialog) listSettingDialog).hideAdditionalContent();
	}

}
