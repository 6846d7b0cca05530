/*
 * Shows the loading screen while the parent's asset manager loads the game's assets. The
 * background and logo textures are created directly from files, so they are available before
 * loading begins, and this stage disposes them itself. mStartStage starts loading once. On each
 * act call after that, the progress bar follows the manager. When loading completes, a sound plays
 * and, a little over a second later, the parent is told the "Progress" stage has ended.
 */
package com.telriza.sardineTsunami.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.cGameScreen;
import com.telriza.sardineTsunami.object.display.cProgressBar;
import com.telriza.sardineTsunami.object.stageObj.cStageBg;

//遊戲loading畫面

public class cProgress extends Stage implements Disposable{

	private static final String _StageType = "Progress";
	/**
	 * Time accumulated since loading finished, used for the pause before leaving the stage.
	 */
	private float _timeSince;								//計時
	private boolean _startStage = false;		
	private boolean _endStage = false;
	private boolean _finishLoad = false;					//完成loading用
	private cGameScreen _parent = null;						
	private Vector2 _ScreenBias = null;						//手機螢幕偏移量
	private cProgressBar _bar = null;						//載入進度條
	private cStageBg _bg = null;							//載入畫面背景	
	private Texture _bgImg = null;							//背景圖
	private Image _logo = null;								//logo
	private Texture _logoImg = null;
	private Sound _se = null;								//loading完成播放音效
	
	/**
	 * 初始化loading畫面
	 * @param _Parent
	 * @param _width
	 * @param _height
	 * @param _progressBarX 進度條x座標
	 * @param _progressBarY 進度條y座標
	 */
	public cProgress(cGameScreen _Parent, int _width, int _height, int _progressBarX, int _progressBarY) {
		super(_width, _height, true);
		_parent = _Parent;
		mInitStage(_width, _height, _progressBarX, _progressBarY);
	}
	
	private void mInitStage(int _width, int _height, int _progressBarX, int _progressBarY){
		_ScreenBias = _parent.mGetBias();
		mInitBg(_width, _height);
		mInitBar(_progressBarX, _progressBarY);
		mInitLogo(_width, _height);
	}
	
	private void mInitBg(int _width, int _height){
		_bgImg = new Texture(Gdx.files.internal("bgImg/logo_bg.jpg"));
		_bgImg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		_bg = new cStageBg(_bgImg, _width, _height, _ScreenBias);
		addActor(_bg.mGetBG());	
	}
	
	private void mInitBar(int _progressBarX, int _progressBarY){
		// The bar position is shifted by the screen bias, then truncated to whole pixels.
		_bar = new cProgressBar((int)(_progressBarX+_ScreenBias.x), (int)(_progressBarY+_ScreenBias.y), true);
		addActor(_bar);
		_bar.mDrawBar(false);
	}
	
	private void mInitLogo(int _width, int _height){
		_logoImg = new Texture(Gdx.files.internal("item/logo.png"));
		_logoImg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		_logo = new Image(_logoImg);
		// The logo is centred on the screen and nudged up 5 units. For example, a 480-wide screen
		// and a 200-wide logo give x = 140 + bias.x.
		_logo.setPosition((_width - _logo.getWidth())/2+_ScreenBias.x, (_height - _logo.getHeight())/2+_ScreenBias.y+5);
		addActor(_logo);
	}

	/**
	 * loading開始
	 */
	public void mStartStage(){
		// The guard makes repeated calls harmless, so loading is requested only once.
		if(!_startStage){
			_startStage = true;
			_parent.mLoadAsset();
		}
	}
	
	private void mEndStage(){
		_parent.mEndStage(_StageType);
	}
	
	/**
	 * 載入狀態判斷
	 * @param _delta
	 */
	private void mStatusCheck(float _delta){
		if(_startStage){
			// The bar shows the manager's progress as a percentage, since the fraction is
			// multiplied by 100.
			if (!_parent.mGetManager().update()){
				_bar.mSetProgress(_parent.mGetManager().getProgress() * 100);
			}
		}
		
		if(_startStage && !_finishLoad){
			// The first frame on which update() reports completion sets the bar to 100, plays the
			// sound at half volume and sets _finishLoad, so this block runs once.
			if (_parent.mGetManager().update()){
				_bar.mSetProgress(100);
				_finishLoad = true;
				_se = _parent.mGetSound("sound/se_beeep.wav");
				_se.play(0.5f);
			}
		}
		
		if(_finishLoad){
			_timeSince += _delta;
			// The stage ends only once the summed frame deltas pass 1 second, for example after
			// about 61 frames at 1/60 second each. _endStage makes sure the parent is notified
			// only once.
			if(_timeSince> 1){
				if(!_endStage){
					_endStage = true;
					mEndStage();
				}				
			}
		}
	}

	@Override
	public void act(float _delta) {
		super.act(_delta);
		mStatusCheck(_delta);
	}
	
	@Override
	public void dispose() {
		// Stage.dispose runs first, and then the textures this stage created are disposed. The
		// sound came from the parent, so only its reference is dropped here.
		super.dispose();
		_bar.dispose();
		_bgImg.dispose();
		_logoImg.dispose();
		_se = null;
		_bg=null;
		_bar=null;
		_bgImg=null;
		_ScreenBias=null;
		_parent=null;
	}
	
}
