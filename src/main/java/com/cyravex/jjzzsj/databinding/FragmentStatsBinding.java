/*
 * Inflates or wraps fragment_stats and resolves seventeen child views into final fields: a Button,
 * a LineChart from the MPAndroidChart library, four ImageViews and eleven TextViews. Both inflate
 * overloads end in bind, which checks the ids in field order and throws a NullPointerException
 * naming the first absent one. The root must be a ScrollView, the type bind casts it to and
 * getRoot returns.
 */
package com.cyravex.jjzzsj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.cyravex.jjzzsj.R;

/**
 * Binding for fragment_stats: the totals, the day's focus with its day switch, and the focus
 * distribution chart with its period tabs and period switch.
 */
public final class FragmentStatsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scrolling container itself; the other seventeen
   * views are found inside it by id.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as Button, while the tab and arrow views are plain TextViews and ImageViews.
   */
  @NonNull
  public final Button btnCheckRecords;

  /**
   * Typed as the chart library's LineChart, so the layout must declare that class under
   * chart_time_distribution or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LineChart chartTimeDistribution;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final ImageView ivNextDistribution;

  @NonNull
  public final ImageView ivPrevDay;

  @NonNull
  public final ImageView ivPrevDistribution;

  @NonNull
  public final TextView tvDailyAvg;

  @NonNull
  public final TextView tvDailyCount;

  @NonNull
  public final TextView tvDailyDuration;

  @NonNull
  public final TextView tvDailyTitle;

  @NonNull
  public final TextView tvDistributionTitle;

  @NonNull
  public final TextView tvNoDataDistribution;

  @NonNull
  public final TextView tvTabDay;

  @NonNull
  public final TextView tvTabMonth;

  @NonNull
  public final TextView tvTabWeek;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Private; bind calls it only once every lookup has returned a view, so none of the fields is
   * null.
   */
  private FragmentStatsBinding(@NonNull ScrollView rootView, @NonNull Button btnCheckRecords,
      @NonNull LineChart chartTimeDistribution, @NonNull ImageView ivNextDay,
      @NonNull ImageView ivNextDistribution, @NonNull ImageView ivPrevDay,
      @NonNull ImageView ivPrevDistribution, @NonNull TextView tvDailyAvg,
      @NonNull TextView tvDailyCount, @NonNull TextView tvDailyDuration,
      @NonNull TextView tvDailyTitle, @NonNull TextView tvDistributionTitle,
      @NonNull TextView tvNoDataDistribution, @NonNull TextView tvTabDay,
      @NonNull TextView tvTabMonth, @NonNull TextView tvTabWeek, @NonNull TextView tvTotalCount,
      @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.btnCheckRecords = btnCheckRecords;
    this.chartTimeDistribution = chartTimeDistribution;
    this.ivNextDay = ivNextDay;
    this.ivNextDistribution = ivNextDistribution;
    this.ivPrevDay = ivPrevDay;
    this.ivPrevDistribution = ivPrevDistribution;
    this.tvDailyAvg = tvDailyAvg;
    this.tvDailyCount = tvDailyCount;
    this.tvDailyDuration = tvDailyDuration;
    this.tvDailyTitle = tvDailyTitle;
    this.tvDistributionTitle = tvDistributionTitle;
    this.tvNoDataDistribution = tvNoDataDistribution;
    this.tvTabDay = tvTabDay;
    this.tvTabMonth = tvTabMonth;
    this.tvTabWeek = tvTabWeek;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching happens below via addView.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id first, then looks the view up, then breaks out on null, so the code after
    // the block always sees the id that failed.
    missingId: {
      id = R.id.btn_check_records;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      Button btnCheckRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckRecords == null) {
        break missingId;
      }

      id = R.id.chart_time_distribution;
      LineChart chartTimeDistribution = ViewBindings.findChildViewById(rootView, id);
      if (chartTimeDistribution == null) {
        break missingId;
      }

      // Lookups follow field order, so the four arrows are checked as ivNextDay,
      // ivNextDistribution, ivPrevDay, ivPrevDistribution, which decides which one is reported
      // when several are missing.
      id = R.id.iv_next_day;
      ImageView ivNextDay = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDay == null) {
        break missingId;
      }

      id = R.id.iv_next_distribution;
      ImageView ivNextDistribution = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDistribution == null) {
        break missingId;
      }

      id = R.id.iv_prev_day;
      ImageView ivPrevDay = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevDay == null) {
        break missingId;
      }

      id = R.id.iv_prev_distribution;
      ImageView ivPrevDistribution = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevDistribution == null) {
        break missingId;
      }

      id = R.id.tv_daily_avg;
      TextView tvDailyAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyAvg == null) {
        break missingId;
      }

      id = R.id.tv_daily_count;
      TextView tvDailyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyCount == null) {
        break missingId;
      }

      id = R.id.tv_daily_duration;
      TextView tvDailyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDuration == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      TextView tvDailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTitle == null) {
        break missingId;
      }

      id = R.id.tv_distribution_title;
      TextView tvDistributionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_data_distribution;
      TextView tvNoDataDistribution = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataDistribution == null) {
        break missingId;
      }

      // The three tab TextViews are resolved as tv_tab_day, tv_tab_month, tv_tab_week; bind gives
      // them no selection state or listeners.
      id = R.id.tv_tab_day;
      TextView tvTabDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDay == null) {
        break missingId;
      }

      id = R.id.tv_tab_month;
      TextView tvTabMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMonth == null) {
        break missingId;
      }

      id = R.id.tv_tab_week;
      TextView tvTabWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWeek == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The last lookup; once it passes, all seventeen views are known to exist.
      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentStatsBinding((ScrollView) rootView, btnCheckRecords, chartTimeDistribution,
          ivNextDay, ivNextDistribution, ivPrevDay, ivPrevDistribution, tvDailyAvg, tvDailyCount,
          tvDailyDuration, tvDailyTitle, tvDistributionTitle, tvNoDataDistribution, tvTabDay,
          tvTabMonth, tvTabWeek, tvTotalCount, tvTotalDuration);
    }
    // getResourceName supplies the full name of the failed id; for example, with both tv_daily_avg
    // and tv_total_count missing, only tv_daily_avg is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
