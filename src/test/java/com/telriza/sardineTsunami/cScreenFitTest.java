/*
 * Resizes the running game to a wide and a tall window and checks the scale and side offsets it
 * reports.
 */
package com.telriza.sardineTsunami;

import static com.telriza.sardineTsunami.cGameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class cScreenFitTest {
	@Test
	public void widerAndTallerWindowsTakeTheirScaleAndBiasAsStated() throws Exception {
		mStart();
		cGameMain _game = mGame();
		try {
			float[] _wide = mOnGl(() -> { _game.resize(1920, 1080); return new float[] {_game.mGetScale(), _game.mGetBias().x, _game.mGetBias().y}; });
			// The expected numbers fit a 480 by 320 view scaled to fill the height: 1080/320 =
			// 3.375, and (1920/3.375 - 480)/2 = 44.44 on each side.
			assertArrayEquals(new float[] {3.375f, 44.44f, 0}, _wide, 0.01f);
			float[] _tall = mOnGl(() -> { _game.resize(800, 600); return new float[] {_game.mGetScale(), _game.mGetBias().x, _game.mGetBias().y}; });
			assertArrayEquals(new float[] {1.667f, 0, 20}, _tall, 0.01f);
		} finally {
			// The game is shared by every test class, so its launcher size comes back even when an
			// assertion fails.
			mRun(() -> _game.resize(960, 640));
		}
	}
}
