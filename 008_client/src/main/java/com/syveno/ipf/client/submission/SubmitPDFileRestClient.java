/*
 * Sends three kinds of call to a local preprocessing HTTP service at DatalogicsUtils.URL and its
 * port: submit a PDF job, ask whether a file is preprocessable, and cancel a submission. Each
 * method first calls DatalogicsUtils.checkServiceStatus, builds an HttpRequest on a fixed path and
 * sends it through HttpUtils. Submit and query answer true only when the status is OK and the
 * body's boolean is true. An IOException is logged as a warning and never reaches the caller. The
 * class holds no state beyond its static logger and path constants.
 */
package com.syveno.ipf.client.submission;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syveno.apdfl.DatalogicsUtils;
import com.syveno.util.Log;
import com.syveno.util.http.HttpRequest;
import com.syveno.util.http.HttpResponse;
import com.syveno.util.http.HttpResponseStatusCodes;
import com.syveno.util.http.HttpUtils;

import java.io.IOException;
import java.util.logging.Logger;

public class SubmitPDFileRestClient {

	private static Logger log = Log.Trace;

	/**
	 * These path segments are appended to the service URL and port to form each endpoint.
	 */
	private static final String SUBMIT_PATH = "submitFile";
	private static final String IS_PREPROCESSABLE_PATH = "isPreprocessable";
	private static final String CANCEL_PATH = "cancelPrint";

	/**
	 * These are query parameter names the service expects.
	 */
	private static final String SUBMISSION_SESSION_ID = "submissionSessionId";
	private static final String PDF_FILE_PATH = "pdfFilePath";

	/**
	 * Submits the file to the preprocessing REST service. Returns true if the service reports success.
	 */
	public static boolean submitFile(final String submisssionSessionId, final String printerDriverName, final String filePath, final PDFPreprocessingInstructions preprocInstructions, final String iPFJobName, final int copyCount, final boolean isRaster, final boolean overprint) {
		DatalogicsUtils.checkServiceStatus();
		boolean result = false;
		try {
			PDFSubmitterData submitterData = new PDFSubmitterData(submisssionSessionId, printerDriverName, filePath, preprocInstructions, iPFJobName, copyCount, isRaster, overprint);

			ObjectMapper mapper = new ObjectMapper();

			// Serialization errors are IOException subclasses, so they fall into the catch below
			// and the method returns false.
			String json = mapper.writeValueAsString(submitterData);

			HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL,
					DatalogicsUtils.getPort(), SUBMIT_PATH);

			httpRequest.setContent(json);

			httpRequest.addHeader("Accept-Charset", "UTF-8");
			httpRequest.addHeader("Content-Type", "application/json; charset=UTF-8");
			// The length is the content's byte count, not its character count.
			httpRequest.addHeader("Content-Length", Integer.toString(httpRequest.getContent().getBytes().length));

			httpRequest.setRequestMethod("POST");

			HttpResponse httpResponse = HttpUtils.sendRequest(httpRequest);

			// Any status other than OK leaves the result false without raising an error.
			if (httpResponse.getResponseCode() == HttpResponseStatusCodes.OK) {
				result = httpResponse.getBoolean();
			}
		} catch (IOException e) {
			log.warning("Error occured while submitting file " + filePath + ": "
					+ e.getMessage());
		}
		return result;
	}

	/**
	 * Checks if the Document represented by the passed path is preprocessable or not.
	 * In case of exceptions, false is returned.
	 */
	public static boolean isPreprocessable(final String pdfFilePath) {
		DatalogicsUtils.checkServiceStatus();
		boolean result = false;
		try {
			HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL,
					DatalogicsUtils.getPort(), IS_PREPROCESSABLE_PATH);
			// The path travels as a query parameter, so a GET is enough.
			httpRequest.addQueryParams(PDF_FILE_PATH, pdfFilePath);

			httpRequest.setRequestMethod("GET");

			HttpResponse httpResponse = HttpUtils.sendRequest(httpRequest);

			if (httpResponse.getResponseCode() == HttpResponseStatusCodes.OK) {
				result = httpResponse.getBoolean();
			}
		} catch (IOException e) {
			log.warning("Error occured while checking if " + pdfFilePath
					+ " is preProcessable: " + e.getMessage());
		}
		return result;
	}

	public static void cancel(final String submissionSessionId){
		DatalogicsUtils.checkServiceStatus();
		// The request is built outside the try block. The response is never read, so a cancel
		// gives no sign of success to the caller.
		HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), CANCEL_PATH);
		try {
			httpRequest.addQueryParams(SUBMISSION_SESSION_ID, submissionSessionId);
			HttpUtils.sendRequest(httpRequest);
		} catch (IOException e) {
			// Only the session id is logged here; the exception text is dropped.
			log.warning("Error occured while trying to cacnel file submission on thread " + submissionSessionId );
		}
	}
}
