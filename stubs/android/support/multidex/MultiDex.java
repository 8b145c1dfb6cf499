// Stand-in: the reflection helpers of the support library's MultiDex.
package android.support.multidex;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class MultiDex {

	// the field of that name in the instance's class or a superclass
	static Field findField(Object instance, String name) throws NoSuchFieldException {
		for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Field field = clazz.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
	}

	// the method of that name and parameters in the instance's class or a superclass
	static Method findMethod(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
		for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Method method = clazz.getDeclaredMethod(name, parameterTypes);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException("Method " + name + " not found in " + instance.getClass());
	}

	// replaces the array field with its elements followed by the extra ones
	static void expandFieldArray(Object instance, String fieldName, Object[] extraElements) throws NoSuchFieldException, IllegalAccessException {
		Field field = findField(instance, fieldName);
		Object[] original = (Object[]) field.get(instance);
		Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(), original.length + extraElements.length);
		System.arraycopy(original, 0, combined, 0, original.length);
		System.arraycopy(extraElements, 0, combined, original.length, extraElements.length);
		field.set(instance, combined);
	}
}
