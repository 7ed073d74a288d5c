/*
 * Holds the stamping panel's state: current values for each stamping setting, plus min/max bounds
 * for the numeric ones. The constructor fills everything from a PrintProfile's StampingProfile
 * through initialize, which also builds the supported keyword list. Later, updateDataModel or
 * updateStampModelOnDifferentValues overwrite current values from a PrintSpecModel without
 * touching bounds or that list. All three loaders push the text to
 * DisplayedKeyword.replaceStampingContent. The setters only store what they are given.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.traits.StampKeywordTraits;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.StampingProfile;
import com.syveno.publisher.client.ui.model.PrintSpecModel;
import com.syveno.publisher.client.ui.model.StampingSpecModel;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Stamping panel data model
 */
class StampingDataModel
{
  /**
   * Starts empty, but initialize and both update methods may overwrite it with null, so getText
   * can return null; only the copy handed to DisplayedKeyword is null-guarded.
   */
  private String stampingText = "";
  
  /**
   * Current value and its bounds from the setting traits; after initialize only the current value
   * changes, through its setter or updateDataModel, and the same holds for the vertical, rotation
   * and font size groups.
   */
  private Integer horizontalShift;
  private Integer horizontalShiftMax;
  private Integer horizontalShiftMin;

  private Integer verticalShift;
  private Integer verticalShiftMax;
  private Integer verticalShiftMin;

  /**
   * Package-visible, unlike its neighbours, so classes in this package can read or assign it
   * without going through the accessors.
   */
  Integer rotationAngle;
  private Integer rotationAngleMax;
  private Integer rotationAngleMin;

  private Boolean isFirstDiagonalSelected;
  private Boolean isSecondDiagonalSelected;

  private StampFont stampFont;

  private Integer fontSize;
  private Integer fontSizeMax;
  private Integer fontSizeMin;

  private Integer greyLevel;

  private Integer redLevel;
  private Integer blueLevel;
  private Integer greenLevel;
  /**
   * Derived rather than read: true only when the red, green and blue components all report the
   * setting as supported, false if any one of them does not.
   */
  private boolean colorCapable;
  private boolean isStampEnabled;

  /**
   * Filled by createDisplayedKeywords during initialize; as a JavaFX ObservableList, controls that
   * use it as their items see additions without being reset.
   */
  final ObservableList<DisplayedKeyword> supportedKeywords = FXCollections.observableArrayList();

  private StampKeyword keyword;
  private StampPosition position;
  
  public StampingDataModel(PrintProfile printProfile)
  {
    initialize(printProfile);
  }

  /**
   * Reads each value together with its min/max bounds. Each setting's traits must be
   * of the matching traits class; any other class throws ClassCastException.
   */
  protected void initialize(PrintProfile printprofile)
  {
    // Every setting below is read from this one StampingProfile, so a null profile ends
    // initialization with a NullPointerException at the first access.
    StampingProfile stampingProfile = printprofile.getStampingProfile();
    
    position = stampingProfile.getPosition();
    
    stampingText = stampingProfile.getText();

    horizontalShift = stampingProfile.getHorizontalShift().getValue();
    horizontalShiftMax = stampingProfile.getHorizontalShift().getSettingTraits().getMaximumValue();
    horizontalShiftMin = stampingProfile.getHorizontalShift().getSettingTraits().getMinimumValue();

    verticalShift = stampingProfile.getVerticalShift().getValue();
    verticalShiftMax = stampingProfile.getVerticalShift().getSettingTraits().getMaximumValue();
    verticalShiftMin = stampingProfile.getVerticalShift().getSettingTraits().getMinimumValue();

    rotationAngle = stampingProfile.getRotationAngle().getValue();
    rotationAngleMax = stampingProfile.getRotationAngle().getSettingTraits().getMaximumValue();
    rotationAngleMin = stampingProfile.getRotationAngle().getSettingTraits().getMinimumValue();

    isFirstDiagonalSelected = stampingProfile.isFirstDiagonalSelected();
    isSecondDiagonalSelected = stampingProfile.isSecondDiagonalSelected();
    keyword = stampingProfile.getKeyword();
    stampFont = stampingProfile.getFont();

    fontSize = stampingProfile.getFontSize().getValue();
    fontSizeMax = stampingProfile.getFontSize().getSettingTraits().getMaximumValue();
    fontSizeMin = stampingProfile.getFontSize().getSettingTraits().getMinimumValue();

    greyLevel = stampingProfile.getFontColorBlueComponent().getValue();
    redLevel = stampingProfile.getFontColorRedComponent().getValue();
    greenLevel = stampingProfile.getFontColorGreenComponent().getValue();
    blueLevel = stampingProfile.getFontColorBlueComponent().getValue();
    isStampEnabled = stampingProfile.isStampingEnabled();

    // The && chain stops at the first unsupported component, so the traits of later components are
    // not queried.
    colorCapable = stampingProfile.getFontColorRedComponent().isSettingSupported()
                   && stampingProfile.getFontColorGreenComponent().getSettingTraits().isSettingSupported()
                   && stampingProfile.getFontColorBlueComponent().getSettingTraits().isSettingSupported();

    // The offered choices come from the traits of the keyword setting, while the selected keyword
    // itself is kept in the keyword field read earlier.
    createDisplayedKeywords(stampingProfile.getKeyword().getSettingTraits());
    // Static call, so its effect is not tied to this instance; a null text is sent as an empty
    // string.
    DisplayedKeyword.replaceStampingContent(stampingText == null ? "" : stampingText);
  }

  /**
   * Refreshes current values from the spec model instead of the saved profile; bounds and the
   * supported keyword list keep what initialize last read.
   */
  protected void updateDataModel(PrintSpecModel model)
  {
    StampingSpecModel stampingSpecModel = model.getStampingSpecModel();
    
    position = stampingSpecModel.getPosition();
    stampingText = stampingSpecModel.getText();

    horizontalShift = stampingSpecModel.getHorizontalShift().getValue();
    verticalShift = stampingSpecModel.getVerticalShift().getValue();
    rotationAngle = stampingSpecModel.getRotationAngle().getValue();
    isFirstDiagonalSelected = stampingSpecModel.isFirstDiagonalSelected();
    isSecondDiagonalSelected = stampingSpecModel.isSecondDiagonalSelected();
    stampFont = stampingSpecModel.getFont();
    keyword = stampingSpecModel.getStampKeyword();
    fontSize = stampingSpecModel.getFontSize().getValue();
    greyLevel = stampingSpecModel.getFontColorBlueComponent().getValue();
    redLevel = stampingSpecModel.getFontColorRedComponent().getValue();
    greenLevel = stampingSpecModel.getFontColorGreenComponent().getValue();
    blueLevel = stampingSpecModel.getFontColorBlueComponent().getValue();
    colorCapable = stampingSpecModel.getFontColorRedComponent().getSettingTraits().isSettingSupported()
                   && stampingSpecModel.getFontColorGreenComponent().getSettingTraits().isSettingSupported()
                   && stampingSpecModel.getFontColorBlueComponent().getSettingTraits().isSettingSupported();
    isStampEnabled = stampingSpecModel.isStampEnabled();

    DisplayedKeyword.replaceStampingContent(stampingText == null ? "" : stampingText);
  }

  /**
   * Lighter refresh: only position and text come from the spec model, and every other field keeps
   * its previous value.
   */
  protected void updateStampModelOnDifferentValues(PrintSpecModel model)
  {
    position = model.getStampingSpecModel().getPosition();
    stampingText = model.getStampingSpecModel().getText();
    DisplayedKeyword.replaceStampingContent(stampingText == null ? "" : stampingText);
  }

  public String getText()
  {
    return stampingText;
  }

  /**
   * Stores the text only; DisplayedKeyword receives it again only on the next initialize or update
   * call.
   */
  public void setText(String text)
  {
    this.stampingText = text;
  }

  public Integer getHorizontalShift()
  {
    return horizontalShift;
  }

  public Integer getHorizontalShiftMax()
  {
    return horizontalShiftMax;
  }

  public Integer getHorizontalShiftMin()
  {
    return horizontalShiftMin;
  }

  public Integer getVerticalShift()
  {
    return verticalShift;
  }

  public Integer getVerticalShiftMax()
  {
    return verticalShiftMax;
  }

  public Integer getVerticalShiftMin()
  {
    return verticalShiftMin;
  }

  public Integer getRotationAngle()
  {
    return rotationAngle;
  }

  public Integer getRotationAngleMax()
  {
    return rotationAngleMax;
  }

  public Integer getRotationAngleMin()
  {
    return rotationAngleMin;
  }

  public Boolean isFirstDiagonalSelected()
  {
    return isFirstDiagonalSelected;
  }

  public Boolean isSecondDiagonalSelected()
  {
    return isSecondDiagonalSelected;
  }

  public ObservableList<DisplayedKeyword> getSupportedKeywords()
  {
    return supportedKeywords;
  }

  public StampKeyword getKeyword()
  {
    return keyword;
  }

  public StampFont getStampFont()
  {
    return stampFont;
  }

  public Integer getFontSize()
  {
    return fontSize;
  }

  public Integer getFontSizeMax()
  {
    return fontSizeMax;
  }

  public Integer getFontSizeMin()
  {
    return fontSizeMin;
  }

  /**
   * Setters store values as given, without clamping to the min/max bounds, so callers must keep
   * values within range themselves.
   */
  public void setHorizontalShift(Integer horizontalShift)
  {
    this.horizontalShift = horizontalShift;
  }

  public void setVerticalShift(Integer verticalShift)
  {
    this.verticalShift = verticalShift;
  }

  public void setRotationAngle(Integer rotationAngle)
  {
    this.rotationAngle = rotationAngle;
  }

  public void setFirstDiagonalSelected(Boolean isSelected)
  {
    this.isFirstDiagonalSelected = isSelected;
  }

  public void setSecondDiagonalSelected(Boolean isSelected)
  {
    this.isSecondDiagonalSelected = isSelected;
  }

  public void setStampFont(StampFont stampFont)
  {
    this.stampFont = stampFont;
  }

  public void setFontSize(Integer fontSize)
  {
    this.fontSize = fontSize;
  }

  public Integer getGreyLevel()
  {
    return greyLevel;
  }

  public Integer getRedLevel()
  {
    return redLevel;
  }

  /**
   * Takes a primitive int, so a colour level can't be set to null through this setter even though
   * the field and getter use Integer.
   */
  public void setRedLevel(int redLevel)
  {
    this.redLevel = redLevel;
  }

  public Integer getGreenLevel()
  {
    return greenLevel;
  }

  public void setGreenLevel(int greenLevel)
  {
    this.greenLevel = greenLevel;
  }

  public Integer getBlueLevel()
  {
    return blueLevel;
  }

  public void setBlueLevel(int blueLevel)
  {
    this.blueLevel = blueLevel;
  }

  public StampPosition getPosition()
  {
    return position;
  }

  public boolean isColorCapable()
  {
    return colorCapable;
  }

  public void setStampEnableState(boolean isEnabled)
  {
    this.isStampEnabled = isEnabled; 
  }

  public boolean isStampEnabled()
  {
    return isStampEnabled;
  }

  /**
   * Adds one entry per supported value, in the order the traits return them, pairing the traits'
   * display name with the value.
   */
  private void createDisplayedKeywords(StampKeywordTraits settingTraits)
  {
    for (StampKeyword.Value value : settingTraits.getSupportedValues())
    {
      String valueName = settingTraits.getValueName(value);
      supportedKeywords.add(new DisplayedKeyword(valueName, value));
    }
  }
}
