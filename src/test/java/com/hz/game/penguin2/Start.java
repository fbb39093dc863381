package com.hz.game.penguin2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start: launches the game on the stand-in server, plays one round and prints the
 * game-over panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.ShadowGameSurface.class)
public class Start {

	@Test
	public void play() throws Exception {
		Device.prepare();
		Device device = Device.launch();
		device.playRound(20, 15);
		System.out.println("Game over: " + device.text(R.id.your_score) + ", "
				+ device.text(R.id.best_score));
		device.stop();
	}
}
