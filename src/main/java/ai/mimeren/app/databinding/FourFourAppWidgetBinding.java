/*
 * Gives typed access to the four_four_app_widget layout, whose root is a RelativeLayout. inflate
 * creates the tree and hands it to bind, which checks seven required children by ID and reuses the
 * root itself as rlWidget. Only when all seven are found does the private constructor store them;
 * otherwise a NullPointerException names the first missing ID.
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

public final class FourFourAppWidgetBinding implements ViewBinding {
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
   * Refers to the same object as rootView, since bind assigns the root to it.
   */
  @NonNull
  public final RelativeLayout rlWidget;

  @NonNull
  public final ImageView trImg;

  @NonNull
  public final ImageView widgetBg;

  @NonNull
  public static FourFourAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourFourAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned; attaching afterwards
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.four_four_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Private: only bind constructs this, after every required child has been found.
   */
  private FourFourAppWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cyber,
      @NonNull TextView cyberText, @NonNull LinearLayout llCyberText, @NonNull LinearLayout llTr,
      @NonNull TextView noBubbleText, @NonNull RelativeLayout rlWidget, @NonNull ImageView trImg,
      @NonNull ImageView widgetBg) {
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

  @NonNull
  public static FourFourAppWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cyber;
      ImageView cyber = ViewBindings.findChildViewById(rootView, id);
      if (cyber == null) {
        break missingId;
      }

      // Layout IDs use underscores while fields use camel case, so cyber_text binds to cyberText.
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

      // No lookup here: rlWidget is the root itself, cast directly, so this step cannot fail and
      // id keeps its previous value.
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

      // The root is passed twice, once as the private rootView and once as rlWidget.
      return new FourFourAppWidgetBinding((RelativeLayout) rootView, cyber, cyberText, llCyberText,
          llTr, noBubbleText, rlWidget, trImg, widgetBg);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
