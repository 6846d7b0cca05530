/*
 * An actor that draws a game background made of a still image, a cloud layer and a wave layer. The
 * constructor builds all three with the same screen offset and centres the image over the given
 * width and height. mMove starts or stops both animated layers together. draw paints the image,
 * then the clouds, then the waves, so the waves end up on top.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.object.animation.cCloud;
import com.telriza.sardineTsunami.object.animation.cWave;

/**
 * 遊戲場景背景
 * 
 *
 */
public class cGameBg extends Actor implements Disposable {
	/**場景圖片*/
	private Image _bg = null;
	/**變化雲*/
	private cCloud _cloud = null;
	private final float _cloudBias = 420f;
	private final float _cloudAniTime = 3000f;
	/**海浪*/
	private cWave _wave = null;
	private final float _waveBias = 316f;
	private final float _waveAniTime = 400f;
	
	public cGameBg(Texture _bgImg, 
					Texture _bgWave, 
					Texture _bgCloud1, 
					Texture _bgCloud2,
					int _width, int _height, Vector2 _bias) {
		mInit(_bgImg, _bgWave, _bgCloud1, _bgCloud2, _width, _height, _bias);
	}
	
	private void mInit(Texture _bgImg, 
			Texture _bgWave, 
			Texture _bgCloud1, 
			Texture _bgCloud2, 
			int _width, int _height, Vector2 _bias) {
		_bg = new Image(_bgImg);
		
		_wave = new cWave(_bgWave, 0f, _waveBias, _waveAniTime, _bias);
		
		_cloud = new cCloud(_bgCloud1, _bgCloud2, _cloudBias, _cloudAniTime, _bias);
		
		// Centres the image over the area and then shifts it by the offset: a 1000-wide image over
		// an 800-wide area with offset x 10 lands at x = -(100 - 10) = -90.
		_bg.setPosition(
				0 - ((_bg.getWidth() - _width) / 2f - _bias.x),
				0 - ((_bg.getHeight() - _height) / 2f - _bias.y));
	}
	/**開始移動背景*/
	public void mMove(boolean _move) {
		_wave.mMove(_move);
		_cloud.mMove(_move);
	}
	@Override
	public void draw(SpriteBatch _batch, float _parentAlpha) {
		_bg.draw(_batch, _parentAlpha);

		_cloud.draw(_batch, _parentAlpha);
		_wave.draw(_batch, _parentAlpha);
	}
	
	@Override
	public void dispose() {
		// Only the wave and cloud layers are disposed; the image reference is just dropped.
		_bg = null;
		_wave.dispose();
		_cloud.dispose();
	}
}
