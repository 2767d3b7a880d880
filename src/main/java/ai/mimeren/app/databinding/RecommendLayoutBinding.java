/*
 * Binds the views of the recommend_layout resource, a LinearLayout root holding a dialogue list
 * and a hint text, to typed fields. inflate inflates the layout and passes the root to bind; bind
 * looks up both children and throws if either is missing.
 */
package ai.mimeren.app.databinding;

import ai.mimeren.app.R;
import ai.mimeren.app.view.DialogueListLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogueListLayout dialogueListLayout;

  @NonNull
  public final TextView recommendHintText;

  private RecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DialogueListLayout dialogueListLayout, @NonNull TextView recommendHintText) {
    this.rootView = rootView;
    this.dialogueListLayout = dialogueListLayout;
    this.recommendHintText = recommendHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached later only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * dialogueListLayout is checked before recommendHintText, so if both are missing the message
   * names dialogueListLayout.
   */
  @NonNull
  public static RecommendLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialogueListLayout;
      DialogueListLayout dialogueListLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogueListLayout == null) {
        break missingId;
      }

      id = R.id.recommendHintText;
      TextView recommendHintText = ViewBindings.findChildViewById(rootView, id);
      if (recommendHintText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException even after both lookups have succeeded.
      return new RecommendLayoutBinding((LinearLayout) rootView, dialogueListLayout,
          recommendHintText);
    }
    // Reached only through a break, so id holds whichever of the two lookups failed, turned into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
