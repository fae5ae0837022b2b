/*
 * Loads the stored config entries for one owner and config index, decodes them, parses them as
 * JSON and hands the results on. Values are read with a key made from the owner's name plus a
 * suffix. Empty values and values whose decoding throws u1595 are dropped. Any failure while
 * reading leaves an empty map, and the task still posts an empty list. Each parsed entry becomes a
 * JsonHolder of its caller id and data object; entries that fail to parse are reported and
 * skipped.
 */
package ads.mediation;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1595;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public final class FetchConfigTask extends BaseTask {
    public final TaskContext owner;
    public final int index;
    public final ActivityEventListener callback;

    public FetchConfigTask(TaskContext taskContext, int configType, ActivityEventListener callback) {
        this.owner = taskContext;
        this.index = configType;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        ArrayList holders = new ArrayList();
        TaskContext taskContext = this.owner;
        PayloadHolder payloadStore = taskContext.payloadHolder;
        String suffix = StringFog.decrypt("", "");
        String cacheKey = helpers.Texts.build(new StringBuilder(), taskContext.name, suffix);
        int i = this.index;
        ConfigStore store = (ConfigStore) payloadStore.payload;
        HashMap configMap;
        try {
            HashMap map = ((CacheReader) store.reader).read(i, cacheKey);
            configMap = new HashMap();
            for (String key : (Set<String>) map.keySet()) {
                String encrypted = (String) map.get(key);
                // The null check runs first, because TextUtils.isEmpty alone would also accept
                // null.
                if (encrypted != null && !TextUtils.isEmpty(encrypted)) {
                    try {
                        configMap.put(key, ((ValueDecoder) store.decoder).decode(encrypted));
                    } catch (u1595 ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
            configMap = new HashMap();
        }

        for (String configJson : (Collection<String>) configMap.values()) {
            try {
                JSONObject json = new JSONObject(configJson);
                JSONObject data = json.getJSONObject(StringFog.decrypt("", ""));
                String callerId = json.optString(StringFog.decrypt("", ""));
                holders.add(new JsonHolder(callerId, data));
            } catch (Exception e) {
                Logger.report(TaskContext.getTag(taskContext), StringFog.decrypt("", ""),
                        helpers.Concat.of("", "", configJson),
                        null, null, true);
            }
        }
        // Posted even when nothing parsed, so the follow-up task always runs with a possibly empty
        // list.
        ThreadHelper.post(new TaskRunnable(5, this, holders));
    }

    @Override
    public final void onError(Throwable e) {
        super.onError(e);
        // After the base handling, an SdkTask for this task is posted with argument 0.
        ThreadHelper.post(new SdkTask(this, 0));
    }
}
