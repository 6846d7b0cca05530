package com.telriza.sardineTsunami.unit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class cLog
{
	// VARIABLES
	public 		static final 	String 		_Log = "Trace"; //LOG name
	
	// FUNCTIONS
	/**
	 * Print Log to console.
	 * @param _Msg	State message.
	 */
	public static final void mTrace(String _Msg)
	{
		// Whether this shows depends on the application's log level; libGDX drops info logs below
		// LOG_INFO.
		Gdx.app.log(_Log, _Msg);
	}
	
	/**
	 * Print Log to console.
	 * @param _Msg	State message.
	 */
	public static final void mTrace(int _Msg)
	{	
		String _Trace = Integer.toString(_Msg);
		mTrace(_Trace);
	}
	
	/**
	 * Print Log to console.
	 * @param _Msg	State message.
	 */
	public static final void mTrace(float _Msg)
	{
		String _Trace = Float.toString(_Msg);
		mTrace(_Trace);
	}
	
	/**
	 * Print Log to console.
	 * @param _Msg	State message.
	 */
	public static final void mTrace(Object _Msg)
	{	
		// A null _Msg throws NullPointerException here.
		String _Trace = _Msg.toString();
		mTrace(_Trace);
	}
	
	/**
	 * Print Log of Array List.
	 * @param _Ary	Array var
	 */
	public static final void mTraceAry(String[] _Ary)
	{
		// Elements are joined with ", " into one log line. The first element is read unguarded, so
		// an empty array throws ArrayIndexOutOfBoundsException.
		String _text = _Ary[0];
		for (int i=1; i<_Ary.length; i++) { _text += ", " + _Ary[i]; }
		
		mTrace(_text);
	}
	
	/**
	 * Print Log of Array List.
	 * @param _Ary	Array var
	 */
	public static final void mTraceAry(int[] _Ary)
	{
		String _text = Integer.toString(_Ary[0]);
		for (int i=1; i<_Ary.length; i++) { _text += ", " + _Ary[i]; }
		
		mTrace(_text);
	}
	
	/**
	 * Print Log of Array List.
	 * @param _Ary	Array var
	 */
	public static final void mTraceAry(float[] _Ary)
	{
		String _text = Float.toString(_Ary[0]);
		for (int i=1; i<_Ary.length; i++) { _text += ", " + _Ary[i]; }
		
		mTrace(_text);
	}
	
	/**
	 * Print Log of Array List.
	 * @param _Ary	Array var
	 */
	public static final void mTraceAry(Object[] _Ary)
	{
		// Later elements go through string concatenation, so a null among them prints "null",
		// while a null first element throws.
		String _text = _Ary[0].toString();
		for (int i=1; i<_Ary.length; i++) { _text += ", " + _Ary[i]; }
		
		mTrace(_text);
	}
	
	/**
	 * Print Log of Array List.
	 * @param _Ary	Array var
	 */
	public static final void mTraceAry(Array<String> _Ary)
	{
		// Unlike the plain-array overloads, each element gets its own log line, and a null list
		// logs "null".
		if (_Ary == null) { mTrace("null"); return; }
		for (int i=0; i<_Ary.size; i++)
		{
			mTrace(_Ary.get(i));
		}
	}
	
	/**
	 * Print Log of Array of Array List.
	 * @param _Ary	Array var
	 */
	public static final void mTraceList(ArrayList<String[]> _Ary)
	{
		if (_Ary == null) { mTrace("null"); return; }
		for (int i=0; i<_Ary.size(); i++)
		{
			// Each row is logged as one comma-joined line.
			mTraceAry(_Ary.get(i));
		}
	}
}
