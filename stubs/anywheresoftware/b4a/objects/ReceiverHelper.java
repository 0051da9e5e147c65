package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

/** Stand-in for the B4A runtime's receiver module helper: it only keeps its receiver. */
public class ReceiverHelper {
    public final BroadcastReceiver receiver;

    public ReceiverHelper(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
