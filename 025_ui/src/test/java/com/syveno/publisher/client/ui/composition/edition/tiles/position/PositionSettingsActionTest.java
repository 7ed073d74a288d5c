/*
 * Opens a template position action on a selection whose values differ, ticks only the margins box
 * and commits. An anonymous subclass fills differentValuesMap with all four position keys. It also
 * replaces saveSettings with a latch count-down, so the test learns whether commit reaches saving
 * without writing a template. The error handling is a proxy that answers true to every call.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.position;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.CheckBox;

import org.junit.jupiter.api.Test;

/**
 * On a selection whose alignment, shifts and margins all differ, ticking only the margins box and
 * pressing OK saves the settings.
 */
class PositionSettingsActionTest {

	static {
		UiTestSupport.useTemporaryPreferences();
	}

	@Test
	void marginsChangedAloneOnAMixedSelectionAreSaved() throws Exception {
		// The login comes first because the default template is taken from the demo printer's
		// context.
		Template template = DemoPrinter.login().getTemplateManager().getDefaultTemplate();
		UiTestSupport.startToolkit();
		// no setting is contradicted
		SettingsEditorContext.getInstance().setErrorHandling((IErrorHandling) Proxy.newProxyInstance(
				IErrorHandling.class.getClassLoader(), new Class<?>[] { IErrorHandling.class }, (proxy, method, args) -> true));

		CountDownLatch saved = new CountDownLatch(1);
		PositionSettingsAction action = new TemplatePositionSettingsAction(DemoPrinter.NAME, template) {
			{
				// The initialiser block runs after the superclass constructor, so this map
				// replaces whatever the constructor left in the field; listing all four keys
				// describes a selection where alignment, both shifts and margins differ.
				differentValuesMap = new HashMap<>();
				differentValuesMap.put(POSITION_AUTOMATIC_ALIGNMENT_KEY, "true");
				differentValuesMap.put(POSITION_HORIZONTAL_SHIFT_KEY, "0");
				differentValuesMap.put(POSITION_VERTICAL_SHIFT_KEY, "0");
				differentValuesMap.put(POSITION_ADD_MARGINS_KEY, "false");
			}

			@Override
			protected void saveSettings() {
				saved.countDown();
			}
		};
		// checkBeforeOpen is called first, as it is before the dialog opens; the content lookup
		// for the margins box follows it.
		action.checkBeforeOpen();
		((CheckBox) action.getDialogContent().lookup("#marginsCB")).fire();
		action.commitChanges();

		// The latch lets a save that runs on another thread still count; if nothing is saved
		// within 10 seconds, the test fails.
		assertTrue(saved.await(10, TimeUnit.SECONDS), "the margins change was not saved");
	}
}
