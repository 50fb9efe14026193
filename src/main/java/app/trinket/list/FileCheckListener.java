/*
 * Keeps the adapter's selectedFiles in step with one row's checkbox: when the box becomes checked
 * and the row's file is not yet listed, it is added, and in every other case where the file is
 * listed, it is removed. With no list or no bound file it does nothing.
 */
package app.trinket.list;

import android.widget.CompoundButton;

public final class FileCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final FileBrowserAdapter.FileViewHolder holder;

    public FileCheckListener(FileBrowserAdapter.FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && holder.adapter.selectedFiles != null && holder.file != null && !holder.adapter.selectedFiles.contains(holder.file)) {
            holder.adapter.selectedFiles.add(holder.file);
        } else if (holder.adapter.selectedFiles != null && holder.file != null && holder.adapter.selectedFiles.contains(holder.file)) {
            holder.adapter.selectedFiles.remove(holder.file);
        }
    }
}
