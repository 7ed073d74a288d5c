/*
 * Builds a document model by hand and runs the scale tile's update on it twice. The document's
 * print specification carries ABLE data whose only scale restriction is ScaleHigherThanRange. Its
 * layout model reports a custom scale range of 5000 to 100000 and already holds 100000. Going by
 * the 5-100 % noted below, these are 1000 units per percent, so 100000 is 100 %. After the second
 * update the caption must still read the custom label followed by 100 %.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.scale;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.publisher.client.data.able.ScaleRestriction;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.specification.ABLEData;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.ui.model.DefaultDocumentModel;
import com.syveno.publisher.client.ui.model.LayoutSpecificationModel;
import com.syveno.publisher.client.ui.model.PrintSpecificationModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * On a printer whose scale range ends at 100 %, a document whose automatic scale is over the range
 * is set to a custom 100 %, and its tile reads 100 % also when its row is selected again.
 */
class DocumentScaleSettingActionTest {

	static {
		UiTestSupport.useTemporaryPreferences();
	}

	@Test
	void tileReadsTheMaximumWhenTheRowIsSelectedAgain() throws Exception {
		ContextManager context = DemoPrinter.login();
		UiTestSupport.startToolkit();

		// a document on automatic scale, which is over the printer's range of 5-100 %
		Template template = context.getTemplateManager().getDefaultTemplate();
		// The document is built on the default template's print profile and name, so it matches
		// the template that the context supplies.
		ComposedDocument document = ComposedDocument.createDocument(new DocumentSource(new File("UP.PNG")),
				PrintIntent.createIntent(null, template.getPrintProfile()), template.getName());
		ABLEData ableData = new ABLEData();
		ableData.setScaleRestrictions(new ScaleRestriction[] { ScaleRestriction.ScaleHigherThanRange });
		// Only the default submission queue of the server configuration is given; the other seven
		// constructor arguments are null.
		PrintSpecification printSpecification = new PrintSpecification(context.getServerConfiguration().getDefaultSubmissionQueue(), null, null, null, null, null, null, null);
		printSpecification.setAbleParameters(ableData);
		document.setPrintSpecification(printSpecification);
		LayoutSpecificationModel layoutSpecModel = new LayoutSpecificationModel() {
			// Overridden so that the range comes from here and not from the printer; 5000 to
			// 100000 is the 5-100 % range, at 1000 units per percent.
			@Override public NumericValueRange getCustomScaleRange() { return new NumericValueRange(5000, 100000); }
		};
		// Sets the spinner value to the top of the range, 100000, which the tile must show as 100
		// %.
		layoutSpecModel.setCustomScale(100000);
		PrintSpecificationModel printSpecModel = new PrintSpecificationModel();
		printSpecModel.setLayoutSpecModel(layoutSpecModel);
		DefaultDocumentModel documentModel = new DefaultDocumentModel(document, printSpecModel);

		DocumentScaleSettingAction action = new DocumentScaleSettingAction(DemoPrinter.NAME, documentModel, null);
		action.updateTile(documentModel, false, true);
		// its row is selected again, while the spinner holds 100 already
		action.updateTile(documentModel, false, true);
		// The expected caption is the translated custom label, a line break, then the percentage;
		// reading the label through TranslationUtilities keeps the check independent of the
		// language in use.
		assertEquals(TranslationUtilities.getString("settings.scaleSettings.custom") + "\n100 %", action.getTileCaption());
	}
}
