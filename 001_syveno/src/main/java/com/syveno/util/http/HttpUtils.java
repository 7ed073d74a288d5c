/*
 * Sends an HttpRequest through HttpURLConnection, making up to the request's retry count of
 * attempts. Each attempt builds the URL from getRequest and sets the method. When content is
 * present, it also applies the headers and writes the body as UTF-8. A 200 or 400 response is
 * wrapped in an HttpResponse and returned at once. Any other code waits 1.5 seconds before the
 * next attempt. After the last attempt, the most recent IOException message is rethrown if any
 * attempt threw one; otherwise null is returned.
 */
package com.syveno.util.http;

import com.syveno.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

public class HttpUtils {
	
	private static Logger log = Log.Trace;
	
	public static HttpResponse sendRequest(HttpRequest request) throws IOException {
		
		HttpResponse response = null;
		HttpURLConnection connection = null;
		boolean exception = false;
		String exceptionMessage = "";
		
		for (int i=0; i < request.getNoOfRetries(); i++) {

			try {
				// create connection
				URL url = new URL(request.getRequest());
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod(request.getRequestMethod());
				
				// if any content was set
				if (request.getContent() != null) {
					// add headers to connection
					for (String key : request.getHeaders().keySet()) {
						// Headers are set only inside this branch, so a request without content,
						// such as a plain GET, sends none of them.
						connection.setRequestProperty(key, request.getHeaders().get(key));
					}
					
					// allow sending of content to server
					connection.setDoOutput(true);
					// write content
					Writer osw = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8));
					osw.write(request.getContent());
					osw.flush();
					osw.close();
				}
				
				log.fine("send Request: " + request.getRequestMethod() + " " + request.getRequest() + " / " + request.getContent());

				// receive response
				int responseCode = connection.getResponseCode();
				// A 400 counts as delivered, so the caller can read the error body through
				// HttpResponse; a 500 or 503 leads to another attempt.
				if (responseCode == HttpResponseStatusCodes.OK || responseCode == HttpResponseStatusCodes.BAD_REQUEST) {
					log.info("Request succesfully sent on the " + (i+1) + " attempt");
					response = new HttpResponse(connection);
					log.fine("(Request: )" + request.getRequestMethod() + " " + request.getRequest() + " / " + request.getContent());
					log.fine("(Resp: )" + response.getResponse());
					return response;
					// otherwise we failed
				} else {
					// try one more time
					Thread.sleep(1500);
				}
				
				// if there was a problem while sending the message
			} catch (IOException e) {
				log.warning("Failed to send http request, trying again, try number " + (i+1));
				exception = true;
				exceptionMessage = e.getMessage();
				e.printStackTrace();
			} catch (InterruptedException e) {} 
		}
		
		// An IOException on any attempt makes a run that ends without a response throw, even if
		// later attempts only got retryable codes.
		if (exception) {
			throw new IOException(exceptionMessage);
		}
		
		// we failed
		return response;
		
	}


}
