package com.syveno.common.api.resources;

import com.syveno.common.api.CommonData;

import java.util.Set;

/**
 * lookupEmulatorByName returns null when no emulator matches, so callers must check the result
 * before using it.
 */
public interface CommonEmulatorResources extends CommonData {

  /**
   * Gets all emulators that are supported by a CommonDevice
   * 
   * @return all emulators that are supported by a CommonDevice
   */
  Set<CommonEmulator> getEmulators();

  /**
   * Looks up an emulator by its name.
   * 
   * @param name
   *          emulation name
   * @return emulator with the specified name. <code>null</code> if emulator has not been found.
   */
  CommonEmulator lookupEmulatorByName(String name);

}
