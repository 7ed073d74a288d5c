/*
 * Builds a setting whose command name comes from the caller and whose single argument line is an
 * XML fragment. The slash-separated path becomes nested opening tags, each map entry becomes an
 * element with escaped text, and the path tags are then closed in reverse. The fragment is split
 * into quoted pieces, each later piece starting on a new line with a + prefix. An empty map
 * produces no argument lines at all.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

import java.util.HashMap;
import java.util.Map;

public class OjtXmlAccountingInfo implements OjtSetting {

  private final String command;
  private final String xpath;
  private final Map<String, String> settings;

  public OjtXmlAccountingInfo(String command, String xPath, int maxlength, Map<String, String> settings) {
    super();
    this.command = command;
    this.xpath = xPath;

    this.settings = settings;
  }

  @Override
  public String[] getArgumentLines(OjtVersion ojtVersion) {
    String[] lines;

    if (!this.settings.isEmpty()) {
      final StringBuilder frame = new StringBuilder();
      frame.append("\"");
      // A leading slash produces an empty first element, which the length checks skip, so
      // /info/accountLogic opens <info><accountLogic>.
      final String[] xpathPlit = this.xpath.split("/");
      for (String e : xpathPlit) {
        if (e.length() > 0) {
          this.startXmlElement(frame, e);
        }
      }
      frame.append("\"\n");

      // Element order follows the map's own iteration order, so a HashMap gives no fixed order of
      // elements.
      for (String key : this.settings.keySet()) {
        frame.append("+ \"");
        this.startXmlElement(frame, key);
        // A null value comes back from escapeXml as null, and StringBuilder then appends the text
        // null.
        frame.append(escapeXml(this.settings.get(key)));
        this.endXmlElement(frame, key);
        frame.append("\"\n");
      }

      frame.append("+ \"");
      // Walking the split path backwards closes the innermost element first, which keeps the tags
      // correctly nested.
      for (int i = xpathPlit.length - 1; i >= 0; i--) {
        String element = xpathPlit[i];
        if (element.length() > 0) {
          this.endXmlElement(frame, element);
        }
      }

      frame.append("\"");
      lines = new String[]{frame.toString()};

    } else {
      lines = new String[]{};
    }

    return lines;
  }

  /**
   * Appends to the builder in place; callers ignore the returned snapshot.
   */
  private String startXmlElement(StringBuilder stringBuilder, String name) {
    stringBuilder.append("<");
    stringBuilder.append(name);
    stringBuilder.append(">");
    return stringBuilder.toString();
  }

  /**
   * Replaces the five XML special characters and both line-break characters with entities, so
   * values stay on one quoted line and add no tags; for example, a<b becomes a&lt;b.
   */
  private static String escapeXml(String value) {
    if (value == null) {
      return null;
    }
    final StringBuilder out = new StringBuilder(value.length());
    for (char c : value.toCharArray()) {
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&apos;"); break;
        case '\n': out.append("&#10;"); break;
        case '\r': out.append("&#13;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

  private String endXmlElement(StringBuilder stringBuilder, String name) {
    stringBuilder.append("</");
    stringBuilder.append(name);
    stringBuilder.append(">");
    return stringBuilder.toString();
  }

  @Override
  public String getCommand() {
    return this.command;
  }

  /**
   * Demo: with path /info/accountLogic and two entries it prints Hostname, then a multi-line
   * argument that starts with "<info><accountLogic>" and ends with + "</accountLogic></info>".
   */
  public static void main(String[] args) {
    final Map<String, String> settings = new HashMap<>();

    settings.put("User", "user");
    settings.put("Pwd", "secret");

    final OjtXmlAccountingInfo ojtAccountInformation = new OjtXmlAccountingInfo("Hostname", "/info/accountLogic",
      254, settings);

    System.out.println(ojtAccountInformation.getCommand());
    System.out.println(ojtAccountInformation.getArgumentLines(OjtVersion.MARBELLA)[0]);

  }

}
