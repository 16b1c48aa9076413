/*
 * Runtime permission requests go through a singleton with no instance state. request finds the
 * missing permissions and answers at once when none are missing or no dialog can be shown.
 * Otherwise it adds a RequestFragment that carries the missing list and the callback in plain
 * fields. The fragment asks in onCreate, sorts each permission into granted, rationale or denied
 * once the system answers, removes itself and calls back, clearing its callback first so that it
 * answers at most once. getPermissionHint builds a toast for callers that want to explain a
 * refusal.
 */
package com.elbetix.sxtn.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.elbetix.sxtn.common.Global;
import com.elbetix.sxtn.common.utils.TipsUtils;
import com.elbetix.sxtn.manager.ActivitiesManager;
import com.elbetix.sxtn.permission.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionResultCallBack:
 * onPermissionGranted() when all are granted; otherwise onPermissionGranted(granted...) for the
 * granted ones, onRationalShow(...) for those refused once (the system would explain and ask
 * again) and onPermissionDenied(...) for those refused for good. The system dialog is asked for
 * through a small fragment added to the activity, which receives the answer and removes itself.
 */
public class PermissionUtil {

    /**
     * The fragment is added under this tag, and several requests made at once each add their own
     * fragment under the same tag; the class never looks a fragment up by it.
     */
    private static final String FRAGMENT_TAG = "PermissionUtil.RequestFragment";

    /**
     * Created lazily by getInstance. The class has no instance fields, so one shared instance
     * serves every caller.
     */
    private static PermissionUtil instance;

    /**
     * Synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    /**
     * Asks from the activity on top.
     */
    public void request(String[] permissions, PermissionResultCallBack callBack) {
        Activity top = ActivitiesManager.currentActivity();
        if (top != null) {
            request(top, permissions, callBack);
            return;
        }
        // no activity to show the system dialog: answer from what is granted already
        List<String> missing = missing(Global.mContext, permissions);
        // Nothing is asked here. Example: with CAMERA granted and RECORD_AUDIO not, the callback
        // gets onPermissionDenied(RECORD_AUDIO), never a rationale.
        if (missing.isEmpty()) {
            callBack.onPermissionGranted();
        } else {
            callBack.onPermissionDenied(missing.toArray(new String[0]));
        }
    }

    public void request(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        List<String> missing = missing(activity, permissions);
        // Nothing is missing, so it answers at once with no fragment and no dialog. An empty
        // permissions array also ends here and counts as granted.
        if (missing.isEmpty()) {
            callBack.onPermissionGranted();
            return;
        }
        // Before Android M, permissions are granted at install, so a missing one cannot be asked
        // for. The fragment route also needs a FragmentActivity's support manager. In either case
        // all missing permissions are reported as denied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !(activity instanceof FragmentActivity)) {
            callBack.onPermissionDenied(missing.toArray(new String[0]));
            return;
        }
        // Only the missing permissions are asked for, so permissions granted earlier never appear
        // in onPermissionGranted(String...). The add is committed allowing state loss, so it still
        // goes through after the activity has saved its state.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        // The request travels in plain fields, not in arguments, so a fragment the system
        // re-creates has lost it, and onCreate then removes that fragment.
        fragment.callBack = callBack;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is missing unless the check returns PERMISSION_GRANTED; a permission
            // listed twice in the input is listed twice in the result.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Tells the user, in a toast, which permissions the feature needs: isDenied for permissions
     * refused for good (to be turned on in the settings), otherwise a request to allow them.
     */
    public void getPermissionHint(Context context, boolean isDenied, String... permissions) {
        // A name already in the text is skipped, so READ_ and WRITE_EXTERNAL_STORAGE share one
        // entry. Example: CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE gives 相机、存储.
        StringBuilder names = new StringBuilder();
        for (String permission : permissions) {
            String name = permissionName(permission);
            if (names.indexOf(name) < 0) {
                names.append(names.length() == 0 ? "" : "、").append(name);
            }
        }
        String hint = isDenied
                ? "您已拒绝" + names + "权限，请在手机设置-应用-权限中开启后再试"
                : "该功能需要" + names + "权限，请允许后再试";
        TipsUtils.toast(context, hint);
    }

    private static String permissionName(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            default:
                // Unknown permissions show only their last dotted part:
                // android.permission.READ_CONTACTS shows as READ_CONTACTS. A name without a dot is
                // kept whole, since lastIndexOf gives -1.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    /**
     * Holds one request while the system dialog is up.
     */
    public static class RequestFragment extends Fragment {

        /**
         * The only code in use; onRequestPermissionsResult ignores results that carry any other
         * code.
         */
        private static final int REQUEST_CODE = 1;

        /**
         * Package-private, set by PermissionUtil before the fragment is added, and saved in no
         * Bundle.
         */
        String[] permissions;
        PermissionResultCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callBack == null) {
                // re-created by the system without its request: nothing to answer
                remove();
                return;
            }
            // Asked from the fragment, so the answer comes back to this fragment's
            // onRequestPermissionsResult and not to the activity's.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            // A null callBack means this fragment has already answered, so a second delivery is
            // dropped.
            if (requestCode != REQUEST_CODE || callBack == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> rationale = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Loops over the permissions it asked for, not over the returned arrays, and finds
            // each in perms by name. If the system returns empty arrays, every permission is still
            // sorted, as rationale or denied.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int index = indexOf(perms, permission);
                if (index >= 0 && index < grantResults.length && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else if (shouldShowRequestPermissionRationale(permission)) {
                    rationale.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            // The callback is cleared and the fragment removed before any call is made, so this
            // fragment can answer only once even if a result arrives again.
            PermissionResultCallBack cb = callBack;
            callBack = null;
            remove();
            // Worked case: CAMERA and RECORD_AUDIO are asked for, CAMERA is allowed and audio is
            // refused once. This gives onPermissionGranted(CAMERA), then
            // onRationalShow(RECORD_AUDIO). The no-argument onPermissionGranted() comes only when
            // both rationale and denied are empty.
            if (rationale.isEmpty() && denied.isEmpty()) {
                cb.onPermissionGranted();
                return;
            }
            // A partial result can make up to three calls, in the order granted, rationale,
            // denied, so a caller that overrides several methods gets more than one call per
            // request.
            if (!granted.isEmpty()) {
                cb.onPermissionGranted(granted.toArray(new String[0]));
            }
            if (!rationale.isEmpty()) {
                cb.onRationalShow(rationale.toArray(new String[0]));
            }
            if (!denied.isEmpty()) {
                cb.onPermissionDenied(denied.toArray(new String[0]));
            }
        }

        private static int indexOf(String[] array, String value) {
            for (int i = 0; i < array.length; i++) {
                // An exact, case-sensitive match; if a name repeats, the first position wins.
                if (array[i].equals(value)) {
                    return i;
                }
            }
            return -1;
        }

        private void remove() {
            // There is no manager once the fragment is detached, so removal is skipped then;
            // committing with state loss lets it run after the activity has saved its state.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
