/*
 * Static factories that each create a body at the world origin with one box, triangle or circle
 * fixture, using the given density and collision filter, plus a helper that tears a body down.
 * Each factory disposes its temporary shape right after createFixture, because Box2D copies the
 * shape into the fixture. Callers position the returned body and attach cUserData themselves.
 */
package com.telriza.sardineTsunami.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class cBody {

    public static void mRemoveBody( World _w , Body _body) {
        Array<JointEdge> _joints = _body.getJointList();
        while (_joints.size>0) _w.destroyJoint(_joints.get(0).joint);
        _body.setUserData(null);
        _w.destroyBody(_body);
    }

    public static Body mBox(World _w, BodyDef.BodyType _bodyType, float _w1, float _h1, float _density, short _category, short _mask) {
        BodyDef _d = new BodyDef();
        _d.type = _bodyType;
        Body _b = _w.createBody(_d);
        PolygonShape _sp = new PolygonShape();
        // setAsBox takes half extents, so _w1 = 1 and _h1 = 0.5 give a box 2 wide and 1 tall,
        // centred on the body.
        _sp.setAsBox(_w1, _h1);
        FixtureDef _sd = new FixtureDef();
        _sd.shape = _sp;
        _sd.density = _density;
        // Two fixtures collide only when each one's category bit is in the other's mask.
        _sd.filter.categoryBits = _category;
        _sd.filter.maskBits = _mask;
        _b.createFixture(_sd);
        _sp.dispose();
        return _b;
    }

    public static Body mTriangle(World _w, BodyDef.BodyType _bodyType, float _w1, float _h1, float _x, float _y, float _density, short _category, short _mask) {
        BodyDef _d = new BodyDef();
        _d.type = _bodyType;
        Body _b = _w.createBody(_d);
        PolygonShape _sp = new PolygonShape();
        // The apex is at (0, _h1) and the base lies along y = 0, so the body origin is the
        // midpoint of the base; _w1 = 2 and _h1 = 3 give (0,3), (-1,0) and (1,0).
        _sp.set(new Vector2[]{new Vector2(0, _h1), new Vector2(-(_w1 / 2), 0), new Vector2(_w1 / 2, 0)});
        FixtureDef _sd = new FixtureDef();
        _sd.shape = _sp;
        _sd.density = _density;
        _sd.filter.categoryBits = _category;
        _sd.filter.maskBits = _mask;
        _b.createFixture(_sd);
        _sp.dispose();
        return _b;
    }

    public static Body mCircle( World _w ,BodyDef.BodyType _bodyType , float _r, float _density,short _category,short _mask) {
        BodyDef _d = new BodyDef();
        _d.type = _bodyType;
        Body _b = _w.createBody(_d);
        CircleShape _sp = new CircleShape();
        _sp.setRadius(_r);
        FixtureDef _sd = new FixtureDef();
        _sd.shape = _sp;
        _sd.density = _density;
        _sd.filter.categoryBits = _category;
        _sd.filter.maskBits = _mask;
        _b.createFixture(_sd);
        _sp.dispose();
        return _b;
    }
}
