/*
 * A checked throwable whose message is always "OJZ EXCEPTION", constructible only inside this
 * package.
 */
package com.syveno.publisher.client.logic.jobfile.ojz;

public class OjzException extends Throwable {
	
	OjzException(){
		super("OJZ EXCEPTION");
	}
}
