/*
 * Binds the views of the strategy_item resource, a cover image with a title and a subtitle under a
 * ConstraintLayout root, to typed final fields. inflate inflates the layout and passes its root to
 * bind; bind looks up the three children in a fixed order and throws naming the first one missing.
 */
package ai.mimeren.app.databinding;

import ai.mimeren.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StrategyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleText;

  private StrategyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImg,
      @NonNull TextView subTitle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.subTitle = subTitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrategyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrategyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it afterwards when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.strategy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run coverImg, subTitle, then titleText, so with subTitle and titleText both missing,
   * the exception names subTitle. A view with the right id but a different class fails with
   * ClassCastException instead.
   */
  @NonNull
  public static StrategyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coverImg;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires the top element to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three children were found.
      return new StrategyItemBinding((ConstraintLayout) rootView, coverImg, subTitle, titleText);
    }
    // Reached only through a break, so id is the id that failed, given to getResourceName to build
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
