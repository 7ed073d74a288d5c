package com.syveno.publisher.client.data.settings;

/**Represents an output delivery definition that can be stored inside a {@link PrintSettings}
 *
 */
@Deprecated
public class OutputDelivery
{
	/** Integrated Receiving Tray (IRT) */
	public static final int OUTPUT_DELIVERY_IRT    = 0;

	/** Horizontal Receiving Tray (HRT) */
	public static final int OUTPUT_DELIVERY_HRT    = 1;

	/** Copy Delivery Tray (CDT) */
	public static final int OUTPUT_DELIVERY_CDT    = 2;

	/** Stacker */
	public static final int OUTPUT_DELIVERY_STACKER = 3;

	/** belt  */
	public static final int OUTPUT_DELIVERY_BELT    = 4;

	/** upper belt  */
	public static final int OUTPUT_DELIVERY_UPPER_BELT = 5;

	/** lower belt  */
	public static final int OUTPUT_DELIVERY_LOWER_BELT = 6;

	/** to select automatically any belt (upper or lower) */
	public static final int OUTPUT_DELIVERY_ANY_BELT   = 7;

	/** to select First Fold */
	public static final int OUTPUT_DELIVERY_FIRST_FOLD = 8;

	/** to select to High Volume Stacker */
	public static final int OUTPUT_DELIVERY_HVS        = 9;

	/** Exterior Delivery  */
	public static final int OUTPUT_DELIVERY_EXTERNAL = 10;

   /** automatic output delivery */
   public static final int OUTPUT_DELIVERY_AUTO     = 11;

	/**
	 * Create an output delivery definition for the integrated receiving tray
	 * @return the <code>OutputDelivery</code>
	 */
	public static final OutputDelivery integratedReceivingTray(){ return IRT; }
	
	/**
    * Create an output delivery definition for the horizontal receiving tray
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery horizontalReceivingTray(){ return HRT; }
	
	/**
    * Create an output delivery definition for the copy delivery tray
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery copyDeliveryTray(){ return CDT; }
	
	/**
    * Create an output delivery definition for the stacker
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery stacker(){ return STACKER; }
	
	/**
    * Create an output delivery definition for the belt
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery belt(){ return BELT; }
	
	/**
    * Create an output delivery definition for the upper belt
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery upperBelt(){ return UPPER_BELT; }
	
	/**
    * Create an output delivery definition for the lower belt
    * @return the <code>OutputDelivery</code>
    */
	
	public static final OutputDelivery lowerBelt(){ return LOWER_BELT; }
	
	/**
    * Create an output delivery definition for any belt
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery anyBelt(){ return ANY_BELT; }
	
	/**
    * Create an output delivery definition for the first fold
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery firstFold(){ return FIRST_FOLD; }
	
	/**
    * Create an output delivery definition for the high volume stacker
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery highVolumeStacker(){ return HVS; }
	
	/**
    * Create an output delivery definition for the external
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery external(){ return EXTERNAL; }
	
	/**
    * Create an output delivery definition for the automatic
    * @return the <code>OutputDelivery</code>
    */
	public static final OutputDelivery automatic(){ return AUTO; }
	
	
	/**
	 * Protected constructor
	 * @param outputDelivery one of the basic integer values
	 */
	protected OutputDelivery(int outputDelivery) { this.output = outputDelivery; }
	
	/**
    * @return one of the basic integer value
    */
	public int getOutput() { return this.output; }
	
	/**
	 * Each factory returns one of these shared instances, so every call for the same delivery
	 * gives the same object. equals is not overridden, so equality is identity. An instance built
	 * through the protected constructor is not equal to the shared one even with the same value,
	 * so compare getOutput() values instead.
	 */
	private static OutputDelivery IRT = new OutputDelivery(OUTPUT_DELIVERY_IRT );
	private static OutputDelivery HRT = new OutputDelivery(OUTPUT_DELIVERY_HRT );
	private static OutputDelivery CDT = new OutputDelivery(OUTPUT_DELIVERY_CDT );
	private static OutputDelivery STACKER = new OutputDelivery(OUTPUT_DELIVERY_STACKER );
	private static OutputDelivery BELT = new OutputDelivery(OUTPUT_DELIVERY_BELT );
	private static OutputDelivery UPPER_BELT = new OutputDelivery(OUTPUT_DELIVERY_UPPER_BELT );
	private static OutputDelivery LOWER_BELT = new OutputDelivery(OUTPUT_DELIVERY_LOWER_BELT );
	private static OutputDelivery ANY_BELT = new OutputDelivery(OUTPUT_DELIVERY_ANY_BELT );
	private static OutputDelivery FIRST_FOLD = new OutputDelivery(OUTPUT_DELIVERY_FIRST_FOLD );
	private static OutputDelivery HVS = new OutputDelivery(OUTPUT_DELIVERY_HVS );
	private static OutputDelivery EXTERNAL = new OutputDelivery(OUTPUT_DELIVERY_EXTERNAL );
	private static OutputDelivery AUTO = new OutputDelivery(OUTPUT_DELIVERY_AUTO );
		
	/**
	 * For the shared instances this holds one of the OUTPUT_DELIVERY_ values, 0 to 11. The
	 * protected constructor stores any int without checking it.
	 */
	private int output;
}
