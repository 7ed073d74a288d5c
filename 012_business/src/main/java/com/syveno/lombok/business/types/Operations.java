/*
 * Names of operations that can be granted to a user and checked with User.hasOperationAccess.
 */
package com.syveno.lombok.business.types;

public class Operations {

	public static final String SHARED_TEMPLATE_EDITION_OPERATION = "JSASharedTemplateEdition";
	public static final String JSA_CLIENT_ACCESS_OPERATION = "JSAClientAccessOperation";
	public static final String GET_ALL_JOBS_OPERATION = "GET_ALL_JOBS";

}
