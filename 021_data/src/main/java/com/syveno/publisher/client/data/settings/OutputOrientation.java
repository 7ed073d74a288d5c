package com.syveno.publisher.client.data.settings;

/**Represents an orientation definition that can be stored inside a {@link PrintSettings}
 *
 */
public class OutputOrientation
{
   /** Automatic orientation */
   public static final int ORIENTATION_MODE_AUTO = 0;
	/** Landscape orientation */
	public static final int ORIENTATION_MODE_LANDSCAPE = 1;
   /** Portrait orientation */
   public static final int ORIENTATION_MODE_PORTRAIT = 2;
	/** Long edge first orientation */
	public static final int ORIENTATION_MODE_LONG_EDGE_FIRST = 3;
	/** Short edge first orientation */
	public static final int ORIENTATION_MODE_SHORT_EDGE_FIRST = 4;
	/** 0° out of paper */
	public static final int ORIENTATION_MODE_ROTATE_0 = 5;
   /** 90 ° counter clockwise out of paper */
   public static final int ORIENTATION_MODE_ROTATE_90_COUNTER_CLOCKWISE = 6;
	/** 180° counter clockwise out of the paper */
	public static final int ORIENTATION_MODE_ROTATE_180_COUNTER_CLOCKWISE = 7;
   /** 270 ° counter clockwise out of paper */
   public static final int ORIENTATION_MODE_ROTATE_270_COUNTER_CLOCKWISE = 8;
   
	/**
	 * Create an orientation definition
	 * @param orientationMode one of the basic integer value
	 * @param upSideDown Up side down
	 * @return the <code>OutputOrientation</code>
	 */
	public static final OutputOrientation getInstance(int orientationMode, boolean upSideDown){ return new OutputOrientation(orientationMode, upSideDown);}

	/**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_LONG_EDGE_FIRST
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
	public static OutputOrientation longEdgeFirst(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_LONG_EDGE_FIRST, upSideDown); }

	/**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_SHORT_EDGE_FIRST
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
	public static OutputOrientation shortEdgeFirst(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_SHORT_EDGE_FIRST, upSideDown); }

   /**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_AUTO
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
   public static OutputOrientation automatic(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_AUTO, upSideDown); }

   /**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_LANDSCAPE
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
   public static OutputOrientation landscape(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_LANDSCAPE, upSideDown); }
   
   /**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_PORTRAIT
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
   public static OutputOrientation portrait(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_PORTRAIT, upSideDown); }
	
	 /**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_ROTATE_0
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
   public static final OutputOrientation rotate0(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_ROTATE_0, upSideDown); }

	 /**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_ROTATE_90_COUNTER_CLOCKWISE
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
   public static final OutputOrientation rotate90(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_ROTATE_90_COUNTER_CLOCKWISE, upSideDown); }

	 /**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_ROTATE_180_COUNTER_CLOCKWISE
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
   public static final OutputOrientation rotate180(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_ROTATE_180_COUNTER_CLOCKWISE, upSideDown); }
	
   /**
    * Create an orientation definition where the orientation mode is ORIENTATION_MODE_ROTATE_270_COUNTER_CLOCKWISE
    * @param upSideDown Up side down
    * @return the <code>OutputOrientation</code>
    */
   public static final OutputOrientation rotate270(boolean upSideDown){ return new OutputOrientation(ORIENTATION_MODE_ROTATE_270_COUNTER_CLOCKWISE, upSideDown); }
	
	/**
	 * Protected constructor
	 * @param orientationMode one of the basic integer value
	 * @param upSideDown Up side down
	 */
	protected OutputOrientation(int orientationMode, boolean upSideDown) { this.orientationMode = orientationMode; this.upSideDown = upSideDown;}
	
	/**
    * @return one of the basic integer value
    */
	public int getOrientationMode() { return this.orientationMode; }

	/**
    * @return Up side down
    */
	public boolean isUpSideDown() { return this.upSideDown; }
	
	/**
	 * Two orientations are equal when both the mode and the upside-down flag match. For example,
	 * longEdgeFirst(false) equals getInstance(3, false) but not longEdgeFirst(true). Every factory
	 * returns a new instance, so value comparison is needed here, unlike the shared PenPolicy
	 * instances.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof also accepts subclasses, which are compared on these two fields only.
		if (!(obj instanceof OutputOrientation))
			return false;
		OutputOrientation other = (OutputOrientation) obj;
		if (orientationMode != other.orientationMode)
			return false;
		if (upSideDown != other.upSideDown)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		return 31 * orientationMode + (upSideDown ? 1231 : 1237);
	}
	
	/**
	 * Holds the mode as given, because getInstance accepts any int, not just the ORIENTATION_MODE_
	 * values 0 to 8.
	 */
	private int orientationMode;
	/**
	 * Independent of the mode, so any of the nine modes can be combined with upside down.
	 */
	private boolean upSideDown;
}
