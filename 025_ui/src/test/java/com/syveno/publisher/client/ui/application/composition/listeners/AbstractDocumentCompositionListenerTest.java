package com.syveno.publisher.client.ui.application.composition.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.application.composition.model.DocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.PrinterSelectionModel;
import com.syveno.publisher.client.ui.application.model.AbstractObservableModel;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;

import org.junit.jupiter.api.Test;

/**
 * The active printer changes twice before the deferred handling runs: the first printer's
 * composition no longer reaches the listener, and the last one's does.
 */
class AbstractDocumentCompositionListenerTest {

	@Test
	void firstPrinterIsReleasedAfterTwoQuickChanges() throws Exception {
		UiTestSupport.startToolkit();
		Changes first = new Changes();
		Changes third = new Changes();
		Map<String, IDocumentCompositionModel> compositions = Map.of("first", composition(first),
				"second", composition(new Changes()), "third", composition(third));
		String[] active = { "first" };
		SimpleBooleanProperty disableTemplateSelector = new SimpleBooleanProperty();
		IJobCompositionModel jobCompositionModel = (IJobCompositionModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IJobCompositionModel.class }, (proxy, method, args) -> switch (method.getName()) {
					case "getActivePrinter" -> active[0];
					case "getActiveDocumentComposition" -> compositions.get(active[0]);
					case "getDocumentComposition" -> compositions.get(args[0]);
					case "hasPrinter" -> compositions.containsKey(args[0]);
					case "getDisableTemplateSelectorProperty" -> disableTemplateSelector;
					case "getPrinterSelectionChangeSupport" -> new Changes();
					default -> null;
				});
		AtomicInteger updates = new AtomicInteger();
		AbstractDocumentCompositionListener listener = new AbstractDocumentCompositionListener() {
			@Override protected void updateFromDocumentModel(DocumentModel documentModel, boolean selectionChanged) { updates.incrementAndGet(); }
			@Override protected void updateFromTemplate(Template oldValue, Template newValue) { updates.incrementAndGet(); }
			@Override protected void handleJobSettingsChange(JobSpecModel oldJobModelSpec, JobSpecModel newJobModelSpec) { }
		};
		listener.setJobCompositionModel(jobCompositionModel);
		listener.propertyChange(new PropertyChangeEvent(this, PrinterSelectionModel.ACTIVE_PRINTER_CHANGED, null, "first"));
		waitForFxThread();

		// first -> second -> third, both handled once third is active
		active[0] = "third";
		listener.propertyChange(new PropertyChangeEvent(this, PrinterSelectionModel.ACTIVE_PRINTER_CHANGED, "first", "second"));
		listener.propertyChange(new PropertyChangeEvent(this, PrinterSelectionModel.ACTIVE_PRINTER_CHANGED, "second", "third"));
		waitForFxThread();

		first.fireSettingsChange();
		waitForFxThread();
		assertEquals(0, updates.get());
		third.fireSettingsChange();
		waitForFxThread();
		assertEquals(1, updates.get());
	}

	private static final class Changes extends AbstractObservableModel {
		void fireSettingsChange() {
			changeSupport.firePropertyChange(DocumentCompositionModel.DOCUMENT_MODEL_SETTINGS_CHANGE, null, null);
		}
	}

	private static IDocumentCompositionModel composition(Changes changes) {
		return (IDocumentCompositionModel) Proxy.newProxyInstance(IDocumentCompositionModel.class.getClassLoader(),
				new Class<?>[] { IDocumentCompositionModel.class }, (proxy, method, args) -> switch (method.getName()) {
					case "getChangeSupport" -> changes;
					case "hasErrors" -> false;
					default -> null;
				});
	}

	private static void waitForFxThread() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Platform.runLater(done::countDown);
		done.await(10, TimeUnit.SECONDS);
	}
}
