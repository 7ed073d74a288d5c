/*
 * Per-printer variant of the file-backed stub persistence that advertises template and
 * printer-preference data and keeps each printer's files apart under the shared root.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.publisher.client.backend.api.PersistenceDataType;

import java.io.File;

public class RemoteStubPersistence extends StubPersistence {

    private String printerName;

    public RemoteStubPersistence(String printerName) {
        this.printerName = printerName;
    }

    @Override
    public PersistenceDataType[] getSupportedDataTypes() {
        return new PersistenceDataType[] {
            PersistenceDataType.BUILTIN_TEMPLATES,
            PersistenceDataType.PRIVATE_TEMPLATES,
            PersistenceDataType.PRINTER_PREFERENCES
        };
    }

    @Override
    protected File buildDataFile(final PersistenceDataType dataType) {
        // The printer name is inserted between the root and the data-type directory, so a printer
        // named "PW750" with PRINTER_PREFERENCES maps to root/PW750/<type string>/Record.xml.
        return new File(root, printerName + File.separator + dataType + File.separator + dataFileName);
    }

}
