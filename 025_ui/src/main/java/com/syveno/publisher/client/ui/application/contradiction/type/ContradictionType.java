package com.syveno.publisher.client.ui.application.contradiction.type;

/**
 * This enumeration contains a list of contradiction types
 */
public enum ContradictionType
{
   /**
    * The only constant here that names no conflict; it stands for none.
    */
   UNDEFINED_MEDIA_TYPE,
   UNDEFINED_MEDIA_SIZE,
   UNDEFINED_MEDIA_SOURCE,
   UNDEFINED_MEDIA_TYPE_AND_SIZE,
   UNDEFINED_DELIVERY,
   NO_CONTRADICTION,
   MULTIPLE_SELECTION_OK_REVERT;
}
