// Stand-in for ShowcaseView (amlcurran) (vendor SDK, not served by Maven Central): type only, as the listeners name it.
package com.github.amlcurran.showcaseview;

public class ShowcaseView {
}
