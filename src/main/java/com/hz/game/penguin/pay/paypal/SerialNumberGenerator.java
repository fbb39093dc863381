package com.hz.game.penguin.pay.paypal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class SerialNumberGenerator {
	private static final String DEVICE_ID = "device_id";

	/**
	 * Identifies this device: its ANDROID_ID, or where it has none a random id kept for this
	 * install.
	 */
	public static String getItemNumber(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0) {
			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(context);
			id = settings.getString(DEVICE_ID, null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				settings.edit().putString(DEVICE_ID, id).commit();
			}
		}
		return id;
	}

	/**
	 * The serial number of this device, derived one-way from its item number.
	 */
	public static String getSN(Context context) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(
					getItemNumber(context).getBytes(StandardCharsets.UTF_8));
			StringBuilder sn = new StringBuilder();
			for (byte b : hash) {
				sn.append(String.format("%02x", b));
			}
			return sn.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
