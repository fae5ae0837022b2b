package com.moloco.sdk.internal.services;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A key-value store that its caller supplies. Each call takes a continuation last, following the
 * Kotlin suspend calling convention: it returns its result, or the suspension marker when it will
 * resume the continuation later.
 */
public interface KeyValueStorage {
   @Nullable
   Object put(@NotNull String key, @NotNull Object value, @NotNull Continuation continuation);

   @Nullable
   Object get(@NotNull String key, @NotNull Continuation continuation);

   @Nullable
   Object remove(@NotNull String key, @NotNull Continuation continuation);
}
