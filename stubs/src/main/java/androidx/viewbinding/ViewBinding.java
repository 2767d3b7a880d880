// Stand-in for androidx.viewbinding's ViewBinding (the type that generated bindings implement).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
