/*
 * Runs one HTTP call per startRequestNetwork on a new background thread, reads the whole body into
 * memory, and hands the result back through RequestListener on the activity's UI thread. The tag
 * passed in comes back untouched, so one listener can tell several requests apart.
 */
package com.Garvilio.DarulHadith;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an HTTP request off the main thread. The answer's body goes to onResponse, a failure's
 * message to onErrorResponse, both on the activity's UI thread.
 */
public class RequestNetwork {
	
	/**
	 * Milliseconds, applied separately to connecting and to reading, so each phase waits at most
	 * about 15 seconds.
	 */
	private static final int TIMEOUT = 15000;
	
	private Activity activity;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	public void startRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(_url).openConnection();
					connection.setRequestMethod(_method);
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					// A status of 400 or above still counts as a response: its error body goes to
					// onResponse, not onErrorResponse. getErrorStream can return null, hence the
					// check below.
					InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buf = new byte[4096];
						int len;
						while ((len = in.read(buf)) > 0) {
							body.write(buf, 0, len);
						}
						in.close();
					}
					connection.disconnect();
					final String response = body.toString("UTF-8");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_listener.onResponse(_tag, response);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Any exception, such as a bad URL, a timeout or no network, lands
							// here; getMessage may be null.
							_listener.onErrorResponse(_tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String _tag, String _response);
		void onErrorResponse(String _tag, String _message);
	}
}
