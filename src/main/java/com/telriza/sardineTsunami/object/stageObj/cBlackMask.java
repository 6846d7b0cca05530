/*
 * A scene2d actor that draws an opaque black rectangle and fades it in or out with actor actions.
 * The constructor builds a solid black texture of the given size. mFade sets a start alpha and
 * queues a fade action. Each draw paints the sprite at the actor's position and alpha. mCheckAni
 * then notices when the action list has emptied and sets the end flags and the final alpha.
 */
package com.telriza.sardineTsunami.object.stageObj;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;

public class cBlackMask extends Actor implements Disposable {

    private Sprite  _Mask   = null;
    private Pixmap _pixmap  = null;
    private Texture _texture = null;

    private int _maskW  = 0;
    private int _maskH  = 0;

    private String _aniType = "";
    private Action _maskAni = null;
    private boolean _isAniEnd = true;
    private boolean _FadeInEnd = false;
    private boolean _FadeOutEnd = false;

    public cBlackMask(float _width, float _height){
        mDrawMask(_width, _height);
    }

    private void mDrawMask(float _width, float _height){
        // Width and height are rounded to whole pixels for the pixmap, so 799.6 becomes 800;
        // mDrawTexture reuses these values.
        _maskW = Math.round(_width);
        _maskH = Math.round(_height);
        mDrawTexture();
    }

    public void mDrawTexture(){
        _pixmap = new Pixmap(_maskW, _maskH, Pixmap.Format.RGBA8888);
        _pixmap.setColor(0f, 0f, 0f, 1.0f);
        _pixmap.fill();
        _pixmap.drawRectangle(0, 0, _maskW, _maskH);

        _texture = new Texture(_pixmap);
        _texture.draw(_pixmap, 0 , 0);
        _texture.bind();

        _Mask = new Sprite(_texture);
    }

    /**
     * After this the sprite is null, so draw must not run until mDrawTexture builds it again.
     */
    public void mRemoveTexture(){
        _Mask = null;

        if(_pixmap != null) {
            _pixmap.dispose();
            _pixmap = null;
        }

        if(_texture != null) {
            _texture.dispose();
            _texture = null;
        }
    }

    public boolean mIsAniEnd() { return(_isAniEnd); }

    public void mFade(String _type, float _duration){
        _isAniEnd = false;
        _FadeInEnd = false;
        _FadeOutEnd = false;
        // Any type containing "In" fades from alpha 0 up to 1; every other string fades from 1
        // down to 0.
        _aniType = (_type.contains("In")? "FadeIn" : "FadeOut");
        setColor(0, 0, 0, (_type.contains("In")? 0 : 1));
        _maskAni = (_type.contains("In")? Actions.fadeIn(_duration) : Actions.fadeOut(_duration));
        addAction(_maskAni);
    }

    public void mFade(float _alphaBefore, float _alphaAfter, float _duration, Interpolation _inter){
        _isAniEnd = false;
        _FadeInEnd = false;
        _FadeOutEnd = false;
        _aniType = "FadeAlpha";
        setColor(0, 0, 0, _alphaBefore);
        _maskAni = Actions.alpha(_alphaAfter, _duration, _inter);
        addAction(_maskAni);
    }

    public boolean mFadeInEnd(){
        return(_FadeInEnd);
    }

    public boolean mFadeOutEnd(){
        return(_FadeOutEnd);
    }

    private void mCheckAni(){
        // Completion is detected only from draw, so the end flags change only on frames where the
        // actor is drawn. They also change only once no action at all remains on the actor.
        if(getActions().size == 0 && _maskAni != null){
            _isAniEnd = true;
            removeAction(_maskAni);
            _maskAni = null;

            // Alpha is set to the fade's end value, 1 for a fade in and 0 for a fade out. A
            // FadeAlpha run keeps whatever alpha the action reached.
            if(_aniType.contains("FadeIn")){
                _FadeInEnd = true;
                setColor(0, 0, 0, 1);
            }
            else if(_aniType.contains("FadeOut")){
                _FadeOutEnd = true;
                setColor(0, 0, 0, 0);
            }
            else if(_aniType.contains("FadeAlpha")){
                setColor(0, 0, 0, getColor().a);
            }
            _aniType = "";
        }
    }

    public void mSetPos(float _x, float _y){
        setPosition(_x, _y);
    }

    public void mHideMask(Boolean _hide){
        // True makes the mask fully transparent and false makes it fully opaque; this does not
        // stop a running fade, which keeps changing alpha.
        setColor(0, 0, 0, _hide? 0 : 1);
    }

    @Override
    public void draw(SpriteBatch _batch, float _parentAlpha) {
        _Mask.setPosition(getX(), getY());
        // Opacity comes from the alpha of the actor colour alone; _parentAlpha is not applied.
        _Mask.draw(_batch, getColor().a);

        mCheckAni();
    }

    @Override
    public void dispose() {
        mRemoveTexture();
    }
}
