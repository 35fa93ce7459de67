/*
 * Binds the two views of R.layout.dialog_input_minutes, an input field and its TextInputLayout, to
 * typed fields. The inflate overloads inflate that layout and pass its root to bind. bind looks up
 * both children and builds an immutable binding, or throws naming the first missing one.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogInputMinutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etInputMinutes;

  @NonNull
  public final TextInputLayout tilInputMinutes;

  /**
   * Private, so callers must go through bind, which checks both views for null first.
   */
  private DialogInputMinutesBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etInputMinutes, @NonNull TextInputLayout tilInputMinutes) {
    this.rootView = rootView;
    this.etInputMinutes = etInputMinutes;
    this.tilInputMinutes = tilInputMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputMinutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputMinutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; that is the view bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_input_minutes, parent, false);
    // A null parent combined with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputMinutesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // etInputMinutes is looked up before tilInputMinutes, so if both are missing the message
      // names etInputMinutes.
      id = R.id.etInputMinutes;
      TextInputEditText etInputMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etInputMinutes == null) {
        break missingId;
      }

      id = R.id.tilInputMinutes;
      TextInputLayout tilInputMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tilInputMinutes == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException if it is
      // not.
      return new DialogInputMinutesBinding((LinearLayout) rootView, etInputMinutes,
          tilInputMinutes);
    }
    // Resolves id to its resource name so the exception message names the view instead of showing
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
