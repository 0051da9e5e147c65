package br.com.as2.mensagensbiblicas;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the HttpJob class of the HttpUtils2 library, over HttpURLConnection. The request
 * runs on its own thread; JobDone(job) is then raised on the target, with the job as sender.
 */
public class httpjob {
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    private BA ba;
    private byte[] body = new byte[0];

    public String _initialize(BA ba, String name, Object target) {
        this.ba = target instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) target).ba : ba;
        _jobname = name;
        _target = target;
        return "";
    }

    public String _download(String url) {
        send(url, null);
        return "";
    }

    /** A form POST of the alternating names and values. */
    public String _postform(String url, String[] nameValues) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i + 1 < nameValues.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        send(url, form.toString().getBytes(StandardCharsets.UTF_8));
        return "";
    }

    private void send(final String url, final byte[] post) {
        final httpjob job = this;
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(30000);
                    c.setReadTimeout(30000);
                    if (post != null) {
                        c.setDoOutput(true);
                        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = c.getOutputStream();
                        out.write(post);
                        out.close();
                    }
                    int code = c.getResponseCode();
                    InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) bytes.write(buf, 0, n);
                        in.close();
                    }
                    // The whole response is held in memory here; HttpJob writes it to a file in
                    // the service's temporary folder, and its Release deletes that file.
                    body = bytes.toByteArray();
                    _success = code < 300;
                    if (!_success) _errormessage = new String(body, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    _success = false;
                    _errormessage = String.valueOf(e);
                }
                ba.postEvent(job, "jobdone", job);
            }
        }).start();
    }

    public String _getstring() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public CanvasWrapper.BitmapWrapper _getbitmap() {
        Bitmap b = BitmapFactory.decodeByteArray(body, 0, body.length);
        if (b == null) {
            throw new RuntimeException("Error loading bitmap from " + _jobname);
        }
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(b);
        return w;
    }

    public String _release() {
        body = new byte[0];
        return "";
    }
}
