/*
 * Declares lookups that turn a key into a text, optionally formatted with arguments, or into an
 * image icon.
 */
package com.syveno.util.resources;

import javax.swing.ImageIcon;

public interface ResourceUtilities {

	public String toString(final String key);

	public String toString(final String key, final Object[] arguments);

	public ImageIcon toImageIcon(final Object untrusted);

	public ImageIcon toImageIcon(final String key);
}
