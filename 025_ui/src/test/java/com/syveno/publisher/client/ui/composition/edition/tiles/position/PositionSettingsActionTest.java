package com.syveno.publisher.client.ui.composition.edition.tiles.position;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.CheckBox;

import org.junit.jupiter.api.Test;

/**
 * On a selection whose alignment, shifts and margins all differ, ticking only the margins box and
 * pressing OK saves the settings.
 */
class PositionSettingsActionTest {

	static {
		try {
			// the demo printer's login keeps its preferences here
			System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	void marginsChangedAloneOnAMixedSelectionAreSaved() throws Exception {
		Template template = DemoPrinter.login().getTemplateManager().getDefaultTemplate();
		try {
			Platform.startup(() -> { });
		} catch (IllegalStateException alreadyStarted) {
			// the toolkit runs already
		}
		// no setting is contradicted
		SettingsEditorContext.getInstance().setErrorHandling((IErrorHandling) Proxy.newProxyInstance(
				IErrorHandling.class.getClassLoader(), new Class<?>[] { IErrorHandling.class }, (proxy, method, args) -> true));

		CountDownLatch saved = new CountDownLatch(1);
		PositionSettingsAction action = new TemplatePositionSettingsAction(DemoPrinter.NAME, template) {
			{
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
		action.checkBeforeOpen();
		((CheckBox) action.getDialogContent().lookup("#marginsCB")).fire();
		action.commitChanges();

		assertTrue(saved.await(10, TimeUnit.SECONDS), "the margins change was not saved");
	}
}
