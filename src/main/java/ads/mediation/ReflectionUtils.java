/*
 * Finds public methods by name and by runtime arguments through reflection, caching matches in one
 * shared concurrent map. findCachedMethod builds a key from the target, the name and the argument
 * classes, and reuses a cached Method if its parameters still accept the arguments. Otherwise it
 * scans with findMethod, which tests each candidate with isArgsCompatible. When the target is
 * itself a Class, static methods of that class are tried first, then instance methods of Class.
 * getMethod instead looks up exact parameter types, and isAccessible checks a class against a
 * prefix list and packages.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ReflectionUtils {
   public static final String logTag = StringFog.decrypt("", "");
   /**
    * Entries are added only after a successful lookup, and the map is read and written without any
    * further locking.
    */
   public static final ConcurrentHashMap methodCache = new ConcurrentHashMap<>();

   public static Method findCachedMethod(Object obj, String methodName, List args) {
      ArrayList argTypes = new ArrayList<>();
      for (Object arg : args) {
         if (arg != null) {
            argTypes.add(arg.getClass());
            continue;
         }
         // null arguments are keyed as Object
         argTypes.add(Object.class);
      }
      MethodKey key = new MethodKey(obj, methodName, argTypes);
      ConcurrentHashMap cache = ReflectionUtils.methodCache;
      Method cached = (Method) cache.get(key);
      if (cached != null) {
         // A hit is checked again because the key cannot tell a null argument from an argument of
         // class Object. A method cached for a null argument may reject a real Object argument, so
         // on mismatch the case is reported and a fresh scan follows.
         if (isArgsCompatible(args, cached.getParameterTypes())) {
            return cached;
         }
         String message = StringFog.decrypt("", "") + key;
         ErrorReporter.report(logTag, message, null, null);
      }
      Method method;
      // For a Class target, public static methods of that class are tried first. If none fit, the
      // public instance methods of java.lang.Class itself, such as getName, are searched, since
      // the target is a Class instance.
      if (obj instanceof Class) {
         method = findMethod((Class) obj, methodName, args, true);
         if (method == null) {
            method = findMethod(Class.class, methodName, args, false);
         }
      } else {
         method = findMethod(obj.getClass(), methodName, args, false);
      }
      // Failed lookups are not cached, so a missing method is searched again on every call and
      // null is returned.
      if (method != null) {
         cache.put(key, method);
      }
      return method;
   }

   /**
    * Returns the first method from getMethods, inherited ones included, whose name, argument count
    * and static flag match and whose parameters accept the arguments. getMethods has no fixed
    * order, so when two overloads both accept the arguments, which one wins is not fixed.
    */
   public static Method findMethod(Class cls, String methodName, List args, boolean isStatic) {
      for (Method method : cls.getMethods()) {
         if (method.getName().equals(methodName) && method.getParameterTypes().length == args.size()
               && Modifier.isStatic(method.getModifiers()) == isStatic
               && isArgsCompatible(args, method.getParameterTypes())) {
            return method;
         }
      }
      return null;
   }

   /**
    * Looks up by declared parameter types rather than runtime arguments, with no caching and no
    * widening, so the given types must equal the declared ones. A Class target falls back to the
    * methods of Class itself, and a miss is reported and yields null.
    */
   public static Method getMethod(Object obj, String methodName, ArrayList argTypes) {
      try {
         Class[] types = new Class[argTypes.size()];
         for (int i = 0; i < argTypes.size(); i++) {
            types[i] = (Class) argTypes.get(i);
         }
         if (obj instanceof Class) {
            try {
               return ((Class) obj).getMethod(methodName, types);
            } catch (NoSuchMethodException e) {
               return Class.class.getMethod(methodName, types);
            }
         }
         return obj.getClass().getMethod(methodName, types);
      } catch (NoSuchMethodException e) {
         StringBuilder builder = new StringBuilder();
         AdUtils.appendParts("", "", methodName, builder);
         String message = builder.append(StringFog.decrypt("", "")).append(obj).toString();
         ErrorReporter.report(logTag, message, e, null);
         return null;
      }
   }

   /**
    * Returns true when the list is null or empty, or when any prefix matches the class. An empty
    * prefix matches only classes in the default package; other prefixes match the start of the
    * class name. With no match, the result requires that this class's own name not start with a
    * fixed string and that cls share this class's package. Entries must be non-null Strings.
    */
   public static boolean isAccessible(Class cls, List disabledPrefixes) {
      if (disabledPrefixes != null && !disabledPrefixes.isEmpty()) {
         Iterator iterator = disabledPrefixes.iterator();
         String prefix;
         do {
            if (!iterator.hasNext()) {
               return !ReflectionUtils.class.getName()
                     .startsWith(StringFog.decrypt("", ""))
                     && (ReflectionUtils.class.getPackage() == null && cls.getPackage() == null
                     || ReflectionUtils.class.getPackage() != null
                     && ReflectionUtils.class.getPackage().equals(cls.getPackage()));
            }
            prefix = (String) iterator.next();
            // an empty prefix matches the default package
         } while ((!prefix.equals("") || cls.getPackage() != null && !cls.getPackage().getName().equals(""))
               && (prefix.equals("") || !cls.getName().startsWith(prefix)));
      }
      return true;
   }

   /**
    * Checks parameters in order and returns false at the first argument that does not fit. args
    * needs at least paramTypes.length entries, or get throws. A null argument fits only a
    * reference parameter, never a primitive one.
    */
   public static boolean isArgsCompatible(List args, Class[] paramTypes) {
      int index = 0;
      while (true) {
         int length = paramTypes.length;
         boolean compatible = true;
         if (index >= length) {
            return true;
         }
         Object arg = args.get(index);
         if (arg == null && !Object.class.isAssignableFrom(paramTypes[index])) {
            break;
         }
         if (arg != null) {
            Class paramType = paramTypes[index];
            Class argType = arg.getClass();
            // boxed arguments may widen to primitive parameters
            if (!paramType.isAssignableFrom(byte.class) || !argType.isAssignableFrom(Byte.class)) {
               Class<Short> shortType = short.class;
               if ((!paramType.isAssignableFrom(shortType) || !argType.isAssignableFrom(Short.class))
                     && (!paramType.isAssignableFrom(shortType) || !argType.isAssignableFrom(Byte.class))) {
                  Class<Integer> intType = int.class;
                  // An int parameter accepts Integer, Short or Byte. For example, a Short argument
                  // passes here, while a Long argument falls through the long, float and double
                  // checks to plain assignability, which rejects it for int.
                  if ((!paramType.isAssignableFrom(intType) || !argType.isAssignableFrom(Integer.class))
                        && (!paramType.isAssignableFrom(intType) || !argType.isAssignableFrom(Short.class))
                        && (!paramType.isAssignableFrom(intType) || !argType.isAssignableFrom(Byte.class))) {
                     Class<Long> longType = long.class;
                     if ((!paramType.isAssignableFrom(longType) || !argType.isAssignableFrom(Long.class))
                           && (!paramType.isAssignableFrom(longType) || !argType.isAssignableFrom(Integer.class))
                           && (!paramType.isAssignableFrom(longType) || !argType.isAssignableFrom(Short.class))
                           && (!paramType.isAssignableFrom(longType) || !argType.isAssignableFrom(Byte.class))) {
                        Class<Float> floatType = float.class;
                        if ((!paramType.isAssignableFrom(floatType) || !argType.isAssignableFrom(Float.class))
                              && (!paramType.isAssignableFrom(floatType) || !argType.isAssignableFrom(Long.class))
                              && (!paramType.isAssignableFrom(floatType) || !argType.isAssignableFrom(Integer.class))
                              && (!paramType.isAssignableFrom(floatType) || !argType.isAssignableFrom(Short.class))
                              && (!paramType.isAssignableFrom(floatType) || !argType.isAssignableFrom(Byte.class))) {
                           Class<Double> doubleType = double.class;
                           if ((!paramType.isAssignableFrom(doubleType) || !argType.isAssignableFrom(Double.class))
                                 && (!paramType.isAssignableFrom(doubleType) || !argType.isAssignableFrom(Float.class))
                                 && (!paramType.isAssignableFrom(doubleType) || !argType.isAssignableFrom(Long.class))
                                 && (!paramType.isAssignableFrom(doubleType) || !argType.isAssignableFrom(Integer.class))
                                 && (!paramType.isAssignableFrom(doubleType) || !argType.isAssignableFrom(Short.class))
                                 && (!paramType.isAssignableFrom(doubleType) || !argType.isAssignableFrom(Byte.class))
                                 && (!paramType.isAssignableFrom(boolean.class)
                                 || !argType.isAssignableFrom(Boolean.class))) {
                              // Reached only when no primitive rule applies. For example, an
                              // Integer argument then fits a Number or Object parameter but not a
                              // String one.
                              compatible = paramType.isAssignableFrom(argType);
                           }
                        }
                     }
                  }
               }
            }
            if (!compatible) {
               return false;
            }
         }
         index++;
      }
      // Reached only through the break above, when a null argument meets a primitive parameter.
      return false;
   }
}
