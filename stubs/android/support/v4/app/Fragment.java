// Stand-in for the old Support Library's Fragment (not on this AndroidX class path): ARouter's route
// compiler (arouter-compiler 1.5.2) looks this type up by name while it builds the route tables.
// Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
