package com.syveno.util;

/**
 * This interface must be used to defined a constant.
 * These objects can be defined statically in order to be used as pointer.
 */
public interface IConstant extends Cloneable {

	/**
	 * @param theConstant the constant to compare to the current object.
	 * @return TRUE if the passed object and the current object are defining the same constant.
	 */
	@Override
	boolean equals(Object theConstant);

	/**
	 * @return an human readable string corresponding to this constant.
	 */
	@Override
	String toString();
}
