/*
 * Replacement for the LPR client library com.syveno.comm (outside code that no registry serves),
 * written from its callers in 013 (see README): a stream session that data is sent through.
 */
package com.syveno.comm;

public interface IJCG {

	void sendData(byte[] data, int length) throws JCGException;

	void closeStreamSession() throws JCGException;

	void abortSession();
}
