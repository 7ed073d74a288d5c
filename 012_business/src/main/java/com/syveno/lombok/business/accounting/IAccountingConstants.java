package com.syveno.lombok.business.accounting;

/**
 * IAccountingConstants is the set of constants used for accounting attributes.
 * 
 */
public interface IAccountingConstants {
    /**
     * IAccountingAttribute extends this interface, so implementations use these names unqualified.
     * The type constants below are distinct literals, and a type is matched by its exact string,
     * so editing a literal changes which stored or exchanged values match.
     */
    public static final String ATTRIBUTE_DEFAULT_VALUE = "Attribute_default_value";
    public static final String ATTRIBUTE_TYPE_TEXT = "Attribute_type_text";
    public static final String ATTRIBUTE_TYPE_TEXT_AND_LIST = "Attribute_type_text_and_list";
    public static final String ATTRIBUTE_TYPE_PASSWORD = "Attribute_type_password";
    public static final String ATTRIBUTE_TYPE_ENUM = "Attribute_type_enum";
    public static final String ATTRIBUTE_TYPE_TEXTAREA = "Attribute_type_textarea";
    /**
     * Comparisons against these constants are case-sensitive string comparisons, so each literal
     * must stay exactly as written here and unique among the type constants.
     */
    public static final String ATTRIBUTE_TYPE_UNKNOWN = "Attribute_type_unknown";

    /**
     * This constant must be used as required value for accounting attribut that
     * to indicate that the attribut is required on the device
     */
    public static final String ATTRIBUTE_REQUIRED_ON_DEVICE = "Attribute_required_on_device";

    /**
     * This constant must be used as required value for accounting attribut that
     * to indicate that the attribut is required on the submittor
     */
    public static final String ATTRIBUTE_REQUIRED_ON_SUBMITTOR = "Attribute_required_on_submittor";

    /**
     * This constant must be used as required value for accounting attribut that
     * to indicate that the attribut is cleared on the submittor
     */
    public static final String ATTRIBUTE_CLEARED_ON_SUBMITTOR = "Attribute_cleared_on_submittor";

    /**
     * This constant must be used as required value for accounting attribut that
     * to indicate that the attribut is kept on the submittor
     */
    public static final String ATTRIBUTE_KEPT_ON_SUBMITTOR = "Attribute_kept_on_submittor";

    /**
     * This constant must be used as required value for accounting attribut that
     * to indicate that the attribut is optional on the submittor
     */
    public static final String ATTRIBUTE_OPTIONAL_ON_SUBMITTOR = "Attribute_optional_on_submittor";

    /**
     * This constant must be used for attribut that is the username
     */
    public static final String USER_NAME_ID = "_USR";

    /**
     * This constant must be used for attribut that is the user id
     */
    public static final String JOB_USER_ID = "_UID";
    /**
     * This constant must be used for attribut that is internal account
     */
    public static final String JOB_ACCOUNT_ID = "_AID";
    /**
     * The key of the server providing the accounting form.
     */
    public static final String ACCOUNT_LOGIC_SERVER = "ACCOUNT_LOGIC_SERVER";

    /**
     * The command to have access to accounting information.
     */
    public static final String ACCOUNT_LOGIC_COMMAND = "/servlet/ALDownloadFields?section=fields";

    /**
     * This constant must be used to be identified as password.
     */
    public static final String PASSWORD_ID = "_PWD";

    /**
     * This constant must be used to be identified as PinCode
     */
    public static final String PINCODE_ID = "JSA_PINCODE_ID";
}
