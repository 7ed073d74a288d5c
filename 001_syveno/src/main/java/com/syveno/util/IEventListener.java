package com.syveno.util;

/**
 * Listener interface.
 */
// CHECKSTYLE:OFF
// Currently no method ...
public interface IEventListener {
// CHECKSTYLE:ON
}
