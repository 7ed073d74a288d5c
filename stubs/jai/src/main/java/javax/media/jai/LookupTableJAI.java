/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

/** Byte lookup tables, one per output band. */
public class LookupTableJAI {

	private final byte[][] data;

	public LookupTableJAI(byte[][] data) {
		this.data = data;
	}

	byte[][] getByteData() {
		return data;
	}
}
