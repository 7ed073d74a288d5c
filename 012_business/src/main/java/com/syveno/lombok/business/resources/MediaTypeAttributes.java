/*
 * Holds five media properties: material, material specificity, weight, thickness and color. They
 * are set once in the constructor and are only read afterwards. The string constants name the
 * attribute keys and give a vocabulary of material and color values. equals compares all five
 * fields and hashCode uses weight alone, which keeps equal objects on equal hashes. clone copies
 * through a private copy constructor.
 */
package com.syveno.lombok.business.resources;

public class MediaTypeAttributes implements ResourceAttributes, Cloneable {

    /**
     * Attribute key names; MEDIA_TYPE_ATTRIBUTES collects the five of them in declaration order.
     */
    public static final String MEDIA_MATERIAL = "MEDIA_MATERIAL";
    public static final String MEDIA_CUSTOM_MATERIAL = "MEDIA_CUSTOM_MATERIAL";
    public static final String MEDIA_WEIGHT = "MEDIA_WEIGHT";
    public static final String MEDIA_THICKNESS = "MEDIA_THICKNESS";
    public static final String MEDIA_COLOR = "MEDIA_COLOR";

    public static final String[] MEDIA_TYPE_ATTRIBUTES = {
            MEDIA_MATERIAL,
            MEDIA_CUSTOM_MATERIAL,
            MEDIA_WEIGHT,
            MEDIA_THICKNESS,
            MEDIA_COLOR
    };

    /**
     * Candidate values for material and materialSpecificity; both fields are plain strings, and
     * this class does not check that a given specificity belongs to the chosen material.
     */
    public static final String MEDIA_PLAIN_PAPER = "PlainPaper";
    public static final String MEDIA_VELLUM = "Vellum";
    public static final String MEDIA_COATED = "MediaCoated";
    public static final String MEDIA_POLYESTER = "Polyester";

    public static final String MEDIA_UNCOATED_DRAFT = "MediaUncoatedDraft";
    public static final String MEDIA_UNCOATED_STANDARD = "MediaUncoatedStandard";
    public static final String MEDIA_UNCOATED_CHECK_BOND = "MediaUncoatedCheckBond";
    public static final String MEDIA_UNCOATED_DELUX_BOND = "MediaUncoatedDeluxBond";

    public static final String MEDIA_COATED_PREMIUM_GRADE = "MediaCoatedPremiumGrade";
    public static final String MEDIA_COATED_COLOR_BOND = "MediaCoatedColorBond";
    public static final String MEDIA_COATED_STABILIZED = "MediaCoatedStabilized";
    public static final String MEDIA_SPEC_PHOTOGLOSS = "MediaSpecPhotogloss";
    public static final String MEDIA_SPEC_TRACING = "MediaSpecTracing";

    public static final String MEDIA_TRANSPARENT = "Transparent";

    public static final String MEDIA_VELLUM_COLOR = "MediaVellumColor";
    public static final String MEDIA_VELLUM_MONOCHROME = "MediaVellumMonochrome";
    public static final String MEDIA_TRANSLUCENT_BOND = "MediaTranslucentBond";

    public static final String MEDIA_FILM_DOUBLEMATT = "MediaFilmDoubleMatt";
    public static final String MEDIA_FILM_DOUBLEMATT_ERASABLE = "MediaFilmDoubleMattErasable";

    public static final String MEDIA_FILM = "MediaFilm";


    public static final String MEDIA_CUSTOM_UNCOATED = "MediaCustomUncoated";
    public static final String MEDIA_CUSTOM_COATED = "MediaCustomCoated";
    public static final String MEDIA_CUSTOM_SPECIAL = "MediaCustomSpecial";

    public static final String MEDIA_RECYCLED_PLAIN = "MediaRecycledPlain";
    public static final String MEDIA_TRACING_JAPAN = "MediaTracingJapan";
    public static final String MEDIA_PLAIN_COATED = "MediaPlainCoated";
    public static final String MEDIA_MATT_THIN_FILM = "MediaMattThinFilm";

    /**
     * Candidate values for the color field, which, like material, is stored without validation.
     */
    public static final String MEDIA_COLOR_BLACK = "Black";
    public static final String MEDIA_COLOR_BLUE = "Blue";
    public static final String MEDIA_COLOR_BROWN = "Brown";
    public static final String MEDIA_COLOR_BUFF = "Buff";
    public static final String MEDIA_COLOR_CYAN = "Cyan";
    public static final String MEDIA_COLOR_GOLD = "Gold";
    public static final String MEDIA_COLOR_GOLDENROD = "Goldenrod";
    public static final String MEDIA_COLOR_GRAY = "Gray";
    public static final String MEDIA_COLOR_GREEN = "Green";
    public static final String MEDIA_COLOR_IVORY = "Ivory";
    public static final String MEDIA_COLOR_MAGENTA = "Magenta";
    public static final String MEDIA_COLOR_MULTICOLOR = "MultiColor";
    public static final String MEDIA_COLOR_MUSTARD = "Mustard";
    public static final String MEDIA_COLOR_NOCOLOR = "NoColor";
    public static final String MEDIA_COLOR_ORANGE = "Orange";
    public static final String MEDIA_COLOR_PINK = "Pink";
    public static final String MEDIA_COLOR_RED = "Red";
    public static final String MEDIA_COLOR_SILVER = "Silver";
    public static final String MEDIA_COLOR_TURQUOISE = "Turquoise";
    public static final String MEDIA_COLOR_VIOLET = "Violet";
    public static final String MEDIA_COLOR_WHITE = "White";
    public static final String MEDIA_COLOR_YELLOW = "Yellow";

    /**
     * The material of the media
     */
    private String material;
    /**
     * Represent the specific type of material.
     * For example, for MEDIA_COATED one can have MEDIA_COATED_PREMIUM_GRADE etc
     */
    private String materialSpecificity;
    /**
     * The weight of the media
     */
    private int weight;
    /**
     * The thickness of the media
     */
    private int thickness;
    /**
     * The name of the color
     */
    private String color;

    /**
     * Stores the values as given; equals calls equals on this instance's material,
     * materialSpecificity and color, so those three should be non-null for comparisons to work.
     */
    public MediaTypeAttributes(
            final String material,
            final String materialSpecificity,
            final int weight,
            final int thickness,
            final String color
    ) {

        this.material = material;
        this.materialSpecificity = materialSpecificity;
        this.weight = weight;
        this.thickness = thickness;
        this.color = color;
    }

    /**
     * Duplicates a mediatype attribute
     * @param toDuplicate mediatype attribute
     */
    private MediaTypeAttributes(final MediaTypeAttributes toDuplicate) {

        // Strings are immutable and ints are copied by value, so the copy shares nothing that can
        // change and compares equal to the original.
        material=toDuplicate.getMaterial();
        materialSpecificity = toDuplicate.materialSpecificity;
        weight = toDuplicate.getWeight();
        thickness = toDuplicate.getThickness();
        color = toDuplicate.getColor();
    }

    /**
     * Builds through the copy constructor instead of Object.clone, so there is no
     * CloneNotSupportedException path and no cast for callers.
     */
    public MediaTypeAttributes clone() {
        return new MediaTypeAttributes(this);
    }

    public String getMaterial() {
        return material;
    }

    public String getMaterialSpecificity() {
        return materialSpecificity;
    }

    public int getWeight() {
        return weight;
    }

    public int getThickness() {
        return thickness;
    }

    public String getColor() {
        return color;
    }

    /**
     * A null argument fails the instanceof test and gives false; any other MediaTypeAttributes
     * must match on every field.
     */
    public boolean equals(Object obj) {

        boolean areEqual;
        if (this == obj) {
            areEqual = true;
        } else if (obj instanceof MediaTypeAttributes) {
            final MediaTypeAttributes attributes = (MediaTypeAttributes) obj;
            // For example, ("PlainPaper", "MediaUncoatedStandard", 75000, 100, "White") equals a
            // second instance with the same values, but changing the thickness to 120 makes them
            // unequal even though their hash codes stay the same.
            areEqual = material.equals(attributes.material)
                    && materialSpecificity.equals(attributes.materialSpecificity)
                    && weight == attributes.weight
                    && thickness == attributes.thickness
                    && color.equals(attributes.color);
        } else {
            areEqual = false;
        }
        return areEqual;
    }

    /**
     * Equal instances always share a weight, so the equals/hashCode contract holds; instances that
     * differ only in other fields, such as two 75000 weights, fall into the same hash bucket.
     */
    public int hashCode() {
        return weight;
    }

    /**
     * Produces, for example, "MediaTypeAttributes(material: PlainPaper, materialSpecificity:
     * MediaUncoatedStandard, weight: 75000, thickness: 100, color: White)"; a null field prints as
     * "null" through string concatenation.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("MediaTypeAttributes(");
        buffer.append("material: " + material);
        buffer.append(", ");
        buffer.append("materialSpecificity: " + materialSpecificity);
        buffer.append(", ");
        buffer.append("weight: " + weight);
        buffer.append(", ");
        buffer.append("thickness: " + thickness);
        buffer.append(", ");
        buffer.append("color: " + color);
        buffer.append(")");
        return buffer.toString();
    }
}
