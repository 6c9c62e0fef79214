/*
 * Drives the app's entry screens through the shared Steps helpers and checks each path by the
 * screen it starts, the toast it shows, the values it stores and what the server then holds. Most
 * tests make their own account with player or fresh, so they don't depend on each other. Server
 * calls through RpcUtils both prepare state and check the results after the screens act. Two tests
 * replace process-wide hooks, the security manager and the default uncaught-exception handler, and
 * restore them in finally blocks so that later tests run with the previous ones.
 */
package com.aldaza.onepiece.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.aldaza.onepiece.Loading_UI;
import com.aldaza.onepiece.Steps;
import com.aldaza.onepiece.bug.BugReportActivity;
import com.aldaza.onepiece.characters.AddCharacters_UI;
import com.aldaza.onepiece.characters.getCharacters_UI;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.home.Home_UI;
import com.aldaza.onepiece.home.Show_game_introduce;
import com.aldaza.onepiece.pack.Packs;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.service.IsOnLineService;
import com.aldaza.onepiece.service.OnLineService;
import com.aldaza.onepiece.user.AddUsers_UI;
import com.aldaza.onepiece.user.Login_UI;
import com.aldaza.onepiece.user.PassWord_Forget_UI;
import com.aldaza.onepiece.user.StratType_UI;
import com.cynelix.domain.UserBugRpcSerializable;
import com.soltetix.onepiece.R;

import java.security.Permission;

import org.anddev.andengine.engine.camera.Camera;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The way in and out of the game: launch, register, log in, recover a password, create a character, enter, quit, crash report. */
public class StartTest extends Steps {

	@Test
	public void launchOpensTheStartPageWithAnAppid() {
		Loading_UI loading = launch(Loading_UI.class);
		assertTrue(next(loading) instanceof StratType_UI);
		// The stored appid must be exactly 32 lowercase hexadecimal characters, so an empty or
		// upper-case value fails.
		assertTrue(loading.getStringValue("appid").matches("[0-9a-f]{32}"));
	}

	@Test
	public void register() {
		String name = fresh("rg");
		// False taps the lower of the two start-page buttons, which leads to the registration
		// screen.
		AddUsers_UI add = (AddUsers_UI) tapStartPage(false);
		fill(add, name, "pw1", "pw1", "12345", name + "@mail.com");
		click(add, R.id.addUser_yes_btn);
		assertTrue(next(add) instanceof Login_UI);
		assertEquals("注册成功", toast());
		// Logging in straight through the server with the new password proves the account was
		// stored; a positive code is taken as success.
		assertTrue(RpcUtils.getUserDao().login(name, "pw1", "").getCodes() > 0);
	}

	@Test
	public void registerChecksAndTakenName() {
		String name = player("rt");
		AddUsers_UI add = launch(AddUsers_UI.class);
		// Each row holds name, password, repeated password, QQ, email and the expected toast. The
		// toast is asserted right after the click without waiting, so these refusals come from the
		// click itself and not from a server answer.
		String[][] cases = { { "", "pw", "pw", "1", "a@b.com", "用户名不能为空" },
				{ "名字", "pw", "pw", "1", "a@b.com", "用户名不能为中文" },
				{ "x1", "pw", "pq", "1", "a@b.com", "二次密码不一致" },
				{ "x1", "pw", "pw", "1", "ab.com", "邮箱格式不正确" } };
		for (String[] c : cases) {
			fill(add, c[0], c[1], c[2], c[3], c[4]);
			click(add, R.id.addUser_yes_btn);
			assertEquals(c[5], toast());
		}
		fill(add, name, "pw", "pw", "1", "a@b.com");
		click(add, R.id.addUser_yes_btn);
		// The taken name is only known after a server answer, so the test waits for the toast
		// instead of asserting at once.
		until(() -> "用户名已存在".equals(toast()), "the taken name");
		// A refused registration must not start the login screen.
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void logInSavesTheUserAndLooksForTheCharacter() {
		String name = player("li");
		Login_UI login = (Login_UI) tapStartPage(true);
		// The login relies on the account made by player having the password pw123456.
		type(login, R.id.Login_UserName_edt, name);
		type(login, R.id.Login_PassWord_edt, "pw123456");
		click(login, R.id.Login_btn);
		assertTrue(next(login) instanceof getCharacters_UI);
		assertEquals("登录成功", toast());
		// The stored GUID is the player's numeric id written as a string.
		assertEquals("" + id(name), login.getStringValue("GUID"));
		assertEquals(name, login.getStringValue("UserName"));
		// With the save-password box unchecked, the saved password is empty and LoginAuto stays
		// "0".
		assertEquals("", login.getStringValue("PassWord"));
		assertEquals("0", login.getStringValue("LoginAuto"));
	}

	@Test
	public void savedLoginIsFilledInAndAutoLoginLogsInByItself() {
		String name = player("la");
		Login_UI login = launch(Login_UI.class);
		type(login, R.id.Login_UserName_edt, name);
		type(login, R.id.Login_PassWord_edt, "pw123456");
		((CheckBox) login.findViewById(R.id.Login_SavePassWord_checkBox)).setChecked(true);
		click(login, R.id.Login_btn);
		started(login, getCharacters_UI.class);
		Login_UI again = launch(Login_UI.class);
		assertEquals(name, text(again, R.id.Login_UserName_edt));
		assertEquals("pw123456", text(again, R.id.Login_PassWord_edt));
		// Saving the password alone does not turn on auto login.
		assertFalse(((CheckBox) again.findViewById(R.id.Login_AutoLogin_checkBox)).isChecked());
		((CheckBox) again.findViewById(R.id.Login_AutoLogin_checkBox)).setChecked(true);
		click(again, R.id.Login_btn);
		started(again, getCharacters_UI.class);
		// With auto login saved, a fresh launch starts the character lookup without any tap.
		Login_UI auto = launch(Login_UI.class);
		started(auto, getCharacters_UI.class);
		assertTrue(((CheckBox) auto.findViewById(R.id.Login_AutoLogin_checkBox)).isChecked());
	}

	@Test
	public void logInRefusals() {
		Login_UI login = launch(Login_UI.class);
		type(login, R.id.Login_UserName_edt, player("lr"));
		type(login, R.id.Login_PassWord_edt, "wrong");
		click(login, R.id.Login_btn);
		until(() -> "用户名/密码错误".equals(toast()), "the wrong password");
		type(login, R.id.Login_PassWord_edt, "");
		click(login, R.id.Login_btn);
		until(() -> "用户名/密码不能为空".equals(toast()), "the empty password");
		// A refused login leaves no GUID stored and starts no screen.
		assertNull(login.getStringValue("GUID"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void recoverAPassword() {
		String name = player("rp");
		Login_UI login = launch(Login_UI.class);
		click(login, R.id.Login_PassWord_btn);
		PassWord_Forget_UI forget = (PassWord_Forget_UI) next(login);
		type(forget, R.id.ui_forgetpwd_edt, name);
		click(forget, R.id.ui_forgetpwd_btn);
		until(() -> "我们已把您的密码发送到您的注册邮箱".equals(toast()), "the known name");
		// fresh gives a name no account has, so the server answers with the unknown-name toast.
		type(forget, R.id.ui_forgetpwd_edt, fresh("no"));
		click(forget, R.id.ui_forgetpwd_btn);
		until(() -> "没有此人".equals(toast()), "the unknown name");
		type(forget, R.id.ui_forgetpwd_edt, "");
		click(forget, R.id.ui_forgetpwd_btn);
		until(() -> "用户名不能为空".equals(toast()), "the empty name");
	}

	@Test
	public void createACharacter() {
		String name = fresh("cc");
		// The account has no character yet, so logging in lands on the character-creation screen.
		AddCharacters_UI add = newAccountToCharacterScreen(name);
		// The type check below expects 2 for the character made after this tap.
		click(add, R.id.imageView2);
		type(add, R.id.charactersname, name);
		click(add, R.id.imageViewadd);
		// After creation the app returns to the start page and not into the game.
		assertTrue(next(add) instanceof StratType_UI);
		assertEquals("创建角色成功", toast());
		String id = add.getStringValue("GUID");
		// The GUID string serves both as the string id and, parsed, as the numeric id of the
		// server call.
		assertEquals(Integer.valueOf(2), RpcUtils.getCharactersDao().getCharactersInfo("", id, Integer.valueOf(id)).getType());
	}

	@Test
	public void createACharacterWithATakenName() {
		// The character of an existing player carries the player's name, which makes it the taken
		// name here.
		String taken = player("ct");
		AddCharacters_UI add = newAccountToCharacterScreen(fresh("cu"));
		type(add, R.id.charactersname, taken);
		click(add, R.id.imageViewadd);
		until(() -> "角色名称已存在".equals(toast()), "the taken name");
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void enterTheGameAndSeeTheIntroductionOnce() {
		String name = player("eg");
		Home_UI home = enter(name);
		// Entering the game copies the player's name and a type of 1 into the static AppsConfig.
		assertEquals(name, AppsConfig.Name);
		assertEquals(1, AppsConfig.type);
		assertTrue(Packs.getPacks().getSize() > 0);
		startedService(OnLineService.class);
		// On the first entry the home screen starts the game introduction.
		assertEquals(Show_game_introduce.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		Home_UI again = enter(name);
		// A second entry by the same player starts nothing, so the introduction shows only once.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void backOnTheStartPageAsksBeforeQuitting() {
		StratType_UI start = launch(StratType_UI.class);
		// Back opens an exit dialog and leaves the activity running.
		back(start);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(start.isFinishing());
		// No closes the dialog without ending anything, so a second back opens a new dialog.
		dialog.findViewById(R.id.Exit_Game_No_Btn).performClick();
		assertFalse(dialog.isShowing());
		back(start);
		View yes = ShadowDialog.getLatestDialog().findViewById(R.id.Exit_Game_Yes_Btn);
		// Yes ends the process with System.exit after killProcess; a security manager turns that
		// exit into an exception so the test run goes on.
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so restoring the previous manager and other checked
		// calls keep working while only exit is refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status in the message lets the test check the exit code.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			yes.performClick();
			// Reaching this line means the click returned without calling exit.
			fail("Yes did not end the process");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The previous manager goes back even if an assertion fails, so later tests can exit
			// normally.
			System.setSecurityManager(before);
		}
		// Before exiting, the app starts IsOnLineService with the action "online".
		assertEquals("online", startedService(IsOnLineService.class).getAction());
		// ShadowProcess records killProcess, so the kill of this process can be checked after the
		// exit was blocked.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void aCrashIsReportedAndTheGameStartsAgain() throws InterruptedException {
		Login_UI login = logIn(player("cr"));
		started(login, getCharacters_UI.class);
		// The default handler is restored in finally, so the one in place during this test doesn't
		// outlive it.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Activity report;
		try {
			// An exception thrown on a new thread and not caught goes to the default
			// uncaught-exception handler.
			Thread crash = new Thread(() -> {
				throw new IllegalStateException("crash on the login screen");
			});
			crash.start();
			// Joining makes sure the handler has run before the test waits for the report screen.
			crash.join();
			report = next(login, BugReportActivity.class);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertTrue(text(report, R.id.report_text).contains("crash on the login screen"));
		// Leaving the report starts the game again from Loading_UI.
		next(report, Loading_UI.class);
		String id = login.getStringValue("GUID");
		// The server holds exactly one bug for this user, and its details carry the crash message.
		UserBugRpcSerializable bugs = RpcUtils.getUserBugDao().getUserBug("", id, Integer.valueOf(id));
		assertEquals(1, bugs.getUserBugItemList().size());
		assertTrue(RpcUtils.getUserBugDao().getUserBugInfo("", id, Integer.valueOf(id), bugs.getUserBugItemList().get(0).getId())
				.getMessage().contains("crash on the login screen"));
	}

	/** Launches the start page and taps Start (true) or Register (false); returns the screen it opens. */
	private static Activity tapStartPage(boolean startButton) {
		StratType_UI start = launch(StratType_UI.class);
		Camera camera = start.getEngine().getCamera();
		View surface = ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		// Both buttons sit on the engine surface relative to the camera centre: Start 38 pixels
		// above it, Register 47 below. With an 800x480 camera, Start is tapped at (400, 202) and
		// Register at (400, 287).
		tap(start, surface, camera.getWidth() / 2, camera.getHeight() / 2 + (startButton ? -38 : 47), true);
		return next(start);
	}

	/** Registers an account without a character and logs it in, which leads to the character screen. */
	private static AddCharacters_UI newAccountToCharacterScreen(String name) {
		// The account is made through the server directly, so it has no character.
		RpcUtils.getUserDao().AddUsers(name, "pw123456", "12345", name + "@mail.com");
		return next(logIn(name), AddCharacters_UI.class);
	}

	/**
	 * Types the five registration fields in the order the form shows them; an empty string clears
	 * a field.
	 */
	private static void fill(Activity add, String name, String password, String again, String qq, String email) {
		type(add, R.id.addUser_UserName_edt, name);
		type(add, R.id.addUser_PassWord_edt, password);
		type(add, R.id.addUser_SurePassWord_edt, again);
		type(add, R.id.addUser_QQ_edt, qq);
		type(add, R.id.addUser_Email_edt, email);
	}
}
