/*
 * Draws a scene2d actor from a texture, either as one still region or as named animations cut from
 * rows of a sprite sheet. mSetAni registers each animation in parallel lists that share one index,
 * and mChangeAni looks a name up there and loads its Animation and timing. Each draw adds the
 * frame delta to the stage time and picks the key frame. When a non-looping animation ends, the
 * actor counts a delay and then switches to its next or default animation. An optional shadow is
 * drawn under the frame and an optional part over it, with the same position, origin, scale and
 * rotation.
 */
package com.telriza.sardineTsunami.object.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

public class cAniActor extends Actor implements Disposable{
	private boolean _haveShadow = false;
	private cAniPart _shadowImg = null;
	private boolean _havePart = false;
	private cAniPart _aniPart = null;
	private Animation _ani = null;
	private Texture _actTexture = null;
	/**
	 * The texture mSetImg loaded itself; it is disposed when replaced and in mRemove.
	 */
	private Texture _ownTexture = null;
	private TextureRegion _currentFrame = null;
	private boolean _isDefaultAni = false;
	/**
	 * default animation name.
	 */
	private String _defaultAni = "";
	private String _nextAni = "";
	private String _defaultDirection = "";
	private String _currentAni = "Stand";
	private String _direction = "_front_l";
	/**
	 * _aniAry and the lists below are parallel: index i of each belongs to the i-th mSetAni call,
	 * and they stay null until the first mSetAni.
	 */
	private ArrayList<String> _aniAry = null;
	private ArrayList<String>  _nextAniAry = null;
	private ArrayList<Float> _duratAry = null;
	private ArrayList<Float> _delayAry = null;
	private ArrayList<Boolean> _loopAry = null;
	private ArrayList<Integer> _aniFrameAry = null;
	private ArrayList<TextureRegion[]> _regionAry = null;
	/**
	 * Set by mSetStill; while true, draw never advances the stage time, so an animation changed to
	 * later shows only its first key frame.
	 */
	private boolean _stillImg = false;
	private boolean _isLoop = false;
	private boolean _isAniEnd = false;
	private int _frameNum = 0;
	private int _endFrame = 0;
	private float _stageTime = 0;
	private float _aniDuration = 0;
	private int _actWidth = 1;
	private int _actHeight = 1;
	private float _posX = 0;
	private float _posY = 0;
	private float _scaleX = 1;
	private float _scaleY = 1;
	private float _rotation = 0;
	private float _centerX = 0;
	private float _centerY = 0;
	/**
	 * Grows by 0.1 per draw, not per second, and is compared with _delayLimit, the end delay of
	 * the current animation.
	 */
	private float _timeDelay = 0;
	private float _delayLimit = 0;
	
	public cAniActor(String _name)
	{
		this.setName(_name);
		// Every actor starts turned 90 degrees, and mDrawActor passes this rotation to the batch.
		this.rotate(90);
	}
	
	public void mSetActorSize(int _width, int _height){
		_actWidth = _width;
		_actHeight = _height;
	}
	
	public int mGetWidth(){
		return _actWidth;
	}
	
	public int mGetHeight(){
		return _actHeight;
	}
	
	public void mSetListener(InputListener _listener)
	{
		// Bounds use the scale at this moment, so a scale set afterwards leaves the hit area as it
		// was.
		this.setBounds(this.getX(),  this.getY(), _actWidth * this.getScaleX(), _actHeight * this.getScaleY());
		addListener(_listener);
	}
	
	public boolean mAniEnd(){
		return _isAniEnd;
	}
	
	public void mInitImg(Texture _img)
	{
		_actTexture = _img;
		_actTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	
	public void mInitImg(Texture _img, int _x, int _y, int _width, int _height)
	{
		_actTexture = _img;
		_actTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mSetStill(new TextureRegion(_img, _x, _y, _width, _height));
	}
	
	public void mInitImg(Texture _img, int[] _ary)
	{
		_actTexture = _img;
		_actTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mSetStill(new TextureRegion(_img, _ary[0], _ary[1], _ary[2], _ary[3]));
	}
	
	public void mSetImg(String _path)
	{
		if(_ownTexture != null) _ownTexture.dispose();
		_actTexture = _ownTexture = new Texture(Gdx.files.internal(_path));
		_actTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	
	public void mSetStill(TextureRegion _img)
	{
		_currentFrame = _img;
		_stillImg = true;
	}
	
	public void mSetShadow(Texture _img){
		_haveShadow = true;
		// The shadow is shown as the part named Shadow of the given texture.
		_shadowImg = new cAniPart(_img);
		_shadowImg.mSetPart("Shadow");
	}
	
	public void mCreatePart(Texture _img)
	{
		// Disposes any earlier part, so the actor holds at most one.
		mRemovePart();
		_aniPart = new cAniPart(_img);
	}
	
	public boolean mSetAniPart(String _name)
	{
		// Hides the part first, so a name the part does not accept leaves it hidden.
		mResetPart();
		
		if(_aniPart != null)
		{
			_havePart = _aniPart.mSetPart(_name);
		}
		return _havePart;
	}
	
	public void mResetPart()
	{
		_havePart = false;
		if(_aniPart != null)
		{
			_aniPart.mReset();
		}
	}
	
	public void mRemovePart()
	{
		if(_aniPart != null)
		{
			mResetPart();
			_aniPart.dispose();
			_aniPart = null;
		}
	}
	
	/**
	 * Rows and frames are 1-based, and _frameDuration is the seconds per frame handed to
	 * Animation. Frames 2 to 5 give sheet columns 2,3,4,5; frames 5 to 2 give 5,4,3,2, played in
	 * reverse. The texture and actor size must be set first.
	 */
	public void mSetAni(String _name, int _row, int _stFrame, int _endFrame, float _frameDuration, float _endDelay, boolean _flip, boolean _loop, String _next)
	{
		int _totalFrame = 0;
		
		if(_aniAry == null)
		{
			_aniAry = new ArrayList<String>();
			_nextAniAry = new ArrayList<String>();
			_duratAry = new ArrayList<Float>();
			_delayAry = new ArrayList<Float>();
			_loopAry = new ArrayList<Boolean>();
			_regionAry = new ArrayList<TextureRegion[]>();
			_aniFrameAry = new ArrayList<Integer>();
		}
		
		// Splits the whole texture into cells of _actWidth by _actHeight and takes the 1-based
		// row; a row or frame outside the sheet throws ArrayIndexOutOfBoundsException.
		TextureRegion[] _actSplit = new TextureRegion(_actTexture).split(_actWidth, _actHeight)[_row - 1];
		
		if(_flip){
			for(TextureRegion png: _actSplit)
			{
				// Every region of the row is mirrored horizontally, so all frames of this
				// animation face the other way.
				png.flip(true, false);
			}
		}
		
		TextureRegion[] _frameAry = null;
		
		if(_endFrame >= _stFrame)
		{
			_totalFrame = _endFrame - _stFrame + 1;
			_frameAry = new TextureRegion[_totalFrame];
			for(int i = 0; i < _totalFrame; i++)
			{
				_frameAry[i] = _actSplit[_stFrame - 1 + i];
			}
		}
		else
		{
			_totalFrame = _stFrame - _endFrame + 1;
			_frameAry = new TextureRegion[_totalFrame];
			for(int i = 0; i < _totalFrame; i++)
			{
				_frameAry[i] = _actSplit[_stFrame - 1 - i];
			}
		}
		
		// This stores the last frame index, for example 3 for four frames. A non-looping animation
		// ends when it reaches that key frame.
		_aniFrameAry.add(_totalFrame - 1);
		_aniAry.add(_name);
		_nextAniAry.add(_next);
		_duratAry.add(_frameDuration);
		_delayAry.add(_endDelay);
		_regionAry.add(_frameAry);
		_loopAry.add(_loop);
	}
	
	public String mGetCurrentAni(){
		return _currentAni;
	}
	
	public String mGetNextAni(){
		return _nextAni;
	}
	
	public boolean mHaveAni(String _ani){
		return mAniIndex(_ani) > -1;
	}
	
	public boolean mIsDefaultAni(){
		return _isDefaultAni;
	}
	
	public int mAniIndex(String _ani){
		
		int _index = -1;
		
		if(_aniAry != null)
		{
			for(int i = 0; i < _aniAry.size(); i++){
				// Matches by contains and returns the first hit, so looking up Walk also finds
				// Walk_front_l if that was registered first.
				if(_aniAry.get(i).contains(_ani))
				{
					_index = i;
					break;
				}
			}
		}
		
		return _index;
	}
	
	public void mChangeAni(String _name){
		mChangeAni(_name, "", false);
	}
	
	public void mChangeAni(String _name, String _direct, boolean _haveDirect)
	{
		// The first name ever passed becomes the default, along with its direction, even if no
		// animation of that name exists.
		if(_defaultAni.equals(""))
		{
			_defaultAni = _name;
			_defaultDirection = _direct;
		}
		
		/**
		 * Some animations do not need direction change.
		 */
		if(_haveDirect) _direction = _direct;
		
		// With _haveDirect the lookup name is the base name plus the stored direction, for example
		// Walk plus _front_l gives Walk_front_l; without it only the base name is searched.
		int _aniIndex = mAniIndex(_name + (_haveDirect == true? _direction: ""));
		
		// An unknown name changes nothing, and the old animation keeps playing.
		if(_aniIndex > -1)
		{
			_timeDelay = 0;
			_isAniEnd = false;
			_frameNum = 0;
			_endFrame = _aniFrameAry.get(_aniIndex);
			_stageTime = 0;
			// The base name without direction is kept, and mIsDefaultAni compares it with the
			// default.
			_currentAni = _name;
			_nextAni = _nextAniAry.get(_aniIndex);
			_isLoop = _loopAry.get(_aniIndex);
			_aniDuration = _duratAry.get(_aniIndex);
			_delayLimit = _delayAry.get(_aniIndex);
			_ani = new Animation(_duratAry.get(_aniIndex), _regionAry.get(_aniIndex));
			_currentFrame = _ani.getKeyFrame(_stageTime, _isLoop);
			_isDefaultAni = _currentAni.equals(_defaultAni);
			
			mSetAniPart(_name);
		}
	}
	
	private void mCheckAni(float _frame)
	{
		if(_aniDuration > 0)
		{
			if(_isAniEnd == false)
			{	
				// The key frame index, so key frames skipped by a long draw still count.
				_frameNum = _ani.getKeyFrameIndex(_frame);
				_currentFrame = _ani.getKeyFrame(_frame, _isLoop);
				
				// With four frames _endFrame is 3, so the end is flagged once the time reaches the
				// fourth key frame; a looping animation is never flagged.
				if(!_isLoop && _frameNum >= _endFrame)
				{
					_isAniEnd = true;
				}
			}
			else
			{
				// With no next animation set, the last frame stays on screen.
				if(_nextAni != "")
				{
					mCountNext();
				}
			}
		}
		else
		{
			// A zero or negative frame duration skips frame stepping, and a non-looping animation
			// other than the default goes straight to the delay count.
			if(!_isLoop && _currentAni != _defaultAni)
			{
				if(_nextAni != "")
				{
					mCountNext();
				}
				else
				{
					mCountDefault();
				}
			}
		}
	}
	
	private void mCountDefault(){
		if(_timeDelay >= _delayLimit)
		{
			// The default direction is applied only when one was recorded; mChangeAni resets
			// _timeDelay, and the increment below then leaves it at 0.1.
			mChangeAni(_defaultAni, _defaultDirection, _defaultDirection != "");
		}
		
		_timeDelay += 0.1F;
	}
	
	private void mCountNext(){
		if(_timeDelay >= _delayLimit)
		{
			// The next animation is looked up without a direction.
			mChangeAni(this._nextAni);
		}
		
		_timeDelay += 0.1F;
	}
	
	private void mDrawActor(SpriteBatch _batch)
	{
		if(_stillImg == false){
			_stageTime += Gdx.graphics.getDeltaTime();
			mCheckAni(_stageTime);
		}
		_scaleX = this.getScaleX();
		_scaleY = this.getScaleY();
		// The origin is in unscaled units, since the batch scales around it.
		_centerX = _actHeight / 2f;
		_centerY = _actWidth / 2f;
		// Subtracting the origin makes getX and getY the centre of the drawn frame.
		_posX = this.getX() - _centerX;
		_posY = this.getY() - _centerY;
		_rotation = this.getRotation();
		
		if(_haveShadow == true){
			// The shadow goes first so the frame covers it.
			_shadowImg.draw(_batch, _posX, _posY, _centerX, _centerY, _scaleX, _scaleY, _rotation, true);
		}
		
		// Width and height are passed as _actHeight and _actWidth, and the last argument turns the
		// region clockwise.
		_batch.draw(_currentFrame, 
				_posX, _posY, _centerX, _centerY,
				_actHeight, _actWidth
				, _scaleX, _scaleY, _rotation, true);
		
		if(_havePart == true)
		{
			// The part goes last, on top of the frame.
			_aniPart.draw(_batch, _posX, _posY, _centerX, _centerY, _scaleX, _scaleY, _rotation, true);
		}
	}
	
	@Override
	public void draw(SpriteBatch _batch, float _parentAlpha)
	{
		// Nothing is drawn until a still region or an animation has been set.
		if(_currentFrame != null || _ani != null){
			mDrawActor(_batch);
		}
	}
	
	public void mRemove()
	{
		_ani = null;
		_actTexture = null;
		if(_ownTexture != null) {
			_ownTexture.dispose();
			_ownTexture = null;
		}
		_currentFrame = null;
		// Only resets the part; dispose is what frees it.
		mResetPart();

		// The animation tables are cleared only when the actor is not in still mode.
		if(!_stillImg && _aniAry != null) {
			_loopAry.clear();
			_aniAry.clear();
			_nextAniAry.clear();
			_duratAry.clear();
			_delayAry.clear();
			_regionAry.clear();
			_aniFrameAry.clear();
			_loopAry = null;
			_aniAry = null;
			_nextAniAry = null;
			_duratAry = null;
			_delayAry = null;
			_regionAry = null;
			_aniFrameAry = null;
		}
	}
	
	@Override
	public void dispose()
	{
		// mRemove resets the part, then mRemovePart disposes it.
		mRemove();
		mRemovePart();
	}
}
