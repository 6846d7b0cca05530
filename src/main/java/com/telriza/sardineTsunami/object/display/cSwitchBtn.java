/*
 * Two-state switch button: each click flips _isOn and swaps the button's style. After the styles
 * are set, mCreateBtn builds the Button with the given style and adds an internal click listener
 * that calls mBtnPress. Listeners pile up here: mSetListener only adds, mRemoveListener removes
 * the one it is given, and mRemoveAllListener strips every listener from the button.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class cSwitchBtn implements Disposable
{
//*** Essential Field Data ***
		private Vector2									_ScreenBias			=		null;
		
		private String										_btnName					=		"switchBtn";
		private boolean										_isOn						=		false;

		private Button										_btn							=		null;

		private ButtonStyle			 				_onStyle					=		null;
		private ButtonStyle			 				_offStyle					=		null;

//*** Constructor ***
	public cSwitchBtn(String name, Vector2 bias)
	{
		_btnName = name;
		_ScreenBias	=	bias;
	}
	
//*** 0. Button Creation Method ***
public void					mSetOnStyle(Texture up, Texture down)
{
	mCreateOnStyle(mGetDrawable(up), mGetDrawable(down));
}

public void					mSetOffStyle(Texture up, Texture down)
{
	mCreateOffStyle(mGetDrawable(up), mGetDrawable(down));
}

public void					mSetOnStyle(TextureRegion up, TextureRegion down)
{
	mCreateOnStyle(mGetDrawable(up), mGetDrawable(down));
}

public void					mSetOffStyle(TextureRegion up, TextureRegion down)
{
	mCreateOffStyle(mGetDrawable(up), mGetDrawable(down));
}
	
public void					mSetOnStyle(TextureRegionDrawable up, TextureRegionDrawable down)
{
	mCreateOnStyle(up, down);
}
	
public void					mSetOffStyle(TextureRegionDrawable up, TextureRegionDrawable down)
{
	mCreateOffStyle(up, down);
}
	
private void					mCreateOnStyle(TextureRegionDrawable up, TextureRegionDrawable down)
{
	_onStyle					=			new ButtonStyle(up, down, null);
	
	// The up image also serves as the disabled image, so a disabled switch looks unpressed.
	_onStyle .disabled				=		up;
}

private void			mCreateOffStyle(TextureRegionDrawable up, TextureRegionDrawable down)
{
	_offStyle				=		new ButtonStyle(up, down, null);
	
	_offStyle .disabled				=		up;
}

private TextureRegionDrawable mGetDrawable(Texture texture)		{	return mGetDrawable(new TextureRegion(texture));  }

private TextureRegionDrawable mGetDrawable (TextureRegion texture)	{ 	return new TextureRegionDrawable(texture);		}

/**
 * A null style leaves _btn null, so later calls that touch the button throw; otherwise the button
 * starts at the bias position.
 */
public void					mCreateBtn(ButtonStyle style)
{
	if (style != null)
	{
		_btn					=			new Button(style);
		mSetListener(mGetBtnListener());
		mSetPosition(0, 0);
	}
}

/**
 * Adds next to any existing listeners, so the built-in toggle listener stays active unless
 * removed; needs mCreateBtn to have run first.
 */
public void 				mSetListener (ClickListener listener)
{			
	if (listener != null)			_btn								.addListener(listener);
}

public void					mRemoveListener(ClickListener listener)
{
	if (listener != null)		_btn								.removeListener(listener);
}

/**
 * Removes every listener the button holds, including the internal one from mCreateBtn, so clicks
 * no longer toggle afterwards; it does nothing if the button was never created.
 */
public void					mRemoveAllListener()
{
	if (_btn != null)
	{
		Array<EventListener> _ary	=				_btn.getListeners();

		// walk backwards so removals don't shift unvisited entries
		for (int i = _ary.size - 1; i >= 0; i--)
		{
			_btn								.removeListener(_ary.get(i));
		}
	}
}

public void					mSetPosition(float x, float y)
{
	_btn	.setPosition(x	+ _ScreenBias.x,		y	+ 	_ScreenBias.y);
}


/**
 * The style runs opposite to the flag: when isOn is true the button gets _offStyle, and when false
 * it gets _onStyle. Unlike a select lock, nothing here can block the change.
 */
public void					mSwitchOn(Boolean isOn)
{
	_isOn					=			isOn;
	_btn					.setStyle(((isOn)	? _offStyle : _onStyle ));
}

public void					mName(String name)	{		_btnName		=		name;						}

public String				mName()	{		return		_btnName;		 }

public Button				mBtn()		{		return		_btn;		 }

public boolean			mIsON()		{		return		_isOn;				}

public void					mDisabled(	boolean isDisable					 		)		{		_btn	.setDisabled(isDisable);			}
	
public boolean			mIsDisabled(					 		 	 )		{		return (_btn	.isDisabled());			}

public ButtonStyle	mGetOnStyle()	{			return		_onStyle;			}
public ButtonStyle	mGetOffStyle()	{		return		_offStyle;		}

//*** ClickListener ***

private ClickListener mGetBtnListener()
{			return	new ClickListener()		
			{				@Override			
				public void clicked(InputEvent event, float x, float y)
				{					super.clicked(event, x, y);
					
					mBtnPress();
				}	
			};
}
			
/**
 * Ignored when the button is missing or disabled; e.g. with _isOn false it sets true and applies
 * _offStyle.
 */
public void					mBtnPress() 
{
	if (_btn != null)
	{
		if (!_btn.isDisabled())
		{
			mSwitchOn(!_isOn);
		}
	}
}

	@Override
	public void dispose()
	{
		mRemoveAllListener();
		
		// Checked for null, so dispose still runs when mCreateBtn never built a button.
		if (_btn != null)
		{
			_btn								.clear();																					_btn									=			null;
		}
		_onStyle						=			null;
		_offStyle						=			null;
		_ScreenBias			=			null;
	}
}
