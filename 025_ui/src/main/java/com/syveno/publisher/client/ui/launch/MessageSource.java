/*
 * Single-method interface through which JsaMessageProcessor pulls messages; it returns null when
 * none is waiting.
 */
package com.syveno.publisher.client.ui.launch;

public interface MessageSource {
    /**
     * Returns the first message available on the JsaMessage service.
     *
     * @return The message available or null if there is none.
     */
    public JsaMessage popAvailableMessage();
}
