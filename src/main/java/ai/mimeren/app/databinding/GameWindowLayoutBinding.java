/*
 * Binds the views of the game_window_layout resource to typed, final fields, including the app's
 * own wave, volume and list views, so callers reach them without repeated id lookups. inflate
 * inflates the layout and passes its root to bind, or a caller passes an existing tree to bind
 * directly. bind looks up all twenty-five child ids in a fixed order and constructs the object
 * only if every one is present; the first absent id aborts with an exception naming it. The
 * top-level ConstraintLayout returned by getRoot is a different view from the public rootView
 * field, which is a LinearLayout child looked up by its own id.
 */
package ai.mimeren.app.databinding;

import ai.mimeren.app.R;
import ai.mimeren.app.view.AudioWaveView;
import ai.mimeren.app.view.VolumeControlView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameWindowLayoutBinding implements ViewBinding {
  /**
   * The top element of the inflated layout, returned by getRoot; it is named differently from the
   * public rootView field so the two cannot be mixed up.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AudioWaveView audioWaveGameView;

  @NonNull
  public final TextView callText;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final ImageView cvImg;

  @NonNull
  public final LinearLayout cvLayout;

  @NonNull
  public final ImageView cvStatusImg;

  @NonNull
  public final TextView cvText;

  @NonNull
  public final LinearLayout gameContentLayout;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ImageView micImg;

  @NonNull
  public final LinearLayout micLayout;

  @NonNull
  public final TextView micText;

  @NonNull
  public final LinearLayout recommendTitleLayout;

  @NonNull
  public final TextView recommendedText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A LinearLayout found inside the tree under the id rootView, not the root itself; code that
   * needs the window's top view must use getRoot instead.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView statusGameImg;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  /**
   * A ConstraintLayout Group, so a visibility change made on it carries over to the views the
   * layout lists as its members.
   */
  @NonNull
  public final Group volumeGroup;

  @NonNull
  public final ImageView volumeImg;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final ImageView volumePreImg;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final VolumeControlView volumeView;

  private GameWindowLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AudioWaveView audioWaveGameView, @NonNull TextView callText,
      @NonNull LinearLayout closeLayout, @NonNull ImageView cvImg, @NonNull LinearLayout cvLayout,
      @NonNull ImageView cvStatusImg, @NonNull TextView cvText,
      @NonNull LinearLayout gameContentLayout, @NonNull TextView gameName,
      @NonNull ImageView micImg, @NonNull LinearLayout micLayout, @NonNull TextView micText,
      @NonNull LinearLayout recommendTitleLayout, @NonNull TextView recommendedText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView,
      @NonNull ImageView statusGameImg, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText, @NonNull Group volumeGroup, @NonNull ImageView volumeImg,
      @NonNull LinearLayout volumeLayout, @NonNull ImageView volumePreImg,
      @NonNull TextView volumeText, @NonNull VolumeControlView volumeView) {
    this.rootLayout = rootLayout;
    this.audioWaveGameView = audioWaveGameView;
    this.callText = callText;
    this.closeLayout = closeLayout;
    this.cvImg = cvImg;
    this.cvLayout = cvLayout;
    this.cvStatusImg = cvStatusImg;
    this.cvText = cvText;
    this.gameContentLayout = gameContentLayout;
    this.gameName = gameName;
    this.micImg = micImg;
    this.micLayout = micLayout;
    this.micText = micText;
    this.recommendTitleLayout = recommendTitleLayout;
    this.recommendedText = recommendedText;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.statusGameImg = statusGameImg;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.volumeGroup = volumeGroup;
    this.volumeImg = volumeImg;
    this.volumeLayout = volumeLayout;
    this.volumePreImg = volumePreImg;
    this.volumeText = volumeText;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static GameWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that layout params match the parent, and
    // the root is then added by hand only when attachToParent is true; that case needs a non-null
    // parent, as addView is called on it.
    View root = inflater.inflate(R.layout.game_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order of the declarations below, so when several views are missing, the one
   * checked earliest is reported. Example: with both micText and volumeView missing, the exception
   * names micText and the remaining lookups are skipped.
   */
  @NonNull
  public static GameWindowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.audioWaveGameView;
      // findChildViewById returns a generic type inferred from this local, so a view with this id
      // but another class fails here with ClassCastException instead of yielding null.
      AudioWaveView audioWaveGameView = ViewBindings.findChildViewById(rootView, id);
      if (audioWaveGameView == null) {
        break missingId;
      }

      id = R.id.callText;
      TextView callText = ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.cvImg;
      ImageView cvImg = ViewBindings.findChildViewById(rootView, id);
      if (cvImg == null) {
        break missingId;
      }

      id = R.id.cvLayout;
      LinearLayout cvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvLayout == null) {
        break missingId;
      }

      id = R.id.cvStatusImg;
      ImageView cvStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (cvStatusImg == null) {
        break missingId;
      }

      id = R.id.cvText;
      TextView cvText = ViewBindings.findChildViewById(rootView, id);
      if (cvText == null) {
        break missingId;
      }

      id = R.id.gameContentLayout;
      LinearLayout gameContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameContentLayout == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.micImg;
      ImageView micImg = ViewBindings.findChildViewById(rootView, id);
      if (micImg == null) {
        break missingId;
      }

      id = R.id.micLayout;
      LinearLayout micLayout = ViewBindings.findChildViewById(rootView, id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.micText;
      TextView micText = ViewBindings.findChildViewById(rootView, id);
      if (micText == null) {
        break missingId;
      }

      id = R.id.recommendTitleLayout;
      LinearLayout recommendTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleLayout == null) {
        break missingId;
      }

      id = R.id.recommendedText;
      TextView recommendedText = ViewBindings.findChildViewById(rootView, id);
      if (recommendedText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView2 because the parameter already uses the name rootView; this is the
      // LinearLayout child that is later stored in the public rootView field.
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.statusGameImg;
      ImageView statusGameImg = ViewBindings.findChildViewById(rootView, id);
      if (statusGameImg == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.volumeGroup;
      Group volumeGroup = ViewBindings.findChildViewById(rootView, id);
      if (volumeGroup == null) {
        break missingId;
      }

      id = R.id.volumeImg;
      ImageView volumeImg = ViewBindings.findChildViewById(rootView, id);
      if (volumeImg == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volumePreImg;
      ImageView volumePreImg = ViewBindings.findChildViewById(rootView, id);
      if (volumePreImg == null) {
        break missingId;
      }

      id = R.id.volumeText;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.volumeView;
      VolumeControlView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException if the layout's top element is of another type, so the binding is never
      // built from a mismatched root.
      return new GameWindowLayoutBinding((ConstraintLayout) rootView, audioWaveGameView, callText,
          closeLayout, cvImg, cvLayout, cvStatusImg, cvText, gameContentLayout, gameName, micImg,
          micLayout, micText, recommendTitleLayout, recommendedText, recyclerView, rootView2,
          statusGameImg, statusLayout, statusText, volumeGroup, volumeImg, volumeLayout,
          volumePreImg, volumeText, volumeView);
    }
    // Reached only through a break, so id is the first id that was not found; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
