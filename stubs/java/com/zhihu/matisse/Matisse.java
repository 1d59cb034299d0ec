package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Matisse (com.zhihu.matisse), which is not served here: asks the platform's gallery
 * for one image (ACTION_PICK on the media store, image/*) and reads the picked Uri from the result.
 */
public final class Matisse {

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mActivity);
    }

    /** The picked image, or an empty list when the result carries none. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        if (data.getData() != null) {
            result.add(data.getData());
        }
        return result;
    }

    /** The file path of each picked image; null for an image the result names only by content Uri. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> result = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            result.add("file".equals(uri.getScheme()) ? uri.getPath() : null);
        }
        return result;
    }
}
