package com.syveno.publisher.client.data.settings;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.CutSheetSizeAttributes;
import com.syveno.lombok.business.resources.Media;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.resources.RollSizeAttributes;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.TrayCutSheet;

/**
 * This class can be used to handle all combinations of selected media used for printing.<br>
 * It prevents the user from setting inconsistent print settings.<br>
 * It is immutable and can be safely kept and reused in several places.<br>
 * <b>Usage:</b><br>
 * <code>Roll roll = new RollBuilder()...build();<br>
 * MediaSelection roll = MediaSelection.rollCutToDrawingSize(roll, sourceNumber);<br>
 * RollCutSheet a0 = new RollCutSheetBuilder(roll).cutSheetIsA0().shortEdgeFirst().asCutSheetRoll().build();<br>
 * MediaSelection sheet = MediaSelection.sheetCutToStandardSize(a0, sourceNumber);<br>
 * <br>
 * // To know the size of the selected media:<br>
 * int width = sheet.getSize();<br>
 * <br>
 * // To know the media type, more information:<br>
 * if (sheet.isSheetCutToStandardSize()) {<br>
 * &nbsp;&nbsp;OrientedCutSheet orientedMedia = sheet.getSheetCutToStandardSize();<br>
 * } else if (sheet.isSheetCutInRoll()) {<br>
 * &nbsp;&nbsp;RollCutSheet cutSheetMedia = sheet.getSheetInRoll();<br>
 * } else if (sheet.isSheetTakenInTray()) {<br>
 * &nbsp;&nbsp;TrayCutSheet trayMedia = sheet.getSheetInTray();<br>
 * } else if (sheet.isRollCutToDrawingSize()) {<br>
 * RollSize rollSize = sheet.getRollSize();<br>
 * } else {<br>
 * MediaType mediaType = sheet.getMediaType();<br>
 * }
 *
 * </code>
 *
 */
public class MediaSelection
{
    /**
     * Creates a media selection from a {@link MediaType}.<br>
     * The media size is set automatically (can be any size from highest to lowest) from the current active source for this type
     * @param mediaType the {@link MediaType} of individual sheets
     * @return a {@link MediaSelection}
     */
    public static final MediaSelection autoRollCutToDrawingSize(MediaType mediaType)
    {
        return new MediaSelection(mediaType, true);
    }

    /**
     * Creates a media selection from a {@link MediaType}.<br>
     * The media size is set automatically (can be any size from highest to lowest) from the current active source for this type
     * @param mediaType the {@link MediaType} of individual sheets
     * @return a {@link MediaSelection}
     */
    public static final MediaSelection autoSheetCutToStandardSize(MediaType mediaType)
    {
        return new MediaSelection(mediaType, false);
    }

    /**
     * Creates a media selection from a {@link Roll}.<br>
     * @param roll the {@link Roll}
     * @param sourceNumber the source number
     * @return a {@link MediaSelection}
     */
    public static final MediaSelection rollCutToDrawingSize(Roll roll, int sourceNumber)
    {
        return new MediaSelection(roll, sourceNumber);
    }

    /**
     * Creates a media selection from a {@link RollCutSheet}.<br>
     * @param sheetInRoll the sheet cut in roll
     * @param sourceNumber the source selected
     * @return a {@link MediaSelection}, or null if the sheet is null
     */
    public static final MediaSelection sheetCutToStandardSize(RollCutSheet sheetInRoll, int sourceNumber)
    {
        // Only this factory maps a null argument to a null selection. The other factories throw
        // NullPointerException in the constructor on a null argument.
        return (sheetInRoll == null ? null : new MediaSelection(sheetInRoll, sourceNumber));
    }

    /**
     * Creates a media selection from a {@link TrayCutSheet}.<br>
     * @param sheetInTray the sheet in tray
     * @param sourceNumber the source selected
     * @return a {@link MediaSelection}
     */
    public static final MediaSelection sheetCutToStandardSize(TrayCutSheet sheetInTray, int sourceNumber)
    {
        return new MediaSelection(sheetInTray, sourceNumber);
    }

    /**
     * Creates a media selection from a {@link ManualCutSheet}.<br>
     * @param sheetInManualFeeder the manual cut sheet
     * @return a {@link MediaSelection}
     */
    public static final MediaSelection sheetCutToStandardSize(ManualCutSheet sheetInManualFeeder)
    {
        return new MediaSelection(sheetInManualFeeder);
    }

    /**
     * Each constructor builds one kind of selection. At most one of sheetInRoll, sheetInTray and
     * manualCutSheet is set. roll is set for both a roll and a sheet-in-roll selection.
     * cutToDrawingSize is true only for a roll or an automatic roll selection. The checks below
     * rely on these rules.
     */
    private MediaSelection(MediaType mediaType, boolean cutToDrawingSize)
    {
        this.mediaType = mediaType;
        this.roll = null;
        this.sheetInRoll = null;
        this.sheetInTray = null;
        this.manualCutSheet = null;
        this.cutToDrawingSize = cutToDrawingSize;
        // -1 marks no source. Only automatic and manual feeder selections carry it.
        this.sourceNumber = -1;
    }

    private MediaSelection(Roll roll, int sourceNumber)
    {
        this.mediaType = roll.getMediaType();
        this.roll = roll;
        this.sheetInRoll = null;
        this.sheetInTray = null;
        this.manualCutSheet = null;
        this.cutToDrawingSize = true;
        this.sourceNumber = sourceNumber;
    }

    private MediaSelection(RollCutSheet sheetInRoll, int sourceNumber)
    {
        this.mediaType = sheetInRoll.getMediaType();
        // The roll is kept as well, so a test on roll alone also matches a sheet in roll. That is
        // why sheetInRoll is checked before roll throughout this class.
        this.roll = sheetInRoll.getRoll();
        this.sheetInRoll = sheetInRoll;
        this.sheetInTray = null;
        this.manualCutSheet = null;
        this.cutToDrawingSize = false;
        this.sourceNumber = sourceNumber;
    }

    private MediaSelection(TrayCutSheet sheetInTray, int sourceNumber)
    {
        this.mediaType = sheetInTray.getMediaType();
        this.roll = null;
        this.sheetInRoll = null;
        this.sheetInTray = sheetInTray;
        this.manualCutSheet = null;
        this.cutToDrawingSize = false;
        this.sourceNumber = sourceNumber;
    }

    private MediaSelection(ManualCutSheet sheetInManualFeder)
   {
      this.mediaType = sheetInManualFeder.getMediaType();
      this.roll = null;
      this.sheetInRoll = null;
      this.sheetInTray = null;
      this.manualCutSheet = sheetInManualFeder;
      this.cutToDrawingSize = false;
      this.sourceNumber = -1;
   }

    /**
     * @return true if the selected media can be used to print at 100% any paper size
     */
    public boolean isCutToDrawingSize()
    {
        return this.cutToDrawingSize;
    }

    /**
     * @return true if the selected media cannot be used to print at 100% any paper size
     */
    public boolean isCutToStandardSize()
    {
        return (this.cutToDrawingSize == false);
    }

    /**
     * @return true if the selected media is a roll that can be used to print at 100% any paper size
     */
    public boolean isRollCutToDrawingSize()
    {
        // roll is also set for a sheet cut in a roll, and the flag tells the two apart.
        return (this.roll != null) && (this.cutToDrawingSize == true);
    }

    /**
     * @return true if the selected media is a sheet cut in a roll
     */
    public boolean isSheetCutInRoll()
    {
        return (this.sheetInRoll != null);
    }

    /**
     * @return true if the selected media is a sheet picked up in a tray
     */
    public boolean isSheetTakenInTray()
    {
        return (this.sheetInTray != null);
    }

    /**
     * @return true if the selected media is a sheet picked up in the manual feeder
     */
    public boolean isSheetTakenInManualFeeder()
    {
        return (this.manualCutSheet != null);
    }

    /**
     * @return true if the selected media is a sheet cut to a standard size cut in a roll, or a sheet picked up in a tray or in the manual feeder
     */
    public boolean isSheetCutToStandardSize()
    {
        return (this.sheetInRoll != null) || (this.sheetInTray != null) || (this.manualCutSheet != null);
    }

    /**
     * @return true if the selected media is a sheet cut to a standard size with its short edge first
     */
    public boolean isSheetOrientedShortEdgeFirst()
    {
        // When no sheet field is set (a roll or an automatic selection) this is false, so both
        // orientation queries can be false at once.
        return (
                (this.sheetInRoll != null) ?
                     this.sheetInRoll.isShortEdgeFirst() :
                     (this.sheetInTray != null ?
                            this.sheetInTray.isShortEdgeFirst() :
                            this.manualCutSheet != null ? this.manualCutSheet.isShortEdgeFirst() : false));
    }

    /**
     * @return true if the selected media is a sheet cut to a standard size with its long edge first
     */
    public boolean isSheetOrientedLongEdgeFirst()
    {
        return (
                (this.sheetInRoll != null) ?
                     this.sheetInRoll.isLongEdgeFirst() :
                     (this.sheetInTray != null ?
                            this.sheetInTray.isLongEdgeFirst() :
                            this.manualCutSheet != null ? this.manualCutSheet.isLongEdgeFirst() : false));
    }

    /**
     * @return true if no roll, sheet in roll, sheet in tray or manual sheet is selected, so that the size is chosen automatically
     */
    public boolean isAutomaticSizeSelection()
    {
        // cutToDrawingSize is not tested, so selections from both automatic factories give true
        // here.
        return (this.sheetInRoll == null) && (this.sheetInTray == null)&& (this.roll == null) && (this.manualCutSheet == null);
    }

    /**
     * @return the {@link MediaType} of the selected media
     */
    public MediaType getMediaType()
    {
        return this.mediaType;
    }

    /**
     * @param returnSupportSize return the support size (roll size) for a sheet cut in a roll. If false return the specific sheet's size
     *
     * @return the {@link MediaSize} of the selected media, or null for an automatic selection
     */
    public MediaSize getMediaSize(boolean returnSupportSize)
    {
        MediaSize returnValue = null;
        // returnSupportSize only matters for a sheet in roll. Every other kind returns the same
        // size either way.
        if (this.sheetInRoll != null)
        {
            if (returnSupportSize)
                returnValue =  this.roll.getMediaSize();
            else
                returnValue =  this.sheetInRoll.getMediaSize();
        }
        else if (this.sheetInTray != null)
        {
             returnValue =  this.sheetInTray.getMediaSize();
        }
        else if (this.manualCutSheet != null)
        {
             returnValue =  this.manualCutSheet.getMediaSize();
        }
        else if (this.roll != null)
        {
             returnValue =  this.roll.getMediaSize();
        }

        return returnValue;
    }

    /**
     * @return the size of the selected media
     */
    public int getSize()
    {
       // getMediaSize(true) is null for an automatic selection, so this needs a roll or a sheet
       // selection. For a sheet in roll it reads the roll's size, not the sheet's size.
       if (this.getMediaSize(true).getAttributes() instanceof CutSheetSizeAttributes)
       {
          CutSheetSizeAttributes mediaSize = (CutSheetSizeAttributes)this.getMediaSize(true).getAttributes();
          // A sheet fed long edge first gives its long edge length, and any other gives its short
          // edge width. For example, a 1189 by 841 sheet fed long edge first gives 1189.
          return (this.isSheetOrientedLongEdgeFirst() ? mediaSize.getLongEdgeLength() : mediaSize.getShortEdgeWidth());
       }
       else
       {
          // Any attributes that are not cut sheet attributes are cast to roll attributes. Any
          // other kind throws ClassCastException.
          RollSizeAttributes mediaSize = (RollSizeAttributes)this.getMediaSize(true).getAttributes();
          return mediaSize.getWidth();
       }
    }

    /**
     * @return the {@link Roll} of the selected media
     * @throws UnsupportedOperationException
     */
    public Roll getRoll() throws UnsupportedOperationException
    {
        return this.roll;
    }

    /**
     * @return the {@link RollCutSheet} of the selected media
     * @throws UnsupportedOperationException
     */
    public RollCutSheet getSheetInRoll() throws UnsupportedOperationException
    {
       // Unlike getRoll and getSheetInTray, which return null for another kind of selection, this
       // getter throws.
       if (this.sheetInRoll == null)
           throw new UnsupportedOperationException("The selected media is not a sheet cut in a roll to a standard size");
       return this.sheetInRoll;
    }

    /**
     * @return the {@link TrayCutSheet} of the selected media
     * @throws UnsupportedOperationException
     */
    public TrayCutSheet getSheetInTray() throws UnsupportedOperationException
    {
        return this.sheetInTray;
    }

    /**
     * @return the {@link ManualCutSheet} of the selected media
     * @throws UnsupportedOperationException
     */
    public ManualCutSheet getSheetInManualFeeder() throws UnsupportedOperationException
    {
       if (this.manualCutSheet == null)
           throw new UnsupportedOperationException("The selected media is not a sheet picked up in a manual feeder");
       return this.manualCutSheet;
    }

    /**
     * @return the {@link OrientedCutSheet} of the selected media
     * @throws UnsupportedOperationException
     */
   public OrientedCutSheet getSheetCutToStandardSize() throws UnsupportedOperationException
    {
        Media sheet = null;
        if (this.sheetInRoll != null) {
           sheet = this.sheetInRoll;
        } else if (this.sheetInTray != null) {
           sheet = this.sheetInTray;
        } else if (this.manualCutSheet != null) {
           sheet = this.manualCutSheet;
        } else {
           throw new UnsupportedOperationException("The selected media is not a sheet cut to a standard size");
        }
        // The cast requires each of the three sheet kinds to implement OrientedCutSheet, or
        // ClassCastException is thrown.
        return (OrientedCutSheet)sheet;
    }

    /**
     * @return the {@link RollSize} of the selected media
     * @throws UnsupportedOperationException
     */
    public RollSize getRollSize() throws UnsupportedOperationException
    {
        if (this.roll == null)
            throw new UnsupportedOperationException("The selected media is not a roll");
        RollSize rollSize = this.roll.getRollSize(); //get the sheet roll size
        return rollSize;
    }

    /**
     * @return the {@link CutSheetSize} of the selected media
     * @throws UnsupportedOperationException
     */
    public CutSheetSize getSheetSize() throws UnsupportedOperationException
    {
        CutSheetSize sheetSize = null;
        // Same order as getSheetCutToStandardSize. An automatic or plain roll selection throws.
        if (this.sheetInRoll != null)
        {
            sheetSize = this.sheetInRoll.getCutSheetSize();
        }
        else if (this.sheetInTray != null)
        {
            sheetSize = this.sheetInTray.getCutSheetSize();
        }
        else if (this.manualCutSheet != null)
        {
            sheetSize = this.manualCutSheet.getCutSheetSize();
        }
        else
        {
            throw new UnsupportedOperationException("The selected media is not a sheet cut to a standard size");
        }

        return sheetSize;
    }

    /**
     * Compares the media type of this {@link MediaSelection} with another
     * @param mediaSelection the other {@link MediaSelection}
     * @return true if the two selections are of the same type
     */
     public boolean hasSameMediaType(MediaSelection mediaSelection)
    {
       // Both this media type and the argument must be non-null, or NullPointerException is
       // thrown.
       return this.mediaType.equals(mediaSelection.mediaType);
    }

    /**
     * Compares the size of this {@link MediaSelection} with another
     * @param mediaSelection the other {@link MediaSelection}
     * @return true if the two selections have the same size
     */
     public boolean hasSameMediaSize(MediaSelection mediaSelection)
    {
       boolean hasSameMediaSize = true;
       // Selections of different kinds never match. Two automatic selections match only when their
       // cutToDrawingSize flags are equal.
       if (this.sheetInRoll != null)
       {
          // Both the sheet size and the roll size must match, so the same standard sheet cut from
          // rolls of different widths counts as a different size.
          hasSameMediaSize = (mediaSelection.sheetInRoll != null)
          && this.sheetInRoll.getCutSheetSize().equals(mediaSelection.sheetInRoll.getCutSheetSize())
          && this.sheetInRoll.getRollSize().equals(mediaSelection.sheetInRoll.getRollSize());
       }
       else if (this.sheetInTray != null)
       {
          hasSameMediaSize = (mediaSelection.sheetInTray != null)
          && this.sheetInTray.getCutSheetSize().equals(mediaSelection.sheetInTray.getCutSheetSize());
       }
       else if (this.manualCutSheet != null)
       {
          hasSameMediaSize = (mediaSelection.manualCutSheet != null)
          && this.manualCutSheet.getCutSheetSize().equals(mediaSelection.manualCutSheet.getCutSheetSize());
       }
       else if (this.roll != null)
       {
          // The sheetInRoll test keeps a plain roll from matching a sheet cut from a roll of the
          // same size.
          hasSameMediaSize = (mediaSelection.roll != null) && (mediaSelection.sheetInRoll == null)
          && this.roll.getRollSize().equals(mediaSelection.roll.getRollSize());
       }
       else // automatic size
       {
          hasSameMediaSize = (mediaSelection.sheetInRoll == null) && (mediaSelection.sheetInTray == null)&& (mediaSelection.manualCutSheet == null) &&
                 (mediaSelection.roll == null) &&
                 (this.cutToDrawingSize == mediaSelection.cutToDrawingSize);
       }
       return hasSameMediaSize;
    }

   /**
    * This method redirects to onRollCutToDrawingSize(...), or onSheetCutToStandardSize(...)
    * depending upon the type of media selected
    * @param handler the {@link MediaSelectionHandler}
    */
    public void handleSelectedMedia(MediaSelectionHandler handler)
    {
       // Order matters: a sheet in roll also holds its roll, so it must be dispatched before the
       // roll branch. Exactly one handler method is called per selection.
       if (this.sheetInRoll != null)
       {
          handler.onSheetCutToStandardSize(this, this.sheetInRoll);
       }
       else if (this.sheetInTray != null)
       {
          handler.onSheetCutToStandardSize(this, this.sheetInTray);
       }
       else if (this.manualCutSheet != null)
       {
          handler.onSheetCutToStandardSize(this, this.manualCutSheet);
       }
       else if (this.roll != null)
       {
          handler.onRollCutToDrawingSize(this, this.roll);
       }
       else // automatic size
       {
          if (cutToDrawingSize)
             handler.onAutoRollCutToDrawingSize(this, this.mediaType);
          else
             handler.onAutoSheetCutToStandardSize(this, this.mediaType);
       }
    }

    /**
     * @return the paper source number, or -1 for an automatic or manual feeder selection
     */
    public int getSourceNumber()
    {
       return this.sourceNumber;
    }

    private final MediaType mediaType;
    private final Roll roll;
    private final RollCutSheet sheetInRoll;
    private final TrayCutSheet sheetInTray;
    private final ManualCutSheet manualCutSheet;
    private final boolean cutToDrawingSize;
    private final int sourceNumber;
}
