/*
 * A fold sub-setting giving the packet size in whole millimetres, with the length written only
 * when it is positive.
 */
package com.syveno.obis.ojt.settings;

public class OjtFoldPacketSize implements OjtSubSetting 
{
	/*
	 * size <width> [<length>] mm        The pre-folded packet size
	 *		The length is only written when it is greater than 0.
	 * */
   
	
    private final int width;
    private final int length;

    private static final String COMMAND = "size";

	/**
	 * The constructor is package-private, so code outside this package must use create.
	 */
	OjtFoldPacketSize(int shortEdge, int longEdge) 
	{
		this.width = shortEdge;
		this.length = longEdge;
	}

////////////////////////////////////////////////

    @Override
	public String getArgument() 
    {
		StringBuilder argument = new StringBuilder();		

		argument.append(this.width);

		// create(210, 297) gives "210 297 mm". create(210, 0) and any negative length give "210
		// mm".
		if (this.length > 0) 
		{
			argument.append(" ").append(this.length);
		}
		argument.append(" mm");// <length-unit>
		return argument.toString();
	}

////////////////////////////////////////////////

	@Override
	public String getCommand() 
	{
		return COMMAND;
	}

////////////////////////////////////////////////
	
	public static OjtFoldPacketSize create (int width, int length)
	{
		return new OjtFoldPacketSize (width, length);
	}
}
