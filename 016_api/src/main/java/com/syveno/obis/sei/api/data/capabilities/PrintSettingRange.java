package com.syveno.obis.sei.api.data.capabilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract representation of a range of supported values.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingRange")
@XmlSeeAlso({ PrintSettingSupportedSizes.class,
        PrintSettingSupportedResources.class,
        PrintSettingSupportedNumbers.class,
        PrintSettingSupportedCoefficients.class,
        PrintSettingSupportedConstants.class,
        PrintSettingGenericRange.class })
public abstract class PrintSettingRange {

}
