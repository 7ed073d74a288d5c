/*
 * Supplies capabilities, the media catalogue, the print queue and emulation data for a stub
 * printer model, keeping one instance per model in a static map. On the first request for a model,
 * the constructor checks the model's folder under the demo directory. If any StubResources file is
 * missing there, it copies all bundled files from the classpath, then parses the capabilities and
 * the media catalogue. After that, each getter delegates to those two objects.
 */
package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.stub.codec.StubPrintCapabilities;
import com.syveno.publisher.client.backend.stub.codec.StubResources;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import javax.xml.bind.JAXBException;

/**
 * This is the implementation of the printCapabilities Stub.
 */
public class StubPrintCapabilitiesImpl implements StubPrintCapabilities {
  /**
   * Hold on the Printer Capabilities data.
   */
  private StubCollectPrintCababilities collectCapabilities;

  /**
   * Hold on the media catalogue data.
   */
  private StubMediaCatalogueImpl collectMediaCatalogue;

  /**
   * Singleton instance holder.
   */
  private static StubPrintCapabilities instance = null;

  /**
   * Hold the singleton instances depending on printerModel
   */
  private static HashMap<StubPrinterModel, StubPrintCapabilities> instances = new HashMap<StubPrinterModel, StubPrintCapabilities>();

  /**
   * Root folder; each model gets a subfolder named after the enum constant.
   */
  private final String DEMO_DIR_PATH = StubResources.OCE_DEMOMODE_DIRECTORY;

  private StubPrinterModel printerModel;

  /**
   * @param printerModel
   * @return false if files aren't available or the files aren't FILE
   */
  private boolean isResourcesAvailable(final StubPrinterModel printerModel) {
    // Returns false at the first entry that is not a regular file, so a directory with a matching
    // name also counts as missing.
    boolean isAvailable = true;
    
    for (StubResources file : StubResources.values()) {
      File fileName = new File(DEMO_DIR_PATH + File.separator + printerModel + File.separator + file.value());
      if (!fileName.isFile()) {
        isAvailable = false;
        break;
      }
    }
    return isAvailable;
  }

  /**
   * Copy the bundled resource files of the printer model into the demo directory.
   */
  private void copyFiles(final StubPrinterModel printerModel) {
    // Create the demo directory
    File user_demo_directory = new File(DEMO_DIR_PATH + File.separator + printerModel);
    // mkdirs also creates any missing parent folders.
    if (!user_demo_directory.isDirectory()) {
      user_demo_directory.mkdirs();
    }

    // Files are read from the classpath at the model's resource path plus the file name. DEFAULT
    // has an empty path, so its files are looked up at the classpath root.
    ClassLoader loader = this.getClass().getClassLoader();

    for (StubResources file : StubResources.values()) {
      String fileName = file.value();
      String sourcePath = printerModel.getResourcePath() + fileName;
      Path target = Paths.get(DEMO_DIR_PATH + File.separator + printerModel + File.separator + fileName);
      try {
        // REPLACE_EXISTING rewrites files that are already present, so every file is copied again
        // even if only one was missing. An IOException only logs a warning, so the remaining files
        // are still copied.
        Files.copy(loader.getResourceAsStream(sourcePath), target, StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
        Log.Trace.warning("Cannot copy configuration " + fileName);
      }
    }

  }

  /**
   * Constructor.
   * 
   * @throws Exception
   */
  private StubPrintCapabilitiesImpl(final StubPrinterModel printerModel) throws Exception {
    this.printerModel = printerModel;

    // Copying happens only when at least one file is missing from the demo folder.
    if (!isResourcesAvailable(printerModel)) {
      copyFiles(printerModel);
    }

    // Both parsers read the same model's files. Their exceptions propagate to getInstance.
    collectCapabilities = new StubCollectPrintCababilities(printerModel);
    collectMediaCatalogue = new StubMediaCatalogueImpl(printerModel);
  }

  /**
   * One instance per printer model.
   * @param printerModel 
   * 
   * @return StubPrintCapabilities instance.
   * @throws Exception
   */
  public static final StubPrintCapabilities getInstance(final StubPrinterModel printerModel) throws Exception {
    // The static instance field is reused to hold the lookup result.
    instance = instances.get(printerModel);
    if (null == instance) {
      try {
        // Only a successful construction is cached. A JAXBException is logged and rethrown as a
        // plain Exception that carries its text only. Other exceptions propagate unchanged. In
        // both cases nothing is stored, so the next call tries again.
        instance = new StubPrintCapabilitiesImpl(printerModel);
        instances.put(printerModel, instance);
      } catch (JAXBException e) {
        Log.Trace.warning("Can not load configuration printer " + e.toString());
        instance = null;
        throw new Exception(e.toString());
      }
    }
    return instance;
  }

  @Override
  public MediaCatalogue getMediaCatalogue() {
    // Each call creates a new MediaCatalogue.
    return collectMediaCatalogue.getMediaCatalogue();
  }

  @Override
  public QueueInterface getQueue() {
    try {
      // Each call builds a new queue with a fresh catalogue. Any exception is printed and null is
      // returned, so callers must handle null.
      return new StubPrinterQueue(collectMediaCatalogue.getMediaCatalogue(), collectCapabilities, this.printerModel);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public EmulationParameters getEmulationParameters() {
    return collectCapabilities.EmulationParameters();
  }

  @Override
  public Emulation[] getSupportedEmulations() {
    return collectCapabilities.getSupportedEmulations();
  }

}
