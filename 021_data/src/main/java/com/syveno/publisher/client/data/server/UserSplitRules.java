/*
 * Puts a user's own split settings on top of the split rules an administrator defined. createRules
 * starts from the admin rules and, only when the admin rules allow user override, loads stored
 * values from the user's preferences node. The setters replace single queue or size ids in the
 * inherited splitPolicy. saveSplitSettings writes the same eight keys that loadSplitSettings reads
 * back. A stored queue or size id is applied only if containsQueue or containsSize finds it in the
 * inherited submissionQueues or cutSheetSizes maps.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.SplitDispatching;
import com.syveno.lombok.business.resources.SplitPolicy;
import com.syveno.publisher.client.data.preferences.UserPreferences;

import java.util.prefs.Preferences;

public class UserSplitRules extends SplitRules {

	/**
	 * Child node under the user's preferences root; loadSplitSettings and saveSplitSettings both
	 * open it by this name.
	 */
	public static final String SPLIT_SETTINGS_NODE = "SplitSettingsNode"; //$NON-NLS-1$

	/**
	 * SplitPolicy built from the admin's policy when the object is created; the setters here only
	 * change splitPolicy, so this keeps the admin values, and equals compares it.
	 */
	private SplitPolicy adminSplitPolicy;

	/**
	 * Keys inside the split settings node; load and save must use the same keys or saved values
	 * are never read back.
	 */
	private static final String BW_WIDE_FORMAT_QUEUE = "BlackAndWhiteWideFormatQueue"; //$NON-NLS-1$
	private static final String COLOR_WIDE_FORMAT_QUEUE = "ColorWideFormatQueue"; //$NON-NLS-1$
	private static final String BW_SMALL_FORMAT_QUEUE = "BlackAndWhiteSmallFormatQueue"; //$NON-NLS-1$
	private static final String COLOR_SMALL_FORMAT_QUEUE = "ColorSmallFormatQueue"; //$NON-NLS-1$
	private static final String DEFAULT_QUEUE = "DefaultQueue"; //$NON-NLS-1$
	private static final String SPLIT_MODE = "SplitMode"; //$NON-NLS-1$
	private static final String BW_SMALL_FORMAT_SIZE = "BlackAndWhiteSmallFormatSize"; //$NON-NLS-1$
	private static final String COLOR_SMALL_FORMAT_SIZE = "ColorSmallFormatSize"; //$NON-NLS-1$

	/**
	 * When the admin rules forbid override, stored preferences are not read at all and the result
	 * holds only the admin settings; the debug logging runs in both cases.
	 */
	public static final UserSplitRules createRules(SplitRules adminSplitRules,
			UserPreferences userPreferences) {
		UserSplitRules userSplitRules = new UserSplitRules(adminSplitRules);
		if (adminSplitRules.canUserOverride()) {
			userSplitRules.loadSplitSettings(userPreferences);
		}
		userSplitRules.maybeLogDebug();
		return userSplitRules;
	}

	/**
	 * The copy constructor builds a new SplitPolicy from the source's admin policy, so the copy
	 * and the source do not share that object.
	 */
	public static final UserSplitRules createCopy(UserSplitRules userSplitRules) {
		return new UserSplitRules(userSplitRules);
	}

	protected UserSplitRules(SplitRules adminSplitRules) {
		super(adminSplitRules);
		adminSplitPolicy = new SplitPolicy(adminSplitRules.splitPolicy);
	}

	protected UserSplitRules(UserSplitRules userSplitRules) {
		super(userSplitRules);
		adminSplitPolicy = new SplitPolicy(userSplitRules.adminSplitPolicy);
	}

	/**
	 * Only 1 and 2 are kept as given; every other value, such as 5 or -1, is stored as 0.
	 */
	public void setSplitMode(int splitMode) {
		splitPolicy.setPreferredSplitPolicy(
				splitMode == 1 ? 1 : splitMode == 2 ? 2 : 0);
	}

	/**
	 * Queues are stored by name, which is the key containsQueue looks up when stored preferences
	 * are loaded.
	 */
	public void setDefaultTarget(SubmissionQueue queue) {
		String queueName = queue.getName();
		splitPolicy.setDefaultQueueId(queueName);
	}

	public void setSmallFormatColorQueue(SubmissionQueue queue) {
		String queueName = queue.getName();
		SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
		splitDispatching.setColorSmallQueueId(queueName);
	}

	public void setSmallFormatBwQueue(SubmissionQueue queue) {
		String queueName = queue.getName();
		SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
		splitDispatching.setBwSmallQueueId(queueName);
	}

	public void setWideFormatColorQueue(SubmissionQueue queue) {
		String queueName = queue.getName();
		SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
		splitDispatching.setColorWideQueueId(queueName);
	}

	public void setWideFormatBwQueue(SubmissionQueue queue) {
		String queueName = queue.getName();
		SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
		splitDispatching.setBwWideQueueId(queueName);
	}

	/**
	 * Sizes are stored by unique id, the same id containsSize checks against cutSheetSizes.
	 */
	public void setSmallFormatBwSize(CutSheetSize smallFormatSize) {
		String sizeId = smallFormatSize.getUniqueId();
		SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
		splitDispatching.setBwSmallSizeId(sizeId);
	}

	public void setSmallFormatColorSize(CutSheetSize smallFormatSize) {
		String sizeId = smallFormatSize.getUniqueId();
		SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
		splitDispatching.setColorSmallSizeId(sizeId);
	}

	/**
	 * Each stored value is read with the current value as its default, so a missing key leaves
	 * that setting unchanged.
	 */
	public void loadSplitSettings(UserPreferences userPreferences) {
		Preferences preferences = userPreferences.getPreferences();
		Preferences splitNode = preferences.node(SPLIT_SETTINGS_NODE);
		SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
		String bwSmallQueueId = splitDispatching.getBwSmallQueueId();
		String bwWideQueueId = splitDispatching.getBwWideQueueId();
		String bwSmallSizeId = splitDispatching.getBwSmallSizeId();
		String colorSmallQueueId = splitDispatching.getColorSmallQueueId();
		String colorWideQueueId = splitDispatching.getColorWideQueueId();
		String colorSmallSizeId = splitDispatching.getColorSmallSizeId();
		String defaultQueueId = splitPolicy.getDefaultQueueId();
		int splitMode = getSplitMode();

		String preferredBwSmallQueueId =
			splitNode.get(BW_SMALL_FORMAT_QUEUE, bwSmallQueueId);
		String preferredBwWideQueueId =
			splitNode.get(BW_WIDE_FORMAT_QUEUE, bwWideQueueId);
		String preferredBwSmallSizeId =
			splitNode.get(BW_SMALL_FORMAT_SIZE, bwSmallSizeId);
		String preferredColorSmallQueueId =
			splitNode.get(COLOR_SMALL_FORMAT_QUEUE, colorSmallQueueId);
		String preferredColorWideQueueId =
			splitNode.get(COLOR_WIDE_FORMAT_QUEUE, colorWideQueueId);
		String preferredColorSmallSizeId =
			splitNode.get(COLOR_SMALL_FORMAT_SIZE, colorSmallSizeId);
		String preferredDefaultQueueId =
			splitNode.get(DEFAULT_QUEUE, defaultQueueId);
		int preferredSplitMode = splitMode;
		// Stored text that is not a number, such as "abc", keeps the current mode. A number such
		// as "7" parses, but setSplitMode then turns it into 0.
		try {
			preferredSplitMode =
				Integer.parseInt(splitNode.get(SPLIT_MODE,
					String.valueOf(splitMode)));
		} catch (NumberFormatException e) {
			// keeps the current split mode
		}

		// stored values are only taken when they are still known
		bwSmallQueueId =
			(containsQueue(preferredBwSmallQueueId) ? preferredBwSmallQueueId
				: bwSmallQueueId);
		bwWideQueueId =
			(containsQueue(preferredBwWideQueueId) ? preferredBwWideQueueId
				: bwWideQueueId);
		bwSmallSizeId =
			(containsSize(preferredBwSmallSizeId) ? preferredBwSmallSizeId
				: bwSmallSizeId);
		colorSmallQueueId =
			(containsQueue(preferredColorSmallQueueId) ? preferredColorSmallQueueId
				: colorSmallQueueId);
		colorWideQueueId =
			(containsQueue(preferredColorWideQueueId) ? preferredColorWideQueueId
				: colorWideQueueId);
		colorSmallSizeId =
			(containsSize(preferredColorSmallSizeId) ? preferredColorSmallSizeId
				: colorSmallSizeId);
		defaultQueueId =
			(containsQueue(preferredDefaultQueueId) ? preferredDefaultQueueId
				: defaultQueueId);
		splitMode = preferredSplitMode;

		// All values are written back, including unchanged ones, and the mode goes through
		// setSplitMode so it stays within 0 to 2.
		splitDispatching.setBwSmallQueueId(bwSmallQueueId);
		splitDispatching.setBwWideQueueId(bwWideQueueId);
		splitDispatching.setBwSmallSizeId(bwSmallSizeId);
		splitDispatching.setColorSmallQueueId(colorSmallQueueId);
		splitDispatching.setColorWideQueueId(colorWideQueueId);
		splitDispatching.setColorSmallSizeId(colorSmallSizeId);
		splitPolicy.setDefaultQueueId(defaultQueueId);
		setSplitMode(splitMode);
	}

	/**
	 * Preferences.put throws NullPointerException for a null value, so every queue and size id
	 * must be set before saving.
	 */
	public void saveSplitSettings(UserPreferences userPreferences) {
		Preferences preferences = userPreferences.getPreferences();
		Preferences splitNode = preferences.node(SPLIT_SETTINGS_NODE);
		SplitDispatching splitDispatching = splitPolicy.getSplitDispatching();
		String bwSmallQueueId = splitDispatching.getBwSmallQueueId();
		String bwWideQueueId = splitDispatching.getBwWideQueueId();
		String bwSmallSizeId = splitDispatching.getBwSmallSizeId();
		String colorSmallQueueId = splitDispatching.getColorSmallQueueId();
		String colorWideQueueId = splitDispatching.getColorWideQueueId();
		String colorSmallSizeId = splitDispatching.getColorSmallSizeId();
		String defaultQueueId = splitPolicy.getDefaultQueueId();
		int splitMode = getSplitMode();

		splitNode.put(BW_SMALL_FORMAT_QUEUE, bwSmallQueueId);
		splitNode.put(BW_WIDE_FORMAT_QUEUE, bwWideQueueId);
		splitNode.put(BW_SMALL_FORMAT_SIZE, bwSmallSizeId);
		splitNode.put(COLOR_SMALL_FORMAT_QUEUE, colorSmallQueueId);
		splitNode.put(COLOR_WIDE_FORMAT_QUEUE, colorWideQueueId);
		splitNode.put(COLOR_SMALL_FORMAT_SIZE, colorSmallSizeId);
		splitNode.put(DEFAULT_QUEUE, defaultQueueId);
		// The mode is written as decimal text, which loadSplitSettings parses back with
		// Integer.parseInt.
		splitNode.put(SPLIT_MODE, String.valueOf(splitMode));
	}

	/**
	 * Two rule sets are equal only if the inherited rules match and the admin policies they were
	 * built from also match.
	 */
	@Override
	public boolean equals(Object object) {
		boolean equals;
		if (object == this) {
			equals = true;
		} else if (object instanceof UserSplitRules) {
			UserSplitRules other = (UserSplitRules) object;
			equals =
				super.equals(other)
					&& adminSplitPolicy.equals(other.adminSplitPolicy);
		} else {
			equals = false;
		}
		return equals;
	}

	/**
	 * Looks up the queue name used by setDefaultTarget and the queue setters as the key of the
	 * inherited submissionQueues map.
	 */
	protected boolean containsQueue(String queueId) {
		return submissionQueues.containsKey(queueId);
	}

	protected boolean containsSize(String sizeId) {
		return cutSheetSizes.containsKey(sizeId);
	}

}
