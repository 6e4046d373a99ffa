// Stand-in for the bottom-sheet menu library (no registry serves it here): the callback fills a
// menu, show() lists its visible items in a Material bottom sheet, and a tapped item closes the
// sheet and goes to the callback.
package menus;

import android.content.Context;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomMenu {
    public interface Callback {
        void onItemSelected(MenuItem item);

        void onCreateMenu(MenuInflater inflater, Menu menu);
    }

    public static class Builder {
        private final Context context;
        private final Callback callback;

        public Builder(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
        }

        public BottomSheetDialog show() {
            MenuBuilder menu = new MenuBuilder(context);
            callback.onCreateMenu(new MenuInflater(context), menu);
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (!item.isVisible()) {
                    continue;
                }
                TextView row = new TextView(context);
                row.setText(item.getTitle());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                row.setPadding(pad, pad, pad, pad);
                row.setOnClickListener(v -> {
                    dialog.dismiss();
                    callback.onItemSelected(item);
                });
                list.addView(row);
            }
            dialog.setContentView(list);
            dialog.show();
            return dialog;
        }
    }
}
