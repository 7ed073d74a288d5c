/*
 * Tests the printer-information exchange of IvecSession. One test unmarshals a fixed XML reply
 * with the generated JAXB printerInformation package. The other runs a fake printer on a loopback
 * ServerSocket, points ChmpSocket at it through a system property, and checks that the session
 * posts a device capability request, polls with GET until the answer comes, and maps the reply
 * into PrinterInfo. The fake printer records each request line and body in a list, which is read
 * after its thread is joined.
 */
package com.syveno.ipf.client.backchannel.ivec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.ipf.client.backchannel.ivec.chmp.ChmpSocket;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class IvecSessionTest {

	/**
	 * A reply holding model, firmware version and serial number in the contents parameter set,
	 * under the namespace the JAXB package binds.
	 */
	private static final String PRINTER_INFO = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
			+ "<cmd xmlns:ivec=\"http://www.canon.com/ns/cmd/2008/07/common/\"><ivec:contents><ivec:param_set>"
			+ "<ivec:model>TX-3000</ivec:model><ivec:firmver>1.10</ivec:firmver>"
			+ "<ivec:product_serialnumber>AB123</ivec:product_serialnumber>"
			+ "</ivec:param_set></ivec:contents></cmd>";

	@Test
	void thePrinterInformationPackageReadsTheReply() throws Exception {
		// A JAXBContext built from a package name finds the bound classes through that package's
		// ObjectFactory or jaxb.index.
		Object cmd = JAXBContext.newInstance("com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation")
				.createUnmarshaller().unmarshal(new StringReader(PRINTER_INFO));
		assertEquals("AB123", ((com.syveno.ipf.client.backchannel.ivec.jaxb.printerInformation.Cmd) cmd).getContents()
				.getParamSet().getProductSerialnumber().getValue());
	}

	@Test
	void theAnswerIsPolledUntilThePrinterHasIt() throws Exception {
		List<String> requests = new ArrayList<>();
		// Port 0 lets the system pick a free port. The fake printer accepts one connection only,
		// so all three requests must arrive on it.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread printer = new Thread(() -> {
				try (Socket socket = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
					OutputStream out = socket.getOutputStream();
					// the POST of the command, then a GET answered "not ready", then a GET with the answer
					String[] answers = { "200 OK", "204 No Content", "200 OK" };
					// Each pass reads a request line, then headers up to the blank line, then a
					// body of Content-Length characters, and writes the next status from answers.
					for (int i = 0; i < answers.length; i++) {
						String request = in.readLine();
						int length = 0;
						for (String header = in.readLine(); !header.isEmpty(); header = in.readLine()) {
							if (header.startsWith("Content-Length:")) {
								// "Content-Length:" is 15 characters long, so after trimming, the
								// rest of the header is the number.
								length = Integer.parseInt(header.substring(15).trim());
							}
						}
						char[] body = new char[length];
						in.read(body);
						requests.add(request + " " + new String(body));
						// Only the third reply carries the XML; the first 200 and the 204 are sent
						// with Content-Length 0.
						byte[] content = i == 2 ? PRINTER_INFO.getBytes(StandardCharsets.UTF_8) : new byte[0];
						out.write(("HTTP/1.1 " + answers[i] + "\r\nContent-Length: " + content.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
						out.write(content);
						out.flush();
					}
				} catch (Exception e) {
					// Errors are added to the list instead of being thrown, so a broken exchange
					// shows up in the request assertions after join.
					requests.add(e.toString());
				}
			});
			printer.start();
			// The port is set before the session is created, so it connects to the fake printer.
			System.setProperty(ChmpSocket.PORT_PROPERTY, Integer.toString(server.getLocalPort()));

			PrinterInfo info = new IvecSession(InetAddress.getLoopbackAddress()).getPrinterInformation();
			// join waits for all three exchanges. It also makes the thread's writes to the
			// unsynchronized list visible to this thread.
			printer.join();

			assertEquals("TX-3000", info.getModelName());
			assertEquals("1.10", info.getFirmwareVersion());
			assertEquals("AB123", info.getSerialNumber());
			assertTrue(requests.get(0).startsWith("POST /ivec HTTP/1.1 "), requests.get(0));
			assertTrue(requests.get(0).contains("<ivec:capability>device</ivec:capability>"), requests.get(0));
			// The entry at index 1 is the GET that got 204. Only the later GET, answered with the
			// XML, is checked here.
			assertTrue(requests.get(2).startsWith("GET /ivec HTTP/1.1"), requests.get(2));
		} finally {
			// Clearing the property in finally keeps the port from reaching other tests in the
			// same JVM.
			System.clearProperty(ChmpSocket.PORT_PROPERTY);
		}
	}
}
