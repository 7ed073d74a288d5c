/*
 * Receives the whole configuration document from JAXB and hands out its sections. There is one
 * field per top-level child element, each bound either to a section class from the emulation,
 * finishing, image, job, layout, media, rendering and stamping packages or to the nested Queue. A
 * section whose element is missing stays null, so callers check before reading into it. There are
 * no setters: the content comes only from unmarshalling, and each getter returns the same instance
 * every time.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration;

import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation.EmulationCaps;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.FinishingCaps;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image.Image;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.job.Job;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.layout.Layout;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.media.Media;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.Rendering;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping.Stamping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of DemoConfiguration.xml: the queue and the print capabilities of one demo printer model.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "PrinterConfiguration")
public class PrinterConfiguration {

    /**
     * Bound from the queue element; its content is the texts that identify the demo queue and
     * printer.
     */
    protected Queue queue;
    protected Job job;
    protected EmulationCaps emulationCaps;
    protected Image image;
    protected Media media;
    protected Layout layout;
    protected Rendering rendering;
    /**
     * The element name follows the field, finishingCaps, even though the class sits in the
     * finishing package.
     */
    protected FinishingCaps finishingCaps;
    protected Stamping stamping;

    public Queue getQueue() {
        return queue;
    }

    public Job getJob() {
        return job;
    }

    public EmulationCaps getEmulationCaps() {
        return emulationCaps;
    }

    public Image getImage() {
        return image;
    }

    public Media getMedia() {
        return media;
    }

    public Layout getLayout() {
        return layout;
    }

    public Rendering getRendering() {
        return rendering;
    }

    public FinishingCaps getFinishingCaps() {
        return finishingCaps;
    }

    public Stamping getStamping() {
        return stamping;
    }

    /**
     * Anonymous XML type, so Queue is bound only as the content of the queue element. All seven
     * fields are strings filled from child elements of the same names and are null when missing.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Queue {

        protected String queueId;
        protected String queueFriendlyName;
        protected String queueFriendlyAnnotation;
        protected String printerFriendlyName;
        protected String printerFriendlyAnnotation;
        protected String printerLocation;
        /**
         * Kept as plain text; nothing here parses or checks it as a URL.
         */
        protected String printApplicationUrl;

        public String getQueueId() {
            return queueId;
        }

        public String getQueueFriendlyName() {
            return queueFriendlyName;
        }

        public String getQueueFriendlyAnnotation() {
            return queueFriendlyAnnotation;
        }

        public String getPrinterFriendlyName() {
            return printerFriendlyName;
        }

        public String getPrinterFriendlyAnnotation() {
            return printerFriendlyAnnotation;
        }

        public String getPrinterLocation() {
            return printerLocation;
        }

        public String getPrintApplicationUrl() {
            return printApplicationUrl;
        }

    }

}
