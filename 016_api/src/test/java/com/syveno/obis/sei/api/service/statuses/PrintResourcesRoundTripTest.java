/*
 * Builds a status-update response holding a finisher and an ink, marshals it to XML and unmarshals
 * it again with one JAXBContext. The assertions check that both entries come back as their own
 * subclasses, in their original order, with their string fields and the ink's nested color intact.
 */
package com.syveno.obis.sei.api.service.statuses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

import com.syveno.obis.sei.api.data.resources.Finisher;
import com.syveno.obis.sei.api.data.resources.Ink;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.Resource;
import com.syveno.obis.sei.api.data.resources.RgbColor;

/**
 * The resources of a status update travel as the base type Resource; the decoders tell them apart
 * by their class, so each one must come back from the XML as the subclass it was written as.
 */
public class PrintResourcesRoundTripTest {

    @Test
    public void resourcesKeepTheirKindAndFields() throws Exception {
        Finisher finisher = new Finisher();
        finisher.setResourceId("F1");
        finisher.setType("Folder");
        finisher.setModel("ESTE");
        RgbColor color = new RgbColor();
        color.setRed(12);
        color.setAlpha(255);
        Ink ink = new Ink();
        ink.setResourceId("I1");
        ink.setColor(color);
        PrintResources resources = new PrintResources();
        resources.getResource().add(finisher);
        resources.getResource().add(ink);
        // The resources reach the XML only through this response, which is the type the context is
        // built from.
        PopPrintServerStatusUpdatesResponse response = new PopPrintServerStatusUpdatesResponse();
        response.setPrintResources(resources);

        // The context is built from the response class alone, so the finisher and ink classes
        // become known only through the @XmlSeeAlso list on Resource.
        JAXBContext context = JAXBContext.newInstance(PopPrintServerStatusUpdatesResponse.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(new ObjectFactory().createPopPrintServerStatusUpdatesResponse(response), xml);
        // The unmarshal overload that takes the expected class returns a JAXBElement, and getValue
        // yields the response.
        PopPrintServerStatusUpdatesResponse read = context.createUnmarshaller()
                .unmarshal(new StreamSource(new StringReader(xml.toString())), PopPrintServerStatusUpdatesResponse.class).getValue();

        List<Resource> list = read.getPrintResources().getResource();
        assertEquals(2, list.size());
        // The written XML is passed as the failure message, so a lost subclass can be checked
        // against what was marshalled.
        assertTrue(list.get(0) instanceof Finisher, xml.toString());
        Finisher readFinisher = (Finisher) list.get(0);
        assertEquals("F1", readFinisher.getResourceId());
        assertEquals("Folder", readFinisher.getType());
        assertEquals("ESTE", readFinisher.getModel());
        assertTrue(list.get(1) instanceof Ink, xml.toString());
        // Only red and alpha were set, so green and blue are not checked.
        assertEquals(12, ((Ink) list.get(1)).getColor().getRed());
        assertEquals(255, ((Ink) list.get(1)).getColor().getAlpha());
    }

}
