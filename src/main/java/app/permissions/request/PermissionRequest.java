/*
 * Checks which of the requested permissions are still missing and, when some are, hands those to a
 * fragment without a view that is added to the activity, receives the system's answer and reports
 * one combined result through the callback. request must be called before subscribe, since
 * subscribe reads the permissions that request stored.
 */
package app.permissions.request;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted and calls back once the answer comes, through a
 * fragment without a view that receives the result.
 */
public class PermissionRequest {

    public final FragmentActivity activity;
    public String[] permissions;

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Calls back at once when everything is granted already, otherwise after the user answers.
     */
    public void subscribe(Callback callback) {
        // Only the missing permissions are asked for; when none are missing the callback runs at
        // once with true and no fragment is added.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.callback = callback;
        // commitNow attaches the fragment synchronously, so requestPermissions on the next line
        // runs on a fragment that is already attached to the activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public interface Callback {
        void onResult(boolean granted);
    }

    public static class ResultFragment extends Fragment {
        public Callback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result counts as denied; otherwise one refused permission makes the whole
            // answer false, e.g. one granted and one denied result give false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before calling back, so each request leaves no fragment
            // behind.
            getFragmentManager().beginTransaction().remove(this).commitNow();
            callback.onResult(granted);
        }
    }
}
