package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's Notification type, over Notification.Builder. */
public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {

    public static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A builder on the channel, which is created when missing. */
    public static Notification.Builder builder(String channelId, String channelName, int importance) {
        if (manager().getNotificationChannel(channelId) == null) {
            manager().createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        }
        return new Notification.Builder(BA.applicationContext, channelId);
    }

    /** Opens the activity class when tapped, with the tag as the extra Notification_Tag. */
    public static PendingIntent contentIntent(Object activity, String tag) {
        Intent i = new Intent(BA.applicationContext, (Class<?>) activity);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("Notification_Tag", tag);
        return PendingIntent.getActivity(BA.applicationContext, tag.hashCode(), i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void Initialize() {
        setObject(builder("default", "Notificações", NotificationManager.IMPORTANCE_DEFAULT).setAutoCancel(true));
    }

    public void setIcon(String drawableName) {
        Context c = BA.applicationContext;
        getObject().setSmallIcon(c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName()));
    }

    public void setAutoCancel(boolean value) {
        getObject().setAutoCancel(value);
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        getObject().setContentTitle(title).setContentText(body).setContentIntent(contentIntent(activity, ""));
    }

    public void Notify(int id) {
        manager().notify(id, getObject().build());
    }

    public void Cancel(int id) {
        manager().cancel(id);
    }
}
