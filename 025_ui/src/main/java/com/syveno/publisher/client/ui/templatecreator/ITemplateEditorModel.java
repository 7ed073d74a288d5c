/*
 * Supplies the template under edit and its printer's name to editor controllers.
 */
package com.syveno.publisher.client.ui.templatecreator;

import com.syveno.publisher.client.data.template.Template;

public interface ITemplateEditorModel {

	public Template getTemplate();
	
	public String getPrinterName();
}
