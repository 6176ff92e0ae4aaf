/*
 * Base splash Activity that fills the screen with one ImageView and decodes every image under the
 * splash asset folder into a list. It then fades the images in and out one after another before
 * handing off to the subclass's jumpMainActivity. startAnimation chains itself through the end
 * listener of each image's animation, passing the next index, until the last one ends. With no
 * images the hand-off happens at once from onCreate.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class SplashScreenActivity extends Activity {
	public static final String TAG = SplashScreenActivity.class.getName();
	protected SplashScreenActivity instance;
	private ImageView view;
	private ArrayList<Bitmap> splash;
	private PowerManager.WakeLock mWakeLock;

	/**
	 * Fade-in runs 0–500 ms and fade-out starts at 1500 ms for 500 ms, so each image shows for
	 * about 2 seconds; three images take about 6 seconds. The set does not share an interpolator,
	 * so each fade keeps its own.
	 */
	private AnimationSet getAnimation() {
		Animation in = new AlphaAnimation(0, 1);
		in.setInterpolator(new DecelerateInterpolator());
		in.setDuration(500);
		Animation out = new AlphaAnimation(1, 0);
		out.setInterpolator(new AccelerateInterpolator());
		out.setStartOffset(1500);
		out.setDuration(500);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(in);
		set.addAnimation(out);
		return set;
	}

	private void startAnimation(final int index) {
		Animation anim;
		Log.e(TAG, "开始动画" + index);
		if (splash.size() == 0) {
			jumpMainActivity();
		} else {
			anim = getAnimation();
			view.setImageBitmap(splash.get(index));
			view.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Log.e(TAG, "完成动画" + index);
					if (index == splash.size() - 1) {
						// Clearing the list drops the bitmap references before the hand-off.
						splash.clear();
						view.setVisibility(View.INVISIBLE);
						jumpMainActivity();
					} else {
						startAnimation(index + 1);
					}
				}
			});
		}
	}

	/**
	 * Called after the last image's animation ends, or straight from onCreate when no image was
	 * loaded.
	 */
	protected abstract void jumpMainActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		view = new ImageView(instance);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		setContentView(view, layoutParams);
		splash = new ArrayList<Bitmap>();
		try {
			String[] names = instance.getAssets().list("splash");
			// Images play in the order the asset listing returns their names.
			for (int index = 0; index < names.length; index++) {
				InputStream in = instance.getAssets().open("splash/" + names[index]);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				splash.add(bitmap);
				Log.e(TAG, "闪屏 " + (index + 1) + " ==== " + names[index]);
			}
		} catch (IOException e) {
			Log.e(TAG, "读取 config_intergrate.properties 错误");
		}
		startAnimation(0);
	}

}
