/*
 * Tile for a document setting that mirrors its DocumentSettingAction. Loading and updating first
 * let the action compute or clear the values that differ across the selected documents. The tile
 * then chooses between the setting's caption and a summary label, and between the normal and the
 * mixed-selection icon. Warning and contradiction flags apply a warning style class on the FX
 * thread and turn highlighting off. A lazily created representation property highlights the tile
 * whenever it receives a non-null value while highlighting is allowed.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Class extends base class SettingTile for specific document tile behavior.
 *
 */
public class DocumentSettingTile extends SettingTile {

   private boolean hasContradictions;

   private boolean hasWarnings;

   private static final String TILE_WARNING_STYLE = "tileWarning";

   private ChangeListener<String> representationChangeListener;

   /**
    * Constructor of specific document tile, sets the action.
    * 
    * @param action
    */
   public DocumentSettingTile(DocumentSettingAction action) {
      super(action);
   }

   @Override
   public void initialize() {

      // Resets styling and flags, reloads with no template as a changed selection, then enables
      // the tile and attaches the representation listener.
      resetPseudoClassState();

      clearWarnings();
      ((DocumentSettingAction) action).loadFromTemplate(null, true);

      enable();
      initiateRepresentationListener();
      addRepresentationListener();

   }

   private void initiateRepresentationListener() {
      // Created once; later calls keep the same property and listener, so
      // removeRepresentationListener detaches the same instance that was added.
      if (representaionString == null) {
         representaionString = new SimpleStringProperty("");
         representationChangeListener = new ChangeListener<String>() {

            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
               if (newValue != null && highlightAllowed) {
                  highlightTile();

               }
            }

         };

      }
   }

   public void addRepresentationListener() {
      initiateRepresentationListener();
      // JavaFX keeps every registration, so each call (initialize also calls this) adds one more
      // notification per change until removed as many times.
      representaionString.addListener(representationChangeListener);
   }

   public void removeRepresentationListener() {
      if (representaionString != null) {
         representaionString.removeListener(representationChangeListener);
      }

   }

   public void loadFromTemplate(Template template, boolean selectionChanged) {

      // Stale differing values are cleared before reloading, so the caption and icon leave
      // mixed-selection mode and the caption value replaces any summary text.
      if (((DocumentSettingAction) action).getDifferentValues() != null) {
         ((DocumentSettingAction) action).getDifferentValues().clear();
         if (captionValue.get() != null) {
            tileCaption.textProperty().set(captionValue.get());
         }
      }

      highlightAllowed = true;
      ((DocumentSettingAction) action).loadFromTemplate(template, selectionChanged);
      enable();

   }

   public void setContradictionsPresent(boolean hasContradictions) {
      this.hasContradictions = hasContradictions;
      updateStyle();
   }

   public void setWarningsPresent(boolean hasWarnings) {
      this.hasWarnings = hasWarnings;
      updateStyle();
   }

   public void clearWarnings() {
      this.hasContradictions = false;
      this.hasWarnings = false;
      updateStyle();
   }

   @Override
   void updateStyle() {
      // Style changes are queued on the FX application thread, so the flags may be set from any
      // thread; the lambda reads the flags when it runs, not when queued.
      Platform.runLater(() -> {

         if (tileRoot != null) {
            if (hasContradictions || hasWarnings) {
               resetPseudoClassState();
               // The style class list accepts duplicates, so this check keeps a single tileWarning
               // entry.
               if (!tileRoot.getStyleClass().contains(TILE_WARNING_STYLE)) {
                  tileRoot.getStyleClass().add(TILE_WARNING_STYLE);
               }

            } else {
               if (tileRoot.getStyleClass().contains(TILE_WARNING_STYLE)) {
                  tileRoot.getStyleClass().remove(TILE_WARNING_STYLE);

               }

            }
         }
      });
   }

   @Override
   boolean isHighlightEnabled() {
      // Highlighting is allowed only when the tile has no warnings, no contradictions and is
      // enabled.
      if (!hasWarnings && !hasContradictions && !disabled) {
         return true;
      }
      return false;

   }

   public boolean hasWarning() {
      return hasWarnings;
   }

   @Override
   public void update(DocumentModel newDocModel, boolean selectionChanged) {
      ((DocumentSettingAction) action).computeDifferentValues(newDocModel);
      updateTileSummary(newDocModel);
      ((DocumentSettingAction) action).updateTile(newDocModel, ((DocumentSettingAction) action).getDifferentValues() != null,
            selectionChanged);
      enable();
   }

   private void updateTileSummary(DocumentModel newDocModel) {
      // Example: three selected documents with differing values show the translated summary label;
      // one document, or three that agree, show the caption value.
      if (newDocModel != null && newDocModel.getSelectedDocumentArray().length > 1
            && ((DocumentSettingAction) action).hasMixedValuesOnMultipleSelection()) {
         tileCaption.textProperty().set(TranslationUtilities.getInstance().toString("settings.label.summary"));
      } else {
         if (captionValue.get() != null) {
            tileCaption.textProperty().set(captionValue.get());
         }
      }
   }

   @Override
   public void updateTileIcon() {
      Platform.runLater(() -> {

         // Unlike hasMixedValuesOnMultipleSelection, which only tests for non-null, an empty set
         // of differing values counts as no mix here and gets the normal icon.
         if (((DocumentSettingAction) action).getDifferentValues() != null
               && ((DocumentSettingAction) action).getDifferentValues().size() > 0) {
            TranslationUtilities.getInstance().setImageToImageView(tileIcon,
                  ((DocumentSettingAction) action).getMultipleSelectionIconName(),
                  isDisabled() ? TranslationUtilities.IconState.DISABLED : TranslationUtilities.IconState.NORMAL);
         } else {
            TranslationUtilities.getInstance().setImageToImageView(tileIcon, action.getIconName(),
                  isDisabled() ? TranslationUtilities.IconState.DISABLED : TranslationUtilities.IconState.NORMAL);
         }
      });
   }

   @Override
   void addCaptionValueListener() {
      captionValue.addListener(new ChangeListener<String>() {
         @Override
         public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            // The caption is skipped while differing values exist, so the summary label set for a
            // mixed selection is not overwritten.
            if (newValue != null && (((DocumentSettingAction) action).getDifferentValues() == null
                  || ((DocumentSettingAction) action).getDifferentValues().isEmpty())) {
               Platform.runLater(() -> {
                  tileCaption.textProperty().set(newValue);
               });
            }
         }
      });
   }

}
