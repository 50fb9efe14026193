/*
 * A Robolectric test of a trinket's saved requests. Requests are added and edited through
 * RequestEditDialog, read back from the trinket's request list as name=command pairs, and removed
 * by swiping, with a snackbar undo. fill also checks that OK stays disabled while the command
 * field is empty.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.RequestEditDialog;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SavedRequestsTest {

    /**
     * Set at the start of the test; fill finds the dialog through it.
     */
    private MainActivity activity;

    /**
     * Expects RequestEditDialog to be showing already. It clears the command, checks that OK is
     * disabled, then enters the command and confirms.
     */
    private void fill(String name, String command) {
        RequestEditDialog dialog = (RequestEditDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("RequestEditDialog");
        dialog.binding.secondInput.setText(name);
        dialog.binding.firstInput.setText("");
        assertFalse(dialog.binding.dialogButtons.okButton.isEnabled());
        dialog.binding.firstInput.setText(command);
        dialog.binding.dialogButtons.okButton.performClick();
        TestSupport.settle();
    }

    private static String requests(Trinket trinket) {
        StringBuilder b = new StringBuilder();
        // Pairs are joined with spaces and the trailing space is trimmed. For example, two
        // requests give "Status=STATUS? Balance=BAL?", and an empty list gives "".
        for (RequestItem item : trinket.getRequests()) b.append(item.getName()).append('=').append(item.getCommand()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void addsEditsAndDeletesRequestsWithUndo() {
        activity = TestSupport.startAgreed();
        TestSupport.addTrinket(activity, "Gate", "+79001234567");
        TestSupport.click(activity, R.id.requests);
        ListFragment list = (ListFragment) TestSupport.current(activity);
        Trinket trinket = TestSupport.trinket(0);

        TestSupport.menu(activity, R.id.menu_add);
        fill("Status", "STATUS?");
        TestSupport.menu(activity, R.id.menu_add);
        fill("Balance", "BAL?");
        assertEquals("Status=STATUS? Balance=BAL?", requests(trinket));
        assertEquals(2, trinket.getRealm().where(RequestItem.class).findAll().size());

        RecyclerView rows = list.binding.recyclerView;
        // After this swipe the request is gone from the trinket but the snackbar still offers
        // undo, which must restore the original order.
        TestSupport.swipeLeavingUndo(rows, 0);
        assertEquals("Balance=BAL?", requests(trinket));
        assertTrue(list.snackbar.isShown());
        TestSupport.undo(list.snackbar);
        assertEquals("Status=STATUS? Balance=BAL?", requests(trinket));

        // This swipe deletes "Status" for good, so row 0 is then "Balance", and editing it must
        // replace the command rather than add a row.
        TestSupport.swipe(rows, 0);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        fill("Balance", "BAL2?");
        assertEquals("Balance=BAL2?", requests(trinket));
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
