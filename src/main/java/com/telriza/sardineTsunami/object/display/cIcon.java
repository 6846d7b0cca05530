/*
 * Holds a texture region together with its own position, uniform scale, rotation and centre point,
 * and draws itself through a SpriteBatch rather than acting as a scene actor. The setters only
 * store values, and draw reads them all at once. It places the region so that the centre point
 * sits on the stored position, then rotates and scales around that point.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

/**
 * icon物件
 * 
 *
 */
public class cIcon implements Disposable {
	/**icon圖檔*/
	private TextureRegion _icon = null;
	/**圖片寬度*/
	private int _actWidth = 1;
	/**圖片高度*/
	private int _actHeight = 1;
	/**實際x座標*/
	private float _posX = 0f;
	/**實際y座標*/
	private float _posY = 0f;
	/**x縮放*/
	private float _scaleX = 1f;
	/**y縮放*/
	private float _scaleY = 1f;
	/**旋轉角度*/
	private float _rotation = 0;
	/**圖片中心x座標*/
	private float _centerX = 0f;
	/**圖片中心y座標*/
	private float _centerY = 0f;
	
	
	/**
	 * Creates an icon with no image; draw does nothing until mSetIcon is called.
	 */
	public cIcon() {}
	
	public cIcon(TextureRegion _img) {
		mSetIcon(_img);
	}
	public cIcon(TextureRegion _img, float _x, float _y) {
		mSetIcon(_img);
		mSetPos(_x, _y);
	}
	
	/**取得圖檔*/
	public TextureRegion mGetIcon() {
		return _icon;
	}
	/**指定圖檔*/
	public void mSetIcon(TextureRegion _img) {
		_icon = _img;
		// The size is cached here, so it always follows the region set last.
		_actWidth = _icon.getRegionWidth();
		_actHeight = _icon.getRegionHeight();
	}
	/**icon位置*/
	public Vector2 mGetPos() {
		// Returns a new vector, so changing it does not move the icon.
		return new Vector2(_posX, _posY);
	}
	/**設定icon座標*/
	public void mSetPos(float _x, float _y) {
		_posX = _x;
		_posY = _y;
	}
	/**取得icon中心座標*/
	public Vector2 mGetCenter() {
		return new Vector2(_centerX, _centerY);
	}
	/**設定icon中心座標(旋轉軸心)*/
	public void mSetCenter(float _cX, float _cY) {
		_centerX = _cX;
		_centerY = _cY;
	}
	/**取得icon縮放比例*/
	public float mGetScale() {
		// Scale is always set on both axes together, so the x value alone reports it.
		return _scaleX;
	}
	/**設定icon縮放比例*/
	public void mSetScale(float _scale) {
		_scaleX = _scale;
		_scaleY = _scale;
	}
	/**取得icon旋轉角度*/
	public float mGetRotate() {
		return _rotation;
	}
	/**設定旋轉角度*/
	public void mSetRotate(float _rotate) {
		_rotation = _rotate;
	}
	/**以中心點為軸心繪製icon*/
	public void draw(SpriteBatch _batch, float _parentAlpha) {
		if (_icon != null) {
			// Subtracting the centre puts it on the stored position: position (100, 50) with
			// centre (16, 16) draws from (84, 34).
			float _drawX = _posX - _centerX;
			float _drawY = _posY - _centerY;
			// The centre is also the origin for scaling and rotation, and the last argument makes
			// the rotation clockwise.
			_batch.draw(
					_icon, 
					_drawX, 
					_drawY,
					_centerX,
					_centerY,
					_actHeight,
					_actWidth,
					_scaleX,
					_scaleY,
					_rotation,
					true);
		}
	}
	@Override
	public void dispose() {
		// Only the reference is dropped; the texture behind the region is not disposed here.
		_icon = null;
	}
}
