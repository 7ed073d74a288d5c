/*
 * Groups what a server offers: its media catalogue, pen table catalogue, emulation parameters and
 * supported emulations. The constructor is protected, so code outside the package and subclasses
 * gets instances from the createCapabilities factories. These chain: the one-argument form fills
 * in default emulation parameters and emulations, the three-argument form adds an empty pen table
 * catalogue, and the four-argument form takes every part as given.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.publisher.client.data.resources.AdminPenTable;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.PenTableCatalogue;
import com.syveno.publisher.client.data.settings.Emulation;

public class ServerCapabilities  {	  
  
  private MediaCatalogue mediaCatalogue;
  private PenTableCatalogue penTableCatalogue;
  private EmulationParameters emulationParameters;
  /**
   * Kept as the caller's array, not a copy.
   */
  private Emulation[] supportedEmulations;
  
  protected ServerCapabilities(MediaCatalogue mediaCatalogue, PenTableCatalogue penTableCatalogue,  EmulationParameters emulationParameters, Emulation[] supportedEmulations) { 
    this.mediaCatalogue = mediaCatalogue;
    this.penTableCatalogue = penTableCatalogue;
    this.emulationParameters = emulationParameters;
    this.supportedEmulations = supportedEmulations;
  }

  public MediaCatalogue getMediaCatalogue() {
    return mediaCatalogue;
  }

  public PenTableCatalogue getPenTableCatalogue() {
    return penTableCatalogue;
  }

  public EmulationParameters getEmulationParameters() {
    return emulationParameters;
  }

  /**
   * Returns the stored array itself, so a caller's writes into it change these capabilities.
   */
  public Emulation[] getSupportedEmulations() {
    return supportedEmulations;
  }

  public static final ServerCapabilities createCapabilities(MediaCatalogue mediaCatalogue) {
    EmulationParameters emulationParameters = EmulationParameters.defaults(); 
    Emulation[] supportedEmulations = Emulation.defaults();
    
    // Delegates to the three-argument overload, so the result also has an empty pen table
    // catalogue.
    return createCapabilities(mediaCatalogue, emulationParameters, supportedEmulations); 
  }
  
  /** Creates a capability object with an empty pen table catalogue */
  public static final ServerCapabilities createCapabilities(MediaCatalogue mediaCatalogue, EmulationParameters emulationParameters, Emulation[] supportedEmulations) {
    // A zero-length AdminPenTable array gives a catalogue with no tables, so getPenTableCatalogue
    // does not return null from this path.
    PenTableCatalogue penTableCatalogue = new PenTableCatalogue(new AdminPenTable[0]);
    return new ServerCapabilities( mediaCatalogue,
                                                                    penTableCatalogue,                                                                    
                                                                    emulationParameters,
                                                                    supportedEmulations); 
  }

  /** Creates a capability object with the given pen table catalogue */
  public static final ServerCapabilities createCapabilities(MediaCatalogue mediaCatalogue, PenTableCatalogue penTableCatalogue, EmulationParameters emulationParameters, Emulation[] supportedEmulations) {
    // No argument is checked, so null parts are stored as given.
    return new ServerCapabilities( mediaCatalogue,
                                                                    penTableCatalogue,                                                                    
                                                                    emulationParameters,
                                                                    supportedEmulations); 
  }
}
