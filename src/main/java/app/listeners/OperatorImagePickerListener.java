/*
 * Click listener that records which configured file slot is being filled and then launches the
 * ImagePicker library with cropping, compression and size limits, saving into the app's external
 * pictures directory.
 */
package app.listeners;

import com.github.dhaval2404.imagepicker.ImagePicker;
import android.os.Environment;
import android.view.View;

import com.v2s.r1v2.activities.OperatorActivity;
import com.v2s.r1v2.models.FilesConfig;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class OperatorImagePickerListener implements View.OnClickListener {

    public final OperatorActivity activity;
    public final FilesConfig filesConfig;

    public OperatorImagePickerListener(OperatorActivity activity, FilesConfig params) {
        this.activity = activity;
        this.filesConfig = params;
    }

    @Override
    public final void onClick(View view) {
        // Written to the activity's shared currentFileTag field before the picker starts, so the
        // key is already set when the pick returns.
        activity.currentFileTag = filesConfig.getKeyName();

        // Configure the image picker and start it with request code 101
        File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Throws NullPointerException if the external pictures directory is unavailable, rather
        // than passing null on to saveDir.
        Intrinsics.checkNotNull(externalFilesDir);
        ImagePicker.with(activity).crop().compress(1024).maxResultSize(1080, 1080).saveDir(externalFilesDir).start(101);
    }
}
