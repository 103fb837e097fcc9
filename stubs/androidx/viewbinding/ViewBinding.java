// Stand-in for androidx.viewbinding (Android Gradle plugin's view binding runtime, not served on Maven Central):
// the one member the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
