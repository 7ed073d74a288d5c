/*
 * Gives the controller's model name together with its folder information.
 */
package com.syveno.obis.oci.codec;

/**
 * What the controller tells about itself.
 */
public interface OciSystemInformation {

	public String getServerModelName();

	public OciFolderInformation getFolderInformation();
}
