package com.syveno.util.session;

import com.syveno.util.ObjectUID;

import java.util.Vector;

/**
 * A SessionHandle contains all the session data corresponding to a client
 */
public class SessionHandle {
	/**
	 * Timeout in milliseconds, compared by SessionHandler against the time elapsed since
	 * mLastAccessTime.
	 */
	private long mTimeout = 0;
	private long mLastAccessTime = 0;
	private Object mContent = null;
	/**
	 * Guarded by its own monitor, and kept apart from the handle's monitor.
	 */
	private Vector<SessionListener> mListeners = new Vector<>(10);
	public ObjectUID mObjectUID = null;
	
	/**
	 * Integer.MAX_VALUE milliseconds is 2147483647 ms, about 24.8 days of idle time before expiry.
	 */
	public SessionHandle() {
		super();
		
		// by default, the session handle gets the largest
		// int value as timeout, so it practically never expires
		this.mTimeout = Integer.MAX_VALUE;
	}

	public SessionHandle(long timeout) {
		super();
		
		this.mTimeout = timeout;
	}
	
	public void setObjectUID(ObjectUID objectUID) {
		this.mObjectUID = objectUID;
	}

	public long getTimeout() {
		return mTimeout;
	}
	
	public ObjectUID getObjectUID() {
		return mObjectUID;
	}
	
	synchronized public long getLastAccessTime() {
		return mLastAccessTime;
	}
	
	/**
	 * Reading the content counts as an access, so every call renews the timeout.
	 */
	public Object getContent() {
		resetTimeout();
		
		return mContent;
	}
	
	/**
	 * each time the session content is set, the timeout is
	 * renewed.
	 * 
	 * @param content the content of the session
	 */
	public void setContent(Object content) {
		mContent = content;
		resetTimeout();
	}
	
	/**
	 * renews the timeout by setting the last access time
	 * to the current time.
	 */
	public void resetTimeout() {
		mLastAccessTime = System.currentTimeMillis();
	}

	/**
	 * notify all attached session listeners that
	 * the session expired.
	 */
	public void notifyExpiration() {
		// The listeners are called on a copy taken under the lock. A listener may then add or
		// remove listeners without disturbing this loop, and no lock is held during the callbacks.
		Vector<SessionListener> listeners = null;
		
		synchronized(mListeners) {
			listeners = (Vector<SessionListener>)mListeners.clone();
		}
		
		for (int i = 0; i < listeners.size(); i++) {
			SessionListener listener = listeners.elementAt(i);
			listener.onSessionExpired(this);
		}
	}
	
	/**
	 * add a SessionListener to this session
	 * 
	 * @param aListener the session listener
	 */
	public void addSessionListener(SessionListener aListener) {
		synchronized(mListeners) {
			mListeners.addElement(aListener);
		}
	}

	/**
	 * remove a SessionListener from this session
	 * 
	 * @param aListener the former listener
	 */
	public void removeSessionListener(SessionListener aListener) {
		synchronized(mListeners) {
			mListeners.removeElement(aListener);
		}
	}
	
} // end SessionHandle
