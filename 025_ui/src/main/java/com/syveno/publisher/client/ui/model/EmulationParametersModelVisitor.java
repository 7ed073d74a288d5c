/*
 * Has one visit overload per model type; the caller's static type picks the overload.
 */
package com.syveno.publisher.client.ui.model;

public interface EmulationParametersModelVisitor {
	
	void visit(EmulationParametersModel model);

	void visit(Hpgl2ParametersModel hpgl2ParametersModel);

	void visit(HpglParametersModel hpglParametersModel);

	void visit(CalcompParametersModel calcompParametersModel);

}
