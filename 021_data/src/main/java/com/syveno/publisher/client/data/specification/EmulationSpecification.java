/*
 * Keeps the chosen emulation and its per-format parameters as fields mirrored from a transient
 * EmulationSettings object, which alone reads from and writes to a SettingPool. The constructor
 * and loadSettings import every field from the settings. Each setter stores its value and exports
 * it at once, so saveSettings only has to ask the settings to write themselves. The settings are
 * built either from a queue's capabilities or with defaults, and a clone gets settings from
 * createCopy while sharing the parameter objects.
 */
package com.syveno.publisher.client.data.specification;

import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.TiffParameters;
import com.syveno.publisher.client.data.settings.proxima.EmulationSettings;

public class EmulationSpecification  implements Cloneable{
	private String[] availableEmulations;
	private String emulation;
	private HpglParameters hpglParameters;
	private Hpgl2Parameters hpgl2Parameters;
	private CalcompParameters calcompParameters;
	private TiffParameters tiffParameters;
	private PdfParameters pdfParameters;
	
	/**
	 * Source for every load and save; transient, so default serialization leaves it out.
	 */
	private transient EmulationSettings emulationSettings;
	
	/**
	 * Builds the settings from the queue's capabilities, then fills every field from them through
	 * the protected constructor.
	 */
	public static final EmulationSpecification createSpecification(SubmissionQueue submissionQueue){
		QueueCapabilities queueCapabilities= submissionQueue.getQueueCapabilities();
		EmulationSettings emulationSettings=EmulationSettings.createEmulationSettings(queueCapabilities);
		return new EmulationSpecification(emulationSettings);
	}
	
	/**
	 * Same path as above, with settings created without queue capabilities.
	 */
	public static final EmulationSpecification createSpecification(){
		EmulationSettings emulationSettings=EmulationSettings.createEmulationSettings();
		return new EmulationSpecification(emulationSettings);
	}
	
	@Override
	public EmulationSpecification clone() {
		return new EmulationSpecification(this);
	}	
	
	protected EmulationSpecification(EmulationSettings emulationSettings){
		this.emulationSettings=emulationSettings;
		// Every field is imported here; the list of available emulations has no setter and changes
		// only through this import or loadSettings.
		availableEmulations=emulationSettings.importAvailableEmulations();
		emulation=emulationSettings.importEmulation();
		hpglParameters=emulationSettings.importHpglParameters();
		hpgl2Parameters=emulationSettings.importHpgl2Parameters();
		calcompParameters=emulationSettings.importCalcompParameters();
		tiffParameters=emulationSettings.importTiffParameters();
		pdfParameters=emulationSettings.importPdfParameters();
	}
	
	protected EmulationSpecification(EmulationSpecification emulationSpecification){
		// The clone gets a settings object from createCopy, while the parameter objects and the
		// emulation array are shared with the source.
		this.emulationSettings=EmulationSettings.createCopy(emulationSpecification.emulationSettings);
		this.availableEmulations=emulationSpecification.availableEmulations;
		this.emulation=emulationSpecification.emulation;
		this.hpglParameters=emulationSpecification.hpglParameters;
		this.hpgl2Parameters=emulationSpecification.hpgl2Parameters;
		this.calcompParameters=emulationSpecification.calcompParameters;
		this.tiffParameters=emulationSpecification.tiffParameters;
		this.pdfParameters=emulationSpecification.pdfParameters;		
	}
	
	public String[] getAvailableEmulations() {
		// Hands out a copy of the array, so callers cannot replace entries in this object's list.
		return availableEmulations.clone();
	}
	
	public void setEmulation(String emulation) {
		this.emulation=emulation;
		// Field and settings are updated together; without the export, saveSettings would write
		// the previous emulation.
		emulationSettings.exportEmulation(emulation);
	}
	
	public String getEmulation() {
		return emulation;
	}
	
	public void setHpglParameters(HpglParameters hpglParameters){
		this.hpglParameters=hpglParameters;
		emulationSettings.exportHpglParameters(hpglParameters);		
	}
	
	public HpglParameters getHpglParameters() {
		return hpglParameters;
	}
	
	public void setHpgl2Parameters(Hpgl2Parameters hpgl2Parameters){
		this.hpgl2Parameters=hpgl2Parameters;
		emulationSettings.exportHpgl2Parameters(hpgl2Parameters);
	}
	
	public Hpgl2Parameters getHpgl2Parameters() {
		return hpgl2Parameters;
	}
	
	public void setCalcompParameters(CalcompParameters calcompParameters){
		this.calcompParameters=calcompParameters;
		emulationSettings.exportCalcompParameters(calcompParameters);
		
	}
	
	public CalcompParameters getCalcompParameters() {
		return calcompParameters;
	}
	
	public void setTiffParameters(TiffParameters tiffParameters){
		this.tiffParameters=tiffParameters;
		emulationSettings.exportTiffParameters(tiffParameters);
	}
	
	public TiffParameters getTiffParameters() {
		return tiffParameters;
	}
	
	public PdfParameters getPdfParameters() {
		return pdfParameters;
	}
	
	public void setPdfParameters(PdfParameters pdfParameters){
		this.pdfParameters=pdfParameters;
		emulationSettings.exportPdfParameters(pdfParameters);
	}
	
	public void loadSettings(SettingPool source){
		// The pool is read into the settings first, then every field is re-imported so the getters
		// report the loaded values instead of the ones set before.
		emulationSettings.loadSettings(source);
		availableEmulations=emulationSettings.importAvailableEmulations();
		emulation=emulationSettings.importEmulation();
		hpglParameters=emulationSettings.importHpglParameters();
		hpgl2Parameters=emulationSettings.importHpgl2Parameters();
		calcompParameters=emulationSettings.importCalcompParameters();
		tiffParameters=emulationSettings.importTiffParameters();
		pdfParameters=emulationSettings.importPdfParameters();		
	}
	

	public void saveSettings(SettingPool target){
		// Writes only what the settings hold; field values reach the settings through the setters'
		// exports, not here.
		emulationSettings.saveSettings(target);	
	}	
}
