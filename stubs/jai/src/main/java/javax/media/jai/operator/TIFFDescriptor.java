/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai.operator;

import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFDecodeParam;

import java.awt.RenderingHints;

import javax.media.jai.JAI;
import javax.media.jai.ParameterBlockJAI;
import javax.media.jai.RenderedOp;

public class TIFFDescriptor {

	/** Decodes a page of the TIFF stream, counted from the directory the decode parameter names (the first one when null). */
	public static RenderedOp create(SeekableStream stream, TIFFDecodeParam param, Integer page, RenderingHints hints) {
		ParameterBlockJAI parameters = new ParameterBlockJAI("tiff", "stream", "param", "page");
		parameters.add(stream).add(param).add(page);
		return JAI.create("tiff", parameters, hints);
	}

	private TIFFDescriptor() {
	}
}
