/*
 * Draws an integer score as text at a screen position shifted by a bias vector, optionally
 * zero-padded and optionally followed by an icon. Score changes go through mChangeScore or
 * mShowNum, which both rebuild the cached text via mUpdateTxt, so draw only reads that cached
 * string.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class cScore extends Actor implements Disposable
{
	private Vector2			_ScreenBias 			= 				null;
	
	private boolean		_showTxt			=				true;
	private boolean		_showZero			=				false;
	
	private BitmapFont			_textFont 			= 				null;
	
	private boolean				_haveIcon			=				false;

	private cIcon							_icon									=				null;
	
	private float							_posX			 		= 				50;
	private float							_posY			 		= 				50;
	
	private int						_score				=				0;
	
	private CharSequence		_scoreTxt		=				"00000000";
	
	/**
	 * The bias must be non-null because mSetPos reads it at once; the first text is built from a
	 * score of 0, giving "0", or "00000000" when zero padding is on.
	 */
	public cScore(BitmapFont font, boolean show, boolean zero, Vector2 bias)
	{
		_textFont	=	font;
		_showTxt		=	show;
		_showZero	=	zero;
		_ScreenBias		=	bias;
		
		mUpdateTxt();
		mSetPos(0,0);
	}
	
	/**
	 * Coordinates are relative to the bias; e.g. bias (10,20) with mSetPos(5,5) draws at (15,25).
	 */
	public void		mSetPos (float x, float y) 
	{
		_posX	=	_ScreenBias.x + x;
		_posY	=	_ScreenBias.y + y;
	}
	
	public void		mShow(boolean draw)
	{
		_showTxt	=		draw;
	}
	
	public void		mChangeScore (int add)
	{
		_score		+=	add;
		mUpdateTxt();
	}
	
	public void		mSetIcon(TextureRegion img, float x, float y)
	{
		_haveIcon		=	true;
		_icon	=	new cIcon(img, x, y);
	}
	
	public void		mRemoveIcon()
	{
		if (_icon != null)
		{
			_icon.dispose();
			_icon	=	null;
		}
		_haveIcon		=	false;
	}
	
	public int		mGetScore()
	{
		return _score;
	}
	
	public void			mShowNum(int check)
	{
		_score	=	check;
		mUpdateTxt();
	}
	
	/**
	 * The padded width is the length of the previous text, not a fixed constant; e.g. previous
	 * "00000000" and score 123 gives "00000123", while a score with more digits than the previous
	 * text gives "99999999".
	 */
	private void	mUpdateTxt()
	{
		String		_txt					=				Integer.toString(_score);
		String		_beforeTxt			=				_scoreTxt.toString();
		String		_fromZero;
		
		if (_txt.length() > _beforeTxt.length())
		{
			_fromZero				=				"99999999";
		}
		else
		{
			// pad with zeros up to the width of the previous text
			StringBuilder	_padded		=		new StringBuilder();
			for (int i = _txt.length(); i < _beforeTxt.length(); i++)	_padded.append('0');
			_fromZero					=				_padded.append(_txt).toString();
		}

		_scoreTxt				=		(!_showZero) ? _txt : _fromZero;
	}
	
	@Override
	public void 		draw (SpriteBatch batch, float parentAlpha)
	{
		if (_showTxt)
		{
			_textFont.setColor(getColor());
			_textFont.setScale(getScaleX(), getScaleY());
			_textFont.draw(batch, _scoreTxt, _posX, _posY);
			
			// The icon is drawn only while the text is shown, so mShow(false) hides both.
			if (_haveIcon)	_icon.draw(batch, parentAlpha);
		}
	}

	@Override
	public void dispose()
	{
		_textFont		=					null;
		
		mRemoveIcon();
	}
}
