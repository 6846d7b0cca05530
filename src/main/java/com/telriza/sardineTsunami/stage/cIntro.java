/*
 * Shows the game introduction screen with a background and one back button. The button starts
 * disabled and is enabled by mStartStage. A click plays the button sound and, if input is enabled,
 * disables the button and tells the parent cGameScreen that the "Intro" stage has ended.
 */
package com.telriza.sardineTsunami.stage;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.cGameScreen;
import com.telriza.sardineTsunami.object.display.cButton;
import com.telriza.sardineTsunami.object.stageObj.cStageBg;

//遊戲介紹畫面

public class cIntro extends Stage implements Disposable{

	public static final String _StageType = "Intro";
	
	private cGameScreen _parent = null;
	private Vector2 _ScreenBias = null;		//手機螢幕偏移量
	private cStageBg _bg = null;			//介紹畫面BG
	private cButton _backBtn = null;		//返回鍵
	private boolean _btnEvent = false;		//按鈕事件開關

	/**
	 * 遊戲介紹初始化
	 * @param _Parent
	 * @param _width
	 * @param _height
	 */
	public cIntro(cGameScreen _Parent, int _width, int _height) {
		super(_width, _height, true);
		_parent = _Parent;
		mInit(_width, _height);
	}
	
	private void mInit(int _width, int _height){
		_ScreenBias = _parent.mGetBias();
		mSetBg(_width, _height);
		mSetBtn();
	}
	
	private void mSetBg(int _width, int _height){
		_bg = new cStageBg(_parent.mGetImg("bgImg/intro_bg.jpg"), _width, _height, _ScreenBias);
		addActor(_bg.mGetBG());
	}
	
	private void mSetBtn(){
		Texture _btnImg = _parent.mGetImg("btn/btn.png");
		// The back button images are 100x50 cuts from the shared button sheet at x=1, one at y=1
		// and one at y=52.
		TextureRegion _btnImg1 = new TextureRegion(_btnImg, 1, 1, 100, 50);
		TextureRegion _btnImg2 = new TextureRegion(_btnImg, 1, 52, 100, 50);
		_backBtn = new cButton("Start", _btnImg1, _btnImg2, _ScreenBias);
		_backBtn.mSetPosition(7, 7);
		_backBtn.mSetListener(mGetBtnListener(_backBtn.mName()));
		addActor(_backBtn.mBtn());
		// The button is added disabled, and clicks are ignored until mStartStage.
		mBtnDisabled(true);
	}
	
	private ClickListener mGetBtnListener(final String _name){
		return new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);				
				// The sound call runs on every click and receives the current _btnEvent flag. The
				// stage only ends inside mEndStage when that flag is set.
				_parent.mPlaySe("btn", _btnEvent);
				mEndStage(_name);
			}					
		};
	}
	
	/**
	 * 按鈕禁止
	 * @param _disabled
	 */
	public void mBtnDisabled(boolean _disabled){
		_btnEvent = !_disabled;
		_backBtn.mBtn().setDisabled(_disabled);
	}
	
	/**
	 * 畫面開始
	 */
	public void mStartStage(){
		mBtnDisabled(false);
	}
	
	/**
	 * 畫面結束
	 * @param _target
	 */
	private void mEndStage(String _target){
		// Disabling before notifying the parent makes a repeated click during the switch a no-op.
		// The parent always receives _StageType, whatever _target holds.
		if(_btnEvent){			
			mBtnDisabled(true);
			_parent.mEndStage(_StageType);
		}
	}
	
	@Override
	public void dispose() {
		// Stage.dispose runs first. The background and button are disposed after it, then the
		// references are cleared.
		super.dispose();
		_bg.dispose();
		_backBtn.dispose();
		_bg=null;
		_backBtn=null;
		_parent = null;
		_ScreenBias = null;
	}	

}
