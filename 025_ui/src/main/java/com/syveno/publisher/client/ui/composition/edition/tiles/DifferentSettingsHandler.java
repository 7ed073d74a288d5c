/*
 * Finds which comparable settings differ among the selected documents, using the first selected
 * document as the reference. computeDifferentValues compares each later document's values,
 * supplied by the subclass's extractComparableVariable, against the reference. It records each
 * differing key with the later document's value in differentValuesMap, which getDifferentValues
 * returns. extractDifferentSettingsMap does the same through a ListContentManager, for
 * document-selection lists only. Both yield null rather than an empty map when nothing differs.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class DifferentSettingsHandler {
  /**
   * Null when there is no model or selection, fewer than two selected documents, or no difference.
   */
  protected Map<String, String> differentValuesMap;

  /**
   * Looks for different values in all selected documents
   */
  public void computeDifferentValues(DocumentModel documentModel) {
    if (documentModel == null) {
      differentValuesMap = null;
      return;
    }

    if (documentModel.getSelectedDocumentArray() == null) {
      differentValuesMap = null;
      return;
    }

    // A single document has nothing to compare with, so any earlier result is cleared.
    if (documentModel.getSelectedDocumentArray().length < 2) {
      if (differentValuesMap != null) {
        differentValuesMap = null;
      }
      return;
    }

    Map<String, String> differenceMap = new HashMap<>();
    Map<String, String> startMap = extractComparableVariable(documentModel.getSelectedDocumentArray()[0]);

    ComposedDocument cd = null;

    // start from 1, the first document is the reference
    for (int i = 1; i < documentModel.getSelectedDocumentArray().length; i++) {
      // comparing 2 maps
      cd = documentModel.getSelectedDocumentArray()[i];
      Set<String> startKeys = startMap.keySet();
      Map<String, String> finishMap = extractComparableVariable(cd);
      // Only keys present in the reference are checked, and a key missing from a later document
      // counts as different with a null value. Example: reference {Layout=A}, doc2 {Layout=B},
      // doc3 {Layout=C} gives {Layout=C}, because later differences overwrite earlier ones.
      for (String key : startKeys) {
        String startValue = startMap.get(key); // first document
        String finishValue = finishMap.get(key); // current document

        // A null reference value never marks a difference.
        if (startValue != null) {

          if (!startValue.equals(finishValue)) {
            differenceMap.put(key, finishValue);
          }
        }
      }
    }

    differentValuesMap = differenceMap.size() > 0 ? differenceMap : null;
  }

  public Map<String, String> getDifferentValues() {
    return differentValuesMap;
  }

  protected Map<String, String> extractDifferentSettingsMap(ListContentManager listContentManager) {
    Map<String, String> differentValuesMap = null;
    // Only document-selection lists are compared; other types return null. The documents come from
    // SettingsEditorContext rather than from a parameter.
    if (ICommonSettingsModel.SettingsType.DOCUMENT_SELECTION == listContentManager.getType()) {
      ComposedDocument[] selectedDocuments = SettingsEditorContext.getInstance().getDocumentModel().getSelectedDocumentArray();
      Map<String, String> differenceMap = new HashMap<>();
      Map<String, String> startMap = new HashMap<>();
      listContentManager.extractDifferentSettings(selectedDocuments[0], startMap);
      ComposedDocument cd = null;
      // This one map is filled by extractDifferentSettings for each later document in turn.
      Map<String, String> finishMap = new HashMap<>();
      // start from 1, the first document is the reference
      for (int i = 1; i < selectedDocuments.length; i++) {
        // comparing 2 maps
        cd = selectedDocuments[i];
        Set<String> startKeys = startMap.keySet();
        listContentManager.extractDifferentSettings(cd, finishMap);
        for (String key : startKeys) {
          String startValue = startMap.get(key); // first document
          String finishValue = finishMap.get(key); // current document

          if (startValue != null) {
            if (!startValue.equals(finishValue)) {
              differenceMap.put(key, finishValue);
            }
          }
        }
      }
      // As in computeDifferentValues, an empty result becomes null.
      differentValuesMap = differenceMap.size() > 0 ? differenceMap : null;
    }

    return differentValuesMap;
  }

  /**
   * Returns comparable variables (Destination, Layout...)
   *
   * @param doc the composed document to read the comparable variables from
   * @return values of the comparable variables
   */
  protected abstract Map<String, String> extractComparableVariable(ComposedDocument doc);
}
