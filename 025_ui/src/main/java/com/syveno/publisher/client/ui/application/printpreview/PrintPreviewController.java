/*
 * Drives the JavaFX print preview pane: it shows the selected document's thumbnail on a media
 * rectangle, and when the media runs past the pane width it switches to a split long-plot view of
 * beginning and end images, each with its own media rectangle and glow. Thumbnail events arrive
 * through ThumbnailListener, are handled one at a time on a single worker thread where the colour
 * conversion runs, and every scene change is posted back to the FX thread with Platform.runLater.
 * Document-composition changes reach DocumentCompositionListener, which either refreshes through
 * update() or empties the pane through clearPreview(). initialize must run before any of this,
 * because it creates the rotation manager, crop manager, warning dialog and resize listeners that
 * later calls use. Alongside the thumbnail it manages the progress and failure messages, the media
 * size label, the quick-rotation shortcut, the quick preview button and the undo-crop button.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.settings.VerticalAlignment;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.DisplayInfo;
import com.syveno.publisher.client.ui.application.JobCompositionWarningDialog;
import com.syveno.publisher.client.ui.application.JobSpecModel;
import com.syveno.publisher.client.ui.application.composition.listeners.AbstractDocumentCompositionListener;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.stage.PopupWindow;

/**
 * FX controller of the Print Preview widget.
 */
public class PrintPreviewController extends PrintPreviewBaseController {
    /**
     * Mask handed to QuickRotationManager. initQuickRotationMask gives it zero size and hides it,
     * and update(), clearPreview and the rotate-button logic disable it again.
     */
    @FXML
    private Rectangle quickRotationMask;

    // Zebra Pattern and Line Grid
    @FXML
    private AnchorPane zebraArea;
    // Long plot
    @FXML
    private Rectangle longPlotBeginningMediaRectangleOuterglow;
    /**
     * Left half of the long-plot media. manageMediaAreaPosition makes its glow follow it, with a 3
     * px shadow on the left and none on the right.
     */
    @FXML
    private Rectangle longPlotBeginningMediaRectangle;
    /**
     * Glow of the right half; it gets its 3 px shadow on the right side only.
     */
    @FXML
    private Rectangle longPlotEndMediaRectangleOuterglow;
    @FXML
    private Rectangle longPlotEndMediaRectangle;
    /**
     * Beginning and end images replace the single thumbnail while isLongPlot holds. clearPreview
     * empties and hides them, and public getters expose them.
     */
    @FXML
    private ImageView longPlotThumbnailBeginning;
    @FXML
    private ImageView longPlotThumbnailEnd;
    /**
     * Visible only while the thumbnail view holds an image; see isQuickPreviewAvailable.
     */
    @FXML
    private Button quickPreviewIcon;
    /**
     * Shown while the thumbnail is being generated, with a percentage label. It is centred over
     * the media grid by setMessagePosition.
     */
    @FXML
    private VBox progressBox;
    /**
     * Shown when thumbnail generation fails, and hidden again by clearThumbnail and clearPreview.
     */
    @FXML
    private VBox generatingFailedBox;
    // Warning Info Area
    @FXML
    private AnchorPane previewWarningAreaAP;
    /**
     * Hidden at the start of every thumbnail event and after a revert. Only setRevertAction shows
     * it, once its crop conditions hold.
     */
    @FXML
    private Button revertCropLinesIcon;

    /**
     * Compared against the lower-cased source name, so ".PDF" also matches.
     */
    private static final String PDF_EXTENSION = ".pdf";

    /**
     * FXML resource name that getFXMLFile reports for this pane.
     */
    private static final String PRINT_PREVIEW_FXML = "PrintPreview.fxml";

    private static final int PADDING = 8;

    /**
     * Opens the QuickPreview singleton, which the constructor set up with this controller.
     */
    @FXML
    protected void showQuickPreview(ActionEvent event) {
        QuickPreview.getInstance().openQuickPreview();
    }

    /**
     * Restores the crop of the document selected in the active composition. cropManager is created
     * in initialize, so this handler depends on initialize having run.
     */
    @FXML
    private void reverCustomCrop() {
        revertCropLinesIcon.setVisible(false);
        ComposedDocument doc = jobCompositionModel.getActiveDocumentComposition().getDocumentModel().getSelectedDocument();
        cropManager.revertCrop(doc);
        revertCropLinesIcon.setVisible(false);
    }

    /**
     * Both tooltip texts are looked up once, when the class is initialized.
     */
    private static final String QUICK_PREVIEW_TOOLTIP = TranslationUtilities.getString("quickpreview.tooltip");

    private static final String UNDO_CUSTOM_CROP = TranslationUtilities.getString("quickpreview.crop.undo.tooltip");

    /**
     * Created in initialize and attached to previewWarningAreaAP. updateWarningInfo and
     * hideWarnings delegate to it.
     */
    protected JobCompositionWarningDialog warningDialog;

    /**
     * Null until initialize runs. update() checks for null before using it.
     */
    private QuickRotationManager quickRotationManager;

    /**
     * Created in initialize and given the job composition model. Its callbacks lead to update() or
     * clearPreview().
     */
    private DocumentCompositionListener documentCompositionListener;

    /**
     * Having a single thread keeps thumbnail events in arrival order and keeps the image colour
     * conversion off the FX thread.
     */
    private final Executor thumbExecutor = Executors.newSingleThreadExecutor();

    /**
     * Unprinted media length in pixels, set in updateMedia. For example, a media height of 100000
     * and a printed height of 80000 at a ratio of 0.001 give 100 - 80 = 20 px.
     */
    private int imageOffset;

    /**
     * Share of the offset placed before the beginning image; set only by adjustOffsetForAligment
     * and its helpers.
     */
    private int beginningImageOffset;

    /**
     * Share of the offset placed after the end image; it can be negative for some rotation and
     * alignment pairs.
     */
    private int endImageOffset;

    /**
     * Created in initializeCrop on the preview pane; it performs the crop revert.
     */
    private CustomCropManager cropManager;

    /**
     * Registers this controller, with the model and the split pane, in the QuickPreview singleton
     * so that showQuickPreview can later open it.
     */
    public PrintPreviewController(IJobCompositionModel model, AnchorPane parent, SplitPane jobCompositionContext) {
        super(model, parent);
        QuickPreview.getInstance().setUp(model, jobCompositionContext, this);
    }

    /**
     * manageLongPlot casts gridManager to PrintPreviewGridManager, so this override must keep
     * creating that type. The grid manager also receives zebraArea, which clearLongPlot empties.
     */
    @Override
    protected void createGridManager() {
        gridManager = new PrintPreviewGridManager(mediaGrid, zebraArea, this);
        gridManager.manageMediaGrid();
    }

    /**
     * The beginning half gets glow on its left only (3, 0) and the end half on its right only (0,
     * 3), so no glow is drawn on the edges where the two halves meet.
     */
    @Override
    protected void manageMediaAreaPosition() {
        super.manageMediaAreaPosition();
        manageMediaOuterglowPosition(longPlotBeginningMediaRectangle, longPlotBeginningMediaRectangleOuterglow, 3, 0);
        manageMediaOuterglowPosition(longPlotEndMediaRectangle, longPlotEndMediaRectangleOuterglow, 0, 3);
    }

    /**
     * Called from the listener's applyInteractivePreviewLogic, after each refresh.
     */
    private void updateQuickPreviewButtonVisibility() {
        quickPreviewIcon.setVisible(isQuickPreviewAvailable());
    }

    /**
     * The order matters: the rotation manager is created before the mask is reset and handed to
     * it, and the listener exists before it gets the model. The resize listeners added by
     * managePaneResizing call update(), which uses quickRotationManager.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);
        progressLabel.setText(TranslationUtilities.getString("preview.panel.processingInProgress"));
        // Two translated lines shown in the failure box, joined by a newline.
        String message = TranslationUtilities.getString("preview.panel.processingFailed") + "\n"
                + TranslationUtilities.getString("preview.panel.documentIsReady");
        generatingFailedLabel.setText(message);
        quickRotationManager = new QuickRotationManager();
        setDocumentCompositionListener(new DocumentCompositionListener());
        documentCompositionListener.setJobCompositionModel(jobCompositionModel);
        initQuickRotationMask();
        quickRotationManager.initialize(printPreview, quickRotationMask);
        managePaneResizing();
        warningDialog = new JobCompositionWarningDialog();
        warningDialog.setParentNode(previewWarningAreaAP);
        addQuickPreviewButtonTooltip();
        initializeCrop();

    }

    private void initializeCrop() {
        cropManager = new CustomCropManager(printPreview);
        Tooltip.install(revertCropLinesIcon, new Tooltip(UNDO_CUSTOM_CROP));

    }

    /**
     * With WINDOW_TOP_RIGHT, the tooltip window's top-right corner is placed at the anchor point.
     */
    private void addQuickPreviewButtonTooltip() {
        Tooltip tooltip = new Tooltip(QUICK_PREVIEW_TOOLTIP);
        tooltip.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_RIGHT);
        Tooltip.install(quickPreviewIcon, tooltip);
    }

    /**
     * The mask stays zero-sized and hidden until QuickRotationManager positions it.
     */
    private void initQuickRotationMask() {
        quickRotationMask.setWidth(0);
        quickRotationMask.setHeight(0);
        quickRotationMask.setVisible(false);
    }

    /**
     * The thumbnail view receives an image only in the "Thumbnail" event, and only when a
     * converted image exists.
     */
    public boolean isQuickPreviewAvailable() {
        return thumbnail.getImage() != null;
    }

    /**
     * The boxes are null-checked so that this clear is a no-op for boxes that have not been
     * injected.
     */
    @Override
    protected void clearThumbnail() {
        super.clearThumbnail();
        if (null != progressBox) {
            progressBox.setVisible(false);
        }
        if (null != generatingFailedBox) {
            generatingFailedBox.setVisible(false);
        }
    }

    /**
     * Each refresh hides the rotation shortcut. updateQuickRotateButtonPosition turns it back on
     * after the next thumbnail event.
     */
    @Override
    public void update() {
        super.update();
        if (null != quickRotationManager) {
            quickRotationManager.disableQuickRotation(quickRotationMask);
        }
    }

    /**
     * imageOffset is the media length minus the printed height, both converted to pixels and
     * truncated to an int. The media size label is then centred on the media end.
     */
    @Override
    protected void updateMedia() {
        super.updateMedia();
        // Long plot position
        PreviewGeometry previewGeometry = interactivePreviewLogic.getModel().getGeometry();
        Dimension mediaSize = previewGeometry.getOutputMediaSize();
        double mediaLengthInThousandthOfPoints = mediaSize.getHeight();
        int printedRectangleHeight = previewGeometry.getPrintedArea().height;
        imageOffset = (int) ((mediaLengthInThousandthOfPoints * settingsManager.getThousandthOfPointToPixelsRatio()) - (printedRectangleHeight * settingsManager
                .getThousandthOfPointToPixelsRatio()));
        double mediaLengthInPixels = mediaLengthInThousandthOfPoints * settingsManager.getThousandthOfPointToPixelsRatio();
        // media size label position
        updateMediaSizeLabelPosition(mediaLengthInPixels);
    }

    /**
     * The long-plot layout is cleared only if it was showing, so the zebra area and grid are not
     * reset when they are not needed. Everything else is hidden unconditionally.
     */
    @Override
    protected void clearPreview() {
        super.clearPreview();
        progressBox.setVisible(false);
        generatingFailedBox.setVisible(false);
        if (longPlotThumbnailBeginning.isVisible()) {
            clearLongPlot();
        }
        longPlotThumbnailBeginning.setImage(null);
        longPlotThumbnailBeginning.setVisible(false);
        longPlotThumbnailEnd.setImage(null);
        longPlotThumbnailEnd.setVisible(false);
        quickRotationManager.disableQuickRotation(quickRotationMask);
        clippingManager = null;
        quickPreviewIcon.setVisible(false);
    }

    @Override
    protected void resetMediaPositions() {
        super.resetMediaPositions();
        // Long Plot
        resetMediaPositions(longPlotBeginningMediaRectangle);
        resetMediaPositions(longPlotBeginningMediaRectangleOuterglow);
        resetMediaPositions(longPlotEndMediaRectangle);
        resetMediaPositions(longPlotEndMediaRectangleOuterglow);
    }

    private void setDocumentCompositionListener(DocumentCompositionListener documentCompositionListener) {
        this.documentCompositionListener = documentCompositionListener;
    }

    /**
     * Each listener keeps the glow in step with the media: x = media x - leftShadow, y = media y -
     * 3, height = media height + 6, width = media width + left + right, all rounded. A media width
     * of 200 at x 36 with (3, 0) gives a glow at x 33 that is 203 wide. Zero sizes are ignored, so
     * the glow keeps its last size while the media collapses.
     */
    private void manageMediaOuterglowPosition(Rectangle media, Rectangle outerglow, int leftShadowSize, int rightShadowSize) {
        // Starting position until the first x change; 36 is the same left margin that
        // updateMediaSizeLabelPosition uses.
        outerglow.setX(36 - leftShadowSize);
        media.heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                double mediaRectangleHeight = newValue.doubleValue();
                if (0 != mediaRectangleHeight) {
                    outerglow.setHeight(Math.round(mediaRectangleHeight + 6));
                }
            }
        });
        media.widthProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                double mediaRectangleWidth = newValue.doubleValue();
                if (0 != mediaRectangleWidth) {
                    outerglow.setWidth(Math.round(mediaRectangleWidth + leftShadowSize + rightShadowSize));
                }
            }
        });
        media.xProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                outerglow.setX(Math.round(newValue.doubleValue() - leftShadowSize));
            }
        });
        media.yProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                outerglow.setY(Math.round(newValue.doubleValue() - 3));
            }
        });
    }

    /**
     * Re-runs update() whenever the pane is resized and the active composition has a document
     * model.
     */
    private void managePaneResizing() {
        printPreview.widthProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                IDocumentCompositionModel activeModel = jobCompositionModel.getActiveDocumentComposition();
                if (activeModel != null && activeModel.getDocumentModel() != null) {
                    update();
                }
            }
        });
        printPreview.heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                if (null != jobCompositionModel.getActiveDocumentComposition().getDocumentModel()) {
                    update();
                }
            }
        });
    }

    /**
     * It is a long plot when the media's right edge (x + width - 1) passes the pane width minus
     * 80. For example, a pane 800 wide allows 720, and media at x 36 and 700 wide ends at 735, so
     * the result is true.
     */
    private boolean isLongPlot() {
        double printableArea = printPreview.getWidth() - 20 - 60;
        double thumbnailRequestedArea = mediaRectangle.getX() + mediaRectangle.getWidth() - 1;
        return thumbnailRequestedArea > printableArea;
    }

    /**
     * The single and split node sets are shown mutually exclusively. While an animation runs, both
     * are hidden.
     */
    private void setLongPlotVisibility(boolean isLongPlot) {
        boolean isNonLongPlotVisible = !isLongPlot;
        boolean isLongPlotVisible = isLongPlot;
        if (animationInProgress) {
            isLongPlotVisible = false;
            isNonLongPlotVisible = false;
        }
        setNodeVisibility(thumbnail, isNonLongPlotVisible);

        setNodeVisibility(mediaRectangle, isNonLongPlotVisible);
        setNodeVisibility(mediaRectangleOuterglow, isNonLongPlotVisible);

        setNodeVisibility(longPlotThumbnailBeginning, isLongPlotVisible);
        setNodeVisibility(longPlotThumbnailEnd, isLongPlotVisible);

        setNodeVisibility(longPlotBeginningMediaRectangle, isLongPlotVisible);
        setNodeVisibility(longPlotBeginningMediaRectangleOuterglow, isLongPlotVisible);
        setNodeVisibility(longPlotEndMediaRectangle, isLongPlotVisible);
        setNodeVisibility(longPlotEndMediaRectangleOuterglow, isLongPlotVisible);
    }

    /**
     * Empties the zebra area, switches back to the single-thumbnail nodes, and redraws the grid
     * lines over the whole grid.
     */
    private void clearLongPlot() {
        zebraArea.getChildren().clear();
        setLongPlotVisibility(false);
        if (null != gridManager) {
            gridManager.resetLinesInMediaGrid(mediaGrid.getWidth(), mediaGrid.getHeight());
        }
    }

    /**
     * Subtracts the leading and trailing edges from the unprinted length before it is split by
     * alignment. For example, 20 px with 6 px of edges leaves 14, which centring splits into 7 and
     * 7.
     */
    private void setImageOffset(RotationAppliedOnPrinter rotationOnPrinter, int edgesInPixel) {
        int offset = imageOffset - edgesInPixel;
        adjustOffsetForAligment(rotationOnPrinter, offset);
    }

    public ImageView getLongPlotBeginningImage() {
        return longPlotThumbnailBeginning;
    }

    public ImageView getLongPlotEndImage() {
        return longPlotThumbnailEnd;
    }

    public Rectangle getLongPlotBeginingMediaRectangle() {
        return longPlotBeginningMediaRectangle;
    }

    public Rectangle getLongPlotEndMediaRectangle() {
        return longPlotEndMediaRectangle;
    }

    /**
     * Uses the vertical image alignment of the selected document, whatever the local name says.
     * Both offsets start at 0, and a centred split truncates, so an offset of 15 gives 7 and 7.
     * Alignments not listed leave both offsets at 0.
     */
    private void adjustOffsetForAligment(RotationAppliedOnPrinter rotationOnPrinter, int offset) {
        DocumentModel currentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
        VerticalAlignment horizontalAlignment = currentModel.getSelectedDocument().getPrintSpecification().getLayoutSpecification()
                .getImageAlignment().getVerticalAlignment();
        endImageOffset = 0;
        beginningImageOffset = 0;
        switch (horizontalAlignment) {
        case Automatic:
        case CenterOfImage:
            beginningImageOffset = endImageOffset = offset / 2;
            break;
        case TopOfImage:
            beginningImageOffset = offset;
            adjustOffsetForTopAligment(rotationOnPrinter, offset);
            break;
        case BottomOfImage:
            endImageOffset = offset;
            adjustOffsetForBottomAligment(rotationOnPrinter, offset);
            break;
        default:
            endImageOffset = 0;
            beginningImageOffset = 0;
            break;
        }
    }

    /**
     * Top alignment enters with beginning = offset and end = 0. Rotate0 gives 0/0, Rotate90 and
     * Rotate180 give offset/offset, Rotate270 gives offset/-offset, and any other rotation keeps
     * offset/0.
     */
    private void adjustOffsetForTopAligment(RotationAppliedOnPrinter rotationOnPrinter, int offset) {
        if (rotationOnPrinter.equals(RotationAppliedOnPrinter.Rotate0)) {
            beginningImageOffset = resetOffset();
        }
        if (rotationOnPrinter.equals(RotationAppliedOnPrinter.Rotate90)) {
            endImageOffset = offset;
        }
        if (rotationOnPrinter.equals(RotationAppliedOnPrinter.Rotate180)) {
            endImageOffset = offset;
        }
        if (rotationOnPrinter.equals(RotationAppliedOnPrinter.Rotate270)) {
            endImageOffset = invertOffset(offset);
        }
    }

    /**
     * Bottom alignment enters with beginning = 0 and end = offset. Rotate0 gives offset/offset,
     * Rotate90 gives 0/-offset, Rotate180 gives 0/0, and any other rotation keeps 0/offset.
     */
    private void adjustOffsetForBottomAligment(RotationAppliedOnPrinter rotationOnPrinter, int offset) {
        if (rotationOnPrinter.equals(RotationAppliedOnPrinter.Rotate0)) {
            beginningImageOffset = offset;
        }
        if (rotationOnPrinter.equals(RotationAppliedOnPrinter.Rotate90)) {
            endImageOffset = invertOffset(offset);
        }
        if (rotationOnPrinter.equals(RotationAppliedOnPrinter.Rotate180)) {
            endImageOffset = resetOffset();
        }
    }

    private int resetOffset() {
        return 0;
    }

    private int invertOffset(int offset) {
        return -offset;
    }

    /**
     * A fresh LongPlotManager is built on every call. It places the image halves and media, then
     * the grid is reset using its widths, with the end width widened by 8 px, and the label,
     * arrow, folded-packet and page markers go to the end of the long-plot area. Visibility is set
     * in both branches, so leaving long-plot mode restores the single view.
     */
    protected void manageLongPlot(RotationAppliedOnPrinter rotationOnPrinter, int leadingEndgeInPixel, int trailingEdgeInPixel) {
        boolean isLongPlot = isLongPlot();
        if (isLongPlot) {
            LongPlotManager longPlotManager = new LongPlotManager(this);
            double drawableArea = getDrawableArea();
            setImageOffset(rotationOnPrinter, (trailingEdgeInPixel + leadingEndgeInPixel));
            longPlotManager.manageThumbnail(thumbnail, drawableArea, settingsManager, clippingManager, rotationOnPrinter, leadingEndgeInPixel,
                    trailingEdgeInPixel, beginningImageOffset, endImageOffset);
            longPlotManager.manageMedia(mediaRectangle);
            // media grid position
            ((PrintPreviewGridManager) gridManager).resetForLongPlot(longPlotManager.getBeginningAreaWidth(),
                    longPlotManager.getEndAreaWidth() + 8, longPlotManager.getSeparationWidth());
            // media size position
            double longPlotMediaAreaLenght = longPlotManager.getLongPlotAreaWidth();
            updateMediaSizeLabelPosition(longPlotMediaAreaLenght);
            updatemediaSizeArrowPosition(longPlotMediaAreaLenght);
            handleTopOfFoldedPacket(longPlotBeginningMediaRectangle.getX() + longPlotMediaAreaLenght);
            updateSecondAndThirdPages(longPlotBeginningMediaRectangle.getX() + longPlotMediaAreaLenght);
        }
        setLongPlotVisibility(isLongPlot);
    }

    /**
     * The label is centred on x = 36 + length, then clamped so its right edge stays within 36 +
     * drawable area and its left edge stays at 0 or more. For example, with length 500 and width
     * 60 it is placed at 506; a drawable area of 450 caps the right edge at 486, which moves it to
     * 426.
     */
    protected void updateMediaSizeLabelPosition(double mediaLengthInPixels) {
        if (null != mediaSizeLabel) {
            double mediaSizeLabelLeftAnchor = Math.round((36.0 + mediaLengthInPixels - (mediaSizeLabel.getWidth() / 2)));
            double drawableArea = getDrawableArea();
            if ((mediaSizeLabelLeftAnchor + mediaSizeLabel.getWidth()) > (36.0 + drawableArea)) {
                mediaSizeLabelLeftAnchor = (36.0 + drawableArea) - mediaSizeLabel.getWidth();
            }
            if (mediaSizeLabelLeftAnchor < 0) {
                mediaSizeLabelLeftAnchor = 0;
            }
            AnchorPane.setLeftAnchor(mediaSizeLabel, mediaSizeLabelLeftAnchor);
        }
    }

    /**
     * No percentage is shown once processing has been cancelled.
     */
    private boolean shouldShowPercentage() {
        return null != progressBox && thumbnailManager.getThumbnailModel().getProcessingStatus() != ThumbnailProcessingStatus.Canceled;
    }

    /**
     * The padding centres the label and icon together: (box width - label width - icon width) / 2.
     */
    private void setPercentagePositionInParent() {
        double leftPadding = (progressBox.getWidth() - progressPercentageLabel.getWidth() - progressIcon.getFitWidth()) / 2;
        progressPercentageLabel.setPadding(new Insets(0, 0, 0, leftPadding));
        setMessagePosition(progressBox);
    }

    /**
     * Computed as (grid offset + grid size - box size) / 2, which centres the box in the span from
     * the parent origin to the grid's far edge. For example, grid y 10, height 300 and box height
     * 40 give 135.
     */
    private void setMessagePosition(VBox messageBox) {
        messageBox.setLayoutY((mediaGrid.getLayoutY() + mediaGrid.getHeight() - messageBox.getHeight()) / 2);
        messageBox.setLayoutX((mediaGrid.getLayoutX() + mediaGrid.getWidth() - messageBox.getWidth()) / 2);
    }

    @Override
    protected void resetMediaSizes() {
        super.resetMediaSizes();
        resetMediaSizes(longPlotBeginningMediaRectangle);
        resetMediaSizes(longPlotBeginningMediaRectangleOuterglow);
        resetMediaSizes(longPlotEndMediaRectangle);
        resetMediaSizes(longPlotEndMediaRectangleOuterglow);
    }

    @Override
    protected String getFXMLFile() {
        return PRINT_PREVIEW_FXML;
    }

    /**
     * Shows the undo-crop button only for a single-page, single-document PDF that has no clipping,
     * has been cropped and still keeps its initial crop box. This method never hides the button.
     */
    private void setRevertAction() {
        DocumentModel docModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
        if (docModel != null) {
            ComposedDocument doc = docModel.getSelectedDocument();
            if (isPdf(doc) && !doc.getPrintSpecification().getAbleData().getClipBits().isClipped() && !isMultipleDocuments() && !isMultiplePages() && doc.isCroppedDocument() && doc.getInitialCropBox() != null) {
                revertCropLinesIcon.setVisible(true);
            }
        }
    }

    /**
     * Refreshes the preview when the active document is valid, and clears it on errors, template
     * changes or the loss of the active printer.
     */
    private class DocumentCompositionListener extends AbstractDocumentCompositionListener {

        @Override
        protected void updateFromDocumentModel(DocumentModel documentModel, boolean selectionChanged) {
            if (!jobCompositionModel.getActiveDocumentComposition().hasErrors()) {
                update();
            } else {
                clearPreview();
            }
        }

        @Override
        protected void updateFromTemplate(Template oldTemplate, Template newTemplate) {
            clearPreview();
        }

        /**
         * An empty printer name, or a composition without a document model, clears the preview
         * through the template path. Otherwise it forces a refresh marked as a selection change.
         */
        @Override
        protected void activeDocumentCompositionChanged(String oldActivePrinter, String newActivePrinter) {
            super.activeDocumentCompositionChanged(oldActivePrinter, newActivePrinter);
            if (!newActivePrinter.equals("") && null != jobCompositionModel.getActiveDocumentComposition().getDocumentModel()) {
                updateFromDocumentModel(jobCompositionModel.getActiveDocumentComposition().getDocumentModel(), true);
            } else {
                updateFromTemplate(null, null);
            }
        }

        /**
         * Job settings changes do not affect this preview.
         */
        @Override
        protected void handleJobSettingsChange(JobSpecModel oldValue, JobSpecModel newValue) {
            // do nothing
        }

    }

    private boolean isPdf(ComposedDocument document) {
        return document.getDocumentSource().getName().toLowerCase().endsWith(PDF_EXTENSION);
    }

    protected final class ThumbnailListener extends ThumbnailListenerBase {
        protected ThumbnailListener() {
            super();
        }

        /**
         * Everything is moved onto thumbExecutor. The revert button is hidden on the FX thread
         * first, then the event is handled on the worker thread, which posts its own UI work.
         */
        @Override
        public void propertyChange(final PropertyChangeEvent evt) {
            thumbExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Platform.runLater(() -> revertCropLinesIcon.setVisible(false));
                    handleThumbnailChange(evt);
                }
            });
        }

        @Override
        protected void handleThumbnailChange(PropertyChangeEvent evt) {
            switch (evt.getPropertyName()) {
            // Colour conversion runs here, on the worker thread. The posted block reads the
            // thumbnailImage field when it runs, and when no image was produced it leaves the
            // current image in place.
            case "Thumbnail":
                if (null != evt.getNewValue() && null != thumbnailManager.getGeneratedThumbnail()) {
                    bufferedImageAfterColorManagment = applyColorMode(thumbnailManager.getGeneratedThumbnail());
                    thumbnailImage = SwingFXUtils.toFXImage(bufferedImageAfterColorManagment, null);
                } else {
                    thumbnailImage = null;
                }
                Platform.runLater(() -> {
                    if (thumbnailImage != null) {
                        playFadeInAnimation();
                        thumbnail.setImage(thumbnailImage);
                        applyInteractivePreviewLogic();
                        manageLongPlotAndRotation();
                        setRevertAction();
                    }
                });
                break;
            // Success is judged from the event's new value, but the in-progress and failure checks
            // read the model's current status.
            case "ThumbnailProcessing":
                if (evt.getNewValue().equals(ThumbnailProcessingStatus.Successful)) {
                    Platform.runLater(() -> progressBox.setVisible(false));
                } else if (thumbnailManager.getThumbnailModel().getProcessingStatus().equals(ThumbnailProcessingStatus.inProgress)) {
                    Platform.runLater(() -> displayProgress(thumbnailManager.getThumbnailModel().getProcessingPercentageDone()));
                } else if (thumbnailManager.getThumbnailModel().getProcessingStatus().equals(ThumbnailProcessingStatus.Failed)) {
                    Platform.runLater(() -> {
                        progressBox.setVisible(false);
                        displayGeneratingFailedMessage();
                    });
                }
                break;
            // The image is re-coloured only when a thumbnail exists and processing succeeded. With
            // no break, a colour change then also runs the shared refresh below.
            case "Color":
                if (null != thumbnailImage && null != thumbnailManager.getGeneratedThumbnail()
                        && thumbnailManager.getThumbnailModel().getProcessingStatus().equals(ThumbnailProcessingStatus.Successful)) {
                    bufferedImageAfterColorManagment = applyColorMode(thumbnailManager.getGeneratedThumbnail());
                    thumbnailImage = SwingFXUtils.toFXImage(bufferedImageAfterColorManagment, null);
                    Platform.runLater(() -> {
                        thumbnail.setImage(thumbnailImage);
                    });
                }
            // If the media no longer overflows but the long-plot nodes are still shown, the long
            // plot is torn down first. The refresh is skipped while an animation runs.
            case "Geometry":
            case "ImageMirrored":
            case "ImageOrientation":
            case "MediaSelection":
            case "Previewable":
            default:
                Platform.runLater(() -> {
                    if (!isLongPlot() && longPlotBeginningMediaRectangle.isVisible()) {
                        clearLongPlot();
                    }
                    if (!animationInProgress) {
                        applyInteractivePreviewLogic();
                        manageLongPlotAndRotation();
                        setRevertAction();
                    }
                });
                break;
            }
        }

        /**
         * Adds the quick preview button update to each base refresh.
         */
        @Override
        protected void applyInteractivePreviewLogic() {
            super.applyInteractivePreviewLogic();
            updateQuickPreviewButtonVisibility();
        }

        /**
         * Leading and trailing edges are converted to pixels and truncated; at a ratio of 0.01, an
         * edge of 7200 becomes 72 px. The rotate-button visibility check runs last so it can
         * override the activation done while positioning.
         */
        private void manageLongPlotAndRotation() {
            DocumentModel currentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
            if (null != currentModel) {
                PreviewGeometry previewGeometry = interactivePreviewLogic.getModel().getGeometry();
                ComposedDocument selectedDocument = currentModel.getSelectedDocument();
                PrintSpecification printSpecification = selectedDocument.getPrintSpecification();
                RotationAppliedOnPrinter rotationOnPrinter = previewGeometry.getRotationAppliedOnPrinter();
                LayoutSpecification layoutSpec = printSpecification.getLayoutSpecification();
                double trailingEdgeInPixels = layoutSpec.getTrailingEdge() * settingsManager.getThousandthOfPointToPixelsRatio();
                double leadingEdgeInPixels = layoutSpec.getLeadingEdge() * settingsManager.getThousandthOfPointToPixelsRatio();
                manageLongPlot(rotationOnPrinter, (int) leadingEdgeInPixels, (int) trailingEdgeInPixels);
                updateQuickRotateButtonPosition();
                if (currentModel.getSelectedDocument().getPrintSpecification().getAbleData().getClipBits().isClipped()) {
                    clippingManager.displayClippingLines(isLongPlot(), longPlotBeginningMediaRectangle, longPlotEndMediaRectangle);
                }
                updateQuickRotateButtonVisibility();
            }
        }

        /**
         * Only ever disables the shortcut; it assumes any clip on the thumbnail is a Rectangle.
         */
        private void updateQuickRotateButtonVisibility() {
            // Hide the shortcut if the thumbnail clip is empty
            if (thumbnail.getClip() != null) {
                Rectangle thumbnailClip = (Rectangle) thumbnail.getClip();
                if (thumbnailClip.getWidth() <= 0 || thumbnailClip.getHeight() <= 0) {
                    quickRotationManager.disableQuickRotation(quickRotationMask);
                }
            }
        }

        /**
         * The bounds are in pane coordinates, offset by mediaArea's anchors. In long-plot mode the
         * beginning half is used. Left and top are clamped at 0 and right and bottom are added to
         * the clamped values, so a rectangle at x -5 and 100 wide gives 0 to 100.
         */
        private void updateQuickRotateButtonPosition() {
            if (isMultipleDocuments()) {
                quickRotationManager.disableQuickRotation(quickRotationMask);
            } else {

                quickRotationManager.activateShortcut();
                double mediaLeft = 0;
                double mediaRight = 0;
                double mediaTop = 0;
                double mediaBottom = 0;
                if (isLongPlot()) {
                    mediaLeft = Math.max(0, longPlotBeginningMediaRectangle.getX() + AnchorPane.getLeftAnchor(mediaArea));
                    mediaRight = mediaLeft + longPlotBeginningMediaRectangle.getWidth();
                    mediaTop = Math.max(0, longPlotBeginningMediaRectangle.getY() + AnchorPane.getTopAnchor(mediaArea));
                    mediaBottom = mediaTop + longPlotBeginningMediaRectangle.getHeight();
                } else {
                    mediaLeft = Math.max(0, mediaRectangle.getX() + AnchorPane.getLeftAnchor(mediaArea));
                    mediaRight = mediaLeft + mediaRectangle.getWidth();
                    mediaTop = Math.max(0, mediaRectangle.getY() + AnchorPane.getTopAnchor(mediaArea));
                    mediaBottom = mediaTop + mediaRectangle.getHeight();
                }
                RectangleCoordinates mediaRectangleCoordinates = new RectangleCoordinates(mediaLeft, mediaRight, mediaTop, mediaBottom);
                quickRotationManager.setPosition(mediaRectangleCoordinates, settingsManager, quickRotationMask);
                quickRotationManager.activateVisibility(printPreview);
            }
        }

        /**
         * A value of 0 or less shows the box without percentage text.
         */
        private void displayProgress(int processingPercentageDone) {
            if (shouldShowPercentage()) {
                setPercentagePositionInParent();
                if (processingPercentageDone > 0) {
                    progressPercentageLabel.setText(processingPercentageDone + " %");
                } else {
                    progressPercentageLabel.setText("");
                }
                progressBox.setVisible(true);
            }
        }

        /**
         * Centres the failure box over the grid before showing it.
         */
        private void displayGeneratingFailedMessage() {
            setMessagePosition(generatingFailedBox);
            generatingFailedBox.setVisible(true);
        }
    }

    /**
     * Supplies this class's listener so that thumbnail events go through the worker thread above.
     */
    @Override
    protected ThumbnailListenerBase createThumbnailListener() {
        return new ThumbnailListener();
    }

    @Override
    protected void updateWarningInfo(List<DisplayInfo> documentWarningInfo) {
        warningDialog.updateInfo(documentWarningInfo);
    }

    @Override
    protected void hideWarnings() {
        warningDialog.hideWarning();
    }
}
