/*
 * Groups int identifiers named after text-appearance and widget styles; one is set in a static
 * block and the rest inline.
 */
package app.resourceids;

public final class StyleIds {

    /**
     * Not a compile-time constant, so readers fetch it from this class at runtime rather than
     * inlining it.
     */
    public static final int Widget_Support_CoordinatorLayout;

    public static final int TextAppearance_Compat_Notification = 0x7f120211;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f120212;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f120214;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f120217;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f120219;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f120382;
    public static final int Widget_Compat_NotificationActionText = 0x7f120383;

    static {
        Widget_Support_CoordinatorLayout = 0x7f1204ae;
    }

}
