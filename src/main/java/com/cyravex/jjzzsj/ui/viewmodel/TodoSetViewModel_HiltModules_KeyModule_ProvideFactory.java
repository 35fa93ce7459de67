package com.cyravex.jjzzsj.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The factory holds no state, so create() always returns the one shared instance.
 */
public final class TodoSetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TodoSetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TodoSetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created on first create() call, and JVM class initialisation makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final TodoSetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodoSetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
