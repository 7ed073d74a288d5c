/*
 * Turns a print specification, a print layout and the first page's attributes into an ordered set
 * of generic print settings, and pairs that set with the document to print. The private
 * constructor first stores the printer name in a static field. It then calls createPrintSettings,
 * which has collectCommonDocumentSettings append settings group by group to one shared list:
 * copies, emulation, drawing, media, layout, rendering, finishing and stamping. After that it
 * appends the first page's width and length and wraps each entry as a print setting. Most values
 * come from lookup tables that the static block fills once, and unit values are turned into
 * micrometres through UNIT_TO_SI or SettingUnits. The fold step reads the static printer name to
 * choose between a predefined fold program and detailed fold settings, so that name must be set
 * before any settings are built.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.settings.drawing.CommonDrawingAdditionalMargins;
import com.syveno.common.settings.drawing.CommonDrawingExtraOrientation;
import com.syveno.common.settings.drawing.CommonDrawingMirroring;
import com.syveno.common.settings.drawing.CommonDrawingOrientation;
import com.syveno.common.settings.emulation.CommonEmulation;
import com.syveno.common.settings.emulation.CommonEmulationChecksum;
import com.syveno.common.settings.emulation.CommonEmulationOverlappingColorPolicy;
import com.syveno.common.settings.emulation.CommonEmulationOverprint;
import com.syveno.common.settings.emulation.CommonEmulationPrintArea;
import com.syveno.common.settings.emulation.CommonEmulationPrinterModel;
import com.syveno.common.settings.emulation.CommonEmulationResolution;
import com.syveno.common.settings.emulation.CommonEmulationSelectPen0;
import com.syveno.common.settings.emulation.CommonEmulationStepSize;
import com.syveno.common.settings.finishing.CommonFinishingExFoldOrientation;
import com.syveno.common.settings.finishing.CommonFinishingFoldMethod;
import com.syveno.common.settings.finishing.CommonFinishingLeadingEdgeLength;
import com.syveno.common.settings.finishing.CommonFinishingOutputBin;
import com.syveno.common.settings.finishing.CommonFinishingTrailingEdgeLength;
import com.syveno.common.settings.finishing.CommonFoldBindingStripWidth;
import com.syveno.common.settings.finishing.CommonFoldMethod;
import com.syveno.common.settings.finishing.CommonFoldOperation;
import com.syveno.common.settings.finishing.CommonFoldOption;
import com.syveno.common.settings.finishing.CommonFoldPackageHeight;
import com.syveno.common.settings.finishing.CommonFoldPackageWidth;
import com.syveno.common.settings.finishing.CommonFoldProgramName;
import com.syveno.common.settings.job.CommonJobDocCopies;
import com.syveno.common.settings.layout.CommonLayoutAlignment;
import com.syveno.common.settings.layout.CommonLayoutAutomaticOrientation;
import com.syveno.common.settings.layout.CommonLayoutExtraOrientation;
import com.syveno.common.settings.layout.CommonLayoutFitPolicy;
import com.syveno.common.settings.layout.CommonLayoutHorizontalShift;
import com.syveno.common.settings.layout.CommonLayoutMirroring;
import com.syveno.common.settings.layout.CommonLayoutOrientation;
import com.syveno.common.settings.layout.CommonLayoutOriginalPageLength;
import com.syveno.common.settings.layout.CommonLayoutOriginalPageWidth;
import com.syveno.common.settings.layout.CommonLayoutScaleFactor;
import com.syveno.common.settings.layout.CommonLayoutVerticalShift;
import com.syveno.common.settings.media.CommonMediaCustomCutLength;
import com.syveno.common.settings.media.CommonMediaCutMethod;
import com.syveno.common.settings.media.CommonMediaFeedOrientation;
import com.syveno.common.settings.media.CommonMediaRollFeederNumber;
import com.syveno.common.settings.media.CommonMediaRollSize;
import com.syveno.common.settings.media.CommonMediaSelection;
import com.syveno.common.settings.media.CommonMediaSheetFeederNumber;
import com.syveno.common.settings.media.CommonMediaSheetSize;
import com.syveno.common.settings.media.CommonMediaSizeSelectionPolicy;
import com.syveno.common.settings.media.CommonMediaType;
import com.syveno.common.settings.media.CommonMediaTypeSelectionPolicy;
import com.syveno.common.settings.rendering.CommonRenderingColorIntent;
import com.syveno.common.settings.rendering.CommonRenderingColorMode;
import com.syveno.common.settings.rendering.CommonRenderingColorProfileSelection;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceCMYK;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceGray;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceRGB;
import com.syveno.common.settings.rendering.CommonRenderingDeviceEmulationMode;
import com.syveno.common.settings.rendering.CommonRenderingOptimization;
import com.syveno.common.settings.rendering.CommonRenderingPenSetSelection;
import com.syveno.common.settings.rendering.CommonRenderingPredefinedColorProfile;
import com.syveno.common.settings.rendering.CommonRenderingPrintQuality;
import com.syveno.common.settings.rendering.CommonRenderingPrintTarget;
import com.syveno.common.settings.rendering.CommonRenderingTonerSaving;
import com.syveno.common.settings.stamp.CommonStampFontColor;
import com.syveno.common.settings.stamp.CommonStampFontName;
import com.syveno.common.settings.stamp.CommonStampFontSize;
import com.syveno.common.settings.stamp.CommonStampFontStyle;
import com.syveno.common.settings.stamp.CommonStampHorizontalShift;
import com.syveno.common.settings.stamp.CommonStampOrientation;
import com.syveno.common.settings.stamp.CommonStampOrientationAngle;
import com.syveno.common.settings.stamp.CommonStampPosition;
import com.syveno.common.settings.stamp.CommonStampSelection;
import com.syveno.common.settings.stamp.CommonStampText;
import com.syveno.common.settings.stamp.CommonStampVerticalShift;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.layout.ImageAlignmentOnMedia;
import com.syveno.publisher.client.data.layout.ImageOrientationOnMedia;
import com.syveno.publisher.client.data.layout.NativeImageOrientationCorrection;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.resources.ColorProfile;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldMode;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.ColorManagement.CMYK;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorFeel;
import com.syveno.publisher.client.data.settings.ColorManagement.ColorIntent;
import com.syveno.publisher.client.data.settings.ColorManagement.Grey;
import com.syveno.publisher.client.data.settings.ColorManagement.RGB;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.settings.MirrorSettings;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.PenPolicy;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.Transformation;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.ImageSpecification;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;
import com.syveno.publisher.client.data.specification.StampingSpecification;
import com.syveno.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds one document and the settings computed for it, both in final fields set once by the
 * constructor. All the building work is done in static helpers. These helpers share state only
 * through the static printerIP field and the static lookup tables, which the class initializer
 * fills before any ticket can be created.
 */
public final class DocumentTicketImpl
   implements
      CommonDocumentTicket
{
// DATA

   /**
    * Used by {@linkplain #collectCommonLayoutSettings(PrintSpecification, PrintLayout, boolean, List)}.
    * */
   private static final int PRECISION_SCALE_VALUE = 1000;
   
   /**
    * Size of a DTP Point (72nd part of an inch).
    * */
   private static final float DTPPOINT_PER_INCH = 72.0f;

   /**
    * Number of millimeter per inch.
    * */
   private static final float MILLIMETER_PER_INCH = 25.4f;
   
   /**
    * The document given at creation, kept as it is and returned by getDocument; the ticket does
    * not read it while building settings.
    */
   private final DocumentImpl document;

   /**
    * Used by {@link #isShanghaiOrBeijingPrinter()}.<br>
    * Set by {@link #createDocumentTicket(DocumentImpl, PrintSpecification, PrintLayout, boolean, PageAttributes, boolean, boolean, String)}.
    * */
   private static String printerIP;

   /**
    * Built once, eagerly, in the constructor. getPrintSettings returns this same object on every
    * call, so later changes to the specification or layout never reach an existing ticket.
    */
   private final CommonPrintSettings printSettings;
   
// CREATION

   /**
    * Create a new print ticket according to the given print data.
    * 
    * @param document
    * Document to print with the returned print ticket (must be non-<code>null</code>).
    * 
    * @param printSpecification
    * Current print specification (must be non-<code>null</code>).
    * 
    * @param printLayout
    * Current print layout (must be non-<code>null</code>).
    * 
    * @param variousPageSizes
    * <code>true</code> if the document contains various page sizes, <code>false</code> otherwise.
    * 
    * @param firstPageAttributes
    * Attributes of the first page in the given document (must be non-<code>null</code>).
    * 
    * @return
    * A new print ticket (never <code>null</code>).
    * */
   static DocumentTicketImpl createDocumentTicket(
      final DocumentImpl document, 
      final PrintSpecification printSpecification,
      final PrintLayout printLayout,
      final boolean variousPageSizes,
      final PageAttributes firstPageAttributes,
      final boolean isAutomaticMediaSizeSelection,
      final boolean isAutomaticMediaTypeSelection,
      final String printerName)
   {
      // The constructor is private, so this factory is the only way to get a ticket. It passes
      // every argument through unchanged. The two automatic-selection flags are read only by
      // collectCommonMediaSettings. printerName ends up in the static printerIP field, which the
      // fold step later resolves to a host address.
      return new DocumentTicketImpl(
         document, 
         printSpecification,
         printLayout,
         variousPageSizes,
         firstPageAttributes,
         isAutomaticMediaSizeSelection,
         isAutomaticMediaTypeSelection,
         printerName);
   }

   private DocumentTicketImpl(
      final DocumentImpl document, 
      final PrintSpecification printSpecification,
      final PrintLayout printLayout,
      final boolean variousPageSizes,
      final PageAttributes firstPageAttributes,
      final boolean isAutomaticMediaSizeSelection,
      final boolean isAutomaticMediaTypeSelection,
      final String printerName)
   {
      // Must be written before createPrintSettings runs, because collectCommonFoldSettings reads
      // it through isShanghaiOrBeijingPrinter. The field is static, so each construction replaces
      // the value that every later fold lookup in the class will see.
      printerIP = printerName;
      this.document = document;
      // Every collector runs here, so any exception a collector throws surfaces while the ticket
      // is being created rather than when it is read. One example is the emulation switch meeting
      // an identifier that has no table entry.
      this.printSettings = createPrintSettings(
         printSpecification, 
         printLayout,
         variousPageSizes,
         firstPageAttributes,
         isAutomaticMediaSizeSelection,
         isAutomaticMediaTypeSelection);
   }

// ACCESSING

   /* (non-Javadoc)
    * @see com.syveno.common.api.submission.CommonDocumentTicket#getDocument()
    */
   public CommonDocument getDocument()
   {
      // Returns the DocumentImpl passed at creation, typed as the CommonDocument interface.
      return this.document;
   }

   /* (non-Javadoc)
    * @see com.syveno.common.api.submission.CommonDocumentTicket#getPrintSettings()
    */
   public CommonPrintSettings getPrintSettings()
   {
      // Returns the settings built in the constructor; nothing is recomputed on access.
      return this.printSettings;
   }

// HELPER

   /**
    * Creates the print settings for a given print specification and print layout.
    * 
    * @param printSpecification
    * A print specification (must be non-<code>null</code>).
    * 
    * @param printLayout
    * A print layout (must be non-<code>null</code>).
    * 
    * @param variousPageSizes
    * <code>true</code> if the document contains various page sizes, <code>false</code> otherwise.
    * 
    * @param firstPageAttributes
    * Attributes of the first page in the given document (must be non-<code>null</code>).
    * 
    * @return
    * Print settings built from the collected common settings (never <code>null</code>).
    * */
   private static PrintSettingsImpl createPrintSettings(
      final PrintSpecification printSpecification,
      final PrintLayout printLayout,
      final boolean variousPageSizes,
      final PageAttributes firstPageAttributes,
      final boolean isAutomaticMediaSizeSelection,
      final boolean isAutomaticMediaTypeSelection)
   {
      Collection<CommonPrintSetting> printSettingCollection = null;
      
      // Build a printSettingCollection from the settings collected in a commonSettings list.
      // This list is built during processing of all the common documet settings.
      List<CommonSetting<?, ?>> commonSettings = new LinkedList<CommonSetting<?, ?>>();
      // A LinkedHashSet keeps the order in which settings were appended: copies first, then the
      // emulation groups through stamping, and finally page width and length. Any element equal to
      // one added earlier is held only once, as decided by the equals of PrintSettingImpl.
      printSettingCollection = new LinkedHashSet<CommonPrintSetting>();
      // Add all CPMM adapted DPAS-data to these collections:
      collectCommonDocumentSettings(
         printSpecification, 
         printLayout, 
         variousPageSizes, 
         commonSettings,
         isAutomaticMediaSizeSelection,
         isAutomaticMediaTypeSelection);
      // Append the dynamic common settings to the list of settings:
      int pageWidth = Math.round(MILLIMETER_PER_INCH * firstPageAttributes.getWidth() / DTPPOINT_PER_INCH);
      // The first page size is given in DTP points (72 per inch) and is converted to whole
      // millimetres. For example, a width of 595 points gives 25.4 * 595 / 72 = 209.9, which
      // rounds to 210. These two dynamic settings are appended after all collected groups, so they
      // come last in the ordered result.
      commonSettings.add(CommonLayoutOriginalPageWidth.width(pageWidth));
      // The same conversion is applied to the height: 842 points gives 25.4 * 842 / 72 = 297.05,
      // which rounds to 297. Only the first page is measured, even when variousPageSizes is true.
      int pageLength = Math.round(MILLIMETER_PER_INCH * firstPageAttributes.getHeight() / DTPPOINT_PER_INCH);
      commonSettings.add(CommonLayoutOriginalPageLength.length(pageLength));
      
      // Add the remaining common settings to the list of settings:
      for (CommonSetting<?, ?> commonSetting : commonSettings)
      {
         // Each common setting is wrapped one to one, in list order. A null that a table lookup
         // put into the list when it found no mapping is handed to createPrintSetting as it is.
         PrintSettingImpl printSetting = PrintSettingImpl.createPrintSetting(commonSetting);
         printSettingCollection.add(printSetting);
      }
      
      // The ordered set is handed to copyPrintSettings, whose result becomes the ticket's
      // printSettings field.
      return PrintSettingsImpl.copyPrintSettings(printSettingCollection);
   }
   
   /**
    * Appends the settings in a fixed group order, all to the same list. The emulation identifier
    * picks one extra parameter group, and only CALCOMP, HPGL, HPGL2 and PDF have one. Every other
    * emulation adds just the emulation setting itself and then continues with the shared groups.
    */
   private static void collectCommonDocumentSettings(
      final PrintSpecification printSpecification,
      final PrintLayout printLayout,
      final boolean variousPageSizes,
      final List<CommonSetting<?, ?>> commonSettings,
      final boolean isAutomaticMediaSizeSelection,
      final boolean isAutomaticMediaTypeSelection)
   {
      
      // The copy count is passed on unchanged. No range check is done here, so zero or negative
      // counts reach CommonJobDocCopies as they are.
      int copyCountValue = printSpecification.getCopyCount();
      CommonJobDocCopies docCopies;
      docCopies = CommonJobDocCopies.numberOfCopies(copyCountValue);
      commonSettings.add(docCopies);
      
      String emulationValue = printSpecification.getEmulationSpecification().getEmulation();
      // The identifier must be one of the keys put in the static block. Any other string makes get
      // return null, which is still added to the list. The switch below then throws a
      // NullPointerException, because switching on a null enum reference fails in Java.
      CommonEmulation emulation = emulationTable.get(emulationValue);
      commonSettings.add(emulation);
      switch (emulation)
      {
         case CALCOMP:
          collectCommonCalcompSettings(printSpecification, commonSettings);
          break;
         case HPGL:
          collectHpglSettings(printSpecification, commonSettings);
          break;
         case HPGL2:
          collectHpgl2Settings(printSpecification, commonSettings);
          break;
         case PDF:
          collectPdfSettings(printSpecification, commonSettings);
          break;
         default:
            break;
      }

      // Drawing, media and layout also receive the print layout and the page-size flag, because
      // each takes a different path when the document mixes page sizes. Rendering, finishing and
      // stamping read only the specification.
      collectCommonDrawingSettings(printSpecification, printLayout, variousPageSizes, commonSettings);
      // The two automatic-selection flags supplied by the caller are used only by this media group
      // and by no other collector.
      collectCommonMediaSettings(printSpecification, printLayout, variousPageSizes, commonSettings, isAutomaticMediaSizeSelection, isAutomaticMediaTypeSelection);
      collectCommonLayoutSettings(printSpecification, printLayout, variousPageSizes, commonSettings);
      collectCommonRenderingSettings(printSpecification, commonSettings);
      collectCommonFinishingSettings(printSpecification, commonSettings);
      collectCommonStampingSettings(printSpecification, commonSettings);
   }
     
   /**
    * Maps three parameters through fixed tables. The colour mode maps 0 to merge and 1 to
    * overwrite. The step size goes through calcompStepSizeTable, which has keys for only thirteen
    * values. The checksum flag maps to Present or NotPresent. A step size outside those keys, such
    * as 250, yields null from the table, and that null is added to the list unchanged.
    */
   private static void collectCommonCalcompSettings(
      final PrintSpecification printSpecification,
      final List<CommonSetting<?, ?>> commonSettings)
   {
      CalcompParameters calcompParameters = printSpecification.getEmulationSpecification().getCalcompParameters();
      
      // Calcomp Merge Mode
      int mergeModeValue = calcompParameters.getColorMode();
      CommonEmulationOverlappingColorPolicy mergeMode = calcompMergeModeTable.get(mergeModeValue);
      commonSettings.add(mergeMode);
                             
      // Calcomp Step Size
      int stepSizeValue = calcompParameters.getStepSize();
      CommonEmulationStepSize stepSize = calcompStepSizeTable.get(stepSizeValue);
      commonSettings.add(stepSize);
      
      // Calcomp Checksum
      boolean doChecksum = calcompParameters.getChecksum();
      CommonEmulationChecksum commonEmulationChecksum = 
         calcompChecksumTable.get(doChecksum);
      commonSettings.add(commonEmulationChecksum);
      
      // The guard avoids building the strings when FINE logging is off. The message treats any
      // non-zero colour mode as overwrite, although the table maps only 0 and 1. The checksum is
      // not logged.
      if (logger.isLoggable(Level.FINE))
      {
         String msg = 
            "Calcomp parameters: " +
            "merge mode = " + (mergeModeValue == 0? "merge colors" : "overwrite colors") +
            ", step size = " + stepSizeValue;
         logger.fine(msg);
         
         msg = "Encoded common settings: " + 
            "EmulationOverlappingColorPolicy" + " = " + mergeMode + ", " +
            "EmulationStepSize" + " = " + stepSize;
         
         logger.fine(msg);
      }
   }
  
   /**
    * Follows the same pattern as the Calcomp group but adds only two settings. The colour mode
    * maps 0 to merge and 1 to overwrite. The pen-0 mode maps 1 to IsPenSelection and 0 to
    * IsEndOfPage. Any other code yields null from its table, and that null is added as it is.
    */
   private static void collectHpglSettings(
      final PrintSpecification printSpecification,
      final List<CommonSetting<?, ?>> commonSettings)
   {
      HpglParameters hpglParameters = printSpecification.getEmulationSpecification().getHpglParameters();
      
      // Hpgl Merge Mode
      int mergeModeValue = hpglParameters.getColorMode(); 
      CommonEmulationOverlappingColorPolicy mergeMode = hpglMergeModeTable.get(mergeModeValue);
      commonSettings.add(mergeMode);
                             
      // Sp0 
      int sp0Value = hpglParameters.getPen0Mode(); 
      CommonEmulationSelectPen0 sp0 = hpglSp0Table.get(sp0Value);
      commonSettings.add(sp0);
   }

   /**
    * Extends the HPGL pattern with three more parameters. The printer model codes 0 to 2 go
    * through hpgl2PrinterEmulationTable. The print area maps 1 to PageSize and 0 to InkedArea. The
    * resolution is optional. This group gets its own tables, even though the merge and pen-0
    * tables hold the same pairs as the HPGL ones.
    */
   private static void collectHpgl2Settings(
      final PrintSpecification printSpecification,
      final List<CommonSetting<?, ?>> commonSettings)
   {
      Hpgl2Parameters hpgl2Parameters = printSpecification.getEmulationSpecification().getHpgl2Parameters();
      
      // Hpgl2 Merge Mode
      int mergeModeValue = hpgl2Parameters.getColorMode(); 
      CommonEmulationOverlappingColorPolicy mergeMode = hpgl2MergeModeTable.get(mergeModeValue);
      commonSettings.add(mergeMode);
                             
      // Sp0 
      int sp0Value = hpgl2Parameters.getPen0Mode(); 
      CommonEmulationSelectPen0 sp0 = hpgl2Sp0Table.get(sp0Value);
      commonSettings.add(sp0);

      // HPGL2PrinterEmulation
      int printerEmulationValue = hpgl2Parameters.getPrinterEmulation();
      CommonEmulationPrinterModel printerEmulation = hpgl2PrinterEmulationTable.get(printerEmulationValue);
      commonSettings.add(printerEmulation);
                             
      // HPGL2PrintArea
      int printAreaValue = hpgl2Parameters.getPrintArea(); 
      CommonEmulationPrintArea printArea = hpgl2PrintAreaTable.get(printAreaValue);
      commonSettings.add(printArea);

      // HPGL2Resolution
      int resolution = hpgl2Parameters.getResolution(); 
      // Zero is taken as unset, so the resolution setting is left out entirely rather than sent
      // with value 0. Any non-zero value, negative ones included, is passed on unchanged.
      if (resolution != 0) // HPGL2 resolution is not set by the DPAS data
      {
         commonSettings.add(CommonEmulationResolution.resolution(resolution));
      }
   }

   /**
    * Only overprint is carried over: true selects Enabled and false selects Disabled. This group
    * therefore always adds exactly one setting.
    */
   private static void collectPdfSettings(final PrintSpecification printSpecification, List<CommonSetting<?, ?>> commonSettings)
   {
      PdfParameters pdfParameters = printSpecification.getEmulationSpecification().getPdfParameters();
      // Overprint
      boolean overprintValue = pdfParameters.getOverprint(); 
      CommonEmulationOverprint overprint = overprintValue? CommonEmulationOverprint.Enabled : CommonEmulationOverprint.Disabled;
      commonSettings.add(overprint);
   }

   /**
    * When all pages share one size, adds fixed defaults: orientation AsInFile, no extra
    * orientation and no mirroring, whatever the specification says. With mixed sizes none of these
    * three settings is added. The additional-margins setting is added in both cases.
    */
   private static void collectCommonDrawingSettings(
      final PrintSpecification printSpecification,
      final PrintLayout printLayout,
      final boolean variousPageSizes,
      final List<CommonSetting<?, ?>> commonSettings)
   {
      final boolean noVariousPageSizes = ! variousPageSizes;

      if (noVariousPageSizes)
      {
         CommonDrawingOrientation orientation = CommonDrawingOrientation.AsInFile;
         commonSettings.add(orientation);
   
         CommonDrawingExtraOrientation extraOrientation = CommonDrawingExtraOrientation.None;
         commonSettings.add(extraOrientation);
   
         CommonDrawingMirroring mirroring = CommonDrawingMirroring.None;
         commonSettings.add(mirroring);
         
         if (logger.isLoggable(Level.FINE))
         {
            String msg = 
               "Encoded common settings: " + 
               ", " + "DrawingExtraOrientation" + " = " + extraOrientation + 
               ", " + "DrawingMirroring" + " = " + mirroring;
            
            logger.fine(msg);
         }
         
      }
      
      ImageSpecification imageSpecification = printSpecification.getImageSpecification();
      // Only the bottom user margin feeds the additional-margins setting; the other three sides
      // are not read here.
      Margins margins = imageSpecification.getUserMargins();

      int additionalMarginsUnitValue = margins.getBottom();

      // UNIT_TO_SI turns specification units into micrometres. For example, 7200 units becomes
      // 7200 * 25400 / 72000 = 2540 micrometres, and Math.round keeps the result a whole number.
      int additionalMarginsMicron = 
         Math.round(additionalMarginsUnitValue * UNIT_TO_SI);
      CommonDrawingAdditionalMargins additionalMargins = 
         CommonDrawingAdditionalMargins.additionalMargins(additionalMarginsMicron);
      commonSettings.add(additionalMargins);
   }
   
   /**
    * Always adds the media type and the type-selection policy. It then follows one of three media
    * paths: a standard-size sheet, a roll cut to drawing size, or automatic selection. The first
    * two paths are skipped when the document mixes page sizes and automatic size selection is on,
    * so such jobs reach the automatic path.
    */
   private static void collectCommonMediaSettings(
      final PrintSpecification printSpecification,
      final PrintLayout printLayout, 
      final boolean variousPageSizes,
      final List<CommonSetting<?, ?>> commonSettings,
      final boolean isAutomaticMediaSizeSelection,
      final boolean isAutomaticMediaTypeSelection)
   {
      MediaSelection mediaSelection = printSpecification.getMediaSpecification().getMediaSelection();

      MediaType mediaType = mediaSelection.getMediaType();
      String mediaTypeIdValue = mediaType.getUniqueId();
      // The media type is passed by its unique identifier, and fromIdentifier maps it to the
      // generic enum. The type is added on every path, even when selection is automatic.
      CommonMediaType commonMediaType = CommonMediaType.fromIdentifier(mediaTypeIdValue);
      commonSettings.add(commonMediaType);

      // With automatic type selection the policy is ANY_TYPE; otherwise Explicit, which ties the
      // request to the type added just above.
      CommonMediaTypeSelectionPolicy commonMediaTypeSelectionPolicy = isAutomaticMediaTypeSelection ? CommonMediaTypeSelectionPolicy.ANY_TYPE : CommonMediaTypeSelectionPolicy.Explicit;
      commonSettings.add(commonMediaTypeSelectionPolicy);

      // The value -1 means no feeder number was chosen. The branches below then request media by
      // size instead of by feeder number.
      int sourceNumber = mediaSelection.getSourceNumber();
      // Example: with variousPageSizes true and isAutomaticMediaSizeSelection true, the inner
      // expression is true and its negation false. This branch is then skipped even if a standard
      // sheet is selected. With only one of the two flags true, the branch is still taken.
      if (mediaSelection.isSheetCutToStandardSize() && (! (variousPageSizes && isAutomaticMediaSizeSelection)))
      {
         // A standard-size sheet cut from a roll is described as a roll request with a custom cut
         // length, not as a sheet size. This makes it match the roll-cut-to-drawing-size path
         // apart from where the roll comes from.
         if (mediaSelection.isSheetCutInRoll())
         {
            CommonMediaSelection commonMediaSelection;
            if (sourceNumber != -1)
            {
               commonMediaSelection = CommonMediaSelection.RequestedRollFeederNumber;
               commonSettings.add(commonMediaSelection);

               commonSettings.add(CommonMediaRollFeederNumber.feederNumber(sourceNumber));
            }
            else
            {
               commonMediaSelection = CommonMediaSelection.RequestedRollSize;
               commonSettings.add(commonMediaSelection);
            }

            // Feed orientation is not forced for roll media. Only the sheet path below forces the
            // short or long edge first.
            CommonMediaFeedOrientation feedOrientation = CommonMediaFeedOrientation.DontForce;
            commonSettings.add(feedOrientation);

            CommonMediaCutMethod commonMediaCutMethod = CommonMediaCutMethod.CutToCustomSize;
            commonSettings.add(commonMediaCutMethod);

            // The cut length is the height of the layout's printable area, converted from
            // specification units to micrometres. For example, 72000 units becomes 25400
            // micrometres.
            int mediaCutLengthInUnit = printLayout.printableArea.height;
            int mediaCutLengthInMicron = Math.round(mediaCutLengthInUnit * UNIT_TO_SI);
            CommonMediaCustomCutLength commonMediaCutLength = CommonMediaCustomCutLength.length(mediaCutLengthInMicron);
            commonSettings.add(commonMediaCutLength);

            // The roll size is taken from the roll behind the selected cut sheet and sent by its
            // identifier.
            RollCutSheet rollCutSheet = mediaSelection.getSheetInRoll();
            Roll roll = rollCutSheet.getRoll();
            RollSize rollSize = roll.getRollSize();
            String rollSizeId = rollSize.getUniqueId();
            CommonMediaRollSize commonRollSize = CommonMediaRollSize.fromIdentifier(rollSizeId);
            commonSettings.add(commonRollSize);
         }
         else
         {
            CommonMediaSelection commonMediaSelection;
            // The checks run in a fixed order. A manual-feeder sheet is requested by size alone,
            // even when sourceNumber is set. Only a non-manual sheet with a feeder number uses
            // RequestedSheetFeederNumber, and any other sheet is requested by size.
            if (mediaSelection.isSheetTakenInManualFeeder())
            {
               commonMediaSelection = CommonMediaSelection.RequestedManualSheetSize;
               commonSettings.add(commonMediaSelection);
            }
            else if (sourceNumber != -1) // For a sheet fed by a feeder, then a feeder number is used for selecting the media.
            {
               commonMediaSelection = CommonMediaSelection.RequestedSheetFeederNumber;
               commonSettings.add(commonMediaSelection);

               commonSettings.add(CommonMediaSheetFeederNumber.feederNumber(sourceNumber));
            }
            else // For a sheet from a tray, then the sheet size is used for selecting the media.
            {
               commonMediaSelection = CommonMediaSelection.RequestedSheetSize;
               commonSettings.add(commonMediaSelection);
            }

            // Unlike the roll paths, this sheet path forces the feed edge from the oriented sheet.
            // Short edge first gives ForceShortEdgeFirst; otherwise the long edge is forced. The
            // sheet size is then sent by its identifier.
            OrientedCutSheet sheet = mediaSelection.getSheetCutToStandardSize();
            boolean isShortEdgeFirst = sheet.isShortEdgeFirst();
            CommonMediaFeedOrientation commonFeedOrientation = 
               isShortEdgeFirst? CommonMediaFeedOrientation.ForceShortEdgeFirst : CommonMediaFeedOrientation.ForceLongEdgeFirst;
            commonSettings.add(commonFeedOrientation);

            CutSheetSize sheetSize = sheet.getCutSheetSize();
            String sheetSizeId = sheetSize.getUniqueId();
            CommonMediaSheetSize commonSheetSize = CommonMediaSheetSize.fromIdentifier(sheetSizeId);
            commonSettings.add(commonSheetSize);
         }
      }
      else if (mediaSelection.isRollCutToDrawingSize() && (! (variousPageSizes && isAutomaticMediaSizeSelection)))
      {
         // A roll cut to drawing size is sent with the same settings as the cut-sheet-in-roll
         // path: feeder number or roll size, no forced feed, a custom cut and the roll size. The
         // roll, however, comes directly from the media selection.
         CommonMediaSelection commonMediaSelection;
         if (sourceNumber != -1)
         {
            commonMediaSelection = CommonMediaSelection.RequestedRollFeederNumber;
            commonSettings.add(commonMediaSelection);

            commonSettings.add(CommonMediaRollFeederNumber.feederNumber(sourceNumber));
         }
         else
         {
            commonMediaSelection = CommonMediaSelection.RequestedRollSize;
            commonSettings.add(commonMediaSelection);
         }
         
         CommonMediaFeedOrientation feedOrientation = CommonMediaFeedOrientation.DontForce;
         commonSettings.add(feedOrientation);
         
         CommonMediaCutMethod commonMediaCutMethod = CommonMediaCutMethod.CutToCustomSize;
         commonSettings.add(commonMediaCutMethod);

         // The cut length again follows the printable-area height converted with UNIT_TO_SI, so
         // the roll is cut to the layout's height.
         int mediaCutLengthInUnit = printLayout.printableArea.height;
         int mediaCutLengthInMicron = Math.round(mediaCutLengthInUnit * UNIT_TO_SI);
         CommonMediaCustomCutLength commonMediaCutLength = CommonMediaCustomCutLength.length(mediaCutLengthInMicron);
         commonSettings.add(commonMediaCutLength);

         Roll roll = mediaSelection.getRoll();
         RollSize rollSize = roll.getRollSize();
         String rollSizeId = rollSize.getUniqueId();
         CommonMediaRollSize commonRollSize = CommonMediaRollSize.fromIdentifier(rollSizeId);
         commonSettings.add(commonRollSize);
      }
      else
      {
         // With mixed page sizes this condition always holds, so the automatic settings are
         // emitted. When neither part holds, no media selection, size policy or cut method is
         // added at all; only the media type and its policy remain.
         if (mediaSelection.isAutomaticSizeSelection() || variousPageSizes)
         {
            CommonMediaSelection commonMediaSelection = CommonMediaSelection.Automatic;
            commonSettings.add(commonMediaSelection);
            
            // This method produces only this one size policy, and only on the automatic path.
            CommonMediaSizeSelectionPolicy mediaSizeSelectionPolicy = CommonMediaSizeSelectionPolicy.NextLargerThenNextSmaller;
            commonSettings.add(mediaSizeSelectionPolicy);
   
            // Uses CutToImageSize when the selection asks for cutting to drawing size, and
            // CutToStandardSize otherwise.
            CommonMediaCutMethod commonMediaCutMethod = 
               mediaSelection.isCutToDrawingSize()? 
                     CommonMediaCutMethod.CutToImageSize : CommonMediaCutMethod.CutToStandardSize;
            commonSettings.add(commonMediaCutMethod);
         }
      }
   }
   
   /**
    * Follows one of two paths. With mixed page sizes, the values come from the specification's
    * layout part (orientation mode, upside-down flag, custom scale and fit mode), and orientation
    * stays Automatic. With a single page size, they come from the precomputed print layout: the
    * orientation is fixed from the printer rotation, there is no extra orientation, and the fit
    * policy is crop-to-fit. Both paths add alignment, mirroring and optional shifts taken from the
    * print layout.
    */
   private static void collectCommonLayoutSettings(
      final PrintSpecification printSpecification,
      final PrintLayout printLayout,
      final boolean variousPageSizes, 
      final List<CommonSetting<?, ?>> commonSettings)
   {
      if (variousPageSizes)
      {
         LayoutSpecification layoutSpecification = printSpecification.getLayoutSpecification();
         
         OutputOrientation outputOrientation = layoutSpecification.getOutputOrientation(); 
         int outputOrientationValue = outputOrientation.getOrientationMode();
         boolean upsideDown = outputOrientation.isUpSideDown();
         
         Transformation transformation = layoutSpecification.getTransformation();
         int customScaleFactor = transformation.getCustomScale();
         int fitPolicy = transformation.getScaleMode();
         
         // Orientation is fixed to Automatic on this path. The orientation mode only chooses,
         // through the automatic-orientation setting, which image edge leads.
         CommonLayoutOrientation commonLayoutOrientation = CommonLayoutOrientation.Automatic;
         commonSettings.add(commonLayoutOrientation);

         // Mode 4 puts the image's short edge on the leading edge and mode 3 the long edge. Any
         // other value, including 0, leaves the choice automatic.
         CommonLayoutAutomaticOrientation commonLayoutAutomaticOrientation =
           (outputOrientationValue == 4)? CommonLayoutAutomaticOrientation.ShortEdgeOfImageOnLeadingEdge
            : (outputOrientationValue == 3)? CommonLayoutAutomaticOrientation.LongEdgeOfImageOnLeadingEdge
            : CommonLayoutAutomaticOrientation.Automatic;
            commonSettings.add(commonLayoutAutomaticOrientation);
         
         CommonLayoutExtraOrientation commonLayoutExtraOrientation = upsideDown? CommonLayoutExtraOrientation.UpSideDown : CommonLayoutExtraOrientation.None;
         commonSettings.add(commonLayoutExtraOrientation);
               
         // The custom scale is passed on unchanged. The log below divides it by 1000 and shows a
         // percent sign, so a value of 100000 is logged as 100.0%.
         CommonLayoutScaleFactor commonLayoutScaleFactor = CommonLayoutScaleFactor.scale(customScaleFactor);
         commonSettings.add(commonLayoutScaleFactor);

         // 2 = reduce to fit, 3 = scale to fit, anything else = crop to fit
         CommonLayoutFitPolicy commonLayoutFitPolicy =
           (fitPolicy == 2)? CommonLayoutFitPolicy.ReduceToFit
           : (fitPolicy == 3)? CommonLayoutFitPolicy.ScaleToFit
           : CommonLayoutFitPolicy.CropToFit;
         // Only codes 2 and 3 give a scaling policy. Every other code, including an unknown one,
         // ends up as CropToFit.
         commonSettings.add(commonLayoutFitPolicy);

         ImageAlignmentOnMedia imageAlignmentOnMedia = printLayout.imageAlignmentOnMedia;
         // Alignment is looked up by enum value. CenterOfMedia maps to Center and Automatic to
         // Automatic; a value with no entry yields null, which is added as it is.
         CommonLayoutAlignment commonLayoutAlignment = alignmentTable.get(imageAlignmentOnMedia);
         commonSettings.add(commonLayoutAlignment);

         MirrorSettings mirrorSettings = printLayout.mirrorSettings;
         // Only a horizontal flip can be expressed. When mirroring is off, an explicit None is
         // still added, so the list always carries a mirroring setting on this path.
         CommonLayoutMirroring commonLayoutMirroring = mirrorSettings.getMirrorEnabled()? CommonLayoutMirroring.HorizontalFlip : CommonLayoutMirroring.None;
         commonSettings.add(commonLayoutMirroring);

         // Translate shifts from units to micron
         ShiftSettings shiftSettings = printLayout.shiftSettings;        
         String extraMsg = "";
         // Shifts are added only when shifting is enabled, and the vertical shift also needs
         // getVerticalShiftAllowed. When shifting is off, neither setting is added. extraMsg
         // collects the matching log text as the shifts are added.
         if (shiftSettings.getShiftEnabled())
         {
            // Horizontal Shift
            int hShift = Math.round(SettingUnits.unitToMm(shiftSettings.getHorizontalShift()) * PRECISION_SCALE_VALUE); 
            CommonLayoutHorizontalShift commonLayoutHorizontalShift = CommonLayoutHorizontalShift.shift(hShift);   
            commonSettings.add(commonLayoutHorizontalShift);
  
            extraMsg += ", " + "LayoutHorizontalShift" + " = " + commonLayoutHorizontalShift;
  
            // Vertical Shift
            if (shiftSettings.getVerticalShiftAllowed())
            {
               int vShift = Math.round(SettingUnits.unitToMm(shiftSettings.getVerticalShift()) * PRECISION_SCALE_VALUE);
               CommonLayoutVerticalShift commonLayoutVerticalShift = CommonLayoutVerticalShift.shift(vShift);
               commonSettings.add(commonLayoutVerticalShift);
               
               extraMsg += ", " + "LayoutVerticalShift" + " = " + commonLayoutVerticalShift;
            }
         }
         
         if (logger.isLoggable(Level.FINE))
         {
            // Modes 4, 3 and 0 are logged by name. Any other mode is logged with its number,
            // although the encoded setting for it is Automatic.
            String msg = 
               "Layout specification: " +
               "image orientation on media = " + (
                  (outputOrientationValue == 4)? "short edge first" :
                  (outputOrientationValue == 3)? "long edge first" : 
                  (outputOrientationValue == 0)? "automatic" : 
                     "unknown orientation: " + outputOrientationValue) +
               ", upside down = " + upsideDown +
               ", " + "scale factor = " + (customScaleFactor / 1000f) + "%" +
               ", fit policy = " + (
                  (fitPolicy == 2)? "reduce to fit" :
                  (fitPolicy == 3)? "scale to fit" :
                     "crop to fit"); 
            logger.fine(msg);
            
            msg =
               "Encoded common settings: " +
               "LayoutOrientation" + " = " + commonLayoutOrientation +
               ", " + "LayoutExtraOrientation" + " = " + commonLayoutExtraOrientation +
               ", " + "LayoutScaleFactor" + " = " + commonLayoutScaleFactor +
               ", " + "LayoutFitPolicy" + " = " + commonLayoutFitPolicy +
               ", " + "LayoutAlignment" + " = " + commonLayoutAlignment +
               ", " + "LayoutMirroring" + " = " + commonLayoutMirroring +
               extraMsg;

            logger.fine(msg);
         }         
      }
      else // all pages have the same size
      {
         // The image orientation is read only for the log message; the encoded orientation comes
         // from rotationAppliedOnPrinter.
         ImageOrientationOnMedia imageOrientationOnMedia = 
            printLayout.imageOrientationOnMedia;
         
         RotationAppliedOnPrinter rotationAppliedOnPrinter = printLayout.rotationAppliedOnPrinter;
         // The orientation is derived from the rotation the printer must apply, not from any table
         // lookup.
         CommonLayoutOrientation commonLayoutOrientation = computeLayoutOrientation(rotationAppliedOnPrinter);
         commonSettings.add(commonLayoutOrientation);

         CommonLayoutExtraOrientation commonLayoutExtraOrientation = CommonLayoutExtraOrientation.None;
         commonSettings.add(commonLayoutExtraOrientation);

         // The scale comes from the print layout rather than from the specification's custom
         // scale, and it is logged divided by 1000 the same way as on the other path.
         int scaleFactorValue = printLayout.imageScaleFactor;
         CommonLayoutScaleFactor commonLayoutScaleFactor = CommonLayoutScaleFactor.scale(scaleFactorValue);
         commonSettings.add(commonLayoutScaleFactor);

         // Documents with a single page size are always sent with CropToFit, whatever fit mode the
         // specification holds.
         CommonLayoutFitPolicy commonLayoutFitPolicy = CommonLayoutFitPolicy.CropToFit;
         commonSettings.add(commonLayoutFitPolicy);

         ImageAlignmentOnMedia imageAlignmentOnMedia = printLayout.imageAlignmentOnMedia;
         CommonLayoutAlignment commonLayoutAlignment = alignmentTable.get(imageAlignmentOnMedia);
         commonSettings.add(commonLayoutAlignment);

         MirrorSettings mirrorSettings = printLayout.mirrorSettings;
         CommonLayoutMirroring commonLayoutMirroring = 
            mirrorSettings.getMirrorEnabled()? CommonLayoutMirroring.HorizontalFlip : CommonLayoutMirroring.None;
         commonSettings.add(commonLayoutMirroring);

         // Translate shifts from units to micron
         ShiftSettings shiftSettings = printLayout.shiftSettings;          
         String extraMsg = "";
         // Uses the same enable and allowed checks and the same conversion to thousandths of a
         // millimetre as the mixed-size path.
         if (shiftSettings.getShiftEnabled())
         {
            // Horizontal Shift
            int hShift = Math.round(SettingUnits.unitToMm(shiftSettings.getHorizontalShift()) * PRECISION_SCALE_VALUE); 
            CommonLayoutHorizontalShift commonLayoutHorizontalShift = CommonLayoutHorizontalShift.shift(hShift);   
            commonSettings.add(commonLayoutHorizontalShift);
  
            extraMsg += ", " + "LayoutHorizontalShift" + " = " + commonLayoutHorizontalShift;
  
            // Vertical Shift
            if (shiftSettings.getVerticalShiftAllowed())
            {
               int vShift = Math.round(SettingUnits.unitToMm(shiftSettings.getVerticalShift()) * PRECISION_SCALE_VALUE);
               CommonLayoutVerticalShift commonLayoutVerticalShift = CommonLayoutVerticalShift.shift(vShift);
               commonSettings.add(commonLayoutVerticalShift);
               
               extraMsg += ", " + "LayoutVerticalShift" + " = " + commonLayoutVerticalShift;
            }
         }
         
         if (logger.isLoggable(Level.FINE))
         {
            String msg = 
               "Layout specification: " +
               "image orientation on media = " + imageOrientationOnMedia +
               ", " + "scale factor = " + (scaleFactorValue / 1000f) + "%" + 
               ", " + "image alignment on media = " + imageAlignmentOnMedia; 
            logger.fine(msg);
            
            msg =
               "Encoded common settings: " +
               "LayoutOrientation" + " = " + commonLayoutOrientation +
               ", " + "LayoutScaleFactor" + " = " + commonLayoutScaleFactor +
               ", " + "LayoutAlignment" + " = " + commonLayoutAlignment +
               ", " + "LayoutMirroring" + " = " + commonLayoutMirroring +
               extraMsg;
            logger.fine(msg);
         }         
      }
   }

   /**
    * Works out the rotation from the declaration position of the enum constant: ordinals 0, 1, 2
    * and 3 give 0, 90, 180 and 270 degrees. Reordering or inserting constants in
    * RotationAppliedOnPrinter therefore changes the orientation sent, without any compile error.
    */
   private static CommonLayoutOrientation computeLayoutOrientation(final RotationAppliedOnPrinter rotationAppliedOnPrinter)
   {
      // Checked only when assertions are enabled. Without them, a null argument fails at ordinal()
      // with a NullPointerException.
      assert (null != rotationAppliedOnPrinter);

      CommonLayoutOrientation commonLayoutOrientation;
      
      int rotation = 90 * rotationAppliedOnPrinter.ordinal();
      
      // Example: ordinal 2 gives 180 and TopOfImageOnBottomOfMedia. An ordinal of 4 or more gives
      // 360 or beyond and falls through to TopOfImageOnTopOfMedia.
      if (rotation == 90)
      {
         commonLayoutOrientation = CommonLayoutOrientation.TopOfImageOnLeftOfMedia;
      }
      else if (rotation == 180)
      {
         commonLayoutOrientation = CommonLayoutOrientation.TopOfImageOnBottomOfMedia;
      }
      else if (rotation == 270)
      {
         commonLayoutOrientation = CommonLayoutOrientation.TopOfImageOnRightOfMedia;
      }
      else // rotation == 0 or unknown rotation
      {
         commonLayoutOrientation = CommonLayoutOrientation.TopOfImageOnTopOfMedia;
      }
      
      if (logger.isLoggable(Level.FINE))
      {
         String msg = 
            "computeLayoutOrientation(" + rotationAppliedOnPrinter.name() + ") " +
            "LayoutOrientation" + " = " + commonLayoutOrientation;
            logger.fine(msg);
      }
      
      return commonLayoutOrientation;
   }
   
   /**
    * Adds pen set, colour mode, print target, colour-profile selection, print quality and
    * rendering optimisation on every call. The colour-profile details depend on the selection.
    * Device emulation and toner saving are added only when supported. The pen policy, print target
    * and the other enum values all go through the static tables.
    */
   private static void collectCommonRenderingSettings(
         final PrintSpecification printSpecification, 
         final List<CommonSetting<?, ?>> commonSettings)
   {
      RenderingSpecification renderingSpecification = printSpecification.getRenderingSpecification();
      
      // Pen Set Selection
      PenPolicy penPolicy = renderingSpecification.getPenPolicy();
      int penPolicyValue = penPolicy.getPolicyMode();
      // Pen policy 0 means document, 1 device default and 2 predefined. Other codes yield null
      // from the table, while the log below calls every code other than 0 and 1 predefined.
      CommonRenderingPenSetSelection commonPenSetSelection = penPolicyTable.get(penPolicyValue);
      commonSettings.add(commonPenSetSelection);

      // Rendering Color Mode
      RenderingMode renderingMode = renderingSpecification.getRenderingMode();
      RenderingMode.Value renderingValue = renderingMode.getValue();
      CommonRenderingColorMode commonColorMode = colorModeTable.get(renderingValue);
      commonSettings.add(commonColorMode);
      
      RenderingPrintTarget renderingPrintTarget = renderingSpecification.getRenderingPrintTarget();
      RenderingPrintTarget.Value renderingPrintTargetValue = renderingPrintTarget.getValue();
      CommonRenderingPrintTarget commonPrintTarget = printTargetTable.get(renderingPrintTargetValue);
      commonSettings.add(commonPrintTarget);

      ColorManagement colorManagement = renderingSpecification.getColorManagement();
      ColorFeel colorFeel = colorManagement.getColorFeel();
      // The selection decides which colour settings follow. PredefinedProfile adds one profile.
      // CustomProfile adds RGB, CMYK, an optional grey and an intent. Any other selection adds
      // nothing more.
      CommonRenderingColorProfileSelection commonColorProfileSelection = colorManagementTable.get(colorFeel);
      commonSettings.add(commonColorProfileSelection);
      
      if (commonColorProfileSelection == CommonRenderingColorProfileSelection.PredefinedProfile)
      {
         ColorProfile profile = colorManagement.getProfile();
         // The profile is passed by its id, which fromIdentifier maps to the generic enum.
         CommonRenderingPredefinedColorProfile commonColorProfile = CommonRenderingPredefinedColorProfile.fromIdentifier(profile.getId());
         commonSettings.add(commonColorProfile);
      }
      else if (commonColorProfileSelection == CommonRenderingColorProfileSelection.CustomProfile)
      {
         RGB rgb = colorManagement.getRGB();
         CommonRenderingColorSpaceRGB commonRgbColorSpace = rgbInputProfileTable.get(rgb);
         commonSettings.add(commonRgbColorSpace);
         
         CMYK cmyk = colorManagement.getCMYK();
         CommonRenderingColorSpaceCMYK commonCmykColorSpace = cmykInputProfileTable.get(cmyk);
         commonSettings.add(commonCmykColorSpace);

         // A grey input profile is sent only when allowed. For a custom profile, RGB, CMYK and the
         // intent are always sent.
         if (colorManagement.isGreyInputProfileAllowed())
         {
            Grey grey = colorManagement.getGrey();
            CommonRenderingColorSpaceGray commongrayColorSpace = greyInputProfileTable.get(grey);
            commonSettings.add(commongrayColorSpace);
         }
         
         ColorIntent renderingIntent = colorManagement.getRendering();
         CommonRenderingColorIntent commonColorIntent = renderingIntentTable.get(renderingIntent);
         commonSettings.add(commonColorIntent);
      }

      // Print Quality
      Quality qualityValue = renderingSpecification.getQuality();
      CommonRenderingPrintQuality commonQuality = qualityTable.get(qualityValue.getValue());
      commonSettings.add(commonQuality);
      
      // Print Content => Rendering Optimization
      PrintContent printContent = renderingSpecification.getPrintContent();
      PrintContent.Value printContentValue = printContent.getValue();
      // An unsupported content value is replaced by the setting's default before the lookup, so an
      // unsupported value is never looked up.
      if(false == printContent.isValueSupported(printContentValue)) {
         printContentValue = printContent.getDefaultValue();
      }
      CommonRenderingOptimization optimization = renderingOptimizationTable.get(printContentValue);
      commonSettings.add(optimization);
      
      // Device Emulation Mode
      DeviceEmulationMode deviceEmulationMode = renderingSpecification.getDeviceEmulationMode();
      CommonRenderingDeviceEmulationMode commonDeviceEmulationMode; 
      // When the setting is unsupported nothing is added. The None value is kept only so the log
      // line has something to print.
      if (deviceEmulationMode.isSettingSupported())
      {
         DeviceEmulationMode.Value deviceEmulationValue = deviceEmulationMode.getValue();
         commonDeviceEmulationMode = deviceEmulationModeTable.get(deviceEmulationValue);
         commonSettings.add(commonDeviceEmulationMode);
      }
      else
      {
         commonDeviceEmulationMode = CommonRenderingDeviceEmulationMode.None;
      }
      
      // Toner Saving
      TonerSaving tonerSaving = renderingSpecification.getTonerSaving();
      CommonRenderingTonerSaving commonTonerSaving;
      // Follows the same pattern as device emulation. NotSupported is never added to the list and
      // is used only in the log.
      if (tonerSaving.isSettingSupported())
      {
         TonerSaving.Value tonerSavingValue = tonerSaving.getValue();
         commonTonerSaving = tonerSavingTable.get(tonerSavingValue);
         commonSettings.add(commonTonerSaving);
      }
      else
      {
         commonTonerSaving = CommonRenderingTonerSaving.NotSupported;
      }

      if (logger.isLoggable(Level.FINE))
      {
         String msg = 
            "Rendering specification: " +
            "color rendering = " + renderingValue.toString() +
            ", " + "color profile selection = " + colorFeel +                          
            ", " + "print quality = " + qualityValue +
            ", " + "print content = " + printContentValue +
            ", " + "toner saving = " + tonerSaving +
            ", " + "device emulation = " + commonDeviceEmulationMode +
            ", " + "pen set selection = " + (
                  (penPolicyValue == 1)? "device default" :
                     (penPolicyValue == 0)? "document" :
                        "predefined"); 
                  
         logger.fine(msg);
      
         msg =
            "Encoded common settings: " +
            "RenderingColorMode" + " = " + commonColorMode +
            ", " + "RenderingPrintTarget" + " = " + commonPrintTarget + 
            ", " + "RenderingColorProfileSelection" + " = " + commonColorProfileSelection +
            ", " + "RenderingPrintQuality" + " = " + commonQuality + 
            ", " + "RenderingOptimization" + " = " + optimization + 
            ", " + "RenderingTonerSaving" + " = " + commonTonerSaving + 
            ", " + "RenderingDeviceEmulation" + " = " + commonDeviceEmulationMode + 
            ", " + "RenderingPenSetSelection" + " = " + commonPenSetSelection;
         logger.fine(msg);
      }
   }
  
   // Print stamp
   private static final void collectCommonStampingSettings(
         final PrintSpecification printSpecification, 
         final List<CommonSetting<?, ?>> commonSettings)
   {
      // Adds a complete stamp description only when stamping is supported, the text is non-null
      // and the stamp is enabled. Otherwise this group adds nothing. The stamp shift is corrected
      // by the technical margins for the chosen position and then converted to micrometres.
      StampingSpecification stampingSpecification = printSpecification.getStampingSpecification();
      
      String text = stampingSpecification.getText();

      // An empty text after trimming still produces a stamp when stamping is enabled. Only a null
      // text stops it.
      if (stampingSpecification.isStampFeatureSupported() && (text != null))
      {
         String stampText = text.trim();
         boolean stampEnabled = stampingSpecification.isStampEnabled();
   
         if (stampEnabled)
         {
            // Text
            CommonStampText commonStampText = CommonStampText.create(stampText);
            commonSettings.add(commonStampText);

            // Stamp Selection
            CommonStampSelection commonStampSelection = CommonStampSelection.SpecifiedStamp;
            // The selection is always SpecifiedStamp, and the orientation is always CustomAngle,
            // so the rotation angle added below is the one that applies.
            commonSettings.add(commonStampSelection);

            // Text Orientation
            CommonStampOrientation commonStampOrientation = CommonStampOrientation.CustomAngle;
            commonSettings.add(commonStampOrientation);
            
            // Font
            CommonStampFontName commonStampFont = stampFontTable.get(stampingSpecification.getFont().getValue());
            commonSettings.add(commonStampFont);
            
            // Font style
            CommonStampFontStyle commonStampFontStyle = stampFontStyleTable.get(stampingSpecification.getFontStyle().getValue());
            commonSettings.add(commonStampFontStyle);
   
            // Font size
            int stampFontSize = stampingSpecification.getFontSize().getValue();
            CommonStampFontSize commonStampFontSize = CommonStampFontSize.create(stampFontSize);
            commonSettings.add(commonStampFontSize);
            
            // Font color
            int redColorComponent = stampingSpecification.getFontColorRedComponent().getValue();
            int greenColorComponent = stampingSpecification.getFontColorGreenComponent().getValue();
            int blueColorComponent = stampingSpecification.getFontColorBlueComponent().getValue();
            // The colour is built from the three components in the specification with a fixed
            // alpha of 255.
            CommonStampFontColor commonStampFontColor = CommonStampFontColor.create(redColorComponent, greenColorComponent, blueColorComponent, 
                                                                                    255);
            commonSettings.add(commonStampFontColor);
   
            // Position
            CommonStampPosition commonStampPosition = stampPositionTable.get(stampingSpecification.getPosition().getValue());
            // A position with no entry in stampPositionTable gives null here, and the switch below
            // then throws a NullPointerException.
            commonSettings.add(commonStampPosition);
   
            // Position angle
            int rotationAngle = stampingSpecification.getRotationAngle().getValue();
            CommonStampOrientationAngle commonStampRotationAngle = CommonStampOrientationAngle.create(rotationAngle);
            commonSettings.add(commonStampRotationAngle);

            // Shift
            ImageSpecification imageSpec = printSpecification.getImageSpecification();
            // Technical margins, not user margins, are used to move the stamp from the chosen
            // edge.
            Margins margins = imageSpec.getTechnicalMargins();

            // Local variables for Horizontal and vertical shift 
            int stampHorizontalAlignment = stampingSpecification.getHorizontalShift().getValue();
            int stampVerticalAlignment = stampingSpecification.getVerticalShift().getValue();
            
            // Left positions add the left margin and right positions subtract the right margin.
            // Top positions add the top margin and bottom positions subtract the bottom margin.
            // The centre position keeps the user shift. Example: TopLeftOfImage with a horizontal
            // shift of 1000 and a left margin of 500 gives 1500 units before conversion.
            switch(commonStampPosition)
            {
               case TopLeftOfImage:
                  stampHorizontalAlignment = stampHorizontalAlignment + margins.getLeft();
                  stampVerticalAlignment = stampVerticalAlignment + margins.getTop();
                  break;
   
               case TopOfImage:
                  stampVerticalAlignment = stampVerticalAlignment + margins.getTop();
                  break;
               case TopRightOfImage:
                  stampHorizontalAlignment = stampHorizontalAlignment - margins.getRight();
                  stampVerticalAlignment = stampVerticalAlignment + margins.getTop();
                  break;
               case LeftOfImage:
                  stampHorizontalAlignment = stampHorizontalAlignment + margins.getLeft();
                  break;   
               case RightOfImage:
                  stampHorizontalAlignment = stampHorizontalAlignment - margins.getRight();
                  break;   
               case BottomLeftOfImage:
                  stampHorizontalAlignment = stampHorizontalAlignment + margins.getLeft();
                  stampVerticalAlignment = stampVerticalAlignment - margins.getBottom(); 
                  break;   
               case BottomOfImage:
                  stampVerticalAlignment = stampVerticalAlignment - margins.getBottom();
                  break;   
               case BottomRightOfImage:
                  stampHorizontalAlignment = stampHorizontalAlignment - margins.getRight();
                  stampVerticalAlignment = stampVerticalAlignment - margins.getBottom();
                  break;   
                  
               case CenterOfImage:
               default:
                  // No Changes
                  break;
            }
            // Conversion happens after the margin correction: 1500 units * 25400 / 72000 = 529.17,
            // which rounds to 529 micrometres. Converting before adding the margins would round
            // each part separately.
            stampHorizontalAlignment = Math.round(stampHorizontalAlignment * UNIT_TO_SI);
            CommonStampHorizontalShift commonStampHorizontalAlignment = CommonStampHorizontalShift.create(stampHorizontalAlignment);
            commonSettings.add(commonStampHorizontalAlignment);
   
            stampVerticalAlignment = Math.round(stampVerticalAlignment * UNIT_TO_SI);
            CommonStampVerticalShift commonStampVerticalAlignment = CommonStampVerticalShift.create(stampVerticalAlignment);
            commonSettings.add(commonStampVerticalAlignment);
         }
      }
   }
  
   /**
    * Public, and called here only from collectCommonFinishingSettings. There are three kinds of
    * result. For the model names that isShanghaiOrBeijingPrinter accepts, a predefined fold
    * program is sent. For other printers with folding, a fold method or detailed fold settings are
    * sent. Without folding, an output bin and fold method None are sent. The fold method and the
    * bin are appended last, after any detail settings.
    */
   public static final void collectCommonFoldSettings(
         final PrintSpecification printSpecification, 
         final List<CommonSetting<?, ?>> commonSettings)
   {
      FinishingSpecification finishingSpecification = printSpecification.getFinishingSpecification();

      OutputDelivery outputDelivery = finishingSpecification.getOutputDelivery();
      // Both start as null so that a path which decides neither leaves it out. The null checks at
      // the end skip them in that case.
      CommonFinishingFoldMethod commonFinishingFoldMethod = null;
      CommonFinishingOutputBin commonOutputBin = null;
      
      if (outputDelivery.equals(OutputDelivery.Value.FoldedDelivery))
      {
         // The answer depends on the static printerIP set by the most recent ticket constructor.
         // On that branch only the fold program name and PredefinedFoldProgram are sent, and no
         // output bin is set.
         if (isShanghaiOrBeijingPrinter())
         {
            // Send the fold program name selected in the client as a predefined fold program.
            String foldProgramName = (String)finishingSpecification.getFoldProgramName().getValue();
            CommonFoldProgramName foldProgramNameSetting = CommonFoldProgramName.create(foldProgramName);
            commonSettings.add(foldProgramNameSetting);
            commonFinishingFoldMethod = CommonFinishingFoldMethod.PredefinedFoldProgram;
         }
         else
         {
            // delivery is set to stacker by default
            commonOutputBin = CommonFinishingOutputBin.Stacker;

            // On this branch the bin defaults to Stacker, unless a supported fold delivery in the
            // detailed path replaces it.
            FoldMode foldMode = finishingSpecification.getFoldMode();
            FoldType foldType = finishingSpecification.getFoldType();

            // If the fold mode supports NonIntegrated, only the fold method is derived. FirstFold
            // gives PartialFold and the other three mapped types give CompleteFold, and no fold
            // detail settings are added. Automatic has no entry there, so it yields null and no
            // method is added.
            if (foldMode.isValueSupported(FoldMode.Value.NonIntegrated))
            {
               // Determine fold method
               commonFinishingFoldMethod = finishingTypeTable.get(foldType.getValue());
            }
            else if (foldType.equals(FoldType.Value.Automatic))
            {
               // Predefined folds: specify predefined fold program selection as string
               commonFinishingFoldMethod = CommonFinishingFoldMethod.PredefinedFoldProgram;
               String foldProgramName = (String)finishingSpecification.getFoldProgramName().getValue();
               CommonFoldProgramName foldProgramNameSetting = CommonFoldProgramName.create(foldProgramName);
               commonSettings.add(foldProgramNameSetting);
            }
            else
            {
               // specified fold settings
               commonFinishingFoldMethod = CommonFinishingFoldMethod.SpecifiedFoldSettings;
               
               // Fold operation
               CommonFoldOperation foldOperation = foldOperationTable.get(foldType.getValue());
               // FirstFold maps to FanFold and the other three detailed types to CrossFold.
               commonSettings.add(foldOperation);
   
               // Fold delivery
               FoldDelivery foldDelivery = finishingSpecification.getFoldDelivery();
               // The delivery replaces Stacker only when it is supported. FirstFold delivery maps
               // to the integrated receiving tray, and both Belt and AnyBelt map to AnyBelt.
               if (foldDelivery.isValueSupported())
               {
                  commonOutputBin = outputFoldTable.get(foldDelivery.getValue());
               }

               // fold options: Reinforcement Strip
               if (foldType.equals(FoldType.Value.FoldAndReinforce))
               {
                  // Reinforce and punch types each add one fold option. Other types add none.
                  commonSettings.add(CommonFoldOption.AddReinforcementStrip);
               }
               else if (foldType.equals(FoldType.Value.FoldAndPunch))
               {
                  commonSettings.add(CommonFoldOption.FoldedPunchedBinding);
               }

               // Packet width 
               if (finishingSpecification.getFoldPacketWidthOption().isSettingSupported()
                     && finishingSpecification.getFoldPacketWidthOption().equals(FoldPacketWidthOption.Value.Present))
               {
                  int value = finishingSpecification.getFoldPacketWidth().getValue();
                  // Rounds to whole millimetres before scaling to thousandths: 210.6 mm becomes
                  // 211 and then 211000. The layout shifts, by contrast, keep the fraction.
                  value = Math.round(SettingUnits.unitToMm(value)) * 1000;
                  commonSettings.add(CommonFoldPackageWidth.create(value));
               }

               // Packet height
               if (finishingSpecification.getFoldPacketLengthOption().isSettingSupported()
                     && finishingSpecification.getFoldPacketLengthOption().equals(FoldPacketLengthOption.Value.Present))
               {
                  // FirstFold skips the packet height even when one is present, so a partial fold
                  // sends at most the width.
                  if (!foldType.equals(FoldType.Value.FirstFold))
                  {
                     int value = finishingSpecification.getFoldPacketLength().getValue();
                     value = Math.round(SettingUnits.unitToMm(value)) * 1000;
                     commonSettings.add(CommonFoldPackageHeight.create(value));
                  }
               }

               // Binding strip width
               if (finishingSpecification.getBindingStripOption().isSettingSupported()
                     && finishingSpecification.getBindingStripOption().equals(BindingStripOption.Value.Present))
               {
                  int binding = finishingSpecification.getBindingStrip().getValue();
                  // The binding strip width uses the same whole-millimetre rounding, so 12.4 mm
                  // gives 12000.
                  binding = Math.round(SettingUnits.unitToMm(binding)) * 1000;
                  commonSettings.add(CommonFoldBindingStripWidth.create(binding));
               }
               
               // fold method (folding standard to use)
               if( finishingSpecification.getFoldMethod().isSettingSupported())
               {
                  // An undefined fold method is skipped; a defined one is mapped through
                  // foldStandardTable.
                  if( false == finishingSpecification.getFoldMethod().isUndefinedValue() ) 
                     
                  {
                     commonSettings.add(foldStandardTable.get(finishingSpecification.getFoldMethod().getValue()));
                  }
               }
               
               // fold orientation
               if( finishingSpecification.getFoldPortrait().isSettingSupported())
               {
                  if( false == finishingSpecification.getFoldPortrait().isUndefinedValue() )
                  {
                     // Fold orientation follows the same rule: it is added only when supported and
                     // defined, and mapped through foldOrientationTable.
                     commonSettings.add(foldOrientationTable.get(finishingSpecification.getFoldPortrait().getValue()));
                  }
               }
               
            }
         }
      }
      else
      {
         // For non-folded delivery, the bin comes from outputBinTable and the fold method is None.
         // A delivery with no entry gives a null bin, which the check below leaves out.
         commonOutputBin = outputBinTable.get(outputDelivery.getValue());
         commonFinishingFoldMethod = CommonFinishingFoldMethod.None;
      }
      
      // The fold method comes before the bin in the list, and both follow every other fold setting
      // added above.
      if (commonFinishingFoldMethod != null)
      {
         commonSettings.add(commonFinishingFoldMethod);
      }
      if (commonOutputBin != null)
      {
         commonSettings.add(commonOutputBin);
      }
   }

   /**
    * Resolves printerIP to a textual address and asks PrinterModel for the model at that address.
    * If resolution throws UnknownHostException, the printer name is used unchanged. The method
    * returns true only for the seven model names listed in the switch.
    */
   private static boolean isShanghaiOrBeijingPrinter()
   {
      String checkPrinter = printerIP;
      try
      {
         checkPrinter = InetAddress.getByName(printerIP).getHostAddress();
      }
      catch (UnknownHostException e) {}

      // A switch on a String throws a NullPointerException if the model name is null.
      String modelName = PrinterModel.getCurrentPrinterModel(checkPrinter).getModelName();
      boolean isShangHaiOrBeijingPrinter = false;
      switch (modelName)
      {
      case "PlotWave450" :
      case "PlotWave550" :
      case "PlotWave345" :
      case "PlotWave365" :
      case "PlotWave5000" :
      case "PlotWave5500" :
      case "PlotWave7500" :
         isShangHaiOrBeijingPrinter = true;
         break;
      default:
         isShangHaiOrBeijingPrinter = false;
         break;
      }

      return isShangHaiOrBeijingPrinter;
   }
   
   /**
    * Adds the leading and trailing edge lengths from the layout specification, converted to
    * micrometres, then delegates the fold and output-bin settings. The fold settings therefore
    * always follow the two edge lengths in the list.
    */
   private static final void collectCommonFinishingSettings(
      final PrintSpecification printSpecification, 
      final List<CommonSetting<?, ?>> commonSettings)
   {
      // Finishing specification
      int leadingEdgeLengthInUnit = printSpecification.getLayoutSpecification().getLeadingEdge();
      // Example: 3600 units * 25400 / 72000 = 1270 micrometres, which the log divides by 1000 to
      // print as 1.27 mm.
      int leadingEdgeLengthInMicron = Math.round(leadingEdgeLengthInUnit * UNIT_TO_SI);
      CommonFinishingLeadingEdgeLength commonLeadingEdgeLength = CommonFinishingLeadingEdgeLength.length(leadingEdgeLengthInMicron);
      commonSettings.add(commonLeadingEdgeLength);

      int trailingEdgeLengthInUnit = printSpecification.getLayoutSpecification().getTrailingEdge();
      int trailingEdgeLengthInMicron = Math.round(trailingEdgeLengthInUnit * UNIT_TO_SI);
      CommonFinishingTrailingEdgeLength commonTrailingEdgeLength = CommonFinishingTrailingEdgeLength.length(trailingEdgeLengthInMicron);
      commonSettings.add(commonTrailingEdgeLength);

      collectCommonFoldSettings(printSpecification, commonSettings);

      if (logger.isLoggable(Level.FINE))
      {
         String msg = 
            "Finishing specification: " +
            ", " + "leading edge length = " + (leadingEdgeLengthInMicron / 1000f) + " mm" +
            ", " + "trailing edge length = " + (trailingEdgeLengthInMicron / 1000f) + " mm";
         logger.fine(msg);

         msg =
            "Encoded common settings: " +
            ", " + "FinishingLeadingEdgeLength" + " = " + commonLeadingEdgeLength.getValue() +
            ", " + "FinishingTrailingEdgeLength" + " = " + commonTrailingEdgeLength.getValue();
         logger.fine(msg);
      }
   }
   
// HELPERS : translation tables

   private static final Map<String, CommonEmulation> emulationTable = new HashMap<String, CommonEmulation>();
   /**
    * Translation tables from specification values to generic setting values, all filled once in
    * the static block below. A key not put there yields null from get, and each collector uses
    * that result as it is.
    */
   private static final Map<Integer, CommonEmulationOverlappingColorPolicy> calcompMergeModeTable = new HashMap<Integer, CommonEmulationOverlappingColorPolicy>(5);
   private static final Map<Integer, CommonEmulationStepSize> calcompStepSizeTable = new HashMap<Integer, CommonEmulationStepSize>(5);
   /**
    * Holds both Boolean keys, so the checksum lookup always finds an entry.
    */
   private static final Map<Boolean, CommonEmulationChecksum> calcompChecksumTable = new HashMap<Boolean, CommonEmulationChecksum>(2);
   private static final Map<Integer, CommonEmulationOverlappingColorPolicy> hpglMergeModeTable = new HashMap<Integer, CommonEmulationOverlappingColorPolicy>(5);
   private static final Map<Integer, CommonEmulationSelectPen0> hpglSp0Table = new HashMap<Integer, CommonEmulationSelectPen0>(5);
   private static final Map<Integer, CommonEmulationOverlappingColorPolicy> hpgl2MergeModeTable = new HashMap<Integer, CommonEmulationOverlappingColorPolicy>(5);
   private static final Map<Integer, CommonEmulationSelectPen0> hpgl2Sp0Table = new HashMap<Integer, CommonEmulationSelectPen0>(5);
   private static final Map<Integer, CommonEmulationPrinterModel> hpgl2PrinterEmulationTable = new HashMap<Integer, CommonEmulationPrinterModel>(5);
   private static final Map<Integer, CommonEmulationPrintArea> hpgl2PrintAreaTable = new HashMap<Integer, CommonEmulationPrintArea>(5);
   private static final Map<MirrorMode.Value, CommonDrawingMirroring> mirroringTable = new HashMap<MirrorMode.Value, CommonDrawingMirroring>(5);
   private static final Map<NativeImageOrientationCorrection, CommonDrawingOrientation> inputOrientationTable = new HashMap<NativeImageOrientationCorrection, CommonDrawingOrientation>(5);
   private static final Map<ImageOrientationOnMedia, CommonLayoutOrientation> outputOrientationTable = new HashMap<ImageOrientationOnMedia, CommonLayoutOrientation>(5);
   private static final Map<ImageAlignmentOnMedia, CommonLayoutAlignment> alignmentTable = new HashMap<ImageAlignmentOnMedia, CommonLayoutAlignment>(5);
   private static final Map<Integer, CommonRenderingPenSetSelection> penPolicyTable = new HashMap<Integer, CommonRenderingPenSetSelection>(5);
   private static final Map<RenderingMode.Value, CommonRenderingColorMode> colorModeTable = new HashMap<RenderingMode.Value, CommonRenderingColorMode>(5);
   private static final Map<RenderingPrintTarget.Value, CommonRenderingPrintTarget> printTargetTable = new HashMap<RenderingPrintTarget.Value, CommonRenderingPrintTarget>(5);
   private static final Map<ColorManagement.ColorFeel, CommonRenderingColorProfileSelection> colorManagementTable = new HashMap<ColorManagement.ColorFeel, CommonRenderingColorProfileSelection>(5);
   private static final Map<RGB, CommonRenderingColorSpaceRGB> rgbInputProfileTable = new HashMap<RGB, CommonRenderingColorSpaceRGB>(5);
   private static final Map<CMYK, CommonRenderingColorSpaceCMYK> cmykInputProfileTable = new HashMap<CMYK, CommonRenderingColorSpaceCMYK>(5);
   private static final Map<Grey, CommonRenderingColorSpaceGray> greyInputProfileTable = new HashMap<Grey, CommonRenderingColorSpaceGray>(5);
   private static final Map<ColorIntent, CommonRenderingColorIntent> renderingIntentTable = new HashMap<ColorIntent, CommonRenderingColorIntent>(5);
   private static final Map<Quality.Value, CommonRenderingPrintQuality> qualityTable = new HashMap<Quality.Value, CommonRenderingPrintQuality>(5);
   private static final Map<PrintContent.Value, CommonRenderingOptimization> renderingOptimizationTable = new HashMap<PrintContent.Value, CommonRenderingOptimization>(5);
   private static final Map<DeviceEmulationMode.Value, CommonRenderingDeviceEmulationMode> deviceEmulationModeTable = new HashMap<DeviceEmulationMode.Value, CommonRenderingDeviceEmulationMode>();
   private static final Map<TonerSaving.Value, CommonRenderingTonerSaving> tonerSavingTable = new HashMap<TonerSaving.Value, CommonRenderingTonerSaving>();
   private static final Map<OutputDelivery.Value, CommonFinishingOutputBin> outputBinTable = new HashMap<OutputDelivery.Value, CommonFinishingOutputBin>(5);
   private static final Map<FoldType.Value, CommonFinishingFoldMethod> finishingTypeTable = new HashMap<FoldType.Value, CommonFinishingFoldMethod>();
   
   /**
    * These four tables are public, so other classes can read and change them;
    * collectCommonFoldSettings reads all four.
    */
   public static final Map<FoldDelivery.Value, CommonFinishingOutputBin> outputFoldTable = new HashMap<FoldDelivery.Value, CommonFinishingOutputBin>(5);
   public static final Map<FoldType.Value, CommonFoldOperation> foldOperationTable = new HashMap<FoldType.Value, CommonFoldOperation>();
   public static final Map<FoldMethod.Value, CommonFoldMethod> foldStandardTable = new HashMap<FoldMethod.Value, CommonFoldMethod>();
   public static final Map<FoldOrientation.Value, CommonFinishingExFoldOrientation> foldOrientationTable = new HashMap<FoldOrientation.Value, CommonFinishingExFoldOrientation>();
   
   // print stamp
   private static final Map<StampFont.Value, CommonStampFontName> stampFontTable = new HashMap<StampFont.Value, CommonStampFontName>();
   private static final Map<StampFontStyle.Value, CommonStampFontStyle> stampFontStyleTable = new HashMap<StampFontStyle.Value, CommonStampFontStyle>();
   private static final Map<StampPosition.Value, CommonStampPosition> stampPositionTable = new HashMap<StampPosition.Value, CommonStampPosition>();

   /**
    * Runs once at class initialisation. Static initializers run in textual order, so this block
    * must stay below the map declarations it fills.
    */
   static
   {
      // Emulation
      emulationTable.put("ID_Emulation_ASCII", CommonEmulation.ASCII);
      emulationTable.put("ID_Emulation_Calcomp", CommonEmulation.CALCOMP);
      emulationTable.put("ID_Emulation_CALS", CommonEmulation.CALS);
      emulationTable.put("ID_Emulation_DWF", CommonEmulation.DWF);
      emulationTable.put("ID_Emulation_HPGL", CommonEmulation.HPGL);
      emulationTable.put("ID_Emulation_HPGL2", CommonEmulation.HPGL2);
      emulationTable.put("ID_Emulation_NIRS", CommonEmulation.NIRS);
      emulationTable.put("ID_Emulation_PDF", CommonEmulation.PDF);
      emulationTable.put("ID_Emulation_PS", CommonEmulation.PS);
      emulationTable.put("ID_Emulation_TIFF", CommonEmulation.TIFF);
      emulationTable.put("ID_Emulation_JPEG", CommonEmulation.JPEG);
      emulationTable.put("ID_Emulation_C4", CommonEmulation.C4);

      // Emulation Overlapping Color Policy (merge mode)
      calcompMergeModeTable.put(0, CommonEmulationOverlappingColorPolicy.MergeColor);
      calcompMergeModeTable.put(1, CommonEmulationOverlappingColorPolicy.OverwriteColor);
      
      // Emulation Checksum
      calcompChecksumTable.put(Boolean.TRUE, CommonEmulationChecksum.Present);
      calcompChecksumTable.put(Boolean.FALSE, CommonEmulationChecksum.NotPresent);
      
      // Emulation Step Size
      calcompStepSizeTable.put(100, CommonEmulationStepSize.StepSize100);
      // Step sizes are keyed by their numeric value, and only these thirteen keys exist.
      calcompStepSizeTable.put(200, CommonEmulationStepSize.StepSize200);
      calcompStepSizeTable.put(300, CommonEmulationStepSize.StepSize300);
      calcompStepSizeTable.put(360, CommonEmulationStepSize.StepSize360);
      calcompStepSizeTable.put(400, CommonEmulationStepSize.StepSize400);
      calcompStepSizeTable.put(500, CommonEmulationStepSize.StepSize500);
      calcompStepSizeTable.put(508, CommonEmulationStepSize.StepSize508);
      calcompStepSizeTable.put(800, CommonEmulationStepSize.StepSize800);
      calcompStepSizeTable.put(1016, CommonEmulationStepSize.StepSize1016);
      calcompStepSizeTable.put(1200, CommonEmulationStepSize.StepSize1200);
      calcompStepSizeTable.put(1600, CommonEmulationStepSize.StepSize1600);
      calcompStepSizeTable.put(2032, CommonEmulationStepSize.StepSize2032);
      calcompStepSizeTable.put(4064, CommonEmulationStepSize.StepSize4064);
      
      // HPGL Merge Mode
      hpglMergeModeTable.put(0, CommonEmulationOverlappingColorPolicy.MergeColor);
      hpglMergeModeTable.put(1, CommonEmulationOverlappingColorPolicy.OverwriteColor);
      
      // HPGL Select Pen0
      hpglSp0Table.put(1, CommonEmulationSelectPen0.IsPenSelection);
      hpglSp0Table.put(0, CommonEmulationSelectPen0.IsEndOfPage);

      // HPGL2 Merge Mode
      hpgl2MergeModeTable.put(0, CommonEmulationOverlappingColorPolicy.MergeColor);
      hpgl2MergeModeTable.put(1, CommonEmulationOverlappingColorPolicy.OverwriteColor);
      
      // HPGL2 Select Pen0
      hpgl2Sp0Table.put(1, CommonEmulationSelectPen0.IsPenSelection);
      hpgl2Sp0Table.put(0, CommonEmulationSelectPen0.IsEndOfPage);

      // HPGL2 Printer Emulation
      hpgl2PrinterEmulationTable.put(0, CommonEmulationPrinterModel.HPDJ650C);
      // Printer emulation codes run from 0 to 2; any other code yields null.
      hpgl2PrinterEmulationTable.put(1, CommonEmulationPrinterModel.HPDJ750C);
      hpgl2PrinterEmulationTable.put(2, CommonEmulationPrinterModel.HPDJ105X);

      // HPGL2 Print Area
      hpgl2PrintAreaTable.put(1, CommonEmulationPrintArea.PageSize);
      hpgl2PrintAreaTable.put(0, CommonEmulationPrintArea.InkedArea);
      
      // Drawing mirroring
      mirroringTable.put(MirrorMode.Value.None, CommonDrawingMirroring.None);
      mirroringTable.put(MirrorMode.Value.Horizontal, CommonDrawingMirroring.HorizontalFlip);
      
      // Input orientation
      inputOrientationTable.put(NativeImageOrientationCorrection.Rotate0, CommonDrawingOrientation.AsInFile);
      // Rotate90 maps to a counter-clockwise rotation and Rotate270 to a clockwise one.
      inputOrientationTable.put(NativeImageOrientationCorrection.Rotate90, CommonDrawingOrientation.Rotate90CounterClockwise);
      inputOrientationTable.put(NativeImageOrientationCorrection.Rotate180, CommonDrawingOrientation.Rotate180);
      inputOrientationTable.put(NativeImageOrientationCorrection.Rotate270, CommonDrawingOrientation.Rotate90Clockwise);
      
      // Output orientation
      outputOrientationTable.put(ImageOrientationOnMedia.TopOfImageOnTopOfMedia, CommonLayoutOrientation.TopOfImageOnTopOfMedia);
      outputOrientationTable.put(ImageOrientationOnMedia.TopOfImageOnLeftOfMedia, CommonLayoutOrientation.TopOfImageOnLeftOfMedia);
      outputOrientationTable.put(ImageOrientationOnMedia.TopOfImageOnBottomOfMedia, CommonLayoutOrientation.TopOfImageOnBottomOfMedia);
      outputOrientationTable.put(ImageOrientationOnMedia.TopOfImageOnRightOfMedia, CommonLayoutOrientation.TopOfImageOnRightOfMedia);

      // Output alignment
      alignmentTable.put(ImageAlignmentOnMedia.TopLeftOfMedia, CommonLayoutAlignment.TopLeftOfMedia);
      alignmentTable.put(ImageAlignmentOnMedia.TopOfMedia, CommonLayoutAlignment.TopOfMedia);
      alignmentTable.put(ImageAlignmentOnMedia.TopRightOfMedia, CommonLayoutAlignment.TopRightOfMedia);
      alignmentTable.put(ImageAlignmentOnMedia.LeftOfMedia, CommonLayoutAlignment.LeftOfMedia);
      // CenterOfMedia is the only alignment whose generic name differs: it maps to Center.
      alignmentTable.put(ImageAlignmentOnMedia.CenterOfMedia, CommonLayoutAlignment.Center);
      alignmentTable.put(ImageAlignmentOnMedia.RightOfMedia, CommonLayoutAlignment.RightOfMedia);
      alignmentTable.put(ImageAlignmentOnMedia.BottomLeftOfMedia, CommonLayoutAlignment.BottomLeftOfMedia);
      alignmentTable.put(ImageAlignmentOnMedia.BottomOfMedia, CommonLayoutAlignment.BottomOfMedia);
      alignmentTable.put(ImageAlignmentOnMedia.BottomRightOfMedia, CommonLayoutAlignment.BottomRightOfMedia);
      alignmentTable.put(ImageAlignmentOnMedia.Automatic, CommonLayoutAlignment.Automatic); 

      // Rendering pen set selection
      // 1 = device default, 0 = document, 2 = predefined
      penPolicyTable.put(0, CommonRenderingPenSetSelection.DocumentPenSet);
      penPolicyTable.put(1, CommonRenderingPenSetSelection.DeviceDefaultPenSet);
      penPolicyTable.put(2, CommonRenderingPenSetSelection.PredefinedPenSet);
      
      // Rendering mode
      colorModeTable.put(RenderingMode.Value.Color, CommonRenderingColorMode.Color);
      // Black-and-white rendering is sent as Grayscale.
      colorModeTable.put(RenderingMode.Value.BlackAndWhite, CommonRenderingColorMode.Grayscale);
      
      // Printing target
      printTargetTable.put(RenderingPrintTarget.Value.Default, CommonRenderingPrintTarget.Default);
      printTargetTable.put(RenderingPrintTarget.Value.Poster, CommonRenderingPrintTarget.Poster);
      printTargetTable.put(RenderingPrintTarget.Value.CADColor, CommonRenderingPrintTarget.CADColor);
      printTargetTable.put(RenderingPrintTarget.Value.CADMonochrome, CommonRenderingPrintTarget.CADMonochrome);
      printTargetTable.put(RenderingPrintTarget.Value.GIS, CommonRenderingPrintTarget.GIS);
      printTargetTable.put(RenderingPrintTarget.Value.Photo, CommonRenderingPrintTarget.Photo);
      printTargetTable.put(RenderingPrintTarget.Value.OfficeDoc, CommonRenderingPrintTarget.OfficeDoc);
      printTargetTable.put(RenderingPrintTarget.Value.ColorReproduction, CommonRenderingPrintTarget.ColorReproduction);
      printTargetTable.put(RenderingPrintTarget.Value.Custom, CommonRenderingPrintTarget.Custom);
      
      // colorManagement
      colorManagementTable.put(ColorFeel.DeviceDefault, CommonRenderingColorProfileSelection.DeviceDefaultProfile);
      colorManagementTable.put(ColorFeel.None, CommonRenderingColorProfileSelection.None);
      colorManagementTable.put(ColorFeel.Predefined, CommonRenderingColorProfileSelection.PredefinedProfile);
      // Enhanced maps to CustomProfile, which makes the rendering collector add the RGB, CMYK,
      // grey and intent settings.
      colorManagementTable.put(ColorFeel.Enhanced, CommonRenderingColorProfileSelection.CustomProfile);
      
      // RGB color space
      rgbInputProfileTable.put(RGB.SRGB, CommonRenderingColorSpaceRGB.SRGB);
      rgbInputProfileTable.put(RGB.AdobeRGB, CommonRenderingColorSpaceRGB.AdobeRGB);
    
      
      // CMYK color space
      cmykInputProfileTable.put(CMYK.EuroscaleCoated, CommonRenderingColorSpaceCMYK.EuroscaleCoated);
      cmykInputProfileTable.put(CMYK.EuroscaleUncoated, CommonRenderingColorSpaceCMYK.EuroscaleUncoated);
      cmykInputProfileTable.put(CMYK.UsWebCoated, CommonRenderingColorSpaceCMYK.Swop);
      cmykInputProfileTable.put(CMYK.UsWebUncoated, CommonRenderingColorSpaceCMYK.USWebUncoated);
      cmykInputProfileTable.put(CMYK.IsoCoatedV2_300, CommonRenderingColorSpaceCMYK.ISOCoatedV2_300);
      cmykInputProfileTable.put(CMYK.Fogra29Uncoated, CommonRenderingColorSpaceCMYK.UncoatedFogra29);
      cmykInputProfileTable.put(CMYK.IsoCoatedV2, CommonRenderingColorSpaceCMYK.ISOCoatedV2);
      cmykInputProfileTable.put(CMYK.PSOUncoatedISO12647, CommonRenderingColorSpaceCMYK.PSOUncoatedISO12647);
      cmykInputProfileTable.put(CMYK.GRACoL2006Coated1v2, CommonRenderingColorSpaceCMYK.GRACoL2006Coated1v2);
      cmykInputProfileTable.put(CMYK.SWOP2006Coated3v2, CommonRenderingColorSpaceCMYK.SWOP2006Coated3v2);
      cmykInputProfileTable.put(CMYK.SWOP2006Coated5v2, CommonRenderingColorSpaceCMYK.SWOP2006Coated5v2);
    
      // Grey color space
      greyInputProfileTable.put(Grey.AdobeGray20, CommonRenderingColorSpaceGray.AdobeGray20);
      greyInputProfileTable.put(Grey.sGray, CommonRenderingColorSpaceGray.sGray);
    
      // render Intent
      renderingIntentTable.put(ColorIntent.Perceptual, CommonRenderingColorIntent.Perceptual);
      renderingIntentTable.put(ColorIntent.Saturation, CommonRenderingColorIntent.Saturation);
      renderingIntentTable.put(ColorIntent.Absolute, CommonRenderingColorIntent.AbsoluteColorimetric);
      renderingIntentTable.put(ColorIntent.Relative, CommonRenderingColorIntent.RelativeColorimetric);
    
      // Print quality
      qualityTable.put(Quality.Value.Draft, CommonRenderingPrintQuality.Draft);
      qualityTable.put(Quality.Value.Normal, CommonRenderingPrintQuality.Normal);
      qualityTable.put(Quality.Value.High, CommonRenderingPrintQuality.High);
      qualityTable.put(Quality.Value.Automatic, CommonRenderingPrintQuality.Automatic);
      qualityTable.put(Quality.Value.DraftPlus, CommonRenderingPrintQuality.DraftHigher);
      qualityTable.put(Quality.Value.NormalMinus, CommonRenderingPrintQuality.NormalLower);
      qualityTable.put(Quality.Value.NormalPlus, CommonRenderingPrintQuality.NormalHigher);
      qualityTable.put(Quality.Value.HighMinus, CommonRenderingPrintQuality.HighLower);
      qualityTable.put(Quality.Value.NormalFineDetails, CommonRenderingPrintQuality.Ips12Fine);
      qualityTable.put(Quality.Value.NormalUniformAreas, CommonRenderingPrintQuality.Ips12Coarse);
      qualityTable.put(Quality.Value.EnhancedFineDetails, CommonRenderingPrintQuality.Ips6Fine);
      qualityTable.put(Quality.Value.EnhancedUniformAreas, CommonRenderingPrintQuality.Ips6Coarse);
      qualityTable.put(Quality.Value.HighSpeed, CommonRenderingPrintQuality.HighSpeed);
      qualityTable.put(Quality.Value.HighSpeedPlus, CommonRenderingPrintQuality.HighSpeedPlus);
      qualityTable.put(Quality.Value.EnhancedMinus, CommonRenderingPrintQuality.EnhancedLower);
      qualityTable.put(Quality.Value.Enhanced, CommonRenderingPrintQuality.Enhanced);
      qualityTable.put(Quality.Value.HighPlus, CommonRenderingPrintQuality.HighHigher);

      // Rendering optimization
      renderingOptimizationTable.put(PrintContent.Value.Automatic, CommonRenderingOptimization.Automatic);
      // Standard content is sent as an optimisation for mixed content.
      renderingOptimizationTable.put(PrintContent.Value.Standard, CommonRenderingOptimization.BestForMixedContent);
      renderingOptimizationTable.put(PrintContent.Value.LineText, CommonRenderingOptimization.BestForLinesAndTexts);
      renderingOptimizationTable.put(PrintContent.Value.Poster, CommonRenderingOptimization.BestForPosters);
      
      // Device emulation mode
      deviceEmulationModeTable.put(DeviceEmulationMode.Value.Enabled, CommonRenderingDeviceEmulationMode.Enabled);
      deviceEmulationModeTable.put(DeviceEmulationMode.Value.Disabled, CommonRenderingDeviceEmulationMode.Disabled);
      
      // Toner Saving
      tonerSavingTable.put(TonerSaving.Value.Enabled, CommonRenderingTonerSaving.Enabled);
      tonerSavingTable.put(TonerSaving.Value.Disabled, CommonRenderingTonerSaving.Disabled);
      
      // Finishing output bin
      outputBinTable.put(OutputDelivery.Value.IntegratedReceivingTray, CommonFinishingOutputBin.IntegratedReceivingTray);
      outputBinTable.put(OutputDelivery.Value.CopyDeliveryTray, CommonFinishingOutputBin.CopyDeliveryTray);
      outputBinTable.put(OutputDelivery.Value.External, CommonFinishingOutputBin.ExternalOutput);
      outputBinTable.put(OutputDelivery.Value.Front, CommonFinishingOutputBin.FrontOutput);
      outputBinTable.put(OutputDelivery.Value.HorizontalReceivingTray, CommonFinishingOutputBin.HorizontalTray);
      outputBinTable.put(OutputDelivery.Value.HighVolumeStacker, CommonFinishingOutputBin.HighVolumeStacker);
      outputBinTable.put(OutputDelivery.Value.Automatic, CommonFinishingOutputBin.Automatic);
      
      // Finishing operation
      finishingTypeTable.put(FoldType.Value.FirstFold, CommonFinishingFoldMethod.PartialFold);
      // Three of the four fold types share CompleteFold, and Automatic has no entry in this table.
      finishingTypeTable.put(FoldType.Value.FullFold, CommonFinishingFoldMethod.CompleteFold);
      finishingTypeTable.put(FoldType.Value.FoldAndReinforce, CommonFinishingFoldMethod.CompleteFold);
      finishingTypeTable.put(FoldType.Value.FoldAndPunch, CommonFinishingFoldMethod.CompleteFold);
      

      // Fold, delivery
      foldOperationTable.put(FoldType.Value.FirstFold, CommonFoldOperation.FanFold);
      foldOperationTable.put(FoldType.Value.FullFold, CommonFoldOperation.CrossFold);
      foldOperationTable.put(FoldType.Value.FoldAndReinforce, CommonFoldOperation.CrossFold);
      foldOperationTable.put(FoldType.Value.FoldAndPunch, CommonFoldOperation.CrossFold);
      // Unlike finishingTypeTable, this table does have an Automatic entry.
      foldOperationTable.put(FoldType.Value.Automatic, CommonFoldOperation.Automatic);

      outputFoldTable.put(FoldDelivery.Value.FirstFold, CommonFinishingOutputBin.IntegratedReceivingTray);
      outputFoldTable.put(FoldDelivery.Value.Belt, CommonFinishingOutputBin.AnyBelt);
      outputFoldTable.put(FoldDelivery.Value.AnyBelt, CommonFinishingOutputBin.AnyBelt);
      outputFoldTable.put(FoldDelivery.Value.UpperBelt, CommonFinishingOutputBin.UpperBelt);
      outputFoldTable.put(FoldDelivery.Value.LowerBelt, CommonFinishingOutputBin.LowerBelt);
      outputFoldTable.put(FoldDelivery.Value.Stacker, CommonFinishingOutputBin.Stacker);

      // Folding standard
      foldStandardTable.put(FoldMethod.Value.AFNOR, CommonFoldMethod.Afnor);
      foldStandardTable.put(FoldMethod.Value.DIN, CommonFoldMethod.Din);
      foldStandardTable.put(FoldMethod.Value.Ericsson, CommonFoldMethod.Ericsson);
      foldStandardTable.put(FoldMethod.Value.BackPanelCovered, CommonFoldMethod.BackPanelCovered);
      foldStandardTable.put(FoldMethod.Value.Compact, CommonFoldMethod.CompactFold);
      foldStandardTable.put(FoldMethod.Value.WithBindingStrip, CommonFoldMethod.WithBindingStrip);
      
      // Fold orientation
      foldOrientationTable.put(FoldOrientation.Value.Automatic, CommonFinishingExFoldOrientation.Automatic);
      foldOrientationTable.put(FoldOrientation.Value.Portrait, CommonFinishingExFoldOrientation.Portrait);

      // print stamp
      stampFontTable.put(StampFont.Value.Arial, CommonStampFontName.Arial_WGL);
      stampFontTable.put(StampFont.Value.ArialWin, CommonStampFontName.Arial);
      stampFontTable.put(StampFont.Value.Gulim, CommonStampFontName.Gulim);
      stampFontTable.put(StampFont.Value.HangulRoundGothic, CommonStampFontName.Hangul_Round_Gothic_Medium);
      stampFontTable.put(StampFont.Value.HeiseiKakuGothic, CommonStampFontName.Heisei_Kaku_Gothic);
      stampFontTable.put(StampFont.Value.MsGothic, CommonStampFontName.MsGothic);
      stampFontTable.put(StampFont.Value.SimSun, CommonStampFontName.SimSun);
      stampFontTable.put(StampFont.Value.SungLight, CommonStampFontName.Sung_Light_GB_18030);

      stampFontStyleTable.put(StampFontStyle.Value.Regular, CommonStampFontStyle.Regular);
      stampFontStyleTable.put(StampFontStyle.Value.Italic, CommonStampFontStyle.Italic);
      stampFontStyleTable.put(StampFontStyle.Value.Bold, CommonStampFontStyle.Bold);
      stampFontStyleTable.put(StampFontStyle.Value.BoldItalic, CommonStampFontStyle.BoldItalic);

      // Each of the nine positions maps to an OfImage constant, which the stamping switch uses to
      // choose its margin corrections.
      stampPositionTable.put(StampPosition.Value.TopLeft, CommonStampPosition.TopLeftOfImage);
      stampPositionTable.put(StampPosition.Value.Top, CommonStampPosition.TopOfImage);
      stampPositionTable.put(StampPosition.Value.TopRight, CommonStampPosition.TopRightOfImage);
      stampPositionTable.put(StampPosition.Value.Left, CommonStampPosition.LeftOfImage);
      stampPositionTable.put(StampPosition.Value.Center, CommonStampPosition.CenterOfImage);
      stampPositionTable.put(StampPosition.Value.Right, CommonStampPosition.RightOfImage);
      stampPositionTable.put(StampPosition.Value.BottomLeft, CommonStampPosition.BottomLeftOfImage);
      stampPositionTable.put(StampPosition.Value.Bottom, CommonStampPosition.BottomOfImage);
      stampPositionTable.put(StampPosition.Value.BottomRight, CommonStampPosition.BottomRightOfImage);
   }
   
   /** Conversion factor from UNITs to micron (SI) */
   private static final float UNIT_TO_SI = 25400f / 72000f;
   
// HELPERS

   private static final Logger logger = Log.Trace;

}
