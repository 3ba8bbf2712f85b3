// Stand-in for the Android support library's Fragment (not served by Maven Central).
// Empty: it is there only because Glide 3.7.0's overloads name it.
package android.support.v4.app;

public class Fragment {
}
