/*
 * Checks how a printer connection reacts when the backend refuses, answers late or drops the link.
 * Each test overrides connectToServer on a stub backend and builds a PublisherPrinterConnection on
 * it, which starts connecting by itself. It then waits, for at most 60 seconds, on latches counted
 * down from backend or listener callbacks before checking the connection's state.
 */
package com.syveno.publisher.client.logic.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.publisher.client.backend.api.BackendConnectionException;
import com.syveno.publisher.client.backend.api.LinkDroppedListener;
import com.syveno.publisher.client.backend.api.ReconnectInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.backend.stub.StubBackend;
import com.syveno.publisher.client.backend.stub.StubServer;
import com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels.StubPrinterModel;
import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.backend.BackendManagerFactory;

import java.net.InetAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class PublisherPrinterConnectionTest {

    @Test
    void failedLoginKeepsItsReason() throws Exception {
        // a printer that does not answer
        StubBackend unreachable = new StubBackend() {
            @Override
            public ServerInterface connectToServer(InetAddress deviceAddress, String driverName, LinkDroppedListener listener) throws BackendConnectionException {
                // Every connect attempt fails with a refused connection, which must surface as the
                // matching login failure reason.
                throw new BackendConnectionException(BackendConnectionException.Reason.ConnectionRefused);
            }
        };
        final CountDownLatch failed = new CountDownLatch(1);
        // The connect starts from the constructor; only loginFailed matters here, and it releases
        // the latch the test waits on.
        PublisherPrinterConnection connection = new PublisherPrinterConnection(new BackendManagerFactory().create(unreachable), new LoginListener() {
            public void loggedIn(LoginEvent event) { }
            public void loggedOut(LoginEvent event) { }
            public void loginSessionExpired(LoginEvent event) { }
            public void loginSessionRebuilt(LoginEvent event) { }
            public void loginFailed(LoginResult loginResult) { failed.countDown(); }
            public void switchedFromHttpsToHttp(LoginEvent event) { }
        }, "127.0.0.1", "driver");
        assertTrue(failed.await(60, TimeUnit.SECONDS));
        // The reason must be kept both on the connection and on its login result.
        assertEquals(LoginFailedReason.ConnectionRefused, connection.getLoginFailedReason());
        assertEquals(LoginFailedReason.ConnectionRefused, connection.getLoginResult().getFailedReason());
    }

    @Test
    void connectCancelledWhileThePrinterAnswersLeavesNoSession() throws Exception {
        final CountDownLatch cancelled = new CountDownLatch(1);
        final CountDownLatch disconnected = new CountDownLatch(1);
        // the printer answers only after the user has cancelled the connect
        StubBackend slow = new StubBackend() {
            @Override
            public ServerInterface connectToServer(InetAddress deviceAddress, String driverName, LinkDroppedListener listener) {
                try {
                    // Blocks the connect until the test has called cancel, or until 60 seconds
                    // pass, so the server answers only after the cancel.
                    cancelled.await(60, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                return new StubServer(StubPrinterModel.DEFAULT, "") {
                    @Override
                    public void disconnect() {
                        // Records that the connection closed the late server session.
                        disconnected.countDown();
                    }
                };
            }
        };
        // No login listener is given, so the outcome is read only from the stub server and from
        // isLoggedIn.
        PublisherPrinterConnection connection = new PublisherPrinterConnection(new BackendManagerFactory().create(slow), null, "127.0.0.1", "driver");
        // cancel runs before the latch is released, which fixes the order: the backend's answer
        // always arrives after the cancel.
        connection.cancel();
        cancelled.countDown();
        assertTrue(disconnected.await(60, TimeUnit.SECONDS));
        assertFalse(connection.isLoggedIn());
    }

    @Test
    void logoutWhileTheLinkIsDroppedStopsReconnecting() throws Exception {
        final LinkDroppedListener[] linkDropped = new LinkDroppedListener[1];
        StubBackend backend = new StubBackend() {
            @Override
            public ServerInterface connectToServer(InetAddress deviceAddress, String driverName, LinkDroppedListener listener) {
                // Keeps the listener the connection hands to the backend, so the test can report a
                // dropped link itself.
                linkDropped[0] = listener;
                return new StubServer(StubPrinterModel.DEFAULT, "");
            }
        };
        final CountDownLatch loggedIn = new CountDownLatch(1);
        PublisherPrinterConnection connection = new PublisherPrinterConnection(new BackendManagerFactory().create(backend),
                DemoPrinter.countingDownOnLogin(loggedIn), "127.0.0.1", "driver");
        assertTrue(loggedIn.await(60, TimeUnit.SECONDS));
        // the printer stays away, so each reconnect fails
        final CountDownLatch tried = new CountDownLatch(1);
        final Thread[] reconnecting = new Thread[1];
        // Reports a dropped link with a reconnect interface that records its calling thread and
        // always refuses, so the connection keeps retrying.
        linkDropped[0].onLinkDropped(connection.getAddress(), new ReconnectInterface() {
            public void reconnect() throws BackendConnectionException {
                // Set before the countdown, so after the await the test sees this thread.
                reconnecting[0] = Thread.currentThread();
                tried.countDown();
                throw new BackendConnectionException(BackendConnectionException.Reason.ConnectionRefused);
            }
            public void reconnect(String login, char[] pwd) { }
        });
        // At least one reconnect attempt has run, so the logout below happens while retrying.
        assertTrue(tried.await(60, TimeUnit.SECONDS));
        connection.logout();
        // The retrying thread gets five seconds to end after logout; if it is still alive, the
        // retries did not stop.
        reconnecting[0].join(5000);
        assertFalse(reconnecting[0].isAlive());
    }
}
