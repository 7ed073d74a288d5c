/*
 * Sends one serialized JsaMessage to a JsaMessageServer on the local host at the given port. Each
 * call to sendMessage opens a new socket, writes the object, closes the socket and runs on
 * whichever thread calls it.
 */
package com.syveno.publisher.client.ui.launch;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Defines a Thread in charge of sending a message to a JSA message server.
 *
 */
public class JsaMessageClient extends Thread {
    /**
     * The server port number.
     */
    private int serverPort;

    /**
     * Creates a new JSA Message client thread instance that will connect to the given server port.
     *
     * @param serverPort
     *            The server port to connect to.
     */
    public JsaMessageClient(int serverPort) {
        this.serverPort = serverPort;
    }

    /**
     * Connects to the JSA server and sends the given message through the created socket.
     *
     * @param message
     *            The message to send to the server.
     * @throws ConnectException
     *             Thrown if the connection request is rejected by the server.
     * @throws IOException
     *             Thrown if another I/O error occurs.
     */
    public void sendMessage(JsaMessage message) throws ConnectException, IOException {
        IOException sendException = null;
        // Resolves localhost, the same address JsaMessageServer binds its socket to.
        InetAddress address = InetAddress.getByName("localhost");
        // Creating the socket connects; when nothing listens on the port this throws
        // ConnectException before the try block.
        Socket socket = new Socket(address, this.serverPort);
        try {
            OutputStream os = socket.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(message);

            // Closing the object stream flushes the serialized bytes to the socket.
            oos.close();

        } catch (IOException ioe) {
            // The error is kept so that the socket is closed first and the error is rethrown
            // afterwards.
            sendException = ioe;

        } finally {
            try {
                // Close errors are ignored so that they cannot replace the write error.
                socket.close();
            } catch (IOException ioe) {
            }
        }

        if (sendException != null) {
            throw sendException;
        }
    }
}
