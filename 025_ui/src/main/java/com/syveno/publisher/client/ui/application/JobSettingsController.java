/*
 * Builds and keeps in sync a job settings panel: a grid of setting tiles in media, layout, image,
 * an optional finishing column and a production column, with the layout loaded from an FXML file.
 * The constructor picks which settings model to show: the selected documents of the active
 * composition, or its job template when none are selected. It loads the FXML with this object as
 * controller, then builds the columns. The inner listener reacts to document, template,
 * active-printer and job-settings changes by refreshing tiles and the displayed template name. The
 * controller also listens to the job template for print-profile changes and marks the template
 * name with a trailing "*".
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.composition.listeners.AbstractDocumentCompositionListener;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;
import com.syveno.publisher.client.ui.application.contradiction.TileContradictionModel;
import com.syveno.publisher.client.ui.application.settings.contradiction.ErrorHandling;
import com.syveno.publisher.client.ui.application.settings.contradiction.IpfPrintSettingsContradictionHelper;
import com.syveno.publisher.client.ui.application.settings.contradiction.OcePrintSettingsContradictionHelper;
import com.syveno.publisher.client.ui.application.settings.uicomponents.ProductionSettingsColumn;
import com.syveno.publisher.client.ui.composition.edition.tiles.ActionSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.JobSettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.Tile;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;

public class JobSettingsController extends SettingsTileController implements PropertyChangeListener
{
    public final String CONTRADICTION_OUT_OF_RANGE_SINGLE = "CompositionViewDocumentPermissionsError.autoOfRangeScale.singleSelection"; //$NON-NLS-1$
    public final String CONTRADICTION_OUT_OF_RANGE_MULTIPLE = "CompositionViewDocumentPermissionsError.autoOfRangeScale.multipleSelection"; //$NON-NLS-1$
    private static final String DEFAULT_TEMPLATE_NAME = TranslationUtilities.getInstance().toString("templateManagement.value.factoryDefaultTemplateName", ""); //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Label shown when the selected documents carry different template names, or when any document
     * after the first has a name containing "*".
     */
    private static final String MIXED_VALUES = TranslationUtilities.getString("template.multipleTemplates.name"); //$NON-NLS-1$
    private static final String JOB_SETTINGS_FXML = "JobSettings.fxml"; //$NON-NLS-1$
    /**
     * Column count with the finishing column included; getNumberOfVisibleColumns subtracts one
     * when finishing is unavailable.
     */
    private final int COLUMN_NUMBER = 5;

    /**
     * Set from the loader's root in loadContentFromExternalResource; addResizeListeners and
     * getSettingsContent depend on it being set.
     */
    @FXML private BorderPane printSettingsBP;

    private DocumentCompositionListener documentCompositionListener;

    private IJobCompositionModel jobCompositionModel;

    private ProductionSettingsColumn productionSettingsColumn;

    /**
     * Production tiles in grid row order; the index-based getters (collate 0, page order 1,
     * destination 2, banner 3) depend on this order.
     */
    private List<Tile> productionSettingTiles;

    public JobSettingsController(IJobCompositionModel jobCompositionModel)
    {
        // The active printer is handed to the superclass before any column is built, so the tiles
        // are created for that printer.
        super(jobCompositionModel.getActivePrinter());
        mediaSizeAdapter = new MediaSizeAdapter();
        this.jobCompositionModel = jobCompositionModel;
        tileContradictionModel = new TileContradictionModel();
        // Registered in the shared SettingsEditorContext so other editor components reach the same
        // contradiction model as this controller.
        SettingsEditorContext.getInstance().setTileContradictionModel(tileContradictionModel);
        documentCompositionListener = new DocumentCompositionListener();
        documentCompositionListener.setJobCompositionModel(this.jobCompositionModel);

        ICommonSettingsModel model = getItemModel();
        // Only a template gets this controller as property listener here; when documents are
        // selected, none is attached until updateFromTemplate runs.
        if (model != null && ICommonSettingsModel.SettingsType.TEMPLATE == model.getSettingsType())
            addJobTemplateChangeListener(null, (Template) model);

        // Loads the FXML and calls initialize, so the tile grid and printSettingsBP exist before
        // the resize listener is attached on the next line.
        loadContentFromExternalResource(model);

        addResizeListeners();
    }

    @Override
    protected void initialize(ICommonSettingsModel settingsModel)
    {
        // Columns are built left to right, so initProductionColumn runs after the optional
        // finishing column; it checks finishingSettingsColumn to choose grid column 4 or 3.
        initMediaColumn(settingsModel);
        initLayoutColumn(settingsModel);
        initImageColumn(settingsModel);
        if(SettingsHelper.isFinishingColumnAvailable() )
        {
         initFinishingColumn(settingsModel);   
        }
        initProductionColumn(settingsModel);
        // Column constraints are set only after every column is populated.
        setGridColumnConstraints();

        updateTiles(settingsModel, false);
        // The error handler is created after the tiles hold their values and is published in the
        // shared context.
        errorHandler = new ErrorHandling(this, jobCompositionModel);
        SettingsEditorContext.getInstance().setErrorHandling(errorHandler);
    }

    public BorderPane getSettingsContent()
    {
        return printSettingsBP;
    }

    public DocumentCompositionListener getDocumentCompositionListener()
    {
        return documentCompositionListener;
    }

    public void setDocumentCompositionListener(DocumentCompositionListener documentCompositionListener)
    {
        this.documentCompositionListener = documentCompositionListener;
    }

    @Override
    protected void loadContentFromExternalResource(ICommonSettingsModel settingsModels)
    {
        try
        {
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(getClass().getResource(JOB_SETTINGS_FXML));
            // Makes the loader inject the @FXML fields into this instance rather than creating a
            // new controller.
            loader.setController(this);
            printSettingsBP = (BorderPane) loader.load();
        }
        catch (IOException e)
        {
            // On failure the error is only logged and initialize still runs below.
            Log.logError(this, "Can not load " + JOB_SETTINGS_FXML + "file", e); //$NON-NLS-1$ //$NON-NLS-2$
        }
        initialize(settingsModels);
    }

    private void addResizeListeners()
    {
        // Each width change schedules setTileGridMaxWidth with runLater, so it runs on the JavaFX
        // application thread after the current event is processed.
        printSettingsBP.widthProperty().addListener((InvalidationListener) observable -> Platform.runLater(() -> setTileGridMaxWidth()));
    }

    private class DocumentCompositionListener extends AbstractDocumentCompositionListener
    {
        @Override
        protected void updateFromDocumentModel(DocumentModel documentModel, boolean selectionChanged)
        {
            updateDisplayedTemplateName(documentModel);
            if(jobCompositionModel.getActiveDocumentComposition().hasErrors())
            {
                updateTiles(jobCompositionModel.getActiveDocumentComposition().getJobTemplate(), selectionChanged);
                disableTiles();
            }
            else
            {
                updateTiles(documentModel, selectionChanged);
            }
        }

        @Override
        protected void updateFromTemplate(Template oldTemplate, Template newTemplate)
        {
            // A null new template is ignored. Otherwise the name and tiles are refreshed and the
            // property listener is moved from the old template to the new one.
            if (newTemplate == null)
                return;

            updateDisplayedTemplateName(newTemplate);
            updateTiles(newTemplate, false);
            addJobTemplateChangeListener(oldTemplate, newTemplate);
            if(jobCompositionModel.getActiveDocumentComposition().hasErrors())
                disableTiles();
        }

        @Override
        protected void activeDocumentCompositionChanged(String oldActivePrinter, String newActivePrinter)
        {
            super.activeDocumentCompositionChanged(oldActivePrinter, newActivePrinter);
            // The printer name is stored before anything else, so tiles refreshed below use the
            // new printer; an empty name hides the grid instead.
            printerName = newActivePrinter;
            if (!newActivePrinter.equals("")) //$NON-NLS-1$
            {
                settingsTileGrid.setVisible(true);
                IDocumentCompositionModel newActiveDocumentComposition = jobCompositionModel.getDocumentComposition(newActivePrinter);

                if (newActiveDocumentComposition.getDocumentModel() == null)
                {
                    // With no document model there are two cases: no job template yet, or an
                    // existing one.
                    Template newJobTemplate = newActiveDocumentComposition.getJobTemplate();
                    if (newJobTemplate == null)
                    {
                        // The composition gets a clone of the printer's default template from its
                        // template manager.
                        Template defaultTemplate = PublisherContextManager.getInstance(newActivePrinter).getTemplateManager().getDefaultTemplate().clone();
                        newActiveDocumentComposition.setJobTemplate(defaultTemplate);
                        resetSpecificTiles(defaultTemplate);
                        updateTemplateSelectorDisabledState(newActiveDocumentComposition);
                    }
                    else // newJobTemplate not null
                    {
                        // The old printer's template is passed on so that updateFromTemplate
                        // detaches this controller from it.
                        Template oldActivePrinterTemplate = null;
                        if (jobCompositionModel.getDocumentComposition(oldActivePrinter) != null)
                        {
                            oldActivePrinterTemplate = jobCompositionModel.getDocumentComposition(oldActivePrinter).getJobTemplate();
                        }
                        resetSpecificTiles(newJobTemplate);
                        updateFromTemplate(oldActivePrinterTemplate, newJobTemplate);
                        updateTemplateSelectorDisabledState(newActiveDocumentComposition);
                    }
                }
                else // DocumentModel not null
                {
                    // With a document model present, the tiles are rebuilt for the job template
                    // and then filled from the documents, with selectionChanged set to true.
                    resetSpecificTiles(newActiveDocumentComposition.getJobTemplate());
                    updateFromDocumentModel(newActiveDocumentComposition.getDocumentModel(), true);
                    updateTemplateSelectorDisabledState(newActiveDocumentComposition);
                }
            }
            else
            {
                settingsTileGrid.setVisible(false);
            }
        }

        private void updateTemplateSelectorDisabledState(IDocumentCompositionModel newActiveDocumentComposition)
        {
            // The template selector is disabled exactly when the new composition has errors.
            jobCompositionModel.getDisableTemplateSelectorProperty().set(newActiveDocumentComposition.hasErrors());
        }

        private void updateDisplayedTemplateName(Template newTemplate)
        {
            // Compares the raw name with the displayed one and returns early when they are equal.
            if(newTemplate.getName().equals(jobCompositionModel.getSelectedTemplateNameProperty().get()))
                return;
            jobCompositionModel.getSelectedTemplateNameProperty().set(getRealTemplateName(newTemplate.getName()));
        }

        private void updateDisplayedTemplateName(DocumentModel newDocModel)
        {
            // With nothing selected, the displayed name is left unchanged; this also guarantees
            // getSelectedTemplateName sees at least one document.
            if(newDocModel == null || newDocModel.getSelectedDocumentArray().length == 0)
                return;
            String selectedTemplateName = getSelectedTemplateName(newDocModel);
            if(jobCompositionModel.getSelectedTemplateNameProperty().get().equals(selectedTemplateName))
                return;
                jobCompositionModel.getSelectedTemplateNameProperty().set(getRealTemplateName(selectedTemplateName));
        }

        private String getRealTemplateName(String templateName)
        {
            // Replaces the key prefix with the localized default name and keeps the rest. For
            // example, "@DEFAULT_NAME_KEY@*" becomes DEFAULT_TEMPLATE_NAME + "*".
            if(templateName.contains("@DEFAULT_NAME_KEY@")) //$NON-NLS-1$
            {
                String templateSufix = templateName.substring("@DEFAULT_NAME_KEY@".length(), templateName.length()); //$NON-NLS-1$
                return DEFAULT_TEMPLATE_NAME + templateSufix;
            }
            return templateName;
        }
        
        private String getSelectedTemplateName(DocumentModel documentModel)
        {
            // A single document gives its own name. With several, documents from index 1 onward
            // are compared to the first. Any of them containing "*" or differing gives
            // MIXED_VALUES. So ["A","A"] gives "A", ["A","B"] gives mixed, and ["A*","A*"] gives
            // mixed.
            ComposedDocument[] composedDocuments = documentModel.getSelectedDocumentArray();
            if(composedDocuments.length == 1)
            {
                return composedDocuments[0].getTemplateName();
            }
            else
            {
            	for (int i = 1; i < composedDocuments.length; i++) {
					
					if(composedDocuments[i].getTemplateName().contains("*"))
					{
						return MIXED_VALUES;
					}
					else
					{
						if(!composedDocuments[i].getTemplateName().equals(composedDocuments[0].getTemplateName()))
						{
							return MIXED_VALUES;
						}
					}
            	}
            }

            return composedDocuments[0].getTemplateName();
        }

        @Override
        protected void handleJobSettingsChange(JobSpecModel oldValue, JobSpecModel newValue)
        {
            // A job settings change refreshes only the production column.
            updateProductionColumnTiles(newValue);
        }
    }

    @Override
    protected void setColumnsPrinterId()
    {
        super.setColumnsPrinterId();
        // The production column is owned by this class, so it receives the printer name here on
        // top of the superclass columns.
        productionSettingsColumn.setPrinterName(printerName);
    }

    @Override
    protected List<AnchorPane> getTilesToDelete()
    {
        List<AnchorPane> result = super.getTilesToDelete();
        // Adds the production column's model-specific tiles to those the superclass collects for
        // removal.
        result.addAll(productionSettingsColumn.removeModelSpecificTiles());
        return result;
    }

    @Override
    protected void deleteSpecificTiles()
    {
        List<AnchorPane> tilesToDelete = getTilesToDelete();
        // If the finishing column exists but is no longer available, its title and tiles are
        // removed and nulled. The production column then moves back to grid column 3.
        if (finishingSettingsColumn != null && !SettingsHelper.isFinishingColumnAvailable())
        {
            settingsTileGrid.getChildren().remove(finishingSettingsColumn.getSettingGroupTitleLabel());
            for (Tile settingTile : finishingSettingTiles)
            {
                settingsTileGrid.getChildren().remove(settingTile.getTileRoot());
            }
            finishingSettingsColumn = null;
            finishingSettingTiles = null;
            moveProductionSettingsColumn(3);
        }
        settingsTileGrid.getChildren().removeAll(tilesToDelete);
        // Column constraints are cleared so they can be rebuilt for the new column set.
        settingsTileGrid.getColumnConstraints().clear();
    }

    @Override
    protected void updateLastColumn(ICommonSettingsModel settingsModel)
    {
        // The reverse case: when finishing becomes available, the production column is first moved
        // to column 4 and then the finishing column is built.
        if (finishingSettingsColumn == null && SettingsHelper.isFinishingColumnAvailable())
        {
            moveProductionSettingsColumn(4);
            initFinishingColumn(settingsModel);
        }
        productionSettingsColumn.addModelSpecificTiles(settingsModel, settingsTileGrid);
        updateProductionColumnTiles(jobCompositionModel.getActiveDocumentComposition().getJobSpecModel());
        // Re-read so the index-based getters see the column's current tile list.
        productionSettingTiles = productionSettingsColumn.getSettingTiles();
    }

    private void moveProductionSettingsColumn(int columnIndex)
    {
        // A node already in a GridPane cannot be added twice, so each node is removed before being
        // re-added. The title goes in row 0 and the tiles in rows 1 to n in list order; for
        // example, four tiles in column 3 fill rows 1 to 4.
        settingsTileGrid.getChildren().remove(productionSettingsColumn.getSettingGroupTitleLabel());
        settingsTileGrid.add(productionSettingsColumn.getSettingGroupTitleLabel(), columnIndex, 0);
        int rowCount = 1;
        for (Tile settingTile : productionSettingTiles)
        {
            settingsTileGrid.getChildren().remove(settingTile.getTileRoot());
            settingsTileGrid.add(settingTile.getTileRoot(), columnIndex, rowCount);
            rowCount++;
        }
    }

    @Override
    public void reopen()
    {
        // Clears the grid and the tile columns, rebuilds everything for the current item model,
        // applies the defaults, and then loads the model's values into all tiles, production
        // included.
        ICommonSettingsModel settingsModel = getItemModel();
        resetGridPane(settingsTileGrid);
        resetTileColumns(mediaSettingTiles, layoutSettingTiles, imageSettingTiles, finishingSettingTiles, productionSettingTiles);
        initialize(settingsModel);
        initDefaultValues();
        updateTiles(settingsModel, false);
        updateProductionColumnTiles(settingsModel);
    }

    public void changeSettingsGridVisibility(boolean show)
    {
        settingsTileGrid.setVisible(show);
    }

    @Override
    public void initDefaultValues()
    {
        super.initDefaultValues();
        productionSettingsColumn.initializeSettingTiles();
    }

    private ICommonSettingsModel getItemModel()
    {
        // Selected documents take precedence; with no document model or an empty selection, the
        // job template is used.
        IDocumentCompositionModel activeDocumentComposition = jobCompositionModel.getActiveDocumentComposition();
        DocumentModel currentDocumentModel = activeDocumentComposition.getDocumentModel();
        if (currentDocumentModel != null && currentDocumentModel.getSelectedDocumentArray().length != 0)
            return currentDocumentModel;
        else
            return activeDocumentComposition.getJobTemplate();
    }

    private void addJobTemplateChangeListener(Template oldJobTemplate, Template newJobTemplate)
    {
        // Removing before adding aims to leave one registration on the new template when it is
        // passed again.
        if (oldJobTemplate != null)
            oldJobTemplate.removePropertyChangeListener(this);

        newJobTemplate.removePropertyChangeListener(this);
        newJobTemplate.addPropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only print-profile changes are handled. The template name is marked as modified first.
        if ("templatePrintProfileChanged".equals(evt.getPropertyName())) //$NON-NLS-1$
        {
            final Template template = jobCompositionModel.getActiveDocumentComposition().getJobTemplate();
            updateTemplateName(template);

            DocumentModel currentDocumentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
            // Tiles are refreshed from the template only when no document is selected, since
            // otherwise they show document values; the refresh runs through runLater on the JavaFX
            // thread.
            if (currentDocumentModel == null || currentDocumentModel.getSelectedDocumentArray().length == 0)
            {
                Platform.runLater(new Runnable()
                {
                    public void run()
                    {
                        updateTiles(template, false);
                    }
                });
            }
        }
    }

    private void updateTemplateName(final Template template)
    {
        // Names that already contain "*" are left alone, so the mark is added only once. For
        // example, "Office" becomes "Office*". The template object itself is renamed, and the
        // displayed name property is set later on the JavaFX thread.
        if(!template.getName().contains("*")) //$NON-NLS-1$
        {
            final String newTemplateName = getTemplateName(template);
            template.setName(newTemplateName);
            Platform.runLater(new Runnable()
            {
                public void run()
                {
                    jobCompositionModel.getSelectedTemplateNameProperty().set(newTemplateName);
                }
            });
        }
    }

    private String getTemplateName(Template template)
    {
        String newTemplateName = ""; //$NON-NLS-1$
        // Matches the key exactly, unlike getRealTemplateName, which accepts it as a prefix.
        if (template.getName().equals("@DEFAULT_NAME_KEY@")) //$NON-NLS-1$
        {
            newTemplateName = TranslationUtilities.getString("templateManagement.value.factoryDefaultTemplateName"); //$NON-NLS-1$
        }
        else
        {
            newTemplateName = template.getName();
        }
        return newTemplateName + "*"; //$NON-NLS-1$
    }

    protected void initProductionColumn(ICommonSettingsModel settingsModel)
    {
        // Production tiles share the common tile change listener. They are placed in column 4 when
        // a finishing column exists, otherwise in column 3.
        productionSettingsColumn = new ProductionSettingsColumn(printerName, tileChangeListener, settingsModel);
        productionSettingTiles = productionSettingsColumn.getSettingTiles();
        populateSettingColumns(
                productionSettingsColumn.getSettingGroupTitleLabel(),
                productionSettingTiles,
                (finishingSettingsColumn != null) ? 4 : 3);
    }

    protected void updateProductionColumnTiles(ICommonSettingsModel settingsModel)
    {
        productionSettingsColumn.updateTiles(settingsModel, false);
    }

    public JobSettingTile getCollateTile()
    {
        // The casts depend on the production column's tile order.
        return (JobSettingTile) productionSettingTiles.get(0);
    }
    
    public JobSettingTile getPageOrderTile()
    {
        return (JobSettingTile) productionSettingTiles.get(1);
    }
    
    public ActionSettingTile getDestinationTile()
    {
        return (ActionSettingTile) productionSettingTiles.get(2);
    }
    
    public ActionSettingTile getBannerTile()
    {
        return (ActionSettingTile) productionSettingTiles.get(3);
    }

    @Override
    public void resetTilesStyle()
    {
        super.resetTilesStyle();
        productionSettingsColumn.resetHighlight();
    }

    @Override
    public void checkContradictions()
    {
        // A selected document uses the document helper; otherwise the active job template is
        // checked. Either way, the check runs with the latest action.
        if(isAtLeastOneDocumentSelected())
            initDocumentSettingsContradictionHelper();
        else
            initTemplateSettingsContradictionHelper(jobCompositionModel.getActiveDocumentComposition().getJobTemplate());

        contradictionHelper.checkForContradiction(latestAction);
    }
    
    private boolean isAtLeastOneDocumentSelected()
    {
        DocumentModel docModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
        // Tests getSelectedDocument rather than the length of the selected array that getItemModel
        // uses.
        return docModel != null && docModel.getSelectedDocument() != null;
    }

    private void initDocumentSettingsContradictionHelper()
    {
        DocumentModel documentModel = jobCompositionModel.getActiveDocumentComposition().getDocumentModel();
        // An IPF-connected printer gets the IPF helper and any other printer gets the Oce helper;
        // both receive the multiple-documents flag.
        if (SettingsHelper.isConnectedToIPF(jobCompositionModel.getActivePrinter()))
        {
            contradictionHelper = new IpfPrintSettingsContradictionHelper(SettingsHelper.hasMultipleDocuments(documentModel),
                    tileContradictionModel, this);
        }
        else
        {
            contradictionHelper = new OcePrintSettingsContradictionHelper(SettingsHelper.hasMultipleDocuments(documentModel),
                    tileContradictionModel, this);
        }
    }

    @Override
    protected int getNumberOfVisibleColumns()
    {
        // For example, with finishing unavailable, 5 becomes 4.
        int nrOfVisibleColumns = COLUMN_NUMBER;
        if(!SettingsHelper.isFinishingColumnAvailable() )
        {
            --nrOfVisibleColumns;
        }
        return nrOfVisibleColumns;
    }
}
