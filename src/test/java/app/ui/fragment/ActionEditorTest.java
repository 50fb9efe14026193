/*
 * Drives the action editor of a trinket through the real activity under Robolectric. openActions
 * seeds a new trinket with SMS actions and opens its action list, and tapRow opens one row in the
 * editor. The tests then change fields, save from the menu and check the ActionItem values left in
 * the trinket. openActions sets the activity and trinket fields, so every test calls it first;
 * names and tapRow read those fields.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ActionEditorTest {

    private MainActivity activity;
    private Trinket trinket;

    /** The actions list of a new trinket holding actions with these names. */
    private ActionListFragment openActions(String... names) {
        // These run in this order so the Gate trinket just added is the one at index 0, and the
        // seeded actions go into it.
        activity = TestSupport.startAgreed();
        TestSupport.addTrinket(activity, "Gate", "+79001234567");
        trinket = TestSupport.trinket(0);
        for (String name : names) {
            ActionItem item = new ActionItem();
            item.setName(name);
            // Each seeded action has an SMS left button whose name and command both equal the
            // action name, so any of them tells rows apart.
            item.getLeftButton().setType(TrinketButton.Type.SMS);
            item.getLeftButton().setName(name);
            item.getLeftButton().setCommand(name);
            trinket.addActionItem(item);
        }
        TestSupport.click(activity, R.id.actions);
        return (ActionListFragment) TestSupport.current(activity);
    }

    private EditActionFragment tapRow(ActionListFragment list, int position) {
        // findViewHolderForAdapterPosition only finds rows already laid out. settle lets the
        // navigation finish before the current fragment is read.
        list.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.settle();
        return (EditActionFragment) TestSupport.current(activity);
    }

    /**
     * Focus first, then insert into the Editable, so the text lands at the given offset as if
     * typed and the field's listeners see the change.
     */
    private static void type(EditText field, int at, String text) {
        field.requestFocus();
        field.getText().insert(at, text);
    }

    /**
     * Joins names with no separator, so one-letter names spell the stored order, for example
     * "BAC".
     */
    private String names() {
        StringBuilder b = new StringBuilder();
        for (ActionItem item : trinket.getActions()) b.append(item.getName());
        return b.toString();
    }

    @Test
    public void addsAParametrizedAction() {
        openActions();
        TestSupport.menu(activity, R.id.menu_add);
        EditActionFragment editor = (EditActionFragment) TestSupport.current(activity);
        editor.binding.actionName.setText("Heat");
        // Position 4 of the left type spinner gives a PARAMETRIZED left button, as the stored type
        // shows; settle lets the form react.
        editor.binding.leftButtonType.setSelection(4);
        TestSupport.settle();
        // With the button name still empty, the save menu call must yield false.
        assertFalse(TestSupport.menu(activity, R.id.menu_save));
        editor.binding.leftButtonName.setText("Set");
        editor.binding.rightButtonParam.setText("21");
        // The command field already holds the parameter "21" set above, so inserting "T=" at 0 and
        // ";" at the end gives "T=21;".
        type(editor.binding.leftButtonParamCommand, 0, "T=");
        type(editor.binding.leftButtonParamCommand, editor.binding.leftButtonParamCommand.length(), ";");
        assertEquals("T=21;", editor.binding.leftButtonParamCommand.getText().toString());
        assertTrue(TestSupport.menu(activity, R.id.menu_save));

        ActionItem stored = trinket.getActions().get(0);
        assertEquals("Heat", stored.getName());
        // The parameter is cut out of the stored command and its offset kept. "T=21;" becomes
        // "T=;" with position 2, the length of "T=", and "21" becomes the name of the PARAMETER
        // right button.
        assertEquals(2, stored.getParameterPosition());
        assertEquals(TrinketButton.Type.PARAMETRIZED, stored.getLeftButton().getType());
        assertEquals("Set", stored.getLeftButton().getName());
        assertEquals("T=;", stored.getLeftButton().getCommand());
        assertEquals(TrinketButton.Type.PARAMETER, stored.getRightButton().getType());
        assertEquals("21", stored.getRightButton().getName());
    }

    /** The picker's built-in icons, tinted as the panel shows them, can be told apart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editsARowAndGivesItABuiltInIcon() {
        EditActionFragment editor = tapRow(openActions("Guard"), 0);
        assertEquals("Guard", editor.binding.leftButtonCommand.getText().toString());
        editor.binding.leftButtonCommand.setText("ARM");
        editor.binding.leftButtonIconCheck.performClick();
        assertTrue(editor.binding.leftButtonIconCheck.isChecked());
        editor.binding.leftButtonIcon.performClick();
        ViewGroup icons = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        Set<Integer> drawn = new HashSet<>();
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (icons.getChildAt(i) instanceof ImageView) {
                // Each icon is drawn into its own 48 by 48 bitmap and its pixels hashed. Native
                // graphics mode makes drawing produce real pixels, so icons that look alike give
                // one hash.
                Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                Drawable icon = ((ImageView) icons.getChildAt(i)).getDrawable();
                icon.setBounds(0, 0, 48, 48);
                icon.draw(new Canvas(bitmap));
                int[] pixels = new int[48 * 48];
                bitmap.getPixels(pixels, 0, 48, 0, 0, 48, 48);
                drawn.add(Arrays.hashCode(pixels));
            }
        }
        assertEquals(20, drawn.size());
        // Child 3 is stored as the ic_03 drawable URI checked at the end. Picking it must keep the
        // left check on and leave the right one off.
        icons.getChildAt(3).performClick();
        assertTrue(editor.binding.leftButtonIconCheck.isChecked());
        assertFalse(editor.binding.rightButtonIconCheck.isChecked());
        TestSupport.menu(activity, R.id.menu_save);

        TrinketButton left = trinket.getActions().get(0).getLeftButton();
        assertEquals(1, trinket.getActions().size());
        assertEquals("ARM", left.getCommand());
        assertTrue(left.getIconUri().endsWith("/drawable/ic_03"));
    }

    /** Drag by long press, then delete by swipe: undone once, kept once the undo bar has gone. */
    @Test
    public void reordersByDragAndDeletesBySwipeWithUndo() {
        ActionListFragment list = openActions("A", "B", "C");
        RecyclerView rows = list.binding.recyclerView;
        // Dragging row 0 onto row 1 swaps A and B in the store. Tapping row 1 then opens A, which
        // shows that the adapter and the store agree.
        TestSupport.drag(rows, 0, 1);
        assertEquals("BAC", names());
        assertEquals("A", tapRow(list, 1).binding.actionName.getText().toString());
        activity.onBackPressed();
        TestSupport.settle();

        // Read again after coming back, as the fragment may have given its list a new view.
        rows = list.binding.recyclerView;
        // Swiping row 2 removes C at once but leaves the undo bar up; undo puts C back in its old
        // place.
        TestSupport.swipeLeavingUndo(rows, 2);
        assertEquals("BA", names());
        assertTrue(list.snackbar.isShown());
        TestSupport.undo(list.snackbar);
        assertEquals("BAC", names());

        // A plain swipe of row 0 removes B for good, and the adapter count drops to 2 along with
        // the store.
        TestSupport.swipe(rows, 0);
        assertEquals("AC", names());
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
