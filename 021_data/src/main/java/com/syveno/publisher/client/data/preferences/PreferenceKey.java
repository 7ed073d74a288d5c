/*
 * Collects the string keys under which the client's settings are stored in and read from
 * java.util.prefs nodes, grouped by area: dialogs, emulations, templates, hot folders, banner page
 * and accounting. Callers pass these constants to Preferences get and put calls, as
 * UserLoginPreferences does with SELECT_PRINTER, or combine them with a suffix, as UserPreferences
 * does with METRICS_UNIT. The class has only static members and is declared abstract, so it cannot
 * be instantiated directly.
 */
package com.syveno.publisher.client.data.preferences;

/**
 * Values must be unique across the class, since two constants with the same text would read and
 * write the same entry of whatever node they are used on.
 */
public abstract class PreferenceKey {

/**
 * The persisted name is the string value, not the constant's identifier, and several differ from
 * their identifiers (HOT_FOLDER_ENABLE is stored as "HotFolder", PROMPT_BEFORE_CLEANING_HF as
 * "PromptBeforeCleaning"), so a value must stay exactly as written: Preferences keys are
 * case-sensitive, and any change in spelling makes get return the default instead of what was
 * saved. METRICS_UNIT is a prefix rather than a whole key: UserPreferences appends "_" and a
 * language, so with no LANGUAGE entry and no user.language or user.country properties the key
 * becomes "MetricsUnit_en_GB".
 */
public static final String
LANGUAGE = "Language",
NTLM_ACTIVATION = "NTLMActivation",
TEMPLATE_NAME = "TemplateName",
DELETE_FILES_CHECKBOX = "DeleteFilesCB",
JOB_COMPOSITION_VIEW_TYPE = "JobCompositionViewType",
JOB_COMPOSITION_VIEW_SHOW_ALL = "JobCompositionViewShowAll",
DEFAULT_PAGE_SIZE_WIDTH = "DefaultPageSizeWidth",
DEFAULT_PAGE_SIZE_HEIGHT = "DefaultPageSizeHeight",
SMALL_COLOR_TARGET = "SmallColorTarget",
SMALL_BW_TARGET = "SmallBWTarget",
LARGE_COLOR_TARGET = "LargeColorTarget",
LARGE_BW_TARGET = "LargeBWTarget",
DEFAULT_TARGET = "DefaultTarget",
BW_SMALL_FORMAT_DIMENSION = "BWSmallFormatDimension",
COLOR_SMALL_FORMAT_DIMENSION = "ColorSmallFormatDimension",

ADD_FILE_DIALOG_WIDTH = "AddFileDialogWidth",
ADD_FILE_DIALOG_HEIGHT = "AddFileDialogHeight",
ADD_FILE_DIALOG_POSX = "AddFileDialogPosX",
ADD_FILE_DIALOG_POSY = "AddFileDialogPosY",
ADD_FILE_DIALOG_SPLIT_POSITION = "AddFileDialogSplitPosition",
ADD_FILE_DIALOG_CURRENT_DIR = "AddFileDialogCurrentDirectory",
ADD_FILE_DIALOG_SELECTED_FILE_FILTER = "AddFileSelectedFileFilter",
ADD_FILE_NAME_COLUMN_WIDTH = "AddFileNameColumnWidth",
ADD_FILE_DATE_COLUMN_WIDTH = "AddFileDateColumnWIdth",
ADD_FILE_TYPE_COLUMN_WIDTH = "AddFileTypeColumnWidth",
ADD_FILE_SIZE_COLUMN_WIDTH = "AddFileSizeColumnWidth",
ADD_FILE_SORT_COLUMN = "AddFileSortColumn",
ADD_FILE_SORT_TYPE = "AddFileSortType",

ADD_ARCHIVE_DIALOG_CURRENT_DIR = "AddArchiveDialogCurrentDir",
ADD_ARCHIVE_DIALOG_USER_NAME = "AddArchiveDialogUserName",
ADD_ARCHIVE_DIALOG_USER_DOMAIN = "AddArchiveDialogUserDomain",

LOAD_JOB_DIALOG_WIDTH = "LoadJobDialogWidth",
LOAD_JOB_DIALOG_HEIGHT = "LoadJobDialogHeight",
LOAD_JOB_DIALOG_CURRENT_DIR = "LoadJobDialogCurrentDir",

SAVE_JOB_DIALOG_WIDTH = "SaveJobDialogWidth",
SAVE_JOB_DIALOG_HEIGHT = "SaveJobDialogHeight",
SAVE_JOB_DIALOG_CURRENT_DIR = "SaveJobDialogCurrentDir",
SAVE_JOB_DIALOG_SAVE_DATA_PLOT = "SaveJobDialogSaveDataPlot",

EMULATION_PS_DEFAULT_PAGE_SIZE = "EmulationPSDefaultPageSize",
EMULATION_CALCOMP_STEP_SIZE = "EmulationCalcompStepSize",
EMULATION_CALCOMP_MERGE_MODE = "EmulationCalcompMergeMode",
EMULATION_HPGL_SP0 = "EmulationHpglSp0",
EMULATION_HPGL_MERGE_CONTROL = "EmulationHpglMergeControl",
EMULATION_HPGL2_SP0 = "EmulationHpgl2Sp0",
EMULATION_HPGL2_FUSION = "EmulationHpgl2Fusion",
EMULATION_HPGL2_PRINTER_EMULATION = "EmulationHpgl2PrinterEmulation",
EMULATION_HPGL2_USE_PAGE_SIZE = "EmulationHpgl2UsePageSize",

INTERPRETATION_USES_TIMEOUT = "InterpretationUsesTimeout",
INTERPRETATION_TIMEOUT = "InterpretationTimeout",

DEFAULT_TEMPLATE_NAME = "DefaultTemplateName",
DEFAULT_TEMPLATE_CATEGORY = "DefaultTemplateCategory",

TEMPLATE_EDITION_TAB = "TemplateEditionTab",

IGNORE_HEADERS = "IgnoreHeaders",

METRICS_UNIT = "MetricsUnit",

RESET_JOB = "ResetJob",

UI_ELEMENTS = "UiElements",

MEDIA_SELECTION_PREFERENCE = "MediaSelectionPreference",

SELECT_PRINTER = "SelectPrinter",

PROMPT_BEFORE_QUITTING ="PromptBeforeQuitting",

PROMPT_BEFORE_CLEANING_HF ="PromptBeforeCleaning",

KEEP_MULTIPAGE_PDF_AS_SINGLE_FILE = "KeepMultipagePdfAsSingleFile",

// User Print Preferences
AUTOMATIC_PRODUCTIVE_ORIENTATION_ENABLED = "AutomaticProductiveOrientationEnabled",
PAGE_ORDER_ENABLED = "PageOrderEnabled",

//Hot Folder Preference
NUMBER_OF_HOT_FOLDERS = "NumberOfConfiguredHotFolders",
LAST_PATH_BROWSED= "LastPathBrowsed",
FORCE_HOT_FOLDER_CLEANING = "ForceHotFolderCleaning",
HOT_FOLDER_NAME = "HotFolderName",
HOT_FOLDER_ENABLE = "HotFolder",
HOT_FOLDER_PATHNAME = "HotFolderPathname",

// Banner Page Preference
AUTOMATIC_PRINT = "AutomaticPrint",
BANNER_PAGE_SIZE = "BannerPageSize",
BANNER_COMPANY_NAME = "BannerCompanyName",
BANNER_COMPANY_LOGO = "BannerCompanyLogo",
BANNER_ENABLED = "BannerPageEnabled",

IMPORT_PEWG_JOB_DIR = "ImportPEWGCurrentDir",
IMPORT_ZIP_DIR = "ImportZIPCurrentDir",

LEGEND_DETECTION_TIMEOUT_ENABLE = "LegendDetectionTimeOutEnable",
LEGEND_DETECTION_TIMEOUT_VALUE = "LegendDetectionTimeOutValue",

//Basic Accounting
BASIC_ACCOUNTING_ENABLED ="BasicAccounting_Enabled",
BASIC_ACCOUNTING_USER_ID ="BasicAccounting_UserId",
BASIC_ACCOUNTING_ACCOUNT_ID = "BasicAccouting_AccountId",

// Export/Import directories
EXPORT_IMPORT_TEMPLATES_DIR = "ExportImportTemplatesDirectory",

//Tx Accounting
TX_ACCOUNTING_ENABLED ="TX_Accounting_Enabled",
TX_ACCOUNTING_ACCOUNT_ID = "TX_Accouting_AccountId",
TX_ACCOUNTING_DEPARTAMENT_ID = "TX_Accounting_DepartmentId",
TX_ACCOUNTING_PROJECT_ID = "TX_Accounting_ProjectId"

;
}
