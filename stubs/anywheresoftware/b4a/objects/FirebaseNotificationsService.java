package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.LinkedHashSet;

/**
 * Stand-in for the B4A Firebase Messaging library (Firebase itself can't run here). A message is
 * the intent the receiver gets: its extras are the message data, with the FCM fields "from",
 * "google.message_id", "collapse_key" and "google.sent_time" beside them. Topics are only kept.
 */
public class FirebaseNotificationsService {
    public static final LinkedHashSet<String> topics = new LinkedHashSet<String>();

    public static class FirebaseMessageWrapper extends AbsObjectWrapper<String> {
        private BA ba;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            setObject(eventName);
        }

        /** Raises (event)_MessageArrived with the message the intent carries. */
        public boolean HandleIntent(Intent intent) {
            if (intent == null || intent.getExtras() == null) {
                return false;
            }
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            m.setObject(intent.getExtras());
            ba.postEvent(this, getObject() + "_messagearrived", m);
            return true;
        }

        public void SubscribeToTopic(String topic) {
            topics.add(topic);
        }

        public void UnsubscribeFromTopic(String topic) {
            topics.remove(topic);
        }
    }

    public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
        private static boolean isField(String key) {
            return key.equals("from") || key.equals("collapse_key") || key.startsWith("google.");
        }

        public Map GetData() {
            Map m = new Map();
            m.Initialize();
            for (String key : getObject().keySet()) {
                if (!isField(key)) {
                    m.Put(key, String.valueOf(getObject().get(key)));
                }
            }
            return m;
        }

        public String getFrom() {
            return getObject().getString("from", "");
        }

        public String getMessageId() {
            return getObject().getString("google.message_id", "");
        }

        public String getCollapseKey() {
            return getObject().getString("collapse_key", "");
        }

        public long getSentTime() {
            return getObject().getLong("google.sent_time", 0L);
        }
    }
}
