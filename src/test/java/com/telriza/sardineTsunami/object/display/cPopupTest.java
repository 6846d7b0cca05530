/*
 * Plays short games that end with a set score and drives the game-over popup as a player would,
 * checking what each answer saves and which stage it opens.
 */
package com.telriza.sardineTsunami.object.display;

import static com.telriza.sardineTsunami.cGameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.telriza.sardineTsunami.stage.cGame;
import com.telriza.sardineTsunami.unit.cSaveData;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class cPopupTest {
	@Before
	public void mEmptyRanking() throws Exception {
		mStart();
		// Both flags true start a fresh ranking of ten empty rows, so no earlier score can change
		// where the new one lands.
		new cSaveData(true, true);
	}

	/** Plays a game that ends with the score, and waits until the count has reached it. */
	private static cPopup mEndGame(int _score) throws Exception {
		cGame _game = mStartGame("noir");
		mRun(() -> {
			((cScore) mGet(_game, "_score")).mShowNum(_score);
			cTimer _timer = (cTimer) mGet(_game, "_timer");
			// Taking the whole remaining time off leaves 0 on the timer, which ends the game with
			// the score just set.
			_timer.mAddTime(-_timer.mGetTime());
		});
		// _isInput marks the popup showing its name field; the count must also have reached the
		// score before the popup is returned.
		mWaitFor("the name field", () -> _game.mIsGameEnd() && (Boolean) mGet(mGet(mScreen(), "_popup"), "_isInput"), 30);
		cPopup _popup = (cPopup) mGet(mScreen(), "_popup");
		cRange _range = (cRange) mGet(_popup, "_range");
		assertTrue(_range.mCountEnd());
		assertEquals(Integer.toString(_score), mGet(_range, "_text").toString());
		return _popup;
	}

	@Test
	public void aNameAndOkSaveTheScoreAndOpenTheRankingOnThatRow() throws Exception {
		cPopup _popup = mEndGame(45);
		cButton _ok = mPopupButton("_okBtn");
		cTextField _field = (cTextField) mGet(_popup, "_inputField");
		// With the field still empty, OK is disabled and a press leaves the popup open.
		assertTrue(_ok.mIsDisabled());
		mPress(_ok.mBtn());
		assertTrue(mScreen().mIsShowPopup());

		mPress(_field.mGetField());
		// Keys go to the input processor, so they reach the field that the press gave focus to.
		mRun(() -> { for (char _c : "Probe".toCharArray()) Gdx.input.getInputProcessor().keyTyped(_c); });
		assertEquals("Probe", _field.mGetText());
		mWaitFor("OK to be enabled", () -> !_ok.mIsDisabled(), 10);
		mPress(_ok.mBtn());
		mWaitStage("Rank");

		ArrayList<String[]> _saved = new cSaveData(true, false).mRead(true);
		// On an empty ranking the new row is first, and reading with true keeps its new mark.
		assertArrayEquals(new String[] {"Probe", "45", "new"}, _saved.get(0));
		assertEquals(0, mGet(mStage(), "_aniIndex"));
	}

	@Test
	public void cancelBringsThePlayAgainPromptWhoseYesOpensTheCharacterSelect() throws Exception {
		cPopup _popup = mEndGame(12);
		mPress(mPopupButton("_cancelBtn").mBtn());
		assertFalse((Boolean) mGet(_popup, "_isInput"));

		mPress(mPopupButton("_yesBtn").mBtn());
		mWaitStage("ActSelect");
		// Cancel saves nothing, so the first row is still the empty placeholder name.
		assertEquals("________", new cSaveData(true, false).mRead(false).get(0)[0]);
	}
}
