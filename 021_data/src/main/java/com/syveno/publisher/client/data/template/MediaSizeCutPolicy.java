/*
 * Two cut choices: cut the media to the image or to a standard size.
 */
package com.syveno.publisher.client.data.template;

public enum MediaSizeCutPolicy
{
    CutToImageSize, CutToStandardSize;
}
