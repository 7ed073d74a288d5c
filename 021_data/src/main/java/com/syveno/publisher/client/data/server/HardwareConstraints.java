/*
 * Holds fixed printer hardware limits: cut length range, margins, fold and TDT media lists, folder
 * family, default 3D sheet size, fold package width, printable width and a hardware scaling flag.
 * Lengths are kept in internal units. createConstraints converts millimetre inputs through
 * SettingUnits, while defaultConstraints fills in the class defaults. No field is reassigned after
 * construction, and the getters wrap the media lists as read-only views. isFoldable compares a
 * roll width or a cut sheet short edge with a 36-inch limit.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.settings.Margins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** This class implements the property of physical limitations of the hardware.
 * 
 * Currently is a holder of the following constraints :
 *   <ul>
 *   <li>min length for any cut sheet in the document</li>
 *   <li>max length for any cut sheet in the document</li>
 *   </ul>
 * 
 *
 */
public class HardwareConstraints 
{

	 /** Constructor */
	public HardwareConstraints(int minCutLength, 
			int maxCutLength,
			Margins hardwareMargins,
			List<MediaType> foldableMediaTypeList,
			FolderFamily supportedFolderFamily,
			List<MediaType> unTDTAbleMediaTypeList,
			CutSheetSize defaultSheetSizeFor3DModel,
            int maxCumulatedFoldPackageWidth,
            boolean useHardwareScaling,
            int maxPrintableWidthInInches
			)
	{
		// Lengths here are already in internal units; callers with millimetres go through
		// createConstraints.
		this.minCutLength = minCutLength;
		this.maxCutLength = maxCutLength;
		this.hardwareMargins = Margins.createMargins(hardwareMargins);
		// The lists are kept by reference, so later changes made through the caller's list show up
		// in the read-only views the getters return.
		this.foldableMediaTypeList = foldableMediaTypeList ;
		this.supportedFolderFamily = supportedFolderFamily ;
		this.unTDTAbleMediaTypeList = unTDTAbleMediaTypeList;
		this.defaultSheetSizeFor3DModel = defaultSheetSizeFor3DModel; 
        this.maxCumulatedFoldPackageWidth = maxCumulatedFoldPackageWidth;    
        this.useHardwareScaling = useHardwareScaling;
        this.maxPrintableWidthInInches = maxPrintableWidthInInches;
		
	}
    
    public int getMaxCumulatedFoldPackageWidth()
    {
        return maxCumulatedFoldPackageWidth;
    }
    
    public boolean useHardwareScaling()
    {
        return useHardwareScaling;
    }
	
    /* -------------- TDT -------------- */
    
	public FolderFamily getSupportedFolderFamily()
	{
		return supportedFolderFamily;
	}
	
	/**
	 * Can be null, since defaultConstraints passes null for this size.
	 */
	public CutSheetSize getDefaultSheetSizeFor3DDocument()
	{
		return defaultSheetSizeFor3DModel;
	}
    /* -------------- TDT -------------- */
	
	/** Getters */
	public int getMinCutLength()
	{
		return minCutLength;
	}
	
	public int getMaxCutLength()
	{
		return maxCutLength;
	}
		
	/** Getter for a copy that callers are allowed to modify.
	 * @return hardware margins 
	 */
	public Margins getHardwareMargins()
	{
		return Margins.createMargins(hardwareMargins);
	}

    public int getMaxPrintableWidthInInches()
    {
        return maxPrintableWidthInInches;
    }
	
	public boolean areHardwareMarginsDefined()
	{
		// Relies on Margins.equals: margins equal to Margins.none() count as undefined.
		return !hardwareMargins.equals(Margins.none());
	}

	public List<MediaType> getFoldableMediaTypeList() {
		// Collections.unmodifiableList throws NullPointerException if the constructor got a null
		// list.
		return Collections.unmodifiableList(foldableMediaTypeList) ;
	}

	public List<MediaType> getUnTDTAbleMediaTypeList() {
		return Collections.unmodifiableList(unTDTAbleMediaTypeList) ;
	}

	 /** Comparator */
	public boolean equals(Object other)
    {
		boolean sameData = other == this;
		// Only the two cut lengths and the margins are compared. Media lists, folder family, 3D
		// size, package width, printable width and the scaling flag don't affect equality.
		if (! sameData && other instanceof HardwareConstraints)
		{
            HardwareConstraints otherConstraints = ((HardwareConstraints) other);
			sameData = otherConstraints.minCutLength == this.minCutLength &&
					   otherConstraints.maxCutLength == this.maxCutLength &&
                       areEqual(otherConstraints.hardwareMargins, this.hardwareMargins);
		}
		return sameData;
    }
	
    private static boolean areEqual(Object a, Object b)
    {
    	return (a==null)? b==null : a.equals(b);
    }	
    
    public int hashCode()
    {
    	// Sums the same three fields that equals compares.
    	return minCutLength+maxCutLength+hardwareMargins.hashCode();
    }

    public boolean isFoldable(MediaSize mediaSize )
    {
        // Any other media size type, and null, counts as foldable because neither instanceof test
        // matches.
        boolean foldable = true;

        if (mediaSize instanceof RollSize) {
            RollSize rollSize = (RollSize) mediaSize;
            float rollWidth = rollSize.getRollSizeAttributes().getWidth();
            // The limit is inclusive: a roll exactly 36 inches wide after conversion is foldable.
            foldable = rollWidth <= SettingUnits.inchToUnit( MAX_FOLDABLE_WIDTH_IN_INCH) ;
        }

        else if (mediaSize instanceof CutSheetSize) {
            CutSheetSize shortSize = (CutSheetSize) mediaSize ;
            // For cut sheets the short edge is what gets compared to the 36 inch limit.
            float shortEdgeLength = shortSize.getCutSheetSizeAttributes().getShortEdgeWidth() ;
            foldable = shortEdgeLength <= SettingUnits.inchToUnit( MAX_FOLDABLE_WIDTH_IN_INCH);
        }

        return foldable;

    }


    public static final HardwareConstraints defaultConstraints()
	{
		List<MediaType> foldableMediaTypes = new ArrayList<MediaType>(); //no foldable media types (all disabled)

		List<MediaType> unTDTAbleMediaTypes = new ArrayList<MediaType>(); //no tdt media types (all disabled)

		// Defaults are cut lengths from 210 mm to 200000 mm, 10-point margins on all four sides,
		// EsteFolder, no 3D sheet size, a 450 mm package width, no hardware scaling and 42 inches
		// of printable width.
		return new HardwareConstraints(DEFAULT_MIN_CUT_LENGTH, DEFAULT_MAX_CUT_LENGTH,
				Margins.createMargins(DEFAULT_HARDWARE_MARGINS, DEFAULT_HARDWARE_MARGINS,
						DEFAULT_HARDWARE_MARGINS, DEFAULT_HARDWARE_MARGINS), foldableMediaTypes,
						FolderFamily.EsteFolder, unTDTAbleMediaTypes, null, DEFAULT_MAX_CUMULATED_FOLD_PACKAGE_WIDTH, false, DEFAULT_MAX_PRINTABLE_WIDTH_IN_INCHES);
	}

	public static final HardwareConstraints createConstraints( float mmMinCutLength, float mmMaxCutLength,
			float mmHardwareMargin, List<MediaType> foldableMediaTypeList, 
            FolderFamily supportedFolderType, 
            List<MediaType> unTDTAbleList, 
            CutSheetSize defaultPageSize3D, 
            float maxCumulatedFoldPackageWidthInMm,
            boolean useHardwareScaling,
            int maxPrintableWidthInInches )
	{
		// Each millimetre length becomes internal units through SettingUnits.mmToUnit. The
		// printable width stays in whole inches and is passed on unconverted.
		int unitMinCutLength = SettingUnits.mmToUnit(mmMinCutLength);
		int unitMaxCutLength = SettingUnits.mmToUnit(mmMaxCutLength);
		int unitHardwareMargin = SettingUnits.mmToUnit(mmHardwareMargin);
        int unitMaxCumulatedFoldPackageWidth = SettingUnits.mmToUnit(maxCumulatedFoldPackageWidthInMm);
		// One margin value is used for all four sides.
		Margins margins = Margins.createMargins(unitHardwareMargin, unitHardwareMargin, unitHardwareMargin, unitHardwareMargin);
		return new HardwareConstraints(unitMinCutLength, unitMaxCutLength, margins, foldableMediaTypeList, 
                supportedFolderType, unTDTAbleList, defaultPageSize3D, unitMaxCumulatedFoldPackageWidth, useHardwareScaling, maxPrintableWidthInInches);
	}

	private final int minCutLength;
	private final int maxCutLength;
	/**
	 * Holds internal units after createConstraints, unlike maxPrintableWidthInInches, which stays
	 * in inches.
	 */
	private final int maxCumulatedFoldPackageWidth;
	private final Margins hardwareMargins;
	private final List<MediaType> foldableMediaTypeList;
	private final List<MediaType> unTDTAbleMediaTypeList;
	private final FolderFamily supportedFolderFamily;
	private final CutSheetSize defaultSheetSizeFor3DModel;
    private final int maxPrintableWidthInInches;
    private final boolean useHardwareScaling;
	
	private static final float MAX_FOLDABLE_WIDTH_IN_INCH = 36.f ;

	/**
	 * The forward reference must be qualified with the class name. It works because the millimetre
	 * constant is a compile-time constant and so already equals 450 here.
	 */
	private static final int DEFAULT_MAX_CUMULATED_FOLD_PACKAGE_WIDTH = SettingUnits.mmToUnit(HardwareConstraints.DEFAULT_MAX_CUMULATED_FOLD_PACKAGE_WIDTH_IN_MM);    
    public static final float DEFAULT_MM_MIN_CUT_LENGTH = 210.f;
    public static final int DEFAULT_MIN_CUT_LENGTH = SettingUnits.mmToUnit(DEFAULT_MM_MIN_CUT_LENGTH);
    public static final float DEFAULT_MM_MAX_CUT_LENGTH = 200000.f;
    public static final float DEFAULT_MAX_CUMULATED_FOLD_PACKAGE_WIDTH_IN_MM = 450.f;   
    public static final int DEFAULT_MAX_CUT_LENGTH = SettingUnits.mmToUnit(DEFAULT_MM_MAX_CUT_LENGTH) ;
    /**
     * 10 points converted to units, used on every side by defaultConstraints.
     */
    public static final int DEFAULT_HARDWARE_MARGINS = SettingUnits.pointToUnit(10.f);
    public static final int DEFAULT_MAX_PRINTABLE_WIDTH_IN_INCHES = 42;
}
