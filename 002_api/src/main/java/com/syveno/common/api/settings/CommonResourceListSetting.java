package com.syveno.common.api.settings;

import java.util.Collection;
import java.util.regex.PatternSyntaxException;

/**
 * A # {@link CommonSetting} with values that is a list of resource identifiers. The values can be retrieved as a # {@link String} array or expressed as a # {@link String} containing each resource identifier separated by a space.
 *
 * @param <S> same as the class itself 
 */
public abstract class CommonResourceListSetting<S extends CommonResourceListSetting<S>> implements CommonSetting<S,String[]> {

  protected String[] resourceIdList;

  protected CommonResourceListSetting(String[] resourceIdentifierList) {
    // The array is cloned so that later changes to the caller's array do not alter this setting.
    this.resourceIdList = resourceIdentifierList.clone();
  }

  protected CommonResourceListSetting(Collection<String> resourceIdentifierList) {
    this.resourceIdList = resourceIdentifierList.toArray(new String[0]);
  }

  @Override
  public abstract String getName();
  

  @Override
  public String[] getValue() {
    // A copy is returned so that callers cannot change the stored list.
    return resourceIdList.clone();
  }

  @Override
  public String getValueAsString() {
    StringBuilder builder = new StringBuilder();
    for (String resourceId : resourceIdList) {
      builder.append(resourceId);
      builder.append(" ");
    }

    // This drops the trailing space; for example {"a","b"} builds "a b " and yields "a b". An
    // empty list gives index -1 and an empty string.
    int index = builder.length() - 1;
    String valueAsString;

    if (index > 0) {
      valueAsString = builder.substring(0, index);
    }

    else {
      valueAsString = "";
    }

    return valueAsString;
  }

  @Override
  public S getSetting(String[] newValue) {
    return getSettingForResourceIdentifierList(newValue);
  }

  @Override
  public S getSetting(String newValueAsString) throws IllegalArgumentException {
    String[] resourceIdentifierList;

    try {
      if (newValueAsString.length() != 0) {
        // This splits on single spaces: "a  b" yields an empty middle identifier, and trailing
        // spaces are dropped. Null input throws NullPointerException.
        resourceIdentifierList = newValueAsString.split(" ");
      }

      else {
        // Empty text maps to an empty list rather than one empty identifier, matching what
        // getValueAsString gives for an empty list.
        resourceIdentifierList = new String[0];
      }
    }
    catch (PatternSyntaxException syntaxException) {
      throw new IllegalArgumentException(syntaxException);
    }

    return getSettingForResourceIdentifierList(resourceIdentifierList);
  }

  protected abstract S getSettingForResourceIdentifierList(String[] resourceIdentifierList);

 

}
