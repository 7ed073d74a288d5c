package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.publisher.client.data.server.FolderFamily;

/**
 * Enumerate a set of printer models.
 */
public enum StubPrinterModel {

  /**
   * An empty path means copyFiles looks up each file by its bare name at the class path root.
   */
  DEFAULT("",FolderFamily.EsteFolder, false, MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH, false),
  /**
   * Arguments: resource path, folder family, hardware scaling, max printable width, PLC flag. The
   * path must end with "/" because file names are appended directly.
   */
  CW9000("com/oce/publisher/client/backend/stub/codec/stubColorWave9000/",FolderFamily.EsteFolder,false,MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH, false),
  CW3800("com/oce/publisher/client/backend/stub/codec/stubColorWave3800/",FolderFamily.EsteFolder,false,MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH, false),
  PW550("com/oce/publisher/client/backend/stub/codec/stubPlotWave550/",FolderFamily.OceFolder,true,MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH, false),
  PW750("com/oce/publisher/client/backend/stub/codec/stubPlotWave750/",FolderFamily.OceFolder,true,MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH, true),
  CW700("com/oce/publisher/client/backend/stub/codec/stubColorWave700/",FolderFamily.EsteFolder,false,MaxPrintableWidth.PRINTABLE_WIDTH_42_INCH, false),
  PW7500("com/oce/publisher/client/backend/stub/codec/stubPlotWave7500/",FolderFamily.EsteFolder,true,MaxPrintableWidth.PRINTABLE_WIDTH_36_INCH,false);
  


  /**
   * path to the resource containing all the necessary files.
   */
  private String resourcePath;

  /**
   * The Family to which this stub belongs to.
   */
  private FolderFamily folder;

  /**
   * Whether the printer supports Hardware Scaling.
   */
  private boolean hwScaling;

  /**
   * Specifies the maximum printable width for this printer.
   */
  private int maxPrintableWidth;
  
  /**
   * Specifies the flag isPLCPrinter.
   */
  private boolean isPLCPrinter;

  /**
   * Constructor of printer model.
   * 
   * @param resourcePath
   * @param folder
   * @param hwScaling
   * @param maxPrintableWidth
   * @param isPLCPrinter
   */
  StubPrinterModel(final String resourcePath, final FolderFamily folder, final boolean hwScaling,
      final int maxPrintableWidth, final boolean isPLCPrinter) {
    this.resourcePath = resourcePath;
    this.folder = folder;
    this.hwScaling = hwScaling;
    // Holds one of the MaxPrintableWidth constants, whole inches by their names.
    this.maxPrintableWidth = maxPrintableWidth;
    this.isPLCPrinter = isPLCPrinter;
  }

  /**
   * Return the Resource path Location.
   * 
   * @return resourcePath
   */
  public String getResourcePath() {
    return resourcePath;
  }

  /**
   * Return the Folder Family Name.
   * 
   * @return folder
   */
  public FolderFamily getFolderFamily() {
    return folder;
  }

  /**
   * Return boolean flag Hardware Scaling, its TRUE or FALSE.
   * 
   * @return hwScaling
   */
  public boolean getHWScaling() {
    return hwScaling;
  }

  /**
   * Return the max printable width.
   * 
   * @return maxPrintableWidth
   */
  public int getMaxPrintableWidth() {
    return maxPrintableWidth;
  }
  
  /**
   * Return boolean flag isPLCPrinter, its TRUE or FALSE.
   * 
   * @return isPLCPrinter
   */
  public boolean isPLCPrinter() {
    return isPLCPrinter;
  }

  /**
   * Sets the Folder Family Name to the Stub.
   * 
   * @param folderFamily
   */
  public void setFolderModel(final FolderFamily folderFamily) {
    // Changes the enum constant itself, so every user of this model in the JVM sees the new
    // family, including cached capability instances keyed by it.
    this.folder = folderFamily;
  }

  /**
   * This class will hold the max printable width constants.
   *
   */
  class MaxPrintableWidth {
    /** Holds the Max Printable Width constant 44 */
    static final int PRINTABLE_WIDTH_44_INCH = 44;

    /** Holds the Max Printable Width constant 42 */
    static final int PRINTABLE_WIDTH_42_INCH = 42;

    /** Holds the Max Printable Width constant 36 */
    static final int PRINTABLE_WIDTH_36_INCH = 36;

    /** Holds the Max Printable Width constant 24 */
    static final int PRINTABLE_WIDTH_24_INCH = 24;
  }
}
