/*
 * Binds the layout_todo_stats_simple card. The card holds a stats summary layout, a history
 * progress bar, and six text views: the title, the completion count, total and average duration,
 * history records and a no-history message. Both inflate overloads inflate that layout and hand
 * the root to bind, which resolves all eight children in a fixed order. Success yields a binding
 * whose fields never change; any absent child stops the lookup and throws, naming that id. The
 * binding itself sets no text and toggles no visibility.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyravex.jjzzsj.R;
import com.google.android.material.card.MaterialCardView;

/**
 * 简单的Todo统计信息布局
 */
public final class LayoutTodoStatsSimpleBinding implements ViewBinding {
    /**
     * The root is a Material card. bind casts the given view to MaterialCardView, so binding any
     * other root type throws ClassCastException.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final LinearLayout layoutStatsSummary;

    /**
     * Typed as ProgressBar. The generic result of findChildViewById is checked at the assignment
     * in bind, so a view with this id of another type fails there with ClassCastException.
     */
    @NonNull
    public final ProgressBar progressBarHistory;

    @NonNull
    public final TextView tvAverageDuration;

    @NonNull
    public final TextView tvCompletionCount;

    @NonNull
    public final TextView tvHistoryRecords;

    @NonNull
    public final TextView tvNoHistoryData;

    @NonNull
    public final TextView tvStatsTitle;

    @NonNull
    public final TextView tvTotalDuration;

    private LayoutTodoStatsSimpleBinding(@NonNull MaterialCardView rootView,
            @NonNull LinearLayout layoutStatsSummary, @NonNull ProgressBar progressBarHistory,
            @NonNull TextView tvAverageDuration, @NonNull TextView tvCompletionCount,
            @NonNull TextView tvHistoryRecords, @NonNull TextView tvNoHistoryData,
            @NonNull TextView tvStatsTitle, @NonNull TextView tvTotalDuration) {
        this.rootView = rootView;
        this.layoutStatsSummary = layoutStatsSummary;
        this.progressBarHistory = progressBarHistory;
        this.tvAverageDuration = tvAverageDuration;
        this.tvCompletionCount = tvCompletionCount;
        this.tvHistoryRecords = tvHistoryRecords;
        this.tvNoHistoryData = tvNoHistoryData;
        this.tvStatsTitle = tvStatsTitle;
        this.tvTotalDuration = tvTotalDuration;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTodoStatsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTodoStatsSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build the root's layout
        // params from parent and still return the card. addView then runs only on request, and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_todo_stats_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTodoStatsSimpleBinding bind(@NonNull View rootView) {

        int id;
        // Eight lookups run in declaration order. A layout missing both tvHistoryRecords and
        // tvNoHistoryData reports only tvHistoryRecords, because the break at the first null skips
        // the remaining searches and the return.
        missingId: {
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

            id = R.id.tvHistoryRecords;
            TextView tvHistoryRecords = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryRecords == null) {
                break missingId;
            }

            id = R.id.tvNoHistoryData;
            TextView tvNoHistoryData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoHistoryData == null) {
                break missingId;
            }

            id = R.id.tvStatsTitle;
            TextView tvStatsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStatsTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalDuration;
            TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, so every view passed to the
            // constructor is non-null, as the annotations require.
            return new LayoutTodoStatsSimpleBinding((MaterialCardView) rootView, layoutStatsSummary,
                    progressBarHistory, tvAverageDuration, tvCompletionCount, tvHistoryRecords,
                    tvNoHistoryData, tvStatsTitle, tvTotalDuration);
        }
        // getResourceName gives e.g. com.cyravex.jjzzsj:id/tvTotalDuration, which the exception
        // message includes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
