/*
 * Inflates or wraps fragment_mine and resolves three child LinearLayouts into final fields. Both
 * inflate overloads end in bind, which checks ll_contact, ll_feedback and ll_privacy in that order
 * and throws a NullPointerException with the first missing id's resource name; otherwise the root,
 * cast to LinearLayout, is stored for getRoot.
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

/**
 * Binding for fragment_mine: the contact, privacy policy and feedback rows.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * A LinearLayout like the three row fields, but taken from the view passed to bind rather than
   * looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPrivacy;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llPrivacy) {
    this.rootView = rootView;
    this.llContact = llContact;
    this.llFeedback = llFeedback;
    this.llPrivacy = llPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the failure path after the block knows which view was
    // missing.
    missingId: {
      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here.
      return new FragmentMineBinding((LinearLayout) rootView, llContact, llFeedback, llPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
