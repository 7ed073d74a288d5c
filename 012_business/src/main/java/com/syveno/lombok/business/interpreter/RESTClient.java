package com.syveno.lombok.business.interpreter;

import com.syveno.util.Log;
import com.syveno.util.service.ExternalService;
import com.syveno.util.service.ServiceManager;

import java.util.logging.Logger;

public abstract class RESTClient {
    protected String SERVER_URL = "http://localhost:";
    protected ExternalService service;
    protected Logger log;
    protected int port;

    public RESTClient(String serviceClassName) {
        this.service = ServiceManager.getInstance().getService(serviceClassName);
        this.port = service.getPort();
        this.log = Log.Trace;
        this.SERVER_URL += port + "/";
    }
}
