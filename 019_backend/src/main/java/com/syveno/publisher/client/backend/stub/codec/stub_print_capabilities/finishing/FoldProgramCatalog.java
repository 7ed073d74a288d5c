/*
 * Groups the fold programs of one folder with that folder's description, as JAXB reads them from
 * XML straight into the fields. A caller reads getFinisherDescription() for the folder and
 * iterates getFoldProgram() for the programs it runs.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Fold programs of the demo printer and the folder that runs them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FoldProgramCatalog {

    protected List<StubFoldProgram> foldProgram;
    protected StubFinisherDescription finisherDescription;

    /**
     * Creates an empty list when the XML had no fold programs, so it never returns null. It
     * returns the live list, so callers add programs to it directly.
     */
    public List<StubFoldProgram> getFoldProgram() {
        if (foldProgram == null) {
            foldProgram = new ArrayList<StubFoldProgram>();
        }
        return this.foldProgram;
    }

    public StubFinisherDescription getFinisherDescription() {
        return finisherDescription;
    }

}
