/*
 * Binds the views of the game_details_layout resource to typed, final fields so callers reach them
 * without repeated id lookups. Callers either call inflate, which inflates the layout and hands
 * its root to bind, or call bind on a view tree they already hold. bind looks up each required
 * child id in a fixed order and builds the object only when all of them are found; otherwise it
 * throws, naming the first missing id. The fields are set once in the private constructor, so a
 * binding always reflects the single tree it was built from.
 */
package ai.mimeren.app.databinding;

import ai.mimeren.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameDetailsLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its declared type means the top element of the layout must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final ImageView bottomMove;

  /**
   * The same object as the root returned by getRoot, because bind fills it by casting the root
   * rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout gameRootLayout;

  @NonNull
  public final WebView gameWebView;

  @NonNull
  public final ImageView guideBg;

  /**
   * A ConstraintLayout Group, so a visibility change made on it carries over to every view the
   * layout lists as its members.
   */
  @NonNull
  public final Group guideGroup;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ImageView guideView;

  @NonNull
  public final ImageView leftBottomImg;

  @NonNull
  public final ImageView rightBottomImg;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final ImageView topMove;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private GameDetailsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull ImageView bottomImg, @NonNull ImageView bottomMove,
      @NonNull ConstraintLayout gameRootLayout, @NonNull WebView gameWebView,
      @NonNull ImageView guideBg, @NonNull Group guideGroup, @NonNull TextView guideText,
      @NonNull ImageView guideView, @NonNull ImageView leftBottomImg,
      @NonNull ImageView rightBottomImg, @NonNull ImageView topImg, @NonNull ImageView topMove,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.bottomImg = bottomImg;
    this.bottomMove = bottomMove;
    this.gameRootLayout = gameRootLayout;
    this.gameWebView = gameWebView;
    this.guideBg = guideBg;
    this.guideGroup = guideGroup;
    this.guideText = guideText;
    this.guideView = guideView;
    this.leftBottomImg = leftBottomImg;
    this.rightBottomImg = rightBottomImg;
    this.topImg = topImg;
    this.topMove = topMove;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static GameDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so the root's layout params are
    // built for that parent, and the root is added afterwards only when attachToParent is true; in
    // that case parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.game_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is cast to the declared local type, so a view that has the right id but a
   * different class fails with ClassCastException rather than the missing-view exception. Example:
   * if both guideBg and topImg are absent, guideBg is checked first, so the message names guideBg
   * and topImg is never looked up.
   */
  @NonNull
  public static GameDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bottomImg;
      ImageView bottomImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg == null) {
        break missingId;
      }

      id = R.id.bottomMove;
      ImageView bottomMove = ViewBindings.findChildViewById(rootView, id);
      if (bottomMove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that happens
      // before gameWebView or any later id is checked.
      ConstraintLayout gameRootLayout = (ConstraintLayout) rootView;

      id = R.id.gameWebView;
      WebView gameWebView = ViewBindings.findChildViewById(rootView, id);
      if (gameWebView == null) {
        break missingId;
      }

      id = R.id.guideBg;
      ImageView guideBg = ViewBindings.findChildViewById(rootView, id);
      if (guideBg == null) {
        break missingId;
      }

      id = R.id.guideGroup;
      Group guideGroup = ViewBindings.findChildViewById(rootView, id);
      if (guideGroup == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.guideView;
      ImageView guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.leftBottomImg;
      ImageView leftBottomImg = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomImg == null) {
        break missingId;
      }

      id = R.id.rightBottomImg;
      ImageView rightBottomImg = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomImg == null) {
        break missingId;
      }

      id = R.id.topImg;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.topMove;
      ImageView topMove = ViewBindings.findChildViewById(rootView, id);
      if (topMove == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root object is passed both as the private
      // root and as gameRootLayout.
      return new GameDetailsLayoutBinding((ConstraintLayout) rootView, backImg, bottomImg,
          bottomMove, gameRootLayout, gameWebView, guideBg, guideGroup, guideText, guideView,
          leftBottomImg, rightBottomImg, topImg, topMove, webViewProgressBar);
    }
    // Reached only through a break, so id still holds the id that failed; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
