package com.cyravex.jjzzsj.ui.activity;

public interface TomatoTimerActivity_GeneratedInjector {
  /**
   * Hilt's component implements this to fill TomatoTimerActivity's injected fields.
   */
  void injectTomatoTimerActivity(TomatoTimerActivity tomatoTimerActivity);
}
