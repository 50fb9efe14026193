/*
 * Holds three public static int arrays with two, eight and six entries, fixed when the class
 * loads.
 */
package app.trinket.config;

public final class StyleableIds {

    public static final int[] FIRST_ATTRS = { 2130969141, 2130969142 };

    public static final int[] SECOND_ATTRS = {
            16843296,
            2130968914,
            2130969053,
            2130969261,
            2130969262,
            2130969263,
            2130969365,
            2130969457
    };

    public static final int[] THIRD_ATTRS = { 2130968743, 2130968744, 2130968962,
            2130969538, 2130969543, 2130969669 };
}
