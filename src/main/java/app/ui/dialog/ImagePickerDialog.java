package app.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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
    public f.b.c.g_2 dialog;

    @Override
    public void onLoadingStarted(ParameterState state) {

        binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater li = LayoutInflater.from(H());
        binding = f.m.d_2.c(li, R.layout.dlg_image_picker, null, false);

        // The adapter is built only once, so a recreated dialog keeps the directory it already has
        // open.
        if (adapter == null) {

            ArrayList<String> extensions = new ArrayList<>(1);
            extensions.add("png");

            adapter = new FileBrowserAdapter((f.b.c.j_2) E(), extensions, true);

            String value = h.getString("path", "");

            if (TextUtils.isEmpty(value)) {

                adapter.setCurrentFile(Utils.getDefaultDirectory());
            } else {

                File currentFile;

                try {

                    // The "path" argument is a file path, and its parent directory is opened. A
                    // path with no "/" makes substring throw, and the default directory is used.
                    currentFile = new File(value.substring(0, value.lastIndexOf("/")));
                } catch (Exception e) {

                    currentFile = Utils.getDefaultDirectory();
                }

                // A directory that no longer exists also falls back to the default.
                if (currentFile.exists()) {

                    adapter.setCurrentFile(currentFile);
                } else {

                    adapter.setCurrentFile(Utils.getDefaultDirectory());
                }
            }

            adapter.listener = this;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(E()));
        binding.recyclerView.setAdapter(adapter);
        adapter.loadDirectory();

        binding.buttonsLayout.cancelButton.setOnClickListener(new DismissClickListener2(this));
        // There is no OK step. A choice is made by tapping a file, see onFileSelected.
        binding.buttonsLayout.okButton.setVisibility(View.GONE);

        f.b.c.g_2.a builder = new f.b.c.g_2.a(H(), R.style.Dialog);

        builder.b(R.string.edit_action_qa_custom_image);
        builder.c(binding.c_3);

        dialog = builder.a();

        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onFileSelected(ParameterState state) {

        Intent intent = new Intent();

        // The result is a file URI string under "path". A result code of -1 equals
        // Activity.RESULT_OK.
        intent.putExtra("path", Uri.fromFile(new File(state.value)).toString());
        l1(false, false);
        sendResult(-1, intent);
    }

    @Override
    public void onFilesLoaded(ParameterState state) {

        binding.progressView.setVisibility(View.GONE);

        // The title follows the loaded directory. dialog is null until onCreateDialog has run.
        if (dialog != null) {

            dialog.setTitle(state.text);
        }
    }

    public static void showPicker(Fragment fragment, int requestCode, String path) {

        FragmentManager fm = fragment.t;

        // A picker already registered under the same tag gets l1(false, false) before the new one
        // is added.
        Fragment prev = fm.I(ImagePickerDialog.class.getSimpleName());

        if (prev instanceof ImagePickerDialog) {

            ((ImagePickerDialog) prev).l1(false, false);
        }

        ImagePickerDialog dialog = new ImagePickerDialog();

        dialog.f1(fragment, requestCode);
        dialog.h.putString("path", path);
        dialog.o1(fm, ImagePickerDialog.class.getSimpleName());
    }
}
