/*
 * Checks the black-and-white preview of a colour thumbnail. A dynamic proxy replaces the job
 * composition model, and the preview controller is built on it. The controller's thumbnail
 * listener then converts a two-pixel image, and the grey sample of each pixel must follow that
 * colour's luma weight.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.UiTestSupport;

import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;

import javafx.scene.control.SplitPane;
import javafx.scene.layout.AnchorPane;

import org.junit.jupiter.api.Test;

/**
 * A colour thumbnail previewed in black and white gets each band's own luma weight: pure red is
 * 0.299 * 255 grey, pure blue 0.114 * 255.
 */
class PrintPreviewControllerTest {

	@Test
	void greyPreviewWeighsRedAsRedAndBlueAsBlue() throws Exception {
		UiTestSupport.startToolkit();
		// a job with no printer: its only call at start is the printer selection listener's sign-up
		IJobCompositionModel job = (IJobCompositionModel) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IJobCompositionModel.class }, (proxy, method, args) -> method.getReturnType().isInterface()
						? Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { method.getReturnType() }, (p, m, a) -> null)
						: null);
		// The proxy answers every call with null, except where the return type is an interface;
		// there it returns a further proxy whose calls all give null, so the controller can sign
		// up listeners on returned objects without failing.
		PrintPreviewController controller = new PrintPreviewController(job, new AnchorPane(), new SplitPane());

		// a thumbnail with a red pixel and a blue pixel; a new preview model is not colour output
		BufferedImage thumbnail = new BufferedImage(2, 1, BufferedImage.TYPE_3BYTE_BGR);
		// setRGB takes a packed 0xRRGGBB value; TYPE_3BYTE_BGR stores no alpha, so only the three
		// colour bytes are kept.
		thumbnail.setRGB(0, 0, 0xFF0000);
		thumbnail.setRGB(1, 0, 0x0000FF);
		BufferedImage grey = controller.thumbnailListener.applyColorMode(thumbnail);

		// For red, 0.299 * 255 = 76.2, read back as 76; for blue, 0.114 * 255 = 29.07 gives 29.
		// With the two weights swapped, red would read 29.
		assertEquals(76, grey.getRaster().getSample(0, 0, 0));
		assertEquals(29, grey.getRaster().getSample(1, 0, 0));
	}
}
