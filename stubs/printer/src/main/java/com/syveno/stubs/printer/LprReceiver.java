/*
 * Stand-in for the line printer daemon of a printer controller (a device, not rebuilt; see README),
 * for the OCI client (014), which sends its jobs with LPR (013 LprJobTransfer, stubs/comm JLPR):
 * an RFC 1179 receiver that accepts the jobs of any queue and logs them, with their control file
 * and the size and first line of their data. Nothing is printed: each print job is kept in the
 * spool folder, as <n>.dat (its data) and <n>.job (its name and owner, from the job ticket, and the
 * time it was fully received), where the stand-in of the native "oci" library (src/main/c/oci.c)
 * reads the printer's job list. An accounting-only job (%!...%! ticket, sent before its print job)
 * is logged, not queued. The folder is emptied at start, as a printer's queue is when it restarts.
 */
package com.syveno.stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LprReceiver implements Runnable {

	private static final Logger logger = Logger.getLogger(LprReceiver.class.getName());

	/** the environment variable naming the spool folder, which liboci reads too */
	private static final String SPOOL_VARIABLE = "PRINTER_STAND_IN_SPOOL";

	private static final String PRINT_JOB_BEGIN = "*OceJobBegin\n";
	private static final String ACCOUNTING_JOB_BEGIN = "%!*OceJobBegin%!";

	private final ServerSocket serverSocket;
	private final File spool;
	private int jobCount;

	public LprReceiver(ServerSocket serverSocket, File spool) throws IOException {
		this.serverSocket = serverSocket;
		this.spool = spool;
		Files.createDirectories(spool.toPath());
		for (File file : spool.listFiles((folder, name) -> name.matches("\\d+\\.(dat|job)|.*\\.part"))) {
			Files.delete(file.toPath());
		}
	}

	/** @return the folder named by PRINTER_STAND_IN_SPOOL, else /tmp/printer-stand-in-spool */
	public static File spoolFolder() {
		String folder = System.getenv(SPOOL_VARIABLE);
		return new File(folder == null || folder.isEmpty() ? "/tmp/printer-stand-in-spool" : folder);
	}

	@Override
	public void run() {
		while (!serverSocket.isClosed()) {
			try (Socket socket = serverSocket.accept()) {
				receive(socket);
			} catch (IOException e) {
				logger.log(Level.WARNING, "LPR connection failed", e);
			}
		}
	}

	private void receive(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		OutputStream out = socket.getOutputStream();
		String command = readLine(in);
		if (command == null || command.isEmpty()) {
			return;
		}
		char code = command.charAt(0);
		String queue = command.substring(1).split(" ")[0];
		// RFC 1179 has both queue-state commands list the jobs, narrowed by any user names or job
		// numbers that follow the queue name; here that list is ignored, and one fixed line is
		// sent with the count of jobs received since start, accounting jobs included.
		if (code == '\003' || code == '\004') {
			// queue state, short or long
			out.write(("queue " + queue + ": ready, " + jobCount + " jobs received\n").getBytes(StandardCharsets.US_ASCII));
			return;
		}
		if (code != '\002') {
			// print waiting jobs, remove jobs: nothing waits here
			return;
		}
		out.write(0);
		Path data = Files.createTempFile(spool.toPath(), "lpr", ".part");
		try {
			receiveJob(queue, in, out, data);
		} finally {
			Files.deleteIfExists(data);
		}
	}

	private void receiveJob(String queue, DataInputStream in, OutputStream out, Path data) throws IOException {
		String control = null;
		long dataSize = 0;
		for (String subcommand = readLine(in); subcommand != null && !subcommand.isEmpty(); subcommand = readLine(in)) {
			char subcode = subcommand.charAt(0);
			if (subcode == '\001') {
				logger.info("LPR job for queue " + queue + " aborted by the client");
				return;
			}
			// Only code 1 (abort) and code 2 (control file) are told apart here; every other
			// subcommand code is taken as a data file, not just the code 3 that RFC 1179 defines
			// for one.
			String[] arguments = subcommand.substring(1).split(" ", 2);
			long count = Long.parseLong(arguments[0]);
			out.write(0);
			if (subcode == '\002') {
				byte[] file = new byte[(int) count];
				in.readFully(file);
				control = new String(file, StandardCharsets.US_ASCII);
			} else {
				// the data files of a job are kept one after the other
				try (OutputStream file = Files.newOutputStream(data, StandardOpenOption.APPEND)) {
					copy(in, file, count);
				}
				dataSize += count;
			}
			if (in.read() != 0) {
				throw new IOException("file " + (arguments.length > 1 ? arguments[1] : "") + " not ended by a zero byte");
			}
			out.write(0);
		}
		if (control == null) {
			return;
		}
		// In this stub the control file's print lines, such as f, l or p naming a data file, are
		// never applied. All data files go into one .dat whatever the control file asks, and the
		// control file only appears in the log.
		byte[] head = readHead(data);
		String firstLine = new String(head, 0, Math.min(head.length, 80), StandardCharsets.ISO_8859_1).split("\n", 2)[0];
		int number = ++jobCount;
		String message = "LPR job " + number + " received for queue " + queue + ": " + dataSize + " bytes of data beginning with '"
				+ firstLine + "', control file " + control.replace("\n", " | ");
		if (firstLine.startsWith(ACCOUNTING_JOB_BEGIN)) {
			logger.info(message + "; an accounting job, not queued");
			return;
		}
		String ticket = ticket(head);
		String name = ticketValue(ticket, "JobName", controlValue(control, 'J'));
		String owner = ticketValue(ticket, "UserName", controlValue(control, 'P'));
		Files.move(data, new File(spool, number + ".dat").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Path job = new File(spool, number + ".part").toPath();
		Files.write(job, ("name=" + name + "\nowner=" + owner + "\nreceived=" + System.currentTimeMillis() / 1000 + "\n")
				.getBytes(StandardCharsets.UTF_8));
		Files.move(job, new File(spool, number + ".job").toPath(), StandardCopyOption.ATOMIC_MOVE);
		logger.info(message + "; queued as " + new File(spool, number + ".dat") + ", job name '" + name + "', owner '" + owner + "'");
	}

	private static void copy(InputStream in, OutputStream out, long count) throws IOException {
		byte[] buffer = new byte[65536];
		for (long left = count; left > 0;) {
			int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
			if (read < 0) {
				throw new EOFException("data file ended after " + (count - left) + " of " + count + " bytes");
			}
			out.write(buffer, 0, read);
			left -= read;
		}
	}

	/** @return the first bytes of the data, enough to hold its job ticket */
	private static byte[] readHead(Path data) throws IOException {
		try (InputStream in = Files.newInputStream(data)) {
			return in.readNBytes(256 * 1024);
		}
	}

	/** @return the OJT job ticket that follows "*OceJobBegin" (UTF-16LE after its mark), or "" */
	private static String ticket(byte[] head) {
		int start = PRINT_JOB_BEGIN.length() + 2;
		if (head.length < start || !new String(head, 0, PRINT_JOB_BEGIN.length(), StandardCharsets.ISO_8859_1).equals(PRINT_JOB_BEGIN)) {
			return "";
		}
		String text = new String(head, start, (head.length - start) & ~1, StandardCharsets.UTF_16LE);
		int end = text.indexOf("EndTicket");
		return end < 0 ? "" : text.substring(0, end);
	}

	/** @return the quoted value of the ticket's first command of that name, else the default */
	private static String ticketValue(String ticket, String command, String otherwise) {
		Matcher matcher = Pattern.compile("^\\s*" + command + " \"((?:[^\"\\\\]|\\\\.)*)\"", Pattern.MULTILINE).matcher(ticket);
		return matcher.find() ? matcher.group(1).replaceAll("\\\\(.)", "$1") : otherwise;
	}

	/** @return the value of the control file's line with that code, or "" */
	private static String controlValue(String control, char code) {
		for (String line : control.split("\n")) {
			if (!line.isEmpty() && line.charAt(0) == code) {
				return line.substring(1);
			}
		}
		return "";
	}

	/** @return the line without its line feed, or null at the end of the stream */
	private static String readLine(DataInputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != '\n') {
			if (b < 0) {
				if (line.size() == 0) {
					return null;
				}
				throw new EOFException("line not ended");
			}
			line.write(b);
		}
		return line.toString(StandardCharsets.US_ASCII);
	}
}
