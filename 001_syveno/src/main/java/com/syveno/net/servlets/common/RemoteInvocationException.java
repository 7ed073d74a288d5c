/*
 * IOException type the client proxy throws for transport failures and for server-reported
 * failures, keeping the original IOException as its cause.
 */
package com.syveno.net.servlets.common;

import java.io.IOException;

/**
 * This is an <code>IOException</code> specialized for remote servlet invocations errors.
 */
 
 public class RemoteInvocationException extends IOException {
   
 	public RemoteInvocationException() {
   }


 	public RemoteInvocationException(IOException e) {
		initCause(e);
   }
   
}
