/*
 * Creates a template, edits it under a new name with a changed print profile, and records what the
 * editor reports to the job composition model. A proxy takes the place of that model: it captures
 * the two arguments of notifyTemplateNameChanged and returns null for every call. The old name and
 * the new name with a trailing star must be reported. The renamed user template is removed at the
 * end.
 */
package com.syveno.publisher.client.ui.templatecreator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * A template renamed and given other settings in the editor hands the documents that use it its
 * new name, starred.
 */
class TemplateEditorModelTest {

	static {
		UiTestSupport.useTemporaryPreferences();
	}

	@Test
	void renamedAndChangedTemplateGivesItsDocumentsTheNewName() throws Exception {
		DemoPrinter.login();
		// Holds the old and new names from the last notification; if no notification comes, both
		// stay null and the assertion fails.
		String[] renamed = new String[2];
		SettingsEditorContext.getInstance().setJobCompositionModel((IJobCompositionModel) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IJobCompositionModel.class }, (proxy, method, args) -> {
					if (method.getName().equals("notifyTemplateNameChanged")) {
						renamed[0] = (String) args[0];
						renamed[1] = (String) args[1];
					}
					return null;
				}));
		TemplateEditorModel model = new TemplateEditorModel();
		model.startNewTemplateSession(DemoPrinter.NAME);
		// The first session only creates Draft, so that the second session has an existing
		// template to rename.
		model.saveTemplate("Draft");
		model.closeSession();

		model.startEditTemplateSession("Draft", DemoPrinter.NAME);
		// Passes a clone of the current profile back through updatePrintProfile; this is the
		// settings change that goes with the rename, and the star is expected along with it.
		model.updatePrintProfile(model.getPrintProfile().clone());
		model.saveTemplate("Site plan");
		model.closeSession();
		PublisherContextManager.getInstance(DemoPrinter.NAME).getTemplateManager().removeUserTemplate("Site plan");

		assertArrayEquals(new String[] { "Draft", "Site plan*" }, renamed);
	}
}
