/*
 * Draws a loading bar made of a frame, a fill that widens with progress, and optionally a caption
 * image above it, all from textures it loads itself. mSetProgress stores a 0 to 100 value that
 * draw turns into the fill width each frame. mFade starts an alpha action; draw notices when it
 * has finished, sets alpha to its end value and raises the matching end flag. dispose releases the
 * textures it created.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class cProgressBar extends Actor {
	public static final String Fade_In = "FadeIn";
	public static final String Fade_Out = "FadeOut";
	
	private boolean _drawBar = true;
	private Texture _barImg = null;
	private Image _barTxt = null;
	private Image _barFrame = null;
	private Sprite _barSprite = null;
	private float _progress = 0;
	private int _barWidth = 0;
	private boolean _drawTxt = false;
	private Texture _txtImg = null;
	private String _AniType = "";
	private Action _barAni = null;
	/**
	 * The fade end flags are set once a fade finishes and nothing here clears them again.
	 */
	private boolean _isAniEnd = true, _FadeInEnd = false, _FadeOutEnd = false;
	
	public cProgressBar(int x, int y, boolean drawText) {
		setPosition(x, y);
		_drawTxt = drawText;
		mInitBar();
	}
	
	private void mInitBar() {
		_barImg = new Texture(Gdx.files.internal("item/loading_bar.png"));
		_barImg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The full texture width counts as 100 percent of the fill.
		_barWidth = _barImg.getWidth();
		
		_barFrame = new Image(new TextureRegion(_barImg, 0, 0, 229, 46));
		// Each piece copies the actor's position, scale and rotation only here; later changes to
		// the actor do not reach them.
		_barFrame.setPosition(getX(), getY());
		_barFrame.setScale(getScaleX(), getScaleY());
		_barFrame.setRotation(getRotation());
		
		// The fill starts with zero width; mUpdateBar resizes it every frame.
		_barSprite = new Sprite(new TextureRegion(_barImg, 0, 45, 229, 46), 0, 0, 0, 46);
		_barSprite.setPosition(getX(), getY());
		_barSprite.setScale(getScaleX(), getScaleY());
		_barSprite.setRotation(getRotation());
		
		if (_drawTxt) {
			_txtImg = new Texture(Gdx.files.internal("item/loading_txt.png"));
			_txtImg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			_barTxt = new Image(_txtImg);
			_barTxt.setPosition(getX() + 48, getY() + 47);
			_barTxt.setScale(getScaleX(), getScaleY());
			_barTxt.setRotation(getRotation());
		}
	}
	
	public boolean mIsAniEnd() {
		return _isAniEnd;
	}
	
	public void mFade(String AniType, float Duration) {
		_isAniEnd = false;
		// Any type containing "In" fades in and anything else fades out; only alpha matters, since
		// draw reads only getColor().a.
		_AniType = AniType.contains("In") ? Fade_In : Fade_Out;
		setColor(0, 0, 0, AniType.contains("In") ? 0 : 1);
		_barAni = AniType.contains("In") ? Actions.fadeIn(Duration) : Actions.fadeOut(Duration);
		addAction(_barAni);
	}
	
	public boolean mFadeInEnd() {
		return _FadeInEnd;
	}
	
	public boolean mFadeOutEnd() {
		return _FadeOutEnd;
	}
	
	public void mSetProgress(float value) {
		_progress = value;
	}
	
	public float mGetProgress() {
		return _progress;
	}
	
	public void mDrawBar(boolean draw) {
		_drawBar = draw;
	}
	
	private void mUpdateBar(SpriteBatch batch, float alpha) {
		// Progress is a percentage, e.g. a 229 wide texture at progress 50 gives (int)(229 * 0.5)
		// = 114 pixels; both region and size are cut, so the image is clipped rather than
		// squeezed.
		int _percent = (int)(_barWidth * (_progress / 100));
		_barSprite.setRegionWidth(_percent);
		_barSprite.setSize(_percent, 46);
		_barSprite.draw(batch, alpha);
	}
	
	@Override
	public void draw(SpriteBatch batch, float _parentAlpha) {
		if (_drawBar) {
			// Every piece uses the actor's own alpha instead of parentAlpha so the fade shows; the
			// fill is drawn last, over the frame.
			if (_drawTxt) { _barTxt.draw(batch, getColor().a); }
			_barFrame.draw(batch, getColor().a);
			mUpdateBar(batch, getColor().a);
		}
		
		// A fade has ended when no actions remain but _barAni is still set; alpha is then set to
		// its final 1 or 0.
		if (getActions().size == 0 && _barAni != null) {
			_isAniEnd = true;
			removeAction(_barAni);
			_barAni = null;
			if (_AniType.contains(Fade_In)) { _FadeInEnd = true; setColor(0, 0, 0, 1); }
			else if (_AniType.contains(Fade_Out)) { _FadeOutEnd = true; setColor(0, 0, 0, 0); }
			_AniType = "";
		}
	}
	
	public void dispose() {
		_barImg.dispose();
		_barImg = null;
		if (_txtImg != null) { _txtImg.dispose(); _txtImg = null; }
		_barSprite = null;
		_barFrame = null;
		_barAni = null;
	}
}
