package com.telriza.sardineTsunami;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telriza.sardineTsunami.object.display.cButton;
import com.telriza.sardineTsunami.object.display.cSelectBtn;
import com.telriza.sardineTsunami.stage.cGame;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;

/**
 * Test harness: one LwjglApplication on cGameMain, configured as the launcher does, for the whole
 * test JVM. Code runs on the GL thread; private state is read by reflection.
 */
public class cGameHarness {
	private static cGameMain _game = null;
	private static volatile Throwable _glError = null;

	/** Starts the game once and waits until the loading screen has handed over to the title. */
	public static void mStart() throws Exception {
		String _arch = System.getProperty("os.arch");
		Assume.assumeTrue("libGDX 0.9.9's native libraries are x86/x86_64 only; os.arch is " + _arch,
				_arch.matches("x86|i[3-6]86|amd64|x86_64"));
		if (_game == null) {
			Thread.setDefaultUncaughtExceptionHandler((_thread, _error) -> _glError = _error);
			_game = new cGameMain();
			new LwjglApplication(_game, cDesktopLauncher.mConfig());
			mWaitFor("the title after loading", () -> mGet(mScreen(), "_sound") != null, 60);
		}
	}

	public static cGameMain mGame() { return _game; }

	public static cGameScreen mScreen() { return (cGameScreen) _game.getScreen(); }

	public static Stage mStage() throws Exception { return (Stage) mGet(mScreen(), "_stage"); }

	public static String mStageName() throws Exception { return (String) mGet(mScreen(), "_currentStage"); }

	/** Runs the call on the GL thread and returns its result. */
	public static <T> T mOnGl(Callable<T> _call) throws Exception {
		final Object[] _result = new Object[2];
		final CountDownLatch _done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try { _result[0] = _call.call(); } catch (Throwable _e) { _result[1] = _e; }
			_done.countDown();
		});
		if (!_done.await(20, TimeUnit.SECONDS)) fail("the GL thread did not answer" + mGlError());
		if (_result[1] instanceof Exception) throw (Exception) _result[1];
		if (_result[1] != null) throw new RuntimeException((Throwable) _result[1]);
		@SuppressWarnings("unchecked") T _value = (T) _result[0];
		return _value;
	}

	public interface cGlRun { void mRun() throws Exception; }

	public static void mRun(cGlRun _run) throws Exception { mOnGl(() -> { _run.mRun(); return null; }); }

	/** Waits, with a time bound, until the condition holds on the GL thread. */
	public static void mWaitFor(String _what, Callable<Boolean> _condition, double _seconds) throws Exception {
		long _end = System.currentTimeMillis() + (long) (_seconds * 1000);
		while (System.currentTimeMillis() < _end) {
			if (_glError != null) fail("the game failed while waiting for " + _what + mGlError());
			if (_game.getScreen() != null && mOnGl(_condition)) return;
			Thread.sleep(50);
		}
		fail("timed out waiting for " + _what + mGlError());
	}

	private static String mGlError() {
		if (_glError == null) return "";
		StringWriter _trace = new StringWriter();
		_glError.printStackTrace(new PrintWriter(_trace));
		return ": " + _trace;
	}

	/** Waits until the named stage is shown and its transition has ended. */
	public static void mWaitStage(String _name) throws Exception {
		mWaitFor("stage " + _name, () -> _name.equals(mStageName()) && !(Boolean) mGet(mScreen(), "_isMaskAni"), 30);
	}

	/** Brings the title back from any stage but an ended game, whose popup is answered first. */
	public static void mToTitle() throws Exception {
		mWaitFor("the end of the transition", () -> !(Boolean) mGet(mScreen(), "_isMaskAni"), 30);
		if (!"Title".equals(mStageName())) mRun(() -> mScreen().mEndStage("Title"));
		mWaitStage("Title");
	}

	/** Presses and releases the actor's centre as a player does, through the input processor. */
	public static void mPress(Actor _actor) throws Exception {
		mRun(() -> {
			Vector2 _pos = _actor.localToStageCoordinates(new Vector2(_actor.getWidth() / 2, _actor.getHeight() / 2));
			_actor.getStage().stageToScreenCoordinates(_pos);
			InputProcessor _input = Gdx.input.getInputProcessor();
			_input.touchDown((int) _pos.x, (int) _pos.y, 0, Buttons.LEFT);
			_input.touchUp((int) _pos.x, (int) _pos.y, 0, Buttons.LEFT);
		});
	}

	/** A press anywhere on the screen. */
	public static void mTouchScreen() throws Exception {
		mRun(() -> {
			Gdx.input.getInputProcessor().touchDown(480, 320, 0, Buttons.LEFT);
			Gdx.input.getInputProcessor().touchUp(480, 320, 0, Buttons.LEFT);
		});
	}

	/** From the title, picks the character and starts a game whose own timed drops are held off. */
	public static cGame mStartGame(String _act) throws Exception {
		mToTitle();
		mPress(((cButton) mGet(mStage(), "_startBtn")).mBtn());
		mWaitStage("ActSelect");
		Object _actBtn = mGet(mStage(), "_" + _act + "Btn");
		mPress(((cSelectBtn) _actBtn).mBtn());
		mPress(((cButton) mGet(mStage(), "_startBtn")).mBtn());
		mWaitFor("the game stage", () -> "Game".equals(mStageName()), 30);
		cGame _gameStage = (cGame) mStage();
		mRun(() -> mSet(_gameStage, "_dropLimit", Float.MAX_VALUE));
		mWaitFor("the game to start", () -> _gameStage.mIsGameStart(), 30);
		return _gameStage;
	}

	/** Waits until the game-over popup's button is shown and the popup has slid in, and returns it. */
	public static cButton mPopupButton(String _name) throws Exception {
		mWaitFor("the popup's " + _name, () -> {
			Object _popup = mGet(mScreen(), "_popup");
			cButton _btn = (cButton) mGet(_popup, _name);
			return _btn.mBtn().getStage() != null && _btn.mBtn().isVisible() && !(Boolean) mGet(_popup, "_isAni");
		}, 30);
		return (cButton) mGet(mGet(mScreen(), "_popup"), _name);
	}

	public static Object mGet(Object _obj, String _name) throws Exception { return mField(_obj, _name).get(_obj); }

	public static void mSet(Object _obj, String _name, Object _value) throws Exception { mField(_obj, _name).set(_obj, _value); }

	private static Field mField(Object _obj, String _name) throws NoSuchFieldException {
		for (Class<?> _class = _obj.getClass(); _class != null; _class = _class.getSuperclass()) {
			try {
				Field _field = _class.getDeclaredField(_name);
				_field.setAccessible(true);
				return _field;
			} catch (NoSuchFieldException _e) { }
		}
		throw new NoSuchFieldException(_name);
	}
}
