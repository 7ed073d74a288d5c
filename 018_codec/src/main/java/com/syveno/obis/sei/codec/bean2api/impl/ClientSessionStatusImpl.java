/*
 * Converts a login GetClientSessionStatusResponse into a CommonClientSessionStatus through the
 * captureStatus factory, the only way to build one because the constructor is private. The reason
 * string is matched against the two supported logout reasons, and hasToLogout is true only when
 * one of them matched.
 */
package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonClientSessionStatus;
import com.syveno.obis.sei.api.service.login.GetClientSessionStatusResponse;
import com.syveno.obis.sei.api.service.login.SupportedReasonToLogout;

public class ClientSessionStatusImpl implements CommonClientSessionStatus {

	final private CommonClientSessionStatus.ReasonToLogout reasonToLogout ;
	final private int delayBeforeLoggedOut ;

	public static CommonClientSessionStatus captureStatus(GetClientSessionStatusResponse clientSessionStatusResponse) {
		return new ClientSessionStatusImpl(clientSessionStatusResponse) ;
	}

	/**
	 * A null reason means no logout is pending and stores -1 as the delay. Any other string, even
	 * an unknown one, still copies the delay from the response. For example, an unrecognized
	 * reason with a delay of 30 gives hasToLogout false, getReasonToLogout null, and
	 * getDelayBeforeLoggedOut 30.
	 */
	private ClientSessionStatusImpl(GetClientSessionStatusResponse clientSessionStatusResponse) {
		final String reasonToLogoutAsString = clientSessionStatusResponse.getReasonToLogout() ;
		if (reasonToLogoutAsString == null) {
			reasonToLogout = null ;
			delayBeforeLoggedOut = -1 ;
		} else {
			if (SupportedReasonToLogout.GOING_TO_SLEEP.value().equals(reasonToLogoutAsString)) {
				reasonToLogout = CommonClientSessionStatus.ReasonToLogout.PreparingToSleep ;
			} else if (SupportedReasonToLogout.SHUTTING_DOWN.value().equals(reasonToLogoutAsString)) {
				reasonToLogout = CommonClientSessionStatus.ReasonToLogout.ShuttingDown ;
			} else {
				reasonToLogout = null ;
			}
			delayBeforeLoggedOut = clientSessionStatusResponse.getDelayBeforeLoggedOut() ;
		}
	}

	@Override
	public boolean hasToLogout() {
		return reasonToLogout != null ;
	}

	@Override
	public ReasonToLogout getReasonToLogout() {
		return reasonToLogout ;
	}

	@Override
	public int getDelayBeforeLoggedOut() {
		return delayBeforeLoggedOut ;
	}

}
