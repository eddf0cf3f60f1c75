/*
 * Shows a fixed help paragraph in the help layout and ties the screen into the shared ad
 * controller: Splash's FullAdvcounter is called once per creation, and onResume and onPause toggle
 * ad display and background state.
 */
package zenvavel.crackscreen.crackeffects.prank;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import zenvavel.crackscreen.crackeffects.prank.ads.AdControlManager;

public class AppHelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		String help_cntent = "'Cracking Screen' is a prank application. "
				+

				"you can easily prank with your friends that the screen is cracked just do to touch the display."
				+ "It is very simple just click on play button and select the cracking display type and press select button "
				+ "after that when you are touch on the display, touched area is cracked and have a fun ";
		TextView helpt = (TextView) findViewById(R.id.help_text);
		helpt.setText(help_cntent);

		// ad
		(new Splash()).FullAdvcounter(AppHelp.this);

	}

	@Override
	protected void onResume() {
		// Ad state is set before super.onResume; onPause reverses showAds and isBackground but
		// makes no engine call.
		AdControlManager.getAdControllerInstance(AppHelp.this).showAds(true);
		AdControlManager.getAdControllerInstance(AppHelp.this).isBackground(false);
		AdControlManager.getAdControllerInstance(AppHelp.this).resumeEngine();
		super.onResume();
	}

	@Override
	protected void onPause() {
		AdControlManager.getAdControllerInstance(AppHelp.this).showAds(false);
		AdControlManager.getAdControllerInstance(AppHelp.this).isBackground(true);
		super.onPause();
	}
}
