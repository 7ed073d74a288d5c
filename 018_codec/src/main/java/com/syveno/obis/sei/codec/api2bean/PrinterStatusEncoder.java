/*
 * Turns a printer status from the common API into a PrinterStatus bean. The public entry point
 * creates the bean, and one private builder fills it, passing each status note, roll feeder and
 * ink status to a smaller builder that copies its fields across. The builder also records the
 * printer, its inks and its rolls in the PrintResourcesBuilder given at construction, so the
 * caller can gather those resources with the encoded status. Note values are rendered with the
 * inherited locale and obisUnit.
 */
package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.status.CommonInkStatus;
import com.syveno.common.api.status.CommonPrinterState;
import com.syveno.common.api.status.CommonPrinterStatus;
import com.syveno.common.api.status.CommonPrinterStatusNoteName;
import com.syveno.common.api.status.CommonPrinterStatusNotes;
import com.syveno.common.api.status.CommonPrinterStatusNotesEntry;
import com.syveno.common.api.status.CommonRollFeeder;
import com.syveno.common.api.status.CommonRollFeederStatus;
import com.syveno.obis.sei.api.data.statuses.FeederStatus;
import com.syveno.obis.sei.api.data.statuses.InkStatus;
import com.syveno.obis.sei.api.data.statuses.PrinterStatus;
import com.syveno.obis.sei.api.data.statuses.StateNote;
import com.syveno.obis.sei.api.data.statuses.SupportedFeederState;
import com.syveno.obis.sei.api.data.statuses.SupportedFeederType;
import com.syveno.obis.sei.codec.PrinterStateConverter;

import java.util.List;
import java.util.Set;

public class PrinterStatusEncoder extends Encoder {
    /**
     * The builder passed in goes to the superclass and later receives every resource this encoder
     * meets; all encoders built with the same builder record into it.
     */
    public PrinterStatusEncoder( final PrintResourcesBuilder printResourcesCollector) {
        super(printResourcesCollector);
    }

    /*************************************************************************
     *
     *
     *        encoders
     *
     *
     *************************************************************************/
    public PrinterStatus encodePrinterStatus(final CommonPrinterStatus obisPrinterStatus) {
        // A fresh bean is created on each call, so repeated calls never share lists; the private
        // builder then fills it in place.
        final PrinterStatus printerStatus = new PrinterStatus();

        buildPrinterStatus(printerStatus, obisPrinterStatus);

        return printerStatus;
    }

    /*************************************************************************
     *
     *
     *        builders
     *
     *
     *************************************************************************/
    private final void buildPrinterStatus(
        final PrinterStatus printerStatus,
        final CommonPrinterStatus obisPrinterStatus)
    {
        // The status must supply a printer, a state, notes and a roll feeder list, because each
        // one is dereferenced directly.
        final CommonPrinter obisPrinter = obisPrinterStatus.getPrinter();
        final String printerId = obisPrinter.getId();
        final CommonPrinterState obisPrinterState = obisPrinterStatus.getState();
        // The state enum becomes the bean's string through PrinterStateConverter, not through the
        // enum's own name.
        final String printerState = PrinterStateConverter.convert(obisPrinterState);
        final CommonPrinterStatusNotes obisStatusNotes = obisPrinterStatus.getNotes();
        final Set<CommonPrinterStatusNotesEntry<?>> obisStatusEntries = obisStatusNotes.getEntries();
        final List<CommonRollFeeder> obisRollFeeders = obisPrinterStatus.getRollFeeders();

        printerStatus.setPrinterId(printerId);
        printerStatus.setPrinterState(printerState);

        // These lists are taken from the bean and filled in place; nothing is set back afterwards,
        // so the results reach the bean only through the returned lists.
        final List<StateNote> noteList = printerStatus.getPrinterStateNote();
        final List<FeederStatus> feederStatusList = printerStatus.getFeederStatus();
        final List<InkStatus> inkStatusList = printerStatus.getInkStatus();

        // One StateNote is made per entry; the entries come from a Set, so the note order follows
        // that set's iteration order.
        for ( final CommonPrinterStatusNotesEntry<?> obisStatusEntry : obisStatusEntries) {
            final StateNote note = new StateNote();

            buildStateNote(note, obisStatusEntry);

            noteList.add(note);
        }

        for ( final CommonRollFeeder obisRollFeeder : obisRollFeeders) {
            // The feeder list only names feeders; each feeder's status is looked up on the same
            // printer status, and that status is what gets encoded.
            final CommonRollFeederStatus obisRollFeederStatus = obisPrinterStatus.getRollFeederStatus(obisRollFeeder);
            final FeederStatus feederStatus = new FeederStatus();

            buildFeederStatus(feederStatus, obisRollFeederStatus);

            feederStatusList.add(feederStatus);
        }

        for ( final CommonInkStatus obisInkStatus : obisPrinterStatus.getInkStatus())  {
            final InkStatus inkStatus = new InkStatus();

            buildInkStatus(inkStatus, obisInkStatus);

            inkStatusList.add(inkStatus);
        }


        // Resources are recorded only after all three lists are built, so if any builder throws,
        // nothing from this printer reaches the collector.
        final Set<CommonRoll> obisRolls = obisPrinterStatus.getRolls();
        final Set<CommonInk> obisInks = obisPrinterStatus.getInks();

        printResourcesCollector.addObisPrinter(obisPrinter);
        printResourcesCollector.addObisInks(obisInks);
        printResourcesCollector.addObisRolls(obisRolls);
    }


    private final void buildStateNote(
        final StateNote note,
        final CommonPrinterStatusNotesEntry<?> obisStatusEntry)
    {
        final CommonPrinterStatusNoteName obisName = obisStatusEntry.getName();
        final String keyAsString = obisName.name();
        // The note value is rendered for the inherited locale and obisUnit and then turned into
        // text with toString; the name is the enum constant's name, unchanged.
        final Object obisNote = obisStatusEntry.getNote(locale, obisUnit);
        final String valueAsString = obisNote.toString();

        note.setName(keyAsString);
        note.setValue(valueAsString);
    }


    private final void buildFeederStatus(
        final FeederStatus feederStatus,
        final CommonRollFeederStatus obisRollFeederStatus)
    {
        final CommonRollFeeder obisRollFeeder = obisRollFeederStatus.getRollFeeder();
        final CommonRoll obisAssignedRoll = obisRollFeeder.getRoll();
        // The assigned roll comes from the feeder and the loaded roll from the status; only the
        // loaded roll decides EMPTY versus LOADED, while the media id comes from the assigned
        // roll.
        final CommonRoll obisLoadedRoll = obisRollFeederStatus.getLoadedRoll();
        final int loadedMediaLevel = obisRollFeederStatus.getLoadedMediaLevel();

        // Every feeder is reported with the roll feeder type.
        final String feederType = SupportedFeederType.ROLL_FEEDER.value();
        // Example: with no loaded roll the state is EMPTY even when a roll is assigned; the media
        // level is copied unchanged in both cases.
        final String feederState = (obisLoadedRoll == null)? SupportedFeederState.EMPTY.value() : SupportedFeederState.LOADED.value();
        // A feeder with no assigned roll gets a null media id instead of failing.
        final String rollId = (obisAssignedRoll == null)? null :  obisAssignedRoll.getId();

        feederStatus.setFeederType(feederType);
        feederStatus.setFeederState(feederState);
        feederStatus.setMediaLevel(loadedMediaLevel);
        feederStatus.setMediaId(rollId);
    }

    private final void buildInkStatus(
        final InkStatus inkStatus,
        final CommonInkStatus obisInkStatus)
    {
        final CommonInk obisInk = obisInkStatus.getInk();
        final String inkId = obisInk.getId();
        // The level is copied as it is, with no scaling or range check.
        final int inkLevel = obisInkStatus.getLevel();

        inkStatus.setInkId(inkId);
        inkStatus.setInkLevel(inkLevel);
    }

}
