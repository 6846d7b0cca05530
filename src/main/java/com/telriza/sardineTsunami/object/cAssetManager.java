/*
 * Wraps libGDX's AssetManager with one queue method and one getter for each asset kind: textures,
 * bitmap fonts, sounds and music. The load methods only queue a path, and each getter returns null
 * until that path has finished loading, so an update or finishLoading call must come between them.
 */
package com.telriza.sardineTsunami.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telriza.sardineTsunami.unit.cLog;

public class cAssetManager extends AssetManager{
	
	/**
	 * Image related load functions.
	 * @param _path
	 */
	public void mLoadImg(String _path){
		this.load(_path, Texture.class);
	}
	
	/**
	 * Get Image related functions.
	 * @param _path
	 */
	public Texture mGetImg(String _path){
		if(this.isLoaded(_path) == true)
		{
			Texture _img = get(_path, Texture.class);
			// The linear filter is set again on every get.
			_img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			return _img;
		}
		else{
			return null;
		}
	}
	
	/**
	 * Font related functions
	 * @param _path
	 */
	public void mLoadFont(String _path){
		// Only the font page image is queued, at the path plus .png; the .fnt file is read
		// directly when the font is built.
		this.load(_path + ".png", Texture.class);
	}
	
	public BitmapFont mGetFont(String _path){
		if(this.isLoaded(_path + ".png") == true)
		{
			// Each call builds a new BitmapFont from the loaded page texture.
			return new BitmapFont(Gdx.files.internal(_path + ".fnt"), new TextureRegion(mGetImg(_path + ".png")), false);
		}
		return null;
	}
	
	/**
	 * Sound related functions.
	 * @param _path
	 */
	public void mLoadSound(String _path){
		this.load(_path, Sound.class);
	}
	
	public Sound mGetSound(String _path){
		
		if(this.isLoaded(_path) == true)
		{
			return get(_path, Sound.class);
		}
		return null;
	}
	
	/**
	 * Music related functions
	 * @param _path
	 */
	public void mLoadMusic(String _path){
		this.load(_path, Music.class);
	}
	
	public Music mGetMusic(String _path){
		
		if(this.isLoaded(_path) == true)
		{
			return get(_path, Music.class);
		}
		return null;
	}
	
	public void mTraceAsset(){
		// Sends the names of all assets the manager holds to cLog.
		cLog.mTraceAry(this.getAssetNames());
	}
}
