package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.OutputOrientation;

/**
 * Layout settings of a job. Orientation and alignment each take a mode and a value in one call,
 * and shift takes its enablement flag with both offsets, so a mode and its value are never set
 * apart. Each is read back through separate getters. Setters take boxed Integer and Boolean
 * values, so null fits them by type, while the orientation preference uses a primitive int. The
 * custom scale is a percentage, so 100 means the image's own size and 50 halves it.
 * getCustomScaleRange reports the bounds that apply to setCustomScale. setShift takes its offsets
 * in x, y order, while the getters are named vertical and horizontal.
 */
public interface LayoutSpecModel extends GenericModel
{
  /** Image scale mode. */
  public enum ScaleMode
  {
    /** Print at 1:1 scale. */
    OneToOne,
    /** Automatically scale image to fit onto the output paper size. */
    ScaleToFit,
    /** Only scale down images that are larger than the target paper size. */
    ReduceToFit,
    /** Custom scaling of input image. */
    Custom,
    /** Scale to custom width */
    ToCustomWidth,
    /** Fit to custom selected page */
    ScaleFitToSheet,
  }

    /** Image orientation mode. */
  public enum OutputOrientationMode
  {
    /** Output orientation is determined automatically. */
    Automatic,
    /** Output orientation is specified manually. */
    Manual
  }

  /** Image alignment mode. */
  public enum ImageAlignmentMode
  {
    /** Image alignment is determined automatically. */
    Automatic,
    /** Image alignment is specified manually. */
    Manual
  }

  /** @return The image scale mode setting. */
  public ScaleMode getScaleMode();

  /** Sets the image scale mode. */
  public void setScaleMode(ScaleMode mode);

  /** @return The custom scale factor in percentage. */
  public Integer getCustomScale();

  /**
   * Sets the custom scale percentage.
   * @param value The custom scale value in percentage.
   */
  public void setCustomScale(Integer value);

  /**
   * Sets the orientation mode and value.
   * @param mode The orientation mode.
   * @param value The desired output orientation.
   */
  public void setOutputOrientation(OutputOrientationMode mode,
                                   OutputOrientation value);

  /** @return The mode of image orientation. */
  public OutputOrientationMode getOutputOrientationMode();

  /** @return The image orientation value. */
  public OutputOrientation getOutputOrientationValue();

  /**
   * Sets the image alignment parameter.
   * @param mode The image alignment mode.
   * @param value The image alignment value.
   */
  public void setImageAlignment(ImageAlignmentMode mode, ImageAlignment value);

  /** @return The image alignment mode. */
  public ImageAlignmentMode getImageAlignmentMode();

  /** @return The image alignment value. */
  public ImageAlignment getImageAlignmentValue();

  /**
   * Specifies whether image shift is enabled, and sets the X and Y
   * shift values to apply if enabled.
   * @param enabled {@code true} to enable the image shift value.
   * @param x_val The X-coordinate value of the image shift.
   * @param y_val The Y-coordinate value of the image shift.
   */
  public void setShift(Boolean enabled, Integer x_val, Integer y_val);

  /**
   * Returns the image shift enablement flag.
   * @return {@code true} if the image shift value is enabled.
   */
  public Boolean getShiftEnabled();

  /**
   * Returns the vertical image shift value.
   * @return The vertical shift value.
   */
  public Integer getVerticalShiftValue();

  /**
   * Returns the horizontal image shift value.
   * @return The horizontal shift value.
   */
  public Integer getHorizontalShiftValue();

  /**
   * Sets the print mirror mode.
   */
  public void setMirrorMode(MirrorMode mode);

  /**
   * Returns the print mirror mode.
   */
  public MirrorMode getMirrorMode();

  /**
   * Sets the print margins attributes.
   * @param margins The margins attributes structure.
   */
  public void setMargins(Margins margins);

  /**
   * Returns the print margins attributes.
   */
  public Margins getMargins();

  /**
   * Returns true when margins are supported, otherwise returns false.
   * @return true/false
   */
  public boolean areMarginsSupported();

  /**
   * Returns the supported custom scale range.
   */
  public NumericValueRange getCustomScaleRange();

  /**
   * Sets the current orientation preference.
   */
  public void setOrientationPreference(int preference);

  /**
   * Returns the current orientation preference.
   */
  public int getOrientationPreference();
}
