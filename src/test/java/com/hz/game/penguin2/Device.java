package com.hz.game.penguin2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.hz.game.penguin.pay.paypal.AdFree;
import com.melverio.recommend.RecommendUtil;
import com.melverio.server.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part, for the start and the tests: the stand-in server, a surface that the draw
 * thread can lock, touches, and waiting for frames and for the main thread's messages.
 */
public class Device {
	@Implements(SurfaceView.class)
	public static class ShadowGameSurface extends ShadowSurfaceView {
		final Holder holder = new Holder();

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
		private final Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		volatile int frames;

		@Override
		public Canvas lockCanvas(Rect dirty) {
			frames++;
			return new Canvas(bitmap);
		}
	}

	static GameServer server;
	final GameActivity activity;
	private final View view;
	private final Holder holder;

	/**
	 * Starts a new stand-in server, points the game's server settings at it and has the purchase
	 * checked anew, since AdFree keeps its answer for the process.
	 */
	static void prepare() throws Exception {
		Field adFree = AdFree.class.getDeclaredField("_isAdFree");
		adFree.setAccessible(true);
		adFree.setBoolean(null, false);
		AdFree.refresh();
		if (server != null) {
			server.stop();
		}
		server = new GameServer();
		GameActivity.SERVER = server.url("/score");
		RecommendUtil.SERVER = server.url("/recommend");
	}

	/** Launches the game as the launcher does, from the manifest, and creates its surface. */
	static Device launch() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.hz.game.penguin2");
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return new Device((GameActivity) Robolectric.buildActivity(launcher, intent).setup().get());
	}

	Device(GameActivity activity) {
		this.activity = activity;
		view = activity.findViewById(R.id.game_area);
		holder = ((ShadowGameSurface) Shadow.extract(view)).holder;
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 320);
	}

	void touch() {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 160, 0));
	}

	void waitFrames(int frames) throws InterruptedException {
		int target = holder.frames + frames;
		while (holder.frames < target) {
			Thread.sleep(1);
		}
	}

	/** Runs the main thread's messages and animations until done, for 30 s at most. */
	static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return done.getAsBoolean();
	}

	/** Starts a round after powerFrames frames and swings swingFrames frames later. */
	void swing(int powerFrames, int swingFrames) throws InterruptedException {
		waitFrames(powerFrames);
		touch();
		waitFrames(swingFrames);
		touch();
	}

	/** Plays a round and waits for the game-over panel's last view; returns the score shown. */
	String playRound(int powerFrames, int swingFrames) throws InterruptedException {
		swing(powerFrames, swingFrames);
		waitFor(() -> activity.findViewById(R.id.retry).isShown());
		return text(R.id.your_score);
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Destroys the surface, which ends the draw thread. */
	void stop() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}
}
