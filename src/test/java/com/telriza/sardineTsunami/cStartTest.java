/*
 * Checks that loading leaves nothing queued and that the title it hands over to has its start and
 * intro buttons enabled.
 */
package com.telriza.sardineTsunami;

import static com.telriza.sardineTsunami.cGameHarness.*;
import static org.junit.Assert.*;

import com.telriza.sardineTsunami.object.cAssetManager;
import com.telriza.sardineTsunami.object.display.cButton;

import org.junit.Test;

public class cStartTest {
	@Test
	public void loadingLoadsEveryAssetAndHandsOverToTheTitle() throws Exception {
		mStart();
		cAssetManager _manager = mScreen().mGetManager();
		// The manager is asked on the GL thread, where the game drives its loading; true means no
		// asset is still pending.
		assertTrue(mOnGl(() -> _manager.update()));
		assertEquals(0, (int) mOnGl(() -> _manager.getQueuedAssets()));
		// mLoadAsset queues 6 font pages, 2 music tracks, 6 sounds and 27 images.
		assertEquals(41, (int) mOnGl(() -> _manager.getLoadedAssets()));
		assertNotNull(mOnGl(() -> mScreen().mGetFont("font/font_b")));

		// mToTitle waits for the mask transition to end, because the title's buttons stay disabled
		// while it fades in.
		mToTitle();
		assertFalse(((cButton) mGet(mStage(), "_startBtn")).mIsDisabled());
		assertFalse(((cButton) mGet(mStage(), "_introBtn")).mIsDisabled());
	}
}
