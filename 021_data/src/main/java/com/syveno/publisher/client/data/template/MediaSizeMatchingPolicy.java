/*
 * Four rules for matching an image to an available media size.
 */
package com.syveno.publisher.client.data.template;

public enum MediaSizeMatchingPolicy
{
    NextLarger, NextLargerThenNextSmaller, Nearest, Exact;
}
