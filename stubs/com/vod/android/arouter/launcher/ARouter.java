// Stand-in for the router library's launcher (no artifact of it is served, and its route tables
// need a build plug-in): routes are found at init from the @Route annotations of the classes in the
// class-path folders, and each service is made once.
package com.vod.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.vod.android.arouter.facade.Postcard;
import com.vod.android.arouter.facade.annotation.Route;
import com.vod.android.arouter.facade.template.IProvider;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final String MARK = "Lcom/vod/android/arouter/facade/annotation/Route;";
    private static Application application;
    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Each call clears and rescans, dropping services already made, while the router library
     * ignores every init call after the first.
     */
    public static synchronized void init(Application app) {
        application = app;
        INSTANCE.services.clear();
        INSTANCE.routes.clear();
        ClassLoader loader = ARouter.class.getClassLoader();
        try {
            for (URL root : Collections.list(loader.getResources(""))) {
                if ("file".equals(root.getProtocol())) {
                    File dir = new File(root.toURI());
                    scan(loader, dir, dir.getPath().length() + 1);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void scan(ClassLoader loader, File file, int rootLength) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                scan(loader, child, rootLength);
            }
        } else if (file.getName().endsWith(".class") && new String(Files.readAllBytes(file.toPath()),
                StandardCharsets.ISO_8859_1).contains(MARK)) {
            String name = file.getPath().substring(rootLength, file.getPath().length() - 6)
                    .replace(File.separatorChar, '.');
            try {
                Class<?> type = Class.forName(name, false, loader);
                Route route = type.getAnnotation(Route.class);
                if (route != null) {
                    INSTANCE.routes.put(route.path(), type);
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not loadable here: no route
            }
        }
    }

    /**
     * Gives the instance even before init, unlike the router library, whose getInstance throws
     * until init has run.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return application;
    }

    public Postcard build(String path) {
        return new Postcard(routes.get(path));
    }

    /** The routed class that implements the service, made and given init once. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        for (Class<?> route : routes.values()) {
            if (service.isAssignableFrom(route) && IProvider.class.isAssignableFrom(route)) {
                Object provider = services.get(route);
                if (provider == null) {
                    try {
                        provider = route.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    ((IProvider) provider).init(application);
                    services.put(route, provider);
                }
                return (T) provider;
            }
        }
        return null;
    }
}
