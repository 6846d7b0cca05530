/*
 * Wraps a ScrollPane around a Table that holds the given content plus any widgets added later,
 * with the position offset by a bias vector. Every constructor first runs mSetStyle, which adds
 * the content to the table and picks or creates the style. Some constructors then fill scrollbar
 * drawables into that style, and each one finishes with mCreateScroll, which hands the style to
 * the new ScrollPane. Rows and cells are then built on the shared table through mAdd, mAddFillX
 * and mRow.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

public class cScroller implements Disposable
{
//*** Essential Data ***
	private Vector2		_ScreenBias			=			null;

//*** Essential Field Data ***
	private Table								_table							=			new Table();
	
	private ScrollPane					_scroller				=			null;
	
	private ScrollPaneStyle		_paneStyle	=			null;
	
	/**
	 * Fill_Top and Fill_Bottom are matched by mAddFillX, and Scroll_V and Scroll_H by mSetScroll;
	 * they are compared with equals, so other strings fall through to the default branch.
	 */
	public static final	String			Fill_Top					=				"Top";
	public static final String  Fill_Bottom				=				"Bottom";
	
	public static final String	Scroll_V				=				"Vertical";
	public static final String	Scroll_H					=				"Horizontal";

//*** Constructor ***
	public	cScroller(Actor content,
												Texture vBar, Texture vBarBg, 
												Texture hBar, 	Texture hBarBg, Vector2 bias)
	{
		// Passing null makes mSetStyle create an empty ScrollPaneStyle, which the two calls below
		// then fill with both scrollbars.
		mSetStyle(content, null, bias);
		
		mSetScrollH( _paneStyle, new TextureRegion(hBar) , new TextureRegion(hBarBg));
		mSetScrollV( _paneStyle, new TextureRegion(vBar), new TextureRegion(vBarBg));

		mCreateScroll();
	}
	
	public	cScroller(Actor content,
												TextureRegion vBar, TextureRegion vBarBg, 
												TextureRegion hBar, 	TextureRegion hBarBg,  Vector2 bias)
	{
		mSetStyle(content, null,  bias);
		
		mSetScrollH( _paneStyle, hBar, hBarBg);
		mSetScrollV( _paneStyle, vBar, vBarBg);

		mCreateScroll();
	}
	
	public	cScroller(Actor content, ScrollPaneStyle style, Vector2 bias)
	{
		mSetStyle(content, style, bias);
		
		mCreateScroll();
	}
	
	public	cScroller(Actor content,	String scroll, Texture bar, Texture barBg, Vector2 bias)
	{
		mSetStyle(content, null, bias);
		
		mSetScroll(_paneStyle, scroll, new TextureRegion(bar),new TextureRegion(barBg));
		
		mCreateScroll();
	}
	
	public	cScroller(Actor content,	String scroll, TextureRegion bar, TextureRegion barBg, Vector2 bias)
	{
		mSetStyle(content, null, bias);
		
		mSetScroll(_paneStyle, scroll, bar, barBg);
	mCreateScroll();
	}
	
	/**
	 * A null style means an empty ScrollPaneStyle with no scrollbar drawables set at all.
	 */
	public	cScroller(Actor content, Vector2 bias)
	{
		this(content, null, bias);
	}
	
	private void		mCreateScroll()
	{
		// Built after the content is in the table and the style is filled, so the pane starts with
		// both.
		_scroller	=				new ScrollPane(_table, _paneStyle);
		_scroller.setSmoothScrolling(true);
		
		// Places the pane at the bias itself; this relies on mSetStyle having already stored
		// _ScreenBias.
		mSetPosition(0, 0);
	
		_table.debug();
		_table.debugCell();
		_table.debugTable();
		_table.debugWidget();
	}
	
	private void		mSetStyle(Actor content, ScrollPaneStyle style, 	Vector2 bias)
	{
		mAdd(content);
		
		_ScreenBias		=				bias;
		_paneStyle				=				(style == null) ? new ScrollPaneStyle() : style;
	}
	
	/**
	 * Positions are relative to the bias; this and every other method that reads _scroller fails
	 * after dispose, which sets it to null.
	 */
	public void			mSetPosition(float x, float y)
	{
		_scroller.setPosition
		(x	+ _ScreenBias.x, y	+ _ScreenBias.y);
	}
	
	public void			mSetSize (float width, float height)
	{
		_scroller.setSize(width,	height);		
	}
	
	public	void		mSetEnable(boolean isTouch)
	{
		_scroller.setTouchable(isTouch ? Touchable.enabled : Touchable.disabled);
	}
	
	public	void		mSetSCDisabled(boolean isDisableX, boolean isDisableY)
	{
		_scroller.setScrollingDisabled(isDisableX, isDisableY);
	}
	
	public	void		mSetOverScroll(boolean isOverX, boolean isOverY)
	{
		_scroller.setOverscroll(isOverX, isOverY);
	}
	
	public		void	mSetSCFade(float alpha, float duration)
	{
		_scroller.setupFadeScrollBars(alpha, duration);
	}
	
	public	void		mSetSCNoFade(boolean isNoFade)
	{
		_scroller.setFadeScrollBars(!isNoFade);
	}
	
	public	void		mAdd(Actor actor)
	{
		if (actor != null)		_table.add(actor);
	}
	
	public	void		mAdd(Widget widget)
	{
		if (widget != null)	_table.add(widget);
	}
	
	/**
	 * The float is applied as the cell's width, not as padding.
	 */
	public	void		mAdd(Widget widget, float paddingX)
	{
		if (widget != null)	_table.add(widget).width(paddingX);
	}
	
	/**
	 * Any fill string other than the two constants still expands the cell and fills it
	 * horizontally, but sets no vertical alignment.
	 */
	public void 		mAddFillX(String fill, Widget	widget )
	{		
		if (widget != null)
		{
			if (Fill_Bottom.equals(fill))
			{
				_table.add(widget).expand().bottom().fillX();
			}
			else if (Fill_Top.equals(fill))
			{
				_table.add(widget).expand().top().fillX();
			}
			else
			{
				_table.add(widget).expand().fillX();
			}
		}
	}
			
	public	void		mRow()
	{
		_table.row();
	}
	
	public	ScrollPane		mGetScroller()	{ 	return 		_scroller;								}
	public	Table			mGetTable()			{		return		_table;											}
	public	ScrollPaneStyle		mGetStyle()	{		return		_paneStyle;								}

	private void	mSetScroll(ScrollPaneStyle style, String type, TextureRegion bar, TextureRegion barBg)
	{
		// Any type other than Scroll_H, including null, sets the vertical bar.
		if (Scroll_H.equals(type))		mSetScrollH(_paneStyle, bar, barBg);
		else												mSetScrollV(_paneStyle, bar, barBg);
	}
	
	private void	mSetScrollV(ScrollPaneStyle style, TextureRegion vBar, TextureRegion vBarBg)
	{
		style.vScrollKnob					=		new TextureRegionDrawable(vBar);
		style.vScroll						=		new TextureRegionDrawable(vBarBg);
	}
	
	private void	mSetScrollH(ScrollPaneStyle style, TextureRegion hBar, TextureRegion hBarBg)
	{
		style.hScrollKnob					=		new TextureRegionDrawable(hBar);
		style.hScroll						=		new TextureRegionDrawable(hBarBg);
	}
	
	@Override
	public void	dispose()
	{
		_scroller.clear();
		_table.clear();
		
		// After this every field the public methods use is null, so the object can't be reused.
		_ScreenBias = null; _scroller = null;  _table = null;  _paneStyle = null;
	}
}
