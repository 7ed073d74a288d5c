/*
 * Logs in to a named demo printer once per JVM and caches the resulting context manager by name,
 * so tests asking for the same printer share one logged-in context and the state they leave in it.
 * The login is asynchronous: a listener counts a latch down on success while the caller waits up
 * to 60 seconds.
 */
package com.syveno.publisher.client.logic;

import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Logs in once per test run to a demo printer (PlotWave750 unless named) of the built-in stub
 * backend, as the login window does in demo mode.
 */
public final class DemoPrinter {

    public static final String NAME = "PlotWave750";

    /**
     * Keyed by printer name; read and written only inside the synchronized login, which guards
     * this plain HashMap.
     */
    private static final Map<String, ContextManager> contexts = new HashMap<>();

    public static ContextManager login() throws Exception {
        return login(NAME);
    }

    /**
     * Synchronized so two tests cannot start two logins for one name; a failed or timed-out login
     * stores nothing, so the next call tries again.
     */
    public static synchronized ContextManager login(String name) throws Exception {
        if (!contexts.containsKey(name)) {
            final CountDownLatch loggedIn = new CountDownLatch(1);
            PublisherContextManager.getConnectionManager().connect(countingDownOnLogin(loggedIn), name, "demo", true);
            // A failed login never counts down, so it surfaces here as the timeout.
            if (!loggedIn.await(60, TimeUnit.SECONDS)) {
                throw new IllegalStateException("The demo printer did not log in");
            }
            contexts.put(name, PublisherContextManager.getInstance(name));
        }
        return contexts.get(name);
    }

    /** A login listener that counts the latch down when the login succeeds. */
    public static LoginListener countingDownOnLogin(final CountDownLatch loggedIn) {
        return new LoginListener() {
            public void loggedIn(LoginEvent event) { loggedIn.countDown(); }
            public void loggedOut(LoginEvent event) { }
            public void loginSessionExpired(LoginEvent event) { }
            public void loginSessionRebuilt(LoginEvent event) { }
            public void loginFailed(LoginResult loginResult) { }
            public void switchedFromHttpsToHttp(LoginEvent event) { }
        };
    }

    private DemoPrinter() {
    }
}
