/*
 * Groups int identifiers named after font, alpha and coordinator-layout attributes as public
 * static finals.
 */
package app.resourceids;

public final class AttrIds {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant: other
     * classes read the field at runtime instead of having the value copied in, and it is set when
     * this class initializes.
     */
    public static final int coordinatorLayoutStyle;

    /**
     * These initializers are compile-time constants, so code that refers to them has the values
     * inlined when it compiles.
     */
    public static final int font = 0x7f030209;
    public static final int fontProviderAuthority = 0x7f03020b;
    public static final int fontProviderCerts = 0x7f03020c;
    public static final int fontProviderFetchStrategy = 0x7f03020d;
    public static final int fontProviderFetchTimeout = 0x7f03020e;
    public static final int fontProviderPackage = 0x7f03020f;
    public static final int fontProviderQuery = 0x7f030210;
    public static final int fontStyle = 0x7f030212;
    public static final int fontVariationSettings = 0x7f030213;
    public static final int fontWeight = 0x7f030214;
    public static final int alpha = 0x7f030036;
    public static final int keylines = 0x7f030272;
    public static final int layout_anchor = 0x7f03027e;
    public static final int layout_anchorGravity = 0x7f03027f;
    public static final int layout_behavior = 0x7f030280;
    public static final int layout_dodgeInsetEdges = 0x7f0302b1;
    public static final int layout_insetEdge = 0x7f0302bb;
    public static final int layout_keyline = 0x7f0302bc;
    public static final int statusBarBackground = 0x7f03046d;
    public static final int ttcIndex = 0x7f030532;

    static {
        coordinatorLayoutStyle = 0x7f030153;
    }

}
