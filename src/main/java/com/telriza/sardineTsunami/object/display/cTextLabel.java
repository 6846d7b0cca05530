/*
 * Label that builds up its text by appending to _content and setting the whole string again. It
 * formats leaderboard rows from a rank number, a name and a score. For numbers below 10, each of
 * these parts is followed by a line break; from 10 up, they are not. mGetStyle returns null until
 * mSetStyle is called.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Disposable;

/**
 * 文字框
 */

public class cTextLabel extends Label implements Disposable{
	
	private static final String NextLine = "\n";
	private static final int NameLength = 9;
	private Label.LabelStyle _textStyle = null;
	private BitmapFont _textFont = null;
	private String _content = "";
	
	/**
	 * The style comes from the font, with no background and no color.
	 */
	public cTextLabel(BitmapFont _font){
		super("", cTextLabel.mCreateStyle(_font, null, null));
		_textFont = _font;
	}

	public void mAddText(String _txt){
		
		this._content += _txt;
		this.setText(_content);
		
	}
	
	public void mResetText(){
		this._content = "";
		this.setText(_content);
	}
	
	/**
	 * For example, 3 gives "03. " plus a line break, and 12 gives "12. " with no line break.
	 */
	public void mAddNum(int _num){

		String _text = (_num<10 ? "0" : "")+_num+". ";
		this._content += _text+(_num<10 ? NextLine : "");
		this.setText(_content);
		
	}

	public void mAddName(int _num, String _name){
		
		String _text = this.mName(_name)+" ";
		this._content += _text+(_num<10 ? NextLine : "");
		this.setText(_content);
		
	}
	
	/**
	 * A score of exactly "0" is shown as underscores. Scores above 9999999 are capped at 9999999.
	 */
	public void mAddScore(int _num, String _score){
		
		String _text = this.mScore(_score);
		this._content += (_text.length()==1 && _text.contains("0") ? "_______" : _text)+(_num<10 ? NextLine : "");
		this.setText(_content);
		
	}
	
	/**
	 * Names longer than 9 characters are cut to their first 9.
	 */
	private String mName(String _name){
		
		return _name.length() > NameLength ? 
			_name.substring(0, NameLength) : _name;
	}

	/**
	 * Integer.valueOf throws NumberFormatException for a score string that is not an integer.
	 */
	private String mScore(String _num){
		
		return Integer.valueOf(_num) > 9999999 ?
			"9999999" : _num;
		
	}
	
	/**
	 * A null font is replaced by a new default BitmapFont.
	 */
	public static Label.LabelStyle mCreateStyle(
		BitmapFont font, 
		Drawable _bg, 
		Color _color){
		
		Label.LabelStyle _style = new Label.LabelStyle();
		_style.font = (font==null) ? new BitmapFont() : font;
		_style.background = _bg;
		_style.fontColor = _color;
		
		return _style;
		
	}
	
	public LabelStyle mGetStyle(){
		
		return _textStyle;
		
	}
	
	/**
	 * A null style is rebuilt from the stored font.
	 */
	public void mSetStyle(Label.LabelStyle _style){

		_textStyle = _style == null ? mCreateStyle(_textFont, null, null) : _style;
		this.setStyle(_textStyle);
		
	}

	/**
	 * Only drops the references; the font is not disposed here.
	 */
	@Override
	public void dispose() {
		
		_textStyle = null;

		_textFont = null;
		
	}

}
