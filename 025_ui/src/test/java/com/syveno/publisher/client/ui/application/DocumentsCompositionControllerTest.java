/*
 * Checks that when the composition controller cannot make a print request for a job, print returns
 * false and an information dialog is shown. The job holds one document whose file does not exist
 * and was never interpreted. The test sets the controller's private job specification field and
 * calls its private print method by reflection.
 */
package com.syveno.publisher.client.ui.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.composition.ComposedJobFactory;
import com.syveno.publisher.client.ui.UiTestSupport;
import com.syveno.publisher.client.ui.application.composition.model.DocumentCompositionModel;
import com.syveno.publisher.client.ui.application.generic.components.OPSStandardInfoDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class DocumentsCompositionControllerTest {

	static {
		// Runs once when the class loads, before any test, so the preferences the test uses come
		// from a temporary location.
		UiTestSupport.useTemporaryPreferences();
	}

	@Test
	void aJobWhosePrintRequestFailsIsKeptAndTheErrorShown() throws Exception {
		DemoPrinter.login();
		UiTestSupport.startToolkit();
		// the job's document is gone and was never interpreted: no print request can be made
		ComposedJob job = ComposedJobFactory.createComposedJob(DemoPrinter.NAME);
		job.setJobName("plans");
		job.getCompositionQueue().addNotSplittableDocument(ComposedDocument.createDocument(
				new DocumentSource(new File("/nonexistent/plan.pdf")), null, ComposedDocument.STAR_TEMPLATE_NAME));
		DocumentsCompositionController controller = new DocumentsCompositionController(DemoPrinter.NAME,
				new DocumentCompositionModel(DemoPrinter.NAME));
		Field jobSpecModel = DocumentsCompositionController.class.getDeclaredField("jobSpecModel");
		jobSpecModel.setAccessible(true);
		// The private field gets a model wrapping the same job that print receives.
		jobSpecModel.set(controller, new DefaultJobSpecificationModel(job));
		Method print = DocumentsCompositionController.class.getDeclaredMethod("print", ComposedJob.class);
		print.setAccessible(true);

		// invoke returns the boxed result, which equals false only when print reports that the job
		// was not printed.
		assertEquals(false, print.invoke(controller, job));
		CompletableFuture<Boolean> errorShown = new CompletableFuture<>();
		// Windows are listed on the JavaFX application thread; because this is queued after print
		// returns, work that print queued earlier runs before the check.
		Platform.runLater(() -> errorShown.complete(Window.getWindows().stream()
				.anyMatch(window -> window instanceof OPSStandardInfoDialog && window.isShowing())));
		assertTrue(errorShown.get(10, TimeUnit.SECONDS));
	}
}
