/*
 * Lifecycle calls that AgentManager makes on each of its agents, in list order.
 */
package com.syveno.publisher.client.backend.common.agent;

import java.util.UUID;

public interface Agent {
    
    void startAgent(final UUID clientSessionUuid);
    
    void stopAgent();
    
    void recoverAgent(final UUID clientSessionUuid);
    
    void suspendAgent();
    
    void resumeAgent();
    
}
