// Stand-in for androidx.databinding:viewbinding (not served by the registry): the one interface PermissionX 1.4.1's generated bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
