/*
 * Static factories build read-only bundles of printing resources: rolls, sheets, combined media,
 * queues with printers and finishers, print servers, color profiles, emulators and inks. Each
 * constructor copies its input into insertion-ordered sets, so duplicates collapse and the first
 * occurrence keeps its position, and then wraps them as unmodifiable views. Media bundles nest
 * roll and sheet bundles, and print-server bundles nest queue bundles. Merging several media
 * bundles runs through lazy iterators that walk each source's rolls or sheets in turn. The source
 * iterable is read several times, so it must give the same elements on every pass.
 */
package com.syveno.common.api.resources;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Entry point for callers; the concrete types below are private, so they are reached only through
 * these methods and their Common interfaces.
 */
public class CommonResourceBuilder {

  // Private so no instantiation possible.
  private CommonResourceBuilder() { }

  public static final CommonRollResources rollResources() {
    return new RollResources();
  }

  /**
   * The rolls iterable is read once, in the constructor; later changes to it do not show in the
   * result.
   */
  public static final CommonRollResources rollResources(
      final Iterable<? extends CommonRoll> rolls) {
    return new RollResources(rolls);
  }

  public static final CommonSheetResources sheetResources() {
    return new SheetResources();
  }

  /**
   * Sheets are passed already split by orientation; the combined sheet set is their union,
   * portrait entries first.
   */
  public static final CommonSheetResources sheetResources(
      final Iterable<? extends CommonSheet> portraitSheets,
      final Iterable<? extends CommonSheet> landscapeSheets) {
    return new SheetResources(portraitSheets, landscapeSheets);
  }

  /**
   * The first iterable is the full sheet list; the two orientation lists are expected to be
   * subsets of it and add nothing to the media types or sizes.
   */
  public static final CommonSheetResources sheetResources(
      final Iterable<? extends CommonSheet> sheets,
      final Iterable<? extends CommonSheet> portraitSheets,
      final Iterable<? extends CommonSheet> landscapeSheets) {
    return new SheetResources(sheets, portraitSheets, landscapeSheets);
  }

  public static final CommonMediaResources mediaResources() {
    return new MediaResources();
  }

  public static final CommonMediaResources mediaResources(
      final CommonRollResources rollResources) {
    return new MediaResources(rollResources);
  }

  public static final CommonMediaResources mediaResources(
      final CommonSheetResources sheetResources) {
    return new MediaResources(sheetResources);
  }

  /**
   * Media types and sheet sizes become the union of both bundles, roll entries first.
   */
  public static final CommonMediaResources mediaResources(
      final CommonRollResources rollResources, final CommonSheetResources sheetResources) {
    return new MediaResources(rollResources, sheetResources);
  }

  /**
   * Merges any number of media bundles into one; the iterable is walked three times (sizes and
   * types, rolls, and each orientation of sheets), so a one-shot iterable would leave the rolls
   * and sheets empty.
   */
  public static final CommonMediaResources mediaResources(
      final Iterable<? extends CommonMediaResources> severalOtherMediaResources) {
    return new MediaResources(severalOtherMediaResources);
  }

  public static final CommonQueueResources queueResources(
      final CommonQueue queue, final CommonPrinter printer) {
    return new QueueResources(queue, printer);
  }

  public static final CommonQueueResources queueResources(
      final CommonQueue queue, final CommonPrinter printer, final CommonFinisher finisher) {
    return new QueueResources(queue, printer, finisher);
  }

  public static final CommonQueueResources queueResources(
      final CommonQueue queue, final Iterable<? extends CommonPrinter> printers,
      final Iterable<? extends CommonFinisher> finishers) {
    return new QueueResources(queue, printers, finishers);
  }

  /**
   * Printers and finishers of the result are those of this single queue.
   */
  public static final CommonPrintServerResources printServerResources(
      final CommonPrintServer printServer, final CommonQueueResources queueResources) {
    return new PrintServerResources(printServer, queueResources);
  }

  /**
   * A queue that appears twice keeps only its last resources in the queue map, but the printers
   * and finishers of both entries are merged.
   */
  public static final CommonPrintServerResources printServerResources(
      final CommonPrintServer printServer, final Iterable<? extends CommonQueueResources> queues) {
    return new PrintServerResources(printServer, queues);
  }

  public static final CommonColorResources colorResources() {
    return new ColorResources();
  }

  public static final CommonColorResources colorResources(
      final Iterable<? extends CommonColorProfile> colorProfiles) {
    return new ColorResources(colorProfiles);
  }

  public static final CommonEmulatorResources emulatorResources() {
    return new EmulatorResources();
  }

  public static final CommonEmulatorResources emulatorResources(
      final Iterable<? extends CommonEmulator> emulators) {
    return new EmulatorResources(emulators);
  }
  
  public static final CommonInkResources inkResources() {
	    return new InkResources();
	  }

	  public static final CommonInkResources inkResources(
	      final Iterable<? extends CommonInk> inks) {
	    return new InkResources(inks);
	  }

  /**
   * Chooses which sheet set the merging sheet iterator reads from each source; Any reads the full
   * sheet set.
   */
  private enum SheetOrientation {
    Portrait, Landscape, Any;

    private static final long serialVersionUID = 6983907076566473388L;
  }

  /**
   * Derives every roll-related set from one pass over the input rolls, so the sets always agree
   * with each other.
   */
  private static final class RollResources implements CommonRollResources {
    /**
     * Holds only rolls whose media type reports itself as selectable.
     */
    private final Set<CommonRoll> rolls;
    /**
     * Holds every input roll, selectable or not; for three rolls of which two are selectable,
     * getRolls has 2 entries and getExtendedRolls has 3.
     */
    private final Set<CommonRoll> rolls_extended;
    /**
     * Collects the media types of all rolls, including rolls left out of the selectable set.
     */
    private final Set<CommonMediaType> mediaTypes;
    private final Set<CommonRollSize> rollSizes;
    /**
     * Sheet sizes come from each roll size's portrait and landscape lists, not from the rolls
     * themselves.
     */
    private final Set<CommonSheetSize> sheetSizes;

    public RollResources() {
      super();
      this.rolls = Collections.emptySet();
      this.rolls_extended = Collections.emptySet();
      this.mediaTypes = Collections.emptySet();
      this.rollSizes = Collections.emptySet();
      this.sheetSizes = Collections.emptySet();
    }

    public RollResources(final Iterable<? extends CommonRoll> rolls) {
      super();

      final Set<CommonRoll> rollSet = new LinkedHashSet<CommonRoll>();
      final Set<CommonRoll> rollSet_extended = new LinkedHashSet<CommonRoll>();
      final Set<CommonMediaType> mediaTypeSet = new LinkedHashSet<CommonMediaType>();
      final Set<CommonRollSize> rollSizeSet = new LinkedHashSet<CommonRollSize>();
      final Set<CommonSheetSize> sheetSizeSet = new LinkedHashSet<CommonSheetSize>();

      // A null element or a roll with a null media type or size would fail here with a
      // NullPointerException, leaving no partial object.
      for (final CommonRoll roll : rolls) {
        rollSet_extended.add(roll);

        final CommonMediaType mediaType = roll.getMediaType();
        // Selectability decides only membership in the plain roll set; every other set below still
        // takes the roll's data.
        if (mediaType.isSelectable())
        	rollSet.add(roll);
        mediaTypeSet.add(mediaType);

        final CommonRollSize rollSize = roll.getMediaSize();
        rollSizeSet.add(rollSize);

        // A size offered in both orientations is stored once, because the sheet size set removes
        // duplicates.
        final Iterable<CommonSheetSize> portraitSheetSizes = rollSize.getPortraitSheetSizes();
        final Iterable<CommonSheetSize> landscapeSheetSizes = rollSize.getLandscapeSheetSizes();

        for (final CommonSheetSize portraitSheetSize : portraitSheetSizes) {
          sheetSizeSet.add(portraitSheetSize);
        }

        for (final CommonSheetSize landscapeSheetSize : landscapeSheetSizes) {
          sheetSizeSet.add(landscapeSheetSize);
        }
      }

      // Wrapping happens only after the loop, so no caller sees the sets while they are being
      // filled.
      this.rolls = Collections.unmodifiableSet(rollSet);
      this.rolls_extended = Collections.unmodifiableSet(rollSet_extended);
      this.mediaTypes = Collections.unmodifiableSet(mediaTypeSet);
      this.rollSizes = Collections.unmodifiableSet(rollSizeSet);
      this.sheetSizes = Collections.unmodifiableSet(sheetSizeSet);
    }

    public Set<CommonRoll> getRolls() {
      return this.rolls;
    }

    public Set<CommonRoll> getExtendedRolls() {
      return this.rolls_extended;
    }

    public Set<CommonMediaType> getMediaTypes() {
      return this.mediaTypes;
    }

    public Set<CommonRollSize> getRollSizes() {
      return this.rollSizes;
    }

    public Set<CommonSheetSize> getSheetSizes() {
      return this.sheetSizes;
    }
  }

  /**
   * Keeps sheets split by orientation next to their union, together with the media types and sizes
   * drawn from them.
   */
  private static final class SheetResources implements CommonSheetResources {
    private final Set<CommonSheet> portraitSheets;
    private final Set<CommonSheet> landscapeSheets;
    private final Set<CommonSheet> sheets;
    private final Set<CommonMediaType> mediaTypes;
    private final Set<CommonSheetSize> sheetSizes;

    public SheetResources() {
      super();
      this.sheets = Collections.emptySet();
      this.portraitSheets = Collections.emptySet();
      this.landscapeSheets = Collections.emptySet();
      this.mediaTypes = Collections.emptySet();
      this.sheetSizes = Collections.emptySet();
    }

    /**
     * A sheet listed in both orientations is kept in both orientation sets but appears once in the
     * full set.
     */
    public SheetResources(final Iterable<? extends CommonSheet> portraitSheets,
        final Iterable<? extends CommonSheet> landscapeSheets) {
      super();

      final Set<CommonSheet> portraitSheetSet = new LinkedHashSet<CommonSheet>();
      final Set<CommonSheet> landscapeSheetSet = new LinkedHashSet<CommonSheet>();
      final Set<CommonSheet> sheetSet = new LinkedHashSet<CommonSheet>();
      final Set<CommonMediaType> mediaTypeSet = new LinkedHashSet<CommonMediaType>();
      final Set<CommonSheetSize> sheetSizeSet = new LinkedHashSet<CommonSheetSize>();

      // Portrait sheets are read first, so in the full set and in the type and size sets their
      // entries come before landscape-only entries.
      for (final CommonSheet portraitSheet : portraitSheets) {
        portraitSheetSet.add(portraitSheet);
        sheetSet.add(portraitSheet);

        final CommonMediaType mediaType = portraitSheet.getMediaType();
        mediaTypeSet.add(mediaType);

        final CommonSheetSize sheetSize = portraitSheet.getMediaSize();
        sheetSizeSet.add(sheetSize);

      }

      for (final CommonSheet landscapeSheet : landscapeSheets) {
        landscapeSheetSet.add(landscapeSheet);
        sheetSet.add(landscapeSheet);

        final CommonMediaType mediaType = landscapeSheet.getMediaType();
        mediaTypeSet.add(mediaType);

        final CommonSheetSize sheetSize = landscapeSheet.getMediaSize();
        sheetSizeSet.add(sheetSize);

      }

      this.portraitSheets = Collections.unmodifiableSet(portraitSheetSet);
      this.landscapeSheets = Collections.unmodifiableSet(landscapeSheetSet);
      this.sheets = Collections.unmodifiableSet(sheetSet);
      this.mediaTypes = Collections.unmodifiableSet(mediaTypeSet);
      this.sheetSizes = Collections.unmodifiableSet(sheetSizeSet);
    }

    /**
     * Types and sizes come only from the full sheet list; the orientation lists just fill their
     * own sets.
     */
    public SheetResources(final Iterable<? extends CommonSheet> sheets,
        final Iterable<? extends CommonSheet> portraitSheets,
        final Iterable<? extends CommonSheet> landscapeSheets) {
      super();

      final Set<CommonSheet> portraitSheetSet = new LinkedHashSet<CommonSheet>();
      final Set<CommonSheet> landscapeSheetSet = new LinkedHashSet<CommonSheet>();
      final Set<CommonSheet> sheetSet = new LinkedHashSet<CommonSheet>();
      final Set<CommonMediaType> mediaTypeSet = new LinkedHashSet<CommonMediaType>();
      final Set<CommonSheetSize> sheetSizeSet = new LinkedHashSet<CommonSheetSize>();

      for (final CommonSheet sheet : sheets) {
        sheetSet.add(sheet);

        final CommonMediaType mediaType = sheet.getMediaType();
        mediaTypeSet.add(mediaType);

        final CommonSheetSize sheetSize = sheet.getMediaSize();
        sheetSizeSet.add(sheetSize);

      }

      for (final CommonSheet portraitSheet : portraitSheets) {
        portraitSheetSet.add(portraitSheet);
        // Runs only when assertions are enabled; otherwise a sheet outside the full list is stored
        // silently in its orientation set.
        assert sheetSet.contains(portraitSheet);
      }

      for (final CommonSheet landscapeSheet : landscapeSheets) {
        landscapeSheetSet.add(landscapeSheet);
        assert sheetSet.contains(landscapeSheet);
      }

      this.portraitSheets = Collections.unmodifiableSet(portraitSheetSet);
      this.landscapeSheets = Collections.unmodifiableSet(landscapeSheetSet);
      this.sheets = Collections.unmodifiableSet(sheetSet);
      this.mediaTypes = Collections.unmodifiableSet(mediaTypeSet);
      this.sheetSizes = Collections.unmodifiableSet(sheetSizeSet);
    }

    public Set<CommonSheet> getPortraitSheets() {
      return this.portraitSheets;
    }

    public Set<CommonSheet> getLandscapeSheets() {
      return this.landscapeSheets;
    }

    public Set<CommonSheet> getSheets() {
      return this.sheets;
    }

    public Set<CommonMediaType> getMediaTypes() {
      return this.mediaTypes;
    }

    public Set<CommonSheetSize> getSheetSizes() {
      return this.sheetSizes;
    }
  }

  /**
   * Bundles roll and sheet resources; rolls, sheets and roll sizes are read through the nested
   * bundles, while media types and sheet sizes are kept here as the merged view.
   */
  private static final class MediaResources implements CommonMediaResources {
    private final CommonRollResources rollResources;
    private final CommonSheetResources sheetResources;
    private final Set<CommonMediaType> mediaTypes;
    private final Set<CommonSheetSize> sheetSizes;

    /**
     * Starts from empty roll and sheet bundles so the getters return empty sets instead of null.
     */
    public MediaResources() {
      super();
      this.rollResources = new RollResources();
      this.sheetResources = new SheetResources();
      this.mediaTypes = Collections.emptySet();
      this.sheetSizes = Collections.emptySet();
    }

    /**
     * The media type and sheet size sets are the roll bundle's own sets, not copies.
     */
    public MediaResources(final CommonRollResources rollResources) {
      super();
      this.rollResources = rollResources;
      this.sheetResources = new SheetResources();
      this.mediaTypes = rollResources.getMediaTypes();
      this.sheetSizes = rollResources.getSheetSizes();
    }

    /**
     * Mirrors the roll-only constructor: types and sizes are shared with the given sheet bundle
     * and the roll side is empty.
     */
    public MediaResources(final CommonSheetResources sheetResources) {
      super();
      this.rollResources = new RollResources();
      this.sheetResources = sheetResources;
      this.mediaTypes = sheetResources.getMediaTypes();
      this.sheetSizes = sheetResources.getSheetSizes();
    }

    /**
     * The loops copy each set into a fresh ordered set so that a type or size present in both
     * bundles appears once.
     */
    public MediaResources(final CommonRollResources rollResources,
        final CommonSheetResources sheetResources) {
      super();
      this.rollResources = rollResources;
      this.sheetResources = sheetResources;

      final Set<CommonMediaType> mediaTypeSet = new LinkedHashSet<CommonMediaType>();
      final Set<CommonSheetSize> sheetSizeSet = new LinkedHashSet<CommonSheetSize>();

      for (final CommonMediaType mediaType : rollResources.getMediaTypes())
        mediaTypeSet.add(mediaType);

      for (final CommonMediaType mediaType : sheetResources.getMediaTypes())
        mediaTypeSet.add(mediaType);

      for (final CommonSheetSize sheetSize : rollResources.getSheetSizes())
        sheetSizeSet.add(sheetSize);

      for (final CommonSheetSize sheetSize : sheetResources.getSheetSizes())
        sheetSizeSet.add(sheetSize);

      this.mediaTypes = Collections.unmodifiableSet(mediaTypeSet);
      this.sheetSizes = Collections.unmodifiableSet(sheetSizeSet);
    }

    /**
     * Types and sizes are merged from each source's own getters, while rolls and sheets are
     * rebuilt from their selectable and orientation sets below; a roll type missing from every
     * getRolls result can therefore still be listed here.
     */
    public MediaResources(
        final Iterable<? extends CommonMediaResources> severalMediaResources) {
      super();

      final Set<CommonMediaType> mediaTypeSet = new LinkedHashSet<CommonMediaType>();
      final Set<CommonSheetSize> sheetSizeSet = new LinkedHashSet<CommonSheetSize>();

      for (final CommonMediaResources mediaResources : severalMediaResources) {
        final Set<CommonMediaType> someMediaTypes = mediaResources.getMediaTypes();
        mediaTypeSet.addAll(someMediaTypes);

        final Set<CommonSheetSize> someSheetSizes = mediaResources.getSheetSizes();
        sheetSizeSet.addAll(someSheetSizes);

      }

      // These iterables only hold the source reference; the constructors below drive the actual
      // walk over the sources.
      final Iterable<CommonRoll> rolls = new RollsOverSeveralMediaResources(severalMediaResources);
      final Iterable<CommonSheet> portraitSheets =
          new SheetsOverSeveralMediaResources(severalMediaResources, SheetOrientation.Portrait);
      final Iterable<CommonSheet> landscapeSheets =
          new SheetsOverSeveralMediaResources(severalMediaResources, SheetOrientation.Landscape);

      // Because the rolls come from each source's getRolls, the merged bundle's extended rolls can
      // only hold what those sets held, not the sources' extended rolls.
      this.rollResources = new RollResources(rolls);
      // The portrait and landscape walks each restart the source iterable, so sources are read
      // once per orientation.
      this.sheetResources = new SheetResources(portraitSheets, landscapeSheets);
      this.mediaTypes = Collections.unmodifiableSet(mediaTypeSet);
      this.sheetSizes = Collections.unmodifiableSet(sheetSizeSet);
    }

    public CommonRollResources getRollResources() {
      return this.rollResources;
    }

    public CommonSheetResources getSheetResources() {
      return this.sheetResources;
    }

    public Set<CommonRoll> getRolls() {
      return this.rollResources.getRolls();
    }

    public Set<CommonRoll> getExtendedRolls() {
        return this.rollResources.getExtendedRolls();
    }

    public Set<CommonSheet> getPortraitSheets() {
      return this.sheetResources.getPortraitSheets();
    }

    public Set<CommonSheet> getLandscapeSheets() {
      return this.sheetResources.getLandscapeSheets();
    }

    public Set<CommonSheet> getSheets() {
      return this.sheetResources.getSheets();
    }

    public Set<CommonMediaType> getMediaTypes() {
      return this.mediaTypes;
    }

    public Set<CommonRollSize> getRollSizes() {
      return this.rollResources.getRollSizes();
    }

    public Set<CommonSheetSize> getSheetSizes() {
      return this.sheetSizes;
    }
  }

  /**
   * Ties one queue to the printers and finishers serving it.
   */
  private static final class QueueResources implements CommonQueueResources {
    private final CommonQueue queue;
    private final Set<CommonPrinter> printers;
    private final Set<CommonFinisher> finishers;

    /**
     * The single-printer forms use one-element immutable sets and keep the argument as given.
     */
    public QueueResources(final CommonQueue queue, final CommonPrinter printer) {
      super();

      this.queue = queue;
      this.printers = Collections.singleton(printer);
      this.finishers = Collections.emptySet();
    }

    public QueueResources(final CommonQueue queue, final CommonPrinter printer,
        final CommonFinisher finisher) {
      super();

      this.queue = queue;
      this.printers = Collections.singleton(printer);
      this.finishers = Collections.singleton(finisher);
    }

    /**
     * Both iterables are copied into ordered sets, so repeated printers or finishers are stored
     * once.
     */
    public QueueResources(final CommonQueue queue, final Iterable<? extends CommonPrinter> printers,
        final Iterable<? extends CommonFinisher> finishers) {
      super();

      final Set<CommonPrinter> printerSet = new LinkedHashSet<CommonPrinter>();
      final Set<CommonFinisher> finisherSet = new LinkedHashSet<CommonFinisher>();

      for (final CommonPrinter printer : printers) {
        printerSet.add(printer);
      }

      for (final CommonFinisher finisher : finishers) {
        finisherSet.add(finisher);
      }

      this.queue = queue;
      this.printers = Collections.unmodifiableSet(printerSet);
      this.finishers = Collections.unmodifiableSet(finisherSet);
    }

    public CommonQueue getQueue() {
      return this.queue;
    }

    public Set<CommonPrinter> getPrinters() {
      return this.printers;
    }

    public Set<CommonFinisher> getFinishers() {
      return this.finishers;
    }
  }

  /**
   * Groups queue bundles under one print server and keeps the union of their printers and
   * finishers for direct lookup.
   */
  private static final class PrintServerResources implements CommonPrintServerResources {
    private final CommonPrintServer printServer;
    private final Set<CommonPrinter> printers;
    private final Set<CommonFinisher> finishers;
    /**
     * Keyed by queue so getQueueResources can find a bundle by queue; insertion order is kept for
     * getQueues.
     */
    private final Map<CommonQueue, CommonQueueResources> queues;

    public PrintServerResources(final CommonPrintServer printServer,
        final CommonQueueResources queueResources) {
      super();

      final Map<CommonQueue, CommonQueueResources> queueMap =
          new LinkedHashMap<CommonQueue, CommonQueueResources>();

      final CommonQueue queue = queueResources.getQueue();

      queueMap.put(queue, queueResources);

      this.printServer = printServer;
      // With a single queue the printer and finisher sets are the queue bundle's own sets.
      this.printers = queueResources.getPrinters();
      this.finishers = queueResources.getFinishers();
      this.queues = Collections.unmodifiableMap(queueMap);
    }

    public PrintServerResources(final CommonPrintServer printServer,
        final Iterable<? extends CommonQueueResources> queues) {
      super();

      final Set<CommonPrinter> printerSet = new LinkedHashSet<CommonPrinter>();
      final Set<CommonFinisher> finisherSet = new LinkedHashSet<CommonFinisher>();
      final Map<CommonQueue, CommonQueueResources> queueMap =
          new LinkedHashMap<CommonQueue, CommonQueueResources>();

      for (final CommonQueueResources queueResources : queues) {
        final CommonQueue queue = queueResources.getQueue();
        // A repeated queue key replaces the earlier bundle but keeps the key's first position in
        // the map.
        queueMap.put(queue, queueResources);

        final Set<CommonPrinter> queuePrinters = queueResources.getPrinters();
        // The printer and finisher unions are added to even when a queue repeats, so they can hold
        // entries from a replaced bundle.
        printerSet.addAll(queuePrinters);

        final Set<CommonFinisher> queueFinishers = queueResources.getFinishers();
        finisherSet.addAll(queueFinishers);
      }

      this.printServer = printServer;
      this.printers = Collections.unmodifiableSet(printerSet);
      this.finishers = Collections.unmodifiableSet(finisherSet);
      this.queues = Collections.unmodifiableMap(queueMap);
    }

    public CommonPrintServer getPrintServer() {
      return this.printServer;
    }

    public Set<CommonPrinter> getPrinters() {
      return this.printers;
    }

    public Set<CommonFinisher> getFinishers() {
      return this.finishers;
    }

    /**
     * The key set of an unmodifiable map, so callers cannot add or remove queues through it.
     */
    public Set<CommonQueue> getQueues() {
      return this.queues.keySet();
    }

    /**
     * Fails loudly instead of returning null: a null queue and a queue not in the map both throw
     * IllegalArgumentException.
     */
    public CommonQueueResources getQueueResources(final CommonQueue queue)
        throws IllegalArgumentException {
      if (queue == null) {
        throw new IllegalArgumentException("The queue is null");
      }

      // The lookup relies on the queue type's equals and hashCode, since the map is hash based.
      final CommonQueueResources queueResources = this.queues.get(queue);
      if (queueResources == null) {
        throw new IllegalArgumentException("The queue does not exist: " + queue.getId());
      }

      return queueResources;
    }
  }

  /**
   * Holds an ordered, duplicate-free, read-only set of color profiles.
   */
  private static final class ColorResources implements CommonColorResources {
    private final Set<CommonColorProfile> colorProfiles;

    public ColorResources() {
      super();

      this.colorProfiles = Collections.emptySet();
    }

    public ColorResources(final Iterable<? extends CommonColorProfile> colorProfiles) {
      super();

      final Set<CommonColorProfile> colorProfileSet = new LinkedHashSet<CommonColorProfile>();

      for (final CommonColorProfile colorProfile : colorProfiles) {
        colorProfileSet.add(colorProfile);
      }

      this.colorProfiles = Collections.unmodifiableSet(colorProfileSet);
    }

    public Set<CommonColorProfile> getColorProfiles() {
      return this.colorProfiles;
    }
  }

  /**
   * Holds an ordered, duplicate-free, read-only set of emulators and finds one by its emulation
   * name.
   */
  private static final class EmulatorResources implements CommonEmulatorResources {
    private final Set<CommonEmulator> emulators;

    public EmulatorResources() {
      super();

      this.emulators = Collections.emptySet();
    }

    public EmulatorResources(final Iterable<? extends CommonEmulator> emulators) {
      super();

      final Set<CommonEmulator> emulatorSet = new LinkedHashSet<CommonEmulator>();

      for (final CommonEmulator emulator : emulators) {
        emulatorSet.add(emulator);
      }

      this.emulators = Collections.unmodifiableSet(emulatorSet);
    }

    public Set<CommonEmulator> getEmulators() {
      return this.emulators;
    }

    /**
     * Walks emulators in insertion order and returns the first whose name matches, or null when
     * none does or the set is empty.
     */
    public CommonEmulator lookupEmulatorByName(final String emulationName) {
      CommonEmulator emulator = null;

      for (final CommonEmulator iteratedEmulator : this.emulators) {
        final String iteratedEmulationName = iteratedEmulator.getEmulationName();

        // The call is made on the stored name, so a null argument simply finds no match.
        final boolean isDesiredEmulation = iteratedEmulationName.equals(emulationName);
        if (isDesiredEmulation) {
          emulator = iteratedEmulator;
          break;
        }
      }

      return emulator;
    }
  }

  /**
   * Holds an ordered, duplicate-free, read-only set of inks.
   */
  private static final class InkResources implements CommonInkResources {
    private final Set<CommonInk> inks;

    public InkResources() {
      super();

      this.inks = Collections.emptySet();
    }

    public InkResources(final Iterable<? extends CommonInk> inks) {
      super();

      final Set<CommonInk> inkSet = new LinkedHashSet<CommonInk>();

      for (final CommonInk ink : inks) {
        inkSet.add(ink);
      }

      this.inks = Collections.unmodifiableSet(inkSet);
    }

    public Set<CommonInk> getInks() {
      return this.inks;
    }
  }

  /**
   * Lets the roll walk be restarted: each iterator call starts a new pass over all sources.
   */
  private static final class RollsOverSeveralMediaResources implements Iterable<CommonRoll> {
    private final Iterable<? extends CommonMediaResources> severalMediaResources;

    public RollsOverSeveralMediaResources(
        final Iterable<? extends CommonMediaResources> severalMediaResources) {
      super();

      this.severalMediaResources = severalMediaResources;
    }

    public Iterator<CommonRoll> iterator() {
      return new RollIteratorOverSeveralMediaResources(this.severalMediaResources);
    }
  }

  /**
   * Same as the roll view, but each pass reads the sheet set chosen by the orientation.
   */
  private static final class SheetsOverSeveralMediaResources implements Iterable<CommonSheet> {
    private final Iterable<? extends CommonMediaResources> severalMediaResources;
    private final SheetOrientation sheetOrientation;

    public SheetsOverSeveralMediaResources(
        final Iterable<? extends CommonMediaResources> severalMediaResources,
        final SheetOrientation sheetOrientation) {
      super();

      this.severalMediaResources = severalMediaResources;
      this.sheetOrientation = sheetOrientation;
    }

    public Iterator<CommonSheet> iterator() {
      return new SheetIteratorOverSeveralMediaResources(this.severalMediaResources,
          this.sheetOrientation);
    }
  }

  /**
   * Chains the selectable roll sets of several media bundles into one stream, moving to the next
   * bundle when the current one runs out.
   */
  private static final class RollIteratorOverSeveralMediaResources
      implements Iterator<CommonRoll> {
    private final Iterator<? extends CommonMediaResources> mediaResourcesIterator;
    /**
     * Null marks that no rolls remain, either because there were no sources or because every
     * source has been used up.
     */
    private Iterator<CommonRoll> rollIterator;

    public RollIteratorOverSeveralMediaResources(
        final Iterable<? extends CommonMediaResources> severalMediaResources) {
      super();

      // The first source is taken at once, so the sources are first read when this iterator is
      // built, not on the first hasNext.
      this.mediaResourcesIterator = severalMediaResources.iterator();
      if (this.mediaResourcesIterator.hasNext()) {
        final CommonMediaResources mediaResources = this.mediaResourcesIterator.next();
        final Set<CommonRoll> rolls = mediaResources.getRolls();
        this.rollIterator = rolls.iterator();
      } else {
        this.rollIterator = null;
      }
    }

    /**
     * Moves forward as needed: for sources with rolls [A], [] and [B], after A it skips the empty
     * set and stops at B's iterator.
     */
    public boolean hasNext() {
      boolean next;

      if (this.rollIterator != null) {
        next = this.rollIterator.hasNext();
        // The loop, not a single step, is needed so any run of empty sources is passed over in one
        // call.
        while (!next && this.mediaResourcesIterator.hasNext()) {
          final CommonMediaResources mediaResources = this.mediaResourcesIterator.next();
          final Set<CommonRoll> rolls = mediaResources.getRolls();
          this.rollIterator = rolls.iterator();
          next = this.rollIterator.hasNext();
        }

        // Clearing the iterator after the sources are used up lets later calls return false at
        // once without touching the sources again.
        if (!next) {
          this.rollIterator = null;
        }
      } else {
        next = false;
      }

      return next;
    }

    /**
     * Calling hasNext first advances to the next nonempty source, so next works even if the caller
     * never calls hasNext.
     */
    public CommonRoll next() {
      if (hasNext()) {
        return this.rollIterator.next();
      } else {
        throw new NoSuchElementException("no next roll");
      }
    }

    /**
     * The merged walk is read-only; removal would otherwise have to reach into a source's set.
     */
    public void remove() {
      throw new UnsupportedOperationException("Not supported.");
    }
  }

  /**
   * Sheet counterpart of the roll iterator; the orientation chooses which of each source's sheet
   * sets is read.
   */
  private static final class SheetIteratorOverSeveralMediaResources
      implements Iterator<CommonSheet> {
    private final Iterator<? extends CommonMediaResources> mediaResourcesIterator;
    private final SheetOrientation orientation;
    private Iterator<CommonSheet> sheetIterator;

    public SheetIteratorOverSeveralMediaResources(
        final Iterable<? extends CommonMediaResources> severalMediaResources,
        final SheetOrientation orientation) {
      super();

      this.mediaResourcesIterator = severalMediaResources.iterator();
      this.orientation = orientation;
      if (this.mediaResourcesIterator.hasNext()) {
        final CommonMediaResources mediaResources = this.mediaResourcesIterator.next();
        // Portrait and Landscape pick the matching set; any other value, including Any, falls
        // through to the full sheet set.
        final Set<CommonSheet> sheets =
            orientation == SheetOrientation.Portrait ? mediaResources.getPortraitSheets()
                : orientation == SheetOrientation.Landscape ? mediaResources.getLandscapeSheets()
                    : mediaResources.getSheets();
        this.sheetIterator = sheets.iterator();
      } else {
        this.sheetIterator = null;
      }
    }

    /**
     * Same advance rule as the roll iterator: empty sources are skipped and the iterator is set to
     * null once none remain.
     */
    public boolean hasNext() {
      boolean next;

      if (this.sheetIterator != null) {
        next = this.sheetIterator.hasNext();
        while (!next && this.mediaResourcesIterator.hasNext()) {
          final CommonMediaResources mediaResources = this.mediaResourcesIterator.next();
          final Set<CommonSheet> sheets =
              this.orientation == SheetOrientation.Portrait ? mediaResources.getPortraitSheets()
                  : this.orientation == SheetOrientation.Landscape
                      ? mediaResources.getLandscapeSheets() : mediaResources.getSheets();
          this.sheetIterator = sheets.iterator();
          next = this.sheetIterator.hasNext();
        }

        if (!next) {
          this.sheetIterator = null;
        }
      } else {
        next = false;
      }

      return next;
    }

    /**
     * As with rolls, hasNext is called first so the current iterator points at a source that still
     * has a sheet.
     */
    public CommonSheet next() {
      if (hasNext()) {
        return this.sheetIterator.next();
      } else {
        throw new NoSuchElementException("No more sheet");
      }
    }

    public void remove() {
      throw new UnsupportedOperationException("Not supported.");
    }
  }
}
