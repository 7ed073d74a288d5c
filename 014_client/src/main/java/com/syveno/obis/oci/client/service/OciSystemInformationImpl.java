/*
 * Answers system and folder queries about an OCI session by reading the device list once and
 * turning it into model names and a set of presence flags. Every public getter first calls
 * retrieveOciInformation, which on its first call asks the library for the device count, then the
 * device ids, then four attributes per device. It keeps only devices whose four result codes are
 * all zero and hands them to updateValues. The names and flags are fields written only during that
 * single pass; later calls read them unchanged.
 */
package com.syveno.obis.oci.client.service;

import com.syveno.library.oci.OciInteger;
import com.syveno.library.oci.OciLibrary;
import com.syveno.obis.oci.codec.OciFolderInformation;
import com.syveno.obis.oci.codec.OciSystemInformation;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OciSystemInformationImpl implements OciSystemInformation, OciFolderInformation {

    /**
     * Model name that, when reported by the 0x322 device, marks the IRT as present on its own.
     */
    private final static String PRINTER_MODEL_TDS750 = "TDS750";
    private String printerModelName;
    private String folderModelName;
    private boolean irtPresent;
    private boolean cdtPresent;
    private boolean hvsPresent;
    private boolean folderPresent;
    private boolean firstFoldPresent;
    private boolean fullFoldPresent;
    private boolean reinforcementUnitPresent;
    private boolean beltUnitPresent;
    private boolean upperBeltPresent;
    private boolean lowerBeltPresent;
    private boolean punchingUnitPresent;
    /**
     * Set on the first lookup attempt, even when that attempt fails, so the library is queried at
     * most once per instance and a failed lookup leaves the defaults in place.
     */
    private boolean initialized;
    /**
     * Session id passed as the first argument to every library call.
     */
    private final OciInteger sessId;
    private final OciLibrary ociLibrary;

    /**
     * Package-private; stores the library and session without contacting them, so the empty names
     * and false flags set here are what the getters return if the later lookup fails.
     */
    OciSystemInformationImpl(OciLibrary _ociLibrary, final OciInteger _sessId) {
        ociLibrary = _ociLibrary;
        sessId = _sessId;
        printerModelName = "";
        folderModelName = "";
        irtPresent = false;
        cdtPresent = false;
        hvsPresent = false;
        folderPresent = false;
        firstFoldPresent = false;
        fullFoldPresent = false;
        reinforcementUnitPresent = false;
        beltUnitPresent = false;
        upperBeltPresent = false;
        lowerBeltPresent = false;
        punchingUnitPresent = false;
        initialized = false;
    }

    /**
     * Triggers the lookup and returns this same object, which also implements the folder
     * interface.
     */
    public OciFolderInformation getFolderInformation() {
        retrieveOciInformation();
        return this;
    }

    public String getFolderModelName() {
        retrieveOciInformation();
        return folderModelName;
    }

    @Override
    public String getServerModelName() {
        retrieveOciInformation();
        return printerModelName;
    }

    public boolean hasCDT() {
        retrieveOciInformation();
        return cdtPresent;
    }

    public boolean hasFolder() {
        retrieveOciInformation();
        return folderPresent;
    }

    public boolean hasHVS() {
        retrieveOciInformation();
        return hvsPresent;
    }

    public boolean hasIRT() {
        retrieveOciInformation();
        return irtPresent;
    }

    public boolean hasBeltUnit() {
        retrieveOciInformation();
        return beltUnitPresent;
    }

    public boolean hasLowerBelt() {
        retrieveOciInformation();
        return lowerBeltPresent;
    }

    public boolean hasUpperBelt() {
        retrieveOciInformation();
        return upperBeltPresent;
    }

    public boolean hasFirstFold() {
        retrieveOciInformation();
        return firstFoldPresent;
    }

    public boolean hasFullFold() {
        retrieveOciInformation();
        return fullFoldPresent;
    }

    public boolean hasPunchingUnit() {
        retrieveOciInformation();
        return punchingUnitPresent;
    }

    public boolean hasReinforcementUnit() {
        retrieveOciInformation();
        return reinforcementUnitPresent;
    }

    /**
     * Runs the query chain only while initialized is false. A non-zero code from the count or list
     * call is logged and stops everything, leaving all defaults. A non-zero code for one device is
     * logged and skips only that device, and the rest still reach updateValues.
     */
    private void retrieveOciInformation() {

        if (!initialized) {
            // Set before the calls so that a failure is not retried by the next getter.
            initialized = true;

            OciInteger devCount = new OciInteger();
            int ociCode = ociLibrary.getDeviceCount(sessId.getIntValue(), devCount);

            if (ociCode == 0) {

                // The count sizes the id array; a count of zero gives an empty array and, after a
                // successful list call, an empty list, so no field changes.
                int[] tab_device_id = new int[devCount.getIntValue()];
                ociCode = ociLibrary.getDeviceList(sessId.getIntValue(), devCount, tab_device_id);

                if (ociCode == 0) {

                    List<Object[]> deviceValueList = new ArrayList<>();

                    for (int device_id : tab_device_id) {

                        // updateValues reads the columns by position as parent, type, model and
                        // presence value, so this order must stay in step with it.
                        int[] attrid = {824,
                            10823,
                            20821,
                            10825};

                        // Chaque colonne correspond à un attribut OCI, donc à un givenType
                        Object[] device_value = new Object[attrid.length];

                        // Chaque colonne correspond à un attribut OCI, donc à un resultType
                        int[] device_res = new int[attrid.length];

                        ociCode = ociLibrary.getDeviceInfo(sessId.getIntValue(), device_id, attrid, device_value, device_res);

                        if (ociCode == 0) {

                            // Rajouté à la liste si aucun attribut n'est à une valeur d'erreur
                            if (device_res[0] == 0
                                    && device_res[1] == 0
                                    && device_res[2] == 0
                                    && device_res[3] == 0) {

                                deviceValueList.add(device_value);

                            }

                        } else {

                            log.debug("Can not found the device info, oci code " + ociCode);
                        }

                    }

                    updateValues(deviceValueList);

                } else {
                    log.debug("Can not found the device list, oci code " + ociCode);
                }

            } else {
                log.debug("Can not get the device count, oci code " + ociCode);
            }

        }

    }

    /**
     * Walks the kept devices in list order and sets fields by type code. A device counts as
     * present only when its presence value equals 0x50. Most types overwrite their flag, so the
     * last matching device wins, while the 0x331 branch ORs into its flags, so one matching child
     * is enough.
     */
    private void updateValues(List<Object[]> deviceValueList) {
        for (Object[] deviceValue : deviceValueList) {
            Integer parent = (Integer) deviceValue[0];
            Integer type = (Integer) deviceValue[1];
            String model = (String) deviceValue[2];
            Integer present = (Integer) deviceValue[3];

            if (log.isDebugEnabled()) {
                log.debug("Parent: " + parent + ",Device Type: " + type + ", Device model: " + model + ", Device present: " + present);
            }

            if (type == 0x322) {
                printerModelName = model;
                // The printer model alone can set irtPresent; a later 0x331 check only ORs into it
                // and cannot clear it.
                if (printerModelName.equals(PRINTER_MODEL_TDS750)) {
                    irtPresent = true;
                }
            } else if (type == 0x331) {
                irtPresent = irtPresent || (present.equals(0x50) && isDeviceType(parent, 0x333, deviceValueList));
                firstFoldPresent = firstFoldPresent || (present.equals(0x50) && isDeviceType(parent, 0x324, deviceValueList));
                // The first present 0x331 device under a present 0x326 parent sets the lower belt;
                // once that is set, every later 0x331 device is tested for the upper belt instead.
                // For example, two such devices in order give lower then upper, while a single one
                // gives only lower.
                if (!lowerBeltPresent) {
                    lowerBeltPresent = lowerBeltPresent || (present.equals(0x50) && isDeviceType(parent, 0x326, deviceValueList));
                } else {
                    upperBeltPresent = upperBeltPresent || (present.equals(0x50) && isDeviceType(parent, 0x326, deviceValueList));
                }
            } else if (type == 0x328) {
                cdtPresent = present.equals(0x50);
            } else if (type == 0x332) {
                hvsPresent = present.equals(0x50);
            } else if (type == 0x324) {
                folderModelName = model;
                folderPresent = present.equals(0x50);
                // Full fold simply mirrors folder presence.
                fullFoldPresent = folderPresent;
            } else if (type == 0x325) {
                reinforcementUnitPresent = present.equals(0x50);
            } else if (type == 0x32a) {
                punchingUnitPresent = present.equals(0x50);
            } else if (type == 0x326) {
                beltUnitPresent = present.equals(0x50);
            }
        }
    }

    /**
     * Treats the parent value as a position in deviceValueList rather than as a device id. Returns
     * true only if the entry at that position is present (0x50) and of the wanted type.
     */
    private boolean isDeviceType(Integer id, Integer deviceType, List<Object[]> deviceValueList) {
        Object[] deviceValue = deviceValueList.get(id);
        Integer type = (Integer) deviceValue[1];
        Integer present = (Integer) deviceValue[3];
        return present.equals(0x50) && deviceType.equals(type);
    }

    /**
     * Shared by all instances and used only for debug output.
     */
    private static final Logger log = LogManager.getLogger(OciSystemInformationImpl.class);
}
