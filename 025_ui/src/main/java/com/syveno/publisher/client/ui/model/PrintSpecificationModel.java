/*
 * Holds the copy count, its allowed range and references to the seven section models, each of
 * which can be replaced through its own setter. Every setter except setCopyCountRange fires an
 * event under the PrintSpecModel interface name with old and new values. Listeners here are told
 * when a whole section model is swapped, not when a field inside a section changes. The layout and
 * media section models fire those changes themselves, under their own interface names. All
 * references start null until set.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.capabilities.NumericValueRange;

public class PrintSpecificationModel extends GenericModelHelper implements PrintSpecModel {

    /**
     * Null means no count has been set, so callers of getCopyCount must handle null.
     */
    private Integer             copyCount = null;
    /**
     * Written only through the package-private setCopyCountRange, which fires no event.
     */
    private NumericValueRange copyCountRange;
    private MediaSpecModel mediaSpecificationModel;
    private EmulationSpecModel emulationSpecificationModel;
    private ImageSpecModel imageSpecificationModel;
    private LayoutSpecModel layoutSpecificationModel;
    private RenderingSpecModel renderingSpecificationModel;
    private FinishingSpecModel finishingSpecificationModel;
    private StampingSpecModel stampingSpecificationModel;
    
   
    @Override
    public EmulationSpecModel getEmulationSpecModel() {
        return emulationSpecificationModel;
    }

    @Override
    public FinishingSpecModel getFinishingSpecModel() {
        return finishingSpecificationModel;
    }

    @Override
    public ImageSpecModel getImageSpecModel() {
        return imageSpecificationModel;
    }

    @Override
    public LayoutSpecModel getLayoutSpecModel() {
        return layoutSpecificationModel;
    }

    @Override
    public RenderingSpecModel getRenderingSpecModel() {
        return renderingSpecificationModel;
    }

    @Override
    public MediaSpecModel getMediaSpecModel() {
        return mediaSpecificationModel;
    }
    
    @Override
    public StampingSpecModel getStampingSpecModel() {
        return stampingSpecificationModel;
    }

    
    /**
     * Only the reference is replaced. Listeners registered on the previous stamping model are not
     * moved to the new one by this code.
     */
    public void setStampingSpecModel(StampingSpecModel model) {
        StampingSpecModel oldValue = this.stampingSpecificationModel;
        this.stampingSpecificationModel = model;
        this.firePropertyChange(PrintSpecModel.class.getName(), oldValue, model);
    }
    
    public void setEmulationSpecModel(EmulationSpecModel model) {
        EmulationSpecModel oldValue = this.emulationSpecificationModel;
        this.emulationSpecificationModel = model;
        this.firePropertyChange(PrintSpecModel.class.getName(), oldValue, model);
    }
    
    public void setFinishingSpecModel(FinishingSpecModel model) {
        FinishingSpecModel oldValue = this.finishingSpecificationModel;
        this.finishingSpecificationModel = model;
        this.firePropertyChange(PrintSpecModel.class.getName(), oldValue, model);
    }
    
    public void setImageSpecModel(ImageSpecModel model) {
        ImageSpecModel oldValue = this.imageSpecificationModel;
        this.imageSpecificationModel = model;
        this.firePropertyChange(PrintSpecModel.class.getName(), oldValue, model);
    }
    
    public void setLayoutSpecModel(LayoutSpecModel model) {
        LayoutSpecModel oldValue = this.layoutSpecificationModel;
        this.layoutSpecificationModel = model;
        this.firePropertyChange(PrintSpecModel.class.getName(), oldValue, model);
    }
    
    public void setRenderingSpecModel(RenderingSpecModel model) {
        RenderingSpecModel oldValue = this.renderingSpecificationModel;
        this.renderingSpecificationModel = model;
        this.firePropertyChange(PrintSpecModel.class.getName(), oldValue, model);
    }
    
    public void setMediaSpecModel(MediaSpecModel model) {
        MediaSpecModel oldValue = this.mediaSpecificationModel;
        this.mediaSpecificationModel = model;
        this.firePropertyChange(PrintSpecModel.class.getName(), oldValue, model);
    }
    
    @Override
    public Integer getCopyCount() {
        return copyCount;
    }

    @Override
    public void setCopyCount(final Integer copyCount) {
        Integer oldValue = this.copyCount;
        this.copyCount = copyCount;
        this.firePropertyChange(PrintSpecModel.class.getName(), oldValue, copyCount);
    }

    @Override
    public NumericValueRange getCopyCountRange() {
        return this.copyCountRange;
    }

    /**
     * Package-private and silent: only code in this package can set the range, and no listener is
     * notified.
     */
    void setCopyCountRange(final NumericValueRange range) {
        this.copyCountRange = range;
    }

}
