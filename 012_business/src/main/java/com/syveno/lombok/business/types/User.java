/*
 * Holds a user's identity for a session: a name, an optional domain, a session UID, a token and a
 * list of granted operation names. The session fields and the operation list are read and replaced
 * under the object's lock. The list is copied both on the way in and on the way out, so callers
 * never share the internal array. Name and domain are accessed without synchronization.
 */
package com.syveno.lombok.business.types;

import com.syveno.util.ObjectUID;

import java.io.Serializable;
import java.util.Objects;

public class User implements Serializable {

	private ObjectUID sessionUID = null;
	private String name = null;
	private String domain = null;
	private String token = "";
	private String[] grantedOperations;

	public User(String name, String domain, String token) {
		this(name, domain, ObjectUID.createObjectUID(), token, new String[0]);
	}

	public User(final String name) {
		this(name, null, ObjectUID.createObjectUID(), null, new String[0]);
	}

	public User(final String name, final String domain, final ObjectUID sessionUID, final String token, final String[] grantedOperations) {
		this.name = name;
		this.domain = domain;
		this.sessionUID = sessionUID;
		this.token = token;
		// Copies the array, so a null array makes this constructor throw NullPointerException.
		updateGrantedOperations(grantedOperations);
	}

	public synchronized void updateSessionParameters(ObjectUID sessionUID, final String token) {
		this.sessionUID = sessionUID;
		this.token = token;
	}

	public synchronized void updateGrantedOperations(String[] grantedOperations) {
		this.grantedOperations = new String[grantedOperations.length];
		for (int i = 0; i < grantedOperations.length; i++) {
			this.grantedOperations[i] = grantedOperations[i];
		}
	}

	public synchronized String[] getGrantedOperations() {
		final String[] result = new String[grantedOperations.length];
		for (int i = 0; i < grantedOperations.length; i++) {
			result[i] = grantedOperations[i];
		}
		return result;

	}

	public synchronized boolean hasOperationAccess(final String operation) {
		boolean result = false;
		// Linear scan that stops at the first match; Objects.equals lets a null entry match a null
		// operation.
		for (int i = 0; !result && i < grantedOperations.length; i++) {
			result = Objects.equals(grantedOperations[i], operation);
		}
		return result;
	}

	public synchronized String getToken() {
		return token;
	}

	public synchronized ObjectUID getSessionUID() {
		return sessionUID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFullUserName() {
		// For example, name "admin" with domain "corp" gives "admin@corp"; with a null domain only
		// the name is returned.
		return null == domain ? name : name + "@" + domain;
	}

	public String getDomain() {
		return domain;
	}
}
