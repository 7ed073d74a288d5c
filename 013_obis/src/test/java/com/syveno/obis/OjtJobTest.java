/*
 * Tests the path from a CommonJobTicket to ticket text and an LPR transfer. OjtEncoder turns a
 * ticket assembled from proxies into a job ticket object, OjtSerializer writes it as BeginTicket
 * to EndTicket text, and LprJobTransfer sends it with document data to a fake LPR daemon on a
 * loopback socket. The encoder tests cover profile mapping, stamp fonts and an unknown profile;
 * the transfer tests cover a full job and a refused queue. The last test defines its own copy of
 * the encoder in a class loader whose resources cannot be read and checks that it still
 * initializes.
 */
package com.syveno.obis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.common.api.submission.CommonAccountingSetting;
import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.util.capabilities.PrintSettings;
import com.syveno.common.settings.rendering.CommonRenderingColorMode;
import com.syveno.common.settings.rendering.CommonRenderingColorProfileSelection;
import com.syveno.common.settings.rendering.CommonRenderingPredefinedColorProfile;
import com.syveno.common.settings.stamp.CommonStampFontName;
import com.syveno.common.settings.stamp.CommonStampText;
import com.syveno.comm.JLPR;
import com.syveno.obis.lpr.LprJobTransfer;
import com.syveno.obis.ojt.codec.OceJobTicket;
import com.syveno.obis.ojt.codec.OjtEncoder;
import com.syveno.obis.ojt.codec.OjtResourceException;
import com.syveno.obis.ojt.codec.OjtSerializer;
import com.syveno.obis.ojt.codec.OjtVersion;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class OjtJobTest {

	@SuppressWarnings("unchecked")
	private static <T> T data(Class<T> type, Map<String, Object> answers) {
		// Each proxy method returns the map entry for its name and ignores its arguments. A method
		// missing from the map returns null, which would throw NullPointerException for a
		// primitive return type.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> answers.get(method.getName()));
	}

	private static CommonJobTicket ticket(String colorProfileId, CommonSetting<?, ?>... more) {
		// Every document gets colour mode Color, a predefined profile selection and the profile
		// named by colorProfileId, followed by any extra settings.
		List<CommonSetting<?, ?>> settings = new ArrayList<CommonSetting<?, ?>>(List.of(CommonRenderingColorMode.Color,
				CommonRenderingColorProfileSelection.PredefinedProfile,
				CommonRenderingPredefinedColorProfile.fromIdentifier(colorProfileId)));
		Collections.addAll(settings, more);
		CommonPrintSettings documentSettings = PrintSettings.createCollection(settings);
		CommonDocument document = data(CommonDocument.class, Map.of("getName", "plan.plt"));
		CommonDocumentTicket documentTicket = data(CommonDocumentTicket.class,
				Map.of("getDocument", document, "getPrintSettings", documentSettings));
		CommonJob job = data(CommonJob.class, Map.of("getName", "Job 7", "getOwnerName", "alice"));
		// The job's own print settings are empty and the accounting list is an empty array, so all
		// settings in the ticket come from the single document.
		return data(CommonJobTicket.class, Map.of("getJob", job, "getPrintSettings", PrintSettings.createEmpty(),
				"getDocumentTickets", List.of(documentTicket), "getStorageName", "",
				"getAccountingSettingList", new CommonAccountingSetting[0]));
	}

	private static OceJobTicket encode(String colorProfileId, CommonSetting<?, ?>... more) throws Exception {
		OceJobTicket ojt = new OjtEncoder(OjtVersion.COBALT, null, 0f).encode(ticket(colorProfileId, more));
		// The serialized text starts with this HostName line.
		ojt.setHostName("workstation");
		return ojt;
	}

	@Test
	void jobTicketIsEncodedFromSettingsAndSerialized() throws Exception {
		String text = new OjtSerializer().serialize(encode("oce-cad-colors"));

		// Commands are indented by four spaces and end with a newline, and HostName comes first
		// after the version line.
		assertTrue(text.startsWith("BeginTicket 2.5\n    HostName workstation\n"), text);
		assertTrue(text.contains("Job 7") && text.contains("alice") && text.contains("plan.plt"), text);
		// the CAD profile stands for device colors rendered for saturation
		assertTrue(text.contains("deviceRGB") && text.contains("saturation"), text);
		// a setting of several argument lines writes each as a command line of its own
		assertTrue(text.contains("\n    ColorMode color\n    ColorMode RGB profile deviceRGB\n    ColorMode CMYK profile deviceCMYK\n"), text);
		assertTrue(text.endsWith("EndTicket\n"), text);
	}

	@Test
	void sungLightStampIsWrittenInTheSungLightFont() throws Exception {
		String text = new OjtSerializer().serialize(encode("oce-cad-colors", CommonStampText.create("Draft"),
				CommonStampFontName.Sung_Light_GB_18030));

		// The font is written under its display name, quoted, with a space in place of the
		// identifier's underscores.
		assertTrue(text.contains(" fontname \"Sung Light\" "), text);
	}

	@Test
	void unknownPredefinedColorProfileIsRefused() {
		// An identifier outside the predefined profiles must fail while encoding.
		assertThrows(OjtResourceException.class, () -> encode("no-such-profile"));
	}

	/** Answers one LPR (RFC 1179) connection, acknowledging with the given byte; returns what it received. */
	private static CompletableFuture<List<String>> lpd(ServerSocket server, int answer) {
		// Runs on the common pool. accept blocks until LprJobTransfer connects, and the future
		// completes with every command and file received, or with the text of an IOException.
		return CompletableFuture.supplyAsync(() -> {
			List<String> received = new ArrayList<String>();
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				OutputStream out = socket.getOutputStream();
				String command;
				// Every LF-terminated command is acknowledged with answer; a non-zero answer ends
				// the session after the first command.
				while ((command = line(in)) != null) {
					received.add(command);
					out.write(answer);
					if (answer != 0) {
						break;
					}
					char code = command.charAt(0);
					// In RFC 1179 code 2 on the first line is the receive-job command, while
					// inside a job code 2 sends a control file and code 3 a data file. Both carry
					// a byte count before the space.
					if (code == 2 && received.size() > 1 || code == 3) {
						// The count is the digits between the code and the first space, so for
						// "\003123 dfA..." it reads 123 bytes.
						byte[] file = new byte[Integer.parseInt(command.substring(1).split(" ")[0])];
						in.readFully(file);
						// Skips the zero byte that ends a file, then acknowledges the file with
						// another zero.
						in.read();
						// ISO-8859-1 maps each byte to one char, so the file's bytes can be
						// recovered from the string.
						received.add(new String(file, StandardCharsets.ISO_8859_1));
						out.write(0);
					}
				}
			} catch (IOException e) {
				received.add(e.toString());
			}
			return received;
		});
	}

	/**
	 * Reads up to, but not including, LF. Returns null when the stream ends, even partway through
	 * a line.
	 */
	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != '\n') {
			if (c < 0) {
				return null;
			}
			buffer.write(c);
		}
		return buffer.toString(StandardCharsets.ISO_8859_1);
	}

	@Test
	void jobIsTransferredOverLpr() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// JLPR connects to the port named by this property, which here is the fake daemon.
			System.setProperty(JLPR.PORT_PROPERTY, Integer.toString(server.getLocalPort()));
			CompletableFuture<List<String>> received = lpd(server, 0);

			OceJobTicket ojt = encode("oce-cad-colors");
			LprJobTransfer transfer = LprJobTransfer.openJob(InetAddress.getLoopbackAddress(), "Job 7", "alice", "oce", ojt, null);
			// Sends one four-byte segment of document data.
			transfer.transferDocumentSegment("PLOT".getBytes(StandardCharsets.US_ASCII), 4);
			// A null segment with length -1 is the last document call before the commit.
			assertEquals(1, transfer.transferDocumentSegment(null, -1));
			assertEquals("0", transfer.commitJob());

			// In order, the list holds the receive-job line, the data-file line, the data file,
			// the control-file line and the control file.
			List<String> lpr = received.get(10, TimeUnit.SECONDS);
			assertEquals("\002oce", lpr.get(0));
			assertTrue(lpr.get(1).startsWith("\003"), lpr.get(1));
			String ticket = new OjtSerializer().serialize(ojt);
			// The expected data file is an ASCII begin marker, then the serialized ticket in
			// UTF-16LE with a byte order mark, then an ASCII data marker, the document bytes and
			// an end marker.
			byte[] expected = concat("*OceJobBegin\n".getBytes(StandardCharsets.US_ASCII),
					("\ufeff" + ticket).getBytes(StandardCharsets.UTF_16LE),
					"*OceJobData\nPLOT\n*OceJobEnd\n".getBytes(StandardCharsets.US_ASCII));
			assertArrayEquals(expected, lpr.get(2).getBytes(StandardCharsets.ISO_8859_1));
			// The data file's name is the second field of its code-3 line. The control file must
			// print it through an l line and name the owner on a P line.
			String dataFile = lpr.get(1).split(" ")[1];
			assertTrue(lpr.get(4).contains("Palice\n") && lpr.get(4).contains("l" + dataFile + "\n"), lpr.get(4));
		}
	}

	@Test
	void refusedQueueFailsTheOpening() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty(JLPR.PORT_PROPERTY, Integer.toString(server.getLocalPort()));
			// Answering 1 refuses the first command, so the daemon stops after the receive-job
			// line.
			CompletableFuture<List<String>> received = lpd(server, 1);

			IOException refused = assertThrows(IOException.class, () -> LprJobTransfer.openJob(
					InetAddress.getLoopbackAddress(), "Job 7", "alice", "nope", encode("oce-cad-colors"), null));
			assertTrue(refused.getMessage().startsWith("No ack"), refused.getMessage());
			// Only the receive-job line for the refused queue reached the daemon.
			assertEquals(Collections.singletonList("\002nope"), received.get(10, TimeUnit.SECONDS));
		}
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.writeBytes(part);
		}
		return out.toByteArray();
	}

	@Test
	void encoderLoadsWhenItsSubstitutesCannotBeRead() throws Exception {
		String name = OjtEncoder.class.getName();
		ClassLoader parent = OjtEncoder.class.getClassLoader();
		// defines its own copy of the encoder, whose resources all fail to read
		ClassLoader unreadable = new ClassLoader(parent) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				// Every other class is loaded by the parent, so only the encoder is defined here,
				// and it links against the parent's classes.
				if (!className.equals(name)) {
					return super.loadClass(className, resolve);
				}
				// The class bytes are read through the parent, because this loader's own resource
				// streams fail on every read.
				try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
					byte[] bytes = in.readAllBytes();
					return defineClass(name, bytes, 0, bytes.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}

			@Override
			public InputStream getResourceAsStream(String resource) {
				// The stream opens but every read throws IOException, so a resource read through
				// this loader fails at read time instead of coming back as missing.
				return new InputStream() {
					@Override
					public int read() throws IOException {
						throw new IOException("unreadable " + resource);
					}
				};
			}
		};
		// Passing true runs the copy's static initializers; the test passes if that throws
		// nothing.
		Class.forName(name, true, unreadable);
	}
}
