/*
 * Stores each persistence data type as one UTF-8 XML text file under a fixed root in the user's
 * home directory, with one subdirectory per data type. loadData and saveData both resolve their
 * path through buildDataFile, which subclasses override to change the layout. The root and the
 * file name are static, so all instances and subclasses share them.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.publisher.client.backend.api.PersistenceDataType;
import com.syveno.publisher.client.backend.api.PersistenceException;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.util.DirectoryUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class StubPersistence implements PersistenceInterface {

    private static Charset UTF8 = Charset.forName("UTF-8");
    protected static final String dataFileName = "Record.xml";
    /**
     * Set once by the static initializer; subclasses build their paths relative to it.
     */
    protected static File root;

    static {
        // If the user.home property is unset, string concatenation puts the text "null" at the
        // start of this path.
        final String persistenceRoot = System.getProperty("user.home") + File.separator + ".PublisherSelectDemo3";
        root = new File(persistenceRoot);
    }

    @Override
    public PersistenceDataType[] getSupportedDataTypes() {
        return new PersistenceDataType[] {
            PersistenceDataType.TARGET_HOSTNAME_PROPERTIES,
            PersistenceDataType.USER_PREFERENCES
        };
    }

    @Override
    public String loadData(final PersistenceDataType dataType) throws PersistenceException {
        final File dataFile = buildDataFile(dataType);

        String xmlData;
        try {
            BufferedReader bufferedReader = null;
            try {
                final InputStream in = new FileInputStream(dataFile);
                bufferedReader = new BufferedReader(new InputStreamReader(in, UTF8));
                final StringBuilder str = new StringBuilder();

                // Each line is re-appended with "\n", so line endings are normalised and non-empty
                // content always ends with a newline; an empty file yields an empty string.
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    str.append(line);
                    str.append("\n");
                }
                xmlData = str.toString();
            } finally {
                // The reader stays null when opening the file failed, so closing must be guarded.
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            }
        } catch (FileNotFoundException notFoundException) {
            // A missing file is not treated as an error: callers get null instead of an exception
            // when nothing exists at that path.
            xmlData = null;
        } catch (IOException ioException) {
            throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ioException);
        }

        return xmlData;
    }

    @Override
    public void saveData(final PersistenceDataType dataType, final String xmlData)
            throws PersistenceException {
        final File dataFile = buildDataFile(dataType);

        try {
            Writer writer = null;
            try {
                // Creates the data-type directory first so that the first save of a type does not
                // fail for a missing parent.
                DirectoryUtil.createDir(dataFile.getParentFile());
                // FileOutputStream truncates an existing file, so every save replaces the whole
                // previous content.
                final OutputStream out = new FileOutputStream(dataFile);
                writer = new BufferedWriter(new OutputStreamWriter(out, UTF8));
                writer.write(xmlData);
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
        } catch (IOException ioException) {
            throw new PersistenceException(PersistenceException.Reason.IO_ERROR, ioException);
        }
    }

    protected File buildDataFile(final PersistenceDataType dataType) {
        return new File(root, dataType + File.separator + dataFileName);
    }

}
