package com.cyravex.jjzzsj.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The factory holds no state, so create() always returns one shared instance.
 */
public final class TomatoTimerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TomatoTimerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TomatoTimerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on first create() call, and JVM class initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final TomatoTimerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TomatoTimerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
