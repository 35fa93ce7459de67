/*
 * Binds the activity_todoset_stats layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind finds twelve child views by ID and passes them, with the root, to the
 * private constructor. Callers may also call bind directly on a tree inflated elsewhere. A binding
 * is returned only with every field filled; if any listed ID has no matching descendant, bind
 * throws instead of returning a partial object. The fields are final, so a binding stays tied to
 * the one tree it was made from.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

public final class ActivityTodosetStatsBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; outside code reaches it only through getRoot, and
   * the cast in bind is what guarantees that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a view that bind has already
   * checked for null, so readers need no null check; the annotation states that rule but does not
   * enforce it.
   */
  @NonNull
  public final ProgressBar progressCompletion;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompletedTodos;

  @NonNull
  public final TextView tvCompletionRate;

  @NonNull
  public final TextView tvHighPriorityCount;

  @NonNull
  public final TextView tvInProgressTodos;

  @NonNull
  public final TextView tvLowPriorityCount;

  @NonNull
  public final TextView tvMediumPriorityCount;

  @NonNull
  public final TextView tvNotStartedTodos;

  @NonNull
  public final TextView tvTodoSetDescription;

  @NonNull
  public final TextView tvTodoSetName;

  @NonNull
  public final TextView tvTotalTodos;

  /**
   * Private, so bind is the only way to build a binding; it stores its arguments as received and
   * does no checking of its own.
   */
  private ActivityTodosetStatsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar progressCompletion, @NonNull Toolbar toolbar,
      @NonNull TextView tvCompletedTodos, @NonNull TextView tvCompletionRate,
      @NonNull TextView tvHighPriorityCount, @NonNull TextView tvInProgressTodos,
      @NonNull TextView tvLowPriorityCount, @NonNull TextView tvMediumPriorityCount,
      @NonNull TextView tvNotStartedTodos, @NonNull TextView tvTodoSetDescription,
      @NonNull TextView tvTodoSetName, @NonNull TextView tvTotalTodos) {
    this.rootView = rootView;
    this.progressCompletion = progressCompletion;
    this.toolbar = toolbar;
    this.tvCompletedTodos = tvCompletedTodos;
    this.tvCompletionRate = tvCompletionRate;
    this.tvHighPriorityCount = tvHighPriorityCount;
    this.tvInProgressTodos = tvInProgressTodos;
    this.tvLowPriorityCount = tvLowPriorityCount;
    this.tvMediumPriorityCount = tvMediumPriorityCount;
    this.tvNotStartedTodos = tvNotStartedTodos;
    this.tvTodoSetDescription = tvTodoSetDescription;
    this.tvTodoSetName = tvTodoSetName;
    this.tvTotalTodos = tvTotalTodos;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no LayoutParams from the root's layout attributes,
   * and the root is returned unattached.
   */
  @NonNull
  public static ActivityTodosetStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodosetStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the new root, and bind needs the root; passing parent still lets the inflater
    // build matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_todoset_stats, parent, false);
    // Attaching is done by hand after inflation; addView is called on parent directly, so
    // attachToParent true needs a non-null parent or a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodosetStatsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code after it; only
    // reaching the return inside the block yields a binding.
    missingId: {
      // The order of these lookups decides which ID is reported: if progressCompletion and toolbar
      // exist but tvCompletedTodos does not, id equals R.id.tvCompletedTodos at the break, and the
      // message names it.
      id = R.id.progressCompletion;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // its generic result is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException instead of being reported as missing.
      ProgressBar progressCompletion = ViewBindings.findChildViewById(rootView, id);
      if (progressCompletion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCompletedTodos;
      TextView tvCompletedTodos = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTodos == null) {
        break missingId;
      }

      id = R.id.tvCompletionRate;
      TextView tvCompletionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionRate == null) {
        break missingId;
      }

      id = R.id.tvHighPriorityCount;
      TextView tvHighPriorityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHighPriorityCount == null) {
        break missingId;
      }

      id = R.id.tvInProgressTodos;
      TextView tvInProgressTodos = ViewBindings.findChildViewById(rootView, id);
      if (tvInProgressTodos == null) {
        break missingId;
      }

      id = R.id.tvLowPriorityCount;
      TextView tvLowPriorityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPriorityCount == null) {
        break missingId;
      }

      id = R.id.tvMediumPriorityCount;
      TextView tvMediumPriorityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumPriorityCount == null) {
        break missingId;
      }

      id = R.id.tvNotStartedTodos;
      TextView tvNotStartedTodos = ViewBindings.findChildViewById(rootView, id);
      if (tvNotStartedTodos == null) {
        break missingId;
      }

      id = R.id.tvTodoSetDescription;
      TextView tvTodoSetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoSetDescription == null) {
        break missingId;
      }

      id = R.id.tvTodoSetName;
      TextView tvTodoSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoSetName == null) {
        break missingId;
      }

      id = R.id.tvTotalTodos;
      TextView tvTotalTodos = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTodos == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast unchecked, so a root of any
      // other class throws ClassCastException here. Several arguments share the TextView type, so
      // swapping two of them would still compile but wire each field to the wrong view.
      return new ActivityTodosetStatsBinding((CoordinatorLayout) rootView, progressCompletion,
          toolbar, tvCompletedTodos, tvCompletionRate, tvHighPriorityCount, tvInProgressTodos,
          tvLowPriorityCount, tvMediumPriorityCount, tvNotStartedTodos, tvTodoSetDescription,
          tvTodoSetName, tvTotalTodos);
    }
    // id still holds the ID that failed. getResourceName turns it into a form such as
    // "com.cyravex.jjzzsj:id/toolbar" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException with the resource name appended,
    // instead of as a null field that fails later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
