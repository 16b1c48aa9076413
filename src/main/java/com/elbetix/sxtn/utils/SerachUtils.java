package com.elbetix.sxtn.utils;

import com.elbetix.sxtn.common.Global;
import com.elbetix.sxtn.common.utils.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The search history: kept in memory while searching and stored in a file in the app's files
 * folder, one keyword a line, oldest first.
 */
public class SerachUtils {

    private static final String FILE_NAME = "search_history.txt";

    private static SerachUtils instance;

    private final List<String> searchList = new ArrayList<>();

    private SerachUtils() {
    }

    public static synchronized SerachUtils getInstance() {
        if (instance == null) {
            instance = new SerachUtils();
        }
        return instance;
    }

    private File historyFile() {
        return new File(Global.mContext.getFilesDir(), FILE_NAME);
    }

    /**
     * Reads the stored history into memory and returns a copy of it.
     */
    public List<String> getSearchCacheList() {
        searchList.clear();
        File file = historyFile();
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty() && !searchList.contains(line)) {
                        searchList.add(line);
                    }
                }
            } catch (Exception e) {
                Util.e("read search history: " + e);
            }
        }
        return new ArrayList<>(searchList);
    }

    /**
     * The history as it is now in memory.
     */
    public List<String> getSearchList() {
        return searchList;
    }

    /**
     * Adds the keyword as the newest entry.
     */
    public void saveSearch(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        searchList.remove(keyword);
        searchList.add(keyword);
    }

    public void deleteOneSearch(String keyword) {
        searchList.remove(keyword);
    }

    /**
     * Writes the list to the history file, replacing what was there.
     */
    public void saveFile(List<String> list) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(historyFile()), StandardCharsets.UTF_8)) {
            for (String keyword : list) {
                writer.write(keyword.replace('\n', ' '));
                writer.write('\n');
            }
        } catch (Exception e) {
            Util.e("write search history: " + e);
        }
    }
}
