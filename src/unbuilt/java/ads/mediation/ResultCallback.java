/*
 * Runs one of five background actions chosen by the integer type given at construction, casting
 * the stored target to the object that action needs. Type 0 removes expired ad instances from an
 * AdConfig, and type 1 drains and runs an executor's pending tasks. Type 2 enables an event
 * dispatcher and schedules a flush, and type 3 copies timing values from shared settings into an
 * EventFilter. Any other type requests remote configuration and stores the parsed reply. The type
 * and the target must agree, or the cast throws.
 */
package ads.mediation;

import android.text.TextUtils;

import androidx.compose.ui.platform.c_2;

import app.wrapper.TaggedWrapper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCallback implements Task2 {
   public final int type;
   public final Object target;

   public ResultCallback(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Reads the shared settings JSON under its holder's lock for each value it needs. When the
    * current time is missing, the fallback time stands in for it and hasCurrentTime becomes false.
    */
   private final void updateTimings() {
      c_2 timings = SdkSettings.get().z;
      JSONObject values;
      synchronized (timings) {
         values = (JSONObject) timings.a;
      }
      // optLong returns 0 when the key is absent or not a number, so a missing value and an
      // explicit 0 are handled alike.
      long currentTime = values.optLong(ConfigKeys.CURRENT_TIME_KEY, 0L);
      EventFilter filter = (EventFilter) this.target;
      if (currentTime == 0L) {
         filter.hasCurrentTime = Boolean.FALSE;
         JSONObject fallbackValues;
         synchronized (timings) {
            fallbackValues = (JSONObject) timings.a;
         }
         currentTime = fallbackValues.optLong(ConfigKeys.FALLBACK_TIME_KEY, 0L);
         AdUtils.logIssue(StringFog.decrypt("", ""), StringFog.decrypt("", ""), null, false);
      } else {
         filter.hasCurrentTime = Boolean.TRUE;
      }

      EventFilter startFilter = (EventFilter) this.target;
      JSONObject startValues;
      synchronized (timings) {
         startValues = (JSONObject) timings.a;
      }
      startFilter.startTime = startValues.optLong(ConfigKeys.START_TIME_KEY, 0L);
      EventFilter fallbackFilter = (EventFilter) this.target;
      JSONObject fallbackTimeValues;
      synchronized (timings) {
         fallbackTimeValues = (JSONObject) timings.a;
      }
      fallbackFilter.fallbackTime = fallbackTimeValues.optLong(ConfigKeys.FALLBACK_TIME_KEY, 0L);
      EventFilter resultFilter = (EventFilter) this.target;
      // For example, current 5000, start 1000 and fallback 3000 give elapsedSinceStart 4000 and
      // elapsedSinceFallback 2000. With current 0, the current time becomes 3000, giving 2000 and
      // 0.
      resultFilter.elapsedSinceStart = currentTime - resultFilter.startTime;
      resultFilter.elapsedSinceFallback = currentTime - resultFilter.fallbackTime;
   }

   @Override
   public final void run2() {
      switch (this.type) {
      // Records the current view on the config, then collects the instances whose ids the config
      // reports as expired.
      case 0: {
         ((AdConfig) ((CallbackTask) this.target).arg2).currentView = SdkSettings.get().w();
         Logger.debug(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
         AdConfig config = (AdConfig) ((CallbackTask) this.target).arg2;
         ArrayList expired = new ArrayList<>();
         ArrayList snapshot;
         if (config.instances != null) {
            // Scans a copy of the instance list, and a null list counts as empty.
            snapshot = new ArrayList<>(config.instances);
         } else {
            snapshot = new ArrayList<>();
         }

         for (int i = 0, size = snapshot.size(); i < size; ++i) {
            AdInstance adInstance = (AdInstance) snapshot.get(i);
            if (config.isExpired(adInstance.info.id)) {
               expired.add(adInstance);
            }
         }

         for (int i = 0, size = expired.size(); i < size; ++i) {
            AdInstance adInstance = (AdInstance) expired.get(i);
            String tag = AdConfig.TAG;
            Logger.log(tag, tag, AdUtils.appendAndBuild(new StringBuilder()
                  .append(StringFog.decrypt("", "")).append(adInstance.info.name), "", ""), true);
            String instanceId = adInstance.info.id;
            HashMap dataById;
            synchronized (config) {
               dataById = config.instanceData;
            }

            // Each expired instance is finished with the data stored under its id, announced
            // through a dispatched AdInstanceTask, and then removed from the config's instance
            // list.
            config.finishInstance(instanceId, (JSONObject) dataById.get(instanceId));
            TaskDispatcher.dispatch(new AdInstanceTask(adInstance, 0));
            ArrayList instances;
            synchronized (config) {
               instances = config.instances;
            }

            instances.remove(adInstance);
         }

         return;
      }
      case 1: {
         ArrayList pending;
         synchronized (this.target) {
            // Copies and clears the pending list under the target's lock, then runs the tasks
            // outside it. The lock is not held while tasks run, and tasks queued meanwhile wait
            // for a later drain.
            pending = new ArrayList<>(((RequestExecutor) this.target).pendingTasks);
            ((RequestExecutor) this.target).pendingTasks.clear();
         }

         for (int i = 0, size = pending.size(); i < size; ++i) {
            ((Runnable) pending.get(i)).run();
         }

         return;
      }
      case 2: {
         EventDispatcher dispatcher = (EventDispatcher) this.target;
         synchronized (dispatcher) {
            // Enabling and the flush request happen together under the dispatcher's lock, so no
            // other holder of that lock sees one without the other.
            dispatcher.enabled = true;
            dispatcher.scheduleFlush(true);
         }
         return;
      }
      case 3:
         this.updateTimings();
         return;
      default: {
         // Requests configuration through the session's executor, with a callback that wraps the
         // settings' config holder.
         c_2 settings = SdkSettings.get();
         RequestExecutor requests = ((SessionHolder) ((ServiceHandle) this.target).session).requestExecutor;
         ConfigHolder holder = (ConfigHolder) settings.b;
         String configKey = StringFog.decrypt("", "");
         String configParam = StringFog.decrypt("", "");
         TaggedWrapper callback = new TaggedWrapper(holder, 15);
         ConfigRequest request = new ConfigRequest(configKey, configParam);
         ConfigStore store = SdkSettings.get().A;
         JSONObject storeData;
         synchronized (store) {
            storeData = (JSONObject) store.data;
         }

         String response;
         // When the store holds its stored key, a saved value is required. A non-empty value
         // upgrades the request to a TokenConfigRequest carrying it, while an empty value skips
         // the request entirely. Without the key, a plain request is sent.
         if (storeData.has(store.storedKey)) {
            String storedValue = SdkSettings.get().A.getValue(configKey);
            if (TextUtils.isEmpty(storedValue)) {
               response = null;
            } else {
               request = new TokenConfigRequest(configKey, configParam, storedValue);
               response = requests.execute(request, callback);
            }
         } else {
            response = requests.execute(request, callback);
         }

         // Only a non-empty reply is parsed, and it replaces holder.extras as a whole.
         if (!TextUtils.isEmpty(response)) {
            try {
               holder.extras = new JSONObject(response);
            } catch (JSONException e) {
               // a malformed response keeps the previous extras
            }
         }
         return;
      }
      }
   }
}
