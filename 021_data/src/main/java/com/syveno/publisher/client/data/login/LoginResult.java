package com.syveno.publisher.client.data.login;

/**
 * Represents the result of an attempt to connect to a printer.
 */
public class LoginResult {

    private final LoginFailedReason failedReason;
    private final String driverName;
    /**
     * Not final, because the two-argument constructor leaves it null.
     */
    private String message;


    /**
     * 1-parameter ctor: the message is taken from the reason; there is no driver name.
     * @param reason
     */
    public LoginResult(final LoginFailedReason reason){
        // reason must be non-null, since its message is read at once. The message is taken now, so
        // later setMessage calls on the reason do not change it.
        failedReason = reason;
        this.message = reason.getMessage();
        driverName = null;
    }

    /**
     * 2-parameter ctor: reason and driver name.
     * @param reason
     * @param driverName
     */
    public LoginResult(final LoginFailedReason reason, final String driverName){
        // message stays null with this constructor.
        failedReason = reason;
        this.driverName = driverName;
    }

    /**
     * 3-parameter ctor: reason, driver name and message.
     * @param reason
     * @param driverName
     * @param message
     */
    public LoginResult( final LoginFailedReason reason, final String driverName, final String message){
        failedReason = reason;
        this.driverName = driverName;
        this.message = message;
    }

    public LoginFailedReason getFailedReason() {
        return failedReason;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getMessage() {
        return message;
    }

}
