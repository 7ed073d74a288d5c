/*
 * Keeps a single registry of SessionHandle objects and expires idle ones from a background thread
 * started by the constructor. The thread sleeps for mPeriod, then removes every handle idle longer
 * than its own timeout and notifies that handle's listeners. mPeriod is kept at half the smallest
 * registered timeout, capped at one minute. Looking a handle up by ObjectUID renews its timeout.
 * createSessionHandle only builds a handle, so callers must still pass it to addSessionHandle.
 */
package com.syveno.util.session;

import com.syveno.util.ObjectUID;

import java.util.Vector;

/**
 * Class to handle session handles and make session handle expire when necessary
 */
public class SessionHandler implements Runnable {
	/**
	 * Upper bound for the check period: 1000 * 60 = 60000 ms.
	 */
	private static long MAX_PERIOD = 1000 * 60;
	
	private Vector<SessionHandle> mSessionHandles = new Vector<SessionHandle>();
	private long mPeriod;
	/**
	 * Runs this object's run loop; it is started once, in the constructor.
	 */
	private Thread mThread = new Thread(this);
	private static SessionHandler sSessionHandler = null;
	
	protected SessionHandler() {
		super();
		
		mPeriod = MAX_PERIOD;
		mThread.start();
	}
	
	public void removeSessionHandle(SessionHandle sessionHandle) {
		synchronized(mSessionHandles) {
			if (mSessionHandles.contains(sessionHandle)) {
				mSessionHandles.removeElement(sessionHandle);
			}
			
			// Recomputing after a removal lets the period grow back toward MAX_PERIOD when the
			// shortest timeout leaves.
			calculatePeriod();
		}
	}
	
	public SessionHandle getSessionFromObjectUID(ObjectUID objectUID) {
		SessionHandle result = null;
		
		synchronized (mSessionHandles) {
			for (int i = 0; result == null && i < mSessionHandles.size(); i++) {
				result = mSessionHandles.elementAt(i);
				// Every registered handle must have an ObjectUID set, since it is dereferenced
				// here.
				if (!result.getObjectUID().equals(objectUID)) {
					result = null;
				}
			}
		}
		
		if (result != null) {
			result.resetTimeout();
		}
		
		return result;
	}
	
	public void addSessionHandle(SessionHandle sessionHandle) {
		synchronized(mSessionHandles) {
			mSessionHandles.addElement(sessionHandle);
			sessionHandle.resetTimeout();
		}
		// Here the period can only shrink: adding a handle with a 10000 ms timeout lowers it to
		// 5000 ms, so an expiry is seen at most about 15000 ms after the last access.
		if (mPeriod > sessionHandle.getTimeout() / 2) {
			mPeriod = sessionHandle.getTimeout() / 2;
		}
	}

	public void run() {
		boolean handleRemoved = false;
		
		for (;;) {
			try {
				// A shrunk period is only raised again after an expiry pass has removed something.
				if (handleRemoved) {
					calculatePeriod();
					handleRemoved = false;
				}
				
				// wait until it's time to check again
				Thread.currentThread();
				Thread.sleep(mPeriod);
				
				synchronized(mSessionHandles) {
					for (int i = 0; i < mSessionHandles.size(); i++) {
						SessionHandle handle = mSessionHandles.elementAt(i);
						long currentTime = System.currentTimeMillis();
						
						// A handle expires only once its idle time strictly exceeds its own
						// timeout.
						if ((currentTime - handle.getLastAccessTime()) > handle.getTimeout()) {
							handleRemoved = true;
							mSessionHandles.removeElement(handle);
							// Listeners run on this thread while the registry lock is held.
							handle.notifyExpiration();
							// the next handle has moved to the current index
							i--;
						}
					}
				}
			} catch (Throwable t) {
				// Catching Throwable keeps the loop, and so all future expiry checks, running.
				t.printStackTrace();
			}
		}
	}
	
	/**
	 * The new handle gets a fresh ObjectUID but is not registered.
	 */
	public SessionHandle createSessionHandle(long timeout) {
		SessionHandle result = new SessionHandle(timeout);
		result.setObjectUID(ObjectUID.createObjectUID());
		
		return result;
	}
	
	
	/**
	 * singleton
	 * 
	 * @return the single instance of the session handler
	 */
	static public SessionHandler getInstance() {
		
		// The first call creates the instance and starts the expiry thread.
		if (sSessionHandler == null)
			sSessionHandler = new SessionHandler();
		
		return sSessionHandler;
	}
	
	/**
	 * sets the period of the session check thread to half of the min timeout of all timeout values
	 */
	private void calculatePeriod() {
		synchronized(mSessionHandles) {
			long minPeriod = MAX_PERIOD;
		
			for (int i = 0; i < mSessionHandles.size(); i++) {
	 			long timeout = mSessionHandles.elementAt(i).getTimeout();
	 			// Example: timeouts of 8000 and 200000 ms give candidate halves of 4000 and
	 			// 100000, so minPeriod ends at 4000.
	 			if (timeout / 2 < minPeriod) {
	 				minPeriod = timeout / 2;
	 			}
	 		}
		
			// An empty registry leaves the period at MAX_PERIOD.
			mPeriod = Math.min(MAX_PERIOD, minPeriod);
		}
	}
	
} // end SessionHandler
