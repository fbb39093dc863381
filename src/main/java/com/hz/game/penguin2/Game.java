/*
 * Runs one round of the penguin game. It owns the background, bear, penguin and power bar sprites
 * and a GameStatus that taps move from WaitStart to WaitSwing to AfterSwing. A draw thread calls
 * calc about every 50 ms and then draw, stepping and painting the sprites in array order. calc
 * also stamps the time and frame at which waiting for the swing began, and swingClub turns that
 * stamp into a frame count that sprites read through getFrameCountSwing. Results leave through the
 * activity's message handler, and the synchronized methods keep frame steps from interleaving with
 * waitStart or swingClub.
 */
package com.hz.game.penguin2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.hz.game.penguin.global.SoundManager;
import com.hz.game.penguin.sprite.Background;
import com.hz.game.penguin.sprite.Bear;
import com.hz.game.penguin.sprite.Penguin;
import com.hz.game.penguin.sprite.PowerBar;
import com.hz.game.penguin.sprite.Sprite;
import com.hz.game.util.CustomizeFontMgr;

public class Game {

    private Background _background;
    private Bear _bear;
    private Penguin _penguin;
    private PowerBar _powerBar;

    private GameActivity _gameActivity;

    private GameStatus _status;

    /**
     * Wall-clock ms and frame number of the first calc seen in WaitSwing; zero means not yet
     * stamped, which is how calc stamps only once per round.
     */
    private long _startJumpTime;
    /**
     * Number of frames between that stamp and the swing, read back through getFrameCountSwing.
     */
    private float _frameCountSwingTime;

    private long _startJumpFrameCount;
    private int _frameCount;

    private Paint _defaultPaint;

    private Sprite[] _sprites;
    private boolean _isHitSuccess;
    private int _xPosition;


    public Game(GameActivity gameActivity) {

        _gameActivity = gameActivity;

        Resources res = gameActivity.getResources();

        // Shared text paint handed out by getPaint: cyan, custom font, 20 px, centred so a drawn
        // string's x is its midpoint.
        _defaultPaint = new Paint();
        _defaultPaint.setColor(Color.rgb(0, 255, 255));
        CustomizeFontMgr.setFont(_defaultPaint);
        _defaultPaint.setTextSize(20.0f);
        _defaultPaint.setTextAlign(Paint.Align.CENTER);

        _background = new Background(res, this);

        _bear = new Bear(res, this);
        _penguin = new Penguin(gameActivity, res, this);

        _powerBar = new PowerBar(res, this);

        // Order matters: draw paints the background first and the power bar last, so later sprites
        // cover earlier ones; calc and reset walk the same order.
        _sprites = new Sprite[4];
        _sprites[0] = _background;
        _sprites[1] = _bear;
        _sprites[2] = _penguin;

        _sprites[3] = _powerBar;
    }

    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN acts: the first tap starts, the next swings, and later taps are only
        // logged; true is always returned so the event counts as consumed.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                GameStatus status = status();
                if (status == GameStatus.WaitStart) {
                    start();
                } else if (status == GameStatus.WaitSwing) {
                    swingClub();
                } else {
                    System.out.println("status = " + status);
                }
            break;
        }

        return true;
    }

    /**
     * Resets every counter and sprite for a new round; putting _startJumpTime back to 0 re-arms
     * the one-time stamp in calc.
     */
    public synchronized void waitStart() {
        _xPosition = 0;
        _frameCount = 0;
        _isHitSuccess = false;
        _startJumpFrameCount = 0;
        _startJumpTime = 0;
        _frameCountSwingTime = 0;

        for (int i = 0; i < _sprites.length; i++) {
            _sprites[i].reset();
        }
        
        _gameActivity.playSoundEffect(SoundManager.Type.WaitStart);
        changeStatus(GameStatus.WaitStart);
        setGameStatus(GameStatus.WaitStart);
    }

    /**
     * Moves the game, bear and penguin into WaitSwing; the next calc stamps when the wait began.
     */
    public void start() {
        changeStatus(GameStatus.WaitSwing);
        _gameActivity.playSoundEffect(SoundManager.Type.WaitSwing);
    }

    /**
     * Freezes the round in AfterSwing and stores how many frames the player waited,
     * min(_frameCount, _frameCount + 1 - _startJumpFrameCount): a stamp at frame 10 and a swing at
     * frame 30 give 21, and with no stamp yet (0) the value is _frameCount. The penguin also
     * receives half the length of the bear's strike animation.
     */
    public synchronized void swingClub() {
        long now = System.currentTimeMillis();
        long clubSwingDuration = (now - _startJumpTime);

        setGameStatus(GameStatus.AfterSwing);
        _bear.changeStatus(GameStatus.AfterSwing);
        _penguin.changeStatus(GameStatus.AfterSwing,
                Bear.RES_STRIKE_ANIM.length / 2);

        _gameActivity.playSoundEffect(SoundManager.Type.Swing);
        
        _gameActivity.showRetryButton(true);

        _frameCountSwingTime = clubSwingDuration / 50.0f;
        _frameCountSwingTime = Math.min(_frameCount,
                _frameCount + 1 - _startJumpFrameCount);

    }

    public float getFrameCountSwing() {
        return _frameCountSwingTime;
    }

    /**
     * Keeps game, bear and penguin on the same status; swingClub updates them itself so it can
     * pass the penguin its extra argument.
     */
    private void changeStatus(GameStatus status) {
        setGameStatus(status);
        _bear.changeStatus(status);
        _penguin.changeStatus(status);
    }

    private void setGameStatus(GameStatus status) {
        System.out.println("set game status " + status);
        _status = status;
    }

    public GameStatus status() {
        return _status;
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < _sprites.length; i++) {
            _sprites[i].draw(canvas);
        }
    }

    /**
     * Called once per frame by the draw thread: bumps the frame counter, steps each sprite, then
     * stamps the WaitSwing start on the first frame that sees that status.
     */
    public synchronized void calc() throws InterruptedException {

        ++_frameCount;
        for (int i = 0; i < _sprites.length; i++) {
            _sprites[i].calc();
        }

        if (_status == GameStatus.WaitSwing && _startJumpTime == 0) {
            _startJumpTime = System.currentTimeMillis();
            _startJumpFrameCount = _frameCount;
        }

    }

    /**
     * An empty message carries arg1 0, so the game-over panel shows a score of 0.
     */
    public void levelFailed() {
        _gameActivity.sendEmptyMessage(R.id.msg_game_over);
    }

    public void setHitSuccess(boolean isSuccess) {
        _isHitSuccess = isSuccess;
    }

    public boolean isHitSuccess() {
        return _isHitSuccess;
    }

    public int getXPosition() {
        return _xPosition;
    }

    public void setXPosition(int xPosition) {
        _xPosition = xPosition;
    }

    public Paint getPaint() {
        return _defaultPaint;
    }

    /**
     * Forces AfterSwing if still waiting, so a later tap cannot swing, then posts result as arg1,
     * which the activity shows as the score.
     */
    public void endGame(int result) {
        if (_status == GameStatus.WaitSwing) {
            setGameStatus(GameStatus.AfterSwing);
        }
        
        _gameActivity.sendMessage(R.id.msg_game_over, result, 0);
    }

    public int getPower() {
        return _powerBar.getPower();
    }

    /**
     * Round phases numbered 1 to 5 in order, so next can step from one to the following.
     */
    public enum GameStatus {
        WaitStart(1), WaitSwing(2), AfterSwing(3), PenguinLanding(4), 
        PenguinVLanding(5);
        private int _value;
        GameStatus(int value) {
            _value = value;
        }
        private static GameStatus valueOf(int value){
            GameStatus[] gss = GameStatus.values();
            for (int i = 0; i < gss.length; i++) {
                if(gss[i]._value == value){
                    return gss[i];
                }
            }
            return null;
        }
        
        /**
         * Looks up the value one higher by linear scan; next(PenguinVLanding) finds no value 6 and
         * returns null.
         */
        public static GameStatus next(GameStatus status){
            return valueOf(status._value + 1);
        }
    }

}
