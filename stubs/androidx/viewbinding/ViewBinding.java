// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is served only
// from Google's Maven): the one interface the generated view-binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
