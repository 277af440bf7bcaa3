// Stand-in for GuideView (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package smartdevelop.ir.eram.showcaseviewlib.listener;

public interface GuideListener {
	void onDismiss(android.view.View view);
}
