// Stand-in for the coloured-toast library Toasty (no registry serves it here): real toasts with the
// text; the colour of each kind is left out.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast success(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast error(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** With or without its icon. */
    public static Toast info(Context context, CharSequence text, int duration, boolean withIcon) {
        // withIcon is ignored here; Toasty itself shows or hides the icon by it.
        return Toast.makeText(context, text, duration);
    }
}
