/*
 * Lists one folder's entries for choosing files, each held as a ParameterState with the field
 * meanings setCurrentFile gives: text is the name, value the path, flag readability, checked a
 * directory. setCurrentFile must run before loadDirectory, because the loader with id 1015 is
 * built from currentDirectory, and its FileListLoader result replaces files when it finishes.
 * Tapping a readable directory makes it current, clears the selection and restarts that loader.
 * Tapping any other entry reports it through listener, and in multi-choice mode also toggles its
 * checkbox, whose FileCheckListener keeps selectedFiles.
 */
package app.trinket.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.databinding.FolderItemBinding;
import app.realm.transactions.ParameterState;
import app.ui.files.FileListLoader;

import ru.ixtenix.oleg.gsm.trinket.R;

public class FileBrowserAdapter extends RecyclerView.Adapter<FileBrowserAdapter.FileViewHolder> implements LoaderManager.LoaderCallbacks<List<ParameterState>> {

    /**
     * Weak so the adapter does not keep the activity alive; each use checks for null and does
     * nothing once it is gone.
     */
    public WeakReference<AppCompatActivity> activityRef;
    public boolean singleChoice;
    public FileBrowserListener listener;
    public ArrayList<ParameterState> selectedFiles;
    public ArrayList<ParameterState> files;
    public ParameterState currentDirectory;
    public List<String> extensions;

    public interface FileBrowserListener {
        void onFilesLoaded(ParameterState directory);

        void onLoadingStarted(ParameterState directory);

        void onFileSelected(ParameterState file);
    }

    public FileBrowserAdapter(AppCompatActivity activity, List<String> extensions, boolean singleFileSelection) {
        this.activityRef = new WeakReference<>(activity);
        this.singleChoice = singleFileSelection;
        this.selectedFiles = new ArrayList<>();
        this.files = new ArrayList<>();
        this.extensions = extensions;
    }

    public void setCurrentFile(File f) {
        currentDirectory = new ParameterState();
        currentDirectory.text = f.getName();
        currentDirectory.value = f.getAbsolutePath();
        currentDirectory.flag = f.canRead();
        currentDirectory.checked = f.isDirectory();
        currentDirectory.selected = f.canWrite();
    }

    public void loadDirectory() {
        AppCompatActivity activity = activityRef.get();
        if (activity != null) {
            // restartLoader makes a new loader 1015 for this directory. The activity's id 1015 is
            // also used by the other file screen, whose loader lists another folder and filter.
            LoaderManager.getInstance(activity).restartLoader(1015, null, this);
        }
    }

    /**
     * Reports onLoadingStarted before building the loader; for any other id, or once the activity
     * is gone, returns null.
     */
    @Override
    public Loader<List<ParameterState>> onCreateLoader(int i, Bundle bundle) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null && i == 1015) {
            if (listener != null) {
                listener.onLoadingStarted(currentDirectory);
            }
            return new FileListLoader(activity, currentDirectory, extensions);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<List<ParameterState>> loader, List<ParameterState> data) {
        // Replaces the whole list with the result and redraws every row before reporting
        // onFilesLoaded.
        if (loader.getId() == 1015) {
            files.clear();
            files.addAll(data);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onFilesLoaded(currentDirectory);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ParameterState>> loader) {
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        holder.file = files.get(position);
        holder.binding.nameText.setText(holder.file.text);
        holder.binding.nameText.setTextColor(holder.file.checked ?
                ContextCompat.getColor(holder.binding.nameText.getContext(), R.color.colorPrimary) :
                ContextCompat.getColor(holder.binding.nameText.getContext(), R.color.colorAccent));
        // Only a ".." entry in the first row gets the open-folder icon; other directories get the
        // closed one, and for files the icon is hidden but keeps its space.
        holder.binding.folderIcon.setImageResource(position == 0 && holder.file.text.equals("..") ?
                R.drawable.ic_folder_open :
                R.drawable.ic_folder);
        holder.binding.folderIcon.setVisibility(holder.file.checked ? View.VISIBLE : View.INVISIBLE);
        // No checkbox for directories or in single-choice mode.
        holder.binding.selectCheckBox.setVisibility(singleChoice || holder.file.checked ? View.GONE : View.VISIBLE);
        // holder.file is assigned above first, so if this setChecked changes the box,
        // FileCheckListener acts on the newly bound file.
        holder.binding.selectCheckBox.setChecked(selectedFiles != null && selectedFiles.contains(holder.file));
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FolderItemBinding binding = FolderItemBinding.inflate(inflater, parent, false);
        return new FileViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // The enclosing adapter, for FileCheckListener
        public final FileBrowserAdapter adapter = FileBrowserAdapter.this;
        public FolderItemBinding binding;
        public ParameterState file;

        public FileViewHolder(FolderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.selectCheckBox.setOnCheckedChangeListener(new FileCheckListener(this));
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // checked false marks a file; in single-choice mode it is only reported, without a
            // checkbox toggle.
            if (!file.checked) {
                if (!singleChoice) {
                    // toggle runs FileCheckListener, so selectedFiles is already updated when
                    // onFileSelected is called.
                    binding.selectCheckBox.toggle();
                    if (listener != null) {
                        listener.onFileSelected(file);
                    }
                } else {
                    if (listener != null) {
                        listener.onFileSelected(file);
                    }
                }
            } else if (file.flag) {
                AppCompatActivity activity = activityRef.get();
                if (activity != null) {
                    currentDirectory = file;
                    selectedFiles.clear();
                    // The name is what follows the last slash, so "/sdcard/Music" gives "Music",
                    // while "/" gives "root".
                    int idx = currentDirectory.value.lastIndexOf("/");
                    currentDirectory.text = currentDirectory.value.length() > 1 ? currentDirectory.value.substring(idx + 1) : "root";
                    LoaderManager.getInstance(activity).restartLoader(1015, null, FileBrowserAdapter.this);
                }
            }
        }
    }
}
