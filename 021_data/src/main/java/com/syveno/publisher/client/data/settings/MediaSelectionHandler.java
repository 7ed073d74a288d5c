package com.syveno.publisher.client.data.settings;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.TrayCutSheet;

/**
 * This class should be implemented to handle and to distinguish the different kind of {@link MediaSelection}
 * and to react according to the desired behavior.
 *
 */
public interface MediaSelectionHandler
{
    /**
     * To be used to react when an auto-selected roll cut to drawing size is selected
     *
     * @param autoRollSelection the current {@link MediaSelection}
     * @param mediaType the type of media to find for printing
     */
    void onAutoRollCutToDrawingSize(MediaSelection autoRollSelection, MediaType mediaType);

    /**
     * To be used to react when an auto-selected sheet cut to standard size is selected
     * @param autoSheetSelection current {@link MediaSelection}
     * @param mediaType the type of media to find for printing
     */
    void onAutoSheetCutToStandardSize(MediaSelection autoSheetSelection, MediaType mediaType);

    /**
     * To be used to react when a roll is selected
     * @param rollSelection current {@link MediaSelection}
     * @param roll the roll to use
     */
    void onRollCutToDrawingSize(MediaSelection rollSelection, Roll roll);

    /**
     * To be used to react when a sheet cut in a roll is selected
     * @param sheetCutInRollSelection current {@link MediaSelection}
     * @param sheet the sheet cut in roll at a standard size
     */
    void onSheetCutToStandardSize(MediaSelection sheetCutInRollSelection, RollCutSheet sheet);

    /**
     *
     * To be used to react when a sheet from a tray is selected
     * @param sheetCutInTrayMediaSelection current {@link MediaSelection}
     * @param sheet the sheet from tray at a standard size
     */
    void onSheetCutToStandardSize(MediaSelection sheetCutInTrayMediaSelection, TrayCutSheet sheet);

    /**
     * To be used to react when a sheet by manual feeder is selected
     * @param sheetByManualFeederMediaSelection current {@link MediaSelection}
     * @param sheet the sheet from manual feeder at a standard size
     */
    void onSheetCutToStandardSize(MediaSelection sheetByManualFeederMediaSelection, ManualCutSheet sheet);
}
