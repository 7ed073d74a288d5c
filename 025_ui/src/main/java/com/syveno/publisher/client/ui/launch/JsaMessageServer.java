/*
 * Listens for JsaMessages on a port the system chooses on the loopback interface. start creates
 * the socket and a MessageStack and hands both to a ServerMessageThread. popAvailableMessage takes
 * queued messages from that stack without waiting, and getPort reports the port to which a
 * JsaMessageClient must connect.
 */
package com.syveno.publisher.client.ui.launch;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Defines an object encapsulating the creation and service of a JSA message server.
 *
 */
public class JsaMessageServer implements MessageSource {
    /**
     * The server thread. Null if the JSA server is shutdown.
     */
    private ServerMessageThread thread = null;

    /**
     * Default constructor.
     */
    public JsaMessageServer() {
    }

    /**
     * Creates a new instance of (i.e. starts) the server thread
     */
    public void start() {
        // Calling start again while running leaves the existing server in place.
        if (this.thread == null) {
            try {
                // Creates the server socket for the local host and on any port
                // available
                InetAddress loopback = InetAddress.getByName("localhost");
                // Port 0 lets the system pick a free port and backlog 0 uses the default; binding
                // to the loopback address accepts only local connections. If anything here fails,
                // thread stays null, so getPort returns -1 and popAvailableMessage returns null.
                ServerSocket socket = new ServerSocket(0, 0, loopback);

                // Creates the message stack
                MessageStack stack = new MessageStack();

                // Creates and starts the server thread
                this.thread = new ServerMessageThread(socket, stack);
                this.thread.start();

            } catch (IOException e) {
                // The server cannot be created; it stays stopped.
            }
        }
    }

    /**
     * Closes the server socket and releases the JSA server thread.
     */
    public void stop() {
        if (this.thread != null) {
            // Stop and dispose of the server socket
            ServerSocket socket = this.thread.getServerSocket();
            try {
                // Closing the socket is the only stop signal given; messages still in the stack
                // can no longer be reached once the thread reference is dropped.
                socket.close();
            } catch (IOException e) {
                // Ignored.
            }

            // Release the thread
            this.thread = null;
        }
    }

    /**
     * Returns the port number in use by the current JSA server.
     *
     * @return The port number, or -1 if the server is not started.
     */
    public int getPort() {
        int port;

        if (thread != null) {
            ServerSocket socket = thread.getServerSocket();
            // Reports the port chosen when the socket was bound.
            port = socket.getLocalPort();

        } else {
            port = -1;
        }

        return port;
    }

    /**
     * Returns the first message received by the server without waiting.
     *
     * @return The message available or null if there is none or the server is not started.
     */
    @Override
    public JsaMessage popAvailableMessage() {
        JsaMessage message;

        if (this.thread != null) {
            MessageStack stack = thread.getMessageStack();
            try {
                // A zero timeout makes popMessage return immediately, so the timer callback
                // polling this source never waits.
                final int timeout = 0;
                message = stack.popMessage(timeout);
            } catch (InterruptedException ie) {
                message = null;
            }

        } else {
            message = null;
        }

        return message;
    }
}
