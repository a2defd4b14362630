/*
 * Lets ARouter find its generated route tables in JVM tests by replacing
 * LogisticsCenter.loadRouterMap under Robolectric. tableClasses looks through every class-path
 * folder and jar that holds ARouter's routes package and gathers the names of root, provider and
 * interceptor table classes. Each name then goes to LogisticsCenter's private register method
 * through reflection, as the build-time plugin's generated code would do.
 */
package com.jijia.jjweather;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

/**
 * Does the part of ARouter's Gradle auto-register plugin, which does not exist here: registers
 * every route, provider and interceptor table on the class path.
 */
@Implements(value = LogisticsCenter.class, isInAndroidSdk = false)
public class ShadowLogisticsCenter {

    /**
     * Resource path of the package that holds the generated tables; it works both as a class
     * loader resource name and as a prefix for jar entries.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * Runs in place of the real loadRouterMap whenever this shadow is active.
     */
    @Implementation
    protected static void loadRouterMap() throws Exception {
        // register is private, so it is reached through reflection and made accessible first.
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String name : tableClasses()) {
            register.invoke(null, name);
        }
    }

    private static List<String> tableClasses() throws Exception {
        List<String> names = new ArrayList<>();
        // Returns one URL for each class-path entry that holds the folder, whether a jar or a
        // directory.
        Enumeration<URL> urls = LogisticsCenter.class.getClassLoader().getResources(ROUTES);
        for (URL url : Collections.list(urls)) {
            if ("jar".equals(url.getProtocol())) {
                // Every entry in the jar is checked; addIfTable keeps only those under the routes
                // prefix.
                for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    addIfTable(names, entry.getName());
                }
            } else {
                // Directory names get the prefix added, so they take the same shape as jar entry
                // paths; a null listing counts as empty.
                String[] files = new File(url.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    addIfTable(names, ROUTES + "/" + file);
                }
            }
        }
        return names;
    }

    private static void addIfTable(List<String> names, String path) {
        // For "com/alibaba/android/arouter/routes/ARouter$$Root$$app.class" the file name is
        // "ARouter$$Root$$app.class" and the class name becomes
        // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith(ROUTES + "/") && name.endsWith(".class")
                && name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$.*")) {
            String className = path.replace('/', '.').substring(0, path.length() - ".class".length());
            // The same table can sit in more than one class-path entry, so each class is
            // registered once.
            if (!names.contains(className)) {
                names.add(className);
            }
        }
    }
}
