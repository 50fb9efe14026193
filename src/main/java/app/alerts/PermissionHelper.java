/*
 * Takes the user through a fixed chain of five runtime permissions for one activity, in the order
 * SEND_SMS, RECEIVE_SMS, CALL, WRITE, PHONE_STATE. Each enum value maps to a manifest permission
 * name, a request code and a localized reason text. A missing permission is requested through
 * GoToSettingsDialog when the system says a rationale should be shown, and through the system
 * prompt otherwise. A granted permission moves on to the next one, and the last one notifies the
 * activity through PermissionCallback if the activity implements it.
 */
package app.alerts;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.dialog.GoToSettingsDialog;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;

public class PermissionHelper {
    public final AppCompatActivity activity;
    public boolean requested;

    public PermissionHelper(AppCompatActivity activity) {
        this.activity = activity;
        this.requested = false;
    }

    public enum Permission {
        SEND_SMS, RECEIVE_SMS, CALL, WRITE, PHONE_STATE
    }

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Each permission gets its own code. The dialog and the system prompt use the same code, so
     * either path reports under one number.
     */
    public static int getRequestCode(Permission permission) {
        switch (permission) {
            case SEND_SMS:
                return 1010;
            case RECEIVE_SMS:
                return 1022;
            case CALL:
                return 1011;
            case WRITE:
                return 1012;
            case PHONE_STATE:
                return 1017;
            default:
                return 0;
        }
    }

    public static String getPermissionName(Permission permission) {
        String permName = "";
        switch (permission) {
            case SEND_SMS:
                permName = Manifest.permission.SEND_SMS;
                break;
            case RECEIVE_SMS:
                permName = Manifest.permission.RECEIVE_SMS;
                break;
            case CALL:
                permName = Manifest.permission.CALL_PHONE;
                break;
            case WRITE:
                permName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case PHONE_STATE:
                permName = Manifest.permission.READ_PHONE_STATE;
                break;
        }
        return permName;
    }

    /**
     * An empty permission name counts as not granted, so the system check is never made without a
     * name. Grant state is checked against the application instance, not against the activity.
     */
    public static boolean hasPermission(Permission permission) {
        String permissionName = getPermissionName(permission);
        return (!TextUtils.isEmpty(permissionName) &&
                ContextCompat.checkSelfPermission(GSMTrinket.instance, permissionName) == PackageManager.PERMISSION_GRANTED);
    }

    // Requests the permissions one after another; the activity is notified once all of them are granted.
    public final void requestPermission(Permission permission) {
        // The chain advances only through permissions that are already granted. A missing
        // permission stops the chain here after the dialog or prompt, so it continues only when
        // requestPermission is called again. Example: SEND_SMS and RECEIVE_SMS are granted and
        // CALL is missing, so a call with SEND_SMS recurses twice and then asks for CALL.
        if (!hasPermission(permission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, getPermissionName(permission))) {
                GoToSettingsDialog.show(activity.getSupportFragmentManager(), getRequestCode(permission), activity.getString(R.string.ttl_request_permission), getPermissionReason(permission), false);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{getPermissionName(permission)}, getRequestCode(permission));
            }
        } else {
            switch (permission) {
                case SEND_SMS:
                    requestPermission(Permission.RECEIVE_SMS);
                    break;
                case RECEIVE_SMS:
                    requestPermission(Permission.CALL);
                    break;
                case CALL:
                    requestPermission(Permission.WRITE);
                    break;
                case WRITE:
                    requestPermission(Permission.PHONE_STATE);
                    break;
                case PHONE_STATE:
                    // The flag is cleared before the callback runs, so anything the callback does
                    // sees requested already reset.
                    requested = false;
                    if (activity instanceof PermissionCallback) {
                        ((PermissionCallback) activity).onGranted();
                    }
                    break;
            }
        }
    }

    /**
     * Supplies the message body for the settings dialog. The text is read from the activity's
     * resources, so it follows that activity's configuration.
     */
    public final String getPermissionReason(Permission permission) {
        switch (permission) {
            case SEND_SMS:
                return activity.getString(R.string.permission_sms_reason);
            case RECEIVE_SMS:
                return activity.getString(R.string.permission_receive_sms_reason);
            case CALL:
                return activity.getString(R.string.permission_call_reason);
            case WRITE:
                return activity.getString(R.string.permission_write_reason);
            case PHONE_STATE:
                return activity.getString(R.string.permission_read_phone_state);
            default:
                return "";
        }
    }

}
