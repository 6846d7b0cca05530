/*
 * Manages the sound for a stage: one background track through cBgm, one-shot effects as Sound, and
 * looping effects as Music, with each effect registered under a name. Names and objects sit in
 * parallel lists, so a name's index in _seNameAry or _loopNameAry is the index of its object.
 * Every add or remove changes both lists together. The mute flag gates all playback: muting pauses
 * the track, stops effects and silences loops, and unmuting resumes the track and restores loop
 * volume.
 */
package com.telriza.sardineTsunami.object.stageObj;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

public class cGameSound implements Disposable {

    private ArrayList<Sound> _seAry     = null;
    private ArrayList<String> _seNameAry = null;
    private ArrayList<Music> _loopAry = null;
    private ArrayList<String> _loopNameAry = null;

    private boolean _isMute         = false;
    private cBgm _bgm               = null;
    private float _bgmVolume        = 0.3f;
    private float _seVolume         = 0.3f;

    public cGameSound(boolean _mute){
        _isMute = _mute;
        mInit();
    }

    private void mInit(){
        _bgm = new cBgm();
        _seAry = new ArrayList<>();
        _seNameAry = new ArrayList<>();
        _loopAry = new ArrayList<>();
        _loopNameAry = new ArrayList<>();
    }

    public void mMute(boolean _mute){
        _isMute = _mute;
        if(_isMute) {
            mPauseBgm();
            mStopAllSE();
            // Looping effects keep playing at volume 0 rather than stopping, so unmuting makes
            // them audible again where they are.
            mSetLoopVolume(0);
        }
        else {
            mPlayBgm();
            mSetLoopVolume(_seVolume);
        }
    }

    public boolean mIsMute(){
        return(_isMute);
    }

    public void mSetBgm(Music _music, boolean _loop, boolean _autoPlay){
        if(_music != null) {
            // Autoplay is suppressed while muted. mSetBGMVolume runs afterwards because
            // cBgm.mSetMusic resets the track to its default of 0.5.
            _bgm.mSetMusic(_music, _loop, !_isMute && _autoPlay);
            mSetBGMVolume(_bgmVolume);
        }
    }

    public void mPlayBgm(){
        if(!_isMute && _bgm.mHaveBgm()) {
            _bgm.mPlay();
        }
    }

    public void mPauseBgm(){
        if(_bgm.mHaveBgm()) {
            _bgm.mPause();
        }
    }

    public void mStopBgm(){
        if(_bgm.mHaveBgm()) {
            _bgm.mStop();
        }
    }

    /**
     * Both queries pass straight to cBgm and need a track to have been set.
     */
    public boolean mIsLoopBGM(){
        return(_bgm.mIsLoop());
    }

    public boolean mIsPlayBGM(){
        return(_bgm.mIsPlay());
    }

    public float mGetBGMVolume(){
        return(_bgmVolume);
    }

    public void mSetBGMVolume(float _vol){
        _bgmVolume = _vol;
        if(_bgm.mHaveBgm()) {
            _bgm.mSetVolume(_bgmVolume);
        }
    }

    public void mAddLoop(String _name, Music _se) {
        // A name that is already registered is ignored, so the first object added under a name
        // stays in place.
        if(!mHaveLoop(_name) && _se != null) {
            _se.setLooping(true);
            _se.setVolume(_seVolume);
            _loopAry.add(_se);
            _loopNameAry.add(_name);
        }
    }

    public void mPlayLoop(String _name, boolean _play){
        int _seId = mGetLoopId(_name);
        if(_seId != -1){
            if(!_isMute){
                if(_play) {
                    // Volume is reapplied before each play so that a change from mSetSEVolume
                    // takes effect. Passing false for _play does nothing.
                    _loopAry.get(_seId).setVolume(_seVolume);
                    _loopAry.get(_seId).play();
                }
            }
        }
    }

    public void mSetLoopVolume(float _volume){
        for(int i = 0; i < _loopAry.size(); i++){
            _loopAry.get(i).setVolume(_volume);
        }
    }

    public void mAddSE(String _name, Sound _se) {
        if(!mHaveSE(_name) && _se != null) {
            _seAry.add(_se);
            _seNameAry.add(_name);
        }
    }

    public void mPlaySE(String _name, boolean _play){
        int _seId = mGetSEId(_name);
        if(_seId != -1){
            if(!_isMute){
                if(_play) {
                    _seAry.get(_seId).play(_seVolume);
                }
            }
        }
    }

    public void mStopSE(String _name){
        int _seId = mGetSEId(_name);
        if(_seId != -1) {
            _seAry.get(_seId).stop();
        }
    }

    public void mStopAllSE(){
        for(int i = 0; i < _seAry.size(); i++){
            _seAry.get(i).stop();
        }
    }

    public void mStopAllLoop(){
        for(int i = 0; i < _loopAry.size(); i++){
            _loopAry.get(i).stop();
        }
    }

    public boolean mRemoveSE(String _name){
        boolean removed = false;
        int _seId = mGetSEId(_name);
        if(_seId != -1){
            _seAry.get(_seId).stop();
            // The same index is removed from both lists to keep them aligned.
            _seAry.remove(_seId);
            _seNameAry.remove(_seId);
            removed = true;
        }
        return(removed);
    }

    public void mRemoveAll(){
        mStopAllSE();
        mStopAllLoop();
        // Objects are stopped and dropped from the lists but not disposed.
        _seAry.clear();
        _seNameAry.clear();
        _loopAry.clear();
        _loopNameAry.clear();
    }

    /**
     * indexOf compares names with equals and returns -1 for an unknown name, which every caller
     * treats as absent.
     */
    public int mGetSEId(String _name){
        return(_seNameAry.indexOf(_name));
    }

    public int mGetLoopId(String _name){
        return(_loopNameAry.indexOf(_name));
    }

    public boolean mHaveSE(String _name){
        return(mGetSEId(_name) != -1);
    }

    public boolean mHaveLoop(String _name){
        return(mGetLoopId(_name) != -1);
    }

    public float mGetSEVolume(){
        return(_seVolume);
    }

    public void mSetSEVolume(float _vol){
        // The value is only stored. It applies to the next mPlaySE call and to the next loop play,
        // add or unmute, not to loops already playing.
        _seVolume = _vol;
    }

    @Override
    public void dispose() {
        _bgm.dispose();
        mRemoveAll();

        // After dispose these fields are null, so the track and effect methods can no longer be
        // used on this instance.
        _bgm = null;
        _seAry = null;
        _seNameAry = null;
    }
}
