package com.syveno.obis.sei.api.data.resources;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods.
 * <br>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.syveno.obis.sei.api.data.resources
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RollSize }
     * 
     */
    public RollSize createRollSize() {
        // Each method returns a new instance with nothing set. JAXB finds this registry when a
        // context is built from the package name.
        return new RollSize();
    }

    /**
     * Create an instance of {@link Finisher }
     * 
     */
    public Finisher createFinisher() {
        return new Finisher();
    }

    /**
     * Create an instance of {@link ColorProfile }
     * 
     */
    public ColorProfile createColorProfile() {
        return new ColorProfile();
    }

    /**
     * Create an instance of {@link PenTableEntry }
     * 
     */
    public PenTableEntry createPenTableEntry() {
        // Range and pen start null and the active flag starts false.
        return new PenTableEntry();
    }

    /**
     * Create an instance of {@link Emulator }
     * 
     */
    public Emulator createEmulator() {
        return new Emulator();
    }

    /**
     * Create an instance of {@link PenRange }
     * 
     */
    public PenRange createPenRange() {
        return new PenRange();
    }

    /**
     * Create an instance of {@link PrintServer }
     * 
     */
    public PrintServer createPrintServer() {
        return new PrintServer();
    }

    /**
     * Create an instance of {@link Ink }
     * 
     */
    public Ink createInk() {
        return new Ink();
    }

    /**
     * Create an instance of {@link Printer }
     * 
     */
    public Printer createPrinter() {
        return new Printer();
    }

    /**
     * Create an instance of {@link MediaType }
     * 
     */
    public MediaType createMediaType() {
        return new MediaType();
    }

    /**
     * Create an instance of {@link ResourceAttribute }
     * 
     */
    public ResourceAttribute createResourceAttribute() {
        return new ResourceAttribute();
    }

    /**
     * Create an instance of {@link SheetSize }
     * 
     */
    public SheetSize createSheetSize() {
        return new SheetSize();
    }

    /**
     * Create an instance of {@link Roll }
     * 
     */
    public Roll createRoll() {
        return new Roll();
    }

    /**
     * Create an instance of {@link Pen }
     * 
     */
    public Pen createPen() {
        // A new Pen marshals with width 0 and pattern 0 but no color element, since the color is
        // null.
        return new Pen();
    }

    /**
     * Create an instance of {@link Queue }
     * 
     */
    public Queue createQueue() {
        return new Queue();
    }

    /**
     * Create an instance of {@link PrintResources }
     * 
     */
    public PrintResources createPrintResources() {
        // The resource list starts absent and is created on the first getResource call.
        return new PrintResources();
    }

    /**
     * Create an instance of {@link RgbColor }
     * 
     */
    public RgbColor createRgbColor() {
        return new RgbColor();
    }

    /**
     * Create an instance of {@link PenTable }
     * 
     */
    public PenTable createPenTable() {
        // Entries start absent; the list is created on the first getPenTableEntry call.
        return new PenTable();
    }

    /**
     * Create an instance of {@link Sheet }
     * 
     */
    public Sheet createSheet() {
        return new Sheet();
    }

    /**
     * Create an instance of {@link FoldProfile }
     * 
     */
    public FoldProfile createFoldProfile() {
        return new FoldProfile();
    }

}
