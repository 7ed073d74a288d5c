/*
 * Each path of a JDK HttpServer answers with a fixed status and JSON body and records the request
 * method and raw query in lastRequest, so tests can see what PokerRESTClient sent. The tests cover
 * decoding page information, query encoding of parameters, and mapping error replies to local
 * exceptions: a 400 naming an exception type becomes that type, and a 500 becomes
 * InternalPokerException. A last test covers init retrying after requests time out. The server
 * starts once for the whole class, so contexts a test adds stay registered for later tests.
 */
package com.syveno.lombok.business.interpreter;

import com.sun.net.httpserver.HttpServer;
import com.syveno.generic.poker.jni.InternalPokerException;
import com.syveno.util.service.PokerService;
import com.syveno.util.service.ServiceManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Runs the Poker client against a listener on the loopback port that ServiceManager gives the
 * Poker service.
 */
class PokerRESTClientTest {
	private static HttpServer server;
	private static PokerRESTClient client;
	/**
	 * Written by the server's handler thread and read by the tests after the client call returns.
	 */
	private static String lastRequest;

	/**
	 * Announcing the full body length before writing gives the reply a fixed Content-Length.
	 */
	private static void answer(String path, int code, String body) {
		server.createContext("/" + path, exchange -> {
			lastRequest = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery();
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, bytes.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(bytes);
			}
		});
	}

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("oce.publisher.Installation.Path", Files.createTempDirectory("poker").toString());
		ServiceManager.getInstance().add(PokerService.class.getCanonicalName());
		// The fake server binds to the port of the registered service, so the client's requests
		// reach it.
		int port = ServiceManager.getInstance().getService(PokerService.class.getCanonicalName()).getPort();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// The test expects getXResolution to return 300 for the 299.6 sent here.
		answer("getPageInformation", 200, "{\"colorMode\":\"PKI_CMYK\",\"nbOfCopies\":2,\"width\":827,\"height\":1169,\"page3DModel\":true,\"xresolution\":299.6,\"yresolution\":100.0}");
		answer("openSession", 200, "");
		// The 400 bodies name an exception class and a message; the client is expected to throw
		// that class with that message.
		answer("openAnalyzeSession", 400, "{\"exceptionType\":\"com.syveno.generic.poker.jni.InternalPokerException\",\"message\":\"no session\"}");
		answer("analyzeUntilPage", 400, "{\"exceptionType\":\"java.lang.IllegalArgumentException\",\"message\":\"bad page\"}");
		// A 500 with an empty body names no exception type.
		answer("recognizeFormat", 500, "");
		server.start();
		// The client is created only once the server is listening.
		client = new PokerRESTClient();
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	@Test
	void readsPageInformationFromTheQueriedPage() throws Exception {
		PageInformation page = client.getPageInformation(3);
		// The page number travels as a GET query parameter.
		assertEquals("GET pageNumber=3", lastRequest);
		assertEquals(PageInformation.ColorMode.PKI_CMYK.ordinal(), page.getColorMode());
		assertEquals(2, page.getNbOfCopies());
		assertEquals(827, page.getWidth());
		assertEquals(1169, page.getHeight());
		assertEquals(300f, page.getXResolution());
		assertTrue(page.isPage3DModel());
	}

	@Test
	void sendsParametersEncodedInTheQuery() throws Exception {
		client.openSession("/tmp/a b.plt");
		// Form encoding turns each slash into %2F and the space into +.
		assertEquals("POST inputFilename=%2Ftmp%2Fa+b.plt", lastRequest);
	}

	@Test
	void serviceErrorsBecomeLocalExceptions() {
		InternalPokerException e = assertThrows(InternalPokerException.class, () -> client.openAnalyzeSession(100, 100, 827, 1169));
		assertEquals("no session", e.getMessage());
		assertThrows(IllegalArgumentException.class, () -> client.analyzeUntilPage(-1));
		assertThrows(InternalPokerException.class, () -> client.recognizeFormat());
	}

	@Test
	void initAfterATimedOutInitRetriesAgain() throws Exception {
		// the service drops each init request (after a second) while failures remain, then answers
		AtomicInteger failures = new AtomicInteger(Integer.MAX_VALUE);
		// The init context is added in this test rather than in start. A request is dropped while
		// the counter read before decrementing is still positive.
		server.createContext("/init", exchange -> {
			if (failures.getAndDecrement() > 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				// The exchange closes without any response headers, so the client never receives a
				// status line.
				exchange.close();
				return;
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		// With the counter near Integer.MAX_VALUE every attempt is dropped, so init has to give up
		// with InternalPokerException.
		assertThrows(InternalPokerException.class, () -> client.init(1, "w", 1, 1, "p", "s"));
		// In the next call the first two requests are dropped and a later one gets 200 with no
		// body, length -1, so init succeeds only if it tries at least three times.
		failures.set(2);
		client.init(1, "w", 1, 1, "p", "s");
	}
}
