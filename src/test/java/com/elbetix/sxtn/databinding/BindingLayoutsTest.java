/*
 * Inflates every generated data-binding class found in the compiled output through its static
 * inflate method under the app theme, and collects each failure rather than stopping at the first.
 * A class fails when inflate throws or when any public instance View field is left null after
 * inflating. The number of classes seen must also match a fixed count, so an empty or partial
 * directory cannot pass.
 */
package com.elbetix.sxtn.databinding;

import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.elbetix.sxtn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Every binding class inflates its own layout with the app's theme: a wrong root tag, a missing id
 * or a view of another type than the class casts to fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Relative to the working directory, so the test needs the compiled classes of the main
        // build at this path.
        File[] classes = new File("target/classes/com/elbetix/sxtn/databinding").listFiles();
        List<String> failures = new ArrayList<>();
        int bindings = 0;
        for (File file : classes) {
            String name = file.getName();
            // Nested classes (with $) and any class not ending in Binding are skipped, so only
            // top-level binding classes are counted.
            if (name.contains("$") || !name.endsWith("Binding.class")) {
                continue;
            }
            bindings++;
            Class<?> cls = Class.forName("com.elbetix.sxtn.databinding." + name.replace(".class", ""));
            try {
                ViewDataBinding binding = (ViewDataBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                for (Field field : cls.getFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())
                            && field.get(binding) == null) {
                        failures.add(cls.getSimpleName() + "." + field.getName() + " has no view");
                    }
                }
            } catch (Exception e) {
                // Reflection wraps what inflate throws in an InvocationTargetException, so its
                // cause is reported instead of the wrapper.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        // The message lists every failure at once.
        assertEquals(failures.toString(), 0, failures.size());
        assertEquals(64, bindings);
    }
}
