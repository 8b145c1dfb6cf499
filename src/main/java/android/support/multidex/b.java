package android.support.multidex;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

final class b {
    private static Object[] a(Object dexPathList, ArrayList<File> additionalClassPathEntries, File optimizedDirectory) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (Object[]) a_2.access$2800(dexPathList, "makeDexElements", new Class[]{ArrayList.class, File.class}).invoke(dexPathList, new Object[]{additionalClassPathEntries, optimizedDirectory});
    }

    // Appends the given dex files to the dex elements of the class loader's path list
    static void b(ClassLoader loader, List<File> additionalClassPathEntries, File optimizedDirectory) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Field pathListField = a_2.access$2700(loader, "pathList");
        Object dexPathList = pathListField.get(loader);
        a_2.access$2900(dexPathList, "dexElements", a(dexPathList, new ArrayList<>(additionalClassPathEntries), optimizedDirectory));
    }
}
