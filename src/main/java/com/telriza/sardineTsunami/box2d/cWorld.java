/*
 * A scene2d Group that owns the Box2D world. It builds the bounds on creation, advances the
 * simulation from draw while not stopped, and can optionally draw debug outlines. Contacts only
 * set flags on each body's cUserData; after each step, a scan passes the marked bodies to the
 * parent game. The world starts stopped, so mWorldStart must be called before anything moves.
 */
package com.telriza.sardineTsunami.box2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.stage.cGame;

import java.util.Iterator;

public class cWorld extends Group implements Disposable {
    private cGame _parent;
    private int _screenW;
    private int _screenH;
    private cWall _wall;
    private World _world;
    private Box2DDebugRenderer renderer = null;
    private OrthographicCamera _worldCamera = null;
    private boolean _render = false;
    private boolean _worldStop = true;
    private int _objCount = 0;
    private Body _player;
    private Array<Body> _bodies = new Array<Body>();

    public cWorld(cGame _Parent,int _width,int _height) {
        super();
        _parent = _Parent;
        _screenW = _width;
        _screenH = _height;
        this.mCreateWorld();
    }

    public void mRender(boolean _renderWorld){
        _render = _renderWorld;
        if(_render) {
            this.renderer = new Box2DDebugRenderer();

            // The camera covers the screen plus the bias on each side. With an 800x480 screen and
            // a bias of (40,20), it is 880x520 and centred at (400,240), so it spans -40 to 840
            // across and -20 to 500 up.
            float _camWidth =_screenW+(_parent.mGetBias().x*2);
            float _camHeight =_screenH+(_parent.mGetBias().y*2);
            _worldCamera = new OrthographicCamera(_camWidth,_camHeight);
            _worldCamera.position.set(
                (_camWidth/2)-_parent.mGetBias().x,(_camHeight/2)-_parent.mGetBias().y,0);
        }
    }

    public World mGetWorld() {
        return _world;
    }

    public boolean mWorldIsStop() {
        return _worldStop;
    }

    public void mWorldStart() {
        _worldStop = false;
    }

    public void mWorldStop() {
        _worldStop = true;
    }

    public Body mGetPlayer() {
        return _player;
    }

    public void mSetPlayer(Body _body) {
        _player = _body;
    }

    public int mGetObjNum() {
        // The counter is incremented before it is returned, so the first number handed out is 1.
        _objCount += 1;
        return _objCount;
    }

    /**
     * Returns the first body in the world whose data id matches, or null. Every body must carry
     * cUserData.
     */
    public Body mGetObj(int _id) {
        Body _targetObj = null;
        Array<Body> _list = new Array<Body>();
        _world.getBodies(_list);
        for(Body _obj:_list) {
            cUserData _data = (cUserData)_obj.getUserData();
            if(_data.mId() == _id) {
                _targetObj = _obj;
                break;
            }
        }
        return _targetObj;
    }


///
/// WORLD AREA

    private void mCreateWorld() {
        // Zero gravity; sleeping is off, because the actors move every body by setTransform and
        // no contact ever begins between two sleeping bodies.
        _world = new World(new Vector2(0,0), false);
        this.mCreateWall();
        this.mCheckContact();
    }

    private void mCreateWall() {
        _wall = new cWall(_world);
        // Integer division happens before the value becomes a float, so an odd width such as 801
        // gives 400.
        float wallWidth = _screenW/2;
        float wallHeight = _screenH/2;
        // The left bound sits 100 units off screen and is the only bound in the Ground group, so
        // any body that reaches it is flagged as grounded and queued for deletion. With an 800x480
        // screen it is a strip 0.2 wide and 480 high, centred at (-100,240).
        _wall.mCreateWall(-100,wallHeight,0.1f,wallHeight,_wall.mDefaultGroundData());
        _wall.mCreateWall(_screenW,wallHeight,0.1f,wallHeight,_wall.mDefaultWallData());
        _wall.mCreateWall(wallWidth,_screenH,wallWidth,0.1f,_wall.mDefaultWallData());
        _wall.mCreateWall(wallWidth,0,wallWidth,0.1f,_wall.mDefaultWallData());
    }

    private void mCheckContact() {
        _world.setContactListener(new ContactListener() {
            @Override
            public void preSolve(Contact contact, Manifold oldManifold) { }
            @Override
            public void beginContact(Contact contact) {
                Body _bodyA = contact.getFixtureA().getBody();
                Body _bodyB = contact.getFixtureB().getBody();
                // Both casts assume cUserData, and Box2D gives A and B in no fixed order, so the
                // checks below test both sides.
                mCheckContactType((cUserData)_bodyA.getUserData(),(cUserData)_bodyB.getUserData());
            }
            @Override
            public void endContact(Contact contact) { }
            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) { }
        });
    }

    // Ground contact takes precedence over player contact; the other body of the pair is the target.
    private void mCheckContactType(cUserData _A,cUserData _B){
        String _isGround;
        if(_A.mGroup().contains("Ground")) _isGround = "_A";
        else if(_B.mGroup().contains("Ground")) _isGround = "_B";
        else _isGround = "Not Ground";

        String _isPlayer;
        if( _A.mGroup().contains("Player")) _isPlayer = "_A";
        else if(_B.mGroup().contains("Player") ) _isPlayer = "_B";
        else _isPlayer = "Not Player";

        cUserData _target;

        // On a ground contact the target is flagged and mCheckType then always marks it for
        // deletion, without calling the parent, even when the target is the player. Group names
        // are matched with contains, so any name that includes the word counts.
        if (!_isGround.contains("Not Ground")) {
            if(_isGround.contains("_A"))  _target = _B; else  _target = _A;
            _target.mSetGround(true);
            mCheckType( _target );
        }else if (!_isPlayer.contains("Not Player")) {
            if(_isPlayer.contains("_A")) _target = _B; else _target = _A;
            _target.mSetGround(false);
            _parent.mHitPlayer(_target.mName(), mCheckType(_target));
        }
    }

    private String mCheckType(cUserData _data){
        String _objType = _data.mGroup();
        // && binds tighter than ||, so a grounded body is always marked, while a dropObj body is
        // marked only while the game has not ended.
        if ((_data.mIsGround()) || (!_parent.mIsGameEnd())&&("dropObj".equals(_objType))) {
            _data.mSetDelete(true);
        }
        return _objType;
    }


    private void mCheckDelete(){
        _world.getBodies(_bodies);
        Iterator<Body> _list = _bodies.iterator();
        while(_list.hasNext()){
            Body _body = _list.next();
            if(_body != null){
                cUserData _data = (cUserData)_body.getUserData();
                if(_data.mNeedDelete()) {
                    // Deactivating removes the body from collision and simulation. Its delete flag
                    // is not cleared here, so the body is reported after every step until it
                    // leaves the world or its flag is reset.
                    _body.setActive(false);
                    _parent.mDeleteObj( _data.mId(),_data.mName());
                }
            }
        }
    }

///
/// RENDER AREA
    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        super.draw(batch,parentAlpha);
        // Outlines are drawn before the step, so they show the previous frame's state.
        if(_render) {
            _worldCamera.update();
            renderer.render(_world, _worldCamera.combined);
        }
        if(!_worldStop) {
            // Each frame advances by that frame's delta time, with 4 velocity and 4 position
            // iterations. The deletion scan runs after step returns, once the world is no longer
            // locked.
            _world.step( Gdx.graphics.getDeltaTime(), 4, 4);
            _world.clearForces();
            this.mCheckDelete();
        }
    }

    @Override
    public void dispose() {
        if(_render) {
            renderer.dispose();
            _worldCamera = null;
        }
        // The walls are destroyed while the world still exists, because destroying a body needs
        // the world that owns it.
        _wall.dispose();
        _wall = null;
        _world.dispose();
        _world = null;
    }
}
