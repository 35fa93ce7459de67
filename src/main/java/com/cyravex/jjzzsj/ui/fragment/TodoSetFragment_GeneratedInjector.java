package com.cyravex.jjzzsj.ui.fragment;

public interface TodoSetFragment_GeneratedInjector {
  void injectTodoSetFragment(TodoSetFragment todoSetFragment);
}
