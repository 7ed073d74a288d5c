/*
 * Combines one horizontal and one vertical alignment into a single constant. The constants cover a
 * 3 by 3 grid of fixed positions, six Along constants fixed on one axis and automatic on the
 * other, plus Automatic and Off. specified maps a pair of axis values back to a constant, and
 * alignHorizontally and alignVertically use it to replace one axis while keeping the other.
 * Passing any constant's own two axis values to specified returns that same constant.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Enumeration for the image alignment.
 * 
 */
public enum ImageAlignment {

	TopLeftOfImage(HorizontalAlignment.LeftOfImage, VerticalAlignment.TopOfImage), 
	
	TopOfImage(HorizontalAlignment.CenterOfImage, VerticalAlignment.TopOfImage),
	
	TopRightOfImage(HorizontalAlignment.RightOfImage, VerticalAlignment.TopOfImage),
	
	LeftOfImage(HorizontalAlignment.LeftOfImage, VerticalAlignment.CenterOfImage),
	
	CenterOfImage(HorizontalAlignment.CenterOfImage, VerticalAlignment.CenterOfImage),
	
	RightOfImage(HorizontalAlignment.RightOfImage, VerticalAlignment.CenterOfImage),
	
	BottomLeftOfImage(HorizontalAlignment.LeftOfImage, VerticalAlignment.BottomOfImage),
	
	BottomOfImage(HorizontalAlignment.CenterOfImage, VerticalAlignment.BottomOfImage),
	
	BottomRightOfImage(HorizontalAlignment.RightOfImage, VerticalAlignment.BottomOfImage),

	/**
	 * specified also returns an Along constant when the open axis is Off. For example, vertical
	 * TopOfImage with horizontal Off gives AlongTopOfImage.
	 */
	AlongTopOfImage(HorizontalAlignment.Automatic, VerticalAlignment.TopOfImage), 
	
	AlongVerticalCenterOfImage(HorizontalAlignment.Automatic, VerticalAlignment.CenterOfImage),
	
	AlongBottomOfImage(HorizontalAlignment.Automatic, VerticalAlignment.BottomOfImage),
	
	AlongLeftOfImage(HorizontalAlignment.LeftOfImage, VerticalAlignment.Automatic),
	
	AlongHorizontalCenterOfImage(HorizontalAlignment.CenterOfImage, VerticalAlignment.Automatic),
	
	AlongRightOfImage(HorizontalAlignment.RightOfImage, VerticalAlignment.Automatic),
	
	Automatic(HorizontalAlignment.Automatic, VerticalAlignment.Automatic),
	
	Off(HorizontalAlignment.Off, VerticalAlignment.Off);

	private ImageAlignment(HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
	}

	public HorizontalAlignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public VerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	/**
	 * Both axes must report automatic. AlongLeftOfImage therefore yields false, because its
	 * horizontal part is LeftOfImage.
	 */
	public boolean isAutomaticAlignment() {
		return horizontalAlignment.isAutomaticAlignment() && verticalAlignment.isAutomaticAlignment();
	}

	/**
	 * The parameter shadows the field, so the new horizontal value is combined with this
	 * constant's vertical value. For example, TopLeftOfImage given RightOfImage returns
	 * TopRightOfImage.
	 */
	public ImageAlignment alignHorizontally(HorizontalAlignment horizontalAlignment) {
		return ImageAlignment.specified(horizontalAlignment, verticalAlignment);
	}

	public ImageAlignment alignVertically(VerticalAlignment verticalAlignment) {
		return ImageAlignment.specified(horizontalAlignment, verticalAlignment);
	}

	/**
	 * The vertical value picks the row and the horizontal value picks the column. Every branch
	 * switches on both arguments, so a null for either one makes the switch throw
	 * NullPointerException.
	 */
	public static final ImageAlignment specified(HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
		ImageAlignment result = null;
		switch (verticalAlignment) {
		case TopOfImage:
			switch (horizontalAlignment) {
			case LeftOfImage:
				result = ImageAlignment.TopLeftOfImage;
				break;
			case CenterOfImage:
				result = ImageAlignment.TopOfImage;
				break;
			case RightOfImage:
				result = ImageAlignment.TopRightOfImage;
				break;
			default:
				result = ImageAlignment.AlongTopOfImage;
				break;
			}
			break;
		case CenterOfImage:
			switch (horizontalAlignment) {
			case LeftOfImage:
				result = ImageAlignment.LeftOfImage;
				break;
			case CenterOfImage:
				result = ImageAlignment.CenterOfImage;
				break;
			case RightOfImage:
				result = ImageAlignment.RightOfImage;
				break;
			default:
				result = ImageAlignment.AlongVerticalCenterOfImage;
				break;
			}
			break;
		case BottomOfImage:
			switch (horizontalAlignment) {
			case LeftOfImage:
				result = ImageAlignment.BottomLeftOfImage;
				break;
			case CenterOfImage:
				result = ImageAlignment.BottomOfImage;
				break;
			case RightOfImage:
				result = ImageAlignment.BottomRightOfImage;
				break;
			default:
				result = ImageAlignment.AlongBottomOfImage;
				break;
			}
			break;
		// This branch is reached for vertical values other than the three fixed ones, such as
		// Automatic or Off. Off comes back only when the horizontal value is Off, so vertical Off
		// with horizontal Automatic yields Automatic.
		default:
			switch (horizontalAlignment) {
			case LeftOfImage:
				result = ImageAlignment.AlongLeftOfImage;
				break;
			case CenterOfImage:
				result = ImageAlignment.AlongHorizontalCenterOfImage;
				break;
			case RightOfImage:
				result = ImageAlignment.AlongRightOfImage;
				break;
			case Off:
				result = ImageAlignment.Off;
				break;
			default:
				result = ImageAlignment.Automatic;
			}
		}

		return result;
	}

	private HorizontalAlignment horizontalAlignment;

	private VerticalAlignment verticalAlignment;

}
