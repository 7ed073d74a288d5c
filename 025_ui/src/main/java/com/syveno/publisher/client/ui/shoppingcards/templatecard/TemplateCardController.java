package com.syveno.publisher.client.ui.shoppingcards.templatecard;

import com.syveno.publisher.client.ui.generic.Utils;
import com.syveno.publisher.client.ui.shoppingcards.AbstractTemplateBasketController;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.highlight.entered.HandleDragEnteredEvent;
import com.syveno.publisher.client.ui.shoppingcards.eventhandlers.highlight.exited.HandleDragExitedEvent;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;

/**
 * Controller class for template card.
 *
 */
public class TemplateCardController extends AnchorPane {

	private static final String TEMPLATE_CARD_FXML = "TemplateCard.fxml";
	/**
	 * Resolved relative to the package of this class, so the FXML file must sit beside it on the
	 * classpath.
	 */
	private final URL externalFxmlStream = getClass().getResource(TEMPLATE_CARD_FXML);
	@FXML
	private AnchorPane templateCard;
	@FXML
	private Label templateName;
	@FXML
	private Label mediaInfo;
	@FXML
	private Label layoutInfo;
	@FXML
	private Label imageInfo;
	@FXML
	private Label finishingInfo;
	@FXML
	private ImageView warningStateIcon;
	@FXML
	private ImageView defaultStateIcon;
	AbstractTemplateBasketController basketParent;

	/**
	 * Generate FXML real controls and components in memory.
	 * 
	 * @return reference to the fully initialized generated controls.
	 */
	public AnchorPane generateTemplateCard(TemplateCardModel model, AbstractTemplateBasketController parent) {
		// Reference to parent element.
		basketParent = parent;
		// Define structure.
		loadCardStructureFromFxml();
		// Attach listeners.
		attachClickListener(model);
		// Like every step after the load, this needs the @FXML fields injected by
		// loadCardStructureFromFxml; they are null before it.
		attachDragAndDropEventListeners(model);
		// Set text values which will be visible in card.
		setTemplateName(model);
		// Visibility of the finishing label is decided here once, from the text at this moment.
		setTemplateInfo(model);
		// Set state icons to the card.
		setStateIcons(model);
		// Set tooltip on elements in card.
		addTooltipToTemplateCard();

		// The returned node is the injected templateCard field, not this AnchorPane instance.
		return templateCard;
	}

	/**
	 * Load template card structure from the fxml file.
	 */
	private void loadCardStructureFromFxml() {
		try {
			FXMLLoader fxmlLoader = new FXMLLoader();
			// Set before load so fx:id fields are injected into this instance.
			fxmlLoader.setController(this);
			fxmlLoader.setLocation(externalFxmlStream);
			fxmlLoader.load();
		} catch (IOException e) {
			// On failure only a log entry is written, and the @FXML fields stay null for the
			// following steps.
			Log.Trace.severe("Can not load template card skelet! Stack trace: " + e.getMessage());
		}
	}

	/**
	 * Set template name label. This approach is necessary if we deal and
	 * internalization concept.
	 * 
	 * @param model
	 *            Reference to the template card model for current designed card.
	 */
	private void setTemplateName(TemplateCardModel model) {
		// Bound, so later renames in the model update the label. A bound label text cannot be set
		// directly.
		templateName.textProperty().bind(model.templateNameProperty);
	}

	/**
	 * Install tool tip for each label under the template card to prevent template
	 * truncated data.
	 */
	public void addTooltipToTemplateCard() {
		ArrayList<Label> labelsList = new ArrayList<Label>();
		labelsList.add(mediaInfo);
		labelsList.add(layoutInfo);
		labelsList.add(imageInfo);
		labelsList.add(finishingInfo);

		labelsList.forEach(label -> Utils.installTooltip(label));
	}

	/**
	 * Set common template info in card. In case of finishing we will show it only if
	 * it is activated.
	 * 
	 * @param model
	 *            {@link TemplateCardModel} for reading template information.
	 */
	private void setTemplateInfo(TemplateCardModel model) {
		mediaInfo.textProperty().bind(model.mediaTextProperty);
		layoutInfo.textProperty().bind(model.layoutTextProperty);
		imageInfo.textProperty().bind(model.imageTextProperty);
		handleFinishingInfoLabelBehavior(model);
	}

	/**
	 * Handle finishing information parameter. In case if it is set we want to show
	 * the finishing text label on the card, otherwise we hide it.
	 * 
	 * @param model
	 *            {@link TemplateCardModel} which we want to present below.
	 */
	private void handleFinishingInfoLabelBehavior(TemplateCardModel model) {
		finishingInfo.textProperty().bind(model.finishingTextProperty);
		// Later changes to the finishing text do not show or hide the label. A null text is not
		// equal to "" and so counts as available.
		setFinishingAvailability(!"".equals(finishingInfo.getText()));
	}

	/**
	 * Prevent showing finishing text if it is not set.
	 * 
	 * @param isAvailable
	 *            status for finishing information.
	 */
	private void setFinishingAvailability(boolean isAvailable) {
		// In case we don't have finishing information we hide the label and exclude it
		// from the layout.
		finishingInfo.setVisible(isAvailable);
		// Unmanaged so the hidden label takes no layout space.
		finishingInfo.setManaged(isAvailable);
	}

	/**
	 * Set warning and default state icon property change listener to fxml controls
	 * on template card.
	 * 
	 * @param model
	 *            Reference to the template card model for current designed card.
	 */
	private void setStateIcons(TemplateCardModel model) {
		// While bound, icon visibility follows only the model properties.
		warningStateIcon.visibleProperty().bind(model.warningProperty);
		defaultStateIcon.visibleProperty().bind(model.defaultProperty);
	}

	/**
	 * Define reaction of mouse clicking over this particular component.
	 * 
	 * @param model
	 *            {@link TemplateCardModel} which this class is representing to the user.
	 */
	private void attachClickListener(TemplateCardModel model) {
		templateCard.setOnMouseClicked(click -> {
			AbstractTemplateBasketController.handleCardClick(model, click);
		});
	}

	/**
	 * Set all drag and drop event listeners.
	 * 
	 * @param model
	 *            Reference to the template card model for current designed card.
	 */
	private void attachDragAndDropEventListeners(TemplateCardModel model) {
		templateCard.setOnDragOver(dragOver -> {
			AbstractTemplateBasketController.handleDragOver(dragOver);
		});
		templateCard.setOnDragEntered(dragEntered -> {
			// The basket drag style is reset before this card is highlighted.
			this.basketParent.resetDragStyle();
			// A new handler is created per event. These handlers hold no state, so sharing one
			// would behave the same.
			new HandleDragEnteredEvent().handle(dragEntered);
		});
		templateCard.setOnDragDropped(dragDropped -> {
			AbstractTemplateBasketController.handleDragDroped(model, dragDropped);
		});
		templateCard.setOnDragExited(dragExited -> {
			new HandleDragExitedEvent().handle(dragExited);
		});
	}
}
