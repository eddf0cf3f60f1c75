/*
 * Thin wrapper over SharedPreferences: each getter and setter reopens its file through the stored
 * Context, and setters use commit, so the write completes before the call returns. The
 * male-selection flag lives in "AppSharedPreference", while the effect index and the two integer
 * counters live in "db". Unset values read as true for the flag, 0 for the effect and 1 for both
 * counters.
 */
package zenvavel.crackscreen.crackeffects.prank;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPre {
	private static AppSharedPre sSelf = null;

	private String mPrefName = "AppSharedPreference";
	private String dPrefName = "db";

	Context mContext;
	// Keys
	private String GENDER_STATUS_KEY = "isAppActivated";
	private String STATUS_KEY = "saveStatus";
	private String STATUS_KEY_count = "savetimeCount";
	private String KEY_unuseable = "unuse";

	/**
	 * Holds the context for the object's lifetime; passing an Activity, as AppCrackEffect does,
	 * ties this object to that Activity.
	 */
	public AppSharedPre(Context context) {
		mContext = context;
	}

	public void setIsMaleSelected(boolean status) {
		SharedPreferences info = mContext.getSharedPreferences(mPrefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		editor.putBoolean(GENDER_STATUS_KEY, status);
		editor.commit();
	}

	public boolean getIsMaleSelected() {
		SharedPreferences info = mContext.getSharedPreferences(mPrefName,
				Context.MODE_PRIVATE);
		return info.getBoolean(GENDER_STATUS_KEY, true);
	}

	public void setSelectedEffect(int effect) {
		SharedPreferences info = mContext.getSharedPreferences(dPrefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		editor.putInt(STATUS_KEY, effect);
		editor.commit();
	}

	public int getSelectedEffect() {
		SharedPreferences info = mContext.getSharedPreferences(dPrefName,
				Context.MODE_PRIVATE);
		// The default of 0 matches the first entry of AppCrackEffect's image array, so a fresh
		// install previews the first effect.
		return info.getInt(STATUS_KEY, 0);
	}

	public void setDatabaseTime(int status_count) {
		SharedPreferences info = mContext.getSharedPreferences(dPrefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		editor.putInt(STATUS_KEY_count, status_count);
		editor.commit();
	}

	public int getDatabaseTime() {
		SharedPreferences info = mContext.getSharedPreferences(dPrefName,
				Context.MODE_PRIVATE);
		return info.getInt(STATUS_KEY_count, 1);
	}

	public void setDatabase_unuseable(int status_co) {
		SharedPreferences info = mContext.getSharedPreferences(dPrefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = info.edit();
		editor.putInt(KEY_unuseable, status_co);
		editor.commit();
	}

	public int getDatabase_unuseable() {
		SharedPreferences info = mContext.getSharedPreferences(dPrefName,
				Context.MODE_PRIVATE);
		return info.getInt(KEY_unuseable, 1);
	}

}
