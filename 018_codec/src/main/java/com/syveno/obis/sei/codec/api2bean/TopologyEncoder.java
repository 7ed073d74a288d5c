/*
 * Encodes the topology of a print server: its queues and, for each queue, the printers and
 * finishers it uses. encodePrintServerTopology walks the server's queues, looks up each queue's
 * capabilities on the same server capabilities object, and passes them to the public
 * encodeQueueTopology. Because of this, a queue is encoded the same way whether it is requested
 * alone or as part of a server. Each builder also registers the resources it sees in the
 * PrintResourcesBuilder given at construction.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.resources.CommonPrintServer;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonQueue;
import com.syveno.obis.sei.api.data.capabilities.PrintServerTopology;
import com.syveno.obis.sei.api.data.capabilities.QueueTopology;

import java.util.List;
import java.util.Set;

public class TopologyEncoder extends Encoder {
    public TopologyEncoder( final PrintResourcesBuilder printResourcesCollector) {
        super(printResourcesCollector);
    }

    /*************************************************************************
     *
     *
     *        encoders
     *
     *
     *************************************************************************/
    public PrintServerTopology encodePrintServerTopology(
        final CommonPrintServerCapabilities obisPrintServerCapabilities)
    {
        final PrintServerTopology printServerTopology = new PrintServerTopology();

        buildPrintServerTopology(printServerTopology, obisPrintServerCapabilities);
        return printServerTopology;
    }

    public QueueTopology encodeQueueTopology(
        final CommonQueueCapabilities obisQueueCapabilities)
    {
        final QueueTopology queueTopology = new QueueTopology();

        buildQueueTopology(queueTopology, obisQueueCapabilities);

        return queueTopology;
    }

    /*************************************************************************
     *
     *
     *        builders
     *
     *
     *************************************************************************/
    private final void buildPrintServerTopology(
        final PrintServerTopology printServerTopology,
        final CommonPrintServerCapabilities obisPrintServerCapabilities)
    {
        final CommonPrintServer obisPrintServer = obisPrintServerCapabilities.getPrintServer();
        final String printServerId = obisPrintServer.getId();
        // The queues come as an Iterable, and each one is used as a key back into the server
        // capabilities to get that queue's own capabilities.
        final Iterable<CommonQueue> obisQueues = obisPrintServerCapabilities.getQueues();

        printServerTopology.setPrinterServerId(printServerId);

        // This list is filled in place on the bean and follows the iteration order of the queues.
        final List<QueueTopology> queueTopologyList = printServerTopology.getQueueTopology();

        for ( final CommonQueue obisQueue : obisQueues) {
            final CommonQueueCapabilities obisQueueCapabilities = obisPrintServerCapabilities.getQueueCapabilities(obisQueue);

            // Going through the public encoder means each queue, with its printers and finishers,
            // is registered with the collector as it is encoded, before the server itself.
            final QueueTopology queueTopology = encodeQueueTopology(obisQueueCapabilities);

            queueTopologyList.add(queueTopology);
        }

        printResourcesCollector.addCommonPrintServer(obisPrintServer);
    }

    private final void buildQueueTopology(
        final QueueTopology queueTopology,
        final CommonQueueCapabilities obisQueueCapabilities)
    {
        final CommonQueue obisQueue = obisQueueCapabilities.getQueue();
        final String queueId = obisQueue.getId();
        final Set<CommonPrinter> obisPrinters = obisQueueCapabilities.getPrinters();
        final Set<CommonFinisher> obisFinishers = obisQueueCapabilities.getFinishers();

        queueTopology.setQueueId(queueId);

        // Only ids are copied. Example: a queue with two printers and one finisher yields two
        // printer ids and one finisher id, in the order their sets iterate.
        final List<String> printerIdList = queueTopology.getPrinterId();
        final List<String> finisherIdList = queueTopology.getFinisherId();

        for ( final CommonPrinter obisPrinter : obisPrinters) {
            final String printerId = obisPrinter.getId();

            printerIdList.add(printerId);
        }

        for ( final CommonFinisher obisFinisher : obisFinishers) {
            final String finisherId = obisFinisher.getId();

            finisherIdList.add(finisherId);
        }

        // The whole printer and finisher sets are registered, not just the ids, so the collector
        // holds the full resources the ids refer to.
        printResourcesCollector.addObisQueue(obisQueue);
        printResourcesCollector.addObisPrinters(obisPrinters);
        printResourcesCollector.addObisFinishers(obisFinishers);
    }

}
