// Stand-in for the Epson ePOS2 SDK (vendor SDK, not served by Maven Central): type only, as the listeners name it.
package com.epson.epos2.commbox;

public class CommBox {
}
