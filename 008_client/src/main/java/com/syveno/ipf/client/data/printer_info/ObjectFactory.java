package com.syveno.ipf.client.data.printer_info;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This is the JAXB registry for the printer_info package. createPrinterInfo returns an instance
 * with every field null.
 */
@XmlRegistry
public class ObjectFactory {

 /**
  * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.ipf.client.data.printer_info
  * 
  */
 public ObjectFactory()
 {
 }

 /**
  * Create an instance of {@link PrinterInfo}
  * 
  */
 public PrinterInfo createPrinterInfo()
 {
  return new PrinterInfo();
 }

}
