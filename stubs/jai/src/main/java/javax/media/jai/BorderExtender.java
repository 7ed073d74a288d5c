/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

/**
 * A border extension, given to the operations as a rendering hint. The operations of this
 * replacement always extend a border by copying the edge pixels, whatever the type asked for.
 */
public class BorderExtender {

	public static final int BORDER_COPY = 2;

	private BorderExtender() {
	}

	public static BorderExtender createInstance(int type) {
		// Every type gives the same object here, whereas JAI returns a subclass such as
		// BorderExtenderCopy for the type.
		return new BorderExtender();
	}
}
