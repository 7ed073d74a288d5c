/*
 * Binds the shared template upgrade to one classpath stylesheet and the target schema version 1.3,
 * so template catalogs whose version reads as lower are rewritten by that stylesheet.
 */
package com.syveno.publisher.client.logic.app.upgrader.operator;

import com.syveno.publisher.client.logic.app.upgrader.operator.helper.TemplateUpgrader;
import com.syveno.publisher.client.logic.xml.SchemaVersion;

public class Template12To13Upgrader extends TemplateUpgrader {

    private static final String XSLT_RESOURCE_PATHNAME = "com/syveno/publisher/client/logic/template/upgrade/xslt/templateTo13.xslt";
    
    private static final SchemaVersion UPGRADER_VERSION = SchemaVersion.parseVersion("1.3");
    
    public Template12To13Upgrader() {
        super(XSLT_RESOURCE_PATHNAME, UPGRADER_VERSION);
    }

}
