/*
 * Wraps a texture in a scene2d Image positioned so the texture is centred on a width by height
 * area and shifted by a bias. mGetBG hands the Image to the caller to add to a stage.
 */
package com.telriza.sardineTsunami.object.stageObj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public class cStageBg implements Disposable {

    private Image _bg = null;
    private Texture _Img = null;
    private boolean _ownImg = false;    // loaded here from a path, so disposed here

    public cStageBg(Texture _img, int _width, int _height, Vector2 _bias){
        _Img = _img;
        mSetBg(_width, _height, _bias);
    }

    public cStageBg(String _imgPath, int _width, int _height, Vector2 _bias){
        _Img = new Texture(Gdx.files.internal(_imgPath));
        _ownImg = true;
        mSetBg(_width, _height, _bias);
    }

    private void mSetBg(int _width, int _height, Vector2 _bias){
        _Img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        _bg = new Image(_Img);
        // The half-difference uses integer division before the float bias is subtracted. A
        // 1025-wide texture on an 800 area gives 225/2 = 112, and bias.x 10 places the image at x
        // = -102.
        _bg.setPosition(0-((_Img.getWidth() - _width) / 2 - _bias.x), 0-((_Img.getHeight() - _height) / 2 - _bias.y));
    }

    public Image mGetBG(){
        return(_bg);
    }

    @Override
    public void dispose() {
        // A texture handed in is only dropped; one loaded from a path is disposed.
        if(_ownImg) _Img.dispose();
        _bg = null;
        _Img = null;
    }
}
