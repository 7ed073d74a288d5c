package com.syveno.publisher.client.logic.able;

import com.syveno.able.AutoBehaviourApi;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;

/**
 * Interface to implement calculations of auto behaviors which are specific to a printer type.
 */
public interface AutoBehaviourConfigurator {

	/**
	 * Do the printer specific calculation and configuration of values for the able auto behavior handling
	 * @param controlApi the action able controlApi to do the behaviour configuration
	 * @param autoBehaviourManager the auto behavior manager
	 */
	void configure(AutoBehaviourApi controlApi, AutoBehaviorManager autoBehaviourManager);
	
}
