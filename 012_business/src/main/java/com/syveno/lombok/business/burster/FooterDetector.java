package com.syveno.lombok.business.burster;

/**
 * detect footer stream like PJL footer.
 * 
 * 
 *
 */

public class FooterDetector {
	/**
	 * PJL footer pattern.
	 */
	
	public static final byte[] PJL_FOOTER_PATTERN = "@PJL".getBytes();
	
	/**
	 * select the OJT variable footer.
	 */
	public static final byte[] OJT_FOOTER_PATTERN = "*OceJobEnd".getBytes();
	
	
	/**
	 * Stored Pattern.
	 */
	private byte[] pattern;
	/**
	 * Detected Index.
	 */
	private int patternIndex;
	/**
	 * Footer Offset.
	 */
	private  long footer;
	/**
	 * Control value.
	 */
	private long  position;
	
	
	/**
	 * Constructorr of FooterDetector.
	 * 
	 * @param _pattern the footer pattern not null
	 */
	FooterDetector(byte[] _pattern){
		// The pattern must also be non-empty, since the first byte consumed reads pattern[0].
		assert _pattern != null;
		pattern= _pattern;
		patternIndex = 0;
		// Stays -1 until a match is found.
		footer = -1;//not def
		position = 0;
	}
		
	
	/**
	 * Send data to FooterDetector.
	 * @param buffer buffer read
	 * @param size count readen
	 * @return true if found the pattern
	 */
	public boolean consume(byte[] buffer, int size){
		// size counts the valid bytes at the start of buffer and must be at least 1.
		assert size>0;
		assert size<=buffer.length;
		boolean found = false;
		int i = 0;
		// Scanning stops at the first match, so a second occurrence in the same buffer is not
		// seen. The rest of the bytes still count in position.
		while (i<size && !found) {
			assert patternIndex < pattern.length;
			found = consume(buffer[i]);
			if (found) {
				footer = position + i - pattern.length + 1;
				assert footer >= 0;
			}
			i++;
		}
		// patternIndex and position carry over between calls, so a pattern split across two
		// buffers is still matched.
		position += size;
		return found;
	}   
	
	
	
	/**
	 * getter the footer index.
	 * @return byte location in stream if footer is dedected otherwise -1
	 */
	public long getFooterIndex(){
		return footer;
	}
	
	/**
	 * consume only one byte
	 * @param b
	 * @return true if the pattern is found.
	 */
    private boolean consume(byte b){
    	boolean found = false;
		if (b == pattern[patternIndex]){
			patternIndex++;
			if  (patternIndex >= pattern.length){
					found = true;
					// Reset after a match so that a later occurrence can be found; footer then
					// holds the latest one.
					patternIndex = 0;
			}
		}else{
			patternIndex = 0;
		}
    	return found;
    }
}
