/*
 * Full-screen, portrait-locked activity that shows an ad built from markup passed in the intent
 * that launches it. onCreate reads the "url" and "data" extras, makes an MRAIDView as large as the
 * display, places it as the only child of root_view, and loads the "data" markup into it. If the
 * intent has no extras, no ad view is created and the close button gets no listener. As the
 * listener for the ad view and its native features, the activity turns dial, SMS, video and
 * browser requests into implicit intents. Touching the close button or pressing back finishes the
 * activity.
 */
package zenvavel.crackscreen.crackeffects.prank.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.mraidplugin.MRAIDNativeFeatureListener;
import app.mraidplugin.MRAIDView;
import app.mraidplugin.MRAIDViewListener;

import zenvavel.crackscreen.crackeffects.prank.R;

public class FullAdActivity extends Activity implements
		MRAIDViewListener, MRAIDNativeFeatureListener {

	private String geturl = null;
	private String getdata = null;

	public String defaultUrl = "http://www.adsprovider.example";

	private WebView internal_web_View;
	private MRAIDView mraidView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before content is set, which is why the no-title and
		// full-screen setup comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.fulladlayout);
		
		Bundle extrasIntent = getIntent().getExtras();
		if (extrasIntent != null) {

			geturl = extrasIntent.getString("url");
			getdata = extrasIntent.getString("data");

			
			RelativeLayout rootView = (RelativeLayout) findViewById(R.id.root_view);
			rootView.setVisibility(View.VISIBLE);
			
			// The standard Android URL for the app's bundled assets, handed to the ad view as the
			// base for the markup.
			String baseUrl = "file:///android_asset/";

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The width and height are the display's full pixel size (for example 1080x1920 on
			// such a screen), so the ad view covers the whole screen.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					metrics.widthPixels, metrics.heightPixels);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);

			// Feature names handed to the ad view; tel, sms and inlineVideo lead to the
			// intent-launching callbacks further down.
			String[] supportedNativeFeatures = { "calendar", "inlineVideo",
					"sms", "storePicture", "tel" };
			
			// Releases any earlier ad view before a new one takes its place.
			if (mraidView != null) {
				mraidView.destroy();
			}
			// The activity is passed as the first, third and fourth arguments. It implements both
			// MRAIDViewListener and MRAIDNativeFeatureListener, whose callbacks are defined below.
			mraidView = new MRAIDView(this, supportedNativeFeatures, this,
					this, false);
			mraidView.setLayoutParams(params);
			// Removes whatever the layout placed in root_view, so the ad view becomes its only
			// child.
			rootView.removeAllViewsInLayout();
			rootView.addView(mraidView);

			rootView.setVisibility(View.VISIBLE);
			// Loading happens only after the view is attached and visible. If the intent has no
			// "data" extra, null is passed as the markup.
			mraidView.loadDataWithbase(baseUrl, getdata);
			

			Button finishbtn = (Button) findViewById(R.id.clbutton);
			// This is a touch listener rather than a click listener, so the first touch event on
			// the button, the initial press, already closes the activity.
			finishbtn.setOnTouchListener(btnListener);
			
		}

	}

	/**
	 * Calls finish on any touch event, then still lets the button handle the event and returns the
	 * button's own result.
	 */
	public View.OnTouchListener btnListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			finish();
			return v.onTouchEvent(event);
		}
	};

	@Override
	public void onBackPressed() {
		
		finish();
		super.onBackPressed();

	}

	@Override
	public void mraidNativeFeatureCallTel(String url) {
		// ACTION_DIAL opens the dialer with the number from the tel: URL filled in, but it does
		// not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		startActivity(intent);

	}

	@Override
	public void mraidNativeFeatureCreateCalendarEvent(String eventJSON) {

	}

	@Override
	public void mraidNativeFeaturePlayVideo(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// setDataAndType replaces the data given to the constructor and adds the video/mp4 type,
		// so only apps that accept that MIME type are offered.
		intent.setDataAndType(Uri.parse(url), "video/mp4");
		startActivity(intent);
		
	}

	@Override
	public void mraidNativeFeatureOpenBrowser(String url) {
		
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	@Override
	public void mraidNativeFeatureStorePicture(String url) {


	}

	@Override
	public void mraidNativeFeatureSendSms(String url) {
		// ACTION_SENDTO with the given URL opens a messaging app addressed to that recipient
		// without sending anything.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
		startActivity(intent);

	}

	private class miniwvClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);

			return true;
		}

	}

	@Override
	public void mraidViewExpand(MRAIDView mraidView) {

	}

	@Override
	public void mraidViewClose(MRAIDView mraidView) {
		Log.i("Mraid", "closeeeeeeee");
	}

	@Override
	public void mraidViewLoaded(MRAIDView mraidView) {

	}

	@Override
	public boolean mraidViewResize(MRAIDView mraidView, int width, int height,
			int offsetX, int offsetY) {
		return false;
	}

}
