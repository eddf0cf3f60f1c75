/*
 * Static queries about the device's current network, all built on getNetworkInformation, which
 * asks ConnectivityManager for the active NetworkInfo. Every method that takes a Context treats a
 * null result, meaning no active network, as not connected or "NA". isConnectionAbove2G and
 * ConnectionType classify a network from its type and subtype codes: the first returns a fast/slow
 * boolean, and the second a "wifi", "2G", "3G", "4G" or "NA" label. Nothing is cached, so each
 * call reads the connectivity service again.
 */
package zenvavel.crackscreen.crackeffects.prank.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/*
	This class is used to find the type of network and its specification
*/
public class NetworkType {

	/**
	 * Returns null when no network is active, so callers must check before use, as every method
	 * here does.
	 */
	public static NetworkInfo getNetworkInformation(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();

	}

	public static boolean isNetConnected(Context context) {
		NetworkInfo info = getNetworkInformation(context);
		// A network that is still connecting is not yet connected, so it gives false.
		return (info != null && info.isConnected());

	}
	
	public static boolean isConnectionWifi(Context context){
		NetworkInfo info = getNetworkInformation(context);
		// Both type checks require isConnected, so a Wi-Fi network that is only associated gives
		// false.
		return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);			
	}
	
	public static boolean isConnectionMobile(Context context){
		NetworkInfo info = getNetworkInformation(context);
		return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);		
	}

	public static boolean isConnectionFast(Context context) {
		NetworkInfo info = getNetworkInformation(context);
		// Short-circuit evaluation keeps getType and getSubtype from being read when info is null
		// or the network is disconnected.
		return (info != null && info.isConnected() && isConnectionAbove2G(
				info.getType(), info.getSubtype(), context));
	}

	/**
	 * Returns the ConnectionType label for a connected network. It returns "NA" both when there is
	 * no active network and when the network exists but is not connected.
	 */
	public static String ConnectedType(Context context) {
		NetworkInfo info = getNetworkInformation(context);
		String _ctype = "NA";
		if (info != null) {
			if (info.isConnected()) {
				return ConnectionType(info.getType(), info.getSubtype());
			}
		} else {
			return _ctype;
		}
		return _ctype;

	}

	/**
	 * Wi-Fi always counts as fast, whatever its subtype. Every other network type, including
	 * non-mobile ones, is judged only by its subtype code.
	 */
	public static boolean isConnectionAbove2G(int netType, int subType, Context context) {
		boolean _connStatus=false;
		if (netType == ConnectivityManager.TYPE_WIFI) {
			_connStatus=true;
		} else {
			// Only the 2G-class codes (1xRTT, CDMA, EDGE, GPRS, iDEN), UNKNOWN and codes not
			// listed give false. For example, LTE or HSPAP gives true and GPRS gives false.
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				_connStatus=false;
				break; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_CDMA:
				_connStatus=false;
				break; // ~ 14-64 kbps
			case TelephonyManager.NETWORK_TYPE_EDGE:
				_connStatus=false;
				break; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				_connStatus=true;
				break; // ~ 400-1000 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				_connStatus=true;
				break; // ~ 600-1400 kbps
			case TelephonyManager.NETWORK_TYPE_GPRS:
				_connStatus=false;
				break; // ~ 100 kbps
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				_connStatus=true;
				break; // ~ 2-14 Mbps
			case TelephonyManager.NETWORK_TYPE_HSPA:
				_connStatus=true;
				break; // ~ 700-1700 kbps
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				_connStatus=true;
				break; // ~ 1-23 Mbps
			case TelephonyManager.NETWORK_TYPE_UMTS:
				_connStatus=true;
				break; // ~ 400-7000
						// kbps
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				_connStatus=true;
				break; // ~ 1-2 Mbps
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				_connStatus=true;
				break; // ~5 Mbps
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				_connStatus=true;
				break; // ~ 10-20 Mbps
			case TelephonyManager.NETWORK_TYPE_IDEN:
				_connStatus=false;
				break; // ~25 kbps
			case TelephonyManager.NETWORK_TYPE_LTE:
				_connStatus=true;
				break; // ~ 10+ Mbps
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				_connStatus=false;
				break; // UNKNOWN
			default:
					_connStatus = false;
			}
		}
		return _connStatus;
	}

	/**
	 * Unlike isConnectionAbove2G, only TYPE_MOBILE gets a generation label here; any type other
	 * than Wi-Fi or mobile returns "NA".
	 */
	public static String ConnectionType(int netType, int subType) {
		String _netType = "NA";
		if (netType == ConnectivityManager.TYPE_WIFI) {
			_netType = "wifi";
		} else if (netType == ConnectivityManager.TYPE_MOBILE) {
			// LTE is the only subtype labelled "4G". For example, HSDPA gives "3G" and EDGE gives
			// "2G", while UNKNOWN and any unlisted code give "NA".
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				_netType = "2G";
				break; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_CDMA:
				_netType = "2G";
				break; // ~ 14-64 kbps
			case TelephonyManager.NETWORK_TYPE_EDGE:
				_netType = "2G";
				break; // ~ 50-100 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				_netType = "3G";
				break; // ~ 400-1000 kbps
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				_netType = "3G";
				break; // ~ 600-1400 kbps
			case TelephonyManager.NETWORK_TYPE_GPRS:
				_netType = "2G";
				break; // ~ 100 kbps
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				_netType = "3G";
				break; // ~ 2-14 Mbps
			case TelephonyManager.NETWORK_TYPE_HSPA:
				_netType = "3G";
				break; // ~ 700-1700 kbps
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				_netType = "3G";
				break; // ~ 1-23 Mbps
			case TelephonyManager.NETWORK_TYPE_UMTS:
				_netType = "3G";
				break; // ~ 400-7000
						// kbps
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				_netType = "3G";
				break; // ~ 1-2 Mbps
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				_netType = "3G";
				break; // ~5 Mbps
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				_netType = "3G";
				break; // ~ 10-20 Mbps
			case TelephonyManager.NETWORK_TYPE_IDEN:
				_netType = "3G";
				break; // ~25 kbps
			case TelephonyManager.NETWORK_TYPE_LTE:
				_netType = "4G";
				break; // ~ 10+ Mbps
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				_netType = "NA";
				break; // UNKNOWN
			default:
				_netType = "NA";
			}
		}
		return _netType;
	}

}
