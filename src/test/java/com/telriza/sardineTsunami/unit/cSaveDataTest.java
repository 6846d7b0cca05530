/*
 * Checks the ranking file kept by cSaveData: ten rows at start, insertion by score with ties
 * placed after older rows, the lowest row dropped when full, and the new mark on the latest row.
 */
package com.telriza.sardineTsunami.unit;

import static com.telriza.sardineTsunami.cGameHarness.mStart;
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class cSaveDataTest {
	private cSaveData _save;

	@Before
	public void mNewFile() throws Exception {
		mStart();
		// Both flags true give a fresh file of ten empty rows before each test.
		_save = new cSaveData(true, true);
	}

	private static String mScores(ArrayList<String[]> _rows) {
		StringBuilder _text = new StringBuilder();
		// Rows become "name=score" pairs, so one string compares a whole ranking at once.
		for (String[] _row : _rows) _text.append(_row[0]).append('=').append(_row[1]).append(' ');
		return _text.toString().trim();
	}

	@Test
	public void aNewFileHoldsTenEmptyRows() {
		ArrayList<String[]> _rows = _save.mRead(false);
		assertEquals(10, _rows.size());
		for (String[] _row : _rows) assertArrayEquals(new String[] {"________", "0", " "}, _row);
	}

	@Test
	public void scoresGoInByRankAfterEqualScoresAndTheLowestDrops() {
		for (int i = 1; i <= 10; i++) assertTrue(_save.mWrite(new String[] {"p" + i, Integer.toString(i * 10), "new"}));
		// late ties p7 at 70 and goes after it; p1, now lowest, drops from the ten rows.
		assertTrue(_save.mWrite(new String[] {"late", "70", "new"}));
		assertEquals("p10=100 p9=90 p8=80 p7=70 late=70 p6=60 p5=50 p4=40 p3=30 p2=20", mScores(_save.mRead(false)));

		// With p2 at 20 lowest, an equal 20 would go after it, past the tenth row, so the write is
		// refused and p2 stays last.
		assertFalse(_save.mWrite(new String[] {"low", "20", "new"}));
		assertEquals(10, _save.mRead(false).size());
		assertEquals("p2=20", mScores(new ArrayList<String[]>(_save.mRead(false).subList(9, 10))));
	}

	@Test
	public void onlyTheLatestRowKeepsItsMarkAndOnlyWhenAskedFor() {
		_save.mWrite(new String[] {"first", "5", "new"});
		_save.mWrite(new String[] {"second", "8", "new"});
		// A second instance with false, false opens the same file without clearing it; reading
		// with true shows the marks.
		ArrayList<String[]> _updated = new cSaveData(true, false).mRead(true);
		assertEquals("second=8 first=5", mScores(new ArrayList<String[]>(_updated.subList(0, 2))));
		assertEquals("new", _updated.get(0)[2]);
		assertEquals(" ", _updated.get(1)[2]);
		// Reading with false shows no row with the new mark, even the latest.
		assertEquals(" ", _save.mRead(false).get(0)[2]);
	}
}
