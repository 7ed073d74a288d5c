/*
 * A printer device entry with a fixed hostname and IP and a settable model name that only affects
 * its display text.
 */
package com.syveno.publisher.client.ui.login.model.printersview;

public class DeviceItem {

    private final String hostname;
    private final String ip;
    private String modelName;

    public DeviceItem(String host) {
        // A bare host doubles as its IP and has no model name.
        this(host, host, null);
    }
    
    public DeviceItem(String host, String ip, String model) {
        assert host != null;
        this.hostname = host;
        this.ip = ip;
        this.modelName = model;
    }
    
    public String getHostname() {
        return hostname;
    }

    public String getIp() {
        return ip;
    }
    
    public void setModelName(String model){
    	modelName = model;
    }
    
    @Override
    public String toString() {
        if (modelName == null) {
            return hostname;
        }

        // For example, host "p1" with model "X" renders as "p1 (X)".
        return String.format("%1$s (%2$s)", hostname, modelName);
    }
}
