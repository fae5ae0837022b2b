/*
 * Script-callable map and filter over a list. Each element is passed as the first argument to the
 * NetworkInstance at index 1, followed by any extra call arguments. The call runs on the caller's
 * host unless a ScriptHost is supplied at index 2. mapArgs collects each call's value, and
 * filterArgs keeps the elements whose result is true. If an exception is thrown inside the try, it
 * is reported and the input list is returned as is. runMapArgs runs the mapping and discards the
 * result.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class ArrayFunctions extends BaseBridge {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public ArrayFunctions(int dispatchId) {
        super(dispatchId);
    }

    public static List mapArgs(ScriptHost host, ArrayList args) {
        // The list is read before the try, so a failure here is not reported and propagates to the
        // caller.
        List result = (List) getArg(args, 0, List.class);
        try {
            NetworkInstance function = (NetworkInstance) getArg(args, 1, NetworkInstance.class);
            ScriptHost targetHost = host;
            List extraArgs = new ArrayList<>();
            if (args.size() > 2) {
                // A ScriptHost at index 2 becomes the host the function runs on, and extras then
                // start at index 3. Any other value at index 2 is treated as the first extra.
                if (isArgOfType(args, 2, ScriptHost.class)) {
                    targetHost = (ScriptHost) getArg(args, 2, ScriptHost.class);
                    if (args.size() > 3) {
                        extraArgs = BaseBridge.argsFrom(3, args);
                    }
                } else {
                    extraArgs = argsFrom(2, args);
                }
            }
            ArrayList resultList = new ArrayList();
            for (int i = 0; i < result.size(); i++) {
                // The element is inserted at index 0 and removed after the call, so one argument
                // list serves every call. For elements [a, b] with extras [x], the calls see [a,
                // x] and then [b, x].
                extraArgs.add(0, result.get(i));
                resultList.add(function.resolve(targetHost.runtime, targetHost, extraArgs).value);
                extraArgs.remove(0);
            }
            return resultList;
        } catch (Exception ex) {
            ErrorReporter.report(host.getName(), StringFog.decrypt("", ""), ex, null);
            return result;
        }
    }

    public static void runMapArgs(ScriptHost host, ArrayList args) {
        mapArgs(host, args);
    }

    public static List filterArgs(ScriptHost host, ArrayList args) {
        List result = (List) getArg(args, 0, List.class);
        try {
            NetworkInstance function = (NetworkInstance) getArg(args, 1, NetworkInstance.class);
            ScriptHost targetHost = host;
            List extraArgs = new ArrayList<>();
            if (args.size() > 2) {
                if (isArgOfType(args, 2, ScriptHost.class)) {
                    targetHost = (ScriptHost) getArg(args, 2, ScriptHost.class);
                    if (args.size() > 3) {
                        extraArgs = argsFrom(3, args);
                    }
                } else {
                    extraArgs = argsFrom(2, args);
                }
            }
            ArrayList resultList = new ArrayList();
            for (int i = 0; i < result.size(); i++) {
                extraArgs.add(0, result.get(i));
                // Only the boolean result matters here, and the original element is what gets
                // kept, not the function's value.
                if (function.resolve(targetHost.runtime, targetHost, extraArgs).asBoolean()) {
                    resultList.add(result.get(i));
                }
                extraArgs.remove(0);
            }
            return resultList;
        } catch (Exception ex) {
            ErrorReporter.report(host.getName(), StringFog.decrypt("", ""), ex, null);
            return result;
        }
    }
}
