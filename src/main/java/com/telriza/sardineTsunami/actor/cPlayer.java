/*
 * Player actor with a circular Box2D body, named animation states, and scene2d actions for idle
 * bobbing, jumping and the entrance walk. act steps those actions by hand. While jumping, only the
 * jump sequence runs, and when it ends it reports to the owning cGame through mPlayerJumpEnd.
 * Otherwise the bob runs and, during the entrance, so does the entrance sequence. draw renders,
 * then calls act and mUpdate and counts down the hit pose, so all of this advances once per draw.
 * A jump only starts after mCanMove(true).
 */
package com.telriza.sardineTsunami.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.box2d.cCategory;
import com.telriza.sardineTsunami.box2d.cWorld;
import com.telriza.sardineTsunami.object.animation.cPhysicalObject;
import com.telriza.sardineTsunami.stage.cGame;

public class cPlayer extends cPhysicalObject implements Disposable
{
	
	public final String _Stand				= "Stand";
	public final String _Move				= "Move";
	public final String _Jump				= "_Jump";
	public final String _Think				= "Think";
	public final String _Scare				= "Scare";
	public final String _Get				= "Get";
	public final String _Hit				= "Hit";
	public final String _Sleep				= "Sleep";
	
	//상위 스테이지 객체(리스너 역할).
	private cGame _parent = null;

	private boolean _isHit = false;
	private boolean _canMove = false;

	//서있는 액션.
	private Action _standAct = null;

	//게임 시작시 들어오는 액션.
	private boolean _isIn = false;
	private boolean _isInEnd = false;
	private Action _inAct = null;

	private boolean _isJump = false;
	private SequenceAction _jumpAct = null;

	private float _hitDelay = 0;
	private float _hitDelayLimit = 2;

	public cPlayer(cGame stage, cWorld tWorld, String tType, int tWidth, int tHeight, Vector2 tBias)
	{
		super(tWorld.mGetWorld(), tType, tBias);
		this.mInit(stage,tWorld, tWidth, tHeight, tBias);
	}

	private void mInit(cGame stage, cWorld tWorld, int tWidth, int tHeight, Vector2 tBias)
	{
		this._parent = stage;

		this.mSetActorSize(147, 134);
		this.setPosition( - this.mGetWidth()/2 + tBias.x, this.mGetHeight()/2 + tBias.y + 15);
		this.mSetCategory(cCategory._Player);
		this.mSetMask(cCategory._Object);
		this.mSetCircleBody( 33f, "Player", 0, true, true, false);
		this.mSetBias(10f, 15f);

		tWorld.mSetPlayer(this.mGetBody());

		// Both actions are kept in fields because act advances them directly; mJump reuses
		// _jumpAct through restart.
		_standAct = this.mStandAction();

		_jumpAct = this.mJumpAction();

		this.addAction(_standAct);
		this.addAction(_jumpAct);
	}

	public void mSetAni(Texture tImg, Texture tPartImg)
	{
		this.mInitImg(tImg);

		this.mCreatePart(tPartImg);

		this.mSetAni( _Stand ,  1,1,1, 0, 0, false, true, "");
		this.mSetAni( _Move,   1,2,4, 0.1f, 0, false, true, "");
		this.mSetAni( _Jump,  	2,2,2, 0.0f, 0, false, true, "");
		this.mSetAni( _Sleep ,  3,3,4, 1, 0, false, true, "");
		// Think and Scare each name an End animation as the last argument, and each End animation
		// names _Stand.
		this.mSetAni( _Think,   3,1,1, 0, 5, false, false, _Think + "End");
		this.mSetAni( _Think + "End",   3,2,1, 0.1f, 1, false, false, _Stand);
		this.mSetAni( _Scare,  	2,2,4, 0.1f, 5, false, false, _Scare + "End");
		this.mSetAni( _Scare + "End",  	2,4,2, 0.1f, 0.1f, false, false, _Stand);
		// _Get and _Hit use _hitDelayLimit, the same limit draw uses to end the hit pose.
		this.mSetAni( _Get,   2,1,1, 0, _hitDelayLimit, false, true, "");
		this.mSetAni( _Hit,   2,2,2, 0, _hitDelayLimit, false, true, "");

		this.mChangeAni(_Stand);
	}

	@Override
	public void mUpdate()
	{
		mUpdatePos();
	}

	public void mHit()
	{
		// Resetting _hitDelay restarts the window if the player is hit again; the _Get animation
		// is shown here, not _Hit.
		_isHit = true;
		_hitDelay = 0;

		this.mChangeAni(_Get);
	}

	public void mCanMove(boolean canMove)
	{
		_canMove = canMove;
	}

	public void mMove()
	{
		// While hit, the Get pose is kept until mAniDelayEnd clears _isHit.
		if(_isHit == false)
		{
			this.mChangeAni(_Move);
		}
	}

	public void mStopMove()
	{
		this.mSetAwake(false);

		// Stopping in mid-air keeps the jump animation running.
		if(_isJump == false)
			this.mChangeAni(_Stand);
	}

	public boolean mInStage(float step)
	{
		_isIn = true;
		_isInEnd = false;
		_inAct = this.mInAction();
		this.addAction(_inAct);
		this.mChangeAni(_Move);
		// Always returns true.
		return _isIn;
	}

	private void mInStageEnd()
	{
		_isIn = false;
		_isInEnd = true;
		this.removeAction(_inAct);
		_inAct = null;
		this.mChangeAni(_Move);
	}

	public boolean mIsInEnd()
	{
		return _isInEnd;
	}

	public boolean mIsJump()
	{
		return _isJump;
	}

	@Override
	public void mJump()
	{
		// The guard stops a second call from restarting the sequence in mid-air. restart rewinds
		// the shared sequence, which moves up 150 over 50 time units and then back down over 50.
		if(_canMove == true && _isJump == false)
		{
			_isJump = true;

			_jumpAct.restart();
			this.mChangeAni(_Jump);
		}
	}

	private void mJumpEnd()
	{
		_isJump = false;

		_parent.mPlayerJumpEnd();

		this.mChangeAni(_canMove == true ? _Move : _Stand);
	}

	private void mAniDelayEnd()
	{
		_isHit = false;
		// Chooses Stand if movement is off, otherwise Jump while airborne, otherwise Move.
		this.mChangeAni(_canMove == false ? _Stand : _isJump == true ? _Jump : _Move);
	}

	private Action mStandAction()
	{
		SequenceAction _ani = new SequenceAction();
		_ani.addAction(Actions.moveBy( 0, 5, 40f, Interpolation.pow2));
		_ani.addAction(Actions.moveBy( 0, -5, 40f, Interpolation.pow2));

		Action _loopAni = Actions.forever(_ani);

		return _loopAni;
	}

	private SequenceAction mJumpAction()
	{
		SequenceAction _ani = new SequenceAction();
		_ani.addAction(Actions.moveBy( 0, 150, 50f, Interpolation.pow2Out));
		_ani.addAction(Actions.moveBy( 0, -150, 50f, Interpolation.pow2In));

		return _ani;
	}

	private SequenceAction mInAction()
	{
		Action _inEndAni = new Action()
		{
			@Override
			public boolean act(float delta)
			{
				cPlayer.this.mChangeAni(_Stand);
				return true;
			}
		};

		SequenceAction _ani = new SequenceAction();
		// After the 250 move, the anonymous action switches to Stand. The 25 delay must then
		// finish before act sees true and calls mInStageEnd, which switches to Move.
		_ani.addAction( Actions.moveBy(250,0,100f) );
		_ani.addAction( _inEndAni );
		_ani.addAction( Actions.delay(25f) );

		return _ani;
	}

	@Override
	public void act(float delta)
	{
		// act does not call super.act, so the attached actions advance only through these explicit
		// calls.
		if(_isJump == true)
		{
			if(_jumpAct.act(delta) == true)
			{
				this.mJumpEnd();
			}
		}
		else
		{
			_standAct.act(delta);
			if(_isIn == true)
			{
				if(_inAct.act(delta) == true)
				{
					this.mInStageEnd();
				}
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		// parentAlpha is passed as the delta, so action timing follows the alpha value rather than
		// elapsed time.
		this.act(parentAlpha);
		this.mUpdate();

		// Fixed step per draw: with the limit of 2, the hit pose ends after about 20 draws.
		float _delta = 0.1f;
		if(_isHit == true)
		{
			if(_hitDelay >= _hitDelayLimit)
			{
				_isHit = false;

				mAniDelayEnd();
			}

			_hitDelay += _delta;
		}
	}

	@Override
	public void dispose()
	{
		// Clears actions before dropping the references to them and to the parent, then lets the
		// base class release the rest.
		this.clearActions();

		_parent = null;
		_jumpAct = null;
		_standAct = null;

		super.dispose();
	}
}
