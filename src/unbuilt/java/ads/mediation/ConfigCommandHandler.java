/*
 * Script-facing builder that updates the one ConfigState owned by this handler, chosen by action
 * name. invoke switches on the name's hashCode and then confirms with equals. Most actions set or
 * accumulate one field and return the handler, so calls can be chained. One action returns the
 * state itself, and one restores the fields below to a baseline. An unrecognized name is reported
 * to the host, and both that case and any exception return null.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u2bf;

import java.util.ArrayList;
import java.util.List;

public final class ConfigCommandHandler extends BaseFunction implements Invoker {
    public static final String integerKey = StringFog.decrypt("", "");
    public static final String classKey = StringFog.decrypt("", "");
    public static final String listKey = StringFog.decrypt("", "");
    public static final String maxIdKey = StringFog.decrypt("", "");
    public static final String addClassKey = StringFog.decrypt("", "");
    public static final String boolFlagKey = StringFog.decrypt("", "");
    /**
     * Mutated in place by every action. Because one action returns it directly, callers holding
     * that reference see all later changes.
     */
    public final ConfigState state;

    public ConfigCommandHandler() {
        super(9);
        this.state = new ConfigState();
    }

    @Override
    public final Object invoke(ScriptHost host, String actionName, ArrayList args, AdRequestContext context, ScriptContext cfg) {
        try {
            ConfigState cs = this.state;
            // Each case label is the hashCode of one action key. The equals check rejects a
            // different name with the same hash, and such a name falls through to the
            // unknown-action path.
            switch (actionName.hashCode()) {
                case 1773646829:
                    if (actionName.equals(listKey)) {
                        cs.values = (List) BaseBridge.getArg(args, 0, List.class);
                        return this;
                    }
                    break;
                case 393987200:
                    if (actionName.equals(classKey)) {
                        cs.targetClass = (Class) BaseBridge.getArg(args, 0, Class.class);
                        return this;
                    }
                    break;
                case 94094958:
                    if (actionName.equals(StringFog.decrypt("", ""))) {
                        return cs;
                    }
                    break;
                case 387034026:
                    if (actionName.equals(StringFog.decrypt("", ""))) {
                        boolean inX = (Boolean) BaseBridge.getArg(args, 0, Boolean.class);
                        // The second argument is optional. [true] stores toggled true with
                        // toggleValue -1, and [true, 3] stores 3.
                        int requestX = args.size() > 1 ? ((Integer) BaseBridge.getArg(args, 1, Integer.class)).intValue() : -1;
                        cs.toggled = inX;
                        cs.toggleValue = requestX;
                        return this;
                    }
                    break;
                case 1423210564:
                    if (actionName.equals(StringFog.decrypt("", ""))) {
                        // ORs into the existing mask, so bits accumulate until the reset action
                        // runs. Passing 5 and then 3 leaves 7.
                        cs.extraFlags = ((Integer) BaseBridge.getArg(args, 0, Integer.class)).intValue() | cs.extraFlags;
                        return this;
                    }
                    break;
                case 391966482:
                    if (actionName.equals(StringFog.decrypt("", ""))) {
                        // Same accumulation as extraFlags, applied to the separate flags mask.
                        cs.flags = ((Integer) BaseBridge.getArg(args, 0, Integer.class)).intValue() | cs.flags;
                        return this;
                    }
                    break;
                case 108404047:
                    if (actionName.equals(StringFog.decrypt("", ""))) {
                        // Sets numbers and masks to 0, references to null, enabled to true and
                        // position to -1, and empties classes in place instead of replacing it.
                        // toggleValue becomes 0 here, not the -1 stored when the toggle action
                        // omits its second argument.
                        cs.flags = 0;
                        cs.extraFlags = 0;
                        cs.toggled = false;
                        cs.toggleValue = 0;
                        cs.targetClass = null;
                        cs.count = 0;
                        cs.enabled = true;
                        cs.classes.clear();
                        cs.values = null;
                        cs.position = -1;
                        return this;
                    }
                    break;
                case -600792781:
                    if (actionName.equals(integerKey)) {
                        cs.count = (Integer) BaseBridge.getArg(args, 0, Integer.class);
                        return this;
                    }
                    break;
                case -2020212392:
                    if (actionName.equals(addClassKey)) {
                        Class cls = (Class) BaseBridge.getArg(args, 0, Class.class);
                        // Appends instead of replacing, so repeated calls collect classes until
                        // the reset action runs.
                        cs.classes.add(cls);
                        return this;
                    }
                    break;
                case 200590504:
                    if (actionName.equals(boolFlagKey)) {
                        cs.enabled = (Boolean) BaseBridge.getArg(args, 0, Boolean.class);
                        return this;
                    }
                    break;
                case 132643084:
                    if (actionName.equals(maxIdKey)) {
                        cs.position = (Integer) BaseBridge.getArg(args, 0, Integer.class);
                        return this;
                    }
                    break;
                default:
                    break;
            }
            // unknown action
            u2bf u = new u2bf(host, cfg, StringFog.decrypt("", ""), actionName);
            u.e(host.getName());
            return null;
        } catch (Exception e) {
            // Any exception while reading arguments or updating state is reported together with
            // the action name, and null is returned instead of being thrown.
            String name = host.getName();
            StringBuilder builder = new StringBuilder();
            BaseBridge.appendMessage("", "", actionName, builder);
            ErrorReporter.report(name, BaseBridge.buildMessage(builder, "", ""), e, null);
            return null;
        }
    }
}
