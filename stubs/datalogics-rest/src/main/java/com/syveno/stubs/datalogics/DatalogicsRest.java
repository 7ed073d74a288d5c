/*
 * Stand-in for the maker's PDF service "datalogics-rest" (a host program over a native PDF library,
 * not in this tree and served by no registry), written from the calls of its clients: 012
 * ImagingServicesRESTClient (document info, thumbnails), 021 PDFFileHandlerRESTClient (split, crop,
 * PNG to PDF), 008 SubmitPDFileRestClient (submission) and 001 DatalogicsService, which starts this jar
 * with -Dserver.port=N. The PDF work is done with PDFBox. Submission checks the PDF and reports it
 * accepted: printing through a Windows printer driver is a device and is not rebuilt.
 */
package com.syveno.stubs.datalogics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parameters come in the query string (submitFile alone sends a JSON body). A value answers 200 with
 * its JSON; a failed rasterize or document info answers 400 with {exceptionType, message}.
 */
public class DatalogicsRest {
	private static final String CANNOT_CONVERT_EXCEPTION = "com.syveno.lombok.business.interpreter.CannotConvertException";

	/** Requests running per client thread id, with the flag that cancel raises. */
	private final Map<String, AtomicBoolean> running = new ConcurrentHashMap<String, AtomicBoolean>();
	/** Document of each split context (uuid), from initSplitAndLoad to cleanupContext. */
	private final Map<String, String> splitContexts = new ConcurrentHashMap<String, String>();
	private final Set<String> cancelledSubmissions = ConcurrentHashMap.newKeySet();

	public static void main(String[] args) throws IOException {
		DatalogicsRest service = new DatalogicsRest();
		// All interfaces: the clients call localhost, while 001 ExternalService.isResponding probes
		// the address of InetAddress.getLocalHost().
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.getInteger("server.port", 8080)), 0);
		server.createContext("/", service::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String endpoint = exchange.getRequestURI().getPath().substring(1);
		int code = 200;
		String body;
		try {
			body = answer(endpoint, query(exchange), new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (body == null) {
				code = 404;
				body = "";
			}
		} catch (Exception e) {
			code = 400;
			// The client's JSON reader splits on ',' and ':', so the message carries neither.
			String message = String.valueOf(e.getMessage()).replaceAll("[,:\"\\\\{}]", " ");
			body = "{\"exceptionType\":\"" + (endpoint.equals("rasterize") ? CANNOT_CONVERT_EXCEPTION : e.getClass().getName())
					+ "\",\"message\":\"" + message + "\"}";
			System.err.println("datalogics-rest: " + endpoint + " answered 400 " + body);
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
	private String answer(String endpoint, Map<String, String> query, String content) throws Exception {
		switch (endpoint) {
		case "rasterize":
			String threadID = required(query, "threadID");
			AtomicBoolean cancelled = new AtomicBoolean();
			running.put(threadID, cancelled);
			try {
				PdfTools.rasterize(required(query, "inputFilename"), Integer.parseInt(required(query, "pageNumber")),
						required(query, "outputFilename"), cancelled);
			} finally {
				running.remove(threadID, cancelled);
			}
			return "";
		case "getDocumentInfo":
			return PdfTools.documentInfo(required(query, "inputFilename"), required(query, "sourceName"),
					Integer.parseInt(required(query, "printerResolutionForAnalysis")));
		case "cancel":
			AtomicBoolean flag = running.get(required(query, "threadID"));
			if (flag != null) {
				flag.set(true);
			}
			return "";
		case "initSplitAndLoad":
			String documentPath = required(query, "documentPath");
			String[] result = PdfTools.initSplit(documentPath, Double.parseDouble(required(query, "maxPrintableWidth")),
					Boolean.parseBoolean(required(query, "isIPF")));
			if (result[0].equals("OK")) {
				splitContexts.put(required(query, "uuid"), documentPath);
			}
			return "{\"status\":\"" + result[0] + "\",\"processable\":" + result[1] + ",\"numberOfPages\":" + result[2] + "}";
		case "splitAndLoadPage":
			return PdfTools.splitPage(splitContexts.get(required(query, "uuid")), required(query, "subDirPath"), required(query, "pageSuffix"),
					Integer.parseInt(required(query, "index")), Integer.parseInt(required(query, "numberOfPages")),
					Boolean.parseBoolean(required(query, "shouldCrop")));
		case "cleanupContext":
			splitContexts.remove(required(query, "uuid"));
			return "";
		case "autocrop":
			return String.valueOf(PdfTools.autoCrop(required(query, "documentPath"), required(query, "outfile")));
		case "pngtopdf":
			return String.valueOf(PdfTools.pngToPdf(required(query, "documentPath"), required(query, "outfile")));
		case "customCrop":
			return PdfTools.customCrop(required(query, "path"), required(query, "outfile"),
					new double[] { number(query, "movedLeft"), number(query, "movedUp"), number(query, "movedRight"), number(query, "movedDown") },
					Boolean.parseBoolean(required(query, "isCropped")),
					new double[] { number(query, "llx"), number(query, "lly"), number(query, "urx"), number(query, "ury") });
		case "revertCrop":
			return String.valueOf(PdfTools.revertCrop(required(query, "documentPath"), required(query, "outfile"),
					Boolean.parseBoolean(required(query, "hasCropBox")),
					new double[] { number(query, "llx"), number(query, "lly"), number(query, "urx"), number(query, "ury") }));
		case "isProtected":
			return String.valueOf(PdfTools.isProtected(required(query, "documentPath")));
		case "getNumberOfPages":
			return String.valueOf(PdfTools.numberOfPages(required(query, "documentPath")));
		case "isPreprocessable":
			return String.valueOf(PdfTools.isPreprocessable(required(query, "pdfFilePath")));
		case "submitFile":
			String session = jsonField(content, "submissionSessionId");
			boolean accepted = !cancelledSubmissions.contains(session) && PdfTools.isPrintable(jsonField(content, "filePath"));
			System.out.println("datalogics-rest: submission " + session + " of " + jsonField(content, "filePath") + " to "
					+ jsonField(content, "printerDriverName") + ", " + jsonField(content, "copyCount") + " copies: "
					+ (accepted ? "accepted" : "refused"));
			return String.valueOf(accepted);
		case "cancelPrint":
			cancelledSubmissions.add(required(query, "submissionSessionId"));
			return "";
		default:
			return null;
		}
	}

	private static double number(Map<String, String> query, String key) {
		return Double.parseDouble(required(query, key));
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

	/**
	 * @return the value of a top-level string or number field of a JSON object, null when absent
	 */
	private static String jsonField(String json, String name) {
		Matcher matcher = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([-0-9.]+))").matcher(json);
		if (!matcher.find()) {
			return null;
		} else if (matcher.group(2) != null) {
			return matcher.group(2);
		}
		String escaped = matcher.group(1);
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < escaped.length(); i++) {
			char c = escaped.charAt(i);
			if (c == '\\') {
				c = escaped.charAt(++i);
				int simple = "bfnrt".indexOf(c);
				if (c == 'u') {
					c = (char) Integer.parseInt(escaped.substring(i + 1, i + 5), 16);
					i += 4;
				} else if (simple >= 0) {
					c = "\b\f\n\r\t".charAt(simple);
				}
			}
			value.append(c);
		}
		return value.toString();
	}
}
