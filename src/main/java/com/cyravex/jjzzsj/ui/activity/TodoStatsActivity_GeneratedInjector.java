package com.cyravex.jjzzsj.ui.activity;

public interface TodoStatsActivity_GeneratedInjector {
  void injectTodoStatsActivity(TodoStatsActivity todoStatsActivity);
}
