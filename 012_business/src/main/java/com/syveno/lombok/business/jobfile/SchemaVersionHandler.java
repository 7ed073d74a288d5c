/*
 * SAX handler that records the text content of a schemaVersion element, matched by local or
 * qualified name so it works with or without namespace processing. The value stays null until such
 * an element closes; if several occur, the last one wins.
 */
package com.syveno.lombok.business.jobfile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SchemaVersionHandler extends DefaultHandler {
    public String getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * Text may arrive in several chunks, so it is appended; text outside the element also
     * accumulates but is discarded when schemaVersion starts.
     */
    public void characters(char[] buf, int offset, int len) throws SAXException {
        final String s = new String(buf, offset, len);

        if (accumulator == null) {
            accumulator = new StringBuffer(s);
        } else {
            accumulator.append(s);
        }
    }

    public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
        if (SCHEMA_VERSION.equals(sName) || SCHEMA_VERSION.equals(qName)) {
            accumulator = new StringBuffer();
        }
    }

    public void endElement(String nameSpaceURI, String sName, String qName) throws SAXException {
        if ((SCHEMA_VERSION.equals(sName) || SCHEMA_VERSION.equals(qName)) && accumulator != null) {
            schemaVersion = accumulator.toString();
        }
    }

    private String schemaVersion;

    private StringBuffer accumulator = null;

    /**
     * Element name constants.
     */
    private static final String SCHEMA_VERSION = "schemaVersion";
}
