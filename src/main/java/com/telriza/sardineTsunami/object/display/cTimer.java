/*
 * Actor that shows elapsed time or a countdown as text, driven by a libGDX Timer task. The task
 * counts its runs and records millisecond timestamps; while running, draw reads them each frame.
 * In Add mode, draw takes whole seconds from the timestamps. In Minus mode, it subtracts the run
 * count from the total and stops the timer at zero, setting the end flag. mStop and mContinue
 * shift the timer and start time so that paused time is not counted. After mShowAdd or mAddTime,
 * an effect text fades in and out beside the time.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;

/**
 * 時間器
 */

public class cTimer extends Actor implements Disposable{

	public static final String
	TYPE_ADD ="Add",
	TYPE_MINUS ="Minus";

	private Timer _timer;
	private Vector2 _ScreenBias = null;
	/**
	 * Set only by mCountMinus when the countdown reaches zero, and cleared by mReset.
	 */
	private boolean _timeEnd = false;
	private boolean _showTxt = false;
	private boolean _showZero = false;
	private boolean _countTime = false;
	private String _countType = TYPE_ADD;
	private BitmapFont _textFont = null, _effectFont = null;
	private boolean _haveEffect = false;
	private float _effectDelayCount = 0.0f,
				  _effectAlpha = 0.0f;
	/**
	 * The counter grows by 0.1 per draw, so the effect lasts about 100 draws.
	 */
	private final float _effectDelay = 10.0f;
	private float _posX = 0.0f, _posY = 0.0f;
	/**
	 * A string of zeros that sets the padded width of the number, for example "000".
	 */
	private String _defaultTxt = "000";
	private CharSequence _timeTxt = "000",
			             _effectTxt = "";
	private int _totalTime = 30;
	/**
	 * -1 differs from any computed time, so the text is rebuilt on the first count after a reset.
	 */
	private int _lastTime = -1;
	private int _time = 0;
	private cTimerTask _timerTask = new cTimerTask();


	public class cTimerTask extends Timer.Task{

		private int _num = 0;

		public void mResetTime(){

			_num = 0;

		}

		public int mGetRunTime(){

			return _num;

		}
		
		/**
		 * The first run sets both timestamps, so Add mode measures from the first tick, not from
		 * mStart.
		 */
		@Override
		public void run() {

			_num++;
			if(_startTime == 0) {
				_startTime = TimeUtils.millis();
				_millisTime = TimeUtils.millis();
			}
			else {
				_millisTime = TimeUtils.millis();
			}
		}

		@Override
		public void cancel() {

		}

	};

	/**
	 * 0 means the task has not run since the last reset.
	 */
	private long _startTime = 0;
	private long _millisTime = 0;
	/**
	 * When the timer was stopped, or 0 while it runs. A stopped Timer still counts the stopped
	 * time toward its task's next run, so mContinue moves the task on by it.
	 */
	private long _stopTime = 0;
	
	/**
	 * mInitTimer needs the type and the zero flag, and mSetPos needs the bias, so the fields are
	 * assigned first.
	 */
	public cTimer(BitmapFont _font, String _type, boolean _show, boolean _zero, Vector2 _bias){
		
		_textFont = _font;
		_countType = _type;
		_showTxt = _show;
		_showZero = _zero;
		_ScreenBias = _bias;
		mInitTimer();
		mUpdateTxt(_showZero);
		mSetPos(0, 0);
		
	}
	
	private void mInitTimer(){

		_timer = new Timer();
		_timer.stop();
		_stopTime = TimeUtils.millis();
		// The timer stays stopped until mStart or mContinue. Add mode ticks every 0.00001s, so
		// elapsed time comes from millisecond timestamps. Minus mode ticks once a second, the
		// first a second after the start, so the run count equals seconds elapsed.
		float _interval = _countType==TYPE_ADD?0.00001f:1.0f;
		_timer.scheduleTask(_timerTask, _interval, _interval);
		_timeTxt = _showZero ? _defaultTxt : "0";
		// A countdown starts at the total; counting up starts at 0.
		_time = (_countType==TYPE_ADD) ? 0 : _totalTime;
		
	}
	
	public void mSetPos(float _x, float _y){
		
		_posX = _ScreenBias.x+_x;
		_posY = _ScreenBias.y+_y;
		
	}
	
	public void mSetLimit(int _total){
		
		_totalTime = _total;
		_time = (_countType==TYPE_ADD) ? 0 : _totalTime;
		mUpdateTxt(_showZero);
		
	}
	
	public void mSetEffectTxt(BitmapFont _font){
		
		_effectFont = _font;
		
	}
	
	/**
	 * The effect appears only if an effect font was set. For example, 5 gives "+5", -3 gives "-3"
	 * and 0 gives "0".
	 */
	public void mShowAdd(int _add){
		
		_haveEffect = (_effectFont != null);
		_effectTxt = (_add>0?"+":"")+_add;
		_effectAlpha = 0.0f;
		_effectDelayCount = 0.0f;
		
	}
	
	public int mGetTime(){
		
		return _time;
		
	}

	/**
	 * Stays 0 until the first tick.
	 */
	public long mGetMillisTime(){

		return _millisTime-_startTime;

	}
	
	/**
	 * For example, a length of 4 gives "0000". With padding on, the value must not have more
	 * digits than this.
	 */
	public void mChangeLength(int _length){
		
		_defaultTxt = "";
		for(int i=0;i<_length;i++){
			_defaultTxt += "0";
		}
		mUpdateTxt(_showZero);
		
	}

	/**
	 * Recomputes the countdown at once, so the text follows the new total even while stopped.
	 */
	public void mAddTime(int _add){

		_totalTime += _add;
		mShowAdd(_add);
		mCountMinus();
		
	}

	public void mShow(boolean _draw){
		
		_showTxt = _draw;
		
	}
	
	public boolean mIsRun(){
		
		return _countTime;
		
	}
	
	public boolean mIsEnd(){
		
		return _timeEnd;
		
	}
	
	/**
	 * mReset zeros _startTime, so mContinue then shifts only the timer delay.
	 */
	public void mStart(){

		mReset();
		mContinue();
		
	}
	
	public void mContinue(){

		// The stopped time counts neither toward the next run nor toward Add mode's elapsed time.
		if(_stopTime != 0){
			// For example, a stop of 1500 ms delays the task by 1500 ms and moves the start 1500
			// ms later.
			long _stopped = TimeUtils.millis() - _stopTime;
			_timer.delay(_stopped);
			if(_startTime != 0) _startTime += _stopped;
			_stopTime = 0;
		}
		_countTime = true;
		_timer.start();
		
	}
	
	public void mStop(){

		// The stop time is recorded only while running, so a second mStop keeps the first stop
		// time.
		if(_countTime) _stopTime = TimeUtils.millis();
		_countTime = false;
		_timer.stop();
		
	}
	
	/**
	 * Leaves _stopTime alone, so a pause before mStart is still applied to the timer delay.
	 */
	private void mReset(){

		//---初始化重設---
		_timeEnd = false;
		_countTime = false;
		_timerTask.mResetTime();
		_startTime = 0;
		_millisTime = 0;
		//---內容重設---
		_timeTxt = _defaultTxt;
		_time = (_countType==TYPE_ADD) ? 0 : _totalTime;
		_lastTime = -1;
		mUpdateTxt(_showZero);
		
	}
	
	/**
	 * The parameter hides the field of the same name. With "000" and value 7, padding gives "Time:
	 * 007s"; without it, "Time: 7s".
	 */
	private void mUpdateTxt(boolean _showZero){
	
		String value = "";
		if(_countType==TYPE_ADD) {
			long seconds = (_millisTime-_startTime) / 1000;
			value = Long.toString(seconds);
		} else {
			value = Integer.toString(_time);
		}
			
		_timeTxt = "Time: "+(
				_showZero ? _defaultTxt.substring(0, _defaultTxt.length()-value.length()) + value
						  : value)+"s";
		
	}
	
	private void mCountAdd(){

		// Whole seconds elapsed; text is rebuilt only when the value changes.
		_time = (int)(mGetMillisTime() / 1000);
		if(_time != _lastTime){

			mUpdateTxt(_showZero);
			_lastTime = _time;
			
		}
		
	}

	/**
	 * For example, a total of 30 after 12 runs gives 18. The end check runs only when the value
	 * has changed.
	 */
	private void mCountMinus(){

		_time = _totalTime - _timerTask.mGetRunTime();
		if(_time != _lastTime){

			mUpdateTxt(_showZero);
			_lastTime = _time;
			if(_time <= 0){
				
				this.mStop();
				_timeEnd = true;
				
			}
			
		}
		
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		// Time is recounted only while running; otherwise the last text stays.
		if(_countTime){

			if(_countType==TYPE_ADD){
				mCountAdd();
			}else{
				mCountMinus();
			}

		}
		if(_showTxt){
			
			_textFont.setColor(this.getColor());
			_textFont.setScale(this.getScaleX(), this.getScaleY());
			_textFont.draw(batch, _timeTxt, _posX, _posY);
			
		}
		//---effect text
		if(_haveEffect){
			
			if(_effectDelayCount >= _effectDelay){
				
				_haveEffect = false;
				
			}else{

				// Alpha is truncated to one decimal.
				float _alpha = (int)(_effectAlpha*10.0f)/10.0f;
				_effectFont.setColor(this.getColor().r, this.getColor().g, this.getColor().b, _alpha);
				_effectFont.setScale(this.getScaleX(), this.getScaleY());
				// Drawn to the right of the time text and 10 units lower.
				_effectFont.draw(batch, _effectTxt, 
					_posX+_textFont.getBounds(_timeTxt).width, _posY-10);
				//---alpha
				_effectAlpha += _effectDelayCount<=1 ? 0.1 : _effectDelayCount>=_effectDelay-1 ? -0.1 : 0;
				_effectDelayCount += 0.1f;
				
			}
			
		}
		
	}




	/**
	 * Stops the timer, clears its tasks and drops the references without disposing the fonts; the
	 * timer cannot be used afterwards.
	 */
	@Override
	public void dispose() {
		
		this.mStop();
		_timer.clear();
		_timer = null;
		_timerTask = null;
		_textFont = null;
		_effectFont = null;
	
	}




}
