/*
 * Home screen: play opens the effect picker and closes itself, help opens AppHelp on top, and
 * share sends a store link through a system chooser. Privacy consent is one boolean, "accepted",
 * in the "privacypolicy" preferences. On first run it is false, so the privacy dialog is shown,
 * and dismissing it triggers Splash's ShowFullAdAtBegining. On later runs that ad is requested
 * directly, and only when Splash.changeAct_Counter is 0. Back opens an exit dialog instead of
 * leaving at once.
 */
package zenvavel.crackscreen.crackeffects.prank;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zenvavel.crackscreen.crackeffects.prank.ads.AdControlManager;

public class AppHomesScreen extends Activity {
	Button playButton, buttonhelp, buttonshare;
	Animation animation;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout);
		animation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);

		buttonhelp = (Button) findViewById(R.id.button_help);
		playButton = (Button) findViewById(R.id.button_go);
		buttonshare = (Button) findViewById(R.id.button_share);

		buttonhelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AppHomesScreen.this, AppHelp.class);
				startActivity(intent);
			}
		});

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AppHomesScreen.this, AppCrackEffect.class);
				startActivity(intent);
				finish();
			}
		});
		buttonshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String url = "https://play.google.com/store/apps/details?id=zenvavel.crackscreen.crackeffects.prank";
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, "Hey checkout " + "'Cracking Screen'" + " from here" + " \n" + url);
				startActivity(Intent.createChooser(intent, "Select"));
			}
		});

		// ads
		AdControlManager.getAdControllerInstance(AppHomesScreen.this).startAds_Engine();
		FrameLayout privacy = (FrameLayout) findViewById(R.id.privacyframe);
		privacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPrivacyDialog();
			}
		});
		// isPrivacyChecked writes false on the very first call, so this branch is what first shows
		// the dialog; the start-up ad then comes from the dialog's dismiss listener instead of
		// from the else branch.
		if (!isPrivacyChecked()) {
			showPrivacyDialog();
		} else {
			if (Splash.changeAct_Counter == 0)
				(new Splash()).ShowFullAdAtBegining(AppHomesScreen.this);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onResume() {
		// super.onResume runs first here, then ad state is restored and Splash's FullAdvcounter is
		// called on every resume, including the first one right after onCreate.
		super.onResume();
		AdControlManager.getAdControllerInstance(AppHomesScreen.this).showAds(true);
		AdControlManager.getAdControllerInstance(AppHomesScreen.this).isBackground(false);
		AdControlManager.getAdControllerInstance(AppHomesScreen.this).resumeEngine();
		(new Splash()).FullAdvcounter(AppHomesScreen.this);
	}

	@Override
	protected void onPause() {
		AdControlManager.getAdControllerInstance(AppHomesScreen.this).showAds(false);
		AdControlManager.getAdControllerInstance(AppHomesScreen.this).isBackground(true);

		super.onPause();
	}

	/**
	 * Replaces the default back action with a dialog: the button with id exit only closes the
	 * dialog, rate opens the store page and leaves the dialog open, and exit_cancel stops ads,
	 * then finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(AppHomesScreen.this, R.style.customDialog);
		dialog.setContentView(R.layout.exitdialog);
		TextView text = (TextView) dialog.findViewById(R.id.body);
		text.setText("Are you sure you want to exit this application ?");

		Button exit = (Button) dialog.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button rate = (Button) dialog.findViewById(R.id.rateus);
		rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String url = "https://play.google.com/store/apps/details?id=zenvavel.crackscreen.crackeffects.prank";
				Intent in = new Intent(Intent.ACTION_VIEW);
				in.setData(Uri.parse(url));
				startActivity(in);
			}
		});
		Button cancel = (Button) dialog.findViewById(R.id.exit_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ads
				AdControlManager.getAdControllerInstance(AppHomesScreen.this).stopAdsNow();
				finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Builds a non-cancelable dialog showing the bundled privacypolicy.html; only the accept
	 * button closes it, and any dismissal requests the start-up full ad. When consent is already
	 * stored the button reads "Back", but clicking it still calls setPrivacyChecked, which
	 * rewrites true.
	 */
	private void showPrivacyDialog() {
		final Dialog dialog = new Dialog(AppHomesScreen.this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.privacy_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		WebView privacyweb = (WebView) dialog.findViewById(R.id.privacyweb);
		privacyweb.loadUrl("file:///android_asset/privacypolicy.html");
		final ScrollView sv = (ScrollView) dialog.findViewById(R.id.privacy_scroll);
		Handler handler = new Handler();
		// After one second the scroll view scrolls to its top edge within its parent plus 20
		// pixels; for example, a top of 0 gives a scroll position of 20.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				sv.smoothScrollTo(0, sv.getTop() + 20);
			}
		}, 1000);
		Button acceptButton = (Button) dialog.findViewById(R.id.privacyaccept);
		if (isPrivacyChecked()) {
			acceptButton.setText("Back");
		}
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPrivacyChecked();
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				(new Splash()).ShowFullAdAtBegining(AppHomesScreen.this);
			}
		});
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				// Returning true for both the down and up events of the back key stops the dialog
				// from handling back itself; only on the up event does the activity's
				// onBackPressed open the exit dialog, so one press opens one exit dialog.
				boolean back = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					back = true;
					if (event.getAction() == KeyEvent.ACTION_UP) {
						onBackPressed();
					}
				}
				return back;
			}
		});
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height is 35% of the display height, truncated, e.g. 1920 pixels gives 672; other window
		// attributes are copied first, so only width and height change.
		lp.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.35f);
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		dialog.show();

	}

	/**
	 * Returns the stored consent; when the key is absent it stores false and returns false, so
	 * afterwards contains() is true and the stored value decides. commit writes synchronously.
	 */
	private boolean isPrivacyChecked() {
		boolean agreed = false;
		String ACCEPTED = "accepted";
		SharedPreferences sp = getSharedPreferences("privacypolicy", MODE_PRIVATE);
		if (sp.contains(ACCEPTED)) {
			agreed = sp.getBoolean(ACCEPTED, false);
		} else {
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean(ACCEPTED, false);
			edit.commit();
		}
		return agreed;
	}

	/**
	 * Uses the same file and key as isPrivacyChecked; in this class true is written only here.
	 */
	private void setPrivacyChecked() {
		String ACCEPTED = "accepted";
		SharedPreferences sp = getSharedPreferences("privacypolicy", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(ACCEPTED, true);
		edit.commit();
	}
}
