/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai.operator;

import com.sun.media.jai.codec.TIFFEncodeParam;

import java.awt.RenderingHints;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

public class FileStoreDescriptor {

	/** Writes the source to the file at once, in the format (a javax.imageio format name). */
	public static RenderedOp create(RenderedImage source, String fileName, String format, TIFFEncodeParam param, Boolean checkFileLocally, RenderingHints hints) {
		// checkFileLocally is never added, so the operation cannot act on it.
		return JAI.create("filestore", new ParameterBlock().addSource(source).add(fileName).add(format).add(param), hints);
	}

	private FileStoreDescriptor() {
	}
}
