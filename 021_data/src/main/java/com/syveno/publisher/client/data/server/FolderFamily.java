/*
 * Folder families a configuration can support; HardwareConstraints defaults to EsteFolder.
 */
package com.syveno.publisher.client.data.server;

public enum FolderFamily 
{
	OceFolder, EsteFolder
}
