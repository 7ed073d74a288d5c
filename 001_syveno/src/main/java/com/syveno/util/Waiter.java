/*
 * Hands objects from producer threads to waiting threads through a first-in, first-out list
 * guarded by its own monitor. doInterrupt appends an object and wakes one waiter; doWait blocks
 * until an object is present, then removes the oldest.
 */
package com.syveno.util;

import java.util.ArrayList;

public class Waiter
{
	private int period;
	private ArrayList<Object> mSync  = new ArrayList<Object>();

	public Waiter(int periodMillis)
	{
		period = periodMillis;
	}
	
	/**
	 * Returns the periodicity.
	 * @return period.
	 */
	public int getPeriod()
	{
		return period;
	}

	/** 
	 * Interrupts the waiting thread by adding an object
	 * in the stack so when a thread retrieve this object it is for this thread.
	 * @param object Object used to interrupt the thread.
	 */
	public void doInterrupt(Object object)
	{
		synchronized(mSync)
		{
			mSync.add(object);
			// notify wakes at most one waiter, matching the one object just added.
			mSync.notify();
		}
	}
	
	/**
	 * Wait until an object was added in the stack that the thread can read.
	 * 
	 * @return The retrieved object.
	 */
	public Object doWait()
	{
		Object retVal = null;
		synchronized (mSync)
		{
			// Rechecking in a loop means a timeout or spurious wakeup just waits again, so doWait
			// returns only with an object; period only limits each wait slice, and a period of 0
			// waits with no timeout.
			while (mSync.isEmpty())
			{
				try
				{
					mSync.wait(getPeriod());
				}
				catch (InterruptedException ex)
				{
					// Interruption is logged and the loop keeps waiting.
					Log.logError(this, "error while waiting for waiter timeout", ex);
				}
			}
			retVal = mSync.remove(0);
		}
		
		return retVal;
	}
	
	/**
	 * Interrupts the waiting thread by adding an empty object
	 * in the stack so when a thread retrieve this object it is for this thread.
	 */
	public void doInterrupt()
	{
		doInterrupt(new Object());
	}
}
