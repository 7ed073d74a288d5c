/*
 * Converts a client session UUID into the bytes sent as its id.
 */
package com.syveno.obis.sei.client;

import java.util.UUID;

interface ClientSessionCypher {

    byte[] encryptClientSession(UUID clientSessionUuid);

}
