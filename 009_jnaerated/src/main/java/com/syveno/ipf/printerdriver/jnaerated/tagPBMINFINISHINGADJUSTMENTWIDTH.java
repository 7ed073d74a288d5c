/*
 * Maps a native struct of three C long values to a JNA Structure, declared with NativeLong so each
 * field takes the platform's long size. That makes the struct 12 bytes where long is 4 bytes, as
 * on Windows, and 24 bytes where it is 8. Field values stay in Java until JNA writes them before a
 * native call or on write().
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class tagPBMINFINISHINGADJUSTMENTWIDTH extends Structure {
	public NativeLong lOpenEdge;
	public NativeLong lTop;
	public NativeLong lBottom;

	public NativeLong getLOpenEdge() {
		return lOpenEdge;
	}

	public void setLOpenEdge(NativeLong lOpenEdge) {
		this.lOpenEdge = lOpenEdge;
	}

	public NativeLong getLTop() {
		return lTop;
	}

	public void setLTop(NativeLong lTop) {
		this.lTop = lTop;
	}

	public NativeLong getLBottom() {
		return lBottom;
	}

	public void setLBottom(NativeLong lBottom) {
		this.lBottom = lBottom;
	}

	public tagPBMINFINISHINGADJUSTMENTWIDTH() {
		super();
	}

	@Override
	protected List<? > getFieldOrder() {
		return Arrays.asList("lOpenEdge", "lTop", "lBottom");
	}

	public tagPBMINFINISHINGADJUSTMENTWIDTH(NativeLong lOpenEdge, NativeLong lTop, NativeLong lBottom) {
		super();
		this.lOpenEdge = lOpenEdge;
		this.lTop = lTop;
		this.lBottom = lBottom;
	}

	public tagPBMINFINISHINGADJUSTMENTWIDTH(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends tagPBMINFINISHINGADJUSTMENTWIDTH implements Structure.ByReference {

	}

	public static class ByValue extends tagPBMINFINISHINGADJUSTMENTWIDTH implements Structure.ByValue {

	}
}
