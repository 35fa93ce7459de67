package com.cyravex.jjzzsj.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StatisticsViewModel_HiltModules {
  private StatisticsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal KeyModule's string below. A mismatch leaves StatisticsViewModel
     * unreachable by name.
     */
    @Binds
    @IntoMap
    @StringKey("com.cyravex.jjzzsj.ui.viewmodel.StatisticsViewModel")
    public abstract ViewModel binds(StatisticsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This registers the name in the ViewModel key set. It must stay identical to the @StringKey
      // above.
      return "com.cyravex.jjzzsj.ui.viewmodel.StatisticsViewModel";
    }
  }
}
