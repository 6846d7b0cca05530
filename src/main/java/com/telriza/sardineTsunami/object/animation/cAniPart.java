package com.telriza.sardineTsunami.object.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.unit.cNumber;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Draws one named part of a shared sprite sheet. The order of _partNameAry gives the index into
 * every table below and must match the case numbers in draw().
 */
public class cAniPart implements Disposable
{
	//data
	public static final String _Shadow = "Shadow";
	public static final String _Sleep = "Sleep";
	public static final String _Think = "Think";
	public static final String _Scare = "Scare";
	public static final String _Move = "Move";
	/**
	 * Index 0..4 here selects the column in each table below, so insert or reorder names in every
	 * table together.
	 */
	private final String[] _partNameAry = new String[]{_Shadow, _Sleep, _Think, _Scare, _Move};
	
	//枚舉表格
	//---------- 圖片區域的X座標
	private final int[] _cropXAry = new int[]{0, 66, 0, 0, 0};
	//---------- 圖片區域的Y座標
	private final int[] _cropYAry = new int[]{0, 0, 20, 44, 125};
	//---------- 圖片區域的寬度
	private final int[] _widthAry = new int[]{66, 31, 40, 131, 77};
	//---------- 圖片區域的高度
	private final int[] _heightAry = new int[]{20, 23, 24, 81, 60};	
	//---------- 圖片的x軸Bias
	private final float[] _biasXAry = new float[]{-15f, -35f, -75f, -12f, -65f};
	//---------- 圖片的y軸Bias
	private final float[] _biasYAry = new float[]{-10f, 105f, 140f, 49f, -10f};
	
	//zzz
	private int _zzzStep = 0;
	/**
	 * Frame timers advance 0.1 per draw and reset to exactly 0, which lets the == 0 checks fire
	 * once per cycle.
	 */
	private float _zzzDelayCount = 0f;
	private final float _zzzDelay = 3f;
	/**
	 * Each entry is {x, y, width, height}. The widths grow 1, 11, 21, 31, so the zzz widens frame
	 * by frame.
	 */
	private final ArrayList<int[]> _zzzCrop = 
			new ArrayList<int[]>(Arrays.asList(
					new int[][]{{66, 13, 1, 1}, {66, 13, 11, 10}, {66, 6, 21, 17}, {66, 0, 31, 23}}));
	//suds
	private int _sudsStep = 0;
	private float _sudsDelayCount = 0f;
	private final float _sudsDelay = 3f;
	private final int _sudsCropX = 40;
	private final int _sudsCropY = 20;
	private final int _sudsCropHeight = 6;
	/**
	 * Suds frame widths, all cut from (_sudsCropX, _sudsCropY) with a height of 6, so the strip
	 * grows from the left.
	 */
	private final int[] _sudsCrop = new int[]{1, 6, 12, 18, 24};
	private TextureRegion _sudsImg = null;
	private int _sudsWidth = 0;
	private int _sudsHeight = 0;
	private final int _sudsBiasX = 32;
	private final int _sudsBiasY = -12;
	
	//移動
	private final int _moveBias = 1;
	//move water
	private int _waterStep = 0;
	private float _waterDelayCount = 0f;
	private final float _waterDelay = 0.4f;
	/**
	 * Three 77x60 frames side by side in one row starting at y 125.
	 */
	private final ArrayList<int[]> _waterCrop = 
			new ArrayList<int[]>(Arrays.asList(
					new int[][]{{0, 125, 77, 60}, {77, 125, 77, 60}, {154, 125, 77, 60}}));
	
	//物件	
	private String _aniName = "";
	private Texture _img = null;	
	private TextureRegion _partImg = null;
	private float _biasX = 0f;
	private float _biasY = 0f;
	private float _width = 0f;
	private float _height = 0f;
	
	
	/**
	 * 將指定圖片讀進來:cAniPart(new Texture("img已讀取的圖片"));
	 * @param _partImg 已讀取的圖片
	 */
	public cAniPart(Texture _partImg)
	{
		mInit(_partImg);
	}
	
	/**
	 * 將指定圖片讀進來:cAniPart(new Texture("img已讀取的圖片"));
	 * @param _partImg 已讀取的圖片
	 * @param _name 欲使用的圖片部分的名稱:例如：Sleep
	 */
	public cAniPart(Texture _partImg, String _name)
	{
		mInit(_partImg);
		mSetPart(_name);
	}
	
	/**
	 * 設定素材圖片
	 * @param _partImg 已讀取的圖片
	 */
	private void mInit(Texture _partImg)
	{		
		this._img = _partImg;		
	}
	
	/**
	 * 設定欲使用的圖片部分:mSetPart(cAniPart._Sleep);
	 * @param _part 欲使用的圖片部分的名稱:例如：Sleep
	 * @return 圖片存在成功:true 找無此圖片或圖片不存在:false
	 */
	public boolean mSetPart(String _part)
	{	
		boolean _isFind = false;
		
		// Cleared first, so an unknown name or a null texture leaves no part selected, and draw()
		// then does nothing.
		mReset();
		if(_img != null && Arrays.asList(_partNameAry).contains(_part))
		{
			_aniName = _part;
			mGetPart(mGetPartIndex(_aniName));	
			_isFind = true;
		}
		
		return _isFind;
	}	
	
	/**
	 * 取得圖片部分
	 * @param _index 欲取得部分的「列舉編號」:枚舉表格的部分名稱
	 */
	private void mGetPart(int _index)
	{		
		_biasX = _biasXAry[_index];
		_biasY = _biasYAry[_index];
		_width = _widthAry[_index];
		_height = _heightAry[_index];
		// Sets the first frame so _partImg is non-null, which draw() requires before any animation
		// runs.
		_partImg = new TextureRegion(_img, _cropXAry[_index], _cropYAry[_index], _widthAry[_index], _heightAry[_index]);
	}	
	
	/**
	 * 顯示現在的圖片名稱:例如:Sleep
	 * @return 圖片名稱:例如:Sleep
	 */
	public String mGetName()
	{
		return _aniName;
	}
	
	/**
	 * 顯示圖片
	 * @param _batch 顯示的背景
	 * @param x 顯示圖片的x座標
	 * @param y 顯示圖片的y座標
	 * @param originX 圖片的中心點x座標
	 * @param originY 圖片的中心點y座標
	 * @param scaleX 圖片的x軸縮放,1為原圖
	 * @param scaleY 圖片的y軸縮放,1為原圖
	 * @param rotation 圖片旋轉角度
	 * @param clockwise 是否順時針轉:順：true, 逆：false
	 */
	public void draw(SpriteBatch _batch, float x, float y, float originX, float originY, float scaleX, 
			float scaleY, float rotation, boolean clockwise)
	{
		if(_partImg != null)
		{	
			// mGetPartIndex returns -1 for an unselected part, which matches no case.
			switch (mGetPartIndex(_aniName))
			{
			case 0://_Shadow
				mDrawShadow(_batch, x, y, originX, originY, scaleX, scaleY, rotation, clockwise);
				break;
			case 1://_Sleep
				mDrawZZZ(_batch, x, y, originX, originY, scaleX, scaleY, rotation, clockwise);
				
				break;
			case 2://_Think
				mDrawSuds(_batch, x, y, originX, originY, scaleX, scaleY, rotation, clockwise);
				break;
			case 3://_Scare
				mDrawScare(_batch, x, y, originX, originY, scaleX, scaleY, rotation, clockwise);
				break;
			case 4://_Move
				mDrawWater(_batch, x, y, originX, originY, scaleX, scaleY, rotation, clockwise);
				break;
			}				
		}
	}	
	
	/**
	 * 顯示陰影
	 * @param _batch 顯示的背景
	 * @param x 顯示圖片的x座標
	 * @param y 顯示圖片的y座標
	 * @param originX 圖片的中心點x座標
	 * @param originY 圖片的中心點y座標
	 * @param scaleX 圖片的x軸縮放,1為原圖
	 * @param scaleY 圖片的y軸縮放,1為原圖
	 * @param rotation 圖片旋轉角度
	 * @param clockwise 是否順時針轉:順：true, 逆：false
	 */
	private void mDrawShadow(SpriteBatch _batch, float x, float y, float originX, float originY, float scaleX, 
			float scaleY, float rotation, boolean clockwise)
	{
		Vector2 _pos = mGetDrawPos(x, y, _biasX, _biasY, scaleX, scaleY);
		_batch.draw(_partImg, _pos.x, _pos.y, 
				originX, originY, _height, _width, 
				scaleX, scaleY, rotation, clockwise);
	}
	
	/**
	 * 顯示睡覺的表情
	 * @param _batch 顯示的背景
	 * @param x 顯示圖片的x座標
	 * @param y 顯示圖片的y座標
	 * @param originX 圖片的中心點x座標
	 * @param originY 圖片的中心點y座標
	 * @param scaleX 圖片的x軸縮放,1為原圖
	 * @param scaleY 圖片的y軸縮放,1為原圖
	 * @param rotation 圖片旋轉角度
	 * @param clockwise 是否順時針轉:順：true, 逆：false
	 */
	private void mDrawZZZ(SpriteBatch _batch, float x, float y, float originX, float originY, float scaleX, 
			float scaleY, float rotation, boolean clockwise)
	{
		// A new frame is cut only when the timer has just reset. With a 3f delay that is roughly
		// every thirty draws.
		if(_zzzDelayCount == 0)
		{
			int[] _imgInfo = _zzzCrop.get(_zzzStep);
			_partImg = new TextureRegion(_img, _imgInfo[0], _imgInfo[1], _imgInfo[2], _imgInfo[3]);
			_width = _imgInfo[2];
			_height = _imgInfo[3];
			// Wraps to 0 after the last frame: at step 3 of 4 it adds 1 - 4, giving 0.
			_zzzStep += (_zzzStep == _zzzCrop.size() - 1) ? (1 - _zzzCrop.size()) : 1;
		}		
		// The x offset is unscaled and grows with the frame width. With the 31-wide frame it is x
		// - 35 + 31 = x - 4.
		_batch.draw(
				_partImg, 
				_biasX + x + _width, 
				y + _biasY, 
				originX, originY, _height, _width, 
				scaleX, scaleY, rotation, clockwise);
		_zzzDelayCount += (_zzzDelayCount > _zzzDelay) ? (0 - _zzzDelayCount) : 0.1f;
	}
	
	/**
	 * suds思維泡泡
	 * @param _batch 顯示的背景
	 * @param x 顯示圖片的x座標
	 * @param y 顯示圖片的y座標
	 * @param originX 圖片的中心點x座標
	 * @param originY 圖片的中心點y座標
	 * @param scaleX 圖片的x軸縮放,1為原圖
	 * @param scaleY 圖片的y軸縮放,1為原圖
	 * @param rotation 圖片旋轉角度
	 * @param clockwise 是否順時針轉:順：true, 逆：false
	 */
	private void mDrawSuds(SpriteBatch _batch, float x, float y, float originX, float originY, float scaleX, 
			float scaleY, float rotation, boolean clockwise)
	{		
		//draw think
		if(_sudsImg == null)
		{
			// The bubble region is cut once and cached until mReset clears _sudsImg.
			int _index = mGetPartIndex(_Think);
			_sudsImg = new TextureRegion(_img, _cropXAry[_index], _cropYAry[_index], _widthAry[_index], _heightAry[_index]);		
			_sudsHeight = _heightAry[_index];
			_sudsWidth = _widthAry[_index];
		}
		
		//draw suds
		if(_sudsDelayCount == 0)
		{
			int _imgWidth = _sudsCrop[_sudsStep];
			_partImg = new TextureRegion(_img, _sudsCropX, _sudsCropY, _imgWidth, _sudsCropHeight);
			_width = _imgWidth;
			_height = _sudsCropHeight;
			_sudsStep += (_sudsStep == _sudsCrop.length - 1) ? (1 - _sudsCrop.length) : 1;
		}
		
		//執行draw
		_batch.draw(
				_sudsImg, 
				_biasX + x + _sudsBiasX, 
				_biasY + y + _sudsBiasY, 
				originX, originY, _sudsHeight, _sudsWidth, 
				scaleX, scaleY, rotation, clockwise);
		
		_batch.draw(
				_partImg, 
				_biasX + x + _width, 
				y + _biasY, 
				originX, originY, _height, _width, 
				scaleX, scaleY, rotation, clockwise);
		
		_sudsDelayCount += (_sudsDelayCount > _sudsDelay) ? (0 - _sudsDelayCount) : 0.1f;
	}
	
	/**
	 * 顯示害怕的表情
	 * @param _batch 顯示的背景
	 * @param x 顯示圖片的x座標
	 * @param y 顯示圖片的y座標
	 * @param originX 圖片的中心點x座標
	 * @param originY 圖片的中心點y座標
	 * @param scaleX 圖片的x軸縮放,1為原圖
	 * @param scaleY 圖片的y軸縮放,1為原圖
	 * @param rotation 圖片旋轉角度
	 * @param clockwise 是否順時針轉:順：true, 逆：false
	 */
	private void mDrawScare(SpriteBatch _batch, float x, float y, float originX, float originY, float scaleX, 
			float scaleY, float rotation, boolean clockwise)
	{
		// Per-draw jitter with bounds -_moveBias and _moveBias makes the scared face shake.
		int _ranMoveX = cNumber.mRandom(-_moveBias, _moveBias);
		int _ranMoveY = cNumber.mRandom(-_moveBias, _moveBias);		
		
		Vector2 _pos = mGetDrawPos(x, y, _biasX, _biasY, scaleX, scaleY);
		_batch.draw(_partImg, _pos.x + _ranMoveX, _pos.y + _ranMoveY, 
				originX, originY, _height, _width, 
				scaleX, scaleY, rotation, clockwise);
	}
	
	/**
	 * 顯示移動的表情
	 * @param _batch 顯示的背景
	 * @param x 顯示圖片的x座標
	 * @param y 顯示圖片的y座標
	 * @param originX 圖片的中心點x座標
	 * @param originY 圖片的中心點y座標
	 * @param scaleX 圖片的x軸縮放,1為原圖
	 * @param scaleY 圖片的y軸縮放,1為原圖
	 * @param rotation 圖片旋轉角度
	 * @param clockwise 是否順時針轉:順：true, 逆：false
	 */
	private void mDrawWater(SpriteBatch _batch, float x, float y, float originX, float originY, float scaleX, 
			float scaleY, float rotation, boolean clockwise)
	{
		if(_waterDelayCount == 0)
		{
			int[] _imgInfo = _waterCrop.get(_waterStep);
			_partImg = new TextureRegion(_img, _imgInfo[0], _imgInfo[1], _imgInfo[2], _imgInfo[3]);
			_width = _imgInfo[2];
			_height = _imgInfo[3];
			// Advances once per timer cycle. With a 0.4f delay that is about every five draws,
			// cycling 0, 1, 2, 0.
			_waterStep += (_waterStep == _waterCrop.size() - 1) ? (1 - _waterCrop.size()) : 1;			 
		}			
		Vector2 _pos = mGetDrawPos(x, y, _biasX, _biasY, scaleX, scaleY);		
		_batch.draw(_partImg, _pos.x, _pos.y, 
				originX, originY, _height, _width, 
				scaleX, scaleY, rotation, clockwise);
		
		_waterDelayCount += (_waterDelayCount > _waterDelay) ? (0 - _waterDelayCount) : 0.1f;
	}
		
	/**
	 * 取得要顯示的座標位置，原始中心點計算，加上偏移值，及縮放倍數，
	 * 取得要顯示的座標位置。
	 * @param _x 顯示的中心點X座標
	 * @param _y 顯示的中心點Y座標
	 * @param _biasX 顯示的X座標偏移值
	 * @param _biasY 顯示的Y座標偏移值
	 * @param _scaleX 顯示的X縮放倍數
	 * @param _scaleY 顯示的Y縮放倍數
	 * @return 實際顯示位置
	 */
	private Vector2 mGetDrawPos(float _x, float _y, float _biasX, float _biasY, 
			float _scaleX, float _scaleY)
	{
		// The bias scales with the sprite. For x=100, bias -15 and scale 2, this gives 70.
		float _posX = _x + _biasX * _scaleX;
		float _posY = _y + _biasY * _scaleY;
		Vector2 _pos = new Vector2(_posX, _posY);
		
		return _pos;
	}
	
	/**
	 * 取得要申請圖片的部分編號
	 * @param _name 圖片部分的名稱
	 * @return 圖片部分的編號
	 */
	public int mGetPartIndex(String _name)
	{
		// Returns -1 for names outside _partNameAry, including "" after mReset.
		return Arrays.asList(_partNameAry).indexOf(_name);
	}
	
	/**
	 * 將圖片內容歸零，還原成剛申請的狀態
	 */
	public void mReset()
	{
		_aniName = "";
		_partImg = null;
		_biasX = 0f;
		_biasY = 0f;
		_width = 0f;
		_height = 0f;
		
		_zzzStep = 0;
		_zzzDelayCount = 0f;
		_sudsImg = null;
		_sudsWidth = 0;
		_sudsHeight = 0;
		_sudsStep = 0;
		_sudsDelayCount = 0f;
		_waterStep = 0;
		_waterDelayCount = 0f;
	}

	@Override
	public void dispose() 
	{	
		// Only the reference is dropped. The Texture is not disposed here, so whoever created it
		// must dispose it.
		mReset();
		_img = null;
	}

}
