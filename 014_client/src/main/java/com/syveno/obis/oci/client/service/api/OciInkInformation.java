/*
 * Gives the number of ink feeders and, for each index, that feeder's details, built with the
 * supplied converter.
 */
package com.syveno.obis.oci.client.service.api;

import com.syveno.obis.oci.codec.OciConverter;
import com.syveno.obis.oci.data.OciInkFeeder;

public interface OciInkInformation {

    public int getFeedCount();

    public OciInkFeeder getFeederInfo(int index, final OciConverter converter);

}
