/*
 * Immutable value pairing a file with a long offset value, both fixed at construction and exposed
 * unchanged through the two getters.
 */
package com.syveno.publisher.client.logic.api.image;

import java.io.File;

public class ImageInfo {
  private final File file;
  private final long obfuscatedHeaderOffset;
 
  public ImageInfo(File file, long obfuscatedHeaderOffset) {
    this.file = file;
    this.obfuscatedHeaderOffset = obfuscatedHeaderOffset;
  }
  
  public File getFile() {
    return file;
  }

  public long getObfuscatedHeaderOffest() {
    return obfuscatedHeaderOffset;
  }
  
}
