package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.logic.api.FeatureListManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javafx.scene.control.MultipleSelectionModel;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

/**
 * Factory that creates and installs the actions, accelerators and popup menu
 * used on the document list
 * 
 *
 */
public class DocumentListActionFactory {
	
	/**
	 * The number of properties default - used as constant for the internal HashMap
	 * that storages actions
	 */
	private static final int INITIAL_NUMBER_OF_PROPERTIES = 10;
	/**
	 * Class variable - present just once in the entire application
	 */
	private static DocumentListActionFactory factory;
	/**
	 * Map that permits to get a specific action properties and storages all
	 * the actions avaiable
	 */
	private Map<String, ActionProperties> actionProperties;
	/**
	 * Feature list of the printer context
	 */
	private FeatureListManager featureListManager;
	/*
	 * These object contains the action key used by the actionPerformed method
	 * that performs some operations on the GUI buttons
	 */
	private static final String EDIT_SELECTED_DOCUMENTS = "EditSelectedDocuments";
	/**
	 * These key strings must stay equal to the public ones in DocumentListAction and to the keys
	 * the list model reports as eligible.
	 */
	private static final String VIEW_SELECTED_DOCUMENTS  = "ViewSelectedDocuments";
	private static final String MOVE_UP_SELECTED_DOCUMENTS = "MoveUpSelectedDocuments";
	private static final String MOVE_DOWN_SELECTED_DOCUMENTS = "MoveDownSelectedDocuments";
	private static final String REMOVE_SELECTED_DOCUMENTS = "RemoveSelectedDocuments";
	/**
	 *  This is the action mask to perform an operation without CTRL/SHIFT key
	 */
	private static final int NO_MASK = 0;
	/**
	 * The mask code for CTRL and SHIFT contemporary key pushed
	 */
	private static final int CTRL_SHIFT_MASK = KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK;
	
	/**
	 * ActionProperties is the object that handles operations for the application buttons<br/>
	 * text is the translation String<br/>
	 * keystroke is the hotkey event that activate the operation
	 */
	private static class ActionProperties {
		String text;	
		KeyStroke keyStroke;

		ActionProperties(String text, KeyStroke keyStroke) {
			this.text = text;
			this.keyStroke = keyStroke;
		}
	}
	
	/**
	 * Return the class instance (Sigleton)
	 * @param printerName
	 * @return factory
	 */
	public static final DocumentListActionFactory getInstance(String printerName) {
		// printerName is used only on the first call. Later calls return the same instance
		// whatever name is passed.
		if (factory == null) {
			factory = new DocumentListActionFactory(printerName);
		}
		return factory;
	}
	/**
	 * Invoke the class constructor - For each action there are the corresponding action
	 * keys and the application action handled and performed by the defined hotkeys
	 * @param printerName
	 */
	private DocumentListActionFactory(String printerName) {
		
		this.featureListManager = PublisherContextManager.getInstance(printerName).getFeatureListManager();
		// The map holds at most five entries, so the initial capacity of 10 is enough.
		actionProperties = new HashMap<String, ActionProperties>(INITIAL_NUMBER_OF_PROPERTIES);

		String editText = TranslationUtilities.getString("general.edit");
		KeyStroke editAccelerator = KeyStroke.getKeyStroke(KeyEvent.VK_E, CTRL_SHIFT_MASK);
		ActionProperties editProperties = new ActionProperties(editText, editAccelerator);
		actionProperties.put(EDIT_SELECTED_DOCUMENTS, editProperties);

		// When viewing is unsupported the view key has no entry, so createAction, getText and
		// getAccelerator return null for it.
		if (featureListManager.hasViewerSupported()) {
			String viewText = TranslationUtilities.getString("general.buttons.view");
			KeyStroke viewAccelerator = KeyStroke.getKeyStroke(KeyEvent.VK_V, CTRL_SHIFT_MASK);
			ActionProperties viewProperties = new ActionProperties(viewText, viewAccelerator);
			actionProperties.put(VIEW_SELECTED_DOCUMENTS, viewProperties);
		}
		
		String upText = TranslationUtilities.getString("general.buttons.move.up");
		KeyStroke upAccelerator = KeyStroke.getKeyStroke(KeyEvent.VK_UP, CTRL_SHIFT_MASK);
		ActionProperties upProperties = new ActionProperties(upText, upAccelerator);
		actionProperties.put(MOVE_UP_SELECTED_DOCUMENTS, upProperties);

		String downText = TranslationUtilities.getString("general.buttons.move.down");
		KeyStroke downAccelerator = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, CTRL_SHIFT_MASK);
		ActionProperties downProperties = new ActionProperties(downText, downAccelerator);
		actionProperties.put(MOVE_DOWN_SELECTED_DOCUMENTS, downProperties);

		String removeText = TranslationUtilities.getString("general.buttons.remove");
		// Remove is bound to the plain Delete key. Every other action needs Ctrl+Shift.
		KeyStroke removeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, NO_MASK);
		ActionProperties removeProperties = new ActionProperties(removeText, removeKeyStroke);
		actionProperties.put(REMOVE_SELECTED_DOCUMENTS, removeProperties);
	}

	/**
	 * The method create the action that handles specific actions done by the application
	 * The actions are: EDIT, PREVIEW, MOVE UP, MOVE DOWN, REMOVE JOB
	 * @param actionKey
	 * @param listModel
	 * @param selectionModel
	 * @return action
	 */
	public DocumentListAction createAction(String actionKey, DocumentListModel listModel,
			MultipleSelectionModel<?> selectionModel) {

		ActionProperties properties = actionProperties.get(actionKey);
		
		DocumentListAction action;
		
		// An unknown key, or the view key without viewer support, yields null instead of an
		// action.
		if (properties != null) {
			//create the action
			action = new DocumentListAction(actionKey, listModel, selectionModel);
			//return the name of the action with associated the defined hotkey for that action
			action.putValue(Action.NAME, properties.text);
			action.putValue(Action.ACCELERATOR_KEY, properties.keyStroke);
		} else {
			action = null;
		}
		return action;
	}

	/**
	 * This method installs hotkeys to activate some operations on the GUI
	 * EDIT order
	 * VIEW order
	 * MOVE UP order
	 * MOVE DOWN order
	 * REMOVE ORDER
	 * @param actionMap
	 * @param listModel
	 * @param selectionModel
	 */
	public void installActions(ActionMap actionMap, DocumentListModel listModel, MultipleSelectionModel<?> selectionModel) {
		//EDIT ACTION
		String editKey = EDIT_SELECTED_DOCUMENTS;
		DocumentListAction editAction = createAction(editKey, listModel, selectionModel);
		actionMap.put(editKey, editAction);
		//VIEW ACTION
		String viewKey = VIEW_SELECTED_DOCUMENTS;
		// This can be null when viewing is unsupported, and the null is passed to the map as it
		// is.
		DocumentListAction viewAction = createAction(viewKey, listModel, selectionModel);
		actionMap.put(viewKey, viewAction);
		//MOVE UP ACTION
		String upKey = MOVE_UP_SELECTED_DOCUMENTS;
		DocumentListAction upAction = createAction(upKey, listModel, selectionModel);
		actionMap.put(upKey, upAction);
		//MOVE DOWN ACTION
		String downKey = MOVE_DOWN_SELECTED_DOCUMENTS;
		DocumentListAction downAction = createAction(downKey, listModel, selectionModel);
		actionMap.put(downKey, downAction);
		//REMOVE ACTION
		String removeKey = REMOVE_SELECTED_DOCUMENTS;
		DocumentListAction removeAction = createAction(removeKey, listModel, selectionModel);
		actionMap.put(removeKey, removeAction);
	}

	/**
	 * This method removes hotkeys to activate some operations on the GUI
	 * EDIT order
	 * VIEW order
	 * MOVE UP order
	 * MOVE DOWN order
	 * REMOVE ORDER
	 * @param actionMap
	 */
	public void uninstallActions(ActionMap actionMap) {
		String editKey = EDIT_SELECTED_DOCUMENTS;
		actionMap.remove(editKey);
		String viewKey = VIEW_SELECTED_DOCUMENTS;
		actionMap.remove(viewKey);
		String upKey = MOVE_UP_SELECTED_DOCUMENTS;
		actionMap.remove(upKey);
		String downKey = MOVE_DOWN_SELECTED_DOCUMENTS;
		actionMap.remove(downKey);
		String removeKey = REMOVE_SELECTED_DOCUMENTS;
		actionMap.remove(removeKey);
	}

	/**
	 * This method installs the corresponding key strokes to activate the defined defined operations on the GUI
	 * EDIT order
	 * VIEW order
	 * MOVE UP order
	 * MOVE DOWN order
	 * REMOVE ORDER
	 * @param inputMap
	 */
	public void installAccelerators(InputMap inputMap) {
		String editKey = EDIT_SELECTED_DOCUMENTS;
		KeyStroke editAccelerator = getAccelerator(editKey);
		inputMap.put(editAccelerator, editKey);
		String viewKey = VIEW_SELECTED_DOCUMENTS;
		// This is null when viewing is unsupported.
		KeyStroke viewAccelerator = getAccelerator(viewKey);
		inputMap.put(viewAccelerator, viewKey);
		String upKey = MOVE_UP_SELECTED_DOCUMENTS;
		KeyStroke upAccelerator = getAccelerator(upKey);
		inputMap.put(upAccelerator, upKey);
		String downKey = MOVE_DOWN_SELECTED_DOCUMENTS;
		KeyStroke downAccelerator = getAccelerator(downKey);
		inputMap.put(downAccelerator, downKey);
		String removeKey = REMOVE_SELECTED_DOCUMENTS;
		KeyStroke removeAccelerator = getAccelerator(removeKey);
		inputMap.put(removeAccelerator, removeKey);
	}

	/**
	 * This method removes the corresponding key strokes to activate the defined defined operations on the GUI
	 * EDIT order
	 * VIEW order
	 * MOVE UP order
	 * MOVE DOWN order
	 * REMOVE ORDER
	 * @param inputMap
	 */
	public void uninstallAccelerators(InputMap inputMap) {
		String editKey = EDIT_SELECTED_DOCUMENTS;
		KeyStroke editAccelerator = getAccelerator(editKey);
		inputMap.remove(editAccelerator);
		String viewKey = VIEW_SELECTED_DOCUMENTS;
		KeyStroke viewAccelerator = getAccelerator(viewKey);
		inputMap.remove(viewAccelerator);
		String upKey = MOVE_UP_SELECTED_DOCUMENTS;
		KeyStroke upAccelerator = getAccelerator(upKey);
		inputMap.remove(upAccelerator);
		String downKey = MOVE_DOWN_SELECTED_DOCUMENTS;
		KeyStroke downAccelerator = getAccelerator(downKey);
		inputMap.remove(downAccelerator);
		String removeKey = REMOVE_SELECTED_DOCUMENTS;
		KeyStroke removeAccelerator = getAccelerator(removeKey);
		inputMap.remove(removeAccelerator);
	}

	/**
	 * the method checks if there are eligible actions for the buttons to activate/disable.
	 * @param actionMap
	 * @param listModel
	 * @param selectionModel
	 */
	public void updateActionState(ActionMap actionMap, DocumentListModel listModel, MultipleSelectionModel<?> selectionModel) {
		// An action is enabled only if the model lists its key as eligible for the current
		// selection. Actions missing from the map are skipped.
		String[] eligibleActionKeys = listModel.getEligibleActionKeys(selectionModel);
		Collection<String> keyList = Arrays.asList(eligibleActionKeys);
		String editKey = EDIT_SELECTED_DOCUMENTS;
		boolean editEnabled = keyList.contains(editKey);
		setActionEnabled(actionMap, editKey, editEnabled);
		String viewKey = VIEW_SELECTED_DOCUMENTS;
		// View additionally needs viewer support, even when the model reports it as eligible.
		boolean viewEnabled = keyList.contains(viewKey) & featureListManager.hasViewerSupported();
		setActionEnabled(actionMap, viewKey, viewEnabled);
		String upKey = MOVE_UP_SELECTED_DOCUMENTS;
		boolean upEnabled = keyList.contains(upKey);
		setActionEnabled(actionMap, upKey, upEnabled);
		String downKey = MOVE_DOWN_SELECTED_DOCUMENTS;
		boolean downEnabled = keyList.contains(downKey);
		setActionEnabled(actionMap, downKey, downEnabled);
		String removeKey = REMOVE_SELECTED_DOCUMENTS;
		boolean removeEnabled = keyList.contains(removeKey);
		setActionEnabled(actionMap, removeKey, removeEnabled);
	}

	/**
	 * The method builds a popup menu from the installed actions, grouping them
	 * with separators and showing the default action in bold
	 * @param actionMap
	 * @param defaultActionKey
	 * @return popupMenu
	 */
	public JPopupMenu createPopupMenu(ActionMap actionMap, String defaultActionKey) {

		Action editAction = actionMap.get(EDIT_SELECTED_DOCUMENTS);
		Action viewAction = actionMap.get(VIEW_SELECTED_DOCUMENTS);
		Action upAction = actionMap.get(MOVE_UP_SELECTED_DOCUMENTS);
		Action downAction = actionMap.get(MOVE_DOWN_SELECTED_DOCUMENTS);
		Action removeAction = actionMap.get(REMOVE_SELECTED_DOCUMENTS);

		// A separator is added only between non-empty groups, so no separator ever leads or
		// trails. For example, with only remove present, the menu holds a single item.
		JPopupMenu popupMenu = new PopupMenu(defaultActionKey);
		boolean shallAddSeparator = false;
		if (editAction != null) {
			popupMenu.add(editAction);
			shallAddSeparator = true;
		}
		if (viewAction != null) {
			popupMenu.add(viewAction);
			shallAddSeparator = true;
		}
		// Move up and move down appear only as a pair. If either one is missing, both are left
		// out.
		if ((upAction != null) && (downAction != null)) {
			if (shallAddSeparator) {
				popupMenu.addSeparator();
			}
			popupMenu.add(upAction);
			popupMenu.add(downAction);
			shallAddSeparator = true;
		}
		if (removeAction != null) {
			if (shallAddSeparator) {
				popupMenu.addSeparator();
			}
			popupMenu.add(removeAction);
			shallAddSeparator = true;
		}
		return popupMenu;
	}

	/**
	 * Return the text object associated to an action to peform
	 * @param actionKey
	 * @return text
	 */
	public String getText(String actionKey) {
		ActionProperties properties = actionProperties.get(actionKey);
		return properties == null ? null : properties.text;
	}

	/**
	 * Return the key accelerator to perform an action over the GUI
	 * @param actionKey
	 * @return accelerator
	 */
	public KeyStroke getAccelerator(String actionKey) {
		ActionProperties properties = actionProperties.get(actionKey);
		return properties == null ? null : properties.keyStroke;
	}

	/**
	 * The method set the specific defined action actionKey to be enabled.
	 * @param actionMap
	 * @param actionKey
	 * @param enabled
	 */
	private void setActionEnabled(ActionMap actionMap, String actionKey, boolean enabled) {
		Action action = actionMap.get(actionKey);
		if (action != null) {
			action.setEnabled(enabled);
		}
	}

	/**
	 * The PopupMenu class extends the super class JPopupMenu
	 * The PopupMenu call the paret object DocumentListActionFactory defaultActionKey
	 *
	 */
	private class PopupMenu extends JPopupMenu {

		private String defaultActionKey;

		/**
		 * The constructor with parameter the object defaultActionKey
		 * @param defaultActionKey
		 */
		PopupMenu(String defaultActionKey) {
			this.defaultActionKey = defaultActionKey;
		}

		/**
		 * Creates the menu item for an action and shows it in bold when it is
		 * the default action
		 * @param action
		 * @return menuItem
		 */
		@Override
		protected JMenuItem createActionComponent(Action action) {
			// JPopupMenu.add(Action) calls this for each item. Items that are not
			// DocumentListAction, or a null defaultActionKey, keep the normal font.
			JMenuItem menuItem = super.createActionComponent(action);
			if (action instanceof DocumentListAction) {
				DocumentListAction documentListAction = (DocumentListAction) action;
				String actionKey = documentListAction.getActionKey();
				boolean isDefault = actionKey.equals(defaultActionKey);
				if (isDefault) {
					Font normalFont = menuItem.getFont();
					Font boldFont = normalFont.deriveFont(Font.BOLD);
					menuItem.setFont(boldFont);
				}
			}
			return menuItem;
		}
	}
}
