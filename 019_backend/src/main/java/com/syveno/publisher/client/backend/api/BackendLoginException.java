/*
 * Signals a rejected login, holding one Reason whose fixed text becomes the exception message.
 */
package com.syveno.publisher.client.backend.api;

public class BackendLoginException extends BackendException
{
	/**
	 * PrinterModelNotSupported and DriverModelMismatch also exist in
	 * BackendConnectionException.Reason. The two enums are distinct types, so a handler has to
	 * check which exception class it caught before comparing reasons.
	 */
	public enum Reason 
	{
		UserNotGranted ("The user is not granted to login"),
		UserNameOrPasswordInvalid ("The user name or the user password is not valid"),
		UserBlocked ("The user has been blocked because too many attempts to login have failed"),
		MaxNumberOfLoggedInUsersReached ("The maximum number of logged-in users has been reached"),
		ApplicationNameOrAuthorizationKeyInvalid ("The application name or authorization key is not valid"),
		UserHasNoAccessToAnyQueue ("The user has no access to any queue"),
		PrinterModelNotSupported ("The printer model is not supported"),
        DriverModelMismatch ("Driver model is not compatible with the printer"),
        PrinterModelVersionNotSupported ("The printer model version is not supported"),
        LoginSessionExpired ("The login session has expired");
		
		private String msg;	
		Reason (String reasonMsg)  {
			this.msg = reasonMsg; 
		}
		public String getReasonMessage() 
		{ 
			return this.msg; 
		}
	}
	
	private Reason reason;
	
	public BackendLoginException(Reason reason) 
	{
		// The reason must not be null, because getReasonMessage() is evaluated as the argument to
		// super and a null reason throws NullPointerException in both constructors.
		super (reason.getReasonMessage());
		this.reason = reason;
	}
	
	public BackendLoginException(Reason reason, Throwable cause) 
	{
		super (reason.getReasonMessage(), cause);	    
		this.reason = reason;
	}
		
	public Reason getReason()
	{
		return this.reason;
	}
}
