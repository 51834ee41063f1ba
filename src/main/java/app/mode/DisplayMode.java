/*
 * Fixed display modes, each pairing a numeric code with visible and selectable flags, exposed as
 * constants and also gathered in VALUES for iteration.
 */
package app.mode;

public class DisplayMode {

    /**
     * HIGHLIGHTED is the only selectable mode and DISABLED the only hidden one; ACTIVE and PINNED
     * differ from DEFAULT only in code.
     */
    public static final DisplayMode DEFAULT     = new DisplayMode(0, true,  false);
    public static final DisplayMode HIGHLIGHTED = new DisplayMode(1, true,  true);
    public static final DisplayMode DISABLED    = new DisplayMode(2, false, false);
    public static final DisplayMode ACTIVE      = new DisplayMode(3, true,  false);
    public static final DisplayMode PINNED      = new DisplayMode(4, true,  false);

    /** 全部预定义模式 */
    public static final DisplayMode[] VALUES = {
            DEFAULT, HIGHLIGHTED, DISABLED, ACTIVE, PINNED
    };

    public final int     code;
    public final boolean visible;
    public final boolean selectable;

    /**
     * The protected constructor lets subclasses create further modes, which VALUES does not
     * include.
     */
    protected DisplayMode(int code, boolean visible, boolean selectable) {
        this.code        = code;
        this.visible     = visible;
        this.selectable  = selectable;
    }
}
