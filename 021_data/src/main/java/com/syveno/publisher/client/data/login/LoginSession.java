package com.syveno.publisher.client.data.login;

import com.syveno.lombok.business.types.User;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Contains information about the status of the current session.
 */
public class LoginSession {

    private User user;
    private InetAddress deviceAddress;
    private final String driverName;
    private String printerName;

    /**
     * 3-parameter ctor: used when we have a driverName
     * @param user
     * @param deviceAddress
     * @param driverName
     */
    public LoginSession(final User user, final InetAddress deviceAddress, final String driverName) {
        this.user = user;
        this.deviceAddress = deviceAddress;
        this.printerName = deviceAddress.getHostAddress();
        this.driverName = driverName;
    }

    /**
     * 2-parameter ctor: used when we have just the printerName
     * @param user
     * @param printerName
     */
    public LoginSession(final User user, final String printerName) {
        this.user = user;
        this.printerName = printerName;
        // Uses the local machine's address. If it cannot be resolved, the error is printed and
        // deviceAddress stays null.
        try {
            this.deviceAddress = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // driverName is final and has no value in this form, so it is set to null explicitly.
        this.driverName = null;
    }

    public User getUser() {
        return user;
    }

    public String getDriverName() {
        return this.driverName;
    }

    public InetAddress getDeviceAddress() {
        return this.deviceAddress;
    }

    /**
     * Printer name
     * @return
     */
    public String getPrinterName() {
        return this.printerName;
    }

}
