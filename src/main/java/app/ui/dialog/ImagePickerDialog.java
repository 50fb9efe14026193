/*
 * Shows a file browser that starts in the folder of a given path and returns the chosen file as a
 * URI string to the target fragment. The browser adapter is given png as its only extension.
 * showPicker dismisses any earlier picker and puts the path into the arguments. onCreateDialog
 * builds the adapter once, registers itself as the adapter's listener and starts loading the
 * directory. The adapter's callbacks show the progress container while loading, hide it and set
 * the title when files arrive, and on a file choice dismiss and send the result; the OK button is
 * hidden and cancel only dismisses.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.util.Utils;

import java.io.File;
import java.util.ArrayList;

import app.databinding.ListContainerBinding;
import app.realm.transactions.ParameterState;
import app.trinket.list.FileBrowserAdapter;

import ru.ixtenix.oleg.gsm.trinket.R;

public class ImagePickerDialog extends BaseDialogFragment implements FileBrowserAdapter.FileBrowserListener {

    public ListContainerBinding binding;
    public FileBrowserAdapter adapter;
    /**
     * Kept so onFilesLoaded can change the title; null until onCreateDialog has run, hence the
     * check there.
     */
    public AlertDialog dialog;

    @Override
    public void onLoadingStarted(ParameterState state) {

        binding.container.setVisibility(View.VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater li = LayoutInflater.from(requireContext());
        binding = DataBindingUtil.inflate(li, R.layout.dlg_image_picker, null, false);

        // The adapter outlives a repeated onCreateDialog, so the start folder and listener are set
        // only the first time.
        if (adapter == null) {

            ArrayList<String> extensions = new ArrayList<>(1);
            extensions.add("png");

            adapter = new FileBrowserAdapter((AppCompatActivity) getActivity(), extensions, true);

            // A missing or empty path starts the browser in the default directory.
            String value = getArguments().getString("path", "");

            if (TextUtils.isEmpty(value)) {

                adapter.setCurrentFile(Utils.getDefaultDirectory());
            } else {

                File currentFile;

                try {

                    // Cuts at the last slash, so "/a/b/c.png" gives "/a/b". With no slash,
                    // lastIndexOf returns -1, substring throws, and the catch uses the default
                    // directory.
                    currentFile = new File(value.substring(0, value.lastIndexOf("/")));
                } catch (Exception e) {

                    currentFile = Utils.getDefaultDirectory();
                }

                // A folder that does not exist also falls back to the default directory.
                if (currentFile.exists()) {

                    adapter.setCurrentFile(currentFile);
                } else {

                    adapter.setCurrentFile(Utils.getDefaultDirectory());
                }
            }

            adapter.listener = this;
        }

        binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.itemList.setAdapter(adapter);
        // The directory is loaded on every dialog creation; onLoadingStarted and onFilesLoaded are
        // driven by the adapter from here.
        adapter.loadDirectory();

        binding.buttonsBinding.cancelButton.setOnClickListener(new ImagePickerDismissListener(this));
        binding.buttonsBinding.okButton.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.Dialog);

        builder.setTitle(R.string.edit_action_qa_custom_image);
        builder.setView(binding.getRoot());

        dialog = builder.create();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onFileSelected(ParameterState state) {

        Intent intent = new Intent();

        intent.putExtra("path", Uri.fromFile(new File(state.value)).toString());
        dismiss();
        // -1 is the value of Activity.RESULT_OK.
        sendResult(-1, intent);
    }

    @Override
    public void onFilesLoaded(ParameterState state) {

        binding.container.setVisibility(View.GONE);

        if (dialog != null) {

            dialog.setTitle(state.text);
        }
    }

    public static void showPicker(Fragment fragment, int requestCode, String path) {

        FragmentManager fm = fragment.getParentFragmentManager();

        // A picker already registered under the same tag gets dismiss() before the new one
        // is added.
        Fragment prev = fm.findFragmentByTag(ImagePickerDialog.class.getSimpleName());

        if (prev instanceof ImagePickerDialog) {

            ((ImagePickerDialog) prev).dismiss();
        }

        ImagePickerDialog dialog = new ImagePickerDialog();

        dialog.setTargetFragment(fragment, requestCode);
        // The arguments bundle is used without creating one, so the base dialog class has to
        // provide it.
        dialog.getArguments().putString("path", path);
        dialog.show(fm, ImagePickerDialog.class.getSimpleName());
    }
}
