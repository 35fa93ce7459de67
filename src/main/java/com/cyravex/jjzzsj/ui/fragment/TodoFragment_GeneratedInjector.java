package com.cyravex.jjzzsj.ui.fragment;

public interface TodoFragment_GeneratedInjector {
  void injectTodoFragment(TodoFragment todoFragment);
}
