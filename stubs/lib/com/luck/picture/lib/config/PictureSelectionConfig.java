// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureSelectionConfig): the options of the
// picker that is open (kept until its result is read by PictureSelector.obtainMultipleResult).
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig {

    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public boolean isCompress;
    public int minimumCompressSize = 100;
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private static PictureSelectionConfig current = new PictureSelectionConfig();

    public static PictureSelectionConfig getCleanInstance() {
        current = new PictureSelectionConfig();
        return current;
    }

    public static PictureSelectionConfig getInstance() {
        return current;
    }
}
