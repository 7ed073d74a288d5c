/*
 * Maps the model name a printer reports on connection to a fixed set of per-model settings: the
 * built-in template path, the resource name, whether a device web page exists, the folder family,
 * whether hardware scaling is used, and the maximum printable width. Each enum constant is built
 * once from seven constructor arguments. getPrinterModel matches the reported name against every
 * constant's names and records the match in a static map keyed by printer URI, which
 * getCurrentPrinterModel and removePrinter then read and clear. Some constants carry mutable
 * fields (HTTPS flag, fold capability, folder family), and because enum constants are singletons
 * this state is shared by every caller using the same model.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.publisher.client.data.feedback.FeederStatusItem;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.util.Log;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Enumerates the configuration settings of the printer models supported by
 * generic printer backend application.
 */
public enum PrinterModel implements PrinterConfiguration
{
  /**
   * Each constant passes, in order: the names a printer may report, an absolute classpath path to
   * the built-in template, a dotted resource name, the web-page flag, the folder family, the
   * hardware-scaling flag and the width in inches. Several constants reuse another constant's
   * template or resource strings, so editing one shared resource affects all of them.
   */
  ColorWave9000 ( new String[]{"ColorWave9000"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorwave9000/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorwave9000.colorwave9000-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave3500 ( new String[]{"ColorWave3500"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorwave3500/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorwave3500.colorwave3500-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave3600 ( new String[]{"ColorWave3600"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorwave3600/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorwave3600.colorwave3600-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  /**
   * The identifier style differs from its neighbours, but lookup never uses the identifier.
   * getPrinterModel only compares the strings in the first array, and it does so case-sensitively,
   * so the reported name must match the array entry exactly, letter case included.
   */
  COLORWAVE_T60 ( new String[]{"colorWAVET60"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorWAVET60/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorWAVET60.colorwave3600-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave3700 ( new String[]{"ColorWave3700"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorwave3700/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorwave3700.colorwave3700-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave3800 ( new String[]{"ColorWave3800"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorwave3800/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorwave3800.colorwave3800-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  COLORWAVE_T65 ( new String[]{"colorWAVET65"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorWAVET65/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorWAVET65.colorwave3800-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave810 ( new String[]{"ColorWave810"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorwave810/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorwave810.colorwave810-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave910 ( new String[]{"ColorWave910"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/bluebird/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.bluebird.bluebird-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  /**
   * This is the only constant with two reported names; either one resolves to it. getModelName
   * returns only the first entry, so the order of this array decides which name is exposed.
   */
  ColorWave600 ( new String[]{"OceColorWave600", "ColorWave600"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/cobalt/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.cobalt.cobalt-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave650 ( new String[]{"ColorWave650"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/santiago/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.santiago.santiago-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave700 ( new String[]{"ColorWave700"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorwave700/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorwave700.colorwave700-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave550 ( new String[]{"ColorWave550"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/santiago/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.santiago.santiago-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  /**
   * This shares its template and resource strings with Tcs500 below but passes true for the
   * web-page flag where Tcs500 passes false. Sharing resource files therefore does not mean
   * sharing every flag.
   */
  ColorWave300 ( new String[]{"ColorWave300"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/tcs500/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.tcs500.tcs500-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  ColorWave500 ( new String[]{"ColorWave500"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/colorwave500/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.colorwave500.colorwave500-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave600PP ( new String[]{"OceColorWave600PP"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/montevideo/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.montevideo.montevideo-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  ColorWave650PP ( new String[]{"ColorWave650PP"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/montevideo/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.montevideo.montevideo-setting",
                  true,
                  FolderFamily.EsteFolder,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH),
  PlotWave300 ( new String[]{"PlotWave300"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotwave300/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotwave300.plotwave300-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * The fifth argument selects the other FolderFamily value, unlike most constants in this block.
   * getFolderFamily returns it unchanged unless setFolderFamily later replaces it.
   */
  PlotWave750 ( new String[]{"PlotWave750"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotWave750/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotWave750.plotWave750-setting",
                  true,
                  FolderFamily.OceFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave7500 ( new String[]{"PlotWave7500"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotWave7500/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotWave7500.plotWave7500-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PLOTWAVE_T75 ( new String[]{"plotWAVET75"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotWAVET75/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotWAVET75.plotWave7500-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * getAvailableFeederStatusItems compares against this constant by identity. It is the only one
   * that receives the longer item list, which includes the feeder level entry.
   */
  PlotWave900 ( new String[]{"PLOTWAVE900"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/denver/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.denver.denver-setting",
                  true,
                  FolderFamily.OceFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * getPrinterModel returns this constant whenever no reported name matches. Renaming or removing
   * it would break that fallback path, even for printers whose reported name is PlcPrinter.
   */
  Plc ( new String[]{"PlcPrinter"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plc/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plc.plc-setting",
                  true,
                  FolderFamily.OceFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * The template path and the resource name point into different resource directories here. The
   * two strings are independent, and nothing checks that they belong to the same model.
   */
  PlotWave350 ( new String[]{"PlotWave350"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/sittardMkII/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotwave300.plotwave300-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave340 ( new String[]{"PlotWave340"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/roermond/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.sittard.sittard-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave345 ( new String[]{"PlotWave345"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/roermond/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.sittard.sittard-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave360 ( new String[]{"PlotWave360"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/roermond/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.sittard.sittard-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave365 ( new String[]{"PlotWave365"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/roermond/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.sittard.sittard-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave450 ( new String[]{"PlotWave450"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/shanghai/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.sittard.sittard-setting",
                  true,
                  FolderFamily.OceFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave500 ( new String[]{"PlotWave500"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/roermond/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.sittard.sittard-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave550 ( new String[]{"PlotWave550"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/shanghai/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.sittard.sittard-setting",
                  true,
                  FolderFamily.OceFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave3000 ( new String[]{"PlotWave3000"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotwave3000/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotwave3000.plotwave3000-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PLOTWAVE_T30 ( new String[]{"plotWAVET30"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotWAVET30/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotWAVET30.plotwave3000-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave3500 ( new String[]{"PlotWave3500"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotwave3000/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotwave3000.plotwave3000-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PLOTWAVE_T35 ( new String[]{"plotWAVET35"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotWAVET30/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotWAVET30.plotwave3000-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave5000 ( new String[]{"PlotWave5000"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotwave5000/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotwave5000.plotwave5000-setting",
                  true,
                  FolderFamily.OceFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PlotWave5500 ( new String[]{"PlotWave5500"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotwave5000/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotwave5000.plotwave5000-setting",
                  true,
                  FolderFamily.OceFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PLOTWAVE_T50 ( new String[]{ "plotWAVET50"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotWAVET50/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotWAVET50.plotwave5000-setting",
                  true,
                  FolderFamily.EsteFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  PLOTWAVE_T55 ( new String[]{ "plotWAVET55"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/plotWAVET50/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.plotWAVET50.plotwave5000-setting",
                  true,
                  FolderFamily.OceFolder,
                  true,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * This is the only constant that passes false for the web-page flag. getApplicationWebPageURL
   * therefore always returns an empty string for it, whatever address or scheme is supplied.
   */
  Tcs500 ( new String[]{"TCS500"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/tcs500/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.tcs500.tcs500-setting",
                  false,
                  FolderFamily.EsteFolder,
                  true,
                   MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * From here on, the constants pass null as the folder family. getFolderFamily returns null for
   * them until a non-null value is set through setFolderFamily, so callers must handle null. These
   * are also the only constants that use the 44-inch width value.
   */
  IPF850 ( new String[]{"iPF850"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  IPF840 ( new String[]{"iPF840"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  IPF830 ( new String[]{"iPF830"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  IPF851 ( new String[]{"iPF851"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  IPF841 ( new String[]{"iPF841"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  IPF831 ( new String[]{"iPF831"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  /**
   * This constant uses the same template and resource strings as the preceding constants but a
   * 36-inch width. The width is held per constant and is not derived from the shared resources.
   */
  IPF770 ( new String[]{"iPF770"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  IPF771 ( new String[]{"iPF771"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  IPF780 ( new String[]{"iPF780"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  IPF781 ( new String[]{"iPF781"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  IPF785 ( new String[]{"iPF785"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  IPF786 ( new String[]{"iPF786"},
           "/com/syveno/publisher/client/backend/common/setting/resources/ipf/built-in-template.xml",
           "com.syveno.publisher.client.backend.common.setting.resources.ipf.ipf-setting",
           true,
           null,
           false,
           MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * This block points to a separate template directory from the constants above, and all of it
   * shares one template and one resource name. Within the block, only the width argument varies:
   * 24, 36 or 44.
   */
  TX_3000 ( new String[]{"TX-3000"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * This block contains the only constants that use the 24-inch value. getMaxPrintableWidth
   * returns 24 for them.
   */
  TX_2000 ( new String[]{"TX-2000"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_24_INCH),
  TX_4000 ( new String[]{"TX-4000"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  TX_5300 ( new String[]{"TX-5300"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  TX_5200 ( new String[]{"TX-5200"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_24_INCH),
  TX_5400 ( new String[]{"TX-5400"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  TX_2100 ( new String[]{"TX-2100"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_24_INCH),
  TX_3100 ( new String[]{"TX-3100"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  TX_4100 ( new String[]{"TX-4100"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  TX_5210 ( new String[]{"TX-5210"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_24_INCH),
  TX_5310 ( new String[]{"TX-5310"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  TX_5410 ( new String[]{"TX-5410"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  TX_2200 ( new String[]{"TX-2200"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_24_INCH),
  TX_3200 ( new String[]{"TX-3200"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  TX_4200 ( new String[]{"TX-4200"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  TX_5220 ( new String[]{"TX-5220"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_24_INCH),
  TX_5320 ( new String[]{"TX-5320"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  TX_5420 ( new String[]{"TX-5420"},
                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTx/built-in-template.xml",
                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTx.ipf-setting",
                  true,
                  null,
                  false,
                  MaxPrintableWidth.PRINTABLE_WIDTH_44_INCH),
  /**
   * This block follows the same pattern with its own template directory. Every constant in it
   * passes null as the folder family, false for hardware scaling and a 36-inch width.
   */
  TZ_30000 ( new String[]{"TZ-30000"},
	                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTz/built-in-template.xml",
	                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTz.ipf-setting",
	                  true,
	                  null,
	                  false,
	                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  TZ_5300 ( new String[]{"TZ-5300"},
	                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTz/built-in-template.xml",
	                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTz.ipf-setting",
	                  true,
	                  null,
	                  false,
	                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  TZ_32000 ( new String[]{"TZ-32000"},
	                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTz/built-in-template.xml",
	                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTz.ipf-setting",
	                  true,
	                  null,
	                  false,
	                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH),
  /**
   * The semicolon ends the constant list, which is required before the fields and methods that
   * follow. Any new model must be added before it, with all seven arguments.
   */
  TZ_5320 ( new String[]{"TZ-5320"},
	                  "/com/syveno/publisher/client/backend/common/setting/resources/ipfTz/built-in-template.xml",
	                  "com.syveno.publisher.client.backend.common.setting.resources.ipfTz.ipf-setting",
	                  true,
	                  null,
	                  false,
	                  MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH);
  
  /**
   * Holds the width values in inches passed as the last constructor argument. They are
   * compile-time constants, so the constant declarations above can use them even though this class
   * is declared further down.
   */
  class MaxPrintableWidth
  {
    /**
     * getMaxPrintableWidth returns these plain ints with no unit conversion. A caller needing
     * another unit must convert it, for example 44 × 25.4 = 1117.6 mm.
     */
    static final int PRINTABLE_WIDTH_44_INCH = 44;     // 44 inches
    static final int PRINTABLE_WIDTH_42_INCH = 42;     // 42 inches
    static final int PRINTABLE_WIDTH_36_INCH = 36;     // 36 inches
    static final int PRINTABLE_WIDTH_24_INCH = 24;     // 24 inches
  }

  /**
   * Returns the Enumeration value for the printer model received when connected to the printer.
   * If the model is not listed, the default is the legacy PlcPrinter
   * @param printerModel the printer model reported by the common interface
   * @param printerUri the key under which the resolved model is remembered
   * @return the Enumeration value for the printer model
   */
  public static PrinterModel getPrinterModel( String printerModel, String printerUri ){

    // This starts as null so the check after the loop can tell whether any name matched.
    PrinterModel printer = null;
    // Every constant is visited in declaration order. Each of its names is compared against the
    // reported string.
    for( PrinterModel model : PrinterModel.values() )
      {
        for( String modelName : model.modelNames)
          {
            // The comparison calls equals on the stored name, so a null printerModel causes no
            // exception; it simply never matches and falls through to the default. The match is
            // case-sensitive, so a reported name that differs only in letter case from a stored
            // name is treated as unknown.
            if( modelName.equals(printerModel) )
              {
                // We got it then
                printer = model;
                // The URI-to-model entry is recorded only on a successful match. An existing entry
                // for the same URI is overwritten, so reconnecting a URI with a different model
                // replaces its old model.
                modelIP.put(printerUri, model);
                // This break exits only the inner loop over names, and the outer loop keeps
                // scanning the remaining constants. If two constants ever listed the same name,
                // the later one would win both as the return value and in the map.
                break;
              }
          }
      }
    // A non-null value here means at least one name matched, and the URI has already been
    // recorded.
    if( printer != null )
      {
        logger.info("The printer model is " + printer + " from the Common model " + printerModel );
      }
    else
      {
        // The unknown name is logged at severe level, and the fallback is assigned without being
        // stored in modelIP. getCurrentPrinterModel for this URI therefore returns null, or a
        // model left from an earlier match, rather than the fallback.
        logger.severe("The printer model ("+printerModel+") is unknown, the default is the legacy PLC printer");
        printer = PrinterModel.Plc;
      }

    // The result is never null: either the matched constant or the fallback.
    return printer;
  }

 /**
  * Returns the first reported name in the constructor's array. For a constant with two names, the
  * second is never returned. If a constant were declared with an empty array, this would throw
  * ArrayIndexOutOfBoundsException.
  */
 public String getModelName()
 {
   return modelNames[0];
 }

  /**
   * Returns the absolute classpath path given as the second constructor argument. Several
   * constants return the identical path.
   */
  public String getBuilInTemplateName()
  {
    return builtInTemplateQualifiedName;
  }

  /**
   * Returns the dotted resource name given as the third constructor argument, in package-style
   * form rather than slash-separated form.
   */
  public String getResourcesQualifiedName()
  {
    return resourcesQualifiedName;
  }

  @Override
  public String getApplicationWebPageURL( InetAddress serverAddress, String scheme )
  {
    // The empty string is the value for both failure cases, so callers cannot tell whether the
    // model lacks a web page or the URL could not be built.
    String webPageUrlString = "";
    if( applicationWebPage )
    {
      // The host name is resolved before the URL is built. Any domain suffix starting at .local is
      // removed first, so the URL uses the shortened name.
      String deviceHostName = getHostName(serverAddress);
      try
      {
        // The URL constructor throws MalformedURLException when it has no handler for the given
        // scheme. That is caught below, logged, and leaves the result empty.
        URL webPageUrl = new URL( scheme,  deviceHostName, "" );
        webPageUrlString = webPageUrl.toString();
      }
      catch( MalformedURLException e )
      {
        logger.severe( "Invalid device host name: " + deviceHostName + " - Exception:" + e );
      }
    }
    return webPageUrlString;
  }

  /**
   * Returns one of two fixed arrays based on identity with a single constant. The arrays are
   * shared static instances, so a caller that writes into the returned array changes it for every
   * model using that list.
   */
  @Override
  public FeederStatusItem[] getAvailableFeederStatusItems()
  {
    if (this == PlotWave900) {
      return MEDIA_AND_LEVEL_ITEMS;
    }
    else {
      return MEDIA_STATUS_ITEMS;
    }
  }

  /**
   * This value may be null for constants declared with null, and setFolderFamily can change it at
   * runtime.
   */
  @Override
  public FolderFamily getFolderFamily() { return folderFamily; }

  /**
   * This is fixed per constant by the sixth constructor argument and cannot change after
   * construction.
   */
  @Override
  public boolean useHardwareScaling()
  {
    return hardwareScaling;
  }

  /**
   * Creates the printer configuration enum associated to a printer model
   * @param modelNames an array of name strings corresponding to the printer model (each printer can have different names)
   * @param templateQualifiedName the template XML file qualified name
   * @param resourcesQualifiedName the resources path name
   * @param applicationWebPage the printer supports the Device App Web Page
   * @param folderFamily the folder family
   * @param hardwareScaling use the printer hardware scaling
   * @param maxPrintableWidthInInches the maximum printable width in inches
   */
  PrinterModel( String[] modelNames, String templateQualifiedName, String resourcesQualifiedName,
                boolean applicationWebPage, FolderFamily folderFamily, boolean hardwareScaling,
                int maxPrintableWidthInInches)
  {
    assert modelNames != null;
    assert templateQualifiedName != null;
    assert resourcesQualifiedName != null;
    this.modelNames = modelNames;
    this.builtInTemplateQualifiedName = templateQualifiedName;
    this.resourcesQualifiedName = resourcesQualifiedName;
    this.applicationWebPage = applicationWebPage;
    this.folderFamily = folderFamily;
    this.hardwareScaling = hardwareScaling;
    this.maxPrintableWidthInInches = maxPrintableWidthInInches;
  }

  /**
   * Returns one of the MaxPrintableWidth values, in whole inches: 24, 36, 42 or 44.
   */
  public int getMaxPrintableWidth() {
    return this.maxPrintableWidthInInches;
  }

  /**
   * The flag is stored on the enum constant itself, so setting it for one connected printer
   * changes it for every printer resolved to the same model. It defaults to false until set.
   */
  public void setIsConnectedThroughHttps( boolean isConnectedThroughHttps )
  {
    this.isConnectedThroughHttps = isConnectedThroughHttps;
  }

  /**
   * This reads the shared per-constant flag. Nothing in the enum sets it automatically, so it
   * reflects the most recent call to the setter from any caller.
   */
  public boolean isConnectedThroughHttps() { return this.isConnectedThroughHttps; }

  /**
   * Like the HTTPS flag, fold capability is per model constant rather than per printer URI. It
   * defaults to false until this setter is called.
   */
  public void setIfIsFoldCapable(boolean isFoldCapable)
  {
    this.isFoldCapable = isFoldCapable;
  }

  /**
   * Reports the last value set on this constant by any caller, or false if the setter was never
   * called.
   */
  public boolean isFoldCapable()
  {
    return this.isFoldCapable;
  }

  /**
   * Returns the model last recorded for this URI by a matching getPrinterModel call, or null if
   * none was recorded or it was removed. Unknown models that fell back to Plc are never recorded.
   */
  public static PrinterModel getCurrentPrinterModel( String printerUri ){
    return modelIP.get(printerUri);
  }

  /**
   * Removes the URI's entry so later getCurrentPrinterModel calls return null. Removing an absent
   * URI does nothing.
   */
  public static void removePrinter(String printerUri) {
    modelIP.remove(printerUri);
  }

  /**
   * Gets the host name via InetAddress.getHostName, which may do a reverse lookup and returns the
   * textual IP address when no name is found. Any part of the name from the first .local onward is
   * then removed.
   */
  private String getHostName(InetAddress serverAddress) {

    String hostName = serverAddress.getHostName();

    // Strip the ".local" suffix and everything after it from the host name
    if( hostName.contains(".local")){
      // The first occurrence is used, and the match is not bounded by a dot. For example,
      // printer01.local gives index 9 and the result printer01, while a.localdomain.net also
      // matches and becomes a. A plain name such as localhost has no .local and is left unchanged.
      int index = hostName.indexOf(".local");
      hostName = hostName.substring(0,index);
    }

    return hostName;
  }

  /**
   * A null argument is ignored, so this can replace the folder family but never clear it to null.
   * As with the other mutable fields, the change applies to the shared constant for every caller.
   */
  protected void setFolderFamily(FolderFamily folderFamily) {
    if(folderFamily != null) {
      this.folderFamily  = folderFamily;
    }
  }

  /**
   * This sets whether getApplicationWebPageURL builds a URL at all. It is fixed per constant.
   */
  private final boolean applicationWebPage;
  private final String builtInTemplateQualifiedName;
  private final String resourcesQualifiedName;
  /**
   * Holds the exact strings a printer may report, compared case-sensitively. The first entry is
   * the one exposed by getModelName.
   */
  private final String [] modelNames;
  /**
   * This is the only constructor-set field that is not final, because setFolderFamily may replace
   * it. It can be null for constants declared with null.
   */
  private FolderFamily folderFamily;
  private final boolean hardwareScaling;
  private final int maxPrintableWidthInInches;
  /**
   * These two flags have no constructor argument and start as false. They are changed only through
   * their setters, and the values live on the shared enum constant.
   */
  private boolean isFoldCapable;

  private boolean isConnectedThroughHttps;


  /**
   * This is a static map from printer URI to the model resolved by getPrinterModel. It is shared
   * by all constants and all callers, written on each successful lookup and removed by
   * removePrinter. It is a plain HashMap, which accepts a null URI as a key.
   */
  private static Map<String, PrinterModel> modelIP = new HashMap<String, PrinterModel>();
  /**
   * Every lookup logs through this logger: info for a match and severe for the fallback. URL
   * building failures are also logged here.
   */
  private static final Logger logger = Log.Trace;

  /**
   * This list is returned for every constant except the one compared by identity in
   * getAvailableFeederStatusItems. It has no feeder level item.
   */
  private final static FeederStatusItem [] MEDIA_STATUS_ITEMS = {
      FeederStatusItem.FeederType, FeederStatusItem.FeederState, FeederStatusItem.MediaName,
      FeederStatusItem.FeederType, FeederStatusItem.MediaSize
  };

  /**
   * This is the same list with FeederLevel inserted after FeederState. It is returned only for the
   * single constant checked in getAvailableFeederStatusItems.
   */
  private final static FeederStatusItem [] MEDIA_AND_LEVEL_ITEMS = {
      FeederStatusItem.FeederType, FeederStatusItem.FeederState, FeederStatusItem.FeederLevel,
      FeederStatusItem.MediaName,
      FeederStatusItem.FeederType, FeederStatusItem.MediaSize
  };

}
