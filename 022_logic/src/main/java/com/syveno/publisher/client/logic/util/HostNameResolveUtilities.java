/*
 * Turns a device's InetAddress into the name shown for it. A full DNS name is taken from the
 * address's own host name, or else from a JNDI PTR lookup, and the device's domain suffix is
 * dropped when it matches the local host's domain. getDisplayedDeviceHostName drives
 * getFQDNViaReverseDNSLookup, which builds the reverse lookup name through getReverseIp and its
 * IPv4 and IPv6 helpers. The local host's canonical name is cached in a static field shared by all
 * calls. canResolveHostnameToIp separately counts the A and AAAA records held for a name.
 */
package com.syveno.publisher.client.logic.util;

import com.syveno.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * ****************************************************************************
 *
 * @brief HostNameResolveUtilities: resolve host names for IPV4 and IPV6
 * addresses
 *
 ******************************************************************************
 */
public class HostNameResolveUtilities {

  private final static String DOT = ".";
  /**
   * Canonical name of the local host, fetched by the first call that reaches the domain comparison
   * and reused by every later call; it is never reset, so a later change of the local name is not
   * seen.
   */
  private static String localFQDN = null;

  public HostNameResolveUtilities() {
  }

  /**
   * Returns the IP text when no DNS name exists, the short host name when the device shares the
   * local domain, and otherwise the full name; it returns null only when the local host lookup
   * throws.
   */
  public static final String getDisplayedDeviceHostName(InetAddress deviceAddress) {
    String displayedDeviceHostName = null;
    String deviceFullyQualifiedDomainName = null;
    Log.logPhase(HostNameResolveUtilities.class, "getDisplayedDeviceHostName", "Start get hostname for device: " + deviceAddress);

    try {
      // Get the full hostname of the device from name resolution.
      // If no DNS entry is configured then the IP address is returned instead
      deviceFullyQualifiedDomainName = getFQDNViaReverseDNSLookup(deviceAddress);

      if (deviceFullyQualifiedDomainName.equals(deviceAddress.getHostAddress())) {
        // getFQDNViaReverseDNSLookup return the IP address. That means there is no DNS name resolution.
        return deviceFullyQualifiedDomainName;
      }

      // Lazy initialisation; a device with no DNS name returns earlier and never triggers this
      // lookup.
      if (localFQDN == null) {
        InetAddress localAddress = InetAddress.getLocalHost();
        localFQDN = localAddress.getCanonicalHostName();
      }

      // The domain is everything from the first dot, dot included; for example, local
      // "pc1.corp.example" gives ".corp.example", so device "printer.corp.example" shows as
      // "printer" while "printer.other.example" stays whole. A local name without a dot skips the
      // comparison.
      int domainIndex = localFQDN.indexOf(DOT);
      if (domainIndex != -1) {
        String localDomain = localFQDN.substring(domainIndex);
        domainIndex = deviceFullyQualifiedDomainName.indexOf(DOT);
        if (domainIndex != -1) {
          String deviceDomain = deviceFullyQualifiedDomainName.substring(domainIndex);
          if (!localDomain.equalsIgnoreCase(deviceDomain)) {
            displayedDeviceHostName = deviceFullyQualifiedDomainName;
          } else {
            displayedDeviceHostName = deviceFullyQualifiedDomainName.substring(0, domainIndex);
          }
        }
      }

      // No domain could be compared: fall back to the full name or the address
      if (displayedDeviceHostName == null) {
        // Reached when either name lacks a dot; a blank name is replaced by the address text.
        if (deviceFullyQualifiedDomainName.trim().isEmpty()) {
          displayedDeviceHostName = deviceAddress.getHostAddress();
        } else {
          displayedDeviceHostName = deviceFullyQualifiedDomainName;
        }
      }
    } catch (UnknownHostException ex) {
      // Only getLocalHost throws this here, so the result stays null and is returned as such.
      String msg = "Can't get the host name of the device " + deviceAddress + " - " + ex.getMessage();
      Log.logPhase(HostNameResolveUtilities.class, "loadDefaultDisplayedDeviceHostName", msg);
    }

    Log.logPhase(HostNameResolveUtilities.class, "getDisplayedDeviceHostName", "Displayed device name for: " + deviceAddress.getHostAddress() + " is " + displayedDeviceHostName);
    return displayedDeviceHostName;
  }

  /**
   * Returns the InetAddress host name when it differs from the address text, otherwise the PTR
   * record value, otherwise the address text itself; the result is never null.
   */
  private static String getFQDNViaReverseDNSLookup(InetAddress deviceAddress) {
    
    // First try the simple way 
    if (deviceAddress.getHostName() != null && !deviceAddress.getHostName().isEmpty()
            && !deviceAddress.getHostName().equals(deviceAddress.getHostAddress())) {
      Log.logPhase(HostNameResolveUtilities.class, "getFQDNViaReverseDNSLookup", "Device fully qualified domain name with getHostName: " + deviceAddress.getHostName());
      return deviceAddress.getHostName();
    }

    // Second try reverse DNS resolution 
    String deviceFullyQualifiedDomainName = deviceAddress.getHostAddress();
    Log.logPhase(HostNameResolveUtilities.class, "getFQDNViaReverseDNSLookup", "Start reverse DNS lookup for: " + deviceAddress.getHostAddress());

    try {
      Hashtable<String, String> environment = new Hashtable<>();
      // Selects JNDI's DNS provider so that getAttributes below queries DNS resource records.
      environment.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");

      DirContext ctx = new InitialDirContext(environment);
      String ip = deviceAddress.getHostAddress();
      String reverseIp = getReverseIp(ip);

      Log.logPhase(HostNameResolveUtilities.class, "getFQDNViaReverseDNSLookup", "Looking for reverse ip: " + reverseIp);
      // Asking for PTR records under the reverse name, e.g. "10.2.0.192.in-addr.arpa", yields the
      // host name registered for the address.
      Attributes attrs = ctx.getAttributes(reverseIp, new String[]{"PTR"});
      NamingEnumeration<? extends Attribute> ae = attrs.getAll();
      while (ae.hasMoreElements()) {
        Attribute attr = ae.next();
        NamingEnumeration<?> vals = attr.getAll();
        while (vals.hasMoreElements()) {
          String element = vals.nextElement().toString();
          // PTR values end with the root dot, so the last character is dropped:
          // "printer.corp.example." becomes "printer.corp.example". When there are several values,
          // the last one read wins.
          deviceFullyQualifiedDomainName = element.substring(0, element.length() - 1);
        }
      }
      ctx.close();
    } catch (Exception e) {
      // Any failure, including a missing record, leaves the address text as the result.
      Log.Trace.info("NO reverse DNS entry is configured for " + deviceAddress.getHostAddress());
      Log.logPhase(HostNameResolveUtilities.class, "getFQDNViaReverseDNSLookup", "NO reverse DNS entry for: " + deviceAddress.getHostAddress());
    }

    Log.logPhase(HostNameResolveUtilities.class, "getFQDNViaReverseDNSLookup", "Device fully qualified domain name: " + deviceFullyQualifiedDomainName);
    return deviceFullyQualifiedDomainName;
  }

  /**
   * Input containing dots is treated as IPv4 and input containing colons as IPv6; anything else
   * yields an empty string.
   */
  private static String getReverseIp(String ip) {
    String[] groups;
    
    groups = ip.split("\\.");
    if (groups.length > 1) {
      return getReverseIPV4Ip(groups);
    }
    
    groups = ip.split("\\:");
    if (groups.length > 1) {
      return getReverseIPV6Ip(groups);
    }
    
    return "";
  }
 
  private static String getReverseIPV4Ip(String[] groups) {
    String revIp = "";
    int i;

    for (i = groups.length - 1; i >= 0; i--) {
      revIp += groups[i];
      revIp += ".";
    }
    revIp += "in-addr.arpa";
    return revIp;
  }
  
  private static String getReverseIPV6Ip(String[] groups) {
    int i;
    int ipLen = groups.length;
    String revIp = "";

    // Each hex group is emitted one digit at a time, starting from its last digit. Groups shorter
    // than four digits lost their leading zeros, so the missing zeros are appended after the
    // reversed digits: "db8" gives "8.b.d.0.".
    for (i = ipLen - 1; i >= 0; i--) {
      int grLen = groups[i].length();
      int j = grLen - 1;
      while (j >= 0) {
        revIp += groups[i].charAt(j);
        revIp += ".";
        j--;
      }
      for (j = grLen; j < 4; j++) {
        revIp += "0.";
      }
    }

    revIp += "ip6.arpa";
    return revIp;
  }

  /**
   * Queries A records, then AAAA records, and returns true only when exactly one address has been
   * counted; a null name returns false. The list is shared, so the AAAA check also counts the A
   * results: one A record returns true at the first check, while two A records make both checks
   * fail.
   */
  private static boolean canResolveHostnameToIp(String hostname) {
    if (hostname == null) {
      return false;
    }

    Log.logPhase(HostNameResolveUtilities.class, "canResolveHostnameToIp", "Start method for: " + hostname);

    // Retrieving the set of resource records available on a domain name
    Hashtable<String, String> environment = new Hashtable();
    environment.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");

    Attribute attr;
    List<String> ipAddresses = new ArrayList();

    try {
      DirContext ctx = new InitialDirContext(environment);
      Attributes attrs = ctx.getAttributes(hostname, new String[]{"A"});
      attr = attrs.get("A");
      if (attr != null) {
        for (int i = 0; i < attr.size(); i++) {
          ipAddresses.add((String) attr.get(i));
        }
      }
      ctx.close();
      Log.logPhase(HostNameResolveUtilities.class, "canResolveHostnameToIp", "IPV4 ip addresses found: " + ipAddresses.size());
      if (ipAddresses.size() == 1) {
        return true;
      }
    } catch (Exception e) {
      // A failed A lookup falls through to the AAAA attempt.
      Log.logPhase(HostNameResolveUtilities.class, "canResolveHostnameToIp", "No hostname found on IPV4: " + hostname);
    }

    try {
      DirContext ctx = new InitialDirContext(environment);
      Attributes attrs = ctx.getAttributes(hostname, new String[]{"AAAA"});
      attr = attrs.get("AAAA");
      if (attr != null) {
        for (int i = 0; i < attr.size(); i++) {
          ipAddresses.add((String) attr.get(i));
        }
      }
      ctx.close();
      Log.logPhase(HostNameResolveUtilities.class, "canResolveHostnameToIp", "IPV6 addresses found: " + ipAddresses.size());
      if (ipAddresses.size() == 1) {
        return true;
      }
    } catch (Exception e) {
      Log.logPhase(HostNameResolveUtilities.class, "canResolveHostnameToIp", "No hostname found on IPV6 for: " + hostname);
    }

    Log.logPhase(HostNameResolveUtilities.class, "canResolveHostnameToIp", "No hostname found on IPV4 or IPV6 for: " + hostname);
    return false;
  }
}
