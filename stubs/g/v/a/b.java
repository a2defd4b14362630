package g.v.a;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import android.content.pm.PackageManager;

/**
 * Stand-in for the runtime-permission library (obfuscated name kept as the callers use it):
 * h(permission) tells whether the app holds the permission.
 */
public class b {

    private final Fragment fragment;

    public b(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean h(String permission) {
        return fragment.getContext() != null
                && ContextCompat.checkSelfPermission(fragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
