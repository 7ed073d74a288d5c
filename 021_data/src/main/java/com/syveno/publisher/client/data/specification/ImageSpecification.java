/*
 * Describes how an image is placed for one queue: the input orientation, the user margins with
 * their allowed ranges, and the device's hardware margins. Orientation, ranges and user margins
 * mirror a transient ImageSettings object that loads from and saves to a SettingPool. Setters
 * export their value at once, so saveSettings only asks the settings to write. Hardware margins
 * come from the queue's hardware constraints at creation and stay fixed from then on.
 */
package com.syveno.publisher.client.data.specification;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.proxima.ImageSettings;

public class ImageSpecification  implements Cloneable{	
	
	private InputOrientation inputOrientation;
	private NumericValueRange topMarginRange;
	private NumericValueRange leftMarginRange;
	private NumericValueRange bottomMarginRange;
	private NumericValueRange rightMarginRange;
	private Margins userMargins;
	/**
	 * Final; set from the hardware margins and never changed by loading or by setters.
	 */
	private final Margins technicalMargins;
	
	/**
	 * Transient, so default serialization leaves it out; every load and save passes through it.
	 */
	private transient ImageSettings imageSettings;	
	
	/**
	 * Each orientation part is created as a setting from the queue capabilities and bundled with
	 * two false flags; the margins come from the hardware constraints, not from the settings.
	 */
	public static final ImageSpecification createSpecification(SubmissionQueue submissionQueue){
		QueueCapabilities queueCapabilities= submissionQueue.getQueueCapabilities();
		HardwareConstraints hwConstraints=submissionQueue.getHardwareConstraints();
		ImageSettings imageSettings=ImageSettings.createImageSettings(queueCapabilities);		
		ImageOrientation imageOrientation=queueCapabilities.createSetting(ImageOrientation.class);
		CadOrientationMode cadOrientationMode=queueCapabilities.createSetting(CadOrientationMode.class);
		CorrectionMode correctionMode=queueCapabilities.createSetting(CorrectionMode.class);
		MirrorMode mirrorMode=queueCapabilities.createSetting(MirrorMode.class);
		LegendPositionMode legendPositionMode=queueCapabilities.createSetting(LegendPositionMode.class);
		LegendPosition legendPosition=queueCapabilities.createSetting(LegendPosition.class);
		InputOrientation inputOrientation=new InputOrientation(imageOrientation,cadOrientationMode,correctionMode,mirrorMode,legendPosition,legendPositionMode,false,false);
		return new ImageSpecification(inputOrientation,imageSettings,hwConstraints.getHardwareMargins());
	}
	

	
	@Override
	public ImageSpecification clone() {
		return new ImageSpecification(this);
	}
	
	protected ImageSpecification(InputOrientation inputOrientation,ImageSettings imageSettings,Margins hardwareMargins){
		technicalMargins=hardwareMargins;
		this.inputOrientation=inputOrientation;
		this.imageSettings=imageSettings;
		// The orientation is exported before the ranges and user margins are imported, so the
		// settings hold it from the start; the four ranges and user margins are then taken as the
		// settings report them.
		imageSettings.exportInputOrientationFrom(this.inputOrientation);			
		topMarginRange=imageSettings.importTopMarginRange();
		leftMarginRange=imageSettings.importLeftMarginRange();
		bottomMarginRange=imageSettings.importBottomMarginRange();
		rightMarginRange=imageSettings.importRightMarginRange();
		userMargins=imageSettings.importUserMargins();
		
	}
	
	protected ImageSpecification(ImageSpecification imageSpecification){
		// Hardware margins and settings are copied, while orientation, ranges and user margins are
		// shared with the source.
		this.technicalMargins=Margins.createMargins(imageSpecification.technicalMargins);
		this.imageSettings=ImageSettings.createCopy(imageSpecification.imageSettings);
		this.inputOrientation=imageSpecification.inputOrientation;
		this.topMarginRange=imageSpecification.topMarginRange;
		this.leftMarginRange=imageSpecification.leftMarginRange;
		this.bottomMarginRange=imageSpecification.bottomMarginRange;
		this.rightMarginRange=imageSpecification.rightMarginRange;
		this.userMargins=imageSpecification.userMargins;
	}
	
	public void setInputOrientation(InputOrientation inputOrientation) {
		this.inputOrientation=inputOrientation;
		// The export keeps the settings in step, since saveSettings writes only what they hold;
		// setUserMargins does the same for margins.
		imageSettings.exportInputOrientationFrom(inputOrientation);
	}
	
	public InputOrientation getInputOrientation(){
		return inputOrientation;
	}
	
	public NumericValueRange getTopMarginRange(){
		return topMarginRange;
	}
	
	public NumericValueRange getLeftMarginRange(){
		return leftMarginRange;
	}
	
	public NumericValueRange getBottomMarginRange(){
		return bottomMarginRange;
	}
	
	public NumericValueRange getRightMarginRange(){
		return rightMarginRange;
	}
	
	public void setUserMargins(Margins userMargins){
		this.userMargins=userMargins;
		imageSettings.exportUserMargins(userMargins);
	}
	
	public Margins getUserMargins(){
		return userMargins;
	}
	
	public Margins getTechnicalMargins(){
		return technicalMargins;
	} 
	
	public boolean areHardwareMarginsSupported(){
		// Margins equal to Margins.none() give false; any other value counts as supported.
		return !technicalMargins.equals(Margins.none());
	}
	
	public void loadSettings(SettingPool source){
		imageSettings.loadSettings(source);
		// The current orientation is handed in and the returned one replaces it; the technical
		// margins are not reloaded from the pool.
		inputOrientation=imageSettings.importInputOrientationTo(inputOrientation);
		topMarginRange=imageSettings.importTopMarginRange();
		leftMarginRange=imageSettings.importLeftMarginRange();
		bottomMarginRange=imageSettings.importBottomMarginRange();
		rightMarginRange=imageSettings.importRightMarginRange();
		userMargins=imageSettings.importUserMargins();		
	}
		
	public void saveSettings(SettingPool target){
		// Writes only the settings; the setters have already exported orientation and margins.
		imageSettings.saveSettings(target);		
	}
	
}
