/*
 * Shows remaining lives as a row of identical images inside a scene2d Group, placed at a screen
 * position plus an offset. mSetLife builds the row, mAddLife and mRemoveLife grow or shrink it at
 * its right end, and mRemoveAllLife or dispose tears it down for good. _objList mirrors the
 * Group's children, so each change updates both.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

public class cLife extends Group implements Disposable {
	/**生命值圖示*/
	private TextureRegion _lifeImg = null;
	/**圖示顯示物件*/
	private ArrayList<Image> _objList = null;
	
	/**生命顯示icon*/
	public cLife(Texture _img, int _posX, int _posY, Vector2 _bias) {
		_lifeImg = new TextureRegion(_img);
		setPosition(_posX + _bias.x, _posY + _bias.y);
	}
	/**生命顯示icon*/
	public cLife(TextureRegion _img, int _posX, int _posY, Vector2 _bias) {
		_lifeImg = _img;
		setPosition(_posX + _bias.x, _posY + _bias.y);
	}
	
	/**血量設定
	 * - 加入image到group
	 */
	public void mSetLife(int _life) {
		// Only this call creates the list, so mSetLife must run before mAddLife or mRemoveLife.
		if (_objList == null) {
			_objList = new ArrayList<Image>();
		} else {
			// 只清除顯示物件, 保留清單與圖示
			clear();
			_objList.clear();
		}
		
		// Icons are laid out left to right by their width: three lives with 32-pixel icons sit at
		// x 0, 32 and 64, and a count of zero or less leaves the row empty.
		for (int i = 0; i < _life; i++) {
			Image _img = new Image(_lifeImg);
			_img.setPosition(_img.getWidth() * i, 0);
			_objList.add(_img);
			addActor(_img);
		}
	}
	/**加血
	 * - 加血
	 * - 加入新的image
	 */
	public void mAddLife() {
		Image _img = new Image(_lifeImg);
		// The new icon takes the slot after the current last one; with three icons it lands at 3 ×
		// width.
		_img.setPosition(_img.getWidth() * _objList.size(), 0);
		_objList.add(_img);
		addActor(_img);
	}
	/**扣血
	 * - 扣血
	 * - 從group移除一個image
	 */
	public void mRemoveLife() {
		if (!_objList.isEmpty()) {
			// Removes the last icon, so the row stays in the slots that mAddLife counts on.
			removeActor(_objList.get(_objList.size() - 1));
			_objList.remove(_objList.size() - 1);
		}
	}
	/**移除所有血*/
	public void mRemoveAllLife() {
		clear();
		_objList.clear();
		// The list and image are nulled, so no life method works after this.
		_objList = null;
		_lifeImg = null;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
	}
	
	@Override
	public void dispose() {
		mRemoveAllLife();
	}

}
