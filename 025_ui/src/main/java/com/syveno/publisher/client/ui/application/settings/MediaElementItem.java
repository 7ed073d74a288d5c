/*
 * A media element that has a name and can be compared with values of type M.
 */
package com.syveno.publisher.client.ui.application.settings;

public interface MediaElementItem<M> extends Comparable<M> {
  String getName();
}
