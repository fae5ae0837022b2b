package com.moloco.sdk.internal.services.usertracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method takes a continuation last, following the Kotlin suspend calling convention.
 */
public interface MrefStore {
   @Nullable
   Object saveMref(@NotNull String mref, @NotNull yg.c_2 continuation);

   @Nullable
   Object deleteMref(@NotNull yg.c_2 continuation);

   @Nullable
   Object getMref(@NotNull yg.c_2 continuation);
}
