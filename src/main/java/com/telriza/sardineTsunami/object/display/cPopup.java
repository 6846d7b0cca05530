/*
 * Shows a popup that slides across the game screen and routes the player's choice back to the
 * parent screen. mShowContent fills the group for one popup type (buttons, caption image, score
 * counter) and starts a slide-in. From then on draw drives each step per frame: it ends the slide
 * once no action remains, runs the game-end countdown, swaps the play-again content when the score
 * count finishes, and toggles OK against the typed name. A button press disables the buttons and
 * slides the popup out, after which mEndAni picks the next stage from the pressed button and the
 * popup type. Flags such as _isAniIn, _isAniOut, _btnPress and _countEnd carry state between these
 * steps.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.cGameScreen;

public class cPopup extends Group implements Disposable {

	/**
	 * Popup types and slide names are compared by reference with ==, so callers pass these
	 * constants themselves; an equal string built elsewhere matches none of the branches.
	 */
	public static final String ANI_IN = "In";
	public static final String ANI_OUT = "Out";
	public static final String GAME_END = "GameEnd";
	public static final String PLAY_AGAIN = "PlayAgain";
	public static final String BACK_TITLE = "BackTitle";
	public static final String EXIT_GAME = "Exit";
	
	private cGameScreen _parent = null;
	private Vector2 _ScreenBias = null;
	private String _popupType = "";
	private cButton _noBtn = null;
	private cButton _yesBtn = null;
	private cButton _okBtn = null;
	private cButton _cancelBtn = null;
	/**
	 * _btnEvent is true only while the buttons are enabled, and mBtnPress ignores clicks when it
	 * is false, so a second press during the slide-out does nothing.
	 */
	private boolean _btnPress = false, _btnEvent = false;
	private String _pressBtnName = "";
	private cRange _range = null;
	private long _gameScore;
	private boolean _changeText = false;
	private Image _textImg2 = null;
	private Image _textImg1 = null;
	private Image _popupBg = null;
	private SequenceAction _popupAni = null;
	/**
	 * _count grows by 0.1 per drawn frame, so a limit of 10 ends the game-end countdown after
	 * roughly 100 drawn frames.
	 */
	private float _count = 0.0f, _countLimit = 10.0f;
	private boolean _countTime = false, _countEnd = false, _isAni = false, _isAniIn = false, _isAniOut = false, _isInput = false;
	private BitmapFont _textFont = null;
	private cTextField _inputField = null;
	private float _screenW;
	
	public cPopup(cGameScreen Parent, float width, float height) {
		super();
		
		_parent = Parent;
		_screenW = width;
		
		mInit();
	}

	private void mInit() {
		_ScreenBias = _parent.mGetBias();
		mSetBg();
		mSetBtn();
		// Leaves only the background, so the popup stays empty until mShowContent is called.
		mClearContent();
	}

	private void mSetBg() {
		_popupBg = new Image(_parent.mGetImg("popup/popup_bg.png"));
		_popupBg.setPosition(55.0f + _ScreenBias.x, 12.0f + _ScreenBias.y);
	}

	private void mSetBtn() {
		Texture _btnImg = _parent.mGetImg("popup/popup_btn.png");
		TextureRegion _noImg1 = new TextureRegion(_btnImg, 60, 1, 58, 31);
		TextureRegion _noImg2 = new TextureRegion(_btnImg, 60, 33, 58, 31);
		TextureRegion _yesImg1 = new TextureRegion(_btnImg, 1, 1, 58, 31);
		TextureRegion _yesImg2 = new TextureRegion(_btnImg, 1, 33, 58, 31);
		TextureRegion _okImg1 = new TextureRegion(_btnImg, 99, 65, 97, 31);
		TextureRegion _okImg2 = new TextureRegion(_btnImg, 99, 97, 97, 31);
		TextureRegion _okImg3 = new TextureRegion(_btnImg, 99, 129, 97, 31);
		TextureRegion _cancelImg1 = new TextureRegion(_btnImg, 1, 65, 97, 31);
		TextureRegion _cancelImg2 = new TextureRegion(_btnImg, 1, 97, 97, 31);

		_yesBtn = new cButton("Yes", _yesImg1, _yesImg2, _ScreenBias);
		_yesBtn.mSetListener(mGetBtnListener(_yesBtn.mName()));
		_yesBtn.mSetPosition(173.0f, 185.0f);
		
		_noBtn = new cButton("No", _noImg1, _noImg2, _ScreenBias);
		_noBtn.mSetListener(mGetBtnListener(_noBtn.mName()));
		_noBtn.mSetPosition(251.0f, 185.0f);
		
		_okBtn = new cButton("OK", _okImg1, _okImg2, _ScreenBias);
		_okBtn.mSetListener(mGetBtnListener(_okBtn.mName()));
		// OK gets a third, disabled image; draw enables OK only while the name field holds text.
		_okBtn.mSetDisabledImg(_okImg3);
		_okBtn.mSetPosition(140.0f, 185.0f);
		
		_cancelBtn = new cButton("Cancel", _cancelImg1, _cancelImg2, _ScreenBias);
		_cancelBtn.mSetListener(mGetBtnListener(_cancelBtn.mName()));
		_cancelBtn.mSetPosition(250.0f, 185.0f);
	}
	
	public void mSetTxt(BitmapFont font) {
		_textFont = font;
	}
	
	public void mClearContent() {
		clear();
		// The background is re-added first so every later actor draws over it.
		addActor(_popupBg);
	}
	
	/**
	 * The type and score are stored before mShowScore reads _popupType, and the slide-in starts
	 * last once all actors are in place.
	 */
	public void mShowContent(String type, long score) {
		_popupType = type;
		_gameScore = score;
		mShowBtn(type);
		mShowText(type);
		mShowScore(score);
		// Only the play-again popup hides Yes and No here; mShowPlayAgain reveals them after the
		// score count.
		mBtnHide(type == PLAY_AGAIN);
		mSetAni(ANI_IN);
	}
	
	private void mShowBtn(String type) {
		// GAME_END gets no buttons since it closes itself after the countdown; every other type
		// gets Yes and No, enabled.
		boolean _showNo = type != GAME_END, _showYes = type != GAME_END;
		if (_showYes) { addActor(_yesBtn.mBtn()); }
		if (_showNo) { addActor(_noBtn.mBtn()); }
		mBtnDisabled(false);
	}
	
	public void mBtnDisabled(boolean disabled) {
		_btnEvent = !disabled;
		_noBtn.mDisabled(disabled);
		_yesBtn.mDisabled(disabled);
		_okBtn.mDisabled(disabled);
		_cancelBtn.mDisabled(disabled);
	}
	
	public void mBtnHide(boolean hide) {
		_noBtn.mBtn().setVisible(!hide);
		_yesBtn.mBtn().setVisible(!hide);
	}
	
	public void mInputBtnHide(boolean hide) {
		_okBtn.mBtn().setVisible(!hide);
		_cancelBtn.mBtn().setVisible(!hide);
	}
	
	private ClickListener mGetBtnListener(String _name) {
		return new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					// Cancel skips saving: the name input is removed and the Yes/No play-again
					// prompt replaces it, with no slide-out.
					if (_name == "Cancel") {
						mRemoveInput();
						mShowPlayAgain();
						_parent.mPlaySe("btn", true);
					}
					else if (_name == "OK") {
						// OK acts only on a non-empty name, and mGetInput also hides the keyboard.
						// The field is disabled before the name and score are saved through the
						// parent, then the press proceeds like any other button.
						if (mGetInput().length() >= 1) {
							mInputBtnHide(true);
							_inputField.mRemoveFocus();
							_inputField.mSetDisabled(true);
							_parent.mSaveData(mGetInput(), Long.toString(_gameScore));
							mBtnPress(_name);
						}
					}
					else { mBtnPress(_name); }
				}
		};
	}
	
	private void mBtnPress(String name) {
		if (_btnEvent) {
			_btnPress = true;
			_pressBtnName = name;
			mBtnDisabled(true);
			_parent.mPlaySe("btn", true);
			// The mask call gets true for every type except play-again; the popup then slides out
			// and mEndAni acts on _pressBtnName.
			_parent.mPopupMaskOut(_popupType != PLAY_AGAIN);
			mSetAni(ANI_OUT);
		}
	}
	
	private void mShowText(String type) {
		if (type == GAME_END || type == PLAY_AGAIN) {
			Texture _txtImg = _parent.mGetImg("popup/popup_txt.png");
			TextureRegion _text = new TextureRegion(_txtImg);
			
			// The region picks the caption within the shared text texture; the play-again case
			// also clears _changeText so draw swaps content once the count ends.
			if (type == GAME_END) { _text.setRegion(0, 0, 183, 94); }
			else if (type == PLAY_AGAIN) { _changeText = false; _text.setRegion(0, 136, 214, 5); }
			
			// Caption offsets differ per type, GAME_END at (149, 120) and play-again at (133,
			// 165), both shifted by the screen bias.
			float _txtX = (type == GAME_END) ? 149 : 133;
			float _txtY = (type == GAME_END) ? 120 : 165;
			
			_textImg1 = new Image(_text);
			_textImg1.setPosition(_ScreenBias.x + _txtX, _ScreenBias.y + _txtY);
			addActor(_textImg1);
		}
	}
	
	private void mShowScore(long score) {
		if (_popupType == PLAY_AGAIN) {
			// The range counter is built on the first play-again and reused; later calls only set
			// a new score and re-add it.
			if (_range == null) {
				_range = new cRange(_parent.mGetImg("popup/popup_icon_n.png"), 143.0f, 100.0f, _ScreenBias);
				_range.mSetTxt(_textFont);
				Texture _txtImg = _parent.mGetImg("popup/popup_txt.png");
				TextureRegion _text = new TextureRegion(_txtImg, 10, 93, 93, 26);
				_range.mSetTxtImage(_text);
			}
			_range.mSetScore(score);
			addActor(_range);
		}
	}
	
	private void mShowInput() {
		// The text field is built once and reset on every showing; both the cTextField and the
		// field it returns are added as children.
		if (_inputField == null) {
			Texture _objImg = _parent.mGetImg("font/input_obj.png");
			TextureRegion _fieldBG = new TextureRegion(_objImg, 1, 1, 214, 36);
			TextureRegion _fieldCursor = new TextureRegion(_objImg, 217, 2, 1, 28);
			TextureRegion _fieldSelectBG = new TextureRegion(_objImg, 221, 2, 1, 28);
			_inputField = new cTextField("nameInput", _ScreenBias);
			_inputField.mSetPosition(147.0f, 235.0f);
			_inputField.mSetCursor(_fieldCursor);
			_inputField.mSetSelectBG(_fieldSelectBG);
			_inputField.mSetBG(_fieldBG, new Vector2(-12, -2));
			_inputField.mSetMessage("Enter your name.");
			_inputField.mSetFont(_parent.mGetFont("font/font_input"));
			// Width is the background width minus 24, leaving 12 pixels on each side given the
			// background's -12 x offset.
			_inputField.mSetSize(_fieldBG.getRegionWidth() - 24, _fieldBG.getRegionHeight());
		}
		_inputField.mReset();
		addActor(_inputField);
		addActor(_inputField.mGetField());
		addActor(_okBtn.mBtn());
		addActor(_cancelBtn.mBtn());
		_isInput = true;
	}
	
	private void mRemoveInput() {
		// Removes exactly the four actors mShowInput added; _inputField exists here because Cancel
		// is only shown with the input.
		_isInput = false;
		_inputField.mReset();
		removeActor(_inputField);
		removeActor(_inputField.mGetField());
		removeActor(_okBtn.mBtn());
		removeActor(_cancelBtn.mBtn());
	}
	
	private void mShowPlayAgain() {
		Texture _txtImg = _parent.mGetImg("popup/popup_txt.png");
		TextureRegion _txt = new TextureRegion(_txtImg, 34, 159, 140, 26);
		// A new caption image is made on each call and placed at y 235, where the name field was.
		_textImg2 = new Image(_txt);
		_textImg2.setPosition(170.0f + _ScreenBias.x, 235.0f + _ScreenBias.y);
		
		addActor(_textImg2);
		mBtnHide(false);
	}
	
	public String mGetInput() {
		String _inputTxt = "";
		if (_inputField != null) {
			// Returns an empty string when no field was ever built.
			_inputField.mShowKeyboard(false);
			_inputTxt = _inputField.mGetText();
		}
		return _inputTxt;
	}
	
	public void mSetAni(String type) {
		// Any running slide is dropped first so two moves never run together.
		mRemoveAni();
		
		_isAniIn = (type == ANI_IN); _isAniOut = (type == ANI_OUT);
		
		if (_isAniIn || _isAniOut) {
			// Sliding in starts one screen width to the right and ends at 0; sliding out goes from
			// 0 to minus the width, e.g. width 480 moves 480 to 0 in and 0 to -480 out, each over
			// 0.75 seconds. Any other type only clears the flags.
			setPosition(_isAniIn ? _screenW : 0, 0);
			
			_popupAni = new SequenceAction();
			_popupAni.addAction(Actions.moveTo(_isAniIn ? 0 : -_screenW, 0, 0.75f, _isAniIn ? Interpolation.exp10Out : Interpolation.exp10In));
			
			mStartAni();
		}
	}
	
	public void mStartAni() {
		// _isAni makes draw poll for an empty action list and then call mEndAni.
		_isAni = true;
		addAction(_popupAni);
	}
	
	public void mEndAni() {
		_isAni = false;
		mRemoveAni();
		// Checked first: after the game-end countdown the out-slide ends here, and the popup is
		// rebuilt as play-again with the same score, which slides in again.
		if (_countEnd && _popupType == GAME_END) {
			mClearContent();
			mShowContent(PLAY_AGAIN, _gameScore);
		}
		else if (_isAniIn) {
			// After a slide-in only GAME_END starts the countdown; play-again starts the range
			// counter instead.
			mStartCount(_popupType == GAME_END);
			if (_popupType == PLAY_AGAIN) { _range.mStartCount(); }
		}
		else if (_isAniOut && _btnPress) {
			if (_pressBtnName == "Yes") {
				// Yes on the exit popup ends the process through System.exit(0).
				if (_popupType == EXIT_GAME) { System.exit(0); }
				else if (_popupType == BACK_TITLE) { _parent.mEndStage("Title"); }
				else if (_popupType == PLAY_AGAIN) { _parent.mEndStage("ActSelect"); }
			} else if (_pressBtnName == "No") {
				// No on play-again goes to the rank stage; on other types it only removes the
				// popup.
				if (_popupType == PLAY_AGAIN) { _parent.mEndStage("Rank"); }
				else { _parent.mRemovePopup(); }
			} else if (_pressBtnName == "OK") {
				_parent.mEndStage("Rank");
			}
		}
	}
	
	private void mRemoveAni() {
		// Acts only while some action is attached, then forgets the sequence.
		if (getActions().size != 0) {
			removeAction(_popupAni);
			_popupAni = null;
		}
	}
	
	private void mStartCount(boolean doCount) {
		// A false argument leaves the countdown untouched, so play-again never starts it.
		if (doCount) {
			_countEnd = false;
			_countTime = true;
			_count = 0;
		}
	}
	
	private void mEndCount() {
		_countEnd = true;
		_countTime = false;
		// The out-slide started here ends in mEndAni, which sees _countEnd and switches to
		// play-again.
		mSetAni(ANI_OUT);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if (_countTime) {
			// The limit is checked before adding, so the countdown ends on the frame after _count
			// reaches 10.
			if (_count >= _countLimit) { mEndCount(); }
			_count += 0.1f;
		}
		
		// The slide has ended once the group holds no actions.
		if (_isAni) { if (getActions().size == 0) { mEndAni(); } }
		
		if (_popupType == PLAY_AGAIN && !_changeText) {
			// _range is set because mShowScore built it for this type. A positive score leads to
			// the name input; a zero score goes straight to the play-again prompt.
			if (_range.mCountEnd()) {
				_changeText = true;
				if (_gameScore > 0) { mShowInput(); }
				else { mShowPlayAgain(); }
			}
		}
		
		if (_isInput) {
			// Keeps OK enabled exactly while the field has text, changing it only when the state
			// differs.
			if (_okBtn.mIsDisabled() && _inputField.mGetText().length() > 0) { _okBtn.mBtn().setDisabled(false); }
			else if (!_okBtn.mIsDisabled() && _inputField.mGetText().length() == 0) { _okBtn.mBtn().setDisabled(true); }
		}
	}
	
	@Override
	public void dispose() {
		// _range exists only once PLAY_AGAIN content has been shown. Only the range and the Yes/No
		// buttons are disposed here.
		super.clear();
		if (_range != null) {
			_range.dispose();
			_range = null;
		}
		_noBtn.dispose();
		_yesBtn.dispose();
		_noBtn = null;
		_yesBtn = null;
		_inputField = null;
		_popupBg = null;
		_textImg1 = null;
		_textImg2 = null;
		_textFont = null;
		_parent = null;
		_ScreenBias = null;
	}
}
