package com.syveno.lombok.business.interpreter;

import java.text.DecimalFormat;

/**
 * Contains a pair (Width, Height - both integer) representing the format of a page
 */
public class FormatInfo {

	/**
	 * Width of the page
	 */
	private int mWidth = 0;
	/**
	 * Height of the page
	 */
	private int mHeight = 0;
	
	
	/**
	 * Constructor of the class
	 * @param aWidth - The width of the page format
	 * @param aHeight - The height of the page format
	 */
	public FormatInfo(int aWidth, int aHeight) {		
		mWidth = aWidth;		
		mHeight = aHeight;
	}		
	
	/**
	 * Returns the width of the page format
	 * @return The width of the page format
	 */
	public int getWidth() {		
		return mWidth;
	}
	
	/**
	 * Returns the height of the page format
	 * @return The height of the page format
	 */
	public int getHeight() {		
		return mHeight;
	}
	
	/**
	 * Returns the FormatInfo in string format (width and height i.e. "600.00x800.00 ")
	 * @return A string representing the width and height of the format 
	 */
	@Override
	public String toString() {		
		// The output uses the default locale's decimal separator, e.g. 600x800 gives
		// "600.00x800.00 " with a trailing space.
		DecimalFormat format = new DecimalFormat("0.00");		
		format.setMaximumFractionDigits( 2 );		
		return format.format( mWidth ) + "x" + format.format( mHeight ) + " ";
	}		

	/**
	 * Checks if the current page is smaller or equal to the one passed as argument
	 * @param aFormatInfo - Format to be compared with current one
	 * @return True if the current page is smaller than or equal to the one passed as argument
	 */
	public boolean isSmallerOrEqual(FormatInfo aFormatInfo) {				
		// Both sides must fit in the same orientation. 800x600 against 600x800 gives false; test
		// rotate() as well to allow turning.
		return ((this.getWidth() <= aFormatInfo.getWidth()) && (this.getHeight() <= aFormatInfo.getHeight()));
	}		

	/**
	 * Returns a new FormatInfo object with rotated dimensions (width -> height) and (height -> width) 
	 * @return A new FormatInfo object with rotated dimensions (width -> height) and (height -> width)
	 */
	public FormatInfo rotate() {				
		return new FormatInfo(mHeight,mWidth);
	}

	/**
	 * Builds a new instance directly, so Cloneable and super.clone are not involved.
	 */
	@Override
	public Object clone() {
		return new FormatInfo(this.mWidth,this.mHeight);
	}
	
	/**
	 * Equal only when width and height match exactly; 600x800 is not equal to 800x600.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(obj != null)
		{
			if(obj instanceof FormatInfo)
			{
				if( this.mWidth == ((FormatInfo)obj).getWidth() && this.mHeight == ((FormatInfo)obj).getHeight() )
				{
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		return 31 * mWidth + mHeight;
	}
}
