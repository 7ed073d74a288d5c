/*
 * Combines the generated driver-bridge native bindings with the generic Library type.
 */
package com.syveno.ipf.printerdriver;

import com.syveno.generic.library.api.Library;
import com.syveno.ipf.printerdriver.jnaerated.IPFDriverBridgeBindingLibrary;

public interface IPFDriverBridgeLibrary extends IPFDriverBridgeBindingLibrary, Library {

}
