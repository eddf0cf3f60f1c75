/*
 * Keeps one controller per application context. It fetches ad data from the ads_url string on a
 * background thread and opens FullAdActivity once five flags agree: an ad was asked for, the
 * engine runs, data is loaded, ads are allowed, and the app is in the foreground. Each public
 * setter changes one flag and rechecks through showAskedAd, so the order of calls does not matter.
 * Showing an ad spends both the ask and the data, so resumeEngine must fetch again before the next
 * ad.
 */
package zenvavel.crackscreen.crackeffects.prank.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import zenvavel.crackscreen.crackeffects.prank.R;

/*
 This is the ads engine of the app: it loads a full-screen ad from the ads url and shows it when one is asked for
 */
public class AdControlManager {
	private static AdControlManager sSelf = null;

	private Context mContext;
	/**
	 * Results from the loader thread are posted here, so every flag is read and written on the
	 * main thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private String adsUrl;
	private String adData = null;
	private boolean engineRunning = false;
	private boolean loading = false;
	private boolean adsShown = false;
	private boolean inBackground = true;
	private boolean fullAdAsked = false;

	private AdControlManager(Context context) {
		mContext = context;
		adsUrl = context.getString(R.string.ads_url);
	}

	public static AdControlManager getAdControllerInstance(Context context) {
		Context app = context.getApplicationContext();
		// A new application context, such as a fresh test application, gets a fresh controller.
		// Otherwise the same instance and its flags persist.
		if (sSelf == null || sSelf.mContext != app) {
			sSelf = new AdControlManager(app);
		}
		return sSelf;
	}

	public void startAds_Engine() {
		engineRunning = true;
		resumeEngine();
	}

	public void showAds(boolean show) {
		adsShown = show;
		showAskedAd();
	}

	public void isBackground(boolean background) {
		inBackground = background;
		showAskedAd();
	}

	public void resumeEngine() {
		// Setting loading before the thread starts stops a second fetch while one is running. A
		// held adData also blocks fetching, and no fetch starts without a connection.
		if (engineRunning && adData == null && !loading
				&& NetworkType.isNetConnected(mContext)) {
			loading = true;
			new Thread(new Runnable() {

				@Override
				public void run() {
					final String data = EngineRequestHandler.getReqDataFromUrl(adsUrl);
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							loading = false;
							// If stopAdsNow ran during the fetch, the result is dropped. A failed
							// fetch leaves adData null, so nothing shows and the next resumeEngine
							// retries.
							if (engineRunning) {
								adData = data;
								showAskedAd();
							}
						}
					});
				}
			}).start();
		}
	}

	public void stopAdsNow() {
		engineRunning = false;
		adData = null;
	}

	public void showFullAd() {
		fullAdAsked = true;
		showAskedAd();
	}

	private void showAskedAd() {
		if (fullAdAsked && engineRunning && adData != null && adsShown
				&& !inBackground) {
			Intent intent = new Intent(mContext, FullAdActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", adsUrl);
			intent.putExtra("data", adData);
			// Both the ask and the data are cleared before startActivity, so a later check cannot
			// launch the same ad twice.
			fullAdAsked = false;
			adData = null;
			mContext.startActivity(intent);
		}
	}
}
