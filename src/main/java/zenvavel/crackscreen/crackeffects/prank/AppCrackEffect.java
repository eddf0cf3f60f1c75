/*
 * Effect picker screen: eight thumbnails each map by position to one drawable in imageeffect, and
 * the chosen position is persisted through AppSharedPre in the "db" preferences, so it survives
 * restarts and seeds the preview on the next launch. A tap on a thumbnail is handled twice. First,
 * onTouch moves the selection frame on ACTION_DOWN and passes the event on to the view. Then the
 * view's click listener updates the preview and saves the index. The select button forwards the
 * saved index to MainActivity as the "ef" extra and closes this screen, while onResume and onPause
 * switch ads on and off.
 */
package zenvavel.crackscreen.crackeffects.prank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zenvavel.crackscreen.crackeffects.prank.ads.AdControlManager;

public class AppCrackEffect extends Activity implements View.OnTouchListener {
	AppSharedPre prefAppSharedPre;
	ImageView iv_one, iv_two, iv_three, iv_four, iv_five, iv_six, iv_seven,
			iv_eight;
	/**
	 * Position in this array is the effect number that gets saved and passed on, so thumbnail one
	 * is 0 and thumbnail eight is 7; reordering entries changes which image a stored number refers
	 * to.
	 */
	int[] imageeffect = { R.drawable.one, R.drawable.two, R.drawable.three,
			R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven,
			R.drawable.eight };
	/**
	 * Static field, assigned anew by every onCreate, so it refers to the layout of the most
	 * recently created instance.
	 */
	public static LinearLayout layout_cheakLinearLayout;

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effect_select);
		this.prefAppSharedPre = new AppSharedPre(this);

		iv_one = (ImageView) findViewById(R.id.imageView_one);
		iv_two = (ImageView) findViewById(R.id.imageView_tow);
		iv_three = (ImageView) findViewById(R.id.imageView_three);
		iv_four = (ImageView) findViewById(R.id.imageView_four);
		iv_five = (ImageView) findViewById(R.id.imageView_five);
		iv_six = (ImageView) findViewById(R.id.imageView_six);
		iv_seven = (ImageView) findViewById(R.id.imageView_seven);
		iv_eight = (ImageView) findViewById(R.id.imageView_eight);
		TextView txt = (TextView) findViewById(R.id.textView_selecteffect);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"FERROROSSO.TTF");
		txt.setTypeface(font);
		iv_one.setOnTouchListener(this);
		iv_two.setOnTouchListener(this);
		iv_three.setOnTouchListener(this);
		iv_four.setOnTouchListener(this);
		iv_five.setOnTouchListener(this);
		iv_six.setOnTouchListener(this);
		iv_seven.setOnTouchListener(this);
		iv_eight.setOnTouchListener(this);

		final Button select_btton = (Button) findViewById(R.id.button_selected);
		final ImageView preview = (ImageView) findViewById(R.id.imageView_preview);
		// The stored index defaults to 0 when nothing has been saved yet, which shows the first
		// effect; the value is used directly as an array index, so anything outside 0..7 stored
		// under that key would throw ArrayIndexOutOfBoundsException.
		preview.setImageResource(imageeffect[prefAppSharedPre.getSelectedEffect()]);
		iv_one.setBackgroundResource(R.drawable.select_image_2);

		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(AppCrackEffect.this);
		// WallpaperManager.getDrawable returns the device's current wallpaper, which becomes the
		// background of the set_homescreen layout just below.
		Drawable wallpaperDrawable = wallpaperManager.getDrawable();
		layout_cheakLinearLayout = (LinearLayout) findViewById(R.id.set_homescreen);
		layout_cheakLinearLayout.setBackground(wallpaperDrawable);
		select_btton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The index is read back from preferences rather than from a local variable; it
				// holds the last thumbnail clicked, or whatever was saved on an earlier run, or 0
				// if nothing was ever saved.
				Intent intent = new Intent(AppCrackEffect.this, MainActivity.class);
				intent.putExtra("ef", prefAppSharedPre.getSelectedEffect());
				startActivity(intent);
				// finish() removes this screen from the back stack, so pressing back in
				// MainActivity does not return here.
				finish();
			}
		});

		// Each of the eight click listeners below follows one pattern: show imageeffect[i] in the
		// preview and save i, for i from 0 to 7 in thumbnail order; for example, clicking the
		// third thumbnail shows imageeffect[2] and stores 2.
		iv_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preview.setImageResource(imageeffect[0]);
				prefAppSharedPre.setSelectedEffect(0);
			}
		});

		iv_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preview.setImageResource(imageeffect[1]);
				prefAppSharedPre.setSelectedEffect(1);
			}
		});

		iv_three.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preview.setImageResource(imageeffect[2]);
				prefAppSharedPre.setSelectedEffect(2);
			}
		});

		iv_four.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preview.setImageResource(imageeffect[3]);
				prefAppSharedPre.setSelectedEffect(3);
			}
		});

		iv_five.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preview.setImageResource(imageeffect[4]);
				prefAppSharedPre.setSelectedEffect(4);
			}
		});

		iv_six.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preview.setImageResource(imageeffect[5]);
				prefAppSharedPre.setSelectedEffect(5);
			}
		});

		iv_seven.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preview.setImageResource(imageeffect[6]);
				prefAppSharedPre.setSelectedEffect(6);
			}
		});

		iv_eight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				preview.setImageResource(imageeffect[7]);
				prefAppSharedPre.setSelectedEffect(7);
			}
		});

		// ads
		(new Splash()).FullAdvcounter(AppCrackEffect.this);
		// The engine is started on each creation of this screen; showing and hiding are then
		// toggled in onResume and onPause.
		AdControlManager.getAdControllerInstance(AppCrackEffect.this).startAds_Engine();
	}

	@Override
	protected void onResume() {
		// Ads are re-enabled and the engine resumed before super.onResume, mirroring the
		// showAds(false) and isBackground(true) calls in onPause.
		AdControlManager.getAdControllerInstance(AppCrackEffect.this).showAds(
				true);
		AdControlManager.getAdControllerInstance(AppCrackEffect.this)
				.isBackground(false);
		AdControlManager.getAdControllerInstance(AppCrackEffect.this)
				.resumeEngine();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Unlike onResume, no engine call is made here; only the show flag and the background
		// state change.
		AdControlManager.getAdControllerInstance(AppCrackEffect.this).showAds(
				false);
		AdControlManager.getAdControllerInstance(AppCrackEffect.this)
				.isBackground(true);
		super.onPause();
	}

	/**
	 * Only draws the selection frame; the selection itself happens in the click listeners. On
	 * ACTION_DOWN the touched thumbnail gets select_image_2 as background and the other seven are
	 * cleared to transparent, so exactly one frame is visible; views with other ids reach default
	 * and change nothing.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			switch (v.getId()) {
			case R.id.imageView_one:
				iv_one.setBackgroundResource(R.drawable.select_image_2);
				iv_two.setBackgroundResource(android.R.color.transparent);
				iv_three.setBackgroundResource(android.R.color.transparent);
				iv_four.setBackgroundResource(android.R.color.transparent);
				iv_five.setBackgroundResource(android.R.color.transparent);
				iv_six.setBackgroundResource(android.R.color.transparent);
				iv_seven.setBackgroundResource(android.R.color.transparent);
				iv_eight.setBackgroundResource(android.R.color.transparent);
				break;
			case R.id.imageView_tow:
				iv_one.setBackgroundResource(android.R.color.transparent);
				iv_two.setBackgroundResource(R.drawable.select_image_2);
				iv_three.setBackgroundResource(android.R.color.transparent);
				iv_four.setBackgroundResource(android.R.color.transparent);
				iv_five.setBackgroundResource(android.R.color.transparent);
				iv_six.setBackgroundResource(android.R.color.transparent);
				iv_seven.setBackgroundResource(android.R.color.transparent);
				iv_eight.setBackgroundResource(android.R.color.transparent);
				break;
			case R.id.imageView_three:
				iv_one.setBackgroundResource(android.R.color.transparent);
				iv_two.setBackgroundResource(android.R.color.transparent);
				iv_three.setBackgroundResource(R.drawable.select_image_2);
				iv_four.setBackgroundResource(android.R.color.transparent);
				iv_five.setBackgroundResource(android.R.color.transparent);
				iv_six.setBackgroundResource(android.R.color.transparent);
				iv_seven.setBackgroundResource(android.R.color.transparent);
				iv_eight.setBackgroundResource(android.R.color.transparent);
				break;
			case R.id.imageView_four:
				iv_one.setBackgroundResource(android.R.color.transparent);
				iv_two.setBackgroundResource(android.R.color.transparent);
				iv_three.setBackgroundResource(android.R.color.transparent);
				iv_four.setBackgroundResource(R.drawable.select_image_2);
				iv_five.setBackgroundResource(android.R.color.transparent);
				iv_six.setBackgroundResource(android.R.color.transparent);
				iv_seven.setBackgroundResource(android.R.color.transparent);
				iv_eight.setBackgroundResource(android.R.color.transparent);
				break;
			case R.id.imageView_five:
				iv_one.setBackgroundResource(android.R.color.transparent);
				iv_two.setBackgroundResource(android.R.color.transparent);
				iv_three.setBackgroundResource(android.R.color.transparent);
				iv_four.setBackgroundResource(android.R.color.transparent);
				iv_five.setBackgroundResource(R.drawable.select_image_2);
				iv_six.setBackgroundResource(android.R.color.transparent);
				iv_seven.setBackgroundResource(android.R.color.transparent);
				iv_eight.setBackgroundResource(android.R.color.transparent);
				break;
			case R.id.imageView_six:
				iv_one.setBackgroundResource(android.R.color.transparent);
				iv_two.setBackgroundResource(android.R.color.transparent);
				iv_three.setBackgroundResource(android.R.color.transparent);
				iv_four.setBackgroundResource(android.R.color.transparent);
				iv_five.setBackgroundResource(android.R.color.transparent);
				iv_six.setBackgroundResource(R.drawable.select_image_2);
				iv_seven.setBackgroundResource(android.R.color.transparent);
				iv_eight.setBackgroundResource(android.R.color.transparent);
				break;
			case R.id.imageView_seven:
				iv_one.setBackgroundResource(android.R.color.transparent);
				iv_two.setBackgroundResource(android.R.color.transparent);
				iv_three.setBackgroundResource(android.R.color.transparent);
				iv_four.setBackgroundResource(android.R.color.transparent);
				iv_five.setBackgroundResource(android.R.color.transparent);
				iv_six.setBackgroundResource(android.R.color.transparent);
				iv_seven.setBackgroundResource(R.drawable.select_image_2);
				iv_eight.setBackgroundResource(android.R.color.transparent);
				break;

			case R.id.imageView_eight:
				iv_one.setBackgroundResource(android.R.color.transparent);
				iv_two.setBackgroundResource(android.R.color.transparent);
				iv_three.setBackgroundResource(android.R.color.transparent);
				iv_four.setBackgroundResource(android.R.color.transparent);
				iv_five.setBackgroundResource(android.R.color.transparent);
				iv_six.setBackgroundResource(android.R.color.transparent);
				iv_seven.setBackgroundResource(android.R.color.transparent);
				iv_eight.setBackgroundResource(R.drawable.select_image_2);
				break;

			default:
				break;
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			}
		}
		// Handing the event to the view's own onTouchEvent is what lets the click listeners fire;
		// returning true here without that call would consume the tap, so the frame would move but
		// the preview and the saved effect would not change.
		return v.onTouchEvent(event);
	}
}
