/*
 * Robolectric tests of the crack path: the home screen's go button opens the effect picker, the
 * picker previews and keeps the chosen effect, its selected button starts MainActivity with that
 * effect's index, and each touch there leaves a centred crack.
 */
package zenvavel.crackscreen.crackeffects.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrackScreenTest {

	/**
	 * Sends a single touch-down with no matching up, which is all MainActivity reacts to.
	 */
	static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static int resourceOf(android.graphics.drawable.Drawable drawable) {
		// The shadow records which resource id a drawable was built from, so drawables can be
		// compared by id.
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void chooseEffect_previewsStoresFramesAndStartsCrackScreen() throws Exception {
		Activity home = AppHomesScreenTest.startAccepted();
		home.findViewById(R.id.button_go).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(AppCrackEffect.class.getName(), intent.getComponent().getClassName());
		// Pressing go also finishes the home screen.
		assertTrue(home.isFinishing());

		Activity select = Robolectric.buildActivity(AppCrackEffect.class, intent).setup().get();
		ImageView one = (ImageView) select.findViewById(R.id.imageView_one);
		ImageView four = (ImageView) select.findViewById(R.id.imageView_four);
		assertEquals(R.drawable.four, resourceOf(four.getDrawable()));
		// The thumbnail gets a touch-down and then a click, much as a real tap delivers both.
		touch(four, 1, 1);
		four.performClick();
		// The chosen thumbnail gets the select_image_2 frame. Another thumbnail keeps a fully
		// transparent colour background.
		assertEquals(R.drawable.select_image_2, resourceOf(four.getBackground()));
		assertEquals(0, ((ColorDrawable) one.getBackground()).getAlpha());
		ImageView preview = (ImageView) select.findViewById(R.id.imageView_preview);
		assertEquals(R.drawable.four, resourceOf(preview.getDrawable()));

		// A second picker built from the same intent still previews image four, so the choice
		// outlives the activity that made it.
		Activity reopened = Robolectric.buildActivity(AppCrackEffect.class, intent).setup().get();
		preview = (ImageView) reopened.findViewById(R.id.imageView_preview);
		assertEquals(R.drawable.four, resourceOf(preview.getDrawable()));
		reopened.findViewById(R.id.button_selected).performClick();
		Intent crack = shadowOf(reopened).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), crack.getComponent().getClassName());
		// The fourth image is passed as index 3, matching its place in MainActivity's imageeffect.
		assertEquals(3, crack.getIntExtra("ef", -1));
	}

	@Test
	public void crackScreen_eachTouchLeavesItsEffectCentred() {
		// Index 2 should select R.drawable.three.
		Intent intent = new Intent().putExtra("ef", 2);
		Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ViewGroup screen = (ViewGroup) main.findViewById(R.id.crack_screen);
		touch(screen, 100, 200);
		touch(screen, 300, 400);
		// Each touch-down adds its own child view, and earlier cracks stay.
		assertEquals(2, screen.getChildCount());
		float[][] points = { { 100, 200 }, { 300, 400 } };
		for (int i = 0; i < 2; i++) {
			ImageView crack = (ImageView) screen.getChildAt(i);
			assertEquals(R.drawable.three, resourceOf(crack.getDrawable()));
			// This reverses MainActivity's centring: the left edge plus half the width must equal
			// the touch x within 0.01, and likewise for y.
			assertEquals(points[i][0], crack.getX() + crack.getDrawable().getIntrinsicWidth() / 2f, 0.01);
			assertEquals(points[i][1], crack.getY() + crack.getDrawable().getIntrinsicHeight() / 2f, 0.01);
		}
	}
}
