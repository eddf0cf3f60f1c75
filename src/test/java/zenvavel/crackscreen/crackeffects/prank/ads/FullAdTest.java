/*
 * End-to-end tests of the ad engine. An HTTP server listens on the port named in ads_url, serves
 * the bytes of stubs/adserver/ad.html and counts requests. The home and help activities drive
 * AdControlManager, and awaitStart polls for the FullAdActivity launch. The tests cover an ad
 * after the privacy dialog closes, no fetch without a network, and the rules for the third change,
 * foreground, one-time use and stopping.
 */
package zenvavel.crackscreen.crackeffects.prank.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.mraidplugin.MRAIDView;
import zenvavel.crackscreen.crackeffects.prank.AppHelp;
import zenvavel.crackscreen.crackeffects.prank.AppHomesScreen;
import zenvavel.crackscreen.crackeffects.prank.R;
import zenvavel.crackscreen.crackeffects.prank.Splash;

@RunWith(RobolectricTestRunner.class)
public class FullAdTest {
	Application app;
	HttpServer server;
	/**
	 * The server handler runs on the server's own thread while the test reads the count, hence the
	 * atomic.
	 */
	final AtomicInteger requests = new AtomicInteger();
	final byte[] ad;

	public FullAdTest() throws IOException {
		// The file path is relative to the working directory of the test run.
		ad = Files.readAllBytes(Paths.get("stubs/adserver/ad.html"));
	}

	@Before
	public void serveStandInAd() throws IOException {
		app = RuntimeEnvironment.getApplication();
		// The counter is static, so each test resets it to stay independent of the others.
		Splash.changeAct_Counter = 0;
		// The server binds the loopback address on the port that ads_url names, so the app's own
		// URL reaches it.
		int port = Uri.parse(app.getString(R.string.ads_url)).getPort();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				requests.incrementAndGet();
				exchange.sendResponseHeaders(200, ad.length);
				exchange.getResponseBody().write(ad);
				exchange.close();
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	// runs the main looper until an activity is started or the time is up
	Intent awaitStart(long millis) throws InterruptedException {
		// The fetch runs on a real thread, so the loop waits in real time. Idling runs the posted
		// result, and then any started activity is checked.
		long until = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < until) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(20);
		}
		return null;
	}

	void awaitRequests(int count) throws InterruptedException {
		// The loop waits up to five seconds, then checks the exact count, so an extra request
		// fails the test too.
		long until = System.currentTimeMillis() + 5000;
		while (requests.get() < count && System.currentTimeMillis() < until) {
			Thread.sleep(20);
		}
		assertEquals(count, requests.get());
	}

	@Test
	public void fullAd_shownWhenPrivacyDialogClosesAndClosedByItsButton() throws Exception {
		Robolectric.buildActivity(AppHomesScreen.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.privacyaccept).performClick();
		Intent intent = awaitStart(5000);
		assertEquals(FullAdActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(app.getString(R.string.ads_url), intent.getStringExtra("url"));
		// The expected data is the file with its newlines removed, the same joining seen in the
		// EngineRequestHandler test.
		String html = new String(ad, "UTF-8").replace("\n", "");
		assertEquals(html, intent.getStringExtra("data"));

		// The screen density is set before the ad activity is built. The ad view is then expected
		// to fill the display's width and height in pixels.
		RuntimeEnvironment.setQualifiers("xxhdpi");
		Activity full = Robolectric.buildActivity(FullAdActivity.class, intent).setup().get();
		MRAIDView mraid = (MRAIDView) ((ViewGroup) full.findViewById(R.id.root_view)).getChildAt(0);
		assertEquals(html, shadowOf(mraid).getLastLoadDataWithBaseURL().data);
		DisplayMetrics screen = full.getResources().getDisplayMetrics();
		assertEquals(screen.widthPixels, mraid.getLayoutParams().width);
		assertEquals(screen.heightPixels, mraid.getLayoutParams().height);
		long now = SystemClock.uptimeMillis();
		// A bare touch-down on the close button is expected to finish the ad.
		full.findViewById(R.id.clbutton).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(full.isFinishing());
	}

	@Test
	public void noNetwork_noAdAskedNorShown() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the engine never fetches, so the server must see no request and
		// no ad starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(AppHomesScreen.class).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.privacyaccept).performClick();
		assertNull(awaitStart(500));
		assertEquals(0, requests.get());
	}

	@Test
	public void askedAd_waitsForThirdChangeAndForeground_isSpentOnce_andDroppedOnStop() throws Exception {
		app.getSharedPreferences("privacypolicy", Context.MODE_PRIVATE).edit().putBoolean("accepted", true).commit();
		// With the counter preset to 1, the home screen makes the second change (no ad) and help
		// makes the third (asks for one).
		Splash.changeAct_Counter = 1;
		ActivityController<AppHomesScreen> home = Robolectric.buildActivity(AppHomesScreen.class).setup();
		awaitRequests(1);
		assertNull("second change asks for no ad", awaitStart(500));

		// Pausing home puts the app in the background, so help's ask is held until help resumes.
		home.pause();
		ActivityController<AppHelp> help = Robolectric.buildActivity(AppHelp.class).create().start();
		assertNull("no ad in the background", awaitStart(500));
		help.resume();
		Intent shown = awaitStart(5000);
		assertEquals(FullAdActivity.class.getName(), shown.getComponent().getClassName());

		// The shown ad spent its data, so resuming help starts a second fetch.
		help.pause().resume();
		awaitRequests(2);
		home.get().onBackPressed();
		// Cancelling exit is expected to stop the engine. A direct ask and another resume then
		// show nothing, and no third request is made.
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_cancel).performClick();
		new Splash().ShowFullAdAtBegining(help.get());
		help.pause().resume();
		assertNull("a stopped engine shows no ad", awaitStart(500));
		assertEquals(2, requests.get());
	}
}
