/*
 * Declares read access to media feeders, both as an array of feeder objects and as a list of
 * common feeder statuses.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.CommonFeederStatus;
import com.syveno.ipf.client.data.IPFMediaFeeder;

import java.util.List;

/**
 * Media feeder statuses of an IPF printer.
 * 
 *
 */
public interface MediaStatuses {

    public abstract IPFMediaFeeder[] getMediaFeeder();

    public abstract List<CommonFeederStatus> getMediaFeederStatus();

}
