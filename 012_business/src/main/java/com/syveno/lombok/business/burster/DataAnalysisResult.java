package com.syveno.lombok.business.burster;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataWindow;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingValue;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The output structure for Burster library with some helper method for client.
 */

public class DataAnalysisResult {
	/**
	 * A hashtable containing all the parsed settings of the setting
     * set that overrides the global settings of the printer with 
     * ticket settings.
	 */
	private Map <String, Object> mDocumentSettingSet = new Hashtable<String, Object>();
	
	/**
	 * the list of the data sections.
	 */
	private List<DataSection> dataSectionlist = new ArrayList<DataSection>();
	/**
	 * The language forced by the user.
	 */
	private BursterPokerLanguage forcedlanguage = BursterPokerLanguage.LA_UNK;
	
	/**
	 * @return the dataSectionlist (ticket and data sections).
	 */
	public List<DataSection> getDataSectionLayout() {
		return dataSectionlist;
	}
	
	/**
	 * Getter of the recognized language.
	 * If all the documents in the stream are ticket only
	 * The language has LA_UNK
	 * @return the language enum.
	 */
	public BursterPokerLanguage getRecognizedLanguage() {
		// A forced language wins. Otherwise the first plot section's language is used, and an
		// ID_Emulation ticket setting may replace it.
		BursterPokerLanguage language = BursterPokerLanguage.LA_UNK;
		//Check if a language was forced by user.
		if (!(forcedlanguage == BursterPokerLanguage.LA_UNK)) {
			language = forcedlanguage;
		}else {
			//Retrieve the emulation in document section
			for (DataSection dataSection :  dataSectionlist){
				if (!dataSection.isTicket()){
					// Ticket sections are skipped. A plot section still at LA_UNK does not prevent
					// a later section from setting the language.
					if (language==BursterPokerLanguage.LA_UNK){
						language = dataSection.getLanguage();
					}else{
						// Checked only with assertions enabled; otherwise the first plot language
						// is kept.
						assert language == dataSection.getLanguage(); //at present the language is unique
					}
				}
			}	
			//An emulation present in the ticket takes precedence
			//ID_Emulation_PS = LA_POS and not LA_PS
			language = checkWithEmulationPresentInTicket(language);
		}
		
		return language;
	}
	
	/**
	 * Getter for the global settings of the document (ticket and line 0
	 * plot).
	 * @return global setting set.
	 */
	public Map<String, Object> getDocumentSettingSet() {
		return mDocumentSettingSet;
	}
	
	/**
	 * Getter of the language settings for the first data section 
	 * even if there are a plot following ticket.
	 * @return the settings of the language.
	 */
	public Map<String, Object> getLanguageSettings() {
		// Only the first plot section counts. With no plot section a new empty table is returned.
		Map <String, Object> setting = null;
		for ( DataSection dataSection :  dataSectionlist ) {
			if (! dataSection.isTicket()) {
				setting = dataSection.getSettings();
				break;
			}
		}
		if (setting == null) {
			setting = new Hashtable<String, Object>();		
		}
		return setting;
	}
	
	/**
	 * Getter for the document data layout (without ticket) used in processor to retrieve 
	 * properly the data window to give to the plotter with the setting of the data.
	 * @return the data layout.
	 */
	public DataLayout getDataLayout() {
		List<DataWindow> windows = new ArrayList<DataWindow>();
		for ( DataSection dataSection :  dataSectionlist){
			if (! dataSection.isTicket()){
				long start = dataSection.getStartOffset();
				// End minus start, e.g. start 100 and end 250 give a window of 100 with length
				// 150.
				long length = dataSection.getEndOffset() - dataSection.getStartOffset();
				DataWindow data = new DataWindow(start,length);
				windows.add(data);
			}
		}
		// With no plot sections the layout holds an empty window array.
		return new DataLayout(windows.toArray(new DataWindow[windows.size()]));
	}

	

	
	
	@Override
	public String toString(){
		StringBuilder builder = new StringBuilder();
		builder.append("[DataAnalysisResult]\n");
		for(DataSection section : dataSectionlist){
			builder.append(section);
			builder.append("\n");
		}
		return builder.toString();
	}
	
	
	/**
	 * Setter of the global settings containing all 
	 * the settings of the tickets.
	 * @param decodedSet, the global settings retrieved 
	 * by a decoder of the data stream.
	 */
	void setDocumentSettingSet(Map<String, Object> decodedSet) {
		assert null != decodedSet : "Programming error";
		// The map is stored as given, so later changes made by the caller are visible here.
		mDocumentSettingSet = decodedSet;
	}
	
	/**
	 * @param dataSection
	 */
	void addDataSection(DataSection dataSection) {
		assert null != dataSectionlist : "Programming error";
		assert null != dataSection : "Programming error";
		dataSectionlist.add(dataSection);
	}
	
	/**
	 * Unknown language formatted the stream 
	 * after emulation.
	 */
	void forceUnknownLanguage(){
		// Only the sections are dropped; a forced language is left as it is.
		dataSectionlist.clear();//They are not used by the plotter in this case.
	}
	
	/**
	 * Forces the language from the given emulation.
	 * @param emulation is KM emulation.
	 */
	void forceDetectedLanguage(String emulation){
		// "Unknown" or an unmatched emulation yields LA_UNK, which getRecognizedLanguage treats as
		// not forced.
		forcedlanguage = BursterPokerLanguage.convertFromEmulation(emulation);
	}
	
	
	/**
	 * check in ticket is the emulation is present or 
	 * not.
	 */
	private BursterPokerLanguage checkWithEmulationPresentInTicket(BursterPokerLanguage language){
		 BursterPokerLanguage result = language;
		 SettingPool settings = new SettingPool();
		 SettingConverter.doConvert(mDocumentSettingSet, settings);
		 // A ticket ID_Emulation that matches no constant yields LA_UNK and so replaces a language
		 // detected in the plots.
		 if (settings.containsAllSettingNames(new String[]{"ID_Emulation"})){
			 SettingValue value = settings.getSettingValue("ID_Emulation");
			 result = BursterPokerLanguage.convertFromEmulation(value.discreteValue());
		 }
			 
		return result;
	}
	
	
}
