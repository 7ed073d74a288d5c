/*
 * Command-line tool that builds a media size catalog from the shared standard roll and sheet size
 * tables and writes it as XML with JAXB. main hands the output path to a JAXB marshaller and
 * marshals the object tree that createCatalog returns. createCatalog fills three lists in turn:
 * roll sizes from stdRollSizeList, roll sheet sizes from stdSheetSizeList, and tray sheet sizes
 * from the IPFOrientedSheetSize portrait and landscape sets. Each entry's media series goes
 * through getMediaSerie, which maps the shared series enum onto this package's MediaSerieType. The
 * order of the two static arrays and of the loops sets the order of elements in the output.
 */
package com.syveno.ipf.client.backchannel.codec.media_size;

import com.syveno.common.api.resources.CommonMediaSeries;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.standards.CommonStandardRollSize;
import com.syveno.common.api.standards.CommonStandardSheetSize;
import com.syveno.ipf.client.backchannel.codec.IPFOrientedSheetSize;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

public class GenerateCatalog
{
    /**
     * Takes the output file path as the first argument. Any exception is caught, its stack trace
     * is printed, and main then returns normally, so the exit status does not show a failure. This
     * includes a missing argument (ArrayIndexOutOfBoundsException) and JAXB or I/O errors.
     */
    public static void main(String[] args)
    {
        try
        {
            File output = new File(args[0]);
            // The context is built from the root class only; JAXB reaches the list and item
            // classes through the field types of MediaSizeCatalog.
            JAXBContext jc = JAXBContext.newInstance(MediaSizeCatalog.class);
            Marshaller marshaller = jc.createMarshaller();
            // The marshaller has default settings, so the XML is written without indentation and
            // the target file is created or overwritten.
            marshaller.marshal(createCatalog(), output);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new catalog on each call; the only state it reads is the two static arrays and the
     * IPFOrientedSheetSize accessors. Each list object is filled completely before it is attached
     * to the catalog.
     */
    private static MediaSizeCatalog createCatalog()
    {
        MediaSizeCatalog catalog = new MediaSizeCatalog();

        // --- RollSizeList ---
        RollSizeListType rollSizeList = new RollSizeListType();

        // One RollSizeItem per array entry, in array order. With the 20 entries below, the roll
        // list gets 20 items.
        for (CommonStandardRollSize rollSize : stdRollSizeList)
        {
            RollSizeItem item = new RollSizeItem();

            item.setId(rollSize.getId());
            // If getMediaSerie has no case for a series it returns null, and the item's MediaSerie
            // stays null.
            item.setMediaSerie(getMediaSerie(rollSize.getMediaSeries()));
            item.setShortDescription(rollSize.getShortDescription());
            item.setLongDescription(rollSize.getShortDescription());

            // Only the ids of the sheet sizes are copied, not the sheet objects, so each roll item
            // refers to its sheet sizes by id. Portrait and landscape ids go into separate lists
            // that keep the order the roll size returns them in.
            for (CommonSheetSize commonSheetSize : rollSize.getPortraitSheetSizes())
            {
                item.getPortraitSheetId().add(commonSheetSize.getId());
            }

            for (CommonSheetSize commonSheetSize : rollSize.getLandscapeSheetSizes())
            {
                item.getLandscapeSheetId().add(commonSheetSize.getId());
            }

            rollSizeList.getRollSizeItem().add(item);
        }

        catalog.setRollSizeList(rollSizeList);

        // --- RollSheetSizeList ---
        RollSheetSizeListType rollSheetSizeList = new RollSheetSizeListType();

        // One RollSheetSizeItem per entry of stdSheetSizeList; its 27 entries give 27 items, in
        // array order.
        for (CommonStandardSheetSize sheetSize : stdSheetSizeList)
        {
            RollSheetSizeItem item = new RollSheetSizeItem();

            item.setId(sheetSize.getId());
            item.setMediaSerie(getMediaSerie(sheetSize.getMediaSeries()));
            item.setShortDescription(sheetSize.getShortDescription());
            item.setLongDescription(sheetSize.getShortDescription());
            // Edges are copied as the int values the shared sheet size reports, with no unit
            // conversion.
            item.setShortEdge(sheetSize.getShortEdgeWidth());
            item.setLongEdge(sheetSize.getLongEdgeLength());

            rollSheetSizeList.getRollSheetSizeItem().add(item);
        }

        catalog.setRollSheetSizeList(rollSheetSizeList);

        // --- TraySheetSizeList ---
        TraySheetSizeListType traySheetSizeList = new TraySheetSizeListType();

        // All portrait tray sizes are added before any landscape ones, so the tray list holds the
        // portraits first, followed by the landscapes.
        for (IPFOrientedSheetSize sheetSize : IPFOrientedSheetSize.getPortraits())
        {
            TraySheetSizeItem item = new TraySheetSizeItem();

            item.setId(sheetSize.getId());
            item.setMediaSerie(getMediaSerie(sheetSize.getMediaSeries()));
            item.setShortDescription(sheetSize.getShortDescription());
            item.setLongDescription(sheetSize.getShortDescription());
            item.setShortEdge(sheetSize.getShortEdgeWidth());
            item.setLongEdge(sheetSize.getLongEdgeLength());
            // The orientation is set from the loop the entry comes from, not read from the sheet
            // size itself.
            item.setOrientation(MediaOrientation.PORTRAIT);

            traySheetSizeList.getTraySheetSizeItem().add(item);
        }

        // Same fields as the portrait loop, but every entry here is tagged LANDSCAPE.
        for (IPFOrientedSheetSize sheetSize : IPFOrientedSheetSize.getLandscapes())
        {
            TraySheetSizeItem item = new TraySheetSizeItem();

            item.setId(sheetSize.getId());
            item.setMediaSerie(getMediaSerie(sheetSize.getMediaSeries()));
            item.setShortDescription(sheetSize.getShortDescription());
            item.setLongDescription(sheetSize.getShortDescription());
            item.setShortEdge(sheetSize.getShortEdgeWidth());
            item.setLongEdge(sheetSize.getLongEdgeLength());
            item.setOrientation(MediaOrientation.LANDSCAPE);

            traySheetSizeList.getTraySheetSizeItem().add(item);
        }

        catalog.setTraySheetSizeList(traySheetSizeList);

        return catalog;
    }

    /**
     * Maps each shared series constant to the XML enum by its case. Constants without a case fall
     * to the default and return null. Because the switch is on an enum, a null argument throws
     * NullPointerException before any case is checked.
     */
    private static MediaSerieType getMediaSerie(CommonMediaSeries commonMediaSerie)
    {
        // Only ten MediaSerieType values can come out of this switch; ARCH_2, ARCH_3 and DIN are
        // never produced.
        switch (commonMediaSerie)
        {
            case Ansi:
                return MediaSerieType.ANSI;
            case Arch:
                return MediaSerieType.ARCH;
            case Arch1:
                return MediaSerieType.ARCH_1;
            case CartoB:
                return MediaSerieType.CARTO_B;
            case IsoA:
                return MediaSerieType.ISO_A;
            case IsoB:
                return MediaSerieType.ISO_B;
            case IsoSRA:
                return MediaSerieType.ISO_SRA;
            case Poster:
                return MediaSerieType.POSTER;
            case UntrimmedA:
                return MediaSerieType.UNTRIMMED_A;
            case Other:
                return MediaSerieType.OTHER;
            default:
                return null;
        }
    }

    /**
     * Roll sizes written to the catalog, in output order: 4 ISO A, 1 untrimmed A0, 2 ISO B, 2
     * Carto B, 4 ANSI, 4 ARCH and 3 ARCH 1, 20 in total. To add or remove a roll size in the
     * output, edit this array.
     */
    private static final CommonStandardRollSize[] stdRollSizeList = {
                                                                     // ISO A
                                                                     CommonStandardRollSize.IsoA0
                                                                     , CommonStandardRollSize.IsoA1
                                                                     , CommonStandardRollSize.IsoA2
                                                                     , CommonStandardRollSize.IsoA3
                                                                     // Untrimmed A0
                                                                     , CommonStandardRollSize.UntrimmedA0
                                                                     // ISO B
                                                                     , CommonStandardRollSize.IsoB1
                                                                     , CommonStandardRollSize.IsoB2
                                                                     // Carto B
                                                                     , CommonStandardRollSize.CartoB1
                                                                     , CommonStandardRollSize.CartoB2
                                                                     // ANSI
                                                                     , CommonStandardRollSize.AnsiE
                                                                     , CommonStandardRollSize.AnsiD
                                                                     , CommonStandardRollSize.AnsiC
                                                                     , CommonStandardRollSize.AnsiB
                                                                     // ARCH
                                                                     , CommonStandardRollSize.ArchE
                                                                     , CommonStandardRollSize.ArchD
                                                                     , CommonStandardRollSize.ArchC
                                                                     , CommonStandardRollSize.ArchB
                                                                     // ARCH 1
                                                                     , CommonStandardRollSize.ArchE1
                                                                     , CommonStandardRollSize.ArchD1
                                                                     , CommonStandardRollSize.ArchC1
    };

    /**
     * Sheet sizes for the roll sheet list, in output order: 5 ISO A, 3 ISO B, 3 Carto B, 5 ANSI, 5
     * ARCH, 4 ARCH 1 and 2 untrimmed, 27 in total.
     */
    private static final CommonStandardSheetSize[] stdSheetSizeList = {
                                                                       // ISO A
                                                                       CommonStandardSheetSize.IsoA0
                                                                       , CommonStandardSheetSize.IsoA1
                                                                       , CommonStandardSheetSize.IsoA2
                                                                       , CommonStandardSheetSize.IsoA3
                                                                       , CommonStandardSheetSize.IsoA4
                                                                       // ISO B
                                                                       , CommonStandardSheetSize.IsoB1
                                                                       , CommonStandardSheetSize.IsoB2
                                                                       , CommonStandardSheetSize.IsoB3
                                                                       // Carto B
                                                                       , CommonStandardSheetSize.CartoB1
                                                                       , CommonStandardSheetSize.CartoB2
                                                                       , CommonStandardSheetSize.CartoB3
                                                                       // ANSI
                                                                       , CommonStandardSheetSize.AnsiE
                                                                       , CommonStandardSheetSize.AnsiD
                                                                       , CommonStandardSheetSize.AnsiC
                                                                       , CommonStandardSheetSize.AnsiB
                                                                       , CommonStandardSheetSize.AnsiA
                                                                       // ARCH
                                                                       , CommonStandardSheetSize.ArchE
                                                                       , CommonStandardSheetSize.ArchD
                                                                       , CommonStandardSheetSize.ArchC
                                                                       , CommonStandardSheetSize.ArchB
                                                                       , CommonStandardSheetSize.ArchA
                                                                       // ARCH 1
                                                                       , CommonStandardSheetSize.ArchE1
                                                                       , CommonStandardSheetSize.ArchD1
                                                                       , CommonStandardSheetSize.ArchC1
                                                                       , CommonStandardSheetSize.ArchB1
                                                                       // Untrimmed A1-A0
                                                                       , CommonStandardSheetSize.UntrimmedA0
                                                                       , CommonStandardSheetSize.UntrimmedA1
    };
}
