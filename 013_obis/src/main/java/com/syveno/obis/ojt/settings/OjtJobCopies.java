package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

/**
 * The OJT JobCopies.
 */

public class OjtJobCopies implements OjtSetting {

 /** The Constant COMMAND. */
    public static final String COMMAND = "JobCopies";
	
	/** The copy count. */
	private int copyCount;
	

	/**
	 * Instantiates a new ojt job copies.
	 *
	 * @param copyCount the copy count
	 */
	protected OjtJobCopies(int copyCount) {
		this.copyCount = copyCount;
	}
	
	/**
	 * Gets the copy count.
	 *
	 * @return the copy count
	 */
	public int getCopyCount() {
		return copyCount;
	}
	
	/**
	 * Gets the command.
	 *
	 * @return the command
	 */
    @Override
	public String getCommand() {
		return COMMAND;
	}

	/**
	 * Gets the argument lines.
	 *
	 * @param version the OJT version
	 * @return the argument lines
	 */
	@Override
	public String[] getArgumentLines(OjtVersion version) {
		// The count is written as a plain decimal, so 3 becomes the single argument line "3".
		String valueAsString = String.valueOf(copyCount);
		return new String[] { valueAsString };
	}
	
	/**
	 * Number of copies.
	 *
	 * @param copyCount the copy count
	 * @return the ojt job copies
	 */
	public final static OjtJobCopies numberOfCopies(int copyCount) {
		// Only this factory rejects counts below 1, so 0 and negatives never get here; the
		// protected constructor stores any value it is given.
		if (copyCount < 1) {
			throw new IllegalArgumentException("Copy count must be > 0");
		}
		return new OjtJobCopies(copyCount);
	}
}
