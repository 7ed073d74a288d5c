package com.syveno.publisher.client.data.settings;

/**Represents a pen policy definition that can be stored inside a {@link PrintSettings}
 *
 */
public class PenPolicy
{
	/** Use pen table defined in the document */
	public static final int POLICY_MODE_DOCUMENT = 0;
	
	/** Use default pen table defined in the print queue */
	public static final int POLICY_MODE_QUEUE = 1;

	/** Use a custom pen table */
	public static final int POLICY_MODE_CUSTOM = 2;

   /**
    * Create an policy definition where the policy mode is POLICY_MODE_DOCUMENT
    * @return the <code>PenPolicy</code>
    */
	public static final PenPolicy documentPenTable() { return DOCUMENT; }
	
	/**
    * Create an policy definition where the policy mode is POLICY_MODE_QUEUE
    * @return the <code>PenPolicy</code>
    */
	public static final PenPolicy queueDefaultPenTable() { return QUEUE; }

	/**
    * Create an policy definition where the policy mode is POLICY_MODE_CUSTOM
    * @return the <code>PenPolicy</code>
    */
	public static final PenPolicy customPenTable() { return CUSTOM; }

	/**
	 * Protected constructor
	 * @param policyMode one of the basic integer values
	 */
	protected PenPolicy(int policyMode) { this.policyMode = policyMode; }
	
	/**
    * @return one of the basic integer values
    */
	public int getPolicyMode() { return this.policyMode; }
	
	/**
	 * Shared instances, so each factory returns the same object on every call. equals is not
	 * overridden, so two policies are equal only when they are the same instance. A subclass
	 * instance with the same mode is never equal to these.
	 */
	private static PenPolicy DOCUMENT = new PenPolicy(POLICY_MODE_DOCUMENT);
	private static PenPolicy QUEUE = new PenPolicy(POLICY_MODE_QUEUE);
	private static PenPolicy CUSTOM = new PenPolicy(POLICY_MODE_CUSTOM);
	
	private int policyMode;
}
