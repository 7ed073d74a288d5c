/*
 * Base class for the delivery tile. The selection list is the output deliveries that subclasses
 * add, followed by the fold programs of the first submission queue. A chosen item is turned into a
 * new FinishingProfile. Subclasses supply the print profile that every lookup reads from. The tile
 * icon name, caption and a concatenated representation string are kept in fields, and
 * getRepresentationString joins the caption and representation string. Several list-tile hooks
 * return fixed values: no comparable variable, no differing values, an empty selection and zero
 * progress.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListContentManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * The delivery tile management class
 *
 */
public abstract class DeliveryListContentManager extends ListContentManager {

    public static final String ACTION_NAME = "Delivery_Action";
    private final String TILE_TITLE = "settings.image.delivery.tile.title";
    private final String DIALOG_TITLE = "settings.image.delivery.dialog.title";

    private static final String AUTOMATIC_ICON = "delivery.Automatic";
    private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";
    private static final String DELIVERY_TILE_ID = "deliveryTileId";
    private final String ICON_PREFIX = "delivery.";

    protected final String FOLDED_DELIVERY_KEY = "FinishingFoldedDeliveryLabel";

    /**
     * Starts as the Automatic icon key until buildTileIconName assigns another.
     */
    private String iconName = AUTOMATIC_ICON;
    protected String tileCaption;
    protected DeliveryDisplayItem displayItemResetValue;
    /**
     * Empty until initRepresentationString runs; it is appended after tileCaption.
     */
    protected String representationString = "";

    public DeliveryListContentManager(String printerName) {
        super(printerName);
    }

    @Override
    public String getSettingTitle() {
        return TranslationUtilities.getString(TILE_TITLE);
    }

    @Override
    public String getSettingCaption() {
        return tileCaption;
    }

    @Override
    public String getDialogTitle() {        
        return TranslationUtilities.getString(DIALOG_TITLE);
    }

    /**
     * Only the first submission queue's capabilities are read; any other queues are ignored.
     * Without a queue the catalogue is empty.
     */
    protected FoldProgramCatalogue getFoldCatalogFromCapabilities() {
        ContextManager contextManager = PublisherContextManager.getInstance(printerId);
        ServerConfiguration serverConfiguration = contextManager.getServerConfiguration();
        SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
        QueueCapabilities capabilities;
        if (queues != null && queues.length != 0) {
            capabilities = queues[0].getQueueCapabilities();
        } else {
            capabilities = null;
        }
        // A queue without capabilities also yields an empty catalogue rather than null, so
        // addFoldPrograms can iterate without a null check.
        return capabilities != null ? capabilities.getFoldProgramCatalogue() : new FoldProgramCatalogue(new FoldProgram[0]);
    }

    protected DeliveryDisplayItem getTdtDelivery(MediaType mediaType) {
        // Reads the default submission queue's hardware constraints, not queues[0] as the fold
        // catalogue does.
        List<MediaType> unTDTAbleMediaTypeList = PublisherContextManager.getInstance(printerId)
                .getServerConfiguration().getDefaultSubmissionQueue()
                .getHardwareConstraints().getUnTDTAbleMediaTypeList();
        // Returns null for media types listed as un-TDT-able, so callers must handle a missing
        // item. Otherwise it wraps a new IntegratedReceivingTray value derived from the profile's
        // current delivery.
        if (unTDTAbleMediaTypeList.contains(mediaType)) {
            return null;
        } else {
            OutputDelivery delivery = getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
            return new DeliveryDisplayItem(delivery.createNewValue(OutputDelivery.Value.IntegratedReceivingTray));
        }
    }

    protected OutputDelivery getOutputDelivery() {
        return getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
    }
    
    @Override
    public ObservableList<Object> getItems() {

        final ObservableList<Object> deliveryList = FXCollections.observableArrayList();

        // Output deliveries come first and fold programs are appended after them, which fixes
        // their order in the list.
        this.addOutputDeliveries(deliveryList);
        this.addFoldPrograms(deliveryList);

        return deliveryList;
    }

    private void addFoldPrograms(ObservableList<Object> deliveryList) {
        FoldProgramCatalogue catalogue = getFoldCatalogFromCapabilities();

        for (FoldProgram fp : catalogue.getPrograms()) {
            deliveryList.add(new DeliveryDisplayItem(fp));
        }
    }

    protected abstract PrintProfile getPrintProfile();
    
    protected abstract void addOutputDeliveries(ObservableList<Object> deliveryList);

    /**
     * Returns the reset value of the delivery tile
     *
     * @return a displayItem
     */
    abstract public DeliveryDisplayItem getDeliveryTileResetValue();

    /**
     * selectedItem must be a DeliveryDisplayItem. A FoldProgram selection becomes a FoldedDelivery
     * derived from the current delivery, and its finishing options come from a FinishingProfile
     * built from that delivery and the program's folder setting group. A plain delivery keeps the
     * options of the clone. An item of neither type sets the delivery to null.
     */
    protected FinishingProfile buildFinishingProfile(Object selectedItem, FinishingProfile oldFinishingProfile) {
        FinishingProfile newFinishingProfile = oldFinishingProfile.clone();
        FinishingProfile.DeliveryDestinationProfile newDeliveryDestinationProfile = newFinishingProfile.getDeliveryDestinationProfile();
        DeliveryDisplayItem ddi = (DeliveryDisplayItem) selectedItem;
        OutputDelivery delivery = null;
        FoldProgram fp = null;
        Object item = ddi.getItem();
        if (item instanceof OutputDelivery) {
            delivery = (OutputDelivery) item;
        } else if (item instanceof FoldProgram) {
            delivery = getOutputDelivery().createNewValue(OutputDelivery.Value.FoldedDelivery);
            fp = (FoldProgram) item;
        }
        newDeliveryDestinationProfile.setOutputDelivery(delivery);
        if (fp != null) {
            FinishingProfile.FinishingOptionsProfile finishingOptionsProfile = new FinishingProfile(delivery,
                    fp.getFolderSettingGroup()).getFinishingOptionsProfile();
            newFinishingProfile.setFinishingOptionsProfile(finishingOptionsProfile);
        }
        newFinishingProfile.setDeliveryDestinationProfile(newDeliveryDestinationProfile);
        // The erroneous flag is cleared on whichever options profile ends up in the result,
        // whether replaced or kept.
        newFinishingProfile.getFinishingOptionsProfile().setErroneous(false);
        return newFinishingProfile;
    }

    @Override
    protected String extractComparableVariable(ComposedDocument cd) {
        return null;
    }

    protected void buildTileIconName() {
        // When computeHasDifferentValues reports true, the previous icon name is kept unchanged.
        if (computeHasDifferentValues()) {
            return;
        }
        // Use the icon depending on the OutputDelivery.
        OutputDelivery od = getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
        // A null toString means no explicit delivery, so the icon key is built from the traits'
        // default value, e.g. "delivery." plus the default's value name.
        if (od.toString() == null) {
            OutputDelivery defaultValue = od.createNewValue(od.getSettingTraits()
                    .getDefaultValue());
            String printerDefault = defaultValue.getValue().toString();
            this.iconName = ICON_PREFIX + printerDefault;
        } else if (od.equals(OutputDelivery.Value.FoldedDelivery)) {
            this.iconName = ICON_PREFIX + "fold.default";
        } else {
            // Otherwise the key is "delivery." plus the value, matching the keys
            // DeliveryDisplayItem builds for its list icons.
            this.iconName = ICON_PREFIX + od.getValue();
        }
    }

    @Override
    public String getTileIconName() {
        return iconName;
    }

    @Override
    protected String getMultipleSelectionIconName() {
        return MULTIPLE_SELECTION_ICON_NAME;
    }

    /**
     * Intentionally empty: the delivery tile has no undo step.
     */
    @Override
    public void undoAction() {
    }

    @Override
    public String getSettingTileId() {
        return DELIVERY_TILE_ID;
    }

    @Override
    public String getRepresentationString() {
        // Plain string concatenation, so a caption that is still null appears as the text "null"
        // in front of the representation string.
        return this.tileCaption + this.representationString;
    }

    @Override
    public boolean computeHasDifferentValues() {
        return false;
    }

    @Override
    public List<String> getSelectedValues() {
        return new ArrayList<>();
    }

    @Override
    public int getProgressSize() {
        return 0;
    }

    /**
     * Initializes a string representation of the finishing profile
     */
    protected void initRepresentationString(PrintProfile newPrintProfile) {
        // The converter's result is cast to FinishingAdditionalData. Ten values are then joined in
        // a fixed order with no separators, with boolean and number parts through toString (e.g.
        // "true"). Changing the order or the set of parts changes every string this produces.
        FinishingDataConverter finishingConverter = new FinishingDataConverter();
        FinishingAdditionalData finishingData = (FinishingAdditionalData) finishingConverter.convertToAdditionalData(
                newPrintProfile, this.printerId);

        this.representationString = finishingData.getFoldType().getValueName()
                + finishingData.getFoldMethod().getValueName()
                + finishingData.getFoldDelivery().getValueName()
                + finishingData.getPackageFinishing().getValue()
                + finishingData.isForcePortraitFold().toString()
                + finishingData.isChangeFolderPacketSizeEnabled().toString()
                + finishingData.getPacketSizeWidth().toString()
                + finishingData.getPacketSizeLength().toString()
                + finishingData.getBindingStripValue().toString()
                + finishingData.isPunchEnabled().toString();
    }
}
