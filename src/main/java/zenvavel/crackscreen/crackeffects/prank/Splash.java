/*
 * Counts screen changes in a static counter and asks the ad controller for a full-screen ad on
 * every third call. The ask only sets a flag in AdControlManager, and the ad appears later once
 * that controller's other conditions hold.
 */
package zenvavel.crackscreen.crackeffects.prank;

import android.app.Activity;

import zenvavel.crackscreen.crackeffects.prank.ads.AdControlManager;

public class Splash {
	/**
	 * The counter is static, so it is shared by every Splash instance; tests reset or preset it.
	 */
	public static int changeAct_Counter = 0;
	public static String DEVICE_USERAGENT = System.getProperty("http.agent");

	// every third screen change asks for a full-screen ad
	public void FullAdvcounter(Activity activity) {
		changeAct_Counter++;
		// Calls 3, 6 and 9 ask for an ad. A counter preset to 1 asks on its second call.
		if (changeAct_Counter % 3 == 0) {
			ShowFullAdAtBegining(activity);
		}
	}

	public void ShowFullAdAtBegining(Activity activity) {
		AdControlManager.getAdControllerInstance(activity).showFullAd();
	}
}
