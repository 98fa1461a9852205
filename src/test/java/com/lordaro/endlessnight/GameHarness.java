/*
 * Hosts one run of the game for every test. The first @Before builds a HeadlessApplication, swaps
 * in proxy GL and audio, a scripted Input and a 160x120 MockGraphics, then renders until the main
 * menu. Each helper advances exactly one frame, with touch or key set only for that frame. The
 * game's singletons stay as the previous test left them; each test resets only the random seed and
 * played.
 */
package com.lordaro.endlessnight;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.lordaro.endlessnight.loading.AdDisplay;
import com.lordaro.endlessnight.loading.AssetLoadingScreen;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

/**
 * Runs the real game headless, one frame per call, as the player would touch it. The headless
 * backend has no GL and silent audio: a GL that draws nothing lets every frame render, and the
 * audio records what is played ("click.wav play", "kibuabi.ogg stop").
 */
public abstract class GameHarness {
	/**
	 * Null until the first test starts the game. Because it is static, every later test and test
	 * class in the JVM reuses the same running game.
	 */
	static AssetLoadingScreen screen;
	static final List<String> played = new ArrayList<String>();
	/**
	 * Set only for the one frame that touch() renders. It is null otherwise, so justTouched is
	 * false.
	 */
	private static Vector3 touch;
	/**
	 * -1 matches no key code; back() sets Escape for a single frame.
	 */
	private static int key = -1;

	private static final class Input extends MockInput {
		@Override
		public boolean justTouched() {
			return touch != null;
		}

		@Override
		public int getX() {
			return (int) touch.x;
		}

		@Override
		public int getY() {
			return (int) touch.y;
		}

		@Override
		public boolean isKeyPressed(int code) {
			return code == key;
		}

		@Override
		public boolean isKeyJustPressed(int code) {
			// Both methods report the key for its single frame, so the game sees the press
			// whichever one it checks.
			return code == key;
		}
	}

	/**
	 * A stand-in for GL or audio that does nothing, but for what the game's renderers need to see
	 * succeed, and records the audio calls.
	 */
	private static Object standIn(final Class<?> type, final String name) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				String call = method.getName();
				// Sounds and music become their own proxies named after the file, so their calls
				// are recorded as, for example, "coin.wav play". These factory calls are not
				// recorded themselves.
				if (call.equals("newSound")) return standIn(Sound.class, ((FileHandle) args[0]).name());
				if (call.equals("newMusic")) return standIn(Music.class, ((FileHandle) args[0]).name());
				// GL calls and dispose are left out, so played holds only what the game plays and
				// stops.
				if (type != GL20.class && !call.equals("dispose")) played.add(name + " " + call);
				// compile and link status succeed; no active attributes or uniforms
				if (args != null && args.length == 3 && args[2] instanceof IntBuffer) {
					// Three-argument queries ending in an IntBuffer, such as glGetShaderiv, get 1
					// for status, so compiling and linking succeed. Attribute and uniform counts
					// get 0.
					int pname = (Integer) args[1];
					((IntBuffer) args[2]).put(0, pname == GL20.GL_ACTIVE_ATTRIBUTES || pname == GL20.GL_ACTIVE_UNIFORMS ? 0 : 1);
				}
				Class<?> result = method.getReturnType();
				// glCreate and glGen calls return 1 because a GL handle of 0 means no object;
				// every other int result is 0.
				if (result == int.class) return call.startsWith("glCreate") || call.startsWith("glGen") ? 1 : 0;
				if (result == long.class) return 0L;
				if (result == float.class) return 0f;
				if (result == boolean.class) return false;
				if (result == String.class) return "";
				return null;
			}
		});
	}

	/**
	 * Starts the game once, loads its assets, and waits for the main menu.
	 */
	@Before
	public void startGame() {
		if (screen == null) {
			// The empty listener gives the backend's loop nothing to do. The backend is built for
			// Gdx.files and the other statics, and the game is rendered from the test thread
			// instead.
			new HeadlessApplication(new ApplicationAdapter() {
			});
			// These are set after the backend starts, so they replace what it put in place.
			Gdx.gl = Gdx.gl20 = (GL20) standIn(GL20.class, "gl");
			Gdx.audio = (com.badlogic.gdx.Audio) standIn(com.badlogic.gdx.Audio.class, "audio");
			Gdx.input = new Input();
			// a 160x120 screen, which touches are given in
			Gdx.graphics = new MockGraphics() {
				@Override
				public int getWidth() {
					return 160;
				}

				@Override
				public int getHeight() {
					return 120;
				}
			};
			// Deleting the config lets the settings start from their defaults.
			Gdx.files.local("config").delete();
			screen = new AssetLoadingScreen(new AdDisplay() {
				@Override
				public void showAd() {
				}
			});
			screen.create();
			screen.resize(160, 120);
			while (!PhaseController.getInstance().isState(PhaseController.MENU)) {
				screen.render();
			}
		}
		// The seed is reset before every test so random rolls come out the same on each run.
		MathUtils.random.setSeed(1);
		played.clear();
	}

	static void frame() {
		screen.render();
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/**
	 * One frame with a touch at a world point; the screen is the world, with y down.
	 */
	static void touch(float x, float y) {
		// Input y counts down from the top, so a world y of 8 becomes 112.
		touch = new Vector3(x, 120 - y, 0);
		frame();
		touch = null;
	}

	static void tap(Vector2 slot) {
		// 8 is added to both coordinates so the touch lands inside the slot instead of on its
		// corner; a slot at 0,0 is touched at world 8,8.
		touch(slot.x + 8, slot.y + 8);
	}

	/**
	 * One frame with Escape, the desktop's back.
	 */
	static void back() {
		key = com.badlogic.gdx.Input.Keys.ESCAPE;
		frame();
		key = -1;
	}

	/**
	 * Taps the menu button with the text on the current page.
	 */
	static void menu(String text) {
		// Only the page in MenuScreen.selected is searched. A missing label fails the test and
		// names the text.
		for (MenuButton button : MenuScreen.getInstance().buttonPages.get(MenuScreen.getInstance().selected)) {
			if (button.text.equals(text)) {
				touch(button.x + button.width / 2, button.y + button.height / 2);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/**
	 * A new game from the main menu, paged through the intro into the dungeon.
	 */
	static void newGame() {
		// Deleting the save first makes Start go straight to the intro instead of asking whether
		// to overwrite.
		Gdx.files.local("game").delete();
		PhaseController.getInstance().setState(PhaseController.MENU);
		MenuScreen.getInstance().selected = 0;
		menu("Start");
		// The intro keeps the phase at SCREEN. Tapping its third item until that ends leaves the
		// player in the first map.
		while (PhaseController.getInstance().isState(PhaseController.SCREEN)) {
			tap(TouchInput.sideBottomSlot);
		}
	}

	static PlayerState player() {
		return PlayerState.getInstance();
	}

	static boolean state(int state) {
		return PhaseController.getInstance().isState(state);
	}

	/**
	 * The player as the "game" file holds it.
	 */
	static PlayerState saved() {
		// The file holds Base64-encoded JSON. It is parsed into a new PlayerState, leaving the
		// singleton untouched.
		return new Json().fromJson(PlayerState.class, Base64Coder.decodeString(Gdx.files.local("game").readString()));
	}
}
