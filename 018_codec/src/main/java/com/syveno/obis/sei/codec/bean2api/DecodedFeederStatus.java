package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.CommonFeederStatus;
import com.syveno.obis.sei.api.data.statuses.FeederStatus;
import com.syveno.obis.sei.api.data.statuses.SupportedFeederState;

/**
 * Immutable decoded OBIS SEI FeederStatus instance. This abstract class defines the status methods for a specific
 * type of feeder.
 * 
 *
 */
abstract class DecodedFeederStatus implements CommonFeederStatus {

	/**
	 * Each implementation of this class must implement the FeederStatus interface itself; select desired
	 * attributes and store them in members for later reporting.
	 */
	protected final	boolean	mediaLoaded;
	protected final int		loadedMediaLevel;
	protected final boolean	isMediaLevelSupported;
	
	protected DecodedFeederStatus(FeederStatus feederStatus) {
		
		String feederState = feederStatus.getFeederState();
		
		// feederState must not be null, or this throws NullPointerException. Any state other than
		// LOADED counts as not loaded.
		this.mediaLoaded = feederState.equals(SupportedFeederState.LOADED.value());	
		this.loadedMediaLevel = feederStatus.getMediaLevel();		
		// A missing flag means the printer did not report support, so it is treated as unsupported
		// rather than unboxed to a NullPointerException.
		this.isMediaLevelSupported = feederStatus.isMediaLevelSupported() != null ?
										feederStatus.isMediaLevelSupported().booleanValue() : false;
	}

	public int getLoadedMediaLevel() {
		return this.loadedMediaLevel;
	}
	
	public boolean isMediaLevelSupported() {
		return this.isMediaLevelSupported;
	}
}
