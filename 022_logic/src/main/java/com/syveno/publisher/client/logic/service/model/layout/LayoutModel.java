/*
 * Builds, for one printer, the data a layout view shows: cut-policy items that carry leading and
 * trailing edge limits, rotation items, and vertical and horizontal shift limits. The constructor
 * computes all of it once, and the getters only return the stored results. Edge limits come from
 * the first submission queue's leading and trailing edge capabilities, or fall back to 0 to 400
 * mm. Edge and shift limits are both converted to inches or millimetres according to the user's
 * unit preference.
 */
package com.syveno.publisher.client.logic.service.model.layout;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.ShiftConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.settings.proxima.LayoutSettings;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller object of Layout View.
 */
public class LayoutModel {

    /**
     * Compared with the user's metrics unit preference. Any value other than this one takes the
     * millimetre branch, not just MILLIMETER.
     */
    public static final String INCH = "Inch";

    public static final String MILLIMETER = "Millimeter";

    /**
     * The four shift limits are in the user's unit and are set once by initialiseShiftValues.
     * Unlike the edge limits, they are not rounded.
     */
    private float vShiftMin;

    private float vShiftMax;

    private float hShiftMin;

    private float hShiftMax;

    private ContextManager manager;

    private List<CutTileItem> cutPolicyList;

    private List<RotationTileItem> rotationList;

    private String printerName;

    /** Default maximum edge range in mm. */
    private static final int EDGE_MAX_VALUE_RANGE = 400;

    /**
     * Constructor of the category.
     * 
     * @param printerName name of the printer. 
     */
    public LayoutModel(final String printerName) {
        // Must be assigned before initializeCutPolicyList runs, because that method reads the
        // server configuration through this field.
        this.manager = PublisherContextManager.getInstance(printerName);
        this.printerName = printerName;
        // Both initialize methods assign the field themselves and also return it, so this
        // assignment stores the same list again.
        this.cutPolicyList = initializeCutPolicyList();
        this.rotationList = initializeRotationList();
        initialiseShiftValues();
    }

    /**
     * Adds the items to the list to display them in Cut Policy Table.
     * 
     * @return cutPolicyList List of cut policy items.
     */
    private List<CutTileItem> initializeCutPolicyList() {
        cutPolicyList = new ArrayList<>();
        final MediaSizeCutPolicy[] mediaSizeCutPolicyList = MediaSizeCutPolicy.values();

        final ServerConfiguration serverConfiguration = manager.getServerConfiguration();
        final SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
        QueueCapabilities defaultQueueCapabilities = null;
        if (queues != null && queues.length != 0) {
            // Only the first queue is consulted. With a null or empty queue array the capabilities
            // stay null, and the fallback edge limits are used.
            defaultQueueCapabilities = queues[0].getQueueCapabilities();
        }
        // Without queue capabilities, a single null range selects the fallback limits below.
        ConstrainedSettingRange[] leadingSettingRange = new ConstrainedSettingRange[1];
        ConstrainedSettingRange[] trialingSettingRange = new ConstrainedSettingRange[1];
        if (defaultQueueCapabilities != null) {
            final CapabilitiesManager capabilitiesManager = defaultQueueCapabilities.getCapabilitiesManager();
            final Capability leadingEdgeCapability = capabilitiesManager.getCapability("ID_LeadingEdge");
            // Only the first allowed range (index 0) is read below.
            leadingSettingRange = leadingEdgeCapability.getAllowedRanges();
            final Capability trailingEdgeCapability = capabilitiesManager.getCapability("ID_TrailingEdge");
            trialingSettingRange = trailingEdgeCapability.getAllowedRanges();
        }

        int minLeadingEdgeInt;
        int maxLeadingEdgeInt;
        // Example: with no capability range, the leading limits are mmToUnit(0) and mmToUnit(400).
        // A range that is not a NumericValueRange also yields a minimum of 0 and the 400 mm
        // maximum, through the helper methods.
        minLeadingEdgeInt = leadingSettingRange[0] != null ? LayoutModel.getMinimumValue(leadingSettingRange[0]) : SettingUnits.mmToUnit(0.0f);
        maxLeadingEdgeInt = leadingSettingRange[0] != null ? LayoutModel.getMaximumValue(leadingSettingRange[0]) : SettingUnits
                .mmToUnit(LayoutModel.EDGE_MAX_VALUE_RANGE);

        int minTrailingEdgeInt;
        int maxTrailingEdgeInt;
        minTrailingEdgeInt = trialingSettingRange[0] != null ? LayoutModel.getMinimumValue(trialingSettingRange[0]) : SettingUnits.mmToUnit(0.0f);
        maxTrailingEdgeInt = trialingSettingRange[0] != null ? LayoutModel.getMaximumValue(trialingSettingRange[0])
                : SettingUnits.mmToUnit(LayoutModel.EDGE_MAX_VALUE_RANGE);

        float minLeadingEdge = 0.0f;
        float maxLeadingEdge = 0.0f;
        float minTrailingEdge = 0.0f;
        float maxTrailingEdge = 0.0f;

        // values are rounded to two decimals in the user's unit
        if (PublisherContextManager.getUserPreferences().getMetricsUnit().equals(LayoutModel.INCH)) {
            // Rounds to two decimals by scaling by 100, rounding to the nearest integer and
            // dividing back. For example, 12.3456 becomes 1234.56, then 1235, then 12.35.
            minLeadingEdge = (float) (Math.round(SettingUnits.unitToInch(minLeadingEdgeInt) * Math.pow(10, 2)) / Math.pow(10, 2));
            maxLeadingEdge = (float) (Math.round(SettingUnits.unitToInch(maxLeadingEdgeInt) * Math.pow(10, 2)) / Math.pow(10, 2));

            minTrailingEdge = (float) (Math.round(SettingUnits.unitToInch(minTrailingEdgeInt) * Math.pow(10, 2)) / Math.pow(10, 2));
            maxTrailingEdge = (float) (Math.round(SettingUnits.unitToInch(maxTrailingEdgeInt) * Math.pow(10, 2)) / Math.pow(10, 2));
        } else {
            minLeadingEdge = (float) (Math.round(SettingUnits.unitToMm(minLeadingEdgeInt) * Math.pow(10, 2)) / Math.pow(10, 2));
            maxLeadingEdge = (float) (Math.round(SettingUnits.unitToMm(maxLeadingEdgeInt) * Math.pow(10, 2)) / Math.pow(10, 2));

            minTrailingEdge = (float) (Math.round(SettingUnits.unitToMm(minTrailingEdgeInt) * Math.pow(10, 2)) / Math.pow(10, 2));
            maxTrailingEdge = (float) (Math.round(SettingUnits.unitToMm(maxTrailingEdgeInt) * Math.pow(10, 2)) / Math.pow(10, 2));
        }

        // Every cut policy gets the same four limits. The list order follows the enum's
        // declaration order.
        for (MediaSizeCutPolicy type : mediaSizeCutPolicyList) {
            cutPolicyList.add(new CutTileItem(type, minLeadingEdge, maxLeadingEdge, minTrailingEdge, maxTrailingEdge));
        }

        return cutPolicyList;
    }

    /**
     * Adds the items to the list to display them in Rotation Table.
     * 
     * @return rotationList List of rotation policy items.
     */
    private List<RotationTileItem> initializeRotationList() {
        rotationList = new ArrayList<>();
        final ImageOrientationPolicy[] imageOrientationPolicyList = ImageOrientationPolicy.values();
        // One item per orientation constant, in declaration order, with no filtering by queue or
        // printer.
        for (ImageOrientationPolicy type : imageOrientationPolicyList) {
            rotationList.add(new RotationTileItem(type));
        }

        return rotationList;
    }

    /**
     * Returns minimum value of a format.
     * 
     * @param settingRange contains min and max values.
     * @return minimum value.
     */
    private static int getMinimumValue(final ConstrainedSettingRange settingRange) {
        // The assert is checked only when assertions are enabled. The callers already test for
        // null before calling.
        assert settingRange != null;
        int min = 0;
        // A range of any other kind gives 0, so the minimum edge limit becomes zero.
        if (settingRange instanceof NumericValueRange) {
            final NumericValueRange numericValueRange = (NumericValueRange) settingRange;
            min = numericValueRange.getMin();

        }
        return min;
    }

    /**
     * Returns maximum value of a format.
     * 
     * @param settingRange contains min and max values.
     * @return maximum value.
     */
    private static int getMaximumValue(final ConstrainedSettingRange settingRange) {
        assert settingRange != null;
        // The default is the 400 mm fallback in device units. It is kept when the range is not
        // numeric, so the limits still span 0 to 400 mm.
        int max = SettingUnits.mmToUnit(LayoutModel.EDGE_MAX_VALUE_RANGE);
        if (settingRange instanceof NumericValueRange) {
            final NumericValueRange numericValueRange = (NumericValueRange) settingRange;
            max = numericValueRange.getMax();

        }
        return max;
    }

    public List<CutTileItem> getCutPolicyList() {
        return cutPolicyList;
    }

    public List<RotationTileItem> getRotationList() {
        return rotationList;
    }

    /**
     * Initializes the preference Shift value (max and min) with unit specific value from the queue.
     */
    private void initialiseShiftValues() {
        // Uses the same first-queue rule as the cut-policy list, but fetches the context manager
        // by printer name instead of using the manager field.
        final SubmissionQueue[] queues = PublisherContextManager.getInstance(printerName).getServerConfiguration().getSubmissionQueues();
        QueueCapabilities defaultQueueCapabilities = null;
        if (queues != null && queues.length != 0) {
            defaultQueueCapabilities = queues[0].getQueueCapabilities();
        }

        // Receives null capabilities when there is no queue.
        final LayoutSettings layoutSettings = LayoutSettings.createLayoutSettings(defaultQueueCapabilities);
        final ShiftConfiguration availableShiftRanges = layoutSettings.importShiftPresenceSettings();

        if (PublisherContextManager.getUserPreferences().getMetricsUnit().equals(LayoutModel.INCH)) {
            // Index 0 of each range array is the minimum and index 1 the maximum. The inch branch
            // passes the elements directly, while the millimetre branch converts them with
            // intValue first.
            vShiftMin = SettingUnits.unitToInch(availableShiftRanges.getVerticalRange()[0]);
            vShiftMax = SettingUnits.unitToInch(availableShiftRanges.getVerticalRange()[1]);
            hShiftMin = SettingUnits.unitToInch(availableShiftRanges.getHorizontalRange()[0]);
            hShiftMax = SettingUnits.unitToInch(availableShiftRanges.getHorizontalRange()[1]);
        } else {
            vShiftMin = SettingUnits.unitToMm(availableShiftRanges.getVerticalRange()[0].intValue());
            vShiftMax = SettingUnits.unitToMm(availableShiftRanges.getVerticalRange()[1].intValue());
            hShiftMin = SettingUnits.unitToMm(availableShiftRanges.getHorizontalRange()[0].intValue());
            hShiftMax = SettingUnits.unitToMm(availableShiftRanges.getHorizontalRange()[1].intValue());
        }

    }

    /**
     * Returns the value in the unit chosen at construction. Changing the unit preference later
     * does not update it.
     */
    public float getvShiftMin() {
        return vShiftMin;
    }

    public float getvShiftMax() {
        return vShiftMax;
    }

    public float gethShiftMin() {
        return hShiftMin;
    }

    public float gethShiftMax() {
        return hShiftMax;
    }

}
