/*
 * Runs a local HTTP server that plays the printer's version endpoint and sends the client's
 * requests to it through JVM proxy properties. Each step sets the version XML the handler will
 * serve, then asks the client provider for a client and checks whether it gets an SEI client or
 * which mismatch reason is thrown. After all tests, the server is stopped and the properties are
 * cleared.
 */
package com.syveno.obis.sei.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.syveno.common.client.api.CommonClientApi;
import com.syveno.common.client.api.CommonClientNotFoundException;
import com.syveno.common.client.api.CommonClientProvider;
import com.syveno.common.client.api.CommonVersionMismatchException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The client reads http://<printer>/obis/version.xml on port 80 only; the JDK's HTTP proxy settings
 * send that request to a server on a free loopback port instead. The client itself supports 1.0.
 */
class SeiVersionCheckTest {

	private static HttpServer printer;

	/**
	 * This field is volatile because the handler runs on the server's thread while the test thread
	 * sets it. A null value makes the handler answer 404.
	 */
	private static volatile String serverVersion;

	@BeforeAll
	static void startPrinter() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
		printer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		printer.createContext("/obis/version.xml", exchange -> {
			byte[] body = serverVersion == null ? new byte[0] : serverVersion.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpExchange there is no body, which is what the 404 case
			// needs.
			exchange.sendResponseHeaders(serverVersion == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		printer.start();
		String port = Integer.toString(printer.getAddress().getPort());
		System.setProperty("http.proxyHost", printer.getAddress().getHostString());
		System.setProperty("http.proxyPort", port);
		// the https probe meets no https server there and falls back to http
		System.setProperty("https.proxyHost", printer.getAddress().getHostString());
		System.setProperty("https.proxyPort", port);
	}

	@AfterAll
	static void stopPrinter() {
		printer.stop(0);
		for (String key : new String[] { "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort" }) {
			System.clearProperty(key);
		}
	}

	@Test
	void theClientIsCreatedOnlyForAServerOfACompatibleInterfaceVersion() throws Exception {
		// getByAddress attaches the name to loopback without a DNS lookup, and the request goes
		// through the proxy to the local server either way.
		InetAddress address = InetAddress.getByAddress("sei-printer.invalid", new byte[] { 127, 0, 0, 1 });

		// The minimum of 0.9.1 is below the client's 1.0 and the current 1.2 is above it, so a
		// plain-HTTP SEI client is created.
		serverVersion = version("0.9.1", "1.2");
		CommonClientApi client = CommonClientProvider.createCommonClient(address, null);
		assertEquals(SeiClient.class, client.getClass());
		assertFalse(client.connectedThroughHttps());

		// A minimum of 1.0.1 is above 1.0, so the client is too old. In the next step, a current
		// version of 0.9 is below 1.0, so the server is too old.
		serverVersion = version("1.0.1", "2");
		assertEquals(CommonVersionMismatchException.Reason.ClientTooOld, assertThrows(CommonVersionMismatchException.class,
				() -> CommonClientProvider.createCommonClient(address, null)).getReason());
		serverVersion = version("0.5", "0.9");
		assertEquals(CommonVersionMismatchException.Reason.ServerTooOld, assertThrows(CommonVersionMismatchException.class,
				() -> CommonClientProvider.createCommonClient(address, null)).getReason());

		// no version file: no client fits that address
		serverVersion = null;
		assertThrows(CommonClientNotFoundException.class, () -> CommonClientProvider.createCommonClient(address, null));
	}

	private static String version(String minimum, String current) {
		return "<serverVersion><minimumSupportedInterfaceVersion>" + minimum + "</minimumSupportedInterfaceVersion>"
				+ "<currentInterfaceVersion>" + current + "</currentInterfaceVersion></serverVersion>";
	}
}
