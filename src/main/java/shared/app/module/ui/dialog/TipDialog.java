/*
 * Builds a dialog from dialog_tip with a content text and up to two buttons. The Builder collects
 * the texts and actions, then create inflates the layout and binds each button. A button whose
 * text is null is hidden. A pressed button dismisses the dialog before running its action.
 */
package shared.app.module.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jijia.jjweather.R;

/**
 * A tip with a confirm and a cancel button; a button closes the dialog, then runs its action.
 */
public class TipDialog extends Dialog {

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private TipDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private String content;
        private String confirmText;
        private String cancelText;
        private Runnable confirmAction;
        private Runnable cancelAction;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmButton(String text, Runnable action) {
            confirmText = text;
            confirmAction = action;
            return this;
        }

        public Builder setCancelButton(String text, Runnable action) {
            cancelText = text;
            cancelAction = action;
            return this;
        }

        public TipDialog create(Activity activity) {
            TipDialog dialog = new TipDialog(activity);
            dialog.setContentView(R.layout.dialog_tip);
            ((TextView) dialog.findViewById(R.id.tv_tip_content)).setText(content);
            bindButton(dialog, R.id.tv_tip_confirm, confirmText, confirmAction);
            bindButton(dialog, R.id.tv_tip_cancel, cancelText, cancelAction);
            return dialog;
        }

        private void bindButton(TipDialog dialog, int id, String text, Runnable action) {
            TextView button = dialog.findViewById(id);
            button.setText(text);
            // Null text hides the button: for example, if setCancelButton is never called, only
            // confirm shows.
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                // A button may have text but no action; pressing it then only closes the dialog.
                if (action != null) {
                    action.run();
                }
            });
        }
    }
}
