/*
 * Shows and edits a printer's user file filters in an editable table with name and extensions
 * columns. The constructor loads the FXML and sets texts, cell factories and a custom sort policy.
 * It then copies the filters from UserFileFilters into the table and wires the buttons and
 * edit-commit handlers. Add, remove and reset change UserFileFilters and the table's own list side
 * by side, because the table holds a separate observable list. In-place edits change the Filter
 * objects directly and then resort the table.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.filters;

import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.Filter;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.FiltersComparator;
import com.syveno.publisher.client.ui.application.preferences.settingscontent.model.UserFileFilters;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.util.Callback;

public class FiltersPreferencesWindowController {

    /**
     * A relative name, so getResource looks for the FXML next to this class in its package.
     */
    private static final String FILTERS_PREFERENCES_WINDOW_FXML = "FiltersPreferencesWindow.fxml";
    @FXML
    private AnchorPane filtersContent;
    
    @FXML
    private TableView<Filter> filtersTable;
    
    @FXML
    private TableColumn<Filter, String> filterColumn;
    
    @FXML
    private TableColumn<Filter, String> extensionColumn;
    
    @FXML
    private Button newButton;
    
    @FXML
    private Button editButton;
    
    @FXML
    private Button renameButton;
    
    @FXML
    private Button removeButton;

    @FXML
    private Button defaultButton;
    
    private final UserFileFilters userFileFilters;
    
    private final String printerName;
    
    /**
     * The FXML must load before initializeComponents touches the injected controls, and
     * userFileFilters must be set before populateTable reads from it.
     */
    public FiltersPreferencesWindowController(UserFileFilters userFileFilters, String printerName) {
        loadViewFromFxml();
        initializeComponents();
        this.printerName = printerName;
        this.userFileFilters = userFileFilters;
        populateTable();
        addListeners();
    }
    
    public AnchorPane getFiltersContent() {
        return filtersContent;
    }

    private void initializeComponents() {
        filterColumn.setText(TranslationUtilities.getString("preferences.filters.column.filterName"));
        extensionColumn.setText(TranslationUtilities.getString("preferences.filters.column.filterExtension"));
        newButton.setText(TranslationUtilities.getString("preferences.filters.button.new"));
        editButton.setText(TranslationUtilities.getString("preferences.filters.button.edit"));
        renameButton.setText(TranslationUtilities.getString("preferences.filters.button.rename"));
        removeButton.setText(TranslationUtilities.getString("preferences.filters.button.remove"));
        defaultButton.setText(TranslationUtilities.getString("preferences.filters.button.default"));
        
        filtersTable.setEditable(true);
        // Both columns share one factory, so every cell in either column is a
        // FiltersTableEditingCell.
        Callback<TableColumn<Filter, String>, TableCell<Filter, String>> cellFactory = new Callback<TableColumn<Filter, String>, TableCell<Filter, String>>() {
            @Override
            public TableCell<Filter, String> call(TableColumn<Filter, String> p) {
                return new FiltersTableEditingCell();
            }
        };
        
        filterColumn.setCellFactory(cellFactory);
        extensionColumn.setCellFactory(cellFactory);
        
        // PropertyValueFactory reads each row's value through the named Filter property, here name
        // and extensionsValue.
        filterColumn.setCellValueFactory(new PropertyValueFactory<Filter, String>("name"));
        extensionColumn.setCellValueFactory(new PropertyValueFactory<Filter, String>("extensionsValue"));                       

        // Header clicks cannot sort; ordering comes only from the sort policy below.
        filterColumn.setSortable(false);
        extensionColumn.setSortable(false);
        
        // Replaces the default policy, so that each time the table sorts, its items are reordered
        // in place by FiltersComparator whatever the column sort order; returning true reports
        // success.
        filtersTable.sortPolicyProperty().set(new Callback<TableView<Filter>,Boolean>(){

            @Override
            public Boolean call(TableView<Filter> param) {
                FXCollections.sort(filtersTable.getItems(), new FiltersComparator());
                return true;
            }
            
        });
    }
    
    private void populateTable() {
        // The table gets its own observable list built from the filters, and the first row, if
        // there is one, is selected.
        ObservableList<Filter> filtersList = FXCollections.observableArrayList(userFileFilters.getFilters());
        filtersTable.setItems(filtersList);
        filtersTable.getSelectionModel().selectFirst();
    }
    
    private void addListeners() {
        newButton.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                addNewFilter();
            }

        });
        
        editButton.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                // Edit starts editing the extensions cell of the selected row, and Rename below
                // starts editing its name cell; the edit-commit handlers save the change.
                int selectedIndex = filtersTable.getSelectionModel().getSelectedIndex();
                filtersTable.edit(selectedIndex, extensionColumn);
            }

        });
        
        renameButton.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                int selectedIndex = filtersTable.getSelectionModel().getSelectedIndex();
                filtersTable.edit(selectedIndex, filterColumn);
            }

        });
        
        removeButton.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                deleteFilter();
            }

        });
        
        defaultButton.setOnMouseClicked(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                resetToDefault();
            }

        });
        
        // Committed edits go to editFilterName and editFilterExtension, which update the Filter
        // and resort.
        filterColumn.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<Filter,String>>() {

            @Override
            public void handle(TableColumn.CellEditEvent<Filter, String> event) {
                editFilterName(event);
            }

        });
        
        extensionColumn.setOnEditCommit(new EventHandler<TableColumn.CellEditEvent<Filter,String>>() {

            @Override
            public void handle(TableColumn.CellEditEvent<Filter, String> event) {
                editFilterExtension(event);
            }

        });
    }
    
    private void loadViewFromFxml() {
        // This instance is the controller, so the @FXML fields are injected and the loaded root
        // becomes filtersContent; an IOException is only printed.
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource(FILTERS_PREFERENCES_WINDOW_FXML));
        fxmlLoader.setController(this);
        
        try {
            filtersContent = fxmlLoader.load();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private void addNewFilter() {
        // A new filter gets the default name and the match-all pattern "*.*". It is also added to
        // the table's list and selected, but it is not sorted into place.
        Filter newFilter = userFileFilters.addFilter(UserFileFilters.DEFAULT_FILE_FILTERS_NAME, new String[] {"*.*"});
        filtersTable.getItems().add(newFilter);
        filtersTable.getSelectionModel().select(newFilter);
    }
    
    private void deleteFilter() {
        Filter filterToRemove = filtersTable.getSelectionModel().getSelectedItem();
        if (filterToRemove == null) {
            return;
        }
        userFileFilters.removeFilter(filterToRemove.getId());
        // Selection moves to the row above before the item leaves the table's list.
        filtersTable.getSelectionModel().selectAboveCell();
        filtersTable.getItems().remove(filterToRemove);
    }
    
    private void resetToDefault() {
        // Defaults are restored for this printer in UserFileFilters, and the table is given a
        // fresh list built from them instead of the old one; the first row is then selected.
        userFileFilters.resetDefaults(printerName);
        filtersTable.setItems(FXCollections.observableArrayList(userFileFilters.getFilters()));
        filtersTable.getSelectionModel().select(0);
    }
    
    private void editFilterName(TableColumn.CellEditEvent<Filter, String> event) {
        // The edited Filter is found through the row of the table position. An unchanged name
        // returns early without resorting, while a null old name always takes the new value.
        Filter selectedFilter = event.getTableView().getItems().get(event.getTablePosition().getRow());
        if (selectedFilter.getName() != null && selectedFilter.getName().equals(event.getNewValue())) {
            // Name equals
            return;
        }
        selectedFilter.setName(event.getNewValue());
        // Resorting runs the custom sort policy, so the renamed filter moves to its comparator
        // position.
        filtersTable.sort();
    }
    
    private void editFilterExtension(TableColumn.CellEditEvent<Filter, String> event) {
        // The extensions column follows the same pattern: nothing happens when the text equals the
        // current extensionsValue; otherwise the new text goes to setExtensions and the table is
        // resorted.
        Filter selectedFilter = event.getTableView().getItems().get(event.getTablePosition().getRow());
        if (selectedFilter.getExtensionsValue() != null && selectedFilter.getExtensionsValue().equals(event.getNewValue())) {
            // Extension list equals
            return;
        }
        String extensionsAsString = event.getNewValue();
        selectedFilter.setExtensions(extensionsAsString);
        filtersTable.sort();
    }
    
}
