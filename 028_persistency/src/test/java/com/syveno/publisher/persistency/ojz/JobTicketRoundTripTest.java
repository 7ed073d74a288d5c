/*
 * Builds a full job ticket, marshals it through a JAXBContext on JobTicket, unmarshals the bytes
 * again and checks fields from each bound type. The object graph runs from the ticket to the job
 * specification, part and document. From the document it goes on to file pages, stamping, PDF
 * emulation and image orientation, and the print resources carry one media type and one media
 * size. The checked numbers are set away from their defaults, so a value lost on the way fails the
 * test.
 */
package com.syveno.publisher.persistency.ojz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.junit.jupiter.api.Test;

import com.syveno.publisher.persistency.data.emulation.Emulation;
import com.syveno.publisher.persistency.data.emulation.Pdf;
import com.syveno.publisher.persistency.data.emulation.PdfPageSize;
import com.syveno.publisher.persistency.data.file.File;
import com.syveno.publisher.persistency.data.file.Page;
import com.syveno.publisher.persistency.data.file.PageList;
import com.syveno.publisher.persistency.data.file.PageModelType;
import com.syveno.publisher.persistency.data.image.ExplicitRotation;
import com.syveno.publisher.persistency.data.image.Image;
import com.syveno.publisher.persistency.data.image.ImageOrientation;
import com.syveno.publisher.persistency.data.job.JobSettings;
import com.syveno.publisher.persistency.data.resources.MediaSize;
import com.syveno.publisher.persistency.data.resources.MediaType;
import com.syveno.publisher.persistency.data.resources.MediaTypeAttributes;
import com.syveno.publisher.persistency.data.resources.PrintResources;
import com.syveno.publisher.persistency.data.stamping.FontColorType;
import com.syveno.publisher.persistency.data.stamping.StampPositionType;
import com.syveno.publisher.persistency.data.stamping.Stamping;

/**
 * A job ticket is written and read back through a context on JobTicket, as the OJZ encoder and
 * decoder of the logic part do.
 */
public class JobTicketRoundTripTest {

	@Test
	public void jobTicketSurvivesWriteAndRead() throws Exception {
		Page page = new Page();
		// Width and height differ, so a swap between them would be caught.
		page.setWidth(841000L);
		page.setHeight(1189000L);
		page.setModelType(PageModelType.MODEL_3_D);
		PageList pages = new PageList();
		pages.getPage().add(page);
		File file = new File();
		// File here is the persistency type, not java.io.File; the page reaches it through a
		// PageList.
		file.setPages(pages);

		FontColorType color = new FontColorType();
		color.setRed(255);
		// Green is left at 0 and is not checked.
		color.setBlue(17);
		Stamping stamping = new Stamping();
		stamping.setFontColor(color);
		stamping.setPosition(StampPositionType.BOTTOM_LEFT);

		Pdf pdf = new Pdf();
		pdf.setPageSize(PdfPageSize.PAGE_SIZE_CROP_BOX);
		Emulation emulation = new Emulation();
		emulation.setPdf(pdf);
		ImageOrientation orientation = new ImageOrientation();
		orientation.setExplicitRotation(ExplicitRotation.ROTATE_0);
		Image image = new Image();
		image.setImageOrientation(orientation);

		Document document = new Document();
		document.setFile(file);
		document.setStamping(stamping);
		document.setEmulation(emulation);
		document.setImage(image);
		Part part = new Part();
		part.setDestination("queue");
		part.getDocument().add(document);
		JobSpecification specification = new JobSpecification();
		specification.getPart().add(part);

		MediaTypeAttributes name = new MediaTypeAttributes();
		name.setValue("Plain paper");
		name.setLocale("en_GB");
		MediaType mediaType = new MediaType();
		mediaType.setId("MT1");
		mediaType.setName(name);
		MediaSize mediaSize = new MediaSize();
		mediaSize.setId("MS1");
		mediaSize.setName("A0");
		PrintResources resources = new PrintResources();
		resources.getMediaType().add(mediaType);
		resources.getMediaSize().add(mediaSize);

		JobTicket ticket = new JobTicket();
		// The job settings are left empty, and none of their fields are checked.
		ticket.setJobSettings(new JobSettings());
		ticket.setJobSpecification(specification);
		ticket.setPrintResources(resources);

		// The context is created from JobTicket alone; JAXB reaches the other bound classes
		// through its fields.
		JAXBContext context = JAXBContext.newInstance(JobTicket.class);
		Marshaller marshaller = context.createMarshaller();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		marshaller.marshal(ticket, out);
		// UTF-8 is the marshaller's default encoding, so the bytes decode into the XML text.
		String xml = out.toString("UTF-8");
		// The locale has no getter, so it is checked in the XML text; on failure, the message
		// prints the whole document.
		assertTrue(xml.contains("locale=\"en_GB\""), xml);

		// Unmarshals from the same bytes, not from the decoded string.
		JobTicket read = (JobTicket) context.createUnmarshaller().unmarshal(new ByteArrayInputStream(out.toByteArray()));
		// getPart creates an empty list when no part was read, so a lost part makes get(0) throw
		// instead of returning null.
		Part readPart = read.getJobSpecification().getPart().get(0);
		assertEquals("queue", readPart.getDestination());
		Document readDocument = readPart.getDocument().get(0);
		Page readPage = readDocument.getFile().getPages().getPage().get(0);
		assertEquals(841000L, readPage.getWidth());
		assertEquals(1189000L, readPage.getHeight());
		// The enum travels as its XML string and is mapped back to the constant when the ticket is
		// read.
		assertEquals(PageModelType.MODEL_3_D, readPage.getModelType());
		assertEquals(255, readDocument.getStamping().getFontColor().getRed());
		assertEquals(17, readDocument.getStamping().getFontColor().getBlue());
		assertEquals(StampPositionType.BOTTOM_LEFT, readDocument.getStamping().getPosition());
		assertEquals(PdfPageSize.PAGE_SIZE_CROP_BOX, readDocument.getEmulation().getPdf().getPageSize());
		// ROTATE_0 is the only ExplicitRotation constant, so this checks that the element was
		// written and read, not which value it held.
		assertEquals(ExplicitRotation.ROTATE_0, readDocument.getImage().getImageOrientation().getExplicitRotation());
		assertEquals("Plain paper", read.getPrintResources().getMediaType().get(0).getName().getValue());
		assertEquals("A0", read.getPrintResources().getMediaSize().get(0).getName());
	}

}
