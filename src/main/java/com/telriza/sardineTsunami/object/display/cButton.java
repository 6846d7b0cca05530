/*
 * Wraps a scene2d Button built from up and down images and keeps a name and a screen offset with
 * it. Each constructor stores the name and offset first, then goes through mSetDrawable, which
 * builds the Button and places it at the offset. Setters and the listener then act on that Button,
 * which callers get from mBtn to put on a stage. After dispose the Button reference is gone, so no
 * other method may be called.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.unit.cLog;

/**
 * 新增button ui物件, 需設定貼圖(正常時與壓住時的圖檔)
 * 
 *
 */
public class cButton implements Disposable {
	private Vector2 _ScreenBias = null;
	/**
	 * Only the listener added through mSetListener, kept so it can be removed when a new one
	 * replaces it.
	 */
	private ClickListener _btnListener = null;
	private String _btnName = "btn";
	private Button _btn = null;
	
	public cButton(String _name, Texture _up, Texture _down, Vector2 _bias) {
		_btnName = _name;
		// The offset is stored before the images because building the button places it at this
		// offset at once.
		_ScreenBias = _bias;
		mSetImg(_up, _down);
	}
	public cButton(String _name, Texture _img, Vector2 _bias) {
		_btnName = _name;
		_ScreenBias = _bias;
		mSetImg(_img);
	}
	public cButton(String _name, TextureRegion _up, TextureRegion _down, Vector2 _bias) {
		_btnName = _name;
		_ScreenBias = _bias;
		mSetDrawable(_up, _down);
	}
	/**設定按鈕圖片(正常與壓住時的圖檔相同)*/
	private void mSetImg(Texture _img) {
		// 設定縮放時的模式
		_img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// One region serves both states, so pressing shows no change of image.
		TextureRegion _ImgRegion = new TextureRegion(_img);
		mSetDrawable(_ImgRegion, _ImgRegion);
	}
	/**設定按鈕圖片(依 正常與壓住兩種setting)*/
	private void mSetImg(Texture _up, Texture _down) {
		// 設定縮放時的模式
		_up.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		_down.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		TextureRegion _upImg = new TextureRegion(_up);
		TextureRegion _downImg = new TextureRegion(_down);
		mSetDrawable(_upImg, _downImg);
	}
	/**設定按鈕長相*/
	private void mSetDrawable(TextureRegion _up, TextureRegion _down) {
		TextureRegionDrawable _upDrawable = new TextureRegionDrawable(_up);
		TextureRegionDrawable _downDrawable = new TextureRegionDrawable(_down);
		_btn = new Button(_upDrawable, _downDrawable);
		// The disabled state shows the up image until mSetDisabledImg replaces it.
		_btn.getStyle().disabled = _upDrawable;
		mSetPosition(0f, 0f);
	}
	/**設定按鈕disabled image*/
	public void mSetDisabledImg(TextureRegion _disabled) {
		_btn.getStyle().disabled = new TextureRegionDrawable(_disabled);
	}
	public void mSetDisabledImg(TextureRegionDrawable _disabled) {
		_btn.getStyle().disabled = _disabled;
	}
	/**按鈕點擊事件*/
	public void mSetListener(ClickListener _listener) {
		// Takes off the listener set earlier, so at most one listener from this method is attached
		// at a time.
		if (_btnListener != null) {
			_btn.removeListener(_btnListener);
			_btnListener = null;
		}
		_btnListener = _listener;
		_btn.addListener(_btnListener);
	}
	/**設定放置位置*/
	public void mSetPosition(float _x, float _y) {
		// Coordinates are relative to the offset: with offset (40, 20), mSetPosition(100, 0) puts
		// the button at (140, 20).
		_btn.setPosition(_ScreenBias.x + _x, _ScreenBias.y + _y);
	}
	/**取得按鈕ui物件*/
	public Button mBtn() {
		return _btn;
	}
	/**按鈕命名*/
	public String mName() {
		return _btnName;
	}
	/**設定按鈕失效*/
	public void mDisabled(boolean _disabled) {
		_btn.setDisabled(_disabled);
	}
	/**按鈕是否失效*/
	public boolean mIsDisabled() {
		return _btn.isDisabled();
	}
	/**物件釋放*/
	@Override
	public void dispose() {
		// Removes the Button's actions, listeners and children before the reference is dropped.
		_btn.clear();
		_btn = null;
		_ScreenBias = null;
	}
	/**按鈕點擊listener*/
	public static class cListener extends ClickListener {
		/**
		 * Logs each click after the base handling and can be passed to mSetListener.
		 */
		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			
			cLog.mTrace("Click");
		}
	}
}
