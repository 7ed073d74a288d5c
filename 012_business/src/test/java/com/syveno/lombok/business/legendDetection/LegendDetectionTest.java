package com.syveno.lombok.business.legendDetection;

import com.syveno.generic.library.api.LibraryProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Detects the legend of a framed drawing as the program does, through the library provider, which
 * loads the native title-block detector.
 */
class LegendDetectionTest {

	@TempDir
	File tmp;

	@Test
	void aFramedTitleBlockGivesItsCornerAndAFrameAloneNone() throws Exception {
		BufferedImage drawing = new BufferedImage(600, 400, BufferedImage.TYPE_BYTE_GRAY);
		Graphics2D g = drawing.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 600, 400);
		g.setColor(Color.BLACK);
		g.drawRect(10, 10, 580, 380);
		g.drawOval(200, 100, 150, 150);
		LegendDetectionLibrary library = LibraryProvider.getProvider().getLibraryInstance(LegendDetectionLibrary.class);
		assertEquals(LegendPosition.NoLegend, detect(library, drawing));

		g.drawRect(400, 300, 190, 90);
		g.dispose();
		assertEquals(LegendPosition.BottomRight, detect(library, drawing));
	}

	/** Writes the drawing as a TIFF file (big-endian, as javax.imageio writes it) and detects its first page. */
	private LegendPosition detect(LegendDetectionLibrary library, BufferedImage drawing) throws Exception {
		File file = File.createTempFile("drawing", ".tif", tmp);
		ImageIO.write(drawing, "tiff", file);
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			in.skipBytes(4);
			return library.detectLegendPosition(file, in.readInt());
		}
	}
}
