/*
 * Builds and coordinates the job-composition screen for every printer the user is logged into.
 * initialize() creates one shared JobCompositionModel and hands it to each sub-part: a per-printer
 * component controller, the print preview, the template label, the job settings and the job
 * history. It then wires drag, resize and collapse listeners and finally makes printer 0 active.
 * When two printers are connected, a drag from outside the window records which printer was
 * active; leaving the drag or closing the template selector selects that printer again and clears
 * the record. Connection changes decide whether the settings and preview are shown or covered by
 * the connecting glass pane.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.javafx.ocean2.OpsWindow;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.JobCompositionClient;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.composition.JobCompositionHelper;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.application.composition.printerSelection.PrinterSelectionHelper;
import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;
import com.syveno.publisher.client.ui.application.model.job.JobCompositionModel;
import com.syveno.publisher.client.ui.application.model.job.PrinterComponentModel;
import com.syveno.publisher.client.ui.application.printpreview.PrintPreviewController;
import com.syveno.publisher.client.ui.application.templates.TemplateBasketManagement;
import com.syveno.publisher.client.ui.application.templates.TemplateSelector;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;
import javafx.scene.control.skin.SplitPaneSkin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

public class JobCompositionController extends PublisherViewLayoutHandler implements Initializable{

	private static final String TEMPLATE_LABEL_ICON = "images/azo24_spinbox.png";
	private static final String EMPTY_STRING = "";

	@FXML private SplitPane jobCompositionSplitPane;
	@FXML private SplitPane jobCompositionContext;
	@FXML private SplitPane jobTreeSP;
	@FXML private AnchorPane printPreviewParent;
	@FXML private AnchorPane jobSettingsArea;
	@FXML private AnchorPane jobSettingsParent;
	@FXML private Label templateName;
	@FXML private HBox numberOfSets;
	@FXML private AnchorPane jobCompositionAnchorPane;
	@FXML private AnchorPane connectingPrinterGlassPane;
	
	private PrintPreviewController printPreviewController;
	/**
	 * Kept in the same order as the nodes in jobTreeSP, so a position in this list matches a
	 * position in the split pane (see removePrinterComponent).
	 */
	private ArrayList<PrinterJobComponentController> printJobComponents = new ArrayList<PrinterJobComponentController>();
	private JobSettingsController settingsController;
	private JobCompositionModel jobCompositionModel = new JobCompositionModel();
	/**
	 * Only created when more than one printer is connected; otherwise it stays null.
	 */
	private CloseTemplateSelectorListener templateSelectorListener;
	private JobHistoryViewManager jobHistoryManager;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {

		List<String> connectedPrinters = PublisherContextManager.getLoggedInPrinterNames();
		// The model gets one printer entry per logged-in printer name, in the order that list
		// returns.
		jobCompositionModel.initPrinterModels(connectedPrinters);
		
		SettingsEditorContext.getInstance().setJobCompositionModel(jobCompositionModel);

		// The order matters. The printer components are built before the preview and settings
		// controllers, which is why updateSettingsVisibility checks those controllers for null.
		initializeDocumentsCompositionArea(jobCompositionModel);
		initializePrintPreview(jobCompositionModel);
		initializeTemplates(jobCompositionModel, connectedPrinters);
		initializeJobSettings(jobCompositionModel);
		initializeJobHistoryView(jobCompositionModel);
		addListeners(jobCompositionModel);
		setDividerLogicForJobCOmpositionSplitPane(jobCompositionSplitPane);
		
		// The first printer is made active last, once every part built above exists.
		jobCompositionModel.setActivePrinter(0);
	}

	/**
	 * A null list is ignored. PrintRequestException and IOException from adding the files are
	 * caught and dropped, so the caller is never told whether the files were added.
	 */
	public void addStartUpFiles(List<File> files, String printer) {
		if(files != null){
			try {
				PublisherContextManager.getInstance(printer).getJobCompositionManager().getPublisherJobComposition().addFiles(files, JobCompositionClient.ClientType.APPLICATION);
			} catch (PrintRequestException e) {
			} catch (IOException e) {
			}
		}
	}

	public AnchorPane getPrintPreviewPane(){
		return printPreviewParent;
	}
	
	public IJobCompositionModel getJobCompositionModel(){
		return this.jobCompositionModel;
	}

	
	public void setControllerDependencies() {
		setDividerLogicForSplitPanels(jobCompositionContext,false);
		setDividerPositionWhenWindowIsMaximised(jobCompositionContext);
	}

	protected SplitPane getJobTreeSplitPane() {
		return jobTreeSP;
	}

	protected SplitPane getJobCompositionSplitPane() {
		return jobCompositionSplitPane;
	}

	protected void openTemplateBasket() {
		TemplateBasketManagement.getInstance().openTemplateManager(jobCompositionModel.getActivePrinter());

	}

	/**
	 * Header actions are enabled only when every printer model is CONNECTED. A single printer in
	 * any other state disables them for all components, and an empty printer list leaves them
	 * enabled.
	 */
	protected void enablePrinterHeaderAction(){
		boolean enable = true;
		for(PrinterConnectionModel printerModel:  jobCompositionModel.getPrintersList()){
			if(printerModel.getState() != PrinterConnectionState.CONNECTED){
				enable = false;
			}
		}
		for(PrinterJobComponentController printerComponent: printJobComponents){
			printerComponent.changePrinterHeaderAction(enable);
		}
	}

	protected SplitPane getSplitPane() {
		return jobTreeSP;
	}


	/**
	 * Acts only with two or more logged-in printers, a recorded initial printer, and a different
	 * printer now active. It clicks the first or second selector entry depending on where the
	 * initial printer appears in the logged-in list, then clears the record so the restore happens
	 * once per drag.
	 */
	protected void resetToInitialStateIfNeeded() {
		String initialActivePrinter = this.jobCompositionModel.getInitialActivePrinter();
		//If another printer than the initial one is active, select the initial printer again
		if(this.isConnectedToTwoPrinters() && !this.jobCompositionModel.getActivePrinter().equals(initialActivePrinter) && !initialActivePrinter.isEmpty()){
			List<String> loggedInPrinterNames = PublisherContextManager.getLoggedInPrinterNames();
			if(loggedInPrinterNames.get(0).equals(initialActivePrinter)){
				PrinterSelectionHelper.selectPrinter(PrinterSelectionHelper.Messages.P1CLICK);
			} else{
				PrinterSelectionHelper.selectPrinter(PrinterSelectionHelper.Messages.P2CLICK);
			}
			this.jobCompositionModel.setInitialActivePrinter("");
		}
	}

	/**
	 * The visible component is reordered first, then the printer's history entry is removed, and
	 * the model is told to disconnect last.
	 */
	protected void disconnectPrinter(PrinterConnectionModel printer) { // removes the printer component and disconnects the printer
		removePrinterComponent(printer.getIndex());
		this.jobHistoryManager.removePrinterModel(printer.getPrinterName());
		jobCompositionModel.disconnectPrinter(printer);		
	}
	
	/**
	 * Visibility is updated from the newly selected component before the model switches its active
	 * printer.
	 */
	protected void printerSelected(PrinterComponentModel model){
		updateSettingsVisibility(model);
		jobCompositionModel.setActivePrinter(model);
	}

	protected void handleConnectionState(PrinterComponentModel model){
		updateSettingsVisibility(model);
		updatePrinterSelection(model.getState());
		enablePrinterHeaderAction();
	}
	
	/**
	 * An EMPTY state (connection failed or printer disconnected) rebuilds the selector from index
	 * 0. Any other state only rebuilds its animations.
	 */
	private void updatePrinterSelection(PrinterConnectionState state){
		if(state == PrinterConnectionState.EMPTY){//Connection failed or disconnection
			PrinterSelectionHelper.init(this, 0); // init selector to first clickable printer
		}else{
			PrinterSelectionHelper.buildTransitions(); //just build the animations
		}
	}
	
	/**
	 * Ignored for printers that are not selected. For the selected printer, the glass pane covers
	 * the area while the printer is not connected, and the settings grid and preview are hidden at
	 * the same time.
	 */
	private void updateSettingsVisibility(PrinterComponentModel printer){
		if(printer.isSelected()){		
			boolean show = printer.isConnected();
			this.connectingPrinterGlassPane.setVisible(!show);
			if(this.settingsController != null){
				this.settingsController.changeSettingsGridVisibility(show);
			}
			if(this.printPreviewController != null){
				this.printPreviewController.changePreviewVisibility(show);
			}
		}
	}

	private void addListeners(JobCompositionModel jobCompositionModel) {
		this.addResizeListeners();
		// A drag that comes from outside the window opens the template selector. With two printers
		// it also registers the close listener, so closing the selector restores the initial
		// printer.
		OpsWindow.setDrageEnteredEventToBeAttachedToRoot(dragEnteredEvent ->{
			if(JobCompositionHelper.isDragFromOutsideOPS(dragEnteredEvent)){
				openTemplateSelector();
				if(templateSelectorListener != null){
					TemplateSelector.getInstance().addTemplateSelectorWindowListener(templateSelectorListener);
				}
			}
			// Records the currently active printer before the drag can change it. This runs on
			// every drag enter, not only on drags from outside.
			setInitialStateIfNeeded();
		});
		
		OpsWindow.setDrageExitEventToBeAttachedToRoot(dragExitdEvent -> {
			this.resetToInitialStateIfNeeded();
			//Close the template selector in case it is still open
			TemplateSelector.getInstance().close();
			});
		// Collapsing or expanding printer info changes each component's size, so every component
		// is resized and the outer divider is reset to force a repaint.
		jobCompositionModel.getPrinterInfoCollapsedProperty().addListener(new ChangeListener<Boolean>() {

			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				for(PrinterJobComponentController printerJobComponentController: printJobComponents){
					printerJobComponentController.resizePrinterInfo();
				}
				//resize needed to repaint theJob Tree SplitPane
				jobCompositionSplitPane.setDividerPositions(0.0);
			}
		});

	}

	private void initializeTemplates(JobCompositionModel jobCompositionModel, List<String> connectedPrinters) {
		// The close listener only matters when there are two printers to switch between, so with a
		// single printer it stays null.
		if(connectedPrinters.size() > 1){
			templateSelectorListener = new CloseTemplateSelectorListener();
		}
		// Each logged-in printer's document composition starts with a clone of that printer's
		// default template.
		for(String printer: PublisherContextManager.getLoggedInPrinterNames()){
			Template defaultTemplate = PublisherContextManager.getInstance(printer).getTemplateManager().getDefaultTemplate().clone();
			jobCompositionModel.getDocumentComposition(printer).setJobTemplate(defaultTemplate);
		}
		Image image = new Image(this.getClass().getResourceAsStream(TEMPLATE_LABEL_ICON));	
		templateName.setGraphic(new ImageView(image));
		// The label text and its disabled state follow the model's properties, so nothing here
		// needs to update them later.
		templateName.textProperty().bind(jobCompositionModel.getSelectedTemplateNameProperty());
		templateName.disableProperty().bind(jobCompositionModel.getDisableTemplateSelectorProperty());
		
		// handles the template name click. This will open the Template Selector window.
		templateName.setOnMouseClicked(evt -> {
			if(evt.getButton().equals(MouseButton.PRIMARY)){//only opens the window if it's a primary click
				openTemplateSelector();
			}
		});
		
	}

	private void initializeDocumentsCompositionArea(JobCompositionModel jobCompositionModel) {
		for(PrinterConnectionModel model : jobCompositionModel.getPrintersList()){
			// Assumes every printer model in the list is a PrinterComponentModel. One component
			// controller is created per printer, in list order.
			printJobComponents.add(new PrinterJobComponentController(this, (PrinterComponentModel) model));
		}

		// Makes the divider between the printer components ignore the mouse, so the user cannot
		// drag it.
		disableSeparatorForJobTreeSplitPane(jobTreeSP, true);
		
		PrinterSelectionHelper.init(this, 0);
		// Clicks on the glass pane move focus to it, so they do not reach the controls underneath.
		this.connectingPrinterGlassPane.setOnMouseClicked(e -> {
			this.connectingPrinterGlassPane.requestFocus();
		});
	}

	private void initializePrintPreview(JobCompositionModel jobCompositionModel) {
		printPreviewController = new PrintPreviewController(jobCompositionModel, printPreviewParent, jobCompositionContext);
		// Starts hidden; updateSettingsVisibility shows it while the selected printer is not
		// connected.
		this.connectingPrinterGlassPane.setVisible(false);
	}

	private void initializeJobSettings(JobCompositionModel jobCompositionModel) {

		settingsController = new JobSettingsController(jobCompositionModel);
		// The settings content is attached only when both the FXML parent and the content exist.
		if(jobSettingsParent != null && settingsController.getSettingsContent() != null){
			jobSettingsParent.getChildren().add(settingsController.getSettingsContent());
		}
		// The settings area keeps its size when the split pane is resized.
		SplitPane.setResizableWithParent(jobSettingsArea, false);
	}
	
	private void initializeJobHistoryView(JobCompositionModel jobCompositionModel){
		this.jobHistoryManager = new JobHistoryViewManager(jobCompositionAnchorPane, jobCompositionModel);
	}

	/**
	 * When the first printer is removed, its node and its controller are both moved to the end,
	 * keeping jobTreeSP and printJobComponents aligned. For example, [A, B] becomes [B, A]. Each
	 * component then gets the selection style for its new position, so B takes 0 and A takes 1.
	 * Any other index leaves the order unchanged.
	 */
	private void removePrinterComponent(int index){
		if(index == 0){//if removing 1st printer reorder elements
			Node element =  jobTreeSP.getItems().remove(index);
			jobTreeSP.getItems().add(element);
			PrinterJobComponentController component = printJobComponents.remove(index);
			printJobComponents.add(component);
		}
		//reapply the selection style matching each component's new position
		for(PrinterJobComponentController printerJobComponentController :printJobComponents){
			printerJobComponentController.resetSelectionStyle(printJobComponents.indexOf(printerJobComponentController));
		}
	}
	
	private boolean isConnectedToTwoPrinters(){
		return PublisherContextManager.getLoggedInPrinterNames().size() > 1; 
	}
	
	private void addResizeListeners(){
		jobCompositionSplitPane.widthProperty().addListener(new ChangeListener<Number>(){
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number width) {
				// Any width change pushes the outer divider back to the far left.
				jobCompositionSplitPane.setDividerPositions(0.0);
			}
		});
		jobTreeSP.heightProperty().addListener(new ChangeListener<Number>(){
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				// With a single printer the tree divider is held at the bottom edge, so the first
				// component fills the split pane whenever its height changes.
				if(!isConnectedToTwoPrinters()){
				jobTreeSP.setDividerPositions(1);
				}
			}
		});
	}
	
	private void openTemplateSelector() {
		TemplateSelector.getInstance().openTemplateSelector(jobCompositionModel.getActivePrinter(), jobCompositionContext, this.jobCompositionModel.getSelectedTemplateNameProperty().get()); 
	}
	
	/**
	 * Only records a printer when two are connected and none is recorded yet, so repeated
	 * drag-enter events keep the first value.
	 */
	private void setInitialStateIfNeeded(){ // will set an initial active printer
		if(this.isConnectedToTwoPrinters() && this.jobCompositionModel.getInitialActivePrinter().isEmpty()) {
			this.jobCompositionModel.setInitialActivePrinter(this.jobCompositionModel.getActivePrinter());
		}
	}
	
	
	/**
	 * This waits for the skin to exist before the code runs. It assumes the third
	 * child of the skin is the divider's StackPane.
	 */
	private void disableSeparatorForJobTreeSplitPane(SplitPane jobTreeSplitPane, boolean disable) {
		runWhenSkinned(jobTreeSplitPane, () -> {
		SplitPaneSkin skin = (SplitPaneSkin)jobTreeSplitPane.getSkin();
		StackPane horizontalDividerNode = (StackPane)skin.getChildren().get(2);
		horizontalDividerNode.setMouseTransparent(disable);
		});
    }


	/**
	 * Reacts only to the "templateSelectorClosed" property and ignores every other property
	 * change.
	 */
	private class CloseTemplateSelectorListener implements PropertyChangeListener{
		
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if(evt.getPropertyName().equals("templateSelectorClosed")){
				resetToInitialStateIfNeeded();
			}
		}
	}
	
	/**
	 * The index refers to the current order, which removePrinterComponent can rotate.
	 */
	public PrinterJobComponentController getComponent(int i){
		return printJobComponents.get(i);
	}


}
