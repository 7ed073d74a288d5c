package com.syveno.publisher.client.logic.able;

import com.syveno.able.AutoBehaviourApi;
import com.syveno.able.FolderType;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.util.logging.Logger;

/**
 * Defines the abstract AB request with all the available shared properties.
 * 
 */
abstract class AbstractRequest implements AutoBehaviourConfigurator {

    /**
     * Create a new request linked to the given printer.
     * 
     * @param pPrinterInfo
     *            the AB printer info used for this request.
     */
    public AbstractRequest(final PrinterInfo pPrinterInfo) {
        // The field is assigned before the check, but the exception aborts construction, so no
        // instance ever holds a null printer info.
        printerInfo = pPrinterInfo;
        if (printerInfo == null) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Configure the given AB with the request and the given AB manager.
     * 
     * @param pAutoBehaviourApi
     *            the native AB which will hold the parameters.
     * @param pAutoBehaviorManager
     *            the AB java manager which can provide useful data to configure the native AB.
     */
    @Override
    public void configure(final AutoBehaviourApi pAutoBehaviourApi,
            final AutoBehaviorManager pAutoBehaviorManager) {
        // The unit factors are set before printerInfo.configure runs, so the printer settings are
        // applied with these factors already in place. Each call to doAndCheck only logs a
        // failure, so configuration always continues through every step.
        doAndCheck(pAutoBehaviourApi.setConversionFactorFromPoints(POINT_CONVERSION_FACTOR));
        doAndCheck(pAutoBehaviourApi.setPixelizationFactor(PIXELIZATION_FACTOR));
        printerInfo.configure(pAutoBehaviourApi, pAutoBehaviorManager);
        // The media threshold is read after printerInfo.configure, so it reflects whatever that
        // call has set up.
        doAndCheck(pAutoBehaviourApi.setFoldingMediaThreshold(printerInfo.getMediaThreshold()));
    }

    /**
     * Returns the printer info associated to this request.
     * 
     * @return the printer info associated to this request.
     */
    protected PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    /**
     * Assert that the given operation result equals <code>true</code> and log a severe warning in
     * the Publisher trace file if it is not the case.
     * 
     * @param operationResult
     *            the result of an operation done with the native AB module.
     */
    protected void doAndCheck(final boolean operationResult) {
        if (!operationResult) {
            // A failure is only logged at SEVERE and never thrown, so callers cannot detect it
            // from the return.
            logger.severe("AB module operation failed"); //$NON-NLS-1$
        }
    }

    /**
     * Returns the CADORIENTATION mode to use.<br/>
     * If, due to PLC printer constraint AFNOR has to be forced, return the given CADORIENTATION uid
     * variant with the AFNOR mode.
     * 
     * @param inputOrientation
     *            the input orientation.
     * @return the CADORIENTATION mode to use.
     */
    protected CadOrientationMode getCadOrientationMode(final InputOrientation inputOrientation) {
        // AFNOR is forced only when all three hold: the default folder type is Folder_Oce, the
        // context is not connected to a PLC printer, and the legend position is Manual. In every
        // other case the input's own mode is returned unchanged.
        if (FolderType.Folder_Oce == getPrinterInfo().getDefaultFolderType()
                && (!PublisherContextManager.getInstance(printerInfo.getPrinterName())
                        .isConnectedToPlcPrinter())
                && LegendPositionMode.Value.Manual == inputOrientation.getLegendPositionMode()
                        .getValue()) {
            // A new value is derived from the input's mode, so the InputOrientation itself is not
            // modified.
            return inputOrientation.getCadOrientationMode()
                    .createNewValue(CadOrientationMode.Value.Afnor);
        }
        return inputOrientation.getCadOrientationMode();
    }

    /**
     * Returns the name of the printer associated to this request.
     * 
     * @return the name of the printer associated to this request.
     */
    protected String getPrinterName() {
        return printerInfo.getPrinterName();
    }

    /** the logger used internally. */
    protected static final Logger logger = Log.Trace;

    /** The pixelization factor (1/180) */
    private static final double PIXELIZATION_FACTOR = 1.0 / 180;
    /** The conversion factor between points and the internal AB module unit. */
    private static final double POINT_CONVERSION_FACTOR = SettingUnits.pointToUnit(1.0f);
    /** the printer info associated to the job of this request. */
    private final PrinterInfo printerInfo;
}
