/*
 * Part of the stand-in for the maker's PDF service, written from its clients' calls (see
 * DatalogicsRest): its PDF work, done with PDFBox. The size of a page is its media box, turned by
 * the page's rotation; a crop sets the media box (and the crop box) to the part that is kept, and a
 * custom crop keeps each page's box from before it in the page, for revertCrop.
 */
package com.syveno.stubs.datalogics;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.multipdf.Splitter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.w3c.dom.Element;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadataFormatImpl;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;

final class PdfTools {
	/** Longer side, in pixels, of a rendered thumbnail. */
	private static final int THUMBNAIL_SIZE = 2000;
	/** Colour modes of a page: the ordinals of PKI_MONO, PKI_GREY and PKI_RGB in the client's PageInformation. */
	private static final int COLOR_MONO = 0;
	private static final int COLOR_GREY = 3;
	private static final int COLOR_RGB = 4;
	/** Longer side, in pixels, of the rendering whose pixels tell the colour of a page. */
	private static final int COLOR_SAMPLE_SIZE = 1000;
	/** Largest difference between the red, green and blue of a pixel that is still grey. */
	private static final int GREY_TOLERANCE = 16;
	/** Page key of the box that a page had before its first custom crop. */
	private static final COSName UNCROPPED_BOX = COSName.getPDFName("UncroppedBox");

	private PdfTools() {
	}

	/**
	 * Writes the page as a PackBits TIFF, unless the client cancels it meanwhile.
	 */
	static void rasterize(String input, int pageNumber, String output, AtomicBoolean cancelled) throws IOException {
		try (PDDocument doc = Loader.loadPDF(new File(input))) {
			if (pageNumber < 0 || pageNumber >= doc.getNumberOfPages()) {
				throw new IOException("No page " + pageNumber);
			}
			BufferedImage image = render(doc, pageNumber, THUMBNAIL_SIZE);
			if (cancelled.get()) {
				throw new IOException("Cancelled");
			}
			ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
			ImageWriteParam param = writer.getDefaultWriteParam();
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			param.setCompressionType("PackBits");
			Files.deleteIfExists(Paths.get(output));
			try (ImageOutputStream out = ImageIO.createImageOutputStream(new File(output))) {
				writer.setOutput(out);
				writer.write(null, new IIOImage(image, null, null), param);
			} finally {
				writer.dispose();
			}
		}
	}

	/**
	 * @return the JSON of the client's DocumentInfo: page sizes in dots at the resolution
	 */
	static String documentInfo(String input, String sourceName, int resolution) throws IOException {
		try (PDDocument doc = Loader.loadPDF(new File(input))) {
			StringBuilder pages = new StringBuilder();
			for (int index = 0; index < doc.getNumberOfPages(); index++) {
				PDPage page = doc.getPage(index);
				float[] size = size(page);
				boolean page3D = page.getAnnotations().stream().anyMatch(a -> "3D".equals(a.getSubtype()));
				int colorMode = colorMode(render(doc, index, COLOR_SAMPLE_SIZE));
				pages.append(pages.length() == 0 ? "" : ",").append("{\"colorMode\":").append(colorMode).append(",\"nbOfCopies\":1,\"width\":")
						.append(Math.round(size[0] / 72 * resolution)).append(",\"height\":").append(Math.round(size[1] / 72 * resolution))
						.append(",\"xresolution\":").append(resolution).append(",\"yresolution\":").append(resolution)
						.append(",\"page3DModel\":").append(page3D).append('}');
			}
			AccessPermission permission = doc.getCurrentAccessPermission();
			return "{\"documentName\":" + quote(sourceName) + ",\"dataFormat\":\"ID_Emulation_PDF\",\"printerResolutionForAnalysis\":" + resolution
					+ ",\"printable\":" + permission.canPrint() + ",\"preprocessable\":" + canModify(permission)
					+ ",\"pageInformationList\":[" + pages + "]}";
		}
	}

	/**
	 * @return status, processable and number of pages of a document about to be split
	 */
	static String[] initSplit(String path, double maxPrintableWidthInInches, boolean isIPF) {
		try (PDDocument doc = Loader.loadPDF(new File(path))) {
			// A PDF without pages cannot be opened: the init error, which the client shows as an error row.
			if (doc.getNumberOfPages() == 0) {
				return new String[] { "INIT_ERROR", "false", "0" };
			}
			AccessPermission permission = doc.getCurrentAccessPermission();
			boolean processable = permission.isOwnerPermission() || (permission.canModify() && permission.canAssembleDocument());
			String status = "OK";
			if (!permission.canPrint()) {
				status = "NOT_PRINTABLE";
			} else if (isIPF && !processable) {
				for (PDPage page : doc.getPages()) {
					if (maxPrintableWidthInInches > 0 && size(page)[0] > maxPrintableWidthInInches * 72) {
						status = "PAGEWIDTH_EXCEEDS_IPF_MAXWIDTH";
					}
				}
			}
			return new String[] { status, String.valueOf(processable), String.valueOf(doc.getNumberOfPages()) };
		} catch (InvalidPasswordException e) {
			return new String[] { "NOT_PRINTABLE", "false", "0" };
		} catch (IOException e) {
			return new String[] { "FAILED_TO_CREATE_DOC", "false", "0" };
		}
	}

	/**
	 * Writes page index of the document as subDir/name_suffixN.pdf, cut to its crop box if asked.
	 *
	 * @param lastIndex the index of the last page, which gives the width of the page numbers
	 * @return the JSON of the client's SplitResult.Page
	 */
	static String splitPage(String path, String subDir, String suffix, int index, int lastIndex, boolean shouldCrop) {
		if (path == null) {
			return page(null, "FAILED_INIT", false);
		}
		String name = new File(path).getName().replaceFirst("(?i)\\.pdf$", "");
		File out = new File(subDir, name + "_" + suffix + String.format("%0" + String.valueOf(lastIndex + 1).length() + "d", index + 1) + ".pdf");
		PDDocument doc;
		try {
			doc = Loader.loadPDF(new File(path));
		} catch (IOException e) {
			return page(out.getPath(), "FAILED_INIT", false);
		}
		try (doc) {
			Splitter splitter = new Splitter();
			splitter.setStartPage(index + 1);
			splitter.setEndPage(index + 1);
			try (PDDocument single = splitter.split(doc).get(0)) {
				boolean cropped = shouldCrop && cropToCropBox(single.getPage(0));
				Files.createDirectories(Paths.get(subDir));
				single.save(out);
				return page(out.getPath(), "OK", cropped);
			}
		} catch (IOException | RuntimeException e) {
			return page(out.getPath(), "FAILED_CREATE_PDF", false);
		}
	}

	/**
	 * Cuts every page to its crop box.
	 *
	 * @return 0 done, 1 document not read, 2 not cropped
	 */
	static int autoCrop(String path, String outfile) {
		PDDocument doc;
		try {
			doc = Loader.loadPDF(new File(path));
		} catch (IOException e) {
			return 1;
		}
		try (doc) {
			if (!canModify(doc.getCurrentAccessPermission())) {
				return 2;
			}
			for (PDPage page : doc.getPages()) {
				cropToCropBox(page);
			}
			doc.save(outfile);
			return 0;
		} catch (IOException e) {
			return 2;
		}
	}

	/**
	 * Cuts every page by fractions of its shown size.
	 *
	 * @param margins  the fractions cut from the top, right, bottom and left of the page as shown
	 * @param initial  the box that the client keeps from an earlier crop (llx, lly, urx, ury)
	 * @return the JSON of the client's CropResult, with the box before any crop, for revertCrop
	 */
	static String customCrop(String path, String outfile, double[] margins, boolean isCropped, double[] initial) {
		PDDocument doc;
		try {
			doc = Loader.loadPDF(new File(path));
		} catch (IOException e) {
			return cropResult("FAILED_INIT", initial);
		}
		try (doc) {
			PDRectangle first = doc.getPage(0).getMediaBox();
			double[] original = isCropped && initial[2] > initial[0] && initial[3] > initial[1] ? initial
					: new double[] { first.getLowerLeftX(), first.getLowerLeftY(), first.getUpperRightX(), first.getUpperRightY() };
			if (!canModify(doc.getCurrentAccessPermission()) || margins[0] + margins[2] >= 1 || margins[1] + margins[3] >= 1
					|| Math.min(Math.min(margins[0], margins[1]), Math.min(margins[2], margins[3])) < 0) {
				return cropResult("FAILED_CUSTOM_CROP", original);
			}
			for (PDPage page : doc.getPages()) {
				// A page turned by a quarter shows its left side on top: margin d of the shown page
				// is side (d - turns) of the page (top, right, bottom, left).
				int turns = (page.getRotation() % 360 + 360) % 360 / 90;
				double[] side = new double[4];
				for (int d = 0; d < 4; d++) {
					side[(d + 4 - turns) % 4] = margins[d];
				}
				PDRectangle box = page.getMediaBox();
				if (!isCropped || !page.getCOSObject().containsKey(UNCROPPED_BOX)) {
					page.getCOSObject().setItem(UNCROPPED_BOX, box.getCOSArray());
				}
				float width = box.getWidth();
				float height = box.getHeight();
				setBox(page, new PDRectangle((float) (box.getLowerLeftX() + width * side[3]), (float) (box.getLowerLeftY() + height * side[2]),
						(float) (width * (1 - side[1] - side[3])), (float) (height * (1 - side[0] - side[2]))));
			}
			doc.save(outfile);
			return cropResult("OK", original);
		} catch (IOException e) {
			return cropResult("FAILED_CUSTOM_CROP", initial);
		}
	}

	/**
	 * Gives a cropped document its boxes back: after a custom crop each page's own box from before
	 * it, else the box the client kept; after an auto crop (which keeps none) the document beside
	 * the client's "crop" folder that it was made from.
	 *
	 * @return 0 done, 1 document not read, 2 not reverted
	 */
	static int revertCrop(String path, String outfile, boolean hasCropBox, double[] box) {
		File input = new File(path);
		PDDocument doc;
		try {
			doc = Loader.loadPDF(input);
		} catch (IOException e) {
			return 1;
		}
		try (doc) {
			if (hasCropBox && box[2] > box[0] && box[3] > box[1]) {
				for (PDPage page : doc.getPages()) {
					COSBase uncropped = page.getCOSObject().getDictionaryObject(UNCROPPED_BOX);
					page.getCOSObject().removeItem(UNCROPPED_BOX);
					setBox(page, uncropped instanceof COSArray ? new PDRectangle((COSArray) uncropped)
							: new PDRectangle((float) box[0], (float) box[1], (float) (box[2] - box[0]), (float) (box[3] - box[1])));
				}
				doc.save(outfile);
				return 0;
			}
			File source = new File(input.getParentFile().getParentFile(), input.getName());
			if (input.getParentFile().getName().equals("crop") && source.isFile()) {
				Files.copy(source.toPath(), Paths.get(outfile), StandardCopyOption.REPLACE_EXISTING);
				return 0;
			}
			return 2;
		} catch (IOException e) {
			return 2;
		}
	}

	/**
	 * Makes a one-page PDF of the image, at the image's resolution (72 dpi when it gives none).
	 *
	 * @return 0 done, 1 failed
	 */
	static int pngToPdf(String path, String outfile) {
		try (ImageInputStream in = ImageIO.createImageInputStream(new File(path)); PDDocument doc = new PDDocument()) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			BufferedImage image = reader.read(0);
			double xDpi = 72;
			double yDpi = 72;
			try {
				// Standard metadata: Dimension/HorizontalPixelSize and VerticalPixelSize in millimetres per pixel.
				Element root = (Element) reader.getImageMetadata(0).getAsTree(IIOMetadataFormatImpl.standardMetadataFormatName);
				xDpi = yDpi = 25.4 / Double.parseDouble(((Element) root.getElementsByTagName("HorizontalPixelSize").item(0)).getAttribute("value"));
				yDpi = 25.4 / Double.parseDouble(((Element) root.getElementsByTagName("VerticalPixelSize").item(0)).getAttribute("value"));
			} catch (RuntimeException e) {
				// no resolution in the file
			}
			reader.dispose();
			PDPage page = new PDPage(new PDRectangle((float) (image.getWidth() * 72 / xDpi), (float) (image.getHeight() * 72 / yDpi)));
			doc.addPage(page);
			if (image.getType() == BufferedImage.TYPE_BYTE_BINARY && image.getColorModel().getPixelSize() == 1
					&& (image.getColorModel().getRGB(0) != 0xFF000000 || image.getColorModel().getRGB(1) != 0xFFFFFFFF)) {
				// PDFBox takes any 1-bit image for black and white: one whose colour map holds other colours goes in RGB.
				BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(),
						image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
				rgb.createGraphics().drawImage(image, 0, 0, null);
				image = rgb;
			}
			try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
				content.drawImage(LosslessFactory.createFromImage(doc, image), 0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
			}
			doc.save(outfile);
			return 0;
		} catch (IOException | RuntimeException e) {
			return 1;
		}
	}

	/**
	 * @return whether the document restricts what may be done with it (it needs a password or its
	 *         owner's rights are not granted)
	 */
	static boolean isProtected(String path) throws IOException {
		try (PDDocument doc = Loader.loadPDF(new File(path))) {
			return !doc.getCurrentAccessPermission().isOwnerPermission();
		} catch (InvalidPasswordException e) {
			return true;
		}
	}

	static int numberOfPages(String path) throws IOException {
		try (PDDocument doc = Loader.loadPDF(new File(path))) {
			return doc.getNumberOfPages();
		}
	}

	static boolean isPreprocessable(String path) {
		try (PDDocument doc = Loader.loadPDF(new File(path))) {
			return canModify(doc.getCurrentAccessPermission());
		} catch (IOException e) {
			return false;
		}
	}

	static boolean isPrintable(String path) {
		if (path == null) {
			return false;
		}
		try (PDDocument doc = Loader.loadPDF(new File(path))) {
			return doc.getCurrentAccessPermission().canPrint();
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Renders a page whose longer side is size pixels: all its media box.
	 */
	private static BufferedImage render(PDDocument doc, int pageNumber, int size) throws IOException {
		PDPage page = doc.getPage(pageNumber);
		page.setCropBox(page.getMediaBox());
		float scale = size / Math.max(page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
		return new PDFRenderer(doc).renderImage(pageNumber, scale);
	}

	/**
	 * @return the colour mode of rendered pixels: colour, else grey levels, else black and white alone
	 */
	private static int colorMode(BufferedImage image) {
		boolean grey = false;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int rgb = image.getRGB(x, y);
				int red = rgb >> 16 & 0xFF;
				int green = rgb >> 8 & 0xFF;
				int blue = rgb & 0xFF;
				if (Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) > GREY_TOLERANCE) {
					return COLOR_RGB;
				}
				grey |= red > 0 && red < 0xFF;
			}
		}
		return grey ? COLOR_GREY : COLOR_MONO;
	}

	private static boolean canModify(AccessPermission permission) {
		return permission.isOwnerPermission() || permission.canModify();
	}

	/**
	 * @return width and height in points of the page as shown
	 */
	private static float[] size(PDPage page) {
		PDRectangle box = page.getMediaBox();
		boolean turned = page.getRotation() % 180 != 0;
		return new float[] { turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight() };
	}

	/**
	 * @return whether the page had a crop box inside its media box, which is now its size
	 */
	private static boolean cropToCropBox(PDPage page) {
		PDRectangle media = page.getMediaBox();
		PDRectangle crop = page.getCropBox();
		if (media.getLowerLeftX() == crop.getLowerLeftX() && media.getLowerLeftY() == crop.getLowerLeftY()
				&& media.getUpperRightX() == crop.getUpperRightX() && media.getUpperRightY() == crop.getUpperRightY()) {
			return false;
		}
		setBox(page, crop);
		return true;
	}

	private static void setBox(PDPage page, PDRectangle box) {
		page.setMediaBox(box);
		page.setCropBox(box);
	}

	private static String page(String path, String status, boolean cropped) {
		return "{\"path\":" + (path == null ? "null" : quote(path)) + ",\"status\":\"" + status + "\",\"cropped\":" + cropped + "}";
	}

	private static String cropResult(String status, double[] box) {
		return "{\"status\":\"" + status + "\",\"llx\":" + box[0] + ",\"lly\":" + box[1] + ",\"urx\":" + box[2] + ",\"ury\":" + box[3] + "}";
	}

	private static String quote(String text) {
		StringBuilder quoted = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				quoted.append('\\').append(c);
			} else if (c < ' ') {
				quoted.append(String.format("\\u%04x", (int) c));
			} else {
				quoted.append(c);
			}
		}
		return quoted.append('"').toString();
	}
}
