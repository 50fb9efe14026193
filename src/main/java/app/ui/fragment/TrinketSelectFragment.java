/*
 * Lists every trinket from appConfig with checkboxes, plus a button that stays disabled until at
 * least one trinket is picked. The adapter is created once and then kept, so selections survive
 * later refreshViews calls. The adapter reaches binding.button through its selectionListener.
 * ToggleClickListener handles the button click.
 */
package app.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecyclerButtonBinding;
import app.divider.DividerDecoration;
import app.trinket.list.TrinketAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;

public class TrinketSelectFragment extends BaseBindingFragment<RecyclerButtonBinding> implements TrinketAdapter.SelectionListener {

    public TrinketAdapter trinketAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_select_trinkets;
    }

    @Override
    public void refreshViews() {
        if (trinketAdapter == null) {
            trinketAdapter = new TrinketAdapter(appConfig.getTrinkets(), null, true);
            trinketAdapter.selectionListener = this;
        }
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycler.setAdapter(trinketAdapter);
        DividerDecoration.Builder builder = new DividerDecoration.Builder(getActivity());
        builder.setColorResource(R.color.divider_color);
        builder.setThickness(1.0f);
        binding.recycler.addItemDecoration(builder.build());
        // Sets the button from the current selection, because a kept adapter may already hold ids.
        binding.button.setEnabled(trinketAdapter.selectedIds.size() > 0);
        binding.button.setOnClickListener(new ToggleClickListener(this));
    }
}
