/*
 * Keeps two named collections of buttons, one of cButton and one of cSelectBtn, and lets callers
 * find, disable, remove or dispose them by name. A type string picks the list: Type_Btn picks the
 * plain list, and for lookups any other value picks the select list. These checks compare with ==,
 * so the constants themselves should be passed. Every lookup goes through mCheckIndex, whose index
 * or -1 the other methods act on. After dispose both lists are null and the group can't be used.
 */
package com.telriza.sardineTsunami.object.display;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

/**
 * 按鈕物件群組
 * 	- 按鈕選種狀態物件群組 : 需設定貼圖(正常, 選中與壓住時的圖檔)
 *
 */
public class cButtonGroup implements Disposable {
	/***ButtonGroup 類別判定*/
	public static final String Type_Btn = "btn";
	public static final String Type_SelectBtn = "selectBtn";
	
	/**按鈕物件集合*/
	private ArrayList<cButton> _btnAry = null;
	/**按鈕特殊狀態物件集合*/
	private ArrayList<cSelectBtn> _selectBtnAry = null;
	
	public cButtonGroup() {
		mInit();
	}
	private void mInit() {
		_btnAry = new ArrayList<cButton>();
		_selectBtnAry = new ArrayList<cSelectBtn>();
	}
	/**按鈕物件加入群組*/
	public void mAdd(cButton _btn) {
		// A button already in the list is skipped, but a different button with the same name is
		// still added.
		if (!_btnAry.contains(_btn)) {
			_btnAry.add(_btn);
		}
	}
	/**選種狀態按鈕物件加入群組*/
	public void mAdd(cSelectBtn _btn) {
		if (!_selectBtnAry.contains(_btn)) {
			_selectBtnAry.add(_btn);
		}
	}
	/**移除按鈕*/
	public boolean mRemove(String _type, String _name) {
		String _checkType = (_type == Type_Btn) ? Type_Btn : Type_SelectBtn;
		int _index = mCheckIndex(_checkType, _name);
		if (_index == -1) {
			return false;
		} else {
			// Only drops the entry from the list; the button is not disposed, unlike with
			// mRemoveAll.
			if (_type == Type_Btn) {
				_btnAry.remove(_index);
			} else if (_type == Type_SelectBtn) {
				_selectBtnAry.remove(_index);
			}
			return true;
		}
	}
	/**移除所有按鈕*/
	public void mRemoveAll(String _type) {
		ArrayList<?> _ary = (_type == Type_Btn) ? _btnAry : _selectBtnAry;
		mClearAry(_ary, _type);
	}
	/**
	 * Disposes every entry and then empties the list. The type string decides which class each
	 * entry is cast to, so it must match the list passed.
	 */
	private <T> void mClearAry(ArrayList<T> _ary, String _type) {
		for (int i = 0; i < _ary.size(); i++) {
			if (_type == Type_Btn) {
				cButton _button = (cButton) _ary.get(i);
				_button.dispose();
			} else {
				cSelectBtn _button = (cSelectBtn) _ary.get(i);
				_button.dispose();
			}
		}
		_ary.clear();
	}
	/**按鈕設定是否失效*/
	public void mDisable(String _type, String _name, boolean _disable) {
		String _checkType = (_type == Type_Btn) ? Type_Btn : Type_SelectBtn;
		int _index = mCheckIndex(_checkType, _name);
		if (_index != -1) {
			if (_type == Type_Btn) {
				cButton _button = _btnAry.get(_index);
				_button.mDisabled(_disable);
			} else if (_type == Type_SelectBtn) {
				cSelectBtn _button = _selectBtnAry.get(_index);
				_button.mDisabled(_disable);
			}
		}
	}
	/**群組按鈕設定失效*/
	public void mDisableAll(String _type, boolean _disable) {
		ArrayList<?> _ary = (_type == Type_Btn) ? _btnAry : _selectBtnAry;
		mDisableAry(_ary, _type, _disable);
	}
	private <T> void mDisableAry(ArrayList<T> _ary, String _type, boolean _disable) {
		for (int i = 0; i < _ary.size(); i++) {
			if (_type == Type_Btn) {
				cButton _button = (cButton) _ary.get(i);
				_button.mDisabled(_disable);
			} else {
				cSelectBtn _button = (cSelectBtn) _ary.get(i);
				_button.mDisabled(_disable);
			}
		}
	}
	/**取得群組中的按鈕*/
	public cButton mGetBtn(String _name) {
		int _index = mCheckIndex(Type_Btn, _name);
		// Returns null when no plain button has this name.
		return (_index == -1) ? null : _btnAry.get(_index);
	}
	/**取得群組中的選種狀態按鈕*/
	public cSelectBtn mGetSelectBtn(String _name) {
		int _index = mCheckIndex(Type_SelectBtn, _name);
		return (_index == -1) ? null : _selectBtnAry.get(_index);
	}
	/**搜尋群組中按鈕名稱*/
	public int mCheckIndex(String _type, String _name) {
		ArrayList<?> _ary = (_type == Type_Btn) ? _btnAry : _selectBtnAry;
		return mCheckInAry(_ary, _type, _name);
	}
	/**
	 * Returns -1 for a null or empty list.
	 */
	private <T> int mCheckInAry(ArrayList<T> _ary, String _type, String _name) {
		int _index = -1;
		if (_ary != null && _ary.size() > 0) {
			String _btnName;
			
			// The search runs from the end, so when two buttons share a name the one added last
			// wins: with "ok" at index 0 and again at index 2, it returns 2.
			for (int i = _ary.size() - 1; i >= 0; i--) {
				if (_type == Type_Btn) {
					_btnName = ((cButton) _ary.get(i)).mName();
				} else {
					_btnName = ((cSelectBtn) _ary.get(i)).mName();
				}
				if (_btnName.equals(_name)) {
					_index = i;
					break;
				}
			}
		}
		return _index;
	}
	
	/**物件釋放*/
	@Override
	public void dispose() {
		// Disposes the buttons in both lists before the lists are dropped.
		mClearAry(_btnAry, Type_Btn);
		mClearAry(_selectBtnAry, Type_SelectBtn);
		_btnAry = null;
		_selectBtnAry = null;
	}
	
}
