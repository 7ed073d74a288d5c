/*
 * Holds the state of one web service connection: the service location, a session token, and flags
 * for logged-in status and allowed user interaction. Values are stored and returned exactly as
 * given, with no validation or network access, so a null location or token stays null until a
 * setter replaces it.
 */
package com.syveno.util;

/**
 * This class implements the information about the access to
 * a specific WebService.
 * 
 */
public class WebServiceSession
{
	/**
	 * These defaults are always replaced, since the constructor sets all four fields.
	 */
	private String				mServiceLocation				= null;
	private String				mSessionToken					= null;
	private boolean				mIsLogged						= false;
	private boolean				mAllowsUserInteraction			= false;
	

	/**
	 * WebServiceInfo CTOR. Creates an object WebService in order to access
	 * to this specific web service.
	 * 
	 * @param theNewLocation
	 *            The URL location of the web service.
	 * @param theNewSesionToken
	 *            The session token.
	 * @param canBeLogged
	 *            true if the user is logged to the web service.
	 * @param allowUserInteraction
	 *            true if user interaction is allowed.
	 */
	public WebServiceSession(
			String theNewLocation,
			String theNewSesionToken,
			boolean canBeLogged,
			boolean allowUserInteraction)
	{

		// Routing through the setters keeps initialization and later updates on the same
		// assignments.
		setLocation(theNewLocation);
		setSessionToken(theNewSesionToken);
		setIsLogged(canBeLogged);
		setAllowsUserInteraction(allowUserInteraction);
	}

	/**
	 * Method to set the URL Location of the web service.
	 * Viz: http://servername:port
	 * @param theString
	 *            The server name.
	 */
	public void setLocation(String theString)
	{
		// No format check is made; the value is kept exactly as passed.
		mServiceLocation = theString;
	}

	/**
	 * Method to retrieve the URL Location to access to the server.
	 * 
	 * @return theString The server Location.
	 */
	public String getLocation()
	{
		return mServiceLocation;
	}

	/**
	 * Set the session token.
	 * @param theString the session token.
	 */
	public void setSessionToken(String theString)
	{
		// Replacing the token leaves mIsLogged unchanged; that flag is updated only through
		// setIsLogged.
		mSessionToken	= theString;
	}

	/**
	 * Method to retrieve the session token.
	 * 
	 * @return theString The session token.
	 */
	public String getSessionToken()
	{
		return mSessionToken;
	}

	/**
	 * Returns true if user is logged to the web service.
	 * @return the value.
	 */
	public boolean getIsLogged()
	{
		// Reflects only the last value set, not a live check of the session.
		return mIsLogged;
	}

	/**
	 * Set the value of the isLogged Boolean
	 * @param theValue the new value.
	 */
	public void setIsLogged(boolean theValue)
	{
		mIsLogged = theValue;
	}

	/**
	 * Method to retrieve if user interaction is allowed.
	 * 
	 * @return boolean If true, user interaction is allowed.
	 */
	public boolean getAllowsUserInteraction()
	{
		return this.mAllowsUserInteraction;
	}

	/**
	 * Method to set whether user interaction is allowed.
	 * 
	 * @param theValue The value.
	 */
	public void setAllowsUserInteraction(boolean theValue)
	{
		this.mAllowsUserInteraction = theValue;
	}
}
