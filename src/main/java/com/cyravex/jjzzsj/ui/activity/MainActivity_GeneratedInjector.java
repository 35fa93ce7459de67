package com.cyravex.jjzzsj.ui.activity;

public interface MainActivity_GeneratedInjector {
  /**
   * Hilt's component implements this to fill MainActivity's injected fields.
   */
  void injectMainActivity(MainActivity mainActivity);
}
