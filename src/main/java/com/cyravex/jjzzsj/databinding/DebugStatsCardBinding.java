/*
 * Binds the debug_stats_card layout to typed fields. inflate builds the tree and passes its root
 * to bind. bind finds nine child views by ID, reuses the root MaterialCardView as cardStatistics,
 * and hands all of them to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming that ID, so a returned binding has no null fields. Each binding
 * stays tied to the single view tree it was built from.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;
import com.google.android.material.card.MaterialCardView;

public final class DebugStatsCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as cardStatistics.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnShowHistory;

  /**
   * Set from the root view itself rather than from a child lookup.
   */
  @NonNull
  public final MaterialCardView cardStatistics;

  @NonNull
  public final LinearLayout layoutStatsSummary;

  @NonNull
  public final ProgressBar progressBarHistory;

  /**
   * Declared and looked up as a TextView, so code using this field gets TextView methods only; a
   * view of another class under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView recyclerViewHistory;

  @NonNull
  public final TextView tvAverageDuration;

  @NonNull
  public final TextView tvCompletionCount;

  @NonNull
  public final TextView tvNoChartData;

  @NonNull
  public final TextView tvNoHistoryData;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Private; bind is the only caller and passes the views in parameter order.
   */
  private DebugStatsCardBinding(@NonNull MaterialCardView rootView, @NonNull Button btnShowHistory,
      @NonNull MaterialCardView cardStatistics, @NonNull LinearLayout layoutStatsSummary,
      @NonNull ProgressBar progressBarHistory, @NonNull TextView recyclerViewHistory,
      @NonNull TextView tvAverageDuration, @NonNull TextView tvCompletionCount,
      @NonNull TextView tvNoChartData, @NonNull TextView tvNoHistoryData,
      @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.btnShowHistory = btnShowHistory;
    this.cardStatistics = cardStatistics;
    this.layoutStatsSummary = layoutStatsSummary;
    this.progressBarHistory = progressBarHistory;
    this.recyclerViewHistory = recyclerViewHistory;
    this.tvAverageDuration = tvAverageDuration;
    this.tvCompletionCount = tvCompletionCount;
    this.tvNoChartData = tvNoChartData;
    this.tvNoHistoryData = tvNoHistoryData;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams come from the root's layout attributes, and the
   * root is returned unattached.
   */
  @NonNull
  public static DebugStatsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugStatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card root for bind; addView below attaches
    // it when asked.
    View root = inflater.inflate(R.layout.debug_stats_card, parent, false);
    // attachToParent true requires a non-null parent, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugStatsCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // btnShowHistory is checked before the root is cast, so a layout missing this button reports
      // the missing ID even if the root is not a MaterialCardView.
      id = R.id.btnShowHistory;
      Button btnShowHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHistory == null) {
        break missingId;
      }

      // Cast without a lookup; a root of another class throws ClassCastException here, after the
      // button check but before the other lookups.
      MaterialCardView cardStatistics = (MaterialCardView) rootView;

      // Lookups continue in order: if the button and layoutStatsSummary exist but
      // progressBarHistory is absent, id is R.id.progressBarHistory at the break.
      id = R.id.layoutStatsSummary;
      LinearLayout layoutStatsSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatsSummary == null) {
        break missingId;
      }

      id = R.id.progressBarHistory;
      ProgressBar progressBarHistory = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHistory == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistory;
      TextView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.tvAverageDuration;
      TextView tvAverageDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageDuration == null) {
        break missingId;
      }

      id = R.id.tvCompletionCount;
      TextView tvCompletionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionCount == null) {
        break missingId;
      }

      id = R.id.tvNoChartData;
      TextView tvNoChartData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChartData == null) {
        break missingId;
      }

      id = R.id.tvNoHistoryData;
      TextView tvNoHistoryData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistoryData == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Called only after all nine lookups succeed; the root appears twice, as rootView and as
      // cardStatistics. The six TextView arguments share a type, so their order must match the
      // constructor's parameters exactly.
      return new DebugStatsCardBinding((MaterialCardView) rootView, btnShowHistory, cardStatistics,
          layoutStatsSummary, progressBarHistory, recyclerViewHistory, tvAverageDuration,
          tvCompletionCount, tvNoChartData, tvNoHistoryData, tvTotalDuration);
    }
    // id holds the ID of the lookup that returned null; getResourceName makes it readable for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
