// Stand-in for AndroidX fragment (an AAR, not served as a jar): the activity that hosts fragments.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
}
