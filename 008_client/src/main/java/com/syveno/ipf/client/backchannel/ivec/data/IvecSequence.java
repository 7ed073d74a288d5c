/*
 * The IvecXmlCmd constructor loads the template into ivecXmlString. The markers are then replaced,
 * and only after that is the text used as the POST body, so the posted command carries the job id
 * and type. The GET has no body and goes to the same path and port. Both requests are built once
 * here and returned together.
 */
package com.syveno.ipf.client.backchannel.ivec.data;

import com.syveno.ipf.client.backchannel.ivec.chmp.ChmpSocket;
import com.syveno.util.http.HttpMethod;
import com.syveno.util.http.HttpRequest;

import java.net.InetAddress;

/**
 * One ivec command: the command XML read from its cmd_*.xml template, with the job id and the
 * type put in place of their markers, sent by a POST; then the GET that fetches the printer's
 * answer, repeated while the answer is not ready.
 */
public class IvecSequence extends IvecXmlCmd {

	public static final String JOB_ID_MARKER = "${jobId}";
	public static final String TYPE_MARKER = "${type}";
	/**
	 * The resource the commands are posted to and their answers read from.
	 */
	public static final String IVEC_PATH = "ivec";

	private final HttpRequest[] httpRequests;

	IvecSequence(InetAddress address, String fileName, String jobId, String type) {
		super(fileName);
		// Must run before setContent below, or the POST would carry the markers.
		ivecXmlString = ivecXmlString.replace(JOB_ID_MARKER, jobId).replace(TYPE_MARKER, type);

		// The port is read when the sequence is built, so a later change to the property does not
		// affect this sequence.
		final HttpRequest post = new HttpRequest(address.getHostAddress(), ChmpSocket.getPort(), IVEC_PATH);
		post.setRequestMethod(HttpMethod.POST);
		post.addHeader(HttpRequest.CONTENT_TYPE_KEY, "text/xml; charset=" + HttpRequest.UTF_8);
		post.setContent(ivecXmlString);

		final HttpRequest get = new HttpRequest(address.getHostAddress(), ChmpSocket.getPort(), IVEC_PATH);
		get.setRequestMethod(HttpMethod.GET);

		httpRequests = new HttpRequest[] { post, get };
	}

	/**
	 * True when the template was found and holds a complete command.
	 */
	@Override
	public boolean isValid() {
		return super.isValid();
	}

	/**
	 * The POST of the command, then the GET of its answer.
	 */
	public HttpRequest[] getHttpRequests() {
		// Returns the array itself, not a copy, with the POST at index 0 and the GET at index 1.
		return httpRequests;
	}

	/**
	 * The command XML as sent.
	 */
	public String getCommand() {
		return ivecXmlString;
	}
}
