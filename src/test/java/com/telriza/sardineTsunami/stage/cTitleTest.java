/*
 * Checks the title's three buttons: intro and back, the mute switch, and start once the fade-in
 * has enabled it. Each test begins on the title with its transition finished.
 */
package com.telriza.sardineTsunami.stage;

import static com.telriza.sardineTsunami.cGameHarness.*;
import static org.junit.Assert.*;

import com.telriza.sardineTsunami.object.display.cButton;
import com.telriza.sardineTsunami.object.display.cSwitchBtn;

import org.junit.Before;
import org.junit.Test;

public class cTitleTest {
	@Before
	public void mTitle() throws Exception {
		mStart();
		mToTitle();
	}

	/**
	 * Buttons are read from the current stage, so after a stage change this returns the new
	 * stage's button.
	 */
	private static cButton mButton(String _name) throws Exception { return (cButton) mGet(mStage(), _name); }

	@Test
	public void introOpensAndItsBackButtonReturnsToTheTitle() throws Exception {
		mPress(mButton("_introBtn").mBtn());
		mWaitStage("Intro");
		mPress(mButton("_backBtn").mBtn());
		mWaitStage("Title");
	}

	@Test
	public void muteSwitchTogglesTheSoundAndShowsItsState() throws Exception {
		cSwitchBtn _mute = (cSwitchBtn) mGet(mStage(), "_muteBtn");
		// The game starts unmuted, and this test presses twice so the shared game is left unmuted.
		assertFalse(mScreen().mIsMute());

		mPress(_mute.mBtn());
		assertTrue(mOnGl(() -> mScreen().mIsMute()));
		// The style shown follows the state: off style while muted, on style when sound is back.
		assertSame(_mute.mGetOffStyle(), _mute.mBtn().getStyle());

		mPress(_mute.mBtn());
		assertFalse(mOnGl(() -> mScreen().mIsMute()));
		assertSame(_mute.mGetOnStyle(), _mute.mBtn().getStyle());
	}

	@Test
	public void startOpensTheCharacterSelectOnlyOnceTheButtonsAreEnabled() throws Exception {
		// Back from the intro builds a new title whose buttons stay disabled during the fade-in.
		mPress(mButton("_introBtn").mBtn());
		mWaitStage("Intro");
		mPress(mButton("_backBtn").mBtn());
		mWaitFor("the new title", () -> "Title".equals(mStageName()), 30);
		// The new title is checked before its transition ends, while start is still disabled.
		assertTrue(mButton("_startBtn").mIsDisabled());
		mPress(mButton("_startBtn").mBtn());
		// The press while disabled changes nothing: once the transition ends the stage is still
		// the title.
		mWaitStage("Title");
		assertEquals("Title", mStageName());

		mPress(mButton("_startBtn").mBtn());
		mWaitStage("ActSelect");
	}
}
