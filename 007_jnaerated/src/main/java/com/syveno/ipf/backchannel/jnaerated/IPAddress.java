/*
 * Mirrors a native structure holding an IPv4 address, a byte flag for IPv6 and an IPv6 address, so
 * JNA can copy it to and from native memory in the order getFieldOrder lists. ByReference and
 * ByValue choose whether a native call receives a pointer to it or a copy.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class IPAddress extends Structure {
	public static class ByReference extends IPAddress implements Structure.ByReference {
		
	};
	public static class ByValue extends IPAddress implements Structure.ByValue {
		
	};
	/**
	 * The array length sets the size of the inline native field: 4 bytes here and 16 for
	 * IPAddressIntV6. Every field is byte-sized, so the structure takes 21 bytes with no padding.
	 */
	public byte IPAddressInt[] = new byte[4];
	public byte[] getIPAddressInt() { return IPAddressInt; }
	public void setIPAddressInt(byte[] IPAddressInt) { this.IPAddressInt = IPAddressInt; }
	public byte isIpv6;
	public byte getIsIpv6() { return isIpv6; }
	public void setIsIpv6(byte isIpv6) { this.isIpv6 = isIpv6; }
	public byte IPAddressIntV6[] = new byte[16];
	public byte[] getIPAddressIntV6() { return IPAddressIntV6; }
	public void setIPAddressIntV6(byte[] IPAddressIntV6) { this.IPAddressIntV6 = IPAddressIntV6; }
	public IPAddress() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("IPAddressInt", "isIpv6", "IPAddressIntV6");
	}
	/**
	 * Throws IllegalArgumentException unless the arrays have exactly 4 and 16 elements, which
	 * keeps the native layout fixed. A null array fails with NullPointerException instead.
	 */
	public IPAddress(final byte[] IPAddressInt, final byte isIpv6, final byte[] IPAddressIntV6) {
		super();
		if ((IPAddressInt.length != this.IPAddressInt.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.IPAddressInt = IPAddressInt;
		this.isIpv6 = isIpv6;
		if ((IPAddressIntV6.length != this.IPAddressIntV6.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.IPAddressIntV6 = IPAddressIntV6;
	}
	public IPAddress(final Pointer peer) {
		super(peer);
	}
}
