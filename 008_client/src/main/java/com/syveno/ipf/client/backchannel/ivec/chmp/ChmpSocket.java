/*
 * open creates the socket and wraps its streams in buffers. sendRequest then writes each request
 * and flushes it, and callers read the answers through getInputStream. open must run before the
 * other methods, because until then the socket and stream fields are null. close leaves the fields
 * set, and isClosed reports true afterwards.
 */
package com.syveno.ipf.client.backchannel.ivec.chmp;

import com.syveno.util.http.HttpRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The command connection to a printer: HTTP/1.1 requests and their responses, one after the other
 * over a single TCP connection that stays open until close is called. The port comes from the
 * system property com.syveno.ipf.client.backchannel.ivec.chmp.ChmpSocket.Port (default 80).
 */
public class ChmpSocket {

	public static final String PORT_PROPERTY = ChmpSocket.class.getName() + ".Port";
	private static final int DEFAULT_PORT = 80;
	private static final int TIMEOUT_MILLIS = 10000;

	private final InetAddress address;
	private Socket socket;
	private InputStream inputStream;
	private OutputStream outputStream;

	public ChmpSocket(InetAddress address) {
		this.address = address;
	}

	public static int getPort() {
		// The property is read on every call, so a change applies to the next open.
		// Integer.getInteger returns 80 when the property is missing or not a number.
		return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
	}

	public void open() throws IOException {
		socket = new Socket();
		// The same 10-second limit bounds the connect here and, through setSoTimeout, every later
		// read. A blocked read then ends with a SocketTimeoutException.
		socket.connect(new InetSocketAddress(address, getPort()), TIMEOUT_MILLIS);
		socket.setSoTimeout(TIMEOUT_MILLIS);
		inputStream = new BufferedInputStream(socket.getInputStream());
		outputStream = new BufferedOutputStream(socket.getOutputStream());
	}

	public boolean isClosed() {
		// True before open as well as after close.
		return socket == null || socket.isClosed();
	}

	public void close() throws IOException {
		// Needs a prior open, because socket is null until then.
		socket.close();
	}

	/**
	 * The stream the responses are read from; the same buffered stream for every response, so
	 * that bytes read ahead are not lost between two responses.
	 */
	public InputStream getInputStream() {
		return inputStream;
	}

	/**
	 * Writes the request line (method and the path part of the request address), the Host header,
	 * the request's headers and its content.
	 */
	public void sendRequest(HttpRequest request) throws IOException {
		final String requestAddress = request.getRequest();
		final String target = requestAddress.substring(requestAddress.indexOf('/', requestAddress.indexOf("://") + 3));
		final StringBuilder head = new StringBuilder();
		head.append(request.getRequestMethod()).append(' ').append(target).append(" HTTP/1.1\r\n");
		// Sends the printer's address as given, without a port.
		head.append("Host: ").append(address.getHostAddress()).append("\r\n");
		for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
			head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
		}
		// Null content sends no body and no Content-Length header; an empty string sends
		// Content-Length 0.
		final byte[] content = request.getContent() == null ? new byte[0] : request.getContent().getBytes(StandardCharsets.UTF_8);
		if (request.getContent() != null) {
			head.append(HttpRequest.CONTENT_LENGTH_KEY).append(": ").append(content.length).append("\r\n");
		}
		head.append("\r\n");
		// The head is encoded in ISO-8859-1 and the body in UTF-8, so Content-Length counts UTF-8
		// bytes, not characters.
		outputStream.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
		outputStream.write(content);
		// Without the flush, the request could stay in the buffer while the caller waits for the
		// answer.
		outputStream.flush();
	}
}
