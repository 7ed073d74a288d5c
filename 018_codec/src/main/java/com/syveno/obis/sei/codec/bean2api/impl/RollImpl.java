/*
 * Models a roll of media as a resource with a roll size and a media type. The constructor passes
 * the id and descriptions to ResourceImpl and keeps the two given objects, taking the size
 * argument before the type. getMediaSize returns the roll size and getMediaType returns the media
 * type, both exactly as passed in, with null accepted.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonRollSize;

public class RollImpl extends ResourceImpl
    implements
    CommonRoll {

  /*********************************/
  /* Data Members */
  /*********************************/

  private final CommonMediaType mediaType;
  private final CommonRollSize rollSize;

  /***************************/
  /* Constructors */
  /***************************/

  public RollImpl(String rollId,
                  String shortDescription,
                  String longDescription,
                  CommonRollSize rollSizeImpl,
                  CommonMediaType mediaTypeImpl) {
    super(rollId,
          shortDescription,
          longDescription);

    this.rollSize = rollSizeImpl;
    this.mediaType = mediaTypeImpl;
  }

  /********************/
  /* CommonRoll Impl */
  /********************/

  @Override
  public CommonRollSize getMediaSize() {
    return this.rollSize;
  }

  @Override
  public CommonMediaType getMediaType() {
    return this.mediaType;
  }
}
