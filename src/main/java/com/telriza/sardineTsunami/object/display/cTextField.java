/*
 * Wraps a scene2d TextField together with its style and an optional background Image, and
 * positions all of them from a screen bias plus an offset. The style setters change the one shared
 * _style and apply it to the field again each time. The background keeps its own offset, which is
 * applied whenever the actor moves. draw renders only the background image; the TextField itself
 * is never drawn here and is reached through mGetField.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class cTextField extends Actor{

	/**
	 * Added to every position passed to mSetPosition.
	 */
	private Vector2 _ScreenBias = null;	//--螢幕座標偏差值
	private String _tfName = "btn";
	private	TextField _field = null;
	private TextField.TextFieldStyle _style = null;
	private Image _fieldBG = null;
	/**
	 * Offset of the background from the actor's origin, used by every mSetBG overload and by
	 * mSetPosition.
	 */
	private Vector2 _bgBias = new Vector2(0, 0);
	
	public cTextField(String _name, Vector2 _bias){
		
		_tfName = _name;
		_ScreenBias = _bias;
		mCreateText();
		
	}
	
	private void mCreateText(){
		
		_style = mDefaultStyle();
		_field = new TextField("", _style);
		// Input is limited to 11 characters.
		_field.setMaxLength(11);
		// Places the actor and the field at the screen bias itself.
		mSetPosition(0, 0);
		
	}

	/**
	 * Builds a new style with a default BitmapFont, black text and a gray placeholder message;
	 * mSetStyle(null) falls back to this.
	 */
	public TextField.TextFieldStyle mDefaultStyle(){

		//font-----------
		TextField.TextFieldStyle _tfStyle = new TextField.TextFieldStyle();
		_tfStyle.font = new BitmapFont();
		_tfStyle.fontColor = Color.BLACK;
		_tfStyle.messageFontColor = Color.GRAY;
		
		return _tfStyle;
	}
	
	public void mShowKeyboard(boolean _show){
		Gdx.input.setOnscreenKeyboardVisible(_show);
	}
	
	/**
	 * Keyboard focus is cleared only when the field has a parent.
	 */
	public void mRemoveFocus(){
		if(_field.getParent()!=null)
			_field.getParent().getStage().setKeyboardFocus(null);
	}
	
	public void mReset(){
		mRemoveFocus();
		mShowKeyboard(false);
		_field.setText("");
	}

	public void mSetSize(float _width, float _height){
		_field.setSize(_width, _height);
	}

	public void mSetRightAligned(boolean _align){
		_field.setRightAligned(_align);
	}
	
	
	/**
	 * The background is placed at the current actor position plus the stored offset; later
	 * mSetPosition calls move it along.
	 */
	public void mSetBG(Drawable _bg){
		
		_fieldBG = new Image(_bg);
		_fieldBG.setPosition(this.getX()+_bgBias.x, this.getY()+_bgBias.y);
		
	}

	public void mSetBG(TextureRegion _bg){

		_fieldBG = new Image(_bg);
		_fieldBG.setPosition(this.getX()+_bgBias.x, this.getY()+_bgBias.y);
		
	}

	/**
	 * Replaces the stored offset with the given one and positions the background by it.
	 */
	public void mSetBG(Drawable _bg, Vector2 _bias){
		
		_fieldBG = new Image(_bg);
		this.mSetBGBias(_bias);
		
	}

	public void mSetBG(TextureRegion _bg, Vector2 _bias){

		_fieldBG = new Image(_bg);
		this.mSetBGBias(_bias);
		
	}
	
	/**
	 * The vector is kept by reference, and the background is dereferenced, so an mSetBG overload
	 * must be called first.
	 */
	public void mSetBGBias(Vector2 _bias){
		
		_bgBias = _bias;
		_fieldBG.setPosition(this.getX()+_bgBias.x, this.getY()+_bgBias.y);
		
	}
	
	/**
	 * Changing a field of _style alone would not reach the field, so each setter calls setStyle
	 * again.
	 */
	public void mSetFont(BitmapFont _font){

		_style.font = _font;
		_field.setStyle(_style);
		
	}

	public void mSetMsgFont(BitmapFont _font){

		_style.messageFont = _font;
		_field.setStyle(_style);
		
	}
	
	public void mSetColor(Color _color){
		
		_style.fontColor = _color;
		_field.setStyle(_style);
		
	}

	public void mSetMsgColor(Color _color){
		
		_style.messageFontColor = _color;
		_field.setStyle(_style);
		
	}

	public void mSetDisableColor(Color _color){
		
		_style.disabledFontColor = _color;
		_field.setStyle(_style);
		
	}

	public void mSetCursor(Drawable _cursor){
		
		_style.cursor = _cursor;
		_field.setStyle(_style);
		
	}
	
	public void mSetCursor(TextureRegion _cursor){
		
		_style.cursor = new TextureRegionDrawable(_cursor);
		_field.setStyle(_style);
		
	}
	
	public void mSetSelectBG(Drawable _selectBG){
		
		_style.selection = _selectBG;
		_field.setStyle(_style);
		
	}

	public void mSetSelectBG(TextureRegion _selectBG){

		_style.selection = new TextureRegionDrawable(_selectBG);
		_field.setStyle(_style);
		
	}
	
	/**
	 * Passing null restores a fresh default style.
	 */
	public void mSetStyle(TextField.TextFieldStyle _tfStyle){
		
		_style = (_tfStyle == null) ? mDefaultStyle() : _tfStyle;
		_field.setStyle(_style);
		
	}
	
	/**
	 * For example, a bias of (100,50) and a position of (10,20) put the actor and field at
	 * (110,70) and the background at (110+x, 70+y) of the offset.
	 */
	public void mSetPosition(float _posX, float _posY){
		
		this.setPosition(_ScreenBias.x+_posX, _ScreenBias.y+_posY);
		_field.setPosition(this.getX(), this.getY());
		if(_fieldBG != null)
			_fieldBG.setPosition(this.getX()+_bgBias.x, this.getY()+_bgBias.y);
		
	}
	
	public void mSetText(String _txt){
		
		_field.setText(_txt);
		
	}
	
	public void mSetMessage(String _msg){
		
		_field.setMessageText(_msg);
		
	}
	
	public TextField mGetField(){
		
		return _field;
		
	}

	public TextField.TextFieldStyle mGetStyle(){

		return _style;
		
	}
	
	public String mGetName(){
		
		return _tfName;
		
	}
	
	/**
	 * Returns an empty string if there is no field.
	 */
	public String mGetText(){
		
		return (_field != null) ? _field.getText() : "";
		
	}
	
	public boolean mIsDisabled(){
		
		return _field.isDisabled();
		
	}
	
	public void mSetDisabled(boolean _disabled){
		
		_field.setDisabled(_disabled);
		
	}
	
	/**
	 * Only the background is drawn here, with the given alpha.
	 */
	@Override
	public void draw(SpriteBatch _batch, float _alpha) {

		if(_fieldBG != null){
			
			_fieldBG.draw(_batch,_alpha);
			
		}
		
	}

}
