package com.syveno.publisher.client.data.able;

import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.specification.PrintSpecification;

/**
 * This class has been inserted in the able case only
 * This solution (submission queue and print specification) satisfies the printability problem
 *
 */
public class PrintSolution {

	/**
	 * Both fields are public and start null; readers must check for null.
	 */
	public SubmissionQueue selectedSubmissionQueue = null;
	public PrintSpecification printSpecification = null;
}
