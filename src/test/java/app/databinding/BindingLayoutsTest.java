/*
 * Checks under Robolectric that every layout known to the generated data binding mapper inflates,
 * with the app theme, into a binding whose view fields are all set, including the fields of
 * included bindings. It also checks that a PreferenceView row shows values set on it once its
 * bindings run. The first test walks the mapper's layout lookup and inflates each layout into a
 * fresh parent. The second applies one value with an explicit rebind and another by idling the
 * main looper.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import ru.ixtenix.oleg.gsm.trinket.DataBinderMapperImpl;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * Wrapping the application in the app theme lets layouts that resolve theme attributes inflate
     * as they do in the running app.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyMappedLayoutInflatesToABindingWithAllItsViews() throws Exception {
        SparseIntArray layouts = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP;
        // The count is pinned, so adding or removing a binding layout fails here until the number
        // is changed to match the set the loop now covers.
        assertEquals(49, layouts.size());
        for (int i = 0; i < layouts.size(); i++) {
            // The resource entry name labels every assertion, so a failure names the layout
            // instead of its numeric id.
            String name = context.getResources().getResourceEntryName(layouts.keyAt(i));
            // Inflating into a new FrameLayout and attaching gives each layout a parent, which
            // layouts with a merge root or layout params need.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layouts.keyAt(i),
                    new FrameLayout(context), true);
            assertNotNull(name, binding);
            assertViewsPresent(name, binding);
        }
    }

    private static void assertViewsPresent(String name, ViewDataBinding binding) throws IllegalAccessException {
        // Climbs from the runtime class up to ViewDataBinding, so view fields declared on a
        // superclass of the generated implementation are checked too.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                boolean mapped = View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType());
                // Only public final instance fields of a View or binding type are checked; these
                // are the fields data binding generates for ids and includes, while other fields
                // of the generated class are skipped.
                if (mapped && Modifier.isPublic(modifiers) && Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers)) {
                    Object value = field.get(binding);
                    assertNotNull(name + "." + field.getName(), value);
                    if (value instanceof ViewDataBinding) {
                        // An included layout's binding is checked in turn, and its label gets the
                        // field path appended so a failure shows where in the nesting the null
                        // was.
                        assertViewsPresent(name + "." + field.getName(), (ViewDataBinding) value);
                    }
                }
            }
        }
    }

    /** Explicitly executed, or posted to the main looper as the settings rows rely on. */
    @Test
    public void preferenceRowShowsNewValuesAfterTheRebindRuns() {
        PreferenceView row = new PreferenceView(context, null);
        row.setSubtitle("Every day");
        // Pending bindings are applied at once here, so the summary text and visibility can be
        // read on the next line.
        row.binding.executePendingBindings();
        assertEquals("Every day", row.binding.summary.getText().toString());
        assertEquals(View.VISIBLE, row.binding.summary.getVisibility());

        row.setChecked(true);
        // Here the update is not executed by hand; it only reaches the checkbox after the work
        // queued on the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.binding.checkbox.isChecked());
    }
}
