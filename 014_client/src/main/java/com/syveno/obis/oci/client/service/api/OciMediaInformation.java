/*
 * Gives the number of media feeders and, for each index, that feeder's details, built with the
 * supplied converter.
 */
package com.syveno.obis.oci.client.service.api;

import com.syveno.obis.oci.codec.OciConverter;
import com.syveno.obis.oci.data.OciMediaFeeder;

public interface OciMediaInformation {

    public int getFeedCount();

    public OciMediaFeeder getFeederInfo(int index, final OciConverter converter);

}
