/*
 * Reads a status line, header lines and a body of exactly Content-Length bytes from the stream the
 * caller passes, which leaves the next response on the same connection intact. The POST answer's
 * body is read and dropped. The GET answer's body becomes the held XML string when its code is
 * 200. getDocuments cuts the held text into single XML documents. Each get*Response method wraps
 * the first document that passes its check from IvecXml in a new IvecResponse, or returns an empty
 * one.
 */
package com.syveno.ipf.client.backchannel.ivec.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * The printer's answer to an ivec command: reads the HTTP responses of the POST and of the GET,
 * and keeps the XML body of the GET answered with 200. A receive-data answer carries two XML
 * documents, the command reply followed by the medianame or medium document.
 */
public class IvecResponse extends IvecXml {

	private static final int HTTP_OK = 200;
	private static final String XML_DECLARATION = "<?xml";

	public IvecResponse() {
		super();
	}

	private IvecResponse(String xml) {
		super();
		setIvecXmlString(xml);
	}

	/**
	 * Reads the response to the POST of the command; its body is not kept.
	 */
	public int getPostResponseCode(InputStream inputStream) throws IOException {
		return readResponse(inputStream, false);
	}

	/**
	 * Reads the response to the GET of the answer; the body is kept when the code is 200.
	 */
	public int getGetResponseCode(InputStream inputStream) throws IOException {
		return readResponse(inputStream, true);
	}

	/**
	 * True when a complete command reply, media name or medium document is held.
	 */
	public boolean isReady() {
		// Any one of the three checks inherited from IvecXml is enough.
		return isValid() || isHMNValid() || isHMIValid(ivecXmlString);
	}

	public void validateXML() throws IOException {
		if (!isReady()) {
			throw new IOException("Invalid ivec response");
		}
	}

	public String getXMLString() {
		return getString();
	}

	/**
	 * The command reply of a receive-data answer.
	 */
	public IvecResponse getReceiveDataResponse() {
		for (String document : getDocuments()) {
			if (check(document)) {
				return new IvecResponse(document);
			}
		}
		// When no document passes, an empty IvecResponse is returned, never null; the same holds
		// for the two methods below.
		return new IvecResponse();
	}

	/**
	 * The medium document (quality information) of a receive-data answer.
	 */
	public IvecResponse getMediumResponse() {
		for (String document : getDocuments()) {
			if (isHMIValid(document)) {
				return new IvecResponse(document);
			}
		}
		return new IvecResponse();
	}

	/**
	 * The medianame document of a receive-data answer.
	 */
	public IvecResponse getMediaNameResponse() {
		for (String document : getDocuments()) {
			if (checkHMN(document)) {
				return new IvecResponse(document);
			}
		}
		return new IvecResponse();
	}

	/**
	 * The held XML cut before each XML declaration.
	 */
	private String[] getDocuments() {
		// The lookahead splits without consuming anything, so each piece keeps its own
		// declaration. For example, "<?xml a?><r/><?xml b?><m/>" gives two documents.
		// Pattern.quote is needed because '?' is a regex metacharacter.
		return ivecXmlString.split("(?=" + Pattern.quote(XML_DECLARATION) + ")");
	}

	private int readResponse(InputStream inputStream, boolean keepBody) throws IOException {
		final String statusLine = readLine(inputStream);
		// "HTTP/1.1 200 OK" splits into "HTTP/1.1", "200" and "OK". A null status line, at the end
		// of the stream, gives an empty array and the IOException.
		final String[] status = statusLine == null ? new String[0] : statusLine.split(" ");
		if (status.length < 2 || !status[0].startsWith("HTTP/")) {
			throw new IOException("Invalid HTTP response from the printer: " + statusLine);
		}
		final int code;
		int contentLength = 0;
		try {
			// A non-numeric code or Content-Length is turned into an IOException.
			code = Integer.parseInt(status[1]);
			String header;
			// Headers end at the empty line or at the end of the stream. Names are compared
			// ignoring case, and every header other than Content-Length is skipped. Without one,
			// the body is taken as 0 bytes.
			while ((header = readLine(inputStream)) != null && !header.isEmpty()) {
				final int colon = header.indexOf(':');
				if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
					contentLength = Integer.parseInt(header.substring(colon + 1).trim());
				}
			}
		} catch (NumberFormatException e) {
			throw new IOException("Invalid HTTP response from the printer", e);
		}
		// Reading exactly contentLength bytes leaves the next response on the stream untouched;
		// fewer bytes mean the stream ended mid-body.
		final byte[] body = inputStream.readNBytes(contentLength);
		if (body.length < contentLength) {
			throw new IOException("Incomplete HTTP response from the printer");
		}
		if (keepBody) {
			// A non-200 answer sets empty text, so the body of an earlier GET never stays held.
			setIvecXmlString(code == HTTP_OK ? new String(body, StandardCharsets.UTF_8) : "");
		}
		return code;
	}

	/**
	 * One header line without its line end, or null at the end of the stream.
	 */
	private static String readLine(InputStream inputStream) throws IOException {
		final ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		// Reads byte by byte so that nothing after the line end is taken from the shared stream. A
		// carriage return is dropped wherever it appears.
		while ((b = inputStream.read()) != -1 && b != '\n') {
			if (b != '\r') {
				line.write(b);
			}
		}
		// A line ended by the end of the stream is still returned if it has bytes. A bare line end
		// gives "", which marks the end of the headers.
		if (b == -1 && line.size() == 0) {
			return null;
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}
}
