/*
 * Contract for saving, deleting and reading an mref string, each written in Kotlin suspend form
 * with a trailing Continuation and an Object result.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MrefStore {
   @Nullable
   Object saveMref(@NotNull String mref, @NotNull Continuation continuation);

   @Nullable
   Object deleteMref(@NotNull Continuation continuation);

   @Nullable
   Object getMref(@NotNull Continuation continuation);
}
