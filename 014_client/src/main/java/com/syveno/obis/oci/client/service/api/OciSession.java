/*
 * One open session: each getter returns a view onto one area of the system (media, ink, system,
 * languages, jobs, job defaults), and close ends the session, reporting failure through
 * OciSessionException.
 */
package com.syveno.obis.oci.client.service.api;

import com.syveno.obis.oci.codec.OciSystemInformation;

public interface OciSession {

    public void close() throws OciSessionException;

    public OciMediaInformation getMediaInformation();

    public OciInkInformation getInkInformation();

    public OciSystemInformation getSystemInformation();

    public OciLanguageInformation getLanguageInformation();

    public OciJobInformation getOciJobInformation();

    public OciJobDefaultSettings getJobDefaultSettings();
}
