/*
 * Builds the splash activity in Robolectric and reads the bitmap its single content ImageView
 * shows first. It then runs the main looper's posted work and checks four things: the bitmap
 * changed, the view ended invisible, the clock moved at least one 2000 ms delay for each of the
 * two splash assets, and GameActivity is the next activity started.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.game.GameActivity;
import com.example.game.GameSplashActivity;
import com.template.evvavio.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The splash shows the images of assets/splash in turn (about 2 s each), then opens the game activity. */
public class SplashTest extends GameTest {

	@Test
	public void splashImagesPlayInTurnThenTheGameOpens() throws Exception {
		// The start time is read before the splash exists, so the elapsed-time check below covers
		// every delay the splash posts.
		long start = SystemClock.uptimeMillis();
		GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).create().get();
		ImageView view = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap first = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(2, splash.getAssets().list("splash").length);
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// Runs the main looper's pending work, through which the splash moves to its second image,
		// hides the view and starts the game.
		ShadowLooper.idleMainLooper();
		assertNotSame(first, ((BitmapDrawable) view.getDrawable()).getBitmap());
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertTrue(SystemClock.uptimeMillis() - start >= 2 * 2000);
		assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
