/*
 * Script-callable helpers that turn a call's argument list into a task and pass it to the matching
 * ThreadHelper method: immediate, async, serial, idle, delayed or async-delayed. buildAction
 * returns a task given as the first argument unchanged. Otherwise it wraps the NetworkInstance at
 * index 0 and the remaining arguments in an ExecutionContext. Any exception is reported under the
 * host's name, and the result is then null. The delayed variants read their delay with getDelayArg
 * from the same argument list used to build the task.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class ActionFunctions extends BaseBridge {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public ActionFunctions(int dispatchId) {
        super(dispatchId);
    }

    public static BaseTask buildAction(ScriptHost host, ScriptContext context, ArrayList args) {
        try {
            // A ready-made task at index 0 short-circuits everything else, and the other arguments
            // are ignored.
            if (isArgOfType(args, 0, BaseTask.class)) {
                return (BaseTask) getArg(args, 0, BaseTask.class);
            }
            NetworkInstance function = (NetworkInstance) getArg(args, 0, NetworkInstance.class);
            List extraArgs;
            // With more than two arguments, index 1 is skipped and extras start at index 2, so [f,
            // 500, x] gives [x]. With one or two arguments, extras start at index 1, so [f, x]
            // gives [x] and [f] gives an empty list.
            if (args.size() > 2) {
                extraArgs = argsFrom(2, args);
            } else {
                extraArgs = argsFrom(1, args);
            }
            return new ExecutionContext(extraArgs, function, context, host, 1, false);
        } catch (Exception ex) {
            ErrorReporter.report(host.getName(), StringFog.decrypt("", ""), ex, null);
            return null;
        }
    }

    public static void post(ScriptHost host, ScriptContext context, ArrayList args) {
        ThreadHelper.post(buildAction(host, context, args));
    }

    public static void postAsync(ScriptHost host, ScriptContext context, ArrayList args) {
        ThreadHelper.postAsync(buildAction(host, context, args));
    }

    public static void postSerial(ScriptHost host, ScriptContext context, ArrayList args) {
        ThreadHelper.postSerial(buildAction(host, context, args));
    }

    public static void postIdle(ScriptHost host, ScriptContext context, ArrayList args) {
        ThreadHelper.postIdle(buildAction(host, context, args));
    }

    public static void postDelayed(ScriptHost host, ScriptContext context, ArrayList args) {
        BaseTask task = buildAction(host, context, args);
        long delay = getDelayArg(args);
        ThreadHelper.postDelayed(task, delay);
    }

    public static void postAsyncDelayed(ScriptHost host, ScriptContext context, ArrayList args) {
        BaseTask task = buildAction(host, context, args);
        long delay = getDelayArg(args);
        ThreadHelper.postAsyncDelayed(task, delay);
    }

    /**
     * Index 1 is used when it is an Integer. Otherwise index 2 is read as an Integer when there
     * are more than two arguments. With neither, the delay is 0. Examples: [f, 250] gives 250, [f,
     * x, 250] gives 250, and [f] or [f, x] gives 0.
     */
    public static long getDelayArg(ArrayList args) {
        if ((args.size() > 1) && isArgOfType(args, 1, Integer.class)) {
            return (Integer) getArg(args, 1, Integer.class);
        } else if (args.size() > 2) {
            return (Integer) getArg(args, 2, Integer.class);
        } else {
            return 0;
        }
    }
}
