/*
 * Acts as both the outer Games API request and the inner remote call, with opCode choosing which.
 * a() maps a request code to a new instance carrying a work code and a method key, then submits it
 * as a write (codes 2, 3, 6) or a read (any other code). accept() then runs against the connected
 * client. Codes 4 and 5 write key and amount into a parcel for transactions 7003 and 5025. Code 7
 * adds the amount to a local per-key count and schedules a flush. Every other code hands key and
 * amount straight to the client.
 */
package ads.mediation;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.internal.zzah;
import com.google.android.gms.games.internal.zzam;
import com.google.android.gms.internal.games_v2.zza;
import com.google.android.gms.internal.games_v2.zzab;
import com.google.android.gms.internal.games_v2.zzae;
import com.google.android.gms.internal.games_v2.zzap;
import com.google.android.gms.internal.games_v2.zzc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import ads.mediation.CompletionCallback;
import ads.mediation.PendingCounters;
import ads.mediation.ServiceSlot;
import ads.mediation.FlushRunnable;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class GamesCallDispatcher implements zzap, com.google.android.gms.common.api.internal.RemoteCall
{
	/**
	 * Selects the branch in both a() and accept(). Instances built by a() carry 4, 5, 7 or 9.
	 */
	public final int opCode;
	/**
	 * Amount and key are copied into every child instance, and from there into every parcel or
	 * counter update.
	 */
	public final int amount;
	public final String key;

	public GamesCallDispatcher(String key, int amount, int opCode)
	{
		this.opCode = opCode;
		this.amount = amount;
		this.key = key;
	}

	/**
	 * Sets opCode 1, which a() treats like any unlisted code: it is submitted as a read with work
	 * code 9.
	 */
	public GamesCallDispatcher(int amount, String key)
	{
		opCode = 1;
		this.amount = amount;
		this.key = key;
	}

	@Override
	public Task a(GoogleApi api)
	{
		switch (opCode)
		{
			// Code 2 becomes work code 5 under method key 6696, code 3 becomes 4 under 6697, and
			// code 6 becomes 7 under 6729, all as writes.
			case 2:
			{
				TaskApiCall.Builder builder = TaskApiCall.builder();
				return api.doWrite(builder.run(new GamesCallDispatcher(key, amount, 5)).setMethodKey(6696).build());
			}
			case 3:
			{
				TaskApiCall.Builder builder = TaskApiCall.builder();
				return api.doWrite(builder.run(new GamesCallDispatcher(key, amount, 4)).setMethodKey(6697).build());
			}
			case 6:
			{
				TaskApiCall.Builder builder = TaskApiCall.builder();
				return api.doWrite(builder.run(new GamesCallDispatcher(key, amount, 7)).setMethodKey(6729).build());
			}
			// Any code not listed, such as 1, is submitted as a read with work code 9 and method
			// key 6716.
			default:
			{
				TaskApiCall.Builder builder = TaskApiCall.builder();
				return api.doRead(builder.run(new GamesCallDispatcher(key, amount, 9)).setMethodKey(6716).build());
			}
		}
	}

	@Override
	public void accept(Object remoteClient, Object completionSource) throws RemoteException
	{
		switch (opCode)
		{
			case 4:
			{
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
				zzah client = (zzah) remoteClient;
				// getClass() throws NullPointerException for a null client, so the call fails
				// before any callback or parcel is built.
				client.getClass();

				// Without a completion source, the callback stays null and is passed on as null.
				CompletionCallback callback = taskCompletionSource == null ? null : new CompletionCallback(taskCompletionSource, 4);
				try
				{
					zza service = (zzam) client.getService();
					zzae binderHolder = client.e.b;
					IBinder callbacks = binderHolder.a;
					Bundle extraArgs = binderHolder.a();
					// The parcel holds callback, key, amount, binder and bundle in that order.
					// Reordering these writes changes what the transaction receives.
					Parcel parcel = service.x0();
					zzc.c(parcel, callback);
					parcel.writeString(key);
					parcel.writeInt(amount);
					parcel.writeStrongBinder(callbacks);
					zzc.b(parcel, extraArgs);
					// This call is identical to code 5 except for the transaction number: 7003
					// here, 5025 there.
					service.z0(7003, parcel);
				}
				catch (SecurityException e)
				{
					// A SecurityException fails the task through the completion source instead of
					// escaping. A RemoteException still propagates to the caller.
					GamesStatusUtils.zza(taskCompletionSource, e);
				}
				break;
			}
			// Same parcel layout as code 4; only the transaction number differs.
			case 5:
			{
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
				zzah client = (zzah) remoteClient;
				client.getClass();

				CompletionCallback callback = taskCompletionSource == null ? null : new CompletionCallback(taskCompletionSource, 4);
				try
				{
					zza service = (zzam) client.getService();
					zzae binderHolder = client.e.b;
					IBinder callbacks = binderHolder.a;
					Bundle extraArgs = binderHolder.a();
					Parcel parcel = service.x0();
					zzc.c(parcel, callback);
					parcel.writeString(key);
					parcel.writeInt(amount);
					parcel.writeStrongBinder(callbacks);
					zzc.b(parcel, extraArgs);
					service.z0(5025, parcel);
				}
				catch (SecurityException e)
				{
					GamesStatusUtils.zza(taskCompletionSource, e);
				}
				break;
			}
			case 7:
			{
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
				zzah client = (zzah) remoteClient;

				// Code 7 makes no remote call. It works on the pending-counter object shared
				// through the client's slot.
				ServiceSlot serviceSlot = client.b;
				AtomicReference atomicReference = serviceSlot.countersRef;
				zzab counters = (zzab) atomicReference.get();

				if (counters == null)
				{
					// install the counters lazily, keeping whichever instance got stored first
					counters = new PendingCounters(serviceSlot.countersArg);
					// compareAndSet stores the new counters only while the slot is still empty. As
					// soon as the slot holds any value, that value replaces the local instance, so
					// all callers update one shared object.
					while (!atomicReference.compareAndSet(null, counters))
					{
						if (atomicReference.get() != null)
						{
							counters = (zzab) atomicReference.get();
							break;
						}
					}
				}

				// The flag check and the count update share one lock, so concurrent calls cannot
				// schedule the flush twice or lose an increment.
				synchronized (counters.a)
				{
					// The first call that finds the flag clear sets it and schedules a flush one
					// second later. While the flag stays set, calls only add to the counts. For
					// example, amounts 2 and 3 for one key accumulate to 5.
					if (!counters.c)
					{
						counters.c = true;
						counters.b.postDelayed(new FlushRunnable(counters, 2), 1000L);
					}
					HashMap countsByKey = counters.d;
					AtomicInteger atomicInteger = (AtomicInteger) countsByKey.get(key);
					// A key seen for the first time starts at zero before its amount is added.
					if (atomicInteger == null)
					{
						atomicInteger = new AtomicInteger();
						countsByKey.put(key, atomicInteger);
					}
					atomicInteger.addAndGet(amount);
				}
				break;
			}
			default:
			{
				// Code 9 from a(), and any other unlisted code, ends here. The client gets key and
				// amount together with two fixed boolean flags.
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
				((zzah) remoteClient).e(taskCompletionSource, key, amount, true, false);
				break;
			}
		}
	}
}
