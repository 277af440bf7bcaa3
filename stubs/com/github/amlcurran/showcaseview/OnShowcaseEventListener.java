// Stand-in for ShowcaseView (amlcurran) (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.github.amlcurran.showcaseview;

public interface OnShowcaseEventListener {
	void onShowcaseViewHide(ShowcaseView showcaseView);
	void onShowcaseViewDidHide(ShowcaseView showcaseView);
	void onShowcaseViewShow(ShowcaseView showcaseView);
	void onShowcaseViewTouchBlocked(android.view.MotionEvent motionEvent);
}
