/*
 * Reads the accounting configuration XML from a URL, or from a local file when a test system
 * property names one, and uses the HTTP Last-Modified time as the version string.
 * newerVersionExistsOnServer gets that version through a conditional request.
 * readAccountingConfiguration opens a stream with createInputStream and passes it to
 * parseWithJAXB, which builds an AccountingConfiguration and stamps it with a fresh
 * getVersion(null). Read failures end in the fallback version "1" or a null configuration.
 */
package com.syveno.publisher.client.backend.common.accounting;

import com.syveno.lombok.access.api.generated.accounting.Accountlogic;
import com.syveno.lombok.access.api.generated.accounting.Field;
import com.syveno.lombok.access.api.generated.accounting.Fields;
import com.syveno.lombok.access.api.generated.accounting.Submission;
import com.syveno.lombok.access.api.generated.accounting.Ticket;
import com.syveno.publisher.client.data.accounting.AccountingAttribute;
import com.syveno.publisher.client.data.accounting.AccountingConfiguration;
import com.syveno.publisher.client.data.accounting.AccountingTicket;
import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RemoteAccountingReader implements AccountingReader {

    public RemoteAccountingReader(final URL accountingConfigurationUrl) {
        accountingUrl = accountingConfigurationUrl;
    }

    /**
     * Returns the Last-Modified time in milliseconds as a string, or "1" in test mode, with no
     * URL, or on any failure. Example: with currentVersion null the request sends
     * If-Modified-Since 0, and a header of 5000 gives "5000"; a later call with "5000" gets 304
     * and returns "5000" again.
     */
    private String getVersion(final String currentVersion) {
        String version;
        String filename = System.getProperty(ACCOUNTING_LOGIC_TEST_FILENAME);
        if ((filename != null) && (!filename.isEmpty())) {
            // automated testing mode : always return 1 to have a version
            version = Long.toString(1);
        }else {
            try {
                if (accountingUrl == null) {
                    version = Long.toString(1);
                }
                else {
                    // A non-numeric version throws NumberFormatException, which is caught below as
                    // a failure; the fallback "1" parses to 1, so the next check sends
                    // If-Modified-Since 1.
                    final long currentModified = Long.parseLong(currentVersion != null ? currentVersion : "0");
                    final HttpURLConnection connection = (HttpURLConnection) accountingUrl.openConnection();
                    connection.setIfModifiedSince(currentModified);
                    connection.setConnectTimeout(CONNECT_TIMEOUT);
                    connection.connect();
                    long lastModified;
                    try {
                        // 304 means the server copy has not changed since currentModified, so that
                        // value is kept as the version; the body is not read in either case.
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                            lastModified = currentModified;
                        }
                        else {
                            lastModified = connection.getLastModified();
                        }
                    }
                    finally {
                        connection.disconnect();
                    }
                    // getLastModified returns 0 when the header is absent, and throwing sends that
                    // case to the catch, which yields "1". A 304 answer to a null client version
                    // also ends here, because currentModified is then 0.
                    if (lastModified == 0) {
                        throw new IOException("Header 'last-modified' cannot be read.");
                    }
                    version = Long.toString(lastModified);
                }
            } catch (final Exception e){
                log.fine("Accounting URL cannot be read: "+e.getLocalizedMessage());
                version = Long.toString(1);
            }
        }
        assert version != null;
        return version;
    }

    /**
     * Opens the test file when the property is non-empty, otherwise the URL's stream, buffered.
     * Any exception is logged and gives null, including the one a null URL raises outside test
     * mode.
     */
    private InputStream createInputStream() {
        InputStream inputStream;
        try {
            final String filename = System.getProperty(ACCOUNTING_LOGIC_TEST_FILENAME);
            if ((filename != null) && (!filename.isEmpty())) {
                // test mode : set the testing parameters
                log.fine("Accounting is in test mode, this file describes the accounting configuration: " + filename);
                inputStream = new FileInputStream(filename);
            } else {
                // usual mode : read the url
                inputStream = new BufferedInputStream(accountingUrl.openStream());
            }
        } catch (final Exception e){
            inputStream = null;
            log.fine("Accounting URL cannot be read: "+e.getLocalizedMessage());
        }
        return inputStream;
    }

    @Override
    public boolean newerVersionExistsOnServer(final String clientVersion) {
        final String serverVersion = getVersion(clientVersion);
        // getVersion never returns null, so this is true whenever the versions differ, including
        // every call with a null client version; for example, client "1" and server "5000" give
        // true.
        return serverVersion != null && !(serverVersion.equals(clientVersion));
    }

    @Override
    public AccountingConfiguration readAccountingConfiguration() {

        AccountingConfiguration accountingConfiguration;

        // A null stream yields a null configuration. The finally block closes the stream whatever
        // parsing does, and exceptions other than JAXBException reach the caller after the close.
        final InputStream inputStream = createInputStream();
        if (inputStream != null) {
            try {
                accountingConfiguration = parseWithJAXB(inputStream);
            }
            catch (final JAXBException e) {
                log.severe("Parsing acccounting data failed: " + e.getLocalizedMessage());
                accountingConfiguration = null;
            } finally {
                try {
                    inputStream.close();
                } catch (final IOException e) {
                    log.severe("Impossible to close the input stream: " + e.getLocalizedMessage());
                }
            }
        }
        else {
            accountingConfiguration=null;
        }
        return accountingConfiguration;
    }

    /**
     * Enabled becomes true when the ticket's insamefile supported value is "embedded", or else
     * when inseparatefile supported is "true", both ignoring case: insamefile "no" with
     * inseparatefile "TRUE" enables accounting. Attributes and ticket are filled only when a
     * ticket element exists; without one the result has neither and stays disabled.
     */
    private AccountingConfiguration parseWithJAXB(final InputStream inputStream) throws JAXBException {

        assert inputStream != null;

        AccountingConfiguration accountingConfiguration = new AccountingConfiguration();

        boolean isEnabled=false;

        final JAXBContext jc = JAXBContext.newInstance("com.syveno.lombok.access.api.generated.accounting");
        final Unmarshaller u = jc.createUnmarshaller();
        if (inputStream != null) {
            // parse through a parser that does not resolve external entities
            final SAXSource source;
            try {
                // Besides the two entity features, loading of an external DTD is switched off.
                // Parser setup errors are rethrown as JAXBException, so
                // readAccountingConfiguration treats them as a parse failure.
                final SAXParserFactory spf = SAXParserFactory.newInstance();
                spf.setNamespaceAware(true);
                spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                source = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(inputStream));
            } catch (final ParserConfigurationException | SAXException e) {
                throw new JAXBException(e);
            }
            final Accountlogic accountlogic = (Accountlogic) u.unmarshal(source);

            final Ticket ticket=accountlogic.getTicket();
            if (ticket!=null){
                final Submission submission = ticket.getSubmission();
                if (submission != null && submission.getInsamefile() != null) {
                    final String supported = submission.getInsamefile().getSupported();
                    isEnabled = (supported != null) && (0 == supported.compareToIgnoreCase("embedded"));
                }

                if (!isEnabled && submission != null && submission.getInseparatefile() != null) {
                    final String supported = submission.getInseparatefile().getSupported();
                    isEnabled = (supported != null) && (0 == supported.compareToIgnoreCase("true"));
                }

                final Fields fields = accountlogic.getFields();
                // A missing fields element counts as an empty list, so no attributes are added.
                final List<Field> fieldlist = fields != null ? fields.getField() : Collections.<Field>emptyList();
                for (final Field field : fieldlist) {
                    final AccountingAttribute accountingAttribute = new AccountingAttribute(field);
                    accountingConfiguration.addAttribute(accountingAttribute);
                    log.info("Add accounting attribute: " + accountingAttribute);
                }

                final AccountingTicket accountingTicket=new AccountingTicket(accountlogic.getTicket());
                accountingConfiguration.setAccountingTicket(accountingTicket);
            }
        }

        // The stamp attribute array is always set, empty, never null.
        final AccountingAttribute[] stampAttributes = new AccountingAttribute[0];
        accountingConfiguration.setAttributesForStamps(stampAttributes);

        // The version comes from a new request with no client version, not from the check that led
        // to this read, so it reflects Last-Modified at parse time, or "1" in test mode or on
        // failure.
        final String version = getVersion(null);
        accountingConfiguration.setVersion(version);
        accountingConfiguration.setEnabled(isEnabled);
        return accountingConfiguration;
    }

    private final URL accountingUrl;

    private static final Logger log = Log.Trace;

    /**
     * Only the connect phase is bounded by this value.
     */
    private final static int CONNECT_TIMEOUT = 2000; // milli second
    /**
     * A non-empty path in this property switches both the version and the content reads to test
     * mode.
     */
    private static final String ACCOUNTING_LOGIC_TEST_FILENAME = "com.syveno.publisher.client.backend.common.accounting.test_filename";
}
