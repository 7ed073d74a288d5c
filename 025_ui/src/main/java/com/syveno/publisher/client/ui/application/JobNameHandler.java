/*
 * Keeps a job's name label, its icon and the style classes of its container in step with the job's
 * documents and their warning and error counts. The name is copied from the first displayed
 * document until a job load or the user defines it, and each new name is announced to registered
 * PropertyChangeListeners. setJobNameTooltipTextAndStyle turns the counts into tooltip text and a
 * mode, with error taking precedence over warning and warning over normal. changeJobNameState then
 * swaps style classes on the FX thread. Editor helpers hide the name text field and its save
 * button and set the field's border.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.javafx.ocean2.OceTextField;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.publisher.client.ui.resources.TranslationUtilities.IconState;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;

/**
 * Updates job name and its style or icon depending on the context
 *
 */
public class JobNameHandler {
	/**
	 * Property name of every event fired by setJobName; listeners added through addListener can
	 * filter on it.
	 */
	public static final String JOB_NAME_CHANGED_PROPERTY = "JobNameChanged";

	/**
	 * Image keys looked up through TranslationUtilities: the loading icon while interpretation
	 * runs, the job name icon afterwards, and the delete icon whose state follows the mode.
	 */
	private static final String JOB_NAME_LOADING_ICON = "loading";
	private static final String JOB_NAME_ICON = "jobName";
	private static final String DELETE_JOB_ICON_STRING = "delete";

	/**
	 * Container style classes come in six variants, one per mode for an unselected and for an
	 * all-selected job; changeJobNameState keeps one of them at a time, and only the unselected
	 * variants carry a matching label class.
	 */
	private static final String JOB_NAME_NORMAL_STYLE = "jobNameHB";
	private static final String JOB_ICON = "jobName";
	private static final String JOB_NAME_WARNING_STYLE = "jobNameHBWarning";
	private static final String JOB_NAME_LABEL_WARNING_STYLE = "jobNameWarning";
	private static final String JOB_NAME_ALL_SELECTED_WARNING_STYLE = "jobNameHBSelectedWarning";
	private static final String JOB_NAME_ALL_SELECTED_ERROR_STYLE = "jobNameHBSelectedError";
	private static final String JOB_NAME_ALL_SELECTED_NORMAL_STYLE = "jobNameHBSelected";
	private static final String JOB_NAME_ERROR_STYLE = "jobNameHBError";
	private static final String JOB_NAME_LABEL_ERROR_STYLE = "jobNameError";

	private static final String EMPTY_NAME = "";

	/**
	 * Translation keys: DOCUMENT_KEY is used when the count is exactly 1, DOCUMENTS_KEY for any
	 * larger count.
	 */
	private static final String DOCUMENT_KEY = "saveload.job.document_total_number.zeroone";
	private static final String DOCUMENTS_KEY = "saveload.job.document_total_number.several";
	private static final String TOOLTIP_ERRORS = "tooltip.nrOfErrors";
	private static final String TOOLTIP_WARNINGS = "tooltip.nrOfWarnings";
	private static final String SELECT_ALL_KEY = "composition.tooltip.SelectAll";
	
	/**
	 * Inline styles for the editor text field; setStyle replaces the field's whole inline style,
	 * so only one border rule is present at a time.
	 */
	private final String ERROR_BORDER = "-fx-border-color: #FE0032";
	private final String NORMAL_BORDER = "-fx-border-color: #0B76D1";

	private ImageView jobNameIcon;
	/**
	 * Also set by setJobNameFromJobLoad and setIsJobNameDefinedByUser, and checked again inside
	 * the queued runnable of setJobName, so a change made before that runnable runs still blocks
	 * the automatic name.
	 */
	private boolean jobNameDefinedByUser;// when true, the name is no longer taken from the first document
	private boolean jobNameSettedAutomatically;// true once the name has been taken from the first document
	/**
	 * Only doneEditingJobName writes this here, always to false; callers can observe it through
	 * getEditingJobName.
	 */
	private final SimpleBooleanProperty editingJobName = new SimpleBooleanProperty(false);
	private WarningsAndErrorsHandler warningsAndErrorsHandler;

	/**
	 * Uses this handler as the event source for every JOB_NAME_CHANGED_PROPERTY event.
	 */
	private final PropertyChangeSupport changeSupport;

	public JobNameHandler(WarningsAndErrorsHandler warningsAndErrorsHandler, ImageView jobNameIcon) {
		this.jobNameIcon = jobNameIcon;
		this.warningsAndErrorsHandler = warningsAndErrorsHandler;
		changeSupport = new PropertyChangeSupport(this);
	}

	public void addListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * The image swap is queued with Platform.runLater, so this can be called from a background
	 * thread; true shows the job name icon, false the loading icon.
	 */
	public void updateJobNameIcon(boolean finishedInterpretation) {
		Platform.runLater(() -> {
			if (finishedInterpretation) {
				jobNameIcon.setImage(TranslationUtilities.getInstance().getImage(JOB_NAME_ICON, IconState.NORMAL));
			} else {
				jobNameIcon.setImage(TranslationUtilities.getInstance().getImage(JOB_NAME_LOADING_ICON, IconState.NORMAL));
			}
		});
	}

	/**
	 * Must run on the FX application thread, because it edits live node style lists. The delete
	 * icon gets its NORMAL image in error mode and HOVER otherwise. For the chosen mode, every
	 * competing container class is removed with its label partner, and the target class is added
	 * only if absent, so repeated calls add no duplicates. When all documents are selected, the
	 * "Selected" container variant is used and no label class is added.
	 */
	private void changeJobNameState(DocumentMode mode, boolean areAllDocumentsSelected,
			ImageView deleteJobIcon, AnchorPane jobNameHB, Label jobNameLabel) {
		if (mode == DocumentMode.ERROR_MODE) {
			deleteJobIcon
					.setImage(TranslationUtilities.getInstance().getImage(DELETE_JOB_ICON_STRING, IconState.NORMAL));
			if (areAllDocumentsSelected == false) {
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_NORMAL_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_ICON);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_WARNING_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_ERROR_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_NORMAL_STYLE);
				}
				// Guarded add: the label class is added together with the container class, so
				// neither is doubled when the mode does not change.
				if (!(jobNameHB.getStyleClass()).contains(JOB_NAME_ERROR_STYLE)) {
					jobNameHB.getStyleClass().add(JOB_NAME_ERROR_STYLE);
					jobNameLabel.getStyleClass().add(JOB_NAME_LABEL_ERROR_STYLE);
				}
			} else {
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ERROR_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_ERROR_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_WARNING_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_NORMAL_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_NORMAL_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_ICON);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_WARNING_STYLE);
				}
				// All-selected variants add no label class.
				if (!(jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_ERROR_STYLE)) {
					jobNameHB.getStyleClass().add(JOB_NAME_ALL_SELECTED_ERROR_STYLE);
				}
			}
		}
		if (mode == DocumentMode.WARNING_MODE) {
			deleteJobIcon
					.setImage(TranslationUtilities.getInstance().getImage(DELETE_JOB_ICON_STRING, IconState.HOVER));
			if (areAllDocumentsSelected == false) {
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_NORMAL_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_ICON);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ERROR_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_ERROR_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_NORMAL_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_ERROR_STYLE);
				}
				if (!(jobNameHB.getStyleClass()).contains(JOB_NAME_WARNING_STYLE)) {
					jobNameHB.getStyleClass().add(JOB_NAME_WARNING_STYLE);
					jobNameLabel.getStyleClass().add(JOB_NAME_LABEL_WARNING_STYLE);
				}
			} else {
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_NORMAL_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_ICON);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_ERROR_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_NORMAL_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ERROR_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_ERROR_STYLE);
				}
				if (!(jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_WARNING_STYLE)) {
					jobNameHB.getStyleClass().add(JOB_NAME_ALL_SELECTED_WARNING_STYLE);
				}
			}
		}
		if (mode == DocumentMode.NORMAL_MODE) {
			deleteJobIcon
					.setImage(TranslationUtilities.getInstance().getImage(DELETE_JOB_ICON_STRING, IconState.HOVER));
			if (areAllDocumentsSelected == false) {
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_WARNING_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ERROR_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_ERROR_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_NORMAL_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_ERROR_STYLE);
				}
				if (!(jobNameHB.getStyleClass()).contains(JOB_NAME_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().add(JOB_NAME_NORMAL_STYLE);
					jobNameLabel.getStyleClass().add(JOB_ICON);
				}
			} else {
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_NORMAL_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_WARNING_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ERROR_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_ERROR_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_WARNING_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_WARNING_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_WARNING_STYLE);
				}
				if ((jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_ERROR_STYLE)) {
					jobNameHB.getStyleClass().remove(JOB_NAME_ALL_SELECTED_ERROR_STYLE);
					jobNameLabel.getStyleClass().remove(JOB_NAME_LABEL_ERROR_STYLE);
				}
				if (!(jobNameHB.getStyleClass()).contains(JOB_NAME_ALL_SELECTED_NORMAL_STYLE)) {
					jobNameHB.getStyleClass().add(JOB_NAME_ALL_SELECTED_NORMAL_STYLE);
				}
			}
		}
	}

	/**
	 * Returns the tooltip text at once and queues the style change; counts are read from
	 * warningsAndErrorsHandler at call time. Example: 3 documents, 2 errors, 1 warning gives "\n3
	 * " plus the plural text, then "\n" plus the errors text and " 2", "\n" plus the warnings text
	 * and " 1", then "\n" plus the select-all text, in ERROR_MODE. The text always starts with a
	 * newline, and with 0 documents the document line is left out.
	 */
	public String setJobNameTooltipTextAndStyle(int noOfDocumentsToDisplay, boolean areAllDocumentsSelected,
			ImageView deleteJobIcon, AnchorPane jobNameHB, Label jobNameLabel) {
		// tooltip text
		int nrOfWarnings = warningsAndErrorsHandler.getNumberOfWarnings().get();
		int nrOfErrors = warningsAndErrorsHandler.getNumberOfErrors().get();

		// job name style
		DocumentMode mode = DocumentMode.NORMAL_MODE;

		// tooltip text
		String tooltipText = "";

		// no of docs
		if (noOfDocumentsToDisplay >= 1) {
			// A count of 1 picks the singular key, 2 or more the plural key.
			tooltipText += "\n" + noOfDocumentsToDisplay + " " + (noOfDocumentsToDisplay == 1
					? TranslationUtilities.getString(DOCUMENT_KEY)
					: TranslationUtilities.getString(DOCUMENTS_KEY));
		}

		// no of errors
		if (nrOfErrors > 0) {
			tooltipText += "\n" + TranslationUtilities.getString(TOOLTIP_ERRORS) + " " + nrOfErrors;
			mode = DocumentMode.ERROR_MODE;
		}

		// no of warnings
		if (nrOfWarnings > 0) {
			tooltipText += "\n" + TranslationUtilities.getString(TOOLTIP_WARNINGS) + " " + nrOfWarnings;
			// Warnings switch to WARNING_MODE only when no error has already set ERROR_MODE.
			if (mode == DocumentMode.NORMAL_MODE) {
				mode = DocumentMode.WARNING_MODE;
			}
		}

		tooltipText += "\n" + TranslationUtilities.getString(SELECT_ALL_KEY);

		// use in lambda that changes job name style later
		DocumentMode computedMode = mode;

		// The lambda needs the effectively final computedMode because mode is reassigned above.
		Platform.runLater(() -> {
			changeJobNameState(computedMode, areAllDocumentsSelected, deleteJobIcon, jobNameHB, jobNameLabel);
		});

		return tooltipText;

	}

	/**
	 * On the first call after a reset, the name is taken from the first document. The flag is set
	 * right away even though the name itself is applied later on the FX thread. The NORMAL_MODE
	 * style is then applied directly, not queued, so it runs on the caller's thread.
	 */
	public void displayJobNameAndUpdateItsStyle(ObservableList<DisplayedDocument> documentsToDisplay,
			Label jobNameLabel, boolean areAllDocumentsSelected, ImageView deleteJobIcon, AnchorPane jobNameHB) {
		if (!jobNameSettedAutomatically && !jobNameDefinedByUser) {// job name has not been previously set by the user or automatically -> set its initial value
			setJobName(documentsToDisplay, jobNameLabel);
			jobNameSettedAutomatically = true;
		}
		changeJobNameState(DocumentMode.NORMAL_MODE, areAllDocumentsSelected, deleteJobIcon, jobNameHB, jobNameLabel);
	}

	/**
	 * Queued on the FX thread. An empty list or a first document with no doc leaves the name
	 * unchanged. The inner call passes false because the runnable already runs on the FX thread.
	 */
	public void setJobName(ObservableList<DisplayedDocument> documentsToDisplay, Label jobNameLabel) {
		Platform.runLater(() -> {
			if (!jobNameDefinedByUser) {
				if (!documentsToDisplay.isEmpty()
					&& documentsToDisplay.get(0).getDoc() != null) {
					String name = documentsToDisplay.get(0).getDoc().getName();
					setJobName(name, false, jobNameLabel);
				}
			}
		});
	}

	/**
	 * When onFxThread is true the update is queued with runLater; when false it runs immediately
	 * on the calling thread.
	 */
	public void setJobName(String name, boolean onFxThread, Label jobNameLabel) {
		if (onFxThread) {
			Platform.runLater(() -> {
				setJobName(name, jobNameLabel);
			});
		} else {
			setJobName(name, jobNameLabel);
		}
	}

	/**
	 * The old value is always null, so PropertyChangeSupport fires even when the same name is set
	 * twice.
	 */
	private void setJobName(String name, Label jobNameLabel) {
		jobNameLabel.setText(name);
		changeSupport.firePropertyChange(JOB_NAME_CHANGED_PROPERTY, null, name);
	}

	/**
	 * Clearing both flags lets the next displayJobNameAndUpdateItsStyle copy the first document's
	 * name again. It also restores the normal editor border and leaves the label showing in place
	 * of the editor.
	 */
	public void initializeJobNameChangeOptionsWithDefaultValues(OceTextField jobNameText, Button saveJobNameBTN, Label jobNameLabel) {
		jobNameDefinedByUser = false;
		jobNameSettedAutomatically = false;
		changeJobNameEditorState(DocumentMode.NORMAL_MODE, jobNameText);
		doneEditingJobName(jobNameText, saveJobNameBTN, jobNameLabel);
	}

	/**
	 * Passes true only off the FX thread, so the text is queued there; otherwise it is set at
	 * once. The flag then stops later automatic naming from documents.
	 */
	public void setJobNameFromJobLoad(String name, Label jobNameLabel) {
		setJobName(name, !Platform.isFxApplicationThread(), jobNameLabel);
		jobNameDefinedByUser = true;
	}

	/**
	 * Visible and managed are changed together, so the hidden text field and button take no layout
	 * space while the label takes it back.
	 */
	public void doneEditingJobName(OceTextField jobNameText, Button saveJobNameBTN, Label jobNameLabel) {
		editingJobName.setValue(false);
		jobNameText.setVisible(false);
		jobNameText.setManaged(false);
		saveJobNameBTN.setVisible(false);
		saveJobNameBTN.setManaged(false);
		jobNameLabel.setVisible(true);
		jobNameLabel.setManaged(true);
	}

	/**
	 * Only ERROR_MODE selects ERROR_BORDER; WARNING_MODE and NORMAL_MODE both get NORMAL_BORDER.
	 */
	public void changeJobNameEditorState(DocumentMode state, OceTextField jobNameText) {
		if (state == DocumentMode.ERROR_MODE) {
			jobNameText.setStyle(ERROR_BORDER);
		} else {
			jobNameText.setStyle(NORMAL_BORDER);
		}
	}
	
	/**
	 * Only visibility changes and managed is left untouched, so these nodes keep their layout
	 * space while hidden.
	 */
	public void hideJobName(Label jobNameLabel, AnchorPane jobNameHB) {
		jobNameLabel.setVisible(false);
		jobNameIcon.setVisible(false);
		jobNameHB.setVisible(false);
	}
	
	/**
	 * Setting false lets setJobName and displayJobNameAndUpdateItsStyle take the name from
	 * documents again.
	 */
	public void setIsJobNameDefinedByUser(boolean jobNameDefinedByUser) {
		this.jobNameDefinedByUser = jobNameDefinedByUser;
	}
	
	public SimpleBooleanProperty getEditingJobName() {
		return editingJobName;
	}
	
	/**
	 * Setting false makes the next displayJobNameAndUpdateItsStyle copy the first document's name
	 * again, unless the name is user-defined.
	 */
	public void setNameAuto(boolean setted) {
		jobNameSettedAutomatically = setted;
	}
}
