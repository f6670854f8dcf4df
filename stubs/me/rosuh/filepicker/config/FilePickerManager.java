/*
 * Stand-in written for this project for the unserved library rosuh AndroidFilePicker (me.rosuh.filepicker).
 * A Kotlin object upstream; here a Java class whose static members are what the app calls:
 * from(Activity) starts a pick, obtainData() gives the paths of the last one.
 */
package me.rosuh.filepicker.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerManager {

    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private static FilePickerConfig config;
    private static final List<String> picked = new ArrayList<>();

    private FilePickerManager() {
    }

    public static FilePickerConfig from(Activity activity) {
        return new FilePickerConfig(activity);
    }

    /** Paths chosen in the last pick that was confirmed. */
    public static List<String> obtainData() {
        return new ArrayList<>(picked);
    }

    static void begin(FilePickerConfig pickConfig) {
        config = pickConfig;
        picked.clear();
    }

    /** The settings of the pick in progress (used by the picker screen). */
    public static FilePickerConfig getConfig() {
        return config;
    }

    /** Called by the picker screen when the user confirms. */
    public static void saveData(List<String> paths) {
        picked.clear();
        picked.addAll(paths);
    }
}
