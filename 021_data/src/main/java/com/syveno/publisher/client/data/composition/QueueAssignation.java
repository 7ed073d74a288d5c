/*
 * Describes how a print job is routed to a queue: a mode code from the three constants, a printer
 * name and a colour preference.
 */
package com.syveno.publisher.client.data.composition;

public interface QueueAssignation
{

   static final int SPECIFIED_QUEUE_ASSIGNATION = 0;

   static final int AUTOMATIC_QUEUE_ASSIGNATION_FOR_COLOR_PRINTING = 1;

   static final int AUTOMATIC_QUEUE_ASSIGNATION_FOR_MONOCHROME_PRINTING = 2;

   int getAssignationMode();

   String getPrinterName();

   boolean getColorPrintingPreferred();
}
