/*
 * Part of the stand-in for the maker's imaging service, written from its client's calls (see
 * PokerRest): the input file of a session, read with PDFBox (PDF) or javax.imageio (TIFF, JPEG).
 * HP-GL and HP-GL/2 plots are handed to hp2xx and PostScript to Ghostscript (gs), which make a PDF
 * of them that is read in the file's place.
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
import java.awt.Color;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PokerDocument implements Closeable {
	/** Format numbers of the service: the indexes of the client's language names (PokerHelper). */
	static final int HPGL2 = 0;
	static final int HPGL = 2;
	static final int TIFF = 6;
	static final int POSTSCRIPT = 8;
	static final int UNKNOWN = 12;
	static final int PDF = 19;
	static final int JPEG = 21;
	/** Resolution of an image that does not give its own. */
	private static final double DEFAULT_DPI = 72;
	private static final int TIFF_HEADER_LENGTH = 8;
	/** Longer side, in pixels, of the rendering whose pixels tell the colour of a PDF page. */
	private static final int COLOR_SAMPLE_SIZE = 1000;
	/** Largest difference between the red, green and blue of a pixel that is still grey. */
	private static final int GREY_TOLERANCE = 16;
	/**
	 * A PJL job header (the UEL, a line end and its @PJL lines), then the blanks and the plotter's
	 * device-control escapes (ESC . letter [parameters] [:]) before the data of a plot.
	 */
	private static final Pattern PLOT_HEADER = Pattern.compile("(\u001B%-12345X[\r\n]*)?(@PJL[^\n]*\n)*([\\x00-\\x20&&[^\\x1B]]|\u001B\\..[0-9;]*:?)*");
	/** HP-GL starts with a command mnemonic followed by a parameter, a terminator or a blank. */
	private static final Pattern HPGL_START = Pattern.compile("(IN|DF|BP|PS|RO|IP|SC|SP|PU|PD|PA|CO|PG|VS|LT|NP|PW|WU)[-+0-9.,;\\x00-\\x20]");
	/** Commands that HP-GL/2 has and HP-GL has not, at a command start. */
	private static final Pattern HPGL2_COMMAND = Pattern.compile("(^|[;\\x00-\\x20])(BP|PE|NP|PW|WU)");
	/** The PCL escape that enters HP-GL/2: ESC % [-]n B. */
	private static final Pattern ENTER_HPGL2 = Pattern.compile("\u001B%-?[0-9]*B");

	private final PDDocument pdf;
	private final ImageReader reader;
	/** Folder of the PDF made from a plot or PostScript file, null for a file read as it is. */
	private final File converted;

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
		Matcher header = PLOT_HEADER.matcher(text);
		header.lookingAt();
		String data = text.substring(header.end());
		if (data.startsWith("%!") || data.startsWith("\u00C5\u00D0\u00D3\u00C6")) {
			return POSTSCRIPT;
		} else if (data.startsWith("\u001B")) {
			return ENTER_HPGL2.matcher(data).find() ? HPGL2 : UNKNOWN;
		} else if (HPGL_START.matcher(data).lookingAt()) {
			return HPGL2_COMMAND.matcher(data).find() ? HPGL2 : HPGL;
		}
		return UNKNOWN;
	}

	/**
	 * @param inkedArea an HP-GL/2 plot is the box of what it draws, not its page (PS)
	 */
	PokerDocument(File file, boolean inkedArea) throws IOException {
		int format = recognize(file);
		if (format == UNKNOWN) {
			throw new IOException("Unsupported input format " + file.getName());
		}
		converted = format == PDF || format == TIFF || format == JPEG ? null : Files.createTempDirectory("poker").toFile();
		if (converted != null) {
			try {
				file = toPdf(file, format == POSTSCRIPT, format == HPGL2 && inkedArea);
			} catch (IOException e) {
				deleteConverted();
				throw e;
			}
		}
		if (converted != null || format == PDF) {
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

	/**
	 * Makes one PDF of the file: hp2xx writes each page of a plot as an EPS file at its true size
	 * (plot.eps, plot.1.eps, ...), which gs puts together; gs reads PostScript itself.
	 *
	 * @param inkedArea each page is the box of what the plot draws (hp2xx -N), not the page its PS sets
	 */
	private File toPdf(File file, boolean postscript, boolean inkedArea) throws IOException {
		List<String> command = new ArrayList<String>(Arrays.asList("gs", "-q", "-dSAFER", "-dBATCH", "-dNOPAUSE", "-sDEVICE=pdfwrite", "-dEPSCrop",
				"-sOutputFile=" + new File(converted, "plot.pdf")));
		if (postscript) {
			command.add(file.getPath());
		} else {
			List<String> hp2xx = new ArrayList<String>(Arrays.asList("hp2xx", "-q", "-m", "eps", "-t", "-f", new File(converted, "plot.eps").getPath(), file.getPath()));
			if (inkedArea) {
				hp2xx.add(1, "-N");
			}
			run(hp2xx);
			File eps = new File(converted, "plot.eps");
			for (int page = 1; eps.isFile(); page++) {
				command.add(eps.getPath());
				eps = new File(converted, "plot." + page + ".eps");
			}
		}
		run(command);
		return new File(converted, "plot.pdf");
	}

	private static void run(List<String> command) throws IOException {
		Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try {
			if (process.waitFor() != 0) {
				throw new IOException(command.get(0) + " could not interpret the file");
			}
		} catch (InterruptedException e) {
			process.destroy();
			Thread.currentThread().interrupt();
			throw new IOException(command.get(0) + " interrupted");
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
		double xDpi = DEFAULT_DPI;
		double yDpi = DEFAULT_DPI;
		try {
			// Standard metadata: Dimension/HorizontalPixelSize and VerticalPixelSize in millimetres per pixel.
			Element root = (Element) reader.getImageMetadata(page).getAsTree(IIOMetadataFormatImpl.standardMetadataFormatName);
			xDpi = yDpi = 25.4 / Double.parseDouble(((Element) root.getElementsByTagName("HorizontalPixelSize").item(0)).getAttribute("value"));
			yDpi = 25.4 / Double.parseDouble(((Element) root.getElementsByTagName("VerticalPixelSize").item(0)).getAttribute("value"));
		} catch (RuntimeException e) {
			// no resolution in the file
		}
		return new double[] { reader.getWidth(page) / xDpi, reader.getHeight(page) / yDpi };
	}

	private String colorMode(int page) throws IOException {
		if (pdf != null) {
			// From the rendered pixels: colour, else grey levels, else black and white alone.
			BufferedImage image = render(page, COLOR_SAMPLE_SIZE, ImageType.RGB);
			boolean grey = false;
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					int rgb = image.getRGB(x, y);
					int red = rgb >> 16 & 0xFF;
					int green = rgb >> 8 & 0xFF;
					int blue = rgb & 0xFF;
					if (Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) > GREY_TOLERANCE) {
						return "PKI_RGB";
					}
					grey |= red > 0 && red < 0xFF;
				}
			}
			return grey ? "PKI_GREY" : "PKI_MONO";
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
			image = render(page, size, color ? ImageType.RGB : ImageType.GRAY);
		} else {
			ImageReadParam param = reader.getDefaultReadParam();
			int step = Math.max(1, (int) Math.ceil(Math.max(reader.getWidth(page), reader.getHeight(page)) / (double) size));
			param.setSourceSubsampling(step, step, 0, 0);
			image = reader.read(page, param);
			if (image.getSampleModel().getSampleSize(0) > 8) {
				// 16-bit samples are written as 8-bit ones, on white where the image is transparent.
				BufferedImage eight = new BufferedImage(image.getWidth(), image.getHeight(),
						image.getColorModel().getNumColorComponents() == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
				eight.createGraphics().drawImage(image, 0, 0, Color.WHITE, null);
				image = eight;
			}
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

	/**
	 * Renders a PDF page whose longer side is size pixels.
	 */
	private BufferedImage render(int page, int size, ImageType type) throws IOException {
		PDPage pdPage = pdf.getPage(page);
		// The page shown is its media box, as in pageInformation.
		pdPage.setCropBox(pdPage.getMediaBox());
		float scale = size / Math.max(pdPage.getMediaBox().getWidth(), pdPage.getMediaBox().getHeight());
		return new PDFRenderer(pdf).renderImage(page, scale, type);
	}

	@Override
	public void close() throws IOException {
		if (pdf != null) {
			pdf.close();
			deleteConverted();
		} else {
			((ImageInputStream) reader.getInput()).close();
			reader.dispose();
		}
	}

	private void deleteConverted() {
		if (converted != null) {
			for (File file : converted.listFiles()) {
				file.delete();
			}
			converted.delete();
		}
	}
}
