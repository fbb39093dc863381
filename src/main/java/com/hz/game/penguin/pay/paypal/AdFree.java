/*
 * Decides whether ads are removed by comparing a serial stored in the default SharedPreferences
 * with one freshly produced by SerialNumberGenerator. A purchase saves the current serial, and
 * later checks compare the two. The answer is cached in static flags, so isAdFree reads
 * preferences only once until refresh() clears the checked flag.
 */
package com.hz.game.penguin.pay.paypal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.melverio.score.R;

public class AdFree {
	public static final String SERIAL_NUMBER = "serial_number";

	/**
	 * True once the cached answer in _isAdFree may be returned without reading preferences again.
	 */
	private static boolean _isChecked = false;

	private static boolean _isAdFree = false;

	public static boolean isAdFree(Context context) {
		if (!_isChecked) {
			checkAdFree(context);
		}
		return _isAdFree;
	}

	public synchronized static void refresh() {
		_isChecked = false;
	}

	private synchronized static void checkAdFree(Context context) {
		// Set first, so a mismatch is reported once and later isAdFree calls reuse the cached
		// false.
		_isChecked = true;
		String oldSN = getSN(context);
		// With no stored serial, _isAdFree keeps its previous value, which is false at startup.
		if (oldSN != null && oldSN.length() != 0) {
			String currentSN = SerialNumberGenerator.getSN(context);
			if (currentSN.equals(oldSN)) {
				_isAdFree = true;
			} else {
				Toast.makeText(context,
						R.string.wrong_sn,
						Toast.LENGTH_LONG).show();
				_isAdFree = false;
			}
		}
	}

	/**
	 * Updates the cache directly, so ads disappear without another check, and returns the saved
	 * serial.
	 */
	public static String setAdFree(Context context) {
		_isChecked = true;
		_isAdFree = true;
		String currentSN = SerialNumberGenerator.getSN(context);
		saveSN(context, currentSN);
		return currentSN;
	}

	public static String getSN(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		return settings.getString(SERIAL_NUMBER, null);
	}

	private static void saveSN(Context context, String SN) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SERIAL_NUMBER, SN);
		// commit writes synchronously, so the serial is on disk before this returns.
		editor.commit();
	}
}
