/*
 * Inflates each of this module's own layouts through a context themed with AppTheme, then checks
 * every generated ButterKnife `_ViewBinding` against the layout its screen declares. Bindings are
 * found by walking the class-path directories of the app package. Each binding's (target, View)
 * constructor names its screen class, which is allocated without running its constructor so that a
 * layout-id method can be called on it by reflection. Both tests inflate into a fresh FrameLayout.
 * Failures whose cause chain holds a ClassNotFoundException are tolerated, and any other failure
 * fails the test.
 */
package com.sj4399.gamehelper.wzry;

import static org.junit.Assert.assertTrue;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The layouts of src/main/res inflate with the app's theme, and each screen's ButterKnife binding
 * finds every view it binds, with the bound type, in the layout that screen inflates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class LayoutResourcesTest {
    /**
     * Names tried in this order on each class, from the screen's own class up through its
     * superclasses; the first concrete, int-returning match gives the layout id.
     */
    private static final String[] LAYOUT_METHODS = {"getContentViewLayoutId", "getLayoutContentView", "getLayoutId"};

    private Context context;

    /**
     * Runs before each test. Layouts that use theme attributes need the AppTheme wrapper to
     * resolve them.
     */
    @Before
    public void setUp() throws Exception {
        // The app (started by TestWzryApplication) has set up Fresco, which SimpleDraweeView needs.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        List<String> notYetBuilt = new ArrayList<>();
        int inflated = 0;
        // R.layout also lists library layouts, so only ids with a matching XML file under this
        // module's res/layout are checked. The path is relative to the working directory.
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()
                    || field.getName().startsWith("m4399")) {
                continue; // a library's layout, or the login SDK's, which needs its SDK started
            }
            try {
                inflate(field.getInt(null));
                inflated++;
            } catch (InflateException e) {
                String missing = missingClass(e);
                if (missing != null) {
                    notYetBuilt.add(field.getName() + " (" + missing + ")");
                } else {
                    failures.add(field.getName() + ": " + describe(e));
                }
            }
        }
        System.out.println("Layouts inflated: " + inflated + "; waiting for view classes not in the build: " + notYetBuilt);
        assertTrue(failures.toString(), failures.isEmpty());
        // Guards against a silent pass: if the relative path above matched nothing, zero layouts
        // would inflate and no failures would be recorded.
        assertTrue(inflated > 100);
    }

    @Test
    public void everyBindingFindsItsViewsInItsLayout() throws Exception {
        Set<String> bindings = new TreeSet<>();
        // Every class-path root that holds the package is scanned, for example the main and test
        // class outputs. The TreeSet drops duplicate names and keeps the run order stable.
        Enumeration<URL> roots = getClass().getClassLoader().getResources("com/sj4399/gamehelper/wzry");
        while (roots.hasMoreElements()) {
            collectBindings(new File(roots.nextElement().toURI()), "com.sj4399.gamehelper.wzry", bindings);
        }
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String name : bindings) {
            Class<?> binding = Class.forName(name);
            Constructor<?> constructor = null;
            // Picks the binding's (target, View) constructor; its first parameter type is the
            // screen class. If several match, the last one seen wins.
            for (Constructor<?> c : binding.getConstructors()) {
                if (c.getParameterTypes().length == 2 && c.getParameterTypes()[1] == View.class) {
                    constructor = c;
                }
            }
            Class<?> targetType = constructor == null ? null : constructor.getParameterTypes()[0];
            Object target = targetType == null ? null : allocate(targetType);
            Integer layout = target == null ? null : layoutOf(target);
            // No layout id means no constructor, no allocatable target, or no usable layout
            // method; the binding is skipped rather than failed.
            if (layout == null) {
                continue; // a holder or view bound to a view that others inflate
            }
            try {
                View view = inflate(layout);
                // The binding looks up and casts each bound view under the inflated parent. A
                // missing or wrongly typed view throws inside the constructor and arrives as an
                // InvocationTargetException, whose cause message is recorded.
                constructor.newInstance(target, view);
                checked++;
            } catch (InflateException e) {
                if (missingClass(e) == null) {
                    failures.add(name + ": " + describe(e));
                }
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause().getMessage());
            }
        }
        System.out.println("Bindings checked against their layouts: " + checked + " of " + bindings.size());
        assertTrue(failures.toString(), failures.isEmpty());
        // At least one binding must be checked, so an empty class-path scan cannot pass unnoticed.
        assertTrue(checked > 0);
    }

    /** Into a parent of its own, so that a layout with a merge root inflates too. */
    private View inflate(int layout) {
        // A merge-root layout can only inflate into a parent. Returning the parent lets bindings
        // search the whole inflated tree.
        FrameLayout parent = new FrameLayout(context);
        LayoutInflater.from(context).inflate(layout, parent, true);
        return parent;
    }

    /**
     * Recurses with pkg tracking the dotted package of dir. For example,
     * ui/HomeFragment_ViewBinding.class under a root yields
     * com.sj4399.gamehelper.wzry.ui.HomeFragment_ViewBinding.
     */
    private static void collectBindings(File dir, String pkg, Set<String> out) {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read; that branch is
        // simply skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collectBindings(file, pkg + "." + name, out);
            } else if (name.endsWith("_ViewBinding.class")) {
                out.add(pkg + "." + name.substring(0, name.length() - ".class".length()));
            }
        }
    }

    /** The screen's own layout id, as its base class reads it, or null when it names none. */
    private static Integer layoutOf(Object target) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (String methodName : LAYOUT_METHODS) {
                try {
                    Method m = c.getDeclaredMethod(methodName);
                    // An abstract method, or one that returns something other than int, is passed
                    // over so that the search can go on to other names and superclasses.
                    if (m.getReturnType() != int.class || java.lang.reflect.Modifier.isAbstract(m.getModifiers())) {
                        continue;
                    }
                    m.setAccessible(true);
                    // The target was never constructed, so the method sees default field values.
                    // Any exception from it ends the search with null instead of trying the
                    // superclasses.
                    return (Integer) m.invoke(target);
                } catch (NoSuchMethodException e) {
                    // look further up
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** A screen object without running its constructor: the binding only writes its fields. */
    private static Object allocate(Class<?> type) {
        try {
            // Unsafe.allocateInstance creates the object with all fields at their defaults. If it
            // is unreachable, null is returned and the binding is skipped.
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static String missingClass(Throwable e) {
        // Walks the cause chain outward-in and returns the message of the first
        // ClassNotFoundException, which is the missing class name.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                return t.getMessage();
            }
        }
        return null;
    }

    private static String describe(Throwable e) {
        StringBuilder sb = new StringBuilder();
        for (Throwable t = e; t != null; t = t.getCause()) {
            // Yields " <- outer <- cause <- root", outermost first, so the failure list shows the
            // whole chain on one line.
            sb.append(" <- ").append(t);
        }
        return sb.toString();
    }
}
