/*
 * Holds the default layout settings of a template in three mutable sub-profiles: alignment and
 * shift, presence of default margins, and scale with custom-width and standard-size values. The
 * public constructor always builds fresh sub-profiles, and only the ImageAlignmentSetting comes
 * from the caller. Every other value keeps its field default until a setter changes it. Getters
 * hand out the live sub-profile objects, so a change made through them alters this profile. clone
 * builds new sub-profiles and copies their values one at a time, so the copy can be edited on its
 * own.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.publisher.client.data.layout.CustomWidthScaleResult;
import com.syveno.publisher.client.data.setting.definition.ImageAlignmentSetting;
import com.syveno.publisher.client.data.settings.ImageAlignment;

public class LayoutProfile implements Cloneable
{
    /**
     * Holds the image alignment setting, the chosen alignment value, and horizontal and vertical
     * shift. A new instance starts with Automatic alignment, both shift flags true and both
     * offsets at zero.
     */
    public static class AlignmentProfile
    {
        public AlignmentProfile (ImageAlignmentSetting defaultImageAlignment)
        {
            this.alignmentSetting = defaultImageAlignment;
        }

        public ImageAlignmentSetting getImageAlignment ()
        {
            return this.alignmentSetting;
        }

        /**
         * Starts at ImageAlignment.Automatic and is kept apart from the ImageAlignmentSetting that
         * getImageAlignment returns; changing one does not touch the other.
         */
        public ImageAlignment getDefaultAlignmentValue ()
        {
            return this.alignmentValue;
        }

        public void setDefaultAlignmentValue (ImageAlignment alignmentValue)
        {
            this.alignmentValue = alignmentValue;
        }

        /**
         * Sets the shift flag and both offsets in one call. verticalShiftEnabled is set separately
         * and stays as it was, so a full copy needs a second call to setVerticalShitEnabled.
         */
        public void setShift (Boolean enabled, Integer horizontalValue, Integer verticalValue)
        {
            this.shiftEnabled = enabled;
            this.horizontalShiftValue = horizontalValue;
            this.verticalShiftValue = verticalValue;
        }

        public void setVerticalShitEnabled (Boolean value)
        {
            this.verticalShiftEnabled = value;
        }

        public Boolean getShiftEnabled ()
        {
            return this.shiftEnabled;
        }

        public Boolean getVerticalShiftEnabled ()
        {
            return this.verticalShiftEnabled;
        }

        public Integer getVerticalShiftValue ()
        {
            return this.verticalShiftValue;
        }

        public Integer getHorizontalShiftValue ()
        {
            return this.horizontalShiftValue;
        }

        /**
         * Given at construction and never replaced, since there is no setter; clones share this
         * same object.
         */
        private ImageAlignmentSetting alignmentSetting;
        private ImageAlignment alignmentValue = ImageAlignment.Automatic;
        /**
         * These are boxed types, so the setters accept null and the getters then return null;
         * unboxing such a value in a caller throws NullPointerException.
         */
        private Boolean shiftEnabled = true;
        private Boolean verticalShiftEnabled = true;
        private Integer horizontalShiftValue = 0;
        private Integer verticalShiftValue = 0;
    }

    /**
     * Records only whether default margins are present; a new instance reports false until
     * setDefaultMarginsPresent runs.
     */
    public static class MarginsProfile
    {
        public boolean areDefaultMarginsPresent ()
        {
            return this.marginsPresent;
        }

        public void setDefaultMarginsPresent (boolean marginsPresent)
        {
            this.marginsPresent = marginsPresent;
        }

        private boolean marginsPresent;
    }

    /**
     * Holds the default scale value and mode, the custom-width scale result and values, and a
     * standard size given by an ID and its long and short edge lengths.
     */
    public static class ScaleProfile
    {
        public int getDefaultScaleValue ()
        {
            return this.scaleValue;
        }

        public void setDefaultScaleValue (int scaleValue)
        {
            this.scaleValue = scaleValue;
        }

        public int getDefaultScaleMode ()
        {
            return this.scaleMode;
        }

        public void setDefaultScaleMode (int scaleMode)
        {
            this.scaleMode = scaleMode;
        }

        public void setCustomWidthScaleResult (CustomWidthScaleResult result)
        {
            this.customWidthScaleResult = result;
        }

        public void setScaleToCustomWidthValue (int scaleValue)
        {
            this.scaleToCustomWidthValue = scaleValue;
        }

        public CustomWidthScaleResult getCustomWidthScaleResult ()
        {
            return this.customWidthScaleResult;
        }

        public int getScaleToCustomWidthValue ()
        {
            return this.scaleToCustomWidthValue;
        }

        public void setCustomWidthValue (int customWidth)
        {
            this.customWidthValue = customWidth;
        }

        public int getCustomWidthValue ()
        {
            return this.customWidthValue;
        }

        private CustomWidthScaleResult customWidthScaleResult;

        /**
         * Every int here except scaleMode starts at -1, and the ID starts at null, until a setter
         * runs. scaleMode starts at 3.
         */
        private int scaleToCustomWidthValue = -1;
        private int customWidthValue = -1;
        private int scaleValue = -1;
        private int scaleMode = 3;
        private int standardSizeLongEdge = -1;
        private int standardSizeShortEdge = -1;
        private String standardSizeID = null;

        public String getStandardSizeID ()
        {
            return this.standardSizeID;
        }

        public void setStandardSizeID (String standardSizeID)
        {
            this.standardSizeID = standardSizeID;
        }

        public int getStandardSizeLongEdge ()
        {
            return this.standardSizeLongEdge;
        }

        public void setStandardSizeLongEdge (int standardSizeLongEdge)
        {
            this.standardSizeLongEdge = standardSizeLongEdge;
        }

        public int getStandardSizeShortEdge ()
        {
            return this.standardSizeShortEdge;
        }

        public void setStandardSizeShortEdge (int standardSizeShortEdge)
        {
            this.standardSizeShortEdge = standardSizeShortEdge;
        }
    }

    /**
     * Builds three new sub-profiles. Only the alignment sub-profile gets a value from the caller;
     * the margins and scale sub-profiles keep their field defaults.
     */
    public LayoutProfile (ImageAlignmentSetting defaultImageAlignment)
    {
        this.alignmentProfile = new AlignmentProfile (defaultImageAlignment);
        this.marginsProfiles = new MarginsProfile ();
        this.scaleProfile = new ScaleProfile ();
    }

    /**
     * Copy constructor behind clone. It creates new sub-profiles and copies values field by field.
     * The ImageAlignmentSetting, the custom width scale result and the standard size ID are passed
     * by reference.
     */
    private LayoutProfile (LayoutProfile originalLayoutProfile)
    {
        this.alignmentProfile =
                new AlignmentProfile (
                        originalLayoutProfile.getAlignmentProfile ()
                                .getImageAlignment ());
        this.alignmentProfile
                .setDefaultAlignmentValue (
                        originalLayoutProfile.getAlignmentProfile ()
                                .getDefaultAlignmentValue ());
        // Reads the two offsets straight from the private fields, which the enclosing class may do
        // with its nested class; they give the same values the getters return.
        this.alignmentProfile
                .setShift (originalLayoutProfile.getAlignmentProfile ()
                                   .getShiftEnabled (),
                           originalLayoutProfile.getAlignmentProfile ().horizontalShiftValue,
                           originalLayoutProfile.getAlignmentProfile ().verticalShiftValue);
        // Needed because setShift does not carry the vertical flag; without this call the clone
        // would keep the default of true.
        this.alignmentProfile
                .setVerticalShitEnabled (originalLayoutProfile.getAlignmentProfile ()
                                                 .getVerticalShiftEnabled ());
        // A fresh MarginsProfile, so toggling margins on the clone leaves the original unchanged.
        this.marginsProfiles = new MarginsProfile ();
        this.marginsProfiles.setDefaultMarginsPresent (
                originalLayoutProfile.getMarginsProfile ()
                        .areDefaultMarginsPresent ());
        // Every scale field is copied, including both standard-size edges and the ID, so none of
        // them falls back to -1 or null in the clone.
        this.scaleProfile = new ScaleProfile ();
        this.scaleProfile.setCustomWidthScaleResult (
                originalLayoutProfile.getScaleProfile ()
                        .getCustomWidthScaleResult ());
        this.scaleProfile.setCustomWidthValue (
                originalLayoutProfile.getScaleProfile ()
                        .getCustomWidthValue ());
        this.scaleProfile.setScaleToCustomWidthValue (
                originalLayoutProfile.getScaleProfile ()
                        .getScaleToCustomWidthValue ());
        this.scaleProfile.setDefaultScaleValue (
                originalLayoutProfile.getScaleProfile ()
                        .getDefaultScaleValue ());
        this.scaleProfile.setDefaultScaleMode (
                originalLayoutProfile.getScaleProfile ().getDefaultScaleMode ());
        this.scaleProfile.setStandardSizeLongEdge (
                originalLayoutProfile.getScaleProfile ()
                        .getStandardSizeLongEdge ());
        this.scaleProfile.setStandardSizeShortEdge (
                originalLayoutProfile.getScaleProfile ()
                        .getStandardSizeShortEdge ());
        this.scaleProfile.setStandardSizeID (
                originalLayoutProfile.getScaleProfile ().getStandardSizeID ());
    }

    /**
     * Calls the copy constructor rather than Object.clone, so it declares no
     * CloneNotSupportedException.
     */
    @Override
    public LayoutProfile clone ()
    {
        return new LayoutProfile (this);
    }

    public MarginsProfile getMarginsProfile ()
    {
        return this.marginsProfiles;
    }

    /**
     * Stores the given object by reference, so later changes to it show up in this profile. The
     * same holds for the other two sub-profile setters.
     */
    public void setMarginsProfile (MarginsProfile marginsProfile)
    {
        this.marginsProfiles = marginsProfile;
    }

    private MarginsProfile marginsProfiles;

    public AlignmentProfile getAlignmentProfile ()
    {
        return this.alignmentProfile;
    }

    public void setAlignmentProfile (AlignmentProfile alignmentProfile)
    {
        this.alignmentProfile = alignmentProfile;
    }

    private AlignmentProfile alignmentProfile;

    public ScaleProfile getScaleProfile ()
    {
        return this.scaleProfile;
    }

    public void setScaleProfile (ScaleProfile scaleProfile)
    {
        this.scaleProfile = scaleProfile;
    }

    private ScaleProfile scaleProfile;
}
