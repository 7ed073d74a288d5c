package com.syveno.publisher.client.data.server;

/**
 * Read access to the server host name, server version and printer id.
 */
public interface ServerInformation {

  /** Returns server's host name */
  String getServerHostName();
  
  /** Returns server's version */
  String getServerVersion();

  /** Returns printer's id */
  String getPrinterId();


}
