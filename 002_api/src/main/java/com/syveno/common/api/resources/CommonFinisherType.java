/*
 * The two finisher kinds a finisher can report: Folder or Other.
 */
package com.syveno.common.api.resources;

public enum CommonFinisherType {
  Folder,
  Other;

  private static final long serialVersionUID = 5452479712847391028L;

}
