// Stand-in for the Epson ePOS-Device SDK (vendor SDK, not served by Maven Central): type only, as the listeners name it.
package com.epson.eposdevice.commbox;

public class CommBox {
}
