/*
 * Loads a directory listing on a background thread and caches it for redelivery. loadInBackground
 * builds one ParameterState per entry, with the name in text, absolute path in value, readability
 * in flag, directory status in checked and writability in selected. It keeps files whose extension
 * matches the filter, or all files when the filter holds "*", plus readable directories. It sorts
 * folders first, then by name ignoring case, and puts a readable ".." parent entry on top.
 * deliverResult caches each result and passes it on while started; onStartLoading redelivers the
 * cache and reloads only on a content change or an empty cache.
 */
package app.ui.files;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import app.realm.transactions.ParameterState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Загрузчик списка файлов в папке
 */
public class FileListLoader extends AsyncTaskLoader<List<ParameterState>> {

    /**
     * The last list handed over. onStartLoading redelivers it instead of starting a new load when
     * one is cached.
     */
    public List<ParameterState> files;

    /**
     * Its value holds the path that loadInBackground lists.
     */
    public ParameterState directory;
    /**
     * Compared with the lower-cased text after the last dot, so entries must be lower case without
     * the dot; null admits only readable directories.
     */
    public List<String> extensions;

    public FileListLoader(Context context, ParameterState directory,
                          List<String> extensionsFilter) {
        super(context);
        this.directory = directory;
        this.extensions = extensionsFilter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void deliverResult(List<ParameterState> result) {
        List<ParameterState> data = (List<ParameterState>) result;
        // A result that arrives after reset is dropped, not cached.
        if (isReset() && data != null) {
            return;
        }
        this.files = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void forceLoad() {
        super.forceLoad();
    }

    @Override
    public void onReset() {
        // Cancels any running load and drops the cache, so the next start loads afresh.
        cancelLoad();
        if (this.files != null)
            this.files = null;
    }

    @Override
    public void onStartLoading() {
        if (this.files != null && !isReset()) {
            this.files = this.files;
            if (isStarted()) {
                super.deliverResult(files);
            }
        }
        // takeContentChanged reads and clears the content-changed flag. A new load starts when it
        // was set or when nothing is cached.
        boolean configChange = takeContentChanged();
        if (configChange) {
            super.forceLoad();
        } else if (files == null) {
            super.forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        cancelLoad();
    }

    @Override
    public List<ParameterState> loadInBackground() {
        File directoryFile = new File(this.directory.value);
        File[] contents = directoryFile.listFiles();
        ArrayList files = new ArrayList();
        if (contents != null) {
            for (File f : contents) {
                ParameterState model = new ParameterState();
                model.text = f.getName();
                model.value = f.getAbsolutePath();
                model.flag = f.canRead();
                model.checked = f.isDirectory();
                model.selected = f.canWrite();
                String ext = "";
                try {
                    // Example: "Song.MP3" gives "mp3"; a name with no dot gives the whole name
                    // lower-cased, since lastIndexOf returns -1 and substring starts at 0.
                    ext = model.text
                            .substring(model.text.lastIndexOf(".") + 1)
                            .toLowerCase();
                } catch (Exception e) {}
                // A directory passes only when readable; files that do not match the filter are
                // dropped.
                if ((this.extensions != null
                        && (this.extensions.contains(ext)
                        || this.extensions.contains("*")))
                        || (model.checked && model.flag)) {
                    files.add(model);
                }
            }
        }
        Collections.sort(files, new FileComparator());

        // At the filesystem root getParent is null, so no ".." entry is added; it is inserted
        // after sorting so it stays first.
        if (directoryFile.getParent() != null) {
            ParameterState model = new ParameterState();
            model.text = "..";
            model.value = directoryFile.getParent();
            model.flag = directoryFile.getParentFile().canRead();
            model.selected = directoryFile.getParentFile().canWrite();
            model.checked = true;
            if (model.flag) {
                files.add(0, model);
            }
        }

        return files;
    }

    @Override
    public void onCanceled(List<ParameterState> data) {
    }

    /**
     * Компаратор для файлов: сначала папки, затем по имени
     */
    public class FileComparator implements Comparator {

        @Override
        public int compare(Object o, Object o1) {
            ParameterState model1 = (ParameterState) o;
            ParameterState model2 = (ParameterState) o1;
            // checked marks a directory, so folders come before files and ties fall back to a
            // case-insensitive name comparison.
            if (model1.checked && !model2.checked) {
                return -1;
            } else if (!model1.checked && model2.checked) {
                return 1;
            } else {
                return model1.text.compareToIgnoreCase(model2.text);
            }
        }

    }

}
