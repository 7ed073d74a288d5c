/*
 * Runnable subtype that adds no methods; implementations supply only run.
 */
package com.syveno.publisher.client.ui.application;

public interface ExitTask extends Runnable {
}
