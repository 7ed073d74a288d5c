/*
 * Sends rasterize, getDocumentInfo and cancel requests over HTTP to the imaging service at the URL
 * and port given by DatalogicsUtils, checking service status before each one. Every request
 * carries a thread ID: rasterize and getDocumentInfo send the calling thread's ID, and cancel
 * sends a given ID, so it can target the requests that thread made. Failures reach callers as
 * CannotConvertException from rasterize and IOException from getDocumentInfo, while cancel only
 * logs them.
 */
package com.syveno.lombok.business.interpreter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syveno.apdfl.DatalogicsUtils;
import com.syveno.util.Log;
import com.syveno.util.http.HttpRequest;
import com.syveno.util.http.HttpResponse;
import com.syveno.util.http.HttpUtils;

import java.io.IOException;
import java.util.logging.Logger;

public class ImagingServicesRESTClient {
	private static final Logger log = Log.Trace;
	private static final String RASTERIZE_PATH = "rasterize";
	private static final String CANCEL_PATH = "cancel";
	private static final String GETDOCUMENTINFO_PATH = "getDocumentInfo";
	
	private static final String INPUTFILENAME_KEY = "inputFilename";
	private static final String THREADID_KEY = "threadID";
	private static final String PRINTER_RESOLUTION_KEY = "printerResolutionForAnalysis";
	private static final String SOURCE_NAME_KEY = "sourceName";
	private static final String PAGE_NUMBER_KEY = "pageNumber";
	private static final String OUTPUT_FILENAME_KEY = "outputFilename";
	private static final String OVERPRINT_KEY = "overprint";
	/**
	 * Names of the fields read from a 400 response body to rebuild the service-side error.
	 */
	private static final String EXCEPTION_TYPE = "exceptionType";
	private static final String MESSAGE = "message";
	
	public static void rasterize(String inputFilename, int pageNumber, String outputFilename, boolean overprint) throws CannotConvertException {
		DatalogicsUtils.checkServiceStatus();
		try {
			HttpRequest request = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), RASTERIZE_PATH);
			// Tagging with the calling thread's ID lets a later cancel with that same ID stop this
			// request.
			request.addQueryParams(THREADID_KEY, Thread.currentThread().getId());
			request.addQueryParams(INPUTFILENAME_KEY, inputFilename);
			request.addQueryParams(PAGE_NUMBER_KEY, pageNumber);
			request.addQueryParams(OUTPUT_FILENAME_KEY, outputFilename);
			request.addQueryParams(OVERPRINT_KEY, overprint);
			
			// A failure before any response arrives surfaces as IOException, which is logged and
			// converted to CannotConvertException below.
			HttpResponse response = HttpUtils.sendRequest(request);
			int responseCode = response.getResponseCode();
			// A 400 or any other error status throws CannotConvertException; other responses
			// return normally.
			if(responseCode == 400) {
				String message = response.getString(MESSAGE);
				String exceptionType = response.getString(EXCEPTION_TYPE);
				// If the service's exception type names CannotConvertException its message is kept
				// unchanged; any other type is prefixed to the message.
				if(exceptionType.contains(CannotConvertException.class.getSimpleName())) {
					throw new CannotConvertException(message);
				}
				throw new CannotConvertException(exceptionType + ": " + message);
			} else if(responseCode >= 400) {
				throw new CannotConvertException("Rasterize request failed with status " + responseCode);
			}
		} catch (IOException e) {
			log.warning("IOException while sending rasterize reqeust " + e.getMessage());
			throw new CannotConvertException(e.getMessage());
		}
	}
	
	public static DocumentInfo getDocumentInfo(String inputFilename, String sourceName, int printerResolutionForAnalysis) throws IOException {
		DatalogicsUtils.checkServiceStatus();
		// Stays null unless the status is 200, so any other reply returns null instead of
		// throwing.
		DocumentInfo doc = null;
		
		try {
			HttpRequest request = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), GETDOCUMENTINFO_PATH);
			request.addQueryParams(THREADID_KEY, String.valueOf(Thread.currentThread().getId()));
			request.addQueryParams(INPUTFILENAME_KEY, inputFilename);
			request.addQueryParams(SOURCE_NAME_KEY, sourceName);
			request.addQueryParams(PRINTER_RESOLUTION_KEY, printerResolutionForAnalysis);
			request.setRequestMethod("GET");
			
			HttpResponse response = HttpUtils.sendRequest(request);
			int responseCode = response.getResponseCode();
			if(responseCode == 200) {
				// Mapping errors are caught below as JsonProcessingException and rethrown as
				// IOException carrying only the message.
				doc = (DocumentInfo) response.readValue(DocumentInfo.class);
			}
		} catch (JsonProcessingException e) {
			// JsonProcessingException is a subclass of IOException, so this clause must come
			// before the general IOException one to be reached.
			log.warning("Error while processing documentInfo " + e.getMessage());
			throw new IOException(e.getMessage());
		} catch (IOException e) {
			log.warning("IOException while sending getDocumentInfo request " + e.getMessage());
			throw e;
		}
		return doc;
	}
	
	/**
	 * Asks the service to stop the requests tagged with threadID; send failures are only logged,
	 * not passed back to the caller.
	 */
	public static void cancel(long threadID) {
		DatalogicsUtils.checkServiceStatus();
		try {
			HttpRequest request = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), CANCEL_PATH);
			request.addQueryParams(THREADID_KEY, String.valueOf(threadID));
			HttpUtils.sendRequest(request);
		} catch (IOException e) {
			log.warning("Error while cancelling image rasterization on thread" + threadID + ": " + e.getMessage());
		}
	}
}
