/*
 * Hosts the game screen: it builds the Game, binds it to the GameView, switches sound on or off
 * and turns game-over messages into an animated results panel with best score, submit, more-games
 * and retry controls. Game code reaches the views only through _handler, via sendMessage or
 * sendEmptyMessage. Sound goes through a static SoundManager shared by every instance, which
 * applyMusic swaps between a real and a mock one. Ads and the purchase prompt appear only when
 * AdFree reports that the app is not ad-free.
 */
package com.hz.game.penguin2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.activity.MoreHelper;
import com.melverio.recommend.RecommendUtil;
import com.melverio.score.ScoreUtil;
import com.melverio.score.Storage;
import com.hz.game.penguin.global.AdController;
import com.hz.game.penguin.global.CCPrefs;
import com.hz.game.penguin.global.GlobalSession;
import com.hz.game.penguin.global.SoundManager;
import com.hz.game.penguin.pay.paypal.AdFree;
import com.hz.game.penguin.pay.paypal.PayActivity;
import com.hz.game.penguin.pay.paypal.PayHelper;
import com.hz.game.util.CustomizeFontMgr;
import com.hz.game.util.FeedbackUtil;
import com.hz.game.util.Redirect;
import com.hz.game.util.ToastUtil;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameActivity extends Activity {
	private GameView _gameView;
	/**
	 * Static, so it outlives this activity and is reused by the next GameActivity; applyMusic
	 * decides what it holds.
	 */
	private static SoundManager soundManager;
	private Game _game;
	private ImageView _musicView;
	
	/**
	 * Entry animations; AnimHandler picks one at random for each results view.
	 */
	private static int[] ANIMS = new int[] {R.anim.slide_in_vertical, R.anim.slide_in_vertical_from_bottom,
		 R.anim.slide_in_from_left, R.anim.slide_in_from_right};
	
    public static String SERVER = "http://score-server.example/score";
	

	/**
	 * Order matters: setContentView must come before initViews looks up views, applyMusic needs
	 * the music button from initViews, and waitStart needs the Game from initGame and a sound
	 * manager to play its start sound.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game);
		
		GlobalSession.init(this);
		CustomizeFontMgr.setFont(this);
		
		initViews();
		
		initGame();		
		applyMusic(CCPrefs.isSoundEnabled(this));
		waitStart();

        if(!AdFree.isAdFree(this)
                &&  PayHelper.isAndSetFirstTime(this)){
            showPurchaseDialog();
        }
		
        RecommendUtil.fetch(this);
	}

	public void retry(){
	}	

    private void showPurchaseDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.item_desc)
                .setMessage(R.string.item_detail)
                .setNegativeButton(android.R.string.cancel, null);
        
        // Accepting opens PayActivity and closes this screen; cancel only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				upgrade();
				finish();
			}
		});
        builder.show();
    }
    
    void upgrade(){
		Intent intent = new Intent(this, PayActivity.class);
		startActivity(intent);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The upgrade entry is added only while ads are on; the options and feedback entries are
		// always added.
		if(!AdFree.isAdFree(this)){
			MenuItem upgrade = MenuUtil.addMenu(menu, this, R.string.upgrade);
			upgrade.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					upgrade();
					return true;
				}
			});
		}		
		MenuItem optionItem = MenuUtil.addMenu(menu, this, R.string.option);
		optionItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent intent = new Intent(GameActivity.this, OptionActivity.class);
				startActivity(intent);
				return true;
			}
		});
		MenuItem feedbackItem = MenuUtil.addMenu(menu, this, R.string.feedback);
		feedbackItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				FeedbackUtil.feedback(GameActivity.this);
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
    
	private void initViews(){
		_gameView = (GameView)findViewById(R.id.game_area);
		
		_musicView = (ImageView)findViewById(R.id.toggle_music); 
		_musicView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the stored preference, then applies it so the icon and sound manager
				// match.
				boolean musicEnable = !CCPrefs.isSoundEnabled(GameActivity.this);
				CCPrefs.enableSound(GameActivity.this, musicEnable);
				applyMusic(musicEnable);
			}
		});
		
		// Both retry buttons are routed through Redirect to GameActivity itself.
		Redirect.clickBtnToReplace(this, R.id.retry, GameActivity.class);
		Redirect.clickBtnToReplace(this, R.id.instant_retry, GameActivity.class);
	}

	/**
	 * Enabling keeps an existing SoundManagerImpl and replaces anything else with a new one;
	 * disabling releases the current manager and installs a MockSoundManager. Both this and
	 * playSoundEffect are synchronized on the activity, so a sound cannot play while the manager
	 * is being swapped.
	 */
	private synchronized void applyMusic(boolean musicEnable) {
		if(musicEnable){
			if(soundManager != null){
				if(!(soundManager instanceof SoundManagerImpl)){
					soundManager = new SoundManagerImpl(this);
				}
			} else {
				soundManager = new SoundManagerImpl(this);
			}
			_musicView.setBackgroundResource(R.drawable.music_enable);
		} else {
			if(soundManager != null){
				soundManager.release();
			}
			soundManager = new MockSoundManager();
			_musicView.setBackgroundResource(R.drawable.music_disable);
		}
	}
	
	/**
	 * The null check covers any call made before applyMusic has first run.
	 */
	public synchronized void playSoundEffect(SoundManager.Type type){
		if(soundManager != null){
			soundManager.playSoundEffect(type);
		}
	}
	
 
	private void initGame() {
		_game = new Game(this);
		_gameView.bindGame(_game);
	}

	private void waitStart() {
		_game.waitStart();
	}
	
	/**
	 * Ensures AdController.initAdArea runs at most once per activity, although showAd may be
	 * called for each game over or msg_show_ad.
	 */
	private AtomicBoolean adShown = new AtomicBoolean(false);
    private void showAd(){
    	if(!AdFree.isAdFree(this)){
    		if(!adShown.getAndSet(true)){
                AdController.initAdArea(this, false);
    		}
    		showView(R.id.ad_area, true);    		
    	}    	
    }
    
    /**
     * Saves a new all-time best when the score beats the stored one, so scoring 120 over an old 90
     * shows best 120. It then hides the five result views and lets AnimHandler reveal them one at
     * a time.
     */
    private void initGameOverView(long score){
		long best = CCPrefs.getAllTimeHistory(this);
    	if(score > best){
    		best = score;
    		CCPrefs.setAllTimeHistory(this, best);
    	}
    	
		View gameOverView = findViewById(R.id.gameover_pannel);
		gameOverView.setVisibility(View.VISIBLE);   
		
		showAd();
	    
	    TextView bestView = (TextView)findViewById(R.id.best_score);
	    bestView.setText(getString(R.string.best, best));
	    TextView scoreView = (TextView)findViewById(R.id.your_score);
	    scoreView.setText(getString(R.string.your_score, score));
	    
	    View retryView = findViewById(R.id.retry);
	    View submitView = findViewById(R.id.submit);
	    View moreView = findViewById(R.id.more);
	    

        // Storage takes an int, so the long score is narrowed here.
        Storage.saveLastScore(this, (int)score);
    	moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreHelper.showMoreGames(GameActivity.this, AdController.INSTANCE);
				GameActivity.this.finish();
			}
		});
    	submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit(score);
			}
		});
	    // Views are revealed in this array's order: best, score, submit, more, retry.
	    View[] gameEndViews = new View[]{bestView, scoreView, submitView, moreView, retryView};
	    for (int i = 0; i < gameEndViews.length; i++) {
	    	gameEndViews[i].setVisibility(View.GONE);
		}
	    showView(R.id.gameover_pannel, true);

	    // Message 0 starts the chain; each finished animation posts the next one.
	    _animHandler = new AnimHandler(gameEndViews);
	    _animHandler.sendEmptyMessage(0);
	    RecommendUtil.show(this);
	    
     }

    private void submit(long score){
        // A score is submitted only once; after that a toast is shown instead.
        if(Storage.isSubmited(this)){
            ToastUtil.alertShort(this, R.string.have_submitted);
        }
        else{
            ScoreUtil.redirectToSubmit(this, AdController.INSTANCE, 
                    false, SERVER, "1", false, false);
        }
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same tap handling as Game.onTouchEvent: start in WaitStart, swing in WaitSwing,
		// otherwise only log; the event is always consumed.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			Game.GameStatus status = _game.status();
			if (status == Game.GameStatus.WaitStart) {
				_game.start();
			} else if (status == Game.GameStatus.WaitSwing) {
				_game.swingClub();
			} else {
				System.out.println("status = " + status);
			}
		break;
		}

		return true;
	}
	
	private void showView(int viewId, boolean show){
		View view = findViewById(viewId);
		view.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	

	/**
	 * Runs on the main thread, so game code reaches the views through it; for msg_game_over, arg1
	 * is the score shown.
	 */
	Handler _handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case R.id.msg_game_over:
				initGameOverView(msg.arg1);
				break;
			case R.id.msg_show_ad:
				showAd();
			default:
				break;
			}
		};
	};
	
	public void sendEmptyMessage(int msg){
		_handler.sendEmptyMessage(msg);
	}
	
	public void sendEmptyMessageDelay(int msg, long delayTime){
		_handler.sendEmptyMessageDelayed(msg, delayTime);
	}
	
	public void sendMessage(int what, int arg1, int arg2){
		Message msg = _handler.obtainMessage(what, arg1, arg2);
		msg.sendToTarget();
	}

	public void showRetryButton(boolean visibility) {
		
		// Instant retry appears only for ad-free users; otherwise it stays hidden whatever is
		// asked.
		if(AdFree.isAdFree(this)) {
			showView(R.id.instant_retry, visibility);
		} else {
			showView(R.id.instant_retry, false);
		}
		
	}
	
	AnimHandler _animHandler;
	/**
	 * Reveals _views one per message; index points at the next view, and once all are shown
	 * further messages do nothing.
	 */
	class AnimHandler extends Handler{
		
		private Random _randomSrc = new Random();
		private View[] _views;
		private int index = 0;
		
		public AnimHandler(View[] views){
			_views = views;
		}
		@Override
		public void handleMessage(Message msg) {
			if( index == _views.length) return ;
			View view = _views[index];
			int anim = ANIMS[_randomSrc.nextInt(ANIMS.length)];
			view.setVisibility(View.VISIBLE);
			view.setEnabled(true);
			Animation animation = AnimationUtils.loadAnimation(GameActivity.this, anim);
			// Ad-free users get a near-instant 10 ms entry instead of 300 ms.
			animation.setDuration(AdFree.isAdFree(GameActivity.this) ? 10 : 300);
			animation.setAnimationListener(_animListener);
			view.startAnimation(animation);
			index ++;
		}
		
	}
	
	/**
	 * Each finished animation posts the next reveal, chaining through AnimHandler until index
	 * reaches the end of its views.
	 */
	Animation.AnimationListener _animListener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			_animHandler.sendEmptyMessage(0);
		}
	};
	
}
