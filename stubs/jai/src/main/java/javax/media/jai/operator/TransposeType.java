/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai.operator;

/** A flip or quarter turn; the values are the constants of TransposeDescriptor. */
public final class TransposeType {

	/**
	 * Only a name here; JAI's type also carries a value.
	 */
	private final String name;

	TransposeType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
