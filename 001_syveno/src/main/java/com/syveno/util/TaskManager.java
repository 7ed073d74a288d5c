/*
 * Counts running processes by exact name, using a native list of process names. The list comes
 * from the TaskManager library, which is loaded when the class initializes; isLaunched is true
 * when that count is at least one.
 */
package com.syveno.util;

/**
 * Task manager.
 *
 */
public class TaskManager
{
	/** 
	 * Load library.
	 */
	static
	{
	    // If the library cannot be found, class initialization fails with UnsatisfiedLinkError and
	    // no method here can be used.
	    System.loadLibrary("TaskManager");
	}
	
	/**
	 * Get an array of strings representing all running processes.
	 */
	private static native String[] getProcessNames();
	
	/**
	 * Return the number of instance of a process running.
	 * @param processName process name.
	 * @return number of instances running.
	 */
	public static int countProcess(String processName)
	{
		int nbInstances = 0;
		
		String[] process = getProcessNames();
		for (int i=0; i<process.length; i++)
		{
			// Matching is exact and case-sensitive; a null processName throws NullPointerException
			// here unless the list is empty.
			if (processName.equals(process[i]))
			{
				nbInstances++;
			}
		}
		
		return nbInstances;
	}
	
	/**
	 * Verify if a process is already in the list of running processes.
	 * @param processName process name.
	 * @return true if process is running otherwise return false.
	 */
	public static boolean isLaunched(String processName)
	{
		// search if there's at least one instance in the list
		if (countProcess(processName) > 0)
		{
			return true;
		}
		
		return false;	
	}
}
