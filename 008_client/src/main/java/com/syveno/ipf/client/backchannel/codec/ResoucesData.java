/*
 * JAXB root element wrapping one GetPrintServerConfigurationResponse; the field starts as a new
 * empty response, so getResponse returns non-null unless setResponse was given null.
 */
package com.syveno.ipf.client.backchannel.codec;

import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ResoucesData {
  private GetPrintServerConfigurationResponse response =new GetPrintServerConfigurationResponse();

  public GetPrintServerConfigurationResponse getResponse() {
    return response;
  }

  public void setResponse(GetPrintServerConfigurationResponse print_resources) {
    this.response = print_resources;
  }

}
