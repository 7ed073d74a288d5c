/*
 * Turns a table of account key/value pairs into the argument lines of the AccountInformation
 * command. fromKeyValueTable copies a map into a two-column array. getArgumentLines then builds
 * one argument string per pair: a key line followed by one or more value lines, each prefixed with
 * "+ ". toOjtValue splits long values so that no line exceeds 200 raw characters.
 */
package com.syveno.obis.ojt.settings;

import com.syveno.obis.ojt.codec.OjtVersion;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OjtAccountInformation implements OjtSetting {

	/**
	 * Each row holds the key at index 0 and the value at index 1. A shorter row makes
	 * getArgumentLines throw ArrayIndexOutOfBoundsException.
	 */
	private String[][] keyValuePairs;

	public final static String COMMAND = "AccountInformation";
	private final static String KEY_COMMAND = "accountKey";
	private final static String VALUE_COMMAND = "accountValue";
	
	protected OjtAccountInformation(String[][] keyValuePairs) {
		this.keyValuePairs = keyValuePairs;
	}

	@Override
	public String getCommand() {
		return COMMAND;
	}

	/**
	 * Converts an <code>OjtAccountInformation</code> to an Array of String arguments to be sent to the printer. 
	 */
	@Override
	public String[] getArgumentLines(OjtVersion version) {

		String multilinePrefix = "+ ";
		String[] lines;
		
		if (keyValuePairs.length > 0) {
			lines = new String[keyValuePairs.length];
			int index = 0;

			for (String[] keyValuePair : keyValuePairs) {
				String accountKey = keyValuePair[0];
				String accountValue = keyValuePair[1];
				
				// Each argument starts with a newline, so the key line sits on its own line when
				// it is written after the command name.
				StringBuilder builder = new StringBuilder("\n");
				// Only the key is encoded here. The value is encoded chunk by chunk inside
				// toOjtValue, after it has been split.
				accountKey = OjtStringSetting.encodeStringValue(accountKey);
				builder.append(multilinePrefix);
				builder.append(KEY_COMMAND);
				builder.append(" ");
				builder.append(accountKey);
				builder.append("\n");
				// Only the first value line gets the prefix here, because toOjtValue already puts
				// "+ " on its continuation lines.
				accountValue = toOjtValue(accountValue);
				builder.append(multilinePrefix);
				builder.append(accountValue);
			
				lines[index++] = builder.toString();
			}
			
		} else {
			lines = new String[0];
		}
		
		return lines;			
	}

	/**
	 * An empty map gives zero argument lines. Pair order follows the map's entry iteration order,
	 * which a HashMap does not fix.
	 */
	public final static OjtAccountInformation fromKeyValueTable(Map<String, String> keyValueTable) {

		Set<Map.Entry<String, String>> keyValueEntrySet = keyValueTable.entrySet();
		int keyCount = keyValueEntrySet.size();

		String[][] keyValuePairs = new String[keyCount][2];

		int keyIndex = 0;
		for (Map.Entry<String, String> keyValueEntry : keyValueEntrySet) 
		{
			String accountKey = keyValueEntry.getKey();
			String accountValue = keyValueEntry.getValue();
			
			keyValuePairs[keyIndex++] = new String[] {accountKey, accountValue};
		}

		return new OjtAccountInformation(keyValuePairs);
	}

	/**
	 * Splits the value so that each line, counting the caller's "+ " prefix, holds at most 200 raw
	 * characters before encoding. For example, a 400-character value gives the chunks 0–185 (after
	 * the 13-character label), 185–383 and 383–400. An empty value returns only the label, and a
	 * null value throws NullPointerException.
	 */
	private static String toOjtValue(String value) {
		
		int OJT_LINE_MAX_LENGTH = 200;
		String linePrefix = "+ ";
		int maxValueLength = OJT_LINE_MAX_LENGTH - linePrefix.length();
		
		int currentBegin = 0;
		
		int currentEnd = value.length();
		StringBuilder builder = new StringBuilder(VALUE_COMMAND + " ");  

		if (currentEnd > maxValueLength - builder.length()) {
			currentEnd = maxValueLength - builder.length();
		}
		
		
		while (currentBegin < value.length()) {
			
			if (currentBegin > 0) {
				
				// Continuation lines start with the multiline prefix
				
				builder.append(linePrefix);
			}
			
			String tmp =  value.substring(currentBegin, currentEnd);
			builder.append(OjtStringSetting.encodeStringValue(tmp));
			builder.append("\n");
			
			// Later chunks carry no label, so they get the full 198 characters. The end is clamped
			// so that substring stays in range.
			currentBegin = currentEnd;
			currentEnd += maxValueLength;
			
			if (currentEnd > value.length()) {
				currentEnd = value.length();
			}
		}
	
		return builder.toString();
	}

	public static void main(String[] args) {
	
		// Simple test for development...
		
		System.out.println("OjtAccountInformation test.");

		String t = "*000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000**111111111111111111111111111111111111111111111111111111111111111\n111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111**22222222222222222222222222222222222222222222222222222222222222222\n2222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222222232222222222222222222222**3333333333333333333333333333333333333333";
		
		t = "These are very detailed instructions and kinda long, so be prepared. Get a cup of coffee or a soda or whatever, have a seat, sit back, make yourself comfortable... just relax for a minute before you start, because I'm telling you these are some long instructions. They are so long that I hope I don't run out of keyboard ink--or whatever that stuff is that puts text on my screen--before I'm finished writing the forthcoming instructions. Okay, ready...?";
		
		Map<String, String> keyValueTable = new HashMap<String,String>();
		keyValueTable.put("key1", "value1");
		keyValueTable.put("key2", t);

		OjtAccountInformation setting = OjtAccountInformation.fromKeyValueTable(keyValueTable);
		String[] arguments = setting.getArgumentLines(OjtVersion.COBALT);
		
		for (String argument : arguments) {
			System.out.print(OjtAccountInformation.COMMAND);
			System.out.print(" ");
			System.out.println(argument);
		}
		
		System.out.println("Done." );
	}

}
