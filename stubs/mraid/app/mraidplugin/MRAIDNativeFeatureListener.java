/*
 * Stand-in of the MRAID ad library's native feature listener: only what FullAdActivity implements.
 */
package app.mraidplugin;

public interface MRAIDNativeFeatureListener {

	public void mraidNativeFeatureCallTel(String url);

	public void mraidNativeFeatureCreateCalendarEvent(String eventJSON);

	public void mraidNativeFeaturePlayVideo(String url);

	public void mraidNativeFeatureOpenBrowser(String url);

	public void mraidNativeFeatureStorePicture(String url);

	public void mraidNativeFeatureSendSms(String url);
}
