package com.telriza.sardineTsunami;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start: a 3:2 window over cGameMain.
 */
public class cDesktopLauncher {
	public static LwjglApplicationConfiguration mConfig(){
		LwjglApplicationConfiguration _config = new LwjglApplicationConfiguration();
		_config.title = "sardineTsunami";
		_config.width = 960;
		_config.height = 640;
		_config.useGL20 = true;
		// cGameScreen.pause releases the transition mask's texture until resume, so nothing may
		// render while the window is in the background.
		_config.backgroundFPS = -1;
		// cGameScreen reads the screen's size once when it is made, so the window keeps its size.
		_config.resizable = false;
		return _config;
	}

	public static void main(String[] _args){
		new LwjglApplication(new cGameMain(), mConfig());
	}
}
