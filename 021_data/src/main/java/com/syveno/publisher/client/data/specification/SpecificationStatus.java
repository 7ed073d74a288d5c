package com.syveno.publisher.client.data.specification;

import com.syveno.publisher.client.data.server.HardwareConstraints;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class represents specification status<br>
 */
public class SpecificationStatus implements Cloneable {

	/**
	 * Status type enumerator<br>
	 */
	public static enum StatusType {

		// Catch-all status
		OK,

		/**
		 * Declaration order is the sort order of the status set. getMaxStatus therefore returns
		 * the constant declared last among those present, so reordering the constants changes its
		 * result.
		 */
		WarningUndefined,

		// Warnings
		WarningMediaNotLoaded,
		WarningMediaTypeNotLoaded,
		WarningMediaSizeNotLoaded,
		/** Delivery parameters e.g. collator and printed page face associated with paper tray</br>
		 * are not compatible with collator and printed page face associated with the finishing tray<br> */
		WarningNoMediaCombatibleWithDelivery,
		WarningClip, // A part of the image is clipped, it does not fit the target page
		WarningLegendNotOnTop, // The legend is not at the top if 0 rotation is defined
		WarningLegendDetectionFailed, // Legend detection failed, defaulting to 0 rotation and 1st legend
		WarningScaleOutOfMaxRange, // Image size or scale is outside maximal scaling range
		/**
		 * The WillBeFix and WillBeFixed variants are counted by none of hasWarning, hasInfo or
		 * hasError.
		 */
		WarningScaleOutOfMaxRangeWillBeFix,
		WarningScaleOutOfMinRange, // Image size or scale is outside minimal scaling range
		WarningScaleOutOfMinRangeWillBeFix,
		WarningScaleFactorTooBig,
		WarningScaleFactorTooBigWillBeFixed,
		WarningFileIsProtectedAndMultipage,
		WarningEmptyMediaSource,

		// Errors (job cannot be submitted)
		ErrorUndefined,
		
		// Finishing errors:
		// Error from SWD
		ErrorFoldPackageWidth,
        ErrorFoldMediaSize,  
        ErrorFoldMediaType,
        ErrorOutputTDT,
		
		ErrorFoldTypeDisallowsBindingStrip,
		ErrorFoldTypeImposesFoldMethodDIN,
		ErrorFoldTypePunchingImposesFoldMethod,
		ErrorFoldTypePunchingImposesFoldDelivery,
		ErrorFoldTypeImposesFoldMethodBackPanelCovered,
		ErrorAdditionalStripsImposesRollSource

	}

	/**Contains list of status types (OK is default).*/
	private final SortedSet<StatusType> statusSet;

	private final HardwareConstraints hwConstraints;

	/**
	 * Creates specification status object with an OK-set of status tags.
	 * 
	 * @param hwConstraints is the hardware constraints.
	 */
	public SpecificationStatus(HardwareConstraints hwConstraints) {
		// A new status always starts with OK. addStatus never removes OK, so isOK is true only
		// until another status is added.
		this.statusSet = new TreeSet<StatusType>();
		this.statusSet.add(StatusType.OK);
		this.hwConstraints = hwConstraints;
	}

	/**
	 * Creates specification status object with an OK-set and default hardware constraints
	 */
	public SpecificationStatus() {
		// Uses HardwareConstraints.defaultConstraints() instead of constraints taken from a queue.
		this(HardwareConstraints.defaultConstraints());
	}

	/**
	 * Returns the hardware constraints.
	 * 
	 * @return the hardware constraints.
	 */
	public HardwareConstraints getHardwareConstraints() {
		return this.hwConstraints;
	}

	/**
	 * Returns true if there is a non-fatal problem warning.
	 * 
	 * @return true if there is a known non-fatal problem.
	 */
	public boolean hasWarning() {
		// WarningScaleOutOfMinRange and WarningScaleOutOfMaxRange are reported by hasInfo, not
		// here.
		boolean warning = false;
		for (StatusType s : statusSet) {
			switch (s) {
			case WarningClip:
			case WarningMediaSizeNotLoaded:
			case WarningMediaTypeNotLoaded:
			case WarningMediaNotLoaded:
			case WarningLegendDetectionFailed:
			case WarningLegendNotOnTop:
			case WarningNoMediaCombatibleWithDelivery:
			case WarningScaleFactorTooBig:
			case WarningFileIsProtectedAndMultipage:
			case WarningUndefined:
			case WarningEmptyMediaSource:
				warning = true;
				break;
			default:
				break;
			}
		}
		return warning;
	}

	/**
	 * Returns true it there is a user-info status.
	 * 
	 * @return true it there is a user-info status.
	 */
	public boolean hasInfo() {

		for (StatusType s : statusSet) {
			if (s.equals(StatusType.WarningScaleOutOfMinRange)
					|| s.equals(StatusType.WarningScaleOutOfMaxRange)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if there is a job-halting problem
	 * 
	 * @return true if there is a job-halting problem
	 */
	public boolean hasError() {
		boolean error = false;
		for (StatusType s : statusSet) {
			switch (s) {
			case ErrorUndefined:
			case ErrorFoldTypeDisallowsBindingStrip:
			case ErrorFoldTypeImposesFoldMethodDIN:
			case ErrorFoldTypePunchingImposesFoldMethod:
			case ErrorFoldTypePunchingImposesFoldDelivery:
			case ErrorFoldTypeImposesFoldMethodBackPanelCovered:			
			case ErrorAdditionalStripsImposesRollSource:
			// Error from SWD
			case ErrorFoldPackageWidth:
				error = true;
				break;

	        // These three also make hasError true. They sort after every warning for
	        // getMaxStatus.
	        case ErrorFoldMediaSize:  
	        case ErrorFoldMediaType:
	        case ErrorOutputTDT:
				error = true;
				break;
	        
			default:
				break;
			}
		}
		return error;
	}

	/**
	 * Returns true if status set only contains 'OK' status
	 * 
	 * @return returns true if status set only contains 'OK' status
	 */
	public boolean isOK() {
		boolean ok = false;

		// An empty set, which can happen after removeStatus(OK), gives false.
		ok = (statusSet.size() == 1 && statusSet.contains(StatusType.OK));
		return ok;
	}

	/**
	 * Returns true if the job contains status 'status'
	 * 
	 * @param status
	 *            Status to check for.
	 * @return returns true if the job contains status 'status'
	 */
	public boolean containsStatus(StatusType status) {
		boolean present = false;

		present = statusSet.contains(status);

		return present;
	}

	/**
	 * Add status to the object.
	 * 
	 * @param status
	 *            Status to add.
	 */
	public void addStatus(StatusType status) {

		//Check if present to ensure that we don't keep adding the same status
		if (!containsStatus(status)) {
			this.statusSet.add(status);
		}
	}

	/**
	 * Remove status from object.
	 * 
	 * @param status
	 *            Status to remove
	 */
	public void removeStatus(StatusType status) {

		this.statusSet.remove(status);
	}

	/**
	 * Get the maximum status currently contained in the object
	 * 
	 * @return Maximum assigned status.
	 */
	public StatusType getMaxStatus() {

		StatusType type = StatusType.OK;

		// If OK was removed and nothing else was added, TreeSet.last() throws
		// NoSuchElementException. The OK assigned above is always overwritten.
		type = statusSet.last();

		return type;
	}

	/**
	 * Returns a reference to the set of status types
	 * 
	 * @return Status set
	 */
	public SortedSet<StatusType> getStatus() {
		// This is the live set. Changes made through it bypass addStatus and removeStatus.
		return this.statusSet;
	}

	@Override
	public SpecificationStatus clone() {
		// The new object already contains OK before addAll, so a clone of a status whose OK was
		// removed contains OK again. Hardware constraints are shared, not copied.
		SpecificationStatus ss = new SpecificationStatus(this.hwConstraints);
		ss.statusSet.addAll(this.statusSet);

		return ss;
	}
}
