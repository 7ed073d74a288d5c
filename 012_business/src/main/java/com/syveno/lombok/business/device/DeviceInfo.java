package com.syveno.lombok.business.device;

import java.io.Serializable;

/**
 * Identity part of a Device. It holds no values yet, so every DeviceInfo equals every other.
 */
public class DeviceInfo implements Serializable {

	public DeviceInfo() {
	}

	public DeviceInfo(DeviceInfo deviceInfo) {
	}

	public boolean equals(Object o) {
		return(o instanceof DeviceInfo);
	}

	public int hashCode() {
		return(DeviceInfo.class.getName().hashCode());
	}

	public String toString() {
		return(getClass().getName() + "[]");
	}
}
