/*
 * Base class for the Robolectric tests of the app's screens. Before each test it nulls static
 * singleton fields so Firebase and Glide rebuild themselves. start records every
 * ActivityController so that destroy and tearDown can reach its activity, and serveProbes
 * registers local servers that tearDown stops. The remaining helpers drive the UI the way a user
 * would, then idle the main looper so posted work runs before the assertions.
 */
package com.Garvilio.DarulHadith;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: a fresh database, the probe server, and the user's taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Maps each started activity to its controller, so destroy can drive the lifecycle and
	 * tearDown can find the activity's timers.
	 */
	private final HashMap<Activity, ActivityController<? extends Activity>> activities = new HashMap<>();
	private final ArrayList<HttpServer> servers = new ArrayList<>();

	/** The database and Glide are process-wide: each test starts with new ones. */
	@Before
	public void freshSingletons() throws Exception {
		// Reflection writes null into private fields: owner null means a static field, while
		// applicationManager is an instance field of the retriever singleton.
		clear(FirebaseDatabase.class, null, "instance");
		clear(Glide.class, null, "glide");
		clear(RequestManagerRetriever.class, RequestManagerRetriever.get(), "applicationManager");
	}

	private static void clear(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, null);
	}

	@After
	public void tearDown() throws Exception {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		// Only fields declared on the activity's own class are scanned, not those of superclasses;
		// each Timer found is cancelled so its thread stops between tests.
		for (Activity activity : activities.keySet()) {
			for (Field field : activity.getClass().getDeclaredFields()) {
				if (field.getType() == Timer.class) {
					field.setAccessible(true);
					((Timer) field.get(activity)).cancel();
				}
			}
		}
		// Clears the process-wide default handler so it does not carry over into the next test.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	/** Answers the app's probes of www.google.com and google.com on 127.0.0.1, ports 80 and 443. */
	protected void serveProbes() throws Exception {
		HttpHandler ok = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				byte[] body = "ok".getBytes();
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		};
		// A PKCS12 key store from the test resources gives the HTTPS server its certificate; null
		// trust managers and random source mean the JVM defaults.
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream("src/test/resources/test.jks"), "password".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "password".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		// A backlog of 0 takes the system default; each server answers every path with "ok".
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		for (HttpServer server : new HttpServer[] {http, https}) {
			server.createContext("/", ok);
			server.start();
			servers.add(server);
		}
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start, postCreate, resume and visible; idle then flushes anything
		// those steps posted.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		activities.put(controller.get(), controller);
		idle();
		return controller.get();
	}

	/** Closes the activity as the system does once it has finished. */
	protected void destroy(Activity activity) {
		activities.get(activity).pause().stop().destroy();
		idle();
	}

	/** Starts the app as a returning user would: the first-run questions already answered. */
	protected HomeActivity home() {
		// Setting "Net 1" and "Call" in the theme file skips the welcome and name dialogs that
		// firstRunWelcomesAndStoresTheName exercises.
		prefs("theme").edit().putString("Net 1", "1").putString("Call", "Amina").commit();
		return start(HomeActivity.class, null);
	}

	/** Starts the activity that the app last asked for. */
	protected Activity startNext() {
		// getNextStartedActivity consumes the queue, and returns null if nothing was started since
		// the last read; a null intent or an intent without a component then fails with
		// NullPointerException.
		Intent intent = shadowOf(app).getNextStartedActivity();
		try {
			return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Activity.MODE_PRIVATE);
	}

	protected void idle() {
		// Runs main-looper tasks that fall due within the next 10 ms of simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** Lets the main thread run until the condition holds, as network answers arrive. */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 tries with a real 20 ms sleep each, about 10 seconds in all. The looper
		// advances on every try, so callbacks posted from background threads get delivered.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	protected void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Taps the toolbar's drawer icon. */
	protected void openDrawer(HomeActivity home) {
		ViewGroup toolbar = home.findViewById(R.id._toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			// Clicks each ImageButton child of the toolbar; the navigation icon is drawn as one.
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
	}

	/** Opens the drawer and taps one of its rows. */
	protected void drawer(HomeActivity home, int id) {
		openDrawer(home);
		home.findViewById(R.id._nav_view).findViewById(id).performClick();
		idle();
	}

	protected AlertDialog dialog() {
		// Returns the most recent AlertDialog even if it has since closed, so callers check
		// isShowing themselves.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	protected static HashMap<String, Object> map(String... keysAndValues) {
		HashMap<String, Object> map = new HashMap<>();
		// Pairs consecutive arguments as key then value, so map("Title", "Eid") gives {Title=Eid}.
		// An odd count throws ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}
}
