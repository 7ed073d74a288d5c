package com.syveno.stubs.poker;

import com.syveno.lombok.business.interpreter.PageInformation;
import com.syveno.lombok.business.interpreter.PokerHelper;
import com.syveno.lombok.business.interpreter.PokerRESTClient;
import com.syveno.util.service.ExternalService;
import com.syveno.util.service.PokerService;
import com.syveno.util.service.ServiceManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The imaging service as the program runs it: 001's ServiceManager starts it as a child JVM from
 * BuildedJars/poker-rest.jar under the installation folder (here a jar that names the test's class
 * path), and 012's PokerRESTClient asks it. Plots and PostScript need hp2xx and gs.
 */
class PokerRestTest {
	@TempDir
	static Path folder;
	private static PokerRESTClient client;

	@BeforeAll
	static void start() throws Exception {
		Files.createDirectories(folder.resolve("BuildedJars"));
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, PokerRest.class.getName());
		StringBuilder classPath = new StringBuilder();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			classPath.append(new File(entry).toURI()).append(' ');
		}
		manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, classPath.toString());
		new JarOutputStream(Files.newOutputStream(folder.resolve("BuildedJars/poker-rest.jar")), manifest).close();
		System.setProperty("oce.publisher.Installation.Path", folder.toString());
		ServiceManager.getInstance().add(PokerService.class.getCanonicalName());
		ExternalService service = ServiceManager.getInstance().getService(PokerService.class.getCanonicalName());
		for (int i = 0; i < 200 && !service.isResponding(); i++) {
			Thread.sleep(100);
		}
		client = new PokerRESTClient();
	}

	@AfterAll
	static void stop() {
		ServiceManager.getInstance().stopServices();
	}

	private static Path write(String name, String content) throws Exception {
		return Files.write(folder.resolve(name), content.getBytes(StandardCharsets.ISO_8859_1));
	}

	private static void open(Path file, int format) throws Exception {
		client.openSession(file.toString());
		client.notifyInputFileComplete();
		assertEquals(format, client.recognizeFormat());
	}

	/**
	 * @return width, height (in dots at 100 dpi) and colour of each page
	 */
	private static List<String> analyze(Path file, int format) throws Exception {
		open(file, format);
		client.openAnalyzeSession(100, 100, 827, 1169);
		List<String> pages = new ArrayList<String>();
		for (int page = 0, count = client.analyzeUntilPage(0); page < count; page++) {
			PageInformation information = client.getPageInformation(page);
			pages.add(Math.round(information.getWidth() / 10.0) + "x" + Math.round(information.getHeight() / 10.0)
					+ (PokerHelper.getContainsColor(information.getColorMode()) ? " colour" : " black"));
		}
		client.closeAnalyzeSession();
		client.closeSession();
		return pages;
	}

	@Test
	void plotsAndPostScriptGetTheSizeAndColourOfTheirPages() throws Exception {
		// A3 landscape (PS, in plotter units of 0.025 mm) behind a PJL header, drawn with pen 2 (red)
		assertEquals(List.of("166x117 colour"), analyze(write("a3.hpgl2",
				"\u001B%-12345X@PJL ENTER LANGUAGE=HPGL2\r\n\u001BE\u001B%0BBPIN;PS16820,11880;SP2;PU0,0;PD8000,5000;PG;"), PokerDocument.HPGL2));
		// 100 mm x 75 mm drawn with pen 1 (black)
		assertEquals(List.of("39x30 black"), analyze(write("black.hpgl", "IN;SP1;PU0,0;PD4000,0,4000,3000,0,3000,0,0;PU;"), PokerDocument.HPGL));
		assertEquals(List.of("83x117 colour", "117x83 black"), analyze(write("pages.ps", "%!PS\n<< /PageSize [595 842] >> setpagedevice\n"
				+ "0 0 1 setrgbcolor 100 100 moveto 400 400 lineto stroke showpage\n<< /PageSize [842 595] >> setpagedevice showpage\n"),
				PokerDocument.POSTSCRIPT));
	}

	@Test
	void sixteenBitPredictorTiffGetsAThumbnail() throws Exception {
		Path tiff = folder.resolve("sixteen-bit.tif");
		Files.copy(PokerRestTest.class.getResourceAsStream("sixteen-bit.tif"), tiff);
		open(tiff, PokerDocument.TIFF);
		assertEquals(1, client.interpretForThumbnail(true, 0));
		File thumbnail = folder.resolve("thumbnail.tif").toFile();
		client.rasterizeForThumbnail(0, thumbnail.getPath(), 0, 2000);
		client.closeSession();
		BufferedImage image = ImageIO.read(thumbnail);
		// ImageMagick's gradient: red at the top, blue at the bottom
		assertEquals(8, image.getWidth());
		assertEquals(0xFF0000, image.getRGB(0, 0) & 0xFFFFFF);
		assertEquals(0x0000FF, image.getRGB(0, 3) & 0xFFFFFF);
	}
}
