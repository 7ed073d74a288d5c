/*
 * Covers the destination and banner job setting tiles through one helper. writesOfOneToggle builds
 * a tile, binds it to a new job model and updates the tile once more, as a selection change does.
 * It then counts property change events on the model while one check box is flipped, and exactly
 * one event is expected. A third test binds a second new job after a change and a reset, and the
 * tile must report no changes.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.ui.application.DefaultJobSpecificationModel;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javafx.scene.control.CheckBox;
import javafx.scene.layout.Region;

import org.junit.jupiter.api.Test;

/**
 * The destination and banner tiles are updated on every selection; a check box change on the tile
 * then writes the job once, and a new job on the tile is not marked changed.
 */
class ProductionSettingActionsTest {

	static {
		UiTestSupport.useTemporaryPreferences();
	}

	@Test
	void directPrintingWritesTheJobOnceAfterTheTileIsUpdated() throws Exception {
		assertEquals(1, writesOfOneToggle(() -> new DestinationSettingAction(DemoPrinter.NAME), "#directPrintingCB"));
	}

	@Test
	void theBannerPageWritesTheJobOnceAfterTheTileIsUpdated() throws Exception {
		assertEquals(1, writesOfOneToggle(() -> new BannerSettingAction(DemoPrinter.NAME), "#bannerPageCB"));
	}

	@Test
	void aNewJobOnTheDestinationTileIsNotMarkedChanged() throws Exception {
		JobSpecModel firstJob = newJobSpecModel();
		DestinationSettingAction action = new DestinationSettingAction(DemoPrinter.NAME);
		// The check box is looked up before any job is bound; the same node is then flipped after
		// setJobSpecModel.
		CheckBox directPrinting = (CheckBox) action.getTileContent().lookup("#directPrintingCB");
		action.setJobSpecModel(firstJob);
		directPrinting.setSelected(!directPrinting.isSelected());
		// Clears the state left by the first job's change, so any change reported afterwards comes
		// from binding the second job.
		action.resetChangeState();
		action.setJobSpecModel(newJobSpecModel());
		assertFalse(action.hasChanges());
	}

	private static int writesOfOneToggle(Supplier<JobSettingAction> newAction, String checkBoxId) throws Exception {
		JobSpecModel model = newJobSpecModel();
		JobSettingAction action = newAction.get();
		// The tile content is built before the model is bound, and the check box lookup later runs
		// on this same node tree.
		Region content = action.getTileContent();
		action.setJobSpecModel(model);
		// the tile is updated again, as on each change of the selection
		action.updateTile(true);
		// The listener is added only after binding and the extra update, so only the writes caused
		// by the toggle are counted.
		AtomicInteger writes = new AtomicInteger();
		model.addPropertyChangeListener(event -> writes.incrementAndGet());
		CheckBox checkBox = (CheckBox) content.lookup(checkBoxId);
		// Inverting the current state makes this a change whatever the check box's default is.
		checkBox.setSelected(!checkBox.isSelected());
		return writes.get();
	}

	/**
	 * Each call logs in, starts the toolkit and wraps a new job from the demo printer's job
	 * composition, so a test that needs two jobs goes through this twice.
	 */
	private static JobSpecModel newJobSpecModel() throws Exception {
		ContextManager context = DemoPrinter.login();
		UiTestSupport.startToolkit();
		return new DefaultJobSpecificationModel(context.getJobCompositionManager().getPublisherJobComposition().newJob());
	}
}
