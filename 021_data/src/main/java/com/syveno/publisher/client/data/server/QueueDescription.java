/*
 * Holds the descriptive data of one print queue and its printer, all fixed at construction.
 * getPrinterApplicationUrl picks one of the two stored URLs by the HTTPS flag. Equality and
 * hashing rest on the names, annotations and location, so two descriptions that differ only in
 * their URLs or flag compare equal.
 */
package com.syveno.publisher.client.data.server;

public class QueueDescription {
  private final String queueId;
  private final String queueFriendlyName;
  private final String queueFriendlyAnnotation;  
  private final String printerFriendlyName;
  private final String printerFriendlyAnnotation;
  private final String printerLocation;
  private final String httpPrinterApplicationUrl;
  private final String httpsPrinterApplicationUrl;
  /**
   * Selects which of the two URLs getPrinterApplicationUrl returns.
   */
  private boolean isConnectedThroughHttps;
  
  public QueueDescription(
      String queueId,
      String queueFriendlyName, 
      String queueFriendlyAnnotation,
      String printerFriendlyName,
      String printerFriendlyAnnotation,
      String printerLocation,
      String httpPrinterApplicationUrl, 
      String httpsPrinterApplicationUrl,
      boolean isConnectedThroughHttps) {
    this.queueId = queueId;
    this.queueFriendlyName = queueFriendlyName;
    this.queueFriendlyAnnotation = queueFriendlyAnnotation;
    this.printerFriendlyName = printerFriendlyName;
    this.printerFriendlyAnnotation = printerFriendlyAnnotation;
    this.printerLocation = printerLocation;
    this.httpPrinterApplicationUrl = httpPrinterApplicationUrl;
    this.httpsPrinterApplicationUrl = httpsPrinterApplicationUrl;
    this.isConnectedThroughHttps = isConnectedThroughHttps;
  }

  public boolean isConnectedThroughtHttps() {
    return isConnectedThroughHttps;
  }
  
  public String getQueueId() {
    return queueId;
  }

  public String getQueueFriendlyName() {
    return queueFriendlyName;
  }

  public String getQueueFriendlyAnnotation() {
    return queueFriendlyAnnotation;
  }

  public String getPrinterFriendlyName() {
    return printerFriendlyName;
  }

  public String getPrinterFriendlyAnnotation() {
    return printerFriendlyAnnotation;
  }

  public String getPrinterLocation() {
    return printerLocation;
  }
  
  /**
   * Returns the HTTPS URL when the flag is true, otherwise the HTTP one; e.g. a flag of false with
   * both URLs set yields httpPrinterApplicationUrl. The result is null if the chosen URL was
   * passed as null.
   */
  public String getPrinterApplicationUrl() {
    return isConnectedThroughHttps ? 
                            httpsPrinterApplicationUrl :
                            httpPrinterApplicationUrl;
  }
  
  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    // The same reference gives true at once; a null or foreign-type argument fails instanceof and
    // stays false.
    boolean equals = obj == this;
    if (!equals && obj instanceof QueueDescription) {
      QueueDescription other =(QueueDescription) obj;
      // Compares the six descriptive fields null-safely; the two URLs and the HTTPS flag are left
      // out.
      equals =  areEqual(queueId, other.queueId) &&
                areEqual(queueFriendlyName, other.queueFriendlyName) &&
                areEqual(queueFriendlyAnnotation, other.queueFriendlyAnnotation) &&
                areEqual(printerFriendlyName, other.printerFriendlyName) &&
                areEqual(printerFriendlyAnnotation, other.printerFriendlyAnnotation) &&
                areEqual(printerLocation, other.printerLocation);
    }
  
    return equals;
  }
  
  private static boolean areEqual(Object o1, Object o2) {
    return o1 == null ? o2 == null : o1.equals(o2);
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // Hashes only the id, which equal objects share because equals compares it; queueId must be
    // non-null here.
    return queueId.hashCode();
  }
  
}
