/*
 * Robolectric tests of the home screen: the privacy policy dialog shown until accepted, the help
 * screen, the share chooser and the exit dialog. Each test launches the app as a launcher would.
 * startAccepted first stores the acceptance flag, so the policy dialog does not show.
 */
package zenvavel.crackscreen.crackeffects.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppHomesScreenTest {
	/**
	 * The store link that both the share text and the rate intent are expected to carry.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=zenvavel.crackscreen.crackeffects.prank";

	// starts the app as a launcher does: the activity that the manifest's MAIN/LAUNCHER names
	static Activity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher activity is resolved from the manifest, so the first test also checks that
		// the manifest's launcher entry is AppHomesScreen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	static Activity startAccepted() throws Exception {
		// commit writes synchronously, so the flag is stored before the activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("privacypolicy", Context.MODE_PRIVATE).edit()
				.putBoolean("accepted", true).commit();
		return start();
	}

	@Test
	public void start_showsHomeAndPrivacyPolicyUntilAccepted() throws Exception {
		Activity home = start();
		assertTrue(home instanceof AppHomesScreen);
		// getLatestDialog returns the dialog most recently shown anywhere in the application.
		Dialog privacy = ShadowDialog.getLatestDialog();
		assertTrue(privacy.isShowing());
		WebView web = (WebView) privacy.findViewById(R.id.privacyweb);
		assertEquals("file:///android_asset/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
		privacy.findViewById(R.id.privacyaccept).performClick();
		assertFalse(privacy.isShowing());

		start();
		// After acceptance a second start shows no new dialog, so the latest dialog is still the
		// first one.
		assertSame(privacy, ShadowDialog.getLatestDialog());

		// The privacy frame reopens the policy even after acceptance, and its button then reads
		// "Back".
		home.findViewById(R.id.privacyframe).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again.isShowing());
		assertEquals("Back", ((Button) again.findViewById(R.id.privacyaccept)).getText().toString());
	}

	@Test
	public void help_opensHelpText() throws Exception {
		Activity home = startAccepted();
		home.findViewById(R.id.button_help).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(AppHelp.class.getName(), intent.getComponent().getClassName());
		Activity help = Robolectric.buildActivity(AppHelp.class, intent).setup().get();
		String text = ((TextView) help.findViewById(R.id.help_text)).getText().toString();
		// The help text is matched only by a fragment, so rewording elsewhere in it does not break
		// the test.
		assertTrue(text.contains("touched area is cracked"));
	}

	@Test
	public void share_sendsStoreLinkThroughChooser() throws Exception {
		Activity home = startAccepted();
		home.findViewById(R.id.button_share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT, so the test unwraps it before
		// checking action, type and text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
	}

	@Test
	public void back_showsExitDialogWithItsButtons() throws Exception {
		Activity home = startAccepted();
		home.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit this application ?",
				((TextView) exit.findViewById(R.id.body)).getText().toString());

		// Rate us opens the store page through ACTION_VIEW with the same link as the share text.
		exit.findViewById(R.id.rateus).performClick();
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(STORE), rate.getData());

		// The button with id exit only dismisses the dialog and leaves the activity running.
		exit.findViewById(R.id.exit).performClick();
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		Dialog cancel = ShadowDialog.getLatestDialog();
		// It is exit_cancel that ends the app: after it, home is finishing.
		cancel.findViewById(R.id.exit_cancel).performClick();
		// Idling runs any work the click posted to the main looper before the dialog and activity
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cancel.isShowing());
		assertTrue(home.isFinishing());
	}
}
