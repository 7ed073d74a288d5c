package com.syveno.publisher.client.ui.application.settings.contradiction;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.lombok.business.resources.Roll;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/**
 * A print profile whose roll source the printer does not have is reported as an undefined media
 * source, even though its media size is defined.
 */
class ErrorHandlingTest {

	static {
		UiTestSupport.useTemporaryPreferences();
	}

	@Test
	void rollThePrinterLacksIsAnUndefinedMediaSource() throws Exception {
		ContextManager context = DemoPrinter.login();
		IJobCompositionModel activePrinter = (IJobCompositionModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IJobCompositionModel.class },
				(proxy, method, args) -> method.getName().equals("getActivePrinter") ? DemoPrinter.NAME : null);
		PrintProfile profile = context.getTemplateManager().getBuiltInTemplate().getPrintProfile().clone();
		Roll roll = context.getServerConfiguration().getServerMediaCatalogue().getRolls()[0];
		// a template made for a printer with more rolls asks for roll 9
		profile.getMediaSelectionProfile().setMediaSourceSelectionProfile(MediaSourceSelectionProfile.explicitRoll(roll, 9));
		assertTrue(new ErrorHandling(null, activePrinter).hasUndefinedMediaSource(profile));
	}
}
