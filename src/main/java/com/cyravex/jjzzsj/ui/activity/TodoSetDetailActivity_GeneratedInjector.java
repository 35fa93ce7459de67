package com.cyravex.jjzzsj.ui.activity;

public interface TodoSetDetailActivity_GeneratedInjector {
  void injectTodoSetDetailActivity(TodoSetDetailActivity todoSetDetailActivity);
}
