package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.javafx.ocean2.OpsWindow;
import com.syveno.publisher.client.ui.application.floatingWindow.FloatingWindow;
import com.syveno.publisher.client.ui.application.templates.TemplateBasketManagement;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.stage.Modality;

/**
 * The complex variant of the {@link ListSettingDialog}.<br>
 * The purpose of this class is to have two different contents in the dialog while reusing most of the code of the {@link ListSettingDialog}
 *
 */
public class ComplexListSettingDialog extends ListSettingDialog
{
	private static final String TEXT_OK = "general.ok";
	private static final String TEXT_CANCEL = "general.cancel";
	/**
	 * True while the secondary content is shown; losing focus then does not cancel the dialog.
	 */
	private boolean isFocusLocked = false;

	@FXML
	private Label dialogTitle;
	@FXML
	private BorderPane mainContainterBP;
	@FXML
	private AnchorPane primaryContent;
	@FXML
	private AnchorPane secondaryContent;
	@FXML
	private HBox actionsBarHB;
	@FXML
	private Button windowCancelButton;
	@FXML
	private Button windowOkButton;
	@FXML
	private Button windowCloseButton;

	/**
	 * The description file for the window with two panels.
	 *
	 */
	private static String SETTING_DIALOG_FXML = "ComplexSettingDialog.fxml";

	public ComplexListSettingDialog(Tile settingTile, String title, Region region)
	{
		// Non-modal, so while additional content is shown the parent is blocked by hand instead
		// (see disableParentNode).
		super(settingTile, title, region, Modality.NONE);
		// The FXML fields must already be injected here, or the button calls fail.
		initializeComponentsDefaultState();
		setClosingOnLosingFocus();
	}

	private void initializeComponentsDefaultState()
	{
		windowCancelButton.setText(TranslationUtilities.getString(TEXT_CANCEL));
		windowOkButton.setText(TranslationUtilities.getString(TEXT_OK));
		// Starting hidden also re-enables the parent node.
		hideAdditionalContent();
	}

	@Override
	protected Label getTitleLabel()
	{
		return dialogTitle;
	}

	@Override
	protected String getFXMLContent()
	{
		return SETTING_DIALOG_FXML;
	}

	@Override
	protected AnchorPane getContentContainer()
	{
		return primaryContent;
	}

	protected AnchorPane getSecondayContentContainer()
	{
		return secondaryContent;
	}

	@Override
	@FXML
	protected void handleCancelAction()
	{
		close();
		enableParentNode();
	}

	/**
	 * Pressing enter while the cancel button is focused cancels; otherwise the changes are committed
	 */
	@Override
	@FXML
	protected void handleOkAction()
	{
		if (windowCancelButton.isFocused())
		{
			handleCancelAction();
		}
		else
		{
			SettingAction action = settingtile.getAction();
			// If the action cannot run, the dialog stays open and the parent stays blocked.
			if (!action.canRunAction()) return;

			action.commitChanges();
			((ListSettingAction) action).waitForCommitToFinish();

			enableParentNode();
			close();
		}
	}

	/**
	 * Display the additional content
	 */
	public void showAdditionalContent()
	{
		isFocusLocked = true;
		changeAdditionalContentState(true);
		disableParentNode();
		// Height is set before location so the position uses the new height.
		computeHeight();
		computeLocation();
	}

	private void disableParentNode()
	{
		handleParentNodeModularity(true);
	}

	private void enableParentNode()
	{
		handleParentNodeModularity(false);
	}

	private void handleParentNodeModularity(boolean isModular)
	{
		// When the template manager is attached, only its content ignores the mouse. Otherwise the
		// whole main stage is disabled.
		FloatingWindow templateBasketManagerStage = TemplateBasketManagement.getInstance().getTemplateManagerIfIsAttachedToView();

		if (templateBasketManagerStage != null)
		{
			templateBasketManagerStage.setWindowContentMouseTransparent(isModular);
		}
		else
		{
			handleOceanMainViewModularity(isModular);
		}
	}

	private void handleOceanMainViewModularity(boolean isModular)
	{
		if (isModular)
		{
			OpsWindow.disableMainStage();
		}
		else
		{
			OpsWindow.enableMainStage();
		}
	}

	/**
	 * Hide the additional content
	 */
	public void hideAdditionalContent()
	{
		isFocusLocked = false;
		changeAdditionalContentState(false);
		enableParentNode();
	}

	/**
	 * Change the state of additional content
	 *
	 * @param state the new content state
	 */
	private void changeAdditionalContentState(boolean state)
	{
		secondaryContent.setVisible(state);
		windowCloseButton.setVisible(state);
		// Unmanaged, so the hidden action bar takes no layout space.
		actionsBarHB.setManaged(state);
		actionsBarHB.setVisible(state);
	}

	@Override
	protected void handleFocusLost()
	{
		if (!isFocusLocked)
		{
			handleCancelAction();
		}
	}

	/**
	 * Compute the complex component height from the primary content height and the additional content requirement
	 */
	protected void computeHeight()
	{
		AnchorPane additionalContext = (AnchorPane) secondaryContent.getChildren().get(0);
		double primaryContentHeight = primaryContent.getHeight();
		double secondatyContentHeight = additionalContext.getMinHeight();

		// A minimum height of zero or below, such as the computed-size sentinel, falls back to
		// 300. With a primary height of 200 the total is 200 + 300 + 30 + 60 = 590.
		if (secondatyContentHeight <= INVALID_HEIGHT) secondatyContentHeight = DEFAULT_HEIGHT;

		setHeight(primaryContentHeight + secondatyContentHeight + TITLE_BAR + ACTION_BAR);
	}
}
