/*
 * Runs the stub backend in demo mode: a one-time setup points user.home at a temporary folder,
 * sets the run mode and clears any backend factory choice. Each test then connects to a server
 * whose printer name picks the model data, and checks what that model's files yield on its first
 * queue. Two tests first write model files of their own into the demo folder, and their results
 * show the backend reads those instead of the module's copies. The temporary home and the backend
 * are shared by all tests, so a model folder written by one test stays for later ones.
 */
package com.syveno.publisher.client.backend.stub;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.DiscreteValueRange;
import com.syveno.publisher.client.backend.api.BackendFactory;
import com.syveno.publisher.client.backend.api.BackendInterface;
import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.feedback.Colorant;
import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.MediasStatus;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.traits.QualityTraits;
import com.syveno.publisher.client.data.setting.traits.RenderingPrintTargetTraits;

/**
 * Demo mode as the login reaches it: the stub backend factory, a printer name that selects the
 * model, and the model's data files copied from the module into the user's demo folder.
 */
public class StubBackendTest {

	@TempDir
	static Path home;

	private static BackendInterface backend;

	@BeforeAll
	static void demoMode() {
		// The demo folder is fixed from user.home when the stub classes load.
		System.setProperty("user.home", home.toString());
		// The run mode read as demo mode; it is set, like user.home, before the factory is reset.
		System.setProperty("com.syveno.publisher.client.RunMode", "Demonstrator");
		// Removes any factory setting left in the JVM so it cannot steer which backend the reset
		// factory creates.
		System.clearProperty(BackendFactory.BACKEND_FACTORY_KEY);
		// Comes last so the reset factory and its backend see both properties set above.
		backend = BackendFactory.resetInstance().createBackend();
	}

	private static QueueInterface queue(ServerInterface server) {
		return server.getQueues().iterator().next();
	}

	@Test
	public void printerNameSelectsItsModelData() {
		// Extra words around the model name still select it, and the friendly annotation is the
		// model name alone.
		QueueInterface queue = queue(backend.connectToServer("Demo ColorWave9000 floor 2"));
		assertEquals("ColorWave9000", queue.getDescription().getQueueFriendlyAnnotation());
		assertEquals(FolderFamily.EsteFolder, queue.getHardwareConstraints().getSupportedFolderFamily());
		QualityTraits quality = queue.getCapabilities().getSettingTraits(Quality.class);
		// Only three qualities, in this order, with Normal as default; getValueName gives the
		// display text of HighMinus.
		assertArrayEquals(new Quality.Value[] {Quality.Value.Draft, Quality.Value.Normal, Quality.Value.HighMinus}, quality.getSupportedValues());
		assertEquals(Quality.Value.Normal, quality.getDefaultValue());
		assertEquals("High -", quality.getValueName(Quality.Value.HighMinus));
		assertEquals(2, queue.getCapabilities().getFoldProgramCatalogue().getProgramNames().length);
		// Connecting has copied the model's status file into the demo folder under the user's
		// home.
		assertTrue(Files.isRegularFile(home.resolve(".PublisherSelectDemo3/RESOURCES/CW9000/DemoQueueStatus.xml")));

		// Queue status: three loaded rolls, the unloaded film roll and the loaded A4 tray.
		FeederStatus[] feeders = queue.startMonitoringFeederStatuses().getFeederStatuses();
		assertEquals(5, feeders.length);
		assertEquals(4, Arrays.stream(feeders).filter(f -> f.getState() == FeederState.Loaded).count());
		// Index 3 is the film roll, the one feeder not loaded, so feeder order follows the status
		// data.
		assertEquals("Film A1 roll", feeders[3].getAssignedMediaName());
		InkStatus[] inks = queue.startMonitoringInkStatuses().getInkStatuses();
		assertArrayEquals(new Colorant[] {Colorant.Cyan, Colorant.Magenta, Colorant.Yellow, Colorant.Black},
				Arrays.stream(inks).map(i -> i.getInk().getColorant()).toArray());
		MediasStatus medias = queue.startMonitoringMediaStatus().getMediasStatus();
		assertEquals(1, medias.getUnloadedMedias().getRolls().length);
	}

	@Test
	public void plotWaveWithFolder974IsAnOceFolderMonoPrinter() {
		// A bare model name, with no extra words, selects its model too.
		QueueInterface queue = queue(backend.connectToServer("PlotWave550"));
		assertEquals("PlotWave550", queue.getDescription().getQueueFriendlyAnnotation());
		assertEquals(FolderFamily.OceFolder, queue.getHardwareConstraints().getSupportedFolderFamily());
		assertEquals(1, queue.startMonitoringInkStatuses().getInkStatuses().length);
	}

	@Test
	public void theModelsFoldTypesAreItsFinishingTypes() {
		CapabilitiesManager capabilities = queue(backend.connectToServer("Demo ColorWave9000 floor 2")).getCapabilities().getCapabilitiesManager();
		// The range is computed against the default settings; the cast holds because finishing
		// type is a discrete setting.
		DiscreteValueRange finishingTypes = (DiscreteValueRange) capabilities.getSettingRange("ID_FinishingType", capabilities.getDefaultSettings());
		// Three finishing types, none first, matching the model's fold types.
		assertArrayEquals(new String[] {"ID_FinishingType_None", "ID_FinishingType_FirstFoldOnly", "ID_FinishingType_FullFold"}, finishingTypes.getValues());
		assertTrue(capabilities.containsSettingKey("ID_Folder"));
	}

	@Test
	public void groupsSharingAValueKeepTheirOwnIds() throws Exception {
		// Alignment has an "Off" and an "Automatic" too: each group's lookup keeps its own ids,
		// and every configured quality has one.
		Path dir = Files.createDirectories(home.resolve(".PublisherSelectDemo3/RESOURCES/CW700"));
		// Copies the module's four files for this model so they can be edited before connecting.
		for (String file : new String[] {"stub_media_type.xml", "stub_media_size.xml", "DemoQueueStatus.xml", "DemoConfiguration.xml"}) {
			Files.copy(getClass().getResourceAsStream("/com/oce/publisher/client/backend/stub/codec/stubColorWave700/" + file), dir.resolve(file));
		}
		Path configuration = dir.resolve("DemoConfiguration.xml");
		// String.replace changes every match, so every default of On turns Off, while Draft and
		// HighMinus become NormalFineDetails and Automatic in place: Draft, Normal, HighMinus
		// becomes NormalFineDetails, Normal, Automatic, as the quality assertion below expects.
		Files.writeString(configuration, Files.readString(configuration).replace("<defaultValue>On</defaultValue>", "<defaultValue>Off</defaultValue>")
				.replace("<supportedValue>HighMinus</supportedValue>", "<supportedValue>Automatic</supportedValue>")
				.replace("<supportedValue>Draft</supportedValue>", "<supportedValue>NormalFineDetails</supportedValue>"));
		CapabilitiesManager capabilities = queue(backend.connectToServer("ColorWave700")).getCapabilities().getCapabilitiesManager();
		// The Off default resolves to the checksum group's own id.
		assertEquals("ID_Checksum_Calcomp_Off", capabilities.getDefaultSettings().getDiscreteValue("ID_Checksum_Calcomp", ""));
		DiscreteValueRange qualities = (DiscreteValueRange) capabilities.getSettingRange("ID_QualityMode", capabilities.getDefaultSettings());
		// NormalFineDetails maps to an id with its words split by underscores.
		assertArrayEquals(new String[] {"ID_QualityMode_Normal_Fine_Details", "ID_QualityMode_Normal", "ID_QualityMode_Automatic"}, qualities.getValues());
	}

	@Test
	public void unknownNameUsesTheDefaultModel() {
		QueueInterface queue = queue(backend.connectToServer("Some other printer"));
		assertEquals("ColorWave600", queue.getDescription().getQueueFriendlyAnnotation());
		// A choice of print targets would make the job layout swap the quality for one the
		// printer lacks: only iPF printers list qualities per print target.
		RenderingPrintTargetTraits targets = queue.getCapabilities().getSettingTraits(RenderingPrintTarget.class);
		assertArrayEquals(new RenderingPrintTarget.Value[] {RenderingPrintTarget.Value.Default}, targets.getSupportedValues());
	}

	@Test
	public void unreadableModelDataFallsBackToTheBuiltInPrinter() throws Exception {
		// All four files present, so nothing is copied over the broken configuration.
		Path dir = Files.createDirectories(home.resolve(".PublisherSelectDemo3/RESOURCES/PW750"));
		for (String file : new String[] {"stub_media_type.xml", "stub_media_size.xml", "DemoQueueStatus.xml"}) {
			Files.copy(getClass().getResourceAsStream("/com/oce/publisher/client/backend/stub/codec/stubPlotWave750/" + file), dir.resolve(file));
		}
		// A root opening tag with no end makes the configuration unparsable.
		Files.write(dir.resolve("DemoConfiguration.xml"), "<PrinterConfiguration>".getBytes());
		QueueInterface queue = queue(backend.connectToServer("PlotWave750"));
		// The annotation is the built-in printer's, written with a space, not the default model's.
		assertEquals("ColorWave 600", queue.getDescription().getQueueFriendlyAnnotation());
		assertNotNull(queue.startMonitoringMediaStatus().getMediasStatus().getUpdatedMedias());
	}
}
