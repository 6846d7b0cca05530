/*
 * Draws a scrolling cloud background from two copies of one texture placed _xBias apart, plus up
 * to three smaller cloud sprites cut from a second texture. On each draw, while _move is true, the
 * first copy slides left by _moveBias and wraps back near the screen offset, and the second copy
 * is re-placed _xBias to its right so the pair tiles seamlessly. The sprites drift left at their
 * own random speeds and respawn off the right edge once fully off the left.
 */
package com.telriza.sardineTsunami.object.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.unit.cNumber;

/*
 * 背景雲彩
 */
public class cCloud extends Actor implements Disposable
{
	//Image 	_cloud1:雲彩1		_cloud2:雲彩2
	//	boolean 	_move:移動雲彩
	//	Vector2 	_ScreenBias:螢幕差異
	//	float 	_xBias:2張雲彩間的距離
	//	float 	_moveBias:移動的X軸單位
	
	//雲:
	//	boolean	_move		有	移動雲彩
	//	Image[] _cloudAry	有	雲彩區塊
	//	float[]	_cloudMoveAry	有	雲彩區塊移動速度
	//	boolean	_haveCloudP	有	已有雲彩區塊
	
	private Vector2 _ScreenBias = null;
	private boolean _move = false;
	
	private Image _cloud1 = null;
	private Image _cloud2 = null;
	
	private boolean _haveCloudP = false;
	private Image[] _cloudAry = new Image[3];
	private float[] _cloudMoveAry = new float[3];
	
	private float _xBias = 420f;
	private float _moveBias = 1f;
	
	/**
	 * 設定雲彩顯示:cCloud(cloud.png, cloudPart.png, 雲彩間的距離, 移動時長, 螢幕偏移值(0, 0))
	 * @param _img1 雲彩圖片
	 * @param _img2 雲彩區塊圖片
	 * @param _imgBias 雲彩圖片間的距離
	 * @param _durat 移動時長
	 * @param _bias 螢幕偏差修正
	 */
	public cCloud(Texture _img1, Texture _img2, float _imgBias, float _durat, Vector2 _bias)
	{
		mInit(_img1, _img2, _imgBias, _durat, _bias);
	}
	
	/**
	 * 設定雲彩顯示:mInit(cloud.png, cloudPart.png, 雲彩間的距離, 移動時長, 螢幕偏移值(0, 0))
	 */
	private void mInit(Texture _img1, Texture _img2, float _imgBias, float _durat, Vector2 _bias)
	{
		_xBias = _imgBias;
		// _ScreenBias must be stored before mCutCloud runs, because that call reads it to place
		// the sprites.
		_ScreenBias = _bias;
		// Per-draw step, so one full gap takes _durat draws; for example 420 / 210 gives 2 pixels
		// per draw.
		_moveBias = _xBias / _durat;
		//預留雲彩區塊
		mCutCloud(_img2);
		//雲彩層
		_cloud1 = new Image(_img1);
		_cloud2 = new Image(_img1);
		
		_cloud1.setPosition(0 + _ScreenBias.x, -50 + _ScreenBias.y);
		_cloud2.setPosition(_cloud1.getX() + _xBias, _cloud1.getY());
	}
	
	/**
	 * 預留雲彩區塊
	 * @param _img 雲彩圖片
	 */
	private void mCutCloud(Texture _img)
	{
		if(_img != null)
		{
			_haveCloudP = true;
			
			_cloudAry[0] = new Image(new TextureRegion(_img, 0	, 0	, 165, 109));
			_cloudAry[1] = new Image(new TextureRegion(_img, 0	, 109, 169, 110));
			_cloudAry[2] = new Image(new TextureRegion(_img, 0	, 219, 112, 73));
			
			for(int i=0; i<_cloudAry.length; i++)
			{
				// Each sprite gets a random speed of 0.1 to 0.4 pixels per draw, plus random
				// alpha, scale and start position.
				_cloudMoveAry[i] = cNumber.mRandom(0.1f, 0.4f);
				_cloudAry[i].setColor(1f, 1f, 1f, cNumber.mRandom(0.75f, 0.90f));			
				_cloudAry[i].setScale(cNumber.mRandom(0.40f, 0.75f));
				_cloudAry[i].setX(cNumber.mRandom(0, 580) + _ScreenBias.x);
				_cloudAry[i].setY(cNumber.mRandom(160, 250) + _ScreenBias.y);
			}
		}
	}
	
	/**
	 * 移除雲彩： 有	
	 */
	private void mRemoveCloud() 
	{
		if(_haveCloudP)
		{
			for(int i=0; i<_cloudAry.length; i++)
			{
				_cloudAry[i] = null;
			}
			// Clearing the flag makes draw skip mDrawCloudPart, whose arrays are now null.
			_haveCloudP = false;
			_cloudAry = null;
			_cloudMoveAry = null;
		}
	}
	
	/**
	 * 移動雲彩
	 */
	public void mMove(boolean _canMove)
	{
		_move = _canMove;
	}
	
	public boolean mIsMove()
	{
		return _move;
	}
	
	private void mUpdateCloud1(SpriteBatch _batch, float _parentAlpha)
	{
		// With screen x 0, _xBias 420 and step 2, x goes 0, -2, and so on down to -420, then
		// resets to -1, with the second copy covering the gap.
		_cloud1.setX(_move ? (
				(_cloud1.getX() <= -_xBias + _ScreenBias.x) ? 
				_ScreenBias.x - 1 : _cloud1.getX() - _moveBias) : _cloud1.getX());
		_cloud1.draw(_batch, _parentAlpha);
	}
	
	private void mUpdateCloud2(SpriteBatch _batch, float _parentAlpha)
	{
		// Reads the x that mUpdateCloud1 just set, so draw must call mUpdateCloud1 first.
		_cloud2.setPosition(_cloud1.getX() + _xBias, _cloud1.getY());
		_cloud2.draw(_batch, _parentAlpha);
	}
	
	/**
	 * 雲彩區塊描繪： 有	
	 */
	private void mDrawCloudPart(SpriteBatch _batch, float _parentAlpha)
	{
		for(int i=0; i<_cloudAry.length; i++)
		{
			_cloudAry[i].setX(_cloudAry[i].getX() - _cloudMoveAry[i]);
			_cloudAry[i].draw(_batch, _parentAlpha);
			// A sprite whose right edge has passed the left screen offset is re-rolled with a new
			// speed and scale, then restarted at 500 to 680 plus the offset.
			if(_cloudAry[i].getX() <= _ScreenBias.x - _cloudAry[i].getWidth())
			{
				_cloudMoveAry[i] = cNumber.mRandom(0.1f, 0.4f);
				_cloudAry[i].setScale(cNumber.mRandom(0.40f, 0.75f));
				_cloudAry[i].setX(cNumber.mRandom(500, 680) + _ScreenBias.x);
				_cloudAry[i].setY(cNumber.mRandom(160, 250) + _ScreenBias.y);
			}
		}
	}
	
	@Override
	public void draw(SpriteBatch _batch, float _parentAlpha) 
	{
		act(_parentAlpha);
		//雲彩塊：有
		if(_haveCloudP) mDrawCloudPart(_batch, _parentAlpha);
		
		mUpdateCloud1(_batch, _parentAlpha);
		mUpdateCloud2(_batch, _parentAlpha);
	}

	@Override
	public void dispose() 
	{	
		_cloud1.clearActions();
		mRemoveCloud();
		_cloud1 = null;
		_cloud2 = null;
	}

}
