/*
 * Builds card nodes for templates and returns node-to-template maps in insertion order. For a
 * whole template manager, the built-in card comes first with the factory style, plus the default
 * style when it is the default; user templates follow, and each default one also gets the default
 * style. The list overload builds plain cards for newly added templates. Each card model carries
 * the printer name and template name, with the built-in flag set only for the built-in card.
 */
package com.syveno.publisher.client.ui.shoppingcards;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardController;
import com.syveno.publisher.client.ui.shoppingcards.templatecard.TemplateCardModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;

public class TemplateCardGenerator {

  private static final String FACTORY_DEFAULT_TEMPLATE_STYLE_CLASS = "factoryDefault";

  private final TemplateCardController templateCardGenerator;

  private final String printerName;
  private final AbstractTemplateBasketController basketParent;

  public TemplateCardGenerator(final String printerName, final AbstractTemplateBasketController basket) {
    this.printerName = printerName;
    basketParent = basket;
    templateCardGenerator = new TemplateCardController();
  }

  /**
   * The built-in card is inserted first, followed by user templates in array order, which becomes
   * the order shown in the basket.
   */
  public Map<Node, Template> generateTemplateCards(final TemplateManager printersTemplateManager) {

    Map<Node, Template> cards = new LinkedHashMap<>();

    Template builtInTemplate = printersTemplateManager.getBuiltInTemplate();
    cards.put(createBuildInTemplate(builtInTemplate), builtInTemplate);
    cards.putAll(createUserTemplates(printersTemplateManager.getUserTemplateList()));
    return cards;
  }

  /**
   * These cards never get the default style or default model flag, whatever each template's
   * isDefault value.
   */
  public Map<AnchorPane, Template> generateTemplateCards(final List<Template> templateToAdd) {
    Map<AnchorPane, Template> cards = new LinkedHashMap<>();
    for (Template template : templateToAdd) {
      TemplateCardModel model = initTemplateModel(template, false);
      cards.put(templateCardGenerator.generateTemplateCard(model, basketParent), template);
    }
    return cards;
  }

  private AnchorPane createBuildInTemplate(final Template buildInTemplate) {
    TemplateCardModel model = initTemplateModel(buildInTemplate, true);
    AnchorPane factoryTemplate = templateCardGenerator.generateTemplateCard(model, basketParent);
    factoryTemplate.getStyleClass().add(FACTORY_DEFAULT_TEMPLATE_STYLE_CLASS);

    // The model is flagged as default only when the built-in template is the default.
    if (buildInTemplate.isDefault()) {
      model.setAsDefault(true);
      factoryTemplate.getStyleClass().add(TemplateBasketController.DEFAULT_TEMPLATE_STYLE_CLASS);
    }
    return factoryTemplate;
  }

  private Map<AnchorPane, Template> createUserTemplates(final Template[] templates) {
    Map<AnchorPane, Template> userCards = new LinkedHashMap<>();
    for (Template template : templates) {
      AnchorPane templateCardView =
          template.isDefault()
              ? createDefaultTemplateCardView(template)
              : createUserTemplateCardView(template);
      userCards.put(templateCardView, template);
    }

    return userCards;
  }

  private AnchorPane createDefaultTemplateCardView(final Template defaultTemplate) {
    TemplateCardModel templateCardViewModel = initTemplateModel(defaultTemplate, false);
    // This path is only taken for default templates, so isDefault is true here.
    templateCardViewModel.setAsDefault(defaultTemplate.isDefault());
    return genearetDefaultTemplateCardView(templateCardViewModel);
  }

  private AnchorPane createUserTemplateCardView(final Template userTemplate) {
    TemplateCardModel templateCardViewModel = initTemplateModel(userTemplate, false);
    return generateCardView(templateCardViewModel);
  }

  private AnchorPane generateCardView(final TemplateCardModel templateCardViewModel) {
    return templateCardGenerator.generateTemplateCard(templateCardViewModel, basketParent);
  }

  private AnchorPane genearetDefaultTemplateCardView(
      final TemplateCardModel templateCardViewModel) {
    AnchorPane defaultTemplateCardView = generateCardView(templateCardViewModel);
    defaultTemplateCardView
        .getStyleClass()
        .add(TemplateBasketController.DEFAULT_TEMPLATE_STYLE_CLASS);
    return defaultTemplateCardView;
  }

  private TemplateCardModel initTemplateModel(final Template template, final boolean isBuildIn) {
    return new TemplateCardModel(printerName, template.getName(), isBuildIn);
  }
}
