package com.cyravex.jjzzsj.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TomatoTimerViewModel_HiltModules {
  private TomatoTimerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's string exactly. A mismatch leaves TomatoTimerViewModel
     * unreachable by name.
     */
    @Binds
    @IntoMap
    @StringKey("com.cyravex.jjzzsj.ui.viewmodel.TomatoTimerViewModel")
    public abstract ViewModel binds(TomatoTimerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This registers the name in the ViewModel key set. Keep it identical to the @StringKey
      // above.
      return "com.cyravex.jjzzsj.ui.viewmodel.TomatoTimerViewModel";
    }
  }
}
