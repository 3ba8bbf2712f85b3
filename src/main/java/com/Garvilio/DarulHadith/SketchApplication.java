/*
 * Installs a process-wide handler for uncaught exceptions. The handler captures the stack trace,
 * uses an alarm to schedule DebugActivity to open in a fresh task with the trace in the "error"
 * extra, and then kills the process.
 */
package com.Garvilio.DarulHadith;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class SketchApplication extends Application {
	private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;
	
	
	@Override
	public void onCreate() {
		// Saves the default handler that was in place before this one is installed.
		mUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable throwable) {
					Intent intent = new Intent(
					getApplicationContext(),
					DebugActivity.class);
					intent.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.putExtra("error", getStackTrace(throwable));
					// A one-shot PendingIntent with request code 11111 wraps the DebugActivity
					// intent.
					PendingIntent pendingIntent = PendingIntent.getActivity(
					getApplicationContext(),
					11111, intent,
					PendingIntent.FLAG_ONE_SHOT);
					AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					// The alarm is set before the process is killed, so the system can start
					// DebugActivity after this process has died.
					mgr.set(AlarmManager.ELAPSED_REALTIME, 1000, pendingIntent);
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(2);
					mUncaughtExceptionHandler.uncaughtException(thread, throwable);
				}
		});
		super.onCreate();
	}
	
	
	/**
	 * Returns the printed trace, including its causes, or an empty string when throwable is null.
	 */
	private String getStackTrace(Throwable throwable) {
		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		// printStackTrace prints the throwable's causes too, so it is called once.
		if (throwable != null) {
			throwable.printStackTrace(pw);
		}
		String trace = writer.toString();
		pw.close();
		return trace;
	}
	
}
