/*
 * Stand-in for the maker's imaging service "poker-rest" (a host program that is not in this tree and
 * that no registry serves), written from the calls of its clients: 012 PokerRESTClient, driven by
 * ImagingServices, and 001 PokerService, which starts this jar with -Dserver.port=N. It reads PDF
 * (PDFBox), TIFF and JPEG (javax.imageio), and HP-GL, HP-GL/2 and PostScript through the PDF that
 * hp2xx and Ghostscript make of them (see PokerDocument), answers their page information and renders
 * their thumbnails. Other plot languages (Calcomp, ...) are recognised as the unknown format and their
 * analysis fails with the service's InternalPokerException, as the client expects of a file it cannot
 * read.
 */
package com.syveno.stubs.poker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * One session at a time, as the client holds its own lock around each one. Every parameter comes in
 * the query string; a failure answers 400 with {exceptionType, message}, which the client throws
 * again as InternalPokerException or IllegalArgumentException.
 */
public class PokerRest {
	private static final String INTERNAL_POKER_EXCEPTION = "com.syveno.generic.poker.jni.InternalPokerException";
	/** Library status that the client reads as "cancelled"; 0 is "done without error". */
	private static final int STATUS_ABORTED = 4;

	private final Map<String, String> parameters = new ConcurrentHashMap<String, String>();
	private volatile String inputFilename;
	private volatile boolean inputComplete;
	private volatile boolean aborted;
	private PokerDocument document;
	private boolean analyzed;
	private boolean color = true;
	/** Dots per inch of the page sizes answered, set by openAnalyzeSession (100 as the client's default). */
	private int resolution = 100;

	public static void main(String[] args) throws IOException {
		PokerRest service = new PokerRest();
		// All interfaces: the client calls localhost, while 001 ExternalService.isResponding probes
		// the address of InetAddress.getLocalHost().
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.getInteger("server.port", 8080)), 0);
		server.createContext("/", service::handle);
		// Several threads, so that notifyInputFileComplete and setAbortFlag reach a waiting request.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String endpoint = exchange.getRequestURI().getPath().substring(1);
		int code = 200;
		String body;
		try {
			body = answer(endpoint, query(exchange));
			if (body == null) {
				code = 404;
				body = "";
			}
		} catch (IllegalArgumentException e) {
			code = 400;
			body = error(IllegalArgumentException.class.getName(), e);
		} catch (Exception e) {
			code = 400;
			body = error(INTERNAL_POKER_EXCEPTION, e);
		}
		if (code != 200) {
			System.err.println("poker-rest: " + endpoint + " answered " + code + " " + body);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * @return the body of the answer, null for an unknown endpoint
	 */
	private String answer(String endpoint, Map<String, String> query) throws Exception {
		switch (endpoint) {
		case "init":
		case "initAnalyzer":
		case "closeAnalyzeSession":
			return "";
		case "destroy":
		case "closeSession":
			closeSession();
			return "";
		case "openSession":
			openSession(required(query, "inputFilename"));
			return "";
		case "isSessionOpened":
			return String.valueOf(inputFilename != null);
		case "openAnalyzeSession":
			openAnalyzeSession(Integer.parseInt(required(query, "xResolutionInDpi")));
			return "";
		case "recognizeFormat":
			return String.valueOf(PokerDocument.recognize(inputFile()));
		case "analyzeUntilPage":
			return String.valueOf(analyze());
		case "isCompletetlyAnalyzed":
			return String.valueOf(isAnalyzed());
		case "getPageInformation":
			return pageInformation(Integer.parseInt(required(query, "pageNumber")));
		case "interpretForThumbnail":
			return String.valueOf(interpret(Boolean.parseBoolean(required(query, "color"))));
		case "rasterizeForThumbnail":
			rasterize(Integer.parseInt(required(query, "pageNumber")), required(query, "outputFilename"),
					Integer.parseInt(required(query, "thumbnailSize")));
			return "";
		case "loadPenPatternFilename":
			parameters.put("PenPatternFilename", required(query, "filename"));
			return "";
		case "setIntParameter":
			parameters.put(required(query, "key"), String.valueOf(Integer.parseInt(required(query, "value"))));
			return "";
		case "setLongParameter":
			parameters.put(required(query, "name"), String.valueOf(Long.parseLong(required(query, "value"))));
			return "";
		case "setBooleanParameter":
			String value = required(query, "value");
			if (!value.equals("true") && !value.equals("false")) {
				throw new IllegalArgumentException("Not a boolean " + value);
			}
			parameters.put(required(query, "name"), value);
			return "";
		case "setStringParameter":
			parameters.put(required(query, "name"), required(query, "value"));
			return "";
		case "notifyInputFileComplete":
			inputComplete = true;
			return "";
		case "setAbortFlag":
			aborted = true;
			return "";
		case "getProgressStatus":
			return String.valueOf(aborted ? STATUS_ABORTED : 0);
		default:
			return null;
		}
	}

	private synchronized void openSession(String filename) throws IOException {
		closeSession();
		inputFilename = filename;
		inputComplete = false;
		aborted = false;
		analyzed = false;
	}

	private synchronized void closeSession() throws IOException {
		if (document != null) {
			document.close();
		}
		document = null;
		inputFilename = null;
	}

	private synchronized void openAnalyzeSession(int xResolutionInDpi) {
		if (inputFilename == null) {
			throw new IllegalStateException("No session opened");
		}
		resolution = xResolutionInDpi;
	}

	/**
	 * The input file once the client has said it is complete: it may still be buffering when the
	 * session opens.
	 */
	private synchronized File inputFile() throws InterruptedException {
		if (inputFilename == null) {
			throw new IllegalStateException("No session opened");
		}
		while (!inputComplete && !aborted) {
			Thread.sleep(50);
		}
		if (aborted) {
			throw new IllegalStateException("Aborted");
		}
		return new File(inputFilename);
	}

	private synchronized PokerDocument document() throws IOException, InterruptedException {
		File file = inputFile();
		if (document == null) {
			// The client's printable area for HP-GL/2: 0 the page size, 1 the inked area.
			document = new PokerDocument(file, "1".equals(parameters.get("Hpgl2InterpretationPsType")));
		}
		return document;
	}

	private synchronized int analyze() throws IOException, InterruptedException {
		int pages = document().pageCount();
		analyzed = true;
		return pages;
	}

	private synchronized boolean isAnalyzed() {
		return analyzed;
	}

	private synchronized int interpret(boolean color) throws IOException, InterruptedException {
		this.color = color;
		return document().pageCount();
	}

	private synchronized String pageInformation(int pageNumber) throws IOException, InterruptedException {
		return document().pageInformation(page(pageNumber), resolution);
	}

	private synchronized void rasterize(int pageNumber, String outputFilename, int thumbnailSize) throws IOException, InterruptedException {
		PokerDocument input = document();
		input.writeThumbnail(page(pageNumber), new File(outputFilename), thumbnailSize, color,
				Boolean.parseBoolean(parameters.get("OutputImageFileHeaderAtEnd")));
	}

	private int page(int pageNumber) throws IOException, InterruptedException {
		if (pageNumber < 0 || pageNumber >= document().pageCount()) {
			throw new IllegalArgumentException("No page " + pageNumber);
		}
		return pageNumber;
	}

	private static String required(Map<String, String> query, String key) {
		String value = query.get(key);
		if (value == null) {
			throw new IllegalArgumentException("Missing parameter " + key);
		}
		return value;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static String error(String exceptionType, Exception e) {
		// The client's JSON reader splits on ',' and ':', so the message carries neither.
		String message = String.valueOf(e.getMessage()).replaceAll("[,:\"\\\\{}]", " ");
		return "{\"exceptionType\":\"" + exceptionType + "\",\"message\":\"" + message + "\"}";
	}
}
