/*
 * Adds a menu item titled from a string resource and returns that item.
 */
package com.hz.game.penguin2;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public class MenuUtil {
	public static MenuItem addMenu(Menu menu, Context context, int titleRes) {
		return menu.add(context.getString(titleRes));
	}
}
