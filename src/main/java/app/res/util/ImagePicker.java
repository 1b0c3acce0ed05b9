package app.res.util;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/** Opens the gallery; the picked image comes back to the fragment's onActivityResult. */
public final class ImagePicker {

    private ImagePicker() {
    }

    public static void pickImage(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }
}
