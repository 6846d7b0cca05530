/*
 * Runs the character selection screen. Building the stage picks one of the two characters at
 * random and draws it as selected. All three buttons stay inert until mStartStage enables them.
 * Pressing a character button calls mSwitchBtn, which updates both highlight states and reports
 * the choice to the parent cGameScreen. Clicking Start disables the buttons again and hands
 * control back to the parent through mEndStage.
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
import com.telriza.sardineTsunami.object.display.cSelectBtn;
import com.telriza.sardineTsunami.object.stageObj.cStageBg;
import com.telriza.sardineTsunami.unit.cNumber;

//角色選擇畫面

public class cActSelect extends Stage implements Disposable{

	public static final String _StageType = "ActSelect";
	public static final String ACT_Noir = "noir";			//黑豆選擇字串
	public static final String ACT_Blanc = "blanc";			//白豆選擇字串
	
	private cGameScreen _parent = null;
	private Vector2 _ScreenBias = null;						//手機螢幕偏移量
	private cStageBg _bg = null;							//角色選擇畫面BG
	private cSelectBtn _noirBtn = null;						//黑豆按鈕(可選)
	private cSelectBtn _blancBtn = null;					//白豆按鈕(可選)
	private cButton _startBtn = null;						//遊戲開始按鈕
	private boolean _btnEvent = false;						//按鈕事件開關
	/**
	 * Always holds ACT_Noir or ACT_Blanc once the constructor finishes, because mInit preselects
	 * one.
	 */
	private String _selectAct = "";							//玩家選擇角色	
	
	/**
	 * 角色選擇初始化
	 * @param _Parent
	 * @param _width
	 * @param _height
	 */
	public cActSelect(cGameScreen _Parent, int _width, int _height) {
		super(_width, _height, true);
		_parent = _Parent;
		mInit(_width, _height);
	}
	
	private void mInit(int _width, int _height){
		_ScreenBias = _parent.mGetBias();
		mSetBg(_width, _height);
		mSetBtn(_width, _height);
		// The preselection is a coin flip: a 1 gives noir and any other result gives blanc. The
		// parent is told the character before the player touches anything, so Start is valid even
		// without a choice.
		mSwitchBtn(cNumber.mRandom(1, 2)==1 ? ACT_Noir : ACT_Blanc);
	}
	
	/**
	 * 設置BG
	 * @param _width
	 * @param _height
	 */
	private void mSetBg(int _width, int _height){
		_bg = new cStageBg(_parent.mGetImg("bgImg/actSelect_bg.jpg"), _width, _height, _ScreenBias);
		addActor(_bg.mGetBG());
	}
	
	/**
	 * 設置按鈕
	 * @param _width
	 * @param _height
	 */
	private void mSetBtn(int _width, int _height){
		Texture _btnImg = _parent.mGetImg("btn/btn.png");
		// Both start-button images are 100x50 cuts from the same sheet at x=203, one at y=1 and
		// one at y=52.
		TextureRegion _btnImg1 = new TextureRegion(_btnImg, 203, 1, 100, 50);
		TextureRegion _btnImg2 = new TextureRegion(_btnImg, 203, 52, 100, 50);
		Texture _noirImg =_parent.mGetImg("btn/btn_noir.png");
		// The noir and blanc sheets share a layout: the "on" image is the 111x128 cell at x=111
		// and the "off" image is the cell at x=0.
		TextureRegion _noirOn = new TextureRegion(_noirImg, 111, 0, 111, 128);
		TextureRegion _noirOff = new TextureRegion(_noirImg, 0, 0, 111, 128);
		Texture _blancImg = _parent.mGetImg("btn/btn_blanc.png");
		TextureRegion _blancOn = new TextureRegion(_blancImg, 111, 0, 111, 128);
		TextureRegion _blancOff = new TextureRegion(_blancImg, 0, 0, 111, 128);
		
		_startBtn = new cButton("Start", _btnImg1, _btnImg2, _ScreenBias);
		_startBtn.mSetListener(mGetBtnListener(_startBtn.mName()));
		_startBtn.mSetPosition(375, 7);
		
		_noirBtn = new cSelectBtn(ACT_Noir, _ScreenBias);
		_noirBtn.mSetOnStyle(_noirOn, _noirOn);
		_noirBtn.mSetOffStyle(_noirOff, _noirOn);
		// The button is built from the off style, so neither character shows as selected until
		// mSwitchBtn runs in mInit.
		_noirBtn.mCreateBtn(_noirBtn.mGetOffStyle());
		_noirBtn.mSetListener(mGetBtnListener(_noirBtn.mName()));
		_noirBtn.mSetPosition(100, 85);
		
		_blancBtn = new cSelectBtn(ACT_Blanc, _ScreenBias);
		_blancBtn.mSetOnStyle(_blancOn, _blancOn);
		_blancBtn.mSetOffStyle(_blancOff, _blancOn);
		_blancBtn.mCreateBtn(_blancBtn.mGetOffStyle());
		_blancBtn.mSetListener(mGetBtnListener(_blancBtn.mName()));
		_blancBtn.mSetPosition(250, 85);
		
		addActor(_startBtn.mBtn());
		addActor(_noirBtn.mBtn());
		addActor(_blancBtn.mBtn());
		// The buttons are added disabled, and _btnEvent is false until mStartStage enables input.
		mBtnDisabled(true);
	}
	
	/**
	 * One listener serves every button, with its role decided by name. Start acts in clicked,
	 * which fires only on a completed press and release over it. The character buttons act in
	 * touchDown, so the selection changes the moment the finger lands.
	 */
	private ClickListener mGetBtnListener(final String _name){
		return new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);				
				// Only Start ends the stage, and the stage name passed to the parent is the button
				// name.
				if(_btnEvent && _name == "Start"){
					_parent.mPlaySe("btn", _btnEvent);
					mEndStage(_name);
				}
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);				
				if(_btnEvent && _name != "Start"){
					_parent.mPlaySe("btn", _btnEvent);
					mSwitchBtn(_name);
				}
				// Returning true keeps this listener as the touch target, so the later touch up
				// arrives and clicked can fire.
				return true;
			}
		};
	}
	
	/**
	 * 按鈕禁用
	 * @param _disabled
	 */
	public void mBtnDisabled(boolean _disabled){
		// _btnEvent is the gate the listener checks. Clearing it blocks selection and Start even
		// if a disabled button still receives input.
		_btnEvent = !_disabled;		
		_noirBtn.mDisabled(_disabled);
		_blancBtn.mDisabled(_disabled);
		_startBtn.mDisabled(_disabled);		
	}
	
	/**
	 * 玩家選擇角色處理
	 * @param _btnName
	 */
	private void mSwitchBtn(String _btnName){
		_selectAct = _btnName;	
		// Each button is told whether it is the chosen one, so exactly one of the two shows as
		// selected.
		_noirBtn.mSelect(_selectAct==_noirBtn.mName());
		_blancBtn.mSelect(_selectAct==_blancBtn.mName());
		_parent.mSetCharacter(_selectAct);
	}
	
	/**
	 * 角色選擇開始
	 */
	public void mStartStage(){
		mBtnDisabled(false);
	}
	
	/**
	 * 角色選擇結束
	 * @param _target 結束角色選擇後的下一個畫面
	 */
	public void mEndStage(String _target){
		// The buttons are disabled before the parent switches screens, so a second tap during the
		// change does nothing.
		mBtnDisabled(true);
		_parent.mEndStage(_target);
	}

	@Override
	public void dispose() {
		// Stage.dispose runs first. The backgrounds and buttons are disposed after it, then the
		// references are cleared.
		super.dispose();
		
		_bg.dispose();
		_noirBtn.dispose();
		_blancBtn.dispose();
		_startBtn.dispose();
		_bg=null;
		_noirBtn=null;
		_blancBtn=null;
		_startBtn=null;
		_ScreenBias = null;
		_parent = null;
	}	
	
}
