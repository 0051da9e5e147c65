package anywheresoftware.b4a.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A Audio library's MediaPlayerStream, over android.media.MediaPlayer: plays a
 * stream from a URL. Raises (event)_StreamReady, _StreamError(message, extra),
 * _StreamBuffer(percent) and _Complete, posted to the main looper.
 */
public class MediaPlayerStreamWrapper {
    private MediaPlayer mp;
    private BA ba;
    private String eventName;
    private boolean prepared;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer p) {
                prepared = true;
                raise("_streamready");
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer p, int what, int extra) {
                prepared = false;
                raise("_streamerror", "MediaPlayer error " + what, extra);
                return true;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer p) {
                raise("_complete");
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer p, int percent) {
                raise("_streambuffer", percent);
            }
        });
    }

    private void raise(String event, Object... params) {
        ba.postEvent(this, eventName + event, params);
    }

    public boolean IsInitialized() {
        return mp != null;
    }

    /** Starts loading the stream; StreamReady or StreamError follows. */
    public void Load(BA ba, String url) {
        prepared = false;
        mp.reset();
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            raise("_streamerror", String.valueOf(e.getMessage()), 0);
        }
    }

    /** Plays a loaded stream; nothing happens when none is loaded (or after Stop). */
    public void Play() {
        if (prepared) mp.start();
    }

    public void Pause() {
        if (mp.isPlaying()) mp.pause();
    }

    /** Stops playing; the stream must be loaded again before the next Play. */
    public void Stop() {
        if (prepared) mp.stop();
        prepared = false;
    }

    public boolean IsPlaying() {
        return mp != null && mp.isPlaying();
    }

    /** Milliseconds; 0 until the stream is ready. */
    public int getDuration() {
        return prepared ? mp.getDuration() : 0;
    }

    /** Milliseconds played (called through JavaObject). */
    public int getPosition() {
        return prepared ? mp.getCurrentPosition() : 0;
    }
}
