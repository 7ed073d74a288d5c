package com.syveno.common.api.settings;

/**
 * A # {@link CommonSetting} with values that are a constant singleton for the setting. E.g.
 * signature, server, etc.
 *
 * @param <S>
 *          same as the class itself
 */
public interface CommonConstantSetting<S extends CommonConstantSetting<S>> extends
                                                                        CommonSetting<S,S> {

  /**
   * The value type is the setting type itself, so getValue returns an instance of the same setting
   * class.
   */
  @Override
  public S getValue();

  @Override
  public String getValueAsString();

  /**
   * This takes another instance as the value, because the value type equals the setting type.
   */
  @Override
  public S getSetting(S value) throws IllegalArgumentException;

  @Override
  public S getSetting(String valueAsString) throws IllegalArgumentException;

}
