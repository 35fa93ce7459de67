package com.cyravex.jjzzsj.ui.fragment;

public interface StatsFragment_GeneratedInjector {
  /**
   * Hilt's component implements this to fill StatsFragment's injected fields.
   */
  void injectStatsFragment(StatsFragment statsFragment);
}
