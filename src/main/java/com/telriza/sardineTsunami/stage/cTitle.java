/*
 * Builds the title screen stage with a background, a start button, an intro button and a mute
 * switch. All three controls start disabled and are enabled only when the parent calls
 * mStartStage(). Every button shares one click listener factory, which plays a sound and, while
 * buttons are enabled, either toggles mute on the parent or ends this stage. When it ends the
 * stage, the button's name is passed as the next stage type.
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
import com.telriza.sardineTsunami.object.display.cSwitchBtn;
import com.telriza.sardineTsunami.object.stageObj.cStageBg;

/**此物件為標題畫面
 **/
public class cTitle extends Stage implements Disposable{
	public final static String _StageType = "Title";			//stage型態
	private cGameScreen _parent = null;							//game物件
	private Vector2 _ScreenBias = null;							//場景位移值
	private cStageBg _bg = null;								//背景
	private cSwitchBtn _muteBtn = null;							//靜音的switch button
	private cButton _introBtn = null;							//Intro按鈕
	private cButton _startBtn = null;							//前往選單
	private boolean _btnEvent = false;							//按鈕enable 且不影響動畫
	/**此物件為標題畫面
	 * @param (cGameScreen)_Parent this
	 * @param (int)_width 手機寬
	 * @param (int)_height 手機高
	 **/ 
	public cTitle(cGameScreen _Parent,int _width ,int _height){
		// The true flag makes the stage keep the given width and height as its fixed view size.
		super(_width , _height , true);
		_parent = _Parent;
		mInit(_width , _height);
	}
	/**初始化
	 * @param (int)_width 手機寬
	 * @param (int)_height 手機高
	 **/ 
	private void mInit(int _width , int _height){
		// The bias must be fetched before the background and buttons are built, because both take
		// it.
		_ScreenBias = _parent.mGetBias();
		mSetBg(_width , _height);
		mSetBtn(_width , _height);
		mTest();
	}
	private void mTest(){
	}
	/**初始化背景
	 * @param (int)_width 手機寬
	 * @param (int)_height 手機高
	 **/ 
	private void mSetBg(int _width, int _height){
		_bg = new cStageBg(_parent.mGetImg("bgImg/title_bg.jpg"), _width, _height , _ScreenBias);
		addActor(_bg.mGetBG());
	}
	/**初始化按鈕
	 * @param (int)_width 手機寬
	 * @param (int)_height 手機高
	 **/
	private void mSetBtn(int _width , int _height){
		Texture _btnImg = _parent.mGetImg("btn/btn.png");
		TextureRegion _btnImg1 = new TextureRegion(_btnImg, 203, 1, 100, 50);
		TextureRegion _btnImg2 = new TextureRegion(_btnImg, 203, 52, 100, 50);
		TextureRegion _btnImg3 = new TextureRegion(_btnImg, 102, 1, 100, 50);
		TextureRegion _btnImg4 = new TextureRegion(_btnImg, 102, 52, 100, 50);
		TextureRegion _mute_on = new TextureRegion(_btnImg, 203, 103, 53, 50);
		TextureRegion _mute_on_hit = new TextureRegion(_btnImg, 203, 154, 53, 50);
		TextureRegion _mute_off = new TextureRegion(_btnImg, 203+53, 103, 53, 50);
		TextureRegion _mute_off_hit = new TextureRegion(_btnImg, 203+53, 154, 53, 50);
		//新增按鈕
		_startBtn = new cButton("ActSelect" , _btnImg1, _btnImg2 , _ScreenBias);
		_startBtn.mSetPosition(375f, 5f);
		_startBtn.mSetListener(mGetBtnListener(_startBtn.mName()));
		_introBtn = new cButton("Intro" , _btnImg3, _btnImg4 , _ScreenBias);
		_introBtn.mSetPosition(205f, 15f);
		_introBtn.mSetListener(mGetBtnListener(_introBtn.mName()));
		//靜音鍵
		_muteBtn = new cSwitchBtn("mute" , _ScreenBias);
		_muteBtn.mSetOnStyle(_mute_on, _mute_on_hit);
		_muteBtn.mSetOffStyle(_mute_off, _mute_off_hit);
		// The button is created with the on style first and is then switched to match the parent's
		// current mute state.
		_muteBtn.mCreateBtn(_muteBtn.mGetOnStyle());
		_muteBtn.mSetListener(mGetBtnListener(_muteBtn.mName()));
		_muteBtn.mSetPosition(5f, 5f);
		_muteBtn.mSwitchOn(_parent.mIsMute());
		//加入顯示陣列
		addActor(_muteBtn.mBtn());
		addActor(_introBtn.mBtn());
		addActor(_startBtn.mBtn());
		// The controls start disabled so nothing reacts to input until the entrance effect ends.
		mBtnDisabled(true);
	}
	/**取得監聽器
	 * @param (String)_name 名稱
	 **/
	private ClickListener mGetBtnListener(final String _name){
		return new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				// The sound call gets the enabled flag even on clicks that do nothing further.
				_parent.mPlaySe("btn" , _btnEvent);
				if(_btnEvent){
					// Only "mute" is handled in place; any other name is treated as a stage type
					// to go to.
					if("mute".equals(_name)){
						_parent.mMute();
					}else{
						mEndStage(_name);
					}
				}
			}
		};
	}
	/**按鈕有效控制
	 * _muteBtn->_disabled
	 * _introBtn->_disabled
	 * _startBtn->_disabled
	 * @param (Boolean)_disabled
	 **/
	public void mBtnDisabled(boolean _disabled){
		// _btnEvent mirrors the enabled state and is what the listener and mEndStage() actually
		// check.
		_btnEvent = !_disabled;
		_muteBtn.mDisabled(_disabled);
		_introBtn.mDisabled(_disabled);
		_startBtn.mDisabled(_disabled);
	}
	/**進場效果結束
	 **/
	public void mStartStage(){
		// The parent calls this when the entrance effect ends, and this is the only place that
		// enables the buttons.
		mBtnDisabled(false);
	}
	/**結束按鈕到下一個場景
	 * @param (String)_target 目標 StageType
	 **/
	private void mEndStage(String _target){
		if(_btnEvent){
			// Disabling before handing off means a second click cannot start another stage change.
			mBtnDisabled(true);
			_parent.mEndStage(_target);
		}
	}
	@Override
	public void dispose() {
		// The stage is disposed first, then each child, and the references are set to null
		// afterwards.
		super.dispose();
		_bg.dispose();
		_muteBtn.dispose();
		_introBtn.dispose();
		_startBtn.dispose();
		_bg = null;
		_muteBtn = null;
		_introBtn = null;
		_startBtn = null;
		_ScreenBias = null;
		_parent = null;
		}
}
