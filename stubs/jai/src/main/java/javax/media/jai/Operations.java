/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import com.sun.media.jai.codec.SeekableImageInputStream;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFDecodeParam;
import com.sun.media.jai.codec.TIFFEncodeParam;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BandedSampleModel;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.ImagingOpException;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageOutputStream;
import javax.media.jai.operator.TransposeDescriptor;
import javax.media.jai.operator.TransposeType;

/** The operations that JAI.create knows, each computing its whole result. */
final class Operations {

	/**
	 * Each operation is computed in full into one BufferedImage whose origin is always 0,0, where
	 * JAI renders tiles on demand and lets a result keep a position away from the origin.
	 */
	private static final List<String> NAMES = Arrays.asList("tiff", "fileload", "awtimage", "filestore", "bandcombine",
			"colorconvert", "lookup", "invert", "scale", "rotate", "subsampleaverage", "subsamplebinarytogray",
			"filteredsubsample", "transpose", "convolve");

	static boolean isKnown(String name) {
		return NAMES.contains(name);
	}

	static BufferedImage compute(String name, ParameterBlock pb) {
		try {
			switch (name) {
			case "tiff":
				return decodeTiff((SeekableStream) pb.getObjectParameter(0), (TIFFDecodeParam) parameter(pb, 1),
						(Number) parameter(pb, 2));
			case "fileload":
				return load(new File((String) pb.getObjectParameter(0)));
			case "awtimage":
				return toBufferedImage((Image) pb.getObjectParameter(0));
			case "filestore":
				return store(source(pb), (String) pb.getObjectParameter(0), (String) parameter(pb, 1),
						(TIFFEncodeParam) parameter(pb, 2));
			case "bandcombine":
				return bandCombine(source(pb), (double[][]) pb.getObjectParameter(0));
			case "colorconvert":
				return colorConvert(source(pb), (ColorModel) pb.getObjectParameter(0));
			case "lookup":
				return lookup(source(pb), ((LookupTableJAI) pb.getObjectParameter(0)).getByteData());
			case "invert":
				return invert(source(pb));
			case "scale":
				return affine(source(pb), new AffineTransform(number(pb, 0), 0, 0, number(pb, 1), number(pb, 2), number(pb, 3)),
						(Interpolation) pb.getObjectParameter(4));
			case "rotate":
				return affine(source(pb), AffineTransform.getRotateInstance(number(pb, 2), number(pb, 0), number(pb, 1)),
						(Interpolation) pb.getObjectParameter(3));
			case "subsampleaverage":
			case "subsamplebinarytogray":
				return average(source(pb), number(pb, 0), number(pb, 1));
			case "filteredsubsample":
				// The interpolation parameter that JAI's filteredsubsample takes is not read here.
				return filteredSubsample(source(pb), (int) number(pb, 0), (int) number(pb, 1), (float[]) pb.getObjectParameter(2));
			case "transpose":
				return transpose(source(pb), (TransposeType) pb.getObjectParameter(0));
			default:
				KernelJAI kernel = (KernelJAI) pb.getObjectParameter(0);
				return filter(source(pb), kernel.getWidth(), kernel.getHeight(), 1, 1, kernel::getElement);
			}
		} catch (IOException e) {
			throw new UncheckedIOException("JAI operation " + name + " failed", e);
		}
	}

	private static Object parameter(ParameterBlock pb, int index) {
		return index < pb.getNumParameters() ? pb.getObjectParameter(index) : null;
	}

	private static double number(ParameterBlock pb, int index) {
		return ((Number) pb.getObjectParameter(index)).doubleValue();
	}

	private static BufferedImage source(ParameterBlock pb) {
		RenderedImage source = pb.getRenderedSource(0);
		if (source instanceof PlanarImage) {
			return ((PlanarImage) source).image();
		}
		if (source instanceof BufferedImage) {
			return (BufferedImage) source;
		}
		WritableRaster raster = source.copyData(null).createWritableTranslatedChild(0, 0);
		return new BufferedImage(source.getColorModel(), raster, source.getColorModel().isAlphaPremultiplied(), null);
	}

	/** Decodes a TIFF page; the decode parameter's offset names the directory the page count starts at. */
	private static BufferedImage decodeTiff(SeekableStream stream, TIFFDecodeParam param, Number page) throws IOException {
		Long offset = param == null ? null : param.getIFDOffset();
		ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
		try {
			reader.setInput(new SeekableImageInputStream(stream, offset));
			return reader.read(page == null ? 0 : page.intValue());
		} finally {
			reader.dispose();
		}
	}

	private static BufferedImage load(File file) throws IOException {
		BufferedImage image = ImageIO.read(file);
		if (image == null) {
			throw new IOException("No decoder for " + file);
		}
		return image;
	}

	private static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}
		BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = buffered.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return buffered;
	}

	/** Writes the image with the javax.imageio writer of the format; the result is the image itself. */
	private static BufferedImage store(BufferedImage image, String fileName, String format, TIFFEncodeParam param)
			throws IOException {
		String formatName = format == null ? "tiff" : format.toLowerCase(Locale.ROOT);
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(formatName);
		if (!writers.hasNext()) {
			throw new IOException("No encoder for " + format);
		}
		ImageWriter writer = writers.next();
		File file = new File(fileName);
		Files.deleteIfExists(file.toPath());
		try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
			ImageWriteParam writeParam = writer.getDefaultWriteParam();
			IIOMetadata metadata = param == null ? null : param.prepare(writer, writeParam, image);
			writer.setOutput(out);
			writer.write(null, new IIOImage(image, null, metadata), writeParam);
		} finally {
			writer.dispose();
		}
		return image;
	}

	/** Each output band is the weighted sum of the source bands, plus the constant of the last column if present. */
	private static BufferedImage bandCombine(BufferedImage src, double[][] matrix) {
		Raster in = src.getRaster();
		int width = src.getWidth();
		int bands = in.getNumBands();
		BufferedImage dst = componentImage(width, src.getHeight(), matrix.length,
				in.getSampleModel().getSampleSize(0) > 8 ? DataBuffer.TYPE_USHORT : DataBuffer.TYPE_BYTE);
		WritableRaster out = dst.getRaster();
		int max = (1 << out.getSampleModel().getSampleSize(0)) - 1;
		double[] row = new double[width * bands];
		int[] result = new int[width * matrix.length];
		for (int y = 0; y < src.getHeight(); y++) {
			in.getPixels(0, y, width, 1, row);
			for (int x = 0; x < width; x++) {
				for (int o = 0; o < matrix.length; o++) {
					// A row without the constant column counts as constant 0 here, while JAI
					// requires each row to have one more column than the source has bands.
					double value = matrix[o].length > bands ? matrix[o][bands] : 0;
					for (int b = 0; b < bands; b++) {
						value += matrix[o][b] * row[x * bands + b];
					}
					result[x * matrix.length + o] = clamp(value, max);
				}
			}
			out.setPixels(0, y, width, 1, result);
		}
		return dst;
	}

	private static BufferedImage colorConvert(BufferedImage src, ColorModel colorModel) {
		WritableRaster raster = colorModel.createCompatibleWritableRaster(src.getWidth(), src.getHeight());
		BufferedImage dst = new BufferedImage(colorModel, raster, colorModel.isAlphaPremultiplied(), null);
		return new ColorConvertOp(null).filter(src, dst);
	}

	/** A one-band source goes through every table (one output band each); otherwise band b goes through table b. */
	private static BufferedImage lookup(BufferedImage src, byte[][] tables) {
		Raster in = src.getRaster();
		int width = src.getWidth();
		int bands = in.getNumBands();
		int outBands = bands == 1 ? tables.length : bands;
		BufferedImage dst = componentImage(width, src.getHeight(), outBands, DataBuffer.TYPE_BYTE);
		int[] row = new int[width * bands];
		int[] result = new int[width * outBands];
		for (int y = 0; y < src.getHeight(); y++) {
			in.getPixels(0, y, width, 1, row);
			for (int x = 0; x < width; x++) {
				for (int o = 0; o < outBands; o++) {
					byte[] table = tables[tables.length == 1 ? 0 : o];
					result[x * outBands + o] = table[row[x * bands + (bands == 1 ? 0 : o)]] & 0xFF;
				}
			}
			dst.getRaster().setPixels(0, y, width, 1, result);
		}
		return dst;
	}

	/** Each sample becomes its largest value minus itself. */
	private static BufferedImage invert(BufferedImage src) {
		Raster in = src.getRaster();
		WritableRaster out = in.createCompatibleWritableRaster();
		int width = src.getWidth();
		int bands = in.getNumBands();
		int[] row = new int[width * bands];
		for (int y = 0; y < src.getHeight(); y++) {
			in.getPixels(0, y, width, 1, row);
			for (int i = 0; i < row.length; i++) {
				row[i] = (1 << in.getSampleModel().getSampleSize(i % bands)) - 1 - row[i];
			}
			out.setPixels(0, y, width, 1, row);
		}
		return new BufferedImage(src.getColorModel(), out, src.isAlphaPremultiplied(), null);
	}

	/** Applies the transform; the result's origin is moved to the top-left corner of the transformed bounds. */
	private static BufferedImage affine(BufferedImage src, AffineTransform transform, Interpolation interpolation) {
		Rectangle2D bounds = transform.createTransformedShape(new Rectangle2D.Double(0, 0, src.getWidth(), src.getHeight()))
				.getBounds2D();
		// Shifting to the bounds cancels any translation in the transform, so the scale
		// translation and the rotation centre do not move the pixels here; in JAI they place the
		// result, so a scale by 2 with xTrans 10 starts at x 10 there but at 0 here.
		AffineTransform shifted = AffineTransform.getTranslateInstance(-bounds.getX(), -bounds.getY());
		shifted.concatenate(transform);
		int width = Math.max(1, (int) Math.round(bounds.getWidth()));
		int height = Math.max(1, (int) Math.round(bounds.getHeight()));
		AffineTransformOp op = new AffineTransformOp(shifted, interpolation.getTransformType());
		ColorModel colorModel = src.getColorModel();
		try {
			if (colorModel instanceof IndexColorModel) {
				return op.filter(standard(src), new BufferedImage(width, height, src.getTransparency() == Transparency.OPAQUE
						? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB));
			}
			WritableRaster raster = colorModel.createCompatibleWritableRaster(width, height);
			return op.filter(src, new BufferedImage(colorModel, raster, src.isAlphaPremultiplied(), null));
		} catch (ImagingOpException e) {
			BufferedImage standard = standard(src);
			return op.filter(standard, new BufferedImage(width, height, standard.getType()));
		}
	}

	/** The image drawn into an RGB or ARGB integer image. */
	private static BufferedImage standard(BufferedImage src) {
		boolean opaque = src.getTransparency() == Transparency.OPAQUE;
		BufferedImage dst = new BufferedImage(src.getWidth(), src.getHeight(),
				opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = dst.createGraphics();
		g.drawImage(src, 0, 0, null);
		g.dispose();
		return dst;
	}

	/**
	 * Averages the source pixels that fall on each destination pixel. Palette images are averaged
	 * on their colours, into 8-bit grey when the palette is grey and into RGB otherwise.
	 */
	private static BufferedImage average(BufferedImage src, double scaleX, double scaleY) {
		int width = src.getWidth();
		int height = src.getHeight();
		int dstWidth = Math.max(1, (int) Math.round(width * scaleX));
		int dstHeight = Math.max(1, (int) Math.round(height * scaleY));
		Raster in = src.getRaster();
		int srcBands = in.getNumBands();
		int[][] palette = null;
		BufferedImage dst;
		if (src.getColorModel() instanceof IndexColorModel) {
			IndexColorModel icm = (IndexColorModel) src.getColorModel();
			palette = new int[3][icm.getMapSize()];
			boolean grey = true;
			for (int i = 0; i < icm.getMapSize(); i++) {
				palette[0][i] = icm.getRed(i);
				palette[1][i] = icm.getGreen(i);
				palette[2][i] = icm.getBlue(i);
				grey &= palette[0][i] == palette[1][i] && palette[1][i] == palette[2][i];
			}
			dst = componentImage(dstWidth, dstHeight, grey ? 1 : 3, DataBuffer.TYPE_BYTE);
		} else {
			ColorModel colorModel = src.getColorModel();
			dst = new BufferedImage(colorModel, colorModel.createCompatibleWritableRaster(dstWidth, dstHeight),
					src.isAlphaPremultiplied(), null);
		}
		WritableRaster out = dst.getRaster();
		int bands = out.getNumBands();
		int[] xStart = new int[dstWidth + 1];
		for (int x = 0; x <= dstWidth; x++) {
			xStart[x] = (int) ((long) x * width / dstWidth);
		}
		double[] sums = new double[dstWidth * bands];
		int[] row = new int[width * srcBands];
		int[] result = new int[dstWidth * bands];
		for (int dstY = 0; dstY < dstHeight; dstY++) {
			int yStart = (int) ((long) dstY * height / dstHeight);
			int yEnd = Math.max(yStart + 1, (int) ((long) (dstY + 1) * height / dstHeight));
			Arrays.fill(sums, 0);
			for (int y = yStart; y < yEnd; y++) {
				in.getPixels(0, y, width, 1, row);
				for (int dstX = 0; dstX < dstWidth; dstX++) {
					for (int x = xStart[dstX]; x < Math.max(xStart[dstX] + 1, xStart[dstX + 1]); x++) {
						for (int b = 0; b < bands; b++) {
							sums[dstX * bands + b] += palette == null ? row[x * srcBands + b] : palette[b][row[x]];
						}
					}
				}
			}
			for (int dstX = 0; dstX < dstWidth; dstX++) {
				int count = (yEnd - yStart) * Math.max(1, xStart[dstX + 1] - xStart[dstX]);
				for (int b = 0; b < bands; b++) {
					result[dstX * bands + b] = (int) Math.round(sums[dstX * bands + b] / count);
				}
			}
			out.setPixels(0, dstY, dstWidth, 1, result);
		}
		return dst;
	}

	/**
	 * Smooths with the symmetric filter whose half (centre first) is given, keeping every
	 * factor-th pixel. Palette images are first drawn into RGB.
	 */
	private static BufferedImage filteredSubsample(BufferedImage src, int factorX, int factorY, float[] half) {
		int size = 2 * half.length - 1;
		return filter(src, size, size, factorX, factorY,
				(x, y) -> half[Math.abs(x - half.length + 1)] * half[Math.abs(y - half.length + 1)]);
	}

	interface Kernel {
		float getElement(int x, int y);
	}

	/**
	 * Convolves with a kernel centred on (width / 2, height / 2), edges extended by copy, computing
	 * every step-th pixel only.
	 */
	private static BufferedImage filter(BufferedImage src, int kernelWidth, int kernelHeight, int stepX, int stepY, Kernel kernel) {
		if (src.getColorModel() instanceof IndexColorModel) {
			src = standard(src);
		}
		Raster in = src.getRaster();
		int width = src.getWidth();
		int height = src.getHeight();
		int bands = in.getNumBands();
		int dstWidth = (width + stepX - 1) / stepX;
		int dstHeight = (height + stepY - 1) / stepY;
		WritableRaster out = in.createCompatibleWritableRaster(dstWidth, dstHeight);
		int[][] rows = new int[kernelHeight][width * bands];
		int[] result = new int[dstWidth * bands];
		int[] max = new int[bands];
		for (int b = 0; b < bands; b++) {
			max[b] = (1 << in.getSampleModel().getSampleSize(b)) - 1;
		}
		for (int dstY = 0; dstY < dstHeight; dstY++) {
			for (int j = 0; j < kernelHeight; j++) {
				int y = Math.min(height - 1, Math.max(0, dstY * stepY + j - kernelHeight / 2));
				in.getPixels(0, y, width, 1, rows[j]);
			}
			for (int dstX = 0; dstX < dstWidth; dstX++) {
				for (int b = 0; b < bands; b++) {
					double value = 0;
					for (int j = 0; j < kernelHeight; j++) {
						for (int i = 0; i < kernelWidth; i++) {
							int x = Math.min(width - 1, Math.max(0, dstX * stepX + i - kernelWidth / 2));
							value += kernel.getElement(i, j) * rows[j][x * bands + b];
						}
					}
					result[dstX * bands + b] = clamp(value, max[b]);
				}
			}
			out.setPixels(0, dstY, dstWidth, 1, result);
		}
		return new BufferedImage(src.getColorModel(), out, src.isAlphaPremultiplied(), null);
	}

	/** Flips or turns clockwise by quarter turns, keeping the pixel layout. */
	private static BufferedImage transpose(BufferedImage src, TransposeType type) {
		int width = src.getWidth();
		int height = src.getHeight();
		boolean turned = type == TransposeDescriptor.ROTATE_90 || type == TransposeDescriptor.ROTATE_270;
		Raster in = src.getRaster();
		WritableRaster out = in.createCompatibleWritableRaster(turned ? height : width, turned ? width : height);
		Object pixel = null;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixel = in.getDataElements(x, y, pixel);
				if (type == TransposeDescriptor.FLIP_HORIZONTAL) {
					out.setDataElements(width - 1 - x, y, pixel);
				} else if (type == TransposeDescriptor.ROTATE_90) {
					out.setDataElements(height - 1 - y, x, pixel);
				} else if (type == TransposeDescriptor.ROTATE_180) {
					out.setDataElements(width - 1 - x, height - 1 - y, pixel);
				} else {
					// Any type other than the three above is written as ROTATE_270 here, while JAI
					// also defines a vertical flip and two diagonal flips, which this branch turns
					// by a quarter instead.
					out.setDataElements(y, width - 1 - x, pixel);
				}
			}
		}
		return new BufferedImage(src.getColorModel(), out, src.isAlphaPremultiplied(), null);
	}

	/** An interleaved image of 1 (grey), 2 (grey, alpha), 3 (RGB) or 4 (RGB, alpha) bands. */
	private static BufferedImage componentImage(int width, int height, int bands, int dataType) {
		if (bands < 1 || bands > 4) {
			throw new IllegalArgumentException("Unsupported band count " + bands);
		}
		ColorModel colorModel = PlanarImage.createColorModel(new BandedSampleModel(dataType, 1, 1, bands));
		return new BufferedImage(colorModel, colorModel.createCompatibleWritableRaster(width, height), false, null);
	}

	private static int clamp(double value, int max) {
		return (int) Math.max(0, Math.min(max, Math.round(value)));
	}

	private Operations() {
	}
}
