/*
 * Builds static box bodies with no friction and no bounce that bound the play area. Each is in the
 * Ground category and collides only with Player and Object fixtures. The bodies are recorded so
 * that dispose can destroy them, and after dispose both lists are null, so no other method may be
 * called.
 */
package com.telriza.sardineTsunami.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

public class cWall implements Disposable {
    /**
     * Each cWall has one shared record, so every body made with the default data holds the same
     * object, and a flag set through one body shows on all of them.
     */
    private final cUserData _udWall = new cUserData(0, "Wall");
    private final cUserData _udGround = new cUserData(0, "Ground");
    private World _world = null;
    private ArrayList<Body> _bodyAry = new ArrayList<>();
    private ArrayList<Fixture> _fixtureAry = new ArrayList<>();

    public cWall(World _box2dWorld){
        _world = _box2dWorld;
    }

    public void mCreateWall(float _x, float _y, float _width, float _height, cUserData _userData) {
        // Without a world the call does nothing and no body is recorded.
        if (_world == null) return;
        _bodyAry.add(mWall(_x, _y, _width, _height, _userData));
    }

    public cUserData mDefaultWallData() {
        return _udWall;
    }

    public cUserData mDefaultGroundData() {
        return _udGround;
    }

    private Body mWall(float _x, float _y, float _width, float _height, cUserData _userData) {
        BodyDef _d = new BodyDef();
        _d.type = BodyDef.BodyType.StaticBody;
        Body _b = _world.createBody(_d);
        _b.setUserData(_userData);
        // The body is created at the origin and then moved, so _x and _y give the centre of a box
        // that is twice _width wide and twice _height tall.
        _b.setTransform( _x,  _y,  0);
        PolygonShape _sp = new PolygonShape();
        _sp.setAsBox(_width, _height);
        FixtureDef _sd = new FixtureDef();
        _sd.shape = _sp;
        _sd.density = 0;
        _sd.friction = 0;
        _sd.restitution = 0;
        _sd.filter.categoryBits = cCategory._Ground;
        _sd.filter.maskBits = cCategory._Player | cCategory._Object;
        Fixture _newFixture = _b.createFixture(_sd);
        _sp.dispose();
        _fixtureAry.add(_newFixture);
        return _b;
    }

    @Override
    public void dispose() {
        for(int i=0;i<_bodyAry.size();i++){
            _world.destroyBody( _bodyAry.get(i));
        }
        _bodyAry.clear();
        _bodyAry = null;
        _fixtureAry.clear();
        _fixtureAry = null;
    }
}
