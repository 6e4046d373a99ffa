// Stand-in for the coloured-toast library (no registry serves it here): real toasts with the text;
// the colour of each kind is left out.
package fe;

import android.content.Context;
import android.widget.Toast;

public class d_2 {
    /** Success toast. */
    public static Toast e(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** Error toast. */
    public static Toast h(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** Info toast, with or without its icon. */
    public static Toast f(Context context, CharSequence text, int duration, boolean withIcon) {
        return Toast.makeText(context, text, duration);
    }

    /** Short success toast. */
    public static Toast j(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /** Short error toast. */
    public static Toast b(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
