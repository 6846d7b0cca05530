/*
 * Tiles one texture over a scaled background area and can also tile the margins around a centred
 * play area. The constructor works out the tile size, tile counts and margin offsets once through
 * mSetBgSize. mDrawBg then covers the whole area. mDrawBgMask draws extra tiles above, below, left
 * and right of the play area, columns first. The draw methods call SpriteBatch.draw, so the caller
 * must have begun the batch.
 */
package com.telriza.sardineTsunami.object.stageObj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

public class cBg implements Disposable {

    private Texture _Img = null;
    private float _tWidth = 0, _tHeight = 0;
    private float _leftBias = 0, _rightBias = 0, _topBias = 0, _bottomBias = 0;
    private int _totalRow = 0, _totalCol = 0;
    private int _showRow = 0, _showCol = 0;

    public cBg(Texture _img, int _width, int _height, Vector2 _size, Vector2 _bias, float _scale){
        _Img = _img;
        mSetBgSize(_width, _height, _size, _bias, _scale);
    }

    public cBg(String _imgPath, int _width, int _height, Vector2 _size, Vector2 _bias, float _scale){
        _Img = new Texture(Gdx.files.internal(_imgPath));
        mSetBgSize(_width, _height, _size, _bias, _scale);
    }

    private void mSetBgSize(int _width, int _height, Vector2 _size, Vector2 _bias, float _scale){
        _Img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Tile counts come from the area size. With size.x 800, scale 1 and a 256-pixel texture,
        // _tWidth is 256 and _totalRow is round(3.125)+1 = 4. _totalRow counts tiles horizontally
        // and _totalCol counts them vertically.
        int _bgWidth = Math.round(_size.x/_scale);
        int _bgHeight = Math.round(_size.y/_scale);
        _tWidth = _Img.getWidth()*_scale;
        _tHeight = _Img.getHeight()*_scale;

        _totalRow = Math.round((_bgWidth*_scale)/_tWidth)+1;
        _totalCol = Math.round((_bgHeight*_scale)/_tHeight)+1;

        // Margin tiles are the ceiling of the larger of tile size and bias divided by the smaller.
        // bias.x 100 with a 256 tile gives 2 + 1 = 3. A bias of 0 takes the else branch and yields
        // 0, so no margin tiles are drawn on that axis.
        if(_bias.y != 0 && _tHeight > _bias.y) { _showCol = (int) (_tHeight / _bias.y) + (0 == _tHeight % _bias.y ? 0 : 1); }
        else { _showCol = (int) (_bias.y / _tHeight) + (0 == _bias.y % _tHeight ? 0 : 1); }

        if(_bias.x != 0 && _tWidth > _bias.x) { _showRow = (int) (_tWidth / _bias.x) + (0 == _tWidth % _bias.x ? 0 : 1); }
        else { _showRow = (int) (_bias.x / _tWidth) + (0 == _bias.x % _tWidth ? 0 : 1); }

        // The offsets centre the play area inside the scaled size. size.x 800, width 600 and scale
        // 1 give _leftBias 100 and _rightBias 700. Every grid tile is shifted by -_leftBias and
        // -_bottomBias.
        _bottomBias = ((_size.y - (_height*_scale))/2);
        _topBias = _bottomBias + (_height*_scale);

        _leftBias = (_size.x - (_width*_scale))/2;
        _rightBias = _leftBias + (_width*_scale);
    }

    public void mDrawBg(SpriteBatch _spriteBatch){
        for(int i = 0; i < _totalRow; i++){
            for(int j = 0; j <= _totalCol; j++){
                _spriteBatch.draw(_Img, i*_tWidth - _leftBias, j*_tHeight - _bottomBias, _tWidth, _tHeight);
            }
        }
    }

    public void mDrawBgMask(SpriteBatch _spriteBatch){
        mDrawCol(_spriteBatch);
        mDrawRow(_spriteBatch);
    }

    public void mDrawRow(SpriteBatch _spriteBatch){
        for(int i = 1; i <= _showRow; i++){
            for(int j = 0; j < _totalCol; j++){
                // Left tiles end at _leftBias and step outward; right tiles start at _rightBias,
                // so together they fill the bands outside the play area.
                _spriteBatch.draw(_Img, _leftBias - (i*_tWidth), j*_tHeight - _bottomBias, _tWidth, _tHeight);
                _spriteBatch.draw(_Img, _rightBias + ((i-1)*_tWidth), j*_tHeight - _bottomBias, _tWidth, _tHeight);
            }
        }
    }

    public void mDrawCol(SpriteBatch _spriteBatch){
        for(int i = 0; i < _totalRow; i++){
            for(int j = 1; j <= _showCol; j++){
                _spriteBatch.draw(_Img, i*_tWidth - _leftBias, _bottomBias - (j*_tHeight), _tWidth, _tHeight);
                _spriteBatch.draw(_Img, i*_tWidth - _leftBias, _topBias + ((j-1)*_tHeight), _tWidth, _tHeight);
            }
        }
    }

    @Override
    public void dispose() {
        _Img.dispose();
        _Img = null;
    }
}
