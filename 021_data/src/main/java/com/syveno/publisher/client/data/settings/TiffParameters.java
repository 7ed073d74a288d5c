package com.syveno.publisher.client.data.settings;

/**
 * Emulation settings for TIFF files.
 *
 */
public class TiffParameters extends EmulationSettings
{
	
	/**
    * Tells to use the photometric information found in the tiff.
	 *
	 */
	public static final int PHOTOMETRIC_IN_FILE = 0;
	
	/**
    * Tells to not use the photomtric information found in the tiff and to use CCITT/TIFF-6/100 Compliant Mode tagged with white is zero option
	 *
	 */
	public static final int PHOTOMETRIC_CCITT_WHITE_IS_ZERO = 1;
	
	/**
    * Tells to not use the photomtric information found in the tiff and to use White is zero option
    */
	public static final int PHOTOMETRIC_WHITE_IS_ZERO = 2;
	
	/**
    * Creates TIFF parameters with the given photometric mode.
	 * @param photometricMode the photometric mode, one of the constants of this class
	 */
	protected TiffParameters(int photometricMode)
	{
		super(Emulation.TIFF);
		this.photometricMode = photometricMode;
	}
	
	/**
    * @return the photometric mode, one of the constants of this class
	 *
	 */
	public int getPhotometricMode() { return this.photometricMode; }

	/**
    * Creates the default TiffParameters
    * @return {@link TiffParameters}
    */
	public static final TiffParameters defaults(){ return new TiffParameters(PHOTOMETRIC_IN_FILE); }
	
	/**
    * Creates TiffParameters with the given photometric mode
    * @param photometricMode
    * @return {@link TiffParameters}
    */
	public static final TiffParameters create(int photometricMode){ return new TiffParameters(photometricMode); }
	
	@Override
	public boolean equals(Object obj) {
		boolean equals = false;
		if ( obj == this ) {
			equals = true;
		}
		else if ( obj instanceof TiffParameters ) {
			TiffParameters parameters = (TiffParameters) obj;
			// Only the photometric mode is compared, and subclasses are accepted.
			equals = parameters.photometricMode == this.photometricMode;			
		}
		return equals;
	}
	
	@Override
	public int hashCode() {
		// Consistent with equals: parameters with the same photometric mode hash the same.
		return this.photometricMode;
	}
	
	/**
	 * create stores any int. Values other than the three PHOTOMETRIC_ constants are kept as given.
	 */
	int photometricMode;
}
