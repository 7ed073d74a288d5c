package com.syveno.publisher.client.data.accounting;

import com.syveno.lombok.access.api.generated.accounting.Ojt;
import com.syveno.lombok.access.api.generated.accounting.Setting;

public class AccountingOjtConstraints {

  private final Ojt ojt;

  public AccountingOjtConstraints(Ojt ojt) {
    // Checked only when assertions are enabled; otherwise a null ojt throws on the first getter.
    assert(ojt != null);
    this.ojt = ojt;
  }

  /**
   * Null when the ojt has no setting node.
   */
  public String getName() {
    String name = null;
    Setting setting =  ojt.getSetting();
    if (setting != null) {
      name = setting.getName();
    }
    return name;
  }
  
  

  /**
  * MAX length of the ojt setting value accepted by the server.
  *
  * @return the max length of the ojt setting value.
  **/
  public int getMaxlength() {
    int max = 0;
    Setting setting =  ojt.getSetting();
    if (setting != null) {
      String value = setting.getMaxlength();
      // Throws NumberFormatException if the attribute is absent or not numeric; 0 only when there
      // is no setting node.
      max = Integer.parseInt(value);
    }
    return max;
  }
  
  /**
  * XPath to the setting node in the IntelliJobTicket for the OJT  
  *
  * @return the string with the Xpath from ojt setting node.
  **/
  public String getXPath() {
    String path = null;
    Setting setting = ojt.getSetting();
    if (setting != null) {
      path = setting.getXpath();
    }
    return path;
  }

}
