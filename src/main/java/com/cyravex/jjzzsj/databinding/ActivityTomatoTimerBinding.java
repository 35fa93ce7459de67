/*
 * Binds the activity_tomato_timer layout, whose root is a LinearLayout, to fourteen typed
 * child-view fields. inflate creates the tree and passes its root to bind. bind looks up each
 * child by ID and, only if all are found, calls the private constructor. A missing child stops the
 * lookups at once and ends in a NullPointerException naming its ID, so no binding with a null
 * field is ever returned. Buttons, a chronometer, a progress bar, TickerView and TextView fields
 * all come from the same single tree.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;
import com.google.android.material.button.MaterialButton;
import com.robinhood.ticker.TickerView;

public final class ActivityTomatoTimerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return it without a cast; the cast in bind is what sets
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fourteen public fields are final and set only by the private constructor, which bind calls
   * only after every lookup has returned a view.
   */
  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton btnStartPause;

  @NonNull
  public final MaterialButton btnWhiteNoise;

  @NonNull
  public final CardView cardTimerContainer;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ProgressBar timerProgressBar;

  @NonNull
  public final TickerView tvMinutesOnes;

  @NonNull
  public final TickerView tvMinutesTens;

  @NonNull
  public final TickerView tvSecondsOnes;

  @NonNull
  public final TickerView tvSecondsTens;

  @NonNull
  public final TextView tvTimerStatus;

  @NonNull
  public final TextView tvTodoDescription;

  @NonNull
  public final TextView tvTodoTitle;

  /**
   * Takes the views in the exact order bind passes them; it performs no lookups or checks of its
   * own.
   */
  private ActivityTomatoTimerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnComplete, @NonNull MaterialButton btnReset,
      @NonNull MaterialButton btnStartPause, @NonNull MaterialButton btnWhiteNoise,
      @NonNull CardView cardTimerContainer, @NonNull Chronometer chronometer,
      @NonNull ProgressBar timerProgressBar, @NonNull TickerView tvMinutesOnes,
      @NonNull TickerView tvMinutesTens, @NonNull TickerView tvSecondsOnes,
      @NonNull TickerView tvSecondsTens, @NonNull TextView tvTimerStatus,
      @NonNull TextView tvTodoDescription, @NonNull TextView tvTodoTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnReset = btnReset;
    this.btnStartPause = btnStartPause;
    this.btnWhiteNoise = btnWhiteNoise;
    this.cardTimerContainer = cardTimerContainer;
    this.chronometer = chronometer;
    this.timerProgressBar = timerProgressBar;
    this.tvMinutesOnes = tvMinutesOnes;
    this.tvMinutesTens = tvMinutesTens;
    this.tvSecondsOnes = tvSecondsOnes;
    this.tvSecondsTens = tvSecondsTens;
    this.tvTimerStatus = tvTimerStatus;
    this.tvTodoDescription = tvTodoDescription;
    this.tvTodoTitle = tvTodoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams, and the root is
   * left unattached.
   */
  @NonNull
  public static ActivityTomatoTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTomatoTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because true makes LayoutInflater
    // return the parent instead of the inflated root that bind must receive.
    View root = inflater.inflate(R.layout.activity_tomato_timer, parent, false);
    // The attach step dereferences parent, so attachToParent true needs a non-null parent or a
    // NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTomatoTimerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break from any step skips the return and lands on the error code after the block, with id
    // left at the failing lookup.
    missingId: {
      // Lookups run in this order and stop at the first miss: with btnComplete and btnReset
      // present but btnStartPause absent, the later lookups never run, and R.id.btnStartPause is
      // the ID reported.
      id = R.id.btnComplete;
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnReset;
      MaterialButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnStartPause;
      MaterialButton btnStartPause = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPause == null) {
        break missingId;
      }

      id = R.id.btnWhiteNoise;
      MaterialButton btnWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteNoise == null) {
        break missingId;
      }

      id = R.id.cardTimerContainer;
      CardView cardTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardTimerContainer == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.timerProgressBar;
      ProgressBar timerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timerProgressBar == null) {
        break missingId;
      }

      id = R.id.tvMinutesOnes;
      // The result is cast to the TickerView library class; a view of another class under one of
      // these IDs raises ClassCastException rather than the missing-view error.
      TickerView tvMinutesOnes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesOnes == null) {
        break missingId;
      }

      id = R.id.tvMinutesTens;
      TickerView tvMinutesTens = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesTens == null) {
        break missingId;
      }

      id = R.id.tvSecondsOnes;
      TickerView tvSecondsOnes = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsOnes == null) {
        break missingId;
      }

      id = R.id.tvSecondsTens;
      TickerView tvSecondsTens = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsTens == null) {
        break missingId;
      }

      id = R.id.tvTimerStatus;
      TextView tvTimerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerStatus == null) {
        break missingId;
      }

      id = R.id.tvTodoDescription;
      TextView tvTodoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoDescription == null) {
        break missingId;
      }

      id = R.id.tvTodoTitle;
      TextView tvTodoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoTitle == null) {
        break missingId;
      }

      // The root's cast to LinearLayout throws ClassCastException for any other root class. The
      // four TickerView arguments, like the three TextView ones, share a type, so a reordered
      // argument list compiles yet binds fields to the wrong views.
      return new ActivityTomatoTimerBinding((LinearLayout) rootView, btnComplete, btnReset,
          btnStartPause, btnWhiteNoise, cardTimerContainer, chronometer, timerProgressBar,
          tvMinutesOnes, tvMinutesTens, tvSecondsOnes, tvSecondsTens, tvTimerStatus,
          tvTodoDescription, tvTodoTitle);
    }
    // id is the last ID assigned, which is the one whose lookup returned null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
