/*
 * Inflates or wraps activity_feedback and resolves three child views, an ImageView, a TextView and
 * an EditText, into final fields. Both inflate overloads end in bind, which looks the ids up in
 * order and throws a NullPointerException naming the first missing one; otherwise it casts the
 * root to LinearLayout and builds the binding.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * Binding for activity_feedback: a back button, the feedback text field and the submit button.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final EditText contentEt;

  /**
   * Private; only bind calls it, once every view has been found.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView commitBtn, @NonNull EditText contentEt) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.commitBtn = commitBtn;
    this.contentEt = contentEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup leaves it holding the failed id when a break exits the block.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, backIv, commitBtn, contentEt);
    }
    // Turns the id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
