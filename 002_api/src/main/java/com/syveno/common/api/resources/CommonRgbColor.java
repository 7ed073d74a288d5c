/*
 * Color given as separate red, green, blue and alpha integer components.
 */
package com.syveno.common.api.resources;

import com.syveno.common.api.CommonData;

public interface CommonRgbColor extends CommonData {
 public int getRed();   
 public int getGreen();   
 public int getBlue();   
 public int getAlpha();   
}
