/*
 * Inflates or wraps activity_todo_stats and resolves seventeen child views into final fields: a
 * LinearLayout, a ProgressBar, a RecyclerView, a Toolbar and thirteen TextViews. Both inflate
 * overloads end in bind, which checks the ids one by one in field order and throws a
 * NullPointerException naming the first one absent, so a binding exists only when all seventeen
 * are present. The root is cast to LinearLayout and kept for getRoot.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;

/**
 * Binding for activity_todo_stats: one todo's details, its record totals and its record history.
 */
public final class ActivityTodoStatsBinding implements ViewBinding {
  /**
   * Distinct from groupTomatoes, which is also a LinearLayout: this one is the layout's root, set
   * from bind's cast, while groupTomatoes is found by id under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupTomatoes;

  @NonNull
  public final ProgressBar progressBarHistory;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompletedTomatoes;

  @NonNull
  public final TextView tvCompletionStatus;

  @NonNull
  public final TextView tvCreatedTime;

  /**
   * Resolved by id like the rest; bind sets no text or visibility on any of these views, leaving
   * that to callers.
   */
  @NonNull
  public final TextView tvNoHistoryData;

  @NonNull
  public final TextView tvStatsAverageDuration;

  @NonNull
  public final TextView tvStatsCompletionCount;

  @NonNull
  public final TextView tvStatsTodayCompletionCount;

  @NonNull
  public final TextView tvStatsTotalDuration;

  @NonNull
  public final TextView tvTimerMode;

  @NonNull
  public final TextView tvTodoDescription;

  @NonNull
  public final TextView tvTodoSet;

  @NonNull
  public final TextView tvTodoTitle;

  @NonNull
  public final TextView tvUpdatedTime;

  /**
   * Private and called only from bind, after all seventeen lookups have returned non-null views;
   * arguments arrive in the same order as the fields.
   */
  private ActivityTodoStatsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupTomatoes, @NonNull ProgressBar progressBarHistory,
      @NonNull RecyclerView recyclerViewHistory, @NonNull Toolbar toolbar,
      @NonNull TextView tvCompletedTomatoes, @NonNull TextView tvCompletionStatus,
      @NonNull TextView tvCreatedTime, @NonNull TextView tvNoHistoryData,
      @NonNull TextView tvStatsAverageDuration, @NonNull TextView tvStatsCompletionCount,
      @NonNull TextView tvStatsTodayCompletionCount, @NonNull TextView tvStatsTotalDuration,
      @NonNull TextView tvTimerMode, @NonNull TextView tvTodoDescription,
      @NonNull TextView tvTodoSet, @NonNull TextView tvTodoTitle, @NonNull TextView tvUpdatedTime) {
    this.rootView = rootView;
    this.groupTomatoes = groupTomatoes;
    this.progressBarHistory = progressBarHistory;
    this.recyclerViewHistory = recyclerViewHistory;
    this.toolbar = toolbar;
    this.tvCompletedTomatoes = tvCompletedTomatoes;
    this.tvCompletionStatus = tvCompletionStatus;
    this.tvCreatedTime = tvCreatedTime;
    this.tvNoHistoryData = tvNoHistoryData;
    this.tvStatsAverageDuration = tvStatsAverageDuration;
    this.tvStatsCompletionCount = tvStatsCompletionCount;
    this.tvStatsTodayCompletionCount = tvStatsTodayCompletionCount;
    this.tvStatsTotalDuration = tvStatsTotalDuration;
    this.tvTimerMode = tvTimerMode;
    this.tvTodoDescription = tvTodoDescription;
    this.tvTodoSet = tvTodoSet;
    this.tvTodoTitle = tvTodoTitle;
    this.tvUpdatedTime = tvUpdatedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; a given parent only shapes the root's layout params,
    // and attaching is done by addView below when asked.
    View root = inflater.inflate(R.layout.activity_todo_stats, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoStatsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break at the first failed lookup; because id is set before
    // each lookup, it then holds the id that was not found.
    missingId: {
      id = R.id.groupTomatoes;
      // findChildViewById matches the id on the root's children and their descendants, not on the
      // root view itself.
      LinearLayout groupTomatoes = ViewBindings.findChildViewById(rootView, id);
      if (groupTomatoes == null) {
        break missingId;
      }

      id = R.id.progressBarHistory;
      ProgressBar progressBarHistory = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHistory == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistory;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      // The lookup is scoped to this root, so a view with the same id outside it is not picked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCompletedTomatoes;
      TextView tvCompletedTomatoes = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTomatoes == null) {
        break missingId;
      }

      id = R.id.tvCompletionStatus;
      TextView tvCompletionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionStatus == null) {
        break missingId;
      }

      id = R.id.tvCreatedTime;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tvNoHistoryData;
      TextView tvNoHistoryData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistoryData == null) {
        break missingId;
      }

      id = R.id.tvStatsAverageDuration;
      TextView tvStatsAverageDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsAverageDuration == null) {
        break missingId;
      }

      id = R.id.tvStatsCompletionCount;
      TextView tvStatsCompletionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsCompletionCount == null) {
        break missingId;
      }

      id = R.id.tvStatsTodayCompletionCount;
      TextView tvStatsTodayCompletionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsTodayCompletionCount == null) {
        break missingId;
      }

      id = R.id.tvStatsTotalDuration;
      TextView tvStatsTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvTimerMode;
      TextView tvTimerMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMode == null) {
        break missingId;
      }

      id = R.id.tvTodoDescription;
      TextView tvTodoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoDescription == null) {
        break missingId;
      }

      id = R.id.tvTodoSet;
      TextView tvTodoSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoSet == null) {
        break missingId;
      }

      id = R.id.tvTodoTitle;
      TextView tvTodoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoTitle == null) {
        break missingId;
      }

      // The last check; passing it means all seventeen views were found.
      id = R.id.tvUpdatedTime;
      TextView tvUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a LinearLayout; arguments
      // follow the constructor's order.
      return new ActivityTodoStatsBinding((LinearLayout) rootView, groupTomatoes,
          progressBarHistory, recyclerViewHistory, toolbar, tvCompletedTomatoes, tvCompletionStatus,
          tvCreatedTime, tvNoHistoryData, tvStatsAverageDuration, tvStatsCompletionCount,
          tvStatsTodayCompletionCount, tvStatsTotalDuration, tvTimerMode, tvTodoDescription,
          tvTodoSet, tvTodoTitle, tvUpdatedTime);
    }
    // Turns the failed id into its full resource name for the message; for example, a missing
    // tvTimerMode is reported even if later ids such as tvTodoTitle are also absent, since checks
    // stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
