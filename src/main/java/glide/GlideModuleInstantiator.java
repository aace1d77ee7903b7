/*
 * Creates a GlideModule from a class name by reflection: it loads the class, calls its no-argument
 * constructor, and checks the result's type.
 */
package glide;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleInstantiator {
  public static GlideModule instantiate(String className) {
    Class clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    Object module = null;
    try {
      // getDeclaredConstructor also finds a non-public constructor, but without setAccessible
      // newInstance then throws IllegalAccessException, which becomes a RuntimeException.
      Constructor constructor = clazz.getDeclaredConstructor();
      module = constructor.newInstance();
    } catch (InstantiationException e) {
      failInstantiation(clazz, e);
    } catch (IllegalAccessException e) {
      failInstantiation(clazz, e);
    } catch (NoSuchMethodException e) {
      failInstantiation(clazz, e);
    } catch (InvocationTargetException e) {
      failInstantiation(clazz, e);
    }

    // A class that loads and constructs but does not implement GlideModule fails here, and the
    // message includes the created object.
    if (!(module instanceof GlideModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }
    return (GlideModule) module;
  }

  // Always throws.
  public static void failInstantiation(Class clazz, ReflectiveOperationException e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
