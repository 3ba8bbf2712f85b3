// Stand-in for the Android support library's FragmentActivity (not served by Maven Central).
// Empty: it is there because AppCompatActivity extends it and Glide 3.7.0's overloads name it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
