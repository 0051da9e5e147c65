package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.util.ArrayList;

/** Stand-in for the B4A PackageManager type, over the system package manager. */
public class PackageManagerWrapper {
    /** The activities that handle the intent, each as "package/class". */
    public BA.IterableList QueryIntentActivities(Intent intent) {
        final ArrayList<String> names = new ArrayList<String>();
        for (ResolveInfo r : BA.applicationContext.getPackageManager().queryIntentActivities(intent, 0)) {
            names.add(r.activityInfo.packageName + "/" + r.activityInfo.name);
        }
        return new BA.IterableList() {
            public int getSize() {
                return names.size();
            }

            public Object Get(int index) {
                return names.get(index);
            }
        };
    }

    /** The package's launch intent; not initialized when the package is absent. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper w = new IntentWrapper();
        w.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
        return w;
    }
}
