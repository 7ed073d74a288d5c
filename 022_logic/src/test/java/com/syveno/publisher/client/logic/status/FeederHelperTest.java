package com.syveno.publisher.client.logic.status;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.syveno.lombok.business.resources.Roll;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;

import org.junit.jupiter.api.Test;

class FeederHelperTest {

    @Test
    void rollPastTheFeedersOfThePrinterIsNotReportedEmpty() throws Exception {
        ContextManager context = DemoPrinter.login();
        ServerConfiguration configuration = context.getServerConfiguration();
        PrintSpecification specification = context.getSpecificationManager().createSpecification(configuration,
                configuration.getDefaultSubmissionQueue().getName());
        Roll roll = configuration.getServerMediaCatalogue().getRolls()[0];
        // a template made for a printer with more rolls asks for roll 9
        specification.getMediaSpecification().setMediaSelection(MediaSelection.rollCutToDrawingSize(roll, 9));
        assertFalse(FeederHelper.isMediaSourceEmpty(specification, DemoPrinter.NAME));
    }
}
