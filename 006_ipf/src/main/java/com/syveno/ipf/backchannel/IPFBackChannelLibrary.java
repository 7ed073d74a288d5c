/*
 * Joins the generated native back-channel bindings with the generic Library type.
 */
package com.syveno.ipf.backchannel;

import com.syveno.generic.library.api.Library;
import com.syveno.ipf.backchannel.jnaerated.IPFBackChannelBindingLibrary;

public interface IPFBackChannelLibrary extends IPFBackChannelBindingLibrary, Library {
}
