package br.com.as2.mensagensbiblicas;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** Stand-in for the NB6 notification builder library, over Notification.Builder. */
public class nb6 {
    private Notification.Builder builder;

    public nb6 _initialize(BA ba, String channelId, String channelName, String importance) {
        int level = importance.equals("HIGH") ? NotificationManager.IMPORTANCE_HIGH
                : importance.equals("LOW") ? NotificationManager.IMPORTANCE_LOW
                : importance.equals("MIN") ? NotificationManager.IMPORTANCE_MIN : NotificationManager.IMPORTANCE_DEFAULT;
        builder = NotificationWrapper.builder(channelId, channelName, level);
        builder.setSmallIcon(BA.applicationContext.getApplicationInfo().icon);
        return this;
    }

    public nb6 _autocancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** The small icon drawn from the bitmap. */
    public nb6 _smallicon(CanvasWrapper.BitmapWrapper icon) {
        builder.setSmallIcon(Icon.createWithBitmap(icon.getObject()));
        return this;
    }

    /** The icon a launcher badge shows: "NONE", "SMALL" or "LARGE". */
    public nb6 _badgeicontype(String iconType) {
        builder.setBadgeIconType(iconType.equals("LARGE") ? Notification.BADGE_ICON_LARGE
                : iconType.equals("SMALL") ? Notification.BADGE_ICON_SMALL : Notification.BADGE_ICON_NONE);
        return this;
    }

    /** The count a launcher badge shows. */
    public nb6 _number(int number) {
        builder.setNumber(number);
        return this;
    }

    public void _color(int color) {
        builder.setColor(color);
    }

    /** The large icon and a big-picture style with the title and body. */
    public void _bigpicturestyle(CanvasWrapper.BitmapWrapper largeIcon, CanvasWrapper.BitmapWrapper bigPicture, String title,
            String body) {
        builder.setLargeIcon(largeIcon.getObject());
        builder.setStyle(new Notification.BigPictureStyle().bigPicture(bigPicture.getObject()).setBigContentTitle(title)
                .setSummaryText(body));
    }

    /** A big-text style: title, summary line and the whole body. */
    public void _bigtextstyle(String title, String summary, String body) {
        Notification.BigTextStyle style = new Notification.BigTextStyle().setBigContentTitle(title).bigText(body);
        if (summary.length() > 0) style.setSummaryText(summary);
        builder.setStyle(style);
    }

    /** The notification, opening the activity with the tag as the extra Notification_Tag. */
    public NotificationWrapper _build(String title, String body, String tag, Object activity) {
        builder.setContentTitle(title).setContentText(body).setContentIntent(NotificationWrapper.contentIntent(activity, tag));
        NotificationWrapper n = new NotificationWrapper();
        n.setObject(builder);
        return n;
    }
}
