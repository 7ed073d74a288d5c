/*
 * Replacement for JAI (Java Advanced Imaging), outside code that no registry serves: written from
 * its callers in 005, 012, 022, 024 and 025 (see README), doing the work over java.awt.image and javax.imageio.
 */
package javax.media.jai;

import java.awt.image.renderable.ParameterBlock;
import java.util.Arrays;
import java.util.List;

/** A ParameterBlock whose parameters can also be read by name. */
public class ParameterBlockJAI extends ParameterBlock {

	private static final long serialVersionUID = 1L;

	private final List<String> parameterNames;

	/**
	 * The operation name is ignored; JAI instead looks up the parameter names and their defaults
	 * for it.
	 */
	public ParameterBlockJAI(String operationName, String... parameterNames) {
		this.parameterNames = Arrays.asList(parameterNames);
	}

	public Object getObjectParameter(String name) {
		int index = parameterNames.indexOf(name);
		if (index < 0) {
			throw new IllegalArgumentException("No parameter " + name);
		}
		return getObjectParameter(index);
	}
}
