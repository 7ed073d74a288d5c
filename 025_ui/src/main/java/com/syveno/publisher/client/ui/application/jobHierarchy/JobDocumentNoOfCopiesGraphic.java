package com.syveno.publisher.client.ui.application.jobHierarchy;

import com.syveno.publisher.client.ui.application.DisplayedDocument;
import com.syveno.publisher.client.ui.application.UnscrollableNumberSpinner;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.math.BigDecimal;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

/**
 * A graphic node used to display the number of copies of a {@link DisplayedDocument}.
 *
 */
public class JobDocumentNoOfCopiesGraphic extends AnchorPane {
	/**
	 * Minimum number of copies.
	 */
	private static final int MIN_NO_COPIES = 1;
    
    /**
     * Maximum number of copies.
     */
    private static final int MAX_NO_COPIES = 999;
    
    /**
     * Tooltip for number of copies.
     */
    private static final String NUMBER_COPIES_TOOLTIP = "document.nbCopies.tooltip";
    
    /**
     * Spinner used to modify the number of copies.
     */
    private final UnscrollableNumberSpinner noOfCopiesSpinner = new UnscrollableNumberSpinner();
    
    /**
     * Label displaying number of copies.
     */
    private final Label info = new Label();
    
    /**
     * The related {@link DisplayedDocument}.
     */
    private DisplayedDocument displayedDocument;

	/**
	 * This is shared with the caller. While it is false, hovering leaves the label shown and the
	 * spinner hidden.
	 */
	private SimpleBooleanProperty addingDocumentsComplete;

    /**
     * Listener on spinner number changes.
     */
    private ChangeListener<BigDecimal> noOfCopiesListener = null;
    
    /**
     * Listener on hover changes.
     */
    private ChangeListener<Boolean> hoverListener = null;
    
    /**
     * Listener on {@link DisplayedDocument} changes.
     */
    private ChangeListener<Number> documentNoOfCopiesListener = null;
    
    /**
     * Constructor.
     * 
     * @param displayedDocument {@link DisplayedDocument}
     * @param index index used to build the component IDs
     * @param addingDocumentsComplete whether adding documents is complete; the spinner is shown on hover only when true
     */
    public JobDocumentNoOfCopiesGraphic(DisplayedDocument displayedDocument,int index, SimpleBooleanProperty addingDocumentsComplete) {
		super();
		this.displayedDocument = displayedDocument;
		this.addingDocumentsComplete = addingDocumentsComplete;
		// initialize runs before any listener is added, so the spinner's initial setNumber does
		// not write back to the document.
		initialize();
		createListeners();
		addListeners();
		setGraphicId(index);
	}
    
    /**
     * Create sub-components listeners.
     */
    private void createListeners() {
    	noOfCopiesListener = new ChangeListener<BigDecimal>() {
			@Override
			public void changed(ObservableValue<? extends BigDecimal> observable, BigDecimal oldValue,
					BigDecimal value) {
				// intValue drops any fraction, so 2.7 becomes 2 both in the document and in the
				// label.
				displayedDocument.setNumberOfCopies(value.intValue());
				info.setText(String.valueOf(value.intValue()));
			}
		};
    	hoverListener = new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean hovered) { 
				if(addingDocumentsComplete.get()) {
					// Visibility and managed state are switched together, so the hidden node takes
					// no layout space and only one of label or spinner shows.
					info.setVisible(!hovered);
					info.setManaged(!hovered);
					noOfCopiesSpinner.setVisible(hovered);
					noOfCopiesSpinner.setManaged(hovered);
					if(hovered) {
						// The spinner is reloaded from the document on each hover, so editing
						// starts from the current count.
						noOfCopiesSpinner.setNumber(new BigDecimal(displayedDocument.getNumberOfCopies().get()));
						noOfCopiesSpinner.requestFocus();
					} else {
						info.requestFocus();
					}
				}
			}
		};
		documentNoOfCopiesListener = new ChangeListener<Number>() {
			@Override
			public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
				setNumberOfCopies(newValue.intValue());
			}
		};
    }
    
    /**
     * Give ID to graphic components
     */
    private void setGraphicId(int index) {
    	info.setId("no_copies_label_" + index);
    	noOfCopiesSpinner.setId("no_copies_spinner_" + index);
    }
	
	/**
     * Initialize the sub-components.
     */
    private void initialize() {
        initializeContainer();
        initializeLabel();
        initializeSpinner();       
    }
    
    /**
     * Initialize the label.
     */
    private void initializeLabel() {
    	// The label always reads the document, not the value passed to setNumberOfCopies.
    	info.setText(String.valueOf(displayedDocument.getNumberOfCopies().get()));
    }
    
    /**
     * Initialize the container.
     */
    private void initializeContainer() {
        // The label is anchored on all four sides and fills the 60-wide box. The spinner is only
        // top-anchored, at most 50 wide and 24 high, within the 26 high box.
        setMaxHeight(26D);
        setMinWidth(60D);
        setMaxWidth(60D);
        getChildren().add(info);
        getChildren().add(noOfCopiesSpinner);
        AnchorPane.setLeftAnchor(info, 0D);
        AnchorPane.setTopAnchor(info, 0D);
        AnchorPane.setBottomAnchor(info, 0D);
        AnchorPane.setRightAnchor(info, 0D);
        AnchorPane.setTopAnchor(noOfCopiesSpinner, 0D);
    }
    
    /**
     * Initialize the spinner.
     */
    private void initializeSpinner() {
        noOfCopiesSpinner.setMaxHeight(24D);
        noOfCopiesSpinner.setMaxWidth(50D);
        // The spinner only offers 1 to 999 copies.
        noOfCopiesSpinner.setRange(MIN_NO_COPIES, MAX_NO_COPIES);
        noOfCopiesSpinner.setNumber(new BigDecimal(displayedDocument.getNumberOfCopies().get()));
        noOfCopiesSpinner.setTooltip(TranslationUtilities.getString(NUMBER_COPIES_TOOLTIP));
        // The spinner starts hidden and unmanaged, so only the label shows until a hover.
        noOfCopiesSpinner.setVisible(false);
        noOfCopiesSpinner.setManaged(false);
    }
    
    /**
     * Add listeners.
     */
    private void addListeners() {
    	hoverProperty().addListener(hoverListener);
    	noOfCopiesSpinner.numberProperty().addListener(noOfCopiesListener);
    	displayedDocument.getNumberOfCopies().addListener(documentNoOfCopiesListener);
    }
    
    /**
     * Refresh the label and the spinner with the given number of copies.
     * 
     * @param value number of copies
     */
    private void setNumberOfCopies(int value) {
    	initializeLabel();
    	noOfCopiesSpinner.setNumber(new BigDecimal(value));
    }

	/**
	 * All three listeners are moved, so the hover and spinner listeners are not registered twice.
	 */
	public void setDisplayedDocument(DisplayedDocument displayedDocument) {
		removeListeners();
		this.displayedDocument = displayedDocument;
		addListeners();
		// This runs after addListeners, so a change event from the spinner reaches
		// noOfCopiesListener for the new document.
		noOfCopiesSpinner.setNumber(new BigDecimal(displayedDocument.getNumberOfCopies().get()));
	}

	/**
	 * This has to run before displayedDocument is replaced, since it detaches from the current
	 * document's property.
	 */
	private void removeListeners() {
        hoverProperty().removeListener(hoverListener);
		noOfCopiesSpinner.numberProperty().removeListener(noOfCopiesListener);
		displayedDocument.getNumberOfCopies().removeListener(documentNoOfCopiesListener);
	}
	
	
	
}
