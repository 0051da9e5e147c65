package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.Serializable;

/** Stand-in for the B4A runtime's Intent type. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_MAIN = Intent.ACTION_MAIN;
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;
    public static final String ACTION_SEND = Intent.ACTION_SEND;
    public static final String ACTION_SENDTO = Intent.ACTION_SENDTO;

    public void Initialize(String action, String uri) {
        setObject(uri == null || uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
    }

    public String getAction() {
        return getObject().getAction();
    }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String) i.putExtra(name, (String) value);
        else if (value instanceof String[]) i.putExtra(name, (String[]) value);
        else if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof CharSequence) i.putExtra(name, (CharSequence) value);
        else if (value instanceof Serializable) i.putExtra(name, (Serializable) value);
        else i.putExtra(name, String.valueOf(value));
    }

    public Object GetExtra(String name) {
        return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }

    public void SetType(String type) {
        Intent i = getObject();
        if (i.getData() != null) i.setDataAndType(i.getData(), type);
        else i.setType(type);
    }

    /** "package/class", or "" for none. */
    public void SetComponent(String component) {
        getObject().setComponent(component.length() == 0 ? null : ComponentName.unflattenFromString(component));
    }

    public void SetPackage(String packageName) {
        getObject().setPackage(packageName);
    }

    public void AddCategory(String category) {
        getObject().addCategory(category);
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    public int getFlags() {
        return getObject().getFlags();
    }

    public void WrapAsIntentChooser(String title) {
        setObject(Intent.createChooser(getObject(), title));
    }

    public String GetData() {
        return getObject().getDataString();
    }
}
