/*
 * Lets the user edit the plotter emulation parameters of the selected document in a contextual
 * dialog. The constructor reads the emulation type and the HPGL2 and CalComp parameter profiles
 * from that document. getDialogContent loads the FXML with this object as controller, which
 * injects the widgets that initialize then labels, maps and fills for the active type only.
 * commitChanges turns the widget states back into an EmulationsProfile. HPGL and HPGL2 documents
 * get a rebuilt PrintProfile at once, while CalComp commits an emulation spec model and
 * reinterprets the document on a worker thread, polled by a Swing timer and finished on the JavaFX
 * thread.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.interpreter.DocumentInfo;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.DocumentTicket;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PageAttributesHelper;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.specification.EmulationSpecification;
import com.syveno.publisher.client.data.template.EmulationsProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ImageManager;
import com.syveno.publisher.client.logic.api.image.ImageAnalysisMonitor;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.model.emulation.DefaultCalcompParametersModel;
import com.syveno.publisher.client.ui.composition.contextualdialogs.ContextualAction;
import com.syveno.publisher.client.ui.model.CalcompParametersModel;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.EditionHelper;
import com.syveno.publisher.client.ui.model.EmulationSpecModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import javax.swing.Timer;

public class FileFormatSettingAction extends ContextualAction {


	/**
	 * Injected by FXMLLoader during getDialogContent, so these stay null until the FXML has loaded
	 * and must not be touched before initialize.
	 */
	@FXML
    private Label fileFormatLabel;
    @FXML
    private CheckBox pen0commandChB;
    @FXML
    private CheckBox mergeTheColorsChB;
    @FXML
    private Label printerEmulationLabel;
    @FXML
    private ComboBox<String> printerEmulationCB;
    @FXML
    private Label printableAreaLabel;
    @FXML
    private ComboBox<String> printableAreaCB;
    @FXML
    private ComboBox<Integer> stepSizeCB;
    @FXML
    private HBox printerEmulationHB;
    @FXML
    private HBox printableAreaHB;
    @FXML
    private HBox stepSizeHB;
    @FXML
    private Label stepSizeLabel;

    /**
     * Root of the loaded FXML; it stays null if loading fails before the first successful load.
     */
    private VBox hpglParametersBox;

    /**
     * Resolved once when the class loads; the combo box items and the map values are these same
     * strings, so code lookups work on displayed text.
     */
    private static final String PEN0_CHOICE = TranslationUtilities.getString("emulation.hpgl2Pen0Choice");
    private static final String MERGE_CHOICE = TranslationUtilities.getString("emulation.hpgl2MergeChoice");
    private static final String PRINTER_MODE_LABEL = TranslationUtilities.getString("emulation.hpgl2PrinterModeLabel");
    private static final String PRINT_AREA_LABEL = TranslationUtilities.getString("emulation.hpgl2PrintAreaLabel");
    private static final String PRINTER_DJ105X_CHOICE = TranslationUtilities.getString("emulation.hpgl2Printer.DJ105X");
    private static final String PRINTER_DJ650C_CHOICE = TranslationUtilities.getString("emulation.hpgl2Printer.DJ650C");
    private static final String PRINTER_DJ750C_CHOICE = TranslationUtilities.getString("emulation.hpgl2Printer.DJ750C");
    private static final String INKED_AREA_CHOICE = TranslationUtilities.getString("emulation.hpgl2InkedAreaChoice");
    private static final String PAGE_SIZE_AREA_CHOICE = TranslationUtilities.getString("emulation.hpgl2PageSizeChoice");
    private static final String STEP_SIZE_LABEL = TranslationUtilities.getString("emulation.calcompStepSizeLabel");
    private static final String TITLE = TranslationUtilities.getString("CompositionViewTooltipEmulation");
    /**
     * Uses the same key as TITLE, so the format label starts with the dialog title text.
     */
    private static final String FILE_FORMAT_LABEL = TranslationUtilities.getString("CompositionViewTooltipEmulation");
    private static final String HPGL_FORMAT = TranslationUtilities.getString("GenericResource.ID_Emulation_HPGL");
    private static final String HPGL2_FORMAT = TranslationUtilities.getString("GenericResource.ID_Emulation_HPGL2");
    private static final String CALCOMP_FORMAT = TranslationUtilities.getString("GenericResource.ID_Emulation_Calcomp");
    /**
     * Raw identifiers compared with the document's emulation attribute, not translated text.
     */
    private static final String HPGL_ID = "ID_Emulation_HPGL";
    private static final String HPGL2_ID = "ID_Emulation_HPGL2";
    private static final String CALCOMP_ID = "ID_Emulation_Calcomp";
    
    /**
     * Integer profile codes mapped to displayed choices: printer emulation 0..2 and print area
     * 0..1; getValue reverses them when saving.
     */
    private final HashMap<Integer, String> emulationValues = new HashMap<>();
    private final HashMap<Integer, String> areaValues = new HashMap<>();
    /**
     * Backing lists for the combo boxes, filled only for the emulation type that uses them.
     */
    ObservableList<String> printerEmulationOptions = FXCollections.<String>observableArrayList();
	ObservableList<String> printableAreaOptions = FXCollections.<String>observableArrayList();
	ObservableList<Integer> stepSizeOptions = FXCollections.<Integer>observableArrayList();

    /**
     * Captured once in the constructor; later updates to the document's print profile are not
     * re-read while the dialog is open.
     */
    private final EmulationsProfile.Hpgl2ParameterProfile hpgl2Profile;
	private final EmulationsProfile.CalCompParameterProfile calCompProfile;
	private final DocumentModel documentModel;
	private final String emulationType;
    /**
     * Swing timer that polls the worker thread for the end of a CalComp reinterpretation.
     */
    private Timer interpretRequestTimer;
    
    /**
     * Milliseconds, used both as the timer period and as the worker's sleep between monitor
     * checks.
     */
    private static final int TICK = 100;
    private InterpretDocumentRequest interpretDocumentHandler;
    /**
     * Emulation spec read back after the CalComp commit and applied once interpretation returns a
     * result.
     */
    private EmulationSpecification editedEmulationSpecification;


	/**
	 * Requires a selected document with attributes and a print intent; the emulation type read
	 * here stays fixed for the dialog's lifetime.
	 */
	public FileFormatSettingAction(DocumentModel doc) {
		super();
		this.documentModel = doc;
		this.emulationType = this.documentModel.getSelectedDocument().getDocumentAttributes().getEmulation();
		this.hpgl2Profile = this.documentModel.getSelectedDocument().getPrintIntent().getPrintProfile().
				getEmulationsProfile().getHpgl2ParameterProfile();
		this.calCompProfile = this.documentModel.getSelectedDocument().getPrintIntent().getPrintProfile().
				getEmulationsProfile().getCalCompParameterProfile();
	}

	private void setTranslations() {
		
		String fileFormat = FILE_FORMAT_LABEL;
		
		// A string switch throws NullPointerException on a null emulation type; an unknown type
		// leaves the label with no format suffix.
		switch(this.emulationType) {
		case HPGL_ID:
			fileFormat += ": " + HPGL_FORMAT;
			break;
		case HPGL2_ID:
			fileFormat += ": " + HPGL2_FORMAT;
			break;
		case CALCOMP_ID:
			fileFormat += ": " + CALCOMP_FORMAT;	
			break;
		}
		
		this.fileFormatLabel.setText(fileFormat);
		this.pen0commandChB.setText(PEN0_CHOICE);
		this.mergeTheColorsChB.setText(MERGE_CHOICE);
		this.printerEmulationLabel.setText(PRINTER_MODE_LABEL);
		this.printableAreaLabel.setText(PRINT_AREA_LABEL);
		this.stepSizeLabel.setText(STEP_SIZE_LABEL);
		
	}

	/**
	 * Must run before updateHPGL2WidgetsFromProfile, which looks up these maps; for example
	 * profile printer code 1 selects the DJ750C choice and area code 0 selects the inked area
	 * choice.
	 */
	private void mapValues() {
		emulationValues.put(0, PRINTER_DJ650C_CHOICE);
        emulationValues.put(1, PRINTER_DJ750C_CHOICE);
        emulationValues.put(2, PRINTER_DJ105X_CHOICE);
        areaValues.put(1, PAGE_SIZE_AREA_CHOICE);
        areaValues.put(0, INKED_AREA_CHOICE);
	}

	private void initializeWidgets() {
		
		// Any other emulation type leaves every widget as the FXML defined it.
		switch(this.emulationType) {
		case HPGL_ID:
			this.initializeHPGLParameters();
			break;
		case HPGL2_ID:
			initializeHPGL2Parameters();
			break;
		case CALCOMP_ID:
			initializeCalCompWidgets();
			break;
		}

	}

	private void initializeCalCompWidgets() {
		
		mergeTheColorsChB.setWrapText(true);
		
		// Allowed CalComp step sizes offered in the combo box; getEmulationsProfile stores the
		// selected value itself, for example 508.
		this.stepSizeOptions.addAll(new Integer(100),new Integer(200),new Integer(300),new Integer(360),
				new Integer(400),new Integer(500),new Integer(508),new Integer(800),new Integer(1016),
				new Integer(1200),new Integer(1600),new Integer(2032),new Integer(4064));
		this.stepSizeCB.setItems(this.stepSizeOptions);
		
		displayCalCompWidgets();
        updateCalCompWidgetsFromProfile();
		
	}

	private void initializeHPGLParameters() {
		pen0commandChB.setWrapText(true);
		mergeTheColorsChB.setWrapText(true);
		
		displayHPGLWidgets();
        updateHPGLWidgetsFromProfile();
	}

	/**
	 * HPGL2 shows the HPGL pen 0 and merge check boxes plus the printer emulation and printable
	 * area combo boxes.
	 */
	private void initializeHPGL2Parameters() {
		initializeHPGLParameters();
		
		this.printerEmulationOptions.addAll(PRINTER_DJ650C_CHOICE, PRINTER_DJ750C_CHOICE, PRINTER_DJ105X_CHOICE);
        // Display order here is independent of the numeric codes, since saving maps text back
        // through areaValues: page size is code 1 although listed first.
        this.printableAreaOptions.addAll(PAGE_SIZE_AREA_CHOICE, INKED_AREA_CHOICE);
		this.printerEmulationCB.setItems(printerEmulationOptions);
		this.printableAreaCB.setItems(printableAreaOptions);
		
		displayHPGL2Widgets();
        updateHPGL2WidgetsFromProfile();
	}

	private void  displayCalCompWidgets() {
		// Managed and visible are set together so the control both appears and takes part in the
		// layout.
		mergeTheColorsChB.setManaged(true);
		mergeTheColorsChB.setVisible(true);
		stepSizeHB.setManaged(true);
		stepSizeHB.setVisible(true);
	}
	
	private void displayHPGLWidgets() {
		pen0commandChB.setManaged(true);
		pen0commandChB.setVisible(true);
		mergeTheColorsChB.setManaged(true);
		mergeTheColorsChB.setVisible(true);
	}
	
	private void displayHPGL2Widgets() {
		printerEmulationHB.setManaged(true);
		printerEmulationHB.setVisible(true);
		printableAreaHB.setManaged(true);
		printableAreaHB.setVisible(true);
	}
	
	private void updateCalCompWidgetsFromProfile() {
		int colorMode = this.calCompProfile.getDefaultMergeColor();
		// Code 0 means merge, so a profile value of 0 checks the box; getEmulationsProfile writes
		// 0 when checked and 1 otherwise.
		boolean mergeColors = (colorMode == 0);
		this.mergeTheColorsChB.setSelected(mergeColors);
		
		this.stepSizeCB.getSelectionModel().select(this.calCompProfile.getDefaultStepSize());
	}
	
	private void updateHPGLWidgetsFromProfile() {
		int pen0Mode = this.hpgl2Profile.getDefaultPen0Mode();
		// Same convention as the merge flag: pen 0 mode 0 checks the box.
		boolean usePen0AsEndOfPlot = (pen0Mode == 0);
		this.pen0commandChB.setSelected(usePen0AsEndOfPlot);
		
		int colorMode = this.hpgl2Profile.getDefaultMergeColor();
		boolean mergeColors = (colorMode == 0);
		this.mergeTheColorsChB.setSelected(mergeColors);
	}
	
	private void updateHPGL2WidgetsFromProfile() {
		this.updateHPGLWidgetsFromProfile();
		
		int printerEmulation = this.hpgl2Profile.getDefaultPrinterEmulation();
		// A code outside 0..2 finds no entry and passes null to the selection.
		printerEmulationCB.getSelectionModel().select(emulationValues.get(printerEmulation));
		
		int printArea = this.hpgl2Profile.getDefaultPrintArea();
		printableAreaCB.getSelectionModel().select(areaValues.get(printArea));
		
	}
	
	/**
	 * Builds a fresh profile holding only the active type's parameter profile; the profiles read
	 * in the constructor are not modified.
	 */
	private EmulationsProfile getEmulationsProfile()
	{
		EmulationsProfile newEmulationProfile = new EmulationsProfile();

		if (this.emulationType.equals(CALCOMP_ID))
		{
			CalcompParametersModel calcompModel = new DefaultCalcompParametersModel();
			EmulationsProfile.CalCompParameterProfile newCalCompParameterProfile = new EmulationsProfile.CalCompParameterProfile();
			
			Integer stepSize = this.stepSizeCB.getSelectionModel().getSelectedItem();
			calcompModel.setStepSize(stepSize);
			newCalCompParameterProfile.setDefaultStepSize(stepSize);
			
			boolean mergeColors = this.mergeTheColorsChB.isSelected();
			int colorMode = (mergeColors) ? 0 : 1;
			calcompModel.setColorMode(colorMode);
			newCalCompParameterProfile.setDefaultMergeColor(colorMode);
			
			newEmulationProfile.setCalCompParameterProfile(newCalCompParameterProfile );
		}
		else
		{
			// This branch serves HPGL, HPGL2 and any other non-CalComp type.
			EmulationsProfile.Hpgl2ParameterProfile newHpgl2ParametersProfile = new EmulationsProfile.Hpgl2ParameterProfile();
			
			boolean usePen0AsEndOfPlot = this.pen0commandChB.isSelected();
			int pen0Mode = (usePen0AsEndOfPlot) ? 0 : 1;
			newHpgl2ParametersProfile.setDefaultPen0Mode(pen0Mode);
			
			boolean mergeColors = this.mergeTheColorsChB.isSelected();
			int colorMode = (mergeColors) ? 0 : 1;
			newHpgl2ParametersProfile.setDefaultMergeColor(colorMode);
			
			// Only HPGL2 has combo boxes; when the selected text matches no map value, getValue
			// returns null and the new profile keeps its own default for that field.
			if (this.emulationType.equals(HPGL2_ID))
			{
				Integer printerResolution = (Integer )getValue(this.printerEmulationCB.getSelectionModel().getSelectedItem(), this.emulationValues);
				if (printerResolution != null)
				{
					newHpgl2ParametersProfile.setDefaultPrinterEmulation(printerResolution);
				}
				Integer printArea = (Integer )getValue(this.printableAreaCB.getSelectionModel().getSelectedItem(), this.areaValues);
				if (printArea != null)
				{
					newHpgl2ParametersProfile.setDefaultPrintArea(printArea);
				}
			}
			
			newEmulationProfile.setHpgl2ParameterProfile(newHpgl2ParametersProfile);
		}
		
		return newEmulationProfile;
	}


	/**
	 * Returns a default model, filled from the widgets only for CalComp; saveCalcomp passes it to
	 * the emulation spec model.
	 */
	private CalcompParametersModel getEmulationParametersModel()
    {
        CalcompParametersModel calcompModel = new DefaultCalcompParametersModel();

        if (this.emulationType.equals(CALCOMP_ID))
    	{
    		Integer stepSize = this.stepSizeCB.getSelectionModel().getSelectedItem();
    		calcompModel.setStepSize(stepSize);
    		
    		boolean mergeColors = this.mergeTheColorsChB.isSelected();
    		int colorMode = (mergeColors) ? 0 : 1;
    		calcompModel.setColorMode(colorMode);
    	}
        
        return calcompModel;
    }
	
	private void saveEmulationParameters()
	{
		// Every type other than CalComp is saved through saveHPGL2.
		if (this.emulationType.equals(CALCOMP_ID))
    	{
    		try {
				saveCalcomp();
			} catch (EditionHelper.DocumentCommitException e) {
				e.printStackTrace();
			}
    	}
    	else
    	{
    		saveHPGL2();
    	}
	}

	private void saveHPGL2() {
		// Copies every other sub-profile from the current print profile and swaps in only the
		// emulation profile rebuilt from the widgets.
		PrintProfile printProfile = this.documentModel.getSelectedDocument().getPrintIntent().getPrintProfile();
		
		EmulationsProfile newEmulationsProfile = getEmulationsProfile();
		PrintProfile newPrintProfile = new PrintProfile(
				printProfile.getMediaSelectionProfile(),
				printProfile.getTransformationProfile(),
				printProfile.getInputOrientationProfile(),
				newEmulationsProfile,
				printProfile.getLayoutProfile(), 
				printProfile.getRenderingProfile(), 
				printProfile.getFinishingProfile(), 
				printProfile.getStampingProfile());		
		
		//Send new profile to document.
		int oldPrintArea = printProfile.getEmulationsProfile().getHpgl2ParameterProfile().getDefaultPrintArea();
		int newPrintArea = newEmulationsProfile.getHpgl2ParameterProfile().getDefaultPrintArea();
		// A print area change uses the overload with false and marks the document NotInterpreted;
		// otherwise the two-argument overload is used and the status is left alone.
		if (oldPrintArea != newPrintArea)
		{
			this.documentModel.getSelectedDocument().updateDocumentSettings(this.documentModel.getSelectedDocument().getStarredTemplateName(), newPrintProfile, false);
			this.documentModel.getSelectedDocument().setStatus(ComposedDocument.DocumentStatus.NotInterpreted);
		}
		else
		{
			this.documentModel.getSelectedDocument().updateDocumentSettings(this.documentModel.getSelectedDocument().getStarredTemplateName(), newPrintProfile);
		}
		
		// Area code 0 (inked area in mapValues) marks the document cropped, and any other code,
		// such as 1 for page size, marks it uncropped.
		if (newPrintArea == 0)
		{
			this.documentModel.getSelectedDocument().setCroppedDocument(true, null);
		}
		else
		{
			this.documentModel.getSelectedDocument().setCroppedDocument(false, null);
		}
	}

	
	protected void saveCalcomp() throws EditionHelper.DocumentCommitException
    {
        try
        {
			ComposedDocument doc = this.documentModel.getSelectedDocument();
            // Keeps the current emulation name but replaces its parameters with the step size and
            // colour mode from the widgets.
            this.documentModel.getPrintSpecModel().getEmulationSpecModel().setEmulation(this.documentModel.getPrintSpecModel().getEmulationSpecModel().getEmulation(), getEmulationParametersModel());
            EmulationSpecModel specModel = this.documentModel.getPrintSpecModel().getEmulationSpecModel();
            // If this commit throws, the catch below ends the method without reading the spec or
            // starting the reinterpretation.
            EditionHelper.commitEmulationSpecModel(specModel, doc);
            
            this.editedEmulationSpecification = doc.getPrintSpecification().getEmulationSpecification();
            doInterpretDocument(doc, editedEmulationSpecification);
        }
        catch (EditionHelper.DocumentCommitException e)
        {
        }
    }
	
    /**
     * The worker thread schedules and waits on the analysis while a Swing timer checks every TICK
     * ms; once it completes with a result, the document update runs on the JavaFX thread. Each
     * call replaces the handler and timer fields that the listener reads.
     */
    protected void doInterpretDocument(
            final ComposedDocument composedDocument,
            final EmulationSpecification emulationSpecification) {

        // Launch the interpretation request
        interpretDocumentHandler = new InterpretDocumentRequest(composedDocument, emulationSpecification);
        
        interpretRequestTimer = new javax.swing.Timer(
                TICK,
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {

                        // Stays false until the worker has scheduled the analysis and set its
                        // monitor, so early ticks simply wait.
                        if (interpretDocumentHandler.isCompleted()) {
                            interpretRequestTimer.stop();

                            // Check if we receive some results
                            final DocumentInfo documentInfo = interpretDocumentHandler.getDocumentInfo();
                            // Null when the request was cancelled or never got a monitor, in which
                            // case the timer stops and the document is left unchanged.
                            if (documentInfo != null) {
                                Platform.runLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Recomputes the document attributes from what the
                                        // interpretation detected, using the spec committed in
                                        // saveCalcomp.
                                        applyModifications(editedEmulationSpecification,
                                                documentModel.getSelectedDocument(), documentInfo);
                                        
                                        // Resets the emulation spec model with its current name
                                        // and its own settings model.
                                        documentModel.getPrintSpecModel().getEmulationSpecModel().setEmulation(
                                        		documentModel.getPrintSpecModel().getEmulationSpecModel().getEmulation(),
                                        		documentModel.getPrintSpecModel().getEmulationSpecModel().getEmulationSettingsModel());

                                        ComposedDocument selectedDocument = documentModel.getSelectedDocument();
                                        PrintIntent printIntent = selectedDocument.getPrintIntent();
                                        
                                		PrintProfile printProfile = printIntent.getPrintProfile();
                                		
                                		printIntent.setPrintProfile(printProfile);
                                		
                                		// Rebuilds the print profile with an emulation profile
                                		// read from the widgets when this runnable executes, not
                                		// when commit started.
                                		PrintProfile newPrintProfile = new PrintProfile(
                        						printProfile.getMediaSelectionProfile(),
                        						printProfile.getTransformationProfile(),
                        						printProfile.getInputOrientationProfile(),
                        						getEmulationsProfile(),
                        						printProfile.getLayoutProfile(), 
                        						printProfile.getRenderingProfile(), 
                        						printProfile.getFinishingProfile(), 
                        						printProfile.getStampingProfile());		
                                		
                						printIntent.setPrintProfile(newPrintProfile);
                                    }
                                });
                            }
                        }
                    }
                });

        Thread interpretThread = new Thread(interpretDocumentHandler, "InterpretDocumentRequestThread");
        interpretThread.start();
        interpretRequestTimer.start();
    }

    /**
     * Builds detected attributes that keep the source, data layout, ticket and legend position but
     * take the edited emulation, the colour flag found by interpretation and a page attribute
     * array derived from the result.
     */
    private void applyModifications(final EmulationSpecification editedEmulation,
            final ComposedDocument doc,
            final DocumentInfo documentInfo) {

        final String emulation = editedEmulation.getEmulation();
        final PageAttributes[] pageAttributesArray = PageAttributesHelper.createPageAttributesArray(documentInfo);

        final DocumentSource documentSource = doc.getDocumentSource();
        final DocumentAttributes documentAttributes = doc.getDocumentAttributes();
        final DocumentTicket documentTicket = documentAttributes.getTicket();
        DocumentAttributes updatedDocumentAttributes = DocumentAttributes.detectedAttributes(documentSource, documentAttributes.getDataLayout(),
                emulation, documentInfo.getContainsColor(), pageAttributesArray, documentTicket, documentAttributes.getLegendPosition());
        doc.setAttributes(updatedDocumentAttributes);
    }
    
    /**
     * Reverse lookup by linear scan over the map; it returns the first key whose value equals the
     * text, or null for null or unmatched text. For example, the DJ105X choice returns 2.
     */
    private Object getValue(String keyValue, HashMap<Integer, String> mapValues) {
    	
    	for (Map.Entry<Integer,String> entry : mapValues.entrySet())  {
            Object key = entry.getKey();
            String value = entry.getValue();
            
            if (keyValue != null && (keyValue).equals(value)) {
            	return key;
            }
    	}
    	return null;
}
	
	/**
	 * Runnable run on the worker thread: it schedules an image analysis of the document source
	 * with the edited emulation settings and blocks until the monitor reports the end.
	 */
	private class InterpretDocumentRequest implements Runnable {

        /**
         * The composed document to interpret.
         */
        private final ComposedDocument composedDocument;
        /**
         * The candidate emulation specification to apply at the end of the
         * interpretation.
         */
        private final EmulationSpecification emulationSpecification;
        /**
         * The interpretation monitor used to monitor the interpretation task.
         */
        private ImageAnalysisMonitor monitor;
        /**
         * True if the request was canceled, False otherwise.
         */
        private volatile boolean cancelRequested;
        /**
         * The logger.
         */
        private final Logger log;
        /**
         * The image manager used to process the interpretation.
         */
        private final ImageManager imageManager;

        /**
         * Constructor.
         *
         * @param composedDocument the composed document to interpret
         * @param emulationSpecification the candidate emulation specification to
         * apply at the end of the interpretation
         */
        public InterpretDocumentRequest(
                ComposedDocument composedDocument,
                EmulationSpecification emulationSpecification) {
            // These checks only run when assertions are enabled; otherwise null arguments fail
            // later in this constructor or in run.
            assert composedDocument != null;
            assert emulationSpecification != null;

            this.composedDocument = composedDocument;
            this.emulationSpecification = emulationSpecification;
            this.monitor = null;
            this.cancelRequested = false;
            this.log = Log.Trace;
            String printerName = composedDocument
                    .getPrintIntent()
                    .getQueueAssignation()
                    .getPrinterName();
            // The image manager is resolved from the context of the printer assigned to the
            // document's queue, on the thread that builds the request.
            this.imageManager = PublisherContextManager.getInstance(printerName).getImageManager();
        }

        @Override
        public void run() {
            DocumentSource documentSource = composedDocument.getDocumentSource();
            DocumentAttributes documentAttributes = composedDocument.getDocumentAttributes();

            DataSource imageSource = documentSource.getDataSource();
            SettingPool emulationSettings = new SettingPool();
            // The spec is written into a setting pool because the analysis takes its emulation
            // settings in that form.
            emulationSpecification.saveSettings(emulationSettings);

            //We schedule the interpretation of the page
            monitor = imageManager.scheduleImageAnalysis(
                    imageSource,
                    documentAttributes.getDataLayout(),
                    emulationSettings);
            
            // Ends only when the monitor reports completion or cancelRequested is true;
            // isCompleted, which the timer reads, depends on the same monitor.
            while (!stopMonitoring()) {
                try {
                    Thread.sleep(TICK);
                } catch (InterruptedException e) {
                    log.severe("Interruption of the DocumentInterpretationWaiter: " + e.getMessage());
                    // After an interruption the analysis is cancelled but the loop keeps polling
                    // until the monitor reports that processing has ended.
                    monitor.cancel();
                }
            }
        }

        /**
         * Returns the result of the interpretation.
         *
         * @return the result of the interpretation
         */
        public DocumentInfo getDocumentInfo() {
            DocumentInfo documentInfo;
            if ((cancelRequested) || (monitor==null)) {
                documentInfo = null;
            } else {
                documentInfo = monitor.getAnalysisResult();
            }

            return documentInfo;
        }

        /**
         * Test if the image monitoring has ended.
         *
         * @return true is the image monitoring has ended, false otherwise
         */
        public boolean isCompleted() {
            // Reports false before the worker has set the monitor, so the caller keeps polling.
            return (monitor != null) ? monitor.isProcessingCompleted() : false;
        }

        /**
         * Indicates if we must stop monitoring the interpretation.
         *
         * @return true if we must stop monitoring the interpretation, false
         * otherwise
         */
        private boolean stopMonitoring() {
            // Only called from run after the monitor has been assigned.
            assert (monitor != null);
            return (cancelRequested) || (monitor.isProcessingCompleted());
        }
    }

	@Override
	public Region getDialogContent() {

		try{
			// Setting this object as controller lets the loader inject the @FXML fields;
			// FXMLLoader also invokes the public no-argument initialize on its controller during
			// load.
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(getClass().getResource("FileFormatFXML.fxml"));
			loader.setController(this);

			hpglParametersBox = (VBox) loader.load();

		}catch (IOException e) {
			// On failure the previous root, null the first time, is returned.
			e.printStackTrace();
		}

		return hpglParametersBox;
	}

	@Override
	public String getDialogTitle() {
		return TITLE;
	}

	/**
	 * Order matters: the maps must exist before initializeWidgets selects combo box entries from
	 * profile codes.
	 */
	@Override
	public void initialize() {
		this.setTranslations();
		this.mapValues();
		this.initializeWidgets();
	}

	

	/**
	 * An empty map gives nothing for the caller to compare between documents.
	 */
	@Override
	protected Map<String, String> extractComparableVariable(ComposedDocument cd) {
		return new HashMap<>();
	}

	/**
	 * All writes to the document happen here; until then edits live only in the widgets.
	 */
	@Override
	public void commitChanges() {
		this.saveEmulationParameters();
	}

	@Override
	public void cancelChanges() {
	}


}
