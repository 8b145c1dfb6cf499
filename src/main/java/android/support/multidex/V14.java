/*
 * Adds extra dex files to a class loader through reflection. install reads the loader's pathList
 * object, has that object build elements for the files with its own makeDexElements method, and
 * passes them to MultiDex.expandFieldArray under the dexElements field name. Reflection failures
 * are not caught and reach the caller.
 */
package android.support.multidex;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

final class V14 {
    private static Object[] makeDexElements(Object dexPathList, ArrayList<File> additionalClassPathEntries, File optimizedDirectory) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (Object[]) MultiDex.findMethod(dexPathList, "makeDexElements", new Class[]{ArrayList.class, File.class}).invoke(dexPathList, new Object[]{additionalClassPathEntries, optimizedDirectory});
    }

    // Appends the given dex files to the dex elements of the class loader's path list
    static void install(ClassLoader loader, List<File> additionalClassPathEntries, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Field pathListField = MultiDex.findField(loader, "pathList");
        Object dexPathList = pathListField.get(loader);
        // The entries are copied into a new ArrayList because the reflective lookup asks for an
        // ArrayList parameter, while callers may pass any List.
        MultiDex.expandFieldArray(dexPathList, "dexElements", makeDexElements(dexPathList, new ArrayList<>(additionalClassPathEntries), optimizedDirectory));
    }
}
