/*
 * Robolectric test of ComponentFactory against a temporary APK-style zip holding a
 * plugin_config.xml and a UTF-8 developer_config.properties. The activity serves that zip's assets
 * and the factory singleton is reset by reflection. The test then checks what initComponent builds
 * before and after loadComponentInfo, and what getSDKConfigData reads back.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.template.evvavio.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** ComponentFactory reads plugin_config.xml's attributes by position and stops at a type that is not a number; the UTF-8 config reads back as written. */
public class ComponentFactoryTest extends GameTest {

	/** An activity whose assets are a package of the test's own. */
	public static class ConfigActivity extends Activity {
		/**
		 * Set by the test before the factory reads it.
		 */
		AssetManager assets;

		@Override
		public AssetManager getAssets() {
			return assets;
		}
	}

	private static boolean refused(int type) {
		// Matches the factory's exact refusal log line for that type, under tag DYBSDK.
		return ShadowLog.getLogsForTag("DYBSDK").stream().anyMatch(l -> l.msg.equals("The config of channel is not support plugin type:" + type));
	}

	@Test
	public void configsAreReadByPositionAndAsUtf8() throws Exception {
		Field instance = ComponentFactory.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clears the factory singleton so it rereads the assets here instead of keeping another
		// test's state.
		instance.set(null, null);
		File apk = File.createTempFile("plugins", ".apk");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
			// Entries need the assets/ prefix for addAssetPath to serve them as assets.
			out.putNextEntry(new ZipEntry("assets/plugin_config.xml"));
			// The second plugin lists type before name, so read by position its type is the class
			// name, not a number. Reading stops there, and the third plugin, type 2, is never
			// registered either.
			out.write(("<plugins><plugin name=\"com.dorrivan.integrate.AUserComponentImpl\" type=\"0\"/>"
					+ "<plugin type=\"1\" name=\"com.dorrivan.integrate.BPayComponentImpl\"/>"
					+ "<plugin name=\"com.dorrivan.integrate.CAdComponentImpl\" type=\"2\"/></plugins>").getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new ZipEntry("assets/developer_config.properties"));
			out.write("channelName=渠道-A\n".getBytes(StandardCharsets.UTF_8));
		}
		ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).get();
		activity.assets = new AssetManager();
		activity.assets.addAssetPath(apk.getAbsolutePath());
		SDKDYB.getInstance().setContext(activity);
		ComponentFactory factory = ComponentFactory.getInstance();

		// Nothing loaded: every type counts as supported, and none can be built.
		assertNull(factory.initComponent(1));
		assertFalse(refused(1));

		factory.loadComponentInfo();
		// Only the first plugin, which was read in full, can be built.
		assertTrue(factory.initComponent(0) instanceof AUserComponentImpl);
		assertNull(factory.initComponent(1));
		assertNull(factory.initComponent(2));
		assertTrue(refused(1) && refused(2));

		// The config file is UTF-8; SDKConfigData gives its text back as written.
		SDKConfigData config = factory.getSDKConfigData(activity);
		assertEquals("渠道-A", config.getValue("channelName"));
		assertNull(config.getValue("logUrl"));
		apk.delete();
	}
}
