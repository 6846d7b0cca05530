/*
 * Captures the current frame into a PNG file. The String overload picks a folder under the
 * external storage path by platform. The FileHandle overload reads the whole screen through
 * getScreenshot, writes the PNG and disposes the pixmap. getScreenshot reads raw RGBA pixels from
 * GL and can reverse the row order so the top row comes first.
 */
package com.telriza.sardineTsunami.unit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class cScreenShot
{
	// VARIABLES
	private static final String _folderName	= "StudioShots";
	
	// FUNCTIONS
	/** Save screenshot to file path.
	 * @note On Desktop the file is put in the Desktop folder.
	 * @param _fileName - File name.
	 */
	public static void mSaveScreenShot(String _fileName)
	{
		FileHandle	_path;
		
		if (cApplicationType.mType() == cApplicationType.Type_Desktop)
		{
			_path = Gdx.files.absolute(Gdx.files.getExternalStoragePath()
								+"Desktop" + File.separator
								+_folderName + File.separator
								+_fileName);
		}
		else
		{
			_path = Gdx.files.absolute(Gdx.files.getExternalStoragePath()
								+ _folderName + File.separator
								+ _fileName);
		}
		
		mSaveScreenShot(_path);
		
	}
	
	public static void mSaveScreenShot(FileHandle _file)
	{
		Pixmap _pixmap = getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		PixmapIO.writePNG(_file, _pixmap);
		_pixmap.dispose();
	}
	
	public static Pixmap getScreenshot(int x, int y, int w, int h, boolean flipY)
	{
		// Alignment 1 packs rows tightly, so each row is exactly w*4 bytes, matching RGBA8888.
		Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);

		final Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		ByteBuffer pixels = pixmap.getPixels();
		Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);

		final int numBytes = w * h * 4;
		byte[] lines = new byte[numBytes];
		if (flipY) {
			final int numBytesPerLine = w * 4;
			// GL returns rows bottom-up; row i of lines takes source row h-i-1, e.g. with h=3 row
			// 0 comes from row 2.
			for (int i = 0; i < h; i++) {
				((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
				pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
			}
			((Buffer) pixels).clear();
			pixels.put(lines);
		} else {
			((Buffer) pixels).clear();
			pixels.get(lines);
		}

		// The caller owns the pixmap and must dispose it.
		return pixmap;
	}
	
}
