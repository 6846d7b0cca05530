/*
 * Links a scene actor to a Box2D body, creating the body from an editor outline, a box or a
 * circle, and then keeping actor and body in step. Each mSet…Body call builds the body and
 * fixture, places it from the actor with mUpdatePos, and tags it with a cUserData whose ground
 * flag starts true. After that, mUpdate is called per frame to apply held left or right impulses
 * and copy the body's position and angle back onto the actor. Position and rotation are shifted by
 * a screen bias shared with the caller and by per-object body biases on the way in and out.
 */
package com.telriza.sardineTsunami.object.animation;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.box2d.cCategory;
import com.telriza.sardineTsunami.box2d.cUserData;

public class cPhysicalObject extends cAniActor implements Disposable  {
	
	public static final String Type_Box = "Box";
	public static final String Type_Circle = "Circle";
	
	public final float DEFAULT_linearDamping = 0.3f;
	public final float DEFAULT_angularDamping = 1.5707964f;
	
	public final float DEFAULT_density = 1.0f;
	public final float DEFAULT_friction = 0.4f;
	public final float DEFAULT_restitution = 0.3f;
	
	public boolean _moveLeft = false;
	public boolean _moveRight = false;
	
	private Body _body = null;
	private cUserData _userData = null;
	private Fixture _fixture = null;
	/**
	 * Offset between actor coordinates and body coordinates, held by reference from the
	 * constructor; it is subtracted when placing the body and added back in mUpdate.
	 */
	private Vector2 _ScreenBias = null;
	
	/**
	 * Collision filter values are read only when a fixture definition is built, so they must be
	 * set before any mSet…Body call; zero means use the default.
	 */
	private short _groupIndex = 0;
	private short _categoryBits = 0;
	private short _maskBits = 0;
	
	private float _bodyBiasX = 0.0f;
	private float _bodyBiasY = 0.0f;
	/**
	 * Degrees added to the actor's rotation to get the body angle and removed again in mUpdate.
	 */
	private float _bodyBiasRotat = - 90.0f;
	
	private World _world = null;
	
	public cPhysicalObject(World world, String name, Vector2 bias) {
		super(name);
		_world = world;
		_ScreenBias = bias;
	}
	
	/**
	 * Half the scaled width, so a width of 64 at scale 0.5 gives a radius of 16.
	 */
	public float mGetCircleShapeRadius() {
		float _whBias = super.mGetWidth() * this.getScaleX();
		return (_whBias / 2);
	}
	
	/**
	 * Half extents for setAsBox, with x taken from the height and y from the width; height 40,
	 * width 20 at scale 1 give (20, 10).
	 */
	public Vector2 mGetBoxShapeVector() {
		float vectX = super.mGetHeight() * this.getScaleX();
		float vectY = super.mGetWidth() * this.getScaleY();
		
		Vector2 _worldBias = new Vector2(vectX, vectY);
		_worldBias.mul(0.5f);
		
		return _worldBias;
	}
	
	public void mSetGroup(short _index) {
		_groupIndex = _index;
	}
	
	public void mSetCategory(short _category) {
		_categoryBits = _category;
	}
	
	public void mSetMask(short _mask) {
		_maskBits = _mask;
	}
	
	/**
	 * Builds the body from an editor outline. The outline is looked up by this actor's name and
	 * scaled by _scale.
	 */
	public void mSetBody(BodyEditorLoader _loader, String _type, int _id, boolean _fixRotation, boolean _bullet, boolean _isSensor) {
		BodyDef bd = new BodyDef ();
		bd.type = BodyType.DynamicBody;
		_body = _world.createBody(bd);
		float _scale = 110;
		
		_loader.attachFixture(
				_body, super.getName(), 
				mGetFixtureDef(null, null, _isSensor), 
				_scale);
		
		_body.setLinearDamping(DEFAULT_linearDamping);
		_body.setAngularDamping(DEFAULT_angularDamping  );
		_body.setBullet(_bullet);
		_body.setFixedRotation(_fixRotation);

		_userData = new cUserData(_id, super.getName(), _type);
		_userData.mSetGround(true);
		_body.setUserData(_userData);
		
		// Only the first fixture is kept, so the friction, restitution and density setters touch
		// just that one even if the outline produced several.
		_fixture = _body.getFixtureList().get(0);
		
		mUpdatePos();	
	}
	
	/**
	 * The shape is picked by substring, and Box is tested first, so any name containing "Box" gets
	 * a box sized from mGetBoxShapeVector.
	 */
	public void mSetBody(String _shape, String _type, int _id, boolean _fixRotation, boolean _bullet, boolean _isSensor) {
		if (_world != null) {
			if (_shape.contains(Type_Box)) {
				_body = mBox(BodyType.DynamicBody, _isSensor);
			}
			else if (_shape.contains(Type_Circle)) {
				_body = mCircle(BodyType.DynamicBody, _isSensor, mGetCircleShapeRadius());
			}
			
			mUpdatePos();
			
			_body.setBullet(_bullet);
			_body.setFixedRotation(_fixRotation);

			_userData = new cUserData(_id, super.getName(), _type);
			_userData.mSetGround(true);
			_body.setUserData(_userData);
		}
	}
	
	/**
	 * _width and _height go straight to setAsBox, which takes half extents, so the box is twice
	 * these sizes.
	 */
	public void mSetBoxBody(String _type, int _id, float _width, float _height, boolean _fixRotation, boolean _bullet, boolean _isSensor) {
		if (_world != null) {
			_body = mBox(BodyType.DynamicBody, _isSensor, _width, _height);

			mUpdatePos();
			
			_body.setBullet(_bullet);
			_body.setFixedRotation(_fixRotation);

			_userData = new cUserData(_id, super.getName(), _type);
			_userData.mSetGround(true);
			_body.setUserData(_userData);
		}
	}
	
	public void mSetCircleBody(float _radius, String _type, int _id, boolean _fixRotation, boolean _bullet, boolean _isSensor) {
		if (_world != null) {
			_body = mCircle(BodyType.DynamicBody, _isSensor, _radius);
			
			mUpdatePos();
			
			_body.setBullet(_bullet);
			_body.setFixedRotation(_fixRotation);

			_userData = new cUserData(_id, super.getName(), _type);
			_userData.mSetGround(true);
			_body.setUserData(_userData);
		}
	}
	
	public Body mGetBody() {
		return _body;
	}
	
	public cUserData mGetUserData() {
		return _userData;
	}
	
	/**
	 * These setters need a body to exist and act only on _fixture, the last fixture this object
	 * created or picked.
	 */
	public void mSetFriction(float _friction) {
		_fixture.setFriction(_friction);
	}
	
	public void mSetRestitution(float _restitution) {
		_fixture.setRestitution(_restitution);
	}
	
	public void mSetDensity(float _density) {
		_fixture.setDensity(_density);
	}
	
	public float mGetBodyPosX() {
		return _body.getPosition().x;
	}
	
	public float mGetBodyPosY() {
		return _body.getPosition().y;
	}
	
	public void mSetBias(float _x, float _y) {
		mSetBiasX(_x);
		mSetBiasY(_y);
	}
	
	public void mSetBiasX(float _x) {
		_bodyBiasX = _x;
	}
	
	public void mSetBiasY(float _y) {
		_bodyBiasY = _y;
	}
	
	public Vector2 mGetBias() {
		return new Vector2(_bodyBiasX, _bodyBiasY);
	}
	
	public void mSetActive(boolean _active) {
		if (_body != null) {
			_body.setActive(_active);
		}
	}
	
	public void mSetAwake(boolean _awake) {
		if (_body != null) {
			_body.setAwake(_awake);
		}
	}
	
	/**
	 * Each move applies an impulse at the body's position and wakes it; these methods do not check
	 * for a missing body. Down uses ten times the vertical size of up.
	 */
	public void mMoveUp() {
		_body.applyLinearImpulse(0, 5000, mGetBodyPosX(), mGetBodyPosY(), true);
	}
	
	public void mMoveDown() {
		_body.applyLinearImpulse(0, -50000, mGetBodyPosX(), mGetBodyPosY(), true);
	}
	
	public void mMoveLeft() {
		_body.applyLinearImpulse(-5000, 0, mGetBodyPosX(), mGetBodyPosY(), true);
	}
	
	public void mMoveRight() {
		_body.applyLinearImpulse(5000, 0, mGetBodyPosX(), mGetBodyPosY(), true);
	}
	
	/**
	 * Jumps only while the ground flag is set, and clears it, so a second jump waits until
	 * mSetGround(true) is called again. The body is lifted 0.01 before the upward impulse.
	 */
	public void mJump() {
		if (_body != null) {
			if (_userData.mIsGround() == true) {
				_userData.mSetGround(false);
				
				Vector2 vel = _body.getLinearVelocity();
				_body.setLinearVelocity(vel.x, vel.y);
				_body.setTransform(mGetBodyPosX(), mGetBodyPosY() + 0.01f, _body.getAngle());
				_body.applyLinearImpulse(0, 50000, mGetBodyPosX(), mGetBodyPosY(), true);
			}
		}
	}
	
	/**
	 * Left wins when both move flags are set; nothing happens without a body, for example after
	 * dispose.
	 */
	public void mUpdate() {
		if (_body != null) {
			if (_moveLeft == true) {
				mMoveLeft();
			}
			else if (_moveRight == true) {
				mMoveRight();
			}
			
			// Body to screen position, the reverse of mUpdatePos: add the screen bias and remove the
			// body bias.
			Vector2 position = _body.getPosition();
			this.setPosition(position.x + _ScreenBias.x - _bodyBiasX, position.y + _ScreenBias.y - _bodyBiasY);
			// Box2D angles are radians and actor rotation is degrees; the rotation bias added in
			// mUpdatePos is taken off again.
			this.setRotation(_body.getAngle() * MathUtils.radiansToDegrees - _bodyBiasRotat);
		}
	}
	
	/**
	 * Actor to body: subtract the screen bias and add the body bias, then add the rotation bias
	 * and convert to radians, so an actor rotation of 90 gives (90 - 90) / 57.3 = 0 radians. Needs
	 * a body to exist.
	 */
	public void mUpdatePos() {
		float _x = super.getX() - _ScreenBias.x + _bodyBiasX;
		float _y = super.getY() - _ScreenBias.y + _bodyBiasY;
		float _rotation = (super.getRotation() + _bodyBiasRotat) / MathUtils.radiansToDegrees;
		
		_body.setTransform(_x, _y, _rotation);
	}
	
	private Body mBox(BodyType type, boolean _isSensor) {
		BodyDef def = new BodyDef ();
		def.type = type;
		Body box = _world.createBody(def);
		
		box.setLinearDamping(DEFAULT_linearDamping);
		box.setAngularDamping(DEFAULT_angularDamping  );
		
		Vector2 _bodySize = mGetBoxShapeVector();
		
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(_bodySize.x, _bodySize.y );
		
		FixtureDef fixtureDef = mGetFixtureDef(poly, null, _isSensor);

		_fixture = box.createFixture(fixtureDef);
		poly.dispose();
		
		return box;
	}
	
	private Body mBox(BodyType type, boolean _isSensor, float _width, float _height) {
		BodyDef def = new BodyDef ();
		def.type = type;
		Body box = _world.createBody(def);
		
		box.setLinearDamping(DEFAULT_linearDamping);
		box.setAngularDamping(DEFAULT_angularDamping  );
		
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(_width, _height);
		
		FixtureDef fixtureDef = mGetFixtureDef(poly, null, _isSensor);

		_fixture = box.createFixture(fixtureDef);
		poly.dispose();
		
		return box;
	}
	
	private Body mCircle(BodyType type, boolean _isSensor, float radius) {
		BodyDef def = new BodyDef ();
		def.type = type;
		Body circle = _world.createBody(def);
		
		circle.setLinearDamping(DEFAULT_linearDamping);
		circle.setAngularDamping(DEFAULT_angularDamping  );
		
		CircleShape poly = new CircleShape();
		poly.setRadius(radius);
		
		FixtureDef fixtureDef = mGetFixtureDef(null, poly, _isSensor);

		_fixture = circle.createFixture(fixtureDef);
		poly.dispose();
		
		return circle;
	}
	
	/**
	 * Uses the circle when one is given, otherwise the polygon; the editor path passes both as
	 * null because attachFixture supplies the shape for each outline polygon.
	 */
	private FixtureDef mGetFixtureDef(PolygonShape poly, CircleShape circle, boolean _isSensor) {
		FixtureDef fixtureDef = new FixtureDef();

		fixtureDef.shape = (circle != null) ? circle : poly;
		fixtureDef.isSensor = _isSensor;
		fixtureDef.density = DEFAULT_density;
		fixtureDef.friction = DEFAULT_friction;
		fixtureDef.restitution = DEFAULT_restitution;
		fixtureDef.filter.groupIndex = _groupIndex;
		fixtureDef.filter.categoryBits = (_categoryBits != 0 ? _categoryBits : cCategory._Default);
		// -1 as a short sets all sixteen mask bits, so an unset mask collides with every category.
		fixtureDef.filter.maskBits = (_maskBits != 0 ? _maskBits : -1);
		
		return fixtureDef;
	}
	
	@Override
	public void dispose() {
		_world.destroyBody(_body);
		
		_world = null;
		_body = null;
		_userData = null;
		_fixture = null;
		
		super.mRemove();
	}	
}
