/*
 * Holds the automatic queue selection settings: separate black-and-white and color queue rules, a
 * default queue, a usage policy and a preference code. Values are stored as given and only read
 * through getters, and AdminSplitRules.createRules turns them into split policy codes. Equality
 * compares the rule sets with equals and compares the default queue through
 * QueueSelectionRules.sameQueueId.
 */
package com.syveno.publisher.client.data.server;

public class AutomaticQueueSelectionRules
{
	/**
	 * Usage policy values, stored in usagePolicy. The constructor doesn't check that its argument
	 * is one of them.
	 */
	public static final int FREE = 0;
	public static final int FORCED = 1;
	
	/**
	 * Preference values, stored in aqsPreference. NO_AQS shares the value 0 with FREE, so the two
	 * parameters must not be swapped.
	 */
	public static final int NO_AQS = 0;
	public static final int AQS_FOR_BW_PRINTING = 1;
	public static final int AQS_FOR_COLOR_PRINTING = 2;
		
	public AutomaticQueueSelectionRules(QueueSelectionRules bwRules, QueueSelectionRules colorRules,
                                        QueueDescription defaultQueue,
                                        int usagePolicy, int preference)
	{
		this.bwQueueSelectionRules = bwRules;
		this.colorQueueSelectionRules = colorRules;
		this.defaultQueue = defaultQueue;
		this.usagePolicy = usagePolicy;
		this.aqsPreference = preference;
	}
	
	public QueueSelectionRules getBwQueueSelectionRules()
	{
		return bwQueueSelectionRules;
	}

	public QueueSelectionRules getColorQueueSelectionRules()
	{
		return colorQueueSelectionRules;
	}

	public QueueDescription getDefaultQueue()
	{
		return this.defaultQueue;
	}

	public int getUsagePolicy()
	{
		return usagePolicy;
	}

	public int getAutomaticQueueSelectionPreference()
	{
		return aqsPreference;
	}

// Object redefinition
	
	
    @Override
	public boolean equals(Object other)
    {
		boolean sameData = other == this;
		
		if (! sameData)
		{
			sameData = (other instanceof AutomaticQueueSelectionRules);
			if (sameData)
			{
				AutomaticQueueSelectionRules preferenceRules = (AutomaticQueueSelectionRules) other;
				sameData = areEqual(preferenceRules.bwQueueSelectionRules, this.bwQueueSelectionRules) &&
						   areEqual(preferenceRules.colorQueueSelectionRules, this.colorQueueSelectionRules) &&
						   QueueSelectionRules.sameQueueId(preferenceRules.defaultQueue, this.defaultQueue) &&
						   preferenceRules.usagePolicy == this.usagePolicy &&
						   preferenceRules.aqsPreference == this.aqsPreference;
			}
		}
			
		return sameData;
	}
	
    private static boolean areEqual(Object a, Object b)
    {
    	// Null-safe equality: two nulls are equal, and a null and a non-null are not.
    	return (a==null)? b==null : a.equals(b);
    }
    
    @Override
	public int hashCode()
    {
    	// Each null field adds 0, and the two int codes are added directly.
    	return ((bwQueueSelectionRules==null)? 0 : bwQueueSelectionRules.hashCode()) +
               ((colorQueueSelectionRules==null)? 0 : colorQueueSelectionRules.hashCode()) +
               ((defaultQueue==null)? 0 : defaultQueue.hashCode()) +
               usagePolicy +
               aqsPreference;
    }

//  Private data

	private QueueSelectionRules bwQueueSelectionRules;
	private QueueSelectionRules colorQueueSelectionRules;
	private QueueDescription defaultQueue;
	private int usagePolicy;
	private int aqsPreference;
}
