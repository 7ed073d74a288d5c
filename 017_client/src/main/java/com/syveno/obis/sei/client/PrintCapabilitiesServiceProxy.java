/*
 * Fetches the print server's capabilities over a PrintCapabilitiesPort and caches the last decoded
 * result in this proxy. The first call after construction, or after reinitialize, registers the
 * session for configuration monitoring, using the SI unit and the JVM's default locale. Every call
 * then pops pending configuration updates. A decoded result replaces the cache, while a null
 * result returns the cached value. The port is chosen per call from the client's connection mode,
 * as in the other proxies.
 */
package com.syveno.obis.sei.client;

import com.syveno.common.api.CommonPrintCapabilitiesApi;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.NoSuchClientSessionException;
import com.syveno.obis.sei.api.data.locales.Localization;
import com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault;
import com.syveno.obis.sei.api.service.capabilities.PopPrintServerConfigurationUpdatesRequest;
import com.syveno.obis.sei.api.service.capabilities.PopPrintServerConfigurationUpdatesResponse;
import com.syveno.obis.sei.api.service.capabilities.PrintCapabilitiesPort;
import com.syveno.obis.sei.api.service.capabilities.ServiceDeniedFault;
import com.syveno.obis.sei.api.service.capabilities.StartMonitoringConfigurationsRequest;
import com.syveno.obis.sei.codec.LocalizationConverter;
import com.syveno.obis.sei.codec.bean2api.PrintCapabilityDecoder;

import java.util.Locale;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PrintCapabilitiesServiceProxy extends ServiceProxy implements CommonPrintCapabilitiesApi {

    private PrintCapabilitiesPort httpsPrintCapabilitiesPort;

    private PrintCapabilitiesPort httpPrintCapabilitiesPort;

    /**
     * Captured server capabilities
     */
    private CommonPrintServerCapabilities serverCapabilities;

    public PrintCapabilitiesServiceProxy(PrintCapabilitiesPort printCapabilitiesPort, SeiClient client) {
        super(client);
        this.httpPrintCapabilitiesPort = printCapabilitiesPort;
        this.httpsPrintCapabilitiesPort = null;
        serverCapabilities = null;
    }

    public PrintCapabilitiesServiceProxy(PrintCapabilitiesPort httpsPrintCapabilitiesPort,
            PrintCapabilitiesPort httpPrintCapabilitiesPort, SeiClient client) {
        super(client);
        this.httpPrintCapabilitiesPort = httpPrintCapabilitiesPort;
        this.httpsPrintCapabilitiesPort = httpsPrintCapabilitiesPort;
        serverCapabilities = null;
    }

    private PrintCapabilitiesPort getActivePort() {
        if ((this.httpsPrintCapabilitiesPort != null) && client.connectedThroughHttps()) {
            return this.httpsPrintCapabilitiesPort;
        } else {
            return this.httpPrintCapabilitiesPort;
        }
    }

    @Override
    public CommonPrintServerCapabilities getServerCapabilities(UUID clientSessionUuid) throws NoSuchClientSessionException {
        CommonPrintServerCapabilities newCaps = null;
        // One encoded session id serves both the start request and the pop request of this call.
        byte[] encryptedUuid = encryptUuid(clientSessionUuid);
        try {
            // A null cache means monitoring has not been started by this proxy or has been reset
            // by reinitialize, so the server is first told to start monitoring.
            if (serverCapabilities == null) {
                StartMonitoringConfigurationsRequest startRequest = new StartMonitoringConfigurationsRequest();
                String defaultUnit = getDefaultUnit();
                startRequest.setUnit(defaultUnit);
                Localization localization = LocalizationConverter.convert(Locale.getDefault());
                startRequest.setLocalization(localization);
                startRequest.setClientSessionId(encryptedUuid);
                getActivePort().startMonitoringConfigurations(startRequest);
            }

            PopPrintServerConfigurationUpdatesRequest configRequest = new PopPrintServerConfigurationUpdatesRequest();
            configRequest.setClientSessionId(encryptedUuid);
            PopPrintServerConfigurationUpdatesResponse configResponse;
            configResponse = getActivePort().popPrintServerConfigurationUpdates(configRequest);

            // A null decode keeps the last captured capabilities. If nothing has been captured
            // yet, null is returned, and the next call sends the start request again.
            newCaps = PrintCapabilityDecoder.decodeServerCapabilities(configResponse);
            if (newCaps != null) {
                serverCapabilities = newCaps;
                return newCaps;
            } else {
                return serverCapabilities;
            }
        } catch (NoSuchClientSessionFault NSCSF) {
            logger.error(NSCSF);
            // Unlike the other proxies, the exception wraps only the fault, with no reason string
            // as message.
            throw new NoSuchClientSessionException(NSCSF);
        } catch (ServiceDeniedFault SDF) {
            // an unmanageable server error has occurred.
            throw new RuntimeException(SDF);
        }
    }

    @Override
    public void reinitialize() {
        // Makes the next getServerCapabilities call send the start-monitoring request again before
        // popping updates.
        serverCapabilities = null;
    }

    private static final Logger logger = LogManager.getLogger(PrintCapabilitiesServiceProxy.class);
}
