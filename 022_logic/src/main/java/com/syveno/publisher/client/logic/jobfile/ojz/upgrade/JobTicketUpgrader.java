package com.syveno.publisher.client.logic.jobfile.ojz.upgrade;

import com.syveno.publisher.client.logic.xml.JarUriResolver;
import com.syveno.publisher.client.logic.xml.SchemaVersion;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is able to upgrade an OjZ job ticket file by using a set of xslt.<br>
 * The xslt are applied on the job ticket file depending on the version of the OjZ package.<br>
 * This class needs a File object on the job ticket xml file used for the OjZ recovery.<br>
 * <br>
 * All xslt must be registered in the styleSheetDescriptors array as {@link StyleSheetDescriptor}s.<br>
 *
 */
public class JobTicketUpgrader {

    /**
     * The private inner-class StyleSheetDescriptor associate a XSLT stylesheet with the resulting package version.
     *
     */
    private static class StyleSheetDescriptor {

        public final String styleSheetFilename;
        public final String suffix;
        public final SchemaVersion toVersion;

        public StyleSheetDescriptor(String styleSheetFilename, String suffix, SchemaVersion toVersion) {
            this.styleSheetFilename = styleSheetFilename;
            this.suffix = suffix;
            this.toVersion = toVersion;
        }
    }

    private static final Logger logger = Log.Trace;
    private final File currentJobTicketFile;

    /**
     * 
     * @param jobTicketFile this is the XML job ticket file which is used to perform an OjZ recovery.
     */
    public JobTicketUpgrader(File jobTicketFile) {
        // A null path or one that is not a regular file, such as a directory, is rejected here, so
        // every later step can rely on an existing file.
        if ((jobTicketFile == null) || !jobTicketFile.isFile()) {
            logger.severe("The job ticket file passed as argument is invalid");
            throw new IllegalArgumentException("The job ticket file is invalid");
        }
        this.currentJobTicketFile = jobTicketFile;
    }

    /**
     * This method make the XSLT transformation of the jobticketFile.<br>
     * The xslt which is performed is deduced from the version of the launched OjZ package.<br>
     * The final returned File is the last generated.
     * @return the last transformed job ticket file, or the original file if no transformation was needed
     * @throws UpgraderException if the package version is unknown or a transformation fails
     * @throws IOException if the version file or a stylesheet cannot be read
     */
    public File upgrade() throws UpgraderException, IOException {

        logger.finest("An upgrade is performed on the job ticket file: " + currentJobTicketFile);

        // The job ticket is expected one directory below the extraction directory, which is where
        // version.properties is looked up.
        final File jobTicketDir = currentJobTicketFile.getParentFile();
        final File extractionDir = jobTicketDir.getParentFile();

        // An invalid extraction directory or a missing version.properties raises an unchecked
        // IllegalArgumentException, which passes straight through this method.
        SchemaVersion packageVersion = VersionChecker.getVersionFromPackage(extractionDir);

        // If no stylesheet applies, the original file is returned unchanged.
        File xmlTarget = currentJobTicketFile;
        if (packageVersion != null) {
            try {

                File xmlFile = currentJobTicketFile;

                for (StyleSheetDescriptor descriptor : styleSheetDescriptors) {
                    if (packageVersion.isLowerThan(descriptor.toVersion)) {
                        logger.finest("The xml file will be transformed to the version " + descriptor.suffix);

                        // The output is written next to the current input file, in the job ticket
                        // directory.
                        xmlTarget = transform(xmlFile, descriptor.styleSheetFilename, descriptor.suffix);
                        xmlFile = xmlTarget;

                        logger.finest("The xml transformed is: " + xmlTarget.getName());
                        // the intermediate file is only needed during this session
                        xmlTarget.deleteOnExit();
                    }
                }

            } catch (TransformerException e) {
                // Transformation failures reach callers only as UpgraderException.
                throw new UpgraderException(e);
            }
        }

        else {
            // Only reached when getVersionFromPackage returned null.
            logger.severe("Can not decode the OJZ version package");
            throw new UpgraderException("The package version is unknown");
        }
        return xmlTarget;
    }

    /**
     * The output name depends only on the suffix, so running the same step again overwrites the
     * earlier output of that step.
     */
    private File transform(File xmlSourceFile, String xmlStyleSheetPathname, String suffix) throws IOException, TransformerException {
        assert (xmlSourceFile != null) && xmlSourceFile.isFile();
        assert (xmlStyleSheetPathname != null);
        assert (suffix != null);

        ClassLoader cl = JobTicketUpgrader.class.getClassLoader();
        // Class loader resource paths are relative to the class path root and take no leading
        // slash, as in the descriptor table below.
        InputStream xsltInputStream = cl.getResourceAsStream(xmlStyleSheetPathname);

        String xmlTargetFilename = getXmlTargetFilename(suffix);
        File parent = xmlSourceFile.getParentFile();

        File xmlTarget = new File(parent, xmlTargetFilename);

        try {
            // The ticket is passed by URI so that it has a system id, and it is parsed with the
            // reader configured in createXmlReader.
            Source xmlSource = new SAXSource(createXmlReader(), new InputSource(xmlSourceFile.toURI().toString()));
            Source xsltSource = new StreamSource(xsltInputStream);
            Result xmlResult = new StreamResult(xmlTarget);

            TransformerFactory factory = TransformerFactory.newInstance();
            // The stylesheet stream has no system id of its own, so any references inside a
            // stylesheet are resolved by this resolver against the xslt resource folder.
            factory.setURIResolver(new JarUriResolver("com/syveno/publisher/client/logic/jobfile/ojz/upgrade/xslt/"));
            Transformer transformer = factory.newTransformer(xsltSource);
            transformer.transform(xmlSource, xmlResult);

        } finally {
            // Closes the stylesheet stream whether or not the transformation succeeds.
            xsltInputStream.close();
        }

        return xmlTarget;

    }

    /**
     * Builds a namespace-aware parser, which the stylesheets need to match namespaced elements,
     * with external entities and external DTD loading switched off. A parser that rejects one of
     * these features fails here instead of parsing without it.
     */
    private static XMLReader createXmlReader() throws TransformerException {
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return parserFactory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            // Parser setup failures are reported as TransformerException, so upgrade turns them
            // into UpgraderException.
            throw new TransformerException(e);
        } catch (SAXException e) {
            throw new TransformerException(e);
        }
    }

    /**
     * For example, the suffix "To15" gives "jobTicketTransformed_To15.xml".
     */
    private String getXmlTargetFilename(String suffix) {

        StringBuilder sb = new StringBuilder("jobTicketTransformed_");
        sb.append(suffix);
        sb.append(".xml");

        return sb.toString();

    }

    private static final StyleSheetDescriptor[] styleSheetDescriptors = new StyleSheetDescriptor[] { new StyleSheetDescriptor(
            "com/syveno/publisher/client/logic/jobfile/ojz/upgrade/xslt/ojz12To13.xslt", "To13", SchemaVersion.parseVersion("1.3.0.0")),
            new StyleSheetDescriptor("com/syveno/publisher/client/logic/jobfile/ojz/upgrade/xslt/ojz13To14.xslt", "To14",
                    SchemaVersion.parseVersion("1.4.0.0")),
            new StyleSheetDescriptor("com/syveno/publisher/client/logic/jobfile/ojz/upgrade/xslt/ojz14To15.xslt", "To15",
                    SchemaVersion.parseVersion("1.5.0.0")),
            new StyleSheetDescriptor("com/syveno/publisher/client/logic/jobfile/ojz/upgrade/xslt/ojz15To16.xslt", "To16",
                    SchemaVersion.parseVersion("1.6.0.0")), };

}
