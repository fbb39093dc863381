/*
 * Simulates and draws the penguin: a scripted jump while waiting for the swing, a hit test when
 * the swing happens, then a flight with gravity, bounces and friction. The flight ends when the
 * penguin slows down or lands vertically. changeStatus runs the hit test on AfterSwing and ends
 * the game on either landing status. calc advances the state each frame, and calcAfterSwing
 * integrates the flight, scrolling the game once the penguin passes 340 units. Ground contacts are
 * stored in a ring buffer and drawn as marks on the ground.
 */
package com.hz.game.penguin.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.melverio.score.R;
import com.hz.game.penguin.global.SoundManager;
import com.hz.game.penguin.pay.paypal.AdFree;
import com.hz.game.penguin2.Game;
import com.hz.game.penguin2.GameActivity;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class Penguin extends AbstractSprite {
	private static final int[] RES_STEP_ANIM = { R.drawable.penguin_step_left_1,
			R.drawable.penguin_step_left_2, R.drawable.penguin_step_left_3,
			R.drawable.penguin_idle, R.drawable.penguin_step_right_1,
			R.drawable.penguin_step_right_2, R.drawable.penguin_step_right_3, 
			R.drawable.penguin_idle, R.drawable.penguin_jump_1, R.drawable.penguin_jump_2};
	
	private static final int[] RES_JUMP_ANIM = { 
		R.drawable.penguin_jump_3, R.drawable.penguin_jump_4, 
		R.drawable.penguin_jump_5, R.drawable.penguin_jump_6};

	private static final int[] RES_FLY_ANIM = { 
		R.drawable.penguin_fly_1, R.drawable.penguin_fly_2,  R.drawable.penguin_fly_3};

	private static final int[] RES_LANDING_ANIM = { R.drawable.penguin_landing_1,
		R.drawable.penguin_landing_2, R.drawable.penguin_landing_3, 
		R.drawable.penguin_landing_4};

	private static final int[] RES_LANDING_V_ANIM = { R.drawable.penguin_vertical_landing_1,
		R.drawable.penguin_vertical_landing_2, R.drawable.penguin_vertical_landing_3, 
		R.drawable.penguin_vertical_landing_4};
	
	// the positions of penguin nick
	private int[] _nickPositions;
	/**
	 * _tail counts recorded ground frames and _head counts marks dropped after leaving the screen;
	 * both grow without bound and are reduced modulo the buffer length.
	 */
	private int _head, _tail;
	private Random _randomSrc;

	private Interpolator _interpolator;
	private Game _game;
	private GameActivity _gameActivity;

	// x location of the penguin, relative to 418 - x
	// which indicates a distance between the penguin and the icebear
	private int _x, _lastX;
	
	// y to the "ground"
	private int _lastBottom, _bottom;
	
	// rotation degree of the drawing for turning to move spec
	private float _rotateDegree;

	private float _xSpeed, _lastXSpeed;

	// init = the speed when the penguin is hit and flying
	// the speed will be composited on the _yPosition after hit occurring 
	private float _initYSpeed, frictionAir, _initYPosition, initSpeed;

	private Bitmap _step_anim[], _jump_anim[], _fly_anim[],_landing_anim[], _landing_v_anim[];

	private Bitmap _currentBitmap;
	
	private Bitmap _nick;
	
	private int _nickWidth;
	
	private int _frameCountForYAccelerate;
	
	private int _frameCountElasticCollision;
	
	private AtomicBoolean showAd = new AtomicBoolean(false);
	
	public Penguin(GameActivity gameActivity, Resources res, Game game) {
		super(res);
		_gameActivity = gameActivity;
		_game = game;
		_nickPositions = new int[100];// used as a ring buffer
		_randomSrc = new Random();
		
		_interpolator = new AccelerateInterpolator();

		_step_anim = new Bitmap[RES_STEP_ANIM.length];
		_jump_anim = new Bitmap[RES_JUMP_ANIM.length];
		_fly_anim = new Bitmap[RES_FLY_ANIM.length];
		_landing_anim = new Bitmap[RES_LANDING_ANIM.length];
		_landing_v_anim = new Bitmap[RES_LANDING_V_ANIM.length];

		_nick = BitmapRes.load(res, R.drawable.penguin_nick);
		_nickWidth = _nick.getWidth();

		// Air drag per frame; when AdFree.isAdFree is true it is 1% lower, 0.099.
		frictionAir = 0.1f;
		if (AdFree.isAdFree(gameActivity)) {
			frictionAir *= 0.99f;
		}
	}

	
	public void reset() {
		_tail = 0;
		_head = 0;
	}

	public void calc() {
		super.calc();
		
		// While this countdown is positive, calcAfterSwing freezes the vertical position, which
		// holds the penguin on the ground for a few frames after a bounce.
		if (_frameCountElasticCollision > 0) {
			_frameCountElasticCollision--;			
		}

		int defaultBottom = 195;
		
		_rotateDegree = 0;
		switch (_status) {
		case WaitStart:
			_x = 0;
			_bottom = defaultBottom;
			_currentBitmap = getBitmap(_step_anim, RES_STEP_ANIM, _frameCount / 2, false);
			break;
		case WaitSwing:
			_x = 0;
			// The jump lasts 20 frames on an accelerating curve (t squared for the default
			// interpolator). At frame 10 the drop is 195 * 0.25 = 48, so _bottom is 147. At frame
			// 20 the status becomes a vertical landing, which ends the game.
			if (_frameCount < 20) {
				float input = _frameCount / (float) 20;
				int delta = (int)(defaultBottom * _interpolator.getInterpolation(input));
				_bottom = defaultBottom - delta;
				if (_bottom > 0) {
					_currentBitmap = getBitmap(_jump_anim, RES_JUMP_ANIM,
							_frameCount / 2, false);
				}
				else {// end of jump
					_currentBitmap = getBitmap(_landing_v_anim, RES_LANDING_V_ANIM,
							0, false);
					_rotateDegree = 270;
				}
			}
			else{
				changeStatus(Game.GameStatus.PenguinVLanding);
			}
			break;
		case AfterSwing:
			calcAfterSwing();
			break;
		case PenguinLanding:
			_bottom = 0;
			_currentBitmap = getBitmap(_landing_anim, RES_LANDING_ANIM,
					_frameCount / 2, false);
			break;
		case PenguinVLanding:
			_rotateDegree = 270;
			_bottom = 0;
			_currentBitmap = getBitmap(_landing_v_anim, RES_LANDING_V_ANIM,
					_frameCount / 2, false);
			break;
		default:
			break;
		}
	}

	private void calcAfterSwing() {
		_lastX = _x;
		_lastBottom = _bottom;

		// This is a trapezoid step using the previous speed; the int compound assignment drops the
		// fraction on each frame.
		_x += (_xSpeed + _lastXSpeed) / 2;
		
		if (_frameCountElasticCollision == 0) {
			_frameCountForYAccelerate++;
			// Ballistic height with a gravity of 1 per frame squared: y0 + v*t - t*t/2, clamped at
			// ground level.
			_bottom = (int) (_initYPosition + _initYSpeed * _frameCountForYAccelerate - _frameCountForYAccelerate * 1.0f
					* _frameCountForYAccelerate / 2);
			if (_bottom < 0) {
				_bottom = 0;
			}
		}

		// Past 340 the scene scrolls by the excess, and draw pins the penguin's screen centre at
		// that point.
		if (_x > 340) {
			// keep the penguin on screen by scrolling the scene
			_game.setXPosition(_x - 340);
		}
		_lastXSpeed = _xSpeed;


		// modify the speed due to friction
		if (_bottom <= 0) {
			// the friction from the ground
			if (_initYSpeed > 0) {
				// slow if the speeding up is positive
				_xSpeed -= 0.6f * (_randomSrc.nextFloat() / 10 + 1);
			}
			else {
				// Sliding with no bounce left costs twice the friction of bouncing ground contact;
				// both are randomly scaled by up to 10%.
				_xSpeed -= 1.2f * (_randomSrc.nextFloat() / 10 + 1);
			}
		}
		else {
			// the friction from air
			_xSpeed -= frictionAir;
		}
		// The speed never goes negative, so the penguin never moves back.
		if (_xSpeed < 0) {
			_xSpeed = 0;
		}

		// the speed on y-ordinate has pass the zero point
		// when one frame apart
		if (_frameCountElasticCollision == 0 && _bottom == 0) {
			
			// A nonzero start height marks the first touchdown after the hit. The speed becomes
			// the impact speed sqrt(v*v + 2*y0), which follows from the height formula. If that
			// vertical impact is faster than the horizontal speed, the flight ends as a vertical
			// landing.
			if (_initYPosition != 0) {
				_initYSpeed = (float) Math.sqrt(_initYSpeed * _initYSpeed
						+ _initYPosition * 2);
				if (_initYSpeed > _xSpeed) {
					changeStatus(Game.GameStatus.PenguinVLanding);
					_gameActivity.playSoundEffect(SoundManager.Type.Landing);
				}
			}

			// Sounds play only on the frame the penguin arrives from the air; a soft arrival
			// (speed 15 or less) also requests the ad.
			if (_lastBottom > 0 && _status == Game.GameStatus.AfterSwing) {
				// emit the collide sound after leaving the air
				if (_initYSpeed > 15) {
					_gameActivity.playSoundEffect(SoundManager.Type.LandingRebound);
				}
				else {
					sendShowAdMessage(0);
					_gameActivity.playSoundEffect(SoundManager.Type.Landing);
				} 
			}
			
			
			if (_initYSpeed > 0) {
				// Each bounce keeps about 71 to 74 percent of the vertical speed; below 5 the
				// bouncing stops and the penguin slides.
				_initYSpeed *= (1 - (1 - _randomSrc.nextFloat() / 10) * 0.288f);
				if (_initYSpeed < 5) {
					_initYSpeed = 0;
				}
				_initYPosition = 0;
				// Example: a rebound at half the launch speed gives strength 1.5, so the ground
				// hold lasts nextInt(3), that is 0 to 2 frames. Adding 1.5 keeps the bound at
				// least 1 whenever the strength is not negative.
				float collisionStrength = 3 * (1 - _initYSpeed / initSpeed);
				if (collisionStrength < 0) {
					_frameCountElasticCollision = 0;
				}
				else {
					_frameCountElasticCollision = _randomSrc.nextInt((int)(collisionStrength+1.5));
				}
				_frameCountForYAccelerate = 0;
			}

			// A horizontal speed below 5 ends a flight that the vertical landing has not ended.
			if (_xSpeed < 5 && _status == Game.GameStatus.AfterSwing) {
				changeStatus(Game.GameStatus.PenguinLanding);
			}

		}
		
		// calc the frame
		_currentBitmap = getBitmap(_fly_anim, RES_FLY_ANIM, _frameCount / 2, true);

		// set the nick
		if (_bottom == 0) {
			// One entry is stored per grounded frame, so a slide leaves a trail of marks at each x
			// it passes.
			_nickPositions[_tail++ % _nickPositions.length] = _x;
		}
		
		// cal the rotate angle for showing the v spec of penguin
		if (_x != _lastX) {
			// This is the slope of the last step in degrees, with 3.14159 standing for pi; a zero
			// horizontal step is handled separately to avoid dividing by zero.
			_rotateDegree = (float) Math
					.atan((double) (_bottom - _lastBottom) / (_x - _lastX))
					/ 3.14159f * 180;
		}
		else {
			_rotateDegree = 0;
		}
		
	}
	
	/**
	 * A zero delay sends the ad message at most once per Penguin, guarded by the atomic flag; a
	 * nonzero delay posts it on every call without checking the flag.
	 */
	public void sendShowAdMessage(long delay) {
		if (delay == 0) {
			if (! showAd.getAndSet(true)) {
				_gameActivity.sendEmptyMessage(R.id.msg_show_ad);
			}
		}
		else {
			_gameActivity.sendEmptyMessageDelay(R.id.msg_show_ad, delay);
		}
	}
	
	
	public void changeStatus(Game.GameStatus state) {
		int oldFrameCount = _frameCount;

		super.changeStatus(state);
		switch (state) {
		case AfterSwing:
			testHitPenguin();
			// On a miss, the status and frame count are restored so the jump continues. The
			// vertical landing is then requested through the two-argument overload with 20 minus
			// the frame count, which is the number of frames the WaitSwing jump had left.
			if (!_game.isHitSuccess()) {
				_status = Game.GameStatus.WaitSwing;
				_frameCount = oldFrameCount;
				
				changeStatus(Game.GameStatus.PenguinVLanding, 20 - _frameCount);
			}
			break;

		case PenguinLanding:
		case PenguinVLanding:
			// Either landing ends the game with the penguin's distance.
			_gameActivity.playSoundEffect(SoundManager.Type.GameOver);
			_game.endGame(_x);
			break;
		default:
			break;
		}
	}

	private void testHitPenguin() {
		// Reuses the WaitSwing jump curve, evaluated at the swing frame plus half the bear's
		// strike animation (5 / 2 = 2 in integer math), to get the penguin's height when struck.
		float input = (_game.getFrameCountSwing() + Bear.RES_STRIKE_ANIM.length / 2)
		/ 20;
		
		int jumpDist = (int)( 195 * _interpolator.getInterpolation(input));
		int penguinY = 195 - jumpDist;

		double distance = 82-penguinY;
		// A hit needs the penguin's height strictly between 37 and 82, since the distance is
		// measured down from 82.
		if (distance > 0 && distance < 45) {
			// successful
			_game.setHitSuccess(true);
			// The angle grows from 22.5 toward 90 degrees with the distance (3/8 pi is 67.5
			// degrees), and the clamps hold it in that range.
			double angle = 22.5/180*3.14159f + distance/45 * 3.14159f*3/8;
			if (angle < 22.5/180*3.14159f) {
				angle = 22.5/180*3.14159f; 
			}
			else if (angle > 90/(float)180*3.14159f) {
				angle = 90/(float)180*3.14159f; 
			}
			
			// Example: power 100 and distance 22 give speed 29 and an angle of 55.5 degrees. That
			// makes the x speed about 29 * 0.824 * 2 = 47.8 and the y speed 29 * 0.566 = 16.4,
			// each raised by up to 2.5% at random. The x factor peaks at 2 when the distance is
			// 22.
			initSpeed = 0.29f *_game.getPower();
			// calculate the speed on x-order
			_lastXSpeed = _xSpeed = (float)(initSpeed * Math.sin(angle) * (2 - Math.abs(distance - 22) / 45 * 2))
					* (1 + _randomSrc.nextFloat() / 40);
			
			_initYSpeed = (float)(initSpeed * Math.cos(angle));
			_initYSpeed *= (1 + _randomSrc.nextFloat() / 40);
			// Chosen so that the first flight frame, at t = 1, yields penguinY - 0.5, which
			// continues from the struck height.
			_initYPosition = penguinY - _initYSpeed;
			_frameCountForYAccelerate = 0;
			
			_gameActivity.playSoundEffect(SoundManager.Type.Fly);
		}
		else {
			_game.setHitSuccess(false);
		}	
	}

	public void draw(Canvas canvas) {

		// draw
		int top = 270 - _bottom - _currentBitmap.getHeight();
		if (_rotateDegree == 270) {
			top = 270 - _bottom - _currentBitmap.getWidth();
		}
		
		int xCenter = _x;
		if (_x > 340) {
			xCenter = 340;
		}
		// Screen x runs opposite to _x, counting down from 418; the cap at 340 keeps the penguin
		// at screen x 78 while the scene scrolls.
		int left =  418 - xCenter
		- _currentBitmap.getWidth() / 2;

		
		// save and restore confine the rotation to the penguin, so the marks are drawn unrotated.
		canvas.save();

		if (_rotateDegree != 0) {
			canvas.rotate(_rotateDegree,
					_currentBitmap.getWidth() / 2 + left,
					_currentBitmap.getHeight() / 2 + top);
		}
		canvas.drawBitmap(_currentBitmap, left, top, _game.getPaint());
		
		canvas.restore();
		
		for (int i = _head; i != _tail; i++) {
			int nickPos = _nickPositions[i % _nickPositions.length];
			// Marks move right as the scene offset grows; each one found at or past x 480 advances
			// _head, which drops the oldest entry.
			int nickLeft = 418 - nickPos + _game.getXPosition()
					- _nickWidth / 2;
			if (nickLeft < 480) {
				canvas.drawBitmap(_nick, nickLeft, 265, _game.getPaint());
				
			}
			else {
				_head ++;
			}
		}
	}
}
