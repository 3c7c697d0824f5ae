/*
 * Stand-in for Material Dialogs' MaterialDialog (0.9.x needs appcompat-v7, which no registry serves):
 * a plain AlertDialog with a title, a text and one button, with only the members Tab3 calls.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {
    MaterialDialog(Context context) {
        super(context);
    }

    /**
     * Only onPositive here; the library's callback also has onNegative and onNeutral.
     */
    public static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final MaterialDialog dialog;
        private ButtonCallback callback;

        public Builder(Context context) {
            dialog = new MaterialDialog(context);
        }

        public Builder title(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            dialog.setMessage(content);
            return this;
        }

        /** The button closes the dialog after the callback's onPositive. */
        public Builder positiveText(CharSequence text) {
            dialog.setButton(BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    if (callback != null) {
                        callback.onPositive(dialog);
                    }
                }
            });
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
