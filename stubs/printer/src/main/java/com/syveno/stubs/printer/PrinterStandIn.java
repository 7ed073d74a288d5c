/*
 * Starts the printer-side stand-ins on the loopback address (see README): the print server of the SEI
 * client (SeiEndpoints, with the version.xml the client reads first), the accounting definition both
 * clients read from the printer's web server (accounting.xml) and the LPR receiver of the OCI client.
 * Both clients reach that web server at http://<host>/ on the default HTTP port only, so it listens on
 * 80 unless -Dcom.syveno.stubs.printer.seiPort=N says otherwise; the receiver listens on the port the
 * LPR client uses, -Dcom.syveno.comm.JLPR.port=N (515 by default), and keeps the print jobs in the
 * spool folder that the environment variable PRINTER_STAND_IN_SPOOL names (/tmp/printer-stand-in-spool
 * by default), where the OCI library stand-in, liboci, lists them.
 */
package com.syveno.stubs.printer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

public class PrinterStandIn {

	private static final String VERSION_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<serverVersion>"
			+ "<minimumSupportedInterfaceVersion>1.0</minimumSupportedInterfaceVersion>"
			+ "<currentInterfaceVersion>1.0</currentInterfaceVersion></serverVersion>\n";

	private static final Logger logger = Logger.getLogger(PrinterStandIn.class.getName());

	public static void main(String[] args) throws IOException {
		// Both servers bind only the loopback address, so unlike a networked printer they can be
		// reached from this machine alone.
		InetAddress loopback = InetAddress.getLoopbackAddress();

		int seiPort = Integer.getInteger("com.syveno.stubs.printer.seiPort", 80);
		HttpServer server = HttpServer.create(new InetSocketAddress(loopback, seiPort), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/obis/version.xml", exchange -> {
			byte[] body = VERSION_XML.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		// the accounting definition, dated from the start, that the clients read from the printer's web server
		byte[] accounting = PrinterStandIn.class.getResourceAsStream("accounting.xml").readAllBytes();
		String started = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
		server.createContext("/servlet/ALDownloadFields", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.getResponseHeaders().set("Last-Modified", started);
			exchange.sendResponseHeaders(200, accounting.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(accounting);
			}
		});
		for (Object implementation : SeiEndpoints.create(new PrintServerModel())) {
			String path = "/obis/" + implementation.getClass().getAnnotation(WebService.class).serviceName();
			Endpoint.create(implementation).publish(server.createContext(path));
		}
		server.start();
		logger.info("print server stand-in at http://" + loopback.getHostAddress() + ":" + seiPort + "/obis/");

		int lprPort = Integer.getInteger("com.syveno.comm.JLPR.port", 515);
		ServerSocket lpr = new ServerSocket(lprPort, 50, loopback);
		File spool = LprReceiver.spoolFolder();
		Thread receiver = new Thread(new LprReceiver(lpr, spool), "lpr-receiver");
		receiver.start();
		logger.info("LPR receiver at " + loopback.getHostAddress() + ":" + lprPort + ", spool folder " + spool);
	}
}
