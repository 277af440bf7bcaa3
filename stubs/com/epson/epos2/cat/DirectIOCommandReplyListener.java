// Stand-in for the Epson ePOS2 SDK (vendor SDK, not served by Maven Central): the listener the app's peers implement.
package com.epson.epos2.cat;

public interface DirectIOCommandReplyListener {
	void onCatDirectIOCommandReply(Cat cat, int code, int command, int data, String string, int sequence, int service, DirectIOResult result);
}
