/*
 * A title-less dialog built from dialog_exit whose two buttons both close it; confirm also calls
 * the listener set through setOnExitListener, if any.
 */
package core.app.weather.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.jijia.jjweather.R;

/**
 * Asks before leaving the app: the exit button calls the listener, cancel only closes the dialog.
 */
public class ExitDialog extends Dialog {

    public interface OnExitListener {
        void onExit();
    }

    private OnExitListener onExitListener;

    public ExitDialog(Context context) {
        super(context);
        // The window feature has to be requested before setContentView adds content, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.tv_exit_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_exit_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before onExit runs.
            dismiss();
            if (onExitListener != null) {
                onExitListener.onExit();
            }
        });
    }

    public void setOnExitListener(OnExitListener listener) {
        onExitListener = listener;
    }
}
