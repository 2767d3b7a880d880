/*
 * Gives typed access to the views of the two_two_app_widget layout. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up each required child by id, and uses the
 * root view itself as both getRoot and rlWidget. If any child is missing, binding stops with a
 * NullPointerException that names the missing id.
 */
package ai.mimeren.app.databinding;

import ai.mimeren.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTwoAppWidgetBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind sets it to the same object as rlWidget.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cyber;

  @NonNull
  public final TextView cyberText;

  @NonNull
  public final LinearLayout llCyberText;

  @NonNull
  public final LinearLayout llTr;

  @NonNull
  public final TextView noBubbleText;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot refer to
   * one object.
   */
  @NonNull
  public final RelativeLayout rlWidget;

  @NonNull
  public final ImageView trImg;

  @NonNull
  public final ImageView widgetBg;

  private TwoTwoAppWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cyber,
      @NonNull TextView cyberText, @NonNull LinearLayout llCyberText,
      @NonNull LinearLayout llTr, @NonNull TextView noBubbleText,
      @NonNull RelativeLayout rlWidget, @NonNull ImageView trImg, @NonNull ImageView widgetBg) {
    this.rootView = rootView;
    this.cyber = cyber;
    this.cyberText = cyberText;
    this.llCyberText = llCyberText;
    this.llTr = llTr;
    this.noBubbleText = noBubbleText;
    this.rlWidget = rlWidget;
    this.trImg = trImg;
    this.widgetBg = widgetBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTwoAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTwoAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards, so bind
    // receives the layout root rather than the parent. When attachToParent is true the caller must
    // pass a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.two_two_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTwoAppWidgetBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the error path after the labeled block can report which lookup
    // failed.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception below.
    missingId: {
      id = R.id.cyber;
      ImageView cyber = ViewBindings.findChildViewById(rootView, id);
      if (cyber == null) {
        break missingId;
      }

      id = R.id.cyber_text;
      TextView cyberText = ViewBindings.findChildViewById(rootView, id);
      if (cyberText == null) {
        break missingId;
      }

      id = R.id.ll_cyber_text;
      LinearLayout llCyberText = ViewBindings.findChildViewById(rootView, id);
      if (llCyberText == null) {
        break missingId;
      }

      id = R.id.ll_tr;
      LinearLayout llTr = ViewBindings.findChildViewById(rootView, id);
      if (llTr == null) {
        break missingId;
      }

      id = R.id.no_bubble_text;
      TextView noBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (noBubbleText == null) {
        break missingId;
      }

      // The layout root must itself be a RelativeLayout; any other root type fails here with
      // ClassCastException rather than the missing-id error.
      RelativeLayout rlWidget = (RelativeLayout) rootView;

      id = R.id.tr_img;
      ImageView trImg = ViewBindings.findChildViewById(rootView, id);
      if (trImg == null) {
        break missingId;
      }

      id = R.id.widget_bg;
      ImageView widgetBg = ViewBindings.findChildViewById(rootView, id);
      if (widgetBg == null) {
        break missingId;
      }

      return new TwoTwoAppWidgetBinding((RelativeLayout) rootView, cyber, cyberText, llCyberText,
          llTr, noBubbleText, rlWidget, trImg, widgetBg);
    }
    // Resolves the id to its full resource name for the message, e.g. "ai.mimeren.app:id/tr_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
