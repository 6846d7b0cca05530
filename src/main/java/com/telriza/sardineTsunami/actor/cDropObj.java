/*
 * Falling fish and rock pieces with Box2D-backed bodies. A caller builds one through a mCreateItem
 * overload, places it with mRandomPosX or mRandomPosY, and each draw then advances it once through
 * mUpdate. The static name list, _radiusAry and _cropAry share one order, so a 1-based index from
 * mGetNameIndex or tNum selects the matching name, radius and crop entry. Movement is applied per
 * draw call and is not scaled by elapsed time.
 */
package com.telriza.sardineTsunami.actor;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.telriza.sardineTsunami.box2d.cCategory;
import com.telriza.sardineTsunami.box2d.cWorld;
import com.telriza.sardineTsunami.object.animation.cPhysicalObject;
import com.telriza.sardineTsunami.unit.cNumber;

import java.util.ArrayList;
import java.util.Arrays;

public class cDropObj extends cPhysicalObject
{
	
	private static final String[] _dropName = { "fish_1",
												"fish_2",
												"fish_3",
												"fish_4",
												"fish_5",
												"rock" };
	
	private boolean _canMove = true;
	
	private String _Type = "";
	
	private float _dropSpeed = 2;
	private float _yBias = 2;
	private float _rotateBias = -20;
	
	//cCollision Radius
	private final float[] _radiusAry = { 55, 46, 38, 38, 18, 24 };

	/**
	 * One int array per drop kind, in _dropName order; entries 2 and 3 become the actor width and
	 * height, and the whole array goes to mInitImg.
	 */
	private final ArrayList<int[]> _cropAry;

	public cDropObj(cWorld tWorld, String tName, Vector2 tBias)
	{
		super(tWorld.mGetWorld(), tName, tBias);
		_cropAry = new ArrayList<int[]>(	Arrays.asList(	new int[] {  0,  0, 110, 43 },
															new int[] {  0, 43,  92, 36 },
															new int[] {  0, 79,  76, 30 },
															new int[] {  0,109,  76, 30 },
															new int[] {  0,139,  36, 15 },
															new int[] {  0,  0,  52, 47 }) );
	}
	
	public void mCreateItem(cWorld tWorld, Texture tImg, String tType , int width, int height, float tRadius)
	{
		this._Type = tType;
		this.mSetActorSize(width, height);
		this.mSetCategory(cCategory._Object);
		// Category and mask are set before the body is built; the mask ORs the Player and Ground
		// bits together.
		this.mSetMask((short) (cCategory._Player | cCategory._Ground));

		this.mSetCircleBody( tRadius, tType, tWorld.mGetObjNum(), false, true, true);
		this.mSetAni(tImg);
	}
	
	/**
	 * The body shape comes from the BodyEditorLoader under the tType key instead of a circle,
	 * while the size still comes from the crop table at tNum-1.
	 */
	public void mCreateItem(cWorld tWorld, BodyEditorLoader tLoader, Texture tImg, String tType, int tNum)
	{
		this._Type = tType;
		int[] _imgInfo = _cropAry.get(tNum-1);
		this.mSetActorSize(_imgInfo[2], _imgInfo[3]);
		this.mSetCategory(cCategory._Object);
		this.mSetMask((short) (cCategory._Player | cCategory._Ground));
		
		this.mSetBody(tLoader, tType, tWorld.mGetObjNum(), false, true, true);
		this.mSetAni(tImg);
	}
	
	/**
	 * 타입(type)과 타겟이미지 number 이용해서 새로운 obj 만듦.
	 */
	public void mCreateItem(cWorld tWorld, Texture tImg, String tType, int tNum)
	{
		this._Type = tType;
		int[] _imgInfo = _cropAry.get(tNum-1);
		this.mSetActorSize(_imgInfo[2], _imgInfo[3]);
		this.mSetCategory(cCategory._Object);
		this.mSetMask((short) (cCategory._Player | cCategory._Ground));

		this.mSetCircleBody( _radiusAry[tNum-1], tType, tWorld.mGetObjNum(), false, true, true);
		this.mSetAni(tImg);
	}
	
	/**
	 * 일정영역안에서 Y 포지션은 고정한체로 랜덤한 x좌표 생성.
	 * tRanRot 이면 rotation도 랜덤.
	 */
	public void mRandomPosX(float tMinX, float tMaxX, float tY, Vector2 tBias, boolean tRanRot)
	{
		float _posX = cNumber.mRandom(tMinX, tMaxX) + tBias.x;
		float _posY = tY + tBias.y;
		this.setPosition(_posX, _posY);
		if(tRanRot == true)
			this.setRotation( cNumber.mRandom (0, 360) );
	}
	
	/**
	 * 일정영역안에서 X 포지션은 고정한체로 랜덤한 Y 좌표 생성.
	 * tRanRot 이면 rotation도 랜덤, 이후 _rotateBias 만큼 회전.
	 */
	public void mRandomPosY(float tMinY, float tMaxY, float tX, Vector2 tBias, boolean tRanRot)
	{
		float _posX = tX + tBias.x;
		float _posY = cNumber.mRandom(tMinY, tMaxY) + tBias.y;
		this.setPosition(_posX, _posY);
		if(tRanRot == true)
			this.setRotation( cNumber.mRandom (0, 360) );
		// This runs even without tRanRot, so the rotation always shifts by the current
		// _rotateBias; once the object moves, mUpdate overwrites the rotation anyway.
		this.setRotation( this.getRotation() + _rotateBias);
	}
	
	private void mSetAni(Texture tImg)
	{
		// Uses the name given to the constructor, not tType; an unknown name makes mGetNameIndex
		// return -1, and get(-2) then throws IndexOutOfBoundsException.
		String _type = this.getName();
		int[] _infoAry = _cropAry.get(mGetNameIndex(_type)-1);
		mInitImg(tImg, _infoAry);
	}
	
	public String mGetType()
	{
		return _Type;
	}
	
	/**
	 * 타깃 이름에 해당하는 인덱스 리턴(1을 베이스로 함), 없으면 -1.
	 */
	public static int mGetNameIndex(String tName)
	{
		// Linear search over the six names; a null tName throws NullPointerException from equals.
		for(int i=0; i<_dropName.length; i++)
		{
			if(tName.equals(_dropName[i]))
				return i+1;
		}
		return -1;
	}
	
	public void mCanMove(boolean tCanMove)
	{
		_canMove = tCanMove;
	}
	
	public void mChangeSpeed(float tSpeed)
	{
		_dropSpeed = tSpeed;
	}
	
	@Override
	public void mUpdate()
	{
		// Each call moves left by _dropSpeed and up by _yBias, then changes both by 0.05, so the
		// path arcs. From the defaults, the first step is x-2 and y+2 at rotation 70. After 40
		// steps _yBias reaches 0, and the object then sinks while speeding up.
		if(_canMove == true)
		{
			float posX = this.getX() - _dropSpeed;
			float posY = this.getY() + _yBias;
			float rot = 90 + _rotateBias;
			this.setPosition(posX, posY);
			this.setRotation(rot);
			_yBias -= 0.05f;
			_dropSpeed += 0.05f;
			_rotateBias += 0.5f;
		}
		// Runs whether or not movement is enabled.
		this.mUpdatePos();
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		// Updating here gives one motion step per rendered frame.
		this.mUpdate();
	}
}
