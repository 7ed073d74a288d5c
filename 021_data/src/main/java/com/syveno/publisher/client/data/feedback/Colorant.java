package com.syveno.publisher.client.data.feedback;

/** Colorant types defined for status feedback. */
public enum Colorant {
	/** Cyan color */
	Cyan,
	/** Magenta color */
	Magenta,
	/** Yellow color */
	Yellow,
	/** Black color */
	Black,
	/** Dye black ink */
	DyeBlack,
	/** Matte black ink */
	MatteBlack,
	/** Other colorant. */
	Other
}
