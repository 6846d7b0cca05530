/*
 * Runs one libGDX screen that holds a single active scene2d Stage at a time, plus a background, a
 * black transition mask, sound, high-score storage and a popup overlay. Every stage change goes
 * through the mask: mEndStage picks the next stage name and fades the mask in. Each frame render
 * calls mCheckMask, which on fade-in end calls mStageEnd to build the next stage and fade out, and
 * on fade-out end calls mStageStart to start it. The factory methods set _currentStage and
 * _nextStage, and later branches use those names to cast _stage to its concrete class.
 */
package com.telriza.sardineTsunami;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telriza.sardineTsunami.object.cAssetManager;
import com.telriza.sardineTsunami.object.display.cPopup;
import com.telriza.sardineTsunami.object.stageObj.cBg;
import com.telriza.sardineTsunami.object.stageObj.cBlackMask;
import com.telriza.sardineTsunami.object.stageObj.cGameSound;
import com.telriza.sardineTsunami.stage.cActSelect;
import com.telriza.sardineTsunami.stage.cGame;
import com.telriza.sardineTsunami.stage.cIntro;
import com.telriza.sardineTsunami.stage.cProgress;
import com.telriza.sardineTsunami.stage.cRank;
import com.telriza.sardineTsunami.stage.cTitle;
import com.telriza.sardineTsunami.unit.cSaveData;

import java.util.ArrayList;

public class cGameScreen implements Screen, InputProcessor {
    /**畫面變數**/
    private cGameMain _parent = null;
    /**
     * Virtual width and height from the parent (480x320 there), not device pixels.
     */
    private int _screenW;
    private int _screenH;
    /**
     * These keep the vectors and scale the parent held when mInit ran; the parent's resize builds
     * new vectors each time and this class's resize does nothing, so later resizes do not reach
     * them.
     */
    private Vector2 _ScreenSize;
    private Vector2 _ScreenBias;
    private float _ScreenScale;

    /**
     * Assets are queued by path in mLoadAsset and fetched by the same path strings through the
     * getters below, so paths must match exactly.
     */
    private cAssetManager _assetManager = new cAssetManager();  ///資源載入

    /**elements**/
    private boolean _loadSound = false;
    private cBg _bg = null;                             ///背景
    private cGameSound _sound = null;                   ///聲音
    private cSaveData _saveData = null;                 ///紀錄
    /**
     * Set from the result of the last mSaveData write and passed to mRead in mGetData; mGame
     * resets it to false.
     */
    private boolean _isUpdate = false;                  ///local紀錄是否有被update
    private cBlackMask _mask = null;                    ///轉場換頁遮罩
    private cPopup _popup = null;                       ///警告彈出
    private cBlackMask _popupMask = null;               ///警告遮罩

    /**stage**/
    private InputMultiplexer _multiplexer = new InputMultiplexer();
    private SpriteBatch _spriteBatch = new SpriteBatch();
    private Stage _stage = null;
    /**
     * Stage names are compared with ==, which matches because the same string literals are used
     * everywhere and Java interns literals; a name built at run time with equal text would not
     * match.
     */
    private String _currentStage = "Progress";
    private String _nextStage = "";
    /**
     * True while a mask fade runs; mCheckMask clears it so each fade end fires its handler only
     * once.
     */
    private boolean _isMaskAni = false;
    private boolean _showPopup = false;

    /**
     * Stays Blanc until mSetCharacter runs before a game stage is built.
     */
    private String _actName = cActSelect.ACT_Blanc;                   ///記錄選角

    /******************
     *** init method **
     ****************/
    public cGameScreen(cGameMain _Parent, int _width, int _height){

        _parent = _Parent;
        _screenW = _width;
        _screenH = _height;

        mInit();
    }

    public void mInit(){
        // Reads scale, bias and size from the parent, so the parent's resize must have run first;
        // cGameMain creates this screen from its resize.
        _ScreenBias = _parent.mGetBias();
        _ScreenSize = _parent.mGetSize();
        _ScreenScale = _parent.mGetScale();
        // The mask is set up before the first stage; its opening fade-out ends in render, which
        // then starts the Progress stage through mStageStart.
        _bg = new cBg("bgImg/block_bg.gif", _screenW, _screenH,
                _ScreenSize,  _ScreenBias,  _ScreenScale);

        /**畫面轉場遮罩**/
        mSetMask();
        /**建立Progress stage**/
        mChangeStage( mProgress() );
        /**開啟LocalStore**/
        mInitSaveData();
    }

    /**
     * Each factory records the new stage's name and the default stage mEndStage falls back to;
     * Progress defaults to Title. The numbers are passed to cProgress as given.
     */
    public cProgress mProgress(){
        _currentStage = "Progress";
        _nextStage = "Title";
        return new cProgress(this, _screenW, _screenH, 47, 193);
    }

    /**
     * Title and Game leave the next stage empty, so they must name a target in mEndStage; passing
     * their own name keeps it empty and mStageEnd switches nothing.
     */
    public cTitle mTitle(){
        _currentStage = "Title";
        _nextStage = "";
        return new cTitle(this, _screenW, _screenH);
    }
    public cIntro mIntro(){
        _currentStage = "Intro";
        _nextStage = "Title";
        return new cIntro(this, _screenW, _screenH);
    }

    public cActSelect mActSelect(){
        _currentStage = "ActSelect";
        _nextStage = "Game";
        return new cActSelect(this, _screenW, _screenH);
    }

    public cRank mRank(){
        _currentStage = "Rank";
        _nextStage = "Title";
        return new cRank(this, _screenW, _screenH);
    }

    /**
     * Clearing _isUpdate makes mGetData read with false until a score from this game is saved.
     */
    public cGame mGame(){
        _currentStage = "Game";
        _nextStage = "";
        _isUpdate = false;
        return new cGame(this,_screenW, _screenH, _actName);
    }

    /**
     * Get screen data
     * @return _ScreenScale
     */
    public float mGetScale(){ return _ScreenScale; }
    public Vector2 mGetBias(){ return _ScreenBias; }
    public Vector2 mGetSize(){ return _ScreenSize; }

    /**********************************
     ** Stage : load asset manager  ***
     *******************************/
    /**
     * load asset
     */
    public void mLoadAsset(){
        /**字型**/
        _assetManager.mLoadFont("font/font_b");
        _assetManager.mLoadFont("font/font_w");
        _assetManager.mLoadFont("font/font_rank");
        _assetManager.mLoadFont("font/font_time");
        _assetManager.mLoadFont("font/font_input");
        _assetManager.mLoadFont("font/font_effect");

        /**聲音**/
        _assetManager.mLoadMusic("sound/bgm.mp3");
        // mSetSound fetches these sound paths, so loading must finish before the first switch to
        // Title.
        _assetManager.mLoadMusic("sound/se_wave.mp3");
        _assetManager.mLoadSound("sound/se_btn.mp3");
        _assetManager.mLoadSound("sound/se_hit.mp3");
        _assetManager.mLoadSound("sound/se_end.wav");
        _assetManager.mLoadSound("sound/se_jump.mp3");
        _assetManager.mLoadSound("sound/se_endJump.mp3");
        _assetManager.mLoadSound("sound/se_beeep.wav");

        /**圖片**/
        _assetManager.mLoadImg("btn/btn.png");
        _assetManager.mLoadImg("btn/btn_blanc.png");
        _assetManager.mLoadImg("btn/btn_noir.png");
        _assetManager.mLoadImg("item/cross.png");
        _assetManager.mLoadImg("font/input_obj.png");

        //背景 -- loop bg
        _assetManager.mLoadImg("bgImg/logo_bg.jpg");
        _assetManager.mLoadImg("bgImg/title_bg.jpg");
        _assetManager.mLoadImg("bgImg/rank_bg.jpg");
        _assetManager.mLoadImg("bgImg/rank_scroll.png");
        _assetManager.mLoadImg("bgImg/actSelect_bg.jpg");
        _assetManager.mLoadImg("bgImg/intro_bg.jpg");
        _assetManager.mLoadImg("bgImg/game_bg1.jpg");
        _assetManager.mLoadImg("bgImg/game_bg_cloud.png");
        _assetManager.mLoadImg("bgImg/game_bg_cloud_p.png");
        _assetManager.mLoadImg("bgImg/game_bg_wave_1.png");
        _assetManager.mLoadImg("bgImg/game_bg_wave_2.png");

        //popup
        _assetManager.mLoadImg("popup/popup_bg.png");
        _assetManager.mLoadImg("popup/popup_txt.png");
        _assetManager.mLoadImg("popup/popup_btn.png");
        _assetManager.mLoadImg("popup/popup_icon_n.png");

        //animation
        _assetManager.mLoadImg("animation/fish.png");
        _assetManager.mLoadImg("animation/wave.png");
        _assetManager.mLoadImg("animation/water.png");
        _assetManager.mLoadImg("animation/act_part.png");
        _assetManager.mLoadImg("animation/noir_act.png");
        _assetManager.mLoadImg("animation/blanc_act.png");
        _assetManager.mLoadImg("animation/dropItem.png");

    }
    /**
     * Asset manager
     * @return the asset manager
     */
    public cAssetManager mGetManager(){ return _assetManager; }

    /**
     * Get image
     * @param _fileName
     * @return
     */
    public Texture mGetImg(String _fileName){ return _assetManager.mGetImg(_fileName); }

    /**
     * Get Font
     * @param _fileName
     * @return
     */
    public BitmapFont mGetFont(String _fileName){ return _assetManager.mGetFont(_fileName); }

    /**
     * Get music
     * @param _fileName
     * @return
     */
    public Music mGetMusic(String _fileName){ return _assetManager.mGetMusic(_fileName); }

    /**
     * Get sound
     * @param _fileName
     * @return
     */
    public Sound mGetSound(String _fileName){ return _assetManager.mGetSound(_fileName); }


    /******************
     * SOUND Method ***
     *****************/
    private void mSetSound(){
        // The guard keeps this to one run, although mStageEnd calls it on every entry to Title.
        if(!_loadSound){
            _loadSound = true;
            _sound = new cGameSound(false);

            _sound.mSetBgm(mGetMusic("sound/bgm.mp3"),true,true);
            // Effects are stored under short keys ("btn", "hit", "end", "jump", "endJump") that
            // callers pass to mPlaySe.
            _sound.mAddSE("btn", mGetSound("sound/se_btn.mp3"));
            _sound.mAddSE("hit", mGetSound("sound/se_hit.mp3"));
            _sound.mAddSE("end",mGetSound("sound/se_end.wav"));
            _sound.mAddSE("jump",mGetSound("sound/se_jump.mp3"));
            _sound.mAddSE("endJump",mGetSound("sound/se_endJump.mp3"));

            // The wave loop starts at once and keeps playing across all later stages.
            _sound.mAddLoop("wave",mGetMusic("sound/se_wave.mp3"));
            _sound.mPlayLoop("wave",true);
        }
    }

    /**
     * mPlaySe and mMute dereference _sound, which exists only after the first Title entry; mIsMute
     * returns false before then.
     */
    public void mPlaySe(String _seName, boolean _play){ _sound.mPlaySE(_seName, _play); }
    public boolean mIsMute(){ return _sound != null && _sound.mIsMute(); }
    public void mMute(){ _sound.mMute( !_sound.mIsMute() ); }

    /**************************
     * TRANSITION MASK Method***
     **************************/
    private void mSetMask(){
        // Example: a 960x540 device gives scale 540/320 = 1.6875, so the mask is 810x540 at
        // ((960-810)/2, 0) = (75, 0), centred on the device screen.
        _mask = new cBlackMask(_screenW*_ScreenScale, _screenH*_ScreenScale);
        _mask.mSetPos( (_ScreenSize.x-_screenW*_ScreenScale)/2, (_ScreenSize.y-_screenH*_ScreenScale)/2);
        mMaskOut();
    }

    private void mCheckMask(){
        if(_isMaskAni){
            // Fade-out end is tested first, so a finished fade-out starts the stage and a finished
            // fade-in ends it.
            if( _mask.mFadeOutEnd() ) { _isMaskAni = false; mStageStart(); }
            else if( _mask.mFadeInEnd() ){_isMaskAni = false; mStageEnd(); }
        }
    }
    private void mMaskIn(){ _isMaskAni = true; _mask.mFade("In", 1.0f); }
    private void mMaskOut(){ _isMaskAni = true; _mask.mFade("Out", 1.0f); }


    /*******************************
     * GAME SAVE DATA(HIGH SCORE) ***
     ****************************/
    private void mInitSaveData(){ _saveData = new cSaveData(true, false); }
    public void mSaveData(String _name, String _score){
        // Each row holds name, score and the marker "new"; mWrite's result becomes _isUpdate.
        String [] _saveAry = {_name, _score, "new"};
        _isUpdate = _saveData.mWrite(_saveAry);
    }

    public ArrayList<String[]> mGetData(){ return _saveData.mRead(_isUpdate); }


    /*****************************
     * STAGE Method ****************
     *******************************/

    /**
     * 開始: 當轉場結束時呼叫對應stage的 mStartStage,
     * 並隱藏mask
     */
    private void mStageStart(){
        // The mask is hidden first so it no longer covers the stage; a name with no branch below
        // starts nothing.
        _mask.mHideMask(true);
        if(_currentStage == "Progress") ((cProgress)_stage).mStartStage();
        else if( _currentStage == "Title") ((cTitle)_stage).mStartStage();
        else if( _currentStage == "Intro") ((cIntro)_stage).mStartStage();
        else  if( _currentStage == "ActSelect") ((cActSelect)_stage).mStartStage();
        else if( _currentStage == "Game" ) ((cGame)_stage).mStartStage();
        else if( _currentStage == "Rank") ((cRank)_stage).mStartStage();
    }

    /**
     * 結束: 當轉場開始 及 有下一個stage時
     */
    public void mStageEnd(){
        // Only these names switch stage, and "Start" builds the game stage; for any other name the
        // current stage stays, the mask fades out, and mStageStart calls its mStartStage again.
        if(_nextStage == "Title"){
            mChangeStage(mTitle());
            mSetSound();                //"Title"第一次開起才會開啟
        }else if(_nextStage == "Intro"){
            mChangeStage( mIntro() );
        }else if(_nextStage == "ActSelect"){
            mChangeStage( mActSelect() );
        }else if( _nextStage == "Start" ){
            mChangeStage( mGame() );
        }else if(_nextStage == "Rank"){
            mChangeStage( mRank() );
        }

        // The fade-out runs after the new stage is built, so it is created while still covered.
        mMaskOut();
    }

    /**
     * 開始stage轉場特效
     * @param _stageType
     */
    public void mEndStage(String _stageType){
        // Passing the current stage's own name keeps the preset next stage. On Rank (next
        // "Title"), mEndStage("Rank") leads to Title, while mEndStage("Intro") leads to Intro.
        _nextStage = ( _stageType == _currentStage ) ? _nextStage : _stageType;

        // The mask is made visible and faded in; when that ends, mCheckMask calls mStageEnd.
        _mask.mHideMask(false);
        mMaskIn();
    }


    /**
     * 建立stage
     * @param _newStage
     */
    public void mChangeStage(Stage _newStage ){
        // The old stage leaves the multiplexer before disposal so input never reaches a disposed
        // stage; the new one is appended at the end.
        if(_stage != null){
            _multiplexer.removeProcessor(_stage);
            _stage.clear();
            _stage.dispose();
            _stage = null;
        }
        _stage = _newStage;
        _multiplexer.addProcessor( _stage );
    }

    /**
     * 開始遊戲時記錄選擇角色
     * @param _name
     */
    public void mSetCharacter(String _name){
        // An empty name picks Noir; any other name is kept as given.
        _actName = (_name == "")? cActSelect.ACT_Noir : _name;
    }

    /**
     * 是否有彈出警告
     * @return
     */
    public boolean mIsShowPopup(){
        return _showPopup;
    }

    /**
     * 顯示彈出警告
     * @param _popupType
     * @param _score
     */
    public void mShowPopup(String _popupType, long _score){
        // A previous popup is disposed before building a new one.
        if(_popup != null ){
            _popup.dispose();
            _popup = null;
        }

        // The overlay uses the virtual size at the bias offset, in black at half alpha, and
        // mPopupMaskIn fades it from 0 to 0.5 over 0.75 seconds.
        _popupMask = new cBlackMask(_screenW, _screenH);
        _popupMask.setColor(0, 0, 0, 0.5f);
        _popupMask.setPosition(_ScreenBias.x, _ScreenBias.y);
        _stage.addActor(_popupMask);
        mPopupMaskIn();
        _showPopup= true;
        _popup = new cPopup(this, _screenW, _screenH);
        _popup.mSetTxt( mGetFont("font/font_b") );
        _popup.mShowContent(_popupType, _score);
        _stage.addActor(_popup);

        // While the popup shows, Title and Intro disable their buttons and Game pauses; other
        // stages are left as they are.
        if(_currentStage == "Title") ((cTitle)_stage).mBtnDisabled(true);
        else if(_currentStage == "Intro") ((cIntro)_stage).mBtnDisabled(true);
        else if(_currentStage == "Game") ((cGame)_stage).mPauseStage(true);
    }

    /**
     * 移除彈出警告
     */
    public void mRemovePopup(){
        // Dereferences both popup fields, so it must only follow mShowPopup; it then undoes the
        // same stage-specific calls.
        _showPopup= false;
        _stage.getRoot().removeActor( _popupMask );
        _popupMask.dispose();
        _popupMask = null;

        _stage.getRoot().removeActor(_popup);
        _popup.dispose();
        _popup = null;

        if(_currentStage == "Title") ((cTitle)_stage).mBtnDisabled(false);
        else if(_currentStage == "Intro") ((cIntro)_stage).mBtnDisabled(false);
        else if(_currentStage == "Game") ((cGame)_stage).mPauseStage(false);
    }
    public void mPopupMaskIn(){ _popupMask.mFade(0f, 0.5f, 0.75f, Interpolation.exp10Out); }
    /**
     * With _fade false nothing changes.
     */
    public void mPopupMaskOut(boolean _fade){ if(_fade) _popupMask.mFade(0.5f, 0f, 0.75f, Interpolation.exp10In); }

    /*****************************
     * TOUCH EVENTS Method ***
     ****************************/
    /**touch event**/
    private void mTouchEvent(String _type, int screenX,
                             int screenY, int pointer, int button){

        // Only the Game stage gets touches, with type "press", "release" or "drag"; pointer and
        // button are dropped.
        if(_currentStage == "Game") ((cGame) _stage).mScreenTouch(_type, screenX, screenY);

    }
    /**
     * Detect back button is pressed, exit the game.
     * @param keycode
     */
    private void mBtnPress(int keycode){
        // Back ends the whole process with System.exit on any stage except Progress.
        if(_currentStage != "Progress"){
            if(keycode == Keys.BACK) System.exit(0);
        }
    }


    /*********************
     * Display method   **
     ********************/
    /**
     * Called when this screen becomes the current screen for a Game.
     */
    @Override
    public void show(){
        // The first stage was added in mInit, so it sits before this processor; these handlers
        // return false, so the multiplexer keeps passing events on to later processors.
        _multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(_multiplexer);
		/**set backkey catch (no click event)**/
		Gdx.input.setCatchBackKey( true );
        // Catching the back and menu keys keeps the system from acting on them, so keyDown
        // receives BACK.
        Gdx.input.setCatchMenuKey(true);
    }

    /**
     * Called when this screen is no longer the current screen for a Game.
     */
    @Override
    public void hide() {
    }

    /**
     * @param _width The new width in pixels.
     * @param _height  The new height in pixels.
     */

    @Override
    public void resize(int _width, int _height) {

    }

    /**
     * @see Game#pause()
     */
    @Override
    public void pause() {
        // The mask texture is released on pause and rebuilt in resume.
        if(_mask != null ) _mask.mRemoveTexture();
    }

    /**
     * @see Game#resume()
     */
    @Override
    public void resume() {
        if(_mask != null ) _mask.mDrawTexture();
    }

    /**
     * Called when the screen should render itself.
     * @param _delta
     */
    @Override
    public void render(float _delta) {
        // background is drawn in its own batch before the stage
        _spriteBatch.begin();
        // Draw order is background, stage, background overlay, then transition mask, so the mask
        // covers everything during a fade.
        _bg.mDrawBg(_spriteBatch);
        _spriteBatch.end();

        _stage.act(_delta);
        _stage.draw();

        _spriteBatch.begin();
        _bg.mDrawBgMask(_spriteBatch);
        _mask.act(_delta);
        _mask.draw(_spriteBatch, 0);
        _spriteBatch.end();

        // Checked after drawing, so a stage switch happens after this frame is shown.
        mCheckMask();                   //check mask in or mask out
    }

    @Override
    public void dispose() {
        //dispose bg
        _bg.dispose();

        //dispose stage
        _stage.clear();
        // Only the current stage is disposed here; earlier ones were disposed in mChangeStage.
        _stage.dispose();

        //dispose sound, which exists from the first title on
        if(_sound != null) _sound.dispose();

        //dispose mask
        _mask.dispose();

        //dispose asset manager
        _assetManager.dispose();

        _spriteBatch.dispose();
    }


    /************************************
     *  PROGRESS EVENT NOTICE 監聽事件   *
     ***********************************/

    @Override
    public boolean keyDown(int keycode) {
        // Returning false leaves the key unconsumed for later processors.
        mBtnPress(keycode);
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) { return false; }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer,  int button) {
        mTouchEvent("press",screenX, screenY, pointer, button);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        mTouchEvent("release", screenX, screenY, pointer, button);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        mTouchEvent("drag", screenX, screenY, pointer, 0);
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) { return false; }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
