/*
 * Stand-in for the line printer daemon of a printer controller (a device, not rebuilt; see README),
 * for the OCI client (014), which sends its jobs with LPR (013 LprJobTransfer, stubs/comm JLPR):
 * an RFC 1179 receiver that accepts the jobs of any queue and logs them, with their control file
 * and the size and first line of their data. Nothing is printed or kept.
 */
package com.syveno.stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LprReceiver implements Runnable {

	private static final Logger logger = Logger.getLogger(LprReceiver.class.getName());

	private final ServerSocket serverSocket;
	private int jobCount;

	public LprReceiver(ServerSocket serverSocket) {
		this.serverSocket = serverSocket;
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
		String control = null;
		long dataSize = 0;
		String firstLine = "";
		for (String subcommand = readLine(in); subcommand != null && !subcommand.isEmpty(); subcommand = readLine(in)) {
			char subcode = subcommand.charAt(0);
			if (subcode == '\001') {
				logger.info("LPR job for queue " + queue + " aborted by the client");
				return;
			}
			String[] arguments = subcommand.substring(1).split(" ", 2);
			int count = Integer.parseInt(arguments[0]);
			out.write(0);
			byte[] file = new byte[count];
			in.readFully(file);
			if (in.read() != 0) {
				throw new IOException("file " + (arguments.length > 1 ? arguments[1] : "") + " not ended by a zero byte");
			}
			out.write(0);
			if (subcode == '\002') {
				control = new String(file, StandardCharsets.US_ASCII);
			} else {
				dataSize += count;
				firstLine = new String(file, 0, Math.min(count, 80), StandardCharsets.ISO_8859_1).split("\n", 2)[0];
			}
		}
		if (control != null) {
			jobCount++;
			logger.info("LPR job " + jobCount + " received for queue " + queue + ": " + dataSize + " bytes of data beginning with '"
					+ firstLine + "', control file " + control.replace("\n", " | "));
		}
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
