/*
 * Describes the values a named setting accepts. They are stored either as a list of strings
 * (constant values or resource identifiers) or as a two-element integer range (size, coefficient,
 * numeric). The static factories are the only way to build one, and each picks the data type and
 * the shape of availableValues together, which getValueList relies on when it casts the stored
 * array. getValueList(unit) additionally rescales a size range for non-SI units.
 */
package com.syveno.common.api.util.capabilities;

import com.syveno.common.api.CommonDataType;
import com.syveno.common.api.CommonPrintCapability;
import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonResource;
import com.syveno.common.api.settings.CommonConstantSetting;

import java.util.LinkedList;
import java.util.List;

/**
 * This class captures a common view of a print capability. A
 * print capability specifies the range of values that are
 * supported for a particular setting. These capabilities are
 * typically specified by a CommonRenderer and may be used by a
 * CommonRequestor to validate individual print settings or to
 * otherwise expose a user interface.
 */
public class PrintCapability implements CommonPrintCapability {

    private final String settingName;
    private final CommonDataType dataType;
    /**
     * Holds a String[] for Constant and Resource, or two boxed Integers (minimum, then maximum)
     * for the range types. Because an Object[] passed to the varargs constructor is the array
     * itself, this field keeps the factory's array.
     */
    private final Object[] availableValues;

    private PrintCapability(final String settingName, final CommonDataType dataType, final Object ... values) {
        this.settingName = settingName;
        this.dataType = dataType;
        this.availableValues = values;
    }

    @Override
    public String getName() {
        return this.settingName;
    }

    @Override
    public CommonDataType getType() {
        return this.dataType;
    }

    @Override
    public String[] getValueList() {

        final String[] values;

        switch (this.dataType) {
            case Coefficient:
            case Metric:
            case Numeric: {
                // Range types read index 0 as the minimum and index 1 as the maximum, so
                // numericType(name, 1, 99) yields {"1", "99"}.
                final int minValue = (Integer) this.availableValues[0];
                final int maxValue = (Integer) this.availableValues[1];

                values = new String[] { Integer.toString(minValue), Integer.toString(maxValue) };
            }
            break;

            case Constant:
            case Resource:
                // The cast holds because the factories create a String[] at run time even when it
                // is typed Object[]; cloning keeps callers from altering the stored list.
                values = ((String[]) this.availableValues).clone();
            break;

            default:
                /* unsupported case */
                values = new String[0];
            break;
        }

        return values;
    }

    @Override
    public String[] getValueList(final CommonUnit unit) {

        final String[] values;

        // Only Metric ranges are rescaled; Coefficient and Numeric ranges and string lists come
        // back as getValueList gives them.
        if (this.dataType == CommonDataType.Metric) {
            int minValue = (Integer) this.availableValues[0];
            int maxValue = (Integer) this.availableValues[1];

            // Non-SI units multiply both ends by the fixed factor and round each end, so a range
            // of 100000 to 300000 gives 3937 to 11811.
            final float coeff = unit == CommonUnit.SI ? 1.0f : 0.03937008f;

            minValue = Math.round(coeff * minValue);
            maxValue = Math.round(coeff * maxValue);

            values = new String[] { Integer.toString(minValue), Integer.toString(maxValue) };
        } else
            values = getValueList();

        return values;
    }

    @SafeVarargs
    public final static < S extends CommonConstantSetting< S > >CommonPrintCapability constantType(final String settingName,
            final S ... constants) {

        final int constantCount = constants.length;

        // Allocated as String[] so that the cast in getValueList succeeds; each slot gets the
        // constant's getValueAsString text in argument order.
        final Object[] values = new String[constantCount];

        for(int i = 0; i < constantCount; ++i) {
            final S constant = constants[i];

            final String value = constant.getValueAsString();

            values[i] = value;
        }

        return new PrintCapability(settingName, CommonDataType.Constant, values);
    }

    public final static < S extends CommonConstantSetting< S > >CommonPrintCapability constantType(final String settingName,
            final Iterable< S > constants) {

        final List< String > valueList = new LinkedList< String >();

        for(final S constant : constants) {
            final String value = constant.getValueAsString();

            valueList.add(value);
        }

        // Passing a typed empty array makes toArray return a String[], which the cast in
        // getValueList needs; the order follows the iterable.
        final Object[] values = valueList.toArray(new String[0]);

        valueList.clear();

        return new PrintCapability(settingName, CommonDataType.Constant, values);
    }

    @SafeVarargs
    public final static < R extends CommonResource >CommonPrintCapability resourceType(final String settingName, final R ... resources) {

        final int resourceCount = resources.length;

        // Stores each resource's getId in argument order, again as a String[] for the later cast.
        final Object[] values = new String[resourceCount];

        for(int i = 0; i < resourceCount; ++i) {
            final R resource = resources[i];

            final String resourceId = resource.getId();

            values[i] = resourceId;
        }

        return new PrintCapability(settingName, CommonDataType.Resource, values);
    }

    public final static < R extends CommonResource >CommonPrintCapability resourceType(final String settingName,
            final Iterable< R > resources) {

        final List< String > valueList = new LinkedList< String >();

        for(final R resource : resources) {
            final String resourceId = resource.getId();

            valueList.add(resourceId);
        }

        final Object[] values = valueList.toArray(new String[0]);

        valueList.clear();

        return new PrintCapability(settingName, CommonDataType.Resource, values);
    }

    /**
     * The two sizes become boxed Integers in min, max order, and the parameter names give microns
     * as their unit. A minimum above the maximum is stored as given.
     */
    public final static CommonPrintCapability sizeType(final String settingName, final int minSizeMicron, final int maxSizeMicron) {

        final Object[] values = { minSizeMicron, maxSizeMicron };

        return new PrintCapability(settingName, CommonDataType.Metric, values);
    }

    /**
     * Coefficient ranges are kept like numeric ones and are not rescaled by getValueList(unit).
     */
    public final static CommonPrintCapability coeffType(final String settingName, final int minCoeff, final int maxCoeff) {

        final Object[] values = { minCoeff, maxCoeff };

        return new PrintCapability(settingName, CommonDataType.Coefficient, values);
    }

    public final static CommonPrintCapability numericType(final String settingName, final int minValue, final int maxValue) {

        final Object[] values = { minValue, maxValue };

        return new PrintCapability(settingName, CommonDataType.Numeric, values);
    }
}
