/*
 * SAX content handler that reads the schema version of a template catalog. The constructor builds
 * a namespace-aware parser with external entities turned off and registers this object as its
 * content handler. parse clears the previous result before reading, so one reader can be reused
 * for several inputs, but only one at a time, because the result is shared state. startElement
 * keeps the first schemaVersion attribute it meets and passes every element on to the superclass,
 * whose version getTemplateVersion falls back on when no attribute was found.
 */
package com.syveno.publisher.client.logic.app.upgrader.operator.helper;

import com.syveno.lombok.business.jobfile.SchemaVersionHandler;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads the schema version of a template catalog: the schemaVersion attribute of its root
 * element, or else the text of a schemaVersion element.
 */
public class TemplateVersionReader extends SchemaVersionHandler {

    private final XMLReader reader;

    private String templateVersion;

    public TemplateVersionReader() throws SAXException {
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            // With external general and parameter entities off, the parser does not load entity
            // content from outside the document.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader = parserFactory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            // Wrapping the configuration error means the constructor declares only SAXException.
            throw new SAXException(e);
        }
        reader.setContentHandler(this);
    }

    public void parse(InputSource inputSource) throws IOException, SAXException {
        templateVersion = null;
        reader.parse(inputSource);
    }

    @Override
    public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
        // Every element is checked until one carries the attribute, not just the root; after that
        // the first value found is kept.
        if (templateVersion == null) {
            templateVersion = attrs.getValue("schemaVersion");
        }
        // Always called, so the superclass sees every element and can collect the version from
        // element text.
        super.startElement(namespaceURI, sName, qName, attrs);
    }

    public String getTemplateVersion() {
        return templateVersion != null ? templateVersion : getSchemaVersion();
    }
}
