/*
 * Contract for reading and clearing a stored mref value in Kotlin suspend form, with a trailing
 * Continuation and an Object result.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MrefReader {
   @Nullable
   Object readMref(@NotNull Continuation continuation);

   @Nullable
   Object clearMref(@NotNull Continuation continuation);
}
