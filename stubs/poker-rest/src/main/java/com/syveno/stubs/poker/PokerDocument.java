/*
 * Part of the stand-in for the maker's imaging service, written from its client's calls (see
 * PokerRest): the input file of a session, read with PDFBox (PDF) or javax.imageio (TIFF, JPEG).
 */
package com.syveno.stubs.poker;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.w3c.dom.Element;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

class PokerDocument implements Closeable {
	/** Format numbers of the service: the indexes of the client's language names (PokerHelper). */
	static final int TIFF = 6;
	static final int UNKNOWN = 12;
	static final int PDF = 19;
	static final int JPEG = 21;
	/** Resolution of an image that does not give its own. */
	private static final double DEFAULT_DPI = 72;
	private static final int TIFF_HEADER_LENGTH = 8;

	private final PDDocument pdf;
	private final ImageReader reader;

	/**
	 * @return the format number of the file, from its first bytes
	 */
	static int recognize(File file) throws IOException {
		byte[] head;
		try (InputStream in = Files.newInputStream(file.toPath())) {
			head = in.readNBytes(1024);
		}
		String text = new String(head, StandardCharsets.ISO_8859_1);
		if (text.contains("%PDF-")) {
			return PDF;
		} else if (text.startsWith("II*\0") || text.startsWith("MM\0*")) {
			return TIFF;
		} else if (text.startsWith("\u00FF\u00D8\u00FF")) {
			return JPEG;
		}
		return UNKNOWN;
	}

	PokerDocument(File file) throws IOException {
		int format = recognize(file);
		if (format == UNKNOWN) {
			throw new IOException("Unsupported input format " + file.getName());
		}
		if (format == PDF) {
			pdf = Loader.loadPDF(file);
			reader = null;
		} else {
			pdf = null;
			ImageInputStream stream = ImageIO.createImageInputStream(file);
			Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
			if (!readers.hasNext()) {
				stream.close();
				throw new IOException("Unreadable image " + file.getName());
			}
			reader = readers.next();
			reader.setInput(stream);
		}
	}

	int pageCount() throws IOException {
		return pdf != null ? pdf.getNumberOfPages() : reader.getNumImages(true);
	}

	/**
	 * @return the page's information as the service answers it, its sizes in dots at the resolution
	 */
	String pageInformation(int page, int resolution) throws IOException {
		double[] inches = sizeInInches(page);
		boolean page3D = pdf != null && pdf.getPage(page).getAnnotations().stream().anyMatch(a -> "3D".equals(a.getSubtype()));
		return "{\"colorMode\":\"" + colorMode(page) + "\",\"nbOfCopies\":1,\"width\":" + Math.round(inches[0] * resolution)
				+ ",\"height\":" + Math.round(inches[1] * resolution) + ",\"page3DModel\":" + page3D
				+ ",\"xresolution\":" + (float) resolution + ",\"yresolution\":" + (float) resolution + "}";
	}

	/**
	 * Width and height as the page is shown: the media box of a PDF page turned by its rotation.
	 */
	private double[] sizeInInches(int page) throws IOException {
		if (pdf != null) {
			PDPage pdPage = pdf.getPage(page);
			PDRectangle box = pdPage.getMediaBox();
			boolean turned = pdPage.getRotation() % 180 != 0;
			return new double[] { (turned ? box.getHeight() : box.getWidth()) / 72.0, (turned ? box.getWidth() : box.getHeight()) / 72.0 };
		}
		double dpi = DEFAULT_DPI;
		try {
			// Standard metadata: Dimension/HorizontalPixelSize in millimetres per pixel.
			Element root = (Element) reader.getImageMetadata(page).getAsTree(IIOMetadataFormatImpl.standardMetadataFormatName);
			dpi = 25.4 / Double.parseDouble(((Element) root.getElementsByTagName("HorizontalPixelSize").item(0)).getAttribute("value"));
		} catch (RuntimeException e) {
			// no resolution in the file
		}
		return new double[] { reader.getWidth(page) / dpi, reader.getHeight(page) / dpi };
	}

	private String colorMode(int page) throws IOException {
		if (pdf != null) {
			return "PKI_RGB";
		}
		ColorModel model = reader.getImageTypes(page).next().getColorModel();
		if (model.getPixelSize() == 1) {
			return "PKI_MONO";
		} else if (model.getColorSpace().getType() == ColorSpace.TYPE_GRAY) {
			return "PKI_GREY";
		} else if (model.getColorSpace().getType() == ColorSpace.TYPE_CMYK) {
			return "PKI_CMYK";
		}
		return "PKI_RGB";
	}

	/**
	 * Writes the page as a PackBits TIFF whose longer side is at most size pixels.
	 *
	 * @param headerAtEnd the OutputImageFileHeaderAtEnd parameter: the 8-byte header is repeated at
	 *                    the end of the file, where the client reads it
	 */
	void writeThumbnail(int page, File output, int size, boolean color, boolean headerAtEnd) throws IOException {
		BufferedImage image;
		if (pdf != null) {
			PDPage pdPage = pdf.getPage(page);
			// The page shown is its media box, as in pageInformation.
			pdPage.setCropBox(pdPage.getMediaBox());
			float scale = size / Math.max(pdPage.getMediaBox().getWidth(), pdPage.getMediaBox().getHeight());
			image = new PDFRenderer(pdf).renderImage(page, scale, color ? ImageType.RGB : ImageType.GRAY);
		} else {
			ImageReadParam param = reader.getDefaultReadParam();
			int step = Math.max(1, (int) Math.ceil(Math.max(reader.getWidth(page), reader.getHeight(page)) / (double) size));
			param.setSourceSubsampling(step, step, 0, 0);
			image = reader.read(page, param);
		}
		ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionType("PackBits");
		Files.deleteIfExists(output.toPath());
		try (ImageOutputStream out = ImageIO.createImageOutputStream(output)) {
			writer.setOutput(out);
			writer.write(null, new IIOImage(image, null, null), param);
		} finally {
			writer.dispose();
		}
		if (headerAtEnd) {
			try (RandomAccessFile file = new RandomAccessFile(output, "rw")) {
				byte[] header = new byte[TIFF_HEADER_LENGTH];
				file.readFully(header);
				file.seek(file.length());
				file.write(header);
			}
		}
	}

	@Override
	public void close() throws IOException {
		if (pdf != null) {
			pdf.close();
		} else {
			((ImageInputStream) reader.getInput()).close();
			reader.dispose();
		}
	}
}
