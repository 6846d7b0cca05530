/*
 * Toggle button that swaps between an on style and an off style on each click, unless selection is
 * locked or the button is disabled. Callers set both styles through the mSetOnStyle and
 * mSetOffStyle overloads, then call mCreateBtn with the starting style; it builds the Button and
 * attaches an internal click listener that calls mBtnPress. mSelect keeps the selected flag and
 * the shown style in step.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

public class cSelectBtn implements Disposable
{
//*** Essential Field Data ***
		private Vector2							_ScreenBias			=		null;
		
		private String								_btnName					=		"selectBtn";
		/**
		 * When false, mSelect ignores every call, so clicks leave both flag and style unchanged.
		 */
		private boolean								_canSelect					=		true;
		private boolean								_isSelect					=		false;
		
		private Button								_btn							=		null;
		private ClickListener						_btnListener			=		null;
	
		private ButtonStyle			 				_onStyle					=		null;
		private ButtonStyle			 				_offStyle					=		null;

//*** Constructor ***
	public cSelectBtn(String name, Vector2 bias)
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
	// The up image also serves as the disabled image, so a disabled button looks unpressed; no
	// checked image is set.
	_onStyle									=		new ButtonStyle(up, down, null);
	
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
 * A null style does nothing and leaves _btn null, after which most methods that touch the button
 * throw; mBtnPress checks for null and simply returns.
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
 * Only one listener is tracked: the previous one, including the internal click listener from
 * mCreateBtn, is removed first, so a caller's listener replaces the built-in toggling. It needs
 * mCreateBtn to have run.
 */
public void 				mSetListener (ClickListener listener)
{
	mRemoveListener();
	
	_btnListener			=			listener;
	_btn							.addListener(_btnListener);
}

public void					mRemoveListener()
{
	if (_btnListener != null)
	{
		_btn								.removeListener(_btnListener);
		_btnListener				=			null;
	}
}
	
/**
 * The chosen style is passed straight to setStyle, so both styles should be set before the first
 * selection.
 */
public void				mSelect(Boolean isOn)
{
	if (_canSelect)
	{
		_isSelect			=			isOn;
		_btn					.setStyle(((isOn)	? _onStyle : _offStyle ));
	}
}

public Button				mBtn()		{		return		_btn;		 }

public String				mName()	{		return		_btnName;		 }

public void					mCanSelect(boolean canSel)		{		_canSelect		=		canSel;				}

public boolean			mCanSelect()		{ 	return		_canSelect;		 }

public boolean			mIsSelect()		{		return		_isSelect;				}

public void					mDisabled(	boolean isDisable					 		)		{		_btn	.setDisabled(isDisable);			}
	
public boolean			mIsDisabled(					 		 	 )		{		return (_btn	.isDisabled());			}

public void					mSetPosition(float x, float y)
{
	_btn	.setPosition(x	+ _ScreenBias.x,		y	+ 	_ScreenBias.y);
}

public ButtonStyle	mGetOnStyle()	{			return		_onStyle;			}
public ButtonStyle	mGetOffStyle()	{		return		_offStyle;		}

//*** ClickListener ***

private ClickListener mGetBtnListener()
{			return	new ClickListener()
			{				@Override			public void clicked(InputEvent event, float x, float y)
				{					super.clicked(event, x, y);
					
					mBtnPress();
				}			};
}
			
/**
 * Can be called directly to act like a click; e.g. while _isSelect is false and the button is
 * enabled, it selects and applies _onStyle.
 */
public void					mBtnPress()
{		
	if (_btn != null)
	{
		if (!_btn.isDisabled())
		{
			mSelect(!_isSelect);
		}
	}
}

	/**
	 * Assumes mCreateBtn built the button, since _btn is used here without a null check.
	 */
	@Override
	public void dispose()
	{
		_ScreenBias			=			null;
	
		_btn								.removeListener(_btnListener);		_btnListener				=			null;
		_btn								.clear();																					_btn									=			null;
		_onStyle						=			null;
		_offStyle						=			null;
		
		_ScreenBias			=			null;
	}
}
