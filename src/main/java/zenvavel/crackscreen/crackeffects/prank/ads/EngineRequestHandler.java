/*
 * Static HTTP helpers for the ad code. Each one builds a request that carries the user agent held
 * in Splash.DEVICE_USERAGENT, runs it on the calling thread, and turns the response into a Bitmap
 * or a String. Every call makes a fresh connection or client, so nothing is shared between calls.
 * Failures are caught inside each method and show up only as a null return, so callers must
 * null-check every result.
 */
package zenvavel.crackscreen.crackeffects.prank.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import zenvavel.crackscreen.crackeffects.prank.Splash;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/*
 This is the request handler class, its used to send web and post request using the apache client
 */

public class EngineRequestHandler {

		//web request
	public static Bitmap fetchImagFromUrl(String url) {
		// Stays null when decoding fails, because BitmapFactory.decodeStream returns null for a
		// body it cannot decode, and that null is then returned as-is.
		Bitmap b = null;

		try {

			URL ref_url = new URL(url);
			HttpURLConnection con = (HttpURLConnection) ref_url.openConnection();
			// Every helper in this class sets this same header, so all of their requests identify
			// the same way.
			con.setRequestProperty("User-Agent", Splash.DEVICE_USERAGENT);
			con.setDoInput(true);
			con.connect();
			InputStream inputStream = con.getInputStream();
			b = BitmapFactory.decodeStream(inputStream);

		} catch (Exception e) {
			e.printStackTrace();

			// Any failure, from a malformed URL to an I/O error, prints the stack trace and yields
			// null.
			return null;
		}

		return b;
	}

	//web request
	public static String getReqDataFromUrl(String url) {

		// A new DefaultHttpClient is created per call, so no connection pool or cookie store
		// carries over from earlier requests.
		HttpClient _client = new DefaultHttpClient();
		HttpGet http_get_req = new HttpGet(url);
		http_get_req.setHeader("User-Agent", Splash.DEVICE_USERAGENT);
		try {
			HttpResponse http_response = _client.execute(http_get_req);
			InputStream ips = http_response.getEntity().getContent();
			InputStreamReader ipsr = new InputStreamReader(ips);
			BufferedReader br = new BufferedReader(ipsr);
			StringBuilder sb = new StringBuilder();
			String bufferedStrChunk = null;

			// readLine strips line terminators and the loop does not add them back, so a body of
			// "a\nb" is returned as "ab".
			while ((bufferedStrChunk = br.readLine()) != null) {
				sb.append(bufferedStrChunk);
			}
			return sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when executing or reading throws, because a successful read returns inside
		// the try.
		return null;
	}

	public static String fetchDataFromUrl_V2(String url) {
		HttpClient req_Client = new DefaultHttpClient();
		HttpGet http_Get_req = new HttpGet(url);
		http_Get_req.setHeader("User-Agent", Splash.DEVICE_USERAGENT);

		try {
			HttpResponse http_res = req_Client.execute(http_Get_req);
			InputStream ips = http_res.getEntity().getContent();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	
	/**
	 * Form-POSTs every entry of _param and returns the response body joined without line breaks. A
	 * null map throws at keySet() inside the try, so it also ends in null.
	 */
	public static String sendPostDataURL(String _url, HashMap<String, String> _param) {


		HttpClient req_Client = new DefaultHttpClient();
		HttpPost http_Post_req = new HttpPost(_url);
		http_Post_req.setHeader("User-Agent", Splash.DEVICE_USERAGENT);
		try {
			// The capacity of 2 is only a starting size, and the list grows to hold any number of
			// parameters.
			List<NameValuePair> nameValuespair = new ArrayList<NameValuePair>(2);
			Set<String> set_keys = _param.keySet();
			String _key;

			// Fields are sent in HashMap iteration order, which is unspecified, so {a=1, b=2} may
			// go out as b=2&a=1.
			Iterator<String> pair_iterator = set_keys.iterator();
			while (pair_iterator.hasNext()) {
				_key = pair_iterator.next();
				nameValuespair.add(new BasicNameValuePair(_key, _param.get(_key)));
			}
			// UrlEncodedFormEntity percent-encodes names and values and marks the body as
			// application/x-www-form-urlencoded.
			http_Post_req.setEntity(new UrlEncodedFormEntity(nameValuespair));
			HttpResponse clientresponse = req_Client.execute(http_Post_req);

			InputStream is = clientresponse.getEntity().getContent();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String str_line;
			StringBuilder sb1 = new StringBuilder();

			while ((str_line = br.readLine()) != null) {
				sb1.append(str_line);
			}

			return sb1.toString();

		} catch (Exception e) {
			e.getLocalizedMessage();
		}
		// Any exception during encoding, execution or reading falls through to here.
		return null;
	}

}
