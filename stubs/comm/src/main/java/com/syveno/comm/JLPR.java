/*
 * Replacement for the LPR client library com.syveno.comm (outside code that no registry serves),
 * written from its callers in 013 (see README): an LPR client (RFC 1179). It connects to the
 * HostName attribute on port 515, or on the port set by the system property
 * com.syveno.comm.JLPR.port, and asks the daemon to receive a job for QueueName. The data sent is
 * spooled to a temporary file, since the protocol needs its length up front; closing the session
 * sends it as the data file, then the control file that prints it.
 */
package com.syveno.comm;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;

public class JLPR implements IJCG {

	public static final String PORT_PROPERTY = "com.syveno.comm.JLPR.port";

	private static final int DEFAULT_PORT = 515;

	private Hashtable<String, String> sessionInfo;
	private Socket socket;
	private OutputStream out;
	private InputStream in;
	private File spoolFile;
	private OutputStream spool;

	public JLPR() {
	}

	public void setSessionInfo(Hashtable<String, String> attributes) throws JLPRException {
		for (String key : new String[] { "HostName", "QueueName" }) {
			String value = attributes.get(key);
			if (value == null || value.isEmpty()) {
				throw new InvalidAttributeException("missing " + key);
			}
		}
		try {
			Integer.parseInt(attributes.getOrDefault("JobNumber", "0"));
		} catch (NumberFormatException e) {
			throw new InvalidAttributeException("JobNumber is not a number: " + attributes.get("JobNumber"));
		}
		this.sessionInfo = new Hashtable<String, String>(attributes);
	}

	public void openStreamSession() throws JLPRException {
		if (sessionInfo == null) {
			throw new InvalidAttributeException("no session information");
		}
		int port;
		try {
			port = Integer.parseInt(System.getProperty(PORT_PROPERTY, Integer.toString(DEFAULT_PORT)));
		} catch (NumberFormatException e) {
			throw new PortException("not a port number: " + System.getProperty(PORT_PROPERTY));
		}
		String host = sessionInfo.get("HostName");
		try {
			socket = new Socket(host, port);
		} catch (IOException | IllegalArgumentException e) {
			throw new PortException("cannot connect to " + host + ":" + port + " - " + e.getMessage(), e);
		}
		try {
			out = socket.getOutputStream();
			in = socket.getInputStream();
			// 02: receive a printer job
			command("\002" + sessionInfo.get("QueueName") + "\n");
			spoolFile = File.createTempFile("jlpr", ".dat");
			spool = new BufferedOutputStream(Files.newOutputStream(spoolFile.toPath()));
		} catch (IOException e) {
			abortSession();
			throw new JLPRException(e.getMessage(), e);
		} catch (JLPRException e) {
			abortSession();
			throw e;
		}
	}

	@Override
	public void sendData(byte[] data, int length) throws JCGException {
		if (spool == null) {
			throw new JCGException("no open stream session");
		}
		try {
			spool.write(data, 0, length);
		} catch (IOException e) {
			throw new JCGException(e.getMessage(), e);
		}
	}

	@Override
	public void closeStreamSession() throws JCGException {
		if (spool == null) {
			throw new JCGException("no open stream session");
		}
		try {
			spool.close();
			spool = null;
			String localHost = sessionInfo.get("LocalHost");
			if (localHost == null) {
				localHost = InetAddress.getLocalHost().getHostName();
			}
			String user = sessionInfo.getOrDefault("UserName", System.getProperty("user.name"));
			String fileName = sessionInfo.getOrDefault("FileName", "stdin");
			String name = String.format("%03d%s", Integer.parseInt(sessionInfo.getOrDefault("JobNumber", "0")) % 1000, localHost);
			String dataFileName = "dfA" + name;

			// 03: receive data file
			command("\003" + spoolFile.length() + " " + dataFileName + "\n");
			Files.copy(spoolFile.toPath(), out);
			out.write(0);
			ack("data file");

			byte[] control = ("H" + localHost + "\nP" + user + "\nJ" + fileName + "\nl" + dataFileName
					+ "\nU" + dataFileName + "\nN" + fileName + "\n").getBytes(StandardCharsets.US_ASCII);
			// 02: receive control file
			command("\002" + control.length + " cfA" + name + "\n");
			out.write(control);
			out.write(0);
			ack("control file");
		} catch (IOException e) {
			throw new JLPRException(e.getMessage(), e);
		} finally {
			close();
		}
	}

	@Override
	public void abortSession() {
		if (out != null) {
			try {
				// 01: abort job
				out.write("\001\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
			} catch (IOException e) {
				// the connection is closed below anyway
			}
		}
		close();
	}

	private void command(String line) throws IOException, NoAckException {
		out.write(line.getBytes(StandardCharsets.US_ASCII));
		out.flush();
		ack(line.trim());
	}

	private void ack(String what) throws IOException, NoAckException {
		out.flush();
		int answer = in.read();
		if (answer != 0) {
			throw new NoAckException("the daemon refused " + what + " (answer " + answer + ")");
		}
	}

	private void close() {
		try {
			if (spool != null) {
				spool.close();
			}
		} catch (IOException e) {
			// the spool file is deleted below
		}
		spool = null;
		if (spoolFile != null) {
			spoolFile.delete();
			spoolFile = null;
		}
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			// nothing more to release
		}
		socket = null;
		out = null;
		in = null;
	}
}
