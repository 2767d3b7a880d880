/*
 * Binds the four_two_app_widget_preview layout without looking up any children: bind throws on
 * null, casts the root to RelativeLayout and keeps the same object both as the private root behind
 * getRoot and as the public rootView field.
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

public final class FourTwoAppWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Public field pointing at the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public static FourTwoAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourTwoAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.four_two_app_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  private FourTwoAppWidgetPreviewBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @NonNull
  public static FourTwoAppWidgetPreviewBinding bind(@NonNull View rootView) {
    // Guards the cast below, which would otherwise let a null root through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    RelativeLayout rootView2 = (RelativeLayout) rootView;

    return new FourTwoAppWidgetPreviewBinding((RelativeLayout) rootView, rootView2);
  }
}
