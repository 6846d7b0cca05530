/*
 * Record attached to each body with setUserData. The id, name and group identify the body to the
 * game, while contact handling in cWorld sets the ground and delete flags and its post-step scan
 * reads them. With no arguments the id is 1 and the name and group are empty strings.
 */
package com.telriza.sardineTsunami.box2d;

public class cUserData {
    public static final int _PlayerId  = -1;
    private int _objId = 1;
    private String _objName = "";
    private String _objGroup = "";
    private boolean _isHit = false;
    private boolean _isGround = false;
    private boolean _needDelete = false;

    public cUserData(){ }

    public cUserData(int _id) { mSetId( _id); }

    public cUserData(int _id, String _group) {
        mSetId( _id);
        mSetGroup( _group);
    }

    public cUserData(int _id, String _name, String _group) {
        mSetId( _id);
        mSetName( _name);
        mSetGroup( _group);
    }

    public cUserData(String _group) { mSetGroup( _group); }

    public void mSetId(int _id) { _objId = _id; }
    public int mId() { return _objId; }

    public String mName() { return _objName; }
    public void mSetName(String _name) { _objName = _name; }

    public String mGroup() { return _objGroup; }
    public void mSetGroup(String _group) { _objGroup = _group; }

    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException;
     * mSetDelete and mSetHit behave the same way.
     */
    public void mSetGround(Boolean _ground) { _isGround = _ground; }
    public boolean mIsGround() { return _isGround; }

    public void mSetDelete(Boolean _delete) { _needDelete = _delete; }
    public boolean mNeedDelete() { return _needDelete; }

    public void mSetHit(Boolean _hit) { _isHit = _hit; }
    public boolean mIsHit() { return _isHit; }
}
