/*
 * Shows a string resource as a short toast in the given context.
 */
package com.hz.game.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void alertShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
