package com.syveno.lombok.business.types;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class is used to describe a UserRole. A UserRole is a list of allowed
 * operations that can be attached to a user that will be able to log.
 * 
 * 
 */
public class UserRole implements Serializable {

	/**
	 * The array is stored without copying, and getOperations returns that same array. Edits
	 * through either reference change this role.
	 */
	public UserRole(String name, String[] operations) {
		this.name = name;
		this.operations = operations;
	}

	public String getName() {
		return name;
	}

	public String[] getOperations() {
		return operations;
	}

	/**
	 * Returns a copy of the object (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {

		// Copies the operations array so the clone does not share it with this role.
		String[] ops = new String[operations.length];
		System.arraycopy(operations, 0, ops, 0, ops.length);
		UserRole role = new UserRole(name, ops);

		return role;
	}

	/**
	 * Compare two parameters (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {

		boolean isEquals = true;
		if (obj instanceof UserRole) {
			UserRole role = (UserRole) obj;
			// A null name here throws NullPointerException.
			if (this.name.equals(role.getName())) {
				if (this.operations.length == role.getOperations().length) {
					// The arrays are copied into Vectors so indexOf can be used for lookups.
					Vector<String> temp1 = new Vector<String>();
					Vector<String> temp2 = new Vector<String>();
					for (int i = 0; i < this.operations.length; i++) {
						temp1.addElement(this.operations[i]);
						temp2.addElement(role.getOperations()[i]);
					}

					boolean notFound = false;
					// Order is ignored: {"a","b"} equals {"b","a"}. Only membership is checked in
					// both directions, so with equal lengths {"a","a","b"} also equals
					// {"a","b","b"}.
					for (int i = 0; notFound == false && i < this.operations.length; i++) {
						// search in role.operations the element of
						// this.operations[i]
						if (temp2.indexOf(this.operations[i]) == -1) {
							// not found !
							notFound = true;
						}
					}
					if (notFound == false) {
						for (int i = 0; notFound == false && i < this.operations.length; i++) {
							// search in this.operations the element of
							// role.operations[i]
							if (temp1.indexOf(role.getOperations()[i]) == -1) {
								// not found !
								notFound = true;
							}
						}
					}

					if (notFound)
						isEquals = false;
				}
				else
					isEquals = false;
			}
			else
				isEquals = false;
		}
		else
			isEquals = false;

		return isEquals;
	}

	// Constants
	public final static String PRINT_OPERATOR_ROLE = "PrintOperatorRole";

	// Private data
	private String name;
	private String[] operations;

}
