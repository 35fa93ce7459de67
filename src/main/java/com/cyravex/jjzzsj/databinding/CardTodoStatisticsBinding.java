/*
 * Binds the card_todo_statistics layout, whose root is a MaterialCardView, to typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up ten child views by ID, treats
 * the root itself as cardStatistics, and gives everything to the private constructor. A binding is
 * made only when all lookups succeed; otherwise bind throws a NullPointerException naming the
 * first missing ID. rootView and cardStatistics always refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;
import com.google.android.material.card.MaterialCardView;

public final class CardTodoStatisticsBinding implements ViewBinding {
  /**
   * Private reference to the root, returned by getRoot; bind stores the same object in
   * cardStatistics too.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up by ID: bind assigns the root view here, so this field is the same object as
   * getRoot().
   */
  @NonNull
  public final MaterialCardView cardStatistics;

  @NonNull
  public final LinearLayout layoutStatsSummary;

  @NonNull
  public final ProgressBar progressBarHistory;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final TextView tvAverageDuration;

  @NonNull
  public final TextView tvCompletionCount;

  @NonNull
  public final TextView tvHistoryLabel;

  @NonNull
  public final TextView tvNoChartData;

  @NonNull
  public final TextView tvNoHistoryData;

  @NonNull
  public final TextView tvStatisticsLabel;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Only bind calls this, with arguments in parameter order, after confirming every view exists.
   */
  private CardTodoStatisticsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardStatistics, @NonNull LinearLayout layoutStatsSummary,
      @NonNull ProgressBar progressBarHistory, @NonNull RecyclerView recyclerViewHistory,
      @NonNull TextView tvAverageDuration, @NonNull TextView tvCompletionCount,
      @NonNull TextView tvHistoryLabel, @NonNull TextView tvNoChartData,
      @NonNull TextView tvNoHistoryData, @NonNull TextView tvStatisticsLabel,
      @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.cardStatistics = cardStatistics;
    this.layoutStatsSummary = layoutStatsSummary;
    this.progressBarHistory = progressBarHistory;
    this.recyclerViewHistory = recyclerViewHistory;
    this.tvAverageDuration = tvAverageDuration;
    this.tvCompletionCount = tvCompletionCount;
    this.tvHistoryLabel = tvHistoryLabel;
    this.tvNoChartData = tvNoChartData;
    this.tvNoHistoryData = tvNoHistoryData;
    this.tvStatisticsLabel = tvStatisticsLabel;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, no LayoutParams are built from the root's layout attributes, and nothing is
   * attached.
   */
  @NonNull
  public static CardTodoStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTodoStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card itself, not the parent;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.card_todo_statistics, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTodoStatisticsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById looks only at
      // descendants; a root of another class throws ClassCastException before any lookup runs.
      MaterialCardView cardStatistics = (MaterialCardView) rootView;

      // The remaining lookups run in order and stop at the first null: if layoutStatsSummary
      // exists but progressBarHistory does not, id holds R.id.progressBarHistory, and no later ID
      // is checked.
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
      // The generic result is cast to RecyclerView, so a view of another class under this ID
      // throws ClassCastException, not the missing-view error.
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvHistoryLabel;
      TextView tvHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLabel == null) {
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

      id = R.id.tvStatisticsLabel;
      TextView tvStatisticsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so the first two arguments are
      // the same object. Seven TextView arguments follow in lookup order; reordering them would
      // compile but pair fields with the wrong views.
      return new CardTodoStatisticsBinding((MaterialCardView) rootView, cardStatistics,
          layoutStatsSummary, progressBarHistory, recyclerViewHistory, tvAverageDuration,
          tvCompletionCount, tvHistoryLabel, tvNoChartData, tvNoHistoryData, tvStatisticsLabel,
          tvTotalDuration);
    }
    // id still names the failed lookup; it is never the root's ID, because the root is not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so every field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
