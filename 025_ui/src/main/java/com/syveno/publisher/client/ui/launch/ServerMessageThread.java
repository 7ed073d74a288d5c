/*
 * Accepts connections one at a time on a server socket. From each it reads one serialized
 * JsaMessage, pushes it on a shared MessageStack and closes the connection. The thread runs at
 * minimum priority and ends only when the server socket is closed. Deserialization resolves only
 * the classes that isAllowedClass accepts.
 */
package com.syveno.publisher.client.ui.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Thread class that monitors and processes requests from the Publisher MessageServer.
 */
class ServerMessageThread extends Thread {

	/**
	 * Construct the server message thread with the specified server socket and a message stack.
	 *
	 * @param socket the server socket for incoming messages.
	 * @param stack used to push the messages.
	 */
	ServerMessageThread(ServerSocket socket, MessageStack stack) {
		super("Server Message Thread");

		serverSocket = socket;
		this.stack = stack;

		setPriority(Thread.MIN_PRIORITY);
	}

	public ServerSocket getServerSocket() {
		return serverSocket;
	}

	public MessageStack getMessageStack() {
		return stack;
	}

	/**
	 * As long as the server socket is open accept the incoming connections,
	 * receive the message put it on the stack and close the connection. If
	 * the accept fails because the server socket has been closed kill this thread by allowing it to return.
	 */
	@Override
	public void run() {
		// this is updated in the IOException catch clause below
		// when the server socket has been closed.
		boolean closed = serverSocket.isClosed();

		// Any IOException, including a rejected class, a broken stream or an interrupt converted
		// below, keeps the loop running while the socket is open; closing the socket makes the
		// blocked accept throw and ends the thread.
		while (!closed) {
			try {
				// wait for a connection (blocking on accept)
				Socket clientSocket = serverSocket.accept();

				try {

					// read the object, push it on the stack.
					JsaMessage message = readMessage(clientSocket);

					stack.pushMessage(message, -1L);
				} catch (InterruptedException ie) {
					// propagate this to the IOException catch block
					throw new IOException(ie.getMessage());
				} finally {

					// performed under all circumstances (exceptional or not)

					// close the connection
					clientSocket.close();
				}
			} catch (IOException ioe) {
				// terminate the loop if the socket has been closed.
				closed = serverSocket.isClosed();
			}
		}
	}

	private final JsaMessage readMessage(Socket clientSocket) throws IOException {
		InputStream is = clientSocket.getInputStream();
		JsaMessage message;

		try {
			// resolveClass runs for every class descriptor read from the stream, including field
			// and array element types, so one rejected name fails the whole read with
			// InvalidClassException.
			ObjectInputStream ois = new ObjectInputStream(is) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isAllowedClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "class not permitted");
					}
					return super.resolveClass(desc);
				}
			};

			is = ois; // so that the finally block closes the object stream

			message = (JsaMessage) ois.readObject();
		} catch (ClassNotFoundException cnfe) {
			// convert this to an IOException
			throw new IOException(cnfe.getMessage());
		} finally {
			is.close();
		}

		return message;
	}

	/**
	 * Leading '[' characters mark an array: "[I" has a primitive element and is accepted at once,
	 * while for "[[Ljava.lang.String;" the count is 2 and the element name is checked instead.
	 */
	private static boolean isAllowedClass(String name) {
		int i = 0;
		while (i < name.length() && name.charAt(i) == '[') {
			i++;
		}
		if (i > 0) {
			if (i >= name.length() || name.charAt(i) != 'L') {
				return true; // array of primitives
			}
			// Cuts the 'L' and the trailing ';': from index 3 up to the last character, the
			// example above gives "java.lang.String".
			name = name.substring(i + 1, name.length() - 1);
		}
		int dot = name.lastIndexOf('.');
		// Only the packages java.lang and java.util match exactly, so
		// "java.util.concurrent.ConcurrentHashMap" is rejected; "java.util.HashMap$Node" keeps
		// package java.util, and any name under com.syveno. is accepted.
		String pkg = dot < 0 ? "" : name.substring(0, dot);
		return pkg.equals("java.lang") || pkg.equals("java.util") || name.startsWith("com.syveno.");
	}

	private ServerSocket serverSocket;
	private MessageStack stack;
}
