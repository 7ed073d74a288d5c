package com.syveno.ipf.client.service.api;

import com.syveno.ipf.client.data.ink.InkTankList;

/**
 * 
 * @see IPFService
 * @see IPFSession#getInkInformation()
 */
public interface IPFInkInformation {

	/**
	 * 
	 * @return the Ink Tanks information for the printing system.
	 */
	InkTankList getInkTanksInfo();
	
}
