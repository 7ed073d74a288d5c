/*
 * Manages one client login to an OCI print server and keeps registered listeners refreshing. login
 * opens a short-lived OCI session and picks a codec by the server model name. It initializes the
 * codec with the server's settings, builds the capabilities and status objects, starts the polling
 * task and returns a random session UUID. On each poll the task opens another session and notifies
 * FeedInfo listeners, then JobList listeners; if no session can be opened it sets the logout flag.
 * logout stops polling and clears the UUID, and status, capabilities, media resources and version
 * only hold values once a login has set them.
 */
package com.syveno.obis.oci.client.backend;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.library.oci.OciLibrary;
import com.syveno.obis.oci.client.service.OciSessionImpl;
import com.syveno.obis.oci.client.service.api.OciJobDefaultSettings;
import com.syveno.obis.oci.client.service.api.OciLanguageInformation;
import com.syveno.obis.oci.client.service.api.OciService;
import com.syveno.obis.oci.client.service.api.OciSession;
import com.syveno.obis.oci.client.service.api.OciSessionException;
import com.syveno.obis.oci.codec.OciCodec;
import com.syveno.obis.oci.codec.OciCodecConfiguration;
import com.syveno.obis.oci.codec.OciCodecFactory;
import com.syveno.obis.oci.codec.OciSystemInformation;
import com.syveno.obis.ojt.codec.OjtVersion;
import com.syveno.obis.ojt.media.OjtMediaResources;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implementation of the Oci backend component.
 * Notifies worker interested when state of the server change.
 *
 */
public class OciBackendImpl implements OciBackend, OciService {

    /**
     * Obtained once in the constructor. If the provider fails it stays null, and login and logout
     * then refuse to run.
     */
    private OciLibrary ociLibrary;
    /**
     * Set by login and reused by the polling task and getOciSession whenever they open a new
     * session.
     */
    private String applicationName;

    /**
     * Non-null only between a successful login and logout; checkClientSession compares against it.
     */
    private UUID sessionUuid;
    private OciCodec codec;
    private OciServerStatus status;
    private OciServerCapabilities capabilities;
    /**
     * Set by the polling task when a session cannot be opened, and cleared again at the next
     * login; callers read it through hasToLogout.
     */
    private boolean hasToLogout;
    private OciBackendThread waitingThread;

    private final InetAddress serverInetAddress;
    /**
     * Listeners grouped by notification type. Every access is synchronized on this map, because
     * the polling task reads it on the scheduler thread while callers add and remove listeners.
     */
    private final Map<OciNotification, List<OciBackendListener>> mapListeners;

    /**
     * Appended to OciBackend's canonical name to form the system property, for example
     * com.syveno.obis.oci.client.backend.OciBackend.StatusDelayInSeconds.
     */
    private final static String DELAY_KEY = ".StatusDelayInSeconds";
    private final static String DEFAULT_DELAY = "10";
    private final static Logger log = LogManager.getLogger(OciBackendImpl.class);

    /**
     * Constructs an {@see OciBackendImpl} object with the given IP Address.
     * @param serverInetAddress the IP address of the server
     */
    public OciBackendImpl(final InetAddress serverInetAddress) {

        this.serverInetAddress = serverInetAddress;
        this.mapListeners = new HashMap<>();

        // Retrieve delay value
        final String delayValue = System.getProperty(OciBackend.class.getCanonicalName() + DELAY_KEY, DEFAULT_DELAY);
        // The delay defaults to 10 seconds; a system property set to 30 makes polling wait 30 s
        // before the first run and between runs. A value that is not an integer makes parseInt
        // throw NumberFormatException, and construction fails.
        final int delayStatus = Integer.parseInt(delayValue);
        waitingThread = new OciBackendThread(delayStatus);
        sessionUuid = null;
        applicationName = null;
        codec = null;
        status = null;
        hasToLogout = false;
        try {
            // Any exception from the provider is caught, leaving ociLibrary null, so that later
            // login calls fail with "not initialized".
            ociLibrary = LibraryProvider.getProvider().getLibraryInstance(OciLibrary.class);
        } catch (Exception e) {
            if (ociLibrary != null) {
                ociLibrary.dispose();
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InetAddress getServerAddress() {
        return this.serverInetAddress;
    }

    @Override
    public UUID login(String applicationName) throws OciBackendException {
        if (ociLibrary == null) {
            throw new OciBackendException("Oci backend is not initialized");
        }
        try {
            this.applicationName = applicationName;
            // A failure here throws OciSessionException, which is rethrown below as
            // OciBackendException with the original as its cause.
            final OciSession ociSession = OciSessionImpl.createInstance(this.ociLibrary, this.serverInetAddress, applicationName);
            try {
                final OciSystemInformation systemInformation = ociSession.getSystemInformation();
                final String serverModelName = systemInformation.getServerModelName();
                // A null result means no codec supports this model. Login stops here, and the
                // finally block still closes the session.
                codec = OciCodecFactory.createOciCodec(serverModelName);
                if (codec == null) {
                    throw new OciBackendException("Can not find an OCI codec for the server model " + serverModelName);
                }
                final OciJobDefaultSettings jobDefaultSettings = ociSession.getJobDefaultSettings();
                final OciLanguageInformation languageInformation = ociSession.getLanguageInformation();
                // Builds the codec settings from three session queries. getSupportedLanguages must
                // return a non-null list, because the configuration copies it into an array.
                final OciCodecConfiguration configuration = new DefaultOciCodecConfiguration(systemInformation, jobDefaultSettings.getJobDestination(), jobDefaultSettings.getTonerSavingMode(), languageInformation.getSupportedLanguages(), languageInformation.getDwf3DPageSize());
                codec.initialize(configuration);
                CommonPrintServerCapabilities capabilitiesFromCodec = codec.getServerCapabilities();
                capabilities = new OciServerCapabilities(capabilitiesFromCodec);

                status = new OciServerStatus(this, codec.getOciConverter());
                if (status == null) {
                    throw new OciBackendException("Can not find create server status");
                }
                hasToLogout = false ;
                // Schedules the polling task. If a previous logout shut the scheduler down, start
                // creates a new one, so repeated login and logout cycles keep polling.
                this.waitingThread.start();
                // The UUID is generated locally, not by the server. It is assigned only after
                // every earlier step succeeded, so a failed login returns no UUID and leaves the
                // stored one unchanged.
                sessionUuid = UUID.randomUUID();
            } finally {
                // The login session is used only to read configuration and is closed even when
                // codec lookup fails; polling opens fresh sessions of its own.
                ociSession.close();
            }
        } catch (OciSessionException e) {
            throw new OciBackendException("Oci session failed", e);
        }
        return sessionUuid;
    }

    @Override
    public void logout(UUID uuid) throws OciBackendException {
        if (ociLibrary == null) {
            throw new OciBackendException("Oci backend is not initialized");
        }
        if (sessionUuid == null) {
            throw new OciBackendException("Oci backend is not logged");
        }
        if (checkClientSession(uuid) !=true) {
            throw new OciBackendException("session UUID is wrong");
        }
        // Cancels the polling task, interrupting a run in progress, and shuts the scheduler down;
        // the next login's start creates a new scheduler.
        waitingThread.stop();
        OciSessionImpl.resetSession();
        // From here on, checkClientSession returns false for every UUID, and a second logout
        // throws "not logged".
        sessionUuid = null;
    }

    @Override
    public boolean hasToLogout() {
        return hasToLogout;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkClientSession(UUID sessionUuid) {
        // A null argument gives false. Before login the stored UUID is null, so every non-null
        // argument also gives false.
        return sessionUuid != null ? sessionUuid.equals(this.sessionUuid) : false ;
    }

    /**
     * Polling task run by a single-thread scheduler with a fixed delay, so runs never overlap:
     * each run waits delay seconds after the previous one finishes.
     */
    private class OciBackendThread implements Runnable {

        public OciBackendThread(int delay) {
            this.delay = delay;
            this.handle = null;
        }

        public void stop() {
            if (handle != null) {
                handle.cancel(true);
            }
            scheduler.shutdownNow();
        }

        public void start() {
            // shutdownNow in stop leaves the executor unusable, so it is replaced here before
            // scheduling.
            if (scheduler.isShutdown()) {
                scheduler = Executors.newSingleThreadScheduledExecutor();
            }
            handle = scheduler.scheduleWithFixedDelay(this, delay, delay, TimeUnit.SECONDS);
        }

        @Override
        public void run() {
            try {
                final OciSession ociSession = OciSessionImpl.createInstance(ociLibrary, serverInetAddress, applicationName);
                try {
                    // The order is fixed: in each run FeedInfo listeners are notified before
                    // JobList listeners.
                    for (OciNotification ociNotif : new OciNotification[]{OciNotification.FeedInfo, OciNotification.JobList}) {
                        final List<OciBackendListener> listeners;
                        synchronized (mapListeners) {
                            // The list is copied under the lock and the listeners are called
                            // outside it, so a listener may add or remove listeners without
                            // hitting a ConcurrentModificationException and without holding the
                            // map's lock.
                            listeners = mapListeners.containsKey(ociNotif) ? new ArrayList<>(mapListeners.get(ociNotif)) : null;
                        }
                        if (listeners != null) {
                            // The event carries only the notification type, with both arguments
                            // null. Listeners fetch data themselves, for example through
                            // getOciSession; the session opened here is closed once they return.
                            OciBackendEvent evt = new OciBackendEvent( ociNotif,null,null);
                            for(OciBackendListener l : listeners ) {
                                log.debug("check oci status: " + ociNotif);
                                l.ociStatusChanged(evt);
                            }
                        }
                    }
                } finally {
                    ociSession.close();
                }
            } catch (OciSessionException e) {
                log.error("it is not possible to get an Oci session, logout has requested", e);
                // Only session failures are caught here. The task stays scheduled, and the flag
                // asks the client to log out.
                hasToLogout = true;
            }
        }

        private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        private ScheduledFuture<?> handle;
        private final int delay;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OciServerStatus getOciServerStatus() {
        return this.status;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OciServerCapabilities getOciServerCapabilities() {
        return this.capabilities;
    }

    @Override
    public OjtMediaResources getOjtMediaResources() {
        // Throws NullPointerException until a login has set codec.
        return this.codec.getOjtMediaResources();
    }

    @Override
    public OjtVersion getOjtVersion() {
        return this.codec.getOjtVersion();
    }

    @Override
    public OciSession getOciSession() throws OciSessionException {
        // Each call opens a new session, and the caller closes it, as login and the polling task
        // do with theirs. Before any login, applicationName is still null.
        return OciSessionImpl.createInstance(this.ociLibrary, this.serverInetAddress, this.applicationName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addBackendListener(final OciBackendListener listener, final OciNotification notification) {
        // The same listener may be registered twice for one notification, and it is then called
        // twice per poll.
        synchronized (mapListeners) {
            if ( mapListeners.containsKey(notification) ) {
                List<OciBackendListener> list = mapListeners.get(notification);
                list.add(listener);
            } else {
                List<OciBackendListener> list = new ArrayList<>();
                list.add(listener);
                mapListeners.put(notification, list);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeBackendListener(final OciBackendListener listener, final OciNotification notification) {
        synchronized (mapListeners) {
            if ( mapListeners.containsKey(notification) ) {
                List<OciBackendListener> list = mapListeners.get(notification);
                // List.remove drops only the first matching entry. An emptied list stays in the
                // map, so the poller still builds an event for that type but calls no one.
                list.remove(listener);
            }
        }
    }

}
