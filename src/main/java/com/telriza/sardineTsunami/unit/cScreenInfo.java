package com.telriza.sardineTsunami.unit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class cScreenInfo extends Actor
{	
	// VARIABLES
	private boolean 		_Trace = false;
	
	/**
	 * Position used by mDrawInfo. The mDrawSize/mDrawFps parameters of the same names shadow these
	 * fields.
	 */
	private int 		_PosX, _PosY;
	private int[] 		_screenSize	; // Screen size of application. (Width x Height)
	private int 		_fps		; // Frames per second. (perform in loop)
	private float 		_density	; // Density of screen.
	private BitmapFont 	_Text		; // Font of the info text.
	
	public cScreenInfo(boolean _trace, int _x, int _y)
	{
		_Trace = _trace;
		_PosX = _x; _PosY = _y;
		_Text = new BitmapFont(); // Make new font.
		
		_density = Gdx.graphics.getDensity();
		// Captured once. mGetScreenSize returns this same array, so changes made by a caller alter
		// the drawn text.
		_screenSize = new int[] {Gdx.graphics.getWidth(), Gdx.graphics.getHeight()};
	}
	
	/**
	 * Set custom font.
	 * @param _fontCode File name of the font description.
	 * @param _fontImg File name of the font texture.
	 */
	public void mSetFont(String _fontCode, String _fontImg)
	{
		// The old font is released before being replaced. The new one loads from internal files
		// with flip false, so y points up.
		_Text.dispose(); // Free memory of current font.
		// Set font.
		_Text = new BitmapFont(Gdx.files.internal(_fontCode), Gdx.files.internal(_fontImg), false);
	}
	
	/**
	 * Trace data in log console.
	 * @param _trace - Trace data in log console.
	 */
	public void mIsTrace(boolean _trace)
	{
		_Trace = _trace;
	}
	
	// GETTER & SETTER
	/** Get screen size of application.
	 * @return int[] - width, height of application.
	 */
	public int[] mGetScreenSize()
	{
		return _screenSize;
	}
	
	/** Get density of screen.
	 * @return float - Density of screen.
	 */
	public float mGetDensity()
	{
		return _density;
	}
	
	/** Set drawing color of the text this font.
	 * @param _color - Drawing color.
	 */
	public void mSetTxtColor(Color _color)
	{
		_Text.setColor(_color);
	}
	
	// FUNCTIONS
	/** Update application Frames Per Second.
	 */
	public void mUpdateFps()
	{
		// libGDX updates its frame count about once per second, so this value changes in steps.
		_fps = Gdx.graphics.getFramesPerSecond();
	}
	
	/**
	 * Trace fps value in log console.
	 */
	public void mTraceFps()
	{
		// _Trace only controls this log output. Drawing happens regardless.
		if (_Trace)
		{ mUpdateFps(); cLog.mTrace(_fps); }
	}
	
	/**
	 * Draw screen size of application.
	 * @note Screen size is taken once, when this object is created.
	 */
	public void mDrawSize(SpriteBatch _batch, int _PosX, int _PosY)
	{
		_Text.draw(_batch, "Screen Size = " +	_screenSize[0]
									+ "x" +	_screenSize[1],
									_PosX, _PosY);
		
	}
	
	/**
	 * Draw frames per second in text form.
	 */
	public void mDrawFps(SpriteBatch _batch, int _PosX, int _PosY)
	{
		_Text.draw(_batch, "FPS : " + _fps, _PosX, _PosY); // draw fps.
	}
	
	/**
	 * Draw screen size, Frames per second in text form.
	 */
	public void mDrawInfo(SpriteBatch _batch)
	{
		mDrawSize(_batch, _PosX, _PosY);
		// BitmapFont draws downward from y, so the FPS line sits one line height below the size
		// line.
		mDrawFps(_batch, _PosX, (int)(_PosY-_Text.getLineHeight()));
	}
	
	@Override
	public void draw(SpriteBatch _batch, float parentAlpha) 
	{	
		// Refreshed on every draw, so the text follows the current frame rate without separate
		// calls.
		mUpdateFps(); // calculate fps in every frame.
		mDrawInfo(_batch);
	}
	
	/**
	 * Dispose resource. (free memory)
	 */
	public void dispose()
	{
		// After this, draw throws NullPointerException on _screenSize.
		_screenSize = null;
		_Text.dispose();
	}
}
