/*
 * createRules turns automatic queue selection settings into split rules. The private constructor
 * passes queues and sizes to SplitRules, and then the inherited split policy and its dispatching
 * section get numeric codes and queue and size ids. equals adds only a type check to the parent's
 * comparison.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.SplitDispatching;
import com.syveno.lombok.business.resources.SplitPolicy;

public class AdminSplitRules extends SplitRules
{
	public static final AdminSplitRules createRules(SubmissionQueue[] serverQueues, CutSheetSize[] serverSizes,
			AutomaticQueueSelectionRules automaticRules)
	{
		AdminSplitRules rules = new AdminSplitRules(serverQueues, serverSizes);

		SplitPolicy splitPolicy = rules.splitPolicy;
		
		// FREE maps to 1, and every other usage policy, such as FORCED, maps to 0.
		splitPolicy.setUserRights((automaticRules.getUsagePolicy() == AutomaticQueueSelectionRules.FREE) ? 1
				: 0);
		// The codes are swapped: AQS_FOR_COLOR_PRINTING (2) becomes 1, AQS_FOR_BW_PRINTING (1)
		// becomes 2, and anything else, such as NO_AQS, becomes 0.
		splitPolicy
				.setPreferredSplitPolicy((automaticRules.getAutomaticQueueSelectionPreference() == AutomaticQueueSelectionRules.AQS_FOR_COLOR_PRINTING) ? 1
						: (automaticRules.getAutomaticQueueSelectionPreference() == AutomaticQueueSelectionRules.AQS_FOR_BW_PRINTING) ? 2
								: 0);

		splitPolicy.setDefaultQueueId(automaticRules.getDefaultQueue().getQueueId());

		SplitDispatching dispatchingRules = splitPolicy.getSplitDispatching();
		// Every getter in this chain is dereferenced. The default queue, both rule sets, and their
		// queues and sizes must therefore be non-null, or a NullPointerException is thrown.
		QueueSelectionRules bwRules = automaticRules.getBwQueueSelectionRules();
		QueueSelectionRules colorRules = automaticRules.getColorQueueSelectionRules();

		dispatchingRules.setBwSmallQueueId(bwRules.getSmallFormatQueue().getQueueId());
		dispatchingRules.setBwWideQueueId(bwRules.getWideFormatQueue().getQueueId());
		dispatchingRules.setBwSmallSizeId(bwRules.getSmallFormatSize().getUniqueId());

		dispatchingRules.setColorSmallQueueId(colorRules.getSmallFormatQueue().getQueueId());
		dispatchingRules.setColorWideQueueId(colorRules.getWideFormatQueue().getQueueId());
		dispatchingRules.setColorSmallSizeId(colorRules.getSmallFormatSize().getUniqueId());

		return rules;
	}

	private AdminSplitRules(SubmissionQueue[] serverQueues, CutSheetSize[] serverSizes)
	{
		super(serverQueues, serverSizes);
	}

    @Override
    public boolean equals(Object obj)
    {
    	boolean equal = (obj == this) ;
    	if (!equal)
    	{
    		equal = (obj instanceof AdminSplitRules) && (super.equals(obj));
    	}

    	return equal;
    }
}
