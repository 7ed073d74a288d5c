/*
 * Device resource that also reports its finisher type, Folder or Other.
 */
package com.syveno.common.api.resources;

public interface CommonFinisher extends CommonDeviceResource {
  public CommonFinisherType getType();
}
