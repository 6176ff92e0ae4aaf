/*
 * Every test class extends this base. Before each test it starts StandInServer on port 18765,
 * grants the phone-state permission and installs a U8SDK listener that writes each answer into
 * heard. After each test it stops the server and clears the static fields of every compiled main
 * class. startGame and login build the game's activity and wait on heard for init and login, and
 * hears waits for a prefix, so tests read the SDK's answers only through heard. resetStatics runs
 * after the server stops, because the next test's SDK starts from those fields.
 */
package com.template.evvavio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.example.game.GameActivity;
import com.example.game.GameSplashActivity;
import com.example.game.Phone;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.manager.InterfaceRecordManager;
import com.u8.sdk.DefaultU8SDKListener;
import com.u8.sdk.U8SDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * Base of the tests: the stand-in server, a fresh SDK (its singletons dropped, as in a new process),
 * and the example's game activity as the program joins it, with what the game hears recorded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	/** What the game heard, in order: "result 1 ", "login <token>", "switch <token>", "logout", "log ...". */
	protected final List<String> heard = new CopyOnWriteArrayList<String>();
	/**
	 * Both controller and game stay null until startGame; login checks game to decide whether to
	 * start it first.
	 */
	protected ActivityController<GameActivity> controller;
	protected GameActivity game;

	@Before
	public void startServer() throws Exception {
		StandInServer.start(18765);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		U8SDK.getInstance().setSDKListener(new DefaultU8SDKListener() {
			@Override
			public void onResult(int code, String msg) {
				heard.add("result " + code + " " + msg);
			}

			@Override
			public void onLoginResult(String token) {
				heard.add("login " + token);
			}

			@Override
			public void onSwitchAccount(String token) {
				heard.add("switch " + token);
			}

			@Override
			public void onLogout() {
				heard.add("logout");
			}

			@Override
			public void onServerLog(String msg) {
				heard.add("log " + msg);
			}
		});
	}

	@After
	public void endProcess() throws Exception {
		StandInServer.stop();
		resetStatics();
	}

	/** The game activity, created as the splash opens it, once init has answered. */
	protected GameActivity startGame() throws Exception {
		controller = Robolectric.buildActivity(GameActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup();
		game = controller.get();
		// Waits up to 5 s for init's "result 1 "; the result of until is ignored, so a missing
		// answer shows only in later checks.
		Phone.until(() -> heard.contains("result 1 "), 5000);
		return game;
	}

	/** Starts the game and logs in through the sign-in screen; answers the token the game got. */
	protected String login() throws Exception {
		if (game == null) {
			startGame();
		}
		game.user.login();
		// Lets the sign-in screen open before its result is answered.
		Phone.settle(100);
		// Answers the activity that the sign-in started with an empty intent.
		Phone.answer(game, new Intent());
		Phone.until(() -> heard.stream().anyMatch(h -> h.startsWith("login ")), 5000);
		// Returns the last login line, "login " prefix included, or null if none came.
		return heard.stream().filter(h -> h.startsWith("login ")).reduce((a, b) -> b).orElse(null);
	}

	/** A pay callback that adds each result it gets to results: "id", "success", "fail" or "cancel". */
	protected static GameNewPayCallBack recording(List<String> results) {
		return new GameNewPayCallBack() {
			@Override public void payTransactionId(String id) { results.add("id"); }
			@Override public void paySuccess() { results.add("success"); }
			@Override public void payFail() { results.add("fail"); }
			@Override public void payCancel() { results.add("cancel"); }
		};
	}

	/** Waits until the game has heard what starts with prefix. */
	protected boolean hears(String prefix) throws InterruptedException {
		return Phone.until(() -> heard.stream().anyMatch(h -> h.startsWith(prefix)), 5000);
	}

	/**
	 * Drops the SDK's static state, so that the next test's application starts it as a new process
	 * would (Robolectric keeps loaded classes between tests).
	 */
	@SuppressWarnings("unchecked")
	private static void resetStatics() throws Exception {
		// The path is relative to the working directory, so main classes are found only when the
		// tests run from the module root.
		Path classes = Paths.get("target/classes");
		try (Stream<Path> files = Files.walk(classes)) {
			// Casting the stream to Iterable lets the loop body throw checked exceptions, which a
			// forEach lambda could not.
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				String name = classes.relativize(file).toString().replace(File.separatorChar, '.');
				// For "a/b/C.class" the name becomes "a.b.C" once the six-character suffix is cut;
				// initialize false loads the class without running its static initializer.
				resetClass(Class.forName(name.substring(0, name.length() - 6), false, GameTest.class.getClassLoader()));
			}
		}
		// The fields whose first value is not the type's default.
		restore("com.evvavio.sdk.bean.UConfigs", "isAllowAntiTips", true);
		restore("com.evvavio.sdk.bean.UConfigs", "FLAG", "");
		restore("com.evvavio.sdk.bean.UConfigs", "MSA_IMEI", "");
		restore("com.evvavio.sdk.pay.OrderTask", "orderAttempts", 1);
		restore("com.evvavio.sdk.verify.EvvaVioVerify", "flag", "0");
		restore("com.dorrivan.integrate.util.DeviceUtil", "ip", "");
		// The integration report's records: each seeded id unseen again, the ids added later gone.
		Map<Integer, Boolean> records = (Map<Integer, Boolean>) staticValue(InterfaceRecordManager.class, "mRecord");
		// Every recorded id is marked unseen, and ids with no message are removed, so only the
		// seeded ids remain.
		records.replaceAll((id, done) -> false);
		records.keySet().retainAll(((Map<Integer, String>) staticValue(InterfaceRecordManager.class, "mMessage")).keySet());
	}

	private static Object staticValue(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	private static void restore(String type, String name, Object value) throws Exception {
		Field field = Class.forName(type).getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private static void resetClass(Class<?> type) throws Exception {
		for (Field field : type.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			// Final, synthetic and Map fields are left as they are; the report's maps are reset
			// separately, below.
			if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic()
					|| Map.class.isAssignableFrom(field.getType())) {
				continue;
			}
			field.setAccessible(true);
			// A one-element array of a primitive type holds that type's default, 0 or false, which
			// is set here; other fields get null.
			field.set(null, field.getType().isPrimitive() ? Array.get(Array.newInstance(field.getType(), 1), 0) : null);
		}
	}
}
