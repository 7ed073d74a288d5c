/*
 * Declares access to seven document setting tiles (media type, media size, media source, rotation,
 * quality, delivery and print target) plus an undoChange call.
 */
package com.syveno.publisher.client.ui.application.settings;

import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingTile;

public interface ISettingTiles {

  DocumentSettingTile getMediaTypeTile();

  DocumentSettingTile getMediaSizeTile();

  DocumentSettingTile getMediaSourceTile();

  DocumentSettingTile getRotationTile();

  DocumentSettingTile getQualityTile();

  DocumentSettingTile getDeliveryTile();

  DocumentSettingTile getPrintTargetTile();

  void undoChange();

}
