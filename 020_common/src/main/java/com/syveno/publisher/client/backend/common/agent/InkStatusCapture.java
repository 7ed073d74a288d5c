/*
 * Snapshots a common ink status into one object that serves as the InkStatus, its Ink and its
 * InkColor at once; getInk and getColor return this. capture reads description, color, level, id,
 * type and colorant from the common ink once. The color channels are then read from the kept
 * CommonRgbColor on each call, and type and colorant are mapped to the client enums on each call.
 */
package com.syveno.publisher.client.backend.common.agent;

import com.syveno.common.api.resources.CommonColorant;
import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonInkType;
import com.syveno.common.api.resources.CommonRgbColor;
import com.syveno.common.api.status.CommonInkStatus;
import com.syveno.publisher.client.data.feedback.Colorant;
import com.syveno.publisher.client.data.feedback.Ink;
import com.syveno.publisher.client.data.feedback.InkColor;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.InkType;

class InkStatusCapture implements InkStatus, Ink, InkColor {

    /**
     * The status must carry a non-null ink, because its fields are read without checks.
     */
    static final InkStatusCapture capture(final CommonInkStatus commonInkStatus) {
        final CommonInk ink = commonInkStatus.getInk();
        final String name = ink.getShortDescription();
        final CommonRgbColor color = ink.getColor();
        final int level = commonInkStatus.getLevel();
        final String ID = ink.getId();
        final CommonInkType type = ink.getType();
        final CommonColorant colorant = ink.getColorant();
        return new InkStatusCapture(ID, name, color, type, level, colorant);
    }

    private InkStatusCapture(final String ID, final String name, final CommonRgbColor color, final CommonInkType type, final int level, final CommonColorant colorant) {
        this.ID = ID;
        this.name = name;
        this.color = color;
        this.level = level;
        this.type = type;
        this.colorant = colorant;
    }

    @Override
    public Ink getInk() {
        // Returns this object, which also implements Ink, so the ink's name, id, level, type and
        // colorant all come from the same snapshot.
        return this;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public InkColor getColor() {
        return this;
    }

    @Override
    public int getRed() {
        return this.color.getRed();
    }

    @Override
    public int getGreen() {
        return this.color.getGreen();
    }

    @Override
    public int getBlue() {
        return this.color.getBlue();
    }

    @Override
    public int getAlpha() {
        return this.color.getAlpha();
    }

    public int getLevel() {
        return this.level;
    }

    public String getId() {
        return this.ID;
    }

    /**
     * Maps the two known ink types by name; any other common type also becomes CrystalPoint.
     */
    public InkType getType() {
        final InkType type;
        switch (this.type) {
            case CrystalPoint:
                type = InkType.CrystalPoint;
                break;
            case CanonInk:
                type = InkType.CanonInk;
                break;
            default:
                type = InkType.CrystalPoint;
                break;

        }
        return type;
    }

    /**
     * The six named colorants map one to one, and every other common colorant becomes Other; for
     * example, a common Cyan gives Colorant.Cyan.
     */
    public Colorant getColorant() {

        final Colorant result;
        switch (this.colorant) {
            case Black: {
                result = Colorant.Black;
                break;
            }
            case MatteBlack: {
                result = Colorant.MatteBlack;
                break;
            }
            case DyeBlack: {
                result = Colorant.DyeBlack;
                break;
            }
            case Cyan: {
                result = Colorant.Cyan;
                break;
            }
            case Yellow: {
                result = Colorant.Yellow;
                break;
            }
            case Magenta: {
                result = Colorant.Magenta;
                break;
            }
            default: {
                result = Colorant.Other;
                break;
            }
        }

        return result;
    }

    private final String name;
    private final CommonRgbColor color;
    private final int level;
    private final String ID;
    private final CommonInkType type;
    private final CommonColorant colorant;
}
