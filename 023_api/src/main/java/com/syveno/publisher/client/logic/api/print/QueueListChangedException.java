package com.syveno.publisher.client.logic.api.print;

/**
 * An exception thrown when the list of queues has changed during the execution
 * of a dependant operation. 
 */
public class QueueListChangedException extends PrintException {

}
