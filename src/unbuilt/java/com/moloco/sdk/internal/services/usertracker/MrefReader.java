package com.moloco.sdk.internal.services.usertracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Uses the same continuation-passing convention as MrefStore.
 */
public interface MrefReader {
   @Nullable
   Object readMref(@NotNull yg.c_2 continuation);

   @Nullable
   Object clearMref(@NotNull yg.c_2 continuation);
}
