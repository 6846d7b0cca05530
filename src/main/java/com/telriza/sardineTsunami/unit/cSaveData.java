package com.telriza.sardineTsunami.unit;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps a ten-row ranking file. Each row is "name_,_score_,_content", ordered by score from
 * highest to lowest.
 */
public class cSaveData
{
	// VARIABLES
	private static final String	_SaveDataFolder = "save";
	private static final String _SaveDataName	= "savedata.dat";
	
	private boolean	_saveToRoot	= true;
	private boolean	_newFile	= false;
	
	// IMPLEMENT
	public cSaveData(boolean _root, boolean _new)
	{
		_saveToRoot	= _root;
		_newFile	= _new;
		
		// Makes sure the folder and file exist before any read or write. With _new true, every
		// construction resets the file to defaults.
		mCreateTemp();
	}
	
	/**
	 * Save data to storage. (in _SaveDataFolder)
	 * @return true if data is changed.
	 */
	public boolean mWrite(String[] _data)
	{
		// Returns true only when the ranking changed and the file was rewritten. No change or an
		// IOException gives false.
		boolean			_written	= true;
		
		if (!mCheckData()) //Check for data existance.
		{ mCreateTemp(); }
		
		boolean			_hasData	= mCheckData();
		
		try
		{
			if (_hasData)
			{
				File 			_file		= new File(mGetPath() + _SaveDataName);
				// Passing true blanks the content field of every stored row, so only the new entry
				// keeps its content.
				ArrayList<String[]> _dataAry	= mGetData(true, new FileReader(_file));
				boolean			_change		= mUpdate(_dataAry, _data); //Update data array.
				
				if (_change)
				{
					BufferedWriter	_fOut	= new BufferedWriter(new FileWriter(_file, false));
					String[]		_stringData;
					
					// Assumes mUpdate left exactly ten rows.
					for(int i=0; i<10; i++)
					{
						_stringData	= _dataAry.get(i);
						
						_fOut.write(_stringData[0]
						+ "_,_" +_stringData[1]
						+ "_,_" +_stringData[2]);
						
						_fOut.newLine();
						_fOut.flush();
					}
					_fOut.close(); //Free resource.
					return _written;
				}
			}
		}
		catch (IOException e) {cLog.mTrace("Writing error! " + e.getMessage());}
		
		return false;
	}
	
	/** Read data from storage.(_SaveDataFolder).
	 * @param _getNew - Get old data : new data.
	 * @return ArrayList String[] - Save data.
	 */
	public ArrayList<String[]> mRead(boolean _getNew)
	{
		ArrayList<String[]> 	_dataAry = null;
		
		if (mCheckData())//Check for data existance.
		{
			try
			{
				File 			_file	= new File(mGetPath()+_SaveDataName);
				// With _getNew false, the third field of every row is blanked to " ".
				_dataAry	= mGetData(!_getNew, new FileReader(_file));
			}
			catch (IOException e) { cLog.mTrace("Reading error! " + e.getMessage()); }
		}
		else { cLog.mTrace("No Fileeeeeee"); }
		
		return _dataAry;
	}
	
	// FUNCTIONS
	/**
	 * Create temp data to file.
	 */
	private void mCreateTemp()
	{
		File 	_folder = new File(mGetPath());
		// The folder must exist before the FileWriter below, or opening the file fails.
		if (!_folder.exists())
		{ _folder.mkdirs(); } //Create folder.
		
		if (_newFile || !mCheckData()) //Check new file or not.
		{
			cLog.mTrace("--- Create default saveData ---");
			
			try
			{
				File 			_file	= new File(mGetPath()+_SaveDataName);
				
				_folder.createNewFile();
				_file.createNewFile();
				
				BufferedWriter	_fOut	= new BufferedWriter(new FileWriter(_file, false));
				
				for(int i=1; i<=10; i++)
				{
					// Splits on "_,_" into eight underscores, "0" and " ", giving a zero score
					// with empty content.
					_fOut.write("_________,_0_,_ ");
					_fOut.newLine();
					_fOut.flush();
				}
				_fOut.close();
			}
			catch (IOException e) { cLog.mTrace("Writing error! " + e.getMessage()); }
		}
	}
	
	/**
	 * Check for data existance.
	 * @return true if data exist.
	 */
	public boolean mCheckData()
	{
		File 	_file	= new File(mGetPath()+_SaveDataName);
		return _file.exists();
	}
	
	/**
	 * Get save data.
	 * @param _clearRec - Clear record content.
	 * @return ArrayList<String[]> save data.
	 */
	private ArrayList<String[]> mGetData(boolean _clearRec, FileReader _reader)
	{
		BufferedReader 		_fIn	= new BufferedReader(_reader);
		String 				_line	;
		String[] 			_parts	;
		ArrayList<String[]> _ary	= null;
		
		try
		{
			_ary 	= new ArrayList<String[]>();
			
			while((_line = _fIn.readLine()) != null) //Read data from file and add to list.
			{
				// A line without two "_,_" separators leaves fewer than three parts.
				_parts 		= _line.split("_,_");
				
				if (_clearRec) { _parts[2] = " "; } //Clear data content.
				_ary.add(_parts);
			}
			_fIn.close();
		}
		catch (IOException e) {cLog.mTrace("Read error! " + e.getMessage());}
		
		return _ary;
	}
	
	/**
	 * Update data.
	 * @return true if new record.
	 */
	private boolean mUpdate(ArrayList<String[]> _aryList, String[] _data)
	{
		boolean _updated = false;
		int 	_checkInt;
		
		// A null _data counts as score 0, which never ranks above a non-negative lowest score.
		if (_data == null) { _checkInt = 0; }
		else { _checkInt = Integer.valueOf(_data[1]); }
		
		int 	_index = -1;
		
		// Ties go after existing equal scores. With scores 90,70,70,50…, a new 70 is inserted at
		// index 3.
		if (_checkInt > Integer.valueOf(_aryList.get(0)[1])) { _index = 0; }
		else if (_checkInt > Integer.valueOf(_aryList.get(_aryList.size()-1)[1]))
		{
			for (int i=_aryList.size()-1; i>=0; i--) //Search to the best place to be a rank.
			{
				if (_checkInt <= Integer.valueOf(_aryList.get(i)[1]))
				{
					_index = i+1;
					break;
				}
			}
		}
		
		if (_index != -1)
		{
			_aryList.add(_index, _data);
			// After the insert the list holds eleven rows, and this drops the lowest to keep ten.
			_aryList.remove(10);
			_updated = true;
		}
		return _updated;
	}
	
	/**
	 * Get the base path of data folder.
	 * @return base path of data, folder.
	 */
	public String mGetPath()
	{
		String 	_folderPath;
		
		// Local storage is used when root saving is requested or no external storage is present.
		// Otherwise the file goes under Android/data/save on external storage.
		if (_saveToRoot || !Gdx.files.isExternalStorageAvailable())
		{
			_folderPath = Gdx.files.getLocalStoragePath()
							+_SaveDataFolder
							+File.separator;
		}
		else
		{
			_folderPath = Gdx.files.getExternalStoragePath()
							+"Android"
							+ File.separator
							+"data"
							+ File.separator
							+_SaveDataFolder
							+ File.separator;
		}
		return _folderPath;
	}
}
