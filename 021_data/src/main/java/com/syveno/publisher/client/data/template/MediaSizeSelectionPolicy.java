/*
 * Chooses the media size automatically, by a requested roll size, or by a requested sheet size.
 */
package com.syveno.publisher.client.data.template;

public enum MediaSizeSelectionPolicy
{
    Automatic, RequestedRollSize, RequestedSheetSize;
}
