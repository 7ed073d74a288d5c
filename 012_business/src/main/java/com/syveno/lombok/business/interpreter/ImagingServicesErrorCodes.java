/*
 * Integer status codes returned by imaging operations, zero meaning success; interface fields are
 * implicitly public static final constants.
 */
package com.syveno.lombok.business.interpreter;

public interface ImagingServicesErrorCodes {
	final int IMAGING_SERVICES_NO_ERROR			= 0;
	final int IMAGING_SERVICES_INIT_ERROR			= 1;
	final int IMAGING_SERVICES_PATH_NOT_FOUND		= 2;
	final int IMAGING_SERVICES_CONVERT_ERROR 		= 3;
	final int IMAGING_SERVICES_OPERATION_ABORTED_BY_USER	= 4;
	final int IMAGING_SERVICES_UNKNOWN_FORMAT		= 5;
	final int IMAGING_SERVICES_HANGING 			= 6;
}
