package com.telriza.sardineTsunami.unit;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class cApplicationType 
{
	// STATIC VARIABLES
	public static final int Type_Android = 1; // Application running from Android device.
	public static final int Type_Desktop = 2; // Application running from Desktop PC.
	
	// FUNCTIONS
	/**
	 * Type of application running on.
	 * @return Android - 1, Desktop - 2, UNKNOWN -1
	 */
	public static int mType()
	{
		// Any platform other than Android or Desktop, such as iOS or web, falls through to -1.
		return Gdx.app.getType() == Application.ApplicationType.Android 
									? Type_Android : Gdx.app.getType() == Application.ApplicationType.Desktop 
									? Type_Desktop : -1;
	}
}
