/*
 * Checks by plain substring tests whether an XML string looks like a command, a media-name reply
 * or a medium reply. Nothing is parsed: each required marker only has to appear somewhere, in any
 * order. The stored string is set through setIvecXmlString or by subclasses, and isValid and
 * isHMNValid test it.
 */
package com.syveno.ipf.client.backchannel.ivec.data;

/** Utility class to check the XML format per the specification
 */
public class IvecXml {

    protected static final String CMD_XMLNS_IVEC = "<cmd xmlns:ivec";
    protected static final String XML_VERSION = "xml version";
    protected static final String CMD_END_TAG = "</cmd>";
    protected static final String HMN_BEGINING_TAG = "<medianame>";
    protected static final String HMN_END_TAG = "</medianame>";
    protected static final String HMI_BEGINING_TAG = "<medium>";
    protected static final String HMI_END_TAG = "</medium>";

    /**
     * Starts empty rather than null, so isValid and isHMNValid return false until a string is set.
     */
    protected String ivecXmlString = "";

    protected void setIvecXmlString(String ivecXmlString) {
        this.ivecXmlString = ivecXmlString;
    }

    protected String getString() {
        return this.ivecXmlString;
    }

    protected boolean isValid() {
        return check(ivecXmlString);
    }
    protected boolean isHMNValid() {
        return checkHMN(ivecXmlString);
    }

    protected boolean checkHMN(final String ivecXmlCommand) {
        if (ivecXmlCommand != null && ivecXmlCommand.contains(XML_VERSION) && ivecXmlCommand.contains(HMN_BEGINING_TAG) &&
                ivecXmlCommand.contains(HMN_END_TAG)) {
            return true;
        }
        return false;
    }
    

    protected boolean check(final String ivecXmlCommand) {

        // All three markers must occur: a string with "xml version" and "<cmd xmlns:ivec" but no
        // "</cmd>" fails. A null argument returns false instead of throwing.
        if (ivecXmlCommand != null && ivecXmlCommand.contains(XML_VERSION) && ivecXmlCommand.contains(CMD_XMLNS_IVEC) &&
                ivecXmlCommand.contains(CMD_END_TAG)) {
            return true;
        }
        return false;
    }
    
    /**
     * Unlike the other checks, this one is public and tests its argument, not the stored string.
     */
    public boolean isHMIValid(final String ivecXmlCommand) {
        if (ivecXmlCommand != null && ivecXmlCommand.contains(XML_VERSION) && ivecXmlCommand.contains(HMI_BEGINING_TAG) &&
                ivecXmlCommand.contains(HMI_END_TAG)) {
            return true;
        }
        return false;
    }

}
