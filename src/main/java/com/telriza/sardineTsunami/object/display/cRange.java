/*
 * Counts a score up on screen beside three icons that switch on as the count passes fixed
 * thresholds. A libgdx Timer task adds a step to its own counter on each run; mSetScore sets the
 * target and a step of one sixth of it, and mStartCount starts the timer. draw reads the counter
 * each frame and updates the capped text and the icons. Once the counter reaches the target it
 * stops the timer, shows the exact score and sets the end flag that mCountEnd reports.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;

public class cRange extends Group implements Disposable {

	/**
	 * Step used until mSetScore sets one from the score.
	 */
	private final long _addNum = 3L;
	/**
	 * One threshold per icon; an icon turns on only when the count is strictly above its value.
	 */
	private final long[] _rangeAry = new long[] {30, 90, 120};
	private final boolean[] _iconOnAry = new boolean[3];
	private Timer _timer = null;
	private cTimerTask _timerTask = null;
	private long _showScore = 0;
	private boolean _countEnd = false;
	private Texture _iconImg = null;
	private ArrayList<Image> _iconAry = null;
	private boolean _haveTxtImg = false;
	private Image _textImg = null;
	private boolean _showText = false;
	private float _textX = 110, _textY = 340;
	private CharSequence _text = "";
	private BitmapFont _textFont = null;
	
	public class cTimerTask extends Timer.Task {
		private long _num = 0;
		/**
		 * Step added on each run; shadows the outer _addNum.
		 */
		private long _addNum = 3;
		
		public cTimerTask(long addNum) {	
			_addNum = addNum;
		}
		
		public void mResetTime() {
			_num = 0;
		}
		
		public void mSetAddNum(int num) {
			// The step is never below 1, e.g. score 100 gives 100 / 6 = 16 per run, and score 5
			// gives 0 and so 1.
			_addNum = (num <= 0) ? 1 : num;
		}
		
		public long mGetNum() {
			return _num;
		}

		@Override
		public void run() {
			_num += _addNum;
		}

		@Override
		public void cancel() { }
	}
	
	public cRange(Texture img, float posX, float posY, Vector2 bias) {
		super();
		
		setPosition(bias.x + posX, bias.y + posY);
		_iconImg = img;
		mReset();
		mSetTimer();
	}
	
	public void mSetTxt(BitmapFont font) {
		_textFont = font;
		mSetTextPos();
	}
	
	public void mSetTxtImage(TextureRegion img) {
		_haveTxtImg = true;
		_textImg = new Image(img);
		_textImg.setPosition(getX(), getY() - 38);
	}
	
	public void mSetScore(long score) {
		_showScore = score;
		_timerTask.mSetAddNum((int)(_showScore / 6));
	}
	
	private void mSetTimer() {
		_timer = new Timer();
		_timerTask = new cTimerTask(_addNum);
		// The timer is stopped before scheduling so nothing counts until mStartCount; the task has
		// no delay and a tiny interval.
		_timer.stop();
		_timer.scheduleTask(_timerTask, 0f, 0.00001f);
	}
	
	public void mStartCount() {
		_timer.start();
	}
	
	public boolean mCountEnd() {
		return _countEnd;
	}
	
	public void mReset() {
		_iconAry = new ArrayList<Image>();
		for (int i = 0; i < 3; i++) {
			Image _img = new Image(new TextureRegion(_iconImg, 60, 0, 61, 54));
			// Icons are 61 wide with 8 between them, so x is 0, 69 and 138.
			_img.setPosition((i * 61) + (i * 8), 0);
			_iconAry.add(_img);
			addActor(_iconAry.get(i));
		}
		mChangeText(0);
	}
	
	private void mChangeIcon(long num) {
		for (int i = 0; i < 3; i++) {
			// E.g. a count of 90 lights only the first icon and 91 lights two; _iconOnAry makes
			// each icon switch once.
			boolean _showOn = num > _rangeAry[i];
			if (!_iconOnAry[i] && _showOn) {
				_iconOnAry[i] = true;
				removeActor(_iconAry.get(i));
				// The off image is replaced at the same index so list order keeps matching icon
				// position.
				_iconAry.remove(i);
				Image _img = new Image(new TextureRegion(_iconImg, 0, 0, 61, 54));
				_img.setPosition((i * 61) + (i * 8), 0);
				_iconAry.add(i, _img);
				addActor(_img);
			}
		}
	}
	
	private void mSetTextPos() {
		_showText = true;
		_textX = getX() + 95;
		_textY = getY() - 6;
	}
	
	private void mChangeText(long num) {
		String _txt = Long.toString(num);
		// Numbers above 99999 show as 99999.
		_text = (num > 99999) ? "99999" : _txt;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if (!_countEnd) {
			// The counter can overshoot, e.g. steps of 16 reach 112 for a score of 100, so the
			// exact score is shown at the end.
			if (_timerTask.mGetNum() >= _showScore) {
				_countEnd = true;
				_timer.stop();
				mChangeText(_showScore);
				mChangeIcon(_showScore);
			} else {
				mChangeText(_timerTask.mGetNum());
				mChangeIcon(_timerTask.mGetNum());
			}
		}
		
		// Text appears only after mSetTxt, which supplies the font and places it 95 right of and 6
		// below the group.
		if (_showText) {
			_textFont.drawMultiLine(batch, _text, _textX, _textY);
		}
		
		if (_haveTxtImg) {
			_textImg.draw(batch, parentAlpha);
		}
	}
	
	@Override
	public void dispose() {
		// The task's cancel does nothing, so the timer is stopped and emptied here.
		_timer.stop();
		_timer.clear();
		super.clear();
		_iconAry.clear();
		_iconAry = null;
		_iconImg = null;
	}
}
