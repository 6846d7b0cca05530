/*
 * Wraps a single Music track for background music and holds at most one at a time. mSetMusic
 * replaces the held track, applies looping and the default volume, and can start playback. The
 * play, pause, loop and volume calls act on the held track and need one to be set first, which
 * mHaveBgm reports.
 */
package com.telriza.sardineTsunami.object.stageObj;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Disposable;

public class cBgm implements Disposable {

    public final static boolean Default_loop = true;
    public final static boolean Default_autoPlay = false;
    public final static float Default_volume = 0.5f;

    private Music _Bgm = null;
    /**
     * Holds the last volume set through mSetVolume and is returned by mGetVolume; mSetMusic resets
     * it to Default_volume.
     */
    private float _volume;

    public cBgm() {

    }

    public cBgm(Music _bgm){
        _Bgm = _bgm;
        mSetMusic(_Bgm, true, false );
    }

    public cBgm(Music _bgm, boolean _autoPlay){
        mSetMusic(_bgm, true, _autoPlay );
    }

    public cBgm(Music _bgm, boolean _loop, boolean _autoPlay){
        mSetMusic(_bgm, _loop, _autoPlay );
    }

    public void mSetMusic(Music _music){
        if(_music != null) { mSetMusic(_music, true, false ); }
    }

    public void mSetMusic(Music _music, boolean _loop, boolean _autoPlay){
        // The previous track is stopped and released from this wrapper before the new one is
        // taken, even when the new one is null.
        mRemoveBgm();
        if(_music != null) {
            _Bgm = _music;

            _Bgm.setLooping(_loop);
            mSetVolume(Default_volume);

            if(_autoPlay){
                mPlay();
            }
        }
    }

    public void mPlay(){
        if(!_Bgm.isPlaying()) {
            _Bgm.play();
        }
    }

    public void mPause(){
        _Bgm.pause();
    }

    public void mStop(){
        _Bgm.stop();
    }

    /**
     * Stops the track and drops the reference without disposing it, so dispose here only stops
     * playback.
     */
    public void mRemoveBgm(){
        if(_Bgm != null) {
            _Bgm.stop();
            _Bgm = null;
        }
    }

    public boolean mHaveBgm(){
        return(_Bgm != null);
    }

    public boolean mIsPlay(){
        return(_Bgm.isPlaying());
    }

    public void mLoop(boolean _loop){
        _Bgm.setLooping(_loop);
    }

    public boolean mIsLoop(){
        return(_Bgm.isLooping());
    }

    public void mSetVolume(float _vol){
        _volume = _vol;
        _Bgm.setVolume(_vol);
    }

    public float mGetVolume(){
        return(_volume);
    }

    @Override
    public void dispose() {
        mRemoveBgm();
    }
}
