/*
 * Stand-in of the MRAID ad library's view: a WebView that shows an ad's HTML and hands the links
 * tapped in it to its MRAIDNativeFeatureListener. Only what FullAdActivity uses.
 */
package app.mraidplugin;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MRAIDView extends WebView {
	private MRAIDViewListener listener;

	public MRAIDView(Context context, String[] supportedNativeFeatures,
			MRAIDViewListener listener,
			final MRAIDNativeFeatureListener nativeFeatureListener,
			boolean isInterstitial) {
		super(context);
		this.listener = listener;
		setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {
					nativeFeatureListener.mraidNativeFeatureCallTel(url);
				} else if (url.startsWith("sms:")) {
					nativeFeatureListener.mraidNativeFeatureSendSms(url);
				} else {
					nativeFeatureListener.mraidNativeFeatureOpenBrowser(url);
				}
				return true;
			}
		});
	}

	public void loadDataWithbase(String baseUrl, String data) {
		loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
		listener.mraidViewLoaded(this);
	}
}
