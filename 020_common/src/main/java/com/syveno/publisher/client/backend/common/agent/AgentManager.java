/*
 * Owns four fixed agents and drives their lifecycle as a group. Each bulk operation loops over the
 * agents in the order they were added while holding one lock, so start, stop, recover, suspend and
 * resume never interleave. Start, stop and recover then record the session id in effect. The typed
 * getters return three of the agents through their monitoring interfaces; the print capabilities
 * agent is reached only through the bulk calls.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.publisher.client.backend.common.ServerCache;
import com.syveno.publisher.client.backend.common.ServerProxies;

import java.util.Collection;
import java.util.LinkedList;
import java.util.UUID;

public class AgentManager {

    public AgentManager(final ServerProxies serverProxies, final ServerCache serverCache) {

        this.serverProxies = serverProxies;

        this.printCapabilitiesAgent = new PrintCapabilitiesAgent(serverProxies, serverCache);
        this.sessionMonitoringAgent = new SessionMonitoringAgent(serverProxies);
        this.statusMonitoringAgent = new StatusMonitoringAgent(serverProxies, serverCache);
        this.jobMonitoringAgent = new JobMonitoringAgent(serverProxies);
        this.agents = new LinkedList<>();
        this.lock = new Object();
        this.clientSessionUuid = null;

        // List order is call order: print capabilities first, job monitoring last.
        this.agents.add(this.printCapabilitiesAgent);
        this.agents.add(this.sessionMonitoringAgent);
        this.agents.add(this.statusMonitoringAgent);
        this.agents.add(this.jobMonitoringAgent);
    }

    public ServerProxies getServerProxies() {
        return this.serverProxies;
    }

    public UUID getClientSessionUuid() {
        return this.clientSessionUuid;
    }

    /**
     * The session id is stored only after every agent has started; if one throws, the loop stops
     * and the previous id remains.
     */
    public void startAllAgents(final UUID clientSessionUuid) {

        synchronized(lock) {

            for (final Agent agent : agents)
                agent.startAgent(clientSessionUuid);

            this.clientSessionUuid = clientSessionUuid;
        }
    }

    public void stopAllAgents() {

        synchronized(lock) {

            for (final Agent agent : agents)
                agent.stopAgent();

            // Cleared after stopping so that getClientSessionUuid returns null while no session
            // runs.
            this.clientSessionUuid = null;
        }
    }

    public void recoverAllAgents(final UUID clientSessionUuid) {

        synchronized(lock) {

            for (final Agent agent : agents)
                agent.recoverAgent(clientSessionUuid);

            this.clientSessionUuid = clientSessionUuid;
        }
    }

    /**
     * Suspend and resume leave the stored session id unchanged.
     */
    public void suspendAllAgents() {

        synchronized(lock) {
            for (final Agent agent : agents)
                agent.suspendAgent();
        }
    }

    public void resumeAllAgents() {

        synchronized(lock) {
            for (final Agent agent : agents)
                agent.resumeAgent();
        }
    }

    public SessionMonitoringInterface getSessionMonitoringService() {
        return sessionMonitoringAgent;
    }

    public StatusMonitoringInterface getStatusMonitoringService() {
        return statusMonitoringAgent;
    }

    public JobMonitoringInterface getJobMonitoringService() {
        return jobMonitoringAgent;
    }

    private final ServerProxies serverProxies;

    private final PrintCapabilitiesAgent printCapabilitiesAgent;
    private final SessionMonitoringAgent sessionMonitoringAgent;
    private final StatusMonitoringAgent statusMonitoringAgent;
    private final JobMonitoringAgent jobMonitoringAgent;
    private final Collection<Agent> agents;

    private final Object lock;
    /**
     * volatile lets getClientSessionUuid read it without taking the lock.
     */
    private volatile UUID clientSessionUuid;
}
