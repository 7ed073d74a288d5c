/*
 * Checks that ServletUtilities.readObjectFromClient reads back a Java-serialized Vector of Class
 * and Object arrays from a request body, and throws InvalidClassException once a Cookie is among
 * the values. The post helper serializes the object and serves the bytes through a proxy request.
 */
package com.syveno.net.servlets.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class ServletUtilitiesTest {

	/**
	 * The proxy answers every HttpServletRequest method with the same body stream, so whichever
	 * input accessor the reader calls gets the serialized bytes; a method with another return type
	 * would fail with ClassCastException.
	 */
	private static HttpServletRequest post(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the ObjectOutputStream in try-with-resources flushes its buffer before
		// toByteArray copies the bytes.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		ByteArrayInputStream in = new ByteArrayInputStream(bytes.toByteArray());
		ServletInputStream body = new ServletInputStream() {
			@Override public int read() { return in.read(); }
			// The stream counts as finished once the in-memory array has no bytes left.
			@Override public boolean isFinished() { return in.available() == 0; }
			@Override public boolean isReady() { return true; }
			@Override public void setReadListener(ReadListener listener) { }
		};
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> body);
	}

	@Test
	void readsInvocationParametersButNoOtherClasses() throws IOException {
		Vector<Object[]> params = new Vector<>();
		params.add(new Class<?>[] { String.class, int.class });
		params.add(new Object[] { "A1", 2 });
		// After the round trip only the string in the second element is compared.
		assertEquals(params.get(1)[0], ((Object[]) ((Vector<?>) ServletUtilities.readObjectFromClient(post(params))).get(1))[0]);
		// A Cookie among the values must make reading fail.
		params.set(1, new Object[] { new Cookie("name", "value"), 2 });
		assertThrows(InvalidClassException.class, () -> ServletUtilities.readObjectFromClient(post(params)));
	}
}
