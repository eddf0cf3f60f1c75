/*
 * Table-driven test of NetworkType.ConnectedType and isConnectionFast. Each row installs an active
 * NetworkInfo with a type, subtype and state, then checks both results. A final check covers
 * having no active network at all.
 */
package zenvavel.crackscreen.crackeffects.prank.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTypeTest {

	@Test
	public void connectedTypeAndSpeed_followTheNetwork() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// type, subtype, connected, expected type, expected above 2G
		Object[][] cases = {
				{ ConnectivityManager.TYPE_WIFI, 0, true, "wifi", true },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, "2G", false },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, true, "3G", true },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, "4G", true },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, true, "NA", false },
				{ ConnectivityManager.TYPE_ETHERNET, 0, true, "NA", false },
				{ ConnectivityManager.TYPE_WIFI, 0, false, "NA", false } };
		for (Object[] c : cases) {
			// Every row marks the network available; only the connected state varies.
			NetworkInfo info = ShadowNetworkInfo.newInstance(null, (Integer) c[0], (Integer) c[1], true,
					(Boolean) c[2] ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
			shadowOf(cm).setActiveNetworkInfo(info);
			// The type/subtype pair labels any failing assertion.
			String name = c[0] + "/" + c[1];
			assertEquals(name, c[3], NetworkType.ConnectedType(app));
			assertEquals(name, c[4], NetworkType.isConnectionFast(app));
		}
		// A null active network must give "NA" and not fast.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("NA", NetworkType.ConnectedType(app));
		assertEquals(false, NetworkType.isConnectionFast(app));
	}
}
