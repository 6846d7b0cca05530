/*
 * Runs the in-game stage. Sardines and items fall onto a jumping player, and each fish hit adds a
 * point, while a countdown timer ends the round. The constructor builds the world, layers and
 * actors but nothing moves until mStartStage plays the player's entrance and act sees it finish,
 * which calls mGameStart. While running, act spawns drops on a random interval and watches the
 * timer. mGameEnd freezes everything and asks the parent to show the end popup with the score. The
 * flags _stageStart, _stagePause and _stageEnd gate touch input, hits, spawning and pausing.
 */
package com.telriza.sardineTsunami.stage;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.actor.cDropObj;
import com.telriza.sardineTsunami.actor.cPlayer;
import com.telriza.sardineTsunami.box2d.cWorld;
import com.telriza.sardineTsunami.cGameScreen;
import com.telriza.sardineTsunami.object.animation.cWave;
import com.telriza.sardineTsunami.object.display.cGameBg;
import com.telriza.sardineTsunami.object.display.cParticle;
import com.telriza.sardineTsunami.object.display.cPopup;
import com.telriza.sardineTsunami.object.display.cScore;
import com.telriza.sardineTsunami.object.display.cTimer;
import com.telriza.sardineTsunami.unit.cNumber;

import java.util.ArrayList;

//遊戲中畫面
//包含顯示game bg
//生成掉落物(dropObj)
//遊戲時間
//遊戲分數
//掉海浪(wave)
//玩家動畫

public class cGame extends Stage implements Disposable{

	public static final String _StageType = "GameStage";
	
	private cWorld _world;
	private final String Drop_Target = "fish";		//掉落物判斷字串
	private cGameScreen _parent = null;
	private boolean _stageStart = false;			//遊戲畫面開始	
	private boolean _stagePause = false;			//遊戲畫面暫停
	private boolean _stageEnd = false;				//遊戲畫面結束
	/**
	 * The timer, player, particle and every drop live in this group, so they share one place in
	 * the draw order.
	 */
	private Group _objGroup = new Group();			//生成遊戲物件群組(包含player, particle, drop objs) 	
	private String _act = cActSelect.ACT_Blanc;		//玩家選擇的角色
	private cPlayer _actor = null;					//玩家Actor
	private ArrayList<cDropObj> _objList = null;	//掉落物群組
	private BodyEditorLoader _bodyLoader = null;	//掉落物碰撞輪廓
	private cScore _score = null;					//遊戲得分
	private final int _ScoreCheck = 30;				//達到該分數後新增時間
	private final int _addScore = 1;				//碰撞判定得分
	private cTimer _timer = null;					//遊戲時間
	private cGameBg _gameBg = null;					//遊戲畫面BG
	private cWave _wave = null;						//掉海浪action
	/**
	 * The counter grows by 0.1 for each act call while the game runs and not by elapsed time.
	 * Frame rate therefore sets the real spawn interval.
	 */
	private float _dropCount = 0;					//生成下一個掉落物的計數
	private float _dropLimit = 4;					//下一個掉落物生成
	private cParticle _particle = null;				//動畫特效
	private int _screenW;							//螢幕寬度參數
	private int _screenH;							//螢幕長度參數
	
	/**
	 * 初始化遊戲畫面
	 * @param _Parent
	 * @param _width 螢幕寬度參數
	 * @param _height 螢幕高度參數
	 * @param _actName 玩家選擇的角色
	 */
	public cGame(cGameScreen _Parent, int _width, int _height, String _actName) {
		super(_width, _height, true);
		_parent = _Parent;
		_screenW = _width;
		_screenH = _height;
		_act = _actName;
		mInit();
	}
	
	/**
	 * Actors draw in the order they are added. The background sits at the bottom, then the object
	 * group, the front wave and the score, with the physics world last. The timer goes into the
	 * group before the player, so the player draws over it.
	 */
	private void mInit(){
		mSetWorld();
		mSetBg();
		mSetTimer();
		mInitActor(_act);
		mInitParticle();
		addActor(_objGroup);
		mSetWave();
		mSetScore();
		addActor(_world); 
	}
	
	public float mGetScale(){
		return _parent.mGetScale();
	}
	
	public Vector2 mGetBias(){
		return _parent.mGetBias();
	}
	
	private void mSetWorld(){
		_world = new cWorld(this, _screenW, _screenH);	
		// Debug rendering of the physics world is turned off here.
		_world.mRender(false);		
	}
	
	private void mSetBg(){
		Texture _bgImg = _parent.mGetImg("bgImg/game_bg1.jpg");
		Texture _bgCloud1 = _parent.mGetImg("bgImg/game_bg_cloud.png");
		Texture _bgCloud2 = _parent.mGetImg("bgImg/game_bg_cloud_p.png");
		Texture _bgWave = _parent.mGetImg("bgImg/game_bg_wave_1.png");
		_gameBg = new cGameBg(_bgImg, _bgWave, _bgCloud1, _bgCloud2, _screenW, _screenH, mGetBias());
		addActor(_gameBg);
	}
	
	private void mSetWave(){
		Texture _waveImg = _parent.mGetImg("bgImg/game_bg_wave_2.png");
		// The front wave is placed at a random x, and mGameStart sets it moving.
		_wave = new cWave(_waveImg, -20, 474, 300, mGetBias());
		_wave.mRandomPosX();
		addActor(_wave);
	}
	
	private void mSetTimer(){
		_timer = new cTimer(_parent.mGetFont("font/font_time"), cTimer.TYPE_MINUS, true, false, mGetBias());
		_timer.mSetPos(5, _screenH);
		// The timer counts down from 60. mCheckScore can extend it by 10 at a time.
		_timer.mSetLimit(60);
		_timer.mSetEffectTxt(_parent.mGetFont("font/font_effect"));
		_objGroup.addActor(_timer);
	}
	
	private void mSetScore(){
		_score = new cScore(_parent.mGetFont("font/font_w"), true, false, mGetBias());
		_score.mSetPos(5, 35);
		addActor(_score);
	}
	
	private void mInitParticle(){
		_particle = new cParticle("p_e", "particle");
		_objGroup.addActor(_particle);
	}	
	
	/**
	 * 角色初始化
	 * @param _actName
	 */
	private void mInitActor(String _actName){
		_actor = new cPlayer(this, _world, _actName, _screenW, _screenH, mGetBias());
		_actor.mSetAni(_parent.mGetImg("animation/" + _actName + "_act.png"), 
						_parent.mGetImg("animation/act_part.png"));
		// The player starts frozen. The entrance animation from mStartStage runs first, and
		// mGameStart lets it move.
		_actor.mCanMove(false);
		_objGroup.addActor(_actor);
	}	
	
	/**
	 * 給動畫player確定跳躍到世界底部的事件
	 */
	public void mPlayerJumpEnd(){
		_parent.mPlaySe("endJump", false);
	}	
	
	/**
	 * 角色撞到掉落物處理
	 * @param _objName
	 * @param _objType
	 */
	public void mHitPlayer(String _objName, String _objType){
		// Hits after the game ends are ignored. Only objects of type "dropObj" count, which
		// matches the type mNewObj gives every drop.
		if(!_stageEnd){
			if(_objType.contentEquals("dropObj")){
				_actor.mHit();	
				mCheckHit(_objName);
				// The particle burst is offset by (35, 45) from the player's position.
				_particle.mNewParticle(_actor.getX()+35, _actor.getY()+45);
			}
		}		
	}	
	
	/**
	 * 碰撞到掉落物的判斷(單純碰撞的得分處理)
	 * @param _objName
	 */
	private void mCheckHit(String _objName){
		// Only the part before the first underscore is tested. For example, "fish_3" gives "fish"
		// and scores one point, while an item whose name lacks "fish" there scores nothing.
		String[] _objNames = _objName.split("_");
		if(_objNames[0].contains(Drop_Target)){
			_parent.mPlaySe("hit", true);
			_score.mChangeScore(_addScore);				
			mCheckScore();
		}
	}
	
	/**
	 * 遊戲成績判斷(每達到點數增加時間)
	 */
	private void mCheckScore(){		
		// Score rises by exactly 1 per fish, so every multiple of 30 is reached once. Scores of
		// 30, 60 and 90 each add 10 seconds.
		if(_score.mGetScore() % _ScoreCheck == 0){
			_timer.mAddTime(10);
		}
	}
	
	/**
	 * 生成掉落物並塞到群組中
	 * @param _name 掉落物判別字串
	 */
	public void mNewObj(String _name){
		// The list and the collision-shape loader are created on the first spawn and reused for
		// later ones.
		if(_objList == null) _objList = new ArrayList<cDropObj>();
		if(_bodyLoader == null) _bodyLoader = new BodyEditorLoader(Gdx.files.internal("body/test.json"));
		
		int _objNum;
		// A fish gets a random variant number from 1 to 4, which becomes both its name suffix
		// ("fish_2") and its body index. Any other name is looked up in cDropObj, and a result of
		// -1 spawns nothing.
		if(_name == Drop_Target){//掉落物為魚類
			_objNum = cNumber.mRandom(1, 4);
		}else{
			_objNum = cDropObj.mGetNameIndex(_name);
		}
		
		if(_objNum > -1){
			String _objName;
			if(_name == Drop_Target){
				_objName = Drop_Target + "_" + _objNum;
			}else{
				_objName = _name;
			}
			
			cDropObj _obj = new cDropObj(_world, _objName, mGetBias());		//生成掉落物
			
			//加入圖片
			Texture _objImg = _parent.mGetImg("animation/" + (_name==Drop_Target?Drop_Target:"dropItem") + ".png");
			_obj.mCreateItem(_world, _bodyLoader, _objImg, "dropObj", _objNum);
			// The drop gets a random y from the given range before it is added and allowed to
			// move.
			_obj.mRandomPosY(100, 290, 520, mGetBias(), false);
			_obj.mCanMove(true);
			_objGroup.addActor(_obj);
			_objList.add(_obj);
		}
	}
	
	/**
	 * 從群組中移除並釋放資源
	 * @param _id 物件id
	 * @param _objName
	 */
	public void mDeleteObj(long _id, String _objName){
		// Finds the drop by the id in its user data and removes it from the group, disposes it and
		// takes it out of the list. An unknown id or an empty list changes nothing.
		if(_objList!=null){
			int _objId = -1;
			for(int i=0;i<_objList.size();i++){
				if(_objList.get(i).mGetUserData().mId() == _id){
					_objId = i;
					break;
				}
			}
			
			if(_objId != -1){			
				_objGroup.removeActor(_objList.get(_objId));
				_objList.get(_objId).dispose();
				_objList.remove(_objId);
			}
		}
	}
	
	/**
	 * 移掉所有掉落物
	 */
	private void mRemoveAllObj(){
		if(_objList!=null){
			// Each drop is removed and disposed before the list is cleared, so none stays drawn
			// after it is freed.
			for(int i=0;i<_objList.size();i++){
				_objGroup.removeActor(_objList.get(i));
				_objList.get(i).dispose();
			}
			_objList.clear();
		}		
	}
	
	/**
	 * 生成掉落物的判斷
	 */
	private void mDropCount(){
		if(!_stageEnd){
			// When the counter reaches the limit, it resets, spawns a fish and draws a new limit
			// between 2 and 5. A limit of 3.0 means about 30 more act calls. Once the game ends,
			// the counter keeps rising but nothing spawns.
			if(_dropCount >= _dropLimit){
				_dropCount = 0;
				mNewObj(Drop_Target);
				_dropLimit = cNumber.mRandom(2.0f, 5.0f);
			}
		}		
		_dropCount+=0.1f;
	}	
	
	/**
	 * 螢幕觸碰事件
	 * @param _type 類型 press or touch
	 * @param _x 
	 * @param _y
	 */
	public void mScreenTouch(String _type, int _x, int _y){
		if(!_stagePause){
			if(_stageStart && !_stageEnd){
				// Only a "press" during a running, unpaused game makes the player jump, and only
				// if a jump is not already in progress, so one press gives one jump.
				if(_type == "press"){
					if(!_actor.mIsJump()){
						_actor.mJump();
						_parent.mPlaySe("jump", true);
					}					
				}
			}
		}
	}	
	
	/**
	 * 遊戲開始
	 */
	public void mGameStart(){
		_stageStart = true;
		_timer.mStart();
		_world.mWorldStart();
		_wave.mMove(true);
		_gameBg.mMove(true);
		_actor.mCanMove(true);
	}
	
	/**
	 * 遊戲結束呼叫彈跳視窗
	 */
	public void mGameEnd(){
		// _stageEnd is set first, so hits, spawning, touches and pausing are already blocked while
		// the rest of the shutdown runs.
		_stageEnd = true;
		_parent.mPlaySe("end", true);
		_timer.mStop();
		_timer.mShow(false);
		_score.mShow(false);
		_actor.mStopMove();
		_actor.mCanMove(false);
		_wave.mMove(false);
		_gameBg.mMove(false);
		_parent.mShowPopup(cPopup.GAME_END, _score.mGetScore());
	}
	
	public boolean mIsGameStart(){
		return _stageStart;
	}
	
	public boolean mIsGameEnd(){
		return _stageEnd;
	}
	
	/**
	 * 開始遊戲的出場動畫
	 */
	public void mStartStage(){
		// This starts only the entrance animation. The game itself starts when act sees the
		// animation finish.
		_actor.mInStage(mGetBias().x);
	}
	
	/**
	 * 結束遊戲場景轉換
	 */
	public void mEndStage(){
		// The physics world stops stepping before the parent switches away from this stage.
		_world.mWorldStop();
		_parent.mEndStage(_StageType);
	}
	
	/**
	 * 遊戲暫停處理
	 * @param _pause
	 */
	public void mPauseStage(boolean _pause){
		// Pausing is ignored after the game ends, so the timer stays stopped and the actors stay
		// frozen.
		if(!_stageEnd){
			_stagePause = _pause;
			
			//物件群組停止接收動作
			if(_objList!=null){
				for(int i=0;i<_objList.size();i++){
					_objList.get(i).mCanMove(!_pause);
				}
			}
			_actor.mCanMove(!_pause);
			
			//主動停止計時
			if(_pause){
				_timer.mStop();
			}else{
				_timer.mContinue();
			}	
		}		
	}	
	
	@Override
	public void act(float _delta) {
		super.act(_delta);
		// The background is advanced here on every call, paused or not.
		_gameBg.act(_delta);
		if(!_stagePause){
			if(_stageStart){
				mDropCount();
				if(!_stageEnd){
					if(_timer.mIsEnd()){
						mGameEnd();
					}
				}				
			}
		}
	
		// This triggers once. After mGameStart sets _stageStart, the condition stays false.
		if(_actor.mIsInEnd() && !_stageStart){
			mGameStart();
		}		
	}

	@Override
	public void dispose() {
		// The world is stopped before the drops and player are disposed, and the world itself is
		// disposed after them. The stage's own batch goes last.
		_world.mWorldStop();
		mRemoveAllObj();
		_bodyLoader = null;
		_actor.dispose();
		_actor = null;
		_world.dispose();
		_world = null;
		_timer.dispose();
		_timer = null;
		_score.dispose();
		_score = null;
		_gameBg.dispose();
		_gameBg = null;
		_particle.dispose();
		_particle = null;
		_objGroup.clear();
		_objGroup = null;
		super.dispose();
	}
	
}
