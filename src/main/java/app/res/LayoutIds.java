/*
 * Two integer layout ids, each constant named after its own hexadecimal value.
 */
package app.res;

public final class LayoutIds {
    static public final int layout_7f0a0002 = 0x7f0a0002;
    static public final int layout_7f0a0017 = 0x7f0a0017;
}
