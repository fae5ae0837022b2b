/*
 * Reaches into objects by reflection, driven by a positional argument list. It reads field values,
 * resolves a string field from one or more candidate names, and walks an object graph for values
 * that match a bridge built from a RequestState. Field lookup goes to the ClassIndex and the graph
 * walk to the MultiRoleHelper, both held by the ConfigStore singleton. Serialization goes to a
 * JsonSerializer configured with exclusions and a depth limit. The argument count and the runtime
 * types of the first arguments decide which slots hold the class, the target instance, the
 * MemberSpec and a fallback.
 */
package ads.mediation;

import app.bridge2.ComponentBridge;
import app.util2.MultiRoleHelper;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

public final class JsFunctions extends AdUtils {

    /**
     * With two args, the first is either a Class, which leaves target null for static access, or
     * an instance whose class is used. With three args, a leading Class is followed by a
     * MemberSpec or by an instance and then the MemberSpec; a leading instance is followed by the
     * MemberSpec, and the third arg is ignored. Any other count leaves clazz and ref null.
     */
    public static ArrayList getFieldValues(ArrayList args){
        Class<?> clazz = null;
        MemberSpec ref = null;
        Object target = null;

        switch (args.size()) {
            case 2: {
                if (args.get(0) instanceof Class) {
                    clazz = (Class<?>) AdUtils.getArg(args, 0, Class.class);
                } else {
                    target = AdUtils.getArg(args, 0, Object.class);

                    if (target != null) {
                        clazz = target.getClass();
                    } else {
                        clazz = null;
                    }
                }

                ref = (MemberSpec) AdUtils.getArg(args, 1, MemberSpec.class);
                break;
            }

            case 3: {
                if (args.get(0) instanceof Class) {
                    clazz = (Class<?>) AdUtils.getArg(args, 0, Class.class);

                    if (args.get(1) instanceof MemberSpec) {
                        ref = (MemberSpec) AdUtils.getArg(args, 1, MemberSpec.class);
                    } else {
                        target = AdUtils.getArg(args, 1, Object.class);
                        ref = (MemberSpec) AdUtils.getArg(args, 2, MemberSpec.class);
                    }
                } else{
                    target = AdUtils.getArg(args, 0, Object.class);
                    clazz = target != null ? target.getClass() : null;
                    ref = (MemberSpec) AdUtils.getArg(args, 1, MemberSpec.class);
                }
            }
            break;
        }
        MultiRoleHelper config = (MultiRoleHelper) ConfigStore.getInstance().helper;



        ArrayList result = new ArrayList();

        try {
            ClassIndex source = (ClassIndex) ConfigStore.getInstance().classIndex;

            ArrayList fields = new ArrayList();
            // ClassIndex fills the list with every field matching ref. If reading any of them
            // fails, the error is logged and the values already read are returned.
            source.collectFields(clazz, ref, fields);

            for (Object field : fields) {
                // Field.get with a null target works only for static fields; an instance field
                // throws and lands in the catch.
                result.add( ((Field) field).get(target) );
            }

        } catch (Throwable t) {
            Logger.error(
                    (String) config.state,
                    StringFog.decrypt("", "") + ref.name + StringFog.decrypt("", "") + clazz + StringFog.decrypt("", "")
            );
        }

        return result;
    }



    /**
     * Returns a single field found by ClassIndex.findField. It adds an optional fallback slot and
     * a four-argument form (Class, instance, MemberSpec, fallback). The fallback is returned only
     * when no field is found; for example, args [obj, spec, 7] with no matching field return 7. A
     * failure while reading returns null, not the fallback.
     */
    public static Object getFieldValue(ArrayList args){
        Class<?> clazz = null;
        Object target = null;
        MemberSpec ref = null;
        Object fallback = null;

        switch (args.size()) {
            case 2: {
                if (args.get(0) instanceof Class) {
                    clazz = (Class<?>) AdUtils.getArg(args, 0, Class.class);
                } else {
                    target = AdUtils.getArg(args, 0, Object.class);

                    if (target != null) {
                        clazz = target.getClass();
                    } else {
                        clazz = null;
                    }
                }

                ref = (MemberSpec) AdUtils.getArg(args, 1, MemberSpec.class);
                break;
            }

            case 3: {
                if (args.get(0) instanceof Class) {
                    clazz = (Class<?>) AdUtils.getArg(args, 0, Class.class);

                    if (args.get(1) instanceof MemberSpec) {
                        ref = (MemberSpec) AdUtils.getArg(args, 1, MemberSpec.class);
                        fallback = AdUtils.getArg(args, 2, Object.class);

                    } else {
                        target = AdUtils.getArg(args, 1, Object.class);
                        ref = (MemberSpec) AdUtils.getArg(args, 2, MemberSpec.class);
                    }
                } else{
                    target = AdUtils.getArg(args, 0, Object.class);
                    clazz = target != null ? target.getClass() : null;
                    ref = (MemberSpec) AdUtils.getArg(args, 1, MemberSpec.class);
                    fallback = AdUtils.getArg(args, 2, Object.class);
                }
                break;
            }

            case 4: {
                clazz = (Class<?>) AdUtils.getArg(args, 0, Class.class);
                target = AdUtils.getArg(args, 1, Object.class);
                ref = (MemberSpec) AdUtils.getArg(args, 2, MemberSpec.class);
                fallback = AdUtils.getArg(args, 3, Object.class);
            }

            break;
        }
        MultiRoleHelper config = (MultiRoleHelper) ConfigStore.getInstance().helper;


        try {
            Field field = ((ClassIndex) ConfigStore.getInstance().classIndex).findField(clazz, ref);
            return field != null ? field.get(target) : fallback;

        } catch (Throwable t) {
            Logger.error(
                    (String) config.state,
                    StringFog.decrypt("", "") + ref.name + StringFog.decrypt("", "") + clazz + StringFog.decrypt("", "")
            );

            return null;
        }
    }

    /**
     * Builds a kind 1 EvaluationTask from the callback, scope, session and the args from index 2
     * on, and asks the callback's context for a bridge. MultiRoleHelper then searches target for a
     * reference path. Returns that path's resolved value, or null when there is no callback or no
     * path is found.
     */
    public static Object evaluate(AdUnitSession session, VariableScope scope, ArrayList args) {
        Object target = AdUtils.getArg(args, 0, Object.class);

        RequestState callback = (RequestState) AdUtils.getArg(args, 1, RequestState.class);
        List subArgs = AdUtils.argsFrom(2, args);
        ReflectiveAccessor value = null;


        if (callback != null) {
            EvaluationTask task = new EvaluationTask(callback, scope, session, subArgs, 1);

            ComponentBridge result = callback.context.createBridge(task, callback.arguments, callback.counter);

            value = ((MultiRoleHelper) ConfigStore.getInstance().helper).findReferencePath(
                    target,
                    result
            );
        }

        return (value != null) ? value.resolveValue() : null;
    }

    /**
     * Uses the same setup with a kind 0 task, but walks the whole object from depth 0 with a
     * collecting result. Returns the matches gathered in its HashSet, so duplicates collapse and
     * the order is not fixed. Returns null when no callback is given.
     */
    public static ArrayList collectValues(AdUnitSession session, VariableScope scope, ArrayList args) {

        Object target = AdUtils.getArg(args, 0, Object.class);
        RequestState callback = (RequestState) AdUtils.getArg(args, 1,RequestState.class);
        List subArgs = AdUtils.argsFrom(2, args);

        if (callback != null) {
            EvaluationTask task = new EvaluationTask(callback, scope, session, subArgs, 0);

            ComponentBridge result = callback.context.createBridge(task, callback.arguments, callback.counter);

            MultiRoleHelper config = (MultiRoleHelper) ConfigStore.getInstance().helper;

            CollectingResult ctx = new CollectingResult(result);
            ctx.collecting = true;

            config.visitObject(target, ctx, 0, null);

            return new ArrayList((HashSet) ctx.results);
        }

        return null;
    }

    /**
     * Turns a null from collectValues into an empty list and resolves each non-null accessor to
     * its value, so callers always receive a list.
     */
    public static ArrayList collectResults(AdUnitSession session, VariableScope scope, ArrayList args) {
        ArrayList accessors = new ArrayList();
        ArrayList values = collectValues(session, scope, args);
        if (values == null) {
            return accessors;
        }

        for (
                Object accessor : values
        ) {
            if (accessor != null) {
                accessors.add(((ReflectiveAccessor) (accessor)).resolveValue());
            }
        }

        return accessors;
    }

    /**
     * A leading Class looks up a static string field by name on that class. Otherwise the first
     * arg is an instance, and the second is a List or JSONArray of candidate names tried in order
     * until one yields a non-null string, or a single name. For example, names ["a","b"] where
     * only b resolves return b's value; if no name resolves, the result is null.
     */
    public static String resolveString(ArrayList args){
        String result = null;

        if (args.get(0) instanceof Class) {
            Class<?> clazz = (Class<?>) AdUtils.getArg(args, 0, Class.class);
            String name = (String) AdUtils.getArg(args, 1, String.class);

            MultiRoleHelper config = (MultiRoleHelper) ConfigStore.getInstance().helper;

            result = MultiRoleHelper.findStringField(null, clazz, name);

        } else {
            Object target = AdUtils.getArg(args, 0, Object.class);

            if (args.get(1) instanceof List) {
                // The List is wrapped in a JSONArray so both list forms use the same optString
                // loop.
                JSONArray names = new JSONArray((Collection) AdUtils.getArg(args, 1, List.class));

                MultiRoleHelper config = (MultiRoleHelper) ConfigStore.getInstance().helper;

                for (int i = 0; i < names.length(); i++) {
                    String name = names.optString(i);
                    result = MultiRoleHelper.findStringField(target, target.getClass(), name);

                    if (result != null) {
                        break;
                    }
                }

            } else if (args.get(1) instanceof JSONArray) {
                JSONArray names = (JSONArray) AdUtils.getArg(args, 1, JSONArray.class);

                MultiRoleHelper config = (MultiRoleHelper) ConfigStore.getInstance().helper;

                if (null != names) {
                    for (int i = 0; i < names.length(); i++) {
                        String name = names.optString(i);
                        result = MultiRoleHelper.findStringField(target, target.getClass(), name);

                        if (result != null) {
                            break;
                        }
                    }

                }
            } else {
                String name = (String) AdUtils.getArg(args, 1, String.class);

                MultiRoleHelper config = (MultiRoleHelper) ConfigStore.getInstance().helper;

                result = MultiRoleHelper.findStringField(target, target.getClass(), name);
            }
        }

        return result;
    }

    /**
     * Wraps the list in arg 0 and the integer offset in arg 1 in a BundleResult.
     */
    public static BundleResult createBundle(ArrayList args){
        List state = (List) AdUtils.getArg(args, 0, List.class);

        int offset = (Integer) AdUtils.getArg(args, 1, Integer.class);

        return new BundleResult(state,offset);
    }

    /**
     * Each call gets a new JsonSerializer with empty visited and pending sets and depth 0, so no
     * state carries over between calls. Arg 1 supplies the excluded field names and arg 2 the
     * maximum depth.
     */
    public static String serializeObject(ArrayList args){
        Object value = AdUtils.getArg(args, 0, Object.class);
        List excludedFields = (List) AdUtils.getArg(args, 1, List.class);

        int maxDepth = (Integer) AdUtils.getArg(args, 2, Integer.class);

        MultiRoleHelper config = (MultiRoleHelper) ConfigStore.getInstance().helper;

        JsonSerializer handler = new JsonSerializer();

        handler.visited = new HashSet();
        handler.pending = new HashSet();
        handler.depth = 0;
        handler.excludedFields = excludedFields;
        handler.maxDepth = maxDepth;

        return handler.serialize(value);
    }

    public JsFunctions(int i){
        super(i);
    }


    static  {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
