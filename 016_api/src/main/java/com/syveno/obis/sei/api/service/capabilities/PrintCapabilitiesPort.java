/*
 * Defines the SOAP contract for reading print configuration and following its changes. The six
 * operations cover a single queue's configuration, the whole print server's configuration,
 * starting and stopping monitoring, and popping pending updates for a queue or for the server.
 * Each operation takes one request object and returns one response object, and reports failures as
 * declared faults. The pop requests carry a client session id, and the queue variant also carries
 * a queue id. The server-wide update response holds lists of queue capabilities, defaults and
 * constraints, while the queue update response holds one of each.
 */
package com.syveno.obis.sei.api.service.capabilities;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities", name = "PrintCapabilitiesPort")
@XmlSeeAlso({ObjectFactory.class, com.syveno.obis.sei.api.data.capabilities.ObjectFactory.class, com.syveno.obis.sei.api.data.locales.ObjectFactory.class, com.syveno.obis.sei.api.data.resources.ObjectFactory.class, com.syveno.obis.sei.api.faults.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface PrintCapabilitiesPort {

    /**
     * Return configuration information about a print queue
     */
    @WebResult(name = "getQueueConfigurationResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities", partName = "response")
    @WebMethod(action = "getQueueConfiguration")
    public GetQueueConfigurationResponse getQueueConfiguration(
        @WebParam(partName = "request", name = "getQueueConfigurationRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities")
        GetQueueConfigurationRequest request
    ) throws NoSuchClientSessionFault, NoSuchQueueFault;

    /**
     * Return configuration information about the print server
     */
    @WebResult(name = "getPrintServerConfigurationResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities", partName = "response")
    @WebMethod(action = "getPrintServerConfiguration")
    public GetPrintServerConfigurationResponse getPrintServerConfiguration(
        @WebParam(partName = "request", name = "getPrintServerConfigurationRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities")
        GetPrintServerConfigurationRequest request
    ) throws NoSuchClientSessionFault;

    /**
     * Start monitoring configuration changes
     */
    @WebResult(name = "startMonitoringConfigurationsResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities", partName = "response")
    @WebMethod(action = "startMonitoringConfigurations")
    public StartMonitoringConfigurationsResponse startMonitoringConfigurations(
        @WebParam(partName = "request", name = "startMonitoringConfigurationsRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities")
        StartMonitoringConfigurationsRequest request
    ) throws NoSuchClientSessionFault, ServiceDeniedFault;

    /**
     * To read queue configuration updates
     */
    @WebResult(name = "popQueueConfigurationUpdatesResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities", partName = "response")
    @WebMethod(action = "popQueueConfigurationUpdates")
    public PopQueueConfigurationUpdatesResponse popQueueConfigurationUpdates(
        @WebParam(partName = "request", name = "popQueueConfigurationUpdatesRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities")
        PopQueueConfigurationUpdatesRequest request
    ) throws NoSuchClientSessionFault, NoSuchQueueFault;

    /**
     * To read print server configuration updates
     */
    @WebResult(name = "popPrintServerConfigurationUpdatesResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities", partName = "response")
    @WebMethod(action = "popPrintServerConfigurationUpdates")
    public PopPrintServerConfigurationUpdatesResponse popPrintServerConfigurationUpdates(
        @WebParam(partName = "request", name = "popPrintServerConfigurationUpdatesRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities")
        PopPrintServerConfigurationUpdatesRequest request
    ) throws NoSuchClientSessionFault;

    // Counterpart of startMonitoringConfigurations, but it declares only NoSuchClientSessionFault
    // and not ServiceDeniedFault.
    @WebResult(name = "stopMonitoringConfigurationsResponse", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities", partName = "response")
    @WebMethod(action = "stopMonitoringConfigurations")
    public StopMonitoringConfigurationsResponse stopMonitoringConfigurations(
        @WebParam(partName = "request", name = "stopMonitoringConfigurationsRequest", targetNamespace = "http://obis.syveno.com/sei/api/service/capabilities")
        StopMonitoringConfigurationsRequest request
    ) throws NoSuchClientSessionFault;
}
