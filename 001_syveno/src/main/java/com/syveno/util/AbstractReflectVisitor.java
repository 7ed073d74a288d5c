package com.syveno.util;

import java.lang.reflect.Method;

public abstract class AbstractReflectVisitor {
	/** the visiting method name. */
	private static final String METHOD_NAME = "doVisit";

	/**
	 * A default implementation that only get called when the visited element
	 * does not own a doVisit(visitedElementClass) method.
	 */
	protected abstract void doVisit(Object visitedElement);

	/**
	 * The method that needs to be fired by the visitor.
	 */
	public void visit(Object visited) {
		try {
			// Only a public doVisit whose parameter is exactly the runtime class matches. A null
			// argument, no match, or an exception thrown by the matched method all end in
			// doVisit(Object).
			final Method method = getClass().getMethod(METHOD_NAME,
					new Class[] { visited.getClass() });

			if (method != null) {
				method.invoke(this, new Object[] { visited });

			} else {
				doVisit(visited);
			}
		} catch (Exception e) {
			// If any problems with reflection, we still must do something!
			doVisit(visited);
		}
	}
}
