/*
 * Stand-in written for this project for the unserved library rosuh AndroidFilePicker (me.rosuh.filepicker).
 * The picker screen: lists the folders and files of external storage (after the app's filter),
 * opens folders on tap, ticks files up to maxSelectable and returns RESULT_OK on confirm, with
 * the paths kept for FilePickerManager.obtainData(). Needs a manifest entry for this activity.
 */
package me.rosuh.filepicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.FilePickerConfig;
import me.rosuh.filepicker.config.FilePickerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FilePickerActivity extends Activity {

    private static final String STATE_DIR = "dir";
    private static final String STATE_PICKED = "picked";

    private File rootDir;
    private File currentDir;
    private final Set<String> selected = new LinkedHashSet<>();
    private final List<FileItemBeanImpl> rows = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;
    private TextView pathView;
    private TextView confirmView;
    private FilePickerConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = FilePickerManager.getConfig();
        if (config != null && config.getThemeId() != 0) {
            setTheme(config.getThemeId());
        }
        super.onCreate(savedInstanceState);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        pathView = new TextView(this);
        pathView.setPadding(pad, pad, pad, pad);
        pathView.setSingleLine();
        confirmView = new TextView(this);
        confirmView.setPadding(pad, pad, pad, pad);
        confirmView.setOnClickListener(v -> confirm());
        bar.addView(pathView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirmView);
        root.addView(bar);
        ListView listView = new ListView(this);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        rootDir = Environment.getExternalStorageDirectory();
        currentDir = rootDir;
        if (savedInstanceState != null) {
            String dir = savedInstanceState.getString(STATE_DIR);
            if (dir != null) {
                currentDir = new File(dir);
            }
            ArrayList<String> picked = savedInstanceState.getStringArrayList(STATE_PICKED);
            if (picked != null) {
                selected.addAll(picked);
            }
        }
        showDir(currentDir);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_DIR, currentDir.getPath());
        outState.putStringArrayList(STATE_PICKED, new ArrayList<>(selected));
    }

    private int maxSelectable() {
        return config != null ? config.getMaxSelectable() : Integer.MAX_VALUE;
    }

    private boolean atRoot() {
        return currentDir.equals(rootDir) || currentDir.getParentFile() == null;
    }

    private void showDir(File dir) {
        currentDir = dir;
        File[] files = dir.listFiles();
        ArrayList<FileItemBeanImpl> items = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, (a, b) -> {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            });
            for (File f : files) {
                // Hidden entries are always left out here, whereas the library's FilePickerConfig
                // has a showHiddenFiles setting that lets the app list them; this stub offers no
                // such setting.
                if (!f.isHidden()) {
                    items.add(new FileItemBeanImpl(f.getName(), f.getPath(), f.isDirectory()));
                }
            }
        }
        if (config != null && config.getFilter() != null) {
            ArrayList<FileItemBeanImpl> kept = config.getFilter().doFilter(items);
            items = kept != null ? kept : new ArrayList<>();
        }
        rows.clear();
        if (!atRoot()) {
            rows.add(null);
        }
        rows.addAll(items);
        refresh();
    }

    private void refresh() {
        pathView.setText(currentDir.getPath());
        confirmView.setText("确定(" + selected.size() + ")");
        List<String> labels = new ArrayList<>();
        for (FileItemBeanImpl item : rows) {
            if (item == null) {
                labels.add("..");
            } else if (item.isDir()) {
                labels.add(item.getFileName() + "/");
            } else {
                labels.add((selected.contains(item.getFilePath()) ? "[x] " : "[ ] ") + item.getFileName());
            }
        }
        listAdapter.clear();
        listAdapter.addAll(labels);
        listAdapter.notifyDataSetChanged();
    }

    private void onRowClick(int position) {
        FileItemBeanImpl item = rows.get(position);
        if (item == null) {
            showDir(currentDir.getParentFile());
        } else if (item.isDir()) {
            showDir(new File(item.getFilePath()));
        } else {
            String path = item.getFilePath();
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (maxSelectable() == 1) {
                selected.clear();
                selected.add(path);
            } else if (selected.size() < maxSelectable()) {
                selected.add(path);
            }
            refresh();
        }
    }

    private void confirm() {
        FilePickerManager.saveData(new ArrayList<>(selected));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!atRoot()) {
            showDir(currentDir.getParentFile());
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
