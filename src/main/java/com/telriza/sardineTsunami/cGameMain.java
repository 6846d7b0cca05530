package com.telriza.sardineTsunami;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.telriza.sardineTsunami.unit.cLog;

/**
 * Fits a fixed 480x320 virtual area onto the real screen at a 3:2 ratio, and keeps the scale and
 * bias that the game screen reads.
 */
public class cGameMain extends Game {
	private final static int VIRTUAL_WIDTH = 480;
	private final static int VIRTUAL_HEIGHT = 320;
	private final static float ASPECT_RATIO = ((float) VIRTUAL_WIDTH / (float) VIRTUAL_HEIGHT);

	private Screen _screen = null;

	private float _screenScale;			///螢幕縮放比例
	private Vector2 _screenBias;		///螢幕偏移量
	private Vector2 _screenSize;		///螢幕大小

	public float mGetScale(){ return _screenScale; }
	public Vector2 mGetBias(){ return _screenBias; }
	public Vector2 mGetSize(){ return _screenSize; }

	/** 畫面建立**/
	public cGameScreen mGameScreen(){ return new cGameScreen(this,VIRTUAL_WIDTH, VIRTUAL_HEIGHT); }

	@Override //create method to create the game and instantiate it;
	public void create() {
		Texture.setEnforcePotImages(false);
	}

	@Override //handles screen resize events if there are any.
	public void resize(int _width, int _height) {
		super.resize(_width, _height);

		// calculate new viewport
		float aspectRatio = (float)_width/(float)_height;
		// New vectors are made on each call, so any object still holding the earlier ones keeps
		// the old values.
		_screenBias = new Vector2(0, 0);
		_screenSize = new Vector2(_width, _height);

		// [ View Port Setting ]
		// In case of horizontal longer screen,
		// add bias to the x axis.
		_screenScale = (float)_width / (float)VIRTUAL_WIDTH;
		// A screen wider than 3:2 (480/320 = 1.5) takes its scale from the height, and the spare
		// width becomes x bias in virtual units. For 1920x1080: scale = 1080/320 = 3.375 and
		// bias.x = (1920/3.375 - 480)/2 ≈ 44.4.
		if (aspectRatio > ASPECT_RATIO){
			_screenScale = (float)_height / (float)VIRTUAL_HEIGHT;
			_screenBias.x = Math.abs(_width / _screenScale - VIRTUAL_WIDTH) / 2;
		}
		// In case of vertical longer screen,
		// add bias to the y axis.
		else if (aspectRatio < ASPECT_RATIO){
			// A screen taller than 3:2 takes its scale from the width. For 800x600: scale ≈ 1.667
			// and bias.y = (600/1.667 - 320)/2 = 20.
			_screenScale = (float)_width / (float)VIRTUAL_WIDTH;
			_screenBias.y = Math.abs(_height / _screenScale - VIRTUAL_HEIGHT) / 2;
		}
		float _newScreenWidth = VIRTUAL_WIDTH * _screenScale;
		float _newScreenHeight = VIRTUAL_HEIGHT * _screenScale;
		cLog.mTrace("Screen Scale: " + _screenScale + ", new size: " +
				_newScreenWidth + "x" + _newScreenHeight + ", bias x: " + _screenBias.x + ", y: " + _screenBias.y);

		// Only the first resize creates the game screen. Its constructor copies scale, bias and
		// size, so these must already be computed above.
		if(_screen == null) this.setScreen( mGameScreen() );
	}

	@Override
	public void setScreen(Screen screen){
		// The outgoing screen is disposed here, so it must not be set again after it has been
		// replaced.
		if(_screen != null ) _screen.dispose();
		_screen = screen;
		super.setScreen(_screen);
	}


	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}

	@Override //handles the game pause functionality whenever the game is minimized or an incoming event, such as a call to the phone occurs.
	public void pause() {
		super.pause();
	}

	@Override //handles the game resume functionality and runs when the game is restored after a pause.
	public void resume() {
		super.resume();
	}
	@Override
	public void dispose() {
		super.dispose();
	}
}
