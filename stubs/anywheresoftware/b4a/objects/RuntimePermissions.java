package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A RuntimePermissions library. The answer reaches the activity's
 * onRequestPermissionsResult, which main hands to the pages as B4XPage_PermissionResult.
 */
public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void CheckAndRequest(BA ba, final String permission) {
        if (Check(permission)) {
            BA.post(new Runnable() {
                public void run() {
                    BA.activity.onRequestPermissionsResult(0, new String[] {permission},
                            new int[] {PackageManager.PERMISSION_GRANTED});
                }
            }, 0);
        } else {
            BA.activity.requestPermissions(new String[] {permission}, 1);
        }
    }
}
