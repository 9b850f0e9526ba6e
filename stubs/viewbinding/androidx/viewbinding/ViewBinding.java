// Stand-in for androidx.databinding:viewbinding (ViewBinding), not served by any registry.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * Local stand-in for androidx.databinding:viewbinding (not served by the Maven
 * repository this build can reach). Same API as the AndroidX interface.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
