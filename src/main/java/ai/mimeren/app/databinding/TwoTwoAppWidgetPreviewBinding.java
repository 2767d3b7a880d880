/*
 * Wraps the two_two_app_widget_preview layout, whose only bound view is its RelativeLayout root.
 * inflate builds the layout and hands its root to bind. bind casts the root and stores the same
 * object in both the private rootView_, which getRoot returns, and the public rootView field.
 */
package ai.mimeren.app.databinding;

import ai.mimeren.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TwoTwoAppWidgetPreviewBinding implements ViewBinding {
  /**
   * Named with an underscore because the public field already takes the name rootView; both hold
   * the same view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout rootView;

  private TwoTwoAppWidgetPreviewBinding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TwoTwoAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTwoAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind always gets the layout root; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.two_two_app_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTwoAppWidgetPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout root is not a RelativeLayout.
    RelativeLayout rootView2 = (RelativeLayout) rootView;
    return new TwoTwoAppWidgetPreviewBinding((RelativeLayout) rootView, rootView2);
  }
}
