/*
 * Stand-in of the MRAID ad library's view listener: only what FullAdActivity implements.
 */
package app.mraidplugin;

public interface MRAIDViewListener {

	public void mraidViewLoaded(MRAIDView mraidView);

	public void mraidViewExpand(MRAIDView mraidView);

	public void mraidViewClose(MRAIDView mraidView);

	public boolean mraidViewResize(MRAIDView mraidView, int width, int height,
			int offsetX, int offsetY);
}
