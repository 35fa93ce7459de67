package com.cyravex.jjzzsj.ui.activity;

public interface TodoSetStatsActivity_GeneratedInjector {
  void injectTodoSetStatsActivity(TodoSetStatsActivity todoSetStatsActivity);
}
