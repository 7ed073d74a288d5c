/*
 * Marshals a GetJobsInQueueRequest with only the session id and queue id set, and checks that the
 * XML holds the queue id but no fromIndex or jobCount element.
 */
package com.syveno.obis.sei.api.service.tracking;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

public class GetJobsInQueueRequestTest {

    @Test
    public void unsetIndexAndCountAreLeftOut() throws Exception {
        GetJobsInQueueRequest request = new GetJobsInQueueRequest();
        request.setClientSessionId(new byte[] { 1 });
        request.setQueueId("q1");

        StringWriter xml = new StringWriter();
        JAXBContext.newInstance(GetJobsInQueueRequest.class).createMarshaller()
                .marshal(new ObjectFactory().createGetJobsInQueueRequest(request), xml);

        assertTrue(xml.toString().contains("<queueId>q1</queueId>"), xml.toString());
        // JAXB leaves out element properties that are null, so these checks hold as long as index
        // and count stay unset.
        assertFalse(xml.toString().contains("fromIndex"), xml.toString());
        assertFalse(xml.toString().contains("jobCount"), xml.toString());
    }
}
