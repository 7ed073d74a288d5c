/*
 * Queue assignation for a queue chosen up front. It holds a queue name, a printer name and a
 * colour preference, and it always reports SPECIFIED_QUEUE_ASSIGNATION as its mode. Only the
 * printer name can change after construction.
 */
package com.syveno.publisher.client.data.composition;

public class SpecifiedQueueAssignation implements QueueAssignation
{

   private String queueName;

   private String printerName;

   private boolean colorPrintingPreferred;

   /**
    * The printer name comes last, after the colour flag.
    */
   public SpecifiedQueueAssignation(String queueName, boolean colorPrintingPreferred, String printerName)
   {
      this.printerName = printerName;
      this.queueName = queueName;
      this.colorPrintingPreferred = colorPrintingPreferred;
   }

   public String getQueueName()
   {
      return queueName;
   }

   public int getAssignationMode()
   {
      return QueueAssignation.SPECIFIED_QUEUE_ASSIGNATION;
   }

   public boolean getColorPrintingPreferred()
   {
      return colorPrintingPreferred;
   }

   public String getPrinterName()
   {
      return printerName;
   }

   public void setPrinterName(String printerName)
   {
      this.printerName = printerName;
   }

}
