/*
 * Base upgrade step that rewrites the template-catalog.xml files found directly inside the data
 * directory's subfolders, using an XSLT stylesheet from the classpath, when a catalog's version is
 * below the target version given by the subclass. perform scans the folders, and mustBeUpgraded
 * parses each file with the shared version reader. upgradeTemplateFile then transforms the file
 * into a temporary file that replaces the original. I/O and transformation errors become
 * UpgraderException and stop the scan; a file whose version cannot be read is left unchanged.
 */
package com.syveno.publisher.client.logic.app.upgrader.operator.helper;

import com.syveno.publisher.client.logic.app.upgrader.Upgrader;
import com.syveno.publisher.client.logic.app.upgrader.UpgraderContext;
import com.syveno.publisher.client.logic.app.upgrader.UpgraderException;
import com.syveno.publisher.client.logic.xml.JarUriResolver;
import com.syveno.publisher.client.logic.xml.SchemaVersion;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class TemplateUpgrader implements Upgrader {
    
    private static final Logger logger = Log.Trace;
    
    /**
     * The XML reader used to read the version of the template documents
     */
    private TemplateVersionReader versionReader;

    private final String styleSheetPathname;
    
    private final SchemaVersion version;
    
    private static final String TEMPLATE_FILENAME = "template-catalog.xml";
    
    /**
     * A SAXException while building the reader is only logged; the reader stays null and perform
     * then refuses to run.
     */
    protected TemplateUpgrader(String styleSheetPathname, SchemaVersion version) {
        this.styleSheetPathname = styleSheetPathname;
        this.version = version;
        
        // Create the template version reader
        try {
            versionReader = new TemplateVersionReader();
        } catch (SAXException e) {
            logger.throwing(getClass().getName(), "constructor", e);
        }
    }
    
    /**
     * These checks run before any file is touched, so a missing reader or data directory fails the
     * step at once.
     */
    @Override
    public void perform(UpgraderContext context) throws UpgraderException {
        assert context != null;
        
        if(versionReader == null) {
            throw new UpgraderException("The XML reader can not be created");
        }
        
        File dataDir = context.getDataDirectory();
        if(!dataDir.isDirectory()) {
            throw new UpgraderException("The data directory is not a directory or undefined");
        }
        
        try {
            browseAndUpgradeTemplateFiles(dataDir);
        } catch(IOException e) {
            throw new UpgraderException("The template upgrade has failed", e);
        } catch (TransformerException e) {
            throw new UpgraderException("The template transformation by XSLT processor has failed", e);
        }
        
    }

    private void browseAndUpgradeTemplateFiles(File dataDir) throws IOException, TransformerException {
        // Browse the product directories to find the template files
        for(File productDir : dataDir.listFiles()) {
            if(productDir.isDirectory()) {
                for(File productFile : productDir.listFiles()) {
                    if(productFile.isFile() && productFile.getName().equals(TEMPLATE_FILENAME)) {
                        logger.finest("The template file will be checked: " + productFile);
                        upgradeTemplateFile(productFile);
                    }
                }
            }
        }
    }

    private void upgradeTemplateFile(File templateFile) throws IOException, TransformerException {
        if(mustBeUpgraded(templateFile)) {
            logger.finest("The template file " + templateFile + " will be upgraded");
            
            // Create a temporary template file next to the template file, so that it can be renamed
            File upgradedTemplateFile = File.createTempFile("upgrade-template-", ".xml", templateFile.getParentFile());
            
            // Transform
            transform(templateFile, upgradedTemplateFile);

            // Delete the template file and move the temporary template file in its place
            if(templateFile.delete() && upgradedTemplateFile.renameTo(templateFile)) {
                logger.finest("Upgrade success");
            } else {
                // Reached when either the delete or the rename fails; the temporary file stays in
                // the folder, and the IOException aborts the remaining files.
                throw new IOException("The template file " + templateFile + " can not be replaced by " + upgradedTemplateFile);
            }
        }
        
    }

    /**
     * The destination must already exist, which createTempFile guarantees; StreamResult overwrites
     * it with the transformed output.
     */
    private void transform(File xmlSourceFile, File xmlDestinationFile) throws IOException, TransformerException {
        assert xmlSourceFile != null && xmlSourceFile.isFile();
        assert styleSheetPathname != null;
        assert xmlDestinationFile != null && xmlDestinationFile.isFile();
    
        ClassLoader cl = TemplateUpgrader.class.getClassLoader();
        // The stylesheet is loaded through this class's loader, so its path is resolved from the
        // classpath root and has no leading slash.
        InputStream xsltInputStream = cl.getResourceAsStream(styleSheetPathname);
        try {
            Source xmlSource = new StreamSource(xmlSourceFile);
            Source xsltSource	= new StreamSource(xsltInputStream);
            Result xmlResult = new StreamResult(xmlDestinationFile);
            
            // Create TransformerFactory
            TransformerFactory factory = TransformerFactory.newInstance();
            
            // Set the uri resolver for all xsl:import and xsl:include instruction
            factory.setURIResolver(new JarUriResolver(getStyleSheetRoot()));
              
            // Compile the style sheet
            Transformer transformer	= factory.newTransformer(xsltSource);
            
            // Transform
            transformer.transform(xmlSource, xmlResult);
        } finally {
            // Closed in finally so that the classpath stream is released even when compiling or
            // transforming throws.
            xsltInputStream.close();
        }
    }
    
    /**
     * Keeps everything up to and including the last slash, so a/b/c.xslt gives a/b/; a name
     * without a slash gives an empty string, since lastIndexOf returns -1.
     */
    private String getStyleSheetRoot() {
        int index = styleSheetPathname.lastIndexOf('/');
        return styleSheetPathname.substring(0, index + 1);
    }

    /**
     * Check if the xml document must be upgraded.
     * 
     * @param templateFile specify the xml file to check
     * @return true if the xml file must be upgraded, false otherwise
     */
    private boolean mustBeUpgraded(File templateFile) {
        // Stays false when opening, parsing or reading the version throws, so an unreadable
        // catalog is skipped rather than transformed.
        boolean result = false;
        
        try {
            FileInputStream fis = new FileInputStream(templateFile);

            try {
                InputSource is = new InputSource(fis);
                // The shared reader parses this file before its version is requested.
                versionReader.parse(is);
            
                String templateVersionAsString = versionReader.getTemplateVersion();
                SchemaVersion tempateVersion = SchemaVersion.parseVersion(templateVersionAsString);
                
                // The decision rests only on isLowerThan, applied to the catalog's version and the
                // version passed in by the subclass.
                result = tempateVersion.isLowerThan(version);
            } finally {
                fis.close();
            }
        } catch(Exception e) {
            logger.throwing(getClass().getName(), "mustBeUpgraded", e);
        }
        
        return result;
    }

}
