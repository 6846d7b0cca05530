/*
 * Writes one score to a fresh ranking, opens the ranking stage and checks the text of its ten
 * rows, then leaves by its back button.
 */
package com.telriza.sardineTsunami.stage;

import static com.telriza.sardineTsunami.cGameHarness.*;
import static org.junit.Assert.*;

import com.telriza.sardineTsunami.object.display.cButton;
import com.telriza.sardineTsunami.object.display.cTextLabel;
import com.telriza.sardineTsunami.unit.cSaveData;

import java.util.ArrayList;

import org.junit.Test;

public class cRankTest {
	@Test
	public void showsTheTenSavedRowsAndItsBackButtonReturnsToTheTitle() throws Exception {
		mStart();
		mToTitle();
		// The name is longer than a row shows, to see it cut.
		new cSaveData(true, true).mWrite(new String[] {"ProbePlayer", "45", "new"});
		mRun(() -> mScreen().mEndStage("Rank"));
		mWaitStage("Rank");

		@SuppressWarnings("unchecked")
		ArrayList<cTextLabel[]> _rows = (ArrayList<cTextLabel[]>) mGet(mStage(), "_labelAry");
		assertEquals(10, _rows.size());
		// Rank numbers are two digits with a dot; rows 1 to 9 end each cell with a line break, row
		// 10 does not.
		assertEquals("01. \n", _rows.get(0)[0].getText().toString());
		// The name is cut to its first nine characters, "ProbePlay", then a space.
		assertEquals("ProbePlay \n", _rows.get(0)[1].getText().toString());
		assertEquals("45\n", _rows.get(0)[2].getText().toString());
		// An empty row's score cell holds seven underscores, not the stored 0.
		assertEquals("_______\n", _rows.get(1)[2].getText().toString());
		assertEquals("10. ", _rows.get(9)[0].getText().toString());

		cButton _back = (cButton) mGet(mStage(), "_backBtn");
		// The back button is disabled until the stage's transition lets it act.
		mWaitFor("the back button", () -> !_back.mIsDisabled(), 10);
		mPress(_back.mBtn());
		mWaitStage("Title");
	}
}
