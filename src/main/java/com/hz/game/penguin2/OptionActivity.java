/*
 * Shows the sound setting as an image view appended to the settings table. A click flips the
 * stored preference and redraws the image from the stored value.
 */
package com.hz.game.penguin2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.hz.game.penguin.global.CCPrefs;

/**
 * Lists the game's settings; today only sound, which a touch switches.
 */
public class OptionActivity extends Activity {
	private ImageView _soundView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);

		_soundView = new ImageView(this);
		_soundView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the stored value, not the icon, so the result matches the preferences
				// even if another screen changed them.
				CCPrefs.enableSound(OptionActivity.this,
						!CCPrefs.isSoundEnabled(OptionActivity.this));
				showSound();
			}
		});
		// Sets the image before the view is added, so it never appears without one.
		showSound();
		((TableLayout) findViewById(R.id.settings_table)).addView(_soundView);
	}

	private void showSound() {
		_soundView.setImageResource(CCPrefs.isSoundEnabled(this) ? R.drawable.music_enable
				: R.drawable.music_disable);
	}
}
