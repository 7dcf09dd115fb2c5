/*
 * Packed ARGB color integers; every value except TRANSPARENT has full alpha.
 */
package app.aldetra.cn.config;

public final class ColorFinal {
    public final static int TRANSPARENT = 0;
    public final static int F5CA36 = 0xffF5CA36;
    public final static int WHITE = 0xffffffff;
    public final static int BLACK = 0xff000000;
}
