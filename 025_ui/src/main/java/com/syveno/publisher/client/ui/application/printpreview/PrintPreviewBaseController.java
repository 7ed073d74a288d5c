package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.settings.HorizontalAlignment;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.data.settings.ShiftSettings;
import com.syveno.publisher.client.data.settings.VerticalAlignment;
import com.syveno.publisher.client.data.specification.LayoutSpecification;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.logic.able.FoldingHelper;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.DisplayInfo;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.generic.OpsController;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.Dimension;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javafx.animation.FadeTransition;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Dimension2D;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

import javax.media.jai.RenderedOp;
import javax.media.jai.operator.AWTImageDescriptor;
import javax.media.jai.operator.BandCombineDescriptor;
import javax.media.jai.operator.ColorConvertDescriptor;

/**
 * Subclasses supply the FXML path, the grid manager, the thumbnail listener and the warning
 * display and hiding. These overrides run from this class's constructor, before the subclass
 * constructor body and its field initializers, so they must not rely on subclass fields set there.
 */
public abstract class PrintPreviewBaseController implements Initializable, OpsController {

	/**
	 * The anchor of side panel in pixels
	 */
	private static final int LEFT_ANCHOR = 43;
	/**
	 * The key to properties file for text of the tool tip about position on the
	 * top of folded packet
	 */
	private static final String TOP_OF_FOLDED_PACKET_TOOLTIP_KEY = "preview.top.folded.packet";
	/**
	 * The fit height of image found in {@link PrintPreviewBaseController#PROGRESS_ICON_KEY}
	 */
	private static final int PROGRESS_ICON_FIT_HEIGHT = 24;
	/**
	 * The margin between the fold corner polygon and the media edges in pixels
	 */
	private static final int TOP_FOLD_MARGIN = 4;
	/**
	 * The string for printed size measure label
	 */
	private static final String PRINTED_SIZE_LABEL = TranslationUtilities.getString("preview.information.imageSize");
	/**
	 * The string for media size measure label
	 */
	private static final String MEDIA_SIZE_LABEL = TranslationUtilities.getString("preview.information.mediaSize");
	/**
	 * The string for the middle sign in size measure
	 */
	private static final String CROSS_SIGN = "\u00D7";
	/**
	 * The key to properties file for printer arrow image
	 */
	private final String ARROW_ICON = "preview.arrow";
	/**
	 * The key to properties file for progress icon image
	 */
	private final String PROGRESS_ICON_KEY = "image.progress.preview";
	/**
	 * The key to properties file for information label text when preview
	 * generation is in progress
	 */
	protected final String GENERATING_PREVIEW_MESSAGE_KEY = "preview.panel.processingInProgress";
	/**
	 * The key to properties file for failure label text when preview generation
	 * failed
	 */
	protected final String GENERATING_PREVIEW_FAILED_MSG_1_KEY = "preview.panel.processingFailed";
	protected final String GENERATING_PREVIEW_FAILED_MSG_2_KEY = "preview.panel.documentIsReady";
	/**
	 * The height of the arrow image found in {@link PrintPreviewBaseController#ARROW_ICON}
	 */
	private final double ARROW_SIZE = 24.0d;
	/**
	 * The margin between upper/lower side of printer out visualisation and
	 * printer visualisation in pixels
	 */
	protected final int PRINTER_MEDIA_MARGIN = 20;
	/**
	 * The media shadow size
	 */
	protected final int MEDIA_SHADOW_SIZE = 3;
	/**
	 * The key to properties file for direct to printer arrow image in media size
	 * label
	 */
	private final String MEDIA_SIZE_ARROW = "preview.mediaArrow";
	/**
	 * The padding on the left hand side of media area in pixels
	 */
	protected final double MEDIA_RECTANGLE_LEFT_PADDING = 36;
	/**
	 * The strategy pattern object for the unit in which size measure values are
	 * presented
	 */
	private final UnitStrategy unitStrategy;
	/**
	 * Fallback fold packet size of 210 by 297 mm (A4), converted by SettingUnits.
	 * computeFoldCornerDimension uses it when the fold setting is unsupported or not positive.
	 */
	private static final int DEFAULT_FOLD_WIDTH = SettingUnits.mmToUnit(210f);
	private static final int DEFAULT_FOLD_LENGTH = SettingUnits.mmToUnit(297f);

	/**
	 * The FXML-injected fields must match fx:id entries in the file from getFXMLFile. FXMLLoader
	 * fills them before it calls initialize, so they are null until loadFXML has loaded the file.
	 */
	@FXML
	protected AnchorPane printPreview;
	@FXML
	private AnchorPane previewHandle;
	@FXML
	private ImageView printArrow;
	@FXML
	protected AnchorPane mediaGrid;
	@FXML
	protected AnchorPane mediaArea;
	@FXML
	private ImageView mediaSizeArrow;
	@FXML
	protected Label mediaSizeLabel;
	@FXML
	protected Label progressLabel;
	@FXML
	protected Label progressPercentageLabel;
	@FXML
	protected ImageView progressIcon;
	@FXML
	protected Label generatingFailedLabel;
	@FXML
	protected Rectangle mediaRectangleOuterglow;
	/**
	 * Drawn with the feed direction horizontal: updateMediaRectangleSize sets its height from the
	 * media width and its width from the media length. Its X is fixed at
	 * MEDIA_RECTANGLE_LEFT_PADDING, and its Y is recentred vertically.
	 */
	@FXML
	protected Rectangle mediaRectangle;
	/**
	 * The second and third page shapes are stacked behind and to the right of mediaRectangle when
	 * the selection holds several documents or pages.
	 */
	@FXML
	private Rectangle secondPageRectangle;
	@FXML
	private Rectangle thirdPageRectangle;
	/**
	 * Triangle marking the top of the folded packet. handleTopOfFoldedPacket builds its points by
	 * adding the mediaArea anchors to positions measured inside mediaArea.
	 */
	@FXML
	private Polygon topFold;
	@FXML
	protected AnchorPane printerVisualisation;
	@FXML
	private Rectangle printerOutBackground;
	@FXML
	private Rectangle printerOutSeparation;
	@FXML
	private Rectangle printerOutMediaOuterglow;
	@FXML
	private Rectangle printerOutMedia;
	@FXML
	private Rectangle printerVisualisationShadow;
	@FXML
	protected ImageView thumbnail;
	@FXML
	protected AnchorPane clippingPane;

	/**
	 * Created in initialize and given the document model by update. Its model's geometry supplies
	 * media size, printed area, clip bits, rotation and scale to this class and to the thumbnail
	 * listener.
	 */
	protected InteractivePreviewLogic interactivePreviewLogic;
	protected ThumbnailManager thumbnailManager;
	/**
	 * UUID of the document whose thumbnail generation was last started. updateThumbnail restarts
	 * generation when the current UUID differs, and clearPreview sets this to null so that the
	 * next update starts a new generation.
	 */
	private UUID documentUnderGenerationUUID;
	/**
	 * Shared by the size code and the thumbnail listener. It receives the maximum media height and
	 * width from updatePreview and updateMedia, and it supplies the thousandth-of-point-to-pixel
	 * ratio.
	 */
	protected final PrintPreviewSettingsManager settingsManager;
	protected GridManagerBase gridManager;
	
	/**
	 * A single thread runs thumbnail property changes one at a time, in the order they arrive, off
	 * the thread that fired them.
	 */
	private final Executor thumbExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Replaced on every applyInteractivePreviewLogic call that has a non-null document model; it
	 * is left unchanged when the model is null.
	 */
	protected ClippingManager clippingManager;

	/**
	 * When true, update() still refreshes the warnings and the preview logic's document but skips
	 * updateMedia and updateThumbnail. This class only reads the flag, so subclasses set it.
	 */
	protected boolean animationInProgress;

	protected IJobCompositionModel jobCompositionModel;
	protected ThumbnailListenerBase thumbnailListener;
	

	/**
	 * The unit strategy and settingsManager must be assigned before loadFXML. Loading calls
	 * initialize, which hands the thumbnail view to settingsManager, and the listeners registered
	 * there later read unitStrategy.
	 */
	public PrintPreviewBaseController(IJobCompositionModel model, AnchorPane parent) {
		this.jobCompositionModel = model;

		// A metrics unit of 1 selects inches; every other value selects millimetres for the size
		// label and the grid squares.
		if (TranslationUtilities.getMetricsUnit() == 1) {
			unitStrategy = new InchStrategy();
		} else {
			unitStrategy = new MmStrategy();
		}
		settingsManager = new PrintPreviewSettingsManager();
		loadFXML(parent);
	}
	
	/**
	 * Looks up the FXML relative to this class, binds this object as controller and adds the
	 * loaded pane to the given parent. If the resource is missing, nothing is loaded and
	 * initialize never runs, so the injected fields stay null. An IOException is printed and not
	 * rethrown.
	 */
	private void loadFXML(AnchorPane printPreviewParent ) {
		try {
			URL printPreviewURL = PrintPreviewBaseController.class
					.getResource(getFXMLFile());
			if (null != printPreviewURL) {
				FXMLLoader fxmlLoader = new FXMLLoader(printPreviewURL);
				fxmlLoader.setLocation(printPreviewURL);
				// Must come before load, so that injection and the initialize call target this
				// instance.
				fxmlLoader.setController(this);
				AnchorPane printPreviewPane = (AnchorPane) fxmlLoader.load();
				printPreviewParent.getChildren().add((Node) printPreviewPane);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected abstract String getFXMLFile();

	/**
	 * Precondition: initialize has run and an active document composition exists, since both are
	 * used without null checks. The info list is copied into a new ArrayList before
	 * updateWarningInfo receives it, so changes to that list stay out of the composition's own
	 * list.
	 */
	public void update() {
    	final DocumentModel documentModel = this.jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
    	List<DisplayInfo> documentInfoCopy = new ArrayList<>();
    	documentInfoCopy.addAll(this.jobCompositionModel.getActiveDocumentComposition().getDocumentInfo());
    	updateWarningInfo(documentInfoCopy);
    	// Set before updateMedia and updateThumbnail, which read the geometry from this logic's
    	// model.
    	this.interactivePreviewLogic.setDocumentModel(documentModel, this.jobCompositionModel.getActivePrinter());

    	if (!this.animationInProgress) {
	        updateMedia();
	        updateThumbnail();
    	}
    }		
	
	protected abstract void updateWarningInfo(final List<DisplayInfo> documentInfoList);
	
	/**
	 * Order matters here. createGridManager must run before manageMediaAreaPosition, which reads
	 * gridManager.getTopMargin. InteractivePreviewLogic must exist before
	 * createAndAttachThumbnailListener attaches to its model. clearMedia zeroes the media
	 * rectangles before any of the listeners is registered.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		settingsManager.setThumbnail(this.thumbnail);
		clearMedia();
		topFold.setVisible(false);
		Tooltip.install(topFold, new Tooltip(TranslationUtilities.getString(TOP_OF_FOLDED_PACKET_TOOLTIP_KEY)));
		managePrintArrowPosition();
		createGridManager();
		managePrinterVisualisationPosition();
		manageMediaAreaPosition();
		this.mediaSizeArrow.setVisible(false);
		this.progressIcon.setImage(TranslationUtilities.getInstance().getImageViewDepricated(PROGRESS_ICON_KEY).getImage());
		this.progressIcon.setPreserveRatio(true);
		this.progressIcon.setFitHeight(PROGRESS_ICON_FIT_HEIGHT);
		this.interactivePreviewLogic = new InteractivePreviewLogic();
		createAndAttachThumbnailListener();
	}
	
	protected abstract void createGridManager();
	
	/**
	 * The same listener is registered on two sources: on the thumbnail model, when
	 * ThumbnailManager has one, and on the preview logic's model. Events from both therefore reach
	 * handleThumbnailChange through the executor.
	 */
	protected void createAndAttachThumbnailListener() {
		this.thumbnailListener = createThumbnailListener();
		this.thumbnailManager = new ThumbnailManager();
		if (null != this.thumbnailManager.getThumbnailModel()) {
		    this.thumbnailManager.getThumbnailModel().addPropertyChangeListener(this.thumbnailListener);
		}
		this.interactivePreviewLogic.getModel().addPropertyChangeListener(this.thumbnailListener);
	}
	
	protected abstract ThumbnailListenerBase createThumbnailListener();
	
	/**
	 * Used at initialization. It zeroes position and size but hides only the second page shape,
	 * unlike clearPreview.
	 */
	private void clearMedia() {
		resetMediaPositions();
		resetMediaSizes();
		this.secondPageRectangle.setVisible(false);
	}
	
	protected void resetMediaPositions() {
		resetMediaPositions(this.mediaRectangle);
		resetMediaPositions(this.mediaRectangleOuterglow);
	}
	
	protected void resetMediaPositions(Rectangle rect) {
		rect.setX(0);
		rect.setY(0);
	}
	
	/**
	 * Both rectangles are zeroed explicitly because the outer glow listeners ignore a zero width
	 * or height. Zeroing mediaRectangle alone would leave the glow at its previous size.
	 */
	protected void resetMediaSizes() {
		resetMediaSizes(this.mediaRectangle);
		resetMediaSizes(this.mediaRectangleOuterglow);
	}
	
	protected void resetMediaSizes(Rectangle rect) {
		rect.setWidth(0);
		rect.setHeight(0);
	}
	
    /**
     * Keeps the printer arrow vertically centred in previewHandle. With a handle 100 px high, the
     * top anchor is round((100-24)/2) = 38; a handle shorter than the 24 px arrow clamps the
     * anchor to 0.
     */
    private void managePrintArrowPosition() {
      this.printArrow.setImage(TranslationUtilities.getInstance().getImageViewDepricated(ARROW_ICON).getImage());
		
	  this.previewHandle.heightProperty().addListener(new ChangeListener<Number>() {
		  @Override
		  public void changed(ObservableValue<? extends Number> observable,
						    Number oldValue, Number newValue) {
			  double previewHandleHeight = newValue.doubleValue();
			  double topAnchor = Math.round((previewHandleHeight-ARROW_SIZE)/2);
			  if (0 > topAnchor) {
				  topAnchor = 0;
			  }
			  AnchorPane.setTopAnchor(printArrow,topAnchor);
		  }
      });
    }
    
    /**
     * Recomputes the printer strip, the media limits, the grid lines and the media whenever the
     * visualisation height changes.
     */
    protected void managePrinterVisualisationPosition() {
    	this.printerVisualisation.heightProperty().addListener(new ChangeListener<Number>() {
    		@Override
    		public void changed(ObservableValue<? extends Number> observable,
    				Number oldValue, Number newValue) {
    			updatePreview(newValue);
      	  }
        });
    }
    
    /**
     * Each printer-out rectangle keeps an equal gap above and below, because its height is the
     * visualisation height less twice its own Y. For a 400 px visualisation, the maximum media
     * height becomes 400 - 2*20 = 360 px. The maximum width comes from the active printer's
     * default submission queue and is converted from whole inches to thousandths of a point;
     * updateMedia replaces it with the selected document's limit when a document exists.
     */
    protected void updatePreview(Number newValue) {
    	double printerVisualisationHeight = newValue.doubleValue();
    	this.printerOutBackground.setHeight(Math.round(printerVisualisationHeight - 2 * this.printerOutBackground.getY()));
		this.printerOutSeparation.setHeight(Math.round(printerVisualisationHeight - 2 * this.printerOutSeparation.getY()));
		this.printerVisualisationShadow.setHeight(Math.round(printerVisualisationHeight - 2 * this.printerVisualisationShadow.getY()));
		double maxMediaHeightInPixels = Math.round(printerVisualisationHeight - 2 * this.PRINTER_MEDIA_MARGIN);
		settingsManager.setMaxMediaRectangleHeightInPixels(maxMediaHeightInPixels);
		int maxPrintableWidthInInches = PublisherContextManager.getInstance(jobCompositionModel.getActivePrinter()).getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints().getMaxPrintableWidthInInches();
		int maxPrintableWidthInThousandthOfPoints = maxPrintableWidthInInches * InchStrategy.INCH_TO_THOUSANDTH_OF_POINT;
		settingsManager.setMaxMediaWidthInThousandthOfPoints(maxPrintableWidthInThousandthOfPoints);
		
		// The grid is redrawn at the current mediaGrid size; the null check skips this when no
		// grid manager exists.
		if (null != this.gridManager) {
			gridManager.resetLinesInMediaGrid(this.mediaGrid.getWidth(),this.mediaGrid.getHeight());
		}
		
		updateMedia();
	}
	
	/**
	 * With no document model, it clears the preview and lets the printer-out media fill the strip:
	 * for a 400 px visualisation the media is 360 px and its glow 366 px. Otherwise it reads the
	 * media size and printed area from the preview geometry and shrinks the printed area by
	 * clipping shifts. It then updates the rectangle, label, arrow, printer-out media, fold marker
	 * and extra page shapes, in that order.
	 */
	protected void updateMedia() {
		DocumentModel documentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
		if (null == documentModel) {
			clearPreview();
			double mediaRectangleHeightInPixels = Math.round(printerVisualisation.getHeight() - 2 * PRINTER_MEDIA_MARGIN);
			this.printerOutMedia.setHeight(mediaRectangleHeightInPixels);
	   		this.printerOutMediaOuterglow.setHeight(mediaRectangleHeightInPixels + 2 * MEDIA_SHADOW_SIZE);
	   		updatePrinterOutMediaTopPosition();
		} else {
			// The selected document's own hardware limit replaces the server default that
			// updatePreview stored.
			int maxPrintableWidthInInches = documentModel.getSelectedDocument().getPrintSpecification().getSpecificationStatus().getHardwareConstraints().getMaxPrintableWidthInInches();
	    	this.settingsManager.setMaxMediaWidthInThousandthOfPoints(maxPrintableWidthInInches * InchStrategy.INCH_TO_THOUSANDTH_OF_POINT);
	    	final PreviewGeometry previewGeometry = interactivePreviewLogic.getModel().getGeometry();
			Dimension mediaSize = previewGeometry.getOutputMediaSize();

			// Reading Media size
			double mediaWidthInThousandthOfPoints = mediaSize.getWidth();
			double mediaLengthInThousandthOfPoints = mediaSize.getHeight();
			// The media length in pixels positions the arrow at the right end of mediaRectangle.
			double mediaLengthInPixels = mediaLengthInThousandthOfPoints * this.settingsManager.getThousandthOfPointToPixelsRatio();
			
			// Reading printed area
			int printedRectangleWidth = previewGeometry.getPrintedArea().width;
			int printedRectangleHeight = previewGeometry.getPrintedArea().height;
			
			// When clip bits are set, only the part of a shift beyond half the free space reduces
			// the printed size shown in the label. Example: media 600000 and printed 500000 wide
			// give a half difference of 50000. A horizontal shift of 80000 leaves 30000, so the
			// label shows 470000; a shift of 20000, or a null shift, leaves 500000. Results are
			// clamped at zero.
			if (previewGeometry.getClipBits() != 0) {
				LayoutSpecModel layoutModel = documentModel.getPrintSpecModel().getLayoutSpecModel();
				// half of the difference between media and image
				int mediaImageDiffWidth = (int) (mediaWidthInThousandthOfPoints - printedRectangleWidth) / 2;
				int mediaImageDiffHeight = (int) (mediaLengthInThousandthOfPoints - printedRectangleHeight) / 2;
				
				int horizontalShift = layoutModel.getHorizontalShiftValue() == null ? 0 : layoutModel.getHorizontalShiftValue() - mediaImageDiffWidth;
				int verticalShift = layoutModel.getVerticalShiftValue() == null ? 0 : layoutModel.getVerticalShiftValue() - mediaImageDiffHeight;
				horizontalShift = horizontalShift > 0 ? horizontalShift : 0;
				verticalShift = verticalShift > 0 ? verticalShift : 0;
				
				printedRectangleWidth = printedRectangleWidth - horizontalShift;
				printedRectangleHeight = printedRectangleHeight - verticalShift;
				
				printedRectangleWidth = printedRectangleWidth > 0 ? printedRectangleWidth : 0;
				printedRectangleHeight = printedRectangleHeight > 0 ? printedRectangleHeight : 0;
			}
			
			// mediaRectangle must be sized first, because handleTopOfFoldedPacket reads its X plus
			// width and showSecondAndThirdPages reads its size and position.
			updateMediaRectangleSize(mediaWidthInThousandthOfPoints,mediaLengthInThousandthOfPoints);
	    	updateMediaSizeLabelText(mediaWidthInThousandthOfPoints,mediaLengthInThousandthOfPoints, printedRectangleWidth, printedRectangleHeight);
	    	updatemediaSizeArrowPosition(mediaLengthInPixels);
	    	updatePrinterOutMedia(mediaWidthInThousandthOfPoints);
	    	handleTopOfFoldedPacket(this.mediaRectangle.getX()+this.mediaRectangle.getWidth());
	    	handleMultiplePages();
		}
	}
	
	/**
	 * The media width drives the rectangle's height and the media length its width. With a ratio
	 * of 0.001 px per thousandth of a point, a 210000 by 297000 medium becomes 210 px high and 297
	 * px wide. The rectangle is then centred against the previewHandle height, while the mediaArea
	 * listener centres it against mediaArea.
	 */
	private void updateMediaRectangleSize(double mediaWidthInThousandthOfPoints,double mediaLengthInThousandthOfPoints) {
		this.mediaRectangle.setHeight(Math.round(mediaWidthInThousandthOfPoints * this.settingsManager.getThousandthOfPointToPixelsRatio()));
		this.mediaRectangle.setWidth(Math.round(mediaLengthInThousandthOfPoints * this.settingsManager.getThousandthOfPointToPixelsRatio()));
		this.setMediaRectangleTopPosition(previewHandle.getHeight());
	}
	
	/**
	 * Shows the stacked extra page shapes when the selection has several documents or the selected
	 * document has several pages; otherwise both are hidden.
	 */
	private void handleMultiplePages() {
    	if ((this.isMultipleDocuments() || this.isMultiplePages())) {
    		showSecondAndThirdPages();
    	} else {
    		this.secondPageRectangle.setVisible(false);
    		this.thirdPageRectangle.setVisible(false);
    	}
	}
	
	/**
	 * Both checks assume an active composition with a non-null document model and a selected
	 * document.
	 */
	boolean isMultipleDocuments() {
		return this.jobCompositionModel.getActiveDocumentComposition().getDocumentModel().getSelectedDocumentArray().length > 1;
	}
	
	boolean isMultiplePages() {
		return this.jobCompositionModel.getActiveDocumentComposition().getDocumentModel().getSelectedDocument().getDocumentAttributes().getPageAttributesArray().length > 1;
	}
	
	/**
	 * Example: a startX of 436 puts the second page at 439 and the third at 447, which is 11 px
	 * past startX.
	 */
	protected void updateSecondAndThirdPages(double startX) {
		// Update X dimension for multipage documents
		// second page is shifted 3 pixels to the right of startX
		this.secondPageRectangle.setX(startX + 3);
		// third page is shifted 8 pixels to the right of second page
		this.thirdPageRectangle.setX(secondPageRectangle.getX() + 8);
    }
	
	/**
	 * Draws the fold marker only for folded delivery with a fold legend position; otherwise, or
	 * when the corner resolves to null, the marker is hidden. The mediaArea left and top anchors
	 * must be set, since they are unboxed to double. BottomLeft and BottomRight put the triangle
	 * at the rectangle's left end, and TopLeft and TopRight at its right end, given by
	 * mediaAreaLenght. BottomLeft and TopLeft use the top edge, the other two the bottom edge. The
	 * horizontal leg is the corner's height and the vertical leg its width, both inset by
	 * TOP_FOLD_MARGIN.
	 */
	protected void handleTopOfFoldedPacket(double mediaAreaLenght) {
		DocumentModel currentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
		// folding only for DeliveryDestinationProfile: Output Delivery = Folded Delivery
		if (currentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery().equals(OutputDelivery.Value.FoldedDelivery)) {
			double leftPadding = AnchorPane.getLeftAnchor(this.mediaArea);
			double topPadding = AnchorPane.getTopAnchor(this.mediaArea);
			FinishingProfile.FinishingOptionsProfile finishingOptionsProfile = currentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile();
			double packetWidth = computeFoldCornerDimension(finishingOptionsProfile).getWidth();
			double packetHeight = computeFoldCornerDimension(finishingOptionsProfile).getHeight();
			FoldLegendPosition foldLegendPosition = finishingOptionsProfile.getFoldLegendPosition();
			if (foldLegendPosition != null) {
				Double point1X = 0.0;
				Double point1Y = 0.0;
				Double point2X = 0.0;
				Double point2Y = 0.0;
				Double point3X = 0.0;
				Double point3Y = 0.0;
				
				FoldLegendPosition.Value topFoldedPacket = getFoldCorner(foldLegendPosition);
				// A null corner can only come from the PLC path, since the other path falls back
				// to TopRight.
				if (topFoldedPacket == null) {
					topFold.setVisible(false);
					return;
				}
				switch (topFoldedPacket) {
				case BottomLeft:
					point1X = TOP_FOLD_MARGIN + leftPadding + MEDIA_RECTANGLE_LEFT_PADDING;
					point1Y = this.mediaRectangle.getY() + topPadding + TOP_FOLD_MARGIN;
					point2X = (packetHeight) + leftPadding + MEDIA_RECTANGLE_LEFT_PADDING + TOP_FOLD_MARGIN;
					point2Y = this.mediaRectangle.getY() + topPadding + TOP_FOLD_MARGIN;
					point3X = TOP_FOLD_MARGIN + leftPadding + MEDIA_RECTANGLE_LEFT_PADDING;
					point3Y = this.mediaRectangle.getY() + packetWidth + topPadding + TOP_FOLD_MARGIN;
					break;
				case BottomRight:
					point1X = TOP_FOLD_MARGIN + leftPadding + MEDIA_RECTANGLE_LEFT_PADDING;
					point1Y = this.mediaRectangle.getY() + this.mediaRectangle.getHeight() + topPadding
							- TOP_FOLD_MARGIN;
					point2X = (packetHeight) + leftPadding + MEDIA_RECTANGLE_LEFT_PADDING + TOP_FOLD_MARGIN;
					point2Y = this.mediaRectangle.getY() + this.mediaRectangle.getHeight() + topPadding
							- TOP_FOLD_MARGIN;
					point3X = TOP_FOLD_MARGIN + leftPadding + MEDIA_RECTANGLE_LEFT_PADDING;
					point3Y = this.mediaRectangle.getY() + this.mediaRectangle.getHeight() - packetWidth + topPadding
							- TOP_FOLD_MARGIN;
					break;
				case TopLeft:
					// Example: a mediaAreaLenght of 436, a left anchor of 43 and a 50 px
					// horizontal leg give a corner x of 475 and an inner x of 425.
					point1X = mediaAreaLenght - TOP_FOLD_MARGIN + leftPadding;
					point1Y = this.mediaRectangle.getY() + topPadding + TOP_FOLD_MARGIN;
					point2X = (mediaAreaLenght - packetHeight) + leftPadding - TOP_FOLD_MARGIN;
					point2Y = this.mediaRectangle.getY() + topPadding + TOP_FOLD_MARGIN;
					point3X = (mediaAreaLenght) + leftPadding - TOP_FOLD_MARGIN;
					point3Y = this.mediaRectangle.getY() + packetWidth + topPadding + TOP_FOLD_MARGIN;
					break;
				case TopRight:
					point1X = mediaAreaLenght - TOP_FOLD_MARGIN + leftPadding;
					point1Y = this.mediaRectangle.getY() + this.mediaRectangle.getHeight() + topPadding
							- TOP_FOLD_MARGIN;
					point2X = (mediaAreaLenght - packetHeight) + leftPadding - TOP_FOLD_MARGIN;
					point2Y = this.mediaRectangle.getY() + this.mediaRectangle.getHeight() + topPadding
							- TOP_FOLD_MARGIN;
					point3X = (mediaAreaLenght) + leftPadding - TOP_FOLD_MARGIN;
					point3Y = this.mediaRectangle.getY() + this.mediaRectangle.getHeight() - packetWidth + topPadding
							- TOP_FOLD_MARGIN;
					break;
				}
				topFold.getPoints().setAll(new Double[] { point1X, point1Y, point2X, point2Y, point3X, point3Y });
				topFold.setVisible(true);
			} else {
				topFold.setVisible(false);
			}
		} else {
			topFold.setVisible(false);
		}
    }
	
	/**
	 * For printers reported as connected to a PLC, FoldingHelper decides the corner and may return
	 * null. Otherwise the stored legend value is used, defaulting to TopRight when it is unset.
	 */
	private FoldLegendPosition.Value getFoldCorner(FoldLegendPosition foldLegendPosition) {
		if (SettingsHelper.isConnectedToPLC(this.jobCompositionModel.getActivePrinter())) {
			return FoldingHelper.getFoldCornerForPLCs(this.jobCompositionModel.getActiveDocumentComposition().getDocumentModel().getSelectedDocument(), this.jobCompositionModel.getActivePrinter());
		} else {
			return foldLegendPosition.getValue() == null ? FoldLegendPosition.Value.TopRight : foldLegendPosition.getValue();
		}
	}

	/**
	 * The on-top folded area from the preview geometry wins when both of its sides are non-zero,
	 * and it is scaled as width by height. Otherwise the fold packet settings are used, falling
	 * back to the defaults when unsupported or not positive, and the result is swapped. The
	 * returned width then comes from the fold length and the height from the fold width, as with
	 * mediaRectangle, whose width comes from the media length.
	 */
	private Dimension2D computeFoldCornerDimension(FinishingProfile.FinishingOptionsProfile finishingOptionsProfile) {
		java.awt.Rectangle onTopFoldedArea = this.interactivePreviewLogic.getModel().getGeometry().getOnTopFoldedArea();
		if (onTopFoldedArea.width != 0 && onTopFoldedArea.height != 0) {
			double foldWidth = onTopFoldedArea.width * settingsManager.getThousandthOfPointToPixelsRatio();
			double foldLength = onTopFoldedArea.height * settingsManager.getThousandthOfPointToPixelsRatio();
			return new Dimension2D(foldWidth, foldLength);
		}
		
		//Fold Width
		FoldPacketWidth foldPacketWidth = finishingOptionsProfile.getFoldPacketWidth();
		double foldWidth;
		if (foldPacketWidth.isSettingSupported()) {
			foldWidth = foldPacketWidth.getValue();
			foldWidth = foldWidth <= 0 ? DEFAULT_FOLD_WIDTH : foldWidth;
		} else {
			foldWidth = new Double(DEFAULT_FOLD_WIDTH);
		}
		//Fold Length
		FoldPacketLength foldPacketLength = finishingOptionsProfile.getFoldPacketLength();
		double foldLength;
		if (foldPacketLength.isSettingSupported()) {
			foldLength = foldPacketLength.getValue();
			foldLength = foldLength <= 0 ? DEFAULT_FOLD_LENGTH : foldLength;
		} else {
			foldLength = new Double(DEFAULT_FOLD_LENGTH);
		}
		return new Dimension2D(foldLength * settingsManager.getThousandthOfPointToPixelsRatio(), foldWidth * settingsManager.getThousandthOfPointToPixelsRatio());
	}
	
	/**
	 * The shapes sit behind mediaRectangle, each 8 px lower and 16 px shorter than the one above
	 * it. A 300 px rectangle at Y 10 gives the second page Y 18 and height 284, and the third Y 26
	 * and height 268. toBack puts them beneath the media in drawing order.
	 */
	private void showSecondAndThirdPages() {
		// Show second page
		this.secondPageRectangle.setVisible(true);
		// X = width of mediaRectangle + mediaRectangle.getX + 3
		this.secondPageRectangle.setX(this.mediaRectangle.getWidth() + this.mediaRectangle.getX() + 3);
		// Y = mediaRectangle.getY() + 8
		this.secondPageRectangle.setY(this.mediaRectangle.getY() + 8);
		// Height = mediaRectangle.getHeight() - 16 (8 on each side)
		this.secondPageRectangle.setHeight(this.mediaRectangle.getHeight() - 16);
		this.secondPageRectangle.toBack();
		
		// Show third page
		this.thirdPageRectangle.setVisible(true);
		// X = secondPageRectangle X + 8
		this.thirdPageRectangle.setX(secondPageRectangle.getX() + 8);
		// Y = secondPageRectangle Y + 8
		this.thirdPageRectangle.setY(secondPageRectangle.getY() + 8);
		// Height = secondPageRectangle Height - 16 (8 on each side)
		this.thirdPageRectangle.setHeight(secondPageRectangle.getHeight() - 16);
		this.thirdPageRectangle.toBack();
	}
	
	/**
	 * Builds "printed label W×L unit. media label W×L unit", converting each value from
	 * thousandths of a point with the chosen unit strategy. The printed values already include the
	 * clipping reduction made in updateMedia.
	 */
	private void updateMediaSizeLabelText(double mediaWidthInThousandthOfPoints, double mediaLengthInThousandthOfPoints, int printedRectangleWidth, int printedRectangleHeight) {
		String unit = unitStrategy.getUnitString();

		String mediaWidthInUserUnit = unitStrategy.convertFromThousandthOfPoint(mediaWidthInThousandthOfPoints);
		String mediaLengthInUserUnit = unitStrategy.convertFromThousandthOfPoint(mediaLengthInThousandthOfPoints);
		String mediaSizeText = mediaWidthInUserUnit + CROSS_SIGN + mediaLengthInUserUnit + " " + unit;
		
		String printedRectangleWidthInUserUnit = unitStrategy.convertFromThousandthOfPoint((double) printedRectangleWidth);
		String printedRectangleHeightInUserUnit = unitStrategy.convertFromThousandthOfPoint((double) printedRectangleHeight);
		String printedSizeText = printedRectangleWidthInUserUnit + CROSS_SIGN + printedRectangleHeightInUserUnit + " " + unit;
		
		String mediaSizeLabelText = PRINTED_SIZE_LABEL + " " + printedSizeText + ". " + MEDIA_SIZE_LABEL + " " + mediaSizeText;

		mediaSizeLabel.setText(mediaSizeLabelText);
	}
	
	/**
	 * Centres the arrow image on the right end of mediaRectangle: a length of 400 px and a 24 px
	 * image give round(36 + 400 - 12) = 424. The arrow is made visible even when no image is set,
	 * and its anchor is then left unchanged.
	 */
	protected void updatemediaSizeArrowPosition(double mediaLengthInPixels) {
		if (null != this.mediaSizeArrow) {
			this.mediaSizeArrow.setVisible(true);
			if (null != this.mediaSizeArrow && null != this.mediaSizeArrow.getImage()) {
			  double mediaSizeArrowLeftAnchor = Math.round(MEDIA_RECTANGLE_LEFT_PADDING+mediaLengthInPixels-this.mediaSizeArrow.getImage().getWidth()/2);
			  AnchorPane.setLeftAnchor(this.mediaSizeArrow,mediaSizeArrowLeftAnchor);
			}
	  	}
	}

	/**
	 * The printer strip shows the media across its width, so its height uses the media width, as
	 * mediaRectangle's height does. The glow adds MEDIA_SHADOW_SIZE on both sides.
	 */
	private void updatePrinterOutMedia(double mediaWidthInThousandthOfPoints) {
		this.printerOutMedia.setHeight(Math.round(mediaWidthInThousandthOfPoints * this.settingsManager.getThousandthOfPointToPixelsRatio()));
		this.printerOutMediaOuterglow.setHeight(Math.round(mediaWidthInThousandthOfPoints * this.settingsManager.getThousandthOfPointToPixelsRatio() + 2*MEDIA_SHADOW_SIZE));
		updatePrinterOutMediaTopPosition();
	}
	
	/**
	 * Centres the media and its glow vertically, clamped at 0. In a 400 px strip, a 300 px medium
	 * gets Y 50 and its 306 px glow gets Y 47, leaving 3 px of glow on each side.
	 */
	private void updatePrinterOutMediaTopPosition() {
  	    double topAnchor = (this.printerVisualisation.getHeight() - this.printerOutMedia.getHeight()) / 2;
  	    if (0 > topAnchor) {
  		    topAnchor = 0;
  	    }
  	    this.printerOutMedia.setY(topAnchor);

  	    topAnchor = (this.printerVisualisation.getHeight() - this.printerOutMediaOuterglow.getHeight()) / 2;
  	    if (0 > topAnchor) {
  		    topAnchor = 0;
  	    }
  	    this.printerOutMediaOuterglow.setY(topAnchor);
    }
	
	/**
	 * Grid square size from the unit strategy, scaled to pixels with the current ratio.
	 */
	double getGridSquareSizeInPixels() {
		return unitStrategy.getGridSquareSizeInThousandthOfPoint() * settingsManager.getThousandthOfPointToPixelsRatio();
	}
	
	/**
	 * Sets listener for the mediaArea object to set top position for media
	 * rectangle.
	 *
	 */
	protected void manageMediaPosition() {
		// X is fixed here. Changes to the mediaArea height recentre the rectangle and call
		// updateThumbnail, which restarts generation only when the document has changed.
		this.mediaRectangle.setX(MEDIA_RECTANGLE_LEFT_PADDING);
		mediaArea.heightProperty().addListener(new ChangeListener<Number>() {
		    @Override
		    public void changed(ObservableValue<? extends Number> observable,
		      Number oldValue, Number newValue) {
		    	setMediaRectangleTopPosition(newValue.doubleValue());
		    	updateThumbnail();
		    }
		});
    }
	
	/**
	 * Requires gridManager, so it runs after createGridManager in initialize. It also hooks the
	 * outer glow to mediaRectangle.
	 */
	protected void manageMediaAreaPosition() {
		this.mediaSizeArrow.setImage(TranslationUtilities.getInstance().getImageViewDepricated(MEDIA_SIZE_ARROW).getImage());
		AnchorPane.setTopAnchor(this.mediaSizeArrow, this.gridManager.getTopMargin());
		this.manageMediaPosition();
		manageMediaOuterglowPosition(this.mediaRectangle,this.mediaRectangleOuterglow, MEDIA_SHADOW_SIZE, MEDIA_SHADOW_SIZE);
	}
	
	/**
	 * Example: a 300 px container and a 200 px rectangle give Y 50; a taller rectangle is pinned
	 * at 0 instead of going negative.
	 */
	protected void setMediaRectangleTopPosition(double containerHeight) {
		double topAnchor = (containerHeight - this.mediaRectangle.getHeight()) / 2;
		if (0 > topAnchor) {
		  topAnchor = 0;
	    }
		this.mediaRectangle.setY(Math.round(topAnchor));
	}
	
	/**
	 * Sets listeners for media rectangle properties to update the properties for
	 * the outerglow object
	 *
	 * @param media the media rectangle to follow
	 * @param outerglow the outerglow rectangle to update
	 * @param leftShadowSize the size of the left side shadow
	 * @param rightShadowSize the size of the right side shadow
	 */
	private void manageMediaOuterglowPosition(Rectangle media, Rectangle outerglow, int leftShadowSize, int rightShadowSize) {

		// Set once here because the X listener below fires only when mediaRectangle's X later
		// changes.
		outerglow.setX(MEDIA_RECTANGLE_LEFT_PADDING - leftShadowSize);

		// Zero heights are skipped, so a cleared rectangle leaves the glow as it was. The glow's
		// height adds MEDIA_SHADOW_SIZE above and below, whatever the shadow parameters are: 200
		// px gives 206.
		media.heightProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
			  double mediaRectangleHeight = newValue.doubleValue();
			  if (0 != mediaRectangleHeight) {
			    outerglow.setHeight(Math.round(mediaRectangleHeight + 2*MEDIA_SHADOW_SIZE));
			  }
			}
		});

		// The width adds leftShadowSize and rightShadowSize: 400 px with 3 and 3 gives 406.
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

		// Keeps the glow's Y MEDIA_SHADOW_SIZE above the media.
		media.yProperty().addListener(new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				outerglow.setY(Math.round(newValue.doubleValue() - MEDIA_SHADOW_SIZE));
			}
		});
	}
	
	/**
	 * Starts thumbnail generation only when the selected document's UUID differs by identity (!=)
	 * from the one last started; any running generation is stopped first and the view is blanked.
	 * With no document model, it blanks the view and stops generation. With a model but no
	 * selected document, nothing changes.
	 */
	void updateThumbnail() {
		final DocumentModel currentModel = this.jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
		if (null != currentModel) {
	 	  final ComposedDocument selectedDocument = currentModel.getSelectedDocument();
			if (null != selectedDocument) {
				final UUID currentModelUUID = selectedDocument.getDocumentUUID();
				if (this.documentUnderGenerationUUID != currentModelUUID) {
					this.documentUnderGenerationUUID = currentModelUUID;
					this.clearThumbnail();
					this.thumbnailManager.stopThumbnailGeneration(ThumbnailManager.KeepThumbnail.No);
					this.thumbnailManager.startThumbnailGeneration(currentModel.getSelectedDocument(), ThumbnailManager.KeepThumbnail.No, jobCompositionModel.getActivePrinter());
				}
			}
		} else {
			this.clearThumbnail();
			this.thumbnailManager.stopThumbnailGeneration(ThumbnailManager.KeepThumbnail.No);
		}
  	}
	
	/**
	 * Shrinks the view to 1 by 1 and drops its image, so no old thumbnail shows while a new one is
	 * generated.
	 */
	protected void clearThumbnail() {
		this.thumbnail.setFitWidth(1);
		this.thumbnail.setFitHeight(1);
		this.thumbnail.setImage(null);
	}
	
	/**
	 * Produces the alignment that applyInteractivePreviewLogic hands to settingsManager. The fold
	 * legend position, or the PLC corner when connected to a PLC and non-null, gives the
	 * top-of-packet alignment, defaulting to TopRightOfImage. With folding on, only axes set to
	 * Automatic take that corner's axis. Off ignores all of this and follows the printer rotation:
	 * Rotate0 gives top left, Rotate90 bottom left, Rotate180 bottom right and Rotate270 top
	 * right.
	 */
	protected ImageAlignment getImageAlignment(ImageAlignment imageAlignment, boolean isFoldOn) {
		DocumentModel currentModel = this.jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
		ImageAlignment updatedImageAlignment = imageAlignment;
    	FoldLegendPosition foldLegendPosition = currentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile().getFoldLegendPosition();
		ImageAlignment topOfFoldedPacketAlignment = ImageAlignment.TopRightOfImage;
    	if (foldLegendPosition != null && foldLegendPosition.getValue() != null) {
    		topOfFoldedPacketAlignment = getTopOfFoldedPacketAlignment(foldLegendPosition.getValue());
    	}
    	
    	if (SettingsHelper.isConnectedToPLC(jobCompositionModel.getActivePrinter())) {
    		FoldLegendPosition.Value foldLegendPositionValue = 
    				FoldingHelper.getFoldCornerForPLCs(currentModel.getSelectedDocument(), jobCompositionModel.getActivePrinter());
    		if (foldLegendPositionValue != null) {
    			topOfFoldedPacketAlignment = getTopOfFoldedPacketAlignment(foldLegendPositionValue);
    		}
    	}
    	
    	
    	// Automatic is tested on the incoming alignment, while each change is applied to
    	// updatedImageAlignment, so a horizontal update carries into the vertical step.
    	HorizontalAlignment horizontalAlignment = imageAlignment.getHorizontalAlignment();
    		
        if (isFoldOn && HorizontalAlignment.Automatic == horizontalAlignment) {
        	updatedImageAlignment = updatedImageAlignment.alignHorizontally(topOfFoldedPacketAlignment.getHorizontalAlignment());
    	}
    	    					
    	VerticalAlignment verticalAlignment = imageAlignment.getVerticalAlignment();
    	if (isFoldOn && VerticalAlignment.Automatic == verticalAlignment) {
    		updatedImageAlignment = updatedImageAlignment.alignVertically(topOfFoldedPacketAlignment.getVerticalAlignment()	);
    	}
    	
    	if (ImageAlignment.Off == imageAlignment) {
    		RotationAppliedOnPrinter rotationOnPrinter = interactivePreviewLogic.getModel().getGeometry().getRotationAppliedOnPrinter();
    		switch(rotationOnPrinter) {
    			case Rotate0:
    				updatedImageAlignment = ImageAlignment.TopLeftOfImage;
    				break;
    			case Rotate90:
    				updatedImageAlignment = ImageAlignment.BottomLeftOfImage;
    				break;
    			case Rotate180:
    				updatedImageAlignment = ImageAlignment.BottomRightOfImage;
    				break;
    			case Rotate270:
    				updatedImageAlignment = ImageAlignment.TopRightOfImage;
    				break;
    		}
    	}
		return updatedImageAlignment;
	}
	
	/**
	 * Maps each legend corner to the matching image corner; any other value gives TopRightOfImage.
	 */
	private ImageAlignment getTopOfFoldedPacketAlignment(final FoldLegendPosition.Value foldLegendPositionValue) {
		ImageAlignment topOfFoldedPacketAlignment;
		switch (foldLegendPositionValue) {
			case BottomLeft:
				topOfFoldedPacketAlignment = ImageAlignment.BottomLeftOfImage;
				break;
			case BottomRight:
				topOfFoldedPacketAlignment = ImageAlignment.BottomRightOfImage;
				break;
			case TopLeft:
				topOfFoldedPacketAlignment = ImageAlignment.TopLeftOfImage;
				break;
			case TopRight:
				topOfFoldedPacketAlignment = ImageAlignment.TopRightOfImage;
				break;
			default:
				topOfFoldedPacketAlignment = ImageAlignment.TopRightOfImage;
		}
		return topOfFoldedPacketAlignment;
	}

	/**
	 * Width left for drawing: a 500 px panel gives 500 - 36 - 43 = 421 px.
	 */
	protected double getDrawableArea() {
		return this.printPreview.getWidth() - this.MEDIA_RECTANGLE_LEFT_PADDING - LEFT_ANCHOR;
	}
	
	/**
	 * Unmanaged nodes are skipped by layout, so a hidden node also gives up its space.
	 */
	protected void setNodeVisibility(final Node node, final boolean isVisible) {
		node.setVisible(isVisible);
		node.setManaged(isVisible);
	}

	/**
	 * Stops generation, zeroes the media rectangles and hides the page shapes, fold marker and
	 * arrow. The thumbnail node stays visible with no image, and clip shapes and warnings are
	 * removed. documentUnderGenerationUUID is set to null so that the next updateThumbnail starts
	 * generation again. Positions are not reset, unlike in clearMedia.
	 */
	protected void clearPreview() {
		this.thumbnailManager.stopThumbnailGeneration(ThumbnailManager.KeepThumbnail.No);
		this.resetMediaSizes();
		this.secondPageRectangle.setVisible(false);
		this.thirdPageRectangle.setVisible(false);
		this.topFold.setVisible(false);
		this.mediaSizeLabel.setText("");
		this.mediaSizeArrow.setVisible(false);
		this.thumbnail.setImage(null);
		this.thumbnail.setClip(null);
  	    this.thumbnail.setVisible(true);
  	    this.clippingPane.getChildren().clear();
  	    hideWarnings();
  	    this.documentUnderGenerationUUID = null;
	}
	
	protected abstract void hideWarnings();

	/**
	 * The default state is an empty preview; reopen goes through the same path.
	 */
	@Override
	public void initDefaultValues() {
		clearPreview();	
	}

	@Override
	public void reopen() {
		initDefaultValues();
	}

	/**
	 * Resizes the panel to its preferred size, which can fire the height listeners that recompute
	 * the layout.
	 */
	public void forceUpdate() {
		this.printPreview.autosize();
	}
	
	/**
	 * Shows content only for an existing composition without errors; every other case, and hiding,
	 * clears the preview.
	 */
	public void changePreviewVisibility(boolean show) {
		if (show) {
			final IDocumentCompositionModel activeDocumentComposition = this.jobCompositionModel.getActiveDocumentComposition();
			if (activeDocumentComposition != null && !activeDocumentComposition.hasErrors()) {
				update();
			} else {
				clearPreview();
			}
		} else {
			clearPreview();
		}
	}
		
/**
 * Inner class with access to the controller's fields. Subclasses implement handleThumbnailChange,
 * which runs on thumbExecutor's thread rather than on the thread that fired the event, and they
 * can use the colour, layout and fade helpers below.
 */
protected abstract class ThumbnailListenerBase implements PropertyChangeListener {
		
	    /**
	     * Divisor that turns the geometry's image scale factor into a coefficient: 100000 gives
	     * 1.0 and 50000 gives 0.5.
	     */
	    protected static final double UNIT_TO_COEFFICIENT_AND_PERCENTAGE = 100000d;
		protected BufferedImage bufferedImageAfterColorManagment = null;
	    protected Image thumbnailImage = null;
	    
	    @Override
		public void propertyChange(final PropertyChangeEvent evt) {
			PrintPreviewBaseController.this.thumbExecutor.execute(new Runnable() {
				
				@Override
				public void run() {
					handleThumbnailChange(evt);
				}
	
			});
		}
	    
	    protected abstract void handleThumbnailChange(PropertyChangeEvent evt);
	    
	    /**
	     * Wraps the image as a JAI operation. For grey output, a one-band image is converted to an
	     * 8-bit grey colour model, and a three-band image is combined into a single luma band.
	     * Other band counts, and colour output, pass through unchanged. copyData(null) then
	     * renders the chain into a new raster, and a BufferedImage is built from it with the
	     * resulting colour model.
	     */
	    protected BufferedImage applyColorMode(BufferedImage bufferedImage) {
	  	    RenderedOp renderedOp = AWTImageDescriptor.create(bufferedImage, null);
			
			// When the preview model is null, the image is not converted.
			if (null != PrintPreviewBaseController.this.interactivePreviewLogic.getModel()
					&& !PrintPreviewBaseController.this.interactivePreviewLogic.getModel().isColorOutput() ) {
				final SampleModel sampleModel = renderedOp.getSampleModel();
				final int numBands = sampleModel.getNumBands();
				if (1 == numBands) {
					final ColorSpace colorSpace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
		            final boolean hasAlpha = false;
		            final boolean isAlphaPremultiplied = false;
		            final int transparency = Transparency.OPAQUE;
		            ColorModel colorModel = new ComponentColorModel(colorSpace, new int[] {8}, hasAlpha, isAlphaPremultiplied, transparency, DataBuffer.TYPE_BYTE);
					renderedOp = ColorConvertDescriptor.create(renderedOp, colorModel, null);
				} else if (3 == numBands) {
					// There is one output row. Source bands 0, 1 and 2 are weighted as red, green
					// and blue with the usual luma factors, and the trailing 0 is the constant
					// term.
					final double[][] matrix = { {0.299d, 0.587d, 0.114d, 0.0d } };
	                renderedOp = BandCombineDescriptor.create(renderedOp, matrix, null);
				}
			}
			ColorModel colorModel = renderedOp.getColorModel();
			boolean isAlphaPremultiplied = colorModel.isAlphaPremultiplied();
			WritableRaster raster = renderedOp.copyData(null); 
			return new BufferedImage(colorModel, raster, isAlphaPremultiplied, null);
	    }
	    
	    /**
	     * Rebuilds the settingsManager state in a fixed order: reset, scale from the page 0
	     * dimensions, mirror, rotation, alignment with the leading and trailing edges, horizontal
	     * shift, and vertical shift only when the medium is cut to standard size. A new
	     * ClippingManager then covers the media area less both edges, and cropping runs only when
	     * the document's clip bits are set. With a null document model, only the reset happens.
	     */
	    protected void applyInteractivePreviewLogic() {
	    	final DocumentModel currentModel = PrintPreviewBaseController.this.jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
			PrintPreviewBaseController.this.settingsManager.reset();
			if (null != currentModel ) {
				final PreviewGeometry previewGeometry = PrintPreviewBaseController.this.interactivePreviewLogic.getModel().getGeometry();
				final double scale = previewGeometry.getImageScaleFactor()/UNIT_TO_COEFFICIENT_AND_PERCENTAGE;
				final ComposedDocument selectedDocument = currentModel.getSelectedDocument();
				final PrintSpecification printSpecification = selectedDocument.getPrintSpecification();
				final double pageWidthInThousandthOfPoints = selectedDocument.getDocumentAttributes().getPageAttributes(0).getWidth();
	    		final double pageHeightInThousandthOfPoints = selectedDocument.getDocumentAttributes().getPageAttributes(0).getHeight();
				PrintPreviewBaseController.this.settingsManager.applyScale(scale, pageWidthInThousandthOfPoints, pageHeightInThousandthOfPoints);
				final RotationAppliedOnPrinter rotationOnPrinter = previewGeometry.getRotationAppliedOnPrinter();
				final MirrorMode mirrorMode = printSpecification.getImageSpecification().getInputOrientation().getMirrorMode();
				PrintPreviewBaseController.this.settingsManager.applyMirror(mirrorMode, rotationOnPrinter);
				PrintPreviewBaseController.this.settingsManager.applyRotation(rotationOnPrinter);
				LayoutSpecification layoutSpec = printSpecification.getLayoutSpecification();
				final boolean isFoldOn = selectedDocument.getPrintIntent().getPrintProfile().getFinishingProfile()
						.getDeliveryDestinationProfile().getOutputDelivery().equals(OutputDelivery.Value.FoldedDelivery);
				final ImageAlignment imageAlignment = PrintPreviewBaseController.this.getImageAlignment(layoutSpec.getImageAlignment(), isFoldOn);
				int leadingEdgeInThousandthOfPoint = layoutSpec.getLeadingEdge();
				int trailingEdgeInThousandthOfPoint = layoutSpec.getTrailingEdge();
				PrintPreviewBaseController.this.settingsManager.applyAlignment(imageAlignment, PrintPreviewBaseController.this.mediaRectangle, leadingEdgeInThousandthOfPoint, trailingEdgeInThousandthOfPoint);
				final ShiftSettings shiftSettings = printSpecification.getLayoutSpecification().getShiftSettings();
				final int horizontalShift = shiftSettings.getHorizontalShift();
				PrintPreviewBaseController.this.settingsManager.applyHorizontalShift(horizontalShift);
				int verticalShift = 0;
				final boolean isCutToStandardSize = printSpecification.getMediaSpecification().getMediaSelection().isCutToStandardSize();
				// Without cut to standard size, verticalShift stays 0, and that 0 is also passed
				// to the clipping calls.
				if (isCutToStandardSize) {
					verticalShift = shiftSettings.getVerticalShift();
					PrintPreviewBaseController.this.settingsManager.applyVerticalShift(verticalShift);
				}
				
				PrintPreviewBaseController.this.clippingManager = null;
				final double trailingEdgeInPixels = layoutSpec.getTrailingEdge() * PrintPreviewBaseController.this.settingsManager.getThousandthOfPointToPixelsRatio();
				final double leadingEdgeInPixels = layoutSpec.getLeadingEdge() * PrintPreviewBaseController.this.settingsManager.getThousandthOfPointToPixelsRatio();
				// The clip box starts after the trailing edge: a media X of 36, a left anchor of
				// 43 and a 10 px trailing edge give X 89. With a 5 px leading edge, a 400 px
				// rectangle leaves 385 px. Y is offset by the mediaArea top anchor.
				PrintPreviewBaseController.this.clippingManager = new ClippingManager(PrintPreviewBaseController.this.mediaRectangle.getX() + AnchorPane.getLeftAnchor(PrintPreviewBaseController.this.mediaArea) + trailingEdgeInPixels , 
						PrintPreviewBaseController.this.mediaRectangle.getY() + AnchorPane.getTopAnchor(PrintPreviewBaseController.this.mediaArea), 
						PrintPreviewBaseController.this.mediaRectangle.getWidth() - leadingEdgeInPixels - trailingEdgeInPixels, PrintPreviewBaseController.this.mediaRectangle.getHeight(), 
						PrintPreviewBaseController.this.settingsManager, PrintPreviewBaseController.this.thumbnail, PrintPreviewBaseController.this.clippingPane, rotationOnPrinter);
					if (currentModel.getSelectedDocument().getPrintSpecification().getAbleData().getClipBits().isClipped()) {
					    // Example: a page 595000 wide at scale 0.5 floors to 297500. When default
					    // margins are present, twice the right margin is added to the width and
					    // twice the bottom margin to the height.
					    double scaledPageWidth = Math.floor(pageWidthInThousandthOfPoints * scale);
					    double scaledPageHeight = Math.floor(pageHeightInThousandthOfPoints * scale);
					    boolean areDefaultMarginsPresent = currentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getLayoutProfile().getMarginsProfile().areDefaultMarginsPresent();
   					    if (areDefaultMarginsPresent) {
	 						Margins userMargins = currentModel.getSelectedDocument().getPrintSpecification().getImageSpecification().getTechnicalMargins();
		  					scaledPageWidth += (2*userMargins.getRight());
		  					scaledPageHeight += (2*userMargins.getBottom());
	  					}
					    PrintPreviewBaseController.this.clippingManager.initClippingFlags(rotationOnPrinter, scaledPageWidth, scaledPageHeight, previewGeometry.getOutputMediaSize(), imageAlignment, horizontalShift, verticalShift, isCutToStandardSize, PrintPreviewBaseController.this.jobCompositionModel.getActivePrinter());
						PrintPreviewBaseController.this.clippingManager.cropThumbnail(imageAlignment, mirrorMode, rotationOnPrinter, horizontalShift, verticalShift);
					}
			}
	    }
	    
	    /**
	     * Fades the thumbnail from 0.1 to full opacity once, over 200 ms.
	     */
	    protected void playFadeInAnimation() {
	        final FadeTransition ft = new FadeTransition(Duration.millis(200), PrintPreviewBaseController.this.thumbnail);
			ft.setFromValue(0.1);
			ft.setToValue(1.0);
			ft.setCycleCount(1);
			ft.play();
	    }
	    
	}

}
