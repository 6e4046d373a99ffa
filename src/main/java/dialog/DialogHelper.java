/*
 * Wraps AlertDialog.Builder with chained setters. The two button listeners hand the callback the
 * dialog itself, so it can be dismissed or reused.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * A message dialog with a close and a download button; each listener gets the dialog.
 */
public class DialogHelper {
    /**
     * Receives the dialog when the negative button is clicked.
     */
    public interface DismissListener {
        void onClick(Dialog dialog);
    }

    /**
     * Same shape as DismissListener, but tied to the positive button.
     */
    public interface DownloadListener {
        void onClick(Dialog dialog);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(String text, DismissListener listener) {
            // AlertDialog passes its DialogInterface, which is a Dialog, so the cast holds for
            // dialogs built here.
            builder.setNegativeButton(text, (dialog, which) -> listener.onClick((Dialog) dialog));
            return this;
        }

        public Builder setPositiveButton(String text, DownloadListener listener) {
            builder.setPositiveButton(text, (dialog, which) -> listener.onClick((Dialog) dialog));
            return this;
        }

        public Dialog show() {
            // Builds and shows the dialog in one step and returns it.
            return builder.show();
        }
    }
}
