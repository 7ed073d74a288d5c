package com.syveno.stubs.datalogics;

import com.syveno.lombok.business.interpreter.DocumentInfo;
import com.syveno.lombok.business.interpreter.ImagingServicesRESTClient;
import com.syveno.lombok.business.interpreter.PageInformation;
import com.syveno.lombok.business.interpreter.PokerHelper;
import com.syveno.publisher.client.data.composition.PDFFileHandlerRESTClient;
import com.syveno.publisher.client.data.composition.PdfFileHandler;
import com.syveno.util.service.DatalogicsService;
import com.syveno.util.service.ExternalService;
import com.syveno.util.service.ServiceManager;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The PDF service as the program runs it: 001's ServiceManager starts it as a child JVM from
 * BuildedJars/datalogics-rest.jar under the installation folder (here a jar that names the test's
 * class path), and 012's and 021's clients ask it.
 */
class DatalogicsRestTest {
	@TempDir
	static Path folder;

	@BeforeAll
	static void start() throws Exception {
		Files.createDirectories(folder.resolve("BuildedJars"));
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, DatalogicsRest.class.getName());
		StringBuilder classPath = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			classPath.append(new File(entry).toURI()).append(' ');
		}
		manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, classPath.toString());
		new JarOutputStream(Files.newOutputStream(folder.resolve("BuildedJars/datalogics-rest.jar")), manifest).close();
		System.setProperty("oce.publisher.Installation.Path", folder.toString());
		ServiceManager.getInstance().add(DatalogicsService.class.getCanonicalName());
		ExternalService service = ServiceManager.getInstance().getService(DatalogicsService.class.getCanonicalName());
		for (int i = 0; i < 200 && !service.isResponding(); i++) {
			Thread.sleep(100);
		}
	}

	@AfterAll
	static void stop() {
		ServiceManager.getInstance().stopServices();
	}

	/**
	 * Writes a PDF of one page a size, each with a line across it in its colour.
	 */
	private static String pdf(String name, Color color, PDRectangle... sizes) throws Exception {
		File file = folder.resolve(name).toFile();
		try (PDDocument doc = new PDDocument()) {
			for (PDRectangle size : sizes) {
				PDPage page = new PDPage(size);
				doc.addPage(page);
				try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
					content.setStrokingColor(color);
					content.setLineWidth(5);
					content.moveTo(0, 0);
					content.lineTo(size.getWidth(), size.getHeight());
					content.stroke();
				}
			}
			doc.save(file);
		}
		return file.getPath();
	}

	@Test
	void pageColourComesFromThePixels() throws Exception {
		List<Boolean> colour = new ArrayList<Boolean>();
		for (String file : new String[] { pdf("black.pdf", Color.BLACK, PDRectangle.A4), pdf("red.pdf", Color.RED, PDRectangle.A4) }) {
			DocumentInfo info = ImagingServicesRESTClient.getDocumentInfo(file, file, 100);
			for (PageInformation page : info.getPageInformation()) {
				colour.add(PokerHelper.getContainsColor(page.getColorMode()));
			}
		}
		assertEquals(List.of(false, true), colour);
	}

	@Test
	void revertCropGivesEachPageItsOwnSize() throws Exception {
		PDRectangle a3Landscape = new PDRectangle(PDRectangle.A3.getHeight(), PDRectangle.A3.getWidth());
		String mixed = pdf("mixed.pdf", Color.BLACK, PDRectangle.A4, a3Landscape);
		String cropped = folder.resolve("cropped.pdf").toString();
		String reverted = folder.resolve("reverted.pdf").toString();
		PdfFileHandler.CropResult crop = PDFFileHandlerRESTClient.customCrop(mixed, cropped, 0.1, 0.1, 0.1, 0.1, false, 0, 0, 0, 0);
		assertEquals(PdfFileHandler.CropResult.Status.OK, crop.getStatus());
		assertEquals(0, PDFFileHandlerRESTClient.revertCrop(cropped, reverted, crop.getLlx(), crop.getLly(), crop.getUrx(), crop.getUry(), true, true));
		try (PDDocument doc = Loader.loadPDF(new File(reverted))) {
			PDRectangle[] sizes = { PDRectangle.A4, a3Landscape };
			for (int page = 0; page < sizes.length; page++) {
				assertEquals(sizes[page].getWidth(), doc.getPage(page).getMediaBox().getWidth(), 0.01);
				assertEquals(sizes[page].getHeight(), doc.getPage(page).getMediaBox().getHeight(), 0.01);
			}
		}
	}
}
