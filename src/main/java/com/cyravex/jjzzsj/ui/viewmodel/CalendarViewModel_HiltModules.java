package com.cyravex.jjzzsj.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal KeyModule's string exactly. If they differ, the ViewModel cannot be
     * looked up by name.
     */
    @Binds
    @IntoMap
    @StringKey("com.cyravex.jjzzsj.ui.viewmodel.CalendarViewModel")
    public abstract ViewModel binds(CalendarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This adds the name to the set of ViewModel keys. Keep it in sync with the @StringKey
      // above.
      return "com.cyravex.jjzzsj.ui.viewmodel.CalendarViewModel";
    }
  }
}
