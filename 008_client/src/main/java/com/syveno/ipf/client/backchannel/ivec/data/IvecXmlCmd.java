/*
 * Loads one of the named command templates from the classpath into the inherited string, so the
 * IvecXml checks can run on it. Each constant is a resource file name that ResourceFileReader
 * resolves relative to this class.
 */
package com.syveno.ipf.client.backchannel.ivec.data;

/** Utility class to access the predefined list of commands.
 */
public class IvecXmlCmd extends IvecXml {

    public static final String CMD_GET_CAPABILITY_DEVICE_FILE = "cmd_GetCapabilityDevice.xml";
    public static final String CMD_GET_CAPABILITY_PRINT_FILE = "cmd_GetCapabilityPrint.xml";
    public static final String CMD_GET_STATUS_PRINTER_FILE = "cmd_GetStatus_Printer.xml";
    public static final String CMD_GET_STATUS_PRINT_FILE = "cmd_GetStatus_print.xml";
    public static final String CMD_GET_STATUS_INK_FILE = "cmd_GetStatus_Ink.xml";
    public static final String CMD_GET_JOBID_LIST_FILE = "cmd_GetJobIDList.xml";
    public static final String CMD_GET_STATUS_BLANK_JOBID_FILE = "cmd_GetStatus_BlankJobID.xml";
    public static final String CMD_GET_STATUS_NO_JOBID_FILE = "cmd_GetStatus_NoJobID.xml";
    public static final String CMD_GET_CAPABILITY_POP_HEADER = "cmd_GetCapability_PopHeader.xml";
    public static final String CMD_START_RESOURCE = "cmd_StartResource.xml";
    public static final String CMD_GET_STATUS_JOB_COMPLETION = "cmd_GetStatus_JobCompletionStatus.xml";
    public static final String CMD_GET_STATUS_JOB = "cmd_GetStatus_JobExecution.xml";
    public static final String CMD_RECEIVE_DATA_MEDIA_INFO = "cmd_ReceiveData_paperType.xml";
    public static final String CMD_END_RESOURCE = "cmd_EndResource.xml";
    public static final String CMD_RECEIVEDATA_HMI_QUALITY_INFO = "cmd_ReceiveDataHMI_qualityInfo.xml";
    

    protected IvecXmlCmd(String fileName) {
        super();
        // getClass() resolves the name against the runtime class, so a subclass in another package
        // looks in its own package. A missing or unreadable file leaves the string empty, and
        // isValid then returns false.
        ivecXmlString = ResourceFileReader.read(getClass(), fileName);
    }
    
}
