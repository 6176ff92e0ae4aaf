/*
 * Sets StandInServer's game version to 2 and creates GameActivity, so the update dialog shows.
 * Tapping the dialog's buttons starts UpdateApkIntentService, which download builds and runs by
 * hand from the recorded start. A directory made at the apk's path makes the first download fail;
 * once it is removed, the retry writes the file and the game starts an install intent for it.
 */
package com.dorrivan.integrate.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorrivan.integrate.api.SDKDYB;
import com.example.game.GameActivity;
import com.example.game.Phone;
import com.template.evvavio.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInServer;

/** A newer version on the server -> update dialog -> download through the service -> install offer. */
public class UpdateTest extends GameTest {

	@Test
	public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		StandInServer.setGameVersion(2);
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(Phone.until(() -> Phone.dialog() != null, 5000));
		Dialog dialog = Phone.dialog();
		assertTrue(Phone.text(dialog), Phone.text(dialog).contains("Version 2 is out (you have 1)."));

		// The first download cannot be written (a folder stands where the file goes): a failure, no install offer.
		File target = new File(SDKDYB.getInstance().getContext().getExternalCacheDir(), "DybDownload/temp.apk");
		// mkdirs makes temp.apk itself a directory, so writing the download to that path fails.
		assertTrue(target.mkdirs());
		assertTrue(Phone.tap(dialog, "立即更新"));
		download();
		assertTrue(Phone.until(() -> Phone.text(dialog).contains("下载失败，请重试"), 5000));
		assertNull(shadowOf(game).peekNextStartedActivity());

		assertTrue(target.delete());
		assertTrue(Phone.tap(dialog, "重新下载"));
		download();

		assertTrue(Phone.until(() -> shadowOf(game).peekNextStartedActivity() != null, 5000));
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file at the intent's path holds the whole download, 65536 bytes.
		assertEquals(64 * 1024, new File(install.getData().getPath()).length());
		assertEquals("安装", ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// A forced update holds init back.
		assertFalse(heard.toString(), heard.contains("result 1 "));
	}

	/** The phone runs the IntentService that the dialog started. */
	private static void download() {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateApkIntentService.class.getName(), started.getComponent().getClassName());
		// Builds the service with the intent the dialog sent and delivers it once, with flags 0
		// and start id 1.
		Robolectric.buildIntentService(UpdateApkIntentService.class, started).create().startCommand(0, 1);
	}
}
