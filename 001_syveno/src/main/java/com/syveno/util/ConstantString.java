package com.syveno.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * A constant that only use a string as value.
 */
public class ConstantString implements IConstant, Serializable {

	// Private data members
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * The value of this constant.
	 */
	private String mString = null;

	/**
	 * Define a pool of constants.
	 */
	private static Hashtable<String, ConstantString> mPool = new Hashtable<String, ConstantString>(
			256);

	// Constructor
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * Constructor.
	 *
	 * @param theString
	 *            the string to use as constant or null.
	 */
	public ConstantString(String theString) {
		if (theString == null) {
			System.out.println("ConstantString(null) should not be used");

			// Every null constant gets this placeholder, so all of them are equal to each other.
			theString = "NULL_CONSTANT_STRING";
		}

		// Interning lets equals compare with ==, so every path that sets mString must intern it.
		mString = theString.intern();
		// A new instance replaces any pooled one with the same string. The two stay equal because
		// equals compares the strings.
		mPool.put(mString, this);
	}

	// Equality redefinition
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * @param theConstant
	 *            the constant to compare this constant from.
	 * @return true if objects are equal : instantiate with the same String.
	 */
	@Override
	public boolean equals(Object theConstant) {
		if (theConstant == null) {
			return false;
		}

		if (theConstant instanceof ConstantString) {
			return ((ConstantString) theConstant).getString() == getString();
		}

		return false;
	}

	// Accessors
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * @return the mString
	 */
	private String getString() {
		return this.mString;
	}

	// Override methods
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * @return the value of this constant.
	 */
	@Override
	public String toString() {
		return this.getString();
	}

	/**
	 * Returns the instance of the ConstantString with the provided string.
	 * @param uniqueString the string to be associated with the constant.
	 * @return the instance of the constant with the provided string.
	 */
	public static final ConstantString fromString(final String uniqueString) {
		// A null argument makes Hashtable.get throw NullPointerException, so the placeholder is
		// never reached from here.
		ConstantString cs = mPool.get(uniqueString);
		if (cs == null) {
			cs = new ConstantString(uniqueString);
			mPool.put(cs.toString(), cs);
		}

		return cs;
	}

	/**
	 * @return the hashCode based on the instantiation string.
	 */
	@Override
	final public int hashCode() {
		// Uses the same string that equals compares, so equal constants always hash alike.
		return this.getString().hashCode();
	}

	/**
	 * @return this same instance, as a constant is unique.
	 */
	@Override
	public Object clone() {
		return this;
	}

	// Serialization redefinition
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * Implement the writeObject.
	 *
	 * @param out
	 *            the ObjectOutputStream.
	 * @throws IOException
	 *             see IOException.
	 */
	private void writeObject(ObjectOutputStream out)
			throws IOException {
		out.writeObject(this.getString());
	}

	/**
	 * Implement the readObject.
	 *
	 * @param in
	 *            the ObjectInputStream.
	 * @throws IOException
	 *             see IOException.
	 * @throws ClassNotFoundException
	 *             see ClassNotFoundException.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		this.mString = (String) in.readObject();
		// Re-interning keeps the == comparison in equals valid after deserialization. The read
		// instance is not added to the pool, so fromString keeps returning the pooled one.
		this.mString = this.mString.intern();
	}
}
