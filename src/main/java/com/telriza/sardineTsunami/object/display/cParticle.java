/*
 * Loads one particle effect file and spawns pooled copies of it at given points, drawing every
 * live copy after the Group's own children. mNewParticle takes a copy from the pool and adds it to
 * the live list. Each draw advances and renders the live copies, then drops the ones that have
 * finished. dispose frees the loaded effect and the pool.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

/**
 * 粒子系統
 * 
 *
 */
public class cParticle extends Group implements Disposable {
	private ParticleEffect _particle = null;
	private ParticleEffect _tempParticle = null;
	private ParticleEffectPool _particlePool = null;
	private ArrayList<ParticleEffect> _particleList = null;
	
	
	/**  mInitParticle(effect's name; effect's file path) */
	public cParticle(String _effectName, String _effectPath) {
		mInitParticle(_effectName, _effectPath);
	}
	
	private void mInitParticle(String _effectName, String _effectPath) {
		_particle = new ParticleEffect();
		// Reads effectPath/effectName.p and looks for the effect's images in effectPath itself.
		_particle.load(
				Gdx.files.internal(_effectPath + "/" + _effectName + ".p"), 
				Gdx.files.internal(_effectPath));

		// The pool is based on the loaded effect, starts with 5 copies and keeps at most 10 free
		// ones.
		_particlePool = new ParticleEffectPool(_particle, 5, 10);
		_particleList = new ArrayList<ParticleEffect>();
	}
	
	/**增加新的粒子物件*/
	public void mNewParticle(float _posX, float _posY) {
		// The last copy obtained also stays in this field, and dispose releases it.
		_tempParticle = _particlePool.obtain();
		_tempParticle.setPosition(_posX, _posY);
		_particleList.add(_tempParticle);
	}
	
	/**取得目下粒子物件數量*/
	public int mParticleNum() {
		return _particleList.size();
	}
	
	/**
	 * 粒子物件繪圖處理
	 * - 依照clus內的粒子ary做依序繪制
	 * - 粒子繪圖完成之後則進行 obj 釋放處理
	 * @param _batch
	 */
	private void mDrawParticle(SpriteBatch _batch) {
		if (!_particleList.isEmpty()) {
			for (int i = 0; i < _particleList.size(); i++) {
				ParticleEffect _tempParticle = _particleList.get(i);
				// Advances each copy by a fixed 0.01 step per draw instead of the frame time, then
				// renders it.
				_tempParticle.draw(_batch, 0.01f);
			}
			
			// Finished copies are removed only after every copy has drawn, so a copy that ends
			// this frame still shows once.
			for (int i = 0; i < _particleList.size(); i++) {
				ParticleEffect _endParticle = _particleList.get(i);
				if (_endParticle.isComplete()) {
					// Steps back, so the effect that moves into this index is checked too.
					_particleList.remove(i--);
				}
			}
		}
	}
	
	@Override
	public void draw(SpriteBatch _batch, float _parentAlpha) {
		// Children draw first, so the particles appear on top of them.
		super.draw(_batch, _parentAlpha);
		
		// 粒子狀態處理
		mDrawParticle(_batch);
		
	}
	
	@Override
	public void dispose() {
		clear();
		_particle.dispose();
		_particle = null;
		if (_tempParticle != null) {
			_tempParticle.dispose();
			_tempParticle = null;
		}
		_particlePool.clear();
		_particlePool = null;
		
		_particleList.clear();
		_particleList = null;
	}

}
