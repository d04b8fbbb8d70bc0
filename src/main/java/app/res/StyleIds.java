/*
 * Holds one integer style id, exposed as the constant STYLE.
 */
package app.res;

public final class StyleIds {
    static public final int STYLE = 0x7f0f0001;
}
