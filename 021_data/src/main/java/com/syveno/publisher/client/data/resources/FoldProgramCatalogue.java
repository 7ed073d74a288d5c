package com.syveno.publisher.client.data.resources;

import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Contains all fold programs 
 */
public class FoldProgramCatalogue {
	
	//===========================================
	// Member variables
	//===========================================
	
	/**
	 * The list of fold programs
	 */
	private final FoldProgram[] programs;
	
    /**
     * Describes the finisher of the fold programs.
     */ 
    private FinisherDescription finisherDescription;
	
	//===========================================
    // Constructors
	//===========================================

	public FoldProgramCatalogue(FoldProgram[] programs) {
		// The assert only runs when assertions are enabled. Otherwise a null array is stored, and
		// every method that reads programs then fails with NullPointerException.
		assert programs != null;
		
		// The caller's array is kept as is, not copied, so later changes to it show up in this
		// catalogue.
		this.programs = programs;
	}

	//===========================================
    // Methods
	//===========================================
	
	/**
	 * @return true if this catalogue is empty
	 */
	public boolean isEmpty() {
		return programs.length == 0;
	}
	
	/**
	 * @return the list of program names
	 */
	public String[] getProgramNames() {
		// Names come out in catalogue order. Duplicates are kept, and an empty catalogue gives an
		// empty array.
		List<String> list = new ArrayList<String>();
		
		for (FoldProgram fp : programs) {
			list.add(fp.getName());
		}
		
		return list.toArray(new String[list.size()]);
	}
	
	/**
	 * @param name program name
	 * @return the <code>FoldProgram</code> with the given <code>name</code>, <code>null</code> if none
	 * @throws IllegalArgumentException if the <code>name</code> is null
	 */
	public FoldProgram getProgram(String name) throws IllegalArgumentException {
		if (name == null) {
			throw new IllegalArgumentException("The fold program name is null");
		}
		
		FoldProgram program = null;
		
		for (FoldProgram fp : programs) {
			// Matching is exact and case-sensitive, and the first match wins when names repeat. A
			// program with a null name never matches.
			if (name.equals(fp.getName())) {
				program = fp;
				break;
			}
		}
		
		return program;
	}

	/**
	 * Retrieve the list of fold programs
	 *
	 * @return the list of fold programs. You must not modify it.
	 */
	public FoldProgram[] getPrograms() {
		// This is the internal array itself, so writes to it change the catalogue.
		return programs;
	}

	/**
	 * Retrieve the list of fold programs belonging to the given setting group
	 * 
	 * @param settingGroup the setting group
	 * @return the list of fold programs belonging to the given setting group
	 */
	public FoldProgram[] getPrograms(FolderSettingGroup settingGroup) throws IllegalArgumentException {
		if (settingGroup == null) {
			throw new IllegalArgumentException("The setting group is null");
		}
		
		List<FoldProgram> list = new ArrayList<FoldProgram>();
		
		for (FoldProgram fp : programs) {
			// equals is called on the argument, so programs whose setting group is null are never
			// returned.
			if (settingGroup.equals(fp.getFolderSettingGroup())) {
				list.add(fp);
			}
		}
		
		return list.toArray(new FoldProgram[list.size()]);
	}
	
	/**
	 * @return a string representing this instance
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		builder.append("FoldProgramCatalogue [programs=");
		// The finisher description is not part of this text.
		builder.append(Arrays.toString(programs));
		builder.append("]");
		
		return builder.toString();
	}

	/**
	 * @return the finisherDescription
	 */
	public FinisherDescription getFinisherDescription() {
		return finisherDescription;
	}

	/**
	 * @param finisherDescription the finisherDescription to set
	 */
	public void setFinisherDescription(FinisherDescription finisherDescription) {
		this.finisherDescription = finisherDescription;
	}


}
