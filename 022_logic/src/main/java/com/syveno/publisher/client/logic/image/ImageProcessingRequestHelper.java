package com.syveno.publisher.client.logic.image;

import com.syveno.util.stream.FileHandle;
import com.syveno.util.stream.FileHandler;
import com.syveno.util.stream.FileHandlerImpl;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFDecodeParam;

import java.awt.RenderingHints;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.media.jai.InterpolationBilinear;
import javax.media.jai.JAI;
import javax.media.jai.KernelJAI;
import javax.media.jai.PlanarImage;

public class ImageProcessingRequestHelper
{
	private static final String REMOTE_CONVERSION_DIR = new String("oce.conversion.folder");
	private static final String IMAGE_PREFIX_NAME = new String("ImageFile");
	private static final byte[] DUMMY_IFD = { 0x0, 0x0, 0x0, 0x0, 0x0, 0x0 };
	private static final FileHandler fileHandler = FileHandlerImpl.getInstance();
	private static final int TIFF_HEADER_LENGTH = 8;
	private static final int LITTLE_ENDIAN_MARKER = 73;
	/**
	 * Target size in pixels for the longer side of a scaled thumbnail.
	 */
	private static final double THUMBNAIL_SIZE = 600.0;

	public static void scaleDownForThumbnail(File pokerTiffFile, File thumbnailTiffFile) throws IOException
	{
		// A -1 offset from a missing or unreadable file is passed on unchanged to the decoder.
		long offset = getObfucatedHeaderPosition(pokerTiffFile);

		SeekableStream seekableStream = new FileSeekableStream(pokerTiffFile);

		try
		{
	        ParameterBlock paramBlock = new ParameterBlock();
	        paramBlock.add(seekableStream);
	        TIFFDecodeParam param = new TIFFDecodeParam();
	        param.setIFDOffset(offset);
	        paramBlock.add(param);
	        PlanarImage loadedImage = JAI.create("tiff", paramBlock);
			// The smaller ratio makes the longer side THUMBNAIL_SIZE: a 2400x1200 image gives
			// min(600/1200, 600/2400) = 0.25, i.e. 600x300.
			double scale = Math.min(THUMBNAIL_SIZE / loadedImage.getHeight(), THUMBNAIL_SIZE / loadedImage.getWidth());
			ParameterBlock scaleBlock = new ParameterBlock();
	        scaleBlock.addSource(loadedImage);
	        scaleBlock.add(scale); 
	        scaleBlock.add(scale);
 	        scaleBlock.add(0.0F);
 	        scaleBlock.add(0.0F);
 	        scaleBlock.add(new InterpolationBilinear());
 	        RenderingHints qualityHints = new RenderingHints(RenderingHints.KEY_RENDERING,
 	                                                         RenderingHints.VALUE_RENDER_QUALITY);
 	        loadedImage = JAI.create("SubsampleAverage", scaleBlock, qualityHints);
 	        // A centre weight of 5 with four -1 neighbours sharpens the reduced image; the weights
 	        // sum to 1, so flat areas keep their value.
 	        float[] kernelMatrix = { 0.0F, -1.0F, 0.0F, 
 	        						-1.0F, 5.0F, -1.0F, 
 	        						 0.0F, -1.0F, 0.0F };
 	        KernelJAI kernel = new KernelJAI(3, 3, kernelMatrix);
	        loadedImage = JAI.create("convolve", (RenderedImage) loadedImage, kernel);	        
	        // The TIFF is written before the finally block closes the source stream.
	        loadedImage = JAI.create("filestore", (RenderedImage) loadedImage, thumbnailTiffFile.getAbsolutePath(), "TIFF");
		}
		finally
		{
			seekableStream.close();
		}
	}

	public static void postProcessEnhancedThumbnail(File pokerTiffFile, File thumbnailTiffFile) throws IOException
	{
		long offset = getObfucatedHeaderPosition(pokerTiffFile);

		SeekableStream seekableStream = new FileSeekableStream(pokerTiffFile);
		
		try
		{
	        ParameterBlock paramBlock = new ParameterBlock();
	        paramBlock.add(seekableStream);
	        TIFFDecodeParam param = new TIFFDecodeParam();
	        param.setIFDOffset(offset);
	        paramBlock.add(param);
	        PlanarImage loadedImage = JAI.create("tiff", paramBlock);
	        loadedImage = JAI.create("filestore", (RenderedImage) loadedImage, thumbnailTiffFile.getAbsolutePath(), "TIFF");
		}
		finally
		{
			seekableStream.close();
		}
	}

	public static long translateAndObfuscateHeader(File tiffFile) throws IOException
	{
		RandomAccessFile raf = null;
		IOException lastException = null;
		long offset = 0;

		try
		{
			raf = new RandomAccessFile(tiffFile, "rw");
			byte[] tiffHeader = new byte[TIFF_HEADER_LENGTH];
			// The header is read from the file's last 8 bytes; for a file shorter than that, seek
			// gets a negative position and throws an IOException.
			raf.seek(raf.length() - TIFF_HEADER_LENGTH);
			raf.read(tiffHeader);
			offset = getHeaderOffset(tiffHeader);

			long fileLength = tiffFile.length();

			// fileLength is taken before DUMMY_IFD is written, so it is exactly where those six
			// bytes start, and that position becomes the new header offset.
			raf.seek(fileLength);
			raf.write(DUMMY_IFD);

			setHeaderOffset(fileLength, tiffHeader);

			raf.seek(0);
			raf.write(tiffHeader, 0, TIFF_HEADER_LENGTH);
		}
		catch (IOException ioe)
		{
			// The exception is held and rethrown only after the finally block has closed raf.
			lastException = ioe;
		}
		finally
		{
			if (raf != null)
			{
				raf.close();
				raf = null;
			}
		}

		if (lastException != null)
		{
			throw lastException;
		}

		return offset;
	}

	public static long getObfucatedHeaderPosition(File tiffFile)
	{
		long result;
		
		try
		{
			if (tiffFile.exists())
			{
				byte[] tiffHeader = new byte[TIFF_HEADER_LENGTH];
				RandomAccessFile raf = new RandomAccessFile(tiffFile, "r");
				try
				{
					raf.seek(raf.length() - (TIFF_HEADER_LENGTH + DUMMY_IFD.length));
					raf.read(tiffHeader);
					result = getHeaderOffset(tiffHeader);
				}
				finally
				{
					raf.close();
				}
			}
			else
			{
				result = -1;
			}
		}
		catch (Exception e)
		{
			// Any failure, including a file under 14 bytes, yields -1 instead of an exception.
			result = -1;
		}
		
	    return result;
	}

	public static File getImageFile()
	{
		FileHandle imageFileHandle = null;
		File imageFile = null;

		try
		{
			// Exceptions from the file handler are swallowed; a null handle or a failure falls
			// through to the temp-file branch.
			imageFileHandle = fileHandler.createSourceFile(REMOTE_CONVERSION_DIR, IMAGE_PREFIX_NAME);
			if (imageFileHandle != null)
			{
				imageFile = new File(imageFileHandle.getCanonicalPath());
			}
		}
		catch (Exception e)
		{
		}

		if (imageFile == null)
		{
			try
			{
				// Falls back to a file in the default temp directory; if this also fails the
				// method returns null.
				imageFile = File.createTempFile("Conversion", ".image");
			}
			catch (Exception e)
			{
			}
		}

		return imageFile;
	}

	private static long getHeaderOffset(byte[] tiffHeader)
	{
		long offset = 0;

		// Bytes 4 to 7 hold the offset. With LITTLE_ENDIAN_MARKER at byte 0 they are read lowest
		// byte first, so 08 00 00 00 gives 8; otherwise they are read highest first, giving
		// 134217728 for the same bytes.
		if (tiffHeader[0] == LITTLE_ENDIAN_MARKER)
		{
			offset = 0xFF & tiffHeader[7];
			offset = (offset << 8) + (0xFF & tiffHeader[6]);
			offset = (offset << 8) + (0xFF & tiffHeader[5]);
			offset = (offset << 8) + (0xFF & tiffHeader[4]);
		}
		else
		{
			offset = 0xFF & tiffHeader[4];
			offset = (offset << 8) + (0xFF & tiffHeader[5]);
			offset = (offset << 8) + (0xFF & tiffHeader[6]);
			offset = (offset << 8) + (0xFF & tiffHeader[7]);
		}

		return offset;
	}

	private static void setHeaderOffset(long offset, byte[] tiffHeader)
	{
		// Inverse of getHeaderOffset: writes only the low 32 bits of offset into bytes 4 to 7, in
		// the byte order that byte 0 selects.
		if (tiffHeader[0] == LITTLE_ENDIAN_MARKER)
		{
			tiffHeader[4] = (byte) (0xFF & offset);
			offset >>= 8;
			tiffHeader[5] = (byte) (0xFF & offset);
			offset >>= 8;
			tiffHeader[6] = (byte) (0xFF & offset);
			offset >>= 8;
			tiffHeader[7] = (byte) (0xFF & offset);
		}
		else
		{
			tiffHeader[7] = (byte) (0xFF & offset);
			offset >>= 8;
			tiffHeader[6] = (byte) (0xFF & offset);
			offset >>= 8;
			tiffHeader[5] = (byte) (0xFF & offset);
			offset >>= 8;
			tiffHeader[4] = (byte) (0xFF & offset);
		}
	}
}
