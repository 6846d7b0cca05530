/*
 * Drives whole games on the running app: picking a character, jumping, catching fish, gaining time
 * and running out of it. Each test starts from the title and uses mStartGame, which stops the
 * game's own timed drops so that the only fish on screen are the ones a test makes with mHeldFish
 * and moves by hand.
 */
package com.telriza.sardineTsunami.stage;

import static com.telriza.sardineTsunami.cGameHarness.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Array;
import com.telriza.sardineTsunami.actor.cDropObj;
import com.telriza.sardineTsunami.actor.cPlayer;
import com.telriza.sardineTsunami.object.display.cButton;
import com.telriza.sardineTsunami.object.display.cScore;
import com.telriza.sardineTsunami.object.display.cSelectBtn;
import com.telriza.sardineTsunami.object.display.cTimer;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class cGameTest {
	@Before
	public void mTitle() throws Exception {
		mStart();
		mToTitle();
	}

	@Test
	public void characterSelectPicksOneAndTheGameStartsWithIt() throws Exception {
		mPress(((cButton) mGet(mStage(), "_startBtn")).mBtn());
		mWaitStage("ActSelect");
		cSelectBtn _noir = (cSelectBtn) mGet(mStage(), "_noirBtn");
		cSelectBtn _blanc = (cSelectBtn) mGet(mStage(), "_blancBtn");

		// The two selection buttons are exclusive: picking one clears the other.
		mPress(_noir.mBtn());
		assertTrue(_noir.mIsSelect());
		assertFalse(_blanc.mIsSelect());
		mPress(_blanc.mBtn());
		assertTrue(_blanc.mIsSelect());
		assertFalse(_noir.mIsSelect());

		mPress(((cButton) mGet(mStage(), "_startBtn")).mBtn());
		mWaitFor("the game stage", () -> "Game".equals(mStageName()), 30);
		// The player actor is named after the last pick, not the first.
		assertEquals("blanc", ((cPlayer) mGet(mStage(), "_actor")).getName());
	}

	@Test
	public void playerWalksInTheGameStartsAndAPressJumpsOnce() throws Exception {
		cGame _game = mStartGame("noir");
		cTimer _timer = (cTimer) mGet(_game, "_timer");
		assertTrue(_timer.mIsRun());
		// The time is read on the GL thread, where the timer changes.
		assertTrue(mOnGl(() -> _timer.mGetTime()) >= 58);

		cPlayer _actor = (cPlayer) mGet(_game, "_actor");
		// The jump sequence's first action is the rise, whose elapsed time tracks how far the jump
		// has gone.
		TemporalAction _rise = (TemporalAction) ((SequenceAction) mGet(_actor, "_jumpAct")).getActions().get(0);
		mTouchScreen();
		assertTrue(_actor.mIsJump());
		mWaitFor("the jump to rise", () -> _rise.getTime() > 5, 10);
		float _time = mOnGl(() -> _rise.getTime());
		// A second press in mid-air must not start a new jump: the rise's time may only grow,
		// never go back to zero.
		mTouchScreen();
		assertTrue(mOnGl(() -> _rise.getTime()) >= _time);
		mWaitFor("the jump to end", () -> !_actor.mIsJump(), 10);
	}

	@Test
	public void caughtFishScoreGroundedFishDoNotAndTheThirtiethPointAddsTime() throws Exception {
		cGame _game = mStartGame("noir");
		cPlayer _actor = (cPlayer) mGet(_game, "_actor");
		cScore _score = (cScore) mGet(_game, "_score");
		cTimer _timer = (cTimer) mGet(_game, "_timer");

		cDropObj _caught = mHeldFish(_game);
		// A fish moved onto the player is caught and scores one point.
		mRun(() -> _caught.setPosition(_actor.getX(), _actor.getY()));
		mWaitFor("the caught fish to go", () -> !mFish(_game).contains(_caught), 10);
		assertEquals(1, _score.mGetScore());

		cDropObj _grounded = mHeldFish(_game);
		// Offset by the bias like every other placement, this spot makes the game remove the fish
		// without scoring, so the score stays 1.
		mRun(() -> _grounded.setPosition(-100 + _game.mGetBias().x, 160 + _game.mGetBias().y));
		mWaitFor("the grounded fish to go", () -> !mFish(_game).contains(_grounded), 10);
		assertEquals(1, _score.mGetScore());

		cDropObj _thirtieth = mHeldFish(_game);
		int _time = mOnGl(() -> {
			// At 29 the next catch is the 30th point; score, fish and time are set in one GL call
			// so no frame runs between them.
			_score.mShowNum(29);
			_thirtieth.setPosition(_actor.getX(), _actor.getY());
			return _timer.mGetTime();
		});
		mWaitFor("the 30th point", () -> _score.mGetScore() == 30, 10);
		// A lower bound of 9 rather than an exact gain leaves room for time that passes while
		// waiting.
		assertTrue(mOnGl(() -> _timer.mGetTime()) >= _time + 9);
	}

	@Test
	public void theGameEndsWhenTimeRunsOutAndAPressThenMakesNoJump() throws Exception {
		cGame _game = mStartGame("blanc");
		cTimer _timer = (cTimer) mGet(_game, "_timer");
		// Subtracting the whole remaining time brings the timer to 0 and ends the game.
		mRun(() -> _timer.mAddTime(-_timer.mGetTime()));
		mWaitFor("the game end popup", () -> _game.mIsGameEnd() && mScreen().mIsShowPopup(), 10);
		assertFalse(_timer.mIsRun());

		mTouchScreen();
		// Once the game has ended, a press no longer makes the player jump.
		assertFalse(((cPlayer) mGet(_game, "_actor")).mIsJump());
		cButton _no = mPopupButton("_noBtn");
		// With a score of 0 the prompt comes straight after the count, with no name field.
		assertNull(mGet(mGet(mScreen(), "_popup"), "_inputField"));
		mPress(_no.mBtn());
		mWaitStage("Rank");
		// The ended game's stage has released its own batch, whose mesh is then no longer managed.
		Mesh _mesh = ((Mesh[]) mGet(_game.getSpriteBatch(), "buffers"))[0];
		// Mesh keeps each managed mesh in a static map under its application, and disposing
		// removes it, so its absence shows the batch was released.
		assertFalse(mOnGl(() -> ((Array) ((Map<?, ?>) mGet(_mesh, "meshes")).get(Gdx.app)).contains(_mesh, true)));
	}

	/**
	 * A fish made by the game itself, held still away from everything for a second, as long as a
	 * flying fish takes to reach the player.
	 */
	private static cDropObj mHeldFish(cGame _game) throws Exception {
		cDropObj _fish = mOnGl(() -> {
			// mNewObj appends to _objList, so the new fish is the last entry.
			_game.mNewObj("fish");
			ArrayList<cDropObj> _list = mFish(_game);
			cDropObj _new = _list.get(_list.size() - 1);
			// Holding it still and away from the player keeps it from being caught or grounded
			// before the test moves it.
			_new.mCanMove(false);
			_new.setPosition(300 + _game.mGetBias().x, 250 + _game.mGetBias().y);
			return _new;
		});
		// The sleep is on the test thread, so the GL thread keeps updating the game meanwhile.
		Thread.sleep(1000);
		return _fish;
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<cDropObj> mFish(cGame _game) throws Exception { return (ArrayList<cDropObj>) mGet(_game, "_objList"); }
}
