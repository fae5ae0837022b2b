/*
 * Stores, reads and removes one mref string in a key-value storage under a single fixed key, using
 * Kotlin's suspend calling form. Save and delete report completion as Unit unless the storage
 * suspends, while get passes the storage's result straight through.
 */
package com.moloco.sdk.internal.services.usertracker;

import com.moloco.sdk.internal.services.KeyValueStorage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MrefStoreImpl implements MrefStore {
   @NotNull
   public final KeyValueStorage storage;
   public static final int SIZE = 8;

   public MrefStoreImpl(@NotNull KeyValueStorage storage) {
      super();
      this.storage = storage;
   }

   @Override
   @Nullable
   public Object saveMref(@NotNull String mref, @NotNull Continuation continuation) {
      // All three methods use this same key, so they always act on one stored entry.
      Object result = this.storage.put("com.moloco.sdk.mref", mref, continuation);
      // The suspension marker must pass through unchanged so the caller resumes later. Any other
      // storage result is replaced by Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   @Override
   @Nullable
   public Object getMref(@NotNull Continuation continuation) {
      // There is no mapping here: the caller gets either the suspension marker or whatever the
      // storage yields for the key.
      return this.storage.get("com.moloco.sdk.mref", continuation);
   }

   @Override
   @Nullable
   public Object deleteMref(@NotNull Continuation continuation) {
      Object result = this.storage.remove("com.moloco.sdk.mref", continuation);
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}
