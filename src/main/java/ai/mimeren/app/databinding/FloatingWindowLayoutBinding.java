/*
 * Gives typed access to the fifteen child views of the floating_window_layout tree under a
 * LinearLayout root. inflate builds the tree without attaching, optionally adds it to a parent and
 * passes it to bind; bind finds each required child by ID, and only when all are present calls the
 * private constructor that stores them in final fields. The children include two ConstraintLayout
 * Group helpers and three views of the app's own view types. A missing child stops binding with a
 * NullPointerException.
 */
package ai.mimeren.app.databinding;

import ai.mimeren.app.R;
import ai.mimeren.app.view.AudioWaveView;
import ai.mimeren.app.view.VerticalAudioWaveView;
import ai.mimeren.app.view.VerticalLoadingDotsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloatingWindowLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioBg;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility and elevation to the
   * views it references, so toggling it affects several views at once.
   */
  @NonNull
  public final Group audioGroup;

  @NonNull
  public final AudioWaveView audioWaveView;

  @NonNull
  public final ImageView errorStatusImg;

  @NonNull
  public final ConstraintLayout floatGroup;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final ImageView imgSild;

  @NonNull
  public final ImageView imgSildStatus;

  @NonNull
  public final ImageView maskBg;

  /**
   * Like audioGroup, a Group helper whose visibility changes carry over to the views it lists in
   * the layout.
   */
  @NonNull
  public final Group maskGroup;

  @NonNull
  public final ImageView maskWidget;

  /**
   * Typed as the app's VerticalLoadingDotsView, so the layout must use that class for this ID or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VerticalLoadingDotsView pulseView;

  @NonNull
  public final ConstraintLayout sildLayout;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final VerticalAudioWaveView verticalAudioWaveView;

  @NonNull
  public static FloatingWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false takes layout params from the parent without
    // attaching, so attachment happens once below and bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.floating_window_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private: instances come only from bind, which has already confirmed every argument was found.
   */
  private FloatingWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioBg,
      @NonNull Group audioGroup, @NonNull AudioWaveView audioWaveView,
      @NonNull ImageView errorStatusImg, @NonNull ConstraintLayout floatGroup,
      @NonNull ImageView headView, @NonNull ImageView imgSild, @NonNull ImageView imgSildStatus,
      @NonNull ImageView maskBg, @NonNull Group maskGroup, @NonNull ImageView maskWidget,
      @NonNull VerticalLoadingDotsView pulseView, @NonNull ConstraintLayout sildLayout,
      @NonNull ImageView statusImg, @NonNull VerticalAudioWaveView verticalAudioWaveView) {
    this.rootView = rootView;
    this.audioBg = audioBg;
    this.audioGroup = audioGroup;
    this.audioWaveView = audioWaveView;
    this.errorStatusImg = errorStatusImg;
    this.floatGroup = floatGroup;
    this.headView = headView;
    this.imgSild = imgSild;
    this.imgSildStatus = imgSildStatus;
    this.maskBg = maskBg;
    this.maskGroup = maskGroup;
    this.maskWidget = maskWidget;
    this.pulseView = pulseView;
    this.sildLayout = sildLayout;
    this.statusImg = statusImg;
    this.verticalAudioWaveView = verticalAudioWaveView;
  }

  @NonNull
  public static FloatingWindowLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up so the error path after the block can report it.
    int id;
    missingId: {
      // Lookups run in the order written and stop at the first miss; if audioBg and maskBg were
      // both absent, only audioBg would be named.
      id = R.id.audioBg;
      ImageView audioBg = ViewBindings.findChildViewById(rootView, id);
      if (audioBg == null) {
        break missingId;
      }

      id = R.id.audioGroup;
      Group audioGroup = ViewBindings.findChildViewById(rootView, id);
      if (audioGroup == null) {
        break missingId;
      }

      id = R.id.audioWaveView;
      AudioWaveView audioWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioWaveView == null) {
        break missingId;
      }

      id = R.id.errorStatusImg;
      ImageView errorStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (errorStatusImg == null) {
        break missingId;
      }

      id = R.id.floatGroup;
      ConstraintLayout floatGroup = ViewBindings.findChildViewById(rootView, id);
      if (floatGroup == null) {
        break missingId;
      }

      id = R.id.headView;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.imgSild;
      ImageView imgSild = ViewBindings.findChildViewById(rootView, id);
      if (imgSild == null) {
        break missingId;
      }

      id = R.id.imgSildStatus;
      ImageView imgSildStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSildStatus == null) {
        break missingId;
      }

      id = R.id.maskBg;
      ImageView maskBg = ViewBindings.findChildViewById(rootView, id);
      if (maskBg == null) {
        break missingId;
      }

      id = R.id.maskGroup;
      Group maskGroup = ViewBindings.findChildViewById(rootView, id);
      if (maskGroup == null) {
        break missingId;
      }

      id = R.id.maskWidget;
      ImageView maskWidget = ViewBindings.findChildViewById(rootView, id);
      if (maskWidget == null) {
        break missingId;
      }

      id = R.id.pulseView;
      VerticalLoadingDotsView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.sildLayout;
      ConstraintLayout sildLayout = ViewBindings.findChildViewById(rootView, id);
      if (sildLayout == null) {
        break missingId;
      }

      id = R.id.statusImg;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.verticalAudioWaveView;
      VerticalAudioWaveView verticalAudioWaveView = ViewBindings.findChildViewById(rootView, id);
      if (verticalAudioWaveView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the view passed in to be
      // a LinearLayout.
      return new FloatingWindowLayoutBinding((LinearLayout) rootView, audioBg, audioGroup,
          audioWaveView, errorStatusImg, floatGroup, headView, imgSild, imgSildStatus, maskBg,
          maskGroup, maskWidget, pulseView, sildLayout, statusImg, verticalAudioWaveView);
    }
    // Turns the numeric ID back into its full resource name for the message; getResourceName
    // itself throws NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
