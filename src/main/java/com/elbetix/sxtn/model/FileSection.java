/*
 * Wraps DownFileModel rows for a sectioned list: the first constructor makes a titled header row,
 * the second an item row.
 */
package com.elbetix.sxtn.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FileSection extends SectionEntity<DownFileModel> {
    public FileSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FileSection(DownFileModel downFileModel) {
        super(downFileModel);
    }
}
