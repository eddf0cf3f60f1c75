/*
 * Shows the device wallpaper full screen and, on each touch-down, adds one crack image centred on
 * the finger. The image is chosen once in onCreate from the "ef" extra, which is an index into
 * imageeffect. Each touch adds a new ImageView to crack_screen, so cracks pile up until the
 * activity ends.
 */
package zenvavel.crackscreen.crackeffects.prank;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MainActivity extends Activity implements View.OnTouchListener {
	/**
	 * Eight drawable ids, so "ef" must be 0 to 7. For example, index 3 selects R.drawable.four.
	 */
	int[] imageeffect = { R.drawable.one, R.drawable.two, R.drawable.three,
			R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven,
			R.drawable.eight };
	RelativeLayout crack_screen;
	int effect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title and full-screen requests come before super.onCreate and setContentView,
		// because requestWindowFeature must run before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crack_layout);
		// When the extra is missing, 0 selects the first effect.
		effect = getIntent().getIntExtra("ef", 0);

		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(MainActivity.this);
		Drawable wallpaperDrawable = wallpaperManager.getDrawable();
		crack_screen = (RelativeLayout) findViewById(R.id.crack_screen);
		// The wallpaper becomes the background, so the cracks appear over the user's own home
		// screen image.
		crack_screen.setBackground(wallpaperDrawable);
		crack_screen.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only a touch-down adds a crack. Moves and ups add nothing, but they are still consumed
		// by the return below.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			ImageView crack = new ImageView(MainActivity.this);
			crack.setImageResource(imageeffect[effect]);
			Drawable image = crack.getDrawable();
			// Subtracting half the intrinsic size centres the image on the touch. For example, a
			// 200×150 image touched at (100, 200) lands at (0, 125).
			crack.setX(event.getX() - image.getIntrinsicWidth() / 2f);
			crack.setY(event.getY() - image.getIntrinsicHeight() / 2f);
			crack_screen.addView(crack);
		}
		return true;
	}
}
