/*
 * Base for commands whose single argument line joins a fixed list of sub-settings given by the
 * subclass factories.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

public abstract class OjtCombinedSetting implements OjtSetting {
	
	protected OjtSubSetting[] subSettings;
	
	protected OjtCombinedSetting(OjtSubSetting[] subSettings) {
		this.subSettings = subSettings;
	}

	@Override
	public String[] getArgumentLines(OjtVersion version) {
		
		StringBuilder builder = new StringBuilder();
		
		// Each sub-setting adds "<command> <argument> " in array order, so a trailing space
		// remains. An empty array gives one empty line.
		for (OjtSubSetting subSetting: subSettings) {
			String subCommand = subSetting.getCommand();
			String subArgument = subSetting.getArgument();
			
			builder.append(subCommand)
			.append(" ").append(subArgument)
			.append(" ");
		}
		
		return new String[] {builder.toString()};
	}

}
