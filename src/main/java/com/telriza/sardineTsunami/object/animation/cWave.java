/*
 * Draws a horizontally scrolling wave made of two copies of one texture placed _imgBias apart. The
 * first copy bobs up and down forever through a random action loop; while moving, draw shifts it
 * left by a fixed step each call and wraps it back near its start once it has travelled one image
 * width. The second copy is then set to follow the first at that fixed offset, so the pair covers
 * the gap left by the scroll.
 */
package com.telriza.sardineTsunami.object.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.unit.cNumber;

public class cWave extends Actor implements Disposable {
	
	private Vector2 _ScreenBias = null;
	
	private boolean _move = false;
	private Image _wave1 = null;
	private Image _wave2 = null;
	
	private float _xBias = 0;
	/**
	 * Pixels moved per draw call, _imgBias / _durat; 800 and 400 give 2 pixels per call, so one
	 * image width takes 400 calls.
	 */
	private float _moveBias = 1;
	
	public cWave(Texture _img, float _y, float _imgBias, float _durat, Vector2 _bias) {
		mInit(_img, _y, _imgBias, _durat, _bias);
	}
	
	private void mInit(Texture _img, float _y, float _imgBias, float _durat, Vector2 _bias) {
		_xBias = _imgBias;
		_ScreenBias = _bias;
		_moveBias = (_xBias / _durat);
		
		_wave1 = new Image(_img);
		_wave2 = new Image(_img);
	
		_wave1.setPosition(0 + _ScreenBias.x, _ScreenBias.y + _y);
		_wave2.setPosition(_wave1.getX() + _xBias, _wave1.getY());
	
		_wave1.addAction(mWaveAni());
	}
	
	public void mMove(boolean _canMove) {
		_move = _canMove;
	}
	
	public boolean mIsMove() {
		return _move;
	}
	
	/**
	 * Starts the first copy left of its home by _moveBias times a value from cNumber.mRandom(0,
	 * 100).
	 */
	public void mRandomPosX() {
		float _newX = (0 - (_moveBias * cNumber.mRandom(0, 100)));
		_wave1.setX(_ScreenBias.x +_newX);
	}
	
	/**
	 * Moves up and back down by the same random amount with matching times, so each loop ends
	 * where it started.
	 */
	private Action mWaveAni() {
		float _yBias = cNumber.mRandom(5, 15);
		float _timeBias = cNumber.mRandom(40, 50);
		
		SequenceAction _ani = new SequenceAction();
		_ani.addAction(Actions.moveBy(0, _yBias, _timeBias, Interpolation.pow2));
		_ani.addAction(Actions.moveBy(0, -_yBias, _timeBias, Interpolation.pow2));
		
		Action _loopAni = Actions.forever(_ani);
		return _loopAni;
	}
	
	private void mUpdateWave1(SpriteBatch _batch, float _parentAlpha) {
		float _x = 0;
		_wave1.act(_parentAlpha);
		
		if (!_move) {
			_x = _wave1.getX();
		}
		else {
			// Once a full image width has scrolled past, the copy jumps back to one pixel left of
			// its start.
			if (_wave1.getX() <= (-_xBias + _ScreenBias.x)) {
				_x = (_ScreenBias.x - 1);
			}
			else {
				_x = _wave1.getX() - _moveBias;
			}
		}
		
		_wave1.setX(_x);
	
		_wave1.draw(_batch, _parentAlpha);
	}
	
	private void mUpdateWave2(SpriteBatch _batch, float _parentAlpha) {
		// Placed after the first copy moves, so both draw in step this frame.
		_wave2.setPosition(_wave1.getX() + _xBias, _wave1.getY());
		_wave2.draw(_batch, _parentAlpha);
	}
	
	@Override
	public void draw (SpriteBatch _batch, float _parentAlpha) {
		super.act(_parentAlpha);	
		mUpdateWave1(_batch, _parentAlpha);
		mUpdateWave2(_batch, _parentAlpha);
	}
	
	@Override
	public void dispose() {
		_wave1.clearActions();
		_wave1 = null;
		
		_wave2 = null;
	}	
}
