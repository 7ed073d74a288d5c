/*
 * Binds the emulation section: a Type element with the default and supported emulations, plus one
 * parameter block per plotter language. Each parameter block holds wrapper elements, and each
 * wrapper carries a single defaultValue that JAXB maps onto a constant of its enum. All nested
 * classes are anonymous XML types, read only inside their parent elements. A missing element
 * leaves its field null, so callers walk a chain such as
 * getHPGL2Parameters().getPrintArea().getDefaultValue() with a null check at each step.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Emulation capabilities of the demo printer configuration; of the parameters only the defaults are read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EmulationCaps {

    protected Type type;
    protected CalcompParameters calcompParameters;
    /**
     * Read through getHPGLParameters and getHPGL2Parameters. Under field access the element names
     * come from the fields (hpglParameters, hpgl2Parameters), not from the upper-case getter
     * names.
     */
    protected HpglParameters hpglParameters;
    protected Hpgl2Parameters hpgl2Parameters;

    public Type getType() {
        return type;
    }

    public CalcompParameters getCalcompParameters() {
        return calcompParameters;
    }

    public HpglParameters getHPGLParameters() {
        return hpglParameters;
    }

    public Hpgl2Parameters getHPGL2Parameters() {
        return hpgl2Parameters;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Type {

        /**
         * Nothing here ties the default to the supported list, so the default need not appear in
         * it.
         */
        protected EmulationType defaultValue;
        protected List<EmulationType> supportedValue;

        public EmulationType getDefaultValue() {
            return defaultValue;
        }

        /**
         * Creates the list empty on first call, so callers can iterate without a null check. It
         * returns the live field, so changes to the list show up in this object; repeated
         * supportedValue elements are all kept, duplicates included.
         */
        public List<EmulationType> getSupportedValue() {
            if (supportedValue == null) {
                supportedValue = new ArrayList<EmulationType>();
            }
            return this.supportedValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CalcompParameters {

        /**
         * Calcomp shares the MergeMode wrapper with the HPGL blocks, and the element is still
         * named colorMode.
         */
        protected MergeMode colorMode;
        protected StepSize stepSize;
        protected CheckSum checkSum;

        public MergeMode getColorMode() {
            return colorMode;
        }

        public StepSize getStepSize() {
            return stepSize;
        }

        public CheckSum getCheckSum() {
            return checkSum;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class HpglParameters {

        protected MergeMode colorMode;
        /**
         * HPGL and HPGL/2 use different pen zero wrappers because their second constants differ:
         * SelectPen here, SelectPenZero in HPGL/2.
         */
        protected HpglPenZeroMode penZeroMode;

        public MergeMode getColorMode() {
            return colorMode;
        }

        public HpglPenZeroMode getPenZeroMode() {
            return penZeroMode;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Hpgl2Parameters {

        protected MergeMode colorMode;
        protected Hpgl2PenZeroMode penZeroMode;
        /**
         * printEmulation and printArea exist only in the HPGL/2 block; the Calcomp and HPGL blocks
         * have no such elements.
         */
        protected PrintEmulation printEmulation;
        protected PrintArea printArea;

        public MergeMode getColorMode() {
            return colorMode;
        }

        public Hpgl2PenZeroMode getPenZeroMode() {
            return penZeroMode;
        }

        public PrintEmulation getPrintEmulation() {
            return printEmulation;
        }

        public PrintArea getPrintArea() {
            return printArea;
        }

    }

    /**
     * Wrapper around one defaultValue element. The same shape repeats in each wrapper below, each
     * typed to its own enum, and each leaves defaultValue null when the element is missing.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MergeMode {

        protected StubMergeMode defaultValue;

        public StubMergeMode getDefaultValue() {
            return defaultValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StepSize {

        protected StubStepSize defaultValue;

        public StubStepSize getDefaultValue() {
            return defaultValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CheckSum {

        protected StubCheckSum defaultValue;

        public StubCheckSum getDefaultValue() {
            return defaultValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class HpglPenZeroMode {

        protected StubHpglPenZeroMode defaultValue;

        public StubHpglPenZeroMode getDefaultValue() {
            return defaultValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Hpgl2PenZeroMode {

        protected StubHpgl2PenZeroMode defaultValue;

        public StubHpgl2PenZeroMode getDefaultValue() {
            return defaultValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PrintEmulation {

        protected StubPrintEmulation defaultValue;

        public StubPrintEmulation getDefaultValue() {
            return defaultValue;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PrintArea {

        protected StubPrintArea defaultValue;

        public StubPrintArea getDefaultValue() {
            return defaultValue;
        }

    }

}
