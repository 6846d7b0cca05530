/*
 * Builds the ranking screen as a scene2d stage holding a background, a vertical scroller of rank,
 * name and score rows taken from the parent's data, and a back button. Each row fades in after a
 * delay that grows with its row number, and the back button starts disabled. Each draw() call
 * checks whether the row at index 9 has finished its entrance. When it has, draw() enables the
 * button and starts a repeating fade-in, pause, fade-out cycle on the row flagged "new". Clicking
 * the button asks the parent to end this stage, and dispose() releases every child object and the
 * row labels.
 */
package com.telriza.sardineTsunami.stage;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.telriza.sardineTsunami.cGameScreen;
import com.telriza.sardineTsunami.object.display.cButton;
import com.telriza.sardineTsunami.object.display.cScroller;
import com.telriza.sardineTsunami.object.display.cTextLabel;
import com.telriza.sardineTsunami.object.stageObj.cStageBg;

import java.util.ArrayList;

/**此物件為排行榜畫面
 **/
public class cRank extends Stage implements Disposable{
	public final static String _StageType = "Rank";				//stage型態
	private cGameScreen _parent = null;							//game物件
	private Vector2 _ScreenBias = null;							//場景位移值
	private cStageBg _bg = null;								//背景
	private cScroller _scroller = null;							//側捲軸
	private boolean _drawDebug = false;							//DEBUG
	private ArrayList<cTextLabel[]> _labelAry = null;			//文字陣列
	private final float _textScale = 0.75f;						//文字大小
	private cButton _backBtn = null;							//回首頁按鈕
	private boolean _btnEvent = false;							//按鈕enable 且不影響動畫
	private int _aniIndex = -1;									//動畫排行榜文字所在index
	private int _aniEndNum = 0;									//動畫結束數量
	private boolean _fadeEnd = false;							//進場動畫是否結束
	/**此物件為排行榜畫面
	 * 請注意常駐排行榜(scroller)有做動畫的
	 * @param (cGameScreen)_Parent this
	 * @param (int)_width 手機寬
	 * @param (int)_height 手機高
	 **/ 
	public cRank(cGameScreen _Parent,int _width ,int _height){
		// The true flag makes the stage keep the given width and height as its fixed view size.
		super(_width , _height , true);
		_parent = _Parent;
		mInit(_width , _height);	
	}	
	/**初始化
	 * @param (int)_width 手機寬
	 * @param (int)_height 手機高
	 **/ 
	private void mInit(int _width , int _height){
		// The bias must be fetched before any child is built, because the background, scroller and
		// button all take it in their constructors.
		_ScreenBias = _parent.mGetBias();
		mSetBg(_width , _height);
		// The scroller has to exist before mSetText(), which adds the label rows into it.
		mSetScroller();
		mSetText();
		mSetBtn();
	}
	/**初始化背景
	 * @param (int)_width 手機寬
	 * @param (int)_height 手機高
	 **/ 
	private void mSetBg(int _width, int _height){
		_bg = new cStageBg(_parent.mGetImg("bgImg/rank_bg.jpg"), _width, _height , _ScreenBias);
		addActor(_bg.mGetBG());
	}
	/**初始化捲軸
	 **/ 
	private void mSetScroller(){
		Texture _scrollImg = _parent.mGetImg("bgImg/rank_scroll.png");
		TextureRegion _scrollBg = new TextureRegion(_scrollImg, 5, 17, 6, 5);
		TextureRegion _scrollBar = new TextureRegion(_scrollImg, 13, 17, 6, 5);
		// The stage keeps the scroll-bar and scroll-background regions, cut from one texture, and
		// passes them to the scroller.
		_scroller = new cScroller(null , cScroller.Scroll_V , _scrollBar , _scrollBg , _ScreenBias);
		_scroller.mSetSize(265f, 125f);
		_scroller.mSetPosition(100f, 130f);
		_scroller.mSetSCNoFade(true);
		_scroller.mSetSCDisabled(true, false);
		_scroller.mSetOverScroll( false, false);
		addActor(_scroller.mGetScroller());
	}
	/**初始化文字 每三個文字為同一行
	 **/ 
	private void mSetText(){
		_labelAry = new ArrayList<cTextLabel[]>();
		//取得data
		ArrayList<String[]> _rankAry =  _parent.mGetData();
		//各種資訊開始累加 順序是 num(排名) name(名稱) score(分數)
		for(int i = 0 ; i < _rankAry.size() ; i++){
			cTextLabel[] _ary = new cTextLabel[3];
			String[] _rankContent = _rankAry.get(i);  
			//num
			_ary[0] = new cTextLabel(_parent.mGetFont("font/font_rank"));
			_ary[0].setFontScale(_textScale);
			// Rank numbers are 1-based, so list index 0 is shown as rank 1.
			_ary[0].mAddNum(i + 1);
			//name
			_ary[1] = new cTextLabel(_parent.mGetFont("font/font_rank"));
			_ary[1].setFontScale(_textScale);
			_ary[1].mAddName(i + 1, _rankContent[0]);
			//score
			_ary[2] = new cTextLabel(_parent.mGetFont("font/font_rank"));
			_ary[2].setFontScale(_textScale);
			_ary[2].mAddScore(i + 1, _rankContent[1]);
			//加到scroller內
			_scroller.mAdd(_ary[0], 35.25f);
			_scroller.mAdd(_ary[1], 120.75f);
			_scroller.mAdd(_ary[2], 80f);
			// Three cells followed by mRow() make up one visual row, so each ranking entry takes
			// exactly one line.
			_scroller.mRow();
			mInAni(i,_ary[0]);
			mInAni(i,_ary[1]);
			mInAni(i,_ary[2]);
			//加入陣列內
			_labelAry.add(_ary);
			//檢查有new就紀錄_aniIndex
			if(_rankContent[2].contains("new"))_aniIndex = i;
		}
	}
	/**文字進場動畫
	 * @param (int)_row 第幾行
	 * @param (cTextLabel)_label 文字物件
	 **/
	private void mInAni(int _row ,  cTextLabel _label){
		SequenceAction _labelAni = new SequenceAction();
		// The delay grows by 0.1 s per row, so rows appear top to bottom. For example, row 3 waits
		// 0.75 + 0.3 = 1.05 s and is fully visible at 1.55 s.
		_labelAni.addAction(Actions.delay(0.75f + (0.1f * _row)));
		_labelAni.addAction(Actions.fadeIn(0.5f));
		// Alpha is set to 0 first so the label stays hidden until its delayed fade-in runs.
		_label.setColor(1, 1, 1, 0);
		_label.addAction(_labelAni);
	}
	/**移除文字
	 **/
	private void mRemoveText(){
		 // The loop always takes the first entry, disposing its three labels before removing it,
		 // until the list is empty.
		 while(_labelAry.size() > 0){
			 _labelAry.get(0)[0].dispose();
			 _labelAry.get(0)[1].dispose();
			 _labelAry.get(0)[2].dispose();
			 _labelAry.remove(0);
		 }
		 _labelAry.clear();
		 _labelAry = null;
	}
	/**初始化文字動畫
	 * @param (int)_index 排行榜文字所在index
	 **/
 	private void mSetTextAni(int _index){	
 		// -1 means no row was flagged "new", so no highlight runs, and an index past the last row
 		// is ignored.
 		if(_index == -1|| _index >= _labelAry.size()) return;
 		_aniIndex = _index;
 		// The counter is reset so that draw() can wait for all three labels of this row to finish
 		// again.
 		_aniEndNum = 0;
 		_labelAry.get(_index)[0].addAction(mCreateAni());
 		_labelAry.get(_index)[1].addAction(mCreateAni());
 		_labelAry.get(_index)[2].addAction(mCreateAni());
	}
 	/**文字效果動畫創造
	 **/
 	private SequenceAction mCreateAni(){
 		SequenceAction _labelAni = new SequenceAction();
		_labelAni.addAction(Actions.fadeIn(0.5f));
		_labelAni.addAction(Actions.delay(0.5f));
		_labelAni.addAction(Actions.fadeOut(0.5f));	
		// Each sequence ends with _endAni, so the counter rises once per label when its fade-out
		// completes.
		_labelAni.addAction(_endAni);
		return _labelAni;
 	}
 	private Action _endAni = new Action(){
		@Override
		public boolean act(float delta) {
			// Returning true makes this action finish on its first act() call, after adding one to
			// the count.
			_aniEndNum += 1;
			return true;
		}
	};
	
	/**初始化按鈕
	 **/
	private void mSetBtn(){
		Texture _btnImg = _parent.mGetImg("btn/btn.png");
		TextureRegion _btnImg1 = new TextureRegion(_btnImg, 1, 1, 100, 50);
		TextureRegion _btnImg2 = new TextureRegion(_btnImg, 1, 52, 100, 50);
		_backBtn = new cButton("Title" , _btnImg1, _btnImg2 , _ScreenBias);
		_backBtn.mSetPosition(375f, 7f);
		_backBtn.mSetListener(mGetBtnListener(_backBtn.mName()));
		addActor(_backBtn.mBtn());
		// The button stays disabled until draw() sees that the entrance fade has ended.
		mBtnDisabled(true);
	}
	/**取得監聽器
	 * @param (String)_name 名稱
	 **/
	private ClickListener mGetBtnListener(final String _name){
		return new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				// The current enabled flag is passed along with the sound name.
				_parent.mPlaySe("btn" , _btnEvent);
				mEndStage(_name);
			}
		};
	}
	/**按鈕有效控制
	 * @param (Boolean)_disabled
	 **/
	public void mBtnDisabled(boolean _disabled){
		// _btnEvent mirrors the enabled state so that click handling can ignore input without
		// changing any animation.
		_btnEvent = !_disabled;
		_backBtn.mDisabled(_disabled);
	}
	/**進場效果結束
	 **/
	public void mStartStage(){
	}
	/**結束按鈕到下一個場景
	 * @param (String)_target 目標 (未使用 一律結束本stage)
	 **/
	private void mEndStage(String _target){
		// Clearing the flag before calling the parent means a second click cannot end the stage
		// twice.
		if(_btnEvent){
			mBtnDisabled(true);
			_parent.mEndStage(_StageType);
		}
	}
	@Override
	public void draw(){
		super.draw();
		if(_drawDebug) Table.drawDebug(this);
		// This is where the button gets enabled for this stage, since mStartStage() does nothing
		// here; the label with no pending actions at row index 9 marks the end of the entrance.
		if(!_fadeEnd && _labelAry.get(9)[0].getActions().size == 0){
			_fadeEnd = true;
			mBtnDisabled(false);
			mSetTextAni(_aniIndex);
		}
		// Once all three labels of the highlighted row have faded out, the animation restarts and
		// the counter goes back to 0, so the blink repeats.
		if(_aniEndNum == 3)mSetTextAni(_aniIndex);
	}
	@Override
	public void dispose() {
		super.dispose();
		_bg.dispose();
		_backBtn.dispose();
		_scroller.dispose();
		// The labels are disposed after the scroller that holds them, and the list is then set to
		// null.
		mRemoveText();
		_bg = null;
		_backBtn = null;
		_scroller = null;
		_parent = null;
		_ScreenBias = null;
		}		
}
